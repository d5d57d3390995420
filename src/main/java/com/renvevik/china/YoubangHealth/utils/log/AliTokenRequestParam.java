/*
 * Holds a single password parameter for a request, and its setter appends the current time in
 * milliseconds.
 */
package com.renvevik.china.YoubangHealth.utils.log;

import com.renvevik.china.common.base.BaseRequestParam;

public class AliTokenRequestParam extends BaseRequestParam {


    private String stsPwd;

    public String getStsPwd() {
        return stsPwd;
    }

    /**
     * 设置密码
     */
    public void setStsPwd(String stsPwd) {
        this.stsPwd = stsPwd + System.currentTimeMillis();
    }
}
