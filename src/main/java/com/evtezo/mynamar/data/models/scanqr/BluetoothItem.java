package com.evtezo.mynamar.data.models.scanqr;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps this class to a JSON object with the keys "ID", "Name" and "Self". It has the same
 * shape as WifiItem, but the two are separate types.
 */
public class BluetoothItem {

    @SerializedName("ID")
    public String iD;
    @SerializedName("Name")
    public String name;
    /**
     * This is a primitive int, so a JSON object without "Self" reads back as 0, not null.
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
