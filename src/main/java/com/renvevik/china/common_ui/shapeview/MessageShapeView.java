/*
 * A plain View whose two-argument constructor delegates to the three-argument one with a zero
 * default style, and that constructor runs initView once the superclass is set up; initView builds
 * a ShapeConstraintLayout from this view's context.
 */
package com.renvevik.china.common_ui.shapeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renvevik.china.common_ui.R;

public class MessageShapeView extends View {

    private int direction;

    public MessageShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ShapeConstraintLayout, 0, 0).recycle();
    }

    public MessageShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        ShapeConstraintLayout shapeConstraintLayout=new ShapeConstraintLayout(getContext());
    }
}
