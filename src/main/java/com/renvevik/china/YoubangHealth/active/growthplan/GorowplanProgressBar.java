/*
 * Custom View that draws a background bar filling the whole view and, on top of it, a filled bar
 * whose length is progress divided by max. Every setter stores its value and calls invalidate, so
 * the next onDraw reads all fields fresh and setters can be called in any order. onMeasure fixes
 * the height to 10dp unless the parent gives an exact height. onDraw derives both corner radii
 * from the current height and rebuilds the progress shader on each pass.
 */
package com.renvevik.china.YoubangHealth.active.growthplan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 任务进度条（成长计划各关、专属任务、新人探索）：背景条上画 progress / max 长的进度条，
 * 进度条可用纯色或从 gradientFrom 到 gradientTo 的渐变；ROUND_RECT 为圆角，RECT 为直角。
 * setPadding(px) 为进度条与背景边缘的间距。
 */
public class GorowplanProgressBar extends View {

    public enum ShowMode {
        ROUND_RECT, RECT
    }

    /**
     * The paints and the rect are reused across draws. rect is set twice per onDraw, first for the
     * background and then for the progress shape, so the order of those two steps matters.
     */
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress = 0;
    private int bgColor = Color.parseColor("#EEEEEE");
    private int progressColor = Color.parseColor("#D31145");
    private boolean openGradient = false;
    private int gradientFrom = Color.parseColor("#FF8A65");
    private int gradientTo = Color.parseColor("#D31145");
    /**
     * Inset in pixels applied on all four sides of the progress shape only; the background still
     * fills the whole view.
     */
    private int padding = 0;
    private ShowMode showMode = ShowMode.ROUND_RECT;

    public GorowplanProgressBar(Context context) {
        super(context);
    }

    public GorowplanProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GorowplanProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setOpenGradient(boolean openGradient) {
        this.openGradient = openGradient;
        invalidate();
    }

    public void setGradientColor(int from, int to) {
        this.gradientFrom = from;
        this.gradientTo = to;
        invalidate();
    }

    public void setGradientFrom(int gradientFrom) {
        this.gradientFrom = gradientFrom;
        invalidate();
    }

    public void setGradientTo(int gradientTo) {
        this.gradientTo = gradientTo;
        invalidate();
    }

    /**
     * 进度条与背景四边的间距（像素）
     */
    public void setPadding(int padding) {
        this.padding = padding;
        invalidate();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height falls back to 10dp for AT_MOST and UNSPECIFIED specs. Width always takes the spec
        // size, so a wrap_content width uses whatever size the parent offers.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // ROUND_RECT uses half the height, which gives fully rounded ends; RECT uses radius 0.
        float radius = showMode == ShowMode.ROUND_RECT ? h / 2f : 0;
        bgPaint.setColor(bgColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // Only the background is drawn when max or progress is zero or negative, which also keeps
        // the division below from running with a zero max.
        if (max <= 0 || progress <= 0) {
            return;
        }
        // The ratio is capped at 1 so progress above max fills the bar instead of overflowing. For
        // example, progress 30 with max 120 gives 0.25.
        float ratio = Math.min(1f, (float) progress / max);
        float inner = h - padding * 2;
        // The filled span is the width minus both insets. With w 200, padding 2 and ratio 0.25,
        // right = 2 + 196 * 0.25 = 51.
        float right = padding + (w - padding * 2) * ratio;
        // The right edge is never less than padding + inner, so very small progress still draws at
        // least a square (a circle in ROUND_RECT) of the inner height. With h 10 and padding 2,
        // inner is 6 and the smallest right edge is 8.
        rect.set(padding, padding, Math.max(right, padding + inner), h - padding);
        if (openGradient) {
            // The gradient runs from rect.left to rect.right of the filled part only, so the full
            // from-to colour range shows at any progress.
            progressPaint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, gradientFrom, gradientTo, Shader.TileMode.CLAMP));
        } else {
            // The shader has to be cleared when switching back from gradient mode, because a set
            // shader takes priority over the paint colour.
            progressPaint.setShader(null);
            progressPaint.setColor(progressColor);
        }
        // Half the inner height gives the progress shape round ends inside the padding.
        float innerRadius = showMode == ShowMode.ROUND_RECT ? inner / 2f : 0;
        canvas.drawRoundRect(rect, innerRadius, innerRadius, progressPaint);
    }
}
