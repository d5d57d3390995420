/*
 * Throttles clicks through one static timestamp shared by every caller, so a passed click on one
 * button blocks any other button for 500 ms; rejected clicks don't move the window.
 */
package com.renvevik.china.YoubangHealth.active.utils;

/**
 * 防止连续点击。
 */
public class Utils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * 距上一次被放行的点击超过 500 毫秒时返回 true（并记下这次点击），否则返回 false。
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
