/*
 * Holds the logo and short name of a registered user's company, each a plain string with a getter
 * and setter. RegisterSuccessBean carries this object as userOtherInfo.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import java.io.Serializable;

/**
 * 注册用户所属企业信息
 */
public class CompanyInfo implements Serializable {
    /**
     * 企业logo
     */
    private String enterpriseLogo;
    /**
     * 企业简称
     */
    private String enterpriseOtherName;

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public String getEnterpriseOtherName() {
        return enterpriseOtherName;
    }

    public void setEnterpriseOtherName(String enterpriseOtherName) {
        this.enterpriseOtherName = enterpriseOtherName;
    }
}
