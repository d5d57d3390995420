/*
 * Carries only the user id for generating the answer-history share image; the value is fixed at
 * construction.
 */
package com.renvevik.china.YoubangHealth.action.think.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 生成答题历史分享图的请求：userId 用户ID;Y
 */
public class ShareRequestParam extends BaseRequestParam {
    private String userId;

    public ShareRequestParam(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
