/*
 * Holds a device's metadata as four final values set once in the constructor: a version, the
 * lock-screen state and minimum age, and whether a challenge is allowed.
 */
package garteto;

/**
 * A device's metadata as {@link DeviceMetaDataCreator} reads it from a parcel.
 */
public final class DeviceMetaData {
    public final int version;
    public final boolean lockScreenSolved;
    public final long minAgeOfLockScreen;
    public final boolean challengeAllowed;

    public DeviceMetaData(int version, boolean lockScreenSolved, long minAgeOfLockScreen, boolean challengeAllowed) {
        this.version = version;
        this.lockScreenSolved = lockScreenSolved;
        this.minAgeOfLockScreen = minAgeOfLockScreen;
        this.challengeAllowed = challengeAllowed;
    }
}
