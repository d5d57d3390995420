/*
 * Request body holding only a user id, fixed at construction because no setter exists.
 */
package com.renvevik.china.YoubangHealth.my.badge.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 查询我的徽章列表
 */
public class GetBadgeListRequestParams extends BaseRequestParam {
    private String userId;

    public GetBadgeListRequestParams(String userId) {
        this.userId = userId;
    }

}
