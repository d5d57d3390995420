/*
 * Stores popup-related data in the private SharedPreferences file "popupData" through one lazily
 * created shared instance. The popup window list, the server data and the date written by
 * setCacheDate1 go through AESOperator's encrypt before they are stored. getPopupWins and
 * getServerData apply the matching decryptString. The other keys hold plain strings. Each setter
 * commits synchronously, and each getter returns "" when the key is missing or reading fails.
 */
package com.renvevik.china.YoubangHealth.popup.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.common.utils.AESOperator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PopupDataManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PopupDataManager mInstance;
    private final SharedPreferences sh;
    /**
     * All setters share one editor, and each commits straight after its put.
     */
    private final SharedPreferences.Editor editor;

    /**
     * Reads MyApplication's context, so the application must exist before the first instance is
     * created.
     */
    public PopupDataManager() {
        sh = MyApplication.getContext().getSharedPreferences("popupData", Context.MODE_PRIVATE);
        editor = sh.edit();
    }

    public static PopupDataManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made while
        // holding the lock, stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (PopupDataManager.class) {
                if (mInstance == null){
                    mInstance = new PopupDataManager();
                }
            }
        }
        return mInstance;
    }

    public void setPopupWins(String wins) {
        try {
            // If encryption throws, nothing is put, and the commit below leaves the stored value
            // as it was.
            editor.putString("popupWins", AESOperator.getInstance().encrypt(wins));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commit writes to disk synchronously on the calling thread. Its boolean success result is
        // not used here.
        editor.commit();
    }

    public String getPopupWins() {
        String data = "";
        try {
            Object cache = sh.getString("popupWins", "");
            // A missing key yields "", which is passed to decryptString. Any exception here,
            // including a null result reaching toString, leaves data as "".
            data = AESOperator.getInstance().decryptString((String) cache).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The key is chosen by the caller, so it shares one namespace with popupWins, serverData and
     * the other fixed keys in this file.
     */
    public void setCacheDate(String key, String valueDate) {
        try {
            editor.putString(key, valueDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public void setCacheDate1() {
        Date date = new Date();
        // The pattern gives a four-digit year followed by a two-digit month and day, with no
        // separators. The formatter is created locally each call, and SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateStr = simpleDateFormat.format(date);
        try {
            editor.putString("cacheDate", AESOperator.getInstance().encrypt(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getCacheDate(String key) {
        String data = "";
        try {
            data = sh.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The count and its upper limit are stored as raw strings. Callers parse them, and "" comes
     * back before any value is set.
     */
    public String getPopUpWinsTimes() {
        String popUpWinsTimes = "";
        try {
            popUpWinsTimes = sh.getString("popupWinsTimes", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popUpWinsTimes;
    }

    public void setPopUpWinsTimes(String s) {
        try {
            editor.putString("popupWinsTimes", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getPopUpWinsTimesUpperLimit() {
        String popUpWinsTimesUpperLimit = "";
        try {
            popUpWinsTimesUpperLimit = sh.getString("popupWinsTimesUpperLimit", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popUpWinsTimesUpperLimit;
    }

    public void setPopUpWinsTimesUpperLimit(String s) {
        try {
            editor.putString("popupWinsTimesUpperLimit", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public void setServerData(String data) {
        try {
            editor.putString("serverData", AESOperator.getInstance().encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getServerData() {
        String data = "";
        try {
            Object cache = sh.getString("serverData", "");
            // If decryption fails, data stays "", the same result as an empty cache.
            data = AESOperator.getInstance().decryptString((String) cache).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
