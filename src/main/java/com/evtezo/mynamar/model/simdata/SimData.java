/*
 * Holds the same five values under the same JSON keys as UserDetails. Being Serializable, it can
 * also be serialized as a whole object.
 */
package com.evtezo.mynamar.model.simdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimData implements Serializable {

    @SerializedName("AppId")
    public String appId;
    @SerializedName("MobileNumber")
    public String mobileNumber;
    @SerializedName("Msid")
    public String msid;
    @SerializedName("OSType")
    public String oSType;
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

    /**
     * Gson reads and writes the fields, not these accessors, so the getoSType/setoSType spelling
     * does not change the OSType key in JSON.
     */
    public String getoSType() {
        return oSType;
    }

    public void setoSType(String oSType) {
        this.oSType = oSType;
    }

    public String getSimid() {
        return simid;
    }

    public void setSimid(String simid) {
        this.simid = simid;
    }

}
