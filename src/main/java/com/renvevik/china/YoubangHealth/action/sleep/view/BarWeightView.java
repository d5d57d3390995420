/*
 * Draws a horizontal strip in which each item becomes a segment laid end to end, its width
 * proportional to its value on a 660-unit scale and its colour and height chosen by its type.
 * setItems stores the list and requests a redraw. Each onDraw pass first calls init to re-read the
 * view size and rebuild the paints and rects, runs subStatusBarHeight on the first pass only, then
 * fills the background and draws the segments. Helper methods compute bar width and spacing, map
 * an x coordinate back to an item by that spacing, and scale a bitmap by dp size.
 */
package com.renvevik.china.YoubangHealth.action.sleep.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class BarWeightView extends View {

    //背景
    private static final int BG_COLOR = Color.parseColor("#00000000");
    int abcd = 0;
    String datatype = "HOURLY";
    //上下左右内边距
    private int topMargin;
    private int leftMargin;
    //小的边距，标注竖线距屏幕边
    private int smallMargin;
    //bar最小item宽度
    private int barItemWidth;
    //bar与bar间距
    private int barSpace;
    //bar
    private Paint barPaint;
    //分割线画笔
    private Paint linePaint;
    private int lineStrokeWidth;//分割线宽度
    private int screenW;
    private int screenH;
    private float maxValue = 15000;
    private int[] colors;


    //bar图的最大高度
    private int maxHeight;
    private float maxDivisionValue;
    //分割线的最小值
    private float minDivisionValue;
    private int maxRight;
    private int minRight;
    private Path textPath;

    //纵向坐标系
    private Rect y_index_arrowRect;
    private float y_index_startX;
    //底部横向坐标轴
    private float x_index_startY;
    private Rect x_index_arrowRect;
    private Rect barRect;


    private Paint textPaint;
    private boolean statusHeightHasGet;


    private List<BarChartItemBean> mItems = new ArrayList<>();

    /**
     * Only the first entry is read, as the barPaint colour for type "0" items.
     */
    private int[] mBarColors = new int[]{0xFF22A8DA,0x44FFFFFF};

    private Rect leftWhiteRect;

    private Rect rightWhiteRect;

    boolean isCavse = false;

    private int countItem = -1;

    ICoallBack icallBack = null;

    /**
     * Replaces any previously set callback.
     */
    public void setonClick(ICoallBack icallBack) {
        this.icallBack = icallBack;
    }

    Context context;

    /**
     * This is the only constructor, so the view needs an AttributeSet, as when it is inflated from
     * XML.
     */
    public BarWeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        colors = new int[]{0xFF1EDFC0, 0xFF78D007};
    }


    /**
     * Runs at the start of every onDraw, so screenW and screenH always match the current size and
     * every paint and rect is rebuilt on each draw.
     */
    private void init(Context context) {
        screenW = this.getWidth();
        screenH = this.getHeight();
        leftMargin = ScreenUtils.dp2px(context, 16); //外边距
        topMargin = ScreenUtils.dp2px(context, 5); //顶部间距
        smallMargin = ScreenUtils.dp2px(context, 6); //标注竖线距屏幕边
        barPaint = new Paint();
        barPaint.setColor(mBarColors[0]);
        linePaint = new Paint();
        lineStrokeWidth = ScreenUtils.dp2px(context, 1);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(0xDDFFFFFF);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF3A2598);
        //给bar赋值的矩形
        barRect = new Rect(0, 0, 0, 0);
        textPath = new Path();
        leftWhiteRect = new Rect(0, 0, 0, screenH);
        rightWhiteRect = new Rect(screenW - leftMargin, 0, screenW, screenH);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // init must run before subStatusBarHeight, which reads the screenH and topMargin it sets.
        init(context);


        // The flag keeps maxHeight and the x-axis arrow rect fixed to the size seen on the first
        // draw.
        if (!statusHeightHasGet) {
            subStatusBarHeight();
            statusHeightHasGet = true;
        }


        //画bar背景圆角
        int bgColor=0xFF151325;
        // textPaint is reused to fill the whole view with the dark background, then set back to
        // the colour used for non-"0" segments.
        textPaint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(0, 0, screenW, screenH), 0, 0, textPaint);
        textPaint.setColor(0xFF3A2598);
        canvas.drawColor(BG_COLOR);


        getBarItemWidth(screenW, mItems.size());

        barRect.right = 0;
        barRect.left = 0;
        int dbvalue = 0;

        for (int i = 0; i < mItems.size(); i++) {
            // Every segment spans the full view height; only the left and right edges vary.
            barRect.bottom = getHeight();//共用Y坐标的所有bar高度均等
            barRect.top = 0;
            // The value is truncated to an int, so 2.7 counts as 2 units.
            int itemValue = (int) mItems.get(i).itemValue;

            // A zero value is skipped and does not advance the running total, so it leaves no gap.
            if (itemValue != 0) {
                // The left edge is the running total before this item and the right edge the total
                // after it, both scaled from 660 units to the width. With a 660 px view and values
                // 30 and 60, the segments cover 0 to 30 and 30 to 90.
                barRect.left = getWidth() * dbvalue / 660;
                dbvalue += itemValue;
                barRect.right = getWidth() * dbvalue / 660;

                // Type "2" takes up its space but is not painted, so the background shows through;
                // type "0" fills the full height, and any other type fills only the lower two
                // thirds.
                if (!"2".equals(mItems.get(i).itemType)) {
                    if ("0".equals(mItems.get(i).itemType)) {
                        canvas.drawRoundRect(new RectF(barRect.left, barRect.top, barRect.right, barRect.bottom), 0, 0, barPaint);
                    }else {
                        canvas.drawRoundRect(new RectF(barRect.left, screenH/3, barRect.right, barRect.bottom), 0, 0, textPaint);
                    }
                }


            }
        }


    }


    /**
     * A null list throws, an empty list is ignored and keeps the current items, and the list is
     * stored by reference.
     */
    public void setItems(List<BarChartItemBean> items) {
        if (items == null) {
            throw new RuntimeException("BarChartView.setItems(): the param items cannot be null.");
        }
        if (items.size() == 0) {
            return;
        }
        this.mItems = items;
        getRange(maxValue, 0);
        invalidate();//重绘
    }

    /**
     * 获取bar宽度
     */
    private void getBarItemWidth(int screenW, int itemCount) {
        //最小宽度
        int minWidth = ScreenUtils.dp2px(getContext(), 3);
        //最小间隔
        int minSpace = (screenW - ScreenUtils.dp2px(getContext(), 3) * mItems.size()) / (mItems.size() + 1);
        //当前列宽
        barItemWidth = (screenW - leftMargin * 2) / (itemCount + 3);
        //当前空隙
        barSpace = (screenW - leftMargin * 2 - barItemWidth * itemCount) / (itemCount + 1);
        if (barItemWidth < minWidth || barSpace < minSpace) {
            barItemWidth = minWidth;
            barSpace = minSpace;
        }
        maxRight = (int) y_index_startX + lineStrokeWidth + (barSpace + barItemWidth) * mItems.size();
        minRight = screenW - leftMargin - barSpace;
    }


    /**
     * Reserves twice topMargin above and three times topMargin below the bars, and places the
     * x-axis arrow as a 10 px wide rect spanning 10 px either side of the axis.
     */
    private void subStatusBarHeight() {
        barRect.top = topMargin * 2;
        barRect.bottom = screenH - topMargin * 3;
        //bar的最大高度
        maxHeight = barRect.bottom - barRect.top;
        //底部坐标轴点高度
        x_index_startY = barRect.bottom;
        //底部坐标轴三角箭头位置
        x_index_arrowRect = new Rect(screenW - leftMargin, (int) x_index_startY - 10
                , screenW - leftMargin + 10, (int) x_index_startY + 10);
    }


    /**
     * Dividing by and multiplying by the same power of ten cancel, so maxDivisionValue ends up
     * equal to maxValue apart from float rounding.
     */
    private void getRange(float maxValue, float minValue) {
        double multiple = Utility.getScale(maxValue);
        float maxHeight = (float) (maxValue / Math.pow(10, multiple));
        maxDivisionValue = (float) (maxHeight * Math.pow(10, multiple));
        y_index_startX = 0;

        y_index_arrowRect = new Rect((int) (y_index_startX - 5), topMargin/2 - 20
                , (int) (y_index_startX + 5), topMargin/2);
    }


    /**
     * 获取split字符最大宽度
     *
     * @param maxValue
     */
    private float getDivisionTextMaxWidth(float maxValue) {
        // Measures the ten labels maxValue * i / 10 at 10 dp text size and keeps the widest; for
        // 15000 these run from "1500.0" to "15000.0".
        Paint mTextPaint = new Paint();
        mTextPaint.setTextSize(ScreenUtils.dp2px(getContext(), 10));
        float perMax = maxValue * 0.1f;
        float maxLength = mTextPaint.measureText(String.valueOf(perMax));
        for (int i = 2; i <= 10; i++) {
            float measureTextLength = mTextPaint.measureText(String.valueOf(i * perMax));
            if (measureTextLength > maxLength) {
                maxLength = measureTextLength;
            }
        }
        return maxLength;
    }

    /**
     * 根据横坐标获取所在bar的类型
     */
    private String getDatatime(float x) {
        // Item i covers the open interval from barSpace + i * (barSpace + barItemWidth) to
        // barSpace + (i + 1) * (barSpace + barItemWidth), that is, the bar and the gap after it.
        // With space 10 and width 20, item 0 covers 10 to 40 and item 1 covers 40 to 70; an x
        // exactly on a boundary matches nothing and yields "".
        String type = "";
        for (int i = 0; i < mItems.size(); i++) {
            if (x > i * barSpace + barSpace + i * barItemWidth) {
                int next = i + 1;
                if (x < barSpace + next * barSpace + next * barItemWidth) {
                    type = mItems.get(i).itemType;
                }
            }
        }
        return type;
    }

    /**
     * 根据横坐标获取所在bar的下标，未命中返回-1
     */
    private int getDatatimeInt(float x) {
        // Uses the same intervals as getDatatime but returns the index instead of the type.
        int index = -1;
        for (int i = 0; i < mItems.size(); i++) {
            if (x > i * barSpace + barSpace + i * barItemWidth) {
                int next = i + 1;
                if (x < barSpace + next * barSpace + next * barItemWidth) {
                    index = i;
                }
            }
        }
        return index;
    }


    /**
     * Rounds up to the next step of 1.2, 1.5, 2, 3, 4, 5, 6, 8 or 10; the comparisons are strict,
     * so 2.5 gives 3, 1.2 gives 1.5, and anything from 8 up gives 10.
     */
    private float getRangeTop(float height) {
        if (height < 1.2) {
            return 1.2f;
        } else if (height < 1.5) {
            return 1.5f;
        } else if (height < 2) {
            return 2;
        } else if (height < 3) {
            return 3;
        } else if (height < 4) {
            return 4;
        } else if (height < 5) {
            return 5;
        } else if (height < 6) {
            return 6;
        } else if (height < 8) {
            return 8;
        } else {
            return 10;
        }
    }


    public static class BarChartItemBean {

        public String itemType;
        /**
         * Measured in units of 1/660 of the view width, and truncated to an int when drawn.
         */
        public float itemValue;


        public BarChartItemBean() {
        }

        public BarChartItemBean(String itemType, float itemValue) {
            this.itemType = itemType;
            this.itemValue = itemValue;
        }


    }

    /**
     * 回调
     */
    public interface ICoallBack {
        void onClickButton(String type,int startNum,String datatimeStart,int comNum,String dateNumStart,String dateNumEnd,String value);
        void cancelClickButton(String o);
    }

    /**
     * width and height are in dp. A 100 x 50 source with width 20 dp at density 3 becomes 60 px
     * wide, a scale of 0.6, and filtering is on when the new bitmap is created.
     */
    public Bitmap getBitmap(Bitmap source, float width, float height) {
        int i_width = source.getWidth();
        int i_height = source.getHeight();
        int newWidth = ScreenUtils.dp2px(getContext(), width);
        int newHeight = ScreenUtils.dp2px(getContext(), height);
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / (float) i_width, newHeight / (float) i_height);
        Bitmap s = Bitmap.createBitmap(source, 0, 0, i_width, i_height, matrix, true);
        return s;
    }
}
