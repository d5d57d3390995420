/*
 * Fetches the policy list through the shared BaseHttpModel instance and reports the outcome to the
 * attached MyPolicyCallBack view. On success the JSON data is parsed with Gson into a
 * MyPolicyDataBean, the response code and message are copied onto it, and the bean is passed to
 * the view; on error the view gets loadFail.
 */
package com.renvevik.china.YoubangHealth.my.policy.presenter;

import com.renvevik.china.YoubangHealth.my.policy.bean.MyPolicyDataBean;
import com.renvevik.china.YoubangHealth.my.policy.callback.MyPolicyCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.JsonObject;

public class MyPolicyPresenter extends BasePresenter<MyPolicyCallBack> {

    public void getMyPolicyList() {
        BaseHttpModel.getInstance().getMyPolicyList(new BaseObserver<BaseHttpResponse<JsonObject>>() {

            @Override
            protected void _onError(Throwable e) {
                // When no view is attached nothing happens, not even logging; a failure is
                // reported with an empty code and message and the fixed name "getMyPolicyList".
                if (getView() != null) {
                    getView().loadFail("","","getMyPolicyList");
                    Logger.e("getMyPolicyList",""+ e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> o) {
                if (getView() != null) {
                    // The data object is turned back into a JSON string so that Gson can map it
                    // onto MyPolicyDataBean.
                    MyPolicyDataBean myPolicyDataBean = GsonUtil.getGson().fromJson(o.data.toString(), MyPolicyDataBean.class);
                    myPolicyDataBean.setCode(o.code);
                    myPolicyDataBean.setMsg(o.msg);
                    getView().getMyPolicyList(myPolicyDataBean);
                }
            }
        });
    }
}
