/*
 * Mutable request holding only a user id, set through setUserId and null until then.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 查询微信小程序步数上传状态的请求：userId 用户ID;Y
 */
public class WeChatStatusParam extends BaseRequestParam {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
