package com.evtezo.mynamar.view.customview.phonenumberlayout.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OverSeaCountry implements Serializable {

    @SerializedName("CountryCode")
    @Expose
    public String countryCode;
    @SerializedName("CountryCode2")
    @Expose
    public String countryCode2;
    @SerializedName("CountryFlag")
    @Expose
    public String countryFlag;
    @SerializedName("CountryId")
    @Expose
    public String countryId;
    @SerializedName("CountryName")
    @Expose
    public String countryName;
    @SerializedName("CountryNameBurmese")
    @Expose
    public String countryNameBurmese;
    @SerializedName("CreatedDate")
    @Expose
    public String createdDate;
    @SerializedName("CurrencyDetail")
    @Expose
    public CountryExchangeRateModel currencyDetail;
    @SerializedName("IsActive")
    @Expose
    public Boolean isActive;
    /**
     * Not part of the JSON. A value of -1 means no local image resource has been assigned.
     */
    public int localImg = -1;


    /**
     * Parses a JSON array into a list of OverSeaCountry objects
     *
     * @param jsonString JSON text
     * @return list of filled OverSeaCountry objects, or an empty list if parsing fails
     */
    public static final List<OverSeaCountry> parseJson(String jsonString) {
        List<OverSeaCountry> countries = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // OverSeaCountry items rather than maps.
            Type listType = new TypeToken<ArrayList<OverSeaCountry>>() {
            }.getType();
            countries = gson.fromJson(jsonString, listType);
            // Gson gives null for blank text, which stays the empty list.
            if (countries == null) countries = new ArrayList<>();
        } catch (Exception exception) {
        }
        return countries;
    }


    /**
     * @return The countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * @param countryCode The CountryCode
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @return The countryCode2
     */
    public String getCountryCode2() {
        return countryCode2;
    }

    /**
     * @param countryCode2 The CountryCode2
     */
    public void setCountryCode2(String countryCode2) {
        this.countryCode2 = countryCode2;
    }

    /**
     * @return The countryFlag
     */
    public String getCountryFlag() {
        return countryFlag;
    }

    /**
     * @param countryFlag The CountryFlag
     */
    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    /**
     * @return The countryId
     */
    public String getCountryId() {
        return countryId;
    }

    /**
     * @param countryId The CountryId
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * @return The countryName
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     * @param countryName The CountryName
     */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * @return The countryNameBurmese
     */
    public String getCountryNameBurmese() {
        return countryNameBurmese;
    }

    /**
     * @param countryNameBurmese The CountryNameBurmese
     */
    public void setCountryNameBurmese(String countryNameBurmese) {
        this.countryNameBurmese = countryNameBurmese;
    }

    /**
     * @return The createdDate
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createdDate The CreatedDate
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @return The currencyDetail
     */
    public CountryExchangeRateModel getCurrencyDetail() {
        return currencyDetail;
    }

    /**
     * @param currencyDetail The CurrencyDetail
     */
    public void setCurrencyDetail(CountryExchangeRateModel currencyDetail) {
        this.currencyDetail = currencyDetail;
    }

    /**
     * @return The isActive
     */
    public Boolean getIsActive() {
        return isActive;
    }

    /**
     * @param isActive The IsActive
     */
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public int getLocalImg() {
        return localImg;
    }

    public void setLocalImg(int localImg) {
        this.localImg = localImg;
    }

    /**
     * Same field as getIsActive. It exists as a second accessor name.
     */
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }
}
