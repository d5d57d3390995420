/*
 * Forwards connectivity-change broadcasts to one replaceable listener, passing the network type
 * NetUtils reads at that moment instead of anything from the intent.
 */
package com.renvevik.china.common.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvevik.china.common.utils.NetUtils;

/**
 * 监听 android.net.conn.CONNECTIVITY_CHANGE，把当前网络类型告诉监听者
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private NetEvevt netEvevt;

    public void setNetChangeListener(NetEvevt netEvevt) {
        this.netEvevt = netEvevt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with other actions, and any arriving before a listener is set, are dropped.
        if (netEvevt != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            netEvevt.onNetStateChange(NetUtils.getNetworkState(context));
        }
    }
}
