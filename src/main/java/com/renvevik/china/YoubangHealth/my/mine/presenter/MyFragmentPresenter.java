/*
 * Issues the three network calls behind the screen through the shared BaseHttpModel instance and
 * forwards the parsed results to the attached view. Each response arrives as a raw JsonObject. It
 * is parsed again with Gson into the screen's bean type, and the response code and message are
 * carried along with it. Errors reach the view through loadFail, tagged with the request name.
 * Each callback does nothing when getView() returns null.
 */
package com.renvevik.china.YoubangHealth.my.mine.presenter;

import com.renvevik.china.YoubangHealth.my.mine.bean.LookMyBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightSelectedResultBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageTotalBean;
import com.renvevik.china.YoubangHealth.my.mine.callback.MyFragmentCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 个人中心接口请求
 */
public class MyFragmentPresenter extends BasePresenter<MyFragmentCallBack> {

    public void getLookMyPageInfo()  {
        BaseHttpModel.getInstance().getLookMyPageInfo(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                // Logging sits inside the view check, so a failure that arrives while getView() is
                // null is not logged either.
                if (getView() != null) {
                    getView().loadFail("","","getLookMyPageInfo");
                    Logger.e("getLookMyPageInfo", "" + e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null) {
                    BaseHttpResponse<LookMyBean> result = new BaseHttpResponse<>();
                    result.msg = response.msg;
                    result.code = response.code;
                    // data is turned back into JSON text and parsed again, because the model
                    // delivers an untyped JsonObject.
                    result.data = GsonUtil.getGson().fromJson(response.data.toString(), LookMyBean.class);
                    getView().getLookMyPageInfo(result);
                }
            }
        });
    }


    public void getRightsPackage(Map<String,String> map)  {
        BaseHttpModel.getInstance().getRightsPackage(map,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail("","","getRightsPackage");
                    Logger.e("getRightsPackage", "" + e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null) {
                    // code and msg are copied onto the bean itself, since the view method receives
                    // only the bean.
                    RightsPackageTotalBean totalBean = GsonUtil.getGson().fromJson(response.data.toString(), RightsPackageTotalBean.class);
                    totalBean.setCode(response.code);
                    totalBean.setMsg(response.msg);
                    getView().getRightsPackages(totalBean);
                }
            }
        });
    }

    public void postSelectedRightPackage(Map<String,String> map)  {
        BaseHttpModel.getInstance().postSelectedRightPackage(map,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail("","","postSelectedRightPackage");
                    Logger.e("postSelectedRightPackage", "" + e.getMessage());
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null) {
                    // A null data field is parsed as "{}", which gives a bean with default field
                    // values.
                    RightSelectedResultBean bean = GsonUtil.getGson().fromJson(response.data != null ? response.data.toString() : "{}", RightSelectedResultBean.class);
                    if(bean != null){
                        bean.setCode(response.code);
                        bean.setMsg(response.msg);
                        // detailId is read back from the request map so the view knows which
                        // package the result belongs to. It is null when the caller did not put
                        // that key.
                        getView().postSelectedRightPackage(bean,map.get("detailId"));
                    }
                }
            }
        });
    }

}
