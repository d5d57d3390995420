// Stand-in for the push SDK's do-not-disturb settings class com.alibaba.sdk.android.push.impl.j (obfuscated name, not served): a plain stand-in with no quiet window set.
package com.alibaba.sdk.android.push.impl;

public class j {
    private static final j INSTANCE = new j();

    public static j a() {
        return INSTANCE;
    }

    /** 当前是否在免打扰时段：未设置免打扰，总是 false */
    public boolean b() {
        return false;
    }
}
