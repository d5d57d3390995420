/*
 * An Android BroadcastReceiver whose onReceive body is empty, so each intent it is delivered is
 * received and then dropped.
 */
package com.renvevik.china.YoubangHealth.stepservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeepReceiver extends BroadcastReceiver {

    private static final String TAG = "KeepReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
