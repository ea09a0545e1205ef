/*
 * Keeps three string settings and carries them across an Android Parcel in a fixed order:
 * VoiceCountMax, AutoIgnoreForIDCount, then NotificationDiffValue. The Parcel constructor reads
 * them in the same order, so a field added on one side must be added at the same position on the
 * other.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

class NotificationAlertModel(var VoiceCountMax: String = "2",var AutoIgnoreForIDCount: String = "5",var NotificationDiffValue: String = "120"
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(VoiceCountMax)
        parcel.writeString(AutoIgnoreForIDCount)
        parcel.writeString(NotificationDiffValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationAlertModel> {
        override fun createFromParcel(parcel: Parcel): NotificationAlertModel {
            return NotificationAlertModel(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAlertModel?> {
            return arrayOfNulls(size)
        }
    }
}
