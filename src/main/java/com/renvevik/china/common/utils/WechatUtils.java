package com.renvevik.china.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WechatUtils {
    private Context context;
    private IWXAPI api;
    private volatile static WechatUtils wechatUtils;

    /**
     * Only the Context given on the first call is kept; later arguments are ignored.
     */
    public static WechatUtils getInstance(Context context) {
        if (wechatUtils == null) {
            wechatUtils = new WechatUtils(context);
        }
        return wechatUtils;
    }

    public WechatUtils(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(this.context, "WECHAT_APP_ID", true);
    }

    public void sendImageToWeiXin(Bitmap bitmap, int toFlag) {
        if (bitmap == null)
            return;
        // If either check fails, nothing is sent and the caller gets no signal.
        if (checkVersionValid() && checkAndroidNotBelowN()) {
            sendImageToWeiXinOs11(bitmap, toFlag);
        }
    }

    public boolean checkVersionValid() {
        // Compares the installed WeChat's supported API level against a fixed minimum needed for
        // path-based image sharing.
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }

    /**
     * 安卓11 以上适配
     *
     * @param bitmap
     * @param toFlag
     */
    public void sendImageToWeiXinOs11(Bitmap bitmap, int toFlag) {
        if (bitmap == null)
            return;
        // The file is written on the io scheduler, and the share request is built back on the main
        // thread.
        bitmapSaveFile(context, bitmap).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
            String filePath = getFileUri(context, file);
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(filePath);
            WXMediaMessage msg = new WXMediaMessage(imgObj);
            //释放bitmap
            bitmap.recycle();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "supplier";
            req.message = msg;
            //toFlag:SendMessageToWX.Req.WXSceneSession（聊天），SendMessageToWX.Req.WXSceneTimeline（朋友圈）
            req.scene = toFlag;
            api.sendReq(req);
        }, throwable -> Log.e("TAG", "Failed to save share image.", throwable));
    }

    /**
     * 将bitmap保存成文件
     *
     * @param context
     * @param bitmap
     * @return
     */
    public static Observable<File> bitmapSaveFile(Context context, Bitmap bitmap) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                OutputStream os = null;
                try {
                    String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                    File folder = new File(context.getExternalFilesDir(null), "shareData");
                    // Existing files are deleted on every save, so the folder only ever holds the
                    // newest share image.
                    if (!folder.exists()) {
                        folder.mkdirs();
                    } else {
                        for (File fileTmp : folder.listFiles()) {
                            if (fileTmp.isFile()) {
                                fileTmp.delete();
                            }
                        }
                    }
                    File saveFile = new File(folder, fileName);
                    os = new BufferedOutputStream(new FileOutputStream(saveFile));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    os.flush();
                    // Emitted only after flush, so subscribers see a complete JPEG at quality 90;
                    // the stream is closed in finally either way.
                    emitter.onNext(saveFile);
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.onError(e);
                } finally {
                    try {// 关闭文件流
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException e) {
                        Log.e("TAG", "Failed to close OutputStream.");
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取图片file转换为Uri
     *
     * @param f 图片file
     * @return 图片转为的uri
     */
    public String getFileUri(Context context, File f) {
        if (f != null && f.exists()) {
            //转换成provider提供的uri --> package + wechatShare身份在FileProvider注册中设置
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".wechatShare", f);
            //对所要打开的应用程序授读权限 --> 微信
            context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return contentUri.toString();
        }
        // A null return leaves the image path null in the request.
        return null;
    }

    public boolean checkAndroidNotBelowN() {
        // Requires API level 24 (Android 7) or higher, where sharing goes through a FileProvider
        // address; older devices never reach sendImageToWeiXinOs11 through sendImageToWeiXin.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    }
}
