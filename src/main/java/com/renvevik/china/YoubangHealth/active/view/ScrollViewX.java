/*
 * Reports each scroll step and, by polling, when scrolling settles: every scroll change reposts
 * one stop check, which fires onScrollStopped once the position holds across a 100 ms interval.
 */
package com.renvevik.china.YoubangHealth.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能通知滚动过程与滚动停止的 ScrollView：每次滚动回调 onScrollChanged 与 onScrolling，
 * 位置 100 毫秒不再变化时回调 onScrollStopped。
 */
public class ScrollViewX extends ScrollView {

    private static final long STOP_CHECK_DELAY = 100;

    private OnScrollListener onScrollListener;
    /**
     * Scroll position seen by the last check; -1 before any scroll happens.
     */
    private int lastScrollY = -1;

    private final Runnable stopChecker = new Runnable() {
        @Override
        public void run() {
            // If the position moved since the last check, as during a fling, it is stored and
            // checked again; only an unchanged position ends the polling.
            if (lastScrollY == getScrollY()) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStopped();
                }
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, STOP_CHECK_DELAY);
            }
        }
    };

    public interface OnScrollListener {
        void onScrolling();

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStopped();
    }

    public ScrollViewX(Context context) {
        super(context);
    }

    public ScrollViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
            onScrollListener.onScrolling();
        }
        // Removing the pending check first keeps at most one posted, so a burst of scroll events
        // gives one stop callback after the last of them.
        removeCallbacks(stopChecker);
        lastScrollY = t;
        postDelayed(stopChecker, STOP_CHECK_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending check so it never runs after the view leaves the window.
        removeCallbacks(stopChecker);
        super.onDetachedFromWindow();
    }
}
