/*
 * Mutable holder of seven string fields for one growth-plan page tracking event. Each field has a
 * plain getter and setter with no validation, so any field left unset stays null.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

/**
 * 成长计划页面的埋点数据（转成 JSON 交给 MANPageHitHleper）。
 */
public class GrowthPlanAliBean {

    /**
     * Every value is typed String, including time and barrier_number, so callers must format
     * numbers and timestamps into text before setting them.
     */
    private String source;
    private String time;
    private String user_id;
    private String plan_id;
    private String barrier_id;
    private String barrier_number;
    private String info_id;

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

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getBarrier_id() {
        return barrier_id;
    }

    public void setBarrier_id(String barrier_id) {
        this.barrier_id = barrier_id;
    }

    public String getBarrier_number() {
        return barrier_number;
    }

    public void setBarrier_number(String barrier_number) {
        this.barrier_number = barrier_number;
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

}
