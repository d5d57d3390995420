/*
 * Presenter that requests today's task reward and passes the outcome to a DayTaskCallBack view.
 * Each callback looks up the view again through getView() and does nothing once it is null. A
 * transport error becomes fail, the success code becomes a parsed DayTaskBean, and any other code
 * is passed on together with its message.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.net;

import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.DayTaskBean;
import com.renvevik.china.YoubangHealth.active.exclusivetask.net.DayTaskCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonObject;

import java.util.Map;

public class MoveProtectPersenter extends BasePresenter<DayTaskCallBack> {

    public void getTodayTaskReward(Map<String, String> params) {
        BaseHttpModel.getInstance().getTodayTaskReward(params, new BaseObserver<BaseHttpResponse<JsonObject>>() {

            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    // Every error is reported with the same fixed message and the tag getTaskList,
                    // whatever the exception was.
                    getView().fail("数据异常", "getTaskList");
                }

            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {

                    // Only the code A0000 counts as success; a success reply whose data is null
                    // produces no callback at all.
                    if (baseHttpResponse.code.equals("A0000")) { //请求成功
                        if (baseHttpResponse.data != null) {
                            // The JsonObject is turned back into text, then parsed into
                            // DayTaskBean with the shared Gson instance.
                            DayTaskBean dayTaskBean = GsonUtil.getGson().fromJson(baseHttpResponse.data.toString(), DayTaskBean.class);
                            getView().TodayTaskReward(dayTaskBean);
                        }
                    } else {
                        getView().otherReward(baseHttpResponse.code, baseHttpResponse.msg);
                    }

                }
            }
        });
    }

}
