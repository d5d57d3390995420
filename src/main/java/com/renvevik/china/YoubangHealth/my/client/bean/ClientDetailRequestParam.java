/*
 * Request parameter carrying only a user ID for a client-detail query, fixed at construction with
 * no setter.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 明文说明：获取我的客户详细信息的入参类
 */
public class ClientDetailRequestParam extends BaseRequestParam {

    /**
     * 用户ID
     */
    private String userId;

    public ClientDetailRequestParam(String userId) {
        this.userId = userId;
    }
}
