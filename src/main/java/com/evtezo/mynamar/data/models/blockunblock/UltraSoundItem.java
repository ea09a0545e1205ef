package com.evtezo.mynamar.data.models.blockunblock;

import com.google.gson.annotations.SerializedName;

/**
 * An ultrasound device to block or unblock.
 */
public class UltraSoundItem extends BlockedDevice {

    /**
     * UltraSoundid matches the server's key as spelt; the shared fields come from BlockedDevice.
     */
    @SerializedName("UltraSoundid")
    public String ultraSoundid;
    @SerializedName("UltraSoundName")
    public String ultraSoundName;

    public void setUltraSoundid(String ultraSoundid) {
        this.ultraSoundid = ultraSoundid;
    }

    public void setUltraSoundName(String ultraSoundName) {
        this.ultraSoundName = ultraSoundName;
    }
}
