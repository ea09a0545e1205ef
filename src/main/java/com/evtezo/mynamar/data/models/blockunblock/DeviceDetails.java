package com.evtezo.mynamar.data.models.blockunblock;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The devices of one block or unblock request.
 */
public class DeviceDetails {

    /**
     * Both lists travel in one request, so one call can cover Bluetooth and ultrasound devices;
     * either may be left unset.
     */
    @SerializedName("BlueTooth")
    public List<BlueToothItem> blueTooth;
    @SerializedName("UltraSound")
    public List<UltraSoundItem> ultraSound;

    public void setBlueTooth(List<BlueToothItem> blueTooth) {
        this.blueTooth = blueTooth;
    }

    public void setUltraSound(List<UltraSoundItem> ultraSound) {
        this.ultraSound = ultraSound;
    }
}
