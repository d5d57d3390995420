/*
 * Turns a push message carried in an Intent into a posted Android status-bar notification.
 * showNotification checks the id and body extras, parses the JSON body into a map, adds task_id
 * and extData, and passes the map to e.a; a non-null result goes to notify. notify builds the base
 * notification with getNotification, picks the tap target from message.a(), applies sound,
 * vibration and clear flags, and attaches open and delete PendingIntents that both start
 * MsgService. showNotification and notify each catch Throwable and log it, so failures never reach
 * the caller.
 */
package com.renvevik.china.YoubangHealth.aliyunpush;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxService;
import com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxServiceFactory;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.alibaba.sdk.android.push.MsgService;
import com.alibaba.sdk.android.push.common.global.a;
import com.alibaba.sdk.android.push.common.global.b;
import com.alibaba.sdk.android.push.common.util.JSONUtils;
import com.alibaba.sdk.android.push.impl.j;
import com.alibaba.sdk.android.push.notification.c;
import com.alibaba.sdk.android.push.notification.e;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AliAdvanceNotification {
  private static final String TAG = "AliAdvanceNotification";

  private static Uri resolveAliURI(Context context) {
    Uri soundUri = Uri.EMPTY;
    if (a.a() != null) {
      soundUri = Uri.parse(a.a());
    } else {
      int resId = context.getResources().getIdentifier("alicloud_notification_sound",
          "raw", context.getPackageName());
      Logger.d(TAG, "sound resId:" + resId);
      if (resId != 0) {
        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
        Logger.d(TAG, "sound resId:" + resId + "  ;uri:" + soundUri.toString());
      }
    }
    // This is a reference comparison, so it is true only when neither earlier branch assigned a
    // new Uri; getIdentifier returns 0 for a missing resource, which leaves soundUri unchanged.
    if (soundUri == Uri.EMPTY) {
      soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
    Logger.d(TAG, "soundUri:" + soundUri.toString());
    return soundUri;
  }



  /**
   * 通过要通知的消息来生成系统通知（状态栏）
   */
  private static Notification getNotification(Context context, c message) {
    // The same message.c() text is also set as the big text below, so the expanded notification
    // shows the full body instead of a single truncated line.
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(context).setContentTitle(message.b())
            .setContentText(message.c()).setSmallIcon(R.drawable.aia_logo)
            .setPriority(message.w()).setWhen(System.currentTimeMillis());
    NotificationCompat.BigTextStyle bigTextStyle =
        new NotificationCompat.BigTextStyle(notificationBuilder);
    bigTextStyle.bigText(message.c());
    bigTextStyle.setBigContentTitle(message.b());

    //Android 8.0的特殊处理
    if (Build.VERSION.SDK_INT >= 26) {
      // On API 26 and above Android drops notifications whose channel id is not registered, so a
      // channel with id "foreground" must exist before this runs.
      notificationBuilder.setChannelId("foreground");
    }

    //声音
    if ("open".equals(SaveManager.getInstance().getVoliceStatic())) {
      // Plays the default notification ringtone right away while the notification is being built,
      // separately from any sound set on the notification itself.
      Ringtone r = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
      r.play();
    }
    //震动
    if ("open".equals(SaveManager.getInstance().getVibratorStatic())) {
      Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

      // Vibrator patterns alternate off and on starting with a delay: wait 200 ms, vibrate 200 ms,
      // pause 50 ms, vibrate 100 ms, pause 50 ms, 600 ms in total; -1 plays it once.
      long[] pattern = {200, 200, 50, 100, 50};
      vibrator.vibrate(pattern, -1);    //不重复
      notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
    }else {
      notificationBuilder.setDefaults(8);
     }

    return notificationBuilder.build();
  }

  /**
   * 处理要来自Push Service的通知消息
   */
  public static void showNotification(Context context, Intent intent, MyMessageReceiver mMessageReceiver) {
    // Any Throwable, including ones from the inner steps, is caught here and only logged.
    try {
      Logger.d(TAG, "handle message");
        String messageId = intent.getStringExtra("id");
        Logger.d(TAG, "messageId:" + messageId);
        // A message with no id is logged and dropped before the body is read.
        if (StringUtil.isEmpty(messageId)) {
          Logger.e(TAG, "Null messageId!");
        } else {
        String messageBody = intent.getStringExtra("body");
        String taskId = intent.getStringExtra("task_id");
        String extData = intent.getStringExtra("extData");
        Logger.i(TAG, "[AMS]msg receive:" + messageBody);
        if (StringUtil.isEmpty(messageBody)) {
          Logger.e(TAG, "json body is Empty!");
        } else {
          HashMap<String, String> argsMap = null;
          try {
            // JSONUtils.toMap's result is cast to HashMap because extra keys are put into it
            // further down.
            argsMap = (HashMap<String, String>) JSONUtils.toMap(new JSONObject(messageBody));
          } catch (JSONException e1) {
            Logger.e(TAG, "Parse json error:", e1);
          }

          //免打扰时间，不展示通知
          if (j.a().b()) {
            Logger.d(TAG, "[AMS]Push received in DoNotDisturb time window, ignored.");
          } else {
            argsMap.put("task_id", taskId);
            argsMap.put("extData", extData);
            SecurityBoxService sbs = SecurityBoxServiceFactory.getSecurityBoxService();
            try {
              // The map, now holding task_id and extData, is passed with the app key from the
              // security box service and the message id; a null result means nothing is posted.
              c notifyMessage = e.a(context, argsMap, sbs.getAppKey(), messageId);
              if (notifyMessage != null) {
                notify(context, notifyMessage);
              }
            } catch (RuntimeException e) {
              Logger.e(TAG, "Notify message error:", e);
            }
          }
        }
      }
    } catch (Throwable e) {
      Logger.e("onHandleCallException", e.getMessage());
    }
  }

  /**
   * Order matters here: the notification is built first, its sound, vibrate and flags fields are
   * overwritten next, and the PendingIntents are attached last, just before it is posted with id
   * message.v().
   */
  private static void notify(Context context, c message) {
    try {
      Notification notification = getNotification(context, message);

      Intent realIntent = new Intent();
      //这块是把一些杂七杂八的数据传入点击Intent
      realIntent.putExtra("appId", message.i());
      realIntent.putExtra("msgId", message.h());
      realIntent.putExtra("task_id", message.x());
      realIntent.putExtra("extData", message.y());
      realIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      String openType = "";
      try {
        // message.a() picks the tap target: 1 the app's launch intent, 2 an activity named by
        // message.j(), 3 a VIEW intent for the URI from message.e(), 4 or any other value leaves
        // realIntent as built above.
        switch (message.a()) {
          case 1: {
            // This replaces realIntent, so the extras and NEW_TASK flag set above are lost; task_id
            // and extData are added again here, and the other extras are added after the switch.
            realIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
            realIntent.putExtra("task_id", message.x());
            realIntent.putExtra("extData", message.y());
            openType = "app";
            break;
          }
          case 2: {
            //点击通知后打开指定的activity
            try {
              // If the class lookup fails, the error is logged and realIntent keeps no component,
              // but the notification is still posted.
              Class<?> activityClass = Class.forName(message.j());
              realIntent.setClass(context, activityClass);
            } catch (Throwable throwable) {
              Logger.e(TAG,"can't find certain activity class: " + throwable);
            }

            openType = "activity";
            break;
          }

          case 3: {
            //点击通知后打开网页
            openType = "url";
            realIntent.setAction(Intent.ACTION_VIEW);
            realIntent.setData(Uri.parse(message.e()));
            break;
          }
          case 4: {
            //无响应
            openType = "no action";
            break;
          }
          default:
            break;
        }
        Logger.i(TAG, "open type:" + openType);
      } catch (Throwable t) {
        Logger.e(TAG, "openType excption" + t);
      }

      // This branch maps message.n() to sound and vibration: 2 sound, 1 vibrate, 3 both, any other
      // nonzero value DEFAULT_ALL, 0 nothing. The other branch uses message.d() with the same
      // mapping but no DEFAULT_ALL fallback.
      if (1 != message.l() && !message.t()) {
        Logger.d(TAG, "custom notification option first");
        Logger.d(TAG, "custom notification feedback");
        // Notification vibrate arrays also alternate off and on: three 250 ms pulses, each after a
        // 100 ms gap, 1050 ms in total.
        long[] vibrate = {100, 250, 100, 250, 100, 250};
        /* 根据自定义的每条通知的声音做不同的处理 */
        if (message.n() != 0) {
          if (2 == message.n()) {
            notification.sound = resolveAliURI(context);
          } else if (1 == message.n()) {
            notification.vibrate = vibrate;
          } else if (3 == message.n()) {
            notification.sound = resolveAliURI(context);
            notification.vibrate = vibrate;
          } else {
            notification.defaults = Notification.DEFAULT_ALL;
          }
        }
        // Plain assignment replaces every flag the builder set, whereas the other branch ORs its
        // clear flag into the existing flags.
        notification.flags = message.m();
      } else {
        //通知声音
        long[] vibrate2 = {100, 250, 100, 250, 100, 250};
        int voicetype = message.d();
        switch (voicetype) {
          case 0: {
            break;
          }
          case 1: {
            notification.vibrate = vibrate2;
            break;
          }
          // Follows the same fallback chain as resolveAliURI, without its logging.
          case 2: {
            Uri soundUri = Uri.EMPTY;
            if (a.a() != null) {
              soundUri = Uri.parse(a.a());
            } else {
              int resId = context.getResources().getIdentifier("alicloud_notification_sound",
                  "raw", context.getPackageName());
              if (resId != 0) {
                soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
              }
            }
            if (soundUri == Uri.EMPTY) {
              soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            notification.sound = soundUri;
            break;
          }
          // With no break, case 3 runs on into default, which does nothing more.
          case 3: {
            notification.vibrate = vibrate2;
            // 发出默认通知
            Uri soundUri = Uri.EMPTY;
            if (a.a() != null) {
              soundUri = Uri.parse(a.a());
            } else {
              int resId = context.getResources().getIdentifier("alicloud_notification_sound",
                  "raw", context.getPackageName());
              if (resId != 0) {
                soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
              }
            }
            if (soundUri == Uri.EMPTY) {
              soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            notification.sound = soundUri;
          }
          default:
            break;
        }

        /* 设置清除模式 */
        if (!message.g()) {
          notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
          notification.flags |= Notification.FLAG_NO_CLEAR;
        }
      }

      // notifyId serves as the base request code: the open intent uses notifyId and the delete
      // intent notifyId + 1, so FLAG_UPDATE_CURRENT on one does not overwrite the other.
      int notifyId = a.d();
      //负责接下来的所有跳转动作

      Intent openIntent = new Intent();
      openIntent.setAction("com.alibaba.sdk.android.push.NOTIFY_ACTION");
      openIntent.setClassName(context.getPackageName(), MsgService.class.getName());
      openIntent.putExtra("action_type", "notification_open");
      openIntent.putExtra("type", "open");
      openIntent.putExtra("task_id", message.x());
      openIntent.putExtra("extData", message.y());
      // These extras go on realIntent, after the switch, so they are present even when case 1
      // replaced the intent.
      realIntent.putExtra("title", message.b());
      realIntent.putExtra("summary", message.c());
      realIntent.putExtra("msgId", message.h());
      realIntent.putExtra("appId", message.i());
      realIntent.putExtra("notificationOpenType", message.a());
      realIntent.putExtra("notificationId", message.v());
      openIntent.putExtra("msgId", message.h());
      if (message.f() != null) {
        realIntent.putExtra("extraMap", new JSONObject(message.f()).toString());
      }
      Logger.d(TAG,"build content messageId:"+message.h());
      // realIntent is carried inside openIntent, so a tap starts MsgService with the
      // notification_open action rather than opening the target directly.
      openIntent.putExtra("realIntent", realIntent);
      PendingIntent contentIntent = PendingIntent.getService(context, notifyId, openIntent,
          PendingIntent.FLAG_UPDATE_CURRENT);
      notification.contentIntent = contentIntent;

      //设置删除通知触发的intent
      Intent deleteIntent = new Intent();
      deleteIntent.setClassName(context.getPackageName(), MsgService.class.getName());
      deleteIntent.setAction("com.alibaba.sdk.android.push.NOTIFY_ACTION");
      deleteIntent.putExtra("action_type", "notification_delete");
      deleteIntent.putExtra("notificationId", message.v());
      deleteIntent.putExtra("type", "delete");
      deleteIntent.putExtra("msgId", message.h());
      deleteIntent.putExtra("task_id", message.x());
      deleteIntent.putExtra("extData", message.y());
      Logger.d(TAG,"delete content messageId:"+message.h());
      deleteIntent.putExtra("appId", message.i());
      // Tapping and dismissing both reach MsgService with the same action and are told apart by
      // the action_type and type extras.
      PendingIntent pendingIntent = PendingIntent.getService(context, notifyId + 1, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      notification.deleteIntent = pendingIntent;

      // Receives the value two past notifyId, since notifyId and notifyId + 1 are taken by the two
      // PendingIntents above.
      b.b(notifyId + 2);

      // Kept in its own try so that a failure to read the device id only logs and does not stop
      // the notification from being posted.
      try {
        com.alibaba.sdk.android.ams.common.securitybox.SecurityBoxService securityboxService = SecurityBoxServiceFactory.getSecurityBoxService();
        String deviceID = securityboxService.getMpsDeviceId();
        Logger.i(TAG, "messageId=" + message.h() + ";appId=" + message.i() + ";" + "deviceId=" + deviceID + ";messageType=notify");
      } catch (Throwable throwable) {
        Logger.e(TAG, "ut log error" + throwable);
      }

      com.alibaba.sdk.android.push.a.a.a();
      com.alibaba.sdk.android.push.a.a.a(message.v());
      // message.v() is both the posting id here and the notificationId extra on both intents, so
      // the open and delete handlers receive the same id the notification was posted with.
      MyApplication.notificationUtil.notify(message.v(), notification);
    } catch (Throwable t) {
      Logger.e(TAG, "onNotification" + t);
    }
  }

}
