/*
 * Application class built on DaemonApplication, and getDaemonConfigurations returns null, so it
 * supplies no daemon configuration.
 */
package com.renvevik.china.common.base;

import com.marswin89.marsdaemon.DaemonApplication;
import com.marswin89.marsdaemon.DaemonConfigurations;

public class MyApplication extends DaemonApplication {

    @Override
    protected DaemonConfigurations getDaemonConfigurations() {
        return null;
    }

}
