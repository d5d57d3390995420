/*
 * Wraps a result code and message around a list of StarMonthBean entries, with the same fields and
 * accessors as StarTotalRecodeBean.
 */
package com.renvevik.china.YoubangHealth.my.mystar.bean;

import java.util.List;

/**
 * 历史月份的友星账单列表
 */
public class StarTotalBillBean {
    private String code;
    private String msg;
    /**
     * The list is null until set, and iterating a null list throws NullPointerException.
     */
    private List<StarMonthBean> userStarDtoLists;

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

    public List<StarMonthBean> getUserStarDtoLists() {
        return userStarDtoLists;
    }

    public void setUserStarDtoLists(List<StarMonthBean> userStarDtoLists) {
        this.userStarDtoLists = userStarDtoLists;
    }

}
