/*
 * Drives the group task request screens: loading invite details and application details, accepting
 * a team invitation, inviting a health partner, claiming task authorization and loading growth
 * plan pop-up data. Most loaders copy parsed fields into a bean the caller already holds and then
 * call a no-argument view callback, so the view reads from its own object after loadGroupInfo or
 * loadFriendBreakthroughData. Failures go to loadFailure with a tag, a title and a message, and
 * the tag lets one view route errors from different requests. loadAuth casts the view to
 * CheckRequestActivity, so that method needs that activity to be the attached view.
 */
package com.renvevik.china.YoubangHealth.group.present;

import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.group.bean.CheckGroupTaskInfo;
import com.renvevik.china.YoubangHealth.group.bean.GroupTaskRequestInfo;
import com.renvevik.china.YoubangHealth.group.request.CheckRequestActivity;
import com.renvevik.china.YoubangHealth.group.view.LoadGroupRequestCallback;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class GroupRequestPresenter extends BasePresenter<LoadGroupRequestCallback> {
    public final String loadTaskInfoTAG = "loadTaskInfoTAG";
    public final String loadGroupTaskInfoTAG = "loadGroupTaskInfoTAG";
    public static final String acceptUserJoinGroupTaskTAG = "acceptUserJoinGroupTaskTAG";


    /**
     * A non-A0000 code is reported with the server msg. Every failure path reports the tag
     * "loadTask".
     */
    public void loadTaskInfo(Map<String, String> params, GroupTaskRequestInfo info) {

        BaseHttpModel.getInstance().loadGroupTaskRequestInfo(params, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("loadTask", "", "数据出错,请稍后尝试");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> jsonObject) {
                if (getView() != null) {
                    if ("A0000".equals(jsonObject.code)) {
                        try {
                            String dataJson = jsonObject.data.toString();
                            GroupTaskRequestInfo dataInfo = GsonUtil.getGson().fromJson(dataJson, GroupTaskRequestInfo.class);
                            // Fields are copied one by one into info rather than replacing it,
                            // because the caller keeps its reference to that object. A field not
                            // copied here keeps its previous value, and a null info makes the
                            // first setter throw, which the catch reports with the fixed text.
                            info.setAgentId(dataInfo.getAgentId());
                            info.setAgentName(dataInfo.getAgentName());
                            info.setAgentState(dataInfo.getAgentState());
                            info.setGroupId(dataInfo.getGroupId());

                            info.setInviteCount(dataInfo.getInviteCount());
                            info.setIsLeader(dataInfo.getIsLeader());
                            info.setIsShow(dataInfo.getIsShow());
                            info.setMaxCount(dataInfo.getMaxCount());
                            info.setOtherLogo(dataInfo.getOtherLogo());
                            info.setStepNum(dataInfo.getStepNum());
                            info.setTaskType(dataInfo.getTaskType());
                            info.setUserId(dataInfo.getUserId());
                            getView().loadGroupInfo();
                        } catch (Exception e) {
                            getView().loadFailure("loadTask", "", "数据出错,请稍后尝试");
                        }
                    } else {
                        getView().loadFailure("loadTask", "很抱歉", jsonObject.msg);
                    }
                }
            }
        });
    }

    public void loadGroupTaskInfo(Map<String, String> params, CheckGroupTaskInfo info) {
        // A null target returns before the request is sent, so the view gets no callback.
        if (info == null) return;

        BaseHttpModel.getInstance().applyDetail(params, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    // Network errors use the tag loadGroupTaskInfo, but parse errors and non-A0000
                    // codes below report under loadTask. A view must handle both tags for this one
                    // request.
                    getView().loadFailure("loadGroupTaskInfo", "", "数据出错,请稍后尝试");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> jsonObject) {
                if (getView() != null) {
                    if ("A0000".equals(jsonObject.code)) {
                        try {
                            String dataJson = jsonObject.data.toString();
                            CheckGroupTaskInfo dataInfo = GsonUtil.getGson().fromJson(dataJson, CheckGroupTaskInfo.class);
                            // This follows the same copy-in pattern as loadTaskInfo, and the view
                            // reads the updated info after loadGroupInfo.
                            info.setCategory(dataInfo.getCategory());
                            info.setDetailLogo(dataInfo.getDetailLogo());
                            info.setOtherLogo(dataInfo.getOtherLogo());
                            info.setFromUserId(dataInfo.getFromUserId());
                            info.setGroupId(dataInfo.getGroupId());
                            info.setFromUserImg(dataInfo.getFromUserImg());

                            info.setFromUserName(dataInfo.getFromUserName());
                            info.setGroupName(dataInfo.getGroupName());
                            info.setLeaderName(dataInfo.getLeaderName());
                            info.setRelation(dataInfo.getRelation());
                            info.setRewardLastDateDf(dataInfo.getRewardLastDateDf());
                            info.setStatus(dataInfo.getStatus());
                            info.setTaskDesc(dataInfo.getTaskDesc());
                            info.setTaskName(dataInfo.getTaskName());
                            info.setTaskTitle(dataInfo.getTaskTitle());
                            info.setExecuteEndNextDateDf(dataInfo.getExecuteEndNextDateDf());
                            info.setTaskId(dataInfo.getTaskId());


                            getView().loadGroupInfo();
                        } catch (Exception e) {
                            getView().loadFailure("loadTask", "", "数据出错,请稍后尝试");
                        }
                    } else {
                        getView().loadFailure("loadTask", "很抱歉", jsonObject.msg);
                    }
                }
            }
        });
    }

    /**
     * 被邀人同意 团队邀请
     */
    public void acceptUserJoinGroupTask(Map<String, String> params) {
        BaseHttpModel.getInstance().acceptUserJoinGroupTask(params, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure(acceptUserJoinGroupTaskTAG, "", "数据出错,请稍后尝试");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> jsonObject) {
                if (getView() != null) {
                    if ("A0000".equals(jsonObject.code)) {
                        // The data object must carry a flag field. A flag of 1 counts as accepted
                        // and reuses the partner-invite success callback, while any other value
                        // shows the server msg as a failure. With no try block, a missing flag or
                        // null data raises an exception out of _onNext, and a non-A0000 code gives
                        // no callback.
                        JsonObject data = jsonObject.data;
                        String flag = data.get("flag").getAsString();
                        if ("1".equals(flag)) {
                            getView().inviteHealthPartnerSuccess(jsonObject.msg);
                        } else {
                            getView().loadFailure(acceptUserJoinGroupTaskTAG, "温馨提示", jsonObject.msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * 邀请健康伙伴
     */
    public static final String requestPartnerTAG = "requestPartnerTAG";

    public void requestPartner(Map<String, String> params, ShapeTextView requestPartner) {
        // The button is updated in place when the response arrives, so a null button returns
        // before any request is sent.
        if (requestPartner == null) return;
        BaseHttpModel.getInstance().inviteHealthPartner(params, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure(requestPartnerTAG, "", "数据出错,请稍后尝试");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> jsonObject) {
                if (getView() != null) {
                    if ("A0000".equals(jsonObject.code)) {
                        // On success the button is relabelled and disabled, so it cannot be tapped
                        // again after the view is told.
                        requestPartner.setText("已邀请");
                        requestPartner.setEnabled(false);
                        getView().inviteHealthPartnerSuccess(jsonObject.msg);
                    } else {
                        // A1721 shows the same dialog as other failure codes, but it also disables
                        // the button and marks it selected, leaving it in a distinct non-tappable
                        // state.
                        if ("A1721".equals(jsonObject.code)) {
                            getView().loadFailure(requestPartnerTAG, "温馨提示", jsonObject.msg);
                            requestPartner.setEnabled(false);
                            requestPartner.setSelected(true);
                        } else {
                            getView().loadFailure(requestPartnerTAG, "温馨提示", jsonObject.msg);
                        }
                    }
                }
            }
        });
    }

    public static final String requestAuthTAG = "requestAuthTAG";

    public void loadAuth(Map<String, String> params, String nameStr) {
        BaseHttpModel.getInstance().receiveGroupTaskAuth(params, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    // Network errors use the tag loadAuth, while server refusals handled below use
                    // requestAuthTAG.
                    getView().loadFailure("loadAuth", "", "数据出错,请稍后尝试");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> jsonObject) {
                if (null != getView()) {
                    String code = jsonObject.code;
                    // The msg is split on newlines: the first line feeds the prompt text and the
                    // last line is the second authSuccess argument. For example, msg "a\nb\nc"
                    // gives attestStr[0] "a" and last element "c", and a msg with no newline makes
                    // both the whole msg.
                    String[] attestStr = jsonObject.msg.split("\n");
                    // data must be non-null, because get is called on it before code is checked. A
                    // missing popType falls back to "1".
                    JsonElement popType = jsonObject.data.get("popType");
                    String popTypeStr;
                    if (popType != null) {
                        popTypeStr = popType.getAsString();
                    } else popTypeStr = "1";
                    switch (code) {
                        case "A0000":
                            // Types 1 and 2 build the same text, putting a line that names nameStr
                            // before the first msg line. Any other type passes an empty first
                            // argument and only the first msg line as the second.
                            if ("1".equals(popTypeStr)) {
                                ((CheckRequestActivity) getView()).authSuccess("加入此" + nameStr + "队伍后\n" + attestStr[0], attestStr[attestStr.length - 1]);
                            } else if ("2".equals(popTypeStr)) {
                                ((CheckRequestActivity) getView()).authSuccess("加入此" + nameStr + "队伍后\n" + attestStr[0], attestStr[attestStr.length - 1]);
                            } else {
                                ((CheckRequestActivity) getView()).authSuccess("", attestStr[0]);
                            }
                            break;
                        // These six codes show the first msg line under requestAuthTAG. Any other
                        // code matches no case, so the view gets no callback.
                        case "A1630":
                        case "A1635":
                        case "A1636":
                        case "A1637":
                        case "A1638":
                        case "A1639":
                            getView().loadFailure(requestAuthTAG, "温馨提示", attestStr[0]);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Unlike GroupRegisterSuccessPresenter, this version copies fields into the caller's bean and
     * calls loadFriendBreakthroughData with no argument. A non-A0000 code produces no callback,
     * and both failure paths report under loadTask.
     */
    public void getGrowthPlanSupernatant(Map<String, String> map, GrowthPlanSupernatantBean planSupernatantBean) {
        BaseHttpModel.getInstance().getGrowthPlanSupernatant(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFailure("loadTask", "", "数据出错,请稍后尝试");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse jsonObject) {
                if (getView() != null) {
                    if ("A0000".equals(jsonObject.code)) {
                        try {
                            String dataJson = jsonObject.data.toString();
                            GrowthPlanSupernatantBean dataInfo = GsonUtil.getGson().fromJson(dataJson, GrowthPlanSupernatantBean.class);
                            planSupernatantBean.setTitle(dataInfo.getTitle());
                            planSupernatantBean.setPhotoPath(dataInfo.getPhotoPath());
                            planSupernatantBean.setHealthPartnerName(dataInfo.getHealthPartnerName());
                            planSupernatantBean.setGuideInfo(dataInfo.getGuideInfo());
                            planSupernatantBean.setDescription(dataInfo.getDescription());
                            planSupernatantBean.setIsShowSupernatant(dataInfo.getIsShowSupernatant());
                            planSupernatantBean.setIsExistHealthPartner(dataInfo.getIsExistHealthPartner());
                            getView().loadFriendBreakthroughData();
                        } catch (Exception e) {
                            getView().loadFailure("loadTask", "", "数据出错,请稍后尝试");
                        }
                    }
                }
            }
        });
    }
}
