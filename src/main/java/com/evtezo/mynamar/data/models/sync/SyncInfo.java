/*
 * Holds one record for a sync upload: names and mobile numbers for a source and a destination,
 * SOURCE_B_ID and SOURCE_B_NAME values, device and SIM identifiers, and cell, GPS, Wi-Fi and
 * Bluetooth text. It also holds starting and ending dates, a NoOfTime value and a Feet value.
 * Every field except Feet is a String, so values travel exactly as the caller formatted them and
 * nothing here parses or validates them. Gson maps each field to the JSON key in its
 * SerializedName annotation, and SyncRequestModel sends a list of these records beside one
 * UserInfo.
 */
package com.evtezo.mynamar.data.models.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Instances are plain mutable holders: every field is public and each setter just overwrites one
 * field, so a record can be filled in any order or only in part, and fields never set stay null.
 */
public class SyncInfo implements Parcelable {

    @Expose
    @SerializedName("Bluetooth_Name")
    public String bluetoothName;
    @Expose
    @SerializedName("CELLID")
    public String cELLID;
    /**
     * The key mixes case as DESTINATION_MOBILENumber, and Gson matches keys exactly, so incoming
     * JSON that spells it DESTINATION_MOBILENUMBER leaves this field null.
     */
    @Expose
    @SerializedName("DESTINATION_MOBILENumber")
    public String dESTINATIONMOBILENumber;
    @Expose
    @SerializedName("DESTINATION_NAME")
    public String dESTINATIONNAME;
    @Expose
    @SerializedName("DEVICE_ID")
    public String deviceID;
    /**
     * Both dates are kept as text, so their format is whatever the producer wrote, and nothing
     * here checks that StartingDate comes before EndingDate.
     */
    @Expose
    @SerializedName("EndingDate")
    public String endingDate;
    /**
     * Feet is a boxed Double and the only non-String field, so it can be null; because Gson skips
     * null fields by default, an unset value leaves the Feet key out entirely instead of sending
     * 0.
     */
    @Expose
    @SerializedName("Feet")
    public Double feet;
    @Expose
    @SerializedName("GPS")
    public String gPS;
    /**
     * NoOfTime is typed String, so any numeric use needs parsing first: Integer.parseInt("3")
     * gives 3, while an empty or null value throws NumberFormatException.
     */
    @Expose
    @SerializedName("NoOfTime")
    public String noOfTime;
    /**
     * SIMID1 and SIMID2 are independent keys, so setting one never fills the other, and one left
     * unset stays null.
     */
    @Expose
    @SerializedName("SIMID1")
    public String sIMID1;
    @Expose
    @SerializedName("SIMID2")
    public String sIMID2;
    /**
     * Underscored keys map to fields without underscores, so JSON SOURCE_B_ID becomes sOURCEBID;
     * search by the annotation string when tracing a key.
     */
    @Expose
    @SerializedName("SOURCE_B_ID")
    public String sOURCEBID;
    @Expose
    @SerializedName("SOURCE_B_NAME")
    public String sOURCEBNAME;
    @Expose
    @SerializedName("SOURCE_MOBILENO")
    public String sOURCEMOBILENO;
    @Expose
    @SerializedName("SOURCE_NAME")
    public String sOURCENAME;
    @Expose
    @SerializedName("StartingDate")
    public String startingDate;
    @Expose
    @SerializedName("WIFIName")
    public String wIFIName;

    /**
     * 
     * @return
     *     The bluetoothName
     */
    public String getBluetoothName() {
        return bluetoothName;
    }

    /**
     * 
     * @param bluetoothName
     *     The Bluetooth_Name
     */
    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    /**
     * 
     * @return
     *     The cELLID
     */
    public String getCELLID() {
        return cELLID;
    }

    /**
     * 
     * @param cELLID
     *     The CELLID
     */
    public void setCELLID(String cELLID) {
        this.cELLID = cELLID;
    }

    /**
     * 
     * @return
     *     The dESTINATIONMOBILENumber
     */
    public String getDESTINATIONMOBILENumber() {
        return dESTINATIONMOBILENumber;
    }

    /**
     * 
     * @param dESTINATIONMOBILENumber
     *     The DESTINATION_MOBILENumber
     */
    public void setDESTINATIONMOBILENumber(String dESTINATIONMOBILENumber) {
        this.dESTINATIONMOBILENumber = dESTINATIONMOBILENumber;
    }

