package com.evtezo.mynamar.data.models.scanqr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This UserInfo carries Bluetooth, GPS and Wifi data, which the sync version lacks. Its
 * phone-number key is "MobileNumber"; the sync version spells it "Mobilenumber".
 */
public class UserInfo {

    @SerializedName("AppId")
    public String appId;
    /**
     * The explicit null means that an unset list is left out by a default Gson instance rather
     * than sent as an empty array. Callers reading it back must handle null.
     */
    @SerializedName("Bluetooth")
    public List<BluetoothItem> bluetooth = null;
    @SerializedName("GPS")
    public GPS gPS;
    @SerializedName("MobileNumber")
    public String mobileNumber;
    @SerializedName("Msid")
    public String msid;
    @SerializedName("OSType")
    public String oSType;
    /**
     * The key is the lowercase "simid", unlike the capitalised keys around it. The server contract
     * depends on this exact spelling.
     */
    @SerializedName("simid")
    public String simid;
    /**
     * Like "Bluetooth", this field stays null until it is set. A JSON object without "Wifi" reads
     * back as null, not as an empty list.
     */
    @SerializedName("Wifi")
    public List<WifiItem> wifi = null;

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
     *     The bluetooth
     */
    public List<BluetoothItem> getBluetooth() {
        return bluetooth;
    }

    /**
     * 
     * @param bluetooth
     *     The Bluetooth
     */
    public void setBluetooth(List<BluetoothItem> bluetooth) {
        this.bluetooth = bluetooth;
    }

    /**
     * 
     * @return
     *     The gPS
     */
    public GPS getGPS() {
        return gPS;
    }

    /**
     * 
     * @param gPS
     *     The GPS
     */
    public void setGPS(GPS gPS) {
        this.gPS = gPS;
    }

    /**
     * 
     * @return
     *     The mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * 
     * @param mobileNumber
     *     The MobileNumber
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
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

    /**
     * 
     * @return
     *     The wifi
     */
    public List<WifiItem> getWifi() {
        return wifi;
    }

    /**
     * 
     * @param wifi
     *     The Wifi
     */
    public void setWifi(List<WifiItem> wifi) {
        this.wifi = wifi;
    }

}
