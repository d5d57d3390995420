/*
 * A square TextView whose content is drawn rotated about the view's centre. onMeasure makes the
 * height equal to the measured width, and onDraw rotates the canvas by mDegrees before the normal
 * TextView drawing. The two-argument constructor reads the degree, corner radii and background
 * colour from XML attributes. getNeedDrawable is a static helper that builds a rounded rectangle.
 */
package com.renvevik.china.common_ui.textView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvevik.china.common_ui.R;

public class RotateTextView extends AppCompatTextView {
    // 缺省度数
    private static final int DEFAULT_DEGREES = 45;
    // 度数
    private int mDegrees;

    private int defaultColor = 0;

    private float radius;

    private float topLeftRadius;

    private float topRightRadius;

    private float bottomLeftRadius;

    private float bottomRightRadius;

    /**
     * Skips attribute reading and centring, so mDegrees stays 0 and the text is drawn unrotated.
     */
    public RotateTextView(Context context) {
        super(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        mDegrees = typedArray.getInteger(R.styleable.RotateTextView_RTdegree, DEFAULT_DEGREES);
        radius = typedArray.getDimension(R.styleable.RotateTextView_rotate_radius, 0);

        // Each corner falls back to the shared radius, which itself defaults to 0.
        topLeftRadius = typedArray.getDimension(R.styleable.RotateTextView_rotate_topLeftRadius, radius);
        topRightRadius = typedArray.getDimension(R.styleable.RotateTextView_rotate_topRightRadius, radius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RotateTextView_rotate_bottomLeftRadius, radius);
        bottomRightRadius = typedArray.getDimension(R.styleable.RotateTextView_rotate_bottomRightRadius, radius);

        defaultColor = typedArray.getColor(R.styleable.RotateTextView_rotate_bgColor, defaultColor);
        typedArray.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = getMeasuredWidth();
        int newWidth = measureWidth;
        // The height is forced to equal the width, so text taller than that width is given no
        // extra room.
        setMeasuredDimension(newWidth, newWidth);
    }

    protected void onDraw(Canvas canvas) {
        // save and restore keep the translate and rotate from affecting anything drawn on this
        // canvas afterwards.
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        canvas.rotate(mDegrees, getWidth() / 2.0f, getHeight() / 2.0f);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * The new value is read the next time onDraw runs.
     */
    public void setDegrees(int degrees) {
        mDegrees = degrees;
    }

    /**
     * radiusFactors goes to setCornerRadii, which takes eight values: an x and a y radius for each
     * corner, starting top-left and going clockwise.
     */
    public static GradientDrawable getNeedDrawable(float[] radiusFactors, int color, int storke, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(radiusFactors);
        drawable.setStroke(storke, strokeColor);
        drawable.setColor(color);
        return drawable;
    }
}
