package com.evtezo.mynamar.data.models.blockunblock;

import com.google.gson.annotations.SerializedName;

/**
 * A request to block or unblock a device.
 */
public class BlockedRequest {

    /**
     * With Gson's defaults a part that was never set is left out of the JSON.
     */
    @SerializedName("UserDetails")
    public UserDetails userDetails;
    @SerializedName("DeviceDetails")
    public DeviceDetails deviceDetails;

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }
}
