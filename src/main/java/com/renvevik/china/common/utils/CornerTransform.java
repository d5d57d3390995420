/*
 * A Glide transformation that paints the incoming bitmap into a same-sized ARGB bitmap as a
 * rounded rectangle. It then paints square patches back over the corners the caller marked as
 * excepted. Its settings are the constructor radius plus setExceptCorner. getId folds all of them
 * into Glide's cache key, so the flags should be set before the transformation is handed to Glide.
 */
package com.renvevik.china.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换，可指定某些角保持直角
 */
public class CornerTransform extends BitmapTransformation {

    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * @param radius 圆角半径（像素）
     */
    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    /**
     * 为 true 的角不做圆角
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        // Parameters run clockwise from the top left, so the third is right-bottom and the fourth
        // is left-bottom, which differs from the field order.
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptRightBottom = rightBottom;
        this.exceptLeftBottom = leftBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // outWidth and outHeight are not used; the result keeps the input's own size.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A recycled bitmap of the right size is reused when the pool has one; otherwise a new one
        // is created.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不要圆角的角补上方块
        if (exceptLeftTop) {
            // Filling a radius-by-radius square with the same shader restores the source pixels
            // there, giving a sharp corner. A 200x100 image with radius 20 gets the square 0..20
            // by 0..20 refilled.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Two instances with equal radius and flags produce the same key, so Glide may serve one
        // instance's cached result for the other.
        return getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptRightBottom + exceptLeftBottom;
    }
}
