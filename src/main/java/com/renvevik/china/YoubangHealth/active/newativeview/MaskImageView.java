/*
 * Image view that draws its image normally and then, once showMask has been called, fills the
 * whole canvas with maskColor on top. The flag is only ever set to true here, so once shown the
 * mask stays for the life of the view.
 */
package com.renvevik.china.YoubangHealth.active.newativeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 卡片背景图：showMask 之后在图片上盖一层 setMaskColor 给出的半透明颜色，让上面的文字看得清。
 */
public class MaskImageView extends AppCompatImageView {

    /**
     * Defaults to white at half alpha. A colour passed to setMaskColor keeps its own alpha, so an
     * opaque colour hides the image completely.
     */
    private int maskColor = Color.parseColor("#80FFFFFF");
    private boolean showMask = false;

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    /**
     * 在图片上显示遮罩
     */
    public void showMask() {
        showMask = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showMask) {
            // The fill runs after super.onDraw, so it covers the image rather than lying under it,
            // and it spans the full canvas including padding.
            canvas.drawColor(maskColor);
        }
    }
}
