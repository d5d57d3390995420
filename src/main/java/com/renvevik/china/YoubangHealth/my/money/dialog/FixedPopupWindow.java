/*
 * Subclasses PopupWindow so that both showAsDropDown overloads resize the window before showing
 * it. The resize happens only on API 24 and later, and only while the height is MATCH_PARENT or
 * equals the last height this class set. The fixedHeight field records that last height, so the
 * window is measured again on every later show.
 */
package com.renvevik.china.YoubangHealth.my.money.dialog;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 修正 Android 7.0 起 showAsDropDown 的高度：高度为 MATCH_PARENT 的弹窗在这些系统上会盖住整个屏幕，
 * 这里把它的高度改成从锚点下沿到屏幕底部，弹窗因此正好落在锚点下方。
 */
public class FixedPopupWindow extends PopupWindow {

    /**
     * Starts as MATCH_PARENT, so the first show is treated as needing a fix. After that it holds
     * the last computed height, which lets a moved anchor produce a new height.
     */
    private int fixedHeight = android.view.ViewGroup.LayoutParams.MATCH_PARENT;

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The height must be set before super shows the window, or the popup opens at its old
        // size.
        fixHeight(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fixHeight(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fixHeight(View anchor) {
        // A height that the caller set to some other fixed value is left alone. Only MATCH_PARENT
        // or this class's own earlier value gets changed.
        if (Build.VERSION.SDK_INT >= 24 && (getHeight() == android.view.ViewGroup.LayoutParams.MATCH_PARENT || getHeight() == fixedHeight)) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // The height runs from the anchor's visible bottom edge to the screen bottom. For
            // example, a 1920-pixel screen with an anchor bottom at 400 gives 1520.
            int height = screenHeight - visibleFrame.bottom;
            // If the anchor reaches the screen bottom, or goes past it, the result is zero or
            // less. The height is then left unchanged.
            if (height > 0) {
                setHeight(height);
                fixedHeight = height;
            }
        }
    }
}
