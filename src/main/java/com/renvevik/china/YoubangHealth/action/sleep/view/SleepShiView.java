/*
 * Draws a week-style sleep chart: six labelled horizontal guide rows, one date label per slot
 * along the bottom, and a smoothed curve through the first seven item values that is revealed from
 * left to right. setData stores the items and starts a three-second animator; each animator frame
 * writes currentAngleLength and invalidates. Each onDraw then lays out the grid, converts items
 * into mPointList, has measurePath turn those points into a cubic Bezier path, and draws only the
 * leading fraction of that path's length. drawPoint marks only the points the revealed tip has
 * already passed. mPointList, margintop and screenH are shared state that onDraw rebuilds before
 * the helpers read them.
 */
package com.renvevik.china.YoubangHealth.action.sleep.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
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

public class SleepShiView extends View {


    /**
     * Recomputed on every draw as twice the width of one glyph at 10 dp, and used as the y of the
     * top guide row.
     */
    int margintop=100;
    /**
     * Index into mPointList whose point gets the tooltip bubble; the starting value of -1 matches
     * no point, so no bubble is drawn.
     */
    int fingerposition=-1;

    private float intensity = 0.2f;//自己调整这个0-1，数值越大曲线越胖
    private int maxValue;
    /**
     * setData replaces this reference, and onDraw clamps values above maxValue in place, so the
     * caller's beans are changed.
     */
    private List<BarChartItemBean> mItems = new ArrayList<>();
    private int screenH;
    private Paint paint;
    SVICoallBack svIcallBack = null;                 // 自定义接口对象
    /**
     * Fraction from 0 to 1 of the curve's length to show; the animator in setAnimation writes it.
     */
    private float currentAngleLength = 0.0f;

    //使用path绘制路径
    private PathMeasure mPathMeasure;

    private int[] colors = {
            0xFF5400FD,//    渐变色
            0xFF6900D6,
    };


  /**
   * Screen coordinates of the plotted values in ascending x order, rebuilt on every draw and read
   * by measurePath and drawPoint.
   */
  List<Point> mPointList = new ArrayList<>();
    public SleepShiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 对外的接口
    public void setSVonClick(SVICoallBack onClickNumber) {
        this.svIcallBack = onClickNumber;
    }

    /**
     * Fixes the value ceiling at 300 whatever the data holds, then restarts the reveal from zero.
     */
    public void setData(Context context, List<BarChartItemBean> mItems) {
        this.mItems = mItems;
        maxValue = 300;
        setAnimation();
    }

    /**
     * Hold the coordinates of the last point computed in onDraw.
     */
    float x = 0, y = 0;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint = new Paint();
        Paint textPaint = new Paint();
        paint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        paint.reset();
        paint.setColor(getResources().getColor(R.color.colorLine));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setTextSize(ScreenUtils.dp2px(getContext(), 10));
        int width = getWidth();

        margintop = (int)(paint.measureText("好") * 2);
        // Plot height between the top and bottom guide rows, e.g. height 600 and a glyph width of
        // 30 give margintop 60 and screenH 600 - 60 - 60 - 60 = 420.
        screenH = getHeight() - (int)(paint.measureText("好") * 2) - margintop - getHeight() / 10;

