/*
 * Holds the star summary result: a code and message, the remaining total and a text notice, all
 * plain strings passed through getters and setters.
 */
package com.renvevik.china.YoubangHealth.my.mystar.bean;

/**
 * 我的友星
 */
public class MyStarBean {
    private String code;
    private String msg;
    /**
     * This is a String, so the count must be parsed before any sum or comparison.
     */
    private String surplusTotalStars;
    private String soonToExpiredMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSurplusTotalStars() {
        return surplusTotalStars;
    }

    public void setSurplusTotalStars(String surplusTotalStars) {
        this.surplusTotalStars = surplusTotalStars;
    }

    public String getSoonToExpiredMsg() {
        return soonToExpiredMsg;
    }

    public void setSoonToExpiredMsg(String soonToExpiredMsg) {
        this.soonToExpiredMsg = soonToExpiredMsg;
    }

}
