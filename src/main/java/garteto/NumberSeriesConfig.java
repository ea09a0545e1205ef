package garteto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The operator series of each country, as number_series.json holds them.
 */
public class NumberSeriesConfig {

    /**
     * Null when the JSON has no validations key.
     */
    @SerializedName("validations")
    @Expose
    public List<CountrySeries> validations;
}
