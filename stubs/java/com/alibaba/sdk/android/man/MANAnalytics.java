// Stand-in for the Ali MAN analytics SDK (com.alibaba.sdk.android.man, not served): a plain stand-in that accepts and drops every hit.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {
    private final MANTracker tracker = new MANTracker();

    public void init(Application application, Context context, String appKey, String appSecret) {
    }

    public void turnOffAutoPageTrack() {
    }

    public MANTracker getDefaultTracker() {
        return tracker;
    }

    public void updateUserAccount(String userNick, String userId) {
    }

    public void userRegister(String userNick) {
    }
}
