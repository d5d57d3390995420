/*
 * Draws a row of rounded bars that marks the current page of a pager. initViews() builds the
 * children: a wide gradient bar for the selected slot and narrow grey bars for the rest.
 * changePosition() then moves the wide style to another index by rewriting the layout params and
 * background of both the old and the new child. The backgrounds are GradientDrawables built by
 * getNeedDrawable, and one instance is shared by every child that uses it.
 */
package com.renvevik.china.YoubangHealth.my.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomIndicatorView extends LinearLayout {

    /**
     * Pixel width of unselected bars, and also the starting bar height; all sizes are converted
     * from dp once, at construction.
     */
    private int defaultItemWidth = dipToPx(getContext(), 5);
    private int itemWidth = dipToPx(getContext(), 20);
    private int itemHeight = defaultItemWidth;
    private int itemMargin = dipToPx(getContext(), 3);
    private int defaultBgColor = Color.parseColor("#ff898989");
    private int selectStartBgColor = Color.parseColor("#FDF4A6");
    private int selectEndBgColor = Color.parseColor("#D3AE76");
    private int selectLastBgColor = Color.parseColor("#FFFFFF");
    /**
     * Value passed to the last initViews(); changePosition() compares against it to pick the white
     * last-page style.
     */
    private int count = 0;
    private int defaultRadius = dipToPx(getContext(), 20);
    /**
     * Index of the child currently drawn wide; initViews() resets it to 0.
     */
    private int currentPosition = 0;
    private GradientDrawable defaultDrawable ;
    private Drawable selectDrawable ;
    private GradientDrawable selectLastDrawable ;

    public BottomIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        defaultDrawable = getNeedDrawable(defaultBgColor, null, 0, 0, 0f, 0f);
        selectDrawable = getNeedDrawable(selectStartBgColor,new int[]{selectStartBgColor,selectEndBgColor}, 0, 0, 0f, 0f);
        selectLastDrawable = getNeedDrawable(selectLastBgColor, null, 0, 0, 0f, 0f);
    }

    /**
     * Only the drawable field is replaced. Children already showing the old gradient keep it until
     * initViews() or changePosition() sets their background again.
     */
    public void setSelectGradientColor(int start,int end){
        selectStartBgColor = start;
        selectEndBgColor = end;
        selectDrawable = getNeedDrawable(selectStartBgColor,new int[]{selectStartBgColor,selectEndBgColor}, 0, 0, 0f, 0f);
        invalidate();
    }

    public void initViews(int count,
                          int itemWidth,
                          int itemHeight,
                          int itemMargins,
                          Drawable mSelectDrawable) {
        this.count = count;
        // With zero or one page the indicator is hidden, and the existing children and sizes are
        // left as they were.
        if (count <= 1) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Non-positive sizes keep the current values, so a caller can pass 0 to keep the defaults
        // of 20dp wide, 5dp high and 3dp side margins.
        if (itemWidth > 0) {
            this.itemWidth = itemWidth;
        }
        if (itemHeight > 0) {
            this.itemHeight = itemHeight;
        }
        if (itemMargins > 0) {
            this.itemMargin = itemMargins;
        }
        removeAllViews();
        currentPosition = 0;
        View view ;
        view = createChildView(this.itemWidth, this.itemHeight, this.itemMargin);
        view.setBackground(selectDrawable);
        addView(view);


        // Example: count 3 yields bar widths of 20dp, 5dp and 5dp, each with 3dp on both sides.
        for (int i = 1; i < count; i++) {
            view = createChildView(defaultItemWidth, this.itemHeight, this.itemMargin);
            view.setBackground(defaultDrawable);
            addView(view);
        }

    }

    private View createChildView(
            int itemWidth,
            int itemHeight,
            int itemMargin) {

        TextView view;
        view = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight);
        if (itemMargin > 0) {
            layoutParams.setMargins(itemMargin, 0, itemMargin, 0);
        }
        view.setLayoutParams(layoutParams);
        return view;
    }

    public void changePosition(int position) {
        if (getChildCount() <= 1) return;
        View view = getChildAt(currentPosition);
        LayoutParams layoutParams = new LayoutParams(defaultItemWidth, itemHeight);
        layoutParams.setMargins(itemMargin, 0, itemMargin, 0);
        view.setLayoutParams(layoutParams);
        view.setBackground(defaultDrawable);
        // The index wraps: with 4 children, position 5 selects child 1.
        currentPosition = position % getChildCount();
        view = getChildAt(currentPosition);
        layoutParams = new LayoutParams(itemWidth, itemHeight);
        layoutParams.setMargins(itemMargin, 0, itemMargin, 0);
        view.setLayoutParams(layoutParams);
        // The white style checks the raw position, not the wrapped index. With count 4, position 3
        // is white, while position 7 lands on child 3 with the gradient.
        if(count != 0 && position == count -1){
            view.setBackground(selectLastDrawable);
        }else {
            view.setBackground(selectDrawable);
        }
    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, away from zero: 5dp at density 2.75 gives 13.75 + 0.5 =
        // 14.25, which truncates to 14.
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 获取圆角的 Gradient, 可以设置纯色或渐变的颜色以及描边
     */
    private GradientDrawable getNeedDrawable(
            int color,
            int[] colors,
            int strokeWidth,
            int strokeColor,
            float dashWidth, float dashGap) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(defaultRadius);
        // Every caller passes a stroke width of 0, so no outline is drawn.
        gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

        // A non-empty colors array takes precedence over the single color, which then goes unused.
        if (null == colors || colors.length == 0) {
            gradientDrawable.setColor(color);
        } else {
            gradientDrawable.setColors(colors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setGradientRadius(dipToPx(getContext(),50));
        }
        return gradientDrawable;
    }

}
