/*
 * Stores sleep-related values in the private SharedPreferences file UserSleep through one lazily
 * created shared instance and one shared Editor. The sleep time string is encrypted with
 * AESOperator before storage and decrypted on read; the other values are stored as is. Most
 * setters commit synchronously, while setSleepRecordEvents applies asynchronously.
 */
package com.renvevik.china.YoubangHealth.action.sleep.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.common.utils.AESOperator;

public class SleepDataManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SleepDataManager mInstance;

    private SharedPreferences sh;
    private SharedPreferences.Editor editor;

    public SleepDataManager() {
        sh = MyApplication.getContext().getSharedPreferences("UserSleep", Context.MODE_PRIVATE);
        editor = sh.edit();
    }

    public static SleepDataManager getInstance() {
        if (mInstance == null) {
            synchronized (SleepDataManager.class) {
                if (mInstance == null) {
                    mInstance = new SleepDataManager();
                }
            }
        }
        return mInstance;
    }


    public void setSleepTime(String data) {
        try {
            // "" + data turns null into the text null before encryption; if encryption throws,
            // nothing is put, but commit still runs.
            editor.putString("sleepTime", AESOperator.getInstance().encrypt("" + data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getSleepTime() {
        String token = "";
        try {
            // If decryption throws, the empty string set above is returned instead.
            token = AESOperator.getInstance().decryptString(sh.getString("sleepTime", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }


    public void setSleepSyncCompletedDate(int date) {
        editor.putInt("sleepSyncCompleteDate", date);
        editor.commit();
    }

    public int getSleepSyncCompletedDate() {
        return sh.getInt("sleepSyncCompleteDate", 0);
    }

    public void setIsUclocked(boolean isUclocked) {
        editor.putBoolean("isUclocked", isUclocked);
        editor.commit();
    }

    public boolean getIsUclocked() {
        return sh.getBoolean("isUclocked", false);
    }

    public String getSleepRecordEvents() {
        return sh.getString("sleepRecord", "");
    }

    public void setSleepRecordEvents(String record) {
        editor.putString("sleepRecord", record);
        editor.apply();
    }
}
