// Stand-in for the push SDK's notification bookkeeping class com.alibaba.sdk.android.push.a.a (obfuscated name, not served): a plain stand-in that keeps nothing.
package com.alibaba.sdk.android.push.a;

public class a {

    public static void a() {
    }

    public static void a(int notificationId) {
    }
}
