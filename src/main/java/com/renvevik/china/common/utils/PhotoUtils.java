/*
 * Starts the camera app to take one photo and save it to a Uri the caller supplies.
 */
package com.renvevik.china.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class PhotoUtils {

    /**
     * 调用相机拍照，照片写入 imageUri，结果在 onActivityResult(requestCode) 中返回
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT, the full-size photo goes to imageUri rather than a small thumbnail in
        // the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // These flags let the camera app read from and write to the caller's Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
