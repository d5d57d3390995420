/*
 * Sends the two requests of the newcomer task, opening it and claiming its reward, through the
 * shared BaseHttpModel singleton and routes each outcome to the NewDiscoryTaskCallback view. Each
 * method takes a parameter map and returns at once, and the result arrives later in an observer. A
 * response counts as success only when its code equals "A0000". Any other code goes to
 * loadFailure, and a thrown error goes to fail with a fixed message and the request name. When
 * getView() returns null, the result is dropped.
 */
package com.renvevik.china.YoubangHealth.active.newdiscovery.newTasknet;

import com.renvevik.china.YoubangHealth.active.newdiscovery.bean.NewDiascoveryBean;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonObject;

import java.util.Map;

public class NewDiscoryTaskPresenter extends BasePresenter<NewDiscoryTaskCallback> {
    /**
     * 开启新人
     */
    public void receiveNewTask(Map<String, String> map){
        BaseHttpModel.getInstance().receiveNewTask(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView()!=null){
                    getView().fail("数据异常","receiveNewTask");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView()!=null){
                    if(baseHttpResponse.code.equals("A0000")){
                        // The response data is a JsonObject, which the shared Gson instance maps
                        // onto NewDiascoveryBean.
                        NewDiascoveryBean rep = GsonUtil.getGson().fromJson(baseHttpResponse.data,
                                NewDiascoveryBean.class);
                        getView().receiveNewTask(rep);
                    }else {
                        // The server code is passed in the apiName parameter, so the callback
                        // receives the code rather than a request name.
                        getView().loadFailure(baseHttpResponse.msg, baseHttpResponse.code);
                    }
                }
            }
        });
    }



    /**
     *领取新人奖励
     */
    public void receiveNewReward(Map<String, String> map){
        BaseHttpModel.getInstance().receiveNewReward(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView()!=null){
                    getView().fail("数据异常","receiveNewReward");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView()!=null){
                    if(baseHttpResponse.code.equals("A0000")){
                        // No body is parsed for the reward: the view gets only the message and the
                        // success code.
                        getView().receiveNewReward(baseHttpResponse.msg,baseHttpResponse.code);
                    }else {
                        getView().loadFailure(baseHttpResponse.msg, baseHttpResponse.code);
                    }
                }
            }
        });
    }

}
