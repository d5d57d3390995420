/*
 * View contract that StarBillCallPresenter reports to, with one callback per request: the current
 * month's bill, a chosen month's bill or the month list. loadFail carries the name of the failed
 * request.
 */
package com.renvevik.china.YoubangHealth.my.mystar.callback;

import com.renvevik.china.YoubangHealth.my.mystar.bean.CurrentMonthBillBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarTotalBillBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface StarBillCallBack extends BaseViewInter {
    void loadFail(String type_code, String error, String method);
    void getThisMonthStarsBill(CurrentMonthBillBean billBean);
    void getHistoryMonthStarsBill(CurrentMonthBillBean billBean);
    void getHistoryMonthStarsBillLists(StarTotalBillBean billList);
}
