/*
 * Adds the information id, as a String, to the shared base request parameters.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 资讯详情请求
 */
public class InformationDeatailsParam extends BaseRequestParam {

    private String informationId;

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }
}
