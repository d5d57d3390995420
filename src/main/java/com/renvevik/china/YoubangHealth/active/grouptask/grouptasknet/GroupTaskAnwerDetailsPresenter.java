/*
 * Wraps the answer screen's server calls: each public method passes its parameter map to one
 * BaseHttpModel request and routes the reply to the attached GroupTaskAnwerCallback. Every
 * observer first checks getView() for null, then treats code "A0000" as success. Non-success codes
 * and errors go to loadFailure with a request tag, a message and the code, which is empty for
 * errors reaching _onError. The presenter keeps no fields, so requests share no state and need no
 * fixed call order; success payloads are parsed with the shared Gson from GsonUtil.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet;

import android.util.Log;

import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskAnswerDetailBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskInteractiveBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardRuleBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.GroupTaskAnwerCallback;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The tag passed as the first argument of loadFailure always equals the name of the method that
 * made the request, so a single view handler can tell which call failed.
 */
public class GroupTaskAnwerDetailsPresenter extends BasePresenter<GroupTaskAnwerCallback> {

    /**
     * 获取问题答案
     */
    public void getGroupTaskDetail(Map<String, String> map) {
        BaseHttpModel.getInstance().getGroupTaskDetail(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    // An error reaching _onError carries no server response, so the code argument
                    // is an empty string.
                    getView().loadFailure("getGroupTaskDetail", "数据出错,请稍后尝试", "");

                }

            }

