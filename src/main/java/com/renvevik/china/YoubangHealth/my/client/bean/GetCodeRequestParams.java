/*
 * Request parameter pairing an invite ID with an invite count; both are fixed in the constructor
 * and have no accessors.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class GetCodeRequestParams extends BaseRequestParam {

    private String inviteId;
    private int inviteNum;

    public GetCodeRequestParams(String inviteId, int inviteNum) {
        this.inviteId = inviteId;
        this.inviteNum = inviteNum;
    }
}
