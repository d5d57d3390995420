/*
 * Collects a fixed-length window of gravity-sensor readings and judges whether the device was
 * being shaken mechanically. registerSensorManager must be called first: it creates the sample
 * list and registers this listener at the game rate. onSensorChanged then skips the first ten
 * events and stores each later reading as x, y, z and a millisecond timestamp. Once the list is
 * full it hands the list to the callback and unregisters itself. isStepShakingDevice analyses such
 * a list by rounding each reading's magnitude and counting neighbouring repeats.
 */
package com.renvevik.china.antistep.sensorListener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.renvevik.china.antistep.configuration.AntiStepConfig;
import com.renvevik.china.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 获取重力传感器
 */
public class GravitySensorEventListener implements SensorEventListener {
    private static final String TAG = GravitySensorEventListener.class.getSimpleName();

    private Context mContext;
    //传感器管理
    private SensorManager mSensorManager;
    //重力传感器
    private Sensor mSensorGravity;
    //是否注册了传感器
    private boolean isRegister;
    // 收集的数据条数
    private int sensorNumner;
    //收集的数据集合
    private ArrayList<String[]> sensorList;
    // 跳过的步数
    private int stepNumber = 10;
    //步数
    private int stepAfterNumber;


    private float coefficient = 0f;
    private SensorDataListCallback sensorDataListCallback;

