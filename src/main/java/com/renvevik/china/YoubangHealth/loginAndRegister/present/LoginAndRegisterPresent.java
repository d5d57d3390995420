/*
 * Presenter that sends three requests through the shared BaseHttpModel instance and passes the
 * outcome to the attached LoginAndRegisterView. Each call builds an anonymous BaseObserver. Its
 * _onNext checks getView() when the response arrives, so a view that has detached by then gets
 * nothing. postSelectedRightPackage forwards every parsed response whatever its code. The other
 * two calls forward only when the code equals "A0000".
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.present;

import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.view.LoginAndRegisterView;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightSelectedResultBean;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonObject;

import java.util.Map;

public class LoginAndRegisterPresent extends BasePresenter<LoginAndRegisterView> {
    /**
     * The caller's map serves both as the request body and as the source of the "detailId" echoed
     * back to the view; if that key is absent, the view receives null.
     */
    public void postSelectedRightPackage(Map<String, String> map) {
        BaseHttpModel.getInstance().postSelectedRightPackage(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> o) {
                if (getView() != null) {
                    // When data is null, "{}" is parsed instead, so the view still gets an empty
                    // bean. The server's code and msg are then copied onto it, and the view
                    // decides success from them.
                    RightSelectedResultBean restrictedBean = GsonUtil.getGson().fromJson(o.data != null ? o.data.toString() : "{}", RightSelectedResultBean.class);
                    if (restrictedBean!=null){
                        restrictedBean.setCode(o.code);
                        restrictedBean.setMsg(o.msg);
                        getView().postSelectedRightPackage(restrictedBean,map.get("detailId"));
                    }
                }
            }

            // Failures are swallowed, so the view receives no callback at all for this request.
            @Override
            protected void _onError(Throwable e) {

            }
        });
    }

    /**
     * On "A0000" the data object is parsed into GrowthPlanSupernatantBean and handed to
     * loadFriendBreakthroughData. Any other code does nothing.
     */
    public void getGrowthPlanSupernatant(Map<String, String> map) {
        BaseHttpModel.getInstance().getGrowthPlanSupernatant(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            protected void _onNext(BaseHttpResponse o) {
                if (getView() != null) {
                    if ("A0000".equals(o.code)) {
                        try {
                            // Null data or a parse failure is caught and printed, so
                            // loadFriendBreakthroughData is not reached in that case.
                            GrowthPlanSupernatantBean  growthPlanSupernatantBean = GsonUtil.getGson().fromJson(o.data.toString(), GrowthPlanSupernatantBean.class);
                            getView().loadFriendBreakthroughData(growthPlanSupernatantBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    /**
     * The response body is ignored. Only the code matters, and the view's invite() runs just for
     * "A0000".
     */
    public void invite(Map<String, String> map) {
        BaseHttpModel.getInstance().invite(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            protected void _onNext(BaseHttpResponse o) {
                if (getView() != null) {
                    if ("A0000".equals(o.code)) {
                        try {
                            // Exceptions thrown inside the view's handler are caught here and
                            // printed, so they do not reach the observer.
                            getView().invite();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
