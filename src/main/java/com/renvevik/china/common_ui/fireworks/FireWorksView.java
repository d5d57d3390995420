/*
 * Draws a firework-style animation. A ValueAnimator started at construction drives the time field
 * and calls invalidate on each frame. onDraw reads time to draw twelve copies of a rising line
 * segment, rotated around the view centre, plus early burst lines. Near the end the rising
 * segments shrink away.
 */
package com.renvevik.china.common_ui.fireworks;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renvevik.china.common_ui.R;

/**
 * 烟花动画视图
 */
public class FireWorksView extends View {

    private Paint paintDegree;

    //默认线长
    private float DEFAULT_LONG_DEGREE_LENGTH = 30;

    public FireWorksView(Context context) {
        this(context, null);
    }

    public FireWorksView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public FireWorksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    float degreeLength = 0;
    float time = 0;

    private void initView() {
        paintDegree = new Paint();
        paintDegree.setAntiAlias(true);
        paintDegree.setStrokeWidth(6);
        degreeLength = DEFAULT_LONG_DEGREE_LENGTH;

        // With a single value the animator runs from 0 to 5000 over 5000 ms, so time roughly
        // tracks elapsed milliseconds; it starts when the view is constructed, not when it is
        // attached.
        ValueAnimator animator = ValueAnimator.ofFloat(5000f);
        animator.setDuration(5000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                time = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 12; i++) {
            // The segment's top moves away from the centre by (h/2 - length)/5000 per unit of
            // time; with height 1000 and length 30, at time 2500 it sits at 500 - 470*0.5 = 265.
            if (time < 4500) {
                //吊线
                canvas.drawLine(getWidth() / 2, getHeight() / 2 - 1f * (getHeight() / 2 - degreeLength) / 5000 * time,
                        getWidth() / 2, getHeight() / 2 - 1f * (getHeight() / 2 - degreeLength) / 5000 * time + degreeLength, paintDegree);
            } else {
                // After 4500 the segment loses length/500 per unit of time, so with any length it
                // reaches zero at time 5000.
                canvas.drawLine(getWidth() / 2,
                        getHeight() / 2 - 1f * (getHeight() * 1f / 2 - degreeLength) / 5000 * time,
                        getWidth() / 2, getHeight() / 2 - 1f * (getHeight() * 1f / 2 - degreeLength) / 5000 * time + degreeLength - degreeLength * 1f / 500 * (time - 4500), paintDegree);
            }
            // Rotations accumulate on the canvas; twelve steps of 30 degrees sum to 360, so the
            // canvas ends back at its starting orientation.
            canvas.rotate(30, getWidth() / 2, getHeight() / 2);
            //烟花
            if (time < 2500) {
                // Until 2500, draws from half a length below the centre to the moving segment's
                // lower end, so this line lengthens as the segment rises.
                canvas.drawLine(getWidth() / 2, getHeight() / 2 + degreeLength / 2,
                        getWidth() / 2, getHeight() / 2 - 1f * (getHeight() / 2 - degreeLength) / 5000 * time + degreeLength, paintDegree);
            }

        }

    }
}
