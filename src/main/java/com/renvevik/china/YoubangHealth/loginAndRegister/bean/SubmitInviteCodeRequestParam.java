/*
 * Request parameter holding a single invite code, which is set by the constructor and can be read
 * or replaced through the getter and setter.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class SubmitInviteCodeRequestParam extends BaseRequestParam{

    private String inviteCd;

    public SubmitInviteCodeRequestParam(String inviteCd) {
        this.inviteCd = inviteCd;
    }

    public String getInviteCd() {
        return inviteCd;
    }

    public void setInviteCd(String inviteCd) {
        this.inviteCd = inviteCd;
    }
}
