package garteto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SeriesRange {

    @SerializedName("operators")
    @Expose
    public List<ValidationRequest> operators = new ArrayList<ValidationRequest>(0);
    @SerializedName("countryCode")
    @Expose
    public String countryCode = "";
    @SerializedName("countryName")
    @Expose
    public String countryName = "";

    public SeriesRange(String countryCode) {
        this.countryCode = countryCode;
    }

    public SeriesRange() {
    }
}
