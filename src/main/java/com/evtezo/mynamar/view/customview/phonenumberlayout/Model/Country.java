/*
 * Holds one country record as Gson reads it from JSON with lower camel keys such as countryCode
 * and countryNameBurmese, and exposes each field through a plain getter and setter pair.
 * ProductList embeds one of these under its country key. Nothing is validated or defaulted, so any
 * key missing from the JSON leaves its field null.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout.Model;

import com.google.gson.annotations.SerializedName;

public class Country {

    /**
     * Gson matches these SerializedName values by exact case, so a JSON key spelled CountryCode
     * would not fill this field.
     */
    @SerializedName("countryCode")
    public String mCountryCode;
    @SerializedName("countryCode2")
    public String mCountryCode2;
    @SerializedName("countryFlag")
    public String mCountryFlag;
    @SerializedName("countryId")
    public String mCountryId;
    @SerializedName("countryName")
    public String mCountryName;
    @SerializedName("countryNameBurmese")
    public String mCountryNameBurmese;
    @SerializedName("createdDate")
    public String mCreatedDate;
    /**
     * Boxed Boolean rather than boolean, so an absent isActive key reads back as null from
     * getIsActive and callers must check for null before unboxing.
     */
    @SerializedName("isActive")
    public Boolean mIsActive;

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCountryCode2() {
        return mCountryCode2;
    }

    public String getCountryFlag() {
        return mCountryFlag;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public String getCountryNameBurmese() {
        return mCountryNameBurmese;
    }

    public String getCreatedDate() {
        return mCreatedDate;
    }

    public Boolean getIsActive() {
        return mIsActive;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setCountryCode2(String countryCode2) {
        mCountryCode2 = countryCode2;
    }

    public void setCountryFlag(String countryFlag) {
        mCountryFlag = countryFlag;
    }

    public void setCountryId(String countryId) {
        mCountryId = countryId;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
    }

    public void setCountryNameBurmese(String countryNameBurmese) {
        mCountryNameBurmese = countryNameBurmese;
    }

    public void setCreatedDate(String createdDate) {
        mCreatedDate = createdDate;
    }

    public void setIsActive(Boolean isActive) {
        mIsActive = isActive;
    }

}
