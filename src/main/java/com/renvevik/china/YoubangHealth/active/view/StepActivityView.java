/*
 * Draws a circular step-progress ring with a centred number: a full pale ring, a gradient arc over
 * it whose sweep is a share of a goal, and the number itself. setCurrentCount stores the text,
 * picks its size and animates currentAngleLength from 0; each frame invalidates, so onDraw
 * repaints the three layers in that order. setisVisibase switches to a white filled centre and
 * another text colour.
 */
package com.renvevik.china.YoubangHealth.active.view;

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
import com.renvevik.china.YoubangHealth.active.ActiveFragment;

public class StepActivityView extends View {
    Context context;
    Path textPath;
    private Bitmap arrowBmp;
    private Rect x_index_arrowRect;
    private Rect y_index_arrowRect;
    boolean isVisibase = false;
    /**
     * Field initializers run after the super constructor, so dipToPx can already reach
     * getContext() here.
     */
    private float SpaceWidth = dipToPx(1);//外边边线宽度
    private float borderWidth = dipToPx(6);//边线宽度

    private float numberTextSize = 0;
    private String stepNumber = "0";

    /**
     * Android measures arc angles clockwise from three o'clock, so -90 starts each arc at twelve
     * o'clock.
     */
    private float startAngle = -90f;//开始的角度
    private float angleLength = 360;//圆的总角度
    private float currentAngleLength = 0;//当前转过的角度

    private int animationLength = 3000;
    private int[] colors = new int[]{Color.parseColor("#1edfc0"), Color.parseColor("#78d007")};
    private int datatime = 1;

    public StepActivityView(Context context) {
        super(context);
    }

    public StepActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public StepActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() / 2;

        // The box uses the width for both sides, giving a square inset by SpaceWidth plus
        // borderWidth; the stroke straddles the box edge, so half of it lies in that inset.
        RectF rect = new RectF(
                SpaceWidth + borderWidth,
                SpaceWidth + borderWidth,
                width * 2 - SpaceWidth - borderWidth,
                width * 2 - SpaceWidth - borderWidth
        );


        // Order sets the layering: the background ring first, then the progress arc over it, then
        // the text on top.
        drawArcYellow(canvas, rect);

        drawArcRed(canvas, rect);

