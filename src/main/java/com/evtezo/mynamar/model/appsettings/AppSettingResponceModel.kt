/*
 * Holds an app-settings response made of an int code, a DataModel and a message. It parcels the
 * code, then the DataModel's own fields inline, then the message. The Parcel constructor reads the
 * same three in that order through DataModel.CREATOR.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

class AppSettingResponceModel (

        var Code: Int=0,
        var Data : DataModel?= DataModel(),
        var Message: String?=""
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt(),
            DataModel.CREATOR.createFromParcel(source),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(Code)
        // Data is written inline with no null marker, so it must be non-null here, and the reader
        // always builds a DataModel.
        Data!!.writeToParcel(dest, 0)
        writeString(Message)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppSettingResponceModel> = object : Parcelable.Creator<AppSettingResponceModel> {
            override fun createFromParcel(source: Parcel): AppSettingResponceModel = AppSettingResponceModel(source)
            override fun newArray(size: Int): Array<AppSettingResponceModel?> = arrayOfNulls(size)
        }
    }
}
