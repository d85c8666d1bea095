package com.jaldano.sdrone.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the phone's tilt, held in landscape, into two stick values 0..255 (127.5 when level).
 * Half of gravity along an axis (a 30° tilt) gives the end of the range.
 */
public abstract class GSensor implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor sensor;
    private boolean isOpen;

    public void initSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void onResume() {
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            isOpen = true;
        }
    }

    public void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        isOpen = false;
    }

    public void onDestory() {
        onPause();
        sensorManager = null;
        sensor = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        onAcceleration(x, y, z);
        // In landscape the phone's x axis points up: tilting forward lowers x, tilting right raises y.
        int beforeAfter = toStick(127.5f - x / SensorManager.GRAVITY_EARTH * 255);
        int leftRight = toStick(127.5f + y / SensorManager.GRAVITY_EARTH * 255);
        onOrientation(beforeAfter, leftRight);
    }

    private static int toStick(float value) {
        return Math.round(Math.max(0, Math.min(255, value)));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public abstract void onOrientation(int gValueBeforeAndAfter, int gValueLeftAndRight);

    public abstract void onAcceleration(float acceleration, float aSpeed, float aSpeed1);
}
