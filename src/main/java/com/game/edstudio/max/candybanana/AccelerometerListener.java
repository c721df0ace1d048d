package com.game.edstudio.max.candybanana;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Registered by SensorHelper. SensorCallback declares no method, so a reading has nowhere to go.
 */
final class AccelerometerListener implements SensorEventListener {
	public final void onSensorChanged(SensorEvent event) {
	}

	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
