/*
 * Request body that Gson turns into one JSON object holding two nested objects, DeviceDetails and
 * UserDetails. Both start null and must be set before sending, or Gson leaves them out by default.
 */
package com.evtezo.mynamar.model.fcmmodel;

import com.google.gson.annotations.SerializedName;

public class GcmUpdateRequesModel {

    @SerializedName("DeviceDetails")
    public DeviceDetails deviceDetails;
    @SerializedName("UserDetails")
    public UserDetails userDetails;

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

}
