/*
 * Paging and filter fields for the list request; any int left unset is 0, which by the codes above
 * means time order, no tag filter, and page 0.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 资讯列表请求：页码、每页条数、排序（0时间，1热度）、标签筛选（0全部）
 */
public class InformationParam extends BaseRequestParam {

    private int pageNo;
    private int pageSize;
    private int sort;
    private int screen;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }
}
