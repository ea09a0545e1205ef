package garteto;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients for the app's server.
 */
public class ApiClient {

    /**
     * The server address the app talks to: the one setting for it. It is reached over HTTPS, so
     * what the app sends (numbers, error reports) is encrypted on the way.
     */
    public static String serverUrl = "https://203.0.113.10:3002/";

    /**
     * Reads serverUrl on every call, so a changed value applies to clients built after the change.
     */
    public static Retrofit getClient() {
        return getClient(serverUrl);
    }

    /**
     * Each call builds a new client. Callbacks are posted to the main thread, so they may touch
     * views directly.
     */
    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
