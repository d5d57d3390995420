/*
 * Carries an enterprise email and a verification code, plus an optional sourceType, as a request
 * parameter. The accessors are named getEmail and getEmailCode, although the fields are
 * userEnterpriseEmail and verificationCode.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class CheckEmailCodeRequestParam extends BaseRequestParam {
    private String userEnterpriseEmail;
    private String verificationCode;
    private String sourceType;

    public CheckEmailCodeRequestParam(String email, String emailCode, String sourceType) {
        this.userEnterpriseEmail = email;
        this.verificationCode = emailCode;
        this.sourceType = sourceType;
    }

    /**
     * The two-argument form leaves sourceType null; use the three-argument constructor when a
     * source type is needed.
     */
    public CheckEmailCodeRequestParam(String email, String emailCode) {
        this.userEnterpriseEmail = email;
        this.verificationCode = emailCode;
    }

    public String getEmail() {
        return userEnterpriseEmail;
    }

    public void setEmail(String userEnterpriseEmail) {
        this.userEnterpriseEmail = userEnterpriseEmail;
    }

    public String getEmailCode() {
        return verificationCode;
    }

    public void setEmailCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    /**
     * Returns null when the object was built with the two-argument constructor and setSourceType
     * was never called.
     */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
