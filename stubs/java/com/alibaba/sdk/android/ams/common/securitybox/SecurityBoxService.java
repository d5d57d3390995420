// Stand-in for SecurityBoxService of the Alibaba Cloud push SDK (not served): a plain stand-in reading the push stand-in's app key and device id.
package com.alibaba.sdk.android.ams.common.securitybox;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class SecurityBoxService {

    public String getAppKey() {
        return PushServiceFactory.getCloudPushService().getAppKey();
    }

    public String getMpsDeviceId() {
        return PushServiceFactory.getCloudPushService().getDeviceId();
    }
}
