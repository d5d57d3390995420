/*
 * Posts a bare foreground notification under ServiceMain's channel and notification id. On a
 * worker thread it then waits one second, drops the foreground state, cancels that id and stops
 * itself. ServiceMain starts it right after its own startForeground, so both services target the
 * same notification id.
 */
package com.renvevik.china.YoubangHealth.stepservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.renvevik.china.YoubangHealth.R;

public class CancelNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.aia_logo);
        // Channels exist only from Android O onward. ServiceMain.createForeNotification creates
        // this channel before it starts this service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(ServiceMain.NOTICE_CHANNEL);
        }
        Notification notification = builder.build();
        startForeground( ServiceMain.NOTICE_ID, notification);
        // The one-second wait runs on its own thread so onStartCommand returns at once and the
        // main thread is not blocked.
        new Thread(new Runnable() {
            public void run() {
                SystemClock.sleep(1000);
                stopForeground(true);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(ServiceMain.NOTICE_ID);
                stopSelf();
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }
}
