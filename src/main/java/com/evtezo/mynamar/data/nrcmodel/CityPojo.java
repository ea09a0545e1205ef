/*
 * Gson binding target for one state or division entry in JSON. Each SerializedName maps a JSON
 * key, several of them containing spaces, onto an m-prefixed field, and CityListModel(CityPojo)
 * reads the values back through the getters. A key absent from the JSON leaves its field null,
 * since no field has a default. @Expose has an effect only when the Gson instance is built to skip
 * fields without it, and in that case all eight fields here are still bound.
 */
package com.evtezo.mynamar.data.nrcmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityPojo {
    @SerializedName("DivNrcCode")
    @Expose
    public String mDivNrcCode;
    @SerializedName("DivNrcCodeMyan")
    @Expose
    public String mDivNrcCodeMyan;
    @SerializedName("DivNrcCodeUMyan")
    @Expose
    public String mDivNrcCodeUMyan;
    @SerializedName("isState")
    @Expose
    public String mIsState;
    @SerializedName("State BName")
    @Expose
    public String mStateBName;
    @SerializedName("State BUName")
    @Expose
    public String mStateBUName;
    /**
     * Becomes the id of CityListModel. CityListModel's JSONObject constructor reads the same key
     * string, so renaming it here alone would make the two parsing paths disagree.
     */
    @SerializedName("State Code")
    @Expose
    public String mStateCode;
    @SerializedName("State Name")
    @Expose
    public String mStateName;

    public String getDivNrcCode() {
        return mDivNrcCode;
    }

    public void setDivNrcCode(String divNrcCode) {
        this.mDivNrcCode = divNrcCode;
    }

    public String getDivNrcCodeMyan() {
        return mDivNrcCodeMyan;
    }

    public void setDivNrcCodeMyan(String divNrcCodeMyan) {
        this.mDivNrcCodeMyan = divNrcCodeMyan;
    }

    public String getDivNrcCodeUMyan() {
        return mDivNrcCodeUMyan;
    }

    public void setDivNrcCodeUMyan(String divNrcCodeUMyan) {
        this.mDivNrcCodeUMyan = divNrcCodeUMyan;
    }

    public String getIsState() {
        return mIsState;
    }

    public void setIsState(String isState) {
        this.mIsState = isState;
    }

    public String getStateBName() {
        return mStateBName;
    }

    public void setStateBName(String stateBName) {
        this.mStateBName = stateBName;
    }

    public String getStateBUName() {
        return mStateBUName;
    }

    public void setStateBUName(String stateBUName) {
        this.mStateBUName = stateBUName;
    }

    public String getStateCode() {
        return mStateCode;
    }

    public void setStateCode(String stateCode) {
        this.mStateCode = stateCode;
    }

    public String getStateName() {
        return mStateName;
    }

    public void setStateName(String stateName) {
        this.mStateName = stateName;
    }

}
