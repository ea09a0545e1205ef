/*
 * Holds one From/To pair of strings and writes it to and reads it from an Android Parcel.
 * DataSyncModel writes and reads its list entries through this class, so this two-string layout is
 * also part of DataSyncModel's parcel format.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

class SyncTimeModel(var From: String = "",
                    var To: String = "")
    : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,

        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(From)
        parcel.writeString(To)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SyncTimeModel> {
        override fun createFromParcel(parcel: Parcel): SyncTimeModel {
            return SyncTimeModel(parcel)
        }

        override fun newArray(size: Int): Array<SyncTimeModel?> {
            return arrayOfNulls(size)
        }
    }
}
