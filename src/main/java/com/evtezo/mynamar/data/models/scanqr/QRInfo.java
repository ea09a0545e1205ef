package com.evtezo.mynamar.data.models.scanqr;

import com.google.gson.annotations.SerializedName;

/**
 * This is the QR part of ScanQrCodeRequestModel. Latitude and longitude are strings here, unlike
 * the numeric "Feet" in the sync model.
 */
public class QRInfo {

    @SerializedName("CategoryId")
    public String categoryId;
    @SerializedName("Latitude")
    public String latitude;
    @SerializedName("Longitude")
    public String longitude;
    /**
     * The JSON key is "QRID". Because the annotation fixes the key, Gson does not depend on the
     * unusual capitalisation of the field qRID.
     */
    @SerializedName("QRID")
    public String qRID;

    /**
     * 
     * @return
     *     The categoryId
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * 
     * @param categoryId
     *     The CategoryId
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 
     * @return
     *     The latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * 
     * @param latitude
     *     The Latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * 
     * @return
     *     The longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * 
     * @param longitude
     *     The Longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * 
     * @return
     *     The qRID
     */
    public String getQRID() {
        return qRID;
    }

    /**
     * 
     * @param qRID
     *     The QRID
     */
    public void setQRID(String qRID) {
        this.qRID = qRID;
    }

    /**
     * The name and the address given for the place when its QR code is made.
     */
    @SerializedName("Name")
    public String name;
    @SerializedName("Address")
    public String address;

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
