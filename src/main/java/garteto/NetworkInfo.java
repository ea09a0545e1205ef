package garteto;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

/**
 * The network type and mobile subtype {@link NetworkInfoEncoder} writes.
 */
public final class NetworkInfo {
    /**
     * Both fields start null, and nothing in this class sets them.
     */
    public NetworkConnectionInfo.NetworkType networkType;
    public NetworkConnectionInfo.MobileSubtype mobileSubtype;
}
