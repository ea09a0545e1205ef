package garteto;

/**
 * A device's metadata as {@link DeviceMetaDataCreator} reads it from a parcel.
 */
public final class DeviceMetaData {
    public final int version;
    public final boolean firstFlag;
    public final long longValue;
    public final boolean secondFlag;

    public DeviceMetaData(int version, boolean firstFlag, long longValue, boolean secondFlag) {
        this.version = version;
        this.firstFlag = firstFlag;
        this.longValue = longValue;
        this.secondFlag = secondFlag;
    }
}
