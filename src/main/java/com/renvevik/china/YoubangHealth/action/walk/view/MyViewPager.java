/*
 * Wraps ViewPager so that swiping can be switched off. While the flag is false, both touch hooks
 * return false before the parent sees the event, so pages change only through setCurrentItem.
 */
package com.renvevik.china.YoubangHealth.action.walk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势滑动的 ViewPager，setScroll(false) 后只能用 setCurrentItem 切换页面
 */
public class MyViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until setScroll(false) is called.
     */
    private boolean isScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with scrolling off the parent never receives the event and
        // cannot begin a drag.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
