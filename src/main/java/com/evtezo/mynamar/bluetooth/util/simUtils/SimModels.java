/*
 * Serializable holder for one SIM's identifiers and operator name, filled through setters by
 * SimUtils; all three fields start as empty strings rather than null.
 */
package com.evtezo.mynamar.bluetooth.util.simUtils;

import java.io.Serializable;

public class SimModels implements Serializable {

    /**
     * Empty-string defaults mean a model never filled in is dropped by the TextUtils.isEmpty
     * checks in SimUtils.
     */
    public String SimId = "";
    public String Msids = "";

    public String operator = "";

    public String getMsids() {
        return Msids;
    }

    public String getOperator() {
        return operator;
    }

    public String getSimId() {
        return SimId;
    }

    public void setMsids(String msids) {
        Msids = msids;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSimId(String simId) {
        SimId = simId;
    }
}
