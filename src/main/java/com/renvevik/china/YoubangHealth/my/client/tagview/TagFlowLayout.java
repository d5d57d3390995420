/*
 * Measures and places children in rows from left to right with 10dp gaps, starting a new row when
 * the next child would pass the right padding edge. onMeasure and onLayout apply the same wrap
 * rule, so the laid-out rows fill the measured height when the layout width equals the measured
 * width. Children marked GONE take no space.
 */
package com.renvevik.china.YoubangHealth.my.client.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，放不下时换行。标签由 TagAdapter 放入。
 */
public class TagFlowLayout extends ViewGroup {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private TagAdapter<?, ?> adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (10 * density);
        verticalSpacing = (int) (10 * density);
    }

    /**
     * Setting an adapter rebuilds all children from it; null just empties the layout.
     */
    public void setAdapter(TagAdapter<?, ?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.bindTo(this);
        } else {
            removeAllViews();
        }
    }

    public TagAdapter<?, ?> getAdapter() {
        return adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, rows never wrap.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // lineWidth > 0 puts a child wider than maxWidth on its own row instead of leaving an
            // empty row. Example: maxWidth 300, spacing 30, widths 120: the second child fits at
            // 270, the third would reach 420 and wraps.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the given width; otherwise the content width plus padding, capped at the
        // given size, with 0 treated as no cap.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(widthSize == 0 ? Integer.MAX_VALUE : widthSize,
                usedWidth + getPaddingLeft() + getPaddingRight());
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = usedWidth + getPaddingLeft() + getPaddingRight();
        }
        // resolveSize lets an exact height or an AT_MOST limit override the content height.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x already includes the gap after the previous child, so this matches the measure
            // test lineWidth + gap + width > maxWidth.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
