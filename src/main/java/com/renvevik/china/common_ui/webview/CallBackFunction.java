/*
 * Receives the other side's result, as a string, across the bridge.
 */
package com.renvevik.china.common_ui.webview;

/**
 * 桥的回调：收到对方的结果
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
