/*
 * Handles the push callbacks: it rewrites and keeps each incoming push intent, plays the user's
 * chosen sound and vibration, decides whether to show a notification, and sends a tapped
 * notification to a screen. onHandleCall runs for every push, changes "type":1 to "type":2 in the
 * body and stores the intent in pushIntent. onMessage later reads that stored intent, so it does
 * nothing until onHandleCall has stored one with a non-empty id. Sound and vibration follow two
 * SaveManager settings, each compared with "open". onNotificationOpened parses landingPage and
 * pageUrl from the extras JSON, then either broadcasts a jump code to the tab screen already
 * showing or starts an activity.
 */
package com.renvevik.china.YoubangHealth.aliyunpush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.client.act.MyClientActivity;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityMyCash;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.act.MyGoodFriendListActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.SendMsgCustomerActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * #onHandleCall
 * 所有消息会抵达这里，将body中的"type":1替换为"type":2后保存该intent
 * <p>
 * #onNotification
 * 通知方法（notice），推送过来的是通知之后会调用，设置通知的提醒方式
 * <p>
 * #onNotificationOpened
 * 通知打开方法（noticeOpened），在通知被打开时调用，按landingPage跳转页面
 * <p>
 * #onNotificationRemoved
 * 通知移除方法（noticeRemoved）
 * <p>
 * #onMessage
 * 透传消息方法（message），在推送不是通知而只是一个消息时调用
 */
public class MyMessageReceiver extends MessageReceiver {

    public static final String REC_TAG = "receiver";
    /**
     * Static, so every receiver instance shares one listener, and each setFragmentListener call
     * replaces the last one.
     */
    private static SetFragmentListenter mListenter;
    /**
     * One player is shared across instances, so startAlarm releases any earlier player before
     * making a new one, and stopAlarm sets the field back to null.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * Read by onNotificationOpened: when true, a tapped tab notification saves a jump code and
     * sends a local broadcast instead of starting MainTabActivity.
     */
    public static boolean isShowMainTab;
    public static void setFragmentListener(SetFragmentListenter listenter) {
        mListenter = listenter;
    }

    /**
     * Callback that takes a tab position; it is stored statically through setFragmentListener.
     */
    public interface SetFragmentListenter {
        public void setFragment(int position);
    }

    /**
     * Gson target for the push body JSON kept by onHandleCall; onMessage reads only ext.msgType
     * from it.
     */
    static class Body {
        private long msg_id;
        /**
         * Because onHandleCall rewrites the body first, a pushed type of 1 arrives here as 2.
         */
        private int type;
        private String content;
        private int open;
        private int remind;
        private ExtBean ext;

        public ExtBean getExt() {
            return ext;
        }

