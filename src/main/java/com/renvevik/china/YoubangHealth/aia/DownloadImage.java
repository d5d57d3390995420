/*
 * Downloads an image by URL with Glide as a Bitmap, saves it as a JPEG under a fixed folder on
 * external storage, then asks the media scanner to index it. downImg starts the asynchronous load;
 * on success the callback hands the bitmap to imgToFile with a file name derived from the URL.
 * Both a failed load and a failed write show the same toast.
 */
package com.renvevik.china.YoubangHealth.aia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadImage {

    /**
     * Built once per instance from the external storage root plus fixed subfolders; imgToFile
     * creates the folder on demand.
     */
    public  String baseFilePath = Environment.getExternalStorageDirectory().toString() + File.separator+"youbang"+File.separator+"h5"+File.separator+"客户活动";

    private final Context mContext;

    public DownloadImage(Context context) {
        this.mContext = context;
    }

    /**
     * 保存网络图片到本地
     *
     * @param imgUrl
     *            图片网络URL
     */
    public void downImg(final String imgUrl) {
        Glide.with(mContext)
                .load(imgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        // URL-safe Base64 of the URL bytes uses '-' and '_' instead of '+' and
                        // '/', so the name holds no path separator, and NO_WRAP keeps it on one
                        // line.
                        imgToFile(resource, Base64.encodeToString(imgUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)+".jpg");
                    }

                    @Override           // 保存失败时执行
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     *
     * @param bmp 网络图片URL转换到Bitmap
     * @param fileName Bitmap转换文件名
     */
    private void imgToFile(Bitmap bmp, String fileName) {
        FileOutputStream fos = null;
        try {
            fileName = fileName.replaceAll(" ","");
            if (fileName.length() > 25) {
                fileName.substring(0,25);
            }

            fileName = baseFilePath + File.separator + fileName.replaceAll(" ","");
            File file = new File(baseFilePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            File picFile = new File(fileName);
            fos = new FileOutputStream(picFile.getCanonicalPath());

            // A quality-90 JPEG is written into the stream, which the finally block closes whether
            // or not compression succeeds.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // Scanning the path lets the media store list the new file.
            MediaScannerConnection.scanFile(mContext, new String[]{fileName}, null, null);

            ToastUtil.getInstance().showToast(bmp);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
