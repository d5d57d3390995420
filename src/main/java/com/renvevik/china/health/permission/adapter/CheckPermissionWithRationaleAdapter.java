/*
 * Handles a single denied permission: the rationale dialog offers retry while the system still
 * allows asking again, and the settings dialog replaces it once it does not. Both dialogs appear
 * only while a live top activity exists. A denial produced without any request, where there is no
 * usable activity, has shouldRationale false and leads to the settings branch.
 */
package com.renvevik.china.health.permission.adapter;

import com.renvevik.china.health.permission.EasyPermission;
import com.renvevik.china.health.permission.bean.Permission;

/**
 * 被拒绝时说明理由：弹窗显示 rationaleMessage，用户点"授予权限"后执行 retry（通常是重新申请）；
 * 用户已勾选"不再询问"时改为引导去系统设置
 */
public abstract class CheckPermissionWithRationaleAdapter extends CheckPermissionsAdapter {

    private final String rationaleMessage;
    private final Runnable retry;

    public CheckPermissionWithRationaleAdapter(String rationaleMessage, Runnable retry) {
        this.rationaleMessage = rationaleMessage;
        this.retry = retry;
    }

    @Override
    public void onPermissionDenied(Permission permission) {
        if (permission.shouldRationale) {
            EasyPermission.getInstance().showDialog(rationaleMessage, "授予权限", retry);
        } else {
            EasyPermission.getInstance().showSettingsDialog();
        }
    }
}
