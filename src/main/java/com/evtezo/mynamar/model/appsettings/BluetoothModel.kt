/*
 * Holds Bluetooth tuning values from app settings, each kept as a nullable string with a default.
 * It parcels them as nine strings in declaration order, and the Parcel constructor reads them back
 * in the same order.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

/**
 * Every value, numeric-looking or not, is a string such as "-10" or "False", so callers must parse
 * it. Defaults apply only when a constructor argument is omitted. A field written as null reads
 * back as null, not as its default.
 */
class BluetoothModel (
        var MIN_RSSI_VALUE: String? = "-10",
        var MAX_RSSI_VALUE: String? = "-70",
        var MIN_RSSI_VALUE_DATA: String? = "-10",
        var MAX_RSSI_VALUE_DATA: String? = "-90",
        var TimerAlertValue: String? = "20",
        var UpdateDiff: String? = "2",
        var NewInsertDiff: String? = "30",
        var BlootoothOfftime: String? = "30000",
        var BlootoothNightmode: String? = "False"
) : Parcelable {
    /**
     * The nine reads must match the nine writes in writeToParcel one for one. A reordered or
     * missing line shifts every later value into the wrong field.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(MIN_RSSI_VALUE)
        writeString(MAX_RSSI_VALUE)
        writeString(MIN_RSSI_VALUE_DATA)
        writeString(MAX_RSSI_VALUE_DATA)
        writeString(TimerAlertValue)
        writeString(UpdateDiff)
        writeString(NewInsertDiff)
        writeString(BlootoothOfftime)
        writeString(BlootoothNightmode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BluetoothModel> = object : Parcelable.Creator<BluetoothModel> {
            override fun createFromParcel(source: Parcel): BluetoothModel = BluetoothModel(source)
            override fun newArray(size: Int): Array<BluetoothModel?> = arrayOfNulls(size)
        }
    }
}
