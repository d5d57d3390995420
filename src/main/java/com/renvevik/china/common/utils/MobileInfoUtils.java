/*
 * Opens this app's system details page, falling back to the general Settings screen if that page
 * cannot be started.
 */
package com.renvevik.china.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 引导用户到系统设置里允许自启动 / 后台运行
 */
public class MobileInfoUtils {

    /**
     * 打开本应用的系统设置页（各厂商的自启动管理都从这里进入）
     */
    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This second start is not guarded, so if it also fails the exception reaches the
            // caller.
            context.startActivity(settings);
        }
    }
}
