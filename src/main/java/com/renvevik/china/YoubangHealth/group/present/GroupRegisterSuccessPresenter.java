/*
 * Requests growth plan pop-up data and sends an invitation, reporting results to a
 * GroupRegisterSuccessCallBack view. Each failure carries the request's name,
 * getGrowthPlanSupernatant or invite, as its tag, so one view can tell the two apart. In both
 * methods a response whose code is not A0000 produces no callback.
 */
package com.renvevik.china.YoubangHealth.group.present;

import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.group.view.GroupRegisterSuccessCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonObject;

import java.util.Map;

public class GroupRegisterSuccessPresenter extends BasePresenter<GroupRegisterSuccessCallBack> {


    /**
     * On A0000 the data object is parsed with Gson into a GrowthPlanSupernatantBean and handed
     * straight to the view. A parse error reports failure with the response code as its message,
     * while a network error uses the fixed text.
     */
    public void getGrowthPlanSupernatant(Map<String, String> map) {
        BaseHttpModel.getInstance().getGrowthPlanSupernatant(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("getGrowthPlanSupernatant", "", "数据出错,请稍后尝试");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse jsonObject) {
                if (getView() != null) {
                    if ("A0000".equals(jsonObject.code)) {
                        try {
                            String dataJson = jsonObject.data.toString();
                            GrowthPlanSupernatantBean partnerInfoBean = GsonUtil.getGson().fromJson(dataJson, GrowthPlanSupernatantBean.class);
                            getView().loadFriendBreakthroughData(partnerInfoBean);
                        } catch (Exception e) {
                            getView().loadFailure("getGrowthPlanSupernatant", "", jsonObject.code + "");
                        }
                    }
                }
            }
        });
    }

    public void invite(Map<String, String> map) {
        BaseHttpModel.getInstance().invite(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("invite", "", "数据出错,请稍后尝试");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse jsonObject) {
                if (getView() != null) {
                    // invite reads nothing from data, so the catch only runs if the view's
                    // invite() throws, and it then reports the response code as the message.
                    if ("A0000".equals(jsonObject.code)) {
                        try {
                            getView().invite();
                        } catch (Exception e) {
                            getView().loadFailure("invite", "", jsonObject.code + "");
                        }
                    }
                }
            }
        });
    }
}
