/*
 * Static helpers that turn image sources into Bitmaps, reshape them and write them out. Sources
 * are a file path, a drawable resource, a raw resource stream, a content Uri and Base64 text. The
 * path, Uri and Base64 readers return null instead of throwing when the source cannot be read,
 * while the two resource readers pass on whatever BitmapFactory gives. The Uri reader decodes
 * twice: first only the bounds, to choose a sample factor, then the pixels. convertPicRoundBitmap
 * draws a resource through a shader onto a new ARGB canvas, and savaImage writes any Bitmap as a
 * PNG.
 */
package com.renvevik.china.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片读取、缩放、圆角与保存
 */
public class BitmapUtil {

    /**
     * 读取本地图片文件
     *
     * @param tempStorageSize 解码用的临时缓冲区大小（字节）
     * @return 文件不存在或无法解码时为 null
     */
    public static Bitmap getDiskBitmap(String path, int tempStorageSize) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A caller-sized scratch buffer for the decoder; a negative size throws when the array
            // is created, and the catch below turns that into null.
            options.inTempStorage = new byte[tempStorageSize];
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按 inSampleSize 缩小读取图片资源（1/inSampleSize 的宽高）
     */
    public static Bitmap getDiskBitmap(int resId, int inSampleSize, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Values of 1 or less decode at full size; 4 gives a quarter of each side, which is one
        // sixteenth of the pixels.
        options.inSampleSize = inSampleSize;
        // RGB_565 stores two bytes per pixel instead of four and drops transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * 以省内存的方式读取 raw 资源中的图片
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Closed in the finally block even when decoding throws.
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 读取相册 / 相机返回的图片，按 2 的幂缩小到不超过 maxWidth x maxHeight
     */
    public static Bitmap decodeUri(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only outWidth and outHeight; no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
            // Doubles the factor until the rounded-up scaled size fits both limits. Example:
            // 4000x3000 with limits 1080x1920 tries 1 (4000 too wide), then 2 (2000 too wide),
            // then 4 (1000x750 fits), so sample is 4.
            int sample = 1;
            while ((options.outWidth + sample - 1) / sample > maxWidth || (options.outHeight + sample - 1) / sample > maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return Base64 文本（可带 "data:image/...;base64," 前缀）解出的图片；无法解码时为 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            // Everything up to and including the marker is dropped, so a data-URI header is
            // removed and plain Base64 text passes unchanged.
            int comma = base64.indexOf("base64,");
            if (comma >= 0) {
                base64 = base64.substring(comma + "base64,".length());
            }
            // Malformed Base64 throws IllegalArgumentException, which is caught below; bytes that
            // are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把图片资源裁成圆角
     *
     * @param radius 圆角半径（像素）
     * @param margin 四周留出的边距（像素）
     */
    public static Bitmap convertPicRoundBitmap(Context context, int resId, int radius, int margin) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
        if (source == null) {
            return null;
        }
        // The output keeps the source size; pixels outside the rounded rectangle stay transparent.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader is anchored at the origin, so the margin crops the image rather than
        // shrinking it: a 100x100 source with margin 10 shows pixels 10..90 inside a transparent
        // 10-pixel border.
        RectF rect = new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        return output;
    }

    public static Drawable getDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /**
     * 保存为 PNG 文件（覆盖已有文件）
     *
     * @return 保存成功
     */
    public static boolean savaImage(Bitmap bitmap, String path, Context context) {
        if (bitmap == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            // A failed mkdirs is not checked here; the FileOutputStream then throws and the method
            // returns false.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value has no effect; the result is false when
            // compression fails.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
