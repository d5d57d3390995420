/*
 * Mutable holder for one month's star bill: a result code and message, the year, a total and a
 * list of entries, each set and read through plain accessors.
 */
package com.renvevik.china.YoubangHealth.my.mystar.bean;

import java.util.List;

/**
 * 某月的友星账单
 */
public class CurrentMonthBillBean {
    private String code;
    private String msg;
    private String year;
    /**
     * The total is a String, so any arithmetic on it needs parsing first.
     */
    private String totalStars;
    /**
     * This list's name, starsRecordsDillLists, is the only difference from
     * CurrentMonthRecodeBean's starsRecordsLists. The list stays null until set.
     */
    private List<StarRecodeBean> starsRecordsDillLists;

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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTotalStars() {
        return totalStars;
    }

    public void setTotalStars(String totalStars) {
        this.totalStars = totalStars;
    }

    public List<StarRecodeBean> getStarsRecordsDillLists() {
        return starsRecordsDillLists;
    }

    public void setStarsRecordsDillLists(List<StarRecodeBean> starsRecordsDillLists) {
        this.starsRecordsDillLists = starsRecordsDillLists;
    }

}
