// Stand-in for the push SDK's global settings class com.alibaba.sdk.android.push.common.global.b (obfuscated name, not served): a plain stand-in.
package com.alibaba.sdk.android.push.common.global;

public class b {

    /** 设定下一个可用的通知请求码（a.d() 返回它） */
    public static void b(int next) {
        a.nextRequestCode = next;
    }
}
