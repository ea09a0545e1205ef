/*
 * Holds the user side of the GCM update request (app id, mobile number, Msid, OS type and sim id),
 * each bound by Gson to its annotated key.
 */
package com.evtezo.mynamar.model.fcmmodel;

import com.google.gson.annotations.SerializedName;

public class UserDetails {

    @SerializedName("AppId")
    public String appId;
    @SerializedName("MobileNumber")
    public String mobileNumber;
    @SerializedName("Msid")
    public String msid;
    @SerializedName("OSType")
    public String oSType;
    /**
     * This key is lower-case simid while the other keys start with a capital, so the JSON name
     * must be kept exactly as annotated.
     */
    @SerializedName("simid")
    public String simid;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMsid() {
        return msid;
    }

    public void setMsid(String msid) {
        this.msid = msid;
    }

    public String getOSType() {
        return oSType;
    }

    public void setOSType(String oSType) {
        this.oSType = oSType;
    }

    public String getSimid() {
        return simid;
    }

    public void setSimid(String simid) {
        this.simid = simid;
    }

}
