/*
 * Sends requests for the finished group task pages through the shared BaseHttpModel instance and
 * forwards results to the attached GroupTaskSuccessfulCallback view, checking getView() for null
 * in every _onNext. In all methods except getApplyFriend, a transport error becomes fail() tagged
 * with the method's name. For non-A0000 codes, getGroupTaskDetail and getGrowthPlanSupernatant
 * pass the server's msg to fail(), prefixed with "" so a null msg becomes the text "null".
 * getGroupTaskDetail picks one of two bean types by its action argument, and result skips the code
 * check entirely.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet;

import anet.channel.util.StringUtils;

import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupDetailsStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupShowStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskAnswerDetailBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.GroupTaskSuccessfulCallback;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

public class GroupTaskSuccessfulPresenter extends BasePresenter<GroupTaskSuccessfulCallback> {
    /**
     * 获取团建任务详情
     *
     * @param parameters
     * @param action     为 "Answer" 时解析答题详情，否则解析步数详情
     */
    public void getGroupTaskDetail(Map<String, String> parameters, String action) {
        // The observer captures action and reads it only when the response arrives.
        BaseHttpModel.getInstance().getGroupTaskDetail(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "getGroupTaskDetail");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    if (baseHttpResponse.code.equals("A0000")) {
                        Gson gson = GsonUtil.getGson();
                        // Only the exact, case-sensitive value "Answer" selects the answer-detail
                        // bean. For example, null, "" or "answer" all fall through to
                        // GroupDetailsStepBean and getDetailsData.
                        if (StringUtils.isNotBlank(action) && "Answer".equals(action)) {
                            GroupTaskAnswerDetailBean answerDetailBean = gson.fromJson(baseHttpResponse.data.toString(), GroupTaskAnswerDetailBean.class);
                            getView().getAnswerDetailsData(answerDetailBean);
                        } else {
                            GroupDetailsStepBean data = gson.fromJson(baseHttpResponse.data.toString(), GroupDetailsStepBean.class);
                            getView().getDetailsData(data);
                        }
                    } else {
                        // The "" + prefix turns a null msg into the text "null" instead of passing
                        // null to fail().
                        getView().fail("" + baseHttpResponse.msg, "getGroupTaskDetail");
                    }
                }
            }
        });
    }

    /**
     * 团队成员，申请关注
     */

    public void getApplyFriend(Map<String, String> map) {
        BaseHttpModel.getInstance().applyFriend(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                getView();
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                // The result is only logged. No view method is called for this request on any
                // outcome.
                if (getView() != null && baseHttpResponse.code.equals("A0000")) {
                    Logger.d("getApplyFriend", baseHttpResponse.data.toString());
                }
            }
        });
    }


    /**
     * 领取奖励
     */
    public void receiveReward(Map<String, String> parameters) {
        BaseHttpModel.getInstance().receiveReward(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "receiveReward");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    // The view gets code and msg unchanged for every response and decides how to
                    // treat a code other than A0000.
                    getView().receiveReward(baseHttpResponse.code, baseHttpResponse.msg);
                }
            }
        });
    }

    /**
     * 消息队列
     */
    public void getNotificationData(Map<String, String> map) {
        BaseHttpModel.getInstance().msgGroupTask(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "getNotificationData");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                // A non-A0000 response is dropped without any callback. Only a transport error
                // reaches fail().
                if (getView() != null && baseHttpResponse.code.equals("A0000")) {
                    Gson gson = GsonUtil.getGson();
                    NotificationBean notificationBean = gson.fromJson(baseHttpResponse.data.toString(), NotificationBean.class);
                    getView().getMsgGroupTaskData(notificationBean);
                }
            }
        });
    }


    /**
     * 查看团建挑战成果分享页面数据
     *
     * @param map
     */
    public void result(Map<String, String> map) {
        // The code is not checked. A response without a body reaches fail(); any other body is
        // parsed as GroupShowStepBean and delivered to the view.
        BaseHttpModel.getInstance().result(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "result");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                // A null body with a view attached goes to fail() with the server's msg. The
                // else-if repeats the view check, so a detached view gets nothing from either
                // branch.
                if (getView() != null && baseHttpResponse.data == null) {
                    getView().fail("" + baseHttpResponse.msg, "result");
                } else if (getView() != null) {
                    GroupShowStepBean groupShowStepBean = GsonUtil.getGson().fromJson(baseHttpResponse.data.toString(), GroupShowStepBean.class);
                    getView().result(groupShowStepBean);
                }
            }
        });
    }

    /**
     * 超友突破成功页
     */
    public void getGrowthPlanSupernatant(Map<String, String> map) {
        BaseHttpModel.getInstance().getGrowthPlanSupernatant(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据出错,请稍后尝试", "getGrowthPlanSupernatant");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse baseHttpResponse) {
                if (getView() != null) {
                    // Comparing from the literal side means a null code goes to the else branch
                    // instead of throwing.
                    if ("A0000".equals(baseHttpResponse.code)) {
                        // A parse failure or an exception thrown by the view callback becomes the
                        // same message used for transport errors.
                        try {
                            Gson gson = GsonUtil.getGson();
                            GrowthPlanSupernatantBean supernatantBean = gson.fromJson(baseHttpResponse.data.toString(), GrowthPlanSupernatantBean.class);
                            getView().loadFriendBreakthroughData(supernatantBean);
                        } catch (Exception e) {
                            getView().fail("数据出错,请稍后尝试", "getGrowthPlanSupernatant");
                        }

                    } else {
                        getView().fail("" + baseHttpResponse.msg, "getGrowthPlanSupernatant");
                    }
                }
            }
        });
    }

}
