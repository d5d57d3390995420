/*
 * Debounces clicks with shared static state. A call is a repeat when the same button id arrives
 * within diff ms of the last accepted click. Only accepted clicks update the stored time and id,
 * so a stream of rapid repeats stays blocked.
 */
package com.renvevik.china.common.utils;

public class ViewClickUtil {
    private static int lastButtonId = -1;

    private static long lastClickTime;

    private static long DIFF = 1000;


    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }


    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            Logger.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
