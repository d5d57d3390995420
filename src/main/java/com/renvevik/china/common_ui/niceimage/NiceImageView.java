/*
 * Image view with rounded corners: each draw clips the canvas to a rounded rectangle the size of
 * the view, then lets the normal image drawing run inside that clip.
 */
package com.renvevik.china.common_ui.niceimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片（默认圆角 8dp）
 */
public class NiceImageView extends AppCompatImageView {

    /**
     * Kept as fields and reset on every draw, so no new objects are made per frame.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp turned into pixels, for example 24 px at density 3; the one-argument constructor
        // passes through here as well.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // save and restore keep the clip from affecting whatever draws on this canvas afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
