/*
 * Checks for and enables the login launcher alias; changeLoginEntrance calls needChange first, so
 * it never touches an alias the manifest does not declare.
 */
package com.renvevik.china.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 桌面入口切换：清单中以 activity-alias "&lt;包名&gt;.LoginEntrance" 声明的登录入口，
 * 存在且尚未启用时需要切换，切换即启用它。
 */
public class PackageManageUtil {

    private static ComponentName loginEntrance(Context context) {
        return new ComponentName(context.getPackageName(), context.getPackageName() + ".LoginEntrance");
    }

    public static boolean needChange(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName alias = loginEntrance(context);
        try {
            // MATCH_DISABLED_COMPONENTS lets the lookup find the alias even while it is disabled;
            // an undeclared alias throws, which means no change is needed.
            pm.getActivityInfo(alias, PackageManager.MATCH_DISABLED_COMPONENTS);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // A component never changed at runtime reports COMPONENT_ENABLED_STATE_DEFAULT, which also
        // counts as needing a change even if the manifest enables it.
        return pm.getComponentEnabledSetting(alias) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    public static void changeLoginEntrance(Context context) {
        if (needChange(context)) {
            // DONT_KILL_APP keeps the running process alive while the launcher entry changes.
            context.getPackageManager().setComponentEnabledSetting(loginEntrance(context),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
