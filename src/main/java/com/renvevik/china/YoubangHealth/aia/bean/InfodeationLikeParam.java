/*
 * Request parameter with the same two String properties and empty-string defaults as
 * InfodeationCollectParam, kept as its own type; setters store values unchanged, null included.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class InfodeationLikeParam extends BaseRequestParam {
    /**
     * 信息元素
     */
    private String informationId = "";
    private String state = "";

    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
