/*
 * Request parameter object that carries only a version stamp, set once in the constructor and
 * never changed here.
 */
package com.renvevik.china.YoubangHealth.febHelp.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 反馈用的手机系统/品牌/型号列表请求：本地缓存列表的版本时间，服务器据此判断是否要返回新列表
 */
public class GetFeedBackPhoneTypeListRequestParams extends BaseRequestParam {

    private String versionDt;

    public GetFeedBackPhoneTypeListRequestParams(String versionDt) {
        this.versionDt = versionDt;
    }
}
