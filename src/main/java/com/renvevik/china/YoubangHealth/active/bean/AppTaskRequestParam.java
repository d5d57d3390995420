/*
 * Carries the page number and page size for a paged history request. Both are fixed at
 * construction and have no accessors here.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 组队任务历史（APP任务）分页请求参数。
 */
public class AppTaskRequestParam extends BaseRequestParam {

    private int pageNo;// 第几页
    private int pageSize;// 每页数量

    public AppTaskRequestParam(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

}
