/*
 * Holds one traffic-tracking record in private fields named in snake_case to match the JSON keys,
 * filled through setters and passed between pages as Serializable. Only source, isNeedAppend and
 * isEcm have getters; the other fields are reached only by whatever serializes the object.
 */
package com.renvevik.china.common_ui.bean;

import java.io.Serializable;

/**
 * 流量互导埋点的数据：H5 传来（JSON）或页面间传递（Serializable），以 JSON 上报
 */
public class DataTrackingBean implements Serializable {

    /**
     * The only field with both a getter and a setter, so callers can read it and write back an
     * extended value.
     */
    private String source;
    private String agent_id;
    private String activity_id;
    private String invite_type;
    private String share_type;
    private String send_persons;
    private String type;
    private String time;
    /**
     * 1：分享时把平台名接在 source 后
     */
    private int isNeedAppend;
    /**
     * 来自 ECM（存量客户）活动
     */
    private boolean isEcm;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setInvite_type(String invite_type) {
        this.invite_type = invite_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setSend_persons(String send_persons) {
        this.send_persons = send_persons;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * No setter exists for this field or isEcm, so they stay 0 and false unless filled when the
     * object is built from JSON.
     */
    public int getIsNeedAppend() {
        return isNeedAppend;
    }

    public boolean isEcm() {
        return isEcm;
    }
}
