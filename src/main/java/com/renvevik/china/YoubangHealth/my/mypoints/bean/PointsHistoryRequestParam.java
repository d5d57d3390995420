/*
 * Carries the page number and page size for a points-history request, on top of the base request
 * fields.
 */
package com.renvevik.china.YoubangHealth.my.mypoints.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class PointsHistoryRequestParam extends BaseRequestParam {
    private int pageNum;
    private int pageSize;

    public PointsHistoryRequestParam(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
