/*
 * A ListView used as a picker wheel. Its height is fixed at wheelSize rows of itemHeight, the
 * middle row is the selection, and each row further away fades by alphaGradual. Without cycling,
 * the adapter adds half a wheel of blank rows above and below the labels so the first and last
 * labels can reach the middle. With cycling, it reports Integer.MAX_VALUE rows, maps rows to
 * labels by modulo and starts near the middle of that range. When scrolling stops, snap aligns to
 * the nearest row and updates currentPosition, and notifySelected tells the listener.
 */
package com.renvevik.china.common_ui.cyclewheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一列文字，中间一行为选中项，上下各 (wheelSize-1)/2 行逐渐变淡；
 * 滚动停止时对齐到最近的一行并回调选中项。可设为循环滚动。
 */
public class CycleWheelView extends ListView {

    /**
     * Row height in dp, converted to pixels once in the constructor.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private List<String> labels = new ArrayList<>();
    private int wheelSize = 5;
    private int itemHeight;
    private boolean cycleEnable;
    /**
     * Index into labels of the selected item, not a list row number.
     */
    private int currentPosition;
    private int labelColor = 0xFF999999;
    private int labelSelectColor = 0xFF000000;
    /**
     * Factor applied once per row of distance: 0.7 gives alpha 1, 0.7 and 0.49 for rows 0, 1 and 2
     * away.
     */
    private float alphaGradual = 0.7f;
    private int dividerColor = 0xFFCCCCCC;
    /**
     * In pixels; drawn inside the selected band, along its top and bottom edges.
     */
    private int dividerHeight = 1;
    /**
     * Zero alpha, so neither band colour shows until setSolid is called.
     */
    private int solidColor = 0x00FFFFFF;
    private int selectedSolidColor = 0x00FFFFFF;
    private WheelItemSelectedListener wheelItemSelectedListener;
    /** 已回调给监听的选中项；滚轮摆出时（布局）回调它显示的选中项，监听后设也一样 */
    private int reportedPosition = -1;
    /**
     * Initialized before the constructor body runs, so setAdapter below always receives it.
     */
    private final WheelAdapter adapter = new WheelAdapter();

