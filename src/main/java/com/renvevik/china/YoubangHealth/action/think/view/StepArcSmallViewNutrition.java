/*
 * Draws a circular percentage gauge: a gray full ring, a gradient arc over it whose sweep is
 * proportional to the value, and the value with a percent sign in the center. setCurrentCount
 * stores the value and starts a ValueAnimator that moves currentAngleLength from zero to the
 * target angle, calling invalidate on each frame so onDraw repaints with the new sweep. The ring's
 * bounding square is sized from the view's width only.
 */
package com.renvevik.china.YoubangHealth.action.think.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

public class StepArcSmallViewNutrition extends View {

    /************************* 圆弧属性  *************************/
    /**
     * 圆弧与边缘之间的空隙
     */
    private float SpaceWidth = dipToPx(1);

    Path textPath;
    /**
     * 图片
     */
    private Bitmap arrowBmp;

    private Rect x_index_arrowRect;
    private Rect y_index_arrowRect;
    /**
     * 边框宽度
     */
    private float borderWidth = dipToPx(5);
    /**
     * 数字大小
     */
    private float numberTextSize = 0;
    /**
     * 显示的数值
     */
    private String stepNumber = "0";
    /**
     * 开始的角度
     */
    private float startAngle = -90;
    /**
     * 角度长度
     */
    private float angleLength = 360;
    /**
     * 当前结束角度
     */
    private float currentAngleLength = 0;
    /**
     * 动画执行多长时间
     */
    private int animationLength = 3000;

    /**
     * Number drawn in the center; setCurrentCount stores it unclamped, so it can exceed 100.
     */
    private int datatime = 1;

    private int[] colors;
    private ValueAnimator valueAnimator;
    Context context;

    public StepArcSmallViewNutrition(Context context) {
        this(context, null);
    }

    public StepArcSmallViewNutrition(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Gradient stops for the progress arc, spread from top to bottom of the view by
        // drawArcRed.
        colors = new int[]{0xFFD0001E, 0xFFFA6284};

    }

    public StepArcSmallViewNutrition(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by border plus gap on every side of a width-by-width square; e.g.
        // width 200px, border 14 and gap 3 give an oval from 17 to 183.
        float width = getWidth() / 2;
        RectF rectF = new RectF(borderWidth + SpaceWidth, borderWidth + SpaceWidth, 2 * width - borderWidth - SpaceWidth, 2 * width - borderWidth - SpaceWidth);
        drawArcYellow(canvas, rectF);
        drawArcRed(canvas, rectF);
        drawTextNumber(canvas, width);
    }

    /**
     * 绘制灰色底环
     */
    private void drawArcYellow(Canvas canvas, RectF rectF) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#d6d6d6"));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        // Sweeps the full 360 degrees from -90, which is 12 o'clock in canvas angles.
        canvas.drawArc(rectF, startAngle, angleLength, false, paint);
    }

    /**
     * 绘制进度
     */
    private void drawArcRed(Canvas canvas, RectF rectF) {
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        float x =getWidth() /2 -( borderWidth + SpaceWidth);
        float y = getHeight() /2 -( borderWidth + SpaceWidth);
        float x1 =getWidth() /2 -( borderWidth + SpaceWidth);
        // The gradient spans the view height, so the arc's color depends on its vertical position,
        // not on how far it has swept.
        Shader mShader = new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.REPEAT);
        // 设置渐变
        paint.setShader(mShader);
        canvas.drawArc(rectF, startAngle, currentAngleLength, false, paint);
    }

    /**
     * 绘制文字
     */
    private void drawTextNumber(Canvas canvas, float width) {
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true); // 去掉文件锯齿
        paint.setTextSize(dipToPx(35)); // 设置字体大小
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)); // 设置字体
        Rect rect = new Rect();
        // Covers the digits plus the percent sign so the bounds measure the whole string; 75 gives
        // "75%" and length 3.
        int len = String.valueOf(datatime).length()+1;
        paint.getTextBounds(datatime+"%", 0, len, rect);
        paint.setColor(getResources().getColor(R.color.bg_red));
        // Centered horizontally at x=width; the baseline sits half the text height below the
        // middle so the glyphs look vertically centered.
        canvas.drawText(datatime+"%", width, (getHeight()) / 2 + rect.height() / 2, paint); // 将字符进行绘制
    }

    /**
     * 获取文字的高度
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect rect = new Rect();
        paint.getTextBounds(stepNumber, 0, stepNumber.length(), rect);
        return rect.height();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private int dipToPx(float dip) {
        final float sizeChange = getContext().getResources().getDisplayMetrics().density;
        // Adding or subtracting 0.5 before the cast truncates rounds half away from zero; density
        // 2.75 and 5dp give 14.25, so 14.
        float f = (dip >= 0 ? 1 : -1) * .5f;
        return (int) (sizeChange * dip + f);
    }

    /**
     * 设置动画
     *
     * @param value 当前百分比数值
     */
    public void setCurrentCount(int value) {
        datatime = value;
        stepNumber = value+"";
        setTextSize(value);
        // Only the upper bound is capped: 150 sweeps the full 360 degrees, 25 sweeps 90.
        int x = 100;
        if(value>x){
            value = x;
        }
        setAnimation(0, ((float) value / x) * angleLength, animationLength);
    }

    /**
     * 动画
     *
     * @param last      开始的长度
     * @param current   当前长度
     * @param animTime   动画时间
     */
    private void setAnimation(float last, float current, int animTime) {
        // Cancelling first keeps two animators from writing currentAngleLength at once; each call
        // restarts the sweep from zero.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(last, current);
        valueAnimator.setDuration(animTime);
        valueAnimator.setTarget(currentAngleLength);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取改变后的值
                currentAngleLength = (Float) animation.getAnimatedValue();
                // invalidate() 必须执行不然没动画
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * 设置文字大小 这里的文字大小可以根据自己的需求进行更改
     */
    public void setTextSize(int countNumber) {
        // Sizes by digit count; 3 or 4 digits leave numberTextSize at its previous value.
        int length = String.valueOf(countNumber).length();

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
