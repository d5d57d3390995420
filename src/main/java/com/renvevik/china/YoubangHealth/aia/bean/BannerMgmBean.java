/*
 * Event payload of four string fields set one by one, with only source readable back; field names
 * use underscores, unlike the other beans.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

/**
 * 点击任务页banner的埋点内容
 */
public class BannerMgmBean {

    private String source;
    private String activity_id;
    private String user_id;
    private String time;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
