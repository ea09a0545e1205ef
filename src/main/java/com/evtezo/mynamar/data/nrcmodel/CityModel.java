/*
 * Plain holder for one city's code, English name and Burmese name, set once through the
 * constructor and read through getters.
 */
package com.evtezo.mynamar.data.nrcmodel;

public class CityModel {
    public String cityName, cityCode, cityBName;

    /**
     * Arguments come code first, then the English name, then the Burmese name.
     */
    public CityModel(String cityCode, String cityName, String cityBName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.cityBName = cityBName;
    }

    public String getCityBName() {
        return cityBName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