    public GravitySensorEventListener(Context context) {
        // The target sample count is the configured collection time times 50, which matches the
        // roughly 50 events per second requested at registration; 5 seconds gives 250 samples.
        sensorNumner = AntiStepConfig.getInstance().getDataCollectTimeSeconds() * 50;
        this.mContext=context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Counts every delivered event, including the skipped ones.
        stepAfterNumber++;

        if(stepAfterNumber == 9) {
            Logger.i(TAG, "onSensorChanged: 收集数据开始");
        }

        // Events 1 through 10 are dropped, so the 11th event is the first one stored.
        if(stepAfterNumber > stepNumber) {

            //判断收集的数据量是否与设定的需收集的数据量一致
            if (sensorList.size() < sensorNumner) {
                Logger.i(TAG, "onSensorChanged:stepAfterNumber>>>"+stepAfterNumber);
                // Values are stored as strings, with the wall-clock time as the fourth element.
                // sensorList is null until registerSensorManager runs, so an event arriving before
                // that call would throw.
                String[] floatValues = {String.valueOf(event.values[0]),
                        String.valueOf(event.values[1]),
                        String.valueOf(event.values[2]),
                        String.valueOf(System.currentTimeMillis())
                };
                sensorList.add(floatValues);
            } else {
                // The event that finds the list full is not stored. With 250 samples, events 11 to
                // 260 fill the list and event 261 triggers delivery. If there is no callback,
                // nothing is delivered and every later event only logs.
                Logger.i(TAG, "onSensorChanged: 收集数据结束");
                Logger.i(TAG, "sensorlist>>>" + sensorList.size());
                if (sensorDataListCallback != null && sensorList != null && sensorList.size() == sensorNumner) {
                    Logger.i(TAG, "onSensorChanged: 数据回调执行次数>>>" + sensorList.size());
                    //反馈回去刷新数据
                    sensorDataListCallback.onDataListChange(sensorList);
                    // Unregistering right after delivery stops collection for this registration.
                    unregisterSensorManager();
                }

            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    //接口,用于回调收集的数据
    public interface SensorDataListCallback {
        void onDataListChange(ArrayList<String[]> list);
    }

    // 使用重复数据比较(相邻值相等的数量大于收集数据量的二分之一)
    public boolean isStepShakingDevice(ArrayList<String[]> dataList) {
        boolean isShaking = false;
        try {
            // borderList holds one true for each pair of neighbouring readings with equal rounded
            // magnitude, so its size is the number of such pairs.
            List<Boolean> borderList = borderValue(dataList);
            // The threshold uses the configured target count, not the list's size. With 250
            // targeted samples, more than 125 equal neighbour pairs (out of at most 249) mark the
            // data as shaking.
            if (borderList.size() > sensorNumner / 2) {
                isShaking = true;
            }
        } catch (Exception e) {
            // Any exception, such as an unparsable value, is logged and the result stays false.
            Logger.e(TAG, "isStepShakingDevice02: " + e.toString());
        }
        return isShaking;
    }

    // 使用重复数据比较
    private List<Boolean> borderValue(ArrayList<String[]> dataList) {
        List<Float> sqrt_2 = new ArrayList<>();

        for (String[] data : dataList) {
            // Takes the vector magnitude and rounds it to three decimals by formatting and parsing
            // it back. Locale.US keeps a dot as the decimal separator so Float.valueOf can read
            // the text; readings (3, 4, 0) give 5.0.
            sqrt_2.add(Float.valueOf(String.format(Locale.US, "%.3f", (float)Math.sqrt(Float.valueOf(data[0]) * Float.valueOf(data[0])
                    + Float.valueOf(data[1]) * Float.valueOf(data[1])
                    + Float.valueOf(data[2]) * Float.valueOf(data[2])))));
        }

        List<Boolean> equalStrings = new ArrayList<>();
        if (sqrt_2.size() != 0) {

            // Compares each reading with the next one, so n readings give at most n − 1 matches.
            // An empty or single-element list yields an empty result.
            for (int i = 0; i < sqrt_2.size() - 1; i++) {
                if (sqrt_2.get(i).equals(sqrt_2.get(i + 1))) {
                    equalStrings.add(true);
                }
            }
        }
        return equalStrings;
    }

    // 使用与平均值的差值计算
    private List<Boolean> averageValue(ArrayList<String[]> dataList) {

        /**
         * 步骤1.
         * 根据X轴、Y轴、Z轴的加速度值计算得到一个新的数值 sqrt_2
         */
        List<Float> sqrt_2 = new ArrayList<>();

        for (String[] data : dataList) {
            sqrt_2.add(Float.valueOf(String.format("%.3f", (float)Math.sqrt(Float.valueOf(data[0]) * Float.valueOf(data[0])
                    + Float.valueOf(data[1]) * Float.valueOf(data[1])
                    + Float.valueOf(data[2]) * Float.valueOf(data[2])))));
        }

            /**
         * 步骤2.
         *  计算步骤1中得到的加速度总和
        */

        float sumSqrt_2 = 0;

        for (Float num : sqrt_2) {
            sumSqrt_2 += num;
        }

           /**
         * 步骤3.
         *  计算步骤1中数值的平均数
         */

        float averageSqrt_2 = sumSqrt_2 / sqrt_2.size();

        /**
         * 步骤4.
         *  计算步骤1得到的数值与平均数的差值
         */
        List<Float> averageList = new ArrayList<>();

        for (Float num : sqrt_2) {
            averageList.add(num - averageSqrt_2);
        }

        /**
         * 步骤5.
         * 统计步骤4得到的差值不大于coefficient的数量
         */
        List<Boolean> averageSqrt = new ArrayList<>();
        for (Float average : averageList) {
            // With coefficient at 0, this counts the readings whose magnitude is at or below the
            // mean.
            if (average <= this.coefficient) {
                averageSqrt.add(true);
            }
        }
        return averageSqrt;
    }

    /**
     * Each call resets the sample list, and passing null keeps the previous callback.
     */
    public void registerSensorManager(SensorDataListCallback sensorDataListCallback) {
        if (sensorDataListCallback != null) {
            this.sensorDataListCallback = sensorDataListCallback;
        }
        sensorList = new ArrayList<>();
        if (mContext!=null) {
            //获取传感器管理
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            //获取重力传感器，可能为空
            if (mContext!=null) {
                // getDefaultSensor returns null on devices without a gravity sensor.
                // registerListener then returns false, which leaves isRegister false.
                mSensorGravity = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                // The third argument is the game sampling rate (about 50 samples per second),
                // which the platform treats as a hint.
                isRegister = mSensorManager.registerListener(this, mSensorGravity, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void unregisterSensorManager() {
        Logger.e(TAG, "Sensor unregister");
        if (mSensorManager != null) {
            //停止传感器检测
            mSensorManager.unregisterListener(this);
            //修改注册状态为未注册
            isRegister = false;
        }
    }

    public boolean isRegister() {
        return isRegister;
    }

    /**
     * Overwrites the flag without touching the actual sensor registration.
     */
    public void setRegister(boolean register) {
        isRegister = register;
    }

    public void setSensorDataListCallback(SensorDataListCallback sensorDataListCallback) {
        this.sensorDataListCallback = sensorDataListCallback;
    }
}
