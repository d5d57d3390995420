/*
 * Request parameter that carries a phone number, smsCd, smsType and time as strings, all four set
 * by the constructor. Only the first three have getters and setters, so time can be set only when
 * the object is built.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class CheckCodeRequestParam extends BaseRequestParam {

    private String phoneNo;
    private String smsCd;
    private String smsType;
    private String time;

    /**
     * Stores the four arguments as given, with no null or format check.
     */
    public CheckCodeRequestParam(String phoneNo,String smsCd,String smsType,String time) {
        this.phoneNo=phoneNo;
        this.smsCd=smsCd;
        this.smsType=smsType;
        this.time=time;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getSmsCd() {
        return smsCd;
    }

    public void setSmsCd(String smsCd) {
        this.smsCd = smsCd;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }
}
