// Stand-in for the Ali MAN analytics SDK (com.alibaba.sdk.android.man, not served): a plain stand-in that accepts and drops every hit.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
