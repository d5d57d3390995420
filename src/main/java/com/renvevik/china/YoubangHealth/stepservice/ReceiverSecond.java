/*
 * Broadcast receiver with an empty onReceive: every broadcast that reaches it is received and then
 * dropped without any effect.
 */
package com.renvevik.china.YoubangHealth.stepservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverSecond extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
