/*
 * Keeps two string values and copies them through an Android Parcel. writeToParcel writes
 * StartingTime and then EndTime, and the Parcel constructor reads them in that same order.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

class NightmodeModel(var StartingTime: String = "20",
                      var EndTime: String = "6"
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    /**
     * This order must match the Parcel constructor, or the two fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(StartingTime)
        parcel.writeString(EndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NightmodeModel> {
        override fun createFromParcel(parcel: Parcel): NightmodeModel {
            return NightmodeModel(parcel)
        }

        override fun newArray(size: Int): Array<NightmodeModel?> {
            return arrayOfNulls(size)
        }
    }
}
