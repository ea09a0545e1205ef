package com.evtezo.mynamar.data.models.scanqr;

import com.google.gson.annotations.SerializedName;

/**
 * This class has the same keys and types as BluetoothItem. A change to one does not carry over to
 * the other.
 */
public class WifiItem {

    @SerializedName("ID")
    public String iD;
    @SerializedName("Name")
    public String name;
    /**
     * This field is a primitive int, so a missing "Self" key reads back as 0.
     */
    @SerializedName("Self")
    public int self;

    /**
     * 
     * @return
     *     The iD
     */
    public String getID() {
        return iD;
    }

    /**
     * 
     * @param iD
     *     The ID
     */
    public void setID(String iD) {
        this.iD = iD;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The self
     */
    public int getSelf() {
        return self;
    }

    /**
     * 
     * @param self
     *     The Self
     */
    public void setSelf(int self) {
        this.self = self;
    }

}
