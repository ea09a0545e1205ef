/*
 * Serializable, Gson-mapped mobile network entry within a country record, holding an MNC, a
 * network name, an operator name and a status, all as Strings keyed by @SerializedName.
 */
package com.evtezo.mynamar.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Network implements Serializable {

    @SerializedName("MNC")
    public String mMNC;
    @SerializedName("NetworkName")
    public String mNetworkName;
    @SerializedName("OperatorName")
    public String mOperatorName;
    /**
     * The status is kept as free text; this class checks no values.
     */
    @SerializedName("Status")
    public String mStatus;

    public String getMNC() {
        return mMNC;
    }

    public void setMNC(String MNC) {
        mMNC = MNC;
    }

    public String getNetworkName() {
        return mNetworkName;
    }

    public void setNetworkName(String networkName) {
        mNetworkName = networkName;
    }

    public String getOperatorName() {
        return mOperatorName;
    }

    public void setOperatorName(String operatorName) {
        mOperatorName = operatorName;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

}
