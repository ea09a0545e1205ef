/*
 * Serializable, Gson-mapped pair of a dialing code and a city, both Strings under the keys Code
 * and City, listed under a country record.
 */
package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DialingCode implements Serializable {

    @SerializedName("Code")
    public String mCode;

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    @SerializedName("City")
    public String mCity;

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

}
