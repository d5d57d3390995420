/*
 * Shows the result page for a finished group task in one of two modes: a step-count mode, and a
 * quiz mode chosen when the launching intent's action is "Answer". The initData method reads the
 * group task id and team leader id from the intent and asks the presenter for details. The
 * presenter answers through the callback methods, which fill the current user's header, the reward
 * cards and the list of other members. From there the reward button, the notification button and
 * the back button start further presenter requests, and their replies can show dialogs, reload the
 * page or move to another screen.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import butterknife.BindView;

import com.renvevik.YoubangHealth.gsy.utils.NetworkUtils;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskAllMembersAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskAnsWerAllMembersAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskGiftAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupDetailsStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupShowStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskAnswerDetailBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskDetailUserDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardRuleBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.QueDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.QueMemberDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.GroupTaskSuccessfulCallback;
import com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet.GroupTaskSuccessfulPresenter;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GridSpacingItemDecoration;
import com.renvevik.china.YoubangHealth.active.grouptask.view.NotificationDialog;
import com.renvevik.china.YoubangHealth.group.dialog.JoinAndRequestDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as a router route so other screens can open it by path; the screen expects
 * "groupTaskId" and "teamLeaderId" extras, and an optional "Answer" action to switch to quiz mode.
 */
@Route(path = "/wellness/GroupTaskSuccessActivity")
public class GroupTaskSuccessActivity extends MvpBaseActivity<GroupTaskSuccessfulPresenter, GroupTaskSuccessfulCallback> implements GroupTaskSuccessfulCallback, BaseRecycleItemClick, PopWinClickApi, NotificationDialog.OnClickApplyListener {

    /**
     * Avatar of the current user, drawn as a circle from the first member in either mode's member
     * list.
     */
    @BindView(R.id.user_head_group_img)
    ImageView userHeadGroupImg;
    //用户昵称
    @BindView(R.id.group_user_nickname)
    TextView groupUserNickname;
    //今日步数
    @BindView(R.id.group_today_step_nums)
    TextView groupTodayStepNums;
    //用户数据标题
    @BindView(R.id.group_task_user_data_tv)
    TextView groupTaskUserDataTv;
    //队长标识
    @BindView(R.id.group_all_step_nums)
    TextView groupAllStepNums;
    // 组队总结
    @BindView(R.id.group_task_conclusion_tv)
    TextView groupTaskConclusionTv;
    // 组队礼包
    @BindView(R.id.group_task_gift_rv)
    RecyclerView groupTaskGiftRv;

    /**
     * Star badge, shown only when the reward flags reach the give-out state checked in
     * showStepData and showAnswerGiftData.
     */
    @BindView(R.id.group_gift_star)
    TextView group_gift_star;
    //团队名称
    @BindView(R.id.group_team_name_tv)
    TextView groupTeamNameTv;

    //组队Tips
    @BindView(R.id.group_team_tips_tv)
    TextView groupTeamTipsTv;

    //我的组队排名
    @BindView(R.id.group_task_ranking)
    TextView groupTaskRanking;
    //排名图标
    @BindView(R.id.group_task_ranking_iv)
    ImageView groupTaskRankingIv;

    /**
     * Tapping this row hides the red dot and loads the notification list.
     */
    @BindView(R.id.ll_notification)
    LinearLayout ll_notification;

    /**
     * Opens the award rules screen, passing the cached taskTarget and groupTaskId.
     */
    @BindView(R.id.ll_award_and_rule)
    LinearLayout ll_award_and_rule;

    /**
     * Header background; quiz mode swaps in its own image in initAnswerView.
     */
    @BindView(R.id.group_task_bg_iv)
    ImageView groupTaskBgIv;

    /**
     * Red dot on the notification entry, driven by the response's isShowNoticeRedDot flag, where 0
     * hides it and any other value shows it.
     */
    @BindView(R.id.group_notification_red)
    ImageView groupNotificationRed;

    //我的组队好友排名成员
    @BindView(R.id.group_task_members_rv)
    RecyclerView groupTaskMembersRv;

    // 头部领取奖励
    @BindView(R.id.receive_reward)
    ShapeTextView receiveReward;

    //有一个礼包时
    @BindView(R.id.group_task_gift_iv)
    ImageView group_task_gift_iv;
    /**
     * Single-gift card views, filled by showUi only when the reward list holds exactly one item.
     */
    @BindView(R.id.group_task_gift_name)
    TextView group_task_gift_name;
    @BindView(R.id.group_task_gift_des)
    TextView group_task_gift_des;
    @BindView(R.id.group_task_gift_lay)
    ShapeConstraintLayout group_task_gift_lay;

    /**
     * Claim deadline line, built as "*" plus the formatted expiry date plus a fixed suffix, and
     * hidden once the rewards have all been given out.
     */
    @BindView(R.id.group_task_gift_time)
    TextView groupTaskGiftTime;
    /**
     * Text changes only when the reward DTO reports isUpgradeReward equal to 1.
     */
    @BindView(R.id.reward_tips)
    TextView rewardTips;

    /**
     * Tapping this asks the server for a breakdown of the steps, but only in step mode with
     * taskTarget 1.
     */
    @BindView(R.id.show_group_task_step)
    LinearLayout showGroupTaskStep;
    /**
     * Wrapper of the single-gift card, made visible only for a one-item reward list.
     */
    @BindView(R.id.gift_home_lay)
    LinearLayout giftHomeLay;

    /**
     * The content layout and the no-network layout are toggled as a pair: the load methods show
     * the no-network layout when the network is unavailable, and each detail callback swaps back
     * to the content.
     */
    @BindView(R.id.ll_home_net_ok)
    NestedScrollView netOkHomeLay;
    @BindView(R.id.ll_home_no_net)
    LinearLayout noNetHomeLay;

    /**
     * The back control in the content layout goes through the growth-plan check, while the one in
     * the no-network layout just finishes the screen.
     */
    @BindView(R.id.group_step_back_lay)
    LinearLayout groupStepBackLay;
    @BindView(R.id.no_net_back_lay)
    LinearLayout noNetBackLay;


    //服务器返回的组队详情信息
    private GroupDetailsStepBean groupDetailsStepBean;