        int p = Utility.getScale(maxValue);
        // The division is done in floating point, so max comes back to maxValue, 300, up to
        // rounding.
        float max = (float) ((float) (maxValue / Math.pow(10, p)) * Math.pow(10, p));
        paint.setColor(getResources().getColor(R.color.sleep_day_line));
        // Baseline drawn one glyph width above the bottom edge, just over the date labels.
        canvas.drawLine(0, getHeight() - paint.measureText("好"), width, getHeight() - paint.measureText("好"), paint);
        for (int i = 0; i < 6; i++) {
            String md="";

            // Row 3 sits at 3/5 of screenH and is drawn dashed and red instead of solid; drawPoint
            // uses this same height as its colour threshold.
            if(i==3){
                paint.setColor(getResources().getColor(R.color.sleepcolorRed));
                // Dashes of 20 px with 4 px gaps, phase 1.
                DashPathEffect effects = new DashPathEffect(new float[]{20, 4}, 1);
                // 创建画笔
                Paint p1= new Paint();
                p1.reset();
                p1.setStyle(Paint.Style.STROKE);
                p1.setStrokeWidth(1);
                p1.setColor(getResources().getColor(R.color.sleepcolorRed));
                p1.setAntiAlias(true);
                p1.setPathEffect(effects);
                // 创建路径对象
                Path path = new Path();
                // Row i lies at margintop + screenH * i / 5, so with the numbers above row 0 is at
                // 60 and row 5 at 480.
                path.moveTo(0, screenH * i / 5+ margintop);
                path.lineTo(width, screenH * i / 5+ margintop);
                canvas.drawPath(path, p1);
                md="23:00";
            }else {
                paint.setColor(getResources().getColor(R.color.sleep_day_line));
                md="00:00";
                if(i==0){
                    md=" 2:00";
                }
                if(i==1){
                    md=" 1:00";
                }
                if(i==2){
                    md="24:00";
                }
                if(i==4){
                    md="22:00";
                }
                if(i==5){
                    md="21:00";
                }
                canvas.drawLine(0, screenH * i / 5+ margintop, width, screenH * i / 5+ margintop, paint);

            }
            Rect rect = new Rect();
            // Every label box is sized from the sample "12:12", so all six boxes are the same size
            // whatever their text.
            paint.getTextBounds("12:12", 0, 5, rect);
            //文字背景
            paint.setColor(getResources().getColor(R.color.sleep_bg_Black));
            // The box reaches one text height above and below the row, hiding the line behind the
            // label; width/8/4 is an integer margin, e.g. 25 for width 800.
            canvas.drawRect(new RectF(getWidth() - rect.width()-width/8/4, screenH * i / 5+ margintop-rect.height(), getWidth() -width/8/4+1, screenH * i / 5+ margintop+rect.height()), paint);
            paint.setColor(getResources().getColor(R.color.sleep_day_tabfont));
            canvas.drawText(md, getWidth() - rect.width()-width/8/4, screenH * i / 5+ margintop + rect.height() / 2, paint);

        }
        paint.setColor(getResources().getColor(R.color.colorLineFont));
        //绘制底下日期字体
        for (int i = 0; i < mItems.size(); i++) {
            Rect rect = new Rect();
            paint.getTextBounds(mItems.get(i).itemType, 0, mItems.get(i).itemType.length(), rect);
            // Each label is centred in its slot of width/8, with its baseline on the view's bottom
            // edge.
            canvas.drawText(mItems.get(i).itemType, i * (width / 8) + (width / 8) / 2 - rect.width() / 2, getHeight(), paint);
        }

        paint.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        textPaint.reset();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(25);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(2);

        Path path = new Path();
        canvas.drawPath(path, paint);

        paint.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        mPointList.clear();
        //计算曲线上的点
        if (mItems != null && mItems.size() > 6) {
            // Points are built only when more than six items exist, and only the first seven are
            // plotted, one per slot of width/8.
            for (int i = 0; i < 7; i++) {
                // Slot arithmetic is integer, e.g. width 800 gives slot 100 and x = 250 for i = 2.
                x = (i * (float) (width / 8) + (width / 8) / 2);
                // Clamping keeps the curve from rising above the top row.
                if (mItems.get(i).itemValue > maxValue) {
                    mItems.get(i).itemValue = maxValue;
                }
                // Value 150 with screenH 420 and margintop 60 gives 420 - 210 + 60 = 270; 300
                // lands on the top row and 0 on the bottom row.
                y = (screenH - screenH * ((float) mItems.get(i).itemValue / max))+ margintop;
                Point point = new Point((int) x,(int) y);
                // A negative value gets no point, so the curve joins its neighbours directly.
                if(mItems.get(i).itemValue<0){
                    continue;
                }
                mPointList.add(point);
            }
        }
        if(mPointList==null){
            return;
        }
        //绘制路径
        measurePath();

