package com.renvevik.china.YoubangHealth.active.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {
    private static final float BITMAP_SCALE = 0.4f;

    /**
     * @param bitmap 原图
     * @param blurRadius 模糊程度
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float blurRadius) {
        // At 0.4, a 1000x600 bitmap is blurred at 400x240. Each side must be at least 2 px because
        // Math.round(0.4) is 0 and createScaledBitmap rejects a zero size.
        // The result stays at the reduced size, so callers get a small bitmap to stretch on
        // display.
        return blurScaled(context, bitmap, blurRadius, BITMAP_SCALE);
    }

    /**
     * @param bitmap 原图
     * @param blurRadius 模糊程度
     * @param flag 未使用
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float blurRadius , boolean flag) {
        // At 0.1, each side must be at least 5 px to round to 1. Radius 10 then spans about 100 px
        // of the original.
        return blurScaled(context, bitmap, blurRadius, 0.1f);
    }

    /**
     * Scales the bitmap by scale and blurs the scaled copy; the result keeps the reduced size.
     */
    private static Bitmap blurScaled(Context context, Bitmap bitmap, float blurRadius, float scale) {
        // Scale the bitmap down before blurring
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);

        // Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);

        // Set the radius of the blur
        blurScript.setRadius(blurRadius);

        // Perform the Renderscript
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outputBitmap);

        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outputBitmap;

    }
}
