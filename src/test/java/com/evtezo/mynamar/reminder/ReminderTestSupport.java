/*
 * Shared base for the reminder tests. Before each test, fine and coarse location are granted and
 * the GPS provider is turned on. fix sends a location through the shadow LocationManager, and
 * store adds reminders through the application's repository. Each helper idles the main looper, so
 * work posted by the app is done by the time the test asserts.
 */
package com.evtezo.mynamar.reminder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.data.SApplication;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import garteto.LocationRepository;
import garteto.Reminder;
import kotlin.Unit;

/**
 * What the reminder tests share: location granted and on, fixes fed through LocationManager,
 * and reminders stored through the app's own repository.
 */
abstract class ReminderTestSupport extends AppTestCase {

    Application app;
    LocationManager locationManager;

    @Before
    public void locationOn() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Returns the repository owned by SApplication, which is the same one the activities under
     * test use.
     */
    LocationRepository repository() {
        return ((SApplication) app).getReminderRepository();
    }

    /**
     * Builds a GPS location with 5 m accuracy, the current wall-clock time and the current
     * elapsed-realtime stamp, and feeds it to the registered listeners. Idling then runs the
     * callbacks posted to the main thread.
     */
    void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        idle();
    }

    void store(String id, double latitude, double longitude, String message) {
        // Every stored reminder gets a 100 m radius. The success and error callbacks do nothing,
        // and idling lets the add finish before the test goes on.
        repository().addReminder(new Reminder(id, new LatLng(latitude, longitude), 100.0, message),
                () -> Unit.INSTANCE, error -> Unit.INSTANCE);
        idle();
    }

    /**
     * Finds the SupportMapFragment by view id and captures the map from getMapAsync into an
     * AtomicReference. The callback arrives through the main looper, so the looper is idled before
     * the reference is read.
     */
    static GoogleMap mapOf(androidx.fragment.app.FragmentActivity activity, int id) {
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(id)).getMapAsync(map::set);
        idle();
        return map.get();
    }

    /**
     * Runs the tasks due now on the main looper. Delayed tasks need idleFor instead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
