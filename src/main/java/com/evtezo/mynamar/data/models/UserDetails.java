/*
 * Gson-mapped user section of a registration request with seven exposed String fields, including
 * AppId, MobileNumber and Name. Keys come from @SerializedName, and the accessors only pass values
 * through.
 */
package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetails {

    @SerializedName("AppId")
    @Expose
    public String appId;
    /**
     * FbId and Gmailid begin with capitals; their setter parameters share those names, so the
     * setters write through this.
     */
    @SerializedName("FbId")
    @Expose
    public String FbId;
    @SerializedName("Gmailid")
    @Expose
    public String Gmailid;
    @SerializedName("MobileNumber")
    @Expose
    public String mobileNumber;
    @SerializedName("Name")
    @Expose
    public String name;
    /**
     * Gson matches keys exactly, so changing the spelling OcupationId here would stop the value
     * from mapping.
     */
    @SerializedName("OcupationId")
    @Expose
    public String ocupationId;
    @SerializedName("ViberNumber")
    @Expose
    public String viberNumber;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getFbId() {
        return FbId;
    }

    public void setFbId(String FbId) {
        this.FbId = FbId;
    }

    public String getGmailid() {
        return Gmailid;
    }

    public void setGmailid(String Gmailid) {
        this.Gmailid = Gmailid;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOcupationId() {
        return ocupationId;
    }

    public void setOcupationId(String ocupationId) {
        this.ocupationId = ocupationId;
    }

    public String getViberNumber() {
        return viberNumber;
    }

    public void setViberNumber(String viberNumber) {
        this.viberNumber = viberNumber;
    }

}
