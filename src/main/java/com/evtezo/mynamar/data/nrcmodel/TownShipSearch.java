/*
 * Holds one township as a flat set of public String fields for searching and display: the
 * constructor fills ten of them, and the three combined code-and-name fields stay null until their
 * setters are called. Nothing here turns null into ""; every getter returns its field as stored.
 */
package com.evtezo.mynamar.data.nrcmodel;

public class TownShipSearch {
    public String defaultCityName,defaultCityBurmeseName,townShipCode,townShipName,townShipBurmeseName,townShipBurmeseUName,
            townShipBurmeseCode,townShipBurmeseUCode,townShipId,townShipCodeAndName,burmesetownShipCodeAndName,burmeseUtownShipCodeAndName, isdeftaultCity;

    /**
     * All arguments are Strings and their order differs from the field declaration order, so
     * swapped arguments compile silently; pass them in exactly this parameter order.
     */
    public TownShipSearch(String townShipCode, String townShipName, String townShipBurmeseName, String townShipBurmeseUName, String townShipBurmeseCode, String townShipBurmeseUCode, String townShipId, String isdeftaultCity, String defaultCityName, String defaultCityBurmeseName) {
        this.townShipCode = townShipCode;
        this.townShipName  = townShipName;
        this.townShipBurmeseName  = townShipBurmeseName;
        this.townShipBurmeseUName  = townShipBurmeseUName;
        this.townShipBurmeseCode  = townShipBurmeseCode;
        this.townShipBurmeseUCode  = townShipBurmeseUCode;
        this.townShipId  = townShipId;
        this.isdeftaultCity  =  isdeftaultCity;
        this.defaultCityName =  defaultCityName;
        this.defaultCityBurmeseName =  defaultCityBurmeseName;
    }
    //Getter
    public String getTownShipCode() {
        return townShipCode;
    }
    public String getTownShipName() {
        return townShipName;
    }
    public String getTownShipId() {
        return townShipId;
    }
    public String getTownShipBurmeseName() {
        return townShipBurmeseName;
    }
    public String getTownShipBurmeseUName() {
        return townShipBurmeseUName;
    }
    public String getTownShipBurmeseCode() {
        return townShipBurmeseCode;
    }
    /**
     * The default-city flag is a String, so callers test it by comparing text.
     */
    public String getIsdeftaultCity() {
        return isdeftaultCity;
    }
    public String getTownShipBurmeseUCode() {
        return townShipBurmeseUCode;
    }
    public String getDefaultCityName() {
        return defaultCityName;
    }
    /**
     * Returns null unless setTownShipCodeAndName ran after construction; the same holds for the
     * two Burmese combined getters below.
     */
    public  String getTownShipCodeAndName() {
        return townShipCodeAndName;
    }
    public  String getBurmesetownShipCodeAndName() {
        return burmesetownShipCodeAndName;
    }
    public  String getBurmeseUtownShipCodeAndName() {
        return burmeseUtownShipCodeAndName;
    }
    public  String getDefaultCityBurmeseName() {
        return defaultCityBurmeseName;
    }

    //setter
    public void setBurmesetownShipCodeAndName(String burmesetownShipCodeAndName) {
        // Each setter only stores the given text; none of them builds it from the code and name
        // fields, so the caller must compose it.
        this.burmesetownShipCodeAndName = burmesetownShipCodeAndName;
    }
    public void setTownShipCodeAndName(String townShipCodeAndName) {
        this.townShipCodeAndName = townShipCodeAndName;
    }
    public void setBurmeseUtownShipCodeAndName(String burmeseUtownShipCodeAndName) {
        this.burmeseUtownShipCodeAndName = burmeseUtownShipCodeAndName;
    }
}
