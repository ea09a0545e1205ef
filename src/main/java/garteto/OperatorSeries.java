package garteto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One mobile operator of number_series.json: its name and colour, the prefixes of its numbers and
 * their shortest and longest length.
 */
public class OperatorSeries {
    @Expose
    @SerializedName("OperatorName")
    public String operatorName;
    /**
     * The key must stay "maxLenth" for JSON to map onto this field.
     */
    @Expose
    @SerializedName("maxLenth")
    public int maxLength;
    @Expose
    @SerializedName("minLength")
    public int minLength;
    @SerializedName("OperatorColor")
    @Expose
    public String operatorColor;
    @SerializedName("numberSeries")
    @Expose
    public List<String> numberSeries;
    /**
     * The constructor sets no default, so this is false when the JSON omits isActive.
     */
    @SerializedName("isActive")
    @Expose
    public boolean active;
    
    /**
     * Gson uses this constructor, so fields absent from the JSON keep these defaults.
     */
    public OperatorSeries() {
        this.operatorName = "";
        this.maxLength = 11;
        this.minLength = 8;
        this.operatorColor = "#f6c600";
        // Null means the JSON gave no prefixes, so readers must check before use.
        this.numberSeries = null;
    }
}
