// Stand-in for MessageReceiver of the Alibaba Cloud push SDK (not served): a plain stand-in that turns the delivery broadcasts into the callbacks. A message is delivered by sending ACTION_RECEIVE to the app with the extras "id" and "body" (JSON: title, content, type 1 = notification / 2 = pass-through message, ext); MsgService sends the opened / removed broadcasts.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.common.util.JSONUtils;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    /** notificationOpenType 为此值时点击无动作 */
    public static final int OPEN_TYPE_NO_ACTION = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            onHandleCall(context, intent);
        }
    }

    /** 所有推送广播先到这里，再按 action 和消息类型分发 */
    public void onHandleCall(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            String title = intent.getStringExtra("title");
            String summary = intent.getStringExtra("summary");
            String extraMap = intent.getStringExtra("extraMap");
            if (intent.getIntExtra("notificationOpenType", 1) == OPEN_TYPE_NO_ACTION) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("msgId"));
        } else if (ACTION_RECEIVE.equals(action)) {
            String body = intent.getStringExtra("body");
            if (body == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(body);
                String title = json.optString("title");
                String content = json.optString("content");
                if (json.optInt("type", 2) == 1) {
                    Map<String, String> ext = JSONUtils.toMap(json.optJSONObject("ext"));
                    onNotification(context, title, content, ext);
                } else {
                    onMessage(context, new CPushMessage(intent.getStringExtra("id"), title, content));
                }
            } catch (JSONException e) {
                Log.w("MessageReceiver", "message body is not JSON: " + body);
            }
        }
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }
}
