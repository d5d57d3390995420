/*
 * Carries the user id and question id for sharing the day's health question; both are fixed by the
 * constructor and only exposed through getters.
 */
package com.renvevik.china.YoubangHealth.action.think.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 分享今日健康问题的请求：userId 用户ID;Y，queId 问题ID;Y
 */
public class ShareQuestionRequestParam extends BaseRequestParam {
    private String userId;
    private String queId;

    public ShareQuestionRequestParam(String userId, String queId) {
        this.userId = userId;
        this.queId = queId;
    }

    public String getUserId() {
        return userId;
    }

    public String getQueId() {
        return queId;
    }
}
