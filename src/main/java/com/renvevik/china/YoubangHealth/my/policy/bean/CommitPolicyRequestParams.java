/*
 * Holds one role grade value as a request parameter on top of the shared fields of
 * BaseRequestParam.
 */
package com.renvevik.china.YoubangHealth.my.policy.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class CommitPolicyRequestParams extends BaseRequestParam {
    //身份级别
    private String roleGradeType;

    /**
     * There is no no-argument constructor, so the grade must be given when the object is built.
     */
    public CommitPolicyRequestParams(String roleGradeType) {
        this.roleGradeType = roleGradeType;
    }

    public String getRoleGradeType() {
        return roleGradeType;
    }

    public void setRoleGradeType(String roleGradeType) {
        this.roleGradeType = roleGradeType;
    }
}
