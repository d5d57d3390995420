/*
 * Converts dp and sp to pixels from the current display metrics, reports the screen size in pixels
 * and hides the soft keyboard for a view.
 */
package com.renvevik.china.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DisplayUtils {

    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dip * density + 0.5f);
    }

    public static float sp2px(Context context, float sp) {
        // Unlike dipToPx, this is not rounded, and it follows the user's font scale.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidthPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static void hideSoftInputFromWindow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view's window token identifies the window whose keyboard is hidden; a view not
            // yet attached has no token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
