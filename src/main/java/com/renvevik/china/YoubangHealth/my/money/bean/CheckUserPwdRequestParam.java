/*
 * Request parameters carrying a password and its password type, set once in the constructor, with
 * no accessors.
 */
package com.renvevik.china.YoubangHealth.my.money.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class CheckUserPwdRequestParam extends BaseRequestParam {

    private String pwd;

    private String pwdType;

    public CheckUserPwdRequestParam(String pwd, String pwdType) {
        this.pwd = pwd;
        this.pwdType = pwdType;
    }
}
