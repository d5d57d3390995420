/*
 * Tells whether the device has a hardware step counter, so callers can use it instead of counting
 * steps from the accelerometer.
 */
package com.renvevik.china.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * 计步方式：有系统计步传感器时用它，否则用加速度传感器自行计步
 */
public class StepCountModeDispatcher {

    public static boolean isSupportStepCountSensor(Context context) {
        if (context == null) {
            return false;
        }
        // Requires both the declared system feature and an actual default TYPE_STEP_COUNTER
        // sensor; a null context or a missing sensor service gives false.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            return false;
        }
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }
}
