/*
 * Holds the names for one group request. build turns a null argument into an empty array.
 * Otherwise it keeps the varargs array as given, and getPermissions returns that same array.
 */
package com.renvevik.china.health.permission.bean;

/**
 * 一次申请的一组权限
 */
public class Permissions {
    private final String[] permissions;

    private Permissions(String[] permissions) {
        this.permissions = permissions;
    }

    public static Permissions build(String... permissions) {
        return new Permissions(permissions == null ? new String[0] : permissions);
    }

    public String[] getPermissions() {
        return permissions;
    }
}
