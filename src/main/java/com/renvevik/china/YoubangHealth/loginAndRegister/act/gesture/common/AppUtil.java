/*
 * Reads the pixel width and height of the default display through the WindowManager system service
 * and returns them as a two-element array, width first.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.common;

import android.content.Context;
import android.view.WindowManager;

public class AppUtil {


    /**
     * 获取分辨率
     *
     * @param context
     * @return width, height
     */
    public static int[] getScreenDispaly(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return new int[]{width, height};
    }
}
