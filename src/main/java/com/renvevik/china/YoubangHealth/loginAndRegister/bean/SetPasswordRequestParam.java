/*
 * Request body for setting a password: phone, new password, its confirmation, and a type code that
 * tells a login password from a gesture one. All are fixed in the constructor.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 重置密码请求参数
 */
public class SetPasswordRequestParam extends BaseRequestParam {
    /**
     * 手机号
     */
    private String phone;
    /**
     * 新密码
     */
    private String pwd;
    /**
     * 确认密码
     */
    private String surepwd;
    /**
     * 密码类型：4 登录密码，5 手势密码
     */
    private String type;

    public SetPasswordRequestParam(String phone, String pwd, String surepwd, String type) {
        this.phone = phone;
        this.pwd = pwd;
        this.surepwd = surepwd;
        this.type = type;
    }
}
