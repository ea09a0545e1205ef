package garteto;

/**
 * Download policy flags. A download that was allowed to come only from the local cache
 * (OFFLINE) may be tried again over the network.
 */
public final class DownloadPolicy {
    public static final int OFFLINE = 1 << 2;

    public static boolean isRetryable(int policy) {
        return (policy & OFFLINE) != 0;
    }
}
