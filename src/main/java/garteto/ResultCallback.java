package garteto;

import com.google.zxing.ResultPoint;

/**
 * Receives one ResultPoint value for each onResult call.
 */
public interface ResultCallback {
    void onResult(ResultPoint result);
}
