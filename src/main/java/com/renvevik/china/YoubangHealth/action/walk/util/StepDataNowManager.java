/*
 * Caches the step sensor baseline in a preferences file. setCount or setData store the count as a
 * string, setData also stores keepTime in the same commit, and clearStepCache empties the file.
 * Every accessor goes through sp(), so each read and write reopens the file.
 */
package com.renvevik.china.YoubangHealth.action.walk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvevik.china.YoubangHealth.application.MyApplication;

/**
 * 计步服务的实时缓存：传感器上次的累计步数、上次写库的时间和当前计步日期。
 * 计步服务在 :process1 中写，界面进程中清除，所以用多进程模式的 SharedPreferences。
 */
public class StepDataNowManager {

    private static volatile StepDataNowManager mInstance;

    private static final String SP_NAME = "StepDataNow";

    private StepDataNowManager() {
    }

    public static StepDataNowManager getInstance() {
        if (mInstance == null) {
            synchronized (StepDataNowManager.class) {
                if (mInstance == null) {
                    mInstance = new StepDataNowManager();
                }
            }
        }
        return mInstance;
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences sp() {
        // 每次重新取，多进程模式下才能读到另一个进程写入的值
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
    }

    /**
     * 传感器上次的累计步数，没有时为空串
     */
    public String getCount() {
        return sp().getString("count", "");
    }

    public void setCount(String count) {
        sp().edit().putString("count", count).commit();
    }

    public long getKeepTime() {
        return sp().getLong("keepTime", 0);
    }

    /**
     * 同时记下累计步数和写库时间
     */
    public void setData(int count, long keepTime) {
        // Writing both keys in one editor commit means a reader never sees a new count paired with
        // an old time. The int is stored as a string so getCount reads it the same way as values
        // from setCount.
        sp().edit().putString("count", String.valueOf(count)).putLong("keepTime", keepTime).commit();
    }

    public int getStepAlarmClockDay() {
        return sp().getInt("stepAlarmClockDay", 0);
    }

    public void setStepAlarmClockDay(int day) {
        sp().edit().putInt("stepAlarmClockDay", day).commit();
    }

    /**
     * 清除缓存的步数基准，下次传感器回调重新作为基准
     */
    public void clearStepCache() {
        // Removes every key in the file, including keepTime and stepAlarmClockDay, so afterwards
        // all getters return their defaults.
        sp().edit().clear().commit();
    }
}
