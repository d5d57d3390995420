/*
 * Request parameter built on BaseRequestParam that holds a single muAccount value, set by the
 * constructor and exposed as a public field.
 */
package com.renvevik.china.YoubangHealth.my.setting.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * description：小米手环绑定请求参数
 */

public class CheckMuBindRequestParams extends BaseRequestParam {
    public String muAccount;

    public CheckMuBindRequestParams(String muAccount) {
        this.muAccount = muAccount;
    }
}
