// Stand-in for DaemonApplication of MarsDaemon (process keep-alive, not served): a plain stand-in; it reads the daemon configuration but starts no keep-alive processes on the JVM.
package com.marswin89.marsdaemon;

import android.app.Application;
import android.content.Context;

public abstract class DaemonApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attachBaseContextByDaemon(base);
        // 只读取配置：JVM 上没有要拉起的守护进程
        getDaemonConfigurations();
    }

    /** 子类在这里做原本 attachBaseContext 里的事 */
    public void attachBaseContextByDaemon(Context base) {
    }

    /** 守护进程配置；返回 null 表示不守护 */
    protected abstract DaemonConfigurations getDaemonConfigurations();
}
