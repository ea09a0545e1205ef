/*
 * Pairs header fields for a Bluetooth report with an infoList of Model_Bluetooth records, all held
 * as public fields with plain getter and setter pairs. The header repeats several record field
 * names (USER_ID, DEVICE_ID, START_DATE_TIME, END_DATE_TIME, BLUETOOTH_NAME and the destination
 * fields), but these are separate values and nothing here copies them between header and records.
 */
package com.evtezo.mynamar.bluetooth.report.model;

import java.util.ArrayList;

public class Model_BluetoothHead {
    public String FREQUENCY = "FREQUENCY";
    public String COLUMN_PRIMARY_KEY_ID = "ID";
    /**
     * Unlike in Model_Bluetooth, CATEGORY here is a String starting at "-1", so moving a category
     * between the two types needs an explicit conversion.
     */
    public String CATEGORY = "-1";
    public String USER_ID = "USER_ID";
    /**
     * The destination fields start as empty strings rather than their own names as in
     * Model_Bluetooth, so a header with no destination set reads as blank.
     */
    public String DESTINATION_NAME = "";
    public String DESTINATION_MOBILE_NUMBER = "";
    public String DEVICE_ID = "DEVICE_ID";
    public String START_DATE_TIME = "START_DATE_TIME";
    public String END_DATE_TIME = "END_DATE_TIME";
    public String BLUETOOTH_NAME = "Bluetooth_Name";
    public int IGNORE = -1;
    /**
     * Stays null until setInfoList is called because the constructor creates no list, so callers
     * must check for null before iterating.
     */
    public ArrayList<Model_Bluetooth> infoList;

    public Model_BluetoothHead() {
    }

    public String getCOLUMN_PRIMARY_KEY_ID() {
        return COLUMN_PRIMARY_KEY_ID;
    }

    public void setCOLUMN_PRIMARY_KEY_ID(String COLUMN_PRIMARY_KEY_ID) {
        this.COLUMN_PRIMARY_KEY_ID = COLUMN_PRIMARY_KEY_ID;
    }

    public String getFREQUENCY() {
        return FREQUENCY;
    }

    public void setFREQUENCY(String FREQUENCY) {
        this.FREQUENCY = FREQUENCY;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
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

    public int getIGNORE() {
        return IGNORE;
    }

    public void setIGNORE(int IGNORE) {
        this.IGNORE = IGNORE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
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

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this header's records.
     */
    public ArrayList<Model_Bluetooth> getInfoList() {
        return infoList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here
     * too.
     */
    public void setInfoList(ArrayList<Model_Bluetooth> infoList) {
        this.infoList = infoList;
    }
}
