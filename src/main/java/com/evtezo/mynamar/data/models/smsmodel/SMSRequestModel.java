/*
 * Carries a phone number, a package name and a message text as one Gson-serializable object whose
 * JSON keys are MobileNumber, PackageName and SmsContent.
 */
package com.evtezo.mynamar.data.models.smsmodel;

import com.google.gson.annotations.SerializedName;

public class SMSRequestModel {

    /**
     * Keys come from these annotations, not from the field names, so renaming a field keeps the
     * JSON unchanged while editing an annotation string changes it.
     */
    @SerializedName("MobileNumber")
    public String mobileNumber;
    @SerializedName("PackageName")
    public String packageName;
    @SerializedName("SmsContent")
    public String smsContent;

    /**
     * 
     * @return
     *     The mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * 
     * @param mobileNumber
     *     The MobileNumber
     */
    public void setMobileNumber(String mobileNumber) {
        // The value is stored as given with no checks, and because the fields are public, callers
        // can also set them directly.
        this.mobileNumber = mobileNumber;
    }

    /**
     * 
     * @return
     *     The packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * 
     * @param packageName
     *     The PackageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 
     * @return
     *     The smsContent
     */
    public String getSmsContent() {
        return smsContent;
    }

    /**
     * 
     * @param smsContent
     *     The SmsContent
     */
    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

}
