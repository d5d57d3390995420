// Stand-in for the push SDK's message parser com.alibaba.sdk.android.push.notification.e (obfuscated name, not served): a plain stand-in reading the message body's keys (title, content, open, remind, url, activity, ext).
package com.alibaba.sdk.android.push.notification;

import android.content.Context;

import com.alibaba.sdk.android.push.common.util.JSONUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class e {

    public static c a(Context context, HashMap<String, String> body, String appKey, String messageId) {
        if (body == null) {
            return null;
        }
        c message = new c();
        message.messageId = messageId;
        message.appId = appKey;
        message.title = body.get("title");
        message.content = body.get("content");
        message.openType = toInt(body.get("open"), 1);
        message.remind = toInt(body.get("remind"), 0);
        message.priority = toInt(body.get("priority"), 0);
        message.url = body.get("url");
        message.activity = body.get("activity");
        message.taskId = body.get("task_id");
        message.extData = body.get("extData");
        message.extraMap = new HashMap<>();
        String ext = body.get("ext");
        if (ext != null) {
            try {
                message.extraMap = JSONUtils.toMap(new JSONObject(ext));
            } catch (JSONException ignored) {
                // ext 不是 JSON 对象时不带附加参数
            }
        }
        // 同一条消息得到同一个通知 id，再次到达时替换原通知
        message.notificationId = messageId == null ? 0 : (messageId.hashCode() & 0x7fffffff);
        return message;
    }

    private static int toInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }
}
