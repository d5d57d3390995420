/*
 * All five query values are set once in the constructor and cannot change afterwards.
 */
package com.renvevik.china.YoubangHealth.my.present.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 分页查询我的礼品
 */
public class UpdatePresentRequestParam extends BaseRequestParam {
    private String gistType;
    private String time;
    private int presentListStatus;
    /**
     * Unlike GetMessageRequestParam, this class holds the page number and size as ints rather than
     * strings.
     */
    private int pageNum;
    private int pageSize;

    public UpdatePresentRequestParam(String gistType, String time, int presentListStatus, int pageNum, int pageSize) {
        this.gistType = gistType;
        this.time = time;
        this.presentListStatus = presentListStatus;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

}
