package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;

public final class DeviceMetaDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean firstFlag = false;
        boolean secondFlag = false;
        int end = AppHelper.validateObjectHeader(parcel);
        int version = 0;
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    version = AppHelper.readInt(parcel, header);
                    break;
                case 2:
                    firstFlag = AppHelper.readBoolean(parcel, header);
                    break;
                case 3:
                    longValue = AppHelper.readLong(parcel, header);
                    break;
                case 4:
                    secondFlag = AppHelper.readBoolean(parcel, header);
                    break;
                default:
                    AppHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        AppHelper.ensureAtEnd(parcel, end);
        return new DeviceMetaData(version, firstFlag, longValue, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DeviceMetaData[i];
    }
}
