/*
 * Allows a settings tip at most once per calendar day. It keeps the day of the last showing as a
 * yyyyMMdd string in private SharedPreferences and compares that string with today's.
 */
package com.renvevik.china.YoubangHealth.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvevik.china.YoubangHealth.application.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 计步保活设置提示的频率控制：每天最多提示一次
 */
public class SettingTipsUtil {

    private static final String SP_NAME = "SettingTips";
    private static final String KEY_LAST_SHOW_DAY = "lastShowDay";

    /**
     * 今天还没提示过时返回 true，并记下今天
     */
    public static boolean isCanShow() {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The date is formatted in the device's default time zone, so a new day starts at local
        // midnight.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (today.equals(sp.getString(KEY_LAST_SHOW_DAY, ""))) {
            return false;
        }
        // Today is recorded inside the check, so a call that returns true counts as showing the
        // tip, and every later call that day returns false. apply writes to disk asynchronously.
        sp.edit().putString(KEY_LAST_SHOW_DAY, today).apply();
        return true;
    }
}
