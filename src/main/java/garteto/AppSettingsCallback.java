/*
 * Retrofit callback for the app-settings request, run against a DashboardActivity. A successful
 * reply with code 200 and all five setting lists non-empty is stored in preferences and on the
 * application's activity tracker, and then the foreground service is restarted. Separately, the
 * third-party app list is stored, and the first active entry for the app's own package whose
 * version differs from "7" is recorded as a forced update; its APK is downloaded unless already on
 * disk. A failed request skips all storage and only restarts the foreground service.
 */
package garteto;

import android.content.Intent;
import android.os.Environment;

import com.evtezo.mynamar.AppForeGroundService;
import com.evtezo.mynamar.DashboardActivity;
import com.evtezo.mynamar.data.SApplication;
import com.evtezo.mynamar.model.appsettings.AppSettingResponceModel;
import com.evtezo.mynamar.model.appsettings.ThirdPartyAppModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppSettingsCallback implements Callback<AppSettingResponceModel> {
    public final DashboardActivity activity;

    public AppSettingsCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AppSettingResponceModel> call, Response<AppSettingResponceModel> response) {
        // A non-success HTTP status, an empty body or any code other than 200 ends the callback
        // silently, with no storage and no service restart.
        if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200) {
            // Settings are applied only when the bluetooth, ultra, notification alert, device flat
            // and night mode lists each have at least one element; one empty list skips the whole
            // block.
            if (response.body().getData().getBluetooth().size() > 0 && response.body().getData().getUltra().size() > 0 && response.body().getData().getNotificationAlert().size() > 0 && response.body().getData().getDeviceFlat().size() > 0 && response.body().getData().getNightmode().size() > 0) {
                PrefsManager.getInstance().saveValue("IS_APP_SETTING", true);
                PrefsManager.getInstance().saveValue("APP_SETTINGS_DATA", new Gson().toJson(response.body().getData()));
                SApplication.getInstance().activityTracker.appSettings = response.body().getData();
                // The current AppState is released only while a service instance exists, before
                // the service is rebuilt.
                if (AppForeGroundService.getInstance() != null) AppState.current.release();
                Intent appForeGroundService = new Intent(activity.getBaseContext(), AppForeGroundService.class);
                // A running service is stopped before startAppForegroundService is called, so it
                // is restarted rather than left running as it was.
                if (DashboardActivity.isServiceRunning(activity, AppForeGroundService.class)) {
                    activity.stopService(appForeGroundService);
                }
                activity.startAppForegroundService();
            }
            // This check does not depend on the settings-list check above, so the app list is
            // saved even when settings were skipped.
            if (response.body().getData().getThirdPartyApps() != null && response.body().getData().getThirdPartyApps().size() > 0) {
                Gson gson = new Gson();
                List<ThirdPartyAppModel> thirdPartyAppModelArrayList = response.body().getData().getThirdPartyApps();
                if (thirdPartyAppModelArrayList != null) {
                    String json = gson.toJson(thirdPartyAppModelArrayList);
                    PrefsManager.getInstance().saveValue("THIRD_PARTY_APP_LIST", json);
                    for (int i = 0; i < thirdPartyAppModelArrayList.size(); i++) {
                        new StringBuilder("").append(thirdPartyAppModelArrayList.get(i).getAppName()).toString();
                        // Matches only the app's own package, only when active, and only when its
                        // version string is not "7"; an entry with version "8" matches, one with
                        // "7" does not.
                        if (thirdPartyAppModelArrayList.get(i).getPackageName().equals("com.evtezo.mynamar") && thirdPartyAppModelArrayList.get(i).getIsActive() && !String.valueOf(7).equals(thirdPartyAppModelArrayList.get(i).getVersionNumber())) {
                            String forceUpdateName = thirdPartyAppModelArrayList.get(i).getAppName() + "_" + thirdPartyAppModelArrayList.get(i).getVersionNumber() + ".apk";
                            PrefsManager.getInstance().saveValue("FOURCE_UPDATE", forceUpdateName);
                            PrefsManager.getInstance().saveValue("FOURCE_BUILD_VERSION", thirdPartyAppModelArrayList.get(i).getVersionNumber());
                            // Reads back the name just saved, so updateName equals
                            // forceUpdateName.
                            String updateName = (String) AppUtils.readPreference(PrefsManager.getInstance(), "FOURCE_UPDATE", "");
                            // For app name "App" and version "8" the path is the public Downloads
                            // folder, then "Covid19/App_8.apk".
                            String currentFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "Covid19/".concat(updateName);
                            File file = new File(currentFilePath);
                            // An existing file at that path skips the download, so a repeat
                            // response does not fetch the same APK again.
                            if (!file.exists()) {
                                AppForeGroundService.downloadApk(thirdPartyAppModelArrayList.get(i).getAWSURL(), thirdPartyAppModelArrayList.get(i).getAppName(), thirdPartyAppModelArrayList.get(i).getVersionNumber());
                            }
                            // Stops after the first matching entry, so later entries for the same
                            // package are ignored.
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AppSettingResponceModel> call, Throwable t) {
        // Mirrors the restart steps of the success path but saves nothing, so a failed request
        // still restarts the service.
        if (AppForeGroundService.getInstance() != null) AppState.current.release();
        Intent appForeGroundService = new Intent(activity.getBaseContext(), AppForeGroundService.class);
        if (DashboardActivity.isServiceRunning(activity, AppForeGroundService.class)) {
            activity.stopService(appForeGroundService);
        }
        activity.startAppForegroundService();
    }
}
