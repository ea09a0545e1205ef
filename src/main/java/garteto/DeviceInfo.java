package garteto;

/**
 * The device facts {@link DeviceInfoEncoder} writes; sdkVersion is Integer.MIN_VALUE when unknown.
 */
public final class DeviceInfo {
    /**
     * Integer.MIN_VALUE, not 0, marks an unknown version; the strings start null.
     */
    public int sdkVersion = Integer.MIN_VALUE;
    public String model;
    public String hardware;
    public String device;
    public String product;
    public String osBuild;
    public String manufacturer;
    public String fingerprint;
}
