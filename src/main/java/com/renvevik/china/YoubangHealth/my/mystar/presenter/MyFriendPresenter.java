/*
 * Requests the user's star data through the shared BaseHttpModel and passes the outcome to the
 * attached MyFriendStarCallBack view. On success, the response's data object is parsed into a
 * MyStarBean and stamped with the response code and message. On error, the view gets loadFail with
 * only the method name filled in.
 */
package com.renvevik.china.YoubangHealth.my.mystar.presenter;

import com.renvevik.china.YoubangHealth.my.mystar.bean.MyStarBean;
import com.renvevik.china.YoubangHealth.my.mystar.callback.MyFriendStarCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.JsonObject;

public class MyFriendPresenter extends BasePresenter<MyFriendStarCallBack> {

    /**
     * 获取我的friend星星
     */
    public void getMyStar(){
        BaseHttpModel.getInstance().getMyStar(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                // Both the failure callback and the log sit inside the view check, so an error
                // that arrives with no view is not logged. A null exception message logs as the
                // text "null".
                if (getView() != null){
                    getView().loadFail("","","getMyStar");
                    Logger.e("getMyStar",""+e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> myfriendStarBeanBaseHttpResponse) {
                if (getView() != null){
                    // Parsing starts from data.toString(), so data must be present. Copying code
                    // and msg lets the view read the server status from the bean alone.
                    MyStarBean fiendStarBean=GsonUtil.getGson().fromJson(myfriendStarBeanBaseHttpResponse.data.toString(),MyStarBean.class);
                    fiendStarBean.setCode(myfriendStarBeanBaseHttpResponse.code);
                    fiendStarBean.setMsg(myfriendStarBeanBaseHttpResponse.msg);
                    getView().getMyStar(fiendStarBean);
                }
            }
        });
    }

}
