/*
 * Gson data holder for one SIM, serialized under the keys Msids, SimId and operator, with plain
 * getters and setters that SimUtils fills and reads.
 */
package com.evtezo.mynamar.data.utils.simUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimModels {


    /**
     * Each field starts as an empty string rather than null, so removeNullData treats a field that
     * was never set as missing.
     */
    @Expose
    @SerializedName("Msids")
    public String Msids="";



    @Expose
    @SerializedName("SimId")
    public String SimId="";


    @Expose
    @SerializedName("operator")
    public String operator="";

    public String getMsids() {
        return Msids;
    }

    public void setMsids(String msids) {
        Msids = msids;
    }


    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSimId() {
        return SimId;
    }

    public void setSimId(String simId) {
        SimId = simId;
    }
}
