/*
 * Paging request whose page number and size are passed as strings and fixed at construction, with
 * no getters or setters.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 分页查询邀请成功记录
 */
public class GetInvitationRecordParams extends BaseRequestParam {
    private String pageNo;
    private String pageSize;

    public GetInvitationRecordParams(String pageNo, String pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

}
