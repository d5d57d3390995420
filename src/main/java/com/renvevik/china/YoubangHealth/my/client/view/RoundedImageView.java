/*
 * Clips the whole view, background included, to a rounded rectangle the size of the view before
 * drawing it, falling back to plain drawing when there is nothing to clip.
 */
package com.renvevik.china.YoubangHealth.my.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：按圆角裁剪后再画图片和背景。
 * 邀请函的活动图、任务卡片的背景图等都用它。默认圆角 8dp，可用 setCornerRadius 改。
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Reused on every draw to avoid allocating a path and rect per frame.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 圆角半径（像素），0 表示不裁剪
     */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        // A view of zero width or height, or a radius of 0 or less, draws unclipped.
        if (cornerRadius <= 0 || getWidth() == 0 || getHeight() == 0) {
            super.draw(canvas);
            return;
        }
        // Saving and restoring keeps the clip from affecting what the parent draws after this
        // view.
        int save = canvas.save();
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
