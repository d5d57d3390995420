// Stand-in for SecurityBoxServiceFactory of the Alibaba Cloud push SDK (not served): a plain stand-in.
package com.alibaba.sdk.android.ams.common.securitybox;

public class SecurityBoxServiceFactory {
    private static final SecurityBoxService SERVICE = new SecurityBoxService();

    public static SecurityBoxService getSecurityBoxService() {
        return SERVICE;
    }
}
