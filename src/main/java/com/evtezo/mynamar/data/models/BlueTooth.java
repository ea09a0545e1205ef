/*
 * Gson-mapped record of one Bluetooth device, holding a name, an id and an integer self value.
 * @SerializedName fixes each JSON key, and @Expose lets a Gson that requires that mark include the
 * field. The accessors only read and write the public fields.
 */
package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlueTooth {

    @SerializedName("BluetoothName")
    @Expose
    public String bluetoothName;
    @SerializedName("Bluetoothid")
    @Expose
    public String bluetoothid;
    @SerializedName("Self")
    @Expose
    public int self;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothid() {
        return bluetoothid;
    }

    public void setBluetoothid(String bluetoothid) {
        this.bluetoothid = bluetoothid;
    }

    public int getSelf() {
        return self;
    }

    public void setSelf(int self) {
        this.self = self;
    }

}
