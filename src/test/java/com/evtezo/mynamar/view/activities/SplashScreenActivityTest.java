/*
 * Robolectric tests cover the splash screen and the relaunch after a crash. nextScreen moves the
 * main clock 1.5 seconds and returns the class of the activity started next, which depends on the
 * IS_USER_LOGGED_IN flag. crash points ApiClient at a BackendServer and calls the default
 * uncaught-exception handler under a SecurityManager that turns System.exit into an exception. It
 * then returns the relaunch intent. assertReported polls the server until the crash report has
 * arrived and checks its fields.
 */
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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import garteto.ApiClient;
import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends AppTestCase {

    private static String nextScreen(SplashScreenActivity activity) {
        // The next activity is only started once this much main-looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheVersionThenOpensLogin() {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("V 7.0", ((TextView) activity.findViewById(R.id.appversiontext)).getText().toString());
        assertEquals("Build (7)", ((TextView) activity.findViewById(R.id.appversion)).getText().toString());
        // With no language stored, the splash saves "my".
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

    /** An uncaught exception relaunches the app: the screen it opens, given the crash. */
    private static Intent crash(BackendServer server) {
        // Sends the crash report to this test's server.
        ApiClient.serverUrl = server.start();
        PrefsManager.getInstance().saveValue("MOBILE_NUMBER", "00959123456");
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws so that the handler's exit does not stop the test JVM. The empty
        // checkPermission lets every other check pass, including restoring the previous manager.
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
            // Calls the handler directly on the current thread with a made-up exception instead of
            // really crashing.
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException expected) {
            // The handler tries to exit with status 10.
            assertEquals("exit 10", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The relaunch is recorded on the application, not on any activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertReported(BackendServer server) throws Exception {
        List<JsonObject> reports = server.received("/OKDollar/ErrorCatch");
        // The report arrives after setup returns, so this polls up to 100 times at 50 ms, about
        // five seconds.
        for (int i = 0; i < 100 && reports.isEmpty(); i++) {
            Thread.sleep(50);
            reports = server.received("/OKDollar/ErrorCatch");
        }
        // Stopping before the asserts means the server is shut down even when one of them fails.
        server.stop();
        assertEquals(1, reports.size());
        // The report text holds the exception's class name and message.
        assertTrue(reports.get(0).get("ErrorData").getAsString().contains("IllegalStateException: boom"));
        assertEquals("00959123456", reports.get(0).get("MobileModel").getAsString());
    }

    /** An uncaught exception relaunches the splash, which posts the report to the server. */
    @Test
    public void aCrashIsReportedOnTheNextStart() throws Exception {
        BackendServer server = new BackendServer();
        Intent relaunch = crash(server);
        // A user who is not signed in is relaunched on the splash screen.
        assertEquals(SplashScreenActivity.class.getName(), relaunch.getComponent().getClassName());

        Robolectric.buildActivity(SplashScreenActivity.class, relaunch).setup();
        assertReported(server);
    }

    /** A signed-in user is relaunched on the dashboard, which posts the report the same way. */
    @Test
    public void aSignedInUsersCrashIsReportedFromTheDashboard() throws Exception {
        PrefsManager.getInstance().saveValue("IS_USER_LOGGED_IN", true);
        BackendServer server = new BackendServer();
        Intent relaunch = crash(server);
        assertEquals(DashboardActivity.class.getName(), relaunch.getComponent().getClassName());

        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, relaunch).setup();
        assertReported(server);
        // Takes the dashboard through pause, stop and destroy once the report has been checked.
        dashboard.pause().stop().destroy();
    }
}
