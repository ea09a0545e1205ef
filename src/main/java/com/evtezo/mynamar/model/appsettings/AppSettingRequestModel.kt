/*
 * Carries five nullable string fields of an app-settings request and lets Android pass it in a
 * Parcel. writeToParcel writes the fields in declaration order, the Parcel constructor reads them
 * back in that same order, and CREATOR is what Android uses to rebuild instances.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

class AppSettingRequestModel (

        var Mobilenumber: String?="",
        var OSType: String?="",
        var simid: String?="",
        var Msid: String?="",
        var AppId: String?=""
        ) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel. Swapping two lines would silently put
     * one field's value into another.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(Mobilenumber)
        writeString(OSType)
        writeString(simid)
        writeString(Msid)
        writeString(AppId)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppSettingRequestModel> = object : Parcelable.Creator<AppSettingRequestModel> {
            override fun createFromParcel(source: Parcel): AppSettingRequestModel = AppSettingRequestModel(source)
            override fun newArray(size: Int): Array<AppSettingRequestModel?> = arrayOfNulls(size)
        }
    }
}
