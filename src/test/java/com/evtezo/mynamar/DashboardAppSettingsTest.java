/*
 * Starts DashboardActivity against the local BackendServer and checks what it does with the
 * server's app settings. The request must carry the stored mobile number, and the answer must be
 * saved in preferences. The recording service must start, and an APK download is queued only when
 * the server lists a different version. Each test waits for the IS_APP_SETTING flag before looking
 * at Robolectric's shadows of the application and the DownloadManager.
 */
package com.evtezo.mynamar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import garteto.ApiClient;
import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class DashboardAppSettingsTest extends ServerTestCase {

    /**
     * A field initialiser runs for each test instance, after Robolectric has made that test's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The settings request reads this number; the first test checks it is sent as
        // Mobilenumber.
        PrefsManager.getInstance().saveValue("MOBILE_NUMBER", "00959123456");
    }

    private ActivityController<DashboardActivity> controller;

    /** Home's refresh timer would go on posting into the next tests: the dashboard is closed. */
    @After
    public void closeDashboard() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the dashboard and waits for the settings' answer to be handled. */
    private void startDashboard() throws InterruptedException {
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        // The answer comes back on another thread, so the loop polls up to 100 times at 50 ms,
        // about five seconds, idling the main looper each time so posted callbacks can run and set
        // the flag. If the flag never appears, the loop simply ends and the assertions below fail.
        for (int i = 0; i < 100 && !PrefsManager.getInstance().getBoolean("IS_APP_SETTING", false); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSettingsAreSavedAndTheRecordingServiceStarts() throws Exception {
        startDashboard();
        JsonObject request = server.received("/Category/GetAppSettings").get(0);
        assertEquals("00959123456", request.get("Mobilenumber").getAsString());
        assertTrue(PrefsManager.getInstance().getString("APP_SETTINGS_DATA", "").contains("\"BlootoothOfftime\":\"30000\""));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppForeGroundService.class.getName(), service.getComponent().getClassName());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // With the settings as the server sends them by default, no download is requested.
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void settingsWithoutTheAppListStillStartTheRecording() throws Exception {
        // A JSON null in place of the app list must still let the dashboard start the recording
        // service.
        server.appSettings.add("ThirdPartyApps", JsonNull.INSTANCE);
        startDashboard();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppForeGroundService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void anotherVersionOnTheServerIsDownloaded() throws Exception {
        JsonObject app = server.appSettings.getAsJsonArray("ThirdPartyApps").get(0).getAsJsonObject();
        // Raising the listed version to 8 and pointing its URL at the local server makes the
        // dashboard queue exactly one download and store the APK's file name under FOURCE_UPDATE.
        app.addProperty("VersionNumber", "8");
        app.addProperty("AWSURL", ApiClient.serverUrl + "SocialDistance_8.apk");
        startDashboard();
        assertEquals("SocialDistance_8.apk", PrefsManager.getInstance().getString("FOURCE_UPDATE", ""));
        // this.app is needed here because the local variable app hides the field.
        DownloadManager downloads = (DownloadManager) this.app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }
}
