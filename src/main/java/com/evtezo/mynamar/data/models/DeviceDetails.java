/*
 * Gson-mapped device section nested in RegistrationRequestModel. It holds app and device ids,
 * GcmId, ImEi, paired one and two fields for Msid, operator name and Simid, OS type, brand and
 * model, plus lists of Bluetooth and Wi-Fi entries. Each field takes its JSON key from
 * @SerializedName and is marked @Expose. Because the fields are public and the accessors only pass
 * values through, either route sets the same data.
 */
package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceDetails {

    @SerializedName("AppId")
    @Expose
    public String appId;
    /**
     * Starts null rather than empty, so under Gson's default of skipping nulls an object with no
     * Bluetooth entries omits the key, and readers must check for null.
     */
    @SerializedName("BlueTooth")
    @Expose
    public List<BlueTooth> blueTooth = null;
    @SerializedName("DeviceId")
    @Expose
    public String deviceId;
    @SerializedName("GcmId")
    @Expose
    public String gcmId;
    /**
     * Gson matches keys exactly, so the mixed-case ImEi must stay as written to map.
     */
    @SerializedName("ImEi")
    @Expose
    public String imEi;
    /**
     * The paired keys are not spelled consistently, for example Simidone beside SimidTwo, so match
     * each one exactly when editing.
     */
    @SerializedName("Msidone")
    @Expose
    public String msidone;
    @SerializedName("Msidtwo")
    @Expose
    public String msidtwo;
    @SerializedName("Operatornameone")
    @Expose
    public String operatornameone;
    @SerializedName("Operatornametwo")
    @Expose
    public String operatornametwo;
    @SerializedName("OsType")
    @Expose
    public String osType;
    @SerializedName("Phonebrand")
    @Expose
    public String phonebrand;
    @SerializedName("Phonemodel")
    @Expose
    public String phonemodel;
    @SerializedName("SimidTwo")
    @Expose
    public String simidTwo;
    @SerializedName("Simidone")
    @Expose
    public String simidone;

    /**
     * Also starts null, so the WifiInfo key is left out of serialized output until a list is set.
     */
    @SerializedName("WifiInfo")
    @Expose
    public List<WifiInfo> wifiInfo = null;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<BlueTooth> getBlueTooth() {
        return blueTooth;
    }

    public void setBlueTooth(List<BlueTooth> blueTooth) {
        this.blueTooth = blueTooth;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGcmId() {
        return gcmId;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

    public String getImEi() {
        return imEi;
    }

    public void setImEi(String imEi) {
        this.imEi = imEi;
    }

    public String getMsidone() {
        return msidone;
    }

    public void setMsidone(String msidone) {
        this.msidone = msidone;
    }

    public String getMsidtwo() {
        return msidtwo;
    }

    public void setMsidtwo(String msidtwo) {
        this.msidtwo = msidtwo;
    }

    public String getOperatornameone() {
        return operatornameone;
    }

    public void setOperatornameone(String operatornameone) {
        this.operatornameone = operatornameone;
    }

    public String getOperatornametwo() {
        return operatornametwo;
    }

    public void setOperatornametwo(String operatornametwo) {
        this.operatornametwo = operatornametwo;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getPhonebrand() {
        return phonebrand;
    }

    public void setPhonebrand(String phonebrand) {
        this.phonebrand = phonebrand;
    }

    public String getPhonemodel() {
        return phonemodel;
    }

    public void setPhonemodel(String phonemodel) {
        this.phonemodel = phonemodel;
    }

    public String getSimidTwo() {
        return simidTwo;
    }

    public void setSimidTwo(String simidTwo) {
        this.simidTwo = simidTwo;
    }

    public String getSimidone() {
        return simidone;
    }

    public void setSimidone(String simidone) {
        this.simidone = simidone;
    }

    public List<WifiInfo> getWifiInfo() {
        return wifiInfo;
    }

    public void setWifiInfo(List<WifiInfo> wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

}
