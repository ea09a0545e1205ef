package com.evtezo.mynamar;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;
import com.evtezo.mynamar.data.SApplication;
import com.evtezo.mynamar.model.appsettings.AppSettingRequestModel;
import com.evtezo.mynamar.model.simdata.SimData;
import com.evtezo.mynamar.navigation.BottomBarHolderActivity;
import com.evtezo.mynamar.view.activities.SplashScreenActivity;
import com.evtezo.mynamar.view.fragments.HomeFragment;
import com.evtezo.mynamar.view.fragments.MoreFragment;
import com.evtezo.mynamar.view.fragments.NewsFragment;

import garteto.ApiClient;
import garteto.AppSettingsCallback;
import garteto.ContactsApi;
import garteto.MoreFragmentListener;
import garteto.PrefsManager;
import garteto.TabBar;
import garteto.TabItem;

/**
 * The signed-in user's main screen: the bottom tabs Home, Report, news and More, Home shown
 * first. On its start it fetches the app settings, which restart the recording service, and
 * reports a crash it was restarted after, as the splash does.
 */
public class DashboardActivity extends BottomBarHolderActivity implements HomeFragment.OnFragmentInteractionListener, MoreFragmentListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabItems.add(new TabItem(getString(R.string.tab_home), null, new HomeFragment()));
        tabItems.add(new TabItem(getString(R.string.tab_report), null, new ReportFragment()));
        tabItems.add(new TabItem(getString(R.string.tab_news), null, new NewsFragment()));
        tabItems.add(new TabItem(getString(R.string.tab_more), null, new MoreFragment()));
        ((TabBar) findViewById(R.id.tabBar)).setTabs(tabItems, this);
        if (savedInstanceState == null) {
            onTabSelected(0);
        }
        SimData simData = SApplication.getInstance().activityTracker.simData;
        AppSettingRequestModel request = new AppSettingRequestModel();
        request.setMobilenumber(PrefsManager.getInstance().getValue(PrefsManager.getInstance().mobileNumberKey, ""));
        request.setOSType("1");
        request.setSimid(simData.getSimid());
        request.setMsid(simData.getMsid());
        request.setAppId(simData.getAppId());
        ApiClient.getClient().create(ContactsApi.class).getAppSettings(request).enqueue(new AppSettingsCallback(this));
        SplashScreenActivity.sendErrorReport(this);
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
