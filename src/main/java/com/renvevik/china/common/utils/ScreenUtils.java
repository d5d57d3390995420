/*
 * Converts dp and sp to rounded pixels and reads the screen size. On Android 9 and later, it also
 * pushes a title bar down by the display cutout's top inset.
 */
package com.renvevik.china.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Rounded to the nearest pixel, unlike DisplayUtils.sp2px, which returns a float.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 刘海屏：给标题栏加上缺口的高度作为顶部内边距，使标题不被遮挡
     *
     * @param viewId 标题栏的 id
     */
    public static void fitCutoutHeaderToPixel(Activity activity, int viewId) {
        // DisplayCutout exists from API 28 (Android P); older devices are left unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        final View header = activity.findViewById(viewId);
        if (header == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Null until the decor view is attached to a window, so calling this too early in the
        // Activity lifecycle changes nothing.
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) {
            return;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        if (cutout != null && cutout.getSafeInsetTop() > 0) {
            // Added to the existing top padding, so calling this twice on the same view adds the
            // inset twice: 24 px of padding and an 80 px cutout give 104, then 184.
            header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + cutout.getSafeInsetTop(),
                    header.getPaddingRight(), header.getPaddingBottom());
        }
    }
}
