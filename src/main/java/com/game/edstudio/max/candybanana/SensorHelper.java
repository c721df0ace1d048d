/*
 * Static accelerometer helper shared across the app. register looks up the first accelerometer
 * through Start's application context, registers the single AccelerometerListener at the fastest
 * rate, and stores the callback. unregister removes that listener, but only if registration
 * succeeded. isAvailable works out its answer on the first call and caches it, reporting false
 * when no application context exists yet.
 */
package com.game.edstudio.max.candybanana;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public final class SensorHelper {
    private static SensorManager sensorManager;
    private static Sensor accelerometer;
    private static boolean registered = false;
    /**
     * Boxed so that null means not yet checked; once set it is never recomputed, so a false caused
     * by a missing context stays false.
     */
    private static Boolean available;
    static SensorCallback callback;
    private static SensorEventListener listener = new AccelerometerListener();

    public static void register(SensorCallback scb) {
        sensorManager = (SensorManager) Start.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer, nothing is registered and callback keeps whatever value it had
        // before.
        if (sensors.size() > 0) {
            accelerometer = sensors.get(0);
            // registerListener returns false when registration fails, and unregister relies on
            // this flag to skip the call.
            registered = sensorManager.registerListener(listener, accelerometer,
                    SensorManager.SENSOR_DELAY_FASTEST);
            callback = scb;
        }
    }

    /**
     * Releases the listener that register added, if any.
     */
    public static void unregister() {
        if (registered) {
            sensorManager.unregisterListener(listener);
            registered = false;
        }
    }
    
    public static boolean isAvailable() {
        if (available == null) {
            if (Start.getAppContext() != null) {
                sensorManager = (SensorManager) Start.getAppContext().getSystemService(Context.SENSOR_SERVICE);
                available = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0;
            } else {
                available = Boolean.FALSE;
            }
        }
        return available;
    }

}
