/*
 * Shows the details screen of a group step task and reacts to what the user does there. initData
 * takes groupTaskId and teamLeaderId from the intent and asks the presenter for the details.
 * getDetailsData stores the reply in groupDetailsStepBean, stepDtoBean, groupTaskDetailUserDtoBean
 * and the member list, and derives groupState from it. It then either forwards to a success or
 * fail screen, or renders the page through showStepData, groupUserData and groupOtherData, in that
 * order, because the first two read index 0 of the member list before groupOtherData removes it.
 * Member interactions, invite slots, renaming and step re-upload send presenter requests. Their
 * callbacks update the views or refetch with isFirst cleared, using the shared fields mType,
 * mPostion and isupload to match each reply to its request.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.renvevik.china.YoubangHealth.action.walk.bean.UploadStepBean;
import com.renvevik.china.YoubangHealth.action.walk.util.OpenProgramUntils;
import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskAllMembersAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskDetailsAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskMembersAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupDetailsStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskDetailUserDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskDetailsBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskHelpStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskInteractiveBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskMembers;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardRuleBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.WechatUploadBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.GroupTaskDetailsCallback;
import com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet.GroupTaskDetailsPresenter;
import com.renvevik.china.YoubangHealth.active.grouptask.view.DetectionString;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GridSpacingItemDecoration;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GroupStepDetailsView;
import com.renvevik.china.YoubangHealth.active.grouptask.view.NotificationDialog;
import com.renvevik.china.YoubangHealth.active.grouptask.view.NumberFormat;
import com.renvevik.china.YoubangHealth.active.utils.Utils;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.group.dialog.JoinAndRequestDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.TextSizeUtils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseParameters;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common.utils.Utility;
import com.renvevik.china.common_ui.assistance.AssistanceView;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.alibaba.android.arouter.launcher.ARouter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description ：${群组任务 -> 群组任务详情页}
 */
