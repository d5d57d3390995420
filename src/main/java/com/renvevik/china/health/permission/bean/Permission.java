/*
 * Holds one permission's result. Both EasyPermission and the adapters read these fields to choose
 * between success, a rationale dialog and a settings prompt.
 */
package com.renvevik.china.health.permission.bean;

/**
 * 一项权限的申请结果
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /**
     * 被拒绝且系统建议先说明理由（用户没有勾选"不再询问"）
     */
    public final boolean shouldRationale;

    public Permission(String name, boolean granted, boolean shouldRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldRationale = shouldRationale;
    }

    @Override
    public String toString() {
        return "Permission{" + name + ", granted=" + granted + ", shouldRationale=" + shouldRationale + "}";
    }
}
