/*
 * Holds one cash record: description, amount, status and time, all as strings.
 * ActivityCashRecordAdapter shows each field in a row. It parses detailCash as an integer to
 * decide whether to add a plus sign, so that field has to hold a whole number.
 */
package com.renvevik.china.YoubangHealth.my.money.bean;

public class CashRecordBean {

    private String detailDesc;
    private String detailCash;
    private String detailStatus;
    private String detailTime;

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public String getDetailCash() {
        return detailCash;
    }

    public void setDetailCash(String detailCash) {
        this.detailCash = detailCash;
    }

    public String getDetailStatus() {
        return detailStatus;
    }

    public void setDetailStatus(String detailStatus) {
        this.detailStatus = detailStatus;
    }

    public String getDetailTime() {
        return detailTime;
    }

    public void setDetailTime(String detailTime) {
        this.detailTime = detailTime;
    }
}
