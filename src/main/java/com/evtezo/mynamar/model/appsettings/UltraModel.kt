/*
 * Wraps a single string setting, TimerAlertValue, and copies it through an Android Parcel as one
 * string. The !! on read throws if the parcel holds a null string at that position.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

class UltraModel(var TimerAlertValue: String = "60"
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(TimerAlertValue)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UltraModel> {
        override fun createFromParcel(parcel: Parcel): UltraModel {
            return UltraModel(parcel)
        }

        override fun newArray(size: Int): Array<UltraModel?> {
            return arrayOfNulls(size)
        }
    }
}
