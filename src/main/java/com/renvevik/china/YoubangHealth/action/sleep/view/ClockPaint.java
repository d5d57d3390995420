/*
 * Holds the paints for the dial, the tick marks and the three hands, plus the dial rectangle. The
 * centre and radius are derived from that rectangle, so a drawing view only needs to set the
 * rectangle when its size changes. Colours and stroke widths are fixed at construction. Stroke
 * widths are in raw pixels and are not scaled by screen density.
 */
package com.renvevik.china.YoubangHealth.action.sleep.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 表盘绘制用的画笔和表盘区域，SleepArcView 和 CustomClock 共用
 */
public class ClockPaint {

    /** 表盘区域 */
    public RectF mDialRectF = new RectF();
    /** 表盘底色 */
    public Paint mDialPaint;
    /** 刻度 */
    public Paint mDegreePaint;
    /** 时针 */
    public Paint mHourPaint;
    /** 分针 */
    public Paint mMinutePaint;
    /** 秒针 */
    public Paint mSecondPaint;

    public ClockPaint() {
        mDialPaint = newPaint(0xff18152a, Paint.Style.FILL, 0);
        mDegreePaint = newPaint(Color.WHITE, Paint.Style.FILL, 2);
        mHourPaint = newPaint(Color.WHITE, Paint.Style.STROKE, 8);
        // Round caps give the hour and minute hands rounded ends.
        mHourPaint.setStrokeCap(Paint.Cap.ROUND);
        mMinutePaint = newPaint(Color.WHITE, Paint.Style.STROKE, 5);
        mMinutePaint.setStrokeCap(Paint.Cap.ROUND);
        mSecondPaint = newPaint(0xff5833ff, Paint.Style.STROKE, 2);
    }

    private static Paint newPaint(int color, Paint.Style style, float strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    /**
     * 指定表盘区域
     */
    public void setDialRect(RectF rectF) {
        // The given rectangle is kept as it is. Because radius() uses the shorter side, a 200 ×
        // 160 rectangle gives a circle of radius 80 that fits inside it.
        mDialRectF = rectF;
    }

    public float centerX() {
        return mDialRectF.centerX();
    }

    public float centerY() {
        return mDialRectF.centerY();
    }

    public float radius() {
        return Math.min(mDialRectF.width(), mDialRectF.height()) / 2;
    }
}
