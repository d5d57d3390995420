/*
 * Collects accelerometer samples into a buffer and passes them to a listener in batches until a
 * configured sample count is reached. registerSensorManager must run first: it stores the callback
 * and registers this object with the sensor service. After that, onSensorChanged appends one row
 * per event and hands the buffer over through processDataCallback, which copies and then clears
 * it. Once the count reaches MAX_DATA_COUNT, the last partial batch is flushed and
 * unregisterSensorManager stops the sensor, resets the counters and calls onSensorDataCompleted.
 * Buffer size and collection time are reread from AntiStepConfig at construction and on each
 * reset.
 */
package com.renvevik.china.antistep.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.renvevik.china.antistep.configuration.AntiStepConfig;
import com.renvevik.china.antistep.configuration.AntiStepSession;

import java.util.ArrayList;
import com.renvevik.china.common.utils.Logger;

public class AntiStepSensorUtils implements SensorEventListener {

    private static final String TAG = "AntiStepSensor";
    /**
     * Read once when the class loads, so later config changes don't move it; a collection time of
     * 10 seconds gives 500.
     */
    private static final int MAX_DATA_COUNT = AntiStepConfig.getInstance().getDataCollectTimeSeconds() * 50;
    /**
     * sensor data from onSensorChanged callback
     */
    private ArrayList<String[]> dataArray;
    /**
     * number of samples buffered before they are handed to the callback
     */
    private int cacheSize = 0;
    /**
     * data collection time in seconds
     */
    private int dataCollectTime = 0;

    private SensorManager sensorManager;
    private long startTime = 0L;
    /**
     * Samples taken in the current run, unlike dataArray.size(), which drops back to zero each
     * time a batch is handed over.
     */
    private int dataCount = 0;

    private final Context context;

    /**
     * Set on registration whenever a context exists, even if no SensorManager was found; cleared
     * only when unregistering with a manager, or by setRegister.
     */
    private boolean isRegister;

    private OnSensorDataListCallback sensorDataListCallback;

    public AntiStepSensorUtils(Context context) {
        this.context = context;
        // Created with capacity zero because cacheSize still holds its field default here;
        // resetData then loads the configured values.
        dataArray = new ArrayList<>(cacheSize);
        resetData();
    }

    /**
     * Reloads the configured buffer size and collection time and drops any samples still buffered,
     * so an unregister discards whatever was not yet handed over.
     */
    private void resetData() {
        cacheSize = AntiStepConfig.getInstance().getSensorDataCacheSize();
        dataCollectTime = AntiStepConfig.getInstance().getDataCollectTimeSeconds();
        dataArray.clear();
        startTime = 0L;
        dataCount = 0;
    }

    public void registerSensorManager(OnSensorDataListCallback callback) {
        Logger.e(TAG, "Sensor register");
        if (context != null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // sampling period in microseconds, taken from the configured frequency in seconds
                sensorManager.registerListener(this,
                        sensor,
                        (int) ((AntiStepConfig.getInstance().getDataFrequencySeconds()) * 1000 * 1000)
                );
            }
            isRegister = true;
            // A null callback keeps whichever listener an earlier registration set.
            if (callback != null) {
                sensorDataListCallback = callback;
            }
        }
    }

    public void unregisterSensorManager() {
        Logger.e(TAG, "Sensor unregister");
        // Without a manager, that is before any registration with a context, nothing is reset and
        // no completion is reported.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            isRegister = false;
            resetData();
            if (sensorDataListCallback != null) {
                sensorDataListCallback.onSensorDataCompleted();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Zero marks a fresh run, since resetData sets it back on unregister; the first event of a
        // run clears any leftover buffer and count.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
            dataArray.clear();
            dataCount = 0;
        }

        /**
         * t2-t1
         * t3-t1
         * t4-t1
         * can calculate frequency
         */
        final long time = System.currentTimeMillis();
        // Each row is x, y and z scaled by 100 as strings, plus the wall-clock time in
        // milliseconds; an x of 1.5 is stored as "150.0".
        String[] data = new String[]{String.valueOf(event.values[0] * 100), String.valueOf(event.values[1] * 100),
                String.valueOf(event.values[2] * 100), String.valueOf(time)};
        dataArray.add(data);
        dataCount++;

        // hand over the buffer once it is full and the maximum sample count has not been exceeded
        boolean isChangeList = dataArray.size() >= cacheSize && dataCount <= MAX_DATA_COUNT;
        processDataCallback(isChangeList);

        int dTime = (int) ((time - startTime) / (1000));
        int collectDataTime = dataCollectTime;
        // A screen-off session doubles this value for the log line below, e.g. 10 seconds becomes
        // 20.
        if (AntiStepSession.getInstance().isScreenOff()) {
            collectDataTime = 2 * dataCollectTime;
        }
        // Example with cacheSize 100 and MAX_DATA_COUNT 500: sample 500 fills the buffer and is
        // handed over above, leaving it empty so this is false; sample 501 then makes it true,
        // flushing that single sample and unregistering.
        boolean canCallback = dataArray.size() > 0 && dataCount >= MAX_DATA_COUNT;

        Logger.e(TAG, "timeCost:" + dTime + ",dTime:" + collectDataTime +
                ",accX:" + event.values[0] + ",accY:" + event.values[1] + ",accZ:" + event.values[2] + ",time:" + time +
                ",canCallback:" + canCallback + ",dataSaveStatus:" + isChangeList + ",dataCount:" + dataCount + ",MAX_DATA_COUNT:" + MAX_DATA_COUNT
        );

        processDataCallback(canCallback);
        if (canCallback) {
            unregisterSensorManager();
        }
    }

    /**
     * The listener gets a copy, so clearing the shared buffer doesn't empty the list it received;
     * with no listener set, the buffer is not cleared and keeps growing.
     */
    private void processDataCallback(boolean isChanged) {
        if (isChanged && sensorDataListCallback != null) {
            ArrayList<String[]> outArray = new ArrayList<>(dataArray);
            dataArray.clear();
            sensorDataListCallback.onDataListChange(outArray);
        }
    }

    public boolean isRegister() {
        return isRegister;
    }

    /**
     * Changes only the flag; the sensor listener stays registered or unregistered as it was.
     */
    public void setRegister(boolean register) {
        isRegister = register;
    }

    /**
     * onDataListChange receives each batch of rows; onSensorDataCompleted fires on each unregister
     * that finds a manager.
     */
    public interface OnSensorDataListCallback {
        void onDataListChange(ArrayList<String[]> dataList);

        void onSensorDataCompleted();
    }
}
