package com.renvevik.china.YoubangHealth.active.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class ImageFilter {
    private static final float BITMAP_SCALE = 0.4f;

    /**
     * The output is 40% of the input size, for example 1000x800 becomes 400x320.
     * ScriptIntrinsicBlur accepts a radius only in (0, 25].
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, float radius) {
        // Scale down the bitmap
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        // Very small images can round to 0 here, for example 1 × 0.4 rounds to 0, and then
        // createScaledBitmap throws.
        int height = Math.round(image.getHeight() * BITMAP_SCALE);
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // A copy of the same size and config, used as the blur target.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        //创建 RenderScript 内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的 RenderScript 的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 由于 RenderScript 并没有使用 VM 来分配内存,所以需要使用 Allocation 类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // 设置渲染的模糊程度, 25f是最大模糊度
        blurScript.setRadius(radius);
        // 设置 blurScript 对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将 Allocation 中的数据拷贝到输出图片中
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
