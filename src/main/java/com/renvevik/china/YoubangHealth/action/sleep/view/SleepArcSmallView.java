/*
 * Draws a small circular progress ring with four layers: a full ring in a border color, an
 * optional white disc inside it, a gradient arc running clockwise from twelve o'clock, and a
 * number in the center. setCurrentCount stores the number to show and maps a count onto the ring,
 * where 660 fills it. It then starts a ValueAnimator that writes currentAngleLength and
 * invalidates on each frame, so onDraw redraws the arc as it grows. setisVisibase switches between
 * the plain look and the white-disc look, which also changes the text color.
 */
package com.renvevik.china.YoubangHealth.action.sleep.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;

public class SleepArcSmallView extends View {
    /**
     * When true, drawArcYellow fills a white disc inside the ring and drawTextNumber uses the
     * alternate font color.
     */
    boolean isVisibase = false;
    /**
     * 边框宽度和空白宽度
     */
    private float SpaceWidth = dipToPx(1);
    private float borderWidth = dipToPx(2);
    private float numberTextSize = 0;
    private String stepNumber = "0";
    /**
     * On the Android canvas 0 degrees points right and angles grow clockwise, so -90 starts the
     * arcs at twelve o'clock.
     */
    private float startAngle = -90;
    /**
     * Sweep of the background ring, and also the scale that setCurrentCount maps counts onto.
     */
    private float angleLength = 360;
    /**
     * Sweep of the progress arc; the animator writes it and onDraw reads it, and 0 draws nothing.
     */
    private float currentAngleLength = 0;
    private int animationLength = 3000;
    Path textPath;
    private Rect x_index_arrowRect;
    private Rect y_index_arrowRect;
    private Bitmap arrowBmp;
    /**
     * The value drawn as text in the center, set by setCurrentCount.
     */
    private int datatime = 0;
    private ValueAnimator progressAnimator;
    /**
     * 渐变色
     */
    private int[] colors;
    Context context;

    public SleepArcSmallView(Context context) {
        super(context);
        colors = new int[]{0xFF5400FD, 0xFF6700DB,};
    }

