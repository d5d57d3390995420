/*
 * TextView that builds its own background. applyBackground rebuilds a rounded GradientDrawable
 * from the current fields every time it runs, and when openSelector is set it wraps a second shape
 * in a StateListDrawable for the selected state. The constructor runs it only when at least one of
 * these attributes is present, while setSolidColor and resetShape always run it. The radius is
 * read only from XML and is shared by both shapes.
 */
package com.renvevik.china.common_ui.shapeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvevik.china.common_ui.R;

/**
 * 自带形状背景的 TextView：圆角、底色、边框（属性 shapeT_*，与 ShapeConstraintLayout 的 shapeL_* 对应）；
 * shapeT_openSelector 为 true 时，选中状态用 shapeT_solidTouchColor / shapeT_strokeTouchColor。
 * 布局未给任何 shapeT_* 属性时保留布局给的 android:background，直到代码重设形状。
 */
public class ShapeTextView extends AppCompatTextView {

    /**
     * Colours are ARGB values and strokeWidth is in pixels.
     */
    private int solidColor, strokeColor, solidTouchColor, strokeTouchColor, strokeWidth;
    private float radius;
    private boolean openSelector;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShapeTextView, 0, 0);
        openSelector = a.getBoolean(R.styleable.ShapeTextView_shapeT_openSelector, false);
        solidColor = a.getColor(R.styleable.ShapeTextView_shapeT_solidColor, 0);
        strokeColor = a.getColor(R.styleable.ShapeTextView_shapeT_strokeColor, 0);
        // The selected colours fall back to the normal ones, so when only shapeT_solidColor is set
        // the selected state looks the same as the normal one.
        solidTouchColor = a.getColor(R.styleable.ShapeTextView_shapeT_solidTouchColor, solidColor);
        strokeTouchColor = a.getColor(R.styleable.ShapeTextView_shapeT_strokeTouchColor, strokeColor);
        // The dimension is converted to pixels and truncated to an int.
        strokeWidth = (int) a.getDimension(R.styleable.ShapeTextView_shapeT_strokeWidth, 0);
        radius = a.getDimension(R.styleable.ShapeTextView_shapeT_radius, 0);
        // Counts only the ShapeTextView attributes actually given, so a layout without any of them
        // keeps its own background.
        boolean shaped = a.getIndexCount() > 0;
        a.recycle();
        if (shaped) {
            applyBackground();
        }
    }

    /**
     * 重设底色（颜色值）
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        applyBackground();
    }

    /**
     * 重设底色、边框宽度（像素）和边框颜色；颜色为颜色值（DayTaskAdapter 传入 getColor 取得的值）
     */
    public void resetShape(int solidColor, int strokeWidth, int strokeColor) {
        this.solidColor = solidColor;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        applyBackground();
    }

    private GradientDrawable shape(int solid, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(solid);
        drawable.setStroke(strokeWidth, stroke);
        return drawable;
    }

    private void applyBackground() {
        GradientDrawable normal = shape(solidColor, strokeColor);
        if (openSelector) {
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable uses the first state that matches, and the empty state set matches
            // anything, so the selected shape must be added before it.
            states.addState(new int[]{android.R.attr.state_selected}, shape(solidTouchColor, strokeTouchColor));
            states.addState(new int[]{}, normal);
            setBackground(states);
        } else {
            setBackground(normal);
        }
    }
}
