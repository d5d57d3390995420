package com.renvevik.china.YoubangHealth.http;

import org.json.JSONObject;

/**
 * Describe: 网络接口回调
 */
public interface HttpHandler {

    /**
     * 成功返回
     *
     * @param result 回调信息
     * @param tag    请求标识
     */
    void httpBack(JSONObject result, String tag);

    /**
     * 失败返回
     *
     * @param tag 请求标识
     */
    void httpError(String tag);


    /**
     * Token丢失跳转到欢迎界面
     */
    void noTokenStartAct();

    /**
     * Token过期
     */
    void tokenOverdue();

    /**
     * 同一账号   不同设备登录  相互踢下线
     */
    void rolledApp();

    /**
     * 网络错误/不可用
     */
    void showNetWorkErrorTipDialog();
}
