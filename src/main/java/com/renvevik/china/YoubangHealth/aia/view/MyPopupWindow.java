/*
 * On API 24 and above, limits a drop-down popup's height to the screen space below its anchor
 * before showing it.
 */
package com.renvevik.china.YoubangHealth.aia.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 在标题栏下方弹出的筛选/排序窗口：Android 7.0起showAsDropDown在全屏高度时会盖住锚点，
 * 这里把高度限制为锚点以下的可见区域。
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Screen height minus the anchor's visible bottom edge, e.g. 2340 − 300 = 2040 px. A
            // zero or negative result keeps whatever height was set before.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            if (height > 0) {
                setHeight(height);
            }
        }
        super.showAsDropDown(anchor);
    }
}
