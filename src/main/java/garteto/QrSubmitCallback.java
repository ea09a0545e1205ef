package garteto;

import android.content.Intent;

import com.evtezo.mynamar.QrCodeActivity;
import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.models.login.DataItem;
import com.evtezo.mynamar.data.models.login.LoginResponse;
import com.evtezo.mynamar.places.QrGenerateActivity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a QR code made on QrGenerateActivity: as on GenerateQrActivity, a code
 * 200 answer's QRId is kept in the saved user and moves on to QrCodeActivity; any other answer
 * stays and says so. Both run on the main thread, whichever thread Retrofit answers on.
 */
public class QrSubmitCallback implements Callback<LoginResponse> {
    public final QrGenerateActivity activity;

    public QrSubmitCallback(QrGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, final Response<LoginResponse> response) {
        // On the main thread runOnUiThread runs the block at once. From any other thread it is
        // posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hidden first so the loading indicator clears on every outcome.
                AppHelper.hideLoading();
                LoginResponse body = response.body();
                DataItem user = AppHelper.getUser();
                // All checks must hold. A 200 answer with empty data, or with no saved user,
                // counts as a failure.
                if (body != null && body.getCode() == 200 && body.getData() != null && !body.getData().isEmpty() && user != null) {
                    // Only the first item's QRId is used.
                    user.setQRId(body.getData().get(0).getQRId());
                    PrefsManager prefs = PrefsManager.getInstance();
                    // The whole user is written again as JSON so the saved details carry the new
                    // QRId.
                    prefs.putString(prefs.userDetailsKey, new Gson().toJson(user));
                    activity.startActivity(new Intent(activity, QrCodeActivity.class));
                    // finish() removes this screen, so Back from QrCodeActivity does not return
                    // here.
                    activity.finish();
                } else {
                    AppHelper.showMessage(activity, activity.getString(R.string.some_thing_wrong), true);
                }
            }
        });
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppHelper.hideLoading();
                AppHelper.showMessage(activity, activity.getString(R.string.some_thing_wrong), true);
            }
        });
    }
}
