/*
 * Adds text tags to the flow layout one at a time, each a small TextView with a rounded border in
 * the text colour. Pixel sizes come from the screen density, and every tag carries right and
 * bottom margins so that the parent's wrap logic keeps gaps between tags and between lines.
 */
package com.renvevik.china.common_ui.tagcontainer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 标签容器：每个标签是带同色细边框的圆角文字，流式排列
 */
public class TagContainerLayout extends FlowTagView {

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param color 文字和边框的颜色
     */
    public void addTag(String text, int color) {
        // Sizes below are in dp, converted to pixels. At density 3: 18 px horizontal padding, 6 px
        // vertical padding, 12 px corner radius, a 3 px stroke, an 18 px right margin and a 12 px
        // bottom margin.
        float density = getResources().getDisplayMetrics().density;
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextColor(color);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int h = (int) (6 * density);
        int v = (int) (2 * density);
        tag.setPadding(h, v, h, v);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(4 * density);
        // The stroke is at least 1 px: at density 0.75, (int) density is 0 and would draw no
        // border.
        border.setStroke(Math.max(1, (int) density), color);
        tag.setBackground(border);
        MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
        lp.rightMargin = (int) (6 * density);
        lp.bottomMargin = (int) (4 * density);
        // Tags are appended after any existing children; a later setAdapter call removes them
        // along with the rest.
        addView(tag, lp);
    }

    public void removeAllTags() {
        removeAllViews();
    }
}
