/*
 * Draws a small circular progress ring: a full-circle track, a gradient arc that sweeps clockwise
 * from twelve o'clock in proportion to a count out of 15000, and a number in the centre.
 * setCurrentCount stores the centre number and the count, then animates the arc's sweep from 0 to
 * its target, invalidating on each frame. onDraw paints the track, then the arc, then the text, so
 * the arc lies over the track and the text on top. setisVisibase adds a white disc inside the ring
 * and switches the text colour.
 */
package com.renvevik.china.YoubangHealth.action.walk.view;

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

public class StepArcSmallView extends View {
    Context context;
    /**
     * 画弧线时弧线与控件之间的间距
     */
    private float SpaceWidth = dipToPx(1);
    /**
     * 外圆边圆角线的宽度
     */
    private float borderWidth = dipToPx(2);
    /**
     * 数字的大小
     */
    private float numberTextSize = 0;
    /**
     * 计步数
     */
    private String stepNumber = "0";
    /**
     * 默认绘制弧度起始的角度,默认为-90f
     */
    private float startAngle = -90f;
    /**
     * 整圆对应的角度
     */
    private float angleLength = 360f;
    /**
     * 当前画角的长度
     */
    private float currentAngleLength = 0.0F;
    /**
     * 绘制动画的时间（ms）
     */
    private int animationLength = 3000;
    /**
     * Number drawn in the centre, taken from setCurrentCount's first argument; the ring's sweep is
     * driven by the second argument.
     */
    private int datatime = 0;
    /**
     * Top and bottom colours of the arc's vertical gradient.
     */
    private int[] colors = new int[]{
            0xFF1EDFC0,
            0xFF78D007
    };
    private ValueAnimator valueAnimator;
    private Rect x_index_arrowRect;
    private Rect y_index_arrowRect;
    private Bitmap arrowBmp;
    Path textPath;
    boolean isVisibase = false;

    public StepArcSmallView(Context context) {
        super(context);
    }

