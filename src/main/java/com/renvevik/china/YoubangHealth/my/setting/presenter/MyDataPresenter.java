/*
 * Presenter for the personal-data screens. Each public method sends one request through the
 * BaseHttpModel singleton and passes an anonymous BaseObserver to receive the result. On success,
 * the whole BaseHttpResponse goes unparsed to the matching MyDataCallBack method. On error,
 * loadFail gets empty code and message strings plus a tag naming the request, and the error is
 * logged. Every callback is skipped when getView() returns null, so results that arrive with no
 * view attached are dropped.
 */
package com.renvevik.china.YoubangHealth.my.setting.presenter;

import com.renvevik.china.YoubangHealth.my.setting.view.MyDataCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 *fileName:        MyDataPresenter.java
 *description:     个人信息相关接口
 */
public class MyDataPresenter extends BasePresenter<MyDataCallBack> {
    /**
     * No fields are set here; the methods below reach the view only through the inherited
     * getView().
     */
    public MyDataPresenter() {
    }

    /**
     * 获取城市列表
     */
    public void getCityList() {

        // No parameters are sent; the city list comes back as a raw JsonObject for the view to
        // parse.
        BaseHttpModel.getInstance().postCitysReq(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                // The null check wraps both the view call and the log, so a failure with no view
                // attached is not logged either.
                if (null != getView()) {
                    // Code and message are always empty strings here, so a view can only tell
                    // failures apart by the third argument, the request tag.
                    getView().loadFail("","","getCityList");
                    // Appending an empty string means a Throwable without a message is logged as
                    // the text null.
                    Logger.e("getCityList", e.getMessage() + "");

                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (null != getView()) {
                    getView().getCityList(data);
                }
            }
        });
    }

    /**
     * 用户信息页面
     */
    public void getMyInfo() {
        BaseHttpModel.getInstance().getMyInfo(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (null != getView()) {
                    getView().loadFail("","","getMyInfo");
                    Logger.e("getMyInfo", e.getMessage() + "");

                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (null != getView()) {
                    // The response is passed whole; any check of its status or body is left to the
                    // view.
                    getView().getMyInfo(data);
                }
            }
        });
    }

    /**
     * 保存基本信息()
     */
    public void saveMyInfo(Map<String, String> params) {
        // The params map is passed to the request unchanged, with no checks on its keys or values.
        BaseHttpModel.getInstance().saveMyInfo(params,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (null != getView()) {
                    getView().loadFail("","","saveMyInfo");
                    Logger.e("saveMyInfo", e.getMessage() + "");

                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (null != getView()) {
                    getView().saveMyInfo(data);
                }
            }
        });
    }
    /**
     *  我的碧护士---》我的主页（基本信息接口）
     */
    public void getMyHomepageInfo(){
        BaseHttpModel.getInstance().getLookMyPageInfo(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (null != getView()) {
                    // The tag is getLookMyPageInfo, the request's name, not getMyHomepageInfo, so
                    // a view matching failures by tag must use this string.
                    getView().loadFail("","","getLookMyPageInfo");
                    Logger.e("getLookMyPageInfo", e.getMessage() + "");

                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (null != getView()) {
                    getView().getMyHomepageInfo(data);
                }
            }
        });
    }


    /**
     * 更改图像
     */
    public void uploadImg(Map<String,String> map){
        // The request is uploadHeadImg, while the success callback and the failure tag are both
        // uploadImg; the map is passed through unchanged.
        BaseHttpModel.getInstance().uploadHeadImg(map,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (null != getView()) {
                    getView().loadFail("","","uploadImg");
                    Logger.e("uploadImg", e.getMessage() + "");

                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (null != getView()) {
                    getView().uploadImg(data);
                }
            }
        });
    }

}
