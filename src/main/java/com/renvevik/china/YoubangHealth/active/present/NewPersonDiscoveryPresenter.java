/*
 * Asks the server to open a new-user task. If the response code equals "A0000", it calls
 * openDiscoveryState with state 1 and no message. Any other code gives state 0 with the server's
 * msg. The view is checked for null first, and network errors produce no callback.
 */
package com.renvevik.china.YoubangHealth.active.present;

import com.renvevik.china.YoubangHealth.active.viewInter.NewPersonDiscoveryView;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.google.gson.JsonObject;

import java.util.Map;

public class NewPersonDiscoveryPresenter extends BasePresenter<NewPersonDiscoveryView> {


    /**
     * 新手任务发现地打开
     *
     * @param map 接口请求参数
     */
    public void receiveNewTask(Map<String, String> map) {
        BaseHttpModel.getInstance().receiveNewTask(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> stringBaseHttpResponse) {
                if (getView() != null) {
                    if (stringBaseHttpResponse.code.equals("A0000")) {
                        getView().openDiscoveryState(null, null, 1);
                    } else {
                        getView().openDiscoveryState(null, stringBaseHttpResponse.msg, 0);
                    }

                }
            }

            @Override
            protected void _onError(Throwable e) {

            }
        });
    }


}
