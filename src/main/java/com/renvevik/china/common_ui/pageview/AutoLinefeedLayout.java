/*
 * Flow container that places children left to right and starts a new line when the next child will
 * not fit. onMeasure and onLayout apply the same wrapping rule, where a child moves to a new line
 * only if the line already has something on it and adding the child would go past the inner width.
 * The two passes must stay in step, or children will be placed in rows of a different size from
 * the ones measured. GONE children take no space, margins are not read, gravity shifts each line
 * sideways, and verticalSpace is added between lines.
 */
package com.renvevik.china.common_ui.pageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局：子控件从左到右排列，放不下时换行
 */
public class AutoLinefeedLayout extends ViewGroup {

    /**
     * 0 靠左，1 居中，2 靠右（每行的对齐方式）
     */
    private int gravity = 0;
    /**
     * Gap between lines in pixels, 0 by default, set from dp through setVertical_Space.
     */
    private int verticalSpace;

    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any value other than 1 or 2 lays lines out from the left.
     */
    public void setGrivate(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    /**
     * @param verticalSpace 行距（dp）
     */
    public void setVertical_Space(int verticalSpace) {
        // The dp value is multiplied by density and truncated, so 10 dp at density 2.5 gives 25
        // px.
        this.verticalSpace = (int) (verticalSpace * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the width mode is UNSPECIFIED this size may be 0, and then every child after the
        // first on a line wraps to its own line.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The lineWidth > 0 test keeps a child that is wider than the whole row on a line of
            // its own instead of wrapping forever; with a width of 300 and children 120, 120 and
            // 100, the third wraps and the height is the first line height plus verticalSpace plus
            // the second line height.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight + verticalSpace;
                widest = Math.max(widest, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        height += lineHeight;
        widest = Math.max(widest, lineWidth);
        // Only an EXACTLY width is taken as given; otherwise the widest line plus padding is
        // reported.
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(measuredWidth, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually given to the layout, which is the measured width when the spec
        // was EXACTLY.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            int lineWidth = 0;
            int lineHeight = 0;
            int end = start;
            // Scans forward to find where this line ends; GONE children fall inside the range but
            // add no width.
            while (end < getChildCount()) {
                View child = getChildAt(end);
                if (child.getVisibility() != GONE) {
                    int w = child.getMeasuredWidth();
                    if (lineWidth > 0 && lineWidth + w > maxWidth) {
                        break;
                    }
                    lineWidth += w;
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                }
                end++;
            }
            int left = getPaddingLeft();
            if (gravity == 1) {
                left += (maxWidth - lineWidth) / 2;
            } else if (gravity == 2) {
                left += maxWidth - lineWidth;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
            // The gap is added after every line, so the last line is also followed by
            // verticalSpace, which measuring does not count.
            top += lineHeight + verticalSpace;
            // The next line begins at the first child that did not fit.
            start = end == start ? start + 1 : end;
        }
    }
}
