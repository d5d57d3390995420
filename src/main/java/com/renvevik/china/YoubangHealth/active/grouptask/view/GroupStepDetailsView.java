/*
 * Draws a circular step-progress gauge: a filled background disk, a gradient arc whose sweep shows
 * progress, the step count centred in white, a ring of 41 gray tick marks, and gradient ticks
 * covering the completed fraction. setCurrentCount is the entry point. It stores the count text,
 * fixes scale at once, and starts setAnimation, whose animator updates currentAngleLength and
 * invalidates on each frame. onDraw then reads these fields on every pass. All drawing methods
 * share one Paint and reset it first, and the order of calls in onDraw decides what is painted on
 * top.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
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

public class GroupStepDetailsView extends View {
    Path textPath;
    Context context;
    /**
     * Shared by every draw method; each one calls reset() first, so a shader or style from one
     * method never carries into the next.
     */
    private Paint paint;
    //弧线内间距  圆弧的宽度
    private float SpaceWidth = dipToPx(15);
    //大圆的内边距
    int crileborder = dipToPx(5);
    // 线形图  绘制线条的宽度
    private float borderWidth = dipToPx(2);
    // 记步数字
    private String stepNumber = "0";
    // 渐变颜色
    private int colors[];
    /**
     * All colours are resolved once in the constructor, so theme or resource changes after
     * construction are not picked up.
     */
    private int color_step_circlefont_gray;
    private int color_step_small_border;//绘制跟随圆的颜色
    private int color_white;
    private int color_arc_grey;
    private int color_black;
    // 默认起始的位置（从顶部）
    private float startAngle = -90;
    // 圆弧最大角度 默认360
    private float angleLength = 360;
    // 当前角度 默认0
    private float currentAngleLength = 0;
    // 当前角度 默认0
    private float currentAngleLength1 = 0;
    //绘制的圆的动画时间
    private int animationLength = 3000;
    //当前进度比例
    private float scale = 0;
    /**
     * Kept so that a new setCurrentCount can cancel a still-running animation before starting
     * another.
     */
    private ValueAnimator runningAnimator;
    private ValueAnimator runningAnimator1;


    /**
     * Field initializers that call dipToPx run after the super constructor, so getContext() already
     * returns the context there.
     */
    public GroupStepDetailsView(Context context) {
        this(context, null);

    }

    public GroupStepDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public GroupStepDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // Start and end colours of the vertical gradient used by both the progress arc and the
        // coloured ticks.
        colors = new int[]{0xFF1EDFC0, 0xFF78D007};

        paint = new Paint();
        textPath = new Path();
        color_step_circlefont_gray = getResources().getColor(R.color.colorStepCirlefont_gray);
        color_step_small_border = getResources().getColor(R.color.viewfinder_mask);
        color_white = getResources().getColor(R.color.white);
        color_arc_grey = getResources().getColor(R.color.arc_gray);
        color_black = getResources().getColor(R.color.arc_gray);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 半径
        float radiu = getWidth() / 2;
        // 绘制当前圆所占的范围  依照初始位置
        RectF rectF = new RectF(borderWidth + SpaceWidth + crileborder, borderWidth + SpaceWidth + crileborder,
                radiu * 2 - borderWidth - SpaceWidth - crileborder, radiu * 2 - borderWidth - SpaceWidth - crileborder);
        //在环形外绘制圆
        drawArcYellow(canvas, rectF);
        // 画带着颜色梯度的 圆弧  
        drawArcRed(canvas, rectF);
        // 画数字
        drawTextNumber(canvas, radiu);
        //绘制环形上的线条点
        drawLine(canvas);
        //绘制渐变的线条点
        drawLineColor(canvas);

    }

    //环形外绘制圆形
    private void drawArcYellow(Canvas canvas, RectF rectF) {
        paint.reset();
        paint.setColor(color_step_small_border);
        //画笔为与圆环相切
        paint.setStrokeJoin(Paint.Join.ROUND);
        //线条末端为弧形
        paint.setStrokeCap(Paint.Cap.ROUND);
        //填充并描边
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);

        // With FILL_AND_STROKE and a 360-degree sweep, this fills the whole disk inside rectF,
        // plus half the stroke width beyond its edge.
        canvas.drawArc(rectF, startAngle, angleLength, false, paint);

    }

    //绘制当前进度的渐变圆弧
    private void drawArcRed(Canvas canvas, RectF rectF) {
        paint.reset();

        //画笔为与圆环相切
        paint.setStrokeJoin(Paint.Join.ROUND);
        //线条末端为弧形
        paint.setStrokeCap(Paint.Cap.ROUND);
        //只描边
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);

        int cx = (getWidth() / 2);
        //绘制渐变色
        LinearGradient gradient = new LinearGradient(0, 0, 0, getHeight(), colors[0], colors[1], Shader.TileMode.REPEAT);
        paint.setShader(gradient);

        //从起始角度开始绘制圆弧
        canvas.drawArc(rectF, startAngle, currentAngleLength, false, paint);
        Math.cos((currentAngleLength + 180) * (Math.PI / 180));
        Math.sin((currentAngleLength + 180) * (Math.PI / 180));
    }

    /**
     * 绘制文字的位置  数字
     */
    private void drawTextNumber(Canvas canvas, float radiu) {
        paint.reset();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(color_white);
        Rect bound = new Rect();
        String numberText = "" + stepNumber;
        paint.getTextBounds(numberText, 0, numberText.length(), bound);

        // 文字居中显示
        canvas.drawText(numberText, radiu, getHeight() / 2 + bound.height() / 2, paint);
    }

    private void drawLine(Canvas canvas) {
        paint.reset();
        paint.setTextSize(25);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setAntiAlias(true);
        //每个刻度相差9度
        float tickAngle = 6 + 3;

        float radiu = getWidth() / 2;
        PointF point1 = new PointF();
        PointF point2 = new PointF();
        //刻度点向内的偏移
        int diff = dipToPx(8);
        Rect bounds = new Rect();
        paint.getTextBounds("20", 0, 2, bounds);
        //根据大环半径变化得到小环半径变化
        for (int i = 0; i < 41; i++) {
            // 9i - 360 degrees points the same way as 9i. Because y grows downward, i=0 is at 3
            // o'clock, 10 at 6, 20 at 9 and 30 at 12.
            double angle = (tickAngle * i - 360) * (Math.PI / 180);
            // point1 sits diff (8dp) inside the outer edge; point2 lies on the outer circle of
            // radius radiu.
            point1.x = (float) (radiu + (radiu - diff) * Math.cos(angle));
            point1.y = (float) (radiu + (radiu - diff) * Math.sin(angle));//原始点
            point2.x = (float) (radiu + (radiu) * Math.cos(angle));
            point2.y = (float) (radiu + radiu * Math.sin(angle));//终点
            paint.setStrokeWidth(dipToPx(2));
            paint.setColor(color_step_circlefont_gray);

            // The four quarter positions get small rounded bars; every other index gets a dot of
            // radius 1dp.
            if (i == 0) {
                canvas.drawRoundRect(new RectF(point1.x - dipToPx(2), point1.y - dipToPx(2), point1.x + dipToPx(8), point1.y + dipToPx(2)), 50, 50, paint);
            } else if (i == 10) {
                canvas.drawRoundRect(new RectF(point1.x - dipToPx(2), point1.y - dipToPx(2), point1.x + dipToPx(2), point1.y + dipToPx(8)), 50, 50, paint);
            } else if (i == 20) {
                canvas.drawRoundRect(new RectF(point2.x + dipToPx(2), point2.y - dipToPx(2), point2.x + dipToPx(12), point2.y + dipToPx(3)), 50, 50, paint);
            } else if (i == 30) {
                canvas.drawRoundRect(new RectF(point1.x - dipToPx(2), point2.y + 5, point1.x + dipToPx(3), point2.y + dipToPx(12)), 50, 50, paint);
            } else {
                canvas.drawCircle(point1.x, point1.y, dipToPx(1), paint);
            }


        }

    }

    /**
     * 绘制圆形周围线条
     *
     */
    private void drawLineColor(Canvas canvas) {

        paint.reset();
        paint.setTextSize(25);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        //绘制渐变编辑圆的起始坐标
        float radiu = getWidth() / 2;
        int diff = dipToPx(8);
        float tickAngle = 6 + 3;
        PointF point1 = new PointF();
        PointF point2 = new PointF();
        LinearGradient gradient = new LinearGradient(0, 0, 0, getHeight(), colors[0], colors[1], Shader.TileMode.REPEAT);
        // This shader gives the ticks their gradient colour.
        paint.setShader(gradient);
        Rect bounds = new Rect();
        paint.getTextBounds("20", 0, 2, bounds);
        // Draws ticks while i < 41 * scale. For example, scale 0.6 gives 24.6, so ticks 0 through
        // 24 are drawn (25 ticks).
        for (int i = 0; i < 41 * scale; i++) {
            // The -90 offset starts at 12 o'clock, so i=0 is top, 10 right, 20 bottom and 30 left.
            // Each quarter bar uses the same shape as drawLine's gray bar at that spot.
            double angle = (tickAngle * i - 90) * (Math.PI / 180);
            point1.x = (float) (radiu + (radiu - diff) * Math.cos(angle));
            point1.y = (float) (radiu + (radiu - diff) * Math.sin(angle));//原始点
            paint.setStrokeWidth(dipToPx(2));
            point2.x = (float) (radiu + (radiu) * Math.cos(angle));
            point2.y = (float) (radiu + radiu * Math.sin(angle));//终点
            paint.setColor(color_step_circlefont_gray);

            if (i == 0) {
                canvas.drawRoundRect(new RectF(point1.x - dipToPx(2), point2.y + 5, point1.x + dipToPx(3), point2.y + dipToPx(12)), 50, 50, paint);
            } else if (i == 10) {
                canvas.drawRoundRect(new RectF(point1.x - dipToPx(2), point1.y - dipToPx(2), point1.x + dipToPx(8), point1.y + dipToPx(2)), 50, 50, paint);
            } else if (i == 20) {
                canvas.drawRoundRect(new RectF(point1.x - dipToPx(2), point1.y - dipToPx(2), point1.x + dipToPx(2), point1.y + dipToPx(8)), 50, 50, paint);
            } else if (i == 30) {
                canvas.drawRoundRect(new RectF(point2.x + dipToPx(2), point2.y - dipToPx(2), point2.x + dipToPx(12), point2.y + dipToPx(3)), 50, 50, paint);
            } else {
                canvas.drawCircle(point1.x, point1.y, dipToPx(1), paint);
            }
        }


    }

    //dp to px
    private int dipToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, away from zero. At density 2, 2dp gives 4.5 truncated to 4,
        // and 15dp gives 30.5 truncated to 30.
        return (int) (dpValue * scale + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 设置记步数
     *
     * @param maxCount     最大数
     * @param currentCount 当前数
     * @param memberType   会员类型
     */
    public void setCurrentCount(int maxCount, int currentCount, String memberType) {
        // The text keeps the unclamped count, so it can exceed maxCount while the arc and ticks
        // stop at full.
        this.stepNumber = "" + currentCount;
        // 大于最大数，角度为最大角度
        if (currentCount > maxCount) {
            currentCount = maxCount;
        }
        // scale is applied at once rather than animated, so the gradient ticks jump to their final
        // count on the next draw while the arc is still sweeping.
        scale=((float)currentCount)/maxCount;
        // The sweep is the clamped fraction times 360. For example, 6000 of 10000 steps gives 0.6
        // and 216 degrees.
        setAnimation(0, ((((float)currentCount)/maxCount) * angleLength),  animationLength, memberType);
    }

    /**
     * 带有动画过度
     *
     * @param last            开始角度
     * @param current         结束角度
     * @param time            动画时长
     * @param groupMemberType 会员类型
     */

    private void setAnimation(float last, float current, int time, String groupMemberType) {
        // Cancelling both earlier animators stops two animations from writing the same angle
        // fields at the same time.
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        if (runningAnimator1 != null) {
            runningAnimator1.cancel();
        }
        //两点之间的改变来进行角度的 不断改变
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(last, current);
        runningAnimator = valueAnimator;
        valueAnimator.setDuration(time);
        valueAnimator.setTarget(currentAngleLength);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 不断改变当前角度
                currentAngleLength = (float) animation.getAnimatedValue();
                // Asks for a redraw so onDraw picks up the new angle.
                invalidate();
            }
        });

        // The second animator runs from last to 360 and writes currentAngleLength1, independent of
        // the progress value.
        ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(last, 360);
        runningAnimator1 = valueAnimator1;
        valueAnimator1.setDuration(time);
        valueAnimator1.setTarget(currentAngleLength1);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 不断改变当前角度
                currentAngleLength1 = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        valueAnimator.start();
        // Only the four listed member types start the second animator; a blank or other type
        // leaves it idle.
        if (StringUtils.isNotBlank(groupMemberType)) {
            switch (groupMemberType) {
                case "client_full_member":
                case "client_trail_member":
                case "agent_full_member":
                case "staff_full_member":
                    valueAnimator1.start();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Scales the bitmap to length x height in dp. For example, a 100x50 bitmap with dp2px results
     * of 80 and 40 gets factors 0.8 and 0.8, producing a new filtered 80x40 bitmap.
     */
    public Bitmap getBitmap(Bitmap bitmap, float length, float height) {
        //得到bitmap的宽高
        int bwidth = bitmap.getWidth();
        int bheight = bitmap.getHeight();
        //进行放大缩小
        int newwidth = ScreenUtils.dp2px(getContext(), length);
        int newheight = ScreenUtils.dp2px(getContext(), height);
        //缩放图片动作矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newwidth / bwidth), ((float) newheight / bheight));
        return Bitmap.createBitmap(bitmap, 0, 0, bwidth, bheight, matrix, true);
    }

}
