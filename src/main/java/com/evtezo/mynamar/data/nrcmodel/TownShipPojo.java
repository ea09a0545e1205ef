/*
 * Holds one township record as Gson fills it from JSON: each public String field is bound to a
 * JSON key by @SerializedName, and keys absent from the JSON leave the field null. Getters and
 * setters wrap the same fields, but because the fields are public, callers can also read them
 * directly and so skip the getters' null handling. Six getters (the three default-city names,
 * GroupBName, GroupName and isDefaultCity) turn null into an empty string; every other getter
 * returns the stored value as is, null included.
 */
package com.evtezo.mynamar.data.nrcmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole record be written with Java serialization, for example as
 * a Bundle or Intent extra; every field is a String, so no field blocks that.
 */
public class TownShipPojo implements Serializable {
    @Expose
    @SerializedName("CityBName")
    public String mCityBName;
    @Expose
    @SerializedName("CityBUName")
    public String mCityBUName;
    @Expose
    @SerializedName("CityCode")
    public String mCityCode;
    @Expose
    @SerializedName("CityName")
    public String mCityName;
    @Expose
    @SerializedName("CityTelephoneBCode")
    public String mCityTelephoneBCode;
    @Expose
    @SerializedName("CityTelephoneBUCode")
    public String mCityTelephoneBUCode;
    @Expose
    @SerializedName("CityTelephoneCode")
    public String mCityTelephoneCode;
    @Expose
    @SerializedName("DefaultCityBName")
    public String mDefaultCityBName;
    @Expose
    @SerializedName("DefaultCityBUName")
    public String mDefaultCityBUName;
    @Expose
    @SerializedName("DefaultCityName")
    public String mDefaultCityName;
    @Expose
    @SerializedName("DistrictBName")
    public String mDistrictBName;
    @Expose
    @SerializedName("DistrictBUName")
    public String mDistrictBUName;
    @Expose
    @SerializedName("DistrictName")
    public String mDistrictName;
    @Expose
    @SerializedName("GroupBName")
    public String mGroupBName;
    @Expose
    @SerializedName("GroupBUName")
    public String mGroupBUName;
    @Expose
    @SerializedName("GroupName")
    public String mGroupName;
    /**
     * Unlike the other keys, this one starts with a lower-case letter; SerializedName matches keys
     * by exact case, so a JSON key spelled IsDefaultCity would leave this field null.
     */
    @Expose
    @SerializedName("isDefaultCity")
    public String mIsDefaultCity;
    @Expose
    @SerializedName("NrcBCode")
    public String mNrcBCode;
    @Expose
    @SerializedName("NrcBUCode")
    public String mNrcBUCode;
    @Expose
    @SerializedName("NrcCode")
    public String mNrcCode;
    @Expose
    @SerializedName("StateCode")
    public String mStateCode;
    @Expose
    @SerializedName("StateName")
    public String mStateName;
    @Expose
    @SerializedName("TownshipBName")
    public String mTownshipBName;
    @Expose
    @SerializedName("TownshipBUName")
    public String mTownshipBUName;
    @Expose
    @SerializedName("TownshipCode")
    public String mTownshipCode;
    @Expose
    @SerializedName("TownshipName")
    public String mTownshipName;

    public String getCityBName() {
        return mCityBName;
    }

    public void setCityBName(String cityBName) {
        mCityBName = cityBName;
    }

    public String getCityBUName() {
        return mCityBUName;
    }

