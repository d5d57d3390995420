// Stand-in for the Umeng common SDK (com.umeng.commonsdk): a plain stand-in that accepts the configuration and does nothing, so no analytics are collected or uploaded.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
