/*
 * Request parameter for asking for an email verification code; it carries the enterprise email and
 * an optional sourceType string.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * @Notes:  获取邮箱验证码的参数
 */
public class GetEmailVerificationCodeBean extends BaseRequestParam{

    public GetEmailVerificationCodeBean(String userEnterpriseEmail, String sourceType) {
        this.userEnterpriseEmail = userEnterpriseEmail;
        this.sourceType = sourceType;
    }

    /**
     * The single-argument form leaves sourceType null, so no source type is carried.
     */
    public GetEmailVerificationCodeBean(String userEnterpriseEmail) {
        this.userEnterpriseEmail = userEnterpriseEmail;
    }
    //邮箱
    private String userEnterpriseEmail;
    //来源类型1 微信,2 普通浏览器，3app
    private String sourceType;


    public String getUserEnterpriseEmail() {
        return userEnterpriseEmail;
    }
    public void setUserEnterpriseEmail(String userEnterpriseEmail) {
        this.userEnterpriseEmail = userEnterpriseEmail;
    }
    /**
     * sourceType is kept as a string such as "1", "2" or "3", as the field comment lists, not as
     * an int.
     */
    public String getSourceType() {
        return sourceType;
    }
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }





}
