/*
 * On a connectivity-change broadcast, looks up the active network and posts the no-network event
 * through RxEvent. A regained connection posts nothing.
 */
package com.renvevik.china.YoubangHealth.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvevik.china.common.utils.RxEvent;

/**
 * 网络状态变化监听：断网时通知当前页面弹出网络异常提示（"APP_HAVE_NO_NETWORK"）
 */
public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns at once.
        if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            RxEvent.singleton().post("APP_HAVE_NO_NETWORK");
        }
    }
}
