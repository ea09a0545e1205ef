/*
 * Holds the choices for one overseas recharge (number, country, operator, rate, currency type,
 * amounts) in a single shared object reached through getInstance, so code that sets values and
 * code that reads them later see the same fields. Strings start empty and the amount list starts
 * as an empty ArrayList, so a getter called before its setter returns an empty value rather than
 * null. Setters store whatever they get, null included.
 */
package com.evtezo.mynamar.view.customview.phonenumberlayout.Model;

import java.util.ArrayList;
import java.util.List;

public class OverSeaRechargeModel {

    public String rechargeNumber = "";
    public String rechargeCountry = "";
    public String rechargeCountryCode = "";
    public String rechargeOperatorName = "";
    /**
     * Kept as text, while CountryExchangeRateModel holds its rate as a Double, so a value moved
     * from there has to be turned into a string first.
     */
    public String rechargeExchangeRate = "";
    public String currencytype = "";
    public List<Long> rechargeAmountList = new ArrayList<>();
    /**
     * Public and static: getInstance creates it on first call and again whenever it has been set
     * to null, and any code can replace it directly, after which every getInstance caller sees the
     * new object.
     */
    public static OverSeaRechargeModel instance;
    public String countryId = "";
    public String rechargeName = "";

    public static OverSeaRechargeModel getInstance() {
        if (instance == null) {
            instance = new OverSeaRechargeModel();
        }
        return instance;
    }

    public String getCurrencytype() {
        return currencytype;
    }

    public String getRechargeName() {
        return rechargeName;
    }

    public void setRechargeName(String rechargeName) {
        this.rechargeName = rechargeName;
    }

    public void setCurrencytype(String currencytype) {
        this.currencytype = currencytype;
    }

    public String getRechargeNumber() {
        return rechargeNumber;
    }

    public void setRechargeNumber(String rechargeNumber) {
        this.rechargeNumber = rechargeNumber;
    }

    public String getRechargeCountry() {
        return rechargeCountry;
    }

    public void setRechargeCountry(String rechargeCountry) {
        this.rechargeCountry = rechargeCountry;
    }

    public String getRechargeCountryCode() {
        return rechargeCountryCode;
    }

    public void setRechargeCountryCode(String rechargeCountryCode) {
        this.rechargeCountryCode = rechargeCountryCode;
    }

    public String getRechargeOperatorName() {
        return rechargeOperatorName;
    }

    public void setRechargeOperatorName(String rechargeOperatorName) {
        this.rechargeOperatorName = rechargeOperatorName;
    }

    public String getRechargeExchangeRate() {
        return rechargeExchangeRate;
    }

    public void setRechargeExchangeRate(String rechargeExchangeRate) {
        this.rechargeExchangeRate = rechargeExchangeRate;
    }

    public List<Long> getRechargeAmountList() {
        return rechargeAmountList;
    }

    public void setRechargeAmountList(List<Long> rechargeAmountList) {
        this.rechargeAmountList = rechargeAmountList;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }
}
