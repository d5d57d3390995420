/*
 * Request parameter exposing one public activityId, set by the constructor yet still writable
 * afterward because the field is public.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * Desc：生成注册信息、生成链接
 */
public class GetEcmInvitetionInfoRequestParams extends BaseRequestParam {

    public String activityId;

    public GetEcmInvitetionInfoRequestParams(String activityId) {
        this.activityId = activityId;
    }
}
