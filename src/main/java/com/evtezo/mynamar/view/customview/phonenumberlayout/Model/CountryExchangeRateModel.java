/*
 * Carries one currency rate record that Gson reads from PascalCase keys. It is Serializable so it
 * can travel inside the Serializable OverSeaCountry as that class's currency detail.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String or Double, both Serializable, so default Java serialization covers the
 * whole object without a custom write method.
 */
public class CountryExchangeRateModel implements Serializable {
    @SerializedName("CountryName")
    public String mCountryName;
    @SerializedName("CreatedDate")
    public String mCreatedDate;
    @SerializedName("CurrencyDetailId")
    public String mCurrencyDetailId;
    @SerializedName("CurrencyType")
    public String mCurrencyType;
    /**
     * Boxed Double, so a missing ExchangeRate key leaves null and getExchangeRate returns null;
     * unboxing that into a double without a check throws NullPointerException.
     */
    @SerializedName("ExchangeRate")
    public Double mExchangeRate;

    public String getCountryName() {
        return mCountryName;
    }

    public String getCreatedDate() {
        return mCreatedDate;
    }

    public String getCurrencyDetailId() {
        return mCurrencyDetailId;
    }

    public String getCurrencyType() {
        return mCurrencyType;
    }

    public Double getExchangeRate() {
        return mExchangeRate;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
    }

    public void setCreatedDate(String createdDate) {
        mCreatedDate = createdDate;
    }

    public void setCurrencyDetailId(String currencyDetailId) {
        mCurrencyDetailId = currencyDetailId;
    }

    public void setCurrencyType(String currencyType) {
        mCurrencyType = currencyType;
    }

    public void setExchangeRate(Double exchangeRate) {
        mExchangeRate = exchangeRate;
    }

}
