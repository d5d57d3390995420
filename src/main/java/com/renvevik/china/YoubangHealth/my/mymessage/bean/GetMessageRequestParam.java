/*
 * The page number and size are strings set once by the constructor, so a caller passes values that
 * are already formatted, such as "1" and "20", rather than ints.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 分页获取某类消息
 */
public class GetMessageRequestParam extends BaseRequestParam {
    private String msgType;
    private String pageNum;
    private String pageSize;

    public GetMessageRequestParam(String msgType, String pageNum, String pageSize) {
        this.msgType = msgType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

}
