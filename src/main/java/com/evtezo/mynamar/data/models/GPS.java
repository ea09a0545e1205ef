/*
 * Gson-mapped location and cell snapshot nested in a registration request. It holds a cell id,
 * division and township names, a near location, an HSPA speed value, latitude, longitude, MCC and
 * MNC. Every value is a String, coordinates included, so callers do their own formatting and
 * parsing.
 */
package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GPS {

    @SerializedName("Cellid")
    @Expose
    public String cellid;
    @SerializedName("DivisionName")
    @Expose
    public String divisionName;
    /**
     * Gson reads the key from the annotation, not the field name, so renaming hSPAmbps leaves the
     * JSON key HSPAmbps unchanged.
     */
    @SerializedName("HSPAmbps")
    @Expose
    public String hSPAmbps;
    /**
     * Coordinates travel as text; a value such as "16.8" round-trips as a JSON string, not a
     * number.
     */
    @SerializedName("Lat")
    @Expose
    public String lat;
    /**
     * Named _long because long is a Java keyword; the JSON key stays Long, and the accessors are
     * getLong and setLong.
     */
    @SerializedName("Long")
    @Expose
    public String _long;
    @SerializedName("MCC")
    @Expose
    public String mCC;
    @SerializedName("MNC")
    @Expose
    public String mNC;
    @SerializedName("NearLocation")
    @Expose
    public String nearLocation;
    @SerializedName("TownshipName")
    @Expose
    public String townshipName;

    public String getCellid() {
        return cellid;
    }

    public void setCellid(String cellid) {
        this.cellid = cellid;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getHSPAmbps() {
        return hSPAmbps;
    }

    public void setHSPAmbps(String hSPAmbps) {
        this.hSPAmbps = hSPAmbps;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLong() {
        return _long;
    }

    public void setLong(String _long) {
        this._long = _long;
    }

    public String getMCC() {
        return mCC;
    }

    public void setMCC(String mCC) {
        this.mCC = mCC;
    }

    public String getMNC() {
        return mNC;
    }

    public void setMNC(String mNC) {
        this.mNC = mNC;
    }

    public String getNearLocation() {
        return nearLocation;
    }

    public void setNearLocation(String nearLocation) {
        this.nearLocation = nearLocation;
    }

    public String getTownshipName() {
        return townshipName;
    }

    public void setTownshipName(String townshipName) {
        this.townshipName = townshipName;
    }

}
