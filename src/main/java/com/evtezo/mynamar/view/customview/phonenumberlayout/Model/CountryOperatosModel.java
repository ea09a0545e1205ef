/*
 * Describes one mobile operator of a country as Gson reads it from PascalCase keys, including the
 * numeric product values under ProductList. Its accessors put an m after get and set. ProductList
 * holds the same operator fields under lower camel keys, so the two classes fit different JSON
 * shapes.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryOperatosModel {

    @SerializedName("CountryId")
    public String mCountryId;
    @SerializedName("CreatedDate")
    public String mCreatedDate;
    /**
     * Boxed, so an absent IsActive key stays null and getmIsActive returns null.
     */
    @SerializedName("IsActive")
    public Boolean mIsActive;
    @SerializedName("OperatorCode")
    public String mOperatorCode;
    @SerializedName("OperatorId")
    public String mOperatorId;
    @SerializedName("OperatorLogo")
    public String mOperatorLogo;
    @SerializedName("OperatorName")
    public String mOperatorName;
    @SerializedName("ProductList")
    public List<Long> mProductList;

    public String getmCountryId() {
        return mCountryId;
    }

    public String getmCreatedDate() {
        return mCreatedDate;
    }

    public Boolean getmIsActive() {
        return mIsActive;
    }

    public String getmOperatorCode() {
        return mOperatorCode;
    }

    public String getmOperatorId() {
        return mOperatorId;
    }

    public String getmOperatorLogo() {
        return mOperatorLogo;
    }

    public String getmOperatorName() {
        return mOperatorName;
    }

    /**
     * Never returns null: when the JSON had no ProductList key it hands back a new empty
     * ArrayList. That list is not stored, so adding items to it leaves the model unchanged, and
     * each call returns a different empty list.
     */
    public List<Long> getmProductList() {
        if (mProductList == null){
            return new ArrayList<>();
        }else
        return mProductList;
    }

    public void setmCountryId(String countryId) {
        mCountryId = countryId;
    }

    public void setmCreatedDate(String createdDate) {
        mCreatedDate = createdDate;
    }

    public void setmIsActive(Boolean isActive) {
        mIsActive = isActive;
    }

    public void setmOperatorCode(String operatorCode) {
        mOperatorCode = operatorCode;
    }

    public void setmOperatorId(String operatorId) {
        mOperatorId = operatorId;
    }

    public void setmOperatorLogo(String operatorLogo) {
        mOperatorLogo = operatorLogo;
    }

    public void setmOperatorName(String operatorName) {
        mOperatorName = operatorName;
    }

    public void setmProductList(List<Long> productList) {
        mProductList = productList;
    }
}
