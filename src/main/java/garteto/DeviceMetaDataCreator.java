/*
 * Parcelable.Creator that rebuilds a DeviceMetaData from a parcel in SafeParcel layout: it checks
 * the object header, reads tagged fields in whatever order they appear, skips unknown tags and
 * checks that reading stopped exactly at the object's end.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceMetaDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These defaults stand for any field the parcel omits, such as false, 0 and 0.
        boolean lockScreenSolved = false;
        boolean challengeAllowed = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        long minAgeOfLockScreen = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of each header; ids 1 to 4 map to version, lock
            // screen solved, minimum lock screen age and challenge allowed.
            switch (65535 & header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    lockScreenSolved = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    minAgeOfLockScreen = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    challengeAllowed = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so parcels with extra fields
                    // still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at the end the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DeviceMetaData(version, lockScreenSolved, minAgeOfLockScreen, challengeAllowed);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceMetaData[size];
    }
}
