/*
 * Mutable request holding a user id and a step-source type for unbinding, filled through setters;
 * sourceType stays 0 and userId null until their setters run.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 解绑微信运动步数来源的请求：userId 用户ID;Y，sourceType 步数来源（22 微信运动）;Y
 */
public class UnbundlingWeChatParam extends BaseRequestParam {
    private String userId;
    private int sourceType;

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
}
