/*
 * Clips a view to a rounded rectangle by giving it an outline provider and turning on outline
 * clipping.
 */
package com.renvevik.china.common.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 把控件裁成圆角
 */
public class ViewCrop {

    /**
     * @param radius 圆角半径（像素，调用处已由 dp 换算）
     */
    public static void clipViewCornerByDp(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's width and height when the outline is requested, not when it is
                // installed; radius is used in pixels exactly as passed.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