    public CycleWheelView(Context context) {
        this(context, null);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        // The scrolling cache, selector highlight, list dividers and overscroll glow are turned
        // off; the wheel draws its own band and dividers in the background.
        setScrollingCacheEnabled(false);
        setCacheColorHint(0);
        setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        setDivider(null);
        setDividerHeight(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setBackground(new WheelBackground());
        setAdapter(adapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Snapping waits for the idle state, so alignment happens only after a drag or
                // fling has fully stopped.
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshItems();
                // Without a listener, reportedPosition never changes, so this check keeps passing
                // until one is set; the first scroll callback after that reports currentPosition.
                if (currentPosition != reportedPosition) {
                    notifySelected();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to itemHeight times wheelSize (e.g. 40dp times 5 rows is 200dp)
        // whatever the parent asks; width follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    public void setLabels(List<String> labels) {
        // Copies the list so later changes by the caller do not reach the wheel; null becomes
        // empty.
        this.labels = labels == null ? new ArrayList<String>() : new ArrayList<>(labels);
        // Resetting reportedPosition makes the new list's selection get reported even when its
        // index equals the old one.
        reportedPosition = -1;
        adapter.notifyDataSetChanged();
        setSelection(0);
    }

    /**
     * @param wheelSize 显示的行数，须为不小于 3 的奇数
     */
    public void setWheelSize(int wheelSize) throws CycleWheelViewException {
        // E.g. 1 or 4 throws; an odd size gives one middle row with equal counts above and below.
        if (wheelSize < 3 || wheelSize % 2 != 1) {
            throw new CycleWheelViewException("Wheel Size Error , Must Be 3,5,7,9...");
        }
        this.wheelSize = wheelSize;
        adapter.notifyDataSetChanged();
        requestLayout();
        // Reapplies the current item, because row offsets and padding both depend on half().
        setSelection(currentPosition);
    }

    public void setCycleEnable(boolean cycleEnable) {
        if (this.cycleEnable != cycleEnable) {
            this.cycleEnable = cycleEnable;
            adapter.notifyDataSetChanged();
            // The two modes use different row numbers for the same item, so the list is
            // repositioned.
            setSelection(currentPosition);
        }
    }

    /**
     * 选中第 position 项（从 0 起）并回调监听
     */
    @Override
    public void setSelection(int position) {
        // With no labels, the index resets to 0 and nothing is reported.
        if (labels == null || labels.isEmpty()) {
            currentPosition = 0;
            return;
        }
        // Out-of-range positions fall back to the first item instead of throwing.
        if (position < 0 || position >= labels.size()) {
            position = 0;
        }
        currentPosition = position;
        // super.setSelection puts the given row at the top; firstRowFor picks that row so the item
        // lands in the middle.
        super.setSelection(firstRowFor(position));
        refreshItems();
        // Reports even when the position is unchanged.
        notifySelected();
    }

    public int getSelection() {
        return currentPosition;
    }

    /**
     * @return 选中的文字，没有数据时为空串
     */
    public String getSelectLabel() {
        // Also covers an empty list, where currentPosition is 0 but no label exists.
        if (currentPosition < 0 || currentPosition >= labels.size()) {
            return "";
        }
        return labels.get(currentPosition);
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        // Visible rows update at once; rows built later by getView start with labelColor and are
        // recoloured on the next scroll callback.
        refreshItems();
    }

    public void setLabelSelectColor(int labelSelectColor) {
        this.labelSelectColor = labelSelectColor;
        refreshItems();
    }

    /**
     * @param alphaGradual 每远离选中行一行，透明度乘以此值
     */
    public void setAlphaGradual(float alphaGradual) {
        this.alphaGradual = alphaGradual;
        refreshItems();
    }

    /**
     * 选中行上下的分隔线
     */
    public void setDivider(int dividerColor, int dividerHeight) {
        this.dividerColor = dividerColor;
        this.dividerHeight = dividerHeight;
        // Only invalidates, because the background drawable reads these fields each time it draws.
        invalidate();
    }

    /**
     * @param unselectedSolidColor 其余行的底色
     * @param selectedSolidColor   选中行的底色
     */
    public void setSolid(int unselectedSolidColor, int selectedSolidColor) {
        this.solidColor = unselectedSolidColor;
        this.selectedSolidColor = selectedSolidColor;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        this.wheelItemSelectedListener = listener;
    }

    /**
     * Rows above or below the middle; 5 gives 2.
     */
    private int half() {
        return wheelSize / 2;
    }

    /**
     * 使 position 位于中间一行时，列表第一行的位置
     */
    private int firstRowFor(int position) {
        if (cycleEnable) {
            // Starting near Integer.MAX_VALUE / 2 leaves room to scroll far both ways, and
            // rounding base down to a multiple of the label count maps row base to index 0. E.g.
            // with 7 labels, half 2 and position 3, the top row is base + 1 and the middle row
            // base + 3, which maps to index 3.
            int base = Integer.MAX_VALUE / 2;
            base -= base % labels.size();
            return base + position - half();
        }
        // Without cycling, the leading padding rows already shift labels down by half(), so the
        // top row number equals the position.
        return position;
    }

    private int labelIndexOfRow(int row) {
        if (labels.isEmpty()) {
            return -1;
        }
        if (cycleEnable) {
            // Adding the size before the second modulo keeps the result non-negative even for a
            // negative row.
            return ((row % labels.size()) + labels.size()) % labels.size();
        }
        // Leading and trailing padding rows map to -1 and show blank; e.g. wheelSize 5 with 3
        // labels has 7 rows, and rows 2 to 4 hold labels 0 to 2.
        int index = row - half();
        return index >= 0 && index < labels.size() ? index : -1;
    }

    private void snap() {
        if (getChildCount() == 0 || labels.isEmpty()) {
            return;
        }
        View first = getChildAt(0);
        int top = first.getTop();
        int firstRow = getFirstVisiblePosition();
        // top is zero or negative for the partly hidden first row. With itemHeight 120 and top
        // -70, 70 > 60, so the list scrolls by 50 and the next row becomes the top; with top -40
        // it scrolls by -40 to show the current first row in full.
        if (top != 0) {
            if (Math.abs(top) > itemHeight / 2) {
                firstRow += 1;
                smoothScrollBy(itemHeight + top, 50);
            } else {
                smoothScrollBy(top, 50);
            }
        }
        // firstRow already names the row that will be on top after the animation, so the selection
        // is decided now rather than when the scroll ends.
        int index = labelIndexOfRow(firstRow + half());
        // Blank padding rows give -1 and keep the old selection; an unchanged index is not
        // reported again.
        if (index >= 0 && index != currentPosition) {
            currentPosition = index;
            notifySelected();
        }
        refreshItems();
    }

    private void refreshItems() {
        int center = half();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                // Distance is counted from child index half(), the middle slot when the first
                // child fills the top row; with 5 rows at the default 0.7, alphas run 0.49, 0.7,
                // 1, 0.7, 0.49.
                int distance = Math.abs(i - center);
                textView.setTextColor(distance == 0 ? labelSelectColor : labelColor);
                textView.setAlpha((float) Math.pow(alphaGradual, distance));
            }
        }
    }

    private void notifySelected() {
        // A callback happens only with a listener and a valid index, and only then does
        // reportedPosition change.
        if (wheelItemSelectedListener != null && currentPosition >= 0 && currentPosition < labels.size()) {
            reportedPosition = currentPosition;
            wheelItemSelectedListener.onItemSelected(currentPosition, labels.get(currentPosition));
        }
    }

    private class WheelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With no labels the list shows no rows at all, padding rows included.
            if (labels.isEmpty()) {
                return 0;
            }
            // Non-cycling count is the labels plus half() blank rows on each side: 3 labels with
            // wheelSize 5 gives 3 + 4 = 7.
            return cycleEnable ? Integer.MAX_VALUE : labels.size() + half() * 2;
        }

