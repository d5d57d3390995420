/*
 * Receiving side of MyDataPresenter: each request has one method that takes the unparsed response
 * on success, and every failure goes to loadFail.
 */
package com.renvevik.china.YoubangHealth.my.setting.view;

import com.renvevik.china.common.base.BaseViewInter;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.google.gson.JsonObject;

public interface MyDataCallBack extends BaseViewInter {
    /**
     * 城市列表
     */
    void getCityList(BaseHttpResponse<JsonObject> data);
    /**
     * 用户信息页面
     */
    void getMyInfo(BaseHttpResponse<JsonObject> data);
    /**
     * 保存基本信息()
     */
    void saveMyInfo(BaseHttpResponse<JsonObject> data);
    /**
     * 上传图像
     */
    void uploadImg(BaseHttpResponse<JsonObject> data);

    /**
     * 我的碧护士---》我的主页（基本信息）
     * @param data
     */
    void getMyHomepageInfo(BaseHttpResponse<JsonObject> data);

    /**
     * method carries the request tag that tells failures apart; from MyDataPresenter, code and msg
     * are empty strings.
     */
    void loadFail(String code, String msg, String method);
}