    /**
     * 
     * @return
     *     The dESTINATIONNAME
     */
    public String getDESTINATIONNAME() {
        return dESTINATIONNAME;
    }

    /**
     * 
     * @param dESTINATIONNAME
     *     The DESTINATION_NAME
     */
    public void setDESTINATIONNAME(String dESTINATIONNAME) {
        this.dESTINATIONNAME = dESTINATIONNAME;
    }

    /**
     * 
     * @return
     *     The deviceID
     */
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * 
     * @param deviceID
     *     The DEVICE_ID
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * 
     * @return
     *     The endingDate
     */
    public String getEndingDate() {
        return endingDate;
    }

    /**
     * 
     * @param endingDate
     *     The EndingDate
     */
    public void setEndingDate(String endingDate) {
        this.endingDate = endingDate;
    }

    /**
     * 
     * @return
     *     The feet
     */
    public Double getFeet() {
        // Returns null rather than 0.0 when Feet was never set or was absent from parsed JSON, so
        // unboxing the result into a double without a check throws NullPointerException.
        return feet;
    }

    /**
     * 
     * @param feet
     *     The Feet
     */
    public void setFeet(Double feet) {
        this.feet = feet;
    }

    /**
     * 
     * @return
     *     The gPS
     */
    public String getGPS() {
        return gPS;
    }

    /**
     * 
     * @param gPS
     *     The GPS
     */
    public void setGPS(String gPS) {
        this.gPS = gPS;
    }

    /**
     * 
     * @return
     *     The noOfTime
     */
    public String getNoOfTime() {
        return noOfTime;
    }

    /**
     * 
     * @param noOfTime
     *     The NoOfTime
     */
    public void setNoOfTime(String noOfTime) {
        this.noOfTime = noOfTime;
    }

    /**
     * 
     * @return
     *     The sIMID1
     */
    public String getSIMID1() {
        return sIMID1;
    }

    /**
     * 
     * @param sIMID1
     *     The SIMID1
     */
    public void setSIMID1(String sIMID1) {
        this.sIMID1 = sIMID1;
    }

    /**
     * 
     * @return
     *     The sIMID2
     */
    public String getSIMID2() {
        return sIMID2;
    }

    /**
     * 
     * @param sIMID2
     *     The SIMID2
     */
    public void setSIMID2(String sIMID2) {
        this.sIMID2 = sIMID2;
    }

    /**
     * 
     * @return
     *     The sOURCEBID
     */
    public String getSOURCEBID() {
        return sOURCEBID;
    }

    /**
     * 
     * @param sOURCEBID
     *     The SOURCE_B_ID
     */
    public void setSOURCEBID(String sOURCEBID) {
        this.sOURCEBID = sOURCEBID;
    }

    /**
     * 
     * @return
     *     The sOURCEBNAME
     */
    public String getSOURCEBNAME() {
        return sOURCEBNAME;
    }

    /**
     * 
     * @param sOURCEBNAME
     *     The SOURCE_B_NAME
     */
    public void setSOURCEBNAME(String sOURCEBNAME) {
        this.sOURCEBNAME = sOURCEBNAME;
    }

    /**
     * 
     * @return
     *     The sOURCEMOBILENO
     */
    public String getSOURCEMOBILENO() {
        return sOURCEMOBILENO;
    }

    /**
     * 
     * @param sOURCEMOBILENO
     *     The SOURCE_MOBILENO
     */
    public void setSOURCEMOBILENO(String sOURCEMOBILENO) {
        this.sOURCEMOBILENO = sOURCEMOBILENO;
    }

    /**
     * 
     * @return
     *     The sOURCENAME
     */
    public String getSOURCENAME() {
        return sOURCENAME;
    }

    /**
     * 
     * @param sOURCENAME
     *     The SOURCE_NAME
     */
    public void setSOURCENAME(String sOURCENAME) {
        this.sOURCENAME = sOURCENAME;
    }

    /**
     * 
     * @return
     *     The startingDate
     */
    public String getStartingDate() {
        return startingDate;
    }

    /**
     * 
     * @param startingDate
     *     The StartingDate
     */
    public void setStartingDate(String startingDate) {
        this.startingDate = startingDate;
    }

    /**
     * 
     * @return
     *     The wIFIName
     */
    public String getWIFIName() {
        return wIFIName;
    }

    /**
     * 
     * @param wIFIName
     *     The WIFIName
     */
    public void setWIFIName(String wIFIName) {
        this.wIFIName = wIFIName;
    }


    /**
     * Zero tells Android that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
