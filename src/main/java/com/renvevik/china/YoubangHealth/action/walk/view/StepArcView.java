/*
 * Draws a circular step-count dial: a full pale ring, a gradient progress arc that sweeps
 * clockwise from the top with a blurred dot at its tip, the step number in the middle, and a
 * tappable image near the bottom. setCurrentCount stores the values, sizes the number text and
 * calls setAnimation, whose animators write currentAngleLength and currentAngleLength1 and
 * invalidate, so onDraw redraws every frame. One shared Paint is reset at the start of each
 * drawing method. drawAIAImage records the image size in newWidth and newHeight, and onTouchEvent
 * reuses them with centerX to hit-test the same box.
 */
package com.renvevik.china.YoubangHealth.action.walk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.util.OpenProgramUntils;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 包含了彩虹卷和阴影的步数view
 */
public class StepArcView extends View {


    /**
     * Half the view width, refreshed on every onDraw; onTouchEvent reads it, so before the first
     * draw it is 0.
     */
    private float centerX;
    String datatype = "";
    String betweentype = "";
    /**
     * Shown with a sign by drawFontBetween; -1 until setCurrentCount supplies a value.
     */
    int between = -1;
    String stepJifen = "0";
    /**
     * Field initializers run after the super constructor, so getContext() inside dipToPx already
     * has a context here.
     */
    private float SpaceWidth = dipToPx(15);
    /**
     * Part of the inset that keeps the oval, and so the blurred dot on its edge, inside the view.
     */
    int crileborder = dipToPx(5);//小圆点大小
    private float borderWidth = dipToPx(3);//弧线宽度
    private float numberTextSize = 0;
    private String stepNumber = "0";
    private String stepString;

    private int color_step_circlefont_gray;
    private int color_step_small_border;
    private int color_white;
    private int color_tab_step_font;
    private int color_arc_grey;
    private int color_black;

    /**
     * -90 degrees is twelve o'clock on an Android canvas, so both arcs start at the top and sweep
     * clockwise.
     */
    private float startAngle = -90;
    private float angleLength = 360;
    private float currentAngleLength = 0;
    private float currentAngleLength1 = 0;
    /**
     * Duration in milliseconds for both animators created in setAnimation.
     */
    private int animationLength = 3000;
    /**
     * Pattern "M" yields the month number without padding, e.g. 3 for March.
     */
    private SimpleDateFormat format = new SimpleDateFormat("M");
    Context context;

    public StepArcView(Context context) {
        this(context, null);
    }

