/*
 * Reports from ConnectivityManager whether the active network is connected, and whether it is
 * WiFi.
 */
package com.renvevik.YoubangHealth.gsy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Mobile data and no network both give false; StandardGSYVideoPlayer uses this to ask
        // before playing.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which both checks treat as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
