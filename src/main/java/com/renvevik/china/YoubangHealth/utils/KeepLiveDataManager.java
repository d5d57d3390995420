/*
 * Lazily created singleton that stores two values in the private "keepService" SharedPreferences
 * file: a boolean under "KeepService" (default true) and a long millisecond timestamp under
 * "XiaoMiStart" (default 0). Each setter writes through one shared Editor and commits; each getter
 * reads straight from the preferences.
 */
package com.renvevik.china.YoubangHealth.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvevik.china.YoubangHealth.application.MyApplication;

/**
 * 描述：这个类是保活页面数据的持久化
 */

public class KeepLiveDataManager {

    private static volatile KeepLiveDataManager mInstance;
    /**
     * Built when the singleton is first created, so MyApplication.getContext() must already return
     * a context at that point.
     */
    private final SharedPreferences sh = MyApplication.getContext().getSharedPreferences("keepService", Context.MODE_PRIVATE);
    private final SharedPreferences.Editor editor = sh.edit();

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still create only one
     * instance.
     */
    public static KeepLiveDataManager getInstance() {
        if (mInstance == null) {
            synchronized (KeepLiveDataManager.class) {
                if (mInstance == null) {
                    mInstance = new KeepLiveDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 是否是保活
     *
     * @param isKeep
     */
    public void setKeepService(boolean isKeep) {
        try {
            editor.putBoolean("KeepService", isKeep);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commit() writes synchronously on the calling thread and runs even if the put threw.
        editor.commit();
    }

    public boolean getKeepService() {
        // Stays true both when the key was never written and when the read throws.
        boolean isKeep = true;
        try {
            isKeep = sh.getBoolean("KeepService", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isKeep;
    }

    /**
     * 不在提醒的时间戳
     * @param millis
     */
    public void setCloseNotice(long millis){
        try {
            editor.putLong("XiaoMiStart", millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public long getCloseNotice(){
        // A result of 0 means no timestamp has been stored.
        long millis = 0;
        try {
            millis = sh.getLong("XiaoMiStart", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

}
