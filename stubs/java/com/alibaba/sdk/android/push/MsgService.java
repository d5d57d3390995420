// Stand-in for MsgService of the Alibaba Cloud push SDK (not served): a plain stand-in; a tapped notification opens its target and sends NOTIFICATION_OPENED (or NOTIFICATION_REMOVED when cleared) to the app's MessageReceiver.
package com.alibaba.sdk.android.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class MsgService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String type = intent.getStringExtra("action_type");
            if ("notification_open".equals(type)) {
                Intent realIntent = intent.getParcelableExtra("realIntent");
                if (realIntent != null) {
                    Intent opened = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED);
                    opened.setPackage(getPackageName());
                    if (realIntent.getExtras() != null) {
                        opened.putExtras(realIntent.getExtras());
                    }
                    sendBroadcast(opened);
                    int openType = realIntent.getIntExtra("notificationOpenType", 1);
                    if (openType != MessageReceiver.OPEN_TYPE_NO_ACTION
                            && (realIntent.getComponent() != null || realIntent.getAction() != null)) {
                        try {
                            realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(realIntent);
                        } catch (RuntimeException e) {
                            Log.w("MsgService", "cannot open " + realIntent + ": " + e);
                        }
                    }
                }
            } else if ("notification_delete".equals(type)) {
                Intent removed = new Intent(MessageReceiver.ACTION_NOTIFICATION_REMOVED);
                removed.setPackage(getPackageName());
                removed.putExtra("msgId", intent.getStringExtra("msgId"));
                sendBroadcast(removed);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
