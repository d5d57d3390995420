/*
 * Presenter that sends each card-page request through the shared BaseHttpModel singleton, each
 * with its own anonymous BaseObserver. Every observer behaves the same way: on error it calls fail
 * with a fixed message and the request name as the type, and on a reply it forwards dataText, msg
 * and code to a view callback. Each callback checks getView first, so a reply arriving after the
 * view detaches is dropped. The param map is passed through unchanged, and no retry is made.
 */
package com.renvevik.china.YoubangHealth.active.mvppresenter;

import com.renvevik.china.YoubangHealth.active.mvpcallback.NewActiveFragmentCallback;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 卡片任务页的请求：领取任务、领取奖励、分享、修改昵称、月度问卷。
 * 返回不论 code 都交给视图（data 为空时传 ""），由视图判断成败（如 A1181 去完善身份信息）；
 * 视图已解绑时丢弃返回。
 */
public class NewActiveFragmentPresenter extends BasePresenter<NewActiveFragmentCallback> {

    /**
     * 领取任务
     */
    public void receiveTask(Map<String, String> param) {
        // The type string given to fail equals the method name, which lets the view tell which
        // request failed.
        BaseHttpModel.getInstance().receiveTask(param, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                // getView is checked when the reply arrives rather than when the request is sent,
                // because the view may have detached in between.
                if (getView() != null) {
                    getView().fail("数据异常", "receiveTask");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView() != null) {
                    // code is passed as a raw string; nothing here treats any code value as
                    // success.
                    getView().receiveTask(data.dataText(), data.msg, data.code);
                }
            }
        });
    }

    /**
     * 领取任务奖励
     */
    public void getNewPresents(Map<String, String> param) {
        // Its reply goes to receiveGift, not to a callback named after this request.
        BaseHttpModel.getInstance().getNewPresents(param, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView() != null) {
                    getView().fail("数据异常", "getNewPresents");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView() != null) {
                    getView().receiveGift(data.dataText(), data.msg, data.code);
                }
            }
        });
    }

    /**
     * 分享任务图片
     */
    public void shareTaskPic(Map<String, String> param) {
        // Errors are reported with type shareTaskPic, which separates this request from
        // shareTaskStatusPic on failure.
        BaseHttpModel.getInstance().shareTaskPic(param, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView() != null) {
                    getView().fail("数据异常", "shareTaskPic");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView() != null) {
                    getView().shareTaskPic(data.dataText(), data.msg, data.code);
                }
            }
        });
    }

    /**
     * 分享任务完成状态图片，结果与 shareTaskPic 走同一个回调
     */
    public void shareTaskStatusPic(Map<String, String> param) {
        // Errors carry the type shareTaskStatusPic, but replies arrive through shareTaskPic, so
        // the view can only tell the two requests apart on failure.
        BaseHttpModel.getInstance().shareTaskStatusPic(param, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView() != null) {
                    getView().fail("数据异常", "shareTaskStatusPic");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView() != null) {
                    getView().shareTaskPic(data.dataText(), data.msg, data.code);
                }
            }
        });
    }

    /**
     * 修改昵称（分享前需要昵称）
     */
    public void updatePetName(Map<String, String> param) {
        // Replies go to the updatePetName callback; any ordering with a later share is left to the
        // view.
        BaseHttpModel.getInstance().updatePetName(param, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView() != null) {
                    getView().fail("数据异常", "updatePetName");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView() != null) {
                    getView().updatePetName(data.dataText(), data.msg, data.code);
                }
            }
        });
    }

    /**
     * 月度问卷规则
     */
    public void getMouthsTask(Map<String, String> param) {
        // As with the others, the whole data payload is handed over as text, so the view parses
        // the questionnaire rules itself.
        BaseHttpModel.getInstance().getMouthsTask(param, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable throwable) {
                if (getView() != null) {
                    getView().fail("数据异常", "getMouthsTask");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (getView() != null) {
                    getView().getMouthsTask(data.dataText(), data.msg, data.code);
                }
            }
        });
    }
}
