/*
 * A Glide transformation that draws the incoming bitmap into a same-sized ARGB bitmap as a rounded
 * rectangle. All four corners use one radius, fixed at construction.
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
 * Glide 圆角变换：四个角同样的半径
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    /**
     * @param radius 圆角半径（dp）
     */
    public GlideRoundTransform(Context context, int radius) {
        super(context);
        // Converted from dp to pixels once, here: 5 dp at density 3 becomes 15 px.
        this.radius = context.getResources().getDisplayMetrics().density * radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // A pooled bitmap is reused when available; outWidth and outHeight are ignored, so the
        // output always matches the input size.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only matters beyond the bitmap's edges, which the rectangle never reaches, so
        // every drawn pixel comes from the source.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is rounded for the cache key, so 14.6 px and 15.4 px both end in 15 and may
        // share cached results.
        return getClass().getName() + Math.round(radius);
    }
}
