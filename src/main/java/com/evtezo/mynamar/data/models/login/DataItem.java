package com.evtezo.mynamar.data.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the server sends it and the app keeps it.
 */
public class DataItem {

    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("MobileNumber")
    @Expose
    public String mobileNumber;
    /**
     * The key is QRId with two capitals; Gson reads the annotation, so the field name does not
     * matter.
     */
    @SerializedName("QRId")
    @Expose
    public String qRId;

    public String getName() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getQRId() {
        return qRId;
    }

    public void setQRId(String qRId) {
        this.qRId = qRId;
    }
}
