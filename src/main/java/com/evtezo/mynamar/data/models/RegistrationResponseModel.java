package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a registration: its code and message, which every answer carries.
 */
public class RegistrationResponseModel {

    /**
     * A missing Code key leaves code at 0, so 0 cannot be told apart from no code.
     */
    @SerializedName("Code")
    @Expose
    public int code;
    @SerializedName("Message")
    @Expose
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
