/*
 * Tests the main reminder map. The map centres on a location fix and draws one marker and one
 * circle per stored reminder. Starting a new reminder passes the camera target on. A permission
 * granted late still draws the map. The delete dialog lists only the places whose preference flags
 * are set, and the delete sheet removes a tapped row. Reminders are stored through the shared
 * repository before the activity is built, so the first draw already includes them.
 */
package com.evtezo.mynamar.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import garteto.AppPermissionUtils;
import garteto.PrefsManager;
import garteto.Reminder;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ReminderMapTest extends ReminderTestSupport {

    /**
     * Stores two reminders with 100 m radius before building MainActivity. Each test that uses
     * this helper therefore starts with exactly two markers.
     */
    private MainActivity openMap() {
        store("home-1", 16.8000, 96.1500, "Home Location");
        store("work-1", 16.8500, 96.2000, "Work Location");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Counts broadcasts sent to GeofenceBroadcastReceiver by matching the component class name.
     * Implicit intents without a component are skipped.
     */
    private int geofenceBroadcasts() {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(GeofenceBroadcastReceiver.class.getName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void mapCentresOnTheFixDrawsEachReminderAndOpensANewOneAtTheCamera() {
        MainActivity activity = openMap();
        // A fix after the map is open moves the camera to that fix at zoom 15.
        fix(16.8100, 96.1600);
        GoogleMap map = mapOf(activity, R.id.map);

        assertEquals(new LatLng(16.8100, 96.1600), map.getCameraPosition().target);
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        assertTrue(map.isMyLocationEnabled());
        assertEquals(2, map.getMarkers().size());
        // The second marker carries the second stored reminder's id as its tag. The matching
        // circle is centred on that reminder with its 100 m radius.
        assertEquals("work-1", map.getMarkers().get(1).getTag());
        assertEquals(new LatLng(16.8500, 96.2000), map.getCircles().get(1).getCenter());
        assertEquals(100.0, map.getCircles().get(1).getRadius(), 0.0);

        activity.findViewById(R.id.newReminder).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewReminderActivity.class.getName(), started.getComponent().getClassName());
        // The new-reminder screen receives the current camera target as EXTRA_LAT_LNG.
        assertEquals(new LatLng(16.8100, 96.1600), started.getParcelableExtra("EXTRA_LAT_LNG"));

        // The reminder is stored before RESULT_OK is returned, to stand for what the new-reminder
        // screen saved. On RESULT_OK the map reloads, so there are three markers and the camera is
        // on the newest reminder.
        store("market-1", 16.7000, 96.1000, "Market");
        shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK, null);
        idle();
        assertEquals(3, map.getMarkers().size());
        assertEquals(new LatLng(16.7000, 96.1000), map.getCameraPosition().target);
    }

    /** First launch: the map is ready before the user grants location, and the grant draws it. */
    @Test
    public void grantingLocationAfterTheMapIsReadyDrawsTheRemindersAndTheLocationButton() {
        store("home-1", 16.8000, 96.1500, "Home Location");
        // Both location permissions are denied while the activity is built. The map can be ready
        // before location is allowed.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoogleMap map = mapOf(activity, R.id.map);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Granting and then reporting the grant through onRequestPermissionsResult turns on the
        // my-location layer. It also draws the stored reminder and shows the current-location
        // button.
        activity.onRequestPermissionsResult(AppPermissionUtils.REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(map.isMyLocationEnabled());
        assertEquals(1, map.getMarkers().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.currentLocation).getVisibility());
    }

    @Test
    public void deleteDialogOffersTheFlaggedPlacesAndRemovesTheConfirmedOneWithItsFence() {
        PrefsManager prefs = PrefsManager.getInstance();
        // Only the home flag is set, so the delete dialog shows the home option and hides the work
        // and quarantine options.
        prefs.saveValue(prefs.homeLocationKey, true);
        MainActivity activity = openMap();
        fix(16.9000, 96.3000);
        GoogleMap map = mapOf(activity, R.id.map);

        activity.findViewById(R.id.deleteLocaion).performClick();
        idle();
        android.app.Dialog choices = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, choices.findViewById(R.id.dialogDeleteHome).getVisibility());
        assertEquals(View.GONE, choices.findViewById(R.id.dialogDeleteWork).getVisibility());
        assertEquals(View.GONE, choices.findViewById(R.id.dialogQuan).getVisibility());
        choices.findViewById(R.id.dialogDeleteHome).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Deleting home leaves only the work reminder, in the repository and as a marker.
        assertEquals(1, repository().loadReminders().size());
        assertEquals("work-1", repository().loadReminders().get(0).getId());
        assertEquals(1, map.getMarkers().size());
        // A fix right at the deleted home spot, 0.0001° from 16.8000, 96.1500, must not raise any
        // new geofence broadcast. This shows the fence was removed along with the reminder.
        int before = geofenceBroadcasts();
        fix(16.8001, 96.1501);
        assertEquals(before, geofenceBroadcasts());
    }

    @Test
    public void deleteSheetRemovesTheTappedReminder() {
        MainActivity activity = openMap();
        // The sheet is built directly. Its row list and delete callback are set before show. Each
        // callback returns Unit.INSTANCE to satisfy the Kotlin function types.
        DeleteLocation sheet = new DeleteLocation();
        sheet.locations = repository().loadReminders();
        sheet.delete = reminder -> {
            repository().removeReminder(reminder, () -> Unit.INSTANCE, error -> Unit.INSTANCE);
            return Unit.INSTANCE;
        };
        sheet.show(activity.getSupportFragmentManager(), "delete");
        idle();

        RecyclerView list = sheet.getDialog().findViewById(R.id.rvLocationList);
        // Measuring and laying out at 480x800 makes the RecyclerView create its row views. Without
        // this, getChildAt would have nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Row 1 is the second loaded reminder, which is the work place stored by openMap.
        View second = list.getChildAt(1);
        assertEquals("Work Location", ((TextView) second.findViewById(R.id.popUpTitleTxt)).getText().toString());
        second.performClick();
        idle();

        assertEquals(1, repository().loadReminders().size());
        Reminder left = repository().loadReminders().get(0);
        assertEquals("Home Location", left.getMessage());
    }
}
