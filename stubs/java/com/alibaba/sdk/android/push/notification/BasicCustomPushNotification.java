// Stand-in for BasicCustomPushNotification of the Alibaba Cloud push SDK (not served): a plain stand-in that keeps the style settings.
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {
    private int remindType = 1;
    private int statusBarDrawable;
    private boolean serverOptionFirst = true;
    private boolean buildWhenAppInForeground = true;

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setStatusBarDrawable(int statusBarDrawable) {
        this.statusBarDrawable = statusBarDrawable;
    }

    public void setServerOptionFirst(boolean serverOptionFirst) {
        this.serverOptionFirst = serverOptionFirst;
    }

    public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
        this.buildWhenAppInForeground = buildWhenAppInForeground;
    }

    public int getRemindType() {
        return remindType;
    }

    public int getStatusBarDrawable() {
        return statusBarDrawable;
    }

    public boolean isServerOptionFirst() {
        return serverOptionFirst;
    }

    public boolean isBuildWhenAppInForeground() {
        return buildWhenAppInForeground;
    }
}
