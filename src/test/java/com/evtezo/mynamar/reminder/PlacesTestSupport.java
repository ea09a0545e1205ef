package com.evtezo.mynamar.reminder;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.evtezo.mynamar.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.evtezo.mynamar.view.placepicker.PlacePickerActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The place screens' tests: a picker opened by intent, the user's fix fed in, and the map dragged
 * to a spot whose address the geocoder looks up in the background.
 */
abstract class PlacesTestSupport extends ReminderTestSupport {

    /**
     * Opens the picker, then the user's fix comes in at 16.8000, 96.1500.
     */
    <T extends PlacePickerActivity> T openPicker(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        fix(16.8000, 96.1500);
        return activity;
    }

    static void dragTo(PlacePickerActivity activity, double latitude, double longitude) throws Exception {
        mapOf(activity, R.id.map).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15f));
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(10, TimeUnit.SECONDS);
        idle();
    }

    static void save(Activity activity) {
        activity.findViewById(R.id.plaPickerTxtAddLocation).performClick();
        idle();
    }
}
