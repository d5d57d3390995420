/*
 * Request parameter that carries a single account string; the class has no accessors, so the value
 * is set only through the constructor.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * @Notes: 沉睡用户自动激活参数
 */
public class ReStoredProcedureParam extends BaseRequestParam{

    public ReStoredProcedureParam(String account) {
        this.account = account;
    }

    // 账号
    private String account;


}
