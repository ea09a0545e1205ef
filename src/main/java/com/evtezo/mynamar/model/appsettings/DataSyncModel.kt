/*
 * Carries a list of SyncTimeModel entries plus two string values through an Android Parcel.
 * writeToParcel writes the list size, each entry's own fields, then CountData and StepSeconds, and
 * the Parcel constructor reads them back in exactly that order, so both sides must change
 * together.
 */
package com.evtezo.mynamar.model.appsettings

import android.os.Parcel
import android.os.Parcelable

class DataSyncModel(var SyncTime: List<SyncTimeModel> = emptyList(),
                    var CountData: String = "",
                    var StepSeconds: String = "") : Parcelable {

    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { SyncTimeModel.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Item count followed by each item, without per-item null markers
        parcel.writeInt(SyncTime.size)
        for (model in SyncTime) {
            model.writeToParcel(parcel, 0)
        }
        parcel.writeString(CountData)
        parcel.writeString(StepSeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataSyncModel> {
        override fun createFromParcel(parcel: Parcel): DataSyncModel {
            return DataSyncModel(parcel)
        }

        override fun newArray(size: Int): Array<DataSyncModel?> {
            return arrayOfNulls(size)
        }
    }
}
