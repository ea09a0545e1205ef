package garteto;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.models.CommonResponse;
import com.evtezo.mynamar.view.activities.ScanActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a scanned QR code: its message is shown in ScanActivity's result
 * dialog, or the generic error when there is no answer. Both run on the main thread, whichever
 * thread Retrofit answers on.
 */
public class ScanQrCallback implements Callback<CommonResponse> {
    public final ScanActivity activity;

    public ScanQrCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CommonResponse> call, final Response<CommonResponse> response) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loader is hidden on every outcome, before the dialog shows.
                AppHelper.hideLoading();
                CommonResponse body = response.body();
                // Retrofit gives a null body for an error status, so that shows the generic text,
                // like a missing message.
                ScanActivity.showResult(activity, body != null && body.getMessage() != null
                        ? body.getMessage() : activity.getString(R.string.some_thing_wrong));
            }
        });
    }

    @Override
    public void onFailure(Call<CommonResponse> call, Throwable t) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppHelper.hideLoading();
                // A network or parse failure shows the same generic text.
                ScanActivity.showResult(activity, activity.getString(R.string.some_thing_wrong));
            }
        });
    }
}
