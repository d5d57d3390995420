/*
 * Describes one permission row: a display name, the manifest permission name, and whether access
 * is granted. SystemAuthorityAdapter reads getAuth_name and isAccept to render each row.
 */
package com.renvevik.china.YoubangHealth.my.setting.bean;

public class SystemAuthorityBean {
    private String auth_name;//权限名
    private String auth_manifest;//清单配置名
    /**
     * Defaults to false, so a bean whose flag is never set renders as not allowed.
     */
    private boolean accept;//是允许访问

    public String getAuth_name() {
        return auth_name;
    }

    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }

    public String getAuth_manifest() {
        return auth_manifest;
    }

    public void setAuth_manifest(String auth_manifest) {
        this.auth_manifest = auth_manifest;
    }

    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }
}
