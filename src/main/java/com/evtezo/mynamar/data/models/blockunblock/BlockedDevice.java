package com.evtezo.mynamar.data.models.blockunblock;

import com.google.gson.annotations.SerializedName;

/**
 * What a block or unblock request says of any device: block ("1") or unblock ("0"), and the
 * name and number the user gave it.
 */
public class BlockedDevice {

    /**
     * The key is spelt CatrgoryId to match the server; correcting the spelling would lose the
     * value.
     */
    @SerializedName("CatrgoryId")
    public String catrgoryId;
    @SerializedName("MobileNumber")
    public String mobileNumber;
    @SerializedName("Channel")
    public String channel;
    @SerializedName("IsBlocked")
    public String isBlocked;
    @SerializedName("Name")
    public String name;
    /**
     * With Gson's defaults an unset String field is left out of the JSON, but Self, an int, always
     * goes out, as 0 when unset.
     */
    @SerializedName("Self")
    public int self;
    @SerializedName("EndDateTime")
    public String endDateTime;

    public void setCatrgoryId(String catrgoryId) {
        this.catrgoryId = catrgoryId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIsBlocked(String isBlocked) {
        this.isBlocked = isBlocked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelf(int self) {
        this.self = self;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }
}
