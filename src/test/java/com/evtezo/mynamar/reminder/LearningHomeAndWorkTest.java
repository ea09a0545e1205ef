/*
 * Tests learning the home location from night alarms. alarm() finds the scheduled home and work
 * alarms by the EXTRA_IS_HOME extra in their intents, night() fires the home alarm and feeds a
 * fix, and ShadowAddressGeocoder returns whatever address line a test sets. Three nights in a row
 * at one address must store a Home Location reminder and remove the home alarm. A different
 * address in between restarts the count, and a denied location permission leaves the alarm in
 * place.
 */
package com.evtezo.mynamar.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import garteto.PrefsManager;
import garteto.Reminder;
import garteto.SyncScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressGeocoder.class)
public class LearningHomeAndWorkTest extends ReminderTestSupport {

    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /**
     * Returns the first scheduled alarm whose EXTRA_IS_HOME equals home, or null if none does. The
     * default passed is !home, so an alarm without the extra matches neither query.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(boolean home) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getBooleanExtra(SyncScheduler.EXTRA_IS_HOME, !home) == home) return alarm;
        }
        return null;
    }

    /**
     * The alarm goes off and the fix it asks for comes in.
     */
    private void night(double latitude, double longitude) {
        // Fires the home alarm and idles so the work it starts has run before fix delivers the
        // position.
        alarms().fireAlarm(alarm(true));
        idle();
        fix(latitude, longitude);
    }

    @Test
    public void theStartSetsBothAlarmsAndAFixSeenThreeTimesAtOneAddressBecomesHome() {
        // The work alarm is already scheduled at the start, before any alarm has fired.
        assertNotNull(alarm(false));
        ShadowAddressGeocoder.line = "5 Inya Road, Yangon";
        night(16.8300, 96.1500);
        night(16.8301, 96.1501);
        // Two matching nights are not enough. The third, at the same address, stores the reminder
        // at that last fix with a 200 m radius, sets homeLocationKey and removes the home alarm.
        assertTrue(repository().loadReminders().isEmpty());
        night(16.8302, 96.1502);

        Reminder home = repository().loadReminders().get(0);
        assertEquals("Home Location", home.getMessage());
        assertEquals(new LatLng(16.8302, 96.1502), home.getLatLng());
        assertEquals(200.0, home.getRadius(), 0.0);
        PrefsManager prefs = PrefsManager.getInstance();
        assertTrue(prefs.getBoolean(prefs.homeLocationKey, false));
        assertNull(alarm(true));
    }

    @Test
    public void anotherAddressStartsTheCountAgain() {
        ShadowAddressGeocoder.line = "5 Inya Road, Yangon";
        // Two nights at the first address, then one at another address, restart the count. The two
        // following nights at the first address reach only two, so nothing is saved and the home
        // alarm stays.
        night(16.8300, 96.1500);
        night(16.8300, 96.1500);
        ShadowAddressGeocoder.line = "9 Sule Road, Yangon";
        night(16.7800, 96.1600);
        ShadowAddressGeocoder.line = "5 Inya Road, Yangon";
        night(16.8300, 96.1500);
        night(16.8300, 96.1500);

        assertTrue(repository().loadReminders().isEmpty());
        assertNotNull(alarm(true));
    }

    @Test
    public void withoutLocationTheAlarmWaitsForTheNextNight() {
        // With fine location denied, firing the alarm stores nothing, and the home alarm stays set
        // for the next night.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        alarms().fireAlarm(alarm(true));
        idle();

        assertNotNull(alarm(true));
        assertTrue(repository().loadReminders().isEmpty());
    }
}
