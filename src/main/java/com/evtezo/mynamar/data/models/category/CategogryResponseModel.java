package com.evtezo.mynamar.data.models.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's list of QR categories.
 */
public class CategogryResponseModel {

    @SerializedName("Code")
    public int code;
    @SerializedName("Message")
    public String message;
    /**
     * Data is null, not empty, when the key is absent; check before iterating.
     */
    @SerializedName("Data")
    public List<Datum> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }
}
