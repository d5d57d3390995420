/*
 * Holds only the code and message of a team-task reply envelope, with no data; toString prints
 * both fields.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

/**
 * 组队接口的通用返回：只带信封里的 code 与 msg，由调用方判断 code 是否为 "A0000"。
 */
public class GroupCallBackBean {

    private String code;
    private String msg;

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

    @Override
    public String toString() {
        return "GroupCallBackBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
