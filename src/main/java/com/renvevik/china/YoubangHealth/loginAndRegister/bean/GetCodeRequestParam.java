/*
 * Request body for sending an SMS code: the phone number, an SMS type code and the member id. All
 * three are set in the constructor, and no method changes them afterwards.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 获取短信验证码请求参数
 */
public class GetCodeRequestParam extends BaseRequestParam {
    /**
     * 手机号
     */
    private String phoneNo;
    /**
     * 短信类型：2 更换手机号，4 登录
     */
    private String smsType;
    /**
     * 会员ID
     */
    private String userId;

    public GetCodeRequestParam(String phoneNo, String smsType, String userId) {
        this.phoneNo = phoneNo;
        this.smsType = smsType;
        this.userId = userId;
    }
}
