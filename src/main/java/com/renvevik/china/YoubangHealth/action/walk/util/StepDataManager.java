/*
 * Wraps the private "StepData" preferences file behind one shared instance, holding a string for
 * the last upload hour and an int day for the alarm record; every setter writes with commit.
 */
package com.renvevik.china.YoubangHealth.action.walk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvevik.china.YoubangHealth.application.MyApplication;

/**
 * 步数上传记录的持久化：最后一次上传到的小时（yyyyMMddHH）和跨天闹钟记录的日期（yyyyMMdd）
 */
public class StepDataManager {

    private static volatile StepDataManager mInstance;

    private StepDataManager() {
    }

    private SharedPreferences sh() {
        // Looked up from the application context on every call, so no Activity is held.
        return MyApplication.getContext().getSharedPreferences("StepData", Context.MODE_PRIVATE);
    }

    public static StepDataManager getInstance() {
        if (mInstance == null) {
            synchronized (StepDataManager.class) {
                if (mInstance == null) {
                    mInstance = new StepDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 最后一次上传成功的小时，yyyyMMddHH；没有上传过时为空串
     */
    public String getStepUpdateTimeWithHour() {
        return sh().getString("stepUpdateTimeWithHour", "");
    }

    public void setStepUpdateTimeWithHour(String time) {
        // commit writes synchronously on the calling thread; its boolean result is ignored here.
        sh().edit().putString("stepUpdateTimeWithHour", time).commit();
    }

    /**
     * 记录的日期 yyyyMMdd，没有记录时为 0
     */
    public int getStepAlarmClockDay() {
        return sh().getInt("stepAlarmClockDay", 0);
    }

    public void setStepAlarmClockDay(int day) {
        sh().edit().putInt("stepAlarmClockDay", day).commit();
    }
}
