package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults are numeric text ("2", "5", "120"); nothing here checks they parse.
 */
class NotificationAlertModel(var VoiceCountMax: String = "2",var AutoIgnoreForIDCount: String = "5",var NotificationDiffValue: String = "120"
) : Parcelable {
    /**
     * Reads follow the write order VoiceCountMax, AutoIgnoreForIDCount, NotificationDiffValue; a
     * null string in the parcel throws.
     */
    constructor(parcelWriter: Parcel) : this(
        parcelWriter.readString()!!,
        parcelWriter.readString()!!,
        parcelWriter.readString()!!) {
    }

    override fun writeToParcel(parcelWriter: Parcel, flags: Int) {
        parcelWriter.writeString(VoiceCountMax)
        parcelWriter.writeString(AutoIgnoreForIDCount)
        parcelWriter.writeString(NotificationDiffValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationAlertModel> {
        override fun createFromParcel(parcelWriter: Parcel): NotificationAlertModel {
            return NotificationAlertModel(parcelWriter)
        }

        override fun newArray(size: Int): Array<NotificationAlertModel?> {
            return arrayOfNulls(size)
        }
    }
}
