package com.renvevik.china.common.utils.net;

/**
 * 网络类型变化的回调
 */
public interface NetEvevt {
    /**
     * @param netType NetUtils.NETWORK_NONE（0）、NETWORK_MOBILE（1）或 NETWORK_WIFI（2）
     */
    void onNetStateChange(int netType);
}
