/*
 * Reports whether the device has a connected network and whether that network is Wi-Fi, using
 * ConnectivityManager's active network.
 */
package com.renvevik.china.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvevik.china.common.base.BaseContentProvider;

/**
 * 网络状态
 */
public class NetUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;

    /**
     * 用全局 Context 判断当前是否有可用网络
     */
    public static boolean isNetAvailable() {
        // Relies on the static context in BaseContentProvider; while that is null, the result is
        // false.
        return getNetworkState(BaseContentProvider.context) != NETWORK_NONE;
    }

    /**
     * @return NETWORK_NONE（无网络）、NETWORK_MOBILE（移动网络）或 NETWORK_WIFI
     */
    public static int getNetworkState(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
