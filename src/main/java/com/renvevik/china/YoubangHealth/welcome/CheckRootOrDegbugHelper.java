/*
 * Two static environment checks: one looks for su files or an attached debugger, and the other
 * checks the app's files directory path for signs of running inside a cloning app.
 */
package com.renvevik.china.YoubangHealth.welcome;

import android.app.Activity;
import android.os.Debug;

import java.io.File;

/**
 * 启动时的设备环境检查：Root/调试环境、应用多开（分身）
 */
public class CheckRootOrDegbugHelper {
    /**
     * su可执行文件的常见位置
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk"
    };

    /**
     * 设备已Root或正被调试器连接时返回true
     */
    public static boolean checkRootOrDebug() {
        // Any single existing path is enough; the debugger check runs only when none of the paths
        // exist.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Debug.isDebuggerConnected();
    }

    /**
     * 应用运行在多开（分身）环境时返回true：
     * 数据目录中包名出现不止一次（被宿主应用包在自己的目录下），或位于系统分身用户999下
     */
    public static boolean checkRolled(Activity activity) {
        try {
            String path = activity.getFilesDir().getPath();
            String packageName = activity.getPackageName();
            int first = path.indexOf(packageName);
            // The second search starts after the first match, so a path that holds the package
            // name once gives false, while one like /data/user/0/pkg/virtual/pkg/files gives true.
            if (first >= 0 && path.indexOf(packageName, first + packageName.length()) >= 0) {
                return true;
            }
            return path.startsWith("/data/user/999/");
        } catch (Exception e) {
            // Any exception is reported as not cloned.
            return false;
        }
    }
}