    public void setCityBUName(String cityBUName) {
        mCityBUName = cityBUName;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public String getCityTelephoneBCode() {
        return mCityTelephoneBCode;
    }

    public void setCityTelephoneBCode(String cityTelephoneBCode) {
        mCityTelephoneBCode = cityTelephoneBCode;
    }

    public String getCityTelephoneBUCode() {
        return mCityTelephoneBUCode;
    }

    public void setCityTelephoneBUCode(String cityTelephoneBUCode) {
    }

    public String getCityTelephoneCode() {
        return mCityTelephoneCode;
    }

    public void setCityTelephoneCode(String cityTelephoneCode) {
        mCityTelephoneCode = cityTelephoneCode;
    }

    /**
     * Returns "" when the JSON had no DefaultCityBName, so callers can concatenate or call methods
     * on the result without a null check; the two default-city getters below follow the same rule.
     */
    public String getDefaultCityBName() {
        return mDefaultCityBName!= null?mDefaultCityBName:"";
    }

    public void setDefaultCityBName(String defaultCityBName) {
        mDefaultCityBName = defaultCityBName;
    }

    public String getDefaultCityBUName() {
        return mDefaultCityBUName!= null?mDefaultCityBUName:"";
    }

    public void setDefaultCityBUName(String defaultCityBUName) {
        mDefaultCityBUName = defaultCityBUName;
    }

    public String getDefaultCityName() {
        return mDefaultCityName != null?mDefaultCityName : "";
    }

    public void setDefaultCityName(String defaultCityName) {
        mDefaultCityName = defaultCityName;
    }

    /**
     * From here on the district getters return the raw field and give null when the key was
     * missing, unlike the default-city getters above.
     */
    public String getDistrictBName() {
        return mDistrictBName;
    }

    public void setDistrictBName(String districtBName) {
        mDistrictBName = districtBName;
    }

    public String getDistrictBUName() {
        return mDistrictBUName;
    }

    public void setDistrictBUName(String districtBUName) {
        mDistrictBUName = districtBUName;
    }

    public String getDistrictName() {
        return mDistrictName;
    }

    public void setDistrictName(String districtName) {
        mDistrictName = districtName;
    }

    /**
     * Null becomes "" here and in getGroupName, but getGroupBUName between them returns its field
     * unchanged, so a missing GroupBUName still reaches the caller as null.
     */
    public String getGroupBName() {
        return mGroupBName != null? mGroupBName:"" ;
    }

    public void setGroupBName(String groupBName) {
        mGroupBName = groupBName;
    }

    public String getGroupBUName() {
        return mGroupBUName;
    }

    public void setGroupBUName(String groupBUName) {
        mGroupBUName = groupBUName;
    }

    public String getGroupName() {
        return mGroupName != null?mGroupName:"";
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    /**
     * The flag is kept as a String, not a boolean, so callers compare its text; returning "" for
     * null means such a comparison on this getter's result cannot hit a null.
     */
    public String getIsDefaultCity() {
        return mIsDefaultCity != null?mIsDefaultCity:"";
    }

    public void setIsDefaultCity(String isDefaultCity) {
        mIsDefaultCity = isDefaultCity;
    }

    /**
     * The Nrc, State and Township getters all return their field unchanged, null included.
     */
    public String getNrcBCode() {
        return mNrcBCode;
    }

    public void setNrcBCode(String nrcBCode) {
        mNrcBCode = nrcBCode;
    }

    public String getNrcBUCode() {
        return mNrcBUCode;
    }

    public void setNrcBUCode(String nrcBUCode) {
        mNrcBUCode = nrcBUCode;
    }

    public String getNrcCode() {
        return mNrcCode;
    }

    public void setNrcCode(String nrcCode) {
        mNrcCode = nrcCode;
    }

    public String getStateCode() {
        return mStateCode;
    }

    public void setStateCode(String stateCode) {
        mStateCode = stateCode;
    }

    public String getStateName() {
        return mStateName;
    }

    public void setStateName(String stateName) {
        mStateName = stateName;
    }

    public String getTownshipBName() {
        return mTownshipBName;
    }

    public void setTownshipBName(String townshipBName) {
        mTownshipBName = townshipBName;
    }

    public String getTownshipBUName() {
        return mTownshipBUName;
    }

    public void setTownshipBUName(String townshipBUName) {
        mTownshipBUName = townshipBUName;
    }

    public String getTownshipCode() {
        return mTownshipCode;
    }

    public void setTownshipCode(String townshipCode) {
        mTownshipCode = townshipCode;
    }

    public String getTownshipName() {
        return mTownshipName;
    }

    public void setTownshipName(String townshipName) {
        mTownshipName = townshipName;
    }

}
