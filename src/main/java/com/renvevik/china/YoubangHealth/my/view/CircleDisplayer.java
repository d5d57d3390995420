/*
 * Universal Image Loader displayer that shows each loaded bitmap clipped to a circle or oval.
 * display wraps the bitmap in a CircleDrawable, which paints through a BitmapShader.
 * onBoundsChange stretches the bitmap to fill the drawable's bounds, and draw fills a rounded
 * rectangle whose corner radii are half its width and height.
 */
package com.renvevik.china.YoubangHealth.my.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 *fileName:        CircleDisplayer.java
 *description:     使图片成圆形
 */

public class CircleDisplayer extends RoundedBitmapDisplayer {
    public CircleDisplayer() {
        super(0);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // margin is the field inherited from RoundedBitmapDisplayer; in CircleDrawable it only
        // trims the source bitmap rectangle.
        imageAware.setImageDrawable(new CircleDrawable(bitmap, margin));
    }

    public static class CircleDrawable extends Drawable {
        private final Paint paint;
        private final RectF mRect = new RectF(), mBitmapRect;
        private final BitmapShader bitmapShader;
        /**
         * This field is always 0 and shadows the constructor argument, so the target rectangle
         * mRect is never inset, even when mBitmapRect is.
         */
        private final int margin = 0;

        public CircleDrawable(Bitmap bitmap, int margin) {
            this.bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.mBitmapRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(this.bitmapShader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            mRect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

            Matrix shaderMatrix = new Matrix();
            // FILL stretches without keeping the aspect ratio: a 400x300 bitmap in 100x100 bounds
            // is scaled by 0.25 across and about 0.33 down.
            shaderMatrix.setRectToRect(mBitmapRect, mRect, Matrix.ScaleToFit.FILL);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void draw(Canvas canvas) {
            // With 100x100 bounds both radii are 50, giving a full circle; bounds that are not
            // square give an ellipse.
            canvas.drawRoundRect(mRect, mRect.width() / 2, mRect.height() / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the area outside the circle is left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