@Route(path = "/wellness/GroupTaskStepDetailsActivity")
public class GroupTaskStepDetailsActivity extends MvpBaseActivity<GroupTaskDetailsPresenter, GroupTaskDetailsCallback> implements View.OnClickListener
        , GroupTaskDetailsCallback, BaseRecycleItemClick, NotificationDialog.OnClickApplyListener , PopWinClickApi {

    /**
     * Task id read from the launching intent; sent with every detail request and passed on to the
     * award-rule screen and back to the task list.
     */
    private String groupTaskId;

    @BindView(5568)
    ImageView userHeadGroupImg;

    @BindView(3626)
    TextView groupUserNickname;

    @BindView(3606)
    TextView groupTaskRanking;

    @BindView(3605)
    ImageView groupTaskRankingIv;

    @BindView(3561)
    LinearLayout groupMembersLay;

    @BindView(3557)
    TextView groupIsCaptain;

    @BindView(3579)
    LinearLayout groupStepBackLay;

    @BindView(3582)
    LinearLayout groupStepTaskOngoing;

    @BindView(3580)
    LinearLayout groupStepHlepLay;

    @BindView(3589)
    TextView groupTaskDespise;

    @BindView(3601)
    TextView groupTaskName;

    @BindView(3624)
    TextView groupTodayStepNums;

    @BindView(3530)
    TextView groupAllStepNums;

    @BindView(3591)
    RecyclerView groupTaskDetailsRv;

    //我的进度
    @BindView(3618)
    GroupStepDetailsView groupStepView;

    @BindView(3613)
    ImageView groupTaskStepRoundBg;

    //任务状态
    @BindView(3611)
    TextView groupTaskStatus;

    //背景图
    @BindView(3586)
    ImageView groupTaskBgIv;

    @BindView(3609)
    ImageView groupTaskSettlementImg;


    @BindView(3607)
    TextView groupTaskReceive;

    /**
     * Latest detail response; stays null until the first successful getDetailsData call, so
     * handlers that read it assume a load has finished.
     */
    private GroupDetailsStepBean groupDetailsStepBean;

    /**
     * Step figures of the task (target, process, users, help details), taken from
     * groupDetailsStepBean on each load.
     */
    private GroupDetailsStepBean.StepDtoBean stepDtoBean;
    /**
     * Member picked in the last interaction; set in onItemClick and again when the
     * groupTaskProcess reply arrives.
     */
    private GroupDetailsStepBean.StepMemberDtoBean stepMemberDtoBean;

    /**
     * Task-level data (name, dates, leader flag, status, time node) of the latest response; many
     * handlers dereference it without a null check.
     */
    private GroupTaskDetailUserDtoBean groupTaskDetailUserDtoBean;
    private GroupTaskMembersAdapter groupTaskMembersAdapter;
    private GroupTaskAllMembersAdapter groupTaskAllMembersAdapter;

    /**
     * Adapter for the four summary cards; recreated on every showDataProcess call rather than
     * reused.
     */
    private GroupTaskDetailsAdapter groupTaskDetailsAdapter;

    @BindView(3621)
    TextView groupTeamTipsTv;

    @BindView(3610)
    TextView group_taskSettlementTips;

    @BindView(3576)
    ShapeConstraintLayout groupSettlementLay;

    @BindView(3577)
    ShapeTextView groupSettlementTipsStv;


    @BindView(3599)
    RecyclerView groupTaskMembersRv;

    @BindView(3619)
    TextView groupTeamName;

    @BindView(3602)
    TextView groupTaskNum;

    @BindView(3614)
    TextView groupTaskTime;

    @BindView(4443)
    LinearLayout noNetBackLay;

    @BindView(4444)
    LinearLayout noNetHomeLay;

    @BindView(4384)
    NestedScrollView netOkHomeLay;

    @BindView(3585)
    LinearLayout groupTaskBasisDataLay;

    @BindView(4085)
    LinearLayout ll_award_and_rule;

    @BindView(4259)
    LinearLayout modifyLay;

    @BindView(4262)
    LinearLayout modifyTeamName;

    @BindView(3567)
    ImageView groupNotificationRed;

    @BindView(2895)
    TextView allStepNum;

    @BindView(3644)
    TextView growyhNowechatUp;

    @BindView(2851)
    ShapeConstraintLayout againTryUploadLay;
    @BindView(2852)
    ShapeTextView againTryUploadStep;

    @BindView(4113)
    LinearLayout ll_notification;

    @BindView(3617)
    TextView groupTaskUserDataTv;
    @BindView(4469)
    TextView nowStepNum;

    @BindView(3559)
    GridView groupMenbers;

    @BindView(3705)
    AssistanceView helpView;

    /**
     * Rows of the help animation built by setAnimData; each call appends to this list and the
     * whole list is handed to helpView.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Date in milliseconds shown on the page: the execution end date while ongoing, the publicity
     * start date while settling.
     */
    long taskTimeStr=0;
    /**
     * Page state derived in getDetailsData: 1 ongoing, 4 settling, 2 passed, 3 failed; it is also
     * written to MMKV under "groupState".
     */
    private int groupState;

    /**
     * Accepts one or more ASCII letters, digits or characters in the CJK range U+4E00 to U+9FA5
     * and nothing else, so with find() it tests the whole name.
     */
    private String nickName_pattern = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";

    //队长ID
    private String teamLeaderId;

    /**
     * Backing list of the summary-card adapter, refilled by groupDetailsData.
     */
    private ArrayList<GroupTaskDetailsBean> groupTaskDetailsBeans = new ArrayList<>();
    /**
     * Slots shown in the member grid: real members first, then placeholders named "待添加" that the
     * grid click handler looks for.
     */
    private ArrayList<GroupTaskMembers> groupTaskMembersBeanArrayList = new ArrayList<>();

    /**
     * Member list from the server; index 0 is read as the current user by showStepData,
     * groupUserData and showUserData before groupOtherData removes it.
     */
    private List<GroupDetailsStepBean.StepMemberDtoBean> groupTaskDetailUserDtoBeans = new ArrayList<>();
    /**
     * After groupOtherData this is the same list object as groupTaskDetailUserDtoBeans minus the
     * current user; adapter positions index into it.
     */
    private List<GroupDetailsStepBean.StepMemberDtoBean> groupTaskUserDtoBeans = new ArrayList<>();
    /**
     * Interaction type of the pending groupTaskProcess request: 2 add friend, 3 praise, 4 despise,
     * 5 remind to come online.
     */
    private int mType = 0;
    /**
     * Position of the member the pending interaction targets, in groupTaskUserDtoBeans.
     */
    private int mPostion;
    /**
     * Starts as "0" and is set to "客户" or "好友" only in state 1; the invite click maps "好友" to
     * sourceType 1 and any other value to 2.
     */
    private String isagent = "0";
    /**
     * Server time in milliseconds from the last getAppSystemTime reply; modifyDiaLog compares it
     * with the task end.
     */
    private long appSystemTime = 0;
    /**
     * Team display name; it is set to the proposed name before the rename request, so a successful
     * reply only needs to redisplay it.
     */
    private String taskName;
    /**
     * Local step database; uploadStep reads pending steps from it and the upload reply marks them
     * uploaded.
     */
    DatabaseUtil db;


    @Override
    protected GroupTaskDetailsPresenter getPresenter() {
        return new GroupTaskDetailsPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_group_details;
    }


    //任务详情信息
    @Override
    protected void initData() {
        // Hides the receive button; nothing else in this class makes it visible again.
        groupTaskReceive.setVisibility(View.GONE);

        // Both extras must be non-blank for either to be taken; otherwise both ids stay null and
        // are sent as null in the detail request.
        if (getIntent() != null)
            if (StringUtils.isNotBlank(getIntent().getStringExtra("groupTaskId")) &&
                    StringUtils.isNotBlank(getIntent().getStringExtra("teamLeaderId"))) {
                groupTaskId = getIntent().getStringExtra("groupTaskId");
                teamLeaderId = getIntent().getStringExtra("teamLeaderId");
            }

        db = DatabaseUtil.getInstance(this);

        // Marks the first load, so the reply may show the leader dialog and the help animation;
        // every later refetch clears it first.
        isFirst = true;
        //1 初始界面数据
        getDetailsDatas();
        // Four-column grid, matching the four cards groupDetailsData builds, with a spacing of 20
        // that includes the outer edges.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4, 20, true);
        groupTaskDetailsRv.addItemDecoration(decoration);
        groupTaskDetailsRv.setLayoutManager(layoutManager);

    }


    /**
     * Drops the current user, index 0 and already shown in the header, and lists the rest; the
     * list must not be empty, or get(0) throws IndexOutOfBoundsException.
     */
    private void groupOtherData() {
        // remove(Object) finds the element just fetched, so the branch runs whenever the list is
        // non-empty; the assignment below aliases the list, so later changes show in both fields.
        if (groupTaskDetailUserDtoBeans.remove(groupTaskDetailUserDtoBeans.get(0))) {
            groupTaskUserDtoBeans = groupTaskDetailUserDtoBeans;
            showInteractive(groupTaskUserDtoBeans);
        }
    }

    /**
     * A new adapter is created on each call, including after every interaction reply; an empty
     * list hides the recycler instead.
     */
    private void showInteractive(List<GroupDetailsStepBean.StepMemberDtoBean> list) {
        if (list.size() > 0) {
            groupTaskAllMembersAdapter = new GroupTaskAllMembersAdapter(this, list, R.layout.group_task_all_members_item, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            groupTaskMembersRv.setLayoutManager(linearLayoutManager);
            groupTaskMembersRv.setAdapter(groupTaskAllMembersAdapter);
            groupTaskAllMembersAdapter.notifyDataSetChanged();
        } else {
            groupTaskMembersRv.setVisibility(View.GONE);
        }
    }

    private boolean isFirst = false;

    /**
     * Rebuilds the summary cards from the current stepDtoBean and swaps in a fresh adapter.
     */
    private void showDataProcess() {
        groupTaskDetailsBeans.clear();
        groupDetailsData();
        groupTaskDetailsAdapter = new GroupTaskDetailsAdapter(groupTaskDetailsBeans);
        groupTaskDetailsRv.setAdapter(groupTaskDetailsAdapter);
        groupTaskDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Offline, it shows the no-network layout and sends nothing; online, the loading shown here is
     * ended in getDetailsData.
     */
    private void getDetailsDatas() {
        if (NetworkUtils.isAvailable(this)) {
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("groupTaskId", groupTaskId);
            params.put("teamLeaderId", teamLeaderId);
            presenter.getGroupTaskDetail(params);
        } else {
            noNetHomeLay.setVisibility(View.VISIBLE);
            netOkHomeLay.setVisibility(View.GONE);
        }
    }


    /**
     * Renders the header, progress and state-specific sections; it needs stepDtoBean and
     * groupTaskDetailUserDtoBean set, and in states 1 and 4 a non-empty member list.
     */
    private void showStepData() {
        //title
        String despiseText = "";
        String statusText = "";

        groupTaskName.setText(groupTaskDetailUserDtoBean.getName());

        despiseText = despiseText + groupTaskDetailUserDtoBean.getDescription();

        groupTaskDetailsRv.setVisibility(View.VISIBLE);

        GlideImageLoaderUtil.displayCircleImagegroup(groupTaskStepRoundBg, groupTaskDetailUserDtoBean.getDetailLogo());

        // The progress view is only updated when some progress exists; at 0 it keeps whatever it
        // last showed.
        if (stepDtoBean.getProcess() > 0) {
            groupStepView.setCurrentCount(stepDtoBean.getTarget(), stepDtoBean.getProcess(), "ss");
        }
        taskName = groupTaskDetailUserDtoBean.getGroupPetName();
        groupTeamName.setText(taskName + "");

        if (groupDetailsStepBean.getIsShowNoticeRedDot() == 1) {
            groupNotificationRed.setVisibility(View.VISIBLE);
        } else {
            groupNotificationRed.setVisibility(View.GONE);
        }


        // Ongoing task: help button, leader-only rename button, upload warning, tip text, target,
        // member header, help animation, cards and member grid.
        if (groupState == 1) {
            groupStepHlepLay.setVisibility(View.VISIBLE);
            groupStepTaskOngoing.setVisibility(View.VISIBLE);
            if (groupTaskDetailUserDtoBean.getIsTeamLeader() == 1) {
                modifyTeamName.setVisibility(View.VISIBLE);
            } else {
                modifyTeamName.setVisibility(View.GONE);
            }

            //当前界面提示文案展示
            if (SaveManager.getInstance().isAgent())
                isagent = "客户";
            else
                isagent = "好友";

            Logger.e("状态",MmkvCache.getInstance().getBoolean("initAuthorWeChat")+"---"+MmkvCache.getInstance().getInt("wechatupload"));

            /**群组任务  更新对应的数据**/
            if(!SaveManager.getInstance().getIsUpdataStep()){//服务器步行数据没有更新
                againTryUploadLay.setVisibility(View.VISIBLE);
                showNoUploadUi(0);
            }else if(MmkvCache.getInstance().getBoolean("initAuthorWeChat") && MmkvCache.getInstance().getInt("wechatupload")== 0){ //没有收到微信服务器的回调
                // bindTime must hold epoch milliseconds as digits, because Long.parseLong throws
                // NumberFormatException otherwise; on the day of binding the banner keeps its
                // current visibility.
                if(!Utility.isSameDayOfMillis(Long.parseLong(MmkvCache.getInstance().getString("bindTime")),System.currentTimeMillis())){//当天不提示
                        againTryUploadLay.setVisibility(View.VISIBLE);
                        showNoUploadUi(1);
                }
            }else{
                againTryUploadLay.setVisibility(View.GONE);
            }


            // Tip text is built from string resources around the total user count and the
            // agent-dependent word.
            groupTeamTipsTv.setText(getResources().getString(R.string.group_task_team_tips) + stepDtoBean.getTotalUsers() + getResources().getString(R.string.group_task_team_tips1)
                    + isagent + getResources().getString(R.string.group_task_team_tips2));

            statusText = "进行中";
            taskTimeStr = groupTaskDetailUserDtoBean.getExecuteEndDate();
            // Target as ten-thousands with two decimals, computed in float: a target of 123456
            // gives 12.3456, formatted "12.35", and NumberFormat.formatToNumber of that value is
            // shown with a "W" suffix.
            String total = new DecimalFormat("0.00").format((float) stepDtoBean.getTarget() / 10000);
            allStepNum.setText(NumberFormat.formatToNumber(new BigDecimal(total)) + "W");

            groupTaskBasisDataLay.setVisibility(View.VISIBLE);
            groupMembersLay.setVisibility(View.VISIBLE);
            // Index 0 is treated as the current user; the captain tag follows that member's leader
            // flag.
            if (groupTaskDetailUserDtoBeans.get(0).getIsLeader() == 1) {
                groupIsCaptain.setVisibility(View.VISIBLE);
            } else {
                groupIsCaptain.setVisibility(View.GONE);
            }

            groupAllStepNums.setText("贡献步数总量：" + groupTaskDetailUserDtoBeans.get(0).getTotal());

            groupTaskTime.setText(DateUtils.longToStrYMD(taskTimeStr) + "24点前完成");

            //有帮助信息并未看过
            if (stepDtoBean.getLinkedHandDetails() != null && stepDtoBean.getLinkedHandDetails().size() > 0 && isFirst) {
                if (isFirst && groupState == 1) {
                    groupTaskHelpStepBeans.clear();
                    groupTaskHelpStepBeans = stepDtoBean.getLinkedHandDetails();
                    setAnimData(groupTaskHelpStepBeans);
                    helpView.setAssistanceViews(views);
                    helpView.startShow();
                }
            }

            // Same upload flag as above: without a server sync, today's steps show "--" instead of
            // a possibly stale number.
            if(!SaveManager.getInstance().getIsUpdataStep()){//服务器步行数据没有更新
                groupTodayStepNums.setText("--");
            }else{
                groupTodayStepNums.setText(groupTaskDetailUserDtoBeans.get(0).getDateTotal() + "");
            }

            // Cards first, then the member grid padded to the total user count.
            showDataProcess();
            addRemainingMember();

        } else if (groupState == 4) {
            groupMenbers.setVisibility(View.GONE);
            groupIsCaptain.setVisibility(View.GONE);
            statusText = "结算中";
            groupStepTaskOngoing.setVisibility(View.VISIBLE);
            groupTaskDetailsRv.setVisibility(View.GONE);
            modifyTeamName.setVisibility(View.GONE);
            despiseText = getResources().getString(R.string.group_task_settlement);

            taskTimeStr = groupTaskDetailUserDtoBean.getPublicityStartDate();
            allStepNum.setVisibility(View.GONE);
            groupTaskSettlementImg.setVisibility(View.VISIBLE);
            groupTaskNum.setText(groupTaskDetailUserDtoBean.getExecuteDayNum() + "日总步数");
            groupTodayStepNums.setText(groupTaskDetailUserDtoBeans.get(0).getDateTotal() + "");
            groupSettlementTipsStv.setVisibility(View.VISIBLE);
            groupSettlementLay.setVisibility(View.VISIBLE);
            group_taskSettlementTips.setText(getResources().getString(R.string.group_task_settlement_tips) + DateUtils.longToStrYMD(taskTimeStr)
                    + getResources().getString(R.string.group_task_settlement_tips1));

            groupTeamTipsTv.setVisibility(View.GONE);
            showUserData();
            groupTaskTime.setText(DateUtils.longToStrYMD(taskTimeStr) + "前上传数据以便系统进行结算");
        }
        //进度
        new TextSizeUtils().setTextSize(stepDtoBean.getProcess(), nowStepNum);
        nowStepNum.setText(stepDtoBean.getProcess() + "");

        // In states 2 and 3 neither branch runs, so the status is empty and the description stays
        // as the task description.
        groupTaskStatus.setText(statusText);
        groupTaskDespise.setText(despiseText);
    }

    /**
     * Type 0 is the retry variant for a failed server sync; any other value is the go-upload
     * variant.
     */
    private void showNoUploadUi(int uploadType) {
        if(uploadType==0){
            //未请求到服务器的成功回调
            againTryUploadStep.setText("重新尝试");
            growyhNowechatUp.setText(getResources().getString(R.string.growth_step_no_upload));
        }else{
            //未进行微信功能的激活
            againTryUploadStep.setText("去上传");
            growyhNowechatUp.setText("立即打开“健康友行小程序”上传运动数据！");
        }

    }

    /**
     * Settling-state user box: it reuses groupAllStepNums as a "队长" label for leaders and shows
     * index 0's total in the today field.
     */
    private void showUserData() {

        if (groupTaskDetailUserDtoBean.getIsTeamLeader() == 1) {
            groupAllStepNums.setVisibility(View.VISIBLE);
            groupAllStepNums.setText("队长");
        } else {
            groupAllStepNums.setVisibility(View.GONE);
        }

        groupTaskUserDataTv.setText("贡献步数总量");
        groupTodayStepNums.setText(groupTaskDetailUserDtoBeans.get(0).getTotal() + "");

    }

    /**
     * Header for the current user at index 0; ranks 1 to 3 show a gold, silver or copper image,
     * and any other rank shows its number, so rank 7 shows "7".
     */
    private void groupUserData() {

        GlideImageLoaderUtil.displayCircleImage(userHeadGroupImg, groupTaskDetailUserDtoBeans.get(0).getImg());
        groupUserNickname.setText(groupTaskDetailUserDtoBeans.get(0).getName());
        int rank = groupTaskDetailUserDtoBeans.get(0).getRank();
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
                groupTaskRanking.setText(rank + "");
                break;
        }
    }


    /**
     * 补全组员
     */
    private void addRemainingMember() {
        groupTaskMembersBeanArrayList = new ArrayList<>();
        int nums = stepDtoBean.getTotalUsers();
        for (int i = 0; i < nums; i++) {
            if (i < groupTaskDetailUserDtoBeans.size()) {
                GroupTaskMembers groupTaskMembers = new GroupTaskMembers();
                groupTaskMembers.setUserHeadImg(groupTaskDetailUserDtoBeans.get(i).getImg());
                groupTaskMembers.setUserName(groupTaskDetailUserDtoBeans.get(i).getName());
                groupTaskMembersBeanArrayList.add(groupTaskMembers);
            } else {
                GroupTaskMembers groupTaskMembers = new GroupTaskMembers();
                groupTaskMembers.setUserHeadImg("");
                groupTaskMembers.setUserName("待添加");
                groupTaskMembersBeanArrayList.add(groupTaskMembers);
            }

        }

        groupTaskMembersAdapter = new GroupTaskMembersAdapter(this, groupTaskMembersBeanArrayList, GroupTaskMembersAdapter.STEP);
        groupMenbers.setAdapter(groupTaskMembersAdapter);
        groupMenbers.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Builds the four cards in fixed order: today's total, today's help, day count, member count.
     */
    private void groupDetailsData() {
        groupTaskDetailsBeans.clear();
        for (int i = 0; i < 4; i++) {
            GroupTaskDetailsBean groupTaskDetailsBean = new GroupTaskDetailsBean();
            switch (i) {
                case 0:
                    groupTaskDetailsBean.setGropupTitleIcon(R.drawable.icon_group_task_today_step);
                    // Without a server sync, today's total shows "--", as in the header.
                    if(!SaveManager.getInstance().getIsUpdataStep()){//服务器步行数据没有更新
                        groupTaskDetailsBean.setGroupMiddleStr("--");
                    }else{
                        groupTaskDetailsBean.setGroupMiddleStr(stepDtoBean.getDateProcess() + "");
                    }
                    groupTaskDetailsBean.setGroupBottomStr("今日总量");
                    groupTaskDetailsBeans.add(groupTaskDetailsBean);
                    break;
                case 1:
                    groupTaskDetailsBean.setGropupTitleIcon(R.drawable.icon_group_task_today_help);
                    groupTaskDetailsBean.setGroupMiddleStr(stepDtoBean.getDateHand() + "");
                    groupTaskDetailsBean.setGroupBottomStr("今日助力");
                    groupTaskDetailsBeans.add(groupTaskDetailsBean);
                    break;
                case 2:
                    groupTaskDetailsBean.setGropupTitleIcon(R.drawable.icon_group_task_today_time);
                    // Day card: the current execution day over the total number of days, both from
                    // the task data.
                    groupTaskDetailsBean.setGroupMiddleStr("第" + groupDetailsStepBean.getGroupTaskDetailUserDto().getExecuteDayRealNum() + "天");
                    groupTaskDetailsBean.setGroupBottomStr("总时长：" + groupDetailsStepBean.getGroupTaskDetailUserDto().getExecuteDayNum() + "天");
                    groupTaskDetailsBeans.add(groupTaskDetailsBean);
                    break;
                case 3:
                    groupTaskDetailsBean.setGropupTitleIcon(R.drawable.icon_group_task_today_number);
                    groupTaskDetailsBean.setGroupMiddleStr(stepDtoBean.getCurrentUsers() + "人");
                    groupTaskDetailsBean.setGroupBottomStr("限" + stepDtoBean.getTotalUsers() + "人");
                    groupTaskDetailsBeans.add(groupTaskDetailsBean);
                    break;
            }
        }
    }


    /**
     * Wires every click to onClick; grid items have their own listener because only placeholder
     * slots react.
     */
    @Override
    protected void initView() {
        groupStepBackLay.setOnClickListener(this);
        noNetBackLay.setOnClickListener(this);
        //助力
        groupStepHlepLay.setOnClickListener(this);
        //设置通知有数据选择
        ll_notification.setOnClickListener(this);
        //奖励规则
        ll_award_and_rule.setOnClickListener(this);
        //修改队伍名称
        modifyTeamName.setOnClickListener(this);

        againTryUploadStep.setOnClickListener(this);

        // Only a placeholder slot starts an invite, and isFastClick throttles it; the grid stays
        // disabled until getTeamInviteState re-enables it.
        groupMenbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                AutoTrackHelper.trackListView(adapterView, view, position);
                //待添加跳到好友请求页面
                if (Utils.isFastClick()) {
                    if (groupTaskMembersBeanArrayList.get(position).getUserName().equals("待添加")) {
                        int mSourceType;
                        if (isagent.equals("好友")) {
                            mSourceType = 1;
                        } else {

                            mSourceType = 2;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("groupId", groupTaskDetailUserDtoBean.getTeamLeaderId());
                        params.put("sourceType", mSourceType + "");
                        presenter.getTeamInviteState(params);
                        groupMenbers.setEnabled(false);
                        aliStr = "群组任务_详情页_邀请成员";
                        showAliMAN(aliStr);
                    }
                }
            }
        });
    }


    /**
     * Routes every view click wired in initView; each click is reported to AutoTrackHelper before
     * it is handled.
     */
    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.group_step_back_lay:
            case R.id.nonet_back_lay:
                //回退
                backGroupTaskList();
                break;
            case R.id.group_step_hlep_lay:
                //助力
                JoinAndRequestDialog.ShareParameter shareParameter = new JoinAndRequestDialog.ShareParameter();

                shareParameter.setShareTitle("邀请好友助力");
                shareParameter.setShareContent("任务期间，您可以每天邀请好友助力加步数，所加步数将计入总步数中。您还可通过【通知】第一时间查询助力步数记录。");
                shareParameter.setShareTip("立即分享，邀请好友助力吧！");
                // The share link carries the leader id as groupId and the current user id, so
                // helpers credit this team.
                shareParameter.setShareUrl(HttpUrl.GROUP_TASK_HELP + "?groupId=" + teamLeaderId + "&userId=" + SaveManager.getInstance().getUserId());
                shareParameter.setShareOutTitle("我在参加健康友行群组挑战,");
                shareParameter.setShareOutTip("赶快为我加油助力吧!");
                JoinAndRequestDialog.showShareDialog(this, shareParameter);

                break;
            case R.id.ll_notification:
                getGroupTaskRewardRuleData();
                break;
            case R.id.again_try_upload_step:
                aliStr = "群组任务_详情页_重新尝试";
                showAliMAN(aliStr);

                // When initAuthorWeChat is false, isupload is set so the coming time reply
                // triggers uploadStep; otherwise OpenProgramUntils is asked to open with 1
                // instead.
                if(!MmkvCache.getInstance().getBoolean("initAuthorWeChat") ){
                    //把请求的数据默认为0  并且重新刷新界面数据/
                    isupload = true;
                    HashMap<String, String> params = new HashMap<>();
                    presenter.getAppSystemTime(params);
                }else{
                    //进行跳转
                    OpenProgramUntils.getInstance().openProgram(this,1);
                }

                break;
            case R.id.ll_award_and_rule:
                // Opens the award-rule screen with the task target and id through ARouter.
                ARouter.getInstance().build("/wellness/AwardRuleActivity").withInt("taskTarget",groupTaskDetailUserDtoBean.getTaskTarget()).withString("groupTaskId",groupTaskId).navigation();
                break;
            case R.id.modify_team_name:

                // The button stays disabled until the time reply or fail re-enables it; isupload
                // false routes that reply to the rename dialog.
                if (Utils.isFastClick()) {
                    modifyTeamName.setEnabled(false);
                    isupload = false;
                    HashMap<String, String> params = new HashMap<>();
                    presenter.getAppSystemTime(params);
                }
                break;
        }
    }


    /**
     * Stores the response, derives groupState, and renders; there is no return after the success
     * or fail forward, so rendering still runs on the finishing activity.
     */
    @Override
    public void getDetailsData(GroupDetailsStepBean groupDetailsStepBean) {
        endLoading();
        if (null != groupDetailsStepBean) {
            this.groupDetailsStepBean = groupDetailsStepBean;
            stepDtoBean = this.groupDetailsStepBean.getStepDto(); //步数相关

            groupTaskDetailUserDtoBean = this.groupDetailsStepBean.getGroupTaskDetailUserDto();//任务数据

            groupTaskDetailUserDtoBeans = this.groupDetailsStepBean.getStepMemberDto();  //用户组


            // Status 1 with time node 1 is ongoing and time node 2 or 3 is settling; any other
            // time node leaves groupState at its previous value.
            if (groupTaskDetailUserDtoBean.getStatus() == 1 ) {
                noNetHomeLay.setVisibility(View.GONE);
                netOkHomeLay.setVisibility(View.VISIBLE);
                if (groupTaskDetailUserDtoBean.getTimeNode()==1){
                    //任务中
                    groupState = 1;
                }else if(groupTaskDetailUserDtoBean.getTimeNode()==2 || groupTaskDetailUserDtoBean.getTimeNode()==3){
                    //结算中
                    groupState = 4;
                }

            } else if (groupTaskDetailUserDtoBean.getStatus() == 2) {

                groupState = 2;
                //通过
                goSettlement(new Intent(this, GroupTaskSuccessActivity.class));

            } else if (groupTaskDetailUserDtoBean.getStatus() == 3) {
                groupState = 3;
                //失败
                goSettlement(new Intent(this, GroupTaskFailActivity.class));
            }

            // The single-member leader notice shows only on the first load, when the reward type
            // is 2 and the leader is still the only member.
            if (groupDetailsStepBean.getTeamLeaderSingleRewardType() == 2 && stepDtoBean.getCurrentUsers() == 1 && isFirst) {
                showTeamLeaderDialog();
            }

            MmkvCache.getInstance().putString("groupState", groupState + "");

            showStepData();
            groupUserData();

            groupOtherData();
        }


    }

    /**
     * Passes the ids as strings with action "step" and finishes this screen, so back does not
     * return here.
     */
    private void goSettlement(Intent mIntent) {
        mIntent.setAction("step");
        mIntent.putExtra("groupTaskId", groupTaskDetailUserDtoBean.getGroupTaskId() + "");
        mIntent.putExtra("TaskTarget", groupTaskDetailUserDtoBean.getTaskTarget() + "");
        mIntent.putExtra("teamLeaderId", groupTaskDetailUserDtoBean.getTeamLeaderId() + "");
        startActivity(mIntent);
        finish();

    }

    /**
     * Explains the solo-leader rule with the execution end date; the wording depends on whether
     * the user is an agent.
     */
    private void showTeamLeaderDialog() {
        String text2;
        if (!SaveManager.getInstance().isAgent()) {//是否是代理
            text2 = getResources().getString(R.string.group_teamleader_dialog);
        } else {
            text2 = getResources().getString(R.string.group_teamleader2_dialog);
        }


        BaseDialogUtil.showSingleButtonDialog(this, this,
                "温馨提示", getResources().getString(R.string.group_teamleader) +
                        DateUtils.longToStrYMD(groupTaskDetailUserDtoBean.getExecuteEndDate()) + text2, "知道了",
                R.drawable.tip_wrong, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Helper records behind the animation rows; replaced by the server list on the first load.
     */
    List<GroupTaskHelpStepBean> groupTaskHelpStepBeans = new ArrayList<>();


    /**
     * Inflates one row per helper with name, step value and circular avatar; rows are appended to
     * views, not replacing earlier ones.
     */
    private void setAnimData(List<GroupTaskHelpStepBean> groupTaskHelpStepBeans) {
        for (int i = 0; i < groupTaskHelpStepBeans.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.group_task_help_animation, null, false);
            ImageView head = view.findViewById(R.id.head);
            TextView tip = view.findViewById(R.id.tip);
            tip.setText(groupTaskHelpStepBeans.get(i).getName() + "好友助力" + groupTaskHelpStepBeans.get(i).getValue() + "步");
            GlideImageLoaderUtil.displayCircleImage(head, groupTaskHelpStepBeans.get(i).getImg());
            views.add(view);
        }
    }

    /**
     * On "A0000" the already-updated taskName is shown; otherwise an error dialog refetches on
     * dismissal, and the refetch resets taskName from the server.
     */
    @Override
    public void modifyGroupTaskPetName(String code, String msg) {
        endLoading();

        if (code.equals("A0000")) {
            groupTeamName.setText(taskName);
        } else {
            BaseDialogUtil.showSingleButtonDialog(this, this,
                    "温馨提示", msg, "知道了", R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                            isFirst = false;
                            getDetailsDatas();
                        }
                    });
        }
    }

    /**
     * Applies the reply to the member at mPostion using mType; both were set by onItemClick and
     * goInteractive before the request.
     */
    @Override
    public void groupTaskProcess(GroupTaskInteractiveBean groupTaskInteractiveBean) {
        endLoading();
        if (groupTaskInteractiveBean.getCode().equals("A0000")) {

            stepMemberDtoBean = groupTaskUserDtoBeans.get(mPostion);
            // An add-friend request only marks the member as applied and shows the sent-request
            // dialog.
            if (mType == 2) {
                groupTaskUserDtoBeans.get(mPostion).setApplyed(1);
                aliStr = "群组任务_详情页_加好友";
                showAddFrriendDialog();
            } else if (mType == 3) {
                //点赞取消点赞
                if (groupTaskUserDtoBeans.get(mPostion).getPraisesEnable() == 0) {
                    aliStr = "群组任务_详情页_取消点赞";
                    groupTaskUserDtoBeans.get(mPostion).setPraisesEnable(1);
                } else {
                    aliStr = "群组任务_详情页_点赞";
                    groupTaskUserDtoBeans.get(mPostion).setPraisesEnable(0);
                }

                groupTaskUserDtoBeans.get(mPostion).setPraises(groupTaskInteractiveBean.getTotal().getPraises());

            } else if (mType == 4) {

                //鄙视取消鄙视
                if (groupTaskUserDtoBeans.get(mPostion).getDespisesEnable() == 0) {
                    aliStr = "群组任务_详情页_鄙视";
                    groupTaskUserDtoBeans.get(mPostion).setDespisesEnable(1);
                } else {
                    aliStr = "群组任务_详情页_取消鄙视";
                    groupTaskUserDtoBeans.get(mPostion).setDespisesEnable(0);
                }

                groupTaskUserDtoBeans.get(mPostion).setDespises(groupTaskInteractiveBean.getTotal().getDespises());

            } else if (mType == 5) {

                //提醒上线
                aliStr = "群组任务_详情页_提醒上线";
                // After a reminder, the remind option is turned off for that member.
                groupTaskUserDtoBeans.get(mPostion).setNoticeEnable(0);
            }
            // Rebuilds the member list so the changed flags show, then logs the event chosen
            // above.
            showInteractive(groupTaskUserDtoBeans);
            showAliMAN(aliStr);

        } else {
            BaseDialogUtil.showSingleButtonDialog(this, this,
                    "温馨提示", groupTaskInteractiveBean.getMsg(), "知道了", R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                            isFirst = false;
                            getDetailsDatas();
                        }
                    });
        }
    }

    private void showAddFrriendDialog() {
        BaseDialogUtil.showSingleButtonDialog(this, this,
                getResources().getString(R.string.add_friend),
                getResources().getString(R.string.add_friend_desc), getResources().getString(R.string.i_now),
                R.drawable.tip_wrong, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * 按钮埋点
     */
    private String aliStr = "";

    /**
     * Sends the event name under this page's tag.
     */
    private void showAliMAN(String aliStr) {
        MANPageHitHleper.burialPointEvent(aliStr, AliBuriedName.GROUP_DETAILS);
    }


    /**
     * Re-enables the grid disabled by the invite click; on "A0000" it opens the request screen for
     * this team, otherwise it shows the error and refetches.
     */
    @Override
    public void getTeamInviteState(String code, String msg) {
        endLoading();
        groupMenbers.setEnabled(true);
        if (code.equals("A0000")) {
            ARouter.getInstance().build("/wellness/GroupRequestActivity").withString("groupId", groupDetailsStepBean.getGroupTaskDetailUserDto().getTeamLeaderId()).navigation();

        } else {
            BaseDialogUtil.showSingleButtonDialog(this, this,
                    "温馨提示", msg, "知道了", R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                            isFirst = false;
                            getDetailsDatas();
                        }
                    });
        }
    }

    /**
     * Chooses what the next getAppSystemTime reply does: true uploads steps, false opens the
     * rename flow.
     */
    private boolean isupload = false;

    /**
     * The same time request serves two flows; isupload, set just before the request, selects the
     * flow.
     */
    @Override
    public void getAppSystemTime(String appSystemTime) {
        if(isupload){
            //更新步数
            uploadStep();
        }else{
            modifyTeamName.setEnabled(true);
            // The time must be a decimal millisecond string, or Long.parseLong throws
            // NumberFormatException.
            this.appSystemTime = Long.parseLong(appSystemTime);
            modifyDiaLog();
        }

    }

    /**
     * Fills an upload bean from the local database with the query date; when nothing is pending,
     * it still sends one zero record so the server side gets a sync.
     */
    private void uploadStep() {
        UploadStepBean uploadOtherStepBean = new UploadStepBean();
        //查询未上传的步数
        String queryDate = StepHelper.getInstance().getQureyDate();
        uploadOtherStepBean.uploadDate = StepHelper.getInstance().getNowTimeFormatHour();
        uploadOtherStepBean.timeZone = SystemUtil.getCurrentTimeZone();
        db.query_upload_step(queryDate, uploadOtherStepBean, 1);
        if (uploadOtherStepBean.list.size() == 0) {
            UploadStepBean.StepDate stepDate = new UploadStepBean.StepDate();
            stepDate.isEffective = 1;
            // The day record uses the first eight characters of the query date, so queryDate must
            // have at least eight characters.
            stepDate.stepDate = queryDate.substring(0, 8);
            stepDate.allStepNum = 0;
            stepDate.allStepDistance = 0;
            stepDate.allStepMinutes = 0;

            UploadStepBean.StepDate.steplist steplist = new UploadStepBean.StepDate.steplist();
            // String concatenation, not addition: the slot date is those eight characters followed
            // by the digits "25".
            steplist.stepDate = queryDate.substring(0, 8) + 25;
            steplist.stepNum = "0";
            steplist.stepMinutes = "0";
            steplist.stepDistance = 0;
            stepDate.stepList.add(steplist);

            uploadOtherStepBean.list.add(stepDate);
        }
        //更新步数
        try {
            // Any exception while building or sending the request is only printed, so the page
            // gets no reply and shows no error.
            presenter.uploadStep(new BaseParameters(uploadOtherStepBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The deadline is one day after the execution end: an end of 1,000,000 ms gives 87,400,000 ms;
     * if the server time is later, renaming is refused and the page refetches.
     */
    private void modifyDiaLog() {
        long endTime = groupTaskDetailUserDtoBean.getExecuteEndDate() + 1000 * 60 * 60 * 24;

        if (this.appSystemTime > endTime) {
            BaseDialogUtil.showSingleButtonDialog(this, this,
                    "温馨提示", "当前任务已结束。", "知道了", R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                            isFirst = false;
                            getDetailsDatas();
                        }
                    });
        } else {
            // 调用修改接口
            View modifyView = LayoutInflater.from(this).inflate(R.layout.group_details_modify_name_dialog, null, false);
            final TextView group_details_tips_tv = modifyView.findViewById(R.id.group_details_tips_tv);
            final EditText group_task_modify_ed = modifyView.findViewById(R.id.group_task_modify_ed);

            group_task_modify_ed.setText(taskName);

            BaseTipsDialog network_clear = BaseDialogUtil.showSingleButtonCustomDialog(this,
                    "编辑队伍名称", "确定", R.mipmap.modify_group_name, modifyView,
                    new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            // Checks run in order: blank, then more than 5 by
                            // DetectionString.getLength, then the pattern with no space; invalid
                            // input only updates the tip, and the dialog closes only after a
                            // submit.
                            String name = group_task_modify_ed.getText().toString();

                            Pattern r = Pattern.compile(nickName_pattern);
                            Matcher m = r.matcher(name);

                            if (StringUtils.isBlank(name)) {

                                group_details_tips_tv.setText(getResources().getString(R.string.group_task_null_dialog));
                            } else if (DetectionString.getLength(name) > 5) {

                                group_details_tips_tv.setText(getResources().getString(R.string.exceed_five));
                            } else if (m.find() && !name.contains(" ")) {
                                //成功的提交
                                taskName = name;
                                showLoading();
                                Map<String, String> params = new HashMap<>();
                                params.put("groupTaskId", groupTaskDetailUserDtoBean.getGroupTaskId());
                                params.put("teamLeaderId", groupTaskDetailUserDtoBean.getTeamLeaderId());
                                params.put("petName", taskName);
                                presenter.modifyGroupTaskPetName(params);
                                dialog.dismiss();
                            } else {
                                group_details_tips_tv.setText(getResources().getString(R.string.group_task_special_dialog));
                            }


                        }
                    });
            network_clear.setCanceledOnTouchOutside(true);
            network_clear.setCancelable(true);

        }
    }

    /**
     * Only two API names get special handling: "getGrowthPlanSupernatant" closes the screen, and
     * "getAppSystemTime" re-enables the rename button; loading is not ended here.
     */
    @Override
    public void fail(String msg, String apiName) {
        //服务接口异常
        if ("getGrowthPlanSupernatant".equals(apiName)) {
            finish();
        } else if ("getAppSystemTime".equals(apiName)) {
            modifyTeamName.setEnabled(true);
        }
    }

    /**
     * The reward-rule reply needs no handling on this screen.
     */
    @Override
    public void getGroupTaskRewardRule(GroupTaskRewardRuleBean groupTaskRewardRuleBean) {
    }

    /**
     * Requests this user's notifications for the team; the reply arrives in getMsgGroupTaskData.
     */
    private void getGroupTaskRewardRuleData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SaveManager.getInstance().getUserId());
        params.put("groupId", teamLeaderId);
        presenter.getNotificationData(params);
        showLoading();
    }

    /**
     * Non-empty notifications open a dialog whose dismissal refetches the page and whose apply
     * action calls onApplyFriend; the red dot is hidden. A null or empty reply shows a no-notice
     * dialog.
     */
    @Override
    public void getMsgGroupTaskData(NotificationBean notificationBean) {
        endLoading();
        if(notificationBean!=null && notificationBean.items.size()!=0){
            NotificationDialog notificationDialog = new NotificationDialog(GroupTaskStepDetailsActivity.this, R.style.dialog);
            notificationDialog.setCanceledOnTouchOutside(true);
            notificationDialog.setOnClickApplyListener(this);
            notificationDialog.setLvNotificationDialogData(notificationBean);
            notificationDialog.show();
            notificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isFirst = false;
                    getDetailsDatas();
                }
            });

            groupNotificationRed.setVisibility(View.GONE);
        }else{
            BaseDialogUtil.showSingleButtonDialog(this, this,
                    "通知", "很抱歉,您当前无通知。", "确定", R.drawable.ic_notification_info,
                    new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }


    /**
     * Stores 1 for status 1 and 0 otherwise under "wechatupload", which showStepData reads to
     * choose the upload banner.
     */
    @Override
    public void getUploadStatus(WechatUploadBean wechatUploadBean) {
        //判断服务器功能是否激活
        if(wechatUploadBean.getStatus() == 1){
            MmkvCache.getInstance().putInt("wechatupload",1);
        }else{
            MmkvCache.getInstance().putInt("wechatupload",0);
        }
    }

    /**
     * "A0000" marks local steps uploaded up to the current server hour, sets the upload flag and
     * refetches; "E0020" shows a time error; any other code shows the failure popup. Both failure
     * cases clear the flag.
     */
    @Override
    public void uploadStep(String message) {
        Logger.e("uploadStep",message);
        if (message.equals("A0000")) {
            // The hour key comes from MyApplication.serverTime in the device time zone, for
            // example "2024010113" for 13:00.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
            String nowDate = sdf.format(new Date(MyApplication.serverTime));
            StepHelper.getInstance().uploadCompleted(db, nowDate);
            SaveManager.getInstance().setIsUpdataStep( true);
            isFirst = false;
            getDetailsDatas();
        } else if("E0020".equals(message)){
            SaveManager.getInstance().setIsUpdataStep(false);
            BaseDialogUtil.showSingleButtonDialog(this,this,getString(R.string.time_error),getString(R.string.time_error_message),"知道了", R.drawable.tip_wrong,
                    new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }else{
            SaveManager.getInstance().setIsUpdataStep(false);
            //显示步数没有上传成功
            showUpLoadStepFailedTip();
        }
        Log.e("返回",message+"");
    }

    /**
     * 弹出提示上传失败
     */
    private void showUpLoadStepFailedTip() {
        PopupWindowBean popupWindowBean = new PopupWindowBean();
        popupWindowBean.setTitle("网络出问题啦");
        popupWindowBean.setButtonText("重新尝试");
        popupWindowBean.setContent("您的网络连接不畅\n步行数据无法上传，请检查您的网络设置");
        popupWindowBean.setBsnisScenario("30");
        popupWindowBean.setId("步数上传失败");
        PopupWindowHelper.showUnQueuePopupWindow(this,popupWindowBean,this, PopWinClickApi.UPLOAD_STEP_CANCLE);
    }

    //申请加我为好友的接口
    private void getApplyFriendRequest(String fromUserId, String groupId, String targetUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("fromUserId", fromUserId);
        params.put("groupId", groupId);
        params.put("targetUserId", targetUserId);
        presenter.getApplyFriend(params);
    }

    @Override
    public void onApplyFriend(String fromUserId, String groupId, String targetUserId) {
        //申请加我为好友的接口
        Logger.i("onApplyFriend-step", fromUserId + groupId + targetUserId);
        getApplyFriendRequest(fromUserId, groupId, targetUserId);

    }

    /**
     * The position indexes groupTaskUserDtoBeans, the list the member adapter was built from; the
     * clicked view id selects interaction type 3, 4, 2 or 5.
     */
    @Override
    public void onItemClick(View view, int postion) {
        mPostion = postion;
        stepMemberDtoBean = groupTaskUserDtoBeans.get(mPostion);
        Log.e("stepMemberDtoBean", stepMemberDtoBean.getName());
        if (view.getId() == R.id.group_task_perise_lay) {
            //点赞
            goInteractive(3, stepMemberDtoBean);
        } else if (view.getId() == R.id.group_task_despise_lay) {
            //鄙视
            goInteractive(4, stepMemberDtoBean);
        } else if (view.getId() == R.id.group_task_addfriends_lay) {
            //加好友
            goInteractive(2, stepMemberDtoBean);
        } else if (view.getId() == R.id.group_task_isonline_lay) {
            //提醒上线
            goInteractive(5, stepMemberDtoBean);
        }


    }

    /**
     * The first argument is the interaction type, not a position; storing it in mType lets
     * groupTaskProcess apply the reply to the right flag.
     */
    private void goInteractive(int postion, GroupDetailsStepBean.StepMemberDtoBean stepMemberDtoBean) {

        //赋值type，
        this.mType = postion;

        Map<String, String> params = new HashMap<>();
        params.put("groupId", teamLeaderId);
        params.put("fromUserId", SaveManager.getInstance().getUserId());
        params.put("targetUserId", stepMemberDtoBean.getUserId());
        params.put("type", postion + "");
        presenter.groupTaskProcess(params);
        showLoading();

    }

    /**
     * Restarts the help animation only when helper details exist, and refreshes the server upload
     * status when initAuthorWeChat is true, which feeds wechatupload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (helpView != null) {
            if (stepDtoBean != null && stepDtoBean.getLinkedHandDetails() != null && stepDtoBean.getLinkedHandDetails().size() > 0) {
                helpView.reStart();
            }
        }

        if(MmkvCache.getInstance().getBoolean("initAuthorWeChat")){
            Map<String, String> params = new HashMap<>();
            params.put("userId", SaveManager.getInstance().getUserId());
            presenter.getUploadStatus(params);
        }
    }

    /**
     * Page tag reported with analytics; showAliMAN uses the same value.
     */
    @Override
    public String getPageAliTag() {
        return AliBuriedName.GROUP_DETAILS;
    }

    /**
     * Same animation restart as onResume, for returns from a stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (helpView != null) {
            if (stepDtoBean != null && stepDtoBean.getLinkedHandDetails() != null && stepDtoBean.getLinkedHandDetails().size() > 0) {
                helpView.reStart();
            }
        }
    }

    /**
     * Pauses the help animation while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (helpView != null) {
            helpView.setPause();
        }
    }

    @Override
    public void onDialogCancel() {

    }

    /**
     * UPLOAD_STEP_AGAIN repeats the retry-button logic: upload through a time request, or open the
     * program when initAuthorWeChat is true.
     */
    @Override
    public void dialogDismiss(String dialogNo, int reqCode, boolean bol) {
        switch (reqCode) {
            case PopWinClickApi.UPLOAD_STEP_AGAIN:
                    if(!MmkvCache.getInstance().getBoolean("initAuthorWeChat") ){
                        //把请求的数据默认为0  并且重新刷新界面数据/
                        isupload = true;
                        HashMap<String, String> params = new HashMap<>();
                        presenter.getAppSystemTime(params);
                    }else{
                        //进行跳转
                        OpenProgramUntils.getInstance().openProgram(this,1);
                    }
                break;
                default:
                    break;
        }
    }

    /**
     * Back goes to the group task list through backGroupTaskList, not to the previous screen, and
     * re-enables the rename button.
     */
    @Override
    public void onBackPressed() {
        backGroupTaskList();
        modifyTeamName.setEnabled(true);
    }

    //返回群组任务
    private void backGroupTaskList(){
        ActivitySkipHelper.openGroupTaskList(this, groupTaskId);
        finish();
    }

}
