// Stand-in for Umeng U-Share (com.umeng.socialize, not served): a plain stand-in that keeps nothing, as no platform app is reached.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
