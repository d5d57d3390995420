/*
 * Wraps android.util.Log so that every level, e, i, d, w and v, writes only while a shared static
 * debug flag is on.
 */
package com.renvevik.china.common.utils;

import android.util.Log;

public class Logger {
    /**
     * Defaults to false, so nothing is logged until setIsDebug(true) is called; the one static
     * value governs every caller in the process.
     */
    private static boolean isDebug;

    public static void setIsDebug(boolean isDebug) {
        Logger.isDebug = isDebug;
    }

    public static boolean getIsDebug() {
        return isDebug;
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isDebug)
            Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isDebug)
            Log.i(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isDebug)
            Log.d(tag, msg, tr);
    }


    public static void w(String tag, String msg) {
        if (isDebug)
            Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isDebug)
            Log.w(tag, msg, tr);
    }

    public static void w(String tag, Throwable tr) {
        if (isDebug)
            Log.w(tag, tr);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (isDebug)
            Log.v(tag, msg, tr);
    }

}
