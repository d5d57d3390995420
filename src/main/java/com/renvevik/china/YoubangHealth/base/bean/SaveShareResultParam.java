/*
 * Request body that reports the outcome of a share to the server. The constructor sets all five
 * string fields, and nothing in this class reads them back.
 */
package com.renvevik.china.YoubangHealth.base.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 类描述： 分享后请求服务器参数
 */
public class SaveShareResultParam extends  BaseRequestParam {

    private String userId; //用户id
    private String targetType;
    private String targetId;
    private String shareType;
    private String shareRsType; //分享结果

    public SaveShareResultParam(String userId, String targetType, String targetId, String shareType, String shareRsType) {
        this.userId = userId;
        this.targetType = targetType;
        this.targetId = targetId;
        this.shareType = shareType;
        this.shareRsType = shareRsType;
    }
}