            @Override
            protected void _onNext(BaseHttpResponse response) {
                if (getView() != null) {
                    if (response.code.equals("A0000")) {
                        // The try also wraps the view callback, so an exception thrown inside
                        // loadGroupTaskAnwerDetail is reported back through loadFailure with the
                        // generic message and the code "A0000".
                        try {
                            GroupTaskAnswerDetailBean objectBean = GsonUtil.getGson().fromJson(response.data.toString(), GroupTaskAnswerDetailBean.class);
                            // If Gson yields null (for example for empty or JSON-null input), the
                            // method returns without calling the view, so neither success nor
                            // failure is reported.
                            if (objectBean == null) {
                                return;
                            }
                            getView().loadGroupTaskAnwerDetail(objectBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().loadFailure("getGroupTaskDetail", "数据出错,请稍后尝试", response.code + "");
                        }
                    } else {
                        // Concatenating with "" turns a null msg into the text "null"; the other
                        // failure branches in this class build their message and code the same
                        // way.
                        getView().loadFailure("getGroupTaskDetail", "" + response.msg, response.code + "");
                    }
                }
            }
        });


    }

    /**
     * 提交答案
     */
    public void saveGroupTaskAnswerResult(Map<String, String> map) {
        BaseHttpModel.getInstance().saveGroupTaskAnswerResult(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("saveGroupTaskAnswerResult", "数据出错,请稍后尝试", "");
                }

            }

            @Override
            protected void _onNext(BaseHttpResponse response) {


                if (getView() != null) {
                    // The constant is on the left, so a null code falls into the failure branch
                    // instead of throwing.
                    if ("A0000".equals(response.code)) {
                        try {

                            // Success carries no payload; the view learns only that the answer was
                            // saved.
                            getView().saveGroupTaskAnswerResult();

                        } catch (Exception e) {
                            // The try wraps only the view call, so this branch runs when
                            // saveGroupTaskAnswerResult itself throws, and it passes the code
                            // "A0000".
                            getView().loadFailure("saveGroupTaskAnswerResult", "数据出错,请稍后尝试", response.code + "");
                        }
                    } else {
                        getView().loadFailure("saveGroupTaskAnswerResult", "" + response.msg, response.code + "");

                    }
                }
            }
        });
    }

    /**
     * 解锁下一关
     */
    public void userUnlockQuestion(Map<String, String> map) {
        BaseHttpModel.getInstance().userUnlockQuestion(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("userUnlockQuestion", "数据出错,请稍后尝试", "");
                }

            }

            @Override
            protected void _onNext(BaseHttpResponse response) {


                if (getView() != null) {
                    // Same shape as saveGroupTaskAnswerResult: success has no payload, and an
                    // exception thrown by the view is turned into loadFailure.
                    if ("A0000".equals(response.code)) {
                        try {

                            getView().userUnlockQuestion();

                        } catch (Exception e) {
                            getView().loadFailure("userUnlockQuestion", "数据出错,请稍后尝试", response.code + "");
                        }
                    } else {
                        getView().loadFailure("userUnlockQuestion", "" + response.msg, response.code + "");

                    }
                }
            }
        });


    }

    /**
     * 邀请页数据返回
     */

    public void groupTaskProcess(Map<String, String> map) {
        BaseHttpModel.getInstance().groupTaskProcess(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("groupTaskProcess", "数据异常", "");
                }

            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null) {
                    if (response.code.equals("A0000")) {

                        // Parses the JsonObject directly rather than its string form; a null data
                        // field gives a null bean, which is still passed on to the view.
                        GroupTaskInteractiveBean data =
                                GsonUtil.getGson().fromJson(response.data, GroupTaskInteractiveBean.class);
                        getView().groupTaskProcess(data);
                    } else {
                        getView().loadFailure("groupTaskProcess", "" +
                                response.msg, response.code + "");
                    }
                }
            }
        });
    }

    /**
     * 邀请页push是否成功
     */
    public void getTeamInviteState(Map<String, String> map) {
        BaseHttpModel.getInstance().getTeamInviteState(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("getTeamInviteState", "数据异常", "");
                }

            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null) {
                    if ("A0000".equals(response.code)) {

                        // On success the view receives the code and message themselves, that is
                        // "A0000" and whatever msg the server sent, and no data is parsed.
                        getView().getTeamInviteState(response.code, response.msg);
                    } else {
                        getView().loadFailure("getTeamInviteState", "" +
                                response.msg, response.code + "");
                    }
                }
            }
        });
    }


    /**
     * 获取服务器时间
     */

    public void getAppSystemTime(Map<String, String> map) {
        BaseHttpModel.getInstance().getAppSystemTime(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("getAppSystemTime", "数据异常", "");
                }

            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null) {

                    // A non-success code and a missing data object both count as failure, so
                    // systemTime is read only from an object that is present.
                    if (!"A0000".equals(response.code) || response.data == null) {
                        getView().loadFailure("getAppSystemTime", "" + response.msg, response.code + "");
                        return;
                    }
                    // JsonElement.toString gives the JSON form: a numeric systemTime of
                    // 1700000000000 becomes "1700000000000", while a string value keeps its
                    // surrounding quotes, so the view receives whichever form the server sends.
                    String data = response.data.get("systemTime").toString();
                    Log.e("服务器时间",data);
                    getView().getAppSystemTime(data);
                }
            }
        });
    }

    /**
     * 组队任务规则
     */
    public void getGroupTaskRewardRule(Map<String, String> map) {
        // Uses the same endpoint as AwardRulePresenter.getGroupTaskData, but here the data is
        // parsed into GroupTaskRewardRuleBean.
        BaseHttpModel.getInstance().getGroupTaskRewardRule(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    // Unlike the other error branches, this one appends the exception message to
                    // the fixed text, giving the text followed by "null" when the throwable has no
                    // message.
                    getView().loadFailure("getGroupTaskRewardRule", "数据异常"+e.getMessage(), "");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null) {
                    if (response.code.equals("A0000")) {
                        GroupTaskRewardRuleBean data =
                                GsonUtil.getGson().fromJson(response.data.toString(), GroupTaskRewardRuleBean.class);
                        getView().getGroupTaskRewardRule(data);
                    } else {
                        getView().loadFailure("getGroupTaskRewardRule", "" + response.msg, response.code + "");
                    }
                }
            }
        });
    }

    /**
     * modifyGroupTaskPetName
     * <p>
     * 修改宠物名字
     */
    public void modifyGroupTaskPetName(Map<String, String> map) {
        BaseHttpModel.getInstance().modifyGroupTaskPetName(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("modifyGroupTaskPetName", "数据异常", "");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null) {
                    if (response.code.equals("A0000")) {
                        // Success reports no payload; this view's modifyGroupTaskPetName takes no
                        // arguments, unlike the one in GroupTaskDetailsCallback.
                        getView().modifyGroupTaskPetName();
                    } else {
                        getView().loadFailure("modifyGroupTaskPetName", "" + response.msg, response.code + "");
                    }
                }
            }
        });
    }
    /**
     * 通知详情
     */
    public void getNotificationData(Map<String, String> map) {
        // Calls the msgGroupTask endpoint; the failure tag is this method's name rather than the
        // endpoint's, and the parsed NotificationBean goes to getMsgGroupTaskData.
        BaseHttpModel.getInstance().msgGroupTask(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {

            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("getNotificationData", "哎呦,出错了!请稍后重试……", "");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null) {
                    if (response.code.equals("A0000")) {
                        NotificationBean data = GsonUtil.getGson().fromJson(response.data.toString(), NotificationBean.class);
                        getView().getMsgGroupTaskData(data);
                    } else {
                        getView().loadFailure("getNotificationData", "" + response.msg, response.code + "");

                    }
                }
            }
        });
    }

    /**
     * 加好友
     */
    public void getApplyFriend(Map<String, String> map){
        BaseHttpModel.getInstance().applyFriend(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("getApplyFriend", "数据异常", "");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null) {
                    // On success the response is only logged through Logger.d and the view gets no
                    // callback, so only failures ever reach it.
                    if (response.code.equals("A0000")) {
                        Logger.d("getApplyFriend",response.data.toString());
                    } else {
                        getView().loadFailure("getApplyFriend", "" + response.msg, response.code + "");

                    }
                }
            }
        });
    }
}