    /**
     * The user-level part of the step-mode response, holding the team leader flag, the task
     * target, the executed day count and the reward DTO.
     */
    private GroupTaskDetailUserDtoBean groupTaskDetailUserDtoBean;

    //接受组队信息
    private List<GroupDetailsStepBean.StepMemberDtoBean> groupTaskDetailUserDtoBeans = new ArrayList<>();
    /**
     * Reward items on display. In step mode it points at the response's own list, and in quiz mode
     * it is cleared and refilled with copies.
     */
    private List<GroupTaskRewardDtoBean.RewardDetailDtoBean> rewardDetailDtoBeanList = new ArrayList<>();

    //需要在组队列表显示的成员集合
    private List<GroupDetailsStepBean.StepMemberDtoBean> groupTaskUserDtoBeans = new ArrayList<>();
    /**
     * Reward ids wrapped in single quotes, which receiveGift sends as the list's toString; for ids
     * 11 and 12 the value sent is ['11', '12'].
     */
    private List<String> giftStrs = new ArrayList<>();

    /**
     * The gift grid adapter, rebuilt each time a reward list of two items is shown.
     */
    private GroupTaskGiftAdapter groupTaskGiftAdapter;
    //组队好友排名成员适配器
    private GroupTaskAllMembersAdapter groupTaskAllMembersAdapter;

    /**
     * Built once on the first quiz load and then only notified, since it holds answerUserDtoBeans,
     * which is refilled in place.
     */
    private GroupTaskAnsWerAllMembersAdapter groupTaskAnsWerAllMembersAdapter;

    /**
     * The step-mode summary, whose getProcess value goes into the conclusion text.
     */
    private GroupDetailsStepBean.StepDtoBean stepDtoBean;

    /**
     * Both ids come from the launching intent, and every request on this page sends at least one
     * of them.
     */
    private String groupTaskId;
    private String teamLeaderId;

    /**
     * Task target from the response: 1 turns on the step tips and the step breakdown tap, and the
     * value is also passed to the rules screen.
     */
    private int taskTarget = 0;

    /**
     * Value sent as isGiveUpReward by the header claim button; the A1440 reply path calls
     * receiveGift(1) directly instead of using this field.
     */
    private int give = 0;

    /**
     * Intent action; "Answer" selects quiz mode for the loading, the header styling, showUi's icon
     * set and the reload after a claim.
     */
    private String action = "";

    /**
     * Quiz members other than the current user, that is the server list without its first entry.
     */
    List<QueMemberDtoBean.UserInfoBean> answerUserDtoBeans = new ArrayList<>();

    /**
     * Set only by the back control, so that loadFriendBreakthroughData leaves for the group task
     * list when no overlay is due, while the post-claim call to the same request never navigates.
     */
    private boolean isBack = false;
    /**
     * True on first load and cleared before a reload after a claim, so the grid spacing decoration
     * is added only once; RecyclerView keeps every decoration added, so a second add would double
     * the spacing.
     */
    private boolean isOpen = false;


    @Override
    protected int initLayout() {
        return R.layout.activity_group_successful_details;
    }

    @Override
    protected GroupTaskSuccessfulPresenter getPresenter() {
        return new GroupTaskSuccessfulPresenter();
    }


    @Override
    protected void initView() {
    }

