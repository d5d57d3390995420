/*
 * LinearLayout that sets horizontal orientation in its constructor; the one-argument constructor
 * delegates there, so both paths get it.
 */
package com.renvevik.china.YoubangHealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 横向排列的LinearLayout（滚动标签栏的标签容器）。
 */
public class HorizontalLinearLayout extends LinearLayout {

    public HorizontalLinearLayout(Context context) {
        this(context, null);
    }

    public HorizontalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has read attrs, so an orientation given in XML is overridden.
        setOrientation(HORIZONTAL);
    }
}
