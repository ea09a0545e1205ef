/*
 * Wraps one UserInfo and a list of SyncInfo records into a single Gson body, with the list written
 * as a JSON array under the SyncInfo key.
 */
package com.evtezo.mynamar.data.models.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncRequestModel {

    /**
     * Because there is no import, UserInfo here resolves to the class in the sync package, not the
     * one in scanqr.
     */
    @Expose
    @SerializedName("UserInfo")
    public UserInfo userInfo;
    @Expose
    @SerializedName("SyncInfo")
    public List<SyncInfo> syncInfo = null;

    /**
     * 
     * @return
     *     The syncInfo
     */
    public List<SyncInfo> getSyncInfo() {
        return syncInfo;
    }

    /**
     * 
     * @param syncInfo
     *     The SyncInfo
     */
    public void setSyncInfo(List<SyncInfo> syncInfo) {
        this.syncInfo = syncInfo;
    }

    /**
     * 
     * @return
     *     The userInfo
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 
     * @param userInfo
     *     The UserInfo
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
