/*
 * Counts steps from three-axis sensor readings by finding peaks in their magnitude sqrt(x² + y² +
 * z²). Each magnitude is compared with the previous one. detectorPeak tracks rising and falling
 * runs to mark peaks and valleys. A peak counts as a step when it comes at least 400 ms after the
 * previous accepted peak and its swing from the valley reaches the adaptive threshold.
 * peakValleyThread and averageValue rebuild that threshold from recent swings. countStep only adds
 * steps to mCount once ten have arrived with gaps of at most 3000 ms.
 */
package com.renvevik.china.YoubangHealth.stepservice.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class TodayStepDetector implements SensorEventListener {
    //当前日期
    private String mTodayDate;
    private final String TAG = "TodayStepDetector";
    //存最新的加速度值
    float[] oriValues = new float[3];
    //数据模板
    final int ValueNum = 4;
    //用于计算阈值的峰谷差缓存
    float tempValue[] = new float[ValueNum];
    /**
     * Filled slots of tempValue, up to 4; once full, the array acts as a sliding window.
     */
    int tempCount = 0;
    //是否上升的标志位
    boolean isDirectionUp = false;
    //记录持续上升的次数
    int continueUpCount = 0;
    //记录上一次的连续上升次数
    int continueUpFormerCount = 0;
    //上一次的状态
    boolean lastStatus = false;
    //记录波峰的波值
    float peakOfWave = 0;
    //记录波谷的波值
    float valleyOfWave = 0;
    //记录上一次的峰值时间
    long timeOfLastPeak = 0;
    //记录本次的峰值时间
    long timeOfThisPeak = 0;
    //记录当前时刻
    long timeOfNow = 0;
    //组成数据模板的最新的值
    float gravityNew = 0;
    /**
     * 0 means no reading yet, so the first sample only seeds this value.
     */
    float gravityOld = 0;
    //阀值
    final float InitialValue = (float) 1.3;
    /**
     * Starts at 2.0 and is replaced by peakValleyThread; the smaller InitialValue is the lowest
     * swing that feeds the threshold calculation.
     */
    float ThreadValue = (float) 2.0;
    //时间间隔      正常人一般走路一步时长不会小于400ms （减少误判）
    int TimeInterval = 400;
    //连续步数计数，连续 10 步后才累计到 mCount
    private int count = 0;
    /**
     * count holds the provisional run; mCount holds the steps actually counted.
     */
    private int mCount = 0;

    //保存上一次时间
    private long timeOfLastPeak1 = 0;
    /**
     * Separate timestamps for countStep's 3000 ms continuity check, independent of the 400 ms peak
     * spacing.
     */
    private long timeOfThisPeak1 = 0;

    @Override
    public void onSensorChanged(SensorEvent event) {
        //保存加速度传感器值的变化
        for (int i = 0; i < 3; i++) {
            // event.values must hold at least three entries.
            oriValues[i] = event.values[i];
        }
        gravityNew = (float) Math.sqrt(oriValues[0] * oriValues[0]
                + oriValues[1] * oriValues[1] + oriValues[2]
                * oriValues[2]);
        detectorNewStep(gravityNew);
    }

    /*
     * 检测有没有新的步骤，同时作统计
     */
    private void detectorNewStep(float values) {
        if (gravityOld == 0) {
            gravityOld = values;
        } else {
            if (detectorPeak(values, gravityOld)) {
                timeOfLastPeak = timeOfThisPeak;
                timeOfNow = System.currentTimeMillis();

                // Both tests use the same interval, and every threshold band is at least 1.7, so a
                // counted peak always also updates the threshold. For example, a swing of 1.5
                // against a threshold of 2.0 is not counted but is still recorded.
                if (timeOfNow - timeOfLastPeak >= TimeInterval && peakOfWave - valleyOfWave >= ThreadValue) {
                    timeOfThisPeak = timeOfNow;
                    countStep();
                }
                if (timeOfNow - timeOfLastPeak >= TimeInterval && (peakOfWave - valleyOfWave >= InitialValue)) {
                    timeOfThisPeak = timeOfNow;
                    ThreadValue = peakValleyThread(peakOfWave - valleyOfWave);
                }
            }
            gravityOld = values;
        }
    }

    /*
     * 检测峰值
     */
    private boolean detectorPeak(float newValue, float oldValue) {
        lastStatus = isDirectionUp;
        if (newValue >= oldValue) {
            isDirectionUp = true;
            continueUpCount++;
        } else {
            continueUpFormerCount = continueUpCount;
            continueUpCount = 0;
            isDirectionUp = false;
        }
        //确认峰值条件：由升转降，且之前连续上升至少 2 次或峰值大于等于 20
        if (!isDirectionUp && lastStatus && (continueUpFormerCount >= 2 || oldValue >= 20)) {
            peakOfWave = oldValue;
            return true;
        }
        //由降转升时记录谷值
        else if (!lastStatus && isDirectionUp) {
            valleyOfWave = oldValue;
            return false;
        } else {
            return false;
        }
    }

    /*
     * 阈值的计算
     * 1.通过峰值和谷值计算阈值
     * 2.记录四个值，存入tempValue[]数组中
     * 3.在将数组传入函数averageValue中计算阈值
     */
    private float peakValleyThread(float value) {
        float tempThread = ThreadValue;
        // The first four swings only fill the array and leave the threshold unchanged. Later calls
        // return the banded average of the four stored swings before the new one is shifted in.
        if (tempCount < ValueNum) {
            tempValue[tempCount] = value;
            tempCount++;
        } else {
            tempThread = averageValue(tempValue, ValueNum);
            for (int i = 1; i < ValueNum; i++) {
                tempValue[i - 1] = tempValue[i];
            }
            tempValue[ValueNum - 1] = value;


        }

        return tempThread;

    }

    /*
     * 梯度化阈值
     * 1.计算数组的均值
     * 2.通过均值将阈值梯度化在一个范围里
     */
    private float averageValue(float value[], int n) {
        float ave = 0;
        for (int i = 0; i < n; i++) {
            ave += value[i];
        }
        ave = ave / ValueNum;
        // Example: swings 5, 6, 5 and 4 average 5, which falls in the 4 to 7 band and gives 2.3.
        if (ave >= 8)
            ave = (float) 4.3;
        else if (ave >= 7 && ave < 8)
            ave = (float) 3.3;
        else if (ave >= 4 && ave < 7)
            ave = (float) 2.3;
        else if (ave >= 3 && ave < 4)
            ave = (float) 2.0;
        else
            ave = (float) 1.7;
        return ave;

    }

    /*
     * 计步
     * 两次计步间隔不超过 3000ms 视为连续行走，连续满 10 步后一次性计入，
     * 之后每步加一；间隔超过 3000ms 则重新开始计数
     */
    private void countStep() {
        timeOfLastPeak1 = timeOfThisPeak1;
        timeOfThisPeak1 = System.currentTimeMillis();
        // On the first call timeOfLastPeak1 is 0, so the gap is huge and the run starts at 1. A
        // gap over 3000 ms before the tenth step discards the provisional steps without touching
        // mCount.
        if ((timeOfThisPeak1 - timeOfLastPeak1) <= 3000) {
            if (count < 9) {//保持连续上升的10步数据
                count++;
            } else if (count == 9) {//第10步开始统计
                count++;
                mCount += count;
            } else {
                mCount++;
            }
        } else {
            count = 1;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }
}
