/*
 * Request body for fetching the encryption key and IV; it carries only the device identifier
 * passed to the constructor.
 */
package com.renvevik.china.YoubangHealth.welcome.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 获取加密key、iv的请求参数（明文发送）
 */
public class GetIKRequestParams extends BaseRequestParam {
    /**
     * 设备号的MD5值
     */
    private String deviceId;

    public GetIKRequestParams(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
