/*
 * Request parameter for one page of history, given as an int page number and page size.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class HistoryRequestParam extends BaseRequestParam {

    /**
     * pageNum : int：（页数） (number)
     * pageSize : int：（每页条数） (number)
     */
    private int pageNum;
    private int pageSize;


    /**
     * Values are stored unchecked, so zero or negative numbers pass through as given.
     */
    public HistoryRequestParam(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

}
