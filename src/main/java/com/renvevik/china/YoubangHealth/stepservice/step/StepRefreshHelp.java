/*
 * Chooses one step sensor when constructed, preferring the hardware step counter and falling back
 * to the step detector, and attaches or detaches a caller's listener to it at the fastest delivery
 * rate. bindSensor calls reset(0) for the counter or reset(1) for the detector so the listener can
 * read events accordingly. isBinded is a single flag, not tracked per listener. unBindSensor
 * therefore assumes it receives the same listener that was bound.
 */
package com.renvevik.china.YoubangHealth.stepservice.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.renvevik.china.common.utils.Logger;

public class StepRefreshHelp implements StepUIBind {
    private SensorManager mSensorManager;
    private Sensor mCountSensor;
    private Sensor mDetectorSensor;
    private boolean isBinded = false;

    public StepRefreshHelp(Context mContext) {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // The detector is only looked up when no counter exists, so at most one of the two fields
        // is non-null.
        mCountSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (null == mCountSensor) {
            mDetectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
    }

    /**
     * 给外部提供绑定监听器，如果计步传感器为空，则用步测传感器
     *
     * @param mSensorEventListener
     * @return
     */
    @Override
    public boolean bindSensor(ISensorEventListener mSensorEventListener) {
        if (null != mCountSensor) {
            mSensorEventListener.reset(0);
            // A listener already bound is unregistered first, so rebinding leaves one
            // registration.
            if (isBinded) mSensorManager.unregisterListener(mSensorEventListener, mCountSensor);
            //以最快频率接收传感器事件
            Logger.i("StepService", "绑定计步传感器");
            mSensorManager.registerListener(mSensorEventListener, mCountSensor, SensorManager.SENSOR_DELAY_FASTEST);
            isBinded = true;
        } else if (null != mDetectorSensor) {
            mSensorEventListener.reset(1);
            if (isBinded) mSensorManager.unregisterListener(mSensorEventListener, mDetectorSensor);
            Logger.i("StepService", "绑定加速度传感器");
            mSensorManager.registerListener(mSensorEventListener, mDetectorSensor, SensorManager.SENSOR_DELAY_FASTEST);
            isBinded = true;
        }
        // Returns false when the device has neither sensor.
        return isBinded;
    }

    @Override
    public boolean unBindSensor(ISensorEventListener mSensorEventListener) {
        // Nothing to undo when not bound.
        if (!isBinded) return false;
        if (null != mCountSensor) {
            mSensorManager.unregisterListener(mSensorEventListener, mCountSensor);
            isBinded = false;
            return true;
        } else if (null != mDetectorSensor) {
            mSensorManager.unregisterListener(mSensorEventListener, mDetectorSensor);
            isBinded = false;
            return true;
        }
        return false;
    }
}
