/*
 * View contract that StarHistoryPresenter reports to: one callback each for this month's records,
 * a chosen month's records and the month list, plus loadFail naming the failed request.
 */
package com.renvevik.china.YoubangHealth.my.mystar.callback;

import com.renvevik.china.YoubangHealth.my.mystar.bean.CurrentMonthRecodeBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarTotalRecodeBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface StarHistoryCallBack extends BaseViewInter {
    void loadFail(String type_code, String error, String method);
    void getThisMonthStarsRecords(CurrentMonthRecodeBean recodeBean);
    void getHistoryMonthStars(CurrentMonthRecodeBean recodeBean);
    void getHistoryMonthStarsLists(StarTotalRecodeBean recodeBeanList);
}
