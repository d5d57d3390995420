/*
 * Reports soft keyboard show and hide by watching the decor view's visible window height on every
 * global layout pass. setListener creates an instance, which registers its own layout listener,
 * and then attaches the callback; the instance stays reachable only through that registered
 * listener. The first pass only records a baseline. Later changes of more than 200 pixels fire
 * keyBoardShow or keyBoardHide with the size of the change and move the baseline.
 */
package com.renvevik.china.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 根据窗口可见高度的变化判断软键盘的弹出和收起
 */
public class SoftKeyBoardListener {

    private final View rootView;
    /**
     * Baseline visible height; 0 means not yet recorded.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // 可见高度变小超过 200 像素视为键盘弹出，变大超过 200 像素视为收起
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    // E.g. baseline 1800 and a new visible height of 1000 give 800 > 200, so
                    // keyBoardShow(800) fires and the baseline becomes 1000; returning to 1800
                    // then gives keyBoardHide(800).
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The baseline moves only when an event fires, so several small changes of 200
                    // or less can add up until one crosses the threshold.
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        // The callback is attached after construction; any layout pass before this would set the
        // baseline but report nothing, since both callbacks check for null.
        softKeyBoardListener.listener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
