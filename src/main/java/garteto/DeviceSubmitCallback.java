package garteto;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;
import com.evtezo.mynamar.data.models.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to an ignore sent from the report: on its OK the device's row is marked
 * with the new state, else the list is read again so the box shows the stored state.
 */
public class DeviceSubmitCallback implements Callback<CommonResponse> {
    public final ReportFragment fragment;
    public final String deviceId;
    public final String isIgnore;

    public DeviceSubmitCallback(ReportFragment fragment, String deviceId, String isIgnore) {
        this.fragment = fragment;
        this.deviceId = deviceId;
        this.isIgnore = isIgnore;
    }

    @Override
    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        // The progress is hidden first, whatever the outcome.
        AppHelper.hideProgress();
        // All three checks must hold: a non-2xx status, a missing body or a body code other than
        // 200 each lead to reloading the list.
        if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200) {
            // isIgnore must hold a decimal integer; parseInt throws NumberFormatException
            // otherwise.
            fragment.updateIgnoreState(deviceId, String.valueOf(fragment.personalizeType), Integer.parseInt(isIgnore));
        } else {
            fragment.loadDevices("all");
        }
    }

    @Override
    public void onFailure(Call<CommonResponse> call, Throwable t) {
        AppHelper.hideProgress();
        fragment.loadDevices("all");
    }
}
