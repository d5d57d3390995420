/*
 * Draws one rounded bar per item, scaled to the largest value, with a baseline, thinned axis
 * labels and the value above the selected bar. measureChart computes the chart top and bottom and
 * the slot and bar widths whenever statusHeightHasGet is false; setItems and onSizeChanged clear
 * that flag. The same layout is refreshed before a tap is resolved. On ACTION_UP, clickAt maps x
 * to a slot and toggles the selection. It then reports to ICoallBack either the bar's value with
 * its change from the previous bar, or a cancellation.
 */
package com.renvevik.china.YoubangHealth.action.walk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 步数柱状图（按小时 HOURLY / 按天 DAILY / 按周 WEEKLY）。点一根柱子选中它并回调 onClickButton，
 * 再点同一根柱子或点在柱子以外取消选中并回调 cancelClickButton；reset() 只取消选中，不回调。
 */
public class BarChartView extends View {

    private static final int BAR_COLOR = 0x88FFFFFF;
    private static final int BAR_SELECTED_COLOR = Color.WHITE;
    private static final int TEXT_COLOR = 0xCCFFFFFF;

    /** 为 false 时下次绘制前重新计算各区域（布局高度变化后由外部置为 false） */
    public boolean statusHeightHasGet = false;

    private List<BarChartItemBean> mItems = new ArrayList<>();
    private String dateType = "HOURLY";
    /**
     * -1 means no bar is selected; setItems and reset both set it back without calling the
     * listener.
     */
    private int selectedIndex = -1;
    private ICoallBack icallBack;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private float chartTop;
    private float chartBottom;
    private float slotWidth;
    private float barWidth;
    private float maxValue;

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
    }

    public void setonClick(ICoallBack icallBack) {
        this.icallBack = icallBack;
    }

    /**
     * @param items    柱子数据，按从左到右的顺序
     * @param dateType HOURLY / DAILY / WEEKLY
     */
    public void setItems(List<BarChartItemBean> items, String dateType) {
        if (items == null) {
            throw new RuntimeException("BarChartView.setItems(): the param items cannot be null.");
        }
        // Later changes to the caller's list do not reach the chart; getItems returns this
        // internal copy itself.
        this.mItems = new ArrayList<>(items);
        this.dateType = dateType;
        this.selectedIndex = -1;
        maxValue = 0;
        // maxValue starts at 0 and only rises, so with all values zero or negative it stays 0 and
        // every bar draws with zero height.
        for (BarChartItemBean item : mItems) {
            if (item.itemValue > maxValue) {
                maxValue = item.itemValue;
            }
        }
        statusHeightHasGet = false;
        invalidate();
    }

    public List<BarChartItemBean> getItems() {
        return mItems;
    }

    public String getDateType() {
        return dateType;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 取消选中
     */
    public void reset() {
        selectedIndex = -1;
        invalidate();
    }

    private void measureChart() {
        // 16 dp at the bottom hold the labels, and 18 dp at the top leave room for the value text
        // above a full-height bar.
        float textArea = 16 * density;
        chartTop = 18 * density;
        chartBottom = getHeight() - textArea;
        int count = Math.max(1, mItems.size());
        // Each item gets an equal slot across the full width: 24 items on 720 pixels give 30-pixel
        // slots and 15-pixel bars, never narrower than 2 dp. The max with 1 avoids dividing by
        // zero when there are no items.
        slotWidth = getWidth() / (float) count;
        barWidth = Math.max(2 * density, slotWidth * 0.5f);
        statusHeightHasGet = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size makes the stored layout values stale, so the next draw or tap recomputes
        // them.
        statusHeightHasGet = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!statusHeightHasGet) {
            measureChart();
        }
        int count = mItems.size();
        // With no items, or a view too short for a chart band, nothing is drawn, not even the
        // baseline.
        if (count == 0 || chartBottom <= chartTop) {
            return;
        }
        float chartHeight = chartBottom - chartTop;
        // 底线：没有步数的日子也看得出图表在哪
        barPaint.setColor(BAR_COLOR);
        canvas.drawRect(0, chartBottom, getWidth(), chartBottom + density, barPaint);
        // 标签太密时隔几个写一个（按小时有 24 根）
        int labelStep = count > 12 ? (int) Math.ceil(count / 8.0) : 1;
        for (int i = 0; i < count; i++) {
            BarChartItemBean item = mItems.get(i);
            float cx = slotWidth * i + slotWidth / 2f;
            float height = maxValue > 0 ? chartHeight * item.itemValue / maxValue : 0;
            // A nonzero value whose bar would be shorter than one dp is raised to one dp so it
            // stays visible.
            if (height < density && item.itemValue > 0) {
                height = density;
            }
            barPaint.setColor(i == selectedIndex ? BAR_SELECTED_COLOR : BAR_COLOR);
            canvas.drawRoundRect(new RectF(cx - barWidth / 2f, chartBottom - height, cx + barWidth / 2f, chartBottom),
                    barWidth / 4f, barWidth / 4f, barPaint);
            if (item.itemType != null && (i % labelStep == 0 || i == selectedIndex)) {
                // The selected bar always gets its label, even between the thinned ones, and
                // inside shifts it so it stays on screen.
                canvas.drawText(item.itemType, inside(cx, item.itemType), getHeight() - 3 * density, textPaint);
            }
            if (i == selectedIndex) {
                // The value is truncated to an int and drawn 4 dp above the top of the bar.
                canvas.drawText(String.valueOf((int) item.itemValue), cx, chartBottom - height - 4 * density, textPaint);
            }
        }
    }

    /** 居中写在 cx 的文字不超出左右边 */
    private float inside(float cx, String text) {
        float half = textPaint.measureText(text) / 2f;
        // For example, a 40-pixel-wide label at cx 5 is centred at 20 so its left edge sits at 0.
        return Math.max(half, Math.min(getWidth() - half, cx));
    }

    /**
     * 横坐标所在的柱子下标，没有时为 -1
     */
    private int indexAt(float x) {
        if (mItems.isEmpty() || slotWidth <= 0) {
            return -1;
        }
        // Integer division by the slot width: with 30-pixel slots, x 95 falls in slot 3.
        int index = (int) (x / slotWidth);
        return index >= 0 && index < mItems.size() ? index : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN is what lets the matching ACTION_UP reach this view.
                return true;
            case MotionEvent.ACTION_UP:
                // A tap can arrive before the first draw after setItems or a resize, so the layout
                // is refreshed here to make slotWidth match the current items.
                if (!statusHeightHasGet) {
                    measureChart();
                }
                clickAt(event.getX());
                // Reporting the click through performClick keeps accessibility click handling
                // intact; the override below only calls super.
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 点在第 index 根柱子（-1 为柱子以外）
     */
    void clickAt(float x) {
        int index = indexAt(x);
        // A tap outside every bar, or on the bar already selected, clears the selection. The
        // cancel callback fires only if something was selected, so repeated taps on empty space
        // report nothing.
        if (index == -1 || index == selectedIndex) {
            if (selectedIndex != -1) {
                selectedIndex = -1;
                invalidate();
                if (icallBack != null) {
                    icallBack.cancelClickButton(dateType);
                }
            }
            return;
        }
        selectedIndex = index;
        invalidate();
        if (icallBack != null) {
            BarChartItemBean item = mItems.get(index);
            // 与前一根柱子比较，top 为增加，bottom 为减少
            int between = 0;
            String betweenType = "top";
            if (index > 0) {
                // Values are truncated to int before subtracting. Previous 3000 and this bar 2500
                // give diff -500, so between is 500 and the type is "bottom"; equal values, and
                // the first bar, report 0 and "top".
                int diff = (int) item.itemValue - (int) mItems.get(index - 1).itemValue;
                between = Math.abs(diff);
                betweenType = diff < 0 ? "bottom" : "top";
            }
            // clickTime is the current time in milliseconds as a string; startDate and endDate are
            // passed on as the item stores them.
            icallBack.onClickButton(String.valueOf(System.currentTimeMillis()), (int) item.itemValue, dateType,
                    between, betweenType, item.startDate, item.endDate);
        }
    }

    public static class BarChartItemBean {
        /** 横坐标文字 */
        public String itemType;
        /** 数值 */
        public float itemValue;
        /** 该柱子代表的开始日期（yyyyMMdd，按小时时为空） */
        public String startDate;
        /** 该柱子代表的结束日期（按周时） */
        public String endDate;

        public BarChartItemBean(String itemType, float itemValue, String startDate, String endDate) {
            this.itemType = itemType;
            this.itemValue = itemValue;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

    /**
     * 回调
     */
    public interface ICoallBack {
        /**
         * @param clickTime   点击时间（毫秒）
         * @param stepNum     柱子的数值
         * @param dateType    HOURLY / DAILY / WEEKLY
         * @param between     与前一根柱子的差
         * @param betweenType top 增加，bottom 减少
         * @param startDate   开始日期
         * @param endDate     结束日期
         */
        void onClickButton(String clickTime, int stepNum, String dateType, int between, String betweenType,
                           String startDate, String endDate);

        /**
         * Receives the chart's current dateType as its tag.
         */
        void cancelClickButton(String tag);
    }
}
