/*
 * Draws a gauge: a fixed 270-degree background arc, a gradient arc whose sweep grows to the share
 * current/max of that span, and a ring of 29 ticks labelled "0" and "max+", with the same share of
 * ticks coloured. setCurrentCount stores the values, computes scale and starts a ValueAnimator
 * whose frames write currentAngleLength and call invalidate, so each onDraw reads the latest
 * sweep. All draw methods share one Paint and reset it first, so each sets every property it
 * needs. init must run before the first draw because it creates paint, colors and textPath.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.utils.ScreenUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 自定义步行数View
 */
public class GroupAnwerDetailsView extends View {
    /**
     * The dipToPx calls in the field initializers below run after the View super constructor
     * returns, so getContext() already holds the context.
     */
    String datatype = "";
    Context context;
    int between = -1;
    //最外层大圆
    private float SpaceWidth = dipToPx(15);
    //时间位置大圆
    int crileborder = dipToPx(5);
    // 圆环（扇形）宽度
    private float borderWidth = dipToPx(3);
    // 数字文字大小
    private float numberTextSize = 0;
    // 当前数值
    private String stepNumber = "0";
    // 渐变圆环颜色
    private int[] colors;
    /**
     * Resource colours loaded in init, used for the grey ticks, the background arc and the white
     * number text.
     */
    private int color_step_circlefont_gray;
    private int color_step_small_border;
    private int color_white;
    // 扇形绘制开始角度
    private float startAngle = 135;
    // 扇形绘制结束角度
    private float angleLength = 270;
    // 当前扇形绘制结束角度
    private float currentAngleLength = 0;
    /**
     * Swept from 0 to 360 by the second animator, which setAnimation starts only for the four
     * member types it lists.
     */
    private float currentAngleLength1 = 0;
    // 步数动画执行时长
    private int animationLength = 3000;
    private BlurMaskFilter bmf1;
    //百分比
    private float scale = 0;
    /**
     * Rebuilt in both tick methods as a short arc around each end label.
     */
    Path textPath;
    /**
     * Maximum passed to setCurrentCount; the last tick's label shows it followed by "+".
     */
    private int totalCount = 0;

    /**
     * Shared by every draw method, so each one resets it first and no shader, colour or stroke
     * carries over from the previous one.
     */
    private Paint paint;
    /**
     * Kept so a new setCurrentCount can cancel the running sweep; otherwise two animators would
     * write currentAngleLength at once.
     */
    private ValueAnimator progressAnimator;

