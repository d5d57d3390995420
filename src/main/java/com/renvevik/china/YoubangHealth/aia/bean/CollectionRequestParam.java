/*
 * Request body adding only targetType to the shared base parameters; it is write-only here.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 收藏列表请求：targetType 1为资讯，2为课程
 */
public class CollectionRequestParam extends BaseRequestParam {

    private int targetType;

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
