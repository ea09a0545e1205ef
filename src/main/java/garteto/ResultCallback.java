package garteto;

/**
 * Receives one Result2 value for each onResult call.
 */
public interface ResultCallback {
    void onResult(Result2 result);
}
