/*
 * Draws a smoothed line chart over a scaled horizontal grid, with one text label per item along
 * the bottom and a value bubble over a pressed point. setData stores the items and chart type,
 * picks the top-of-scale value for that type and starts an animator whose 0-to-1 progress redraws
 * the view on every frame. Each onDraw first lays out and draws the grid, which also sets the
 * width and margintop used later. It then draws the bottom labels, maps the first pointNumLength
 * values to screen points, builds a smoothed path through them and draws only the animated
 * fraction of it. A press selects a column, and its bubble appears once the growing curve has
 * reached that column's point.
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
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class ShiNowView extends View {
    /**
     * Chart types passed to setData; each one chooses the grid in drawLines, the top value in
     * setData and the bubble text format in drawOnTouchPoint.
     */
    public final static int STEP = 1;
    public final static int DISTANCES = 2;
    public final static int CALORIES = 3;
    public final static int TIME = 4;
    private Paint mPaint;
    /**
     * setData keeps the caller's list itself. Labels are drawn for every item, but only the first
     * pointNumLength items become curve points.
     */
    private List<BarChartView.BarChartItemBean> mItems = new ArrayList<>();
    private int mType = STEP;
    /**
     * Value that maps to the top grid line; larger values are pinned there. setData replaces it
     * for each type.
     */
    private float maxDivisionValue = 20f;
    private HLineConfig mHlineConfig;
    private Bitmap mArrowBmp, mIconbit, mTconbit_down;
    private int mScreenH;
    private int mScreenW;
    /**
     * Cleared and rebuilt on every draw, then read by measurePath and drawPoint in increasing x
     * order.
     */
    private ArrayList<Point> mPointList;
    private PathMeasure mPathMeasure;
    /**
     * Fraction of the neighbour-to-neighbour difference used to place each Bezier control point in
     * measurePath.
     */
    private float lineSmoothness = 0.2f;
    /**
     * Multiplied with the animation progress to decide how much of the path length is drawn; at 1
     * the full path shows when the animation ends.
     */
    private float drawScale = 1f;
    private int animationLength = 3000;// 动画时长
    private ValueAnimator mValueAnimator;

    private int[] colors;
    /**
     * Y of the top grid line, recomputed in drawLines on each draw and shared by the point
     * mapping, the curve and the bubble placement.
     */
    private int margintop;
    /**
     * -1 matches no point index, so no bubble is drawn until a press selects a column.
     */
    int fingerposition = -1;//手指点击的点的位置
    /**
     * Number of equal columns the width is split into; setData sets 7 or 5.
     */
    private int pointNumLength = 7;

    public ShiNowView(Context context) {
        super(context);
        init(context);
    }

    public ShiNowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShiNowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Decodes and scales the bitmaps once: the arrow tab to 60×15 dp and both bubble images to
     * 50×30 dp. drawOnTouchPoint relies on the two bubbles having the same size.
     */
    private void init(Context context) {
        mPaint = new Paint();
        mHlineConfig = new HLineConfig();
        mArrowBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.iconcountbar);
        mArrowBmp = getBitmap(mArrowBmp, 60, 15);
        mPointList = new ArrayList<>();
        // Gradient end colours, spread left to right across the view width by drawCurveLine.
        colors = new int[]{0xff1edfc0, 0xff78d007};
        mIconbit = BitmapFactory.decodeResource(getResources(), R.drawable.curvetips);
        mIconbit = getBitmap(mIconbit, 50, 30);
        mTconbit_down = BitmapFactory.decodeResource(getResources(), R.drawable.curvetips_down);
        mTconbit_down = getBitmap(mTconbit_down, 50, 30);
    }


    /**
     * Animation progress from 0 to 1, written by the animator. It starts at 0, so nothing of the
     * curve shows before setData starts the animation.
     */
    private float currentAngleLength = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawLines sets mScreenW and margintop and leaves mPaint set up for text,
        // and drawBottomDate and the point mapping both depend on that.
        drawLines(canvas, mType);
        drawBottomDate(canvas);
        drawLineAndPoints(canvas);

    }

    private void drawCurveLine(Canvas canvas) {

        // The path is rebuilt from mPointList on every frame, so new data shows on the next draw.
        measurePath();
        // This local paint shadows the field, so the field's text settings are left alone.
        Paint mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.GREEN);
        Path path = new Path();
        path.rLineTo(0, 0);

        // Drawn length is the full path length times the progress; for example, a 900 px path at
        // progress 0.5 shows its first 450 px.
        float length = mPathMeasure.getLength() * drawScale * currentAngleLength;
        // Copies that prefix into path, starting with a move to its beginning. A zero-length
        // request returns false, which skips the curve and the circles.
        boolean segment = mPathMeasure.getSegment(0, length, path, true);
        if (segment) {
            Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint2.setColor(Color.GREEN);
            mPaint2.setStrokeWidth(12);
            mPaint2.setStyle(Paint.Style.STROKE);
            mPaint2.setAntiAlias(true);
            mPaint2.setStrokeCap(Paint.Cap.ROUND);
            // The wider, blurred stroke underneath gives the line a glow; the narrower stroke is
            // drawn over it with the same gradient.
            mPaint2.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.SOLID));

            // The gradient spans the view width, so a spot's colour depends on its x, not on how
            // much of the curve is drawn.
            LinearGradient LinearGradient = new LinearGradient(0f, 0f, getWidth(), 0, colors, null, Shader.TileMode.MIRROR);
            mPaint2.setShader(LinearGradient);
            mPaint.setShader(LinearGradient);
            mPaint.setStrokeCap(Paint.Cap.ROUND);

            canvas.drawPath(path, mPaint2);
            canvas.drawPath(path, mPaint);
            float[] pos = new float[2];
            // Position of the curve's growing end; drawPoint uses its x to show only the points
            // the curve has reached.
            mPathMeasure.getPosTan(length, pos, null);
            drawPoint(canvas, pos);
        }

        Paint myPaint = new Paint();
        myPaint.setAntiAlias(true);
        myPaint.setColor(getResources().getColor(R.color.colorTabsystem));
        // Fills a fixed block 100 px wide, from the top down to 10 px above the top grid line. It
        // is painted after the curve, so it covers anything drawn there.
        canvas.drawRect(0, 0, 100, margintop - 10, myPaint);
    }

    private void drawLineAndPoints(Canvas canvas) {
        mPointList.clear();
        // The curve is only built when there are at least as many items as columns. With fewer,
        // the point list stays empty and no curve, circles or bubble are drawn.
        if (mItems != null && mItems.size() >= pointNumLength) {


            // This works out to the doubled character width measured in drawLines, so centerHeight
            // matches the grid's and a zero value lands on the bottom grid line.
            int topDateHeight = margintop - ScreenUtils.dp2px(getContext(), 30);
            int bottomDateHeight = getHeight() / 10;// 底部预留十分之一高度
            int centerHeight = getHeight() - topDateHeight - margintop - bottomDateHeight;
            for (int i = 0; i < pointNumLength; i++) {
                // Points sit in the middle of equal columns, with integer division: a width of 700
                // with 7 columns gives 100 px columns and x = 50, 150, …, 650.
                int x = (mScreenW / pointNumLength) * i + (mScreenW / pointNumLength) / 2;
                int y;
                // Values at or above the top value are pinned to margintop, so the curve never
                // rises above the top line.
                if (mItems.get(i).itemValue >= this.maxDivisionValue) {
                    y = margintop;
                } else {
                    // Linear map from value to height. With margintop 114, centerHeight 582 and a
                    // step value of 10000 against 20000, y = 114 + 582 × 0.5 = 405.
                    y = (int) (margintop + centerHeight * (1 - this.mItems.get(i).itemValue / this.maxDivisionValue));
                }
                Point point = new Point(x, y);
                mPointList.add(point);

            }

        }
        if (mPointList != null && mPointList.size() > 0) {
            drawCurveLine(canvas);
        }
    }

    /**
     * Centres each item's itemType text under its column, with the baseline 5 px above the bottom,
     * using the text paint drawLines left in mPaint.
     */
    private void drawBottomDate(Canvas canvas) {
        Rect bounds = new Rect();
        for (int i = 0; i < mItems.size(); i++) {
            mPaint.getTextBounds(mItems.get(i).itemType, 0, mItems.get(i).itemType.length(), bounds);
            canvas.drawText(mItems.get(i).itemType, (mScreenW / pointNumLength) * i + (mScreenW / pointNumLength) / 2 - bounds.width() / 2, getHeight() - 5, mPaint);

        }

    }

    private void drawLines(Canvas canvas, int type) {
        // Resetting before measureText gives the default text size, so margintop does not depend
        // on text sizes left over from the previous frame.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(mHlineConfig.mHorizontalLineColor));
        mPaint.setStyle(mHlineConfig.mStyle);
        mPaint.setStrokeWidth(2);
        mScreenW = getWidth();
        mScreenH = getHeight();
        // margintop is twice the width of one wide character plus 30 dp. For example, 24 px plus
        // 90 px gives 114, and on an 800 px high view centerHeight = 800 - 24 - 114 - 80 = 582.
        margintop = (int) (mPaint.measureText("好") * 2) + ScreenUtils.dp2px(getContext(), 30);
        int topDateHeight = (int) (mPaint.measureText("好") * 2);
        int bottomDateHeight = getHeight() / 10;
        int centerHeight = getHeight() - topDateHeight - margintop - bottomDateHeight;
        // Each type gets its own grid, and an unknown type draws none. In drawLinesAndTexts the
        // top label is count times middleNum, for example 4 × 200 = 800 for calories.
        switch (type) {
            case STEP:
                drawStepLinesAndTexts(canvas, centerHeight);
                break;
            case DISTANCES:
                drawLinesAndTexts(3, type, centerHeight, canvas, 10);
                break;
            case CALORIES:
                drawLinesAndTexts(4, type, centerHeight, canvas, 200);
                break;
            case TIME:
                drawLinesAndTexts(3, type, centerHeight, canvas, 100);
                break;

        }
    }

    /**
     * Uneven rows put each label where its value falls against a top of 20000 with zero at the
     * bottom line: 15000 is 1 - 15000/20000 = 1/4 of the way down, and 8000 is 1 - 8000/20000 =
     * 3/5 down.
     */
    private void drawStepLinesAndTexts(Canvas canvas, int centerHeight) {
        //手动绘制几行横线
        mPaint.setColor(getResources().getColor(R.color.colorLine));
        canvas.drawLine(0, margintop, mScreenW, margintop, mPaint);
        mPaint.setColor(getResources().getColor(R.color.colorLine));
        int avg = centerHeight / 4;
        canvas.drawLine(0, margintop + avg, mScreenW, margintop + avg, mPaint);
        int height = centerHeight * 3 / 5;
        canvas.drawLine(0, margintop + height, mScreenW, margintop + height, mPaint);
        canvas.drawLine(0, margintop + centerHeight, mScreenW, margintop + centerHeight, mPaint);
        //画右侧箭头
        canvas.drawBitmap(mArrowBmp, mScreenW - mArrowBmp.getWidth(), margintop - mArrowBmp.getHeight() / 2, null);
        // Arrow tabs sit at the right edge, each vertically centred on one of the three labelled
        // lines; the zero line gets none.
        canvas.drawBitmap(mArrowBmp, mScreenW - mArrowBmp.getWidth(), (margintop + avg) - mArrowBmp.getHeight() / 2, null);
        canvas.drawBitmap(mArrowBmp, mScreenW - mArrowBmp.getWidth(), (margintop + height) - mArrowBmp.getHeight() / 2, null);

        //绘制计步的文本
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(ScreenUtils.dp2px(getContext(), 10));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.colorTabstepfont));
        mPaint.setStrokeWidth(0);

        Rect bounds = new Rect();
        // Each label is centred horizontally inside its arrow tab and vertically on its line,
        // using the measured text bounds.
        mPaint.getTextBounds("20000", 0, "20000".length(), bounds);
        canvas.drawText("20000", mScreenW - mArrowBmp.getWidth() + (mArrowBmp.getWidth() - bounds.width()) / 2, margintop + bounds.height() / 2, mPaint);

        mPaint.setColor(getResources().getColor(R.color.colorTextGray));
        mPaint.getTextBounds("15000", 0, "15000".length(), bounds);
        canvas.drawText("15000", mScreenW - mArrowBmp.getWidth() + (mArrowBmp.getWidth() - bounds.width()) / 2, margintop + avg + bounds.height() / 2, mPaint);

        mPaint.getTextBounds("8000", 0, "8000".length(), bounds);
        canvas.drawText("8000", mScreenW - mArrowBmp.getWidth() + (mArrowBmp.getWidth() - bounds.width()) / 2, margintop + height + bounds.height() / 2, mPaint);

    }

    /**
     * 绘制横向坐标线及右侧刻度文本
     */
    private void drawLinesAndTexts(int count, int type, int centerHeight, Canvas canvas, int middleNum) {
        Rect bounds = new Rect();
        mPaint.reset();
        mPaint.setAntiAlias(true);

        mPaint.setTextSize(ScreenUtils.dp2px(getContext(), 10));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);

        // Draws count + 1 evenly spaced lines from margintop down to margintop + centerHeight.
        // Every line except the bottom one gets an arrow and a label of (count - i) × middleNum,
        // so distance labels read 30km, 20km, 10km from the top.
        for (int i = 0; i <= count; i++) {
            if (i == 0) {
                mPaint.setColor(getResources().getColor(R.color.colorLine));
            } else {
                mPaint.setColor(getResources().getColor(R.color.colorLine));
            }
            // Integer arithmetic: with centerHeight 582 and count 4, the lines sit 0, 145, 291,
            // 436 and 582 px below margintop.
            int lineHeight = centerHeight * i / count;
            //画整体坐标系 行
            canvas.drawLine(0, margintop + lineHeight, mScreenW, margintop + lineHeight, mPaint);

            //画右侧箭头
            if (i != count) {
                canvas.drawBitmap(mArrowBmp, mScreenW - mArrowBmp.getWidth(), (margintop + lineHeight) - mArrowBmp.getHeight() / 2, null);
                //写右侧文本
                if (i == 0) {
                    // The top label gets the highlight colour and the lower labels grey; the next
                    // pass sets the line colour again.
                    mPaint.setColor(getResources().getColor(R.color.colorTabstepfont));
                } else {
                    mPaint.setColor(getResources().getColor(R.color.colorTextGray));
                }
                String text;
                // Type 2 is DISTANCES, the only scale whose labels carry a unit suffix.
                if (type == 2) {
                    text = (count - i) * middleNum + "km";
                } else {
                    text = (count - i) * middleNum + "";
                }
                mPaint.getTextBounds(text, 0, text.length(), bounds);
                canvas.drawText(text, mScreenW - mArrowBmp.getWidth() + (mArrowBmp.getWidth() - bounds.width()) / 2, lineHeight + margintop + bounds.height() / 2, mPaint);
            }
        }
    }

    /**
     * drawLines applies this colour resource and style before the step grid is drawn;
     * drawLinesAndTexts resets mPaint instead.
     */
    private class HLineConfig {
        public int mHorizontalLineColor = R.color.colorLine;
        public float mStrokeWidth = 2f;
        public Paint.Style mStyle = Paint.Style.FILL;
    }


    /**
     * Scales a bitmap to x by y dp, each axis on its own, so the aspect ratio is not kept. For
     * example, a 120×30 px source at 60×15 dp and density 3 gives 180×45 px, a scale of 1.5 on
     * both axes.
     */
    public Bitmap getBitmap(Bitmap bitmap, float x, float y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int viewWidth = ScreenUtils.dp2px(getContext(), x);
        int viewHeight = ScreenUtils.dp2px(getContext(), y);

        float scaleWidth = ((float) viewWidth / width);
        float scaleHeight = ((float) viewHeight / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizeBmp;
    }

    /**
     * Builds a smooth path through mPointList in order, one curve per pair of neighbours. It keeps
     * a sliding window of the point before last, the previous, the current and the next point, and
     * at the ends the window reuses the first or last point.
     */
    private void measurePath() {
        Path dstPath = new Path();
        Path dstPath2 = new Path();
        float lastStartX = Float.NaN;
        float lastStartY = Float.NaN;
        float prevPrevX = Float.NaN;
        float prevPrevY = Float.NaN;
        float curX = Float.NaN;
        float curY = Float.NaN;
        float nextX = Float.NaN;
        float nextY = Float.NaN;
        int multiList = mPointList.size();
        for (int i = 0; i < multiList; i++) {
            // The current point is read from the list only on the first pass; after that it is
            // carried over from the previous pass's next point. lastStart and prevPrev below work
            // the same way.
            if (Float.isNaN(curX)) {
                Point nowPoint = mPointList.get(i);
                curX = nowPoint.x;
                curY = nowPoint.y;
            }
            if (Float.isNaN(lastStartX)) {
                // 上一次起点
                if (i > 0) {
                    Point prevPoint = mPointList.get(i - 1);
                    lastStartX = prevPoint.x;
                    lastStartY = prevPoint.y;
                } else {
                    lastStartX = curX;
                    lastStartY = curY;
                }
            }
            // 上上个终点
            if (Float.isNaN(prevPrevX)) {
                if (i > 1) {
                    Point prevPrevPoint = mPointList.get(i - 2);
                    prevPrevX = prevPrevPoint.x;
                    prevPrevY = prevPrevPoint.y;
                } else {
                    prevPrevX = lastStartX;
                    prevPrevY = lastStartY;
                }
            }
            if (i < multiList - 1) {
                Point nextPoint = mPointList.get(i + 1);
                nextX = nextPoint.x;
                nextY = nextPoint.y;
            } else {
                // 最终终点
                nextX = curX;
                nextY = curY;
            }

            if (i == 0)//开始的起点
            {
                dstPath.moveTo(curX, curY);
                dstPath2.moveTo(curX, curY);
            } else//保存之前移动的点状态
            {
                // Control points leave the previous point along the prevPrev-to-current direction
                // and approach the current point along the previous-to-next direction. With points
                // (50,300), (150,200), (250,250) at i = 1: ctrl1 = (70,280) and ctrl2 = (110,210),
                // which gives a cubic.
                float ctrlPoint1X = lastStartX + lineSmoothness * (curX - prevPrevX);
                float ctrlPoint1Y = lastStartY + lineSmoothness * (curY - prevPrevY);
                float ctrlPoint2X = curX - lineSmoothness * (nextX - lastStartX);
                float ctrlPoint2Y = curY - lineSmoothness * (nextY - lastStartY);
                //通过两个控制点刻画曲线
                if (ctrlPoint1Y != ctrlPoint2Y && ctrlPoint2Y != curY) {
                    dstPath.cubicTo(ctrlPoint1X, ctrlPoint1Y, ctrlPoint2X, ctrlPoint2Y, curX, curY);
                } else if (ctrlPoint1Y == ctrlPoint2Y && ctrlPoint2Y != curY) {
                    dstPath.lineTo(ctrlPoint2X, ctrlPoint2Y);
                    dstPath.quadTo(ctrlPoint2X, ctrlPoint2Y, curX, curY);
                } else {
                    if (!(ctrlPoint1Y == ctrlPoint2Y) && ctrlPoint2Y == curY) {
                        dstPath.quadTo(ctrlPoint1X, ctrlPoint1Y, ctrlPoint2X, ctrlPoint2Y);
                        dstPath.lineTo(curX, curY);
                    } else {
                        dstPath.lineTo(ctrlPoint2X, ctrlPoint2Y);
                        dstPath.lineTo(curX, curY);
                    }
                }
                dstPath2.lineTo(ctrlPoint1X, ctrlPoint1Y);
                dstPath2.lineTo(ctrlPoint2X, ctrlPoint2Y);
                dstPath2.lineTo(curX, curY);
            }
            // Shift the window one point along for the next pass.
            prevPrevX = lastStartX;
            prevPrevY = lastStartY;
            lastStartX = curX;
            lastStartY = curY;
            curX = nextX;
            curY = nextY;
        }
        // drawCurveLine measures this path and draws a prefix of it.
        mPathMeasure = new PathMeasure(dstPath, false);
    }

    /**
     * Restarts the progress from 0 on every call and cancels a running animator first, so only one
     * animator writes the progress. The animation is linear over animationLength ms, and each
     * update redraws the view.
     */
    private void setAnimation() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator.setDuration(animationLength);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngleLength = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.start();
    }

    /**
     * Draws a white ring on each point up to the curve's end, stopping at the first point to its
     * right, which works because mPointList is in increasing x. The selected point's bubble is
     * drawn only once the curve has reached it.
     */
    private void drawPoint(Canvas canvas, float[] pos) {
        Paint myPaint = new Paint();
        myPaint.setColor(Color.WHITE);
        myPaint.setStrokeWidth(9);
        myPaint.setStyle(Paint.Style.STROKE);
        int index = 0;
        for (Point point : mPointList) {

            if (point.x > pos[0]) {
                break;
            }
            canvas.drawCircle(point.x, point.y, 10, myPaint);
            if (index == fingerposition) {
                drawOnTouchPoint(point, canvas);
            }
            index++;
        }

    }

    private void drawOnTouchPoint(Point point, Canvas canvas) {
        Paint myPaint = new Paint();
        myPaint.setColor(Color.WHITE);
        myPaint.setStrokeWidth(2);
        myPaint.setStyle(Paint.Style.FILL);
        myPaint.setTextSize(ScreenUtils.dp2px(getContext(), 14));
        myPaint.setTextAlign(Paint.Align.CENTER);
        // The font metrics let the text be centred vertically inside the bubble below.
        Paint.FontMetrics fm = myPaint.getFontMetrics();
        String text = "";
        // fingerposition is the point's index, which is also its index in mItems because points
        // are built from the first items in order.
        switch (mType) {
            case STEP:
                text += (int) (mItems.get(fingerposition).itemValue - 0);
                break;
            case DISTANCES:
                text += Utility.getValue(mItems.get(fingerposition).itemValue, 1000, 1);
                break;
            case CALORIES://卡路里
                text += Utility.getValue(mItems.get(fingerposition).itemValue, 1000, 0);
                break;
            case TIME:
                text += Utility.getValue(mItems.get(fingerposition).itemValue, 60, 0);
                break;


        }
        // Points within 200 px below the top line get the downward bubble placed under them so it
        // stays inside the chart; other points get the upward bubble above them.
        if ((point.y - margintop) < 200) {
            canvas.drawBitmap(mTconbit_down, point.x - mTconbit_down.getWidth() / 2, point.y, mPaint);
            // Baseline = bubble top + (height - top - bottom)/2 centres the text's
            // ascent-to-descent box in the bubble. mIconbit's height serves here because both
            // bubbles are scaled to 50×30 dp.
            canvas.drawText(text, point.x, point.y + ((mIconbit.getHeight() - fm.top - fm.bottom)) / 2f, myPaint);

        } else {
            canvas.drawBitmap(mIconbit, point.x - mIconbit.getWidth() / 2, point.y - mIconbit.getHeight(), mPaint);
            canvas.drawText(text, point.x, point.y - ((mIconbit.getHeight() + fm.top + fm.bottom)) / 2f, myPaint);
        }


    }

    /**
     * Only presses are handled. The column under x is selected (a width of 700 with 7 columns and
     * x = 230 picks column 2), the parent is asked not to take over the gesture, and the view
     * redraws. An x exactly on a column boundary matches no column and keeps the previous
     * selection.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                for (int i = 0; i < pointNumLength; i++) {
                    if (x > getWidth() / pointNumLength * i && x < getWidth() / pointNumLength * (i + 1)) {
                        fingerposition = i;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        invalidate();
                    }
                }
                break;
            default:
                break;
        }

        // Returning false without calling super reports the event as unhandled, so onTouchEvent
        // and click listeners do not run, and later events of the same gesture are not delivered
        // here.
        return false;
    }

    /**
     * Replaces the data and type, then restarts the grow animation. A viewWidth of zero gives 7
     * columns and any other value gives 5.
     */
    public void setData(Context context, List<BarChartView.BarChartItemBean> items, int mType, int viewWidth) {
        this.mType = mType;
        this.mItems = items;
        if (viewWidth == 0) {
            this.pointNumLength = 7;
        } else {
            this.pointNumLength = 5;
        }
        // Top value for each type; an unknown type keeps the previous maxDivisionValue.
        switch (mType) {
            case STEP:
                maxDivisionValue = 20000f;
                break;
            case DISTANCES:
                maxDivisionValue = 30000f;
                break;
            case CALORIES://卡路里
                maxDivisionValue = 800000f;
                break;
            case TIME:
                maxDivisionValue = 18000f;
                break;


        }
        setAnimation();
    }
}
