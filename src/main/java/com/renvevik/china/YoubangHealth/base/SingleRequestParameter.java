/*
 * Request body that wraps one value of any type alongside the fields inherited from
 * BaseRequestParam.
 */
package com.renvevik.china.YoubangHealth.base;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 只包含单个参数的请求体
 */
public class SingleRequestParameter<T>  extends BaseRequestParam {

    private T t;

    public SingleRequestParameter(T t) {
        this.t = t;
    }
}
