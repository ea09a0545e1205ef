/*
 * Models one operator record read by Gson from lower camel keys, with its owning Country nested
 * under the country key and numeric product values under productList. It mirrors
 * CountryOperatosModel, which reads the same fields from PascalCase keys.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductList {

    /**
     * Null when the JSON has no country object, in which case getCountry returns null.
     */
    @SerializedName("country")
    public Country mCountry;
    @SerializedName("countryId")
    public String mCountryId;
    @SerializedName("createdDate")
    public String mCreatedDate;
    /**
     * Boxed, so an absent isActive key gives null.
     */
    @SerializedName("isActive")
    public Boolean mIsActive;
    @SerializedName("operatorCode")
    public String mOperatorCode;
    @SerializedName("operatorId")
    public String mOperatorId;
    @SerializedName("operatorLogo")
    public String mOperatorLogo;
    @SerializedName("operatorName")
    public String mOperatorName;
    /**
     * getProductList and getmProductList both read this one field, and setProductList and
     * setmProductList both write it, so either pair may be used. Unlike CountryOperatosModel,
     * neither getter replaces null, so a record without productList returns null.
     */
    @SerializedName("productList")
    public List<Long> mProductList;

    public Country getCountry() {
        return mCountry;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public String getCreatedDate() {
        return mCreatedDate;
    }

    public Boolean getIsActive() {
        return mIsActive;
    }

    public String getOperatorCode() {
        return mOperatorCode;
    }

    public String getOperatorId() {
        return mOperatorId;
    }

    public String getOperatorLogo() {
        return mOperatorLogo;
    }

    public String getOperatorName() {
        return mOperatorName;
    }

    public List<Long> getProductList() {
        return mProductList;
    }

    public void setCountry(Country country) {
        mCountry = country;
    }

    public void setCountryId(String countryId) {
        mCountryId = countryId;
    }

    public void setCreatedDate(String createdDate) {
        mCreatedDate = createdDate;
    }

    public void setIsActive(Boolean isActive) {
        mIsActive = isActive;
    }

    public void setOperatorCode(String operatorCode) {
        mOperatorCode = operatorCode;
    }

    public void setOperatorId(String operatorId) {
        mOperatorId = operatorId;
    }

    public void setOperatorLogo(String operatorLogo) {
        mOperatorLogo = operatorLogo;
    }

    public void setOperatorName(String operatorName) {
        mOperatorName = operatorName;
    }

    public void setProductList(List<Long> productList) {
        mProductList = productList;
    }

    public List<Long> getmProductList() {
        return mProductList;
    }

    public void setmProductList(List<Long> mProductList) {
        this.mProductList = mProductList;
    }
}