        @Override
        public Object getItem(int position) {
            int index = labelIndexOfRow(position);
            // Padding rows return an empty string, so getView shows them blank.
            return index >= 0 ? labels.get(index) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled TextViews are reused, so every property is set again; a recycled view may
            // still carry another row's text and colour.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            // Every row is exactly itemHeight high, which snapping and the band position both rely
            // on.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setSingleLine(true);
            textView.setText((String) getItem(position));
            textView.setTextColor(labelColor);
            return textView;
        }
    }

    /**
     * 背景：底色、选中行的底色和它上下的分隔线
     */
    private class WheelBackground extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            int width = getWidth();
            // The band starts half() rows down: 5 rows of 120px put it from 240 to 360.
            int top = itemHeight * half();
            int bottom = top + itemHeight;
            paint.setColor(solidColor);
            canvas.drawRect(0, 0, width, getHeight(), paint);
            paint.setColor(selectedSolidColor);
            canvas.drawRect(0, top, width, bottom, paint);
            paint.setColor(dividerColor);
            // Dividers are drawn inside the band along its top and bottom edges, each
            // dividerHeight thick.
            canvas.drawRect(0, top, width, top + dividerHeight, paint);
            canvas.drawRect(0, bottom - dividerHeight, width, bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Translucent because the configured colours may carry alpha; setAlpha and
            // setColorFilter are ignored.
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * Checked exception thrown by setWheelSize for an invalid row count.
     */
    public static class CycleWheelViewException extends Exception {
        public CycleWheelViewException(String message) {
            super(message);
        }
    }

    public interface WheelItemSelectedListener {
        /**
         * Receives the label index and its text; called by setSelection, by snaps that reach a new
         * item and by the scroll-time check.
         */
        void onItemSelected(int position, String label);
    }
}
