/*
 * Works around the content view not shrinking for the soft keyboard in full-screen layouts. It
 * watches global layout passes and resizes the first child of the activity's content frame to the
 * visible window height. assistActivity creates an instance, and that instance is kept reachable
 * only by the layout listener it registers. On each pass, possiblyResizeChildOfContent compares
 * the visible height with the last one handled, then sets the child's height to the visible height
 * or back to MATCH_PARENT. It must be called after the content view is set: with no child, nothing
 * is registered.
 */
package com.renvevik.china.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏或沉浸式界面里 adjustResize 不起作用：软键盘弹出时按可见区域调整内容高度，使输入框不被挡住
 */
public class SoftHideKeyBoardUtil {

    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Last visible height acted upon; starting at 0 makes the first layout pass with a nonzero
     * visible height perform a resize.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        // The cast assumes the child's parent is a FrameLayout, matching the cast of
        // android.R.id.content above.
        frameLayoutParams = childOfContent == null ? null : (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        if (childOfContent != null) {
            childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap larger than a quarter of the root height is treated as a keyboard: root 2000
            // and visible 1200 give a gap of 800 > 500, so the child becomes 1200 high; a 100 gap
            // from a status bar stays under 500 and restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            // requestLayout triggers another layout pass; recording the height here makes that
            // pass do nothing, because the visible height has not changed.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
