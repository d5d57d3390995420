/*
 * Gates ViewPager swiping behind a flag that is off by default. Touch events reach ViewPager only
 * after setScanScroll(true).
 */
package com.renvevik.china.YoubangHealth.active.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 答题页的 ViewPager：setScanScroll(false) 时不能用手势翻页，只能由代码 setCurrentItem。
 */
public class AnswerExamViewPager extends ViewPager {

    /**
     * Defaults to false, so a new pager ignores swipes until they are enabled.
     */
    private boolean scanScroll = false;

    public AnswerExamViewPager(Context context) {
        super(context);
    }

    public AnswerExamViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true 允许左右滑动翻页
     */
    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false on intercept lets the current page's child views keep receiving their
        // touches.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
