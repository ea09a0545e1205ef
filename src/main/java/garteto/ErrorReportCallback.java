/*
 * A Retrofit callback that only writes the result to the log.
 */
package garteto;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The crash report's answer is not used: the outcome is only logged.
 */
public class ErrorReportCallback implements Callback<JsonObject> {
    public final Activity activity;

    public ErrorReportCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Retrofit calls this for any HTTP answer, so error statuses such as 500 are logged here
        // as "sent" with their code.
        Log.i("ErrorReport", "sent: " + response.code());
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Reached only when no HTTP answer arrives, such as on a network failure.
        Log.w("ErrorReport", "not sent", t);
    }
}
