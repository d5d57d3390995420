/*
 * Adds one agentId field to BaseRequestParam. It is set only through the constructor and has no
 * getter.
 */
package com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 查询代理人简介；agentId 为空时查自己的
 */
public class MyBriefIntroduceInfoRequestParam extends BaseRequestParam {
    private String agentId;

    public MyBriefIntroduceInfoRequestParam(String agentId) {
        this.agentId = agentId;
    }

}
