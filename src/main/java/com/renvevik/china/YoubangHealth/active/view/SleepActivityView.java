/*
 * Draws a circular progress ring. A full background circle is stroked first, then a gradient arc
 * is drawn over it, starting at the top, whose sweep is animated from zero. setCurrentCount turns
 * a count and a maximum into a target sweep of up to 360 degrees. It then starts a ValueAnimator
 * whose updates write currentAngleLength and call invalidate, so each frame runs onDraw with the
 * new sweep. setisVisibase switches on a white filled disc inside the ring.
 */
package com.renvevik.china.YoubangHealth.active.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;

public class SleepActivityView extends View {
    boolean isVisibase = false;
    /**
     * Field initializers run after the View superclass constructor returns, so dipToPx can already
     * read getContext() here.
     */
    private float SpaceWidth = dipToPx(1);// 间隔
    private float borderWidth = dipToPx(6);// 圆弧的宽度
    // 数字文字的大小
    private float numberTextSize = 0;

    private String stepNumber = "0";// 步数

    private float startAngle = -90;// 开始的角度
    private float angleLength = 360;// 总共画多少度
    private float currentAngleLength = 0;// 当前画比例
    private int animationLength = 3000;// 动画时长
    /**
     * 颜色
     */
    private int[] colors = new int[]{0xFF1EDFC0,
            0xFF78D007};
    Context context;
    private int datatime = 1;
    public SleepActivityView(Context context) {
        super(context);
    }

    public SleepActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public SleepActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is sized from the width alone. The oval fills a square of side 2*center, inset
        // by borderWidth + SpaceWidth on every side so the stroke, centred on the oval edge, stays
        // inside. A width of 201 gives center 100 and a 200-pixel square.
        int center = getWidth() / 2;
        RectF oval = new RectF(borderWidth + SpaceWidth, borderWidth + SpaceWidth, center * 2 - borderWidth - SpaceWidth,
                center * 2 - borderWidth - SpaceWidth);
        // The background circle must be drawn first so the progress arc paints over it.
        drawArcYellow(canvas, oval);
        drawArcRed(canvas, oval);
        drawTextNumber(canvas, center);
    }

    /**
     * 绘制底部的整圆
     */
    private void drawArcYellow(Canvas canvas, RectF oval) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorStepSmalltouming));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);// 空心
        paint.setAntiAlias(true);// 去锯齿
        paint.setStrokeWidth(borderWidth);
        canvas.drawArc(oval, startAngle, angleLength, false, paint);
        if (isVisibase){
            int center = getWidth() / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.white));
            // The disc's radius is 10 px less than half the oval width, which leaves a margin
            // inside the stroke. Its vertical centre comes from the view height, while the oval
            // comes from the width.
            canvas.drawCircle(center, getHeight() / 2, (oval.width() - 20) / 2, paint);
        }
    }

    /**
     * 绘制渐变的进度圆弧
     */
    private void drawArcRed(Canvas canvas, RectF oval) {
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);// 断电为圆
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);// 空心
        paint.setAntiAlias(true);// 去锯齿
        paint.setStrokeWidth(borderWidth);
        // 渐变
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), colors, null,
                Shader.TileMode.REPEAT));
        // A start angle of -90 puts the arc's start at 12 o'clock, and it sweeps clockwise by
        // currentAngleLength.
        canvas.drawArc(oval, startAngle, currentAngleLength, false, paint);
    }

    // 当前不绘制文字
    private void drawTextNumber(Canvas canvas, float center) {
    }

    /**
     * 获取数字的高度
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect bounds = new Rect();
        // Measures the tight bounds of stepNumber at the given size, so the height depends on
        // which digits it holds.
        paint.getTextBounds(stepNumber, 0, stepNumber.length(), bounds);
        return bounds.height();
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    private int dipToPx(float dipValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 6 dp at density 2.75 gives 16.5 + 0.5 = 17, and
        // -1 dp at density 1.5 gives -1.5 - 0.5 = -2.
        return (int) (dipValue * scale + 0.5f * (dipValue >= 0 ? 1 : -1));
    }

    public void setisVisibase(boolean isVisibase) {
        this.isVisibase = isVisibase;
        invalidate();
    }
    public void setCurrentCount(int maxCount,int stepCount) {
        datatime = datatime;
        this.stepNumber = stepCount + "";
        setTextSize(stepCount);
        // The count is capped at maxCount and cast to float before dividing, so the division is
        // not integer division. Max 8 and count 6 give 0.75 * 360 = 270 degrees. A maxCount of
        // zero yields a NaN or infinite sweep. The animation always restarts from 0.
        setAnimation(0, (float) (stepCount > maxCount ? maxCount : stepCount) / maxCount * angleLength, animationLength);
    }

    private void setAnimation(float last, float current, int length) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(last, current);
        valueAnimator.setDuration(length);
        valueAnimator.setTarget(currentAngleLength);
        // Each animated value is stored and followed by invalidate, so the arc grows frame by
        // frame over the duration.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngleLength = (float) animation.getAnimatedValue();
                invalidate();

            }
        });
        valueAnimator.start();
    }

    public void setTextSize(int length) {
        // The digit count includes a minus sign, so -5 counts as 2 characters and gets 40 dp.
        int i = String.valueOf(length).length();
        if (i <= 2) {
            numberTextSize = dipToPx(40);// 像素
        } else if (i >= 3 && i <= 6) {
            numberTextSize = dipToPx(30);
        } else if (i > 6 && i <= 8) {
            numberTextSize = dipToPx(15);
        } else if (i > 8) {
            numberTextSize = dipToPx(12);
        }
    }
}
