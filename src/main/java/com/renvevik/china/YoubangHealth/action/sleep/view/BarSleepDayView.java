/*
 * Draws one vertical bar per item across the full width of the view, giving each item an equal
 * slot. Each bar has a translucent full-height track with a filled part over it. The fill height
 * is the item value, clamped to 0 to 100, as a share of the chart height. The item's label is
 * drawn centred below its bar. setItems replaces the list and redraws, and getItems returns that
 * same list.
 */
package com.renvevik.china.YoubangHealth.action.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠周视图的柱状图：每天一根柱，高度为 itemValue（睡眠达标比例，0~100），柱下写日期 itemType
 */
public class BarSleepDayView extends View {

    private static final int BAR_COLOR = 0xFF5833FF;
    private static final int BAR_BG_COLOR = 0x33FFFFFF;
    private static final float MAX_VALUE = 100f;

    private List<BarChartItemBean> mItems = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarSleepDayView(Context context) {
        this(context, null);
    }

    public BarSleepDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<BarChartItemBean> items) {
        // Null is rejected so onDraw can always call size(). Pass an empty list to clear the
        // chart.
        if (items == null) {
            throw new RuntimeException("BarSleepDayView.setItems(): the param items cannot be null.");
        }
        this.mItems = items;
        invalidate();
    }

    public List<BarChartItemBean> getItems() {
        return mItems;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mItems.size();
        // An empty list draws nothing and also avoids dividing the width by zero.
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        Rect bounds = new Rect();
        textPaint.getTextBounds("0", 0, 1, bounds);
        // The label line is as tall as the text "0" plus 8 dp, and it is reserved at the bottom.
        // Bars run from 4 dp below the top down to the top of that line.
        float textArea = bounds.height() + 8 * density;
        float chartTop = 4 * density;
        float chartBottom = getHeight() - textArea;
        float chartHeight = chartBottom - chartTop;
        // Example: a width of 700 px with 7 items gives 100 px slots and bars 33.3 px wide centred
        // at 50, 150 and so on. The radius is 16.7 px, so both ends of each bar are fully rounded.
        float slot = getWidth() / (float) count;
        float barWidth = slot / 3f;
        float radius = barWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarChartItemBean item = mItems.get(i);
            float cx = slot * i + slot / 2f;
            float left = cx - barWidth / 2f;
            float right = cx + barWidth / 2f;
            barPaint.setColor(BAR_BG_COLOR);
            canvas.drawRoundRect(new RectF(left, chartTop, right, chartBottom), radius, radius, barPaint);
            // Values are clamped to 0 to 100, so 130 draws a full bar and a negative value draws
            // only the track. A value of 0 draws no fill.
            float value = Math.max(0, Math.min(MAX_VALUE, item.itemValue));
            if (value > 0) {
                // Example: with a chart height of 200 px and a value of 25, the top of the fill
                // sits 50 px above chartBottom.
                float top = chartBottom - chartHeight * value / MAX_VALUE;
                barPaint.setColor(BAR_COLOR);
                canvas.drawRoundRect(new RectF(left, top, right, chartBottom), radius, radius, barPaint);
            }
            if (item.itemType != null) {
                // The label's baseline is 2 dp above the bottom edge. Center alignment centres the
                // label on the bar's x position.
                canvas.drawText(item.itemType, cx, getHeight() - 2 * density, textPaint);
            }
        }
    }

    /**
     * A mutable holder with one label and one value per bar. It has public fields and no checks.
     */
    public static class BarChartItemBean {
        /** 日期文字 */
        public String itemType;
        /** 比例 0~100 */
        public int itemValue;

        public BarChartItemBean() {
        }
    }
}
