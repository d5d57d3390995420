/*
 * Draws a small 3x3 preview that fills each point whose digit appears in the path string, using
 * the same row-by-row layout as the gesture grid. setPath stores the string, with null turned into
 * empty, and triggers a redraw.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 设置手势密码时顶部的小九宫格，显示已绘制的点
 */
public class LockIndicator extends View {
    private String lockPassStr = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置已绘制的点序号（0-8组成的字符串）
     */
    public void setPath(String paramString) {
        lockPassStr = paramString == null ? "" : paramString;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int block = Math.min(getWidth(), getHeight()) / 3;
        // Zero before the first layout, when there is nothing to draw yet.
        if (block == 0) {
            return;
        }
        for (int i = 0; i < 9; i++) {
            // Only membership counts, not order: "0148" and "8410" fill the same four points.
            boolean on = lockPassStr.indexOf(String.valueOf(i)) >= 0;
            paint.setColor(on ? Color.parseColor("#14A6DE") : Color.parseColor("#CCCCCC"));
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(block * (i % 3) + block / 2f, block * (i / 3) + block / 2f, block / 4f, paint);
        }
    }
}
