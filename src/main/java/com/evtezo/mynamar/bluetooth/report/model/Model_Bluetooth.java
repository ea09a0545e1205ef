/*
 * Holds one Bluetooth report record as mutable public fields, with a getter and setter pair for
 * each field; none of the accessors validate, copy or convert values. Most String fields start out
 * holding their own name (BLUETOOTH_NAME starts as "Bluetooth_Name"), so an unset field reads as
 * that text rather than null, while numeric fields start at -1 or 0. Because every field is
 * public, direct field access and the accessors are interchangeable.
 */
package com.evtezo.mynamar.bluetooth.report.model;

public class Model_Bluetooth {
    /**
     * CATEGORY (int) and category (String) are separate fields, both starting at -1 in their own
     * type; setting one leaves the other untouched, so readers and writers must agree on which one
     * they use.
     */
    public int CATEGORY = -1;
    /**
     * isSync, isBlock and isActive are ints starting at 0; their setters take any int, so nothing
     * here limits them to 0 and 1.
     */
    public int isSync = 0;
    public int isBlock = 0;
    public int isActive = 0;
    /**
     * intensidadSignal and rssi have no initializer, so they read as 0 until set, which cannot be
     * told apart from a stored reading of 0.
     */
    public int intensidadSignal;
    public int rssi;
    public String LATENCY = "LATENCY";
    public String category = "-1";
    public String BLUETOOTH_NUMBER = "BLUETOOTH_NUMBER";
    /**
     * Starts as "ID" rather than its own field name, unlike most other String defaults here.
     */
    public String COLUMN_PRIMARY_KEY_ID = "ID";
    public String USER_ID = "USER_ID";
    public String SIMID1 = "SIMID1";
    public String SIMID2 = "SIMID2";
    public String DEVICE_ID = "DEVICE_ID";
    public String START_DATE_TIME = "START_DATE_TIME";
    public String END_DATE_TIME = "END_DATE_TIME";
    public String BLUETOOTH_NAME = "Bluetooth_Name";
    public String SOURCE_B_NAME = "SOURCE_B_NAME";
    public String SOURCE_B_ID = "SOURCE_B_ID";
    public String SOURCE_NAME = "SOURCE_NAME";
    public String SOURCE_MOBILENO = "SOURCE_MOBILENO";
    public String GPS = "GPS";
    public String CELLID = "CELLID";
    public String DESTINATION_NAME = "DESTINATION_NAME";
    public String DESTINATION_MOBILE_NUMBER = "DESTINATION_MOBILE_NUMBER";
    public String WIFI = "WIFI";

    public String getLATENCY() {
        return LATENCY;
    }

    public void setLATENCY(String LATENCY) {
        this.LATENCY = LATENCY;
    }

    public String getWIFI() {
        return WIFI;
    }

    public void setWIFI(String WIFI) {
        this.WIFI = WIFI;
    }

    public String getDESTINATION_NAME() {
        return DESTINATION_NAME;
    }

    public void setDESTINATION_NAME(String DESTINATION_NAME) {
        this.DESTINATION_NAME = DESTINATION_NAME;
    }

    public String getDESTINATION_MOBILE_NUMBER() {
        return DESTINATION_MOBILE_NUMBER;
    }

    public void setDESTINATION_MOBILE_NUMBER(String DESTINATION_MOBILE_NUMBER) {
        this.DESTINATION_MOBILE_NUMBER = DESTINATION_MOBILE_NUMBER;
    }

    public String getBLUETOOTH_NUMBER() {
        return BLUETOOTH_NUMBER;
    }

    public void setBLUETOOTH_NUMBER(String BLUETOOTH_NUMBER) {
        this.BLUETOOTH_NUMBER = BLUETOOTH_NUMBER;
    }

    /**
     * Returns the int CATEGORY, not the String category that getCategory returns; the two accessor
     * pairs differ only in letter case.
     */
    public int getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(int CATEGORY) {
        this.CATEGORY = CATEGORY;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getGPS() {
        return GPS;
    }

    public void setGPS(String GPS) {
        this.GPS = GPS;
    }

    public String getCELLID() {
        return CELLID;
    }

    public void setCELLID(String CELLID) {
        this.CELLID = CELLID;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Stores and returns the value as given, with no range check or unit conversion, just as
     * setRssi and getRssi do for rssi.
     */
    public int getIntensidadSignal() {
        return intensidadSignal;
    }

    public void setIntensidadSignal(int intensidadSignal) {
        this.intensidadSignal = intensidadSignal;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getSOURCE_B_NAME() {
        return SOURCE_B_NAME;
    }

    public void setSOURCE_B_NAME(String SOURCE_B_NAME) {
        this.SOURCE_B_NAME = SOURCE_B_NAME;
    }

    public String getSOURCE_B_ID() {
        return SOURCE_B_ID;
    }

    public void setSOURCE_B_ID(String SOURCE_B_ID) {
        this.SOURCE_B_ID = SOURCE_B_ID;
    }

    public String getSOURCE_NAME() {
        return SOURCE_NAME;
    }

    public void setSOURCE_NAME(String SOURCE_NAME) {
        this.SOURCE_NAME = SOURCE_NAME;
    }

    public String getSOURCE_MOBILENO() {
        return SOURCE_MOBILENO;
    }

    public void setSOURCE_MOBILENO(String SOURCE_MOBILENO) {
        this.SOURCE_MOBILENO = SOURCE_MOBILENO;
    }

    public String getCOLUMN_PRIMARY_KEY_ID() {
        return COLUMN_PRIMARY_KEY_ID;
    }

    public void setCOLUMN_PRIMARY_KEY_ID(String COLUMN_PRIMARY_KEY_ID) {
        this.COLUMN_PRIMARY_KEY_ID = COLUMN_PRIMARY_KEY_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getSIMID1() {
        return SIMID1;
    }

    public void setSIMID1(String SIMID1) {
        this.SIMID1 = SIMID1;
    }

    public String getSIMID2() {
        return SIMID2;
    }

    public void setSIMID2(String SIMID2) {
        this.SIMID2 = SIMID2;
    }

    public String getDEVICE_ID() {
        return DEVICE_ID;
    }

    public void setDEVICE_ID(String DEVICE_ID) {
        this.DEVICE_ID = DEVICE_ID;
    }

    public String getSTART_DATE_TIME() {
        return START_DATE_TIME;
    }

    public void setSTART_DATE_TIME(String START_DATE_TIME) {
        this.START_DATE_TIME = START_DATE_TIME;
    }

    public String getEND_DATE_TIME() {
        return END_DATE_TIME;
    }

    public void setEND_DATE_TIME(String END_DATE_TIME) {
        this.END_DATE_TIME = END_DATE_TIME;
    }

    public String getBLUETOOTH_NAME() {
        return BLUETOOTH_NAME;
    }

    public void setBLUETOOTH_NAME(String BLUETOOTH_NAME) {
        this.BLUETOOTH_NAME = BLUETOOTH_NAME;
    }
}
