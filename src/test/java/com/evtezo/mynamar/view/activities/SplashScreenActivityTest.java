package com.evtezo.mynamar.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evtezo.mynamar.DashboardActivity;
import com.evtezo.mynamar.R;
import com.google.gson.JsonObject;

import com.evtezo.mynamar.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import garteto.ApiClient;
import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends AppTestCase {

    private static String nextScreen(SplashScreenActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheVersionThenOpensLogin() {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("V 7.0", ((TextView) activity.findViewById(R.id.appversiontext)).getText().toString());
        assertEquals("Build (7)", ((TextView) activity.findViewById(R.id.appversion)).getText().toString());
        assertEquals("my", PrefsManager.getInstance().getString("LANG", ""));
        assertEquals(LoginActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSignedInUserGoesToTheDashboard() {
        PrefsManager.getInstance().saveValue("IS_USER_LOGGED_IN", true);
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(DashboardActivity.class.getName(), nextScreen(activity));
    }

    /** An uncaught exception relaunches the splash, which posts the report to the server. */
    @Test
    public void aCrashIsReportedOnTheNextStart() throws Exception {
        BackendServer server = new BackendServer();
        ApiClient.serverUrl = server.start();
        PrefsManager.getInstance().saveValue("MOBILE_NUMBER", "00959123456");
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException expected) {
            assertEquals("exit 10", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), relaunch.getComponent().getClassName());

        Robolectric.buildActivity(SplashScreenActivity.class, relaunch).setup();
        List<JsonObject> reports = server.received("/OKDollar/ErrorCatch");
        for (int i = 0; i < 100 && reports.isEmpty(); i++) {
            Thread.sleep(50);
            reports = server.received("/OKDollar/ErrorCatch");
        }
        server.stop();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).get("ErrorData").getAsString().contains("IllegalStateException: boom"));
        assertEquals("00959123456", reports.get(0).get("MobileModel").getAsString());
    }
}
