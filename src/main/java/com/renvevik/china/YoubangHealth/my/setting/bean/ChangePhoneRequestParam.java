/*
 * Request body for changing the phone number, built on BaseRequestParam. The constructor sets the
 * new phone and its SMS code, and no getters read them back.
 */
package com.renvevik.china.YoubangHealth.my.setting.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * description:更换手机
 */
public class ChangePhoneRequestParam extends BaseRequestParam {
    private String phone;//手机号
    private String smsCode;//验证码

    public ChangePhoneRequestParam(String phone, String smsCode) {
        this.phone = phone;
        this.smsCode = smsCode;
    }
}
