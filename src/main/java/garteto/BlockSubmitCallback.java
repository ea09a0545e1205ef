package garteto;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.data.models.CommonResponse;
import com.evtezo.mynamar.view.activities.BlockActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a block or unblock sent from BlockActivity: on its OK the new state is
 * stored, else the user is told and the lists stay as they were. Both run on the main thread,
 * whichever thread Retrofit answers on.
 */
public class BlockSubmitCallback implements Callback<CommonResponse> {
    public final BlockActivity activity;
    public final String deviceId;
    /**
     * isBlock and personalizeType go to updateBlockState unchanged, without any check here.
     */
    public final int isBlock;
    public final String personalizeType;

    public BlockSubmitCallback(BlockActivity activity, String deviceId, int isBlock, String personalizeType) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.isBlock = isBlock;
        this.personalizeType = personalizeType;
    }

    @Override
    public void onResponse(Call<CommonResponse> call, final Response<CommonResponse> response) {
        // response is final so that the runnable can read it on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An HTTP 2xx is not enough on its own: the body must be present and carry code
                // 200.
                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200) {
                    activity.updateBlockState(deviceId, isBlock, personalizeType);
                } else {
                    AppHelper.showMessage(activity, activity.getString(R.string.block_failed), false);
                }
            }
        });
    }

    /**
     * Network and conversion errors land here and get the same message as a refused block.
     */
    @Override
    public void onFailure(Call<CommonResponse> call, Throwable t) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppHelper.showMessage(activity, activity.getString(R.string.block_failed), false);
            }
        });
    }
}
