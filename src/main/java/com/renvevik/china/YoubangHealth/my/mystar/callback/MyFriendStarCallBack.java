/*
 * View contract that MyFriendPresenter reports to: a parsed MyStarBean through getMyStar, or a
 * failure through loadFail.
 */
package com.renvevik.china.YoubangHealth.my.mystar.callback;

import com.renvevik.china.YoubangHealth.my.mystar.bean.MyStarBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface MyFriendStarCallBack extends BaseViewInter {
    void getMyStar(MyStarBean starBean);
    void loadFail(String type_code, String error, String method);
}
