/*
 * Carries one page number, kept as a string, for a paged request of the user's answer history; it
 * is set in the constructor and only read afterward.
 */
package com.renvevik.china.YoubangHealth.action.think.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 我的答题历史（分页）的请求：pageNum 页码，从 1 开始;Y
 */
public class MyHistoryAnswerRequestParam extends BaseRequestParam {
    private String pageNum;

    public MyHistoryAnswerRequestParam(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageNum() {
        return pageNum;
    }
}
