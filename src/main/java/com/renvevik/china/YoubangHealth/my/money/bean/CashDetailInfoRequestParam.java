/*
 * Request parameters for one page of cash detail records: a detail type plus a page number and
 * page size, all passed as strings.
 */
package com.renvevik.china.YoubangHealth.my.money.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class CashDetailInfoRequestParam extends BaseRequestParam {

    private String detailType;
    private String pageNo;
    private String pageSize;


    public CashDetailInfoRequestParam(String detailType, String pageNo, String pageSize) {
        this.detailType = detailType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

}
