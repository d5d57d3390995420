/*
 * Displays a group task's detail screen in one of two modes picked by the intent action: "Answer"
 * shows a quiz task, and anything else shows a step task. initData reads groupTaskId and
 * teamLeaderId and asks the presenter for details. The presenter answers through getDetailsData or
 * getAnswerDetailsData, which put the first member entry in the header card and the remaining
 * members in the RecyclerView. Click handlers send further presenter requests, whose replies come
 * back in result, getMsgGroupTaskData, loadFriendBreakthroughData or fail. A loading indicator is
 * shown around each request, and the task state is written to MmkvCache under "groupState".
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import butterknife.BindView;

import com.renvevik.YoubangHealth.gsy.utils.NetworkUtils;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.R2;
import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskAllMembersAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskAnsWerAllMembersAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupDetailsStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupShowStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskAnswerDetailBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskDetailUserDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardRuleBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.QueDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.QueMemberDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.GroupTaskSuccessfulCallback;
import com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet.GroupTaskSuccessfulPresenter;
import com.renvevik.china.YoubangHealth.active.grouptask.view.NotificationDialog;
import com.renvevik.china.YoubangHealth.group.dialog.JoinAndRequestDialog;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wellness/GroupTaskFailActivity")
public class GroupTaskFailActivity extends MvpBaseActivity<GroupTaskSuccessfulPresenter, GroupTaskSuccessfulCallback> implements GroupTaskSuccessfulCallback, BaseRecycleItemClick, PopWinClickApi, NotificationDialog.OnClickApplyListener {
    private GroupTaskDetailUserDtoBean groupTaskDetailUserDtoBean;
    private GroupDetailsStepBean groupDetailsStepBean;
    /**
     * Member list taken from the step-detail response. Index 0 is the current user shown in the
     * header, and groupOtherData later removes that entry from this same list in place.
     */
    private List<GroupDetailsStepBean.StepMemberDtoBean> groupTaskDetailUserDtoBeans = new ArrayList<>();
    /**
     * After groupOtherData runs, this refers to the same list object as
     * groupTaskDetailUserDtoBeans, not a copy.
     */
    private List<GroupDetailsStepBean.StepMemberDtoBean> groupTaskUserDtoBeans = new ArrayList<>();
    private GroupDetailsStepBean.StepDtoBean stepDtoBean;
    private String groupTaskId;
    private String teamLeaderId;
    private GroupTaskAllMembersAdapter groupTaskAllMembersAdapter;
    private GroupTaskAnsWerAllMembersAdapter groupTaskAnsWerAllMembersAdapter;
    /**
     * Stays 0 until a detail response arrives. The value 1 enables the step-composition dialog and
     * the team tips text, and the value is passed on to the award-rule screen.
     */
    private int taskTarget = 0;
    /*这次回答的用户列表*/
    List<QueMemberDtoBean.UserInfoBean> answerUserDtoBeans = new ArrayList<>();

    /**
     * Intent action: exactly "Answer" selects quiz mode, and anything else, including null,
     * selects step mode. It is also handed to presenter.getGroupTaskDetail with each detail
     * request.
     */
    private String action;
    @BindView(R2.id.group_notification_red)
    ImageView groupNotificationRed;
    @BindView(R2.id.group_task_bg_iv)
    ImageView groupTaskBgIv;
    @BindView(R2.id.user_head_group_img)
    ImageView userHeadGroupImg;
    @BindView(R2.id.group_task_ranking_iv)
    ImageView groupTaskRankingIv;
    @BindView(R2.id.group_task_ranking)
    TextView groupTaskRanking;
    @BindView(R2.id.group_user_nickname)
    TextView groupUserNickname;
    /**
     * Despite its name, this view shows the "队长" (leader) badge in both modes and is hidden for
     * non-leaders.
     */
    @BindView(R2.id.group_all_step_nums)
    TextView groupAllStepNums;
    @BindView(R2.id.group_task_user_data_tv)
    TextView groupTaskUserDataTv;
    /**
     * Shows the user's contributed step total in step mode, or their answer total in quiz mode.
     */
    @BindView(R2.id.group_today_step_nums)
    TextView groupTodayStepNums;
    @BindView(R2.id.group_task_conclusion_tv)
    TextView groupTaskConclusionTv;
    @BindView(R2.id.group_task_members_rv)
    RecyclerView groupTaskMembersRv;
    @BindView(R2.id.group_team_name)
    TextView groupTeamName;
    @BindView(R2.id.group_team_tips_tv)
    TextView groupTeamTipsTv;
    @BindView(R2.id.group_step_back_lay)
    LinearLayout groupStepBackLay;
    @BindView(R2.id.show_group_task_step)
    LinearLayout showGroupTaskStep;
    @BindView(R2.id.no_net_home_lay)
    LinearLayout noNetHomeLay;
    @BindView(R2.id.net_ok_home_lay)
    NestedScrollView netOkHomeLay;
    @BindView(R2.id.no_net_back_lay)
    LinearLayout noNetBackLay;
    @BindView(R2.id.ll_notification)
    LinearLayout ll_notification;
    @BindView(R2.id.ll_award_and_rule)
    LinearLayout ll_award_and_rule;

    /**
     * The presenter returned here sends its replies to this activity through the
     * GroupTaskSuccessfulCallback methods below.
     */
    @Override
    protected GroupTaskSuccessfulPresenter getPresenter() {
        return new GroupTaskSuccessfulPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_group_fail_details;
    }

    /**
     * Left empty; all setup happens in initData.
     */
    @Override
    protected void initView() {

    }

    /**
     * Called before the quiz request is sent, so the quiz background is in place and the step-only
     * tips text is hidden before any data arrives.
     */
    private void initAnswerView() {
        GlideImageLoaderUtil.display(groupTaskBgIv, R.mipmap.public_question_bg);
        groupTeamTipsTv.setVisibility(View.GONE);

    }

    /**
     * Both extras must be non-blank, or no detail request is sent and the screen keeps its initial
     * layout; the click listeners below are registered in either case.
     */
    @Override
    protected void initData() {
        if (getIntent() != null && StringUtils.isNotBlank(getIntent().getStringExtra("groupTaskId")) && StringUtils.isNotBlank(getIntent().getStringExtra("teamLeaderId"))) {
            groupTaskId = getIntent().getStringExtra("groupTaskId");
            teamLeaderId = getIntent().getStringExtra("teamLeaderId");
            action = getIntent().getAction();
            Log.e("请求参数", groupTaskId + "///" + teamLeaderId);
            // Only an exact "Answer" action takes the quiz path.
            if (StringUtils.isNotBlank(action) && "Answer".equals(action)) {
                initAnswerView();
                getAnswerDetailsDatas();
            } else {
                getDetailsDatas();
            }
        }


        // Works only for step tasks with taskTarget 1. In quiz mode groupDetailsStepBean is never
        // set, so taps there, and taps made before step details arrive, are ignored.
        showGroupTaskStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (groupDetailsStepBean == null || groupDetailsStepBean.getGroupTaskDetailUserDto().getTaskTarget() != 1) {
                    return;
                }

                MANPageHitHleper.burialPointEvent("群组任务_详情页_查看步数构成", AliBuriedName.GROUP_DETAILS);
                Map<String, String> map = new HashMap<>();
                map.put("groupId", teamLeaderId);
                map.put("userId", SaveManager.getInstance().getUserId());
                presenter.result(map);
                // The loading indicator is dismissed in result, or in fail if the request errors.
                showLoading();
            }
        });

        // Does not close the screen directly: the server is asked whether to show a popup, and
        // loadFriendBreakthroughData decides where to go next.
        groupStepBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                postGrowthPlanSupernatant();

            }
        });

        // Back button on the no-network layout simply closes the activity.
        noNetBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();

            }
        });

        // The red dot is hidden locally before the request, so it stays hidden even if the
        // notification request fails.
        ll_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                groupNotificationRed.setVisibility(View.GONE);
                getGroupTaskRewardRuleData();
            }
        });

        // Passes the current taskTarget, which is still 0 if no detail response has arrived yet.
        ll_award_and_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                ARouter.getInstance().build("/wellness/AwardRuleActivity").withInt("taskTarget", taskTarget).withString("groupTaskId", groupTaskId).navigation();

            }
        });
    }

    @Override
    public String getPageAliTag() {
        return AliBuriedName.GROUP_DETAILS;
    }

    //回答题目群组任务详情
    private void getAnswerDetailsDatas() {
        // Unlike getDetailsDatas, the loading indicator here is shown before the request is sent.
        if (!NetworkUtils.isAvailable(this)) {
            noNetHomeLay.setVisibility(View.VISIBLE);
            netOkHomeLay.setVisibility(View.GONE);
        } else {
            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("groupTaskId", groupTaskId);
            map.put("teamLeaderId", teamLeaderId);
            presenter.getGroupTaskDetail(map, action);
        }
    }

    /**
     * Sends no network check first; the reply goes to getMsgGroupTaskData, or to fail on error.
     */
    private void getGroupTaskRewardRuleData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SaveManager.getInstance().getUserId());
        map.put("groupId", teamLeaderId);
        presenter.getNotificationData(map);
        showLoading();
    }


    /**
     * Step-mode counterpart of getAnswerDetailsDatas, with the same offline behaviour.
     */
    private void getDetailsDatas() {
        if (!NetworkUtils.isAvailable(this)) {
            noNetHomeLay.setVisibility(View.VISIBLE);
            netOkHomeLay.setVisibility(View.GONE);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("groupTaskId", groupTaskId);
            map.put("teamLeaderId", teamLeaderId);
            presenter.getGroupTaskDetail(map, action);
            showLoading();
        }
    }

    /**
     * A null response returns before endLoading, so the loading indicator is left as it is.
     */
    @Override
    public void getDetailsData(GroupDetailsStepBean groupDetailsStepBeans) {
        if (groupDetailsStepBeans == null) {
            return;
        }
        noNetHomeLay.setVisibility(View.GONE);
        netOkHomeLay.setVisibility(View.VISIBLE);
        endLoading();
        // The fields must be stored first, because showStepData, groupUserData and groupOtherData
        // all read them instead of taking parameters.
        groupDetailsStepBean = groupDetailsStepBeans;
        groupTaskDetailUserDtoBean = groupDetailsStepBean.getGroupTaskDetailUserDto();
        groupTaskDetailUserDtoBeans = groupDetailsStepBean.getStepMemberDto();
        stepDtoBean = groupDetailsStepBean.getStepDto();
        taskTarget = groupDetailsStepBean.getGroupTaskDetailUserDto().getTaskTarget();

        if (taskTarget == 1) {
            groupTeamTipsTv.setVisibility(View.VISIBLE);
        } else {
            groupTeamTipsTv.setVisibility(View.GONE);
        }
        // 0 hides the notification dot, and any other value shows it.
        if (groupDetailsStepBean.getIsShowNoticeRedDot() == 0) {
            groupNotificationRed.setVisibility(View.GONE);
        } else {
            groupNotificationRed.setVisibility(View.VISIBLE);
        }

        // Step mode always stores the fixed state "3", while quiz mode stores the state reported
        // by the server.
        MmkvCache.getInstance().putString("groupState", "3");
        groupTeamName.setText("" + groupTaskDetailUserDtoBean.getGroupPetName());
        // Order matters: showStepData and groupUserData read index 0 of the member list, and
        // groupOtherData must come last because it removes that entry.
        showStepData();//步数
        groupUserData();
        groupOtherData();
    }

    /**
     * The detail object here is a local variable that shadows the field, so the field
     * groupTaskDetailUserDtoBean keeps its previous value in quiz mode.
     */
    @Override
    public void getAnswerDetailsData(GroupTaskAnswerDetailBean groupTaskAnswerDetailBean) {
        if (groupTaskAnswerDetailBean != null) {
            endLoading();
            noNetHomeLay.setVisibility(View.GONE);
            netOkHomeLay.setVisibility(View.VISIBLE);
            GroupTaskDetailUserDtoBean groupTaskDetailUserDtoBean = groupTaskAnswerDetailBean.getGroupTaskDetailUserDto();
            QueDtoBean queDto = groupTaskAnswerDetailBean.getQueDto();
            QueMemberDtoBean queMemberDto = groupTaskAnswerDetailBean.getQueMemberDto();
            // With no question data or an empty member list, the content layout is already visible
            // but the header and list stay unfilled.
            if (queDto == null || queMemberDto == null || queMemberDto.getUserInfoList() == null || queMemberDto.getUserInfoList().size() == 0) {
                return;
            }
            // taskTarget is updated only when a non-blank group name is present, so otherwise it
            // keeps its default of 0.
            if (groupTaskDetailUserDtoBean != null && StringUtils.isNotBlank(groupTaskDetailUserDtoBean.getGroupPetName())) {
                groupTeamName.setText("" + groupTaskDetailUserDtoBean.getGroupPetName());
                taskTarget = groupTaskDetailUserDtoBean.getTaskTarget();
            }
            if (groupTaskAnswerDetailBean.getIsShowNoticeRedDot() == 0) {
                groupNotificationRed.setVisibility(View.GONE);
            } else {
                groupNotificationRed.setVisibility(View.VISIBLE);
            }
            // Stored as strings; for example a task type of 2 is saved as "2".
            MmkvCache.getInstance().putString("groupState", "" + queDto.getTaskState());
            MmkvCache.getInstance().putString("answerTaskType", "" + queDto.getTaskType());
            showAnswerHintTv(queDto);
            showCurrentUserInfo(queMemberDto, queDto);
            showAnswerInteractive(queMemberDto);
        }
    }

    /**
     * Type 2 counts correct answers ("答对") and type 3 counts all answers ("答题"); for example 7
     * days and 20 answers gives "7日累计答对20道". Any other type leaves the conclusion text unchanged.
     */
    private void showAnswerHintTv(QueDtoBean queDto) {
        if (queDto.getTaskType() == 2) {
            groupTaskConclusionTv.setText("" + queDto.getTaskDayTotal() + "日累计答对" + queDto.getAnswerNum() + "道");
        } else if (queDto.getTaskType() == 3) {
            groupTaskConclusionTv.setText("" + queDto.getTaskDayTotal() + "日累计答题" + queDto.getAnswerNum() + "道");
        }
    }

    /**
     * The first entry of the member list is treated as the current user.
     */
    private void showCurrentUserInfo(QueMemberDtoBean queMemberDto, QueDtoBean queDto) {
        QueMemberDtoBean.UserInfoBean userInfoBean = queMemberDto.getUserInfoList().get(0);
        GlideImageLoaderUtil.displayCircleImage(userHeadGroupImg, userInfoBean.getImg());
        groupUserNickname.setText("" + userInfoBean.getName());
        if (userInfoBean.getIsLeader() == 1) {
            groupAllStepNums.setVisibility(View.VISIBLE);
            groupAllStepNums.setText("队长");
        } else {
            groupAllStepNums.setVisibility(View.GONE);
        }

        // Only type 2 uses the correct-answers label; every other type, including 3, gets the
        // general answer label.
        if (queDto.getTaskType() == 2) {
            groupTaskUserDataTv.setText(getResources().getString(R.string.cumulative_answer_success_label));
        } else {
            groupTaskUserDataTv.setText(getResources().getString(R.string.cumulative_answer_label));
        }

        groupTodayStepNums.setText("" + userInfoBean.getAnswerTotal());

        int rank = userInfoBean.getRank();
        // Ranks 1 to 3 show a gold, silver or copper medal image, and any other rank shows the
        // number as text, so rank 5 shows "5". Each branch sets the visibility of both views.
        switch (rank) {
            case 1:
                groupTaskRankingIv.setVisibility(View.VISIBLE);
                groupTaskRanking.setVisibility(View.GONE);
                GlideImageLoaderUtil.display(groupTaskRankingIv, R.drawable.icon_group_step_gold);
                break;
            case 2:
                groupTaskRankingIv.setVisibility(View.VISIBLE);
                groupTaskRanking.setVisibility(View.GONE);
                GlideImageLoaderUtil.display(groupTaskRankingIv, R.drawable.icon_group_step_silver);
                break;
            case 3:
                groupTaskRankingIv.setVisibility(View.VISIBLE);
                groupTaskRanking.setVisibility(View.GONE);
                GlideImageLoaderUtil.display(groupTaskRankingIv, R.drawable.icon_group_step_copper);
                break;
            default:
                groupTaskRanking.setVisibility(View.VISIBLE);
                groupTaskRankingIv.setVisibility(View.GONE);
                groupTaskRanking.setText("" + userInfoBean.getRank());
                break;

        }
    }

    /**
     * Fills answerUserDtoBeans with every entry except index 0. The adapter is created once around
     * that same list and later only notified, which is why the list is cleared and refilled rather
     * than replaced.
     */
    private void showAnswerInteractive(QueMemberDtoBean queMemberDto) {

        int size = queMemberDto.getUserInfoList().size();
        answerUserDtoBeans.clear();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                QueMemberDtoBean.UserInfoBean userInfoBean = queMemberDto.getUserInfoList().get(i);
                answerUserDtoBeans.add(userInfoBean);
            }
        }

        if (answerUserDtoBeans.size() > 0) {
            if (groupTaskAnsWerAllMembersAdapter == null) {
                groupTaskAnsWerAllMembersAdapter = new GroupTaskAnsWerAllMembersAdapter(this, answerUserDtoBeans, R.layout.group_task_all_members_item, this);
                groupTaskMembersRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                groupTaskMembersRv.setAdapter(groupTaskAnsWerAllMembersAdapter);
            } else {
                groupTaskAnsWerAllMembersAdapter.notifyDataSetChanged();
            }
        } else {
            // Once hidden, the list is not made visible again by this method, even if a later
            // response has members.
            groupTaskMembersRv.setVisibility(View.GONE);
        }

    }

    /**
     * get(0) throws on an empty member list. remove returns false only if no matching element was
     * found, and in that case the member list is not shown.
     */
    private void groupOtherData() {
        if (!groupTaskDetailUserDtoBeans.remove(groupTaskDetailUserDtoBeans.get(0))) {
            return;
        }
        groupTaskUserDtoBeans = groupTaskDetailUserDtoBeans;
        showInteractive(groupTaskUserDtoBeans);
    }

    /**
     * Unlike the quiz path, a new adapter and layout manager are created on every call.
     */
    private void showInteractive(List<GroupDetailsStepBean.StepMemberDtoBean> interactiveDtoList) {
        if (interactiveDtoList.size() > 0) {
            groupTaskAllMembersAdapter = new GroupTaskAllMembersAdapter(this, interactiveDtoList, R.layout.group_task_all_members_item, this);
            groupTaskMembersRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            groupTaskMembersRv.setAdapter(groupTaskAllMembersAdapter);
            groupTaskAllMembersAdapter.notifyDataSetChanged();
        } else {
            groupTaskMembersRv.setVisibility(View.GONE);
        }
    }

    /**
     * Reads index 0, so it must run before groupOtherData removes that entry.
     */
    private void groupUserData() {
        GlideImageLoaderUtil.displayCircleImage(userHeadGroupImg, groupTaskDetailUserDtoBeans.get(0).getImg());
        groupUserNickname.setText(groupTaskDetailUserDtoBeans.get(0).getName());
        {
            int rank = groupTaskDetailUserDtoBeans.get(0).getRank();
            switch (rank) {
                // The medal cases only make the image visible and leave groupTaskRanking at
                // whatever visibility it already had.
                case 1:
                    groupTaskRankingIv.setVisibility(View.VISIBLE);
                    GlideImageLoaderUtil.display(groupTaskRankingIv, R.drawable.icon_group_step_gold);
                    break;
                case 2:
                    groupTaskRankingIv.setVisibility(View.VISIBLE);
                    GlideImageLoaderUtil.display(groupTaskRankingIv, R.drawable.icon_group_step_silver);
                    break;
                case 3:
                    groupTaskRankingIv.setVisibility(View.VISIBLE);
                    GlideImageLoaderUtil.display(groupTaskRankingIv, R.drawable.icon_group_step_copper);
                    break;
                default:
                    groupTaskRanking.setVisibility(View.VISIBLE);
                    groupTaskRankingIv.setVisibility(View.GONE);
                    groupTaskRanking.setText("" + rank);
                    break;
            }
        }
    }

    /**
     * For example, 5 executed days and a process of 30000 gives "队伍5日总步数30000步".
     */
    private void showStepData() {
        showUserData();
        groupTaskConclusionTv.setText("队伍" + groupTaskDetailUserDtoBean.getExecuteDayNum() + "日总步数" + stepDtoBean.getProcess() + "步");
    }

    /**
     * The leader flag comes from the task-level user object, while the step total comes from
     * member index 0.
     */
    private void showUserData() {

        if (groupTaskDetailUserDtoBean.getIsTeamLeader() == 1) {
            groupAllStepNums.setVisibility(View.VISIBLE);
            groupAllStepNums.setText("队长");
        } else {
            groupAllStepNums.setVisibility(View.GONE);
        }
        groupTaskUserDataTv.setText("贡献步数总量");
        groupTodayStepNums.setText("" + groupTaskDetailUserDtoBeans.get(0).getTotal());
    }

    /**
     * Loading is ended before the null check, so a null reply still clears the indicator.
     */
    @Override
    public void result(GroupShowStepBean bean) {
        this.endLoading();
        if (bean == null) {
            return;
        }
        JoinAndRequestDialog.showStepDialog(this, bean, new DialogClick() {
            @Override
            public void click(BaseTipsDialog cd) {
                cd.dismiss();
            }
        });
    }

    /**
     * A null bean or an empty item list shows a single-button "no notifications" dialog. Otherwise
     * NotificationDialog opens with this activity as its apply listener, which leads to
     * onApplyFriend.
     */
    @Override
    public void getMsgGroupTaskData(NotificationBean notificationBean) {
        endLoading();
        if (notificationBean == null || notificationBean.items.size() == 0) {
            BaseDialogUtil.showSingleButtonDialog(this, this, "通知", "很抱歉,您当前无通知。", "确定", R.drawable.ic_notification_info, new DialogClick() {
                @Override
                public void click(BaseTipsDialog cd) {
                    cd.dismiss();
                }
            });
            return;
        }
        NotificationDialog dialog = new NotificationDialog(this, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnClickApplyListener(this);
        dialog.setLvNotificationDialogData(notificationBean);
        dialog.show();
    }

    /**
     * Not used by this screen; the reward-rule reply is ignored.
     */
    @Override
    public void getGroupTaskRewardRule(GroupTaskRewardRuleBean groupTaskRewardRuleBean) {

    }

    @Override
    public void receiveReward(String rewardId, String rewardType) {

    }

    /**
     * Handles errors for every presenter request here: it clears loading and shows the server
     * message s in a single-button dialog.
     */
    @Override
    public void fail(String s, String number) {
        endLoading();

        BaseDialogUtil.showSingleButtonDialog(this, getResources().getString(R.string.sorry), "" + s, getResources().getString(R.string.i_now), new DialogClick() {
            @Override
            public void click(BaseTipsDialog cd) {
                cd.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * The reply arrives in loadFriendBreakthroughData.
     */
    private void postGrowthPlanSupernatant() {
        Map<String, String> map = new HashMap<>();
        map.put("isGroupTaskDetail", "1");//是否是群组任务详情，1是
        map.put("teamLeaderId", teamLeaderId);//队长id
        presenter.getGrowthPlanSupernatant(map);
    }


    /***
     * 好友突破弹窗展示
     */
    private void showFriendBreakthroughDialog(GrowthPlanSupernatantBean data) {
        // The LOOK_TASK scenario number passed here is the value dialogDismiss checks when the
        // popup closes.
        PopupWindowBean popupWindowBean = new PopupWindowBean();
        popupWindowBean.setBsnisScenario("37");
        popupWindowBean.setData(data);
        PopupWindowHelper.showUnQueuePopupWindow(this, popupWindowBean, this, PopWinClickApi.LOOK_TASK);
    }

    /**
     * 弹窗的点击事件
     *
     * @param dialogType 弹窗类型
     */
    @Override
    public void dialogDismiss(String dialogType, int popupScenarioNumber, boolean isVisible) {

        // Only LOOK_TASK opens the growth plan and closes this screen; any other scenario number
        // is ignored.
        if (popupScenarioNumber == PopWinClickApi.LOOK_TASK) {
            ActivitySkipHelper.openGrowthPlan(this);
            finish();
        }

    }

    @Override
    public void onDialogCancel() {

    }

    @Override
    public void loadFriendBreakthroughData(GrowthPlanSupernatantBean data) {
        // 1 shows the popup, and any other value goes straight to the group task list for this
        // task and closes this screen.
        if (data.getIsShowSupernatant() == 1) {
            showFriendBreakthroughDialog(data);
        } else {
            ActivitySkipHelper.openGroupTaskList(this, groupTaskId);
            finish();
        }
    }

    /**
     * Called by NotificationDialog when the user applies to add a friend from a notification.
     */
    @Override
    public void onApplyFriend(String roomNo, String userId, String uid) {
        Logger.i("onApplyFriend-step", roomNo + userId + uid);
        getApplyFriendRequest(roomNo, userId, uid);

    }


    /**
     * The parameters map to keys that don't match their names: userId goes to groupId, roomNo to
     * fromUserId and uid to targetUserId. Keep this mapping when changing callers.
     */
    private void getApplyFriendRequest(String roomNo, String userId, String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", userId);
        map.put("fromUserId", roomNo);
        map.put("targetUserId", uid);
        presenter.getApplyFriend(map);
    }

}
