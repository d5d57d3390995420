/*
 * Request parameter for a password change, carrying the old and the new password, both set once
 * through the constructor.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * Description :  修改密码
 */
public class UpdatePwdRequestParam extends BaseRequestParam{
    /**
     * 旧密码	string
     */
    private String oPwd;
    /**
     * 新密码	string
     */
    private String nPwd;

    public UpdatePwdRequestParam(String oPwd, String nPwd) {
        this.oPwd = oPwd;
        this.nPwd = nPwd;
    }
}
