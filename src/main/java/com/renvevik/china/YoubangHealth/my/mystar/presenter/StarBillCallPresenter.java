/*
 * Fetches three kinds of star bill data through the shared BaseHttpModel and forwards each result
 * to the attached StarBillCallBack: the current month's bill, the list of past months and one
 * chosen month's bill. Every method follows the same path. On success, the response's data object
 * is turned back into a JSON string, parsed by GsonUtil into the target bean and stamped with the
 * response code and message. On error, loadFail receives empty type and error strings plus the
 * method name, so the view can tell which request failed.
 */
package com.renvevik.china.YoubangHealth.my.mystar.presenter;

import com.renvevik.china.YoubangHealth.my.mystar.bean.CurrentMonthBillBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarTotalBillBean;
import com.renvevik.china.YoubangHealth.my.mystar.callback.StarBillCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.JsonObject;

import java.util.Map;

public class StarBillCallPresenter extends BasePresenter<StarBillCallBack> {

    public void getThisMonthStarsBill(){
        BaseHttpModel.getInstance().getThisMonthStarsBill(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                // The callback and the log both sit inside the view check, so nothing is reported
                // or logged once the view is gone. The ""+ prefix turns a null message into the
                // text "null".
                if (getView() != null){
                    getView().loadFail("","","getThisMonthStarsBill");
                    Logger.e("getThisMonthStarsBill",""+ e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> billBeanBaseHttpResponse) {
                if (getView() != null){
                    // The data object must be present, because parsing starts from its toString().
                    // Code and msg are copied from the response so the view sees the server status
                    // on the bean itself.
                    CurrentMonthBillBean billMonthBean=GsonUtil.getGson().fromJson(billBeanBaseHttpResponse.data.toString(),CurrentMonthBillBean.class);
                    billMonthBean.setCode(billBeanBaseHttpResponse.code);
                    billMonthBean.setMsg(billBeanBaseHttpResponse.msg);
                    getView().getThisMonthStarsBill(billMonthBean);
                }
            }
        });
    }

    /**
     *
     * 历史星币列表
     */
    public void getHistoryMonthStarsBillLists(){

        BaseHttpModel.getInstance().getHistoryMonthStarsBillLists(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null){
                    getView().loadFail("","","getHistoryMonthStarsBillLists");
                    Logger.e("getHistoryMonthStarsBillLists",""+ e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> billBeanBaseHttpResponse) {
                if (getView() != null){
                    StarTotalBillBean billBeanList= GsonUtil.getGson().fromJson(billBeanBaseHttpResponse.data.toString(), StarTotalBillBean.class);
                    billBeanList.setCode(billBeanBaseHttpResponse.code);
                    billBeanList.setMsg(billBeanBaseHttpResponse.msg);
                    getView().getHistoryMonthStarsBillLists(billBeanList);
                }
            }
        });
    }

    /**
     * 历史星币账单，按月查询
     */
    public void getHistoryMonthStarsBill(Map<String,String> map){

        // Passes the caller's query map through unchanged, so its entries alone decide which month
        // is fetched.
        BaseHttpModel.getInstance().getHistoryMonthStarsBill(map,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null){
                    getView().loadFail("","","getHistoryMonthStarsBill");
                    Logger.e("getHistoryMonthStarsBill",""+ e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> billBeanBaseHttpResponse) {
                if (getView() != null){
                    // Reuses CurrentMonthBillBean, so a chosen month arrives in the same shape as
                    // the current one. The view receives it through getHistoryMonthStarsBill
                    // rather than getThisMonthStarsBill.
                    CurrentMonthBillBean billBeanList= GsonUtil.getGson().fromJson(billBeanBaseHttpResponse.data.toString(), CurrentMonthBillBean.class);
                    billBeanList.setCode(billBeanBaseHttpResponse.code);
                    billBeanList.setMsg(billBeanBaseHttpResponse.msg);
                    getView().getHistoryMonthStarsBill(billBeanList);
                }
            }
        });
    }
}
