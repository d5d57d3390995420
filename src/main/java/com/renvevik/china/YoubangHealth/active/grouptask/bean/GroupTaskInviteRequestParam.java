/*
 * Request parameter whose user id and invite token are set only by the constructor, since no
 * setters are declared.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class GroupTaskInviteRequestParam extends BaseRequestParam {
    public GroupTaskInviteRequestParam(String userId, String inviteToken) {
        this.userId = userId;
        this.inviteToken = inviteToken;
    }

    private String userId;
    private String inviteToken;
}
