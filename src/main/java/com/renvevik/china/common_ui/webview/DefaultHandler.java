/*
 * Fallback for messages with no registered handler; it replies with an empty string so the page's
 * callback still fires.
 */
package com.renvevik.china.common_ui.webview;

/**
 * H5 调用了没有注册的方法（或未指明方法）时的处理：回一个空结果
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
