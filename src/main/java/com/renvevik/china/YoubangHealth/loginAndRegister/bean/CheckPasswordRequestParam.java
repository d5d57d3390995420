/*
 * Carries the login account, secret, login type and device details for a login request. Everything
 * except the SMS code is fixed in the constructor, and the SMS code is added afterwards through
 * setSmsCode. Only account, password, type and SMS code have getters.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

import java.io.Serializable;

/**
 * 登录请求参数（账号密码登录、短信验证码登录、手势密码登录共用）
 */
public class CheckPasswordRequestParam extends BaseRequestParam implements Serializable {
    /**
     * 账号（手机号）
     */
    private String account;
    /**
     * 密码或手势密码
     */
    private String password;
    /**
     * 登录类型：4 账号密码，5 手势密码
     */
    private String type;
    /**
     * 手机品牌
     */
    private String mobileType;
    /**
     * 推送设备号
     */
    private String deviceId;
    /**
     * 系统版本
     */
    private String systemVersion;
    /**
     * 系统：Android
     */
    private String mobileModel;
    /**
     * 手机型号
     */
    private String model;
    /**
     * app版本
     */
    private String appVersion;
    /**
     * 短信验证码
     */
    private String smsCode;

    /**
     * All nine arguments are strings assigned in this order, so swapping two of them still
     * compiles. Per the field comments, the brand goes in mobileType and the phone model goes in
     * model.
     */
    public CheckPasswordRequestParam(String account, String password, String type, String mobileType, String deviceId,
                                     String systemVersion, String mobileModel, String model, String appVersion) {
        this.account = account;
        this.password = password;
        this.type = type;
        this.mobileType = mobileType;
        this.deviceId = deviceId;
        this.systemVersion = systemVersion;
        this.mobileModel = mobileModel;
        this.model = model;
        this.appVersion = appVersion;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