        Paint mPaint = new Paint();
//    设置画笔颜色为红色
        mPaint.setColor(Color.RED);
//    设置画笔宽度为10px
        mPaint.setStrokeWidth(10f);
//    设置画笔类型为描边
        mPaint.setStyle(Paint.Style.STROKE);
//    打开抗锯齿功能
        mPaint.setAntiAlias(true);
//    设置画笔颜色为绿色
        mPaint.setColor(Color.GREEN);

        Path dst = new Path();
        dst.rLineTo(0, 0);
//    mPathMeasure.getSegment() 这一句是重点，先解释一下它的参数
//    mPathMeasure.getLength() 取出 Path 的总长度，也就是整条线的长度
//    getLength() * 1 * currentAngleLength
//    意思是路径长度 * 通过 ValueAnimator 不断改变的值（从0-1）
//    任意数 * 1 * 从0-1，它的值一直在变，也就是拿到整条路径中的一部分
//             * 比如整条路径的长度是100，currentAngleLength 从 0-1 这过程中
//    那我每次刷新的时候，均拿出整条路径（0，100 * currentAngleLength）的路径，就是从0-100的变化
//    它也不是突然变的，它会从整条路径中一段渐变到所有，就出现了一段渐显示的效果了

        float v = mPathMeasure.getLength() * 1 * currentAngleLength;

//    true 表示开始点 确定不变（会从原图形的开始点开始绘制），getSegment 的返回值 ，它会根据我发生的变化，判断是是否变化坐标开始点
//    false 时，它的开始点会是动态的（从录入两个点开始，动态起点，是错乱的路线）
        if (mPathMeasure.getSegment(0, v, dst, true)) {

            //绘制渐变阴影

            Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint1.setColor(Color.GREEN);
            mPaint1.setStrokeWidth(12);
            mPaint1.setStyle(Paint.Style.STROKE);
            mPaint1.setAntiAlias(true);
            mPaint1.setStrokeCap(Paint.Cap.ROUND);
            // The wider stroke with a SOLID blur forms a glow that the 10 px stroke drawn after it
            // covers in the middle.
            mPaint1.setMaskFilter(new BlurMaskFilter(40f, BlurMaskFilter.Blur.SOLID));

            // The horizontal gradient spans the whole view width, so a point's colour depends on
            // its x, not on how much of the curve is revealed.
            LinearGradient lg = new LinearGradient(0, 0, getWidth(), 0,
                    colors,
                    null,
                    Shader.TileMode.MIRROR);
            mPaint1.setShader(lg);

            mPaint.setShader(lg);
            mPaint.setStrokeCap(Paint.Cap.ROUND);

            // The glow is drawn first so the sharp line sits on top of it.
            canvas.drawPath(dst, mPaint1);
            canvas.drawPath(dst, mPaint);
            float[] pos = new float[2];
            // Position of the revealed tip, which drawPoint uses to decide which markers are
            // already shown.
            mPathMeasure.getPosTan(v, pos, null);
            drawPoint(canvas,pos);

        }
    }

    /**
     * Draws a filled circle with a white ring for each point left of the tip, plus the tooltip
     * bubble for the point at fingerposition.
     */
    private void drawPoint(Canvas canvas,float[] pos) {
        Paint paint = new Paint();
        int i=0;
        for (Point point : mPointList) {
            // Points are in ascending x, so the first one past the tip ends the loop.
            if (point.x > pos[0]) {
                break;
            }
            paint.setColor(getResources().getColor(R.color.sleepcolor_Blue));
            // 0.6 of screenH from the top is the dashed row-3 line; with margintop 60 and screenH
            // 420 this is 312, and points at or above it are red, those below blue.
            float crux = margintop+screenH*0.6f;
            if(point.y<=crux){
                paint.setColor(getResources().getColor(R.color.sleepcolor_Red));
            }
            paint.setStrokeWidth(9);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Drawn twice with the same radius: a coloured FILL_AND_STROKE disc, then a 9 px white
            // STROKE ring over its edge.
            canvas.drawCircle(point.x, point.y, 15, paint);

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(point.x, point.y, 15, paint);

            if(i==fingerposition){
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.curvetips);
                Bitmap bitmap = getBitmap(icon);
                // The scaled icon is centred horizontally with its bottom edge on the point; the
                // value text is then drawn above the point.
                canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2, point.y - bitmap.getHeight(), this.paint);

                Paint pathPaint = new Paint();
                pathPaint.setColor(Color.WHITE);
                pathPaint.setStrokeWidth(2);
                pathPaint.setStyle(Paint.Style.FILL);
                pathPaint.setTextSize(ScreenUtils.dp2px(getContext(), 14));

                Rect rect = new Rect();

                if(mItems.get(i).itemValue == mItems.get(i).itemValue){
                    pathPaint.getTextBounds("" + mItems.get(i).itemValue, 0, ("" + mItems.get(i).itemValue).length(), rect);
                    canvas.drawText("" + mItems.get(i).itemValue, point.x - rect.width() / 2, point.y - rect.height() / 2 - (int) (pathPaint.measureText("1") / 2), pathPaint);
                }else{
                    pathPaint.getTextBounds("" + (float) mItems.get(i).itemValue, 0, ("" + (float) mItems.get(i).itemValue).length(), rect);
                    canvas.drawText("" + (float) mItems.get(i).itemValue, point.x - rect.width() / 2, point.y - rect.height() / 2 - (int) (pathPaint.measureText("1") / 2), pathPaint);
                }
            }
            i=i+1;
        }
    }

    /**
     * Builds a smooth curve through mPointList and stores its PathMeasure for onDraw. At each step
     * x,y holds point i, controlPre holds point i-1 and controlPre1 holds point i-2, and current
     * holds point i+1. Where a neighbour is missing at either end, the nearest existing point
     * stands in for it.
     */
    private void measurePath() {
        float x = Float.NaN;
        float y = Float.NaN;
        float controlPreX1 = Float.NaN;
        float controlPreY1 = Float.NaN;
        float controlPreY = Float.NaN;
        float controlPreX = Float.NaN;

        Path path = new Path();
        Path path1 = new Path();
        int size = mPointList.size();
        for (int i = 0; i < size; i++) {
            if (Float.isNaN(x)) {
                Point point = mPointList.get(i);
                x = point.x;
                y = point.y;
            }
            if (Float.isNaN(controlPreX)) {
                if (i > 0) {
                    Point point = mPointList.get(i - 1);
                        controlPreX = point.x;
                        controlPreY = point.y;
                } else {
                    controlPreX = x;
                    controlPreY = y;
                }
            }
            if (Float.isNaN(controlPreX1)) {
                if (i > 1) {
                    Point point = mPointList.get(i - 2);
                    controlPreX1 = point.x;
                    controlPreY1 = point.y;
                } else {
                    controlPreX1 = controlPreX;
                    controlPreY1 = controlPreY;
                }
            }


            float controlX1 = Float.NaN;
            float controlY1 = Float.NaN;
            float controlX2 = Float.NaN;
            float controlY2 = Float.NaN;

            float currentX = Float.NaN;
            float currentY = Float.NaN;
            // At the last point the next point is the point itself, so the final tangent uses only
            // the previous neighbour.
            if (i < size - 1) {
                Point point = mPointList.get(i + 1);
                    currentX = point.x;
                    currentY = point.y;
            } else {
                currentX = x;
                currentY = y;
            }

            // The first point only starts the path; each later point adds one cubic segment ending
            // at it.
            if (i == 0) {
                path.moveTo(x, y);
                path1.moveTo(x, y);
            } else {
                // With intensity 0.2, p0 (50,300), p1 (150,200) and p2 (250,260), the segment to
                // p1 gets c1 = (70,280) and c2 = (110,208), so each tangent follows the line
                // between that point's neighbours.
                controlX1 = controlPreX + intensity * (x - controlPreX1);
                controlY1 = controlPreY + intensity * (y - controlPreY1);
                controlX2 = x - intensity * (currentX - controlPreX);
                controlY2 = y - intensity * (currentY - controlPreY);
                path.cubicTo(controlX1, controlY1, controlX2, controlY2, x, y);
                path1.lineTo(controlX1, controlY1);
                path1.lineTo(controlX2, controlY2);
                path1.lineTo(x, y);
            }

            // 前一个点移到前前一个点，当前点移到前一个点
            controlPreX1 = controlPreX;
            // Shifting the window by one point keeps every control point built from real
            // neighbours on the next step.
            controlPreY1 = controlPreY;
            controlPreX = x;
            controlPreY = y;
            x = currentX;
            y = currentY;
        }
        // forceClosed is false, so the measured length covers only the open curve and does not add
        // a return to the start.
        mPathMeasure = new PathMeasure(path, false);
    }

    /**
     * Returning false reports every event as unhandled, so the view takes part in no touch
     * gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        event.getAction();
        return false;
    }

    /**
     * Scales the bitmap to 50 x 30 dp; the two axes are scaled separately, so the aspect ratio is
     * not kept.
     */
    public Bitmap getBitmap(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int newWidth = ScreenUtils.dp2px(getContext(), 50);
        int newHeight = ScreenUtils.dp2px(getContext(), 30);

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / bitmapWidth;
        float scaleHeight = ((float) newHeight) / bitmapHeight;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight,
                matrix, true);
        return newBitmap;
    }

    /**
     * Kept so that a later setData can stop the running reveal.
     */
    private ValueAnimator revealAnimator;

    /**
     * Each call cancels the previous animation and starts a new 3 s linear one that redraws the
     * view on every frame while the curve is revealed.
     */
    private void setAnimation() {
        if (revealAnimator != null) {
            // Without this, two animators would both write currentAngleLength and the curve would
            // jump between their values.
            revealAnimator.cancel();
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        revealAnimator = valueAnimator;
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //持续改变
                currentAngleLength = (float) animation.getAnimatedValue();
                //切记重新刷新界面
                invalidate();
            }
        });
        // Linear timing makes the curve grow by an equal length every frame.
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /**
     * Same scaling as the one-argument form, but with the target width and height given in dp.
     */
    public Bitmap getBitmap(Bitmap bitmap, float width, float height) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int newWidth = ScreenUtils.dp2px(getContext(), width);
        int newHeight = ScreenUtils.dp2px(getContext(), height);

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / bitmapWidth;
        float scaleHeight = ((float) newHeight) / bitmapHeight;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight,
                matrix, true);
        return newBitmap;
    }


    //获取到上一个范围8-0 内上一个范围的值
    private float getRangeTop(float max) {
        // Returns the first step of 1.2, 1.5, 2, 3, 4, 5, 6 and 8 that is strictly greater than
        // max, and 10 otherwise; e.g. 2.5 gives 3.0 and exactly 2.0 also gives 3.0.
        if (max < 1.2) {
            return 1.2f;
        } else if (max < 1.5) {
            return 1.5f;
        } else if (max < 2.0) {
            return 2.0f;
        } else if (max < 3.0) {
            return 3.0f;
        } else if (max < 4.0) {
            return 4.0f;
        } else if (max < 5.0) {
            return 5.0f;
        } else if (max < 6.0) {
            return 6.0f;
        } else if (max < 8.0) {
            return 8.0f;
        } else {
            return 10.0f;
        }
    }

    /**
     * 自定义回调接口
     */
    public interface SVICoallBack {
        void onMoveLeftView(String x);
        void onMoveRightView(String x);
    }

    /**
     * itemType is drawn as the bottom label of its slot, and itemValue is plotted against the 0 to
     * 300 scale.
     */
    public static class BarChartItemBean {

        public BarChartItemBean() {
        }

        public BarChartItemBean(String itemType, int itemValue) {
            this.itemType = itemType;
            this.itemValue = itemValue;
        }

        public String itemType;
        public int itemValue;
    }
}
