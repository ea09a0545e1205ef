/*
 * Holds six string settings with string defaults and moves them through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the fields by position, in declaration order, so
 * adding or reordering a field means editing both in step. Nothing is parsed here, so
 * numeric-looking values stay strings.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

class DeviceFlatModel(var StepCountMiN: String = "1",
                      var StepCountMiX: String = "10",
                      var StepSeconds: String = "40000",
                      var VoiceAlertMaxDay: String = "0",
                      var TimeInterval: String = "10",
                      var UpdateDiff: String = "10"

) : Parcelable {
    /**
     * Reads are positional: the first string read becomes StepCountMiN, matching the first write
     * below, and a null string at any position throws through the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!)
    {
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(StepCountMiN)
        parcel.writeString(StepCountMiX)
        parcel.writeString(StepSeconds)
        parcel.writeString(VoiceAlertMaxDay)
        parcel.writeString(TimeInterval)
        parcel.writeString(UpdateDiff)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceFlatModel> {
        override fun createFromParcel(parcel: Parcel): DeviceFlatModel {
            return DeviceFlatModel(parcel)
        }

        override fun newArray(size: Int): Array<DeviceFlatModel?> {
            return arrayOfNulls(size)
        }
    }
}
