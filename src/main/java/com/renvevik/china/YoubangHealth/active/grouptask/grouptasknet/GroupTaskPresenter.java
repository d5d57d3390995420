/*
 * Sends group task requests through the shared BaseHttpModel instance and forwards each outcome to
 * the attached GroupTaskCallback view, dropping any result that arrives while getView() is null.
 * Transport errors become fail("数据异常", name), tagged with the calling method's name. For codes
 * other than A0000, the two parsing methods pass the server's msg to fail(). receiveGroupTaskAuth
 * instead wraps code and msg into a bean whatever the code.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet;

import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupCallBackBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskStrategyBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.ReceiveGroupTaskBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.GroupTaskCallback;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

public class GroupTaskPresenter extends BasePresenter<GroupTaskCallback> {

    /**
     * 领取团建授权
     */
    public void receiveGroupTaskAuth(Map<String, String> parameters) {
        BaseHttpModel.getInstance().receiveGroupTaskAuth(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "receiveGroupTaskAuth");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    // A fresh GroupCallBackBean carries only code and msg, and the body is never
                    // read. The view sees every outcome through this one callback and has to check
                    // the code itself.
                    GroupCallBackBean callBackBean = new GroupCallBackBean();
                    callBackBean.setCode(baseHttpResponse.code);
                    callBackBean.setMsg(baseHttpResponse.msg);
                    getView().receiveGroupTaskAuth(callBackBean);
                }
            }
        });

    }

    /**
     * 领取团建信息
     *
     * @param parameters
     */
    public void receiveGroupTask(Map<String, String> parameters) {
        // Only "A0000" produces a receiveGroupTask callback. Other codes and transport errors
        // reach fail().
        BaseHttpModel.getInstance().receiveGroupTask(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "receiveGroupTask");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    if (baseHttpResponse.code.equals("A0000")) {
                        Gson gson = GsonUtil.getGson();
                        // data is re-parsed from its JSON text into ReceiveGroupTaskBean with
                        // GsonUtil's shared Gson.
                        ReceiveGroupTaskBean receiveTaskBean = gson.fromJson(baseHttpResponse.data.toString(), ReceiveGroupTaskBean.class);
                        getView().receiveGroupTask(receiveTaskBean);
                    } else {
                        // Here the server's msg, not the fixed text, becomes the message passed to
                        // fail().
                        getView().fail(baseHttpResponse.msg, "receiveGroupTask");
                    }
                }
            }
        });
    }


    public void getGroupTaskStrategy(Map<String, String> parameters) {
        BaseHttpModel.getInstance().getGroupTaskStrategy(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "getGroupTaskStrategy");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    if (baseHttpResponse.code.equals("A0000")) {
                        // The try covers both the parsing and the view callback. An exception in
                        // either is only logged, so in that case the view receives neither data
                        // nor fail().
                        try {
                            Gson gson = GsonUtil.getGson();
                            GroupTaskStrategyBean groupTaskStrategyBean = gson.fromJson(baseHttpResponse.data.toString(), GroupTaskStrategyBean.class);
                            getView().getGroupTaskStrategy(groupTaskStrategyBean);
                        } catch (Exception e) {
                            Logger.e("getGroupTaskStrategy", "" + e.toString());
                        }

                    } else {
                        // As in receiveGroupTask, a non-A0000 response passes the server's msg to
                        // fail().
                        getView().fail(baseHttpResponse.msg, "getGroupTaskStrategy");
                    }
                }
            }
        });

    }
}
