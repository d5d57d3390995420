/*
 * Shows a horizontal row of small square TextView dots for paging, one of them highlighted.
 * initView rebuilds the row and selects the first dot. changePosition then moves the highlight,
 * wrapping the given position around the dot count. Two background drawables, grey and white, are
 * created once in the constructor and shared by every dot.
 */
package com.renvevik.china.common_ui.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.common.utils.Logger;

public class SimpleIndicatorView extends LinearLayout {
    private int defaultBgColor = Color.parseColor("#ff898989");
    private int selectBgColor = Color.parseColor("#FFFFFF");
    /**
     * Field initialisers run after the LinearLayout constructor, so getContext() is already set
     * here.
     */
    private int defaultWidth = dpTopx(getContext(), 6);
    /**
     * The 20dp radius is larger than half the 6dp default size, which rounds the dots fully.
     */
    private int defaultRadius = dpTopx(getContext(), 20);
    private int defaultMargin = dpTopx(getContext(), 10);
    private int itemWidth = defaultWidth;
    private Drawable defaultDrawble;
    private Drawable selectDrawble;

    public SimpleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        defaultDrawble = getBgDrawble(defaultBgColor, defaultRadius);
        selectDrawble = getBgDrawble(selectBgColor,defaultRadius);
    }

    public SimpleIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * An itemsize of 0 keeps the current width, and a count of 0 leaves the row empty.
     */
    public void initView(int count, int itemsize, boolean isShowNumber) {
        if (itemsize != 0) {
            itemWidth = itemsize;
        }
        removeAllViews();
        currentPos = 0;
        for (int i = 0; i < count; i ++) {
            TextView childview = createChildView(itemWidth, defaultMargin, i + 1, isShowNumber);
            if (i == 0) {
                childview.setBackground(selectDrawble);
            } else {
                childview.setBackground(defaultDrawble);
            }
            addView(childview);
        }
    }

    private TextView createChildView(int width, int margin, int number, boolean isShowNumber) {
        TextView textView = new TextView(getContext());
        LayoutParams params = new LayoutParams(width, width);
        params.setMargins(margin, 0, margin, 0);
        textView.setLayoutParams(params);
        if (isShowNumber) {
            textView.setText(number + "");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }
        return textView;
    }

    /**
     * Index of the highlighted child; initView resets it to 0.
     */
    int currentPos = 0;

    /**
     * Needs at least one child from initView and a non-negative position: with 3 dots, position 7
     * highlights dot 7 % 3 = 1. With no children, getChildAt returns null and setBackground
     * throws.
     */
    public void changePosition(int position) {
        // The previous dot is reset first, so only one dot is white at a time.
        getChildAt(currentPos).setBackground(defaultDrawble);
        currentPos = position % getChildCount();
        Logger.e("SimpleIndicatorView", "position="+position);
        Logger.e("SimpleIndicatorView", "currentPos="+currentPos);
        getChildAt(currentPos).setBackground(selectDrawble);
    }

    /**
     * Rounds half away from zero: at density 2.75, 6dp is 16.5px and becomes 17.
     */
    private int dpTopx(Context context, float dpVal) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpVal,
                context.getResources().getDisplayMetrics()
        ) + (dpVal >= 0 ? 1 : -1) * 0.5f);
    }

    private GradientDrawable getBgDrawble(int color, float cornerRadiu){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadiu);
        return drawable;
    }

}