    public SleepArcSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        colors = new int[]{0xFF5400FD, 0xFF6700DB,};
    }

    public SleepArcSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        colors = new int[]{0xFF5400FD, 0xFF6700DB,};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2;
        // The rect is a square whose side comes only from getWidth(), inset by borderWidth +
        // SpaceWidth on every side; the 1dp of spacing beyond the stroke keeps the centered stroke
        // inside the rect.
        RectF rectF = new RectF(borderWidth + SpaceWidth, borderWidth + SpaceWidth, centerX * 2 - borderWidth - SpaceWidth, centerX * 2 - borderWidth - SpaceWidth);
        // Order matters: the ring is drawn first, then the gradient arc over it, then the text on
        // top.
        drawArcYellow(canvas, rectF);
        drawArcRed(canvas, rectF);
        drawTextNumber(canvas, centerX);
    }

    /**
     * 绘制边框圆环
     *
     * @param canvas
     * @param rectF
     */
    private void drawArcYellow(Canvas canvas, RectF rectF) {
        //边框颜色
        Paint arcPaint = new Paint();
        arcPaint.setColor(getResources().getColor(R.color.colorStepSmallborder));
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(borderWidth);
        canvas.drawArc(rectF, startAngle, angleLength, false, arcPaint);

        if (isVisibase) {
            float centerX = getWidth() / 2;
            arcPaint.setStyle(Paint.Style.FILL);
            arcPaint.setColor(getResources().getColor(R.color.white));
            // The disc radius is (rectF.width() - 20) / 2, which is 10 px inside the ring path; at
            // density 2 a 100 px wide view gives an inset of 6, a rect width of 88 and a radius of
            // 34.
            canvas.drawCircle(centerX, getHeight()/2, (rectF.width()-20)/2, arcPaint);
        }
    }

    /**
     * 绘制进度圆弧
     * @param canvas
     * @param rectF
     */
    private void drawArcRed(Canvas canvas, RectF rectF) {
        //设置颜色
        Paint arcPaint_red = new Paint();
        arcPaint_red.setStrokeJoin(Paint.Join.ROUND);
        arcPaint_red.setStrokeCap(Paint.Cap.ROUND);
        arcPaint_red.setStyle(Paint.Style.STROKE);
        arcPaint_red.setAntiAlias(true);
        arcPaint_red.setStrokeWidth(borderWidth);
        // The gradient runs top to bottom over the view height, so the arc's color follows its
        // vertical position, not its angle.
        arcPaint_red.setShader(new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.REPEAT));
        canvas.drawArc(rectF, startAngle, currentAngleLength, false, arcPaint_red);
    }

    /**
     * 绘制数字
     *
     * @param canvas
     * @param centerX
     */
    private void drawTextNumber(Canvas canvas, float centerX) {
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        int textSize = dipToPx(10);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        Rect textBounds = new Rect();
        String text = datatime + "";
        // The bounds height moves the baseline down by half the text height, so the digits sit
        // vertically centered at getHeight()/2.
        textPaint.getTextBounds(datatime + "", 0, text.length(), textBounds);
        if (isVisibase) {
            textPaint.setColor(getResources().getColor(R.color.colorStepSmallfont_f));
            canvas.drawText(datatime + "", centerX, getHeight()/2+textBounds.height()/2, textPaint);

        } else {
            textPaint.setColor(getResources().getColor(R.color.colorStepSmallfont));
            canvas.drawText(datatime + "", centerX, getHeight()/2+textBounds.height()/2, textPaint);

        }
    }

    /**
     * 获取数字高度
     *
     * @param fontSize 设置的字体大小
     * @return 返回字体的高度
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect rect = new Rect();
        // Measures stepNumber, the last count passed to setCurrentCount, rather than the drawn
        // datatime.
        paint.getTextBounds(stepNumber, 0, stepNumber.length(), rect);
        return rect.height();
    }

    /**
     * dip转为PX
     */
    private int dipToPx(float dip) {

        float density = getContext().getResources().getDisplayMetrics().density;

        // Rounds half away from zero: 1 dip at density 2.75 gives 2.75 + 0.5 = 3.25, truncated to
        // 3 px, and -1 dip gives -3.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);

    }

    public void setisVisibase(boolean isVisibase) {
        this.isVisibase = isVisibase;
        invalidate();
    }

    /**
     * Example: a count of 330 gives 330 / 660 × 360 = 180°, a half ring, while 900 is clamped to
     * 660 and fills the ring.
     */
    public void setCurrentCount(int dateTime, int currentCount) {
        this.datatime = dateTime;
        stepNumber = "" + currentCount;
        setTextSize(currentCount);
        if (currentCount > 660) {
            currentCount = 660;
        }
        float angle_xx = (currentCount / (float) 660) * angleLength;
        // Each call animates from 0 again, not from the sweep currently shown.
        setAnimation(0, angle_xx, animationLength);
    }

    /**
     * 为进度设置动画
     *
     * @param last
     * @param current
     */
    private void setAnimation(float last, float current, int length) {
        // Cancelling the previous animator keeps two animators from writing currentAngleLength at
        // the same time.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(length);
        progressAnimator.setTarget(currentAngleLength);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngleLength = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        progressAnimator.start();
    }

    /**
     * 设置数字大小
     *
     * @param currentCount
     */
    public void setTextSize(int currentCount) {
        // Chooses the size by digit count: 1–2 digits give 12dp, 5–6 give 20dp, 7–8 give 15dp and
        // 9 or more give 12dp; 3 or 4 digits leave numberTextSize unchanged. A minus sign counts
        // as a digit, so "-5" has length 2.
        int size = String.valueOf(currentCount).length();
        if (size <= 2) {
            numberTextSize = dipToPx(12);
        } else if (size > 4 && size <= 6) {
            numberTextSize = dipToPx(20);
        } else if (size > 6 && size <= 8) {
            numberTextSize = dipToPx(15);
        } else if (size > 8) {
            numberTextSize = dipToPx(12);
        }
    }
}
