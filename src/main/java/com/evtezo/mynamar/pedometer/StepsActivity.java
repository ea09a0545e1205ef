/*
 * Counts steps from the accelerometer. Start resets the count and registers this activity for
 * sensor events, and each reading goes to a StepTracker. The tracker calls step back whenever it
 * detects a step, which raises the count and updates the text.
 */
package com.evtezo.mynamar.pedometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtezo.mynamar.R;

import garteto.StepListener;
import garteto.StepTracker;

public class StepsActivity extends AppCompatActivity implements SensorEventListener, StepListener {

	public StepTracker stepCounter;
	public TextView stepsText;
	public SensorManager sensorManager;
	public Sensor stepSensor;
	public int stepCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.steps_activity);

		sensorManager =(SensorManager) getSystemService(SENSOR_SERVICE);
		// The plain accelerometer is used rather than a step sensor, and step detection is left to
		// StepTracker.
		stepSensor=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		stepCounter=new StepTracker();
		// Wired before any listener is registered, so the tracker has its callback from the first
		// reading.
		stepCounter.stepListener = this;

		stepsText = findViewById(R.id.tv_steps);
		Button startBtn = findViewById(R.id.btn_start);
		Button stopBtn = findViewById(R.id.btn_stop);

		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reset on every Start, so a new run counts from zero, while the text keeps the
				// old count until the first new step.
				stepCount=0;
				// SENSOR_DELAY_FASTEST asks for readings as often as the hardware allows. With no
				// Handler given, events arrive on the main thread, which lets step update the
				// TextView directly.
				sensorManager.registerListener(StepsActivity.this, stepSensor,SensorManager.SENSOR_DELAY_FASTEST);
			}
		});

		stopBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Stop only unregisters the listener and keeps the count shown. Closing the screen
				// without pressing Stop unregisters it in onDestroy.
				sensorManager.unregisterListener(StepsActivity.this);
			}
		});
	}

	@Override
	public void onDestroy() {
		sensorManager.unregisterListener(this);
		super.onDestroy();
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		if(sensorEvent.sensor.getType()== Sensor.TYPE_ACCELEROMETER){
			// The timestamp is in nanoseconds, and values[0], values[1] and values[2] are the x, y
			// and z acceleration, passed in that order.
			stepCounter.updateAccel(
					sensorEvent.timestamp, sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2]);
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void step(long timeNs) {

		// Runs inside updateAccel, so on the same main thread as onSensorChanged.
		stepCount++;
		stepsText.setText(new StringBuilder("Number of Steps: ").append(stepCount).toString());

	}
}
