/*
 * Maps the server's reply envelope through Gson, with each field bound to the JSON key named in
 * its annotation: a payload, an error list, a numeric status code and a success message.
 */
package com.evtezo.mynamar.model.contact;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseContact {

    @SerializedName("Data")
    public Object data;
    @SerializedName("ErrorList")
    public List<Object> errorList;
    @SerializedName("StatusCode")
    public int statusCode;
    @SerializedName("SuccessMessage")
    public String successMessage;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List<Object> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<Object> errorList) {
        this.errorList = errorList;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

}
