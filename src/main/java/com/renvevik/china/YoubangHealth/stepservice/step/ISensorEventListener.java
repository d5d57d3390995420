/*
 * Receives sensor callbacks and, under a lock on the listener, hands each event to countChange or
 * detectorChange depending on the sensor type chosen through reset.
 */
package com.renvevik.china.YoubangHealth.stepservice.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.renvevik.china.common.utils.Logger;

public abstract class ISensorEventListener implements SensorEventListener {

    /**
     * 0 routes events to countChange and 1 to detectorChange; any other value drops them.
     */
    private int mSensorType=0;

    @Override
    public void onSensorChanged(SensorEvent event) {
        Logger.i("StepService","步数变动 thread = "+Thread.currentThread().getName());
       synchronized (this){
            if(mSensorType ==0){
                countChange(event);
            }else if(mSensorType ==1){
                detectorChange(event);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 计步传感器回调数据处理
     * @param event
     */
    protected abstract void countChange(SensorEvent event);

    /**
     * 检测传感器回调数据处理
     * @param event
     */
    protected abstract void detectorChange(SensorEvent event);

    public void reset(int sensorType) {
        mSensorType=sensorType;
    }
}
