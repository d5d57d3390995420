/*
 * Tells whether an activity's screen has a display cutout, using only the insets the window
 * reports and keeping no state.
 */
package com.renvevik.china.YoubangHealth.active.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏判断。
 */
public class NotchInScreenUntils {

    /**
     * Android P 及以上按窗口的 DisplayCutout 判断；更早的系统或窗口尚未附着时视为没有刘海。
     */
    public static boolean hasNotchInScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        // Root insets stay null until the decor view is attached, so a call made before that
        // returns false even on a notched screen.
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && cutout.getBoundingRects() != null && !cutout.getBoundingRects().isEmpty();
    }
}
