/*
 * A FrameLayout wrapping one centered TextView, holding a data item and a selected flag.
 * setItemSelected and the four style setters each store their value and reapply the style, so the
 * order of those calls does not matter and the latest state always shows.
 */
package com.renvevik.china.YoubangHealth.my.client.tagview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 流式标签中的一个标签：内含一个 TextView，保存它代表的数据，
 * 选中与否决定背景和文字颜色。
 */
public abstract class BaseTagView<T> extends FrameLayout {

    protected TextView textView;
    private T item;
    private boolean itemSelected;

    private Drawable itemDefaultDrawable;
    private Drawable itemSelectDrawable;
    private int itemDefaultTextColor;
    private int itemSelectTextColor;

    /**
     * Only this three-argument constructor exists, so subclasses must call it.
     */
    public BaseTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public TextView getTextView() {
        return textView;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    /**
     * 选中时换成选中的背景和文字颜色，否则用默认的
     */
    public void setItemSelected(boolean selected) {
        itemSelected = selected;
        refreshStyle();
    }

    public void setItemDefaultDrawable(Drawable drawable) {
        itemDefaultDrawable = drawable;
        refreshStyle();
    }

    public void setItemSelectDrawable(Drawable drawable) {
        itemSelectDrawable = drawable;
        refreshStyle();
    }

    public void setItemDefaultTextColor(int color) {
        itemDefaultTextColor = color;
        refreshStyle();
    }

    public void setItemSelectTextColor(int color) {
        itemSelectTextColor = color;
        refreshStyle();
    }

    private void refreshStyle() {
        Drawable drawable = itemSelected ? itemSelectDrawable : itemDefaultDrawable;
        // A null drawable leaves the current background in place.
        if (drawable != null) {
            // A mutable copy from the constant state keeps this tag's background apart from other
            // views given the same drawable; without a constant state the drawable itself is used.
            setBackground(drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : drawable);
        }
        int color = itemSelected ? itemSelectTextColor : itemDefaultTextColor;
        // 0 counts as unset, so a color of 0, fully transparent, is never applied.
        if (color != 0) {
            textView.setTextColor(color);
        }
    }
}
