package com.evtezo.mynamar.data.models.blockunblock;

import com.google.gson.annotations.SerializedName;

/**
 * A Bluetooth device to block or unblock.
 */
public class BlueToothItem extends BlockedDevice {

    /**
     * Bluetoothid matches the server's key as spelt; the shared fields come from BlockedDevice.
     */
    @SerializedName("Bluetoothid")
    public String bluetoothid;
    @SerializedName("BluetoothName")
    public String bluetoothName;

    public void setBluetoothid(String bluetoothid) {
        this.bluetoothid = bluetoothid;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }
}
