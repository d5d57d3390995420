/*
 * Tells whether a given service class appears in the system's list of running services.
 */
package com.renvevik.china.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SerivceUtil {

    /**
     * 本应用的某个服务是否正在运行
     */
    public static boolean isRunging(Context context, Class<?> serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Since Android O this list holds only the caller's own services; MAX_VALUE asks for all
        // of them.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Services are compared by class name only, so a service with the same class name in
            // another package would also match.
            if (info.service != null && serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