    /**
     * Quiz-mode styling: it swaps the header background, tints the claim button and hides the step
     * tips.
     */
    private void initAnswerView() {
        groupTaskBgIv.setBackgroundResource(R.mipmap.public_question_bg);
        receiveReward.setTextColor(getResources().getColor(R.color.light_yellow));
        groupTeamTipsTv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Resets the flags so that a fresh start adds the grid decoration and does not take the
        // back route.
        isOpen = true;
        isBack = false;
        setAliTag(AliBuriedName.GROUP_DETAILS);
        // Both extras must be non-blank; otherwise no request is sent and the page stays unfilled,
        // and action stays "" so step styling is kept.
        if (getIntent() != null && StringUtils.isNotBlank(getIntent().getStringExtra("groupTaskId")) &&
                StringUtils.isNotBlank(getIntent().getStringExtra("teamLeaderId"))) {

            groupTaskId = getIntent().getStringExtra("groupTaskId");
            teamLeaderId = getIntent().getStringExtra("teamLeaderId");
            // The action is read only inside this branch, so quiz mode also needs both extras.
            action = getIntent().getAction();
            Log.e("请求参数", groupTaskId + "///" + teamLeaderId);
            // The two loaders both call presenter.getGroupTaskDetail with the same map and pass
            // action through; the presenter's reply then goes either to getAnswerDetailsData or to
            // getDetailsData.
            if (StringUtils.isNotBlank(action) && "Answer".equals(action)) {
                getAnswerDetailsDatas();
            } else {
                getDetailsDatas();
            }
        }

        // Styling is applied now, before the network reply, so quiz colours do not wait on
        // loading.
        if (StringUtils.isNotBlank(action) && "Answer".equals(action)) {
            initAnswerView();
        }

        receiveReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the give field, so the header button's request carries isGiveUpReward "0"
                // unless the field is changed.
                receiveGift(give);
            }
        });

        showGroupTaskStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a loaded step response; before it arrives, or in quiz mode where
                // groupDetailsStepBean is never set, the tap does nothing.
                if (groupDetailsStepBean != null) {
                    if (groupDetailsStepBean.getGroupTaskDetailUserDto().getTaskTarget() == 1) {
                        MANPageHitHleper.burialPointEvent("群组任务_详情页_查看步数构成", AliBuriedName.GROUP_DETAILS);
                        Map<String, String> map = new HashMap<>();
                        // The breakdown request uses the team leader id as the group id; the reply
                        // arrives in result().
                        map.put("groupId", teamLeaderId);
                        map.put("userId", SaveManager.getInstance().getUserId());
                        presenter.result(map);
                    }
                }
            }
        });
        groupStepBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the exit path before the request, so loadFriendBreakthroughData knows it
                // may navigate away when no overlay is shown.
                isBack = true;
                postGrowthPlanSupernatant();
            }
        });
        // The no-network back closes the screen directly, since no data has been loaded there.
        noNetBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dot is hidden on tap, before the request returns, and it stays hidden
                // whatever the result.
                groupNotificationRed.setVisibility(View.GONE);
                getGroupTaskRewardRuleData();
            }
        });


        ll_award_and_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the last taskTarget value, which stays 0 until a detail response has set
                // it.
                ARouter.getInstance()
                        .build("/wellness/AwardRuleActivity")
                        .withInt("taskTarget", taskTarget)
                        .withString("groupTaskId", groupTaskId)
                        .navigation();
            }
        });

    }

    /**
     * Analytics page tag; it matches the tag set in initData.
     */
    @Override
    public String getPageAliTag() {
        return AliBuriedName.GROUP_DETAILS;
    }


    /**
     * 获取问答组队详情信息
     */
    private void getAnswerDetailsDatas() {

        // When offline it shows the no-network layout and sends nothing; there is no retry here,
        // and leaving goes through noNetBackLay.
        if (!NetworkUtils.isAvailable(this)) {
            noNetHomeLay.setVisibility(View.VISIBLE);
            netOkHomeLay.setVisibility(View.GONE);
        } else {
            // The loading indicator is shown before the request here, but after it in
            // getDetailsData; each callback ends it.
            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("groupTaskId", groupTaskId);
            map.put("teamLeaderId", teamLeaderId);
            presenter.getGroupTaskDetail(map, action);
        }
    }

    /**
     * Requests the notification list for the current user in this group, with the team leader id
     * as the group id; the reply goes to getMsgGroupTaskData.
     */
    private void getGroupTaskRewardRuleData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SaveManager.getInstance().getUserId());
        map.put("groupId", teamLeaderId);
        presenter.getNotificationData(map);
        showLoading();
    }

    /**
     * give 是否放弃领取
     *
     * @param give
     */
    private void receiveGift(int give) {
        // Claim request: giftStrs is sent as one string in list format, and isGiveUpReward as "0"
        // or "1"; the server's code comes back through receiveReward.
        Map map = new HashMap<>();
        map.put("groupTaskId", groupTaskId);
        map.put("teamLeaderId", teamLeaderId);
        // If no reward id was collected the value is "[]"; ids are appended on every detail load,
        // so the list grows across reloads.
        map.put("userPresentsIdList", giftStrs.toString());
        map.put("isGiveUpReward", give + "");
        presenter.receiveReward(map);
        showLoading();
    }

    /**
     * 获取详情信息
     */
    private void getDetailsDatas() {

        // Step-mode loader; it has the same offline handling as the quiz loader.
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
     * Step-mode detail callback: it caches the response parts, sets the tips, the red dot and the
     * team name, then fills the summary, the gifts, the header and the member list.
     */
    @Override
    public void getDetailsData(GroupDetailsStepBean groupDetailsStepBean) {

        // A null response leaves the loading indicator running and the layouts unchanged.
        if (groupDetailsStepBean != null) {

            noNetHomeLay.setVisibility(View.GONE);
            netOkHomeLay.setVisibility(View.VISIBLE);

            endLoading();
            this.groupDetailsStepBean = groupDetailsStepBean;
            groupTaskDetailUserDtoBean = this.groupDetailsStepBean.getGroupTaskDetailUserDto();
            // Index 0 of this member list is taken as the current user, so showStepData and
            // groupUserData read it before groupOtherData removes it; calling those methods in
            // another order would show the wrong person.
            groupTaskDetailUserDtoBeans = this.groupDetailsStepBean.getStepMemberDto();
            stepDtoBean = this.groupDetailsStepBean.getStepDto();
            // For example taskTarget 1 shows groupTeamTipsTv and turns on the step breakdown tap,
            // and any other value hides the tips.
            taskTarget = this.groupDetailsStepBean.getGroupTaskDetailUserDto().getTaskTarget();
            if (taskTarget == 1) {
                groupTeamTipsTv.setVisibility(View.VISIBLE);
            } else {
                groupTeamTipsTv.setVisibility(View.GONE);
            }

            if (this.groupDetailsStepBean.getIsShowNoticeRedDot() == 0) {
                groupNotificationRed.setVisibility(View.GONE);
            } else {
                groupNotificationRed.setVisibility(View.VISIBLE);
            }
            //组队名称
            groupTeamNameTv.setText("" + groupTaskDetailUserDtoBean.getGroupPetName());

            // The step mode always stores "2" under groupState, while quiz mode stores the
            // server's task state.
            MmkvCache.getInstance().putString("groupState", "2");

            // Only sets the text when the flag is 1; otherwise the layout's default text stays.
            if (groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getIsUpgradeReward() == 1) {
                rewardTips.setText("奖励已升级");
            }
            // 显示组队总结与礼包
            showStepData();
            // 设置当前用户数据
            groupUserData();

            // 设置其他成员数据
            groupOtherData();

        }

    }

    /**
     * Quiz-mode detail callback: it checks that every part is present, then stores the task state
     * and type, sets taskTarget, and fills the gifts, the current user and the member list.
     */
    @Override
    public void getAnswerDetailsData(GroupTaskAnswerDetailBean groupTaskAnswerDetailBean) {

        // Loading ends and the content layout is shown before the completeness check, so an
        // incomplete response returns with the content area visible but not filled.
        if (groupTaskAnswerDetailBean != null) {
            endLoading();
            noNetHomeLay.setVisibility(View.GONE);
            netOkHomeLay.setVisibility(View.VISIBLE);
            GroupTaskDetailUserDtoBean groupTaskDetailUserDto = groupTaskAnswerDetailBean.getGroupTaskDetailUserDto();
            QueDtoBean queDto = groupTaskAnswerDetailBean.getQueDto();
            QueMemberDtoBean queMemberDto = groupTaskAnswerDetailBean.getQueMemberDto();
            // All five conditions must hold for anything to be filled; an empty member list counts
            // as missing because showCurrentUserInfo reads index 0.
            if (queDto == null || queMemberDto == null || queMemberDto.getUserInfoList() == null ||
                    queMemberDto.getUserInfoList().size() == 0 || groupTaskDetailUserDto == null) {
                return;
            }
            // Same red-dot rule as step mode: 0 hides it and any other value shows it.
            if (groupTaskAnswerDetailBean.getIsShowNoticeRedDot() == 0) {
                groupNotificationRed.setVisibility(View.GONE);
            } else {
                groupNotificationRed.setVisibility(View.VISIBLE);
            }
            // Stores the task state and task type as strings in the key-value cache for other
            // screens to read.
            MmkvCache.getInstance().putString("groupState", queDto.getTaskState() + "");
            MmkvCache.getInstance().putString("answerTaskType", queDto.getTaskType() + "");
            // This reads the reward DTO without a null check, although showAnswerGiftData checks
            // the same chain before using it.
            if (groupTaskAnswerDetailBean.getGroupTaskDetailUserDto().getGroupTaskRewardDto().getIsUpgradeReward() == 1) {
                rewardTips.setText("奖励已升级");
            }
            // Quiz responses also set taskTarget, which affects only the rules screen here,
            // because the step breakdown tap needs groupDetailsStepBean.
            taskTarget = groupTaskDetailUserDto.getTaskTarget();
            // 显示组队总结跟礼包
            showAnswerGiftData(queDto, groupTaskDetailUserDto);

            // 显示当前用户的信息
            showCurrentUserInfo(queMemberDto, queDto);

            // 显示互动列表
            showAnswerInteractive(queMemberDto);
        }
    }

    /**
     * Quiz version of showStepData: it writes the conclusion, copies the rewards, picks the card
     * or the grid, collects the ids and sets the claim button state.
     */
    private void showAnswerGiftData(QueDtoBean queDto, GroupTaskDetailUserDtoBean groupTaskDetailUserDto) {

        // Task type 2 and task type 3 choose between two conclusion phrasings with the same
        // numbers; any other type leaves the text unchanged.
        if (queDto.getTaskType() == 2) {
            groupTaskConclusionTv.setText(queDto.getTaskDayTotal() + "日累计答对" + queDto.getAnswerNum() + "道");
        } else if (queDto.getTaskType() == 3) {
            groupTaskConclusionTv.setText(queDto.getTaskDayTotal() + "日累计答题" + queDto.getAnswerNum() + "道");
        }

        // The whole reward block is skipped if any link in the chain is null, leaving the default
        // button and empty gift views.
        if (groupTaskDetailUserDto != null && groupTaskDetailUserDto.getGroupTaskRewardDto() != null &&
                groupTaskDetailUserDto.getGroupTaskRewardDto().getRewardDetailDtoList() != null) {
            // Cleared before refilling, because this list is also the adapter's data and is reused
            // across reloads.
            rewardDetailDtoBeanList.clear();
            for (GroupTaskRewardDtoBean.RewardDetailDtoBean rewardDetail : groupTaskDetailUserDto.getGroupTaskRewardDto().getRewardDetailDtoList()) {
                // Each answer reward is copied into a fresh bean of the same type so showUi and
                // GroupTaskGiftAdapter can render both modes. The adapter is told "answer" below
                // so it can pick the quiz styling.
                GroupTaskRewardDtoBean.RewardDetailDtoBean stepRewardDetail = new GroupTaskRewardDtoBean.RewardDetailDtoBean();
                stepRewardDetail.setExpiryDate(rewardDetail.getExpiryDate());
                stepRewardDetail.setId(rewardDetail.getId());
                stepRewardDetail.setPresentName(rewardDetail.getPresentName());
                stepRewardDetail.setPresentType(rewardDetail.getPresentType());
                stepRewardDetail.setPresentStatus(rewardDetail.getPresentStatus());
                stepRewardDetail.setPresentResource(rewardDetail.getPresentResource());
                rewardDetailDtoBeanList.add(stepRewardDetail);
            }
            // The deadline comes from the reward DTO's desExpiryDate and not from any single
            // item's expiry.
            groupTaskGiftTime.setText("*" + DateUtils.getDateStr(groupTaskDetailUserDto.getGroupTaskRewardDto().getDesExpiryDate()) + "前领奖截止");

            // Only one or two rewards get a view: one gives the card, two give a two-column grid,
            // and zero or three and more leave both views hidden.
            if (rewardDetailDtoBeanList.size() > 0 && rewardDetailDtoBeanList.size() < 3) {
                if (rewardDetailDtoBeanList.size() == 1) {
                    giftHomeLay.setVisibility(View.VISIBLE);
                    showUi(rewardDetailDtoBeanList);
                } else {
                    // The column count equals the item count, so two rewards sit side by side in
                    // one row.
                    groupTaskGiftRv.setVisibility(View.VISIBLE);
                    GridLayoutManager manager = new GridLayoutManager(this, rewardDetailDtoBeanList.size());
                    // The decoration is added only on first open, since a reload after a claim
                    // would otherwise stack a second 15-unit spacing.
                    if (isOpen) {
                        GridSpacingItemDecoration gridSpacingItemDecoration =

                                new GridSpacingItemDecoration(rewardDetailDtoBeanList.size(), 15, true);
                        groupTaskGiftRv.addItemDecoration(gridSpacingItemDecoration);
                    }
                    groupTaskGiftRv.setLayoutManager(manager);
                    // The "answer" tag tells the adapter to style the items for quiz mode, while
                    // step mode passes "step".
                    groupTaskGiftAdapter = new GroupTaskGiftAdapter(rewardDetailDtoBeanList, R.layout.group_step_gift_item, "answer");
                    groupTaskGiftRv.setAdapter(groupTaskGiftAdapter);
                    groupTaskGiftAdapter.notifyDataSetChanged();
                }
            }

            // Entries with a null id are skipped, so giftStrs can hold fewer ids than there are
            // rewards.
            for (int i = 0; i < rewardDetailDtoBeanList.size(); i++) {
                if(rewardDetailDtoBeanList.get(i).getId()!=null){
                    giftStrs.add("'" + rewardDetailDtoBeanList.get(i).getId() + "'");
                }
            }

            // A presentStatus of 1 means this user's reward was claimed: the button is relabelled,
            // tinted, made see-through and made unclickable.
            if (groupTaskDetailUserDto.getGroupTaskRewardDto().getPresentStatus() == 1) {
                receiveReward.setText("已领取");
                // When both isAllStarsFlag and isGiveOutFlag are 1, the star shows, the deadline
                // hides and the label is replaced by the given-out text.
                if (groupTaskDetailUserDto.getGroupTaskRewardDto().getIsAllStarsFlag()==1 && groupTaskDetailUserDto.getGroupTaskRewardDto().getIsGiveOutFlag()==1){
                    group_gift_star.setVisibility(View.VISIBLE);
                    groupTaskGiftTime.setVisibility(View.GONE);
                    receiveReward.setText("奖励已发放");
                }else{
                    // Otherwise any item of present type 5 shows the star, as long as
                    // isGiveOutFlag is 1.
                    for (int i = 0; i < groupTaskDetailUserDto.getGroupTaskRewardDto().getRewardDetailDtoList().size(); i++) {
                        if (groupTaskDetailUserDto.getGroupTaskRewardDto().getRewardDetailDtoList().get(i).getPresentType() == 5
                                && groupTaskDetailUserDto.getGroupTaskRewardDto().getIsGiveOutFlag()==1) {
                            group_gift_star.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Quiz mode tints the claimed button light yellow, while step mode uses the risk
                // text colour.
                receiveReward.setTextColor(getResources().getColor(R.color.light_yellow));
                receiveReward.setSolidColor(getResources().getColor(R.color.colorStepSmalltouming));
                receiveReward.setClickable(false);
            } else {
                // The unclaimed branch runs the same type-5 star check before setting the label,
                // so the all-stars check below can still replace the label.
                for (int i = 0; i < groupTaskDetailUserDto.getGroupTaskRewardDto().getRewardDetailDtoList().size(); i++) {
                    if (groupTaskDetailUserDto.getGroupTaskRewardDto().getRewardDetailDtoList().get(i).getPresentType() == 5
                            && groupTaskDetailUserDto.getGroupTaskRewardDto().getIsGiveOutFlag()==1) {
                        group_gift_star.setVisibility(View.VISIBLE);
                    }
                }
                // This keeps the button clickable; claiming goes through receiveGift.
                receiveReward.setText("领取奖励");
                // Even an unclaimed reward shows the given-out label when both flags are 1, and
                // the button stays clickable.
                if (groupTaskDetailUserDto.getGroupTaskRewardDto().getIsAllStarsFlag()==1 && groupTaskDetailUserDto.getGroupTaskRewardDto().getIsGiveOutFlag()==1){
                    group_gift_star.setVisibility(View.VISIBLE);
                    groupTaskGiftTime.setVisibility(View.GONE);
                    receiveReward.setText("奖励已发放");
                }
                receiveReward.setTextColor(getResources().getColor(R.color.light_yellow));
            }
        }
        // Set last, outside the reward block, so the team name appears even when the reward data
        // is missing.
        groupTeamNameTv.setText("" + groupTaskDetailUserDto.getGroupPetName());

    }

    /**
     * Fills the single-gift card from the first item: its icon and card colour depend on the
     * present type and the mode, and its texts depend on whether the type is 1 or 5.
     */
    private void showUi(List<GroupTaskRewardDtoBean.RewardDetailDtoBean> giftDtoBeanList) {
        // This default stays when a branch sets no colour, which happens in step mode for types 1
        // and 5.
        String color = "#00dec3";
        int srcImg = 0;
        // Quiz mode gives each type from 1 to 6 its own icon and colour; for example type 3 gives
        // the quiz gift image on #F66A8F.
        if (StringUtils.isNotBlank(action) && "Answer".equals(action)) {
            if (giftDtoBeanList.get(0).getPresentType() == 1) {
                srcImg = R.mipmap.question_integral;
                color = "#92CC61";
            } else if (giftDtoBeanList.get(0).getPresentType() == 2) {
                srcImg = R.mipmap.question_coupon;
                color = "#fbb254";
            } else if (giftDtoBeanList.get(0).getPresentType() == 3) {
                srcImg = R.mipmap.question_gift;
                color = "#F66A8F";
            } else if (giftDtoBeanList.get(0).getPresentType() == 4) {
                srcImg = R.mipmap.question_insurance;
                color = "#1DD5E5";
            } else if (giftDtoBeanList.get(0).getPresentType() == 5) {
                srcImg = R.mipmap.question_stater;
                color = "#93CC61";
            } else if (giftDtoBeanList.get(0).getPresentType() == 6) {
                srcImg = R.mipmap.question_serice;
                color = "#D31145";
            } else {
                // An empty string is skipped by the isNotBlank check below, so the card keeps its
                // colour, and srcImg stays 0.
                color = "";
            }
        } else {
            // Step mode uses a separate icon set, and types 1 and 5 keep the default colour.
            if (giftDtoBeanList.get(0).getPresentType() == 1) {
                srcImg = R.drawable.icon_group_step_integral;
            } else if (giftDtoBeanList.get(0).getPresentType() == 2) {
                srcImg = R.drawable.icon_group_step_vouchers;
                color = "#92CB60";
            } else if (giftDtoBeanList.get(0).getPresentType() == 3) {
                srcImg = R.drawable.icon_group_step_items;
                color = "#F1BB4E";
            } else if (giftDtoBeanList.get(0).getPresentType() == 4) {
                srcImg = R.drawable.icon_group_step_risk;
                color = "#1E9CCE";
            } else if (giftDtoBeanList.get(0).getPresentType() == 5) {
                srcImg = R.mipmap.icon_group_step_stater;
            } else if (giftDtoBeanList.get(0).getPresentType() == 6) {
                srcImg = R.mipmap.icon_group_step_service;
                color = "#B69B41";
            } else {
                color = "";
            }
        }
        // Present types outside 1 to 6 leave color as an empty string, and the card keeps its
        // colour. In step mode, type 1 and type 5 keep the default #00dec3.
        if (StringUtils.isNotBlank(color)) {
            group_task_gift_lay.resetSolidColor(Color.parseColor(color));
        }
        // With srcImg 0, for an unmatched type, the loader is given no resource.
        GlideImageLoaderUtil.display(group_task_gift_iv, srcImg);
        // Types 1 and 5 show presentResource as the title and presentName below it; every other
        // type shows the name as the title and hides the description.
        if (giftDtoBeanList.get(0).getPresentType() == 1 || giftDtoBeanList.get(0).getPresentType() == 5) {
            group_task_gift_name.setText(("" + giftDtoBeanList.get(0).getPresentResource()));
            group_task_gift_des.setText(giftDtoBeanList.get(0).getPresentName());
        } else {
            group_task_gift_name.setText(giftDtoBeanList.get(0).getPresentName());
            group_task_gift_des.setVisibility(View.GONE);
        }

    }

    /**
     * The notification reply: a non-empty list opens NotificationDialog with this screen as its
     * apply listener, and a null or empty list shows a one-button info dialog.
     */
    @Override
    public void getMsgGroupTaskData(NotificationBean notificationBean) {
        endLoading();
        // A null notificationBean skips the size check and falls to the info dialog.
        if (notificationBean != null && notificationBean.items.size() != 0) {
            NotificationDialog dialog = new NotificationDialog(this, R.style.dialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnClickApplyListener(this);
            dialog.setLvNotificationDialogData(notificationBean);
            dialog.show();
        } else {
            // The single button only closes this dialog; nothing is reloaded.
            BaseDialogUtil.showSingleButtonDialog(this, this, "通知", "很抱歉,您当前无通知。", "确定", R.drawable.ic_notification_info, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Quiz header: the first user in the list is the current user, giving the avatar, the name,
     * the leader label, the answer total and the rank.
     */
    private void showCurrentUserInfo(QueMemberDtoBean queMemberDto, QueDtoBean queDto) {
        // The caller has already checked that the list is not empty, so index 0 exists.
        QueMemberDtoBean.UserInfoBean userInfoBean = queMemberDto.getUserInfoList().get(0);
        GlideImageLoaderUtil.displayCircleImage(userHeadGroupImg, userInfoBean.getImg());
        groupUserNickname.setText("" + userInfoBean.getName());
        // isLeader equal to 1 shows the leader label, and any other value hides it.
        if (userInfoBean.getIsLeader() == 1) {
            groupAllStepNums.setVisibility(View.VISIBLE);
            groupAllStepNums.setText("队长");

        } else {
            groupAllStepNums.setVisibility(View.GONE);
        }
        // Task type 2 picks the correct-answers label; every other type, including 3, picks the
        // plain answer-count label.
        if (queDto.getTaskType() == 2) {
            groupTaskUserDataTv.setText(getResources().getString(R.string.cumulative_answer_success_label));
        } else {
            groupTaskUserDataTv.setText(getResources().getString(R.string.cumulative_answer_label));
        }
        // The count view shows answerTotal here in quiz mode, and the step total in step mode.
        groupTodayStepNums.setText("" + userInfoBean.getAnswerTotal());
        // Ranks 1 to 3 show the gold, silver and copper images and hide the number, while any
        // other rank, such as 0 or 4, shows the number instead.
        int groupTaskRamking = userInfoBean.getRank();
        switch (groupTaskRamking) {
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
     * Builds the list of other quiz members by skipping index 0, the user already shown in the
     * header.
     */
    private void showAnswerInteractive(QueMemberDtoBean queMemberDto) {
        int size = queMemberDto.getUserInfoList().size();
        // Cleared and refilled in place, so the adapter created on first load keeps seeing the
        // current data.
        answerUserDtoBeans.clear();
        // For a list of four users this adds indexes 1 to 3, three rows in all.
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                continue;
            }
            QueMemberDtoBean.UserInfoBean usersBeanList = queMemberDto.getUserInfoList().get(i);
            answerUserDtoBeans.add(usersBeanList);
        }

        // A team with only the current user hides the list, and the list is never made visible
        // again in this method.
        if (answerUserDtoBeans.size() > 0) {

            // The first call builds the adapter and the vertical layout manager; later calls,
            // after a claim reload, only notify.
            if (groupTaskAnsWerAllMembersAdapter == null) {
                groupTaskAnsWerAllMembersAdapter = new GroupTaskAnsWerAllMembersAdapter(GroupTaskSuccessActivity.this, answerUserDtoBeans, R.layout.group_task_all_members_item, this);
                groupTaskMembersRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                groupTaskMembersRv.setAdapter(groupTaskAnsWerAllMembersAdapter);
            } else {
                groupTaskAnsWerAllMembersAdapter.notifyDataSetChanged();
            }
        } else {
            // Hidden when no other member remains.
            groupTaskMembersRv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置组队互动列表
     */
    private void groupOtherData() {
        //删除当前用户
        if (groupTaskDetailUserDtoBeans.remove(groupTaskDetailUserDtoBeans.get(0))) {
            // Runs only if the remove succeeded. The page's list field then points at the same
            // shortened list, so the member rows no longer include the current user.
            groupTaskUserDtoBeans = groupTaskDetailUserDtoBeans;
            showInteractive(groupTaskUserDtoBeans);
        }
    }

    /**
     * 实现互动列表
     *
     * @param groupTaskDetailUserDtoBeanList
     */
    private void showInteractive(List<GroupDetailsStepBean.StepMemberDtoBean> groupTaskDetailUserDtoBeanList) {

        // A new adapter and layout manager are set on every call, replacing the previous ones.
        if (groupTaskDetailUserDtoBeanList.size() > 0) {
            groupTaskAllMembersAdapter = new GroupTaskAllMembersAdapter(GroupTaskSuccessActivity.this, groupTaskDetailUserDtoBeanList, R.layout.group_task_all_members_item, this);
            groupTaskMembersRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            groupTaskMembersRv.setAdapter(groupTaskAllMembersAdapter);
            groupTaskAllMembersAdapter.notifyDataSetChanged();
        } else {
            groupTaskMembersRv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户数据
     */
    private void groupUserData() {

        // Uses index 0, which groupOtherData removes afterwards, so this must run first.
        GlideImageLoaderUtil.displayCircleImage(userHeadGroupImg, groupTaskDetailUserDtoBeans.get(0).getImg());

        groupUserNickname.setText(groupTaskDetailUserDtoBeans.get(0).getName());

        // Ranks 1 to 3 show a medal image, and any other rank shows the number text.
        int groupTaskRamking = groupTaskDetailUserDtoBeans.get(0).getRank();
        switch (groupTaskRamking) {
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
            // In this path the medal image is not hidden for other ranks, and the number text is
            // not hidden for ranks 1 to 3; those views keep their layout state.
            default:
                groupTaskRanking.setVisibility(View.VISIBLE);
                groupTaskRanking.setText("" + groupTaskRamking);
                break;
        }
    }


    /**
     * 显示组队总结与礼包
     */
    private void showStepData() {

        // For example 7 executed days with a process of 70000 gives "组队7日总步数70000步".
        groupTaskConclusionTv.setText("组队" + groupTaskDetailUserDtoBean.getExecuteDayNum() + "日总步数" + stepDtoBean.getProcess() + "步");

        //填充用户数据
        showUserData();

        // Unlike quiz mode, there is no null check on the reward DTO itself, only on its item
        // list.
        if (groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getRewardDetailDtoList() != null) {
            rewardDetailDtoBeanList.clear();
            // The field now refers to the response's own list and is no longer a copy, so later
            // clears in quiz mode do not apply here.
            rewardDetailDtoBeanList = groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getRewardDetailDtoList();

            groupTaskGiftTime.setText("*" + DateUtils.getDateStr(groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getDesExpiryDate()) + "前领奖截止");

            // Same count rule as quiz mode: one item gives the card, two give the grid, and any
            // other count gives neither.
            if (rewardDetailDtoBeanList.size() > 0 && rewardDetailDtoBeanList.size() < 3) {
                if (rewardDetailDtoBeanList.size() == 1) {
                    giftHomeLay.setVisibility(View.VISIBLE);
                    showUi(rewardDetailDtoBeanList);
                } else {
                    groupTaskGiftRv.setVisibility(View.VISIBLE);
                    GridLayoutManager manager = new GridLayoutManager(this, rewardDetailDtoBeanList.size());
                    if (isOpen) {
                        GridSpacingItemDecoration gridSpacingItemDecoration =
                                new GridSpacingItemDecoration(rewardDetailDtoBeanList.size(), 15, true);
                        groupTaskGiftRv.addItemDecoration(gridSpacingItemDecoration);
                    }

                    groupTaskGiftRv.setLayoutManager(manager);
                    groupTaskGiftAdapter = new GroupTaskGiftAdapter(rewardDetailDtoBeanList, R.layout.group_step_gift_item, "step");
                    groupTaskGiftRv.setAdapter(groupTaskGiftAdapter);
                    groupTaskGiftAdapter.notifyDataSetChanged();
                }

            }

            // Appends the non-null ids in quote form for the claim request; the ids are not
            // deduplicated.
            for (int i = 0; i < rewardDetailDtoBeanList.size(); i++) {
                if(rewardDetailDtoBeanList.get(i).getId()!=null){
                    giftStrs.add("'" + rewardDetailDtoBeanList.get(i).getId() + "'");
                }
            }

            // Same claimed and given-out rules as showAnswerGiftData; only the button text colours
            // differ by mode.
            if (groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getPresentStatus() == 1) {
                receiveReward.setText("已领取");
                if (groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getIsAllStarsFlag()==1  && groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getIsGiveOutFlag()==1){
                    group_gift_star.setVisibility(View.VISIBLE);
                    groupTaskGiftTime.setVisibility(View.GONE);
                    receiveReward.setText("奖励已发放");
                }else{
                    for (int i = 0; i < groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getRewardDetailDtoList().size(); i++) {
                        if (groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getRewardDetailDtoList().get(i).getPresentType() == 5
                                && groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getIsGiveOutFlag()==1) {
                            group_gift_star.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Claimed step rewards use the risk text colour over the see-through fill, and the
                // button is disabled.
                receiveReward.setTextColor(getResources().getColor(R.color.group_task_gift_risk_tv));
                receiveReward.setSolidColor(getResources().getColor(R.color.colorStepSmalltouming));
                receiveReward.setClickable(false);

            } else {
                for (int i = 0; i < groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getRewardDetailDtoList().size(); i++) {
                    if (groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getRewardDetailDtoList().get(i).getPresentType() == 5
                            && groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getIsGiveOutFlag()==1) {
                        group_gift_star.setVisibility(View.VISIBLE);
                    }
                }
                receiveReward.setText("领取奖励");
                if (groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getIsAllStarsFlag()==1 && groupTaskDetailUserDtoBean.getGroupTaskRewardDto().getIsGiveOutFlag()==1){
                    group_gift_star.setVisibility(View.VISIBLE);
                    groupTaskGiftTime.setVisibility(View.GONE);
                    receiveReward.setText("奖励已发放");
                }
                // The unclaimed step button uses a fixed colour, not a colour resource.
                receiveReward.setTextColor(Color.parseColor("#6DE8DB"));
            }
        }
    }

    private void showUserData() {

        // The leader label comes from the user DTO's isTeamLeader flag, which is 1 for the leader.
        if (groupTaskDetailUserDtoBean.getIsTeamLeader() == 1) {
            groupAllStepNums.setVisibility(View.VISIBLE);
            groupAllStepNums.setText("队长");
        } else {
            groupAllStepNums.setVisibility(View.GONE);
        }
        // The total is read from index 0 of the member list before groupOtherData removes that
        // entry.
        groupTodayStepNums.setText("" + groupTaskDetailUserDtoBeans.get(0).getTotal());
    }

    @Override
    public void receiveReward(String rescode, final String msg) {

        // The claim reply: each result code leads to its own dialog or action, and any unmatched
        // code shows a generic one-button error.
        endLoading();
        // A NullPointerException would be thrown here if rescode were null, since equals is called
        // on it.
        if (rescode.equals("A0000")) {
            BaseDialogUtil.showSingleButtonDialog(this, this, "已领取奖励", msg, "关闭", R.mipmap.gift_icon, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    // After success the page reloads in its current mode with isOpen false, so the
                    // grid decoration is not added twice.
                    if (StringUtils.isNotBlank(action) && "Answer".equals(action)) {
                        receiveReward.setTextColor(getResources().getColor(R.color.light_yellow));
                        isOpen = false;
                        getAnswerDetailsDatas();
                    }else{
                        isOpen = false;
                        getDetailsDatas();
                        receiveReward.setTextColor(getResources().getColor(R.color.group_task_gift_risk_tv));
                    }
                    receiveReward.setText("已领取");
                    receiveReward.setClickable(false);
                    receiveReward.setSolidColor(getResources().getColor(R.color.colorStepSmalltouming));
                    // Asks whether the growth-plan overlay should appear; isBack is still false,
                    // so no navigation follows if it should not.
                    postGrowthPlanSupernatant();
                    dialog.dismiss();
                }
            });
        } else if (rescode.equals("A1440")) {
            // Two buttons: the left one resends the claim with isGiveUpReward 1, and the right one
            // opens the invitation page.
            BaseDialogUtil.showDoubleButtonDialog(this, this, "温馨提示", msg, "放弃升级奖励", "去邀请", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    // Resends the same ids and group task with the give-up flag set; the reply
                    // comes back through this method again.
                    receiveGift(1);
                    dialog.dismiss();
                }
            }, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    goInvitation();
                    dialog.dismiss();
                }
            });
        } else if (rescode.equals("A1439")) {
            // Like the A1440 case but without the give-up choice: cancel only closes the dialog.
            BaseDialogUtil.showDoubleButtonDialog(this, this, "温馨提示", msg, "取消", "去邀请", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            }, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    goInvitation();
                    dialog.dismiss();
                }
            });

        } else if (rescode.equals("A1420")) {
            // Its confirm button opens FourElementsActivity with jump "MGM".
            BaseDialogUtil.showDoubleButtonDialog(this, this, "温馨提示", msg, "取消", "立即完善", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            }, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {

                    // The extra tells the opened screen which flow started it.
                    Intent intent = new Intent();
                    intent.putExtra("jump", "MGM");
                    intent.setClass(GroupTaskSuccessActivity.this, FourElementsActivity.class);
                    startActivity(intent);

                    dialog.dismiss();
                }
            });

        } else if (rescode.equals("A1181")) {
            // This code opens the ID-card screen at once, with no dialog.
            Intent intent = new Intent();
            intent.setClass(GroupTaskSuccessActivity.this, PerfectIdCardActivity.class);
            startActivity(intent);
        } else if (rescode.equals("A1409")) {
            // Only disables the claim button; the page stays open.
            BaseDialogUtil.showSingleButtonDialog(this, this, "很抱歉", msg, "知道了", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    receiveReward.setClickable(false);
                    dialog.dismiss();

                }
            });
        } else if (rescode.equals("A1441")) {
            // Disables the button and closes the screen once the dialog is acknowledged.
            BaseDialogUtil.showSingleButtonDialog(this, this, "很抱歉", msg, "知道了", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    receiveReward.setClickable(false);
                    dialog.dismiss();
                    finish();

                }
            });
        } else {
            // Any other code shows the server message and changes nothing else.
            BaseDialogUtil.showSingleButtonDialog(this, this, "很抱歉", msg, "知道了", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }


    @Override
    public void result(GroupShowStepBean result) {
        // A null result shows nothing; otherwise the step breakdown dialog appears with a close
        // button.
        if (result != null) {
            JoinAndRequestDialog.showStepDialog(GroupTaskSuccessActivity.this, result, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void goInvitation() {
        // Opens the in-app web view at the invitation address.
        Intent intent = new Intent(this, MyWebViewActivity.class);
        // The query string carries the current user id, the team leader id and the session token,
        // with the values appended as they are.
        String url = HttpUrl.GROUP_TASK_WX_GO_REQUEST + "?userId=" + SaveManager.getInstance().getUserId() + "&teamLeaderId=" + teamLeaderId + "&token=" + SaveManager.getInstance().getToken();
        intent.putExtra("myUrl", url);
        startActivity(intent);

    }

    @Override
    public void fail(String msg, String rescode) {
        // Any presenter failure ends loading and shows the message in a one-button dialog; the
        // layouts are left as they were.
        endLoading();
        BaseDialogUtil.showSingleButtonDialog(this, getResources().getString(R.string.sorry), "" + msg, getResources().getString(R.string.i_now), new DialogClick() {
            @Override
            public void click(BaseTipsDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
    }


    private void postGrowthPlanSupernatant() {

        // The flag "1" marks the request as coming from the group task detail page; the reply goes
        // to loadFriendBreakthroughData.
        Map<String, String> map = new HashMap<>();
        map.put("isGroupTaskDetail", "1");
        map.put("teamLeaderId", teamLeaderId);
        presenter.getGrowthPlanSupernatant(map);
    }

    private void showFriendBreakthroughDialog(GrowthPlanSupernatantBean bean) {
        // Wraps the bean with fixed scenario code "37" and shows it outside the popup queue, with
        // this screen as click handler and LOOK_TASK as the id.
        PopupWindowBean popupWindowBean = new PopupWindowBean();
        popupWindowBean.setBsnisScenario("37");
        popupWindowBean.setData(bean);
        PopupWindowHelper.showUnQueuePopupWindow(this, popupWindowBean, this, PopWinClickApi.LOOK_TASK);
    }

    //pop 通用回调
    @Override
    public void dialogDismiss(String bsnisCode, int id, boolean isFromCancel) {
        // Only the LOOK_TASK popup navigates: it opens the growth plan and closes this screen, and
        // other ids are ignored.
        if (PopWinClickApi.LOOK_TASK == id) {

            ActivitySkipHelper.openGrowthPlan(this);
            finish();
        }

    }

    @Override
    public void loadFriendBreakthroughData(GrowthPlanSupernatantBean bean) {

        // The overlay takes priority: when it is due it is shown even on the back path, and
        // navigation then happens only through dialogDismiss.
        if (bean.getIsShowSupernatant() == 1) {
            showFriendBreakthroughDialog(bean);
        } else if (isBack) {
            // Reached only from the back control, and it replaces this screen with the group task
            // list for the same groupTaskId.
            ActivitySkipHelper.openGroupTaskList(GroupTaskSuccessActivity.this, groupTaskId);
            finish();
        }
    }


    @Override
    public void onDialogCancel() {

    }

    @Override
    public void getGroupTaskRewardRule(GroupTaskRewardRuleBean groupTaskRewardRuleBean) {

    }


    /**
     * NotificationDialog calls this when the user applies to add a friend; it logs the three ids
     * joined together and starts the request.
     */
    @Override
    public void onApplyFriend(String targetUserId, String userId, String groupId) {
        Logger.i("onApplyFriend-step", targetUserId + userId + groupId);
        getApplyFriendRequest(targetUserId, userId, groupId);
    }

    // 发起好友请求
    private void getApplyFriendRequest(String targetUserId, String userId, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("fromUserId", targetUserId);
        map.put("groupId", userId);
        map.put("targetUserId", groupId);
        presenter.getApplyFriend(map);
    }

}
