/*
 * A thin wrapper over a private SharedPreferences file chosen by name. Each getInstance call
 * builds a new wrapper, while the preferences object underneath comes from the application
 * context.
 */
package com.renvevik.china.antistep.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名读写 SharedPreferences（同名文件由系统共用一个实例）。
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(Context context, String spName) {
        // Using the application context means the wrapper never holds on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context, String spName) {
        return new SPUtils(context, spName);
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, but a later read in the same process sees the new
        // value at once.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }
}
