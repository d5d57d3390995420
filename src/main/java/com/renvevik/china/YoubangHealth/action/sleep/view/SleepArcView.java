/*
 * Draws a clock dial that shows a sleep period as a glowing gradient arc between a start time and
 * an end time. onMeasure sizes the view, fixes the center and hands the inset dial rect to
 * ClockPaint. onDraw then paints the dial background, or only moves the origin when a background
 * drawable exists, followed by the arc and the 12/3/6/9 labels, all in coordinates centered on the
 * dial. setCurrentCount turns two HHmm times into a start angle and a clockwise sweep through
 * timeTodushu, then animates the sweep from 0, invalidating on each frame.
 */
package com.renvevik.china.YoubangHealth.action.sleep.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SleepArcView extends View {
    private Paint jifen;
    private Paint jifenFont;
    private Paint hourPaint;
    /**
     * Background drawable read in onMeasure; when one is set it sizes the view, and drawBackground
     * skips painting the dial.
     */
    private Drawable mDialPicture;
    /**
     * 时钟画笔
     */
    private ClockPaint mClockPaint;
    private Paint linePaint;
    Matrix matrix;
    /**
     * 时钟中心都坐标
     */
    private int mClockCenterX = 0;
    private int mClockCenterY = 0;

    /**
     * 控件宽高
     */
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    /**
     * Gap in px between the view edge and the dial circle, which every radius in this class
     * subtracts.
     */
    private int bigCircleLegth = dipToPx(18);
    /**
     * Canvas angle where the arc begins (0 is three o'clock, -90 is twelve); setCurrentCount
     * replaces it with the angle of the sleep start.
     */
    private float startAngle = -90;
    private float currentAngleLength = 0;
    private int animationLength = 3000;
    int start = 1;
    private boolean userType = false;
    /**
     * 渐变色
     */
    private int[] colors;
    private int points=0;
    private int allPoints=0;
    private ValueAnimator mProgressAnimator;

    public SleepArcView(Context context) {
        super(context);
        // A software layer, under which the BlurMaskFilter set in drawArcBlue is drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        colors = new int[]{0xFF5400FD, 0xFF6700DB,};
        initParam();
    }

    public SleepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        colors = new int[]{0xFF5400FD, 0xFF6700DB,};
        initParam();
    }


    /**
     * 初始化参数。
     */
    private void initParam() {
        mClockPaint = new ClockPaint();
        linePaint = new Paint();
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dipToPx(3));
        linePaint.setColor(Color.WHITE);

        jifen = new Paint();
        jifen.setStrokeJoin(Paint.Join.ROUND);
        jifen.setStrokeCap(Paint.Cap.ROUND);
        jifen.setStyle(Paint.Style.FILL);
        jifen.setAntiAlias(true);
        jifen.setStrokeWidth(dipToPx(1));
        jifen.setTextSize(dipToPx(10));
        jifen.setColor(0xff5c5f68);

        jifenFont = new Paint();
        jifenFont.setStrokeJoin(Paint.Join.ROUND);
        jifenFont.setStrokeCap(Paint.Cap.ROUND);
        jifenFont.setStyle(Paint.Style.FILL);
        jifenFont.setAntiAlias(true);
        jifenFont.setStrokeWidth(dipToPx(1));
        jifenFont.setTextSize(dipToPx(15));
        jifenFont.setColor(0xff5833ff);

        hourPaint = new Paint();
        hourPaint.setStrokeJoin(Paint.Join.ROUND);
        hourPaint.setStrokeCap(Paint.Cap.ROUND);
        hourPaint.setStyle(Paint.Style.FILL);
        hourPaint.setAntiAlias(true);
        hourPaint.setStrokeWidth(dipToPx(1));
        hourPaint.setTextSize(dipToPx(25));
        hourPaint.setColor(Color.WHITE);
    }

    /**
     * 设置控件的大小
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);

        mDialPicture = getBackground();
        //指定了表盘背景图，控件大小取背景图的宽度
        if (mDialPicture != null) {
            mWidth = mDialPicture.getMinimumWidth();
            mHeight = mDialPicture.getMinimumHeight();
        }

        // Both sizes are resolved from mWidth, so a 300 px AT_MOST width with a taller AT_MOST
        // height comes out 300 × 300; only an EXACTLY height differs.
        mViewWidth = resolveSize(mWidth, widthMeasureSpec);
        mViewHeight = resolveSize(mWidth, heightMeasureSpec);
        //指定自定义View的宽高
        setMeasuredDimension(mViewWidth, mViewHeight);
        mClockCenterX = mViewWidth / 2;
        mClockCenterY = mViewHeight / 2;
        // 指定表盘区域
        mClockPaint.setDialRect(new RectF(bigCircleLegth, bigCircleLegth, mViewWidth - bigCircleLegth, mViewHeight - bigCircleLegth));
    }

    /**
     * drawBackground() 绘制背景
     */
    private void drawBackground(Canvas canvas) {
        if (mDialPicture == null) {
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setColor(0xff5833fd);
            paint.setStyle(Paint.Style.FILL);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL);
            Paint mPaint = new Paint();
            //抗锯齿
            mPaint.setAntiAlias(true);
            mPaint.setColor(0xff18152a);
            canvas.drawArc(mClockPaint.mDialRectF, 0, 360, true, mPaint);
            mPaint.setColor(0xff1b1830);
            // The radii use integer division: with a width of 300 px and an inset of 50 px, the
            // inner disc radius is (150 - 50) / 5 * 3 = 60, and the dots below sit at 100 / 5 * 4
            // = 80.
            canvas.drawCircle(mViewWidth / 2, mViewHeight / 2, (mViewWidth / 2 - bigCircleLegth) / 5 * 3, mPaint);
            canvas.save();
            // Both branches leave the canvas translated to the center, which drawArcBlue and
            // drawArcBiaopan depend on.
            canvas.translate(mClockCenterX, mClockCenterY);
            // Four white ticks cross the inner disc edge, from 5dp inside it to 10dp outside; four
            // 90° turns total 360°, so the canvas ends unrotated.
            for (int i = 0; i < 4; i++) {
                //                直线
                canvas.drawLine(0, ((mViewHeight / 2 - bigCircleLegth) / 5 * 3) - dipToPx(5), 0, ((mViewHeight / 2 - bigCircleLegth) / 5 * 3) + dipToPx(10), linePaint);
                //画布旋转
                canvas.rotate(90);
            }
            //表盘小圆点
            mClockPaint.mDegreePaint.setColor(0xff5833ff);
            // Twelve dots 30° apart; twelve turns also total 360°, so the labels drawn later are
            // not rotated.
            for (int i = 0; i < 12; i++) {
                canvas.drawCircle(0, (mViewHeight / 2 - bigCircleLegth) / 5 * 4, dipToPx(3), mClockPaint.mDegreePaint);
                //画布旋转
                canvas.rotate(30);
            }

            // Restores the shared degree paint to white after it was used for the dots.
            mClockPaint.mDegreePaint.setColor(Color.WHITE);
            canvas.save();
        } else {
            canvas.translate(mClockCenterX, mClockCenterY);
        }
    }

    /**
     * 事件回调，绘制界面
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawArcBlue(canvas);
        drawArcBiaopan(canvas);
    }

    private void drawArcBlue(Canvas canvas) {
        int width = dipToPx(14);
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(dipToPx(20), BlurMaskFilter.Blur.SOLID);
        paint.setMaskFilter(blurMaskFilter);
        // The gradient spans the view height in center-origin coordinates, from -height/2 to
        // height/2.
        paint.setShader(new LinearGradient((float) 0, -mViewHeight / 2, (float) 0, mViewHeight / 2, colors[0], colors[1], Shader.TileMode.REPEAT));
        //绘制圆弧
        canvas.drawArc(new RectF(-(mViewWidth / 2 - bigCircleLegth - width / 2), -(mViewHeight / 2 - bigCircleLegth - width / 2), mViewWidth / 2 - bigCircleLegth - width / 2, mViewHeight / 2 - bigCircleLegth - width / 2), startAngle, currentAngleLength, false, paint);
    }

    private void drawArcBiaopan(Canvas canvas) {
        //绘制表盘
        Rect strRect = new Rect();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(dipToPx(12));

        RectF rectFArc = new RectF(-(mViewWidth / 2 - bigCircleLegth), -(mViewHeight / 2 - bigCircleLegth), mViewWidth / 2 - bigCircleLegth, mViewHeight / 2 - bigCircleLegth);

        paint.getTextBounds("12", 0, "12".length(), strRect);
        // "12" is centered horizontally by half its width and placed just below the top of the
        // dial.
        canvas.drawText("12", -strRect.width() / 2, -(mViewHeight / 2 - bigCircleLegth - strRect.height() - dipToPx(2)), paint);

        Rect sixstrRect = new Rect();
        paint.getTextBounds("6", 0, "6".length(), sixstrRect);
        // The width of "6" sets how far "3" sits from the right edge, and half the height of "12"
        // centers "3" and "9" on the horizontal axis.
        canvas.drawText("3", mViewWidth / 2 - bigCircleLegth - sixstrRect.width() - dipToPx(2), strRect.height() / 2, paint);
        canvas.drawText("6", -sixstrRect.width() / 2, mViewHeight / 2 - bigCircleLegth - dipToPx(2), paint);
        canvas.drawText("9", -mViewWidth / 2 + bigCircleLegth + dipToPx(2), strRect.height() / 2, paint);
        canvas.save();
    }

    /**
     * The sweep runs clockwise from the start angle to the end angle, wrapped by 360° when the end
     * angle is smaller. For example, 22:30 gives -135° and 06:30 gives 105°, a sweep of 240°, which is
     * eight hours.
     */
    public void setCurrentCount(String startTime, String endTime, int points, int allpoints,String reportDay) {
        this.allPoints=allpoints;
        this.points=points;
        startAngle = timeTodushu(startTime);
        float sweep = timeTodushu(endTime) - startAngle;
        // Example: 23:00 maps to -120 and 22:00 to -150, so the sweep -30 becomes -30 % 360 + 360
        // = 330°.
        currentAngleLength = sweep < 0 ? sweep % 360 + 360 : sweep;

        // startAnimation replays the sweep from 0, so the value just stored is overwritten by the
        // first frame.
        startAnimation(currentAngleLength);
        userType=true;
    }

    /**
     * Maps an HHmm string to a canvas angle at half a degree per minute (360° per twelve hours),
     * with 0 at three o'clock.
     */
    private int timeTodushu(String time) {
        int start = -1;
        SimpleDateFormat sf = new SimpleDateFormat("HHmm");
        SimpleDateFormat sf1 = new SimpleDateFormat("HH");
        SimpleDateFormat sf2 = new SimpleDateFormat("mm");
        int minut = -1;
        try {
            Date start_date = sf.parse(time);
            start = Integer.parseInt(sf1.format(start_date));
            minut = Integer.parseInt(sf2.format(start_date));
        } catch (Exception e) {
        }
        int timeToDegre = 0;
        if (start >= 21 && start <= 24) {
            // From 21:00 on, the angle is made negative so that a sweep to a morning end time
            // stays forward; 22:30 gives (7 * 60 + 30) * 0.5 = 225, then -(360 - 225) = -135, the
            // 10:30 position.
            timeToDegre = (int) (-(360 - (((start - 12 - 3) * 60) + minut) * 0.5));
        } else {
            // 06:30 gives (3 * 60 + 30) * 0.5 = 105, and 14:00 gives 330, the two o'clock
            // position. The int cast truncates toward zero, so 01:15 gives -52.5, which becomes
            // -52.
            timeToDegre = (int) ((((start - 3) * 60) + minut) * 0.5);
        }
        return timeToDegre;
    }

    private int timeTodushuEnd(String time) {
        int start = -1;
        SimpleDateFormat sf = new SimpleDateFormat("HHmm");
        SimpleDateFormat sf1 = new SimpleDateFormat("HH");
        SimpleDateFormat sf2 = new SimpleDateFormat("mm");
        int minut = -1;
        try {
            Date start_date = sf.parse(time);
            start = Integer.parseInt(sf1.format(start_date));
            minut = Integer.parseInt(sf2.format(start_date));
        } catch (Exception e) {
        }
        int timeToDegre = 0;
        if (start >= 21 && start <= 24) {
            timeToDegre = 180 - (int) ((360 - (((start - 12 - 3) * 60) + minut) * 0.5));
        } else if (start < 3 && start >= 0) {
            timeToDegre = 180 + (int) ((((start - 3) * 60) + minut) * 0.5);
        } else {
            timeToDegre = (int) ((((start - 3) * 60) + minut) * 0.5);
        }
        return timeToDegre;
    }

    /**
     * dip转为PX
     */

    private int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    public void startAnimation(float angle) {
        currentAngleLength = angle;
        setAnimation(0, currentAngleLength, animationLength);
    }

    /**
     * 为进度设置动画
     *
     * @param last
     * @param current
     */
    private void setAnimation(float last, float current, int length) {
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(last, current);
        mProgressAnimator = progressAnimator;
        // A linear interpolator makes the arc grow at a constant rate over the 3000 ms.
        progressAnimator.setInterpolator(new LinearInterpolator());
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
}
