/*
 * LayoutManager that wraps RecyclerView items into rows. On each layout pass it places every item,
 * not just the visible ones, and records the total content height. Scrolling then moves the offset
 * within 0 to totalHeight minus the view height and shifts the children already in place. When
 * isFullyLayout is true the list does not scroll and the offset is left out, so the height follows
 * the content.
 */
package com.renvevik.china.common_ui.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：条目从左到右排列，一行放不下时换行
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean isFullyLayout;
    /**
     * Content height in pixels, including top and bottom padding, not counting the current scroll
     * offset.
     */
    private int totalHeight;
    /**
     * Current scroll position in pixels, from 0 at the top.
     */
    private int verticalOffset;

    /**
     * @param isFullyLayout true 时高度随内容撑开（放在滚动容器中时用），不自行滚动
     */
    public FlowLayoutManager(boolean isFullyLayout) {
        this.isFullyLayout = isFullyLayout;
        // Lets the RecyclerView measure its wrap_content size by running this layout pass.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Existing views are scrapped first so that adding every position again below does not
        // leave duplicates.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            totalHeight = 0;
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        // Starting above the top by the scroll offset keeps the scroll position when layout runs
        // again.
        int top = getPaddingTop() - (isFullyLayout ? 0 : verticalOffset);
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            int fullH = h + lp.topMargin + lp.bottomMargin;
            // An item wraps only if it does not fit and is not first on its row; with an inner
            // width of 300, items of 140, 140 and 50 put the third on a new row, and an item wider
            // than 300 sits on a row alone.
            if (left + fullW > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + w, top + lp.topMargin + h);
            left += fullW;
            lineHeight = Math.max(lineHeight, fullH);
        }
        // Adding the offset back gives a height that does not depend on how far the list has
        // scrolled.
        totalHeight = top + lineHeight + (isFullyLayout ? 0 : verticalOffset) + getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return !isFullyLayout;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For a totalHeight of 1000 and a view height of 600 the limit is 400; at offset 380 a dy
        // of 50 moves only 20 and returns 20, so RecyclerView knows the rest was not used.
        int max = Math.max(0, totalHeight - getHeight());
        int target = Math.max(0, Math.min(max, verticalOffset + dy));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
