/*
 * Event payload for information and course pages: seven string fields set one by one, with only
 * source readable back. Every value, page_stay_time included, is a String, so callers format
 * numbers before setting them; unset fields stay null.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

/**
 * 友健康资讯、课程页面的埋点内容
 */
public class InformationAliBean {

    private String source;
    private String info_id;
    private String course_id;
    private String user_id;
    private String page_stay_time;
    private String banner_activity_type;
    private String time;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPage_stay_time(String page_stay_time) {
        this.page_stay_time = page_stay_time;
    }

    public void setBanner_activity_type(String banner_activity_type) {
        this.banner_activity_type = banner_activity_type;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
