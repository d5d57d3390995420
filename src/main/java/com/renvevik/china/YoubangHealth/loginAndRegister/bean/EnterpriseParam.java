/*
 * Request parameter for enterprise verification. It holds the user's region, branch, department,
 * enterprise email and an enterpriseId enterprise code, all passed to one constructor, and each
 * value has a plain getter and setter. The class is Serializable, so it can travel inside an
 * Intent, which is how RegisterData reads it back.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

import java.io.Serializable;

/**
 * 企业验证
 */
public class EnterpriseParam extends BaseRequestParam implements Serializable {

    /** 大区 */
    private String userRegional;

    /** 分公司 */
    private String userBranch;

    /** 部门 */
    private String userDepartment;

    /** 邮箱 */
    private String userEnterpriseEmail;


    /**
     * The argument order is region, branch, department, email, then enterpriseId last. All five
     * are Strings, so swapping two of them still compiles.
     */
    public EnterpriseParam(String userRegional, String userBranch, String userDepartment, String userEnterpriseEmail,String enterpriseId) {
        this.userRegional = userRegional;
        this.userBranch = userBranch;
        this.userDepartment = userDepartment;
        this.userEnterpriseEmail = userEnterpriseEmail;
        this.enterpriseId = enterpriseId;
    }

    public String getUserRegional() {
        return userRegional;
    }

    public void setUserRegional(String userRegional) {
        this.userRegional = userRegional;
    }

    public String getUserBranch() {
        return userBranch;
    }

    public void setUserBranch(String userBranch) {
        this.userBranch = userBranch;
    }

    public String getUserDepartment() {
        return userDepartment;
    }

    public void setUserDepartment(String userDepartment) {
        this.userDepartment = userDepartment;
    }

    public String getUserEnterpriseEmail() {
        return userEnterpriseEmail;
    }

    public void setUserEnterpriseEmail(String userEnterpriseEmail) {
        this.userEnterpriseEmail = userEnterpriseEmail;
    }

    /**
     * enterpriseId is declared at the end of the class; in Java, field order does not affect the
     * constructor that assigns it.
     */
    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * 企业编码
     */
    private String enterpriseId;


}
