/*
 * Checks under Robolectric that starting the application builds the objects the rest of the app
 * reaches through it, and that an ActivityTracker reads the saved login data back from
 * preferences. Each test gets a new SApplication, and AppTestCase drops the PrefsManager singleton
 * afterwards, so the value saved in the second test does not leak into other tests.
 */
package com.evtezo.mynamar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evtezo.mynamar.data.SApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garteto.ActivityTracker;
import garteto.PrefsManager;
import garteto.CrashRestartHandler;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestCase {

    @Test
    public void applicationBuildsWhatTheAppNeeds() {
        SApplication app = (SApplication) RuntimeEnvironment.getApplication();
        // getInstance must hand back the very object Robolectric created, not a second copy.
        assertSame(app, SApplication.getInstance());
        assertNotNull(app.reminderRepository);
        assertNotNull(app.activityTracker);
        assertNotNull(app.locationLearner.getFusedClient());
        // The application installs its crash handler as the process-wide default, so an uncaught
        // exception on any later thread goes through it.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashRestartHandler);
    }

    @Test
    public void trackerReadsTheSavedLoginData() {
        // The JSON is saved before the tracker is built, because the test expects simData to hold
        // these values straight after construction.
        PrefsManager.getInstance().saveValue("LOGIN_DATA", "{\"MobileNumber\":\"00959123456\",\"simid\":\"abc\"}");
        ActivityTracker tracker = new ActivityTracker();
        assertEquals("00959123456", tracker.simData.getMobileNumber());
        assertEquals("abc", tracker.simData.getSimid());
    }
}
