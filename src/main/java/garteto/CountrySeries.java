/*
 * Gson model for a country whose fields are filled from the JSON keys named in the annotations;
 * the field initialisers give an empty list and empty strings when a key is missing.
 */
package garteto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One country of number_series.json: its code, its name and its operators' series.
 */
public class CountrySeries {

    @SerializedName("operators")
    @Expose
    public List<OperatorSeries> operators = new ArrayList<OperatorSeries>(0);
    @SerializedName("countryCode")
    @Expose
    public String countryCode = "";
    @SerializedName("countryName")
    @Expose
    public String countryName = "";

    /**
     * Sets only the code; the name stays empty and the operator list stays empty.
     */
    public CountrySeries(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * A no-argument constructor lets Gson run the field initialisers, so the defaults above apply.
     */
    public CountrySeries() {
    }
}
