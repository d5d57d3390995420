/*
 * Mutable request holding a user id, a step-source type and a status, each filled through its
 * setter. The two int fields stay 0 and userId stays null until their setters run, and each getter
 * returns what its setter stored.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 查询/开通微信运动步数来源的请求：userId 用户ID;Y，sourceType 步数来源（22 微信运动）;Y，status 1 开通;Y
 */
public class InitAuthorWeChatParam extends BaseRequestParam {
    private String userId;
    private int sourceType;
    private int status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