    //渐变色
    private int[] colors;
    // 画笔
    private Paint paint;
    /**
     * Radius 10 with NORMAL blur softens the progress dot drawn in drawArcRed.
     */
    private BlurMaskFilter bmf1;
    //绘制文字的路径
    Path textPath;

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Request software rendering for this view
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        colors = new int[]{
                Color.parseColor("#FF1EDFC0"), Color.parseColor("#FF78D007")
        };
        paint = new Paint();
        bmf1 = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);//模糊阴影效果

        textPath = new Path();

        // Built once here, so the month in this text stays the one current when the view was
        // created.
        stepString = format.format(new Date()) + "月积分";
        color_step_circlefont_gray = getResources().getColor(R.color.colorStepCirlefont_gray);
        color_step_small_border = getResources().getColor(R.color.colorStepSmallborder);
        color_white = getResources().getColor(R.color.white);
        color_tab_step_font = getResources().getColor(R.color.colorTabstepfont);
        color_arc_grey = getResources().getColor(R.color.arc_gray);
        color_black = getResources().getColor(R.color.black);
    }

    /**
     * Unlike the two-argument constructor, this one sets up no paint, colors or text.
     */
    public StepArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth()/2 is integer division before the float assignment, so a width of 401 gives
        // 200.
        centerX = this.getWidth() / 2;

        // The bottom and right edges use centerX * 2 (the width), so the oval is a square sized to
        // the width. With density 2 the inset is 6 + 30 + 10 = 46 px, so a 400 px wide view gets
        // an oval from 46 to 354 on both axes.
        RectF oval = new RectF(borderWidth + SpaceWidth + crileborder, borderWidth + SpaceWidth + crileborder, centerX * 2 - borderWidth - SpaceWidth - crileborder, centerX * 2 - borderWidth - SpaceWidth - crileborder);

        // Order matters: the background ring goes first so the progress arc paints over it, and
        // the image goes last so it sits on top.
        drawArcYellow(canvas, oval);
        drawArcRed(canvas, oval);
        drawTextNumber(canvas, centerX);
        drawAIAImage(canvas, centerX);
    }

    /**
     * 画浅黄色背景弧
     *
     * @param canvas
     * @param oval
     */
    private void drawArcYellow(Canvas canvas, RectF oval) {
        // The Paint is shared by all drawing methods, so each starts with reset to drop the
        // shader, mask filter or text settings left by the previous one.
        paint.reset();
        paint.setColor(color_step_small_border);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        //绘出来的path是什么效果
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        canvas.drawArc(oval, startAngle, angleLength, false, paint); //画弧
    }

    /**
     * 画渐变进度弧和末端的圆点
     *
     * @param canvas
     * @param oval
     */
    private void drawArcRed(Canvas canvas, RectF oval) {


        paint.reset();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);

        // Radius of the oval: half the width minus the same inset used in onDraw; 200 - 46 = 154
        // in the 400 px example.
        float circleCenter = getWidth() / 2 - borderWidth - SpaceWidth - crileborder - 0;

        // Vertical gradient from the top to the bottom of the view, so the arc's color depends on
        // height, not on progress.
        LinearGradient shader = new LinearGradient(

                0, 0, 0, getHeight(), colors[0], colors[1],

                Shader.TileMode.REPEAT);

        paint.setShader(shader);

        // The sweep is the animated value, not the final target, so the arc grows during the
        // animation.
        canvas.drawArc(oval, startAngle, currentAngleLength, false, paint); //画弧


        //弧末端圆点的位置
        double y = Math.cos((currentAngleLength + 180) * Math.PI / 180);
        // With angle t, cos(t + 180) is -cos t, so this is r - r·cos t: 0 at the top (t = 0) and
        // 2r at the bottom (t = 180).
        double ybg = circleCenter * y + circleCenter;
        int ys = (int) ybg;

        // sin(t + 180) is -sin t, so subtracting xs below gives r + r·sin t; at t = 90 the dot
        // lands at 2r + inset, the right edge of the oval (354 in the example). The int casts
        // truncate to whole pixels.
        double x = circleCenter * Math.sin((currentAngleLength + 180) * Math.PI / 180);
        int xs = (int) x;

        paint.setDither(true);
        paint.setMaskFilter(bmf1);
        paint.setStyle(Paint.Style.FILL);
        // Adding the inset back moves the dot from oval-relative to view coordinates; at t = 0 it
        // sits at (200, 46), the arc's start.
        canvas.drawCircle(circleCenter - xs + borderWidth + SpaceWidth + crileborder, ys + borderWidth + SpaceWidth + crileborder, dipToPx(5), paint); //画圆
    }


    private void drawTextNumber(Canvas canvas, float centerX) {

        paint.reset();

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTextSize(numberTextSize);
        paint.setColor(color_white);
        //先绘制数字
        Rect rectNumber = new Rect();
        paint.getTextBounds(stepNumber + "", 0, stepNumber.length(), rectNumber);
        // Baseline at half the view height plus half the measured text height centers the digits
        // vertically; integer division drops half pixels.
        canvas.drawText(stepNumber + "", centerX, getHeight() / 2 + rectNumber.height() / 2, paint);

    }

    //生成bitmap
    Bitmap arrowBmp;
    //图片显示的尺寸
    int newWidth = 0;
    int newHeight = 0;

    private void drawAIAImage(Canvas canvas, float centerX) {
        //已绑定微信且绑定时间不是当天，显示微信图标
        //否则显示AIA
        if (MmkvCache.getInstance().getBoolean("initAuthorWeChat") &&
                !Utility.isSameDayOfMillis(Long.parseLong(MmkvCache.getInstance().getString("bindTime")),
                        System.currentTimeMillis())) {
            //绑定微信之后显示
            arrowBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_wechat_upload);
            newWidth = ScreenUtils.dp2px(getContext(), 75);
            newHeight = ScreenUtils.dp2px(getContext(), 30);
        } else {
            arrowBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logoaia);
            newWidth = ScreenUtils.dp2px(getContext(), 45);
            newHeight = ScreenUtils.dp2px(getContext(), 18);
        }

        // src covers the whole decoded bitmap, so drawBitmap scales it into dst whatever its
        // native size.
        int w = arrowBmp.getWidth();
        int h = arrowBmp.getHeight();
        Rect src = new Rect(0, 0, w, h);

        RectF dst = new RectF();

        dst.left = (int) (centerX - newWidth / 2);
        // Top edge measured up from the width (not the height): e.g. with width 400, SpaceWidth
        // 30, borderWidth 6 and an image 36 px tall, top = 400 - (30 + 12 + 72) = 286 and bottom =
        // 322.
        dst.top = (int) (centerX * 2 - (SpaceWidth + borderWidth * 2 + newHeight * 2));
        dst.right = dst.left + newWidth;
        dst.bottom = dst.top + newHeight;


        canvas.drawBitmap(arrowBmp, src, dst, null);
    }

    //绘制月积分文字和积分数
    private void drawTextStepString(Canvas canvas, float centerX) {

        paint.reset();

        paint.setTextSize(dipToPx(14));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(color_step_circlefont_gray);

        Rect rectMonth = new Rect();
        // Both strings are measured at the 14 dp size set above, before the color changes.
        paint.getTextBounds(stepString, 0, stepString.length(), rectMonth);
        //
        Rect rectMonthNumber = new Rect();
        paint.getTextBounds(this.stepJifen, 0, this.stepJifen.length(), rectMonthNumber);
        //写入月积分
        paint.setColor(color_tab_step_font);
        canvas.drawText(stepJifen, centerX, SpaceWidth + rectMonth.height() * 2 + rectMonthNumber.height() * 2 + crileborder * 2, paint);
        //写入文字
        paint.setColor(color_arc_grey);
        canvas.drawText(stepString, centerX, SpaceWidth * 2 + borderWidth  + rectMonthNumber.height() + crileborder * 2, paint);

    }

    /**
     * 画圆弧上的刻度
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        paint.reset();
        paint.setStrokeWidth(dipToPx(1));
        paint.setColor(color_black);
        paint.setTextSize(25);
        paint.setAntiAlias(true);
        //每格的角度
        float per = 360 / 40;
        PointF StartPoint = new PointF();
        PointF EndPoint = new PointF();
        float line_Length = dipToPx(7);
        //圆心
        float point_X = getWidth() / 2;
        float point_Y = getWidth() / 2;
        Rect rectData = new Rect();
        RectF rectFData = new RectF(0, 0, getWidth(), getHeight());
        for (int m = 0; m < 31; m++) {
            // Indices 0..30 give -225 to 45 degrees, a 270 degree span through the top that leaves
            // the bottom quarter open.
            float degree = per * m - 225;//换算成向量坐标系，用于计算出点的坐标。
            double k = degree * Math.PI / 180;
            StartPoint.x = (float) (point_X + point_X * Math.cos(k));
            StartPoint.y = (float) (point_Y + point_Y * Math.sin(k));
            // Each tick runs from the edge circle of radius point_X inward by line_Length.
            EndPoint.x = (float) ((point_X + (point_X - line_Length * (1)) * Math.cos(k)));
            EndPoint.y = (float) (point_Y + (point_Y - line_Length * (1)) * Math.sin(k));
            //开始绘制线条
            paint.setStrokeWidth(dipToPx(1));
            paint.setColor(color_black);
            paint.setTextSize(25);
            //画线条
            canvas.drawLine(StartPoint.x, StartPoint.y, EndPoint.x, EndPoint.y, paint);
            //在第0、10、20、30格添加对应的文字
            String titleOfLine = null;
            if (m == 0) {
                titleOfLine = "0";
            }


            if (m == 10) {
                titleOfLine = "15";
            }
            if (m == 20) {
                titleOfLine = "30";
            }
            if (m == 30) {
                titleOfLine = "50";
            }
            //要画圆弧上的刻度文字
            if (titleOfLine != null) {
                paint.setTextSize(dipToPx(10));
                paint.getTextBounds(titleOfLine, 0, titleOfLine.length(), rectData);
                float circumference = point_X * 2;
                //文字宽度对应的弧度数
                float textArc = (float) (Math.asin(rectData.width() / (2 * circumference / 2)) * 180 / Math.PI);

                // The path spans degree ± textArc, centering the label on its tick.
                float currentStartAngle = degree - textArc;
                float currentAppendAngle = 2 * textArc;


                paint.reset();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(5);
                paint.setColor(color_step_circlefont_gray);

                paint.setTextSize(dipToPx(8));


                textPath.reset();
                //截取出弧度对应的path
                textPath.addArc(rectFData, currentStartAngle, currentAppendAngle);
                // The label is measured at 10 dp but drawn at 8 dp; vOffset -20 lifts it 20 px
                // above the path's direction of travel.
                canvas.drawTextOnPath(titleOfLine, textPath, 0, -20, paint);
            }
        }


    }

    /**
     * 画圆弧上渐变色的刻度
     *
     * @param canvas
     */
    private void drawLineColor(Canvas canvas) {
        paint.reset();
        paint.setStrokeWidth(dipToPx(1));
        paint.setColor(color_black);
        paint.setTextSize(25);
        paint.setAntiAlias(true);
        //每格的角度
        float per = 360 / 40;
        PointF StartPoint = new PointF();
        PointF EndPoint = new PointF();
        float line_Length = dipToPx(7);
        //圆心
        float point_X = getWidth() / 2;
        float point_Y = getWidth() / 2;
        Rect rectData = new Rect();
        RectF rectFData = new RectF(0, 0, getWidth(), getHeight());
        LinearGradient shader = new LinearGradient(

                0, 0, getWidth(), 0, colors[0], colors[1],
                Shader.TileMode.REPEAT);
        paint.setShader(shader);

        //根据步数决定画到第几格
        int count=1;
        // Below 8000 steps count stays 1 (only tick 0); 8000-10999 gives 11, 11000-14999 gives 21,
        // and 15000 or more gives all 31.
        if (Integer.parseInt(stepNumber)>=8000&&Integer.parseInt(stepNumber)<11000){
            count=11;
        } else if (Integer.parseInt(stepNumber)>=11000&&Integer.parseInt(stepNumber)<15000){
            count=21;
        } else if (Integer.parseInt(stepNumber)>=15000){
            count = 31;
        }

        // The bound scales with the animator: e.g. count 21 at currentAngleLength1 = 180 gives m <
        // 10.5, so ticks 0..10 including the "15" label; while the animator is idle it keeps its
        // last value (0 at first).
        for (int m = 0; m < count * (currentAngleLength1 / 360); m++) {
            float degree = per * m - 225;//换算成向量坐标系，用于计算出点的坐标。
            double k = degree * Math.PI / 180;
            StartPoint.x = (float) (point_X + point_X * Math.cos(k));
            StartPoint.y = (float) (point_Y + point_Y * Math.sin(k));
            EndPoint.x = (float) ((point_X + (point_X - line_Length * (1)) * Math.cos(k)));
            EndPoint.y = (float) (point_Y + (point_Y - line_Length * (1)) * Math.sin(k));

            //在第0、10、20、30格添加对应的文字
            String titleOfLine = null;
            if (m == 0) {
                titleOfLine = "0";
            }


            if (m == 10) {
                titleOfLine = "15";
            }
            if (m == 20) {
                titleOfLine = "30";
            }
            if (m == 30) {
                titleOfLine = "50";
            }
            //要画圆弧上的刻度文字
            if (titleOfLine != null) {
                paint.setTextSize(dipToPx(10));
                paint.getTextBounds(titleOfLine, 0, titleOfLine.length(), rectData);
                float circumference = point_X * 2;
                //文字宽度对应的弧度数
                float textArc = (float) (Math.asin(rectData.width() / (2 * circumference / 2)) * 180 / Math.PI);

                float currentStartAngle = degree - textArc;
                float currentAppendAngle = 2 * textArc;


                // No reset here, so the gradient shader set above also colors the label,
                // overriding setColor.
                paint.setStrokeWidth(5);
                paint.setColor(color_step_circlefont_gray);
                paint.setTextSize(dipToPx(8));
                textPath.reset();
                //截取出弧度对应的path
                textPath.addArc(rectFData, currentStartAngle, currentAppendAngle);
                canvas.drawTextOnPath(titleOfLine, textPath, 0, -20, paint);
            }


            canvas.drawLine(StartPoint.x, StartPoint.y, EndPoint.x, EndPoint.y, paint);
        }
    }

    /**
     * 获取字符串高度
     *
     * @return
     */
    public int getFontHeight(float fontSize) {
        // Resets the shared paint and measures the current stepNumber, so the result depends on
        // the digits shown, not just the size.
        paint.reset();
        paint.setTextSize(fontSize);
        Rect rect = new Rect();
        paint.getTextBounds(stepNumber, 0, stepNumber.length(), rect);
        return rect.height();
    }

    /**
     * dip to px
     *
     * @param dipValue
     * @return
     */
    private int dipToPx(float dipValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds ±0.5 before truncation to round half away from zero: 15 dp at density 2 gives 30.5,
        // cast to 30; -3 dp gives -6.5, cast to -6.
        return (int) (dipValue * scale + (dipValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 设置当前的步数，如果步数超过了上限
     * 则弧进度显示为满
     *
     * @param maxValue
     * @param stepValue
     */
    public void setCurrentCount(int maxValue, int stepValue, int between, String betweentype, String datatype, String stepJifen, String membertype) {
        this.stepJifen = stepJifen;
        this.datatype = datatype;
        this.betweentype = betweentype;
        this.between = between;
        // The text keeps the raw value while the arc below uses the clamped one, so counts above
        // the maximum display in full with a full ring.
        this.stepNumber = stepValue + "";
        setTextSize(stepValue);
        //不超过此上限
        if (stepValue > maxValue) {
            stepValue = maxValue;
        }

        invalidate();
        // The float cast avoids integer division: 2500 of 10000 gives 0.25 * 360 = 90 degrees. The
        // sweep always restarts from 0.
        setAnimation(0, (float) stepValue / maxValue * angleLength, animationLength, membertype);
    }

    /**
     * 画符号
     *
     * @param canvas
     * @param centerX
     */
    private void drawFontBetween(Canvas canvas, float centerX) {
        paint.reset();

        paint.setTextSize(dipToPx(14));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(color_step_circlefont_gray);
        String stepString = "当月积分";

        Rect rectMonth = new Rect();
        paint.getTextBounds(stepString, 0, stepString.length(), rectMonth);
        //
        Rect rectMonthNumber = new Rect();
        paint.getTextBounds(this.stepJifen, 0, this.stepJifen.length(), rectMonthNumber);
        //写入差值
        paint.setColor(color_tab_step_font);
        String detail = "+";
        if ("bottom".equals(betweentype)) {
            detail = "-";
        }
        detail = detail + between;
        // The y position is measured up from the view's bottom using the point text height.
        canvas.drawText(detail, centerX, getHeight() - SpaceWidth - borderWidth - rectMonthNumber.height() - crileborder * 2, paint);

    }


    /**
     * Created together in setAnimation, so both are null or both exist when the cancel check runs.
     */
    private ValueAnimator progressAnimator, progressAnimator1;

    /**
     * @param startValue 0 目标的开始角度
     * @param endValue   sweep 结束角度
     * @param duration   持续时长
     * @param membertype 会员类型，会员才播放刻度动画
     */
    private void setAnimation(float startValue, final float endValue, int duration, String membertype) {
        // Cancelling stops old animators from writing stale angles while the new ones run.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator1.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(startValue, endValue);
        progressAnimator.setDuration(duration);
        progressAnimator.setTarget(currentAngleLength);
        // Each frame stores the progress angle and invalidates, so onDraw repaints the arc and
        // dot.
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                currentAngleLength = (float) animation.getAnimatedValue();
                invalidate();

            }
        });
        //刻度动画
        progressAnimator1 = ValueAnimator.ofFloat(startValue, 360);
        progressAnimator1.setDuration(duration);
        progressAnimator1.setTarget(currentAngleLength1);
        progressAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                currentAngleLength1 = (float) animation.getAnimatedValue();

                invalidate();

            }
        });
        progressAnimator.start();
        // Blank or unlisted member types leave the tick animator unstarted, so currentAngleLength1
        // keeps its previous value.
        if (!StringUtils.isBlank(membertype) ) {
            boolean isMember = false;
            switch (membertype) {
                case "agent_full_member":
                    isMember = true;
                    break;
                case "staff_full_member":
                    isMember = true;
                    break;
                case "client_full_member":
                    isMember = true;
                    break;
                case "client_trail_member":
                    isMember = true;
                    break;
            }
            if (isMember) {
                progressAnimator1.start();
            }
        }
    }

    //设置大小字体
    public void setTextSize(int textSize) {
        // Digit count picks the size: up to 5 characters 50 dp, 6 to 8 gives 40 dp, more than 8
        // gives 25 dp; a minus sign counts as a character.
        String textSizeStr = String.valueOf(textSize);


        if (textSizeStr.length() <= 4) {
            this.numberTextSize = dipToPx(50);
        } else if (textSizeStr.length() > 4 && textSizeStr.length() <= 5) {
            this.numberTextSize = dipToPx(50);
        } else if (textSizeStr.length() >= 6 && textSizeStr.length() <= 8) {
            this.numberTextSize = dipToPx(40);
        } else if (textSizeStr.length() > 8) {
            this.numberTextSize = dipToPx(25);
        }
    }

    /**
     * 修改图片大小
     *
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    public Bitmap getBitmap(Bitmap bm, float newWidth, float newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        //- 计算这次要缩放的比例
        newWidth = ScreenUtils.dp2px(getContext(), newWidth);
        newHeight = ScreenUtils.dp2px(getContext(), newHeight);
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        //- 产生resize后的Bitmap对象
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The filter flag smooths the scaled pixels.
        Bitmap resizeBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
                matrix, true);
        return resizeBitmap;
    }

    private Rect x_index_arrowRect;
    private Rect y_index_arrowRect;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared whole, so only single-pointer down and move reach the hit test.
        int eventAction = event.getAction();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                //判断是否在点击区域
                if (x > (int) (centerX - newWidth / 2)
                        && x < (int) (centerX - newWidth / 2) + newWidth
                        && y > centerX * 2 - (borderWidth * 2 + SpaceWidth + newHeight * 2)
                        && y < centerX * 2 - (SpaceWidth + borderWidth * 2 + newHeight * 2) + newHeight) {
                    Logger.e("点击", "img的点击事件");
                    // While the WeChat condition holds, an ACTION_DOWN inside the box calls
                    // openProgram. Events inside the box are consumed whether or not
                    // that call happens.
                    if (eventAction == MotionEvent.ACTION_DOWN &&
                            MmkvCache.getInstance().getBoolean("initAuthorWeChat") &&
                            !Utility.isSameDayOfMillis(Long.parseLong(MmkvCache.getInstance().getString("bindTime")),
                                    System.currentTimeMillis())) {
                        //绑定微信之后显示
                        OpenProgramUntils.getInstance().openProgram(context, 1);
                    }
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            default:
                return super.onTouchEvent(event);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks every ancestor not to intercept this gesture, so a scrolling parent cannot take
        // over touches that start on the dial.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
