package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a block, unblock or scan request.
 */
public class CommonResponse {

    @SerializedName("Code")
    public int code;
    @SerializedName("Message")
    public String message;
    /**
     * Data stays untyped, so Gson fills it with maps, lists, numbers or strings as the JSON holds.
     */
    @SerializedName("Data")
    public Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
