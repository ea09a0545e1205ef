package com.evtezo.mynamar.data.models.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is the sync version of UserInfo. It has no Bluetooth, GPS or Wifi data, and it uses the key
 * "Mobilenumber" where the scanqr version uses "MobileNumber".
 */
public class UserInfo {

    @Expose
    @SerializedName("AppId")
    public String appId;
    /**
     * The server reads the key "Mobilenumber" with a lowercase "n". Matching the scanqr spelling
     * would change the JSON that is sent.
     */
    @Expose
    @SerializedName("Mobilenumber")
    public String mobilenumber;
    @Expose
    @SerializedName("Msid")
    public String msid;
    @Expose
    @SerializedName("OSType")
    public String oSType;
    /**
     * The key "simid" is lowercase here too, the same as in the scanqr UserInfo.
     */
    @Expose
    @SerializedName("simid")
    public String simid;

    /**
     * 
     * @return
     *     The appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 
     * @param appId
     *     The AppId
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 
     * @return
     *     The mobilenumber
     */
    public String getMobilenumber() {
        return mobilenumber;
    }

    /**
     * 
     * @param mobilenumber
     *     The Mobilenumber
     */
    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    /**
     * 
     * @return
     *     The msid
     */
    public String getMsid() {
        return msid;
    }

    /**
     * 
     * @param msid
     *     The Msid
     */
    public void setMsid(String msid) {
        this.msid = msid;
    }

    /**
     * 
     * @return
     *     The oSType
     */
    public String getOSType() {
        return oSType;
    }

    /**
     * 
     * @param oSType
     *     The OSType
     */
    public void setOSType(String oSType) {
        this.oSType = oSType;
    }

    /**
     * 
     * @return
     *     The simid
     */
    public String getSimid() {
        return simid;
    }

    /**
     * 
     * @param simid
     *     The simid
     */
    public void setSimid(String simid) {
        this.simid = simid;
    }

}
