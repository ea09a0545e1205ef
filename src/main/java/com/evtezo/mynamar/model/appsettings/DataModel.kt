/*
 * Groups the lists of setting entries that an app-settings response carries, plus an UpdatedTime
 * string, and parcels them by hand. For each of the seven lists it writes the size, then each
 * entry's own fields, then finally the time string. The Parcel constructor walks the same
 * sequence, reading each count and calling that entry type's CREATOR that many times. Write and
 * read order must therefore stay identical.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

/**
 * All lists default to empty. writeToParcel dereferences each list with !!, so none may be null
 * when the model is parceled.
 */
class DataModel (
        var Bluetooth: List<BluetoothModel>?= emptyList(),
        var Ultra: List<UltraModel>?= emptyList(),
        var NotificationAlert: List<NotificationAlertModel>? = emptyList(),
        var DeviceFlat: List<DeviceFlatModel>?= emptyList(),
        var DataSync: List<DataSyncModel>?= emptyList(),
        var Nightmode: List<NightmodeModel>?= emptyList(),
        var ThirdPartyApps: List<ThirdPartyAppModel>?= emptyList(),
        var UpdatedTime: String?= ""

) : Parcelable {
    // Each list is read as a count followed by that many inline entries
    constructor(source: Parcel) : this(
            ArrayList<BluetoothModel>().apply { repeat(source.readInt()) { add(BluetoothModel.CREATOR.createFromParcel(source)) } },
            ArrayList<UltraModel>().apply { repeat(source.readInt()) { add(UltraModel.CREATOR.createFromParcel(source)) } },
            ArrayList<NotificationAlertModel>().apply { repeat(source.readInt()) { add(NotificationAlertModel.CREATOR.createFromParcel(source)) } },
            ArrayList<DeviceFlatModel>().apply { repeat(source.readInt()) { add(DeviceFlatModel.CREATOR.createFromParcel(source)) } },
            ArrayList<DataSyncModel>().apply { repeat(source.readInt()) { add(DataSyncModel.CREATOR.createFromParcel(source)) } },
            ArrayList<NightmodeModel>().apply { repeat(source.readInt()) { add(NightmodeModel.CREATOR.createFromParcel(source)) } },
            ArrayList<ThirdPartyAppModel>().apply { repeat(source.readInt()) { add(ThirdPartyAppModel.CREATOR.createFromParcel(source)) } },
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * Example: one Bluetooth entry and all other lists empty writes 1, that entry's nine strings,
     * six zero counts, then UpdatedTime. Reading it back always yields ArrayList instances.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Entries are written with no null marker or type tag, so the reader relies on the count
        // alone to know how many entries follow.
        writeInt(Bluetooth!!.size)
        Bluetooth!!.forEach { it.writeToParcel(dest, 0) }
        writeInt(Ultra!!.size)
        Ultra!!.forEach { it.writeToParcel(dest, 0) }
        writeInt(NotificationAlert!!.size)
        NotificationAlert!!.forEach { it.writeToParcel(dest, 0) }
        writeInt(DeviceFlat!!.size)
        DeviceFlat!!.forEach { it.writeToParcel(dest, 0) }
        writeInt(DataSync!!.size)
        DataSync!!.forEach { it.writeToParcel(dest, 0) }
        writeInt(Nightmode!!.size)
        Nightmode!!.forEach { it.writeToParcel(dest, 0) }
        writeInt(ThirdPartyApps!!.size)
        ThirdPartyApps!!.forEach { it.writeToParcel(dest, 0) }
        // UpdatedTime comes last and may be null, which readString returns as null.
        writeString(UpdatedTime)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataModel> = object : Parcelable.Creator<DataModel> {
            override fun createFromParcel(source: Parcel): DataModel = DataModel(source)
            override fun newArray(size: Int): Array<DataModel?> = arrayOfNulls(size)
        }
    }
}
