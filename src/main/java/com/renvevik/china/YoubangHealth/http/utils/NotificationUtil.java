/*
 * Posts one notification, built once, that tells the user their login has expired. The constructor
 * gets the system NotificationManager, registers the "foreground" channel on Android O and later,
 * and builds the notification. HttpDialogManager reads it through getNotification and posts it
 * through notify with NOTIFY_ID_LOGOUT.
 */
package com.renvevik.china.YoubangHealth.http.utils;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.renvevik.china.common_ui.R;

public class NotificationUtil {

    public static final String NOTIFICATION_CHANNEL_ID = "foreground";
    public static final String NOTIFICATION_CHANNEL_NAME = "foregroundName";
    /**
     * A fixed id, 0x1002 or 4098, so posting again replaces the shown notification rather than
     * stacking a new one.
     */
    public static final int NOTIFY_ID_LOGOUT = 0x1002;
    private NotificationManager notificationManager;
    private Notification notification;
    public NotificationUtil( Application application){
        notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 (O); before that the notification is posted without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationManagerCompat.from(application).areNotificationsEnabled();
        initNotification(application);
    }

    public Notification getNotification() {
        return notification;
    }

    // 构建登录失效时提示用户重新登录的通知
    public void initNotification(Context context){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            // Uses the same channel id as the constructor, so this call updates that channel and
            // gives it the package name as its visible name.
            NotificationChannel channel = new NotificationChannel("foreground", context.getPackageName(), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        } else {
            // The pre-O builder takes no channel id.
            builder = new NotificationCompat.Builder(context);
        }

        // Auto-cancel removes the notification when the user taps it; maximum priority lets pre-O
        // devices show it as heads-up.
        builder.setAutoCancel(true)
                .setOngoing(false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(context.getString(R.string.kindly_reminder_tip))
                .setContentText(context.getString(R.string.IDOutOfDate)) // 文字内容
                .setSmallIcon(R.drawable.aia_logo);
        notification = builder.build();
        // With this flag, posting again under the same id while the notification is still shown
        // makes no new sound or vibration.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
    }

    public void notify(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }



    /**
     * Removes every notification this app has posted, not only the logout one.
     */
    public void cancelAll() {
        notificationManager.cancelAll();
    }
}
