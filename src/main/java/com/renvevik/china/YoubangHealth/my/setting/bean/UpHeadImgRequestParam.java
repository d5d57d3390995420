/*
 * Request parameter built on BaseRequestParam that carries only the headImgBase64 string passed to
 * the constructor. No getter exposes it.
 */
package com.renvevik.china.YoubangHealth.my.setting.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class UpHeadImgRequestParam extends BaseRequestParam {

    private String headImgBase64;

    public UpHeadImgRequestParam(String headImgBase64) {
        this.headImgBase64 = headImgBase64;
    }
}
