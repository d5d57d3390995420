/*
 * Request body that carries only the phone number, which is set once in the constructor and read
 * back through getPhone.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 查询是否已设置手势密码请求参数
 */
public class CheckGesturePwdRequestParam extends BaseRequestParam {
    /**
     * 手机号
     */
    private String phone;

    public CheckGesturePwdRequestParam(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
