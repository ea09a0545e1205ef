package com.evtezo.mynamar.data.models.login;

import com.evtezo.mynamar.data.models.RegistrationResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a login: its code, its message and the signed-in user.
 */
public class LoginResponse extends RegistrationResponseModel {

    /**
     * The user comes as a list; it may be null or empty, so check before taking the first.
     */
    @SerializedName("Data")
    @Expose
    public List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
