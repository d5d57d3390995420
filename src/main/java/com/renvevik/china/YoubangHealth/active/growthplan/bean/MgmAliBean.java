/*
 * Mutable holder of five string fields for one invite-activity tracking event. Each field has a
 * plain getter and setter, and unset fields stay null.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

/**
 * MGM 邀请活动的埋点数据（转成 JSON 交给 MANPageHitHleper）。
 */
public class MgmAliBean {

    private String source;
    private String time;
    private String user_id;
    private String activity_id;
    /**
     * invite_type is a String, so any type code is passed through as text rather than as a number.
     */
    private String invite_type;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getInvite_type() {
        return invite_type;
    }

    public void setInvite_type(String invite_type) {
        this.invite_type = invite_type;
    }

}
