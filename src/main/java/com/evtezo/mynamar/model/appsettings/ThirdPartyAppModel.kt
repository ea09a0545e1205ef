/*
 * Describes an app entry with four strings and an active flag, and moves it through an Android
 * Parcel. The four strings go in declaration order, followed by the Boolean stored as an int.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

/**
 * IsActive has no default value, so every caller must supply it.
 */
class ThirdPartyAppModel(var AppName: String = "", var AWSURL: String = "", var VersionNumber:String = "", var PackageName: String = "", var IsActive: Boolean
)
    : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()!=0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AppName)
        parcel.writeString(AWSURL)
        parcel.writeString(VersionNumber)
        parcel.writeString(PackageName)
        // Stores true as 1 and false as 0, and the Parcel constructor reads any nonzero int back
        // as true.
        parcel.writeInt(if(IsActive) 1 else 0)


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThirdPartyAppModel> {
        override fun createFromParcel(parcel: Parcel): ThirdPartyAppModel {
            return ThirdPartyAppModel(parcel)
        }

        override fun newArray(size: Int): Array<ThirdPartyAppModel?> {
            return arrayOfNulls(size)
        }
    }
}
