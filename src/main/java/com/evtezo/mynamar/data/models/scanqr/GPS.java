package com.evtezo.mynamar.data.models.scanqr;

import com.google.gson.annotations.SerializedName;

/**
 * All values here are strings, coordinates and network codes included. Gson passes them through as
 * text and does no numeric check or conversion.
 */
public class GPS {

    @SerializedName("Cellid")
    public String cellid;
    @SerializedName("DivisionName")
    public String divisionName;
    /**
     * The JSON key is "HSPAmbps". The field keeps that spelling with a lowercase first letter, and
     * its accessors are getHSPAmbps and setHSPAmbps.
     */
    @SerializedName("HSPAmbps")
    public String hSPAmbps;
    @SerializedName("Lat")
    public String lat;
    /**
     * The field name is spelled "longiude", but Gson reads and writes the key "Long". Renaming the
     * field does not change the JSON, as long as the annotation stays.
     */
    @SerializedName("Long")
    public String longiude;
    /**
     * MCC and MNC are kept as strings, so any leading zeros in the codes survive serialization.
     */
    @SerializedName("MCC")
    public String mCC;
    @SerializedName("MNC")
    public String mNC;
    @SerializedName("NearLocation")
    public String nearLocation;
    @SerializedName("TownshipName")
    public String townshipName;

    /**
     * 
     * @return
     *     The cellid
     */
    public String getCellid() {
        return cellid;
    }

    /**
     * 
     * @param cellid
     *     The Cellid
     */
    public void setCellid(String cellid) {
        this.cellid = cellid;
    }

    /**
     * 
     * @return
     *     The divisionName
     */
    public String getDivisionName() {
        return divisionName;
    }

    /**
     * 
     * @param divisionName
     *     The DivisionName
     */
    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    /**
     * 
     * @return
     *     The hSPAmbps
     */
    public String getHSPAmbps() {
        return hSPAmbps;
    }

    /**
     * 
     * @param hSPAmbps
     *     The HSPAmbps
     */
    public void setHSPAmbps(String hSPAmbps) {
        this.hSPAmbps = hSPAmbps;
    }

    /**
     * 
     * @return
     *     The lat
     */
    public String getLat() {
        return lat;
    }

    /**
     * 
     * @param lat
     *     The Lat
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * 
     * @return
     *     The longiude
     */
    public String getLong() {
        return longiude;
    }

    /**
     * 
     * @param longiude
     *     The Long
     */
    public void setLong(String longiude) {
        this.longiude = longiude;
    }

    /**
     * 
     * @return
     *     The mCC
     */
    public String getMCC() {
        return mCC;
    }

    /**
     * 
     * @param mCC
     *     The MCC
     */
    public void setMCC(String mCC) {
        this.mCC = mCC;
    }

    /**
     * 
     * @return
     *     The mNC
     */
    public String getMNC() {
        return mNC;
    }

    /**
     * 
     * @param mNC
     *     The MNC
     */
    public void setMNC(String mNC) {
        this.mNC = mNC;
    }

    /**
     * 
     * @return
     *     The nearLocation
     */
    public String getNearLocation() {
        return nearLocation;
    }

    /**
     * 
     * @param nearLocation
     *     The NearLocation
     */
    public void setNearLocation(String nearLocation) {
        this.nearLocation = nearLocation;
    }

    /**
     * 
     * @return
     *     The townshipName
     */
    public String getTownshipName() {
        return townshipName;
    }

    /**
     * 
     * @param townshipName
     *     The TownshipName
     */
    public void setTownshipName(String townshipName) {
        this.townshipName = townshipName;
    }

}
