/*
 * Posts the health-partners request through the shared BaseHttpModel instance and routes the reply
 * or the failure to the attached MyHealthPartnersCallBack. The view receives the response as
 * BaseHttpResponse<JsonObject>, with no conversion done here.
 */
package com.renvevik.china.YoubangHealth.my.myhealthpartners.presenter;

import com.renvevik.china.YoubangHealth.my.myhealthpartners.view.MyHealthPartnersCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.JsonObject;

import java.util.Map;

public class MyHealthPartnersPresenter extends BasePresenter<MyHealthPartnersCallBack> {

    public void postMyHealthPartnersReq(Map<String, String> params) {
        BaseHttpModel.getInstance().postHealthPartnersReq(params, new BaseObserver<BaseHttpResponse<JsonObject>>() {

            @Override
            protected void _onError(Throwable e) {
                // With no view attached, the failure is skipped entirely, so nothing is logged
                // either.
                if (getView() != null) {
                    // Code and message are passed empty; "getMyHealthFriendInfo" identifies this
                    // request to loadFail.
                    getView().loadFail("", "", "getMyHealthFriendInfo");
                    Logger.e("getMyHealthFriendInfo", e.getMessage() + "");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                // Successful responses are likewise dropped when getView() returns null.
                if (getView() != null) {
                    getView().getMyHealthPartnersInfo(data);
                }
            }
        });
    }

}
