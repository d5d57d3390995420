/*
 * Contract the friend-list presenter calls back on: one method receives the raw JSON-array
 * response, the other reports a failed load with a flag, error text and api name.
 */
package com.renvevik.china.YoubangHealth.my.mygoodfriend.view;

import com.renvevik.china.common.base.BaseViewInter;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.google.gson.JsonArray;

public interface MyGoodFriendListCallBack extends BaseViewInter {
    /**
     * 获取数据返回
     * @param response
     */
    public void getGoodFriendListData(BaseHttpResponse<JsonArray> response);

    /**
     * 加载失败
     * @param flag
     * @param errorStr
     * @param api
     */
    public void loadFail(String flag, String errorStr,String api);
}
