package com.renvevik.china.common_ui.webview;

/**
 * H5 跳转到非 http(s) 地址（应用内的 scheme）时，交给页面处理
 */
public interface SchemeCallBackFunction {
    void onSchemeCallBack(String url);
}
