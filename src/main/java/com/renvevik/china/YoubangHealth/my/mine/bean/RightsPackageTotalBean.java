/*
 * Wraps the list of benefit packages still to be claimed, together with a response code and
 * message. Each package in characters carries its own int selectStatus.
 */
package com.renvevik.china.YoubangHealth.my.mine.bean;

import java.util.List;

/**
 * 待领取的特色权益包；selectStatus 为 "-1" 或 "1" 表示无需再选
 */
public class RightsPackageTotalBean {
    private String code;
    private String msg;
    /**
     * A string, unlike the int status of each package. It is compared as text, such as "-1" or
     * "1", not as a number.
     */
    private String selectStatus;
    private List<RightsPackageBean> characters;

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

    public String getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(String selectStatus) {
        this.selectStatus = selectStatus;
    }

    public List<RightsPackageBean> getCharacters() {
        return characters;
    }

    public void setCharacters(List<RightsPackageBean> characters) {
        this.characters = characters;
    }

}