        public void setExt(ExtBean ext) {
            this.ext = ext;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Declared below its accessors, but Gson still fills it like the other fields.
         */
        private String title;

        public long getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(long msg_id) {
            this.msg_id = msg_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {

            this.content = content;
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }


         /**
          * Nested ext object of the body: landingPage and pageUrl carry the same keys that
          * onNotificationOpened reads from the extras JSON, and msgType decides whether onMessage
          * hides the notification in the foreground.
          */
         public static class ExtBean {
            private String landingPage;
            private String pageUrl;
            private String title;
            private long pushTime;
            /**
             * Held as a String, so onMessage compares it with "1" and "2" as text.
             */
            private String msgType;
            private String content;

            public String getLandingPage() {
                return landingPage;
            }

            public void setLandingPage(String landingPage) {
                this.landingPage = landingPage;
            }

            public String getPageUrl() {
                return pageUrl;
            }

            public void setPageUrl(String pageUrl) {
                this.pageUrl = pageUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getPushTime() {
                return pushTime;
            }

            public void setPushTime(long pushTime) {
                this.pushTime = pushTime;
            }

             public String getContent() {
                 return content;
             }

             public void setContent(String content) {
                 this.content = content;
             }

             public String getMsgType() {
                 return msgType;
             }

             public void setMsgType(String msgType) {
                 this.msgType = msgType;
             }
        }
    }

    /**
     * 判断应用是否处于后台
     *
     * @param context context
     * @return boolean
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the entry whose process name equals this app's package is checked, and the
            // first such entry decides the result.
            if (!appProcess.processName.equals(context.getPackageName())) continue;
            Logger.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
            // Any importance other than FOREGROUND counts as background.
            if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Logger.i(context.getPackageName(), "处于后台" + appProcess.processName);
                return true;
            } else {
                Logger.i(context.getPackageName(), "处于前台" + appProcess.processName);
                return false;
            }
        }
        // If no process with this package name is listed, the app is reported as being in the
        // foreground.
        return false;
    }

    /**
     * Intent saved by the latest onHandleCall that had a non-empty id; onMessage reads its body.
     * It starts null, so onMessage skips all its work until an intent is stored.
     */
    private Intent pushIntent;
/**
     * 所有消息会抵达这里，其中服务器下发的通知也会抵达这里
     *
     * @param context context
     * @param intent  intent
     */
    @Override
    public void onHandleCall(Context context, Intent intent) {
        //消息唯一标识
        String msgId = intent.getStringExtra("id");
        // With an empty id, the intent is neither rewritten nor stored, but it is still passed to
        // super below.
        if (StringUtil.isEmpty(msgId)) {
            Logger.e("MyMessageReceiver", "Null messageId!");
        } else {
            String body = intent.getStringExtra("body");
            // Example: {"type":1,"content":"x"} becomes {"type":2,"content":"x"}, while "type":12
            // stays as it is, because the lookahead rejects a following digit. replaceAll changes
            // every match, including any match inside ext.
            body = body.replaceAll("\"type\":1(?!\\d)", "\"type\":2");
            Logger.e("MyMessageReceiver", body);
            // The rewritten body goes back on the same intent, so super.onHandleCall and the later
            // onMessage both see the changed text.
            intent.putExtra("body",body);
            pushIntent= intent;
        }
        // Runs in both branches and after the rewrite, so the superclass receives the changed
        // intent.
        super.onHandleCall(context, intent);
    }

    /**
     * 通知方法（notice），推送过来的是通知之后会调用
     *
     * @param context  上下文
     * @param title    标题 推送的标题
     * @param summary  摘要 为推送的内容
     * @param extraMap 额外的map 自定义参数，没有就为空
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Logger.e("MyMessageReceiver", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap+"---");
        BasicCustomPushNotification notification = new BasicCustomPushNotification();
        // Starts at 2 and drops to 0 only in the last branch, when both sound and vibration are
        // off.
        notification.setRemindType(2);
        notification.setStatusBarDrawable(R.drawable.aia_logo);
        // A setting counts as on only when it equals "open"; null or any other value means off.
        // The ringtone and vibration here are played directly by this code, on top of the remind
        // type given to the notification style.
        if ("open".equals(SaveManager.getInstance().getVoliceStatic())&&"open".equals(SaveManager.getInstance().getVibratorStatic())){
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, soundUri);
            r.play();
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Android reads the array as off, on, off, on, off in milliseconds: wait 200, vibrate
            // 200, pause 50, vibrate 100, pause 50, which is 600 ms in all; -1 plays the pattern
            // once.
            long[] pattern = {200,200,50,100,50}; // 停止 开启 停止 开启
            vibrator.vibrate(pattern,-1);//不重复
        }else if ("open".equals(SaveManager.getInstance().getVoliceStatic())){
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, soundUri);
            r.play();
        }else if ("open".equals(SaveManager.getInstance().getVibratorStatic())){
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {200,200,50,100,50}; // 停止 开启 停止 开启
            vibrator.vibrate(pattern,-1);//不重复
        }else {
            notification.setRemindType(0);
        }
        notification.setServerOptionFirst(false);
        //app位于前台时收到推送仍然弹出通知
        notification.setBuildWhenAppInForeground(true);
        // Hands the built style to the builder singleton under id 1.
        CustomNotificationBuilder.getInstance().setCustomNotification(1, notification);
    }



    /**
     * 透传消息到达时调用
     * @param context  上下文
     * @param cPushMessage 云推送消息
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage){
        Logger.e("MyMessageReceiver", "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // Everything below needs a body saved by onHandleCall; when none has been saved, the
        // message is only logged.
        if (pushIntent!=null){


           // Makes the same sound and vibration choice as onNotification, but with no remind-type
           // fallback when both settings are off.
           if ("open".equals(SaveManager.getInstance().getVoliceStatic())&&"open".equals(SaveManager.getInstance().getVibratorStatic())){
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, soundUri);
            r.play();
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {200,200,50,100,50}; // 停止 开启 停止 开启
            vibrator.vibrate(pattern,-1);//不重复
        }else if ("open".equals(SaveManager.getInstance().getVoliceStatic())){
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, soundUri);
            r.play();
        }else if ("open".equals(SaveManager.getInstance().getVibratorStatic())){
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {200,200,50,100,50}; // 停止 开启 停止 开启
            vibrator.vibrate(pattern,-1);//不重复
        }
        // The body comes from the stored intent, not from cPushMessage.
        String body = pushIntent.getStringExtra("body");
        boolean isShowNotification = true;
        // Hiding is considered only in the foreground with a non-empty body; in the background the
        // notification is always shown.
        if (!isBackground(context) && !TextUtils.isEmpty(body)) {//前台时msgType为1或2的消息不显示通知

            try {
                // Any failure here is caught below and leaves isShowNotification true, so the
                // notification still appears. Failures include a body that is not valid JSON, or a
                // missing ext that leaves parsedBody.ext null.
                Body parsedBody = GsonUtil.getGson().fromJson(body, Body.class);
                String msgType = parsedBody.ext.msgType;

                // Example: in the foreground, ext.msgType "2" hides the notification, while "3" or
                // a missing msgType shows it.
                if ("1".equals(msgType)||"2".equals(msgType)){
                    isShowNotification = false;
                }
            } catch (Exception e) {
            }
        }


            if (isShowNotification) {
                // Receives the stored intent with its rewritten body, plus this receiver.
                AliAdvanceNotification.showNotification(context, pushIntent, this);
            }

        }
    }

    /**
     * 通知被打开（点击）时调用
     *
     * @param context  上下文
     * @param title    标题
     * @param summary  摘要
     * @param extraMap 额外的map 自定义参数，没有就为空
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Both values default to empty. If extraMap is not valid JSON, the exception is printed
        // and landingPage stays empty, so no case matches and nothing opens.
        String pageUrl = "";
        Logger.e("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        String landingPage ="";
        try {
            JSONObject jsonObject = new JSONObject(extraMap);
            // Only a present, non-null key is read, and optString returns a non-null string, so
            // landingPage is never null, which the String switch below requires.
            if(!jsonObject.isNull("landingPage")) {
                landingPage = jsonObject.optString("landingPage");
            } else {
                landingPage = "";
            }
            if(!jsonObject.isNull("pageUrl")){
                pageUrl = jsonObject.optString("pageUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Created up front but started only by the four tab cases.
        Intent intent = new Intent(context,MainTabActivity.class);
        // Tab cases map as follows: "1" gives jump 3 or tab 0, "2" and "7" give jump 4 or tab 1,
        // "3" gives jump 5 or tab 2, and "9" and "52" give jump 2 or tab 3. Labels match as exact
        // text, so "05" and "5" differ, and any unlisted page does nothing.
        switch (landingPage){
            case "3":
                // While the tab screen is showing, the jump code is saved and a local broadcast on
                // "com.archie.action.THINK_ACTION" is sent. Otherwise MyApplication.fragmentIndex
                // is set before the launch.
                if (isShowMainTab) {
                    SaveManager.getInstance().setJump(5);
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                }else {
                    MyApplication.fragmentIndex = 2;
                    // NEW_TASK is required to start an activity from a receiver's non-Activity
                    // context. SINGLE_TOP reuses MainTabActivity when it is already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }

                break;
            case "2":
            case "7":
                if (isShowMainTab) {
                    SaveManager.getInstance().setJump(4);
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                }else {
                    MyApplication.fragmentIndex = 1;
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }

                break;
            case "1":
                if (isShowMainTab) {
                    SaveManager.getInstance().setJump(3);
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                }else {
                    MyApplication.fragmentIndex = 0;
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }

                break;
            case "9":
            case "52":
                if (isShowMainTab) {
                    SaveManager.getInstance().setJump(2);
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                }else {
                    MyApplication.fragmentIndex = 3;
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }

                break;
            case "56":
                // Cases "56", "61", "8" and "63" start their screens directly, whatever
                // isShowMainTab holds.
                Intent clientIntent = new Intent(context, MyClientActivity.class);
                clientIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(clientIntent);
                break;
            case "61":
                Intent friendListIntent = new Intent(context, MyGoodFriendListActivity.class);
                friendListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(friendListIntent);
                break;
            case "13":
            case "23":
                // Cases "13" and "23" open the in-app web view with action "banner" and the
                // notification title; pageUrl is empty here if the extras lacked it.
                Intent bannerIntent = new Intent();
                bannerIntent.setAction("banner");
                bannerIntent.putExtra("myUrl", pageUrl);
                bannerIntent.putExtra("title", title);
                bannerIntent.setClass(context, MyWebViewActivity.class);
                bannerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(bannerIntent);
                break;
            case "17":
                // Opens pageUrl in whichever app handles ACTION_VIEW for that URI.
                Uri pageUri=Uri.parse(pageUrl);
                context.startActivity(new Intent(Intent.ACTION_VIEW,pageUri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "8":
                context.startActivity(new Intent(context, ActivityMyCash.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "63":
                Intent sendMsgIntent = new Intent(context, SendMsgCustomerActivity.class);
                sendMsgIntent.putExtra("clientType", 0);
                // Here pageUrl carries a JSON object with senderId and senderName keys. A missing
                // key becomes an empty string through optString, and a parse failure still opens
                // the screen, just without the sender extra.
                if (!TextUtils.isEmpty(pageUrl)) {
                    JSONObject jObj = null;
                    try {
                        jObj = new JSONObject(pageUrl);
                        MsgSenderDTO msgSenderDTO = new MsgSenderDTO();
                        String senderId = jObj.optString("senderId");
                        String senderName = jObj.optString("senderName");

                        msgSenderDTO.senderId = (senderId);
                        msgSenderDTO.senderName = (senderName);
                        sendMsgIntent.putExtra("interactivityMessage", msgSenderDTO);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                sendMsgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(sendMsgIntent);
                break;
            case "05":
                pageUrl += "&userId=" + SaveManager.getInstance().getUserId() + "&token=" + SaveManager.getInstance().getToken();
                Intent webIntent = new Intent();
                webIntent.putExtra("myUrl", pageUrl);
                webIntent.putExtra("title", title);
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webIntent.setClass(context, MyWebViewActivity.class);
                context.startActivity(webIntent);
                break;
        }
    }


    /**
     * 通知被清除时调用
     *
     * @param context 上下文
     * @param messageId id
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Logger.e("MyMessageReceiver", "onNotificationRemoved");
    }

    /**
     * Description： 在App处于前台的时候，点击推送通知触发的回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Logger.e("MyMessageReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }
    /**
     * Description： 在App运行期间, 并且打开启 推送通道情况下, 通知到来, 会触发回调
     */

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Logger.e("MyMessageReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    /**
     * 闹钟提示音
     * @param context
     */
    public void startAlarm(Context context) {
        // Plays the default notification sound through the shared MediaPlayer instead of a
        // Ringtone, so stopAlarm can end it later.
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        try {

            // Releasing first keeps at most one live player across repeated calls.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(context, alert);
            // prepare() loads synchronously before start(); on IOException the trace is printed
            // and nothing plays.
            mMediaPlayer.prepare();
            mMediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopAlarm(){
        if (mMediaPlayer!=null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // Setting the field to null makes a repeated stopAlarm do nothing and lets startAlarm
            // skip a second release.
            mMediaPlayer = null;
        }
    }

}
