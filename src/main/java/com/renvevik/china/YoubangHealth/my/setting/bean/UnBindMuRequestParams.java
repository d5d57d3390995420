/*
 * Request parameter that does not place muUserid at the top level. It wraps the value in a nested
 * Enity object held in the public field entity, so the id sits one level below the other
 * parameters.
 */
package com.renvevik.china.YoubangHealth.my.setting.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * description：小米手环解绑请求参数
 */

public class UnBindMuRequestParams extends BaseRequestParam {

    public Enity entity;

    public UnBindMuRequestParams(Enity enity) {
        this.entity = enity;
    }

    public static class Enity{
        public String muUserid;

        public Enity(String muUserid) {
            this.muUserid = muUserid;
        }
    }
}
