package com.evtezo.mynamar.data.models.category;

import com.google.gson.annotations.SerializedName;

/**
 * One QR category: the kind of place a QR code stands for.
 */
public class Datum {

    /**
     * Id is kept as a string, as the server sends it.
     */
    @SerializedName("Id")
    public String id;
    @SerializedName("Name")
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
