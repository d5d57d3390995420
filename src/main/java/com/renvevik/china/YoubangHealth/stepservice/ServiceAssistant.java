/*
 * Started service with no work: onBind returns null, so binding yields no interface, and
 * START_STICKY asks the system to recreate it if killed.
 */
package com.renvevik.china.YoubangHealth.stepservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 守护进程（:process2）中的辅助服务，与 ReceiverSecond 一起由保活守护配置拉起，本身不做事
 */
public class ServiceAssistant extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
