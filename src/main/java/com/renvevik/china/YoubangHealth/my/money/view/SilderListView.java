/*
 * A ListView that tracks one expanded SliderView row and collapses it when a press lands
 * elsewhere. All the work happens on ACTION_DOWN in onInterceptTouchEvent. The event is then
 * passed to the normal ListView handling, so no gesture is stolen.
 */
package com.renvevik.china.YoubangHealth.my.money.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 行为 SliderView 的列表：按下另一行时，先收回已展开的那一行，同一时刻只展开一行。
 */
public class SilderListView extends ListView {

    /**
     * The row under the last down press, if that row is a SliderView. It is not necessarily
     * expanded.
     */
    private SliderView expandedView;

    public SilderListView(Context context) {
        super(context);
    }

    public SilderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SilderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Maps the touch point to an adapter position. Subtracting the first visible position
            // turns it into a child index. For example, position 7 with first visible position 5
            // gives child 2.
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // Pressing the same row again does not collapse it. Pressing empty space or another
            // row does.
            if (expandedView != null && expandedView != child) {
                expandedView.shrink();
            }
            // Non-slider rows and empty space clear the tracked row.
            expandedView = child instanceof SliderView ? (SliderView) child : null;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
