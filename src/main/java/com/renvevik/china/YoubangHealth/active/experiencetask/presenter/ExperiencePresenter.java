/*
 * Sends experience-activity requests through the BaseHttpModel singleton and forwards each
 * response unfiltered to an ExperienceCallback view. These cover photo upload, photo list, pass
 * status, picture sharing, share status and pet rename. _onNext hands over the payload text,
 * message and code without inspecting them, so the view decides what counts as success. Transport
 * errors go to fail with a fixed key and a tag string. Two requests reuse another request's
 * callback, so the view gets no separate callback for them.
 */
package com.renvevik.china.YoubangHealth.active.experiencetask.presenter;

import com.renvevik.china.YoubangHealth.active.experiencetask.callback.ExperienceCallback;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.google.gson.JsonObject;

import java.util.Map;

public class ExperiencePresenter extends BasePresenter<ExperienceCallback> {

    //上传用户参与照片的接口
    public void experienceTask(Map<String, String> param){
        BaseHttpModel.getInstance().experienceTask(param,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView()!=null) {
                    // The tag "receiveTask" here is the only one that differs; every other error
                    // in this class uses "getNewPresents".
                    getView().fail("数据异常","receiveTask");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                // When no view is present the response is dropped silently.
                if (getView()!=null) {
                    // dataText() supplies the payload as text; the code is passed through
                    // unchecked, so a response with any code also arrives here.
                    getView().experienceTask(data.dataText(),data.msg,data.code);

                }
            }
        });
    }



    //获取当前用户参与体验活动照片接口
    public void experienceTaskPresents(Map<String, String> param){
        // The view gets the raw text and must parse it itself.
        BaseHttpModel.getInstance().experienceTaskPresents(param,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView()!=null) {
                    getView().fail("数据异常","getNewPresents");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView()!=null) {

                    getView().experienceTaskPresents(data.dataText(),data.msg,data.code);


                }
            }
        });
    }



    //判断通过未通过状态接口
    public void appExperienceTask(Map<String, String> param){
        BaseHttpModel.getInstance().appExperienceTask(param,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView()!=null) {
                    getView().fail("数据异常","getNewPresents");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView()!=null) {

                    // Results arrive through experienceTaskPresents, the same callback as the
                    // photo-list request, so a view issuing both must track which one it is
                    // answering.
                    getView().experienceTaskPresents(data.dataText(),data.msg,data.code);


                }
            }
        });
    }


    //分享体验式图片接口
    public void shareExperienceTaskPic(Map<String, String> param){
        BaseHttpModel.getInstance().shareExperienceTaskPic(param,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView()!=null) {
                    getView().fail("数据异常","getNewPresents");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView()!=null) {

                    getView().shareExperienceTaskPic(data.dataText(),data.msg,data.code);


                }
            }
        });
    }


    //分享体验式图片状态接口
    public void shareExperienceTaskStatusPic(Map<String, String> param){
        BaseHttpModel.getInstance().shareExperienceTaskStatusPic(param,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView()!=null) {
                    getView().fail("数据异常","getNewPresents");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView()!=null) {

                    // Reports through shareExperienceTaskPic, as the share request does.
                    getView().shareExperienceTaskPic(data.dataText(),data.msg,data.code);


                }
            }
        });
    }


    /**
     * Sends the rename request; its errors carry the "getNewPresents" tag like the others.
     */
    public void updatePetName(Map<String, String> param){
        BaseHttpModel.getInstance().updatePetName(param,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView()!=null) {
                    getView().fail("数据异常","getNewPresents");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView()!=null) {

                    getView().updatePetName(data.dataText(),data.msg,data.code);


                }
            }
        });
    }

}
