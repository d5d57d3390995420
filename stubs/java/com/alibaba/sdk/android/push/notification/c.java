// Stand-in for the push SDK's notification message class com.alibaba.sdk.android.push.notification.c (obfuscated name, not served): a plain stand-in built by e.a from a message body.
package com.alibaba.sdk.android.push.notification;

import android.app.Notification;

import java.util.Map;

public class c {
    int openType = 1;
    String title;
    String content;
    int remind;
    String url;
    Map<String, String> extraMap;
    boolean noClear;
    String messageId;
    String appId;
    String activity;
    int styleId = 1;
    int customFlags = Notification.FLAG_AUTO_CANCEL;
    int customRemind;
    boolean serverOptionFirst = true;
    int notificationId;
    int priority;
    String taskId;
    String extData;

    /** 点击后的动作：1 打开应用，2 打开 activity，3 打开网页，4 无动作 */
    public int a() {
        return openType;
    }

    public String b() {
        return title;
    }

    public String c() {
        return content;
    }

    /** 提醒方式：0 无，1 震动，2 声音，3 声音和震动 */
    public int d() {
        return remind;
    }

    public String e() {
        return url;
    }

    public Map<String, String> f() {
        return extraMap;
    }

    /** true 时通知不可清除 */
    public boolean g() {
        return noClear;
    }

    public String h() {
        return messageId;
    }

    public String i() {
        return appId;
    }

    public String j() {
        return activity;
    }

    /** 通知样式 id，1 为默认样式 */
    public int l() {
        return styleId;
    }

    public int m() {
        return customFlags;
    }

    public int n() {
        return customRemind;
    }

    /** 服务端的提醒设置优先 */
    public boolean t() {
        return serverOptionFirst;
    }

    public int v() {
        return notificationId;
    }

    public int w() {
        return priority;
    }

    public String x() {
        return taskId;
    }

    public String y() {
        return extData;
    }
}
