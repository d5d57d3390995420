/*
 * Requests daily and exclusive task rewards through the BaseHttpModel singleton and reports each
 * outcome to the attached DayTaskCallBack view. Both methods follow the same path. A transport
 * error calls fail. A response whose code is "A0000" has its JSON data parsed with Gson into
 * DayTaskBean or ExclusiveTaskBean and passed to the matching callback. Any other code goes to
 * otherReward with the server code and message.
 */
package com.renvevik.china.YoubangHealth.active.exclusivetask.net;

import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.DayTaskBean;
import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.ExclusiveTaskBean;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonObject;

import java.util.Map;

public class DayTaskPersenter extends BasePresenter<DayTaskCallBack> {

    /**
     * 获取今日任务奖励
     */
    public void getTodayTaskReward(Map<String, String> param){
        BaseHttpModel.getInstance().getTodayTaskReward(param,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                // If getView() returns null the result is discarded, so no callback fires without
                // a view.
                if (getView()!=null) {
                    getView().fail("数据异常","getTaskList");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView()!=null) {
                    if (data.code.equals("A0000")){
                        // A success code with null data triggers no callback at all, so the view
                        // gets neither a reward nor a failure.
                        if (data.data!=null) {
                            // The JsonObject is turned back into text and re-read by Gson to bind
                            // it to the bean class.
                            DayTaskBean dayTaskBean = GsonUtil.getGson().fromJson(data.data.toString(),DayTaskBean.class);
                            getView().TodayTaskReward(dayTaskBean);
                        }
                    }else{
                        getView().otherReward(data.code,data.msg);
                    }
                }
            }
        });
    }

    /**
     * 使用专属任务奖励
     */
    public void ExclusiveTaskReward(Map<String, String> param){
        BaseHttpModel.getInstance().ExclusiveTaskReward(param,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView()!=null) {
                    // Reports the same key and "getTaskList" tag as the daily reward request, so
                    // fail alone does not show which of the two calls failed.
                    getView().fail("数据异常","getTaskList");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView()!=null) {
                    if (data.code.equals("A0000")){
                        if (data.data!=null) {
                            ExclusiveTaskBean exclusiveTaskBean = GsonUtil.getGson().fromJson(data.data.toString(),ExclusiveTaskBean.class);
                            getView().ExclusiveTaskBean(exclusiveTaskBean);
                        }
                    }else{
                        getView().otherReward(data.code,data.msg);
                    }
                }
            }
        });
    }

}
