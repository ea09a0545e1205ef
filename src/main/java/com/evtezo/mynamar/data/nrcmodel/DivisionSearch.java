/*
 * Plain, mutable holder for one division's id, English name, two Burmese-script name forms, NRC
 * code in three script forms and an isState flag string, all set positionally by the single
 * constructor. It also nests divisionEnum, a set of constants with no fields or behaviour of its
 * own that the holder itself never uses.
 */
package com.evtezo.mynamar.data.nrcmodel;

public class DivisionSearch {
    public String divisionId;
    public String divisionName;
    public String divisionBurmeseName;
    public String divisionBurmeseUName;
    public String divisionCode;
    public String divisionBurmeseCode;
    public String divisionBurmeseUCode;
    public String isState;
    /**
     * All eight parameters are Strings, so passing them in the wrong order still compiles. isState
     * comes last and, unlike the other fields, has a getter but no setter, so it can only be
     * replaced through the public field.
     */
    public DivisionSearch(String divisionId, String divisionName, String divisionBurmeseName, String divisionBurmeseUName, String divisionCode, String divisionBurmeseCode, String divisionBurmeseUCode, String isState) {
        this.divisionId = divisionId;
        this.divisionName = divisionName;
        this.divisionBurmeseName = divisionBurmeseName;
        this.divisionBurmeseUName = divisionBurmeseUName;
        this.divisionCode = divisionCode;
        this.divisionBurmeseCode = divisionBurmeseCode;
        this.divisionBurmeseUCode = divisionBurmeseUCode;
        this.isState=isState;
    }

    public String getDivisionBurmeseCode() {
        return divisionBurmeseCode;
    }

    public String getDivisionBurmeseName() {
        return divisionBurmeseName;
    }

    public String getDivisionBurmeseUCode() {
        return divisionBurmeseUCode;
    }

    public String getDivisionBurmeseUName() {
        return divisionBurmeseUName;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getIsState() {
        return isState;
    }

    public void setDivisionBurmeseCode(String divisionBurmeseCode) {
        this.divisionBurmeseCode = divisionBurmeseCode;
    }

    public void setDivisionBurmeseName(String divisionBurmeseName) {
        this.divisionBurmeseName = divisionBurmeseName;
    }

    public void setDivisionBurmeseUCode(String divisionBurmeseUCode) {
        this.divisionBurmeseUCode = divisionBurmeseUCode;
    }

    public void setDivisionBurmeseUName(String divisionBurmeseUName) {
        this.divisionBurmeseUName = divisionBurmeseUName;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    /**
     * The constants carry no data, so callers can tell them apart only by identity, name() or
     * ordinal(). Inserting or reordering constants changes the ordinal of every later one.
     */
    public enum divisionEnum{
        FROM_DIVISION_LIST,
        FROM_TOWNSHIP_LIST,
        FROM_NRC_TOWNSHIP_CODE,
        FROM_NRC_DIVISION_CODE,
        FROM_SEARCH_HOME,
        FROM_SEARCH_GLOBAL_HOME,
        COUNTRY_CODE,
        ADDRESS_DIVISION,
        ADDRESS_TOWNSHIP;


    }
}
