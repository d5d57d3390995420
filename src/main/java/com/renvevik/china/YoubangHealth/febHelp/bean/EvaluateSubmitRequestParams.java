/*
 * Request parameters for rating a support reply, filled only through setters. Every value,
 * including the yes/no flag, is a string.
 */
package com.renvevik.china.YoubangHealth.febHelp.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 对客服回复的评价：留言id、满意度value、是否解决solution（1是0否）、补充内容
 */
public class EvaluateSubmitRequestParams extends BaseRequestParam {

    private String userId;
    private String leavewordId;
    private String value;
    /**
     * Stored exactly as the caller passes it; no check on the value is made here.
     */
    private String solution;
    private String content;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLeavewordId(String leavewordId) {
        this.leavewordId = leavewordId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
