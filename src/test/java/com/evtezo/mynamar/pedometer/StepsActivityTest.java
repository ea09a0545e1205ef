/*
 * Tests StepsActivity's pedometer by registering a shadow accelerometer before setup, clicking
 * start and stop, and feeding synthetic readings whose z axis carries the whole acceleration.
 * After each burst the test compares the displayed "Number of Steps" text. The cases expect one
 * step per peak, no counting after stop, release of the sensor when the screen is destroyed
 * without stop, and rejection of peaks that are too close together or too weak.
 */
package com.evtezo.mynamar.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.evtezo.mynamar.AppTestCase;
import com.evtezo.mynamar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class StepsActivityTest extends AppTestCase {

    private Sensor accelerometer;
    private ShadowSensorManager sensors;
    private StepsActivity activity;
    private ActivityController<StepsActivity> screen;

    @Before
    public void openTheScreen() {
        screen = Robolectric.buildActivity(StepsActivity.class);
        // The accelerometer must be added to the shadow manager before setup() runs the activity's
        // create and resume, so it exists when the activity looks for it.
        sensors = shadowOf((SensorManager) screen.get().getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        activity = screen.setup().get();
    }

    /** One reading of the shaken phone: z holds the whole acceleration, in m/s². */
    private void feed(double seconds, float z) {
        // SensorEvent timestamps are in nanoseconds, so 0.15 s becomes 150000000.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer)
                .setValues(new float[]{0f, 0f, z})
                .setTimestamp((long) (seconds * 1e9))
                .build());
    }

    private String steps() {
        return ((TextView) activity.findViewById(R.id.tv_steps)).getText().toString();
    }

    @Test
    public void shakingCountsOneStepPerPeakUntilStop() {
        activity.findViewById(R.id.btn_start).performClick();
        // Each round starts half a second after the last and rises from 9.8 through 14 to 15 and
        // back. That gives three peaks, at 0.15, 0.65 and 1.15 s, and so three steps.
        for (int i = 0; i < 3; i++) {
            feed(i * 0.5, 9.8f);
            feed(i * 0.5 + 0.1, 14f);
            feed(i * 0.5 + 0.15, 15f);
            feed(i * 0.5 + 0.2, 9.8f);
        }
        assertEquals("Number of Steps: 3", steps());

        activity.findViewById(R.id.btn_stop).performClick();
        // Stop is expected to unregister the activity itself as the listener, so the readings that
        // follow reach nothing and the count stays at 3.
        assertFalse(sensors.hasListener(activity));
        feed(2.0, 9.8f);
        feed(2.1, 14f);
        assertEquals("Number of Steps: 3", steps());
    }

    @Test
    public void closingTheScreenWithoutStopReleasesTheSensor() {
        activity.findViewById(R.id.btn_start).performClick();
        // Runs pause, stop and destroy without a stop click; the sensor listener is still expected
        // to be gone afterwards.
        screen.pause().stop().destroy();
        assertFalse(sensors.hasListener(activity));
    }

    @Test
    public void peaksCloserThanTheStepDelayOrBelowTheThresholdAreNotSteps() {
        activity.findViewById(R.id.btn_start).performClick();
        // The 14 at 1.0 s counts. The 14 at 1.1 s comes only 0.1 s later, too soon to count, and
        // the 11 at 1.6 s is below the threshold, which leaves one step.
        feed(1.0, 14f);
        feed(1.05, 9.8f);
        feed(1.1, 14f);
        feed(1.2, 9.8f);
        feed(1.6, 11f);
        feed(1.7, 9.8f);
        assertEquals("Number of Steps: 1", steps());
    }
}
