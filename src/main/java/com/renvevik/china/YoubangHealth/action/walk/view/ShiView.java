/*
 * Draws an animated seven-point smoothed line chart over a five-line grid, with a badge showing
 * the scale's top value and a label under each column. setData finds the largest item value,
 * derives the scaled maximum and the badge text for the chosen unit type, then starts a 0-to-1
 * animator. Each animator tick stores the fraction and invalidates. onDraw lays out the grid and
 * point coordinates, builds a cubic Bezier through them and strokes only the leading fraction of
 * its length. Markers appear only for points the growing line has reached, and a touched column's
 * point also shows a value tooltip.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 折线View图
 */
public class ShiView extends View {
    /**
     * Unit mode chosen by setData: 0 leaves the badge text as it was, and 1 to 4 select how the
     * badge maximum and the tooltip value are formatted.
     */
    private int type;
    /**
     * Set only by setData; onDraw reads it only inside the block that needs a non-empty mItems,
     * which only setData supplies.
     */
    private Context context;
    private Canvas canvass;
    private Paint paint;
    private Paint paints;
    /**
     * Rebuilt by measurePath on every draw from mPath; its length is what the reveal fraction
     * scales.
     */
    PathMeasure pathMeasure;
    /**
     * 整个控件的宽
     */
    private int screenW;
    /**
     * Height of the plot band between the top margin and the bottom labels, recomputed in onDraw.
     */
    private int screenH;
    private int animationLength = 3000;
    SVICoallBack svIcallBack = null;
    /**
     * The initial value is replaced in every onDraw with twice the width of one glyph at the label
     * text size.
     */
    int margintop = 100;
    /**
     * Index of the column last touched; -1 means no tooltip until a touch lands inside one of the
     * seven columns.
     */
    int fingerposition = -1;
    /**
     * After setData this is the data maximum, floored at 5, then multiplied by 1.2 and truncated
     * to int; point heights are measured against it.
     */
    private float maxValue = 0;
    /**
     * Raw data maximum without the floor of 5; types 1 and 3 build the badge text from it.
     */
    private float new_maxValue_floa = 0;
    /**
     * Badge text for the top grid line; onDraw parses it as a float, so it has to stay numeric.
     */
    private String new_maxValue = "0";
    float x = 0;
    float y = 0;
    /**
     * Pixel positions of the seven plotted points, refilled in column order on each draw.
     */
    List<Point> mPointList = new ArrayList<>();
    /**
     * Reveal fraction from 0 to 1 driven by the animator; the drawn line is this fraction of the
     * full path length.
     */
    private float currentAngleLength = 0.0F;
    /**
     * Multiplier on the total path length; at 1 the whole curve is shown once the fraction reaches
     * 1.
     */
    private float drawScale = 1;
    /**
     * Weight of the Bezier control points in measurePath; at 0 each control point sits on an
     * endpoint, so segments are straight, and larger values bow the curve more.
     */
    private float lineSmoothness = 0.2f;
    private float intensity = 0.2f;
    /**
     * Bean数据
     */
    private List<BarChartView.BarChartItemBean> mItems = new ArrayList<>();

    public ShiView(Context context) {
        this(context, null);
    }