    public GroupAnwerDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        init();

    }


    public GroupAnwerDetailsView(Context context) {
        this(context, null);
    }

    public GroupAnwerDetailsView(Context context, AttributeSet attrs) {
        // init() sets paint, colors, textPath and the colour fields that every draw
        // method uses; every constructor reaches it.
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Draws through a software layer; BlurMaskFilter effects are not rendered on
        // hardware-accelerated canvases.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Start and end colours of the horizontal gradient used by the progress arc and the
        // coloured ticks.
        colors =  new int[]{0xfffdd34b, 0xff78d007};
        paint = new Paint();
        bmf1 = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);
        textPath = new Path();
        color_step_circlefont_gray = getResources().getColor(R.color
                .colorStepCirlefont_gray);
        color_step_small_border = getResources().getColor(R.color
                .viewfinder_mask);
        color_white = getResources().getColor(R.color
                .white);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth() / 2 is integer division, and the arc bounds use the width on both axes, so
        // the gauge fits a square view.
        float centerX = getWidth() / 2;

        // Each side is inset by stroke, margin and ring gap, 3 + 15 + 5 = 23 dp, so the arcs sit
        // inside the ticks at full radius. The draw order matters: the coloured ticks are painted
        // over the grey ones.
        RectF oval = new RectF(borderWidth + SpaceWidth + crileborder, borderWidth + SpaceWidth + crileborder, centerX * 2 - borderWidth - SpaceWidth - crileborder, centerX * 2 - borderWidth - SpaceWidth - crileborder); // 用于定义的圆弧的形状和大小的界限


        // 绘制不动的圆环
        drawArcYellow(canvas, oval);
        // 绘制滑动圆环
        drawArcRed(canvas, oval);
        // 绘制画点和刻度
        drawLine(canvas);
        // 绘制状态颜色变化的刻度
        drawLineColor(canvas);

    }

    // 绘制不动的圆环
    private void drawArcYellow(Canvas canvas, RectF oval) {
        paint.reset();
        paint.setColor(color_step_small_border);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        // A start of 135 degrees with a 270-degree sweep runs clockwise from lower left over the
        // top to lower right, leaving a 90-degree gap at the bottom.
        canvas.drawArc(oval, startAngle, angleLength, false, paint);
    }

    // 绘制滑动的圆环
    private void drawArcRed(Canvas canvas, RectF oval) {
        paint.reset();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        // The gradient runs across the view width, so a point's colour depends on its x position,
        // not on how far the progress has gone.
        Shader mShader = new LinearGradient(0, 0, getWidth(), 0, colors[0], colors[1],
                Shader.TileMode.REPEAT);
        paint.setShader(mShader);
        // currentAngleLength is the animated sweep, from 0 up to scale * 270 degrees.
        canvas.drawArc(oval, startAngle, currentAngleLength, false, paint);

    }

    // 绘制文字
    private void drawTextNumber(Canvas canvas, float centerX) {
        paint.reset();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTextSize(numberTextSize);
        paint.setColor(color_white);
        Rect rect = new Rect();
        paint.getTextBounds("" + stepNumber, 0, stepNumber.length(), rect);
        // A baseline at half the height plus half the text bounds height centres the number
        // vertically; Align.CENTER at centerX centres it horizontally.
        canvas.drawText("" + stepNumber, centerX, getHeight() / 2 + rect
                .height() / 2, paint);
    }

    //画刻度线刻度文字
    private void drawLine(Canvas canvas) {
        paint.reset();
        paint.setStrokeWidth(dipToPx(1));
        paint.setTextSize(25);
        paint.setColor(color_step_circlefont_gray);
        paint.setAntiAlias(true);

        // 29 ticks at 9 degrees each span 28 * 9 = 252 degrees.
        float degreesPerCityGroup = 9;//每个刻度间隔多少度
        // Ticks are centred at (drawCityRadius, drawCityRadius), half the width on both axes,
        // matching the square arc bounds in onDraw.
        float drawCityRadius = getWidth() / 2;//刻度半径
        int lineLength = dipToPx(7);

        PointF cityPointStart = new PointF();
        PointF cityPointEnd = new PointF();
        Rect ra = new Rect();

        //弧形
        RectF oval = new RectF(0, 0, getWidth(), getHeight()); // 用于定义的圆弧的形状和大小的界限
        paint.getTextBounds("10", 0, 2, ra);


        for (int city = 0; city < 29; city++) {
            // Canvas angles run clockwise from the positive x axis. City 0 gives -215, which is
            // 145 degrees at lower left; city 14 gives -89, near the top; city 28 gives 37 degrees
            // at lower right.
            float angle = (city * degreesPerCityGroup) - 215;//旋转多少度
            double angleHudu = angle * Math.PI / 180;    //多少度换算为弧度

            // The start point lies on the outer radius and the end lies lineLength further in, so
            // a big tick points toward the centre.
            cityPointStart.x = drawCityRadius + (float) Math.cos(angleHudu) * drawCityRadius;
            cityPointStart.y = drawCityRadius + (float) Math.sin(angleHudu) * drawCityRadius;
            cityPointEnd.x = drawCityRadius + (float) Math.cos(angleHudu) * (drawCityRadius - lineLength);
            cityPointEnd.y = drawCityRadius + (float) Math.sin(angleHudu) * (drawCityRadius - lineLength);
            // Ticks 6, 14 and 22 are radial lines; other inner ticks are dots 3 dp inside the
            // edge; ticks 0 and 28 are handled below.
            if (city == 6 || city == 14 || city == 22) {
                //画大刻度线
                canvas.drawLine(cityPointStart.x, cityPointStart.y, cityPointEnd.x, cityPointEnd
                        .y, paint);
            } else if (city != 0 && city != 28) {
                //画小刻度
                cityPointStart.x = drawCityRadius + (float) Math.cos(angleHudu) * (drawCityRadius - dipToPx(3));
                cityPointStart.y = drawCityRadius + (float) Math.sin(angleHudu) * (drawCityRadius - dipToPx(3));
                canvas.drawCircle(cityPointStart.x, cityPointStart.y, dipToPx(1), paint);
            }

            paint.setStrokeWidth(dipToPx(2));
            paint.setTextSize(25);
            String content = null;
            // The two end ticks are horizontal lines from the outer point, and the last one is
            // moved 10 px left.
            if (city == 0) {
                //画最小0刻度码
                cityPointEnd.x = cityPointStart.x + lineLength;
                cityPointEnd.y = cityPointStart.y;
                canvas.drawLine(cityPointStart.x, cityPointStart.y, cityPointEnd.x, cityPointEnd
                        .y, paint);
                content = "0";
            } else if (city == 28) {
                //画最大刻度
                content = totalCount + "+";
                cityPointEnd.x = cityPointStart.x + lineLength;
                cityPointEnd.y = cityPointStart.y;
                canvas.drawLine(cityPointStart.x - 10, cityPointStart.y, cityPointEnd.x - 10,
                        cityPointEnd.y, paint);
            }


            if (content != null) {
                paint.setTextSize(dipToPx(10));
                paint.getTextBounds(content, 0, content.length(), ra);
                float w = ra.width();

                // A chord of width w on radius r subtends 2 * asin(w / 2r), so offset is half the
                // label's angle in degrees. Example: w 40 px and r 300 px give asin(0.0667), about
                // 3.8 degrees.
                float offset = (float) (Math.asin(w / (drawCityRadius * 2)) * 180 / Math.PI);
                // The reset drops the 10 dp size used only for measuring; the label is drawn at 8
                // dp in grey.
                paint.reset();
                paint.setStrokeWidth(5);
                paint.setColor(color_step_circlefont_gray);
                paint.setTextSize(dipToPx(8));

                float angel1 = angle - offset;
                float angel2 = offset * 2;
                textPath.reset();
                // textPath becomes an arc of 2 * offset degrees centred on the tick angle, on the
                // oval that fills the view.
                textPath.addArc(oval, angel1, angel2);
                if (city == 0) {
                    // Labels sit 30 px left of the first tick or 27 px right of the last, and 3 dp
                    // lower so they line up with the tick.
                    canvas.drawText(content, cityPointStart.x - 30, cityPointStart.y + dipToPx(3), paint);
                } else {
                    canvas.drawText(content, cityPointEnd.x + 27, cityPointEnd.y + dipToPx(3),
                            paint);
                }

            }
        }
    }


    //画按进度着色的刻度线刻度文字
    private void drawLineColor(Canvas canvas) {
        // Repeats drawLine's geometry with the gradient, but only over the ticks the progress
        // covers, painting over the grey ones.
        paint.reset();
        paint.setStrokeWidth(dipToPx(1));
        paint.setTextSize(25);
        paint.setAntiAlias(true);

        float degreesPerCityGroup = 9;//每个刻度间隔多少度
        float drawCityRadius = getWidth() / 2;
        int lineLength = dipToPx(7);

        PointF cityPointStart = new PointF();
        PointF cityPointEnd = new PointF();

        Shader mShader = new LinearGradient(0, 0, getWidth(), 0, colors[0], colors[1],
                Shader.TileMode.REPEAT);
        // paint is not reset inside this loop, so tick lines, dots and both labels all keep the
        // gradient.
        paint.setShader(mShader);
        Rect ra = new Rect();

        //弧形
        RectF oval = new RectF(0, 0, getWidth(), getHeight()); // 用于定义的圆弧的形状和大小的界限
        paint.getTextBounds("10", 0, 2, ra);


        // scale is set at once in setCurrentCount, not animated, so these ticks show in full while
        // the arc still sweeps. Example: scale 0.25 gives city < 7.25 and colours ticks 0 to 7;
        // scale 1 colours all 29.
        for (int city = 0; city < 29 * scale; city++) {
            float angle = (city * degreesPerCityGroup) - 215;//旋转多少度
            double angleHudu = angle * Math.PI / 180;    //多少度换算为弧度

            cityPointStart.x = drawCityRadius + (float) Math.cos(angleHudu) * drawCityRadius;
            cityPointStart.y = drawCityRadius + (float) Math.sin(angleHudu) * drawCityRadius;

            cityPointEnd.x = drawCityRadius + (float) Math.cos(angleHudu) * (drawCityRadius - lineLength);
            cityPointEnd.y = drawCityRadius + (float) Math.sin(angleHudu) * (drawCityRadius - lineLength);


            if (city == 6 || city == 14 || city == 22) {
                //画大刻度线
                canvas.drawLine(cityPointStart.x, cityPointStart.y, cityPointEnd.x, cityPointEnd
                        .y, paint);
            } else if (city != 0 && city != 28) {
                //画小刻度
                cityPointStart.x = drawCityRadius + (float) Math.cos(angleHudu) * (drawCityRadius - dipToPx(3));
                cityPointStart.y = drawCityRadius + (float) Math.sin(angleHudu) * (drawCityRadius - dipToPx(3));
                canvas.drawCircle(cityPointStart.x, cityPointStart.y, dipToPx(1), paint);
            }

            paint.setStrokeWidth(dipToPx(2));
            String content = null;
            if (city == 0) {
                //画最小0刻度码
                cityPointEnd.x = cityPointStart.x + lineLength;
                cityPointEnd.y = cityPointStart.y;
                canvas.drawLine(cityPointStart.x, cityPointStart.y, cityPointEnd.x, cityPointEnd
                        .y, paint);
                content = "0";
            } else if (city == 28) {
                //画最大刻度
                content = totalCount + "+";
                cityPointEnd.x = cityPointStart.x + lineLength;
                cityPointEnd.y = cityPointStart.y;
                canvas.drawLine(cityPointStart.x - 10, cityPointStart.y, cityPointEnd.x - 10,
                        cityPointEnd.y, paint);
            }


            if (content != null) {
                paint.setTextSize(dipToPx(10));
                paint.getTextBounds(content, 0, content.length(), ra);
                float w = ra.width();
                float offset = (float) (Math.asin(w / (drawCityRadius * 2)) * 180 / Math.PI);
                textPath.reset();
                float angel1 = angle - offset;
                float angel2 = offset * 2;
                textPath.addArc(oval, angel1, angel2);
                if (city == 0) {
                    // Drawn 2 px lower than drawLine's grey "0" label.
                    canvas.drawText(content, cityPointStart.x - 30, cityPointStart.y + dipToPx(3) + 2, paint);
                } else {
                    canvas.drawText(content, cityPointEnd.x + 27, cityPointEnd.y + dipToPx(3),
                            paint);
                }

            }
        }
    }


    /**
     * dip转为PX
     */
    private int dipToPx( float dip) {
        float density =  getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. Example: 15 dp at density 2.75 is 41.25, plus 0.5 gives
        // 41.75, which truncates to 41 px; -3 dp gives -8.25 - 0.5 = -8.75, which truncates to -8.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 设置当前数值和最大值
     * @param max
     * @param current
     * @param between
     * @param time
     * @param datatype
     * @param totalAnswerNumber
     * @param memberType
     */
    public void setCurrentCount(int max, int current,
                                int between, String time, String datatype, String totalAnswerNumber,String memberType) {
        this.datatype = datatype;
        this.between = between;
        // The shown number and its text size use current before clamping, so a value over max
        // still appears as given.
        this.stepNumber = current + "";
        this.totalCount = max;
        setTextSize(current);
        // Clamping keeps scale at most 1, so the arc never sweeps past 270 degrees and the
        // coloured tick loop never passes 29.
        if (current > max) {
            current = max;
        }
        // Redraws at once with the new totalCount label; the animator started below keeps
        // redrawing as the sweep grows.
        invalidate();

        // max must be positive for a finite scale. Example: max 20 and current 5 give 0.25, so the
        // arc animates from 0 to 67.5 degrees over 3000 ms.
        scale = (float) current / (float) max;
        setAnimation(0, scale * angleLength, animationLength,memberType);

    }


    /**
     * 为进度设置动画
     *
     * @param last
     * @param current
     */
    private void setAnimation(float last, float current, int length, String memberType) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Each call restarts from last, which setCurrentCount always passes as 0, instead of
        // continuing from the current sweep.
        ValueAnimator animator = ValueAnimator.ofFloat(last, current);
        progressAnimator = animator;
        animator.setDuration(length);
        animator.setTarget(currentAngleLength);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the interpolated angle and invalidates, so the next onDraw
                // uses it.
                currentAngleLength = (float) animation.getAnimatedValue();
                invalidate();
            }
        });


        ValueAnimator animator1 = ValueAnimator.ofFloat(last, 360);
        animator1.setDuration(length);
        animator1.setTarget(currentAngleLength1);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngleLength1 = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // A blank or null memberType, or any value other than the four cases, leaves animator1
        // unstarted.
        if (StringUtils.isNotBlank(memberType)) {
            switch (memberType) {
                case "client_full_member":
                    animator1.start();
                    break;
                case "staff_full_member":
                    animator1.start();
                    break;
                case "client_trail_member":
                    animator1.start();
                    break;
                case "agent_full_member":
                    animator1.start();
                    break;
            }
        }
    }


    public void setTextSize(int number) {
        // Counts characters, so a minus sign counts as a digit. Up to 5 gives 50 dp, 6 to 8 gives
        // 40 dp, and more gives 25 dp; for example, 123456 gives 40 dp.
        int digitNum = String.valueOf(number).length();
        if (digitNum <= 4) {
            numberTextSize = dipToPx(50);
        } else if (digitNum > 4 && digitNum <= 5) {
            numberTextSize = dipToPx(50);
        } else if (digitNum >= 6 && digitNum <= 8) {
            numberTextSize = dipToPx(40);
        } else if (digitNum > 8) {
            numberTextSize = dipToPx(25);
        }
    }

    /**
     * Returns a filtered copy of bitmap scaled to the given dp size, converted with
     * ScreenUtils.dp2px. Example: a 100 x 50 px bitmap with a target of 80 x 40 px scales by 0.8
     * on both axes.
     */
    public Bitmap getBitmap(Bitmap bitmap, float newWidthValue, float newHeightValue) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = ScreenUtils.dp2px(this.getContext(), newWidthValue);
        int newHight = ScreenUtils.dp2px(this.getContext(), newHeightValue);
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / (float) width, (float) newHight / (float) height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


}
