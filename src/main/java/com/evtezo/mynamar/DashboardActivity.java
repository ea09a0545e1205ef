package com.evtezo.mynamar;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evtezo.mynamar.data.SApplication;
import com.evtezo.mynamar.model.appsettings.AppSettingRequestModel;
import com.evtezo.mynamar.model.simdata.SimData;

import garteto.ApiClient;
import garteto.AppSettingsCallback;
import garteto.ContactsApi;
import garteto.PrefsManager;

/**
 * The signed-in user's main screen. On its start it fetches the app settings, which restart the
 * recording service.
 */
public class DashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimData simData = SApplication.getInstance().activityTracker.simData;
        AppSettingRequestModel request = new AppSettingRequestModel();
        request.setMobilenumber(PrefsManager.getInstance().getValue(PrefsManager.getInstance().mobileNumberKey, ""));
        request.setOSType("1");
        request.setSimid(simData.getSimid());
        request.setMsid(simData.getMsid());
        request.setAppId(simData.getAppId());
        ApiClient.getClient().create(ContactsApi.class).getAppSettings(request).enqueue(new AppSettingsCallback(this));
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void startAppForegroundService() {
        ContextCompat.startForegroundService(this, new Intent(this, AppForeGroundService.class));
    }
}
