/*
 * Gson-mapped set of four exposed Strings: AppId, Mobilenumber, Msid and simid. Keys are matched
 * exactly, including their mixed capitals.
 */
package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OccupationRequestModel {

    @SerializedName("AppId")
    @Expose
    public String appId;
    @SerializedName("Mobilenumber")
    @Expose
    public String mobilenumber;
    @SerializedName("Msid")
    @Expose
    public String msid;
    /**
     * The key is all lowercase, unlike Msid and Mobilenumber beside it.
     */
    @SerializedName("simid")
    @Expose
    public String simid;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getMsid() {
        return msid;
    }

    public void setMsid(String msid) {
        this.msid = msid;
    }

    public String getSimid() {
        return simid;
    }

    public void setSimid(String simid) {
        this.simid = simid;
    }

}
