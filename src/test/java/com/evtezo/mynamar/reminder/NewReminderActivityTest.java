/*
 * Tests the step-by-step screen that creates a location reminder. It is opened with a place and a
 * zoom level, and each press of next moves from placing the map to choosing a radius to typing a
 * message. The last press saves the reminder and registers a geofence. The tests check what is
 * saved, that the geofence fires on a nearby fix, that an empty message or disabled location
 * providers stop the save, and that quick mode saves home at the user's current fix.
 */
package com.evtezo.mynamar.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.evtezo.mynamar.R;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import garteto.PrefsManager;
import garteto.Reminder;

@RunWith(RobolectricTestRunner.class)
public class NewReminderActivityTest extends ReminderTestSupport {

    private NewReminderActivity openAt(LatLng place) {
        // The intent carries the starting place and a zoom of 15. The radius step returns the map
        // to that zoom even after the test has zoomed to 17.
        Intent intent = NewReminderActivity.Companion.newIntent(app, place, 15f);
        NewReminderActivity activity = Robolectric.buildActivity(NewReminderActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Presses the shared next button and idles so the step change has run before the asserts.
     */
    private void next(NewReminderActivity activity) {
        activity.findViewById(R.id.next).performClick();
        idle();
    }

    @Test
    public void placeRadiusAndMessageAreSavedWithAGeofenceThatFires() {
        NewReminderActivity activity = openAt(new LatLng(16.8000, 96.1500));
        GoogleMap map = mapOf(activity, R.id.map);
        assertEquals(new LatLng(16.8000, 96.1500), map.getCameraPosition().target);
        // Moving the camera chooses the reminder's place: the saved point is the camera target at
        // the time next is pressed, not the place the screen opened at.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(16.8200, 96.1700), 17f));

        next(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.radiusBar).getVisibility());
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        ((SeekBar) activity.findViewById(R.id.radiusBar)).setProgress(2);
        assertEquals(300.0, map.getCircles().get(0).getRadius(), 0.0);
        next(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message).getVisibility());
        ((EditText) activity.findViewById(R.id.message)).setText("Market");
        next(activity);

        // The screen finishes with RESULT_OK, and one reminder is stored at the moved camera
        // target with 300 m and the typed message.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Reminder saved = repository().loadReminders().get(0);
        assertEquals(new LatLng(16.8200, 96.1700), saved.getLatLng());
        assertEquals(300.0, saved.getRadius(), 0.0);
        assertEquals("Market", saved.getMessage());

        // A fix right beside the saved point must make the last broadcast a geofence enter event
        // whose triggering geofence id is the reminder's id.
        fix(16.8201, 96.1701);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        GeofencingEvent event = GeofencingEvent.fromIntent(broadcasts.get(broadcasts.size() - 1));
        assertNotNull(event);
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, event.getGeofenceTransition());
        assertEquals(saved.getId(), event.getTriggeringGeofences().get(0).getRequestId());
    }

    @Test
    public void anEmptyMessageIsRefused() {
        NewReminderActivity activity = openAt(new LatLng(16.8000, 96.1500));
        // Three presses with an empty message: the last one sets an error on the field, keeps the
        // activity open and saves nothing.
        next(activity);
        next(activity);
        next(activity);

        assertNotNull(((EditText) activity.findViewById(R.id.message)).getError());
        assertFalse(activity.isFinishing());
        assertTrue(repository().loadReminders().isEmpty());
    }

    @Test
    public void withLocationOffTheGeofenceErrorIsShownAndNothingIsSaved() {
        // With both the GPS and network providers off, saving fails with the
        // geofence-not-available snackbar, and no reminder is stored.
        shadowOf(locationManager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        NewReminderActivity activity = openAt(new LatLng(16.8000, 96.1500));
        next(activity);
        next(activity);
        ((EditText) activity.findViewById(R.id.message)).setText("Market");
        next(activity);

        android.widget.TextView shown = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.getString(R.string.geofence_not_available), shown.getText().toString());
        assertFalse(activity.isFinishing());
        assertTrue(repository().loadReminders().isEmpty());
    }

    @Test
    public void quickModeSavesHomeAtTheUsersFixAndSetsItsFlag() {
        // Opened with no place in its intent, the screen centres the map on the user's fix once
        // that fix arrives.
        NewReminderActivity activity = Robolectric.buildActivity(NewReminderActivity.class).setup().get();
        idle();
        fix(16.8000, 96.1500);
        GoogleMap map = mapOf(activity, R.id.map);
        assertEquals(new LatLng(16.8000, 96.1500), map.getCameraPosition().target);

        // The quick home button saves a Home Location reminder at the fix with a 100 m radius,
        // smaller than the 200 m used when home is learned from night alarms. It also sets
        // homeLocationKey and closes the screen.
        activity.findViewById(R.id.quickHome).performClick();
        idle();

        Reminder saved = repository().loadReminders().get(0);
        assertEquals("Home Location", saved.getMessage());
        assertEquals(new LatLng(16.8000, 96.1500), saved.getLatLng());
        assertEquals(100.0, saved.getRadius(), 0.0);
        PrefsManager prefs = PrefsManager.getInstance();
        assertTrue(prefs.getBoolean(prefs.homeLocationKey, false));
        assertTrue(activity.isFinishing());
    }
}
