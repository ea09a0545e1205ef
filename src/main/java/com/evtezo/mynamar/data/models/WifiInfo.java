/*
 * Gson-mapped record of one Wi-Fi network, listed under DeviceDetails, with an id, a name and an
 * integer self value under the key Self. It has the same shape as BlueTooth.
 */
package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WifiInfo {

    @SerializedName("Wifiid")
    @Expose
    public String wifiid;
    @SerializedName("WifiName")
    @Expose
    public String wifiName;
    @SerializedName("Self")
    @Expose
    public int self;

    public String getWifiid() {
        return wifiid;
    }

    public void setWifiid(String wifiid) {
        this.wifiid = wifiid;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getSelf() {
        return self;
    }

    public void setSelf(int self) {
        this.self = self;
    }

}
