/*
 * Pairs a QRInfo with a UserInfo, both from this package, as the two top-level members of one Gson
 * body keyed QRInfo and UserInfo.
 */
package com.evtezo.mynamar.data.models.scanqr;

import com.google.gson.annotations.SerializedName;

public class ScanQrCodeRequestModel {

    /**
     * Both parts start null, and a part left unset is left out of the JSON, since Gson skips null
     * fields by default.
     */
    @SerializedName("QRInfo")
    public QRInfo qRInfo;
    @SerializedName("UserInfo")
    public UserInfo userInfo;

    /**
     * 
     * @return
     *     The qRInfo
     */
    public QRInfo getQRInfo() {
        return qRInfo;
    }

    /**
     * 
     * @param qRInfo
     *     The QRInfo
     */
    public void setQRInfo(QRInfo qRInfo) {
        this.qRInfo = qRInfo;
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