        drawTextNumber(canvas, width);
    }

    private void drawArcYellow(Canvas canvas, RectF rect) {
        Paint mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.colorStepSmalltouming));
        mPaint.setStrokeJoin(Paint.Join.ROUND);//设置转弯处样式 如果没有这句 则圆角处会很尖
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置线条开始结束样式
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(borderWidth);
        //圆弧
        canvas.drawArc(rect, startAngle, angleLength, false, mPaint);

        // The white disc is centred at half the width and half the height, with a radius 10px less
        // than half the box, so it sits inside the ring.
        if ( isVisibase ){
            int width = getWidth() / 2;

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(getResources().getColor(R.color.white));
            // 绘制圆环内部的实心圆
            canvas.drawCircle(width, getHeight() / 2,(Math.min(rect.width(), rect.width()) - 10 * 2) / 2, mPaint);
        }
    }

    private void drawArcRed(Canvas canvas, RectF rect) {
        Paint mPaintRed = new Paint();
        mPaintRed.setStrokeJoin(Paint.Join.ROUND);//设置转弯处样式 如果没有这句 则圆角处会很尖
        mPaintRed.setStrokeCap(Paint.Cap.ROUND);//设置线条开始结束样式
        mPaintRed.setStyle(Paint.Style.STROKE);
        mPaintRed.setAntiAlias(true);
        mPaintRed.setStrokeWidth(borderWidth);

        int width = getWidth() / 2;

        // The gradient runs top to bottom over the full view height, so the arc's colour follows
        // vertical position, not angle.
        mPaintRed.setShader(new LinearGradient(0,0,0,getHeight() ,colors ,null, Shader.TileMode.REPEAT));
        //圆弧
        canvas.drawArc(rect, startAngle, currentAngleLength, false, mPaintRed);
    }

    /*
     * 绘制要显示的文字
     */
    private void drawTextNumber(Canvas canvas, int width) {

        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);//对齐 居中
        textPaint.setAntiAlias(true);

        // With ActiveFragment.isHasCircleVP set, the size from setTextSize is replaced by a
        // smaller one for the same length, so "12345" drops from 30dp to 22dp.
        if (ActiveFragment.isHasCircleVP)
        {
            if (stepNumber.length()<=2){
                numberTextSize = dipToPx(35);//35
            } else if(stepNumber.length()>=3 && stepNumber.length()<=6){
                numberTextSize = dipToPx(22);//22
            }else if(stepNumber.length()>6 && stepNumber.length()<=8){
                numberTextSize = dipToPx(16);//16
            }else if(stepNumber.length()>8){
                numberTextSize = dipToPx(12);//12
            }

            textPaint.setTextSize( numberTextSize);
        }
        else
        {
            textPaint.setTextSize( numberTextSize);
        }

        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));

        Rect textBounds = new Rect();
        String text = ""+stepNumber;/*	当前要显示的文字内容*/

        if("".equals(text)){
            text = "0";
        }
        textPaint.getTextBounds(text + "", 0, text.length(), textBounds);


        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // Baseline that centres the font box vertically, with fontMetrics.top negative: height
        // 200, top -40 and bottom 10 give 100 - 25 + 40 = 115, so the box spans 75 to 125.
        int offY = (int) (getHeight()/2 - fontTotalHeight / 2 - fontMetrics.top);
        if ( isVisibase ){
            textPaint.setColor(getResources().getColor(R.color.colorStepSmallfont_f));
            canvas.drawText(text+"", width, offY, textPaint);
        }else{
            textPaint.setColor(getResources().getColor(R.color.white));
            canvas.drawText(text+"", width, offY, textPaint);
        }
    }

    /*
     * 计算要显示的文字高度
     */
    public int getFontHeight(float fontSize) {
        // Measures the tight bounds of stepNumber at the given size, so the result is the ink
        // height in px, not the line height.
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect rect = new Rect();
        paint.getTextBounds(stepNumber, 0, stepNumber.length(), rect);
        return rect.height();
    }

    /**
     * 将dp转换为与之相等的px
     */
    private int dipToPx(float dipValue) {
        float m = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 2.75, 1dp gives 2.75 + 0.5 = 3.25, truncated to
        // 3px.
        return (int) (dipValue * m + (dipValue >= 0 ? 0.5f : -0.5f));
    }

    public void setisVisibase (boolean status ){
        this.isVisibase = status;
        invalidate();
    }
    /**
     * 设置当前需要转动的度数
     */
    public void setCurrentCount(int waiting_data,int current,String data) {
        this.datatime = datatime;
        this.stepNumber = data;
        setTextSize(data);
        // Caps the arc at a full circle: with goal 10000, current 12000 becomes 10000 and sweeps
        // 360 degrees, while 2500 gives 2500/10000 * 360 = 90.
        if (current > waiting_data) {
            current = waiting_data;
        }
        // Every call starts from 0, so the ring refills from empty over 3000 ms instead of
        // continuing from its last angle.
        setAnimation(0f, (float) current / (float) waiting_data * angleLength, animationLength);
    }


    private void setAnimation(float last, float current, int length) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(last, current);
        valueAnimator.setDuration(length);
        valueAnimator.setTarget(currentAngleLength);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngleLength = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }


    /**
     * Picks numberTextSize from the text length: up to 2 chars gives 40dp, 3 to 6 gives 30dp, 7 or
     * 8 gives 15dp, and more than 8 gives 12dp; drawTextNumber may override it.
     */
    public void setTextSize(String data){

        int len = data.length();
        if (len <=2){
            numberTextSize = dipToPx(40);
        } else if(len >=3 && len <=6){
            numberTextSize = dipToPx(30);
        }else if(len>6 && len<=8){
            numberTextSize = dipToPx(15);
        }else if(len>8 ){
            numberTextSize = dipToPx(12);
        }
    }
}
