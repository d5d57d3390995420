package com.renvevik.china.YoubangHealth.my.policy.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * Carries identity info, a role grade and an invite code as request parameters on top of
 * BaseRequestParam.
 */
public class UPCommitFourElementsRequestParams extends BaseRequestParam {

    //姓名、身份证号、手机号、保单号
    private String userIdentInfo;

    //身份级别
    private String roleGradeType;

    //推荐码
    private String inviteCd;

    /**
     * There is no custom constructor, so every field stays null until its setter runs; the
     * identity info travels as one string, not as separate fields.
     */
    public String getUserIdentInfo() {
        return userIdentInfo;
    }

    public void setUserIdentInfo(String userIdentInfo) {
        this.userIdentInfo = userIdentInfo;
    }

    public String getRoleGradeType() {
        return roleGradeType;
    }

    public void setRoleGradeType(String roleGradeType) {
        this.roleGradeType = roleGradeType;
    }

    public String getInviteCd() {
        return inviteCd;
    }

    public void setInviteCd(String inviteCd) {
        this.inviteCd = inviteCd;
    }
}
