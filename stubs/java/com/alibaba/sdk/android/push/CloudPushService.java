// Stand-in for CloudPushService of the Alibaba Cloud push SDK (not served): a plain stand-in; register and bindAccount report success, the device id is made once per install and kept in SharedPreferences.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {
    private static final String PREFS = "alicloud_push_stub";

    private Context context;
    private String appKey;
    private String deviceId;

    /** PushServiceFactory.init 时记下应用的 context */
    public void attach(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void register(Context context, String appKey, String appSecret, CommonCallback callback) {
        if (this.context == null) {
            attach(context);
        }
        this.appKey = appKey;
        getDeviceId();
        reportSuccess(callback);
    }

    public void bindAccount(String account, CommonCallback callback) {
        reportSuccess(callback);
    }

    /** 本机的推送设备号（32 位十六进制）；未 init 时为 null */
    public synchronized String getDeviceId() {
        if (deviceId == null && context != null) {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            deviceId = sp.getString("deviceId", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("deviceId", deviceId).apply();
            }
        }
        return deviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    private static void reportSuccess(final CommonCallback callback) {
        if (callback == null) {
            return;
        }
        // 与 SDK 一样异步回调
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("success");
            }
        });
    }
}
