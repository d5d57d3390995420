package com.renvevik.china.YoubangHealth.active.card;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageFilter {

    /**
     * The output is 40% of the input size, for example 1000x800 becomes 400x320.
     * ScriptIntrinsicBlur accepts a radius only in (0, 25].
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, float radius) {
        // Very small images can round to 0 here, for example 1 × 0.4 rounds to 0, and then
        // createScaledBitmap throws. BlurBitmapUtil runs the same 0.4 scale and blur.
        return BlurBitmapUtil.blurBitmap(context, image, radius);
    }
}
