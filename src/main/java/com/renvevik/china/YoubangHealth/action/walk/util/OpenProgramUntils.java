/*
 * Opens a WeChat mini program page through the WeChat open SDK from one shared instance.
 * openProgram builds an API object for the configured app id and returns false if the context is
 * null or WeChat is not installed; in the second case it also shows a toast. Otherwise it sends a
 * launch request for the release build and returns the SDK's send result.
 */
package com.renvevik.china.YoubangHealth.action.walk.util;

import android.content.Context;
import android.widget.Toast;

import com.renvevik.china.common.utils.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开微信小程序（微信运动步数来源）：type 0 进入授权页，其他值进入步数上传页
 */
public class OpenProgramUntils {

    /** 与 WechatUtils 相同的应用 id 占位 */
    private static final String APP_ID = "WECHAT_APP_ID";
    /** 小程序原始 id 占位 */
    private static final String MINI_PROGRAM_ID = "WECHAT_MINI_PROGRAM_ID";
    private static final String PATH_AUTHOR = "pages/author/author";
    private static final String PATH_UPLOAD = "pages/upload/upload";

    private static volatile OpenProgramUntils mInstance;

    public static OpenProgramUntils getInstance() {
        if (mInstance == null) {
            synchronized (OpenProgramUntils.class) {
                if (mInstance == null) {
                    mInstance = new OpenProgramUntils();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param type 0 授权绑定，1 上传步数
     * @return 是否已把请求交给微信
     */
    public boolean openProgram(Context context, int type) {
        if (context == null) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        // Only 0 selects the authorisation page; 1 and every other value open the upload page.
        req.path = type == 0 ? PATH_AUTHOR : PATH_UPLOAD;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // True means only that the request was handed to WeChat, not that the page opened; the
        // result is logged together with the type.
        boolean sent = api.sendReq(req);
        Logger.i("OpenProgram", "type = " + type + " sent = " + sent);
        return sent;
    }
}
