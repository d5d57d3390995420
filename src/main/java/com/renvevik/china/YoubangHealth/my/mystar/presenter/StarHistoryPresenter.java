/*
 * Loads star records through the shared BaseHttpModel for three views of the history: this month's
 * records, the list of past months and one chosen month's records. Each result goes to the
 * attached StarHistoryCallBack. Each observer first checks that a view is still attached. On error
 * it reports loadFail with empty type and error strings and its own method name. On success it
 * parses the response data into a bean with GsonUtil and copies the response code and message onto
 * it before delivery.
 */
package com.renvevik.china.YoubangHealth.my.mystar.presenter;

import com.renvevik.china.YoubangHealth.my.mystar.bean.CurrentMonthRecodeBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarTotalRecodeBean;
import com.renvevik.china.YoubangHealth.my.mystar.callback.StarHistoryCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.JsonObject;

import java.util.Map;

public class StarHistoryPresenter extends BasePresenter<StarHistoryCallBack> {

    public void getThisMonthStarsRecords(){

        BaseHttpModel.getInstance().getThisMonthStarsRecords(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                // Without a view, neither the callback nor the log runs. A null exception message
                // still logs, as the text "null".
                if (getView() != null){
                    getView().loadFail("","","getThisMonthStarsRecords");
                    Logger.e("getThisMonthStarsRecords",""+e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> historyBeanBaseHttpResponse) {
                if (getView() != null){
                    // Parsing starts from data.toString(), so the data object must be present. The
                    // copied code and msg let the view read the server status from the bean.
                    CurrentMonthRecodeBean historyMonthBean= GsonUtil.getGson().fromJson(historyBeanBaseHttpResponse.data.toString(),CurrentMonthRecodeBean.class);
                    historyMonthBean.setCode(historyBeanBaseHttpResponse.code);
                    historyMonthBean.setMsg(historyBeanBaseHttpResponse.msg);
                    getView().getThisMonthStarsRecords(historyMonthBean);
                }
            }
        });

    }

    public void getHistoryMonthStarsLists(){

        BaseHttpModel.getInstance().getHistoryMonthStarsLists(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null){
                    getView().loadFail("","","getHistoryMonthStarsLists");
                    Logger.e("getHistoryMonthStarsLists",""+e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> historyBeanBaseHttpResponse) {
                if (getView() != null){
                    // The month list arrives as a StarTotalRecodeBean, distinct from the per-month
                    // CurrentMonthRecodeBean that the other two requests use.
                    StarTotalRecodeBean historyBeanList= GsonUtil.getGson().fromJson(historyBeanBaseHttpResponse.data.toString(),StarTotalRecodeBean.class);
                    historyBeanList.setCode(historyBeanBaseHttpResponse.code);
                    historyBeanList.setMsg(historyBeanBaseHttpResponse.msg);
                    getView().getHistoryMonthStarsLists(historyBeanList);
                }
            }
        });

    }
    public void getHistoryMonthStars(Map<String,String> map){

        // The map is passed to the model unchanged, so the caller's entries alone choose which
        // month is requested.
        BaseHttpModel.getInstance().getHistoryMonthStars(map,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null){
                    getView().loadFail("","","getHistoryMonthStars");
                    Logger.e("getHistoryMonthStars",""+e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> historyBeanBaseHttpResponse) {
                if (getView() != null){
                    // A chosen month is parsed into the same CurrentMonthRecodeBean as the current
                    // month. It is delivered through getHistoryMonthStars, so the view can tell
                    // the two apart.
                    CurrentMonthRecodeBean historyBeanList= GsonUtil.getGson().fromJson(historyBeanBaseHttpResponse.data.toString(), CurrentMonthRecodeBean.class);
                    historyBeanList.setCode(historyBeanBaseHttpResponse.code);
                    historyBeanList.setMsg(historyBeanBaseHttpResponse.msg);
                    getView().getHistoryMonthStars(historyBeanList);
                }
            }
        });

    }

}
