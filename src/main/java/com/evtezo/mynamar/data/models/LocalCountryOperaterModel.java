/*
 * Serializable, Gson-mapped country record holding a code, a flag code, a name and an MCC, with
 * lists of dialing codes and mobile networks. Unlike the request models, none of these fields
 * carry @Expose, so a Gson built to require that mark would skip them all. Java serialization of a
 * record also writes its lists, which is why DialingCode and Network implement Serializable too.
 */
package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LocalCountryOperaterModel implements Serializable {

    @SerializedName("CountryCode")
    public String mCountryCode;
    @SerializedName("CountryFlagCode")
    public String mCountryFlagCode;
    @SerializedName("CountryName")
    public String mCountryName;
    @SerializedName("DialingCodes")
    public List<DialingCode> mDialingCodes;
    @SerializedName("MCC")
    public String mMCC;
    /**
     * This is the only lowercase key in the record, and it must stay lowercase to match.
     */
    @SerializedName("networks")
    public List<Network> mNetworks;

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getCountryFlagCode() {
        return mCountryFlagCode;
    }

    public void setCountryFlagCode(String countryFlagCode) {
        mCountryFlagCode = countryFlagCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
    }

    public List<DialingCode> getDialingCodes() {
        return mDialingCodes;
    }

    public void setDialingCodes(List<DialingCode> dialingCodes) {
        mDialingCodes = dialingCodes;
    }

    public String getMCC() {
        return mMCC;
    }

    public void setMCC(String MCC) {
        mMCC = MCC;
    }

    public List<Network> getNetworks() {
        return mNetworks;
    }

    public void setNetworks(List<Network> networks) {
        mNetworks = networks;
    }

}
