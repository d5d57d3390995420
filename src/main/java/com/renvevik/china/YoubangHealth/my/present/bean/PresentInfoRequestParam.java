/*
 * Carries a single id, set once in the constructor, with no getter or setter.
 */
package com.renvevik.china.YoubangHealth.my.present.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 按礼品（订单）id 查询、领取或标记已使用
 */
public class PresentInfoRequestParam extends BaseRequestParam {
    private String id;

    public PresentInfoRequestParam(String id) {
        this.id = id;
    }

}
