/*
 * Makes a ViewPager sized to its tallest page, so that it has a finite height inside a vertically
 * scrolling parent, and lets swipe paging be turned off. onMeasure measures each page child at
 * unlimited height and then measures the pager with that height as an exact size. setScrollable
 * gates both touch methods.
 */
package com.renvevik.china.common_ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在 ScrollView 中的 ViewPager：高度取当前各页中最高的一页；可关闭手势翻页
 */
public class ViewPagerForScrollView extends ViewPager {

    private boolean scrollable = true;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * When scrolling is off, the pager neither takes touches from its pages nor consumes them, so
     * they stay with the children or pass back up to the parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = tallestPage(widthMeasureSpec);
        // Example: pages measuring 300 px and 500 px give an exact height of 500 px, whatever
        // height the parent offered.
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        }
        // 页面在 ViewPager 自己的 onMeasure 中才加入：加入后按最高的一页再量一次
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = tallestPage(widthMeasureSpec);
        // If there are still no pages, or all measure 0, the result of the measure pass with the
        // parent's own height spec stands.
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private int tallestPage(int widthMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each page gets the pager's own width spec and an UNSPECIFIED height, so it reports
            // its natural content height. Only pages currently attached as children are counted.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        return height;
    }
}
