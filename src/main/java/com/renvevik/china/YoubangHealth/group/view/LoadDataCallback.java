/*
 * View callback reporting load success, load failure by code, and the end of a tagged request.
 */
package com.renvevik.china.YoubangHealth.group.view;

import com.renvevik.china.common.base.BaseViewInter;

public interface LoadDataCallback extends BaseViewInter {
    //加载数据
    void loadDataSuccess();

    //加载失败
    void loadDataFailure(String code);

    //请求完数据
    void requestSuccess(String tag);
}
