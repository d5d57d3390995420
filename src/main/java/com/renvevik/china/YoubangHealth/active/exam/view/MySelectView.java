/*
 * Draws a selection circle entirely in onDraw, sized from the view's own bounds. setisVisibase
 * stores the state, mirrors it into the View selected flag and requests a redraw. State 1 paints a
 * filled circle with a white check path, and any other value paints a grey ring.
 */
package com.renvevik.china.YoubangHealth.active.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表里的勾选圆圈：setisVisibase(1) 画红底白勾（已选），0 画灰色空心圆（未选）。
 */
public class MySelectView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path check = new Path();
    private int isVisibase = 0;

    public MySelectView(Context context) {
        super(context);
    }

    public MySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 1 已选，0 未选
     */
    public void setisVisibase(int isVisibase) {
        this.isVisibase = isVisibase;
        // Mirroring the state into setSelected lets selector drawables or state-based styling
        // elsewhere follow the same value.
        setSelected(isVisibase == 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The stroke scales with the view's size but never drops under 2px. The radius is then
        // pulled in by the stroke width to leave room for the stroke. For example, a 48x48 view
        // gives a stroke of 4 and a radius of 20.
        float stroke = Math.max(2f, Math.min(w, h) / 12f);
        float r = Math.min(w, h) / 2f - stroke;
        // Drawing is skipped when the view is too small or not yet laid out. For example, a width
        // of 0 gives a stroke of 2 and r = -2.
        if (r <= 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        if (isVisibase == 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#D31145"));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.WHITE);
            check.reset();
            // The check points are fractions of r, so the mark scales with the circle. With r=20
            // around the center (24,24), it runs from (14,24) to (22,32) to (34,17).
            check.moveTo(cx - r * 0.5f, cy);
            check.lineTo(cx - r * 0.1f, cy + r * 0.4f);
            check.lineTo(cx + r * 0.5f, cy - r * 0.35f);
            canvas.drawPath(check, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.parseColor("#BBBBBB"));
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