    public ShiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The single-argument constructor delegates here, so colors, which onDraw passes to the line gradient, is always filled.
        colors = new int[]{
                0xFF1EDFC0,
                0xFF78D007
        };
    }

    public void setSVonClick(SVICoallBack onSVonClick) {
        svIcallBack = onSVonClick;
    }

    /**
     * Requires at least one item, because the first value seeds the maximum. Example with type 1
     * and a largest value of 8333: the badge reads 10000 (8333 × 1.2 = 9999.6, rounded up) and
     * maxValue becomes 9999, so the tallest point sits about one sixth of the plot height below
     * the top line.
     */
    public void setData(Context context, List<BarChartView.BarChartItemBean> results, int type) {
        this.type = type;
        this.context = context;
        mItems = results;
        maxValue = mItems.get(0).itemValue;
        new_maxValue_floa = maxValue;
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).itemValue > maxValue) {
                maxValue = mItems.get(i).itemValue;
                new_maxValue_floa = mItems.get(i).itemValue;
            }
        }
        // Values below 5, including all-zero data, become 5, so after the 1.2 headroom the scale
        // is at least 6 and point heights never divide by zero.
        if (maxValue == 0 || maxValue < 5) {
            maxValue = 5;
        }
        switch (type) {
            case 0:
                break;
            case 1: {
                new_maxValue = String.valueOf((int) BigDecimal.valueOf(Double.parseDouble(String.valueOf(new_maxValue_floa * 1.2))).setScale(0, BigDecimal.ROUND_UP).doubleValue());
                break;
            }
            case 2:
                // Converts the floored maximum to thousands with one decimal: 8333 gives 8.333 ×
                // 1.2 = 9.9996, rounded up to 10.0 before Utility.cutNumber formats it.
                new_maxValue = Utility.cutNumber(BigDecimal.valueOf(Double.parseDouble(String.valueOf((maxValue / 1000) * 1.2))).setScale(1, BigDecimal.ROUND_UP).doubleValue());
                break;
            case 3:
                // Equals 1.2 times the raw maximum in thousands, rounded up to a whole number;
                // 8333 gives 9.9996, so 10.
                new_maxValue = String.valueOf((int) BigDecimal.valueOf(Double.parseDouble(String.valueOf(new_maxValue_floa * 0.0012))).setScale(0, BigDecimal.ROUND_UP).doubleValue());
                break;
            case 4:
                // Rounds up twice, first the maximum over 60 and then that result times 1.2; a
                // maximum of 130 gives 2.17 → 3, then 3.6 → 4.
                new_maxValue = String.valueOf((int) BigDecimal.valueOf(Double.parseDouble(String.valueOf((int) BigDecimal.valueOf(Double.parseDouble(String.valueOf((maxValue / 60)))).setScale(0, BigDecimal.ROUND_UP).doubleValue() * 1.2))).setScale(0, BigDecimal.ROUND_UP).doubleValue());
                break;
        }
        // The chart's own headroom is applied after the badge text, so the formulas above see the
        // unscaled maximum.
        maxValue = (int) (maxValue * 1.2);
        setAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout and point coordinates are computed only when items exist.
        if (this.mItems.size() != 0) {
            canvass = canvas;

            paint = new Paint();
            paints = new Paint();
            paint.setAntiAlias(true);

            paints.setAntiAlias(true);
            paint.reset();
            paint.setColor(getResources().getColor(R.color.colorLine));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2);
            paint.setTextSize(ScreenUtils.dp2px(getContext(), 10));

            screenW = getWidth();
            // Margins are sized from the width of one CJK glyph at the 10dp label size, so the
            // layout follows the text size.
            margintop = (int) (paint.measureText("好") * 2);
            // The plot band leaves out the top margin, two glyph widths for the bottom labels and
            // a tenth of the view height.
            screenH = getHeight() - (int) (paint.measureText("好") * 2) - margintop - getHeight() / 10;
            // max_data and max_userData are divided by and multiplied back by the same power of
            // ten, so they equal maxValue and the parsed badge value up to float rounding.
            int Max_scate = Utility.getScale(Float.parseFloat(new_maxValue));
            float max_data_float = (float) (maxValue / Math.pow(10, Max_scate));
            float max_userDatafloat = (float) (Float.parseFloat(new_maxValue) / Math.pow(10, Max_scate));
            float max_data = (float) (max_data_float * (Math.pow(10, Max_scate)));
            float max_userData = (float) (max_userDatafloat * (Math.pow(10, Max_scate)));
            // Baseline drawn one glyph width above the bottom edge, just over the column labels.
            canvas.drawLine(0, getHeight() - paint.measureText("好"), screenW, getHeight() - paint.measureText("好"), paint);
            for (int i = 0; i < 5; i++) {
                paint.setColor(getResources().getColor(R.color.colorLine));
                // Five grid lines split the plot band into quarters, with i = 0 at the top margin
                // and i = 4 at the band's bottom.
                canvas.drawLine(0, screenH * i / 4 + margintop, screenW, screenH * i / 4 + margintop, paint);
                String text = "" + (int) (max_userData / 4f * (4 - i));

                // Only the top line gets a label: the badge bitmap is drawn at the right edge,
                // centred vertically on the line, with new_maxValue drawn over it.
                if (i == 0) {
                    Bitmap arrowBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.iconcountbar);
                    Rect rect = new Rect();
                    paint.getTextBounds(text, 0, text.length(), rect);
                    Bitmap tartgetBmp = getBitmap(arrowBmp, 60, 15);
                    canvas.drawBitmap(tartgetBmp, getWidth() - tartgetBmp.getWidth(), screenH * i / 4 + margintop - tartgetBmp.getHeight() / 2, null);
                    paint.setColor(getResources().getColor(R.color.colorTabstepfont));
                    canvas.drawText("" + new_maxValue, getWidth() - tartgetBmp.getWidth() + (tartgetBmp.getWidth() - rect.width()) / 2, screenH * i / 4 + margintop + rect.height() / 2, paint);
                } else {
                    paint.setColor(getResources().getColor(R.color.colorLine));
                }
            }

            paint.setColor(getResources().getColor(R.color.colorLineFont));
            for (int i = 0; i < mItems.size(); i++) { // 底部文字描述

                Rect rect = new Rect();
                paint.getTextBounds(mItems.get(i).itemType, 0, mItems.get(i).itemType.length(), rect);
                // Each label is centred in a column one seventh of the view width wide, with its
                // baseline at the view's bottom edge; in a 700px view, column 2 is centred at x =
                // 250.
                canvas.drawText(mItems.get(i).itemType, (screenW / 7) * i + (screenW / 7) / 2 - rect.width() / 2, getHeight(), paint);
            }
            paint.reset();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            paints.reset();
            paints.setColor(Color.RED);
            paints.setTextSize(25);
            paints.setStyle(Paint.Style.STROKE);
            paints.setStrokeWidth(2);

            Path path = new Path();
            canvas.drawPath(path, paint);

            paint.reset();
            paint.setColor(Color.WHITE);

            paint.setStyle(Paint.Style.FILL);

            mPointList.clear();
            // 计算七个数据点的坐标
            if (mItems != null && mItems.size() > 6) {

                for (int i = 0; i < 7; i++) {
                    x = (screenW / 7) * i + (screenW / 7) / 2;
                    // Height is proportional to value over max_data: a value equal to max_data
                    // lands on the top grid line and a value of 0 on the bottom one.
                    y = screenH * (1 - (mItems.get(i).itemValue / max_data)) + margintop;
                    Point mPoint = new Point((int) x, (int) y);
                    mPointList.add(mPoint);

                }
            }
        }
        if (mPointList == null) {
            return;
        }
        // The Bezier path and its PathMeasure have to be rebuilt here, before the reveal length is
        // read below.
        measurePath();

        Paint mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.GREEN);
        Path previousPath = new Path();
        previousPath.rLineTo(0, 0);
        // Example: a 900px path at fraction 0.5 shows its first 450px.
        float length = pathMeasure.getLength() * drawScale;
        float rangLength = length * this.currentAngleLength;
        float[] pos = new float[2];
        // getSegment reports false for an empty range, as on the animator's first frame, so no
        // line and no markers are drawn then.
        if (pathMeasure.getSegment(0, rangLength, previousPath, true)) {
            Paint mPaintb = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaintb.setColor(Color.GREEN);
            mPaintb.setStrokeWidth(12);
            mPaintb.setStyle(Paint.Style.STROKE);
            mPaintb.setAntiAlias(true);
            mPaintb.setStrokeCap(Paint.Cap.ROUND);

            // The wide solid-blur stroke draws a glow, and the narrower stroke drawn over it with
            // the same horizontal gradient forms the core of the line.
            mPaintb.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.SOLID));
            LinearGradient pg = new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.MIRROR);
            mPaintb.setShader(pg);
            mPaint.setShader(pg);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(previousPath, mPaintb);
            canvas.drawPath(previousPath, mPaint);
            // The tip's position is where the visible line ends; drawPoint uses its x to decide
            // which markers have been reached.
            pathMeasure.getPosTan(rangLength, pos, null);
            drawPoint(canvas, pos);
        }

        Paint paintTab = new Paint();
        paintTab.setAntiAlias(true);
        paintTab.setColor(getResources().getColor(R.color.colorTabsystem));
        // Fills a 100px-wide block at the top-left that ends 10px above the top grid line.
        canvas.drawRect(0, 0, 100, margintop - 10, paintTab);

    }

    /**
     * Walks the points left to right and stops at the first one past the reveal tip's x, so
     * markers appear as the line reaches them. For the point whose index equals fingerposition, it
     * also draws the tooltip bitmap with its bottom edge on the point, plus the value text
     * formatted by type: type 1 as a whole number, and types 2 to 4 through Utility.getValue with
     * divisors 1000, 1000 and 60.
     */
    private void drawPoint(Canvas canvas, float[] pos) {
        int loop = 0;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(9);
        paint.setStyle(Paint.Style.STROKE);
        for (Point point : mPointList) {
            if (point.x > pos[0]) {
                break;
            }
            float x = point.x;
            float y = point.y;
            canvas.drawCircle(x, y, 10, paint);
            // 绘制提示信息
            if (loop == fingerposition) {
                Bitmap arrowBmptip = BitmapFactory.decodeResource(this.getResources(), R.drawable.curvetips);
                Bitmap bmp = getBitmap(arrowBmptip);
                canvas.drawBitmap(bmp, point.x - bmp.getWidth() / 2, point.y - bmp.getHeight(), this.paint);
                Paint paint2 = new Paint();
                paint2.setColor(Color.WHITE);
                paint2.setStrokeWidth(2);
                paint2.setStyle(Paint.Style.FILL);
                paint2.setTextSize(ScreenUtils.dp2px(getContext(), 14));
                Rect rect = new Rect();
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        paint2.getTextBounds("" + (int) mItems.get(loop).itemValue, 0, ("" + (int) mItems.get(loop).itemValue).length(), rect);

                        // The text is centred on the point's x and raised by half its height plus
                        // half the width of a digit, which places it inside the tooltip above the
                        // marker.
                        canvas.drawText("" + (int) mItems.get(loop).itemValue, x - rect.width() / 2, y - rect.height() / 2 - (int) (paint2.measureText("1") / 2), paint2);
                        break;
                    case 2:

                        String text_km = Utility.getValue(mItems.get(loop).itemValue, 1000, 1);
                        paint2.getTextBounds(text_km, 0, text_km.length(), rect);

                        canvas.drawText(text_km, x - rect.width() / 2, y - rect.height() / 2 - (int) (paint2.measureText("1") / 2), paint2);

                        break;
                    case 3:
                        String text_kmh = Utility.getValue(mItems.get(loop).itemValue, 1000, 0);
                        paint2.getTextBounds(text_kmh, 0, text_kmh.length(), rect);

                        canvas.drawText(text_kmh, x - rect.width() / 2, y - rect.height() / 2 - (int) (paint2.measureText("1") / 2), paint2);
                        break;
                    case 4:
                        String text_min = Utility.getValue(mItems.get(loop).itemValue, 60, 0);
                        paint2.getTextBounds(text_min, 0, text_min.length(), rect);

                        canvas.drawText(text_min, x - rect.width() / 2, y - rect.height() / 2 - (int) (paint2.measureText("1") / 2), paint2);
                        break;
                }
            }
            loop = loop + 1;
        }
    }

    /**
     * 贝塞尔曲线
     */
    private void measurePath() {
        // Builds a cubic Bezier through mPointList in which each segment's control points follow
        // the neighbouring points: the first is prev + (cur − prevprev) × lineSmoothness and the
        // second is cur − (next − prev) × lineSmoothness. At either end, a missing neighbour
        // reuses the nearest point. For x = 50, 150, 250, the segment to 150 has control x values
        // 70 and 110. mAssistPath receives the straight polyline through the same control points.
        mPath = new Path();
        mAssistPath = new Path();
        int length = mPointList.size();
        float x1 = Float.NaN;
        float y1 = Float.NaN;
        float x2 = Float.NaN;
        float y2 = Float.NaN;
        float x3 = Float.NaN;
        float y3 = Float.NaN;
        for (int i = 0; i < length; i++) {
            // These NaN checks fire only on the first pass; after that, the shift at the end of
            // the loop carries the window forward.
            if (Float.isNaN(x2)) {
                // 如果x2是Nan的时候，即为第一个点
                x2 = mPointList.get(i).x;
                y2 = mPointList.get(i).y;
            }

            if (Float.isNaN(x3)) {
                // 前一个点
                if (i > 0) {
                    x3 = mPointList.get(i - 1).x;
                    y3 = mPointList.get(i - 1).y;
                } else {
                    // 如果是第一个点，则前一个点为第一个点
                    x3 = x2;
                    y3 = y2;
                }

            }

            if (Float.isNaN(x1)) {
                // 前两个点
                if (i > 1) {
                    x1 = mPointList.get(i - 2).x;
                    y1 = mPointList.get(i - 2).y;
                } else {
                    // 第一个点或者第二个点，则取前一个点
                    x1 = x3;
                    y1 = y3;
                }
            }
            // 后一个坐标
            float x4;
            float y4;
            if (i < length - 1) {
                x4 = mPointList.get(i + 1).x;
                y4 = mPointList.get(i + 1).y;
            } else {
                // 最后一个点，后一个点为最后一个点
                x4 = x2;
                y4 = y2;
            }

            // 第一个点
            if (i == 0) {
                mPath.moveTo(x2, y2);
                mAssistPath.moveTo(x2, y2);
            } else {
                float xmid1 = x3 + (x2 - x1) * lineSmoothness;
                float ymid1 = y3 + (y2 - y1) * lineSmoothness;
                float xmid2 = x2 - (x4 - x3) * lineSmoothness;
                float ymid2 = y2 - (y4 - y3) * lineSmoothness;
                mPath.cubicTo(xmid1, ymid1, xmid2, ymid2, x2, y2);
                mAssistPath.lineTo(xmid1, ymid1);
                mAssistPath.lineTo(xmid2, ymid2);
                mAssistPath.lineTo(x2, y2);
            }
            // Slides the window one step: the current point becomes the previous one, the previous
            // one becomes the one before it, and the next point becomes current.
            x1 = x3;
            x3 = x2;
            x2 = x4;
            y1 = y3;
            y3 = y2;
            y2 = y4;
        }
        // The path is not forced closed, so its length covers only the open curve from the first
        // point to the last.
        pathMeasure = new PathMeasure(mPath, false);
    }

    float startX;
    float startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the touched column becomes fingerposition, the parent is asked not to
        // intercept, and a redraw shows the tooltip. Column width is getWidth()/7 in integer
        // pixels and the bounds are strict, so a touch exactly on a column edge, or in the
        // leftover pixels (700 to 702 in a 703px view), keeps the previous selection.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // 获得手指在屏幕上移动前的坐标
                startX = event.getX();
                startY = event.getY();
                for (int i = 0; i < 7; i++) {
                    if (startX > (getWidth() / 7) * i && startX < (getWidth() / 7) * (i + 1)) {
                        fingerposition = i;

                        getParent().requestDisallowInterceptTouchEvent(true);
                        invalidate();

                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:

                float x1 = event.getX();
                float y1 = event.getY();

                break;
            default:

                break;
        }
        // Returning false reports the event as unhandled, so the framework normally sends no
        // further events of this gesture to the view.
        return false;
    }

    /**
     * Both paths are rebuilt by measurePath on each draw.
     */
    Path mPath, mAssistPath;
    private int[] colors;
    /**
     * Kept so that a new setData can cancel the running reveal before it starts another.
     */
    private ValueAnimator revealAnimator;

    /**
     * Scales the source to a fixed 50 × 30 dp regardless of its aspect ratio; drawPoint uses this
     * size for the tooltip.
     */
    public Bitmap getBitmap(Bitmap bitmaps) {
        int bitmapWidth = bitmaps.getWidth();
        int bitmapHeight = bitmaps.getHeight();
        int ds = 50;
        int width = ScreenUtils.dp2px(getContext(), ds);
        int heights = 30;
        int height = ScreenUtils.dp2px(getContext(), heights);
        Matrix matrix = new Matrix();
        float scaleX = (float) width / bitmapWidth;
        float scaleY = (float) height / bitmapHeight;
        matrix.postScale(scaleX, scaleY);
        Bitmap targetBmp = Bitmap.createBitmap(bitmaps, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        return targetBmp;
    }

    /**
     * Returns the first step of 1.2, 1.5, 2, 3, 4, 5, 6, 8 that is strictly greater than the
     * value, otherwise 10: 2.5 gives 3, 3 gives 4 and 8 gives 10.
     */
    private float getRangeTop(float value) {
        if (value < 1.2) {
            return 1.2f;
        } else if (value < 1.5) {
            return 1.5f;
        } else if (value < 2d) {
            return 2f;
        } else if (value < 3f) {
            return 3f;
        } else if (value < 4f) {
            return 4f;
        } else if (value < 5f) {
            return 5f;
        } else if (value < 6f) {
            return 6f;
        } else if (value < 8f) {
            return 8f;
        } else {
            return 10f;
        }
    }

    /**
     * Runs linearly from 0 to 1 over animationLength ms; each tick stores the fraction and
     * invalidates, so onDraw reveals a proportionally longer piece of the path.
     */
    private void setAnimation() {
        if (revealAnimator != null) {
            revealAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        revealAnimator = valueAnimator;
        valueAnimator.setDuration((long) this.animationLength);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {

                currentAngleLength = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();

    }

    /**
     * Same scaling with sizes given by the caller in dp; onDraw asks for 60 × 15 dp for the badge.
     */
    public Bitmap getBitmap(Bitmap bitmaps, float ds, float heights) {
        int bitmapWidth = bitmaps.getWidth();
        int bitmapHeight = bitmaps.getHeight();
        int width = ScreenUtils.dp2px(getContext(), ds);
        int height = ScreenUtils.dp2px(getContext(), heights);
        Matrix matrix = new Matrix();
        float scaleX = (float) width / bitmapWidth;
        float scaleY = (float) height / bitmapHeight;
        matrix.postScale(scaleX, scaleY);
        Bitmap tartgetBmp = Bitmap.createBitmap(bitmaps, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        return tartgetBmp;
    }

    /**
     * Listener type stored by setSVonClick.
     */
    public interface SVICoallBack {
        void onMoveLeftView(String i);

        void onMoveRightView(String info);
    }
}
