package com.renvevik.china.common_ui.webview;

/**
 * 处理 H5 通过桥调用的一个方法
 */
public interface BridgeHandler {
    /**
     * @param data     H5 传来的数据
     * @param function 把结果回传给 H5
     */
    void handler(String data, CallBackFunction function);
}
