/*
 * Carries three id strings, surId, queId and optId, as a request parameter object extending
 * BaseRequestParam; the constructor sets all three at once and the setters change each later.
 */
package com.renvevik.china.YoubangHealth.action.think.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class SubmitMyAnswerRequestParam extends BaseRequestParam {

    private String surId;
    private String queId;
    private String optId;

    /**
     * No argument is checked, so null ids are stored as given.
     */
    public SubmitMyAnswerRequestParam(String surId, String queId, String optId) {
        this.surId = surId;
        this.queId = queId;
        this.optId = optId;
    }

    public String getSurId() {
        return surId;
    }

    public void setSurId(String surId) {
        this.surId = surId;
    }

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }
}
