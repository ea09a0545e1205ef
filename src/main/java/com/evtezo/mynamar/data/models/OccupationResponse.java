package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's list of occupations.
 */
public class OccupationResponse extends RegistrationResponseModel {

    /**
     * Code and Message come from the parent; this adds only the Data list, null when absent.
     */
    @SerializedName("Data")
    @Expose
    public List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
