/*
 * Sends group task requests through the shared BaseHttpModel instance and forwards each outcome to
 * the attached GroupTaskDetailsCallback view. Every _onNext handler first checks getView() for
 * null, so a result that arrives while no view is held is dropped. In all methods except
 * getApplyFriend, a transport error becomes fail("数据异常", name), with the calling method's name as
 * the tag. Successful responses are handled per method: some parse the JSON body into a bean only
 * for the A0000 code, some pass the raw code and msg through, and getApplyFriend only logs. The
 * methods share no state besides the view and can be called in any order.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet;

import android.util.Log;

import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupDetailsStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskInteractiveBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardRuleBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.WechatUploadBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.GroupTaskDetailsCallback;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BaseParameters;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

public class GroupTaskDetailsPresenter extends BasePresenter<GroupTaskDetailsCallback> {
    /**
     * 获取团建任务详情
     */
    public void getGroupTaskDetail(Map<String, String> parameters) {
        // The request goes through the shared model instance. The observer then receives either
        // _onError for a transport failure or _onNext with the decoded response.
        BaseHttpModel.getInstance().getGroupTaskDetail(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                // The null check drops the result when no view is attached, so a late response
                // never calls into a missing view.
                if (getView() != null) {
                    getView().fail("数据异常", "getGroupTaskDetail");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    // Only the A0000 code reaches parsing. Any other code gets the same fixed text
                    // as a transport error, so the server's msg never reaches the view from this
                    // method.
                    if (baseHttpResponse.code.equals("A0000")) {
                        Gson gson = GsonUtil.getGson();
                        // data is turned back into JSON text and re-parsed into
                        // GroupDetailsStepBean with the shared Gson setup from GsonUtil.
                        GroupDetailsStepBean data = gson.fromJson(baseHttpResponse.data.toString(), GroupDetailsStepBean.class);
                        getView().getDetailsData(data);
                    } else {
                        getView().fail("数据异常", "getGroupTaskDetail");
                    }
                }
            }
        });
    }

    /**
     * 提交步数
     *
     * @param baseParameters
     */
    public void uploadStep(BaseParameters baseParameters) {
        // No code check is made here. Whatever code comes back is logged and handed to the view,
        // which decides what it means.
        BaseHttpModel.getInstance().uploadStep(baseParameters, new BaseObserver<BaseHttpResponse>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "uploadStep");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse baseHttpResponse) {
                if (getView() != null) {
                    Logger.e("uploadStep", baseHttpResponse.code);
                    getView().uploadStep(baseHttpResponse.code);
                }
            }
        });
    }

    /**
     * 完成群运动挑战／任务
     *
     * @param parameters
     */
    public void groupTaskProcess(Map<String, String> parameters) {
        BaseHttpModel.getInstance().groupTaskProcess(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {

            @Override
            protected void _onError(Throwable e) {
                if (getView() != null)
                    getView().fail("数据异常", "groupTaskProcess");
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    if (baseHttpResponse.code.equals("A0000")) {
                        Gson gson = GsonUtil.getGson();
                        // Here the JsonObject is passed to fromJson directly rather than through
                        // toString; both forms produce the same bean.
                        GroupTaskInteractiveBean groupTaskDetailBean = gson.fromJson(baseHttpResponse.data, GroupTaskInteractiveBean.class);
                        // Code and msg are copied onto the bean, so the view gets the parsed data
                        // and the outcome through one callback.
                        groupTaskDetailBean.setCode(baseHttpResponse.code);
                        groupTaskDetailBean.setMsg(baseHttpResponse.msg);
                        getView().groupTaskProcess(groupTaskDetailBean);
                    } else {
                        // For any other code, an empty bean carrying only code and msg is sent.
                        // groupTaskProcess therefore fires for every response, and the view has to
                        // check the code before reading other fields.
                        GroupTaskInteractiveBean groupTaskDetailBean = new GroupTaskInteractiveBean();
                        groupTaskDetailBean.setCode(baseHttpResponse.code);
                        groupTaskDetailBean.setMsg(baseHttpResponse.msg);
                        getView().groupTaskProcess(groupTaskDetailBean);
                    }
                }
            }
        });
    }

    /**
     * 组队成员邀请状态
     */
    public void getTeamInviteState(Map<String, String> parameters) {
        BaseHttpModel.getInstance().getTeamInviteState(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "getTeamInviteState");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    // Both code and msg go to the view unchanged, whatever the code is.
                    getView().getTeamInviteState(baseHttpResponse.code, baseHttpResponse.msg);
                }
            }
        });
    }

    /**
     * This method takes a single field from the body instead of parsing a bean.
     */
    public void getAppSystemTime(Map<String, String> parameters) {
        BaseHttpModel.getInstance().getAppSystemTime(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "getAppSystemTime");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    // Without a data object or its systemTime key, the view gets fail() instead of
                    // a time. The return keeps the lookup below from running on a missing element.
                    if (baseHttpResponse.data == null || !baseHttpResponse.data.has("systemTime")) {
                        getView().fail("数据异常", "getAppSystemTime");
                        return;
                    }
                    // JsonElement.toString yields JSON text, so a string value keeps its
                    // surrounding quotes while a number comes through as its digits. The view
                    // receives that text as is.
                    String s = baseHttpResponse.data.get("systemTime").toString();
                    Log.e("服务器时间", s);
                    getView().getAppSystemTime(s);
                }
            }
        });
    }

    /**
     * 获取奖励规则
     */
    public void getGroupTaskRewardRule(Map<String, String> parameters) {
        BaseHttpModel.getInstance().getGroupTaskRewardRule(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null)
                    getView().fail("数据异常", "getGroupTaskRewardRule");
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    // Any code other than A0000 ends here with no callback to the view at all.
                    if (baseHttpResponse.code.equals("A0000")) {
                        Gson gson = GsonUtil.getGson();
                        GroupTaskRewardRuleBean rewardRuleBean = gson.fromJson(baseHttpResponse.data.toString(), GroupTaskRewardRuleBean.class);

                        getView().getGroupTaskRewardRule(rewardRuleBean);
                    }
                }
            }
        });
    }

    /**
     * 修改昵称
     *
     * @param parameters
     */
    public void modifyGroupTaskPetName(Map<String, String> parameters) {
        BaseHttpModel.getInstance().modifyGroupTaskPetName(parameters, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "modifyGroupTaskPetName");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                if (getView() != null) {
                    // As in getTeamInviteState, the raw code and msg go to the view for every
                    // response.
                    getView().modifyGroupTaskPetName(baseHttpResponse.code, baseHttpResponse.msg);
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
                // The view check and the code check are joined. A non-A0000 response is dropped
                // with no callback, while transport errors still reach fail().
                if (getView() != null && baseHttpResponse.code.equals("A0000")) {
                    Gson gson = GsonUtil.getGson();
                    NotificationBean notificationBean = gson.fromJson(baseHttpResponse.data.toString(), NotificationBean.class);
                    getView().getMsgGroupTaskData(notificationBean);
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
                // A matching response only writes data to the debug log. No view method is called
                // for this request on any outcome.
                if (getView() != null && baseHttpResponse.code.equals("A0000")) {
                    Logger.d("getApplyFriend", baseHttpResponse.data.toString());
                }
            }
        });
    }

    public void getUploadStatus(Map<String, String> map) {
        BaseHttpModel.getInstance().getUploadStatus(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().fail("数据异常", "getUploadStatus");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                // The code is not examined. Any response with a body is parsed into
                // WechatUploadBean, and one without a body produces no callback.
                if (getView() != null && baseHttpResponse.data != null) {
                    Gson gson = GsonUtil.getGson();
                    WechatUploadBean wechatUploadBean = gson.fromJson(baseHttpResponse.data.toString(), WechatUploadBean.class);
                    getView().getUploadStatus(wechatUploadBean);
                }
            }
        });
    }

}
