/*
 * Gson-mapped envelope that nests a DeviceDetails, a GPS and a UserDetails under keys of the same
 * names. Gson serializes the nested objects recursively, and by default it leaves out any part
 * that is null.
 */
package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationRequestModel {

    @SerializedName("DeviceDetails")
    @Expose
    public DeviceDetails deviceDetails;
    @SerializedName("GPS")
    @Expose
    public GPS gPS;
    @SerializedName("UserDetails")
    @Expose
    public UserDetails userDetails;

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public GPS getGPS() {
        return gPS;
    }

    public void setGPS(GPS gPS) {
        this.gPS = gPS;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

}
