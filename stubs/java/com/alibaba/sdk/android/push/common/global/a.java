// Stand-in for the push SDK's global settings class com.alibaba.sdk.android.push.common.global.a (obfuscated name, not served): a plain stand-in.
package com.alibaba.sdk.android.push.common.global;

public class a {
    /** 下一个可用的通知请求码，由 b.b(int) 推进 */
    static int nextRequestCode = 0;

    /** 自定义通知声音的地址；未设置时为 null */
    public static String a() {
        return null;
    }

    public static int d() {
        return nextRequestCode;
    }
}
