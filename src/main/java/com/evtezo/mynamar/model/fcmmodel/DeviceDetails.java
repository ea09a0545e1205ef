/*
 * Carries a device id and a GCM id, which Gson writes under the keys DeviceId and GcmId; it is
 * nested in GcmUpdateRequesModel as its DeviceDetails part.
 */
package com.evtezo.mynamar.model.fcmmodel;

import com.google.gson.annotations.SerializedName;

public class DeviceDetails {

    @SerializedName("DeviceId")
    public String deviceId;
    @SerializedName("GcmId")
    public String gcmId;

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

}
