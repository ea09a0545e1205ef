/*
 * Tests the saved-places screen. It shows a marker per stored reminder, and the my-location button
 * centres on the latest fix. The delete sheet removes a tapped place and clears its preference
 * flag. The sheet does not come back after the activity is recreated. Without a fix, the screen
 * warns at once and then gives up after 15 s.
 */
package com.evtezo.mynamar.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.showmap.ShowPlacesActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import garteto.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class ShowPlacesTest extends ReminderTestSupport {

    /**
     * Builds the screen through setup and idles, so the posted map and repository work has run.
     */
    private ShowPlacesActivity open() {
        ShowPlacesActivity activity = Robolectric.buildActivity(ShowPlacesActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void theSavedPlacesAreShownAndATappedOneIsDeletedWithItsFlag() {
        store("home-1", 16.8000, 96.1500, "Home Location");
        store("work-1", 16.7800, 96.1300, "Work Location");
        PrefsManager prefs = PrefsManager.getInstance();
        // Both flags are set so the test can show that deleting work clears only its own flag.
        prefs.saveValue(prefs.homeLocationKey, true);
        prefs.saveValue(prefs.workLocationKey, true);
        ShowPlacesActivity activity = open();
        GoogleMap map = mapOf(activity, R.id.map);
        assertEquals(2, map.getMarkers().size());
        // With no fix yet, the camera opens on the first stored reminder.
        assertEquals(new LatLng(16.8000, 96.1500), map.getCameraPosition().target);

        // The fix comes before the click, so the my-location button finds it and centres the
        // camera there without waiting.
        fix(16.7000, 96.1000);
        activity.findViewById(R.id.showPlacesMyLocation).performClick();
        assertEquals(new LatLng(16.7000, 96.1000), map.getCameraPosition().target);

        activity.findViewById(R.id.showPlacesDelete).performClick();
        idle();
        // The delete sheet is added with its class name as the fragment tag.
        DeleteLocation sheet = (DeleteLocation) activity.getSupportFragmentManager()
                .findFragmentByTag(DeleteLocation.class.getName());
        RecyclerView list = sheet.getDialog().findViewById(R.id.rvLocationList);
        // The row for position 1 is created and bound directly through the adapter, with no layout
        // pass. Position 1 is the work reminder.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        View work = row.itemView;
        assertEquals("Work Location", ((TextView) work.findViewById(R.id.popUpTitleTxt)).getText().toString());
        work.performClick();
        idle();

        assertEquals(1, repository().loadReminders().size());
        assertEquals("home-1", repository().loadReminders().get(0).getId());
        assertEquals(1, map.getMarkers().size());
        // Deleting the work place clears workLocationKey, keeps homeLocationKey, removes the
        // marker and dismisses the sheet.
        assertFalse(prefs.getBoolean(prefs.workLocationKey, false));
        assertTrue(prefs.getBoolean(prefs.homeLocationKey, false));
        assertFalse(sheet.isAdded());
    }

    /** The system recreates the screen, say on rotation, while the delete sheet is up. */
    @Test
    public void aRecreatedScreenClosesTheDeleteSheet() {
        store("home-1", 16.8000, 96.1500, "Home Location");
        ActivityController<ShowPlacesActivity> screen = Robolectric.buildActivity(ShowPlacesActivity.class).setup();
        screen.get().findViewById(R.id.showPlacesDelete).performClick();
        idle();

        // After recreate, the new activity's fragment manager holds no delete sheet under its tag.
        screen.recreate();
        idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(DeleteLocation.class.getName()));
    }

    @Test
    public void myLocationWithoutAFixSaysItCouldNotFetchItAndAfter15SecondsGivesUpAndStopsTheUpdates() {
        ShowPlacesActivity activity = open();
        // Pressing my location with no fix shows could_not_fetch straight away and keeps the
        // screen open.
        activity.findViewById(R.id.showPlacesMyLocation).performClick();

        assertEquals(app.getString(R.string.could_not_fetch), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // idleFor moves the looper's clock ahead by 15 s and runs the delayed give-up. That step
        // finishes the activity and unregisters every location listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }
}
