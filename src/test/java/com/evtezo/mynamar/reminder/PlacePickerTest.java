/*
 * Tests the place picker by opening it with an intent that names a preference key, dragging the
 * map, reading the address label and pressing add. Each test then checks the saved reminder, its
 * preference flag and how the activity ends. The helpers openPicker, dragTo and save come from
 * PlacesTestSupport, and ShadowAddressGeocoder.line decides which address the app's geocoder
 * returns. Two more tests cover the autocomplete search round trip and the loop of denied location
 * permission that sends the user to the app settings.
 */
package com.evtezo.mynamar.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.evtezo.mynamar.R;
import com.evtezo.mynamar.view.placepicker.PlacePickerActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import garteto.AppPermissionUtils;
import garteto.PrefsManager;
import garteto.Reminder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressGeocoder.class)
public class PlacePickerTest extends PlacesTestSupport {

    /**
     * Reads the address label as plain text, which is either the geocoded line or the coordinate
     * fallback.
     */
    private String address(Activity activity) {
        return ((TextView) activity.findViewById(R.id.plaPickerAddress)).getText().toString();
    }

    @Test
    public void homeIsSavedAtTheSpotUnderThePinWithItsAddress() throws Exception {
        // PrefsManager is a singleton, so the key passed to newIntent and the flag read at the end
        // are the same preference.
        PrefsManager prefs = PrefsManager.getInstance();
        PlacePickerActivity picker = openPicker(PlacePickerActivity.class,
                PlacePickerActivity.Companion.newIntent(app, prefs.homeLocationKey));
        // openPicker feeds a fix at 16.8000, 96.1500, so the camera starts there before any drag.
        assertEquals(new LatLng(16.8000, 96.1500), mapOf(picker, R.id.map).getCameraPosition().target);
        // The add button stays hidden until a drag has produced an address, and only then becomes
        // visible.
        assertEquals(View.GONE, picker.findViewById(R.id.plaPickerTxtAddLocation).getVisibility());

        // The address line has to be set before dragTo. dragTo queues a no-op on AsyncTask's
        // serial executor, waits up to 10 s for it and then idles the main looper, so the label is
        // already filled when it returns.
        ShadowAddressGeocoder.line = "12 Pagoda Road, Yangon";
        dragTo(picker, 16.8100, 96.1600);
        assertEquals("12 Pagoda Road, Yangon", address(picker));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.plaPickerTxtAddLocation).getVisibility());
        save(picker);

        // The saved reminder holds the dragged camera target, not the first fix.
        Reminder saved = repository().loadReminders().get(0);
        assertEquals("Home Location", saved.getMessage());
        assertEquals(new LatLng(16.8100, 96.1600), saved.getLatLng());
        // The picker saves every place with a 100 m radius.
        assertEquals(100.0, saved.getRadius(), 0.0);
        assertTrue(prefs.getBoolean(prefs.homeLocationKey, false));
        // After a successful save the activity finishes and returns RESULT_OK to its caller.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void workIsSavedUnderItsOwnLabelAndFlagAndAPlaceWithoutAddressShowsItsCoordinates() throws Exception {
        PrefsManager prefs = PrefsManager.getInstance();
        PlacePickerActivity picker = openPicker(PlacePickerActivity.class,
                PlacePickerActivity.Companion.newIntent(app, prefs.workLocationKey));
        // No address line is set in this test, so the geocoder shadow returns an empty list.
        dragTo(picker, 16.7900, 96.1400);
        // Without an address the label falls back to the coordinates with five decimals, so 16.79,
        // 96.14 reads "16.79000, 96.14000".
        assertEquals("16.79000, 96.14000", address(picker));
        save(picker);

        assertEquals("Work Location", repository().loadReminders().get(0).getMessage());
        assertTrue(prefs.getBoolean(prefs.workLocationKey, false));
        // Saving under the work key sets only the work flag, and the home flag stays false.
        assertTrue(!prefs.getBoolean(prefs.homeLocationKey, false));
    }

    @Test
    public void searchMovesTheMapToTheChosenPlace() throws Exception {
        PlacePickerActivity picker = openPicker(PlacePickerActivity.class,
                PlacePickerActivity.Companion.newIntent(app, PrefsManager.getInstance().homeLocationKey));
        // The search button starts AutocompleteActivity for a result, and the test drives that
        // activity from the same intent.
        picker.findViewById(R.id.plaPickerSearch).performClick();
        ShadowActivity.IntentForResult search = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(AutocompleteActivity.class.getName(), search.intent.getComponent().getClassName());

        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search.intent).setup().get();
        places.searchField.setText("sule");
        // Clicking row 0 after typing "sule" sets the autocomplete activity's result code and
        // intent. These are handed back to the picker unchanged through receiveResult.
        shadowOf(places.resultList).performItemClick(0);
        shadowOf(picker).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // Idling lets the picker move its camera in response to the result before the asserts run.
        idle();
        assertEquals(new LatLng(16.7747, 96.1588), mapOf(picker, R.id.map).getCameraPosition().target);
        // The chosen point is stored in the picker's latLng field as well as shown on the map.
        assertEquals(new LatLng(16.7747, 96.1588), picker.latLng);
    }

    @Test
    public void aBlockedPermissionOpensTheAppSettingsUntilTheFourthRetryThenGivesUp() {
        // Fine location is denied, so the picker asks for it as soon as it opens. An intent with
        // no key is enough for this path.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        PlacePickerActivity picker = openPicker(PlacePickerActivity.class, new Intent(app, PlacePickerActivity.class));
        String[] fine = {android.Manifest.permission.ACCESS_FINE_LOCATION};
        int[] denied = {android.content.pm.PackageManager.PERMISSION_DENIED};
        // On each of the four denials the picker opens the app-details settings page for this
        // package, for example "package:" plus the package name. The cancelled return stands for
        // the user coming back without granting.
        for (int retry = 0; retry < 4; retry++) {
            picker.onRequestPermissionsResult(AppPermissionUtils.REQUEST_CODE, fine, denied);
            Intent settings = shadowOf(picker).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + app.getPackageName(), settings.getDataString());
            shadowOf(picker).receiveResult(settings, Activity.RESULT_CANCELED, null);
        }
        // The fifth denial goes past the retry limit, so the picker shows the permission_denied
        // toast and finishes.
        picker.onRequestPermissionsResult(AppPermissionUtils.REQUEST_CODE, fine, denied);

        assertTrue(picker.isFinishing());
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
