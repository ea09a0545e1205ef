/*
 * Holds one state or division record: a code, an English name, Burmese-script name variants, an
 * isState flag string and NRC division codes in three script forms. It is filled either from a
 * Gson-parsed CityPojo, which copies every value including nulls, or from an org.json JSONObject
 * that reads the same JSON keys one at a time and keeps the "" default for any key that is
 * missing. Fields are public and mutable, and Serializable lets the whole record be stored or
 * passed as one object.
 */
package com.evtezo.mynamar.data.nrcmodel;

import java.io.Serializable;

import org.json.JSONObject;

public class CityListModel implements Serializable {
    public String name = "";
    public String id = "";
    /**
     * A string rather than a boolean; the JSON "isState" value is copied as it is, without being
     * parsed or checked.
     */
    public String isState="";
    public String BName="";
    public String BUName="";
    public String NRCDivCode="";
    public String BNRCDivCode="";
    public String BUNRCDivCode="";
    /**
     * Neither constructor fills this field, so it stays "" until setbUnicode is called.
     */
    public String bUnicode="";

    /**
     * Copies the Gson values as they are, so a field absent from the parsed JSON becomes null here
     * and overrides the "" default.
     */
    public CityListModel(CityPojo pojo) {
        setId(pojo.getStateCode());
        setName(pojo.getStateName());
        setIsState(pojo.getIsState());
        setBName(pojo.getStateBName());
        setBUName(pojo.getStateBUName());
        setNRCDivCode(pojo.getDivNrcCode());
        setBNRCDivCode(pojo.getDivNrcCodeMyan());
        setBUNRCDivCode(pojo.getDivNrcCodeUMyan());
    }
    /**
     * Each key is copied only when present, so a record missing, for example, "State BName" keeps
     * "" for BName rather than the null the CityPojo path would give. These key strings match the
     * SerializedName values in CityPojo, so both paths read the same JSON. Any JSONException from
     * getString leaves through the declared throws clause.
     */
    public CityListModel(JSONObject mObject) throws Exception {
        if (mObject.has("State Code")) {
            setId(mObject.getString("State Code"));
        }
        if (mObject.has("State Name")) {
            setName(mObject.getString("State Name"));
        }
        if (mObject.has("isState")) {
            setIsState(mObject.getString("isState"));
        }
        if (mObject.has("State BName")) {
            setBName(mObject.getString("State BName"));
        }
        if (mObject.has("State BUName")) {
            setBUName(mObject.getString("State BUName"));
        }
        if (mObject.has("DivNrcCode")) {
            setNRCDivCode(mObject.getString("DivNrcCode"));
        }
        if (mObject.has("DivNrcCodeMyan")) {
            setBNRCDivCode(mObject.getString("DivNrcCodeMyan"));
        }
        if (mObject.has("DivNrcCodeUMyan")) {
            setBUNRCDivCode(mObject.getString("DivNrcCodeUMyan"));
        }


    }

    /**
     * Leaves every field at "" for callers that fill it through the setters.
     */
    public CityListModel() {
    }

    public String getBNRCDivCode() {
        return BNRCDivCode;
    }

    public String getBName() {
        return BName;
    }

    public String getBUNRCDivCode() {
        return BUNRCDivCode;
    }

    public String getBUName() {
        return BUName;
    }

    public String getId() {
        return id;
    }

    public String getIsState() {
        return isState;
    }

    public String getNRCDivCode() {
        return NRCDivCode;
    }

    public String getName() {
        return name;
    }
    public String getbUnicode() {
        return bUnicode;
    }
    public void setBNRCDivCode(String BNRCDivCode) {
        this.BNRCDivCode = BNRCDivCode;
    }

    public void setBName(String BName) {
        this.BName = BName;
    }

    public void setBUNRCDivCode(String BUNRCDivCode) {
        this.BUNRCDivCode = BUNRCDivCode;
    }

    public void setBUName(String BUName) {
        this.BUName = BUName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsState(String isState) {
        this.isState = isState;
    }

    public void setNRCDivCode(String NRCDivCode) {
        this.NRCDivCode = NRCDivCode;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setbUnicode(String bUnicode) {
        this.bUnicode = bUnicode;
    }
}
