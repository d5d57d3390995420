/*
 * Receives the outcome of a group request: onAllPermissionOk with every name marked granted, or
 * only the denied ones. By default a denial opens the settings dialog.
 */
package com.renvevik.china.health.permission.adapter;

import com.renvevik.china.health.permission.EasyPermission;
import com.renvevik.china.health.permission.bean.Permission;

/**
 * 一组权限的申请结果：全部授予时 onAllPermissionOk；有被拒绝的时默认弹窗引导去系统设置开启
 */
public abstract class CheckPermissionsSettingAdapter {

    public abstract void onAllPermissionOk(Permission[] allPermissions);

    public void onPermissionDenied(Permission[] deniedPermissions) {
        EasyPermission.getInstance().showSettingsDialog();
    }
}