    public StepArcSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public StepArcSmallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring's square is sized from the width alone and inset on every side; for a
        // 100px-wide view at density 1, with a 2px border and 1px spacing, it runs from 3 to 97.
        int centerloca = getWidth() / 2;
        float startLoc = borderWidth + SpaceWidth;
        float endLoc = 2 * centerloca - borderWidth - SpaceWidth;
        RectF rectCompleteLeftRight = new RectF(startLoc, startLoc, endLoc, endLoc);
        this.drawArcYellow(canvas, rectCompleteLeftRight);
        this.drawArcRed(canvas, rectCompleteLeftRight);
        this.drawTextNumber(canvas, centerloca);
    }

    /**
     * 画外层的圆角边线
     *
     * @param canvas
     * @param rectCompleteLeftRight
     */
    private void drawArcYellow(Canvas canvas, RectF rectCompleteLeftRight) {
        Paint mPaintBorderbg = new Paint();
        mPaintBorderbg.setColor(this.getResources().getColor(R.color.colorStepSmallborder));
        mPaintBorderbg.setStrokeJoin(Paint.Join.ROUND);
        mPaintBorderbg.setStrokeCap(Paint.Cap.ROUND);
        mPaintBorderbg.setStyle(Paint.Style.STROKE);
        mPaintBorderbg.setAntiAlias(true);
        mPaintBorderbg.setStrokeWidth(borderWidth);
        // The full 360° track is drawn in the border colour, beneath the progress arc.
        canvas.drawArc(rectCompleteLeftRight, startAngle, angleLength, false, mPaintBorderbg);
        // The optional disc's radius is 10px less than half the ring's square, and it is centred
        // on the view.
        if (isVisibase) {
            float widths = getWidth() / 2;
            mPaintBorderbg.setStyle(Paint.Style.FILL);
            mPaintBorderbg.setColor(this.getResources().getColor(R.color.white));
            canvas.drawCircle(widths, getHeight() / 2, (rectCompleteLeftRight.width() - 20) / 2, mPaintBorderbg);
        }
    }

    /**
     * 画圆弧
     *
     * @param canvas
     */
    private void drawArcRed(Canvas canvas, RectF rectCompleteLeftRight) {
        Paint mPaintBorder = new Paint();
        mPaintBorder.setStrokeJoin(Paint.Join.ROUND);
        mPaintBorder.setStrokeCap(Paint.Cap.ROUND);
        mPaintBorder.setStyle(Paint.Style.STROKE);
        mPaintBorder.setAntiAlias(true);
        mPaintBorder.setStrokeWidth(borderWidth);
        int v1 = getWidth() / 2;
        float p = borderWidth + SpaceWidth;
        float startLoc = getHeight() / 2;
        float gtop = borderWidth + SpaceWidth;
        int endLoc = getWidth() / 2;
        float endStart = borderWidth + SpaceWidth;
        // The gradient runs top to bottom over the view height, so the arc's colour depends on
        // vertical position rather than on how far it has swept.
        mPaintBorder.setShader(new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.REPEAT));
        // The sweep is the animated currentAngleLength, in degrees, measured clockwise from
        // startAngle.
        canvas.drawArc(rectCompleteLeftRight, startAngle, currentAngleLength, false, mPaintBorder);
    }

    /**
     * 绘制中间的文字
     *
     * @param canvas
     */
    private void drawTextNumber(Canvas canvas, float centerloca) {
        Paint mPaintTextNumber = new Paint();
        mPaintTextNumber.setTextAlign(Paint.Align.CENTER);
        mPaintTextNumber.setAntiAlias(true);
        mPaintTextNumber.setTextSize(dipToPx(10));
        mPaintTextNumber.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        Rect getFontheight = new Rect();
        // Align.CENTER centres the text on centerloca, and adding half the measured digit height
        // to the vertical middle puts the digits' box about at the centre.
        mPaintTextNumber.getTextBounds(datatime + "", 0, (datatime + "").length(), getFontheight);
        if (isVisibase) {
            mPaintTextNumber.setColor(this.getResources().getColor(R.color.colorStepSmallfont_f));
            canvas.drawText(datatime + "", centerloca, getHeight() / 2 + getFontheight.height() / 2, mPaintTextNumber);
        } else {
            mPaintTextNumber.setColor(this.getResources().getColor(R.color.colorStepSmallfont));
            canvas.drawText(datatime + "", centerloca, getHeight() / 2 + getFontheight.height() / 2, mPaintTextNumber);
        }

    }

    /**
     * 根据字体大小获得高度
     *
     * @param fontSize
     * @return
     */
    public int getFontHeight(float fontSize) {
        // Measures the ink height of the current stepNumber at the given size, not a generic font
        // height.
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect rect = new Rect();
        paint.getTextBounds(stepNumber, 0, stepNumber.length(), rect);
        return rect.height();
    }

    /**
     * 将dip尺寸转换为像素尺寸
     *
     * @param fl
     * @return
     */
    private int dipToPx(float fl) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 with the value's sign before truncation, so the result rounds half away from
        // zero: at density 2.75, 1dp gives 3 and −1dp gives −3.
        float fl1 = fl >= 0 ? 1 : -1;
        return (int) (fl * density + fl1 * 0.5f);
    }

    /**
     * 设置是否绘制白色填充圆
     *
     * @param isVisibase
     */
    public void setisVisibase(boolean isVisibase) {
        this.isVisibase = isVisibase;
        invalidate();
    }


    /**
     * 对外提供 设置当前数量的方法
     *
     * @param data
     */
    public void setCurrentCount(int dt, int data) {
        this.datatime = dt;
        this.stepNumber = data + "";
        setTextSize(data);
        // Counts above 15000 are clamped, so the arc fills at most the whole circle: 7500 gives
        // 180° and 20000 gives 360°.
        int defaultStartAngle = (data > 15000 ? 15000 : data);
        float maxNumberPer = defaultStartAngle / 15000F;
        this.setAnimation(0, angleLength * maxNumberPer, animationLength);
    }

    /**
     * 设置从 fromp 到 top的动画，长度为length.view的长度不变
     *
     * @param fromp
     * @param top
     * @param length
     */
    private void setAnimation(float fromp, float top, int length) {
        // Cancelling first stops an earlier animation from overwriting currentAngleLength after
        // the new one starts.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // No interpolator is set, so ValueAnimator's default accelerate-decelerate easing applies.
        valueAnimator = ValueAnimator.ofFloat(fromp, top);
        valueAnimator.setDuration(length);
        valueAnimator.setTarget(currentAngleLength);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // 不断改变currentAngle的值，然后调用invalidate()方法不断绘制view
                currentAngleLength = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();

    }

    /**
     * 设置中间部分字体大小：根据显示位数长度来进行设置的
     *
     * @param num
     */
    public void setTextSize(int num) {
        // The thresholds count the characters of the number, including a minus sign: up to 2 gives
        // 12dp, 5–6 gives 20dp, 7–8 gives 15dp and 9 or more gives 12dp, while 3 or 4 characters
        // keep the previous size.
        int length = String.valueOf(num).length();
        if (length <= 2) {
            numberTextSize = dipToPx(12);
        } else if (length > 4 && length <= 6) {
            numberTextSize = dipToPx(20);
        } else if (length > 6 && length <= 8) {
            numberTextSize = dipToPx(15);
        } else if (length > 8) {
            numberTextSize = dipToPx(12);
        }
    }
}
