/*
 * Receives the outcome of one permission check or request. Only granting must be handled; a denial
 * is ignored unless a subclass overrides it.
 */
package com.renvevik.china.health.permission.adapter;

import com.renvevik.china.health.permission.bean.Permission;

/**
 * 单项权限的申请结果：已授予（或刚被授予）时 onPermissionOk，被拒绝时 onPermissionDenied（默认不做事）
 */
public abstract class CheckPermissionsAdapter {

    public abstract void onPermissionOk(Permission permission);

    public void onPermissionDenied(Permission permission) {
    }
}
