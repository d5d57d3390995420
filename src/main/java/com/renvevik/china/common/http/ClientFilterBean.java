/*
 * Carries a filter selection: an int code, the page that sent it in from, and the filter
 * categories with their options. It is built either empty or from code and data, and adds plain
 * accessors on top of BaseRequestParam.
 */
package com.renvevik.china.common.http;

import com.renvevik.china.common.base.BaseRequestParam;

import java.util.List;

/**
 * 客户筛选条件：筛选页通过 RxEvent 发出，客户列表页据此重新请求
 */
public class ClientFilterBean extends BaseRequestParam {

    private int code;
    /**
     * 发出筛选的页面（0 为客户中心）
     */
    private int from;
    private List<NewFilterBean> data;

    public ClientFilterBean() {
    }

    /**
     * This constructor leaves from at 0, the value the field comment gives to the customer centre.
     */
    public ClientFilterBean(int code, List<NewFilterBean> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public List<NewFilterBean> getData() {
        return data;
    }

    public void setData(List<NewFilterBean> data) {
        this.data = data;
    }
}
