/*
 * Request parameters for sharing a sleep record: the sleep end and start times, a share date and a
 * head image reference. It has a getter and setter for each field and one constructor that sets
 * all four.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class SleepShareBean extends BaseRequestParam {

    private String sleepEndDt;
    private String sleepStartDt;
    private String shareDate;
    private String headImg;

    public String getSleepEndDt() {
        return sleepEndDt;
    }

    public void setSleepEndDt(String sleepEndDt) {
        this.sleepEndDt = sleepEndDt;
    }

    public String getSleepStartDt() {
        return sleepStartDt;
    }

    public void setSleepStartDt(String sleepStartDt) {
        this.sleepStartDt = sleepStartDt;
    }

    public String getShareDate() {
        return shareDate;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Takes the end time before the start time. Passing them in start, end order swaps the two
     * values with no error, since both are Strings.
     */
    public SleepShareBean(String sleepEndDt, String sleepStartDt, String shareDate, String headImg) {
        this.sleepEndDt = sleepEndDt;
        this.sleepStartDt = sleepStartDt;
        this.shareDate = shareDate;
        this.headImg = headImg;
    }
}
