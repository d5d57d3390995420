/*
 * Recycles the Bitmap behind a view's BitmapDrawable background and removes that background, for
 * one view or a list. The list method releases every view first and then requests garbage
 * collection once. The single-view public method requests collection after its one view.
 */
package com.renvevik.china.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

public class MemoryReleaseUtils {

    /**
     * 释放view的背景图片占用的内存资源
     * @param views
     */
    public static void withBackgroundViewsRelease(List<View> views) {
        if( views == null ) { return; }

        for(View view : views) {
            withBackgroundViewRelease(view, false);
        }

        // Collection is requested once after the whole list, since each view was released with gc
        // set to false.
        System.gc();
    }

    private static void withBackgroundViewRelease(View view, Boolean gc) {
        if( view == null ) { return; }

        Drawable drawable = view.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Skipping already-recycled bitmaps means a bitmap shared by several views in the list
            // is recycled only once.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // The background is cleared whether or not it held a bitmap, so the view no longer holds
        // the recycled bitmap.
        view.setBackground(null);
        if( gc) {
            System.gc();
        }
    }

    public static void withBackgroundViewRelease(View view) {
        withBackgroundViewRelease(view, true);
    }
}
