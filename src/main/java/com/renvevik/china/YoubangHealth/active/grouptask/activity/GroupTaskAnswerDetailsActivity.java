/*
 * Runs the detail page of a group answer task. It reads the group task and team-leader ids from
 * the intent and asks the presenter for the task detail. The presenter's callbacks then fill the
 * header, the three-column question grid, the member head grid and the list of other members. Task
 * state 1 renders the page, while states 2 and 3 open the success or failure page and finish this
 * one. Answers, unlocks, member interactions and name edits each send a request and show loading.
 * Their callbacks end loading, re-enable the buttons and mostly reload the detail, so the screen
 * follows the server. Before each share dialog, getQuestionId fills the shared fields questionId
 * and isUnLockQuestion, and the share-target clicks read them.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anet.channel.util.StringUtils;

import butterknife.BindView;

import com.renvevik.YoubangHealth.gsy.utils.NetworkUtils;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskAnsWerAllMembersAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskAnwerDetailsAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupTaskMembersAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskAnswerDetailBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskDetailUserDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskInteractiveBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskMembers;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardRuleBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.QueDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.QueMemberDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.GroupTaskAnwerCallback;
import com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet.GroupTaskAnwerDetailsPresenter;
import com.renvevik.china.YoubangHealth.active.grouptask.view.DetectionString;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GroupAnwerDetailsView;
import com.renvevik.china.YoubangHealth.active.grouptask.view.NotificationDialog;
import com.renvevik.china.YoubangHealth.active.grouptask.view.QuestionAnswerResultDialog;
import com.renvevik.china.YoubangHealth.active.utils.Utils;
import com.renvevik.china.YoubangHealth.group.dialog.JoinAndRequestDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.popup.dialog.ShareResultDialog;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.recyclerview.SpacesItemDecoration;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;
import com.renvevik.china.common_ui.share.ShareItemOnClickListener;
import com.renvevik.china.common_ui.share.ShareOnDismissListener;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers the page with ARouter under this path, so other pages open it by this string, the same
 * way this page opens its success, failure, invite and award pages.
 */
@Route(path = "/wellness/GroupTaskAnswerDetailsActivity")
public class GroupTaskAnswerDetailsActivity extends MvpBaseActivity<GroupTaskAnwerDetailsPresenter, GroupTaskAnwerCallback> implements GroupTaskAnwerDetailsAdapter.AnswerOnClickListener, GroupTaskAnwerCallback, View.OnClickListener, BaseRecycleItemClick, NotificationDialog.OnClickApplyListener {


    @BindView(R.id.group_step_view)
    GroupAnwerDetailsView groupStepView;
    @BindView(R.id.group_step_back_lay)
    LinearLayout groupStepBackLay;
    @BindView(R.id.group_task_name)
    TextView groupTaskName;

    @BindView(R.id.group_task_status)
    TextView groupTaskStatus;
    @BindView(R.id.group_task_time)
    TextView groupTaskTime;

    @BindView(R.id.group_task_details_rv)
    RecyclerView groupTaskDetailsRv;
    @BindView(R.id.group_step_round_bg)
    ImageView groupTaskStepRoundBg;
    @BindView(R.id.group_team_name)
    TextView groupTeamName;

    /**
     * Grid of member heads: real members first, then placeholder slots up to the task's people
     * total; tapping a placeholder starts the invite flow.
     */
    @BindView(R.id.group_menbers)
    GridView groupMenbers;
    @BindView(R.id.question_count_tv)
    TextView questionCountTv;
    @BindView(R.id.group_count_tv)
    TextView groupCountTv;
    @BindView(R.id.group_desc_tv)
    TextView groupDescTv;
    @BindView(R.id.task_day_tv)
    TextView taskDayTv;
    @BindView(R.id.true_tv)
    TextView trueTv;
    @BindView(R.id.cumulative_answer_tv)
    TextView cumulativeAnswerTv;
    @BindView(R.id.user_head_group_img)
    ImageView userHeadGroupImg;
    @BindView(R.id.group_user_nickname)
    TextView groupUserNickname;
    @BindView(R.id.group_is_captain)
    TextView groupIsCaptain;
    @BindView(R.id.today_answer_nums)
    TextView todayAnswerNums;
    @BindView(R.id.answer_count_tv)
    TextView answerCountTv;
    @BindView(R.id.group_answer_task_on_going)
    LinearLayout groupAnswerTaskOngoing;
    @BindView(R.id.question_desc_tv)
    TextView questionDescTv;
    @BindView(R.id.group_task_despise)
    TextView groupTaskDespise;
    /**
     * The three layouts below switch between the no-network screen and the normal content;
     * postDetailData shows the no-network one, and a state-1 detail shows the normal one.
     */
    @BindView(R.id.nonet_back_lay)
    LinearLayout noNetBackLay;
    @BindView(R.id.nonet_home_lay)
    LinearLayout noNetHomeLay;
    @BindView(R.id.nonet_ok_home_lay)
    LinearLayout netOkHomeLay;
    @BindView(R.id.group_task_ranking_iv)
    ImageView groupTaskRankingIv;
    @BindView(R.id.group_task_ranking)
    TextView groupTaskRanking;
    /**
     * Vertical list of every member except the current user, with the like, despise, add-friend
     * and remind buttons that feed onItemClick.
     */
    @BindView(R.id.group_task_members_rv)
    RecyclerView groupTaskMembersRv;

    @BindView(R.id.today_answer_self_tv)
    TextView todayAnswerTv;
    @BindView(R.id.group_simple_members_layout)
    ConstraintLayout groupSimpleMembersLayout;
    @BindView(R.id.current_user_layout)
    ShapeConstraintLayout currentUserLayout;
    /**
     * Shown only when the detail says the current user is team leader; tapping it first fetches
     * server time before the rename dialog can open.
     */
    @BindView(R.id.modify_name_layout)
    ShapeConstraintLayout modifyNameLayout;
    @BindView(R.id.group_top_solid_bg)
    ConstraintLayout topBgLayout;
    @BindView(R.id.group_notification_iv)
    ImageView groupNotificationIv;
    @BindView(R.id.group_task_share_lay)
    LinearLayout groupTopShareLay;
    @BindView(R.id.top_share_iv)
    ImageView topShareIv;
    @BindView(R.id.top_share_tv)
    TextView topShareTv;
    @BindView(R.id.ll_notification)
    LinearLayout llNotification;
    @BindView(R.id.ll_award_and_rule)
    LinearLayout llAwardAndRule;
    //定义分享标记
    private static final int TOP_SHARE_FLAG = 0b00000001;
    private static final int SHARE_FLAG = 0b00000010;
    /**
     * The values 1, 2, 3 and 4 are only ever compared with ==, so GO_SHARE_FLAG acts as its own
     * code even though 3 equals the other two bits combined.
     */
    private static final int GO_SHARE_FLAG = 0b00000011;
    private static final int SHARE_UNLOCK_NEXT_FLAG = 0b00000100;

    /**
     * Created on the first detail that carries questions; later details swap in the list through
     * setData instead of building a new adapter.
     */
    private GroupTaskAnwerDetailsAdapter anwerDetailsAdapter;
    /**
     * Index into groupTaskUserDtoBeans saved by onItemClick; groupTaskProcess applies the server
     * result to whatever index was stored last.
     */
    private int mPostion;
    /**
     * taskId and groupId are copied from the last state-1 detail and stay null until one arrives;
     * answer, unlock and share URLs all send them.
     */
    private String taskId;
    /**
     * Comes from the intent; besides the detail request it is sent as the groupId of invite,
     * notification and interaction requests.
     */
    private String teamLeaderId;
    private String groupId;
    /**
     * The member grid adapter is built on this same list instance, so showAllSimpleMemberInfo
     * clears and refills it in place and then only calls notifyDataSetChanged.
     */
    private ArrayList<GroupTaskMembers> groupMembersHeadList = new ArrayList<>();
    /**
     * The list object taken from the detail bean, padded in place with share placeholders to at
     * least three entries; positions from the adapter index into it.
     */
    private List<QueDtoBean.QuestionBean> questionList;
    /**
     * Members from the detail minus the first entry; the interaction adapter holds this same
     * instance, so it is cleared and refilled rather than replaced.
     */
    List<QueMemberDtoBean.UserInfoBean> groupTaskUserDtoBeans = new ArrayList<>();
    GroupTaskDetailUserDtoBean userDtoBean;
    private GroupTaskMembersAdapter groupTaskMembersAdapter;
    private GroupTaskAnsWerAllMembersAdapter groupTaskAnsWerAllMembersAdapter;
    private String groupTaskId;
    /**
     * Result of getQuestionId; when no rule there matches, it keeps its previous value, which then
     * goes into the share URL.
     */
    private String questionId;
    /**
     * Interaction code of the last request (2 add friend, 3 like, 4 despise, 5 remind) that
     * groupTaskProcess switches on.
     */
    private int mType = 0;
    String groupName = "";
    private String nickName_pattern = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
    /**
     * Lets the leader-alone dialog show only once while the page lives, even though every refresh
     * calls loadGroupTaskAnwerDetail again.
     */
    private boolean isShowSingleDialog = true;
    /**
     * Set when the user taps a share target; onRestart shows the share-success dialog when it is
     * set, and showShareSuccessDialog clears it.
     */
    private boolean ShareDialogIsClick = false;
    /**
     * Suffix naming the chosen share target, appended to the tracking event name in
     * aliMANByShareFlag.
     */
    String shareClientFlag = "";
    /**
     * toShareTv and shareTv are the last buttons tapped in aOnClick and bOnClick; they are
     * disabled while a request or dialog is open and re-enabled by setViewEnabled.
     */
    private TextView toShareTv;
    private TextView shareTv;
    /**
     * Set by getQuestionId when sharing should unlock the next question; unLockQuestion only sends
     * the unlock request when it is true.
     */
    private boolean isUnLockQuestion = false;


    @Override
    protected GroupTaskAnwerDetailsPresenter getPresenter() {
        return new GroupTaskAnwerDetailsPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_group_anwer_details;
    }


    @Override
    protected void initView() {
        groupStepBackLay.setOnClickListener(this);
        noNetBackLay.setOnClickListener(this);
        llNotification.setOnClickListener(this);
        llAwardAndRule.setOnClickListener(this);
        modifyNameLayout.setOnClickListener(this);
        groupTopShareLay.setOnClickListener(this);
        groupMenbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AutoTrackHelper.trackListView(parent, view, position);
                // The invite runs only when Utils.isFastClick() returns true, so taps it rejects
                // are ignored.
                if (Utils.isFastClick()) {
                    if (groupMembersHeadList != null) {
                        GroupTaskMembers groupTaskMembers = groupMembersHeadList.get(position);
                        // Only placeholder slots, whose name is the "待添加" text set in
                        // showAllSimpleMemberInfo, start an invite; tapping a real member does
                        // nothing here.
                        if ("待添加".equals(groupTaskMembers.getUserName())) {
                            int intSourceType;
                            Map<String, String> params = new HashMap<>();
                            // sourceType is 2 for agent users and 1 for everyone else; for
                            // example, an agent sends sourceType "2" with groupId set to the team
                            // leader id.
                            if (SaveManager.getInstance().isAgent()) {
                                intSourceType = 2;
                            } else {
                                intSourceType = 1;
                            }
                            params.put("groupId", teamLeaderId);
                            params.put("sourceType", intSourceType + "");
                            presenter.getTeamInviteState(params);
                            showLoading();
                            setOnClickAliMAN("群组任务_详情页_邀请成员");
                            // The grid stays disabled until getTeamInviteState or a failure
                            // callback re-enables it, which blocks repeated invite requests.
                            groupMenbers.setEnabled(false);
                        }
                    }
                }
            }

        });
    }

    @Override
    protected void initData() {
        getIntentData();
        postDetailData();

        LinearLayoutManager stepLayoutManager = new LinearLayoutManager(this);
        stepLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Applies 15dp and 10dp spacing values to the question grid, converted to pixels for the
        // current screen.
        SpacesItemDecoration detailsSpacesItemDecoration = new SpacesItemDecoration(DisplayUtils.dipToPx(this, 15),
                DisplayUtils.dipToPx(this, 10), 0, 0);
        groupTaskDetailsRv.addItemDecoration(detailsSpacesItemDecoration);
        // Three columns, matching the padding in setDetailTopData that fills the question list to
        // at least three cells.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        groupTaskDetailsRv.setLayoutManager(gridLayoutManager);
        
        // Re-arms the one-time leader-alone dialog for this page instance.
        isShowSingleDialog = true;
    }

    /**
     * Sets the ids only when both extras are present; if either one is missing, both fields stay
     * null and the detail request sends null values.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent.getStringExtra("groupTaskId") != null && intent.getStringExtra("teamLeaderId") != null) {
            groupTaskId = intent.getStringExtra("groupTaskId");
            teamLeaderId = intent.getStringExtra("teamLeaderId");
        }
    }

    /**
     * The single entry point for loading and refreshing: without network it shows the no-network
     * layout and sends nothing; otherwise it requests the detail and shows loading.
     */
    private void postDetailData() {
        if (!NetworkUtils.isAvailable(this)) {
            //  无网
            noNetHomeLay.setVisibility(View.VISIBLE);
            netOkHomeLay.setVisibility(View.GONE);

        } else {
            Map<String, String> params = new HashMap<>();
            params.put("groupTaskId", groupTaskId);
            params.put("teamLeaderId", teamLeaderId);
            presenter.getGroupTaskDetail(params);
            showLoading();
        }
    }

    /**
     * Sends the answer with the taskId and groupId of the last detail; saveGroupTaskAnswerResult
     * then reloads the page.
     */
    private void postSaveGroupTaskAnswerResult(String answerQuestionId, String answerOptionId) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("groupId", groupId);
        params.put("questionId", answerQuestionId);
        params.put("optionId", answerOptionId);
        presenter.saveGroupTaskAnswerResult(params);
        showLoading();

    }

    /**
     * Asks the server to unlock the next question for this task and group; userUnlockQuestion then
     * reloads the detail so the placeholder becomes a real question.
     */
    private void postShareUnLockQuestion() {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("groupId", groupId);
        presenter.userUnlockQuestion(params);
        showLoading();

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (ShareDialogIsClick) {
            showShareSuccessDialog();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getPageAliTag() {
        return AliBuriedName.GROUP_DETAILS;
    }

    @Override
    public void loadGroupTaskAnwerDetail(GroupTaskAnswerDetailBean data) {
        endLoading();

        if (data != null) {

            //团队长奖励方式为2并且任务参与人员只有自己一个人时弹出提示框
            if (data.getTeamLeaderSingleRewardType() == 2 && data.getQueDto().getTaskPeopleNum() == 1) {
                // The flag is cleared before the dialog shows, so later refreshes with the same
                // data do not show it again.
                if (isShowSingleDialog) {
                    isShowSingleDialog = false;
                    showTeamLeaderDialog(data);
                }
            }
            setDetailTopData(data);
        }
    }

    /**
     * Builds the message from the group_teamleader text, the task end date formatted as
     * year-month-day, and a suffix string that differs for agent and normal users.
     */
    private void showTeamLeaderDialog(GroupTaskAnswerDetailBean data) {
        String message = "";
        boolean isAgent = SaveManager.getInstance().isAgent();
        if (isAgent) {
            message = getResources().getString(R.string.group_teamleader2_dialog);
        } else {
            message = getResources().getString(R.string.group_teamleader_dialog);
        }
        BaseDialogUtil.showSingleButtonDialog(GroupTaskAnswerDetailsActivity.this, GroupTaskAnswerDetailsActivity.this
                , "温馨提示", getResources().getString(R.string.group_teamleader) + DateUtils.longToStrYMD(data.getGroupTaskDetailUserDto().getExecuteEndDate()) +message
                , "知道了", R.drawable.tip_wrong, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog baseTipsDialog) {
                        baseTipsDialog.dismiss();
                    }
                });
    }

    @Override
    public void loadFailure(String apiName, String msg, final String code) {
        endLoading();
        if ("getGroupTaskDetail".equals(apiName)) {
            // 结束当前页
            finish();
        }else if ("getAppSystemTime".equals(apiName)){
            modifyNameLayout.setEnabled(true);
        } else {
            setViewEnabled();
            BaseDialogUtil.showSingleButtonDialog(GroupTaskAnswerDetailsActivity.this, GroupTaskAnswerDetailsActivity.this
                    , getResources().getString(R.string.reminder_string), "" + msg, getResources().getString(R.string.i_now)
                    , R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            // For these specific error codes, confirming the dialog also reloads
                            // the detail; for other codes it only closes.
                            if ("A1644".equals(code) || "A1651".equals(code) || "A1723".equals(code) || "A1724".equals(code)) {
                                postDetailData();
                            }
                            baseTipsDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void saveGroupTaskAnswerResult() {
        endLoading();
        setViewEnabled();
        postDetailData();
    }

    @Override
    public void userUnlockQuestion() {
        endLoading();
        setViewEnabled();
        postDetailData();
    }


    @Override
    public void groupTaskProcess(GroupTaskInteractiveBean data) {
        endLoading();
        String trackName = "";
        if (mType == 2) {
            groupTaskUserDtoBeans.get(mPostion).setTargetApplyed(1);
            showAddFrriendDialog();
            trackName = "群组任务_详情页_加好友";
        } else if (mType == 3) {
            // The flag is flipped locally and the direction decides the tracking name, while the
            // count itself is replaced with the server's total instead of being changed by one.
            if (groupTaskUserDtoBeans.get(mPostion).getPraisesEnable() == 0) {
                groupTaskUserDtoBeans.get(mPostion).setPraisesEnable(1);
                trackName = "群组任务_详情页_取消点赞";
            } else {
                groupTaskUserDtoBeans.get(mPostion).setPraisesEnable(0);
                trackName = "群组任务_详情页_点赞";
            }
            groupTaskUserDtoBeans.get(mPostion).setPraises(data.getTotal().getPraises());

        } else if (mType == 4) {
            if (groupTaskUserDtoBeans.get(mPostion).getDespisesEnable() == 0) {
                groupTaskUserDtoBeans.get(mPostion).setDespisesEnable(1);
                trackName = "群组任务_详情页_鄙视";
            } else {
                groupTaskUserDtoBeans.get(mPostion).setDespisesEnable(0);
                trackName = "群组任务_详情页_取消鄙视";
            }
            groupTaskUserDtoBeans.get(mPostion).setDespises(data.getTotal().getDespises());

        } else if (mType == 5) {
            // A sent reminder sets the member's notice flag to 0; nothing else changes locally for
            // this type.
            groupTaskUserDtoBeans.get(mPostion).setNoticeEnable(0);
            trackName = "群组任务_详情页_提醒上线";

        }
        showInteractive();
        setOnClickAliMAN(trackName);
    }

    private void showAddFrriendDialog() {
        BaseDialogUtil.showSingleButtonDialog(GroupTaskAnswerDetailsActivity.this, GroupTaskAnswerDetailsActivity.this
                , getResources().getString(R.string.add_friend)
                , getResources().getString(R.string.add_friend_desc)
                , getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog baseTipsDialog) {
                        baseTipsDialog.dismiss();
                    }
                });
    }

    @Override
    public void getTeamInviteState(String code, String message) {
        endLoading();
        groupMenbers.setEnabled(true);
        String groupId = "";
        if (userDtoBean != null && userDtoBean.getTeamLeaderId() != null) {
            groupId = userDtoBean.getTeamLeaderId();
        }
        // "A0000" opens the invite page for that group; any other code shows the server message,
        // and confirming it reloads the detail.
        if (code.equals("A0000")) {
            ARouter.getInstance().build("/wellness/GroupRequestActivity")
                    .withString("groupId", groupId).navigation();
        } else {
            BaseDialogUtil.showSingleButtonDialog(GroupTaskAnswerDetailsActivity.this, GroupTaskAnswerDetailsActivity.this
                    , "温馨提示", message
                    , "知道了", R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            postDetailData();
                            baseTipsDialog.dismiss();
                        }
                    });
        }

    }

    @Override
    public void getAppSystemTime(String timeStamp) {
        modifyNameLayout.setEnabled(true);
        long appSystemTime = Long.parseLong(timeStamp);
        Logger.d(GroupTaskAnswerDetailsActivity.class.getSimpleName(), "getAppSystemTime,appSystemTime=" + appSystemTime);
        if (appSystemTime > userDtoBean.getExecuteEndDate() + (24 * 60 * 60 * 1000L)) {
            BaseDialogUtil.showSingleButtonDialog(GroupTaskAnswerDetailsActivity.this, GroupTaskAnswerDetailsActivity.this
                    , "温馨提示", "当前任务已结束","知道了", R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            baseTipsDialog.dismiss();
                        }
                    });
        }else {
            View inflate = LayoutInflater.from(this).inflate(R.layout.group_details_modify_name_dialog, null, false);
            TextView group_details_tips_tv = inflate.findViewById(R.id.group_details_tips_tv);
            TextView group_task_modify_ed = inflate.findViewById(R.id.group_task_modify_ed);
            // Pre-fills the editor with the current team name so the leader edits rather than
            // retypes it.
            group_task_modify_ed.setText("" + groupName);
            BaseTipsDialog baseDialog = BaseDialogUtil.showSingleButtonCustomDialog(GroupTaskAnswerDetailsActivity.this
                    , "编辑队伍名称", "确定", R.mipmap.modify_group_name, inflate, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            String data = group_task_modify_ed.getText().toString();
                            Pattern pattern = Pattern.compile(nickName_pattern);
                            Matcher matcher = pattern.matcher(data);
                            // Checks run in order: a blank name, then a length over 5 as counted
                            // by DetectionString.getLength, then the pattern and no-space test;
                            // only a name that passes all of them is sent.
                            if (StringUtils.isBlank(data)) {
                                group_details_tips_tv.setText(getResources().getString(R.string.group_task_null_dialog));
                            } else if (DetectionString.getLength(data) > 5) {
                                group_details_tips_tv.setText(getResources().getString(R.string.exceed_five));
                            } else if (matcher.find() && (!data.contains(" "))) {
                                // groupName is updated before the server confirms;
                                // modifyGroupTaskPetName then puts it into the team name view.
                                groupName = data;
                                Map<String, String> params = new HashMap<>();
                                params.put("groupTaskId", userDtoBean.getGroupTaskId());
                                params.put("teamLeaderId", userDtoBean.getTeamLeaderId());
                                params.put("petName", groupName);
                                presenter.modifyGroupTaskPetName(params);
                                showLoading();
                                // Only a valid submission closes the dialog; invalid input just
                                // shows a tip and leaves the dialog open for another try.
                                baseTipsDialog.dismiss();
                            } else {
                                group_details_tips_tv.setText(getResources().getString(R.string.group_task_special_dialog));
                            }
                        }
                    });
            //点击外部消失
            baseDialog.setCanceledOnTouchOutside(true);
            baseDialog.setCancelable(true);
        }

    }

    @Override
    public void modifyGroupTaskPetName() {
        endLoading();
        groupTeamName.setText(groupName);
    }

    @Override
    public void getGroupTaskRewardRule(GroupTaskRewardRuleBean data) {

    }

    /**
     * Despite its name, it requests notification data for the current user and team leader group;
     * the answer comes back through getMsgGroupTaskData.
     */
    private void getGroupTaskRewardRuleData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SaveManager.getInstance().getUserId());
        params.put("groupId", teamLeaderId);
        presenter.getNotificationData(params);
        showLoading();
    }


    @Override
    public void getMsgGroupTaskData(NotificationBean obj) {
        endLoading();
        if (obj == null || obj.items.size() == 0) {
            BaseDialogUtil.showSingleButtonDialog(GroupTaskAnswerDetailsActivity.this, GroupTaskAnswerDetailsActivity.this
                    , "通知", "很抱歉,您当前无通知。"
                    , "确定", R.drawable.ic_notification_info, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            baseTipsDialog.dismiss();
                        }
                    });
            return;
        }
        NotificationDialog notificationDialog = new NotificationDialog(GroupTaskAnswerDetailsActivity.this, R.style.dialog);
        notificationDialog.setCanceledOnTouchOutside(true);
        notificationDialog.setOnClickApplyListener(GroupTaskAnswerDetailsActivity.this);
        notificationDialog.setLvNotificationDialogData(obj);
        notificationDialog.show();

        // The listener is attached after show() but still fires on the later dismiss; closing the
        // notification list reloads the detail, since friend applies may have changed member
        // states.
        notificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //重新获取任务详情
                postDetailData();
            }
        });

    }

    /**
     * Sends the friend request without showing loading, unlike the other requests in this page.
     */
    private void getApplyFriendRequest(String fromUserId, String groupId, String targetUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("fromUserId", fromUserId);
        params.put("groupId", groupId);
        params.put("targetUserId", targetUserId);
        presenter.getApplyFriend(params);

    }

    @Override
    public void onApplyFriend(String fromUserId, String groupId, String targetUserId) {
        Logger.i("onApplyFriend-answer", "" + fromUserId + ">" + groupId + ">" + targetUserId);
        getApplyFriendRequest(fromUserId, groupId, targetUserId);
    }

    @Override
    public void onDialogCancel() {

    }

    /**
     * userDtoBean is replaced before the state check, so even a state-2 or state-3 response
     * updates it. Other state values leave the page as it was.
     */
    private void setDetailTopData(GroupTaskAnswerDetailBean data) {

        QueDtoBean queDetailTaskDto = data.getQueDto();
        userDtoBean = data.getGroupTaskDetailUserDto();
        QueMemberDtoBean stepMemberDtoBean = data.getQueMemberDto();
        if (queDetailTaskDto != null) {
            if (queDetailTaskDto.getTaskState() == 1) {
                noNetHomeLay.setVisibility(View.GONE);
                netOkHomeLay.setVisibility(View.VISIBLE);
                taskId = queDetailTaskDto.getTaskId();
                groupId = queDetailTaskDto.getGroupId();
                // Stores the task state and type as strings in MMKV under these two keys.
                MmkvCache.getInstance().putString("groupState", queDetailTaskDto.getTaskState() + "");
                MmkvCache.getInstance().putString("answerTaskType", queDetailTaskDto.getTaskType() + "");
                groupTaskName.setText("" + queDetailTaskDto.getTaskName());

                groupTaskDespise.setText("" + queDetailTaskDto.getTaskDes());
                // The expiry text is the server's date value followed by a fixed deadline suffix.
                groupTaskTime.setText(queDetailTaskDto.getTaskExpiredDate() + "24点前完成");
                groupStepView.setCurrentCount(queDetailTaskDto.getAnswerTotal(), queDetailTaskDto.getAnswerNum(), 0, "0", "0", "0","");
                if (data.getIsShowNoticeRedDot() == 1) {
                    groupNotificationIv.setVisibility(View.VISIBLE);
                } else {
                    groupNotificationIv.setVisibility(View.GONE);
                }
                groupTaskStatus.setText(getResources().getString(R.string.in_progress));
                groupAnswerTaskOngoing.setVisibility(View.VISIBLE);

                groupTopShareLay.setVisibility(View.VISIBLE);
                topShareIv.setBackgroundResource(R.drawable.btn_share_white);
                topShareTv.setText("分享");
                // Type 2 and type 3 tasks get different answer labels; any other type keeps the
                // labels already shown.
                if (queDetailTaskDto.getTaskType() == 2) {
                    trueTv.setText(getResources().getString(R.string.answer_yes));
                    cumulativeAnswerTv.setText(getResources().getString(R.string.cumulative_answer_success));

                } else if (queDetailTaskDto.getTaskType() == 3) {
                    trueTv.setText(getResources().getString(R.string.answer_already));
                    cumulativeAnswerTv.setText(getResources().getString(R.string.cumulative_answer));

                }

                questionCountTv.setText("" + queDetailTaskDto.getAnswerNum());
                taskDayTv.setText("第" + queDetailTaskDto.getTaskDayNum() + "/" + queDetailTaskDto.getTaskDayTotal() + "天");
                groupCountTv.setText("组队" + queDetailTaskDto.getTaskPeopleNum() + "/" + queDetailTaskDto.getTaskPeopleTotal() + "人");

                groupTaskStatus.setTextColor(getResources().getColor(R.color.color_FBB254));
                // A null or empty question list leaves the previous list and adapter untouched.
                if (queDetailTaskDto.getQuestionList() != null && queDetailTaskDto.getQuestionList().size() != 0) {
                    questionList = queDetailTaskDto.getQuestionList();

                    //不足三题，向后追加分享解锁题
                    if (questionList.size() < 3) {
                        // Pads with share placeholders of question type 3 up to three; for
                        // example, one question gives num = 2, so two "share to unlock" cells are
                        // added. Later code relies on a loaded list having at least three entries.
                        int num = 3 - questionList.size();
                        for (int i = 0; i < num; i++) {
                            QueDtoBean.QuestionBean shareQuestionBean = new QueDtoBean.QuestionBean();
                            shareQuestionBean.setTitle(getResources().getString(R.string.group_share_title));
                            shareQuestionBean.setQuestionType(3);
                            questionList.add(shareQuestionBean);
                        }

                    }
                    if (anwerDetailsAdapter == null) {
                        anwerDetailsAdapter = new GroupTaskAnwerDetailsAdapter(GroupTaskAnswerDetailsActivity.this, questionList);
                        anwerDetailsAdapter.setAnswerOnClickListener(GroupTaskAnswerDetailsActivity.this);
                        groupTaskDetailsRv.setAdapter(anwerDetailsAdapter);
                    } else {
                        anwerDetailsAdapter.setData(questionList);
                        anwerDetailsAdapter.notifyDataSetChanged();
                    }
                }

                if (userDtoBean != null) {
                    groupName = userDtoBean.getGroupPetName();
                    groupTeamName.setText("" + groupName);
                    if (org.apache.commons.lang.StringUtils.isNotBlank(userDtoBean.getDetailLogo())) {
                        //圆形头像
                        GlideImageLoaderUtil.displayCircleImagegroup(groupTaskStepRoundBg, userDtoBean.getDetailLogo());
                    }
                    // Only a team leader (isTeamLeader == 1) sees the rename entry.
                    if (userDtoBean.getIsTeamLeader() == 1) {
                        modifyNameLayout.setVisibility(View.VISIBLE);
                    } else {
                        modifyNameLayout.setVisibility(View.GONE);
                    }

                    boolean isAgent = SaveManager.getInstance().isAgent();

                    if (isAgent) {
                        groupDescTv.setText("每个队伍最多添加" + queDetailTaskDto.getTaskPeopleTotal() + "位成员，您可邀请客户一起参与");

                    } else {
                        groupDescTv.setText("每个队伍最多添加" + queDetailTaskDto.getTaskPeopleTotal() + "位成员，您可邀请好友一起参与");

                    }
                }


                // A member block with a null user list changes nothing here; only a missing member
                // block hides the member layouts.
                if (stepMemberDtoBean != null) {
                    if (stepMemberDtoBean.getUserInfoList() != null) {
                        groupSimpleMembersLayout.setVisibility(View.VISIBLE);
                        currentUserLayout.setVisibility(View.VISIBLE);
                        showAllSimpleMemberInfo(stepMemberDtoBean, queDetailTaskDto);
                        int userDtoSize = stepMemberDtoBean.getUserInfoList().size();
                        groupTaskUserDtoBeans.clear();
                        // Skips entry 0, which showAllSimpleMemberInfo shows as the current user,
                        // so the interaction list holds only the others; for example, four users
                        // give three rows.
                        for (int i = 0; i < userDtoSize; i++) {
                            if (i == 0) {
                                continue;
                            }
                            groupTaskUserDtoBeans.add(stepMemberDtoBean.getUserInfoList().get(i));
                        }
                        showInteractive();
                    }

                } else {
                    groupSimpleMembersLayout.setVisibility(View.GONE);
                    currentUserLayout.setVisibility(View.GONE);
                }
            } else if (queDetailTaskDto.getTaskState() == 2) {
                // A finished task (state 2) opens the success page with the same ids and the
                // "Answer" action, then closes this page so back does not return to it.
                ARouter.getInstance().build("/wellness/GroupTaskSuccessActivity")
                        .withString("groupTaskId", groupTaskId).withString("teamLeaderId", teamLeaderId).withAction("Answer")
                        .navigation();
                finish();

            } else if (queDetailTaskDto.getTaskState() == 3) {
                // A failed task (state 3) opens the failure page in the same way and also
                // finishes.
                ARouter.getInstance().build("/wellness/GroupTaskFailActivity")
                        .withString("groupTaskId", groupTaskId).withString("teamLeaderId", teamLeaderId).withAction("Answer")
                        .navigation();
                finish();

            }


        }
    }

    /**
     * Entry 0 fills the current-user card (avatar, name, leader tag, answer counts, rank); every
     * entry, including entry 0, also becomes a head in the member grid.
     */
    private void showAllSimpleMemberInfo(QueMemberDtoBean urDtoBean, QueDtoBean queDetailTaskDto) {

        groupMembersHeadList.clear();
        for (int i = 0; i < urDtoBean.getUserInfoList().size(); i++) {
            QueMemberDtoBean.UserInfoBean userDtoBean = urDtoBean.getUserInfoList().get(i);
            if (i == 0) {
                GlideImageLoaderUtil.displayCircleImage(userHeadGroupImg, userDtoBean.getImg());
                groupUserNickname.setText("" + userDtoBean.getName());
                if (userDtoBean.getIsLeader() == 1) {
                    groupIsCaptain.setText("队长");
                } else {
                    groupIsCaptain.setText("");
                }
                if (queDetailTaskDto.getTaskType() == 2) {
                    todayAnswerTv.setText(getResources().getString(R.string.today_answer_success));
                } else {
                    todayAnswerTv.setText(getResources().getString(R.string.today_answe));

                }

                answerCountTv.setText(userDtoBean.getAnswerTotal() + "题");
                todayAnswerNums.setText("" + userDtoBean.getAnswerNum());

                // Ranks 1 to 3 show the gold, silver and copper icons; any other rank hides the
                // icon and shows the number as text.
                switch (userDtoBean.getRank()) {
                    case 1:
                        groupTaskRankingIv.setVisibility(View.VISIBLE);
                        groupTaskRanking.setVisibility(View.GONE);
                        groupTaskRankingIv.setBackgroundResource(R.drawable.icon_group_step_gold);
                        break;

                    case 2:
                        groupTaskRankingIv.setVisibility(View.VISIBLE);
                        groupTaskRanking.setVisibility(View.GONE);
                        groupTaskRankingIv.setBackgroundResource(R.drawable.icon_group_step_silver);
                        break;
                    case 3:
                        groupTaskRankingIv.setVisibility(View.VISIBLE);
                        groupTaskRanking.setVisibility(View.GONE);
                        groupTaskRankingIv.setBackgroundResource(R.drawable.icon_group_step_copper);
                        break;
                    default:
                        groupTaskRankingIv.setVisibility(View.GONE);
                        groupTaskRanking.setVisibility(View.VISIBLE);
                        groupTaskRanking.setText("" + userDtoBean.getRank());
                        break;
                }
            }

            GroupTaskMembers groupTaskMembers = new GroupTaskMembers();
            groupTaskMembers.setUserHeadImg(userDtoBean.getImg());
            groupTaskMembers.setUserName(userDtoBean.getName());
            groupMembersHeadList.add(groupTaskMembers);

        }
        if (groupMembersHeadList != null) {
            // Pads the grid with empty-image "待添加" placeholders up to the people total; for
            // example, a total of 5 with 2 members adds 3 placeholders, and those are the slots
            // the grid's click handler treats as invites.
            if (groupMembersHeadList.size() < queDetailTaskDto.getTaskPeopleTotal()) {
                int size = queDetailTaskDto.getTaskPeopleTotal() - groupMembersHeadList.size();
                for (int i = 0; i < size; i++) {
                    GroupTaskMembers groupTaskMembers = new GroupTaskMembers();
                    groupTaskMembers.setUserHeadImg("");
                    groupTaskMembers.setUserName("待添加");
                    groupMembersHeadList.add(groupTaskMembers);

                }


            }
            // The adapter keeps the list instance, so later calls only notify it after the list is
            // refilled.
            if (groupTaskMembersAdapter == null) {
                groupTaskMembersAdapter = new GroupTaskMembersAdapter(this, groupMembersHeadList, GroupTaskMembersAdapter.ANWER);
                groupMenbers.setAdapter(groupTaskMembersAdapter);
            } else {
                groupTaskMembersAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Shows the member list only when other members exist; the adapter is created once around the
     * shared list and later just notified.
     */
    private void showInteractive() {
        if (groupTaskUserDtoBeans.size() > 0) {
            groupTaskMembersRv.setVisibility(View.VISIBLE);
            if (groupTaskAnsWerAllMembersAdapter == null) {
                groupTaskAnsWerAllMembersAdapter = new GroupTaskAnsWerAllMembersAdapter(this, groupTaskUserDtoBeans, R.layout.group_task_all_members_item, this);
                groupTaskMembersRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                groupTaskMembersRv.setAdapter(groupTaskAnsWerAllMembersAdapter);
            } else {
                groupTaskAnsWerAllMembersAdapter.notifyDataSetChanged();
            }

        } else {
            groupTaskMembersRv.setVisibility(View.GONE);

        }
    }


    @Override
    public void aOnClick(View view, int position, QueDtoBean.QuestionBean.OptionBean optionBean) {
        toShareTv = (TextView) view;
        if (questionList == null) {
            return;
        }
        // Disabled at once against double taps; setViewEnabled turns it back on when the dialogs
        // close or the request finishes.
        toShareTv.setEnabled(false);
        QueDtoBean.QuestionBean questionBean = questionList.get(position);
        //点击bnt按钮
        if (getResources().getString(R.string.check_the_truth).equals(toShareTv.getText().toString())) {
            QuestionAnswerResultDialog questionAnswerResultDialog = new QuestionAnswerResultDialog(GroupTaskAnswerDetailsActivity.this, GroupTaskAnswerDetailsActivity.this, R.style.dialog);
            questionAnswerResultDialog.show();
            questionAnswerResultDialog.setDateTv(questionBean.getPushDate() + "");
            questionAnswerResultDialog.setQuestionReviewTv("问题回顾：" + questionBean.getTitle());
            questionAnswerResultDialog.setQuestionAnalysisTv("问题解析：" + questionBean.getRightDes());
            if (questionBean.getIsRight() == 1) {
                questionAnswerResultDialog.setResultHeadIv(R.mipmap.check_truth_sucess);
                questionAnswerResultDialog.setResultTitleTv(getResources().getString(R.string.correct_answer));
            } else {
                questionAnswerResultDialog.setResultHeadIv(R.mipmap.check_truth_error_white);
                questionAnswerResultDialog.setResultTitleTv(getResources().getString(R.string.wrong_answer));
            }
            // The share-unlock button appears only when this is not the last question and the next
            // cell is a type-3 placeholder; for example, with [answered, share, share] and
            // position 0 it is shown.
            if ((questionList.size() - 1) != position && questionList.get(position + 1).getQuestionType() == 3) {
                //显示去分享按钮
                questionAnswerResultDialog.getShareUnlockTv().setVisibility(View.VISIBLE);
            } else {
                questionAnswerResultDialog.getShareUnlockTv().setVisibility(View.GONE);
            }
            questionAnswerResultDialog.getShareUnlockTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    // Uses the unlock-next flag, for which getQuestionId looks up the question by
                    // the option's question id.
                    shareAnswerBottomDialog(v, SHARE_UNLOCK_NEXT_FLAG, optionBean, position);
                    setViewEnabled();
                }
            });
            questionAnswerResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setViewEnabled();
                }
            });
            //点击按钮上的option
        } else {
            // An option counts only when its non-blank mark equals the button text exactly; then
            // its question and option ids are saved.
            if (optionBean != null && org.apache.commons.lang.StringUtils.isNotBlank(optionBean.getMark())
                    && optionBean.getMark().equals(toShareTv.getText().toString())) {

                postSaveGroupTaskAnswerResult(questionBean.getId(), optionBean.getId());

            } else if (getResources().getString(R.string.to_share).equals(toShareTv.getText().toString())) {
                showShareAnswerDialog(GO_SHARE_FLAG, optionBean, position);
            }

        }
    }

    @Override
    public void bOnClick(View view, int position, QueDtoBean.QuestionBean.OptionBean optionBean) {
        shareTv = (TextView) view;
        QueDtoBean.QuestionBean questionBean = questionList.get(position);
        //点击底部分享问题按钮
        if (getResources().getString(R.string.share).equals(shareTv.getText().toString())) {
            showShareAnswerDialog(SHARE_FLAG, optionBean, position);
        } else {
            //点击分享后的回答，根据回答答对答错分别确认答案
            if (optionBean != null && org.apache.commons.lang.StringUtils.isNotBlank(optionBean.getMark())
                    && optionBean.getMark().equals(shareTv.getText().toString())) {
                shareTv.setEnabled(false);
                postSaveGroupTaskAnswerResult(questionBean.getId(), optionBean.getId());
            }
        }
    }

    //将按钮全部设置为可点击
    private void setViewEnabled() {

        // Does not touch the rename button; that one is re-enabled by the server-time callbacks
        // and onBackPressed.
        groupMenbers.setEnabled(true);
        groupTopShareLay.setEnabled(true);

        if (toShareTv != null) {
            toShareTv.setEnabled(true);
        }
        if (shareTv != null) {
            shareTv.setEnabled(true);
        }

    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.group_step_back_lay:
            //无网返回
            case R.id.nonet_back_lay:
                backGroupTaskList();
                break;
            case R.id.ll_notification:
                if (Utils.isFastClick()) {
                    getGroupTaskRewardRuleData();
                }
                // The red dot is hidden on every tap, even when isFastClick rejects the request.
                groupNotificationIv.setVisibility(View.GONE);
                break;
            case R.id.ll_award_and_rule:
                // The award page needs the task target from the user detail, so nothing opens
                // before a detail has loaded.
                if (userDtoBean != null) {
                    ARouter.getInstance().build("/wellness/AwardRuleActivity")
                            .withInt("taskTarget", userDtoBean.getTaskTarget()).withString("groupTaskId", groupTaskId).navigation();
                }
                break;

            case R.id.modify_name_layout:
                if (Utils.isFastClick()) {
                    HashMap<String, String> params = new HashMap();
                    // Renaming starts by fetching server time; the button stays disabled until
                    // getAppSystemTime or its failure branch re-enables it.
                    presenter.getAppSystemTime(params);
                    modifyNameLayout.setEnabled(false);
                }
                break;
            case R.id.group_step_hlep_lay:
                if (Utils.isFastClick()) {
                    // A header share has no option, so getQuestionId gets an empty id and position
                    // 0 and takes its default branch.
                    showShareAnswerDialog(TOP_SHARE_FLAG, null, 0);
                }
                break;
            default:
                break;
        }
    }

    //获取当前需要解锁下一题的问题id
    private void getQuestionId(int shareFlag, String nextId, int nextPosition) {
        if (questionList == null) {
            return;
        }
        // Cleared each time so a previous share's unlock decision is not reused.
        isUnLockQuestion = false;
        int questionSize = questionList.size();
        //获取当前已答的最后一个问题id
        for (int i = 0; i < questionSize; i++) {
            QueDtoBean.QuestionBean questionBean = questionList.get(i);
            // Go-share mode looks only at index 0 and the tapped position. Example [Q0 answered,
            // share, share] with position 1: at i = 0 the third rule matches, so questionId
            // becomes Q0 and unlock is set.
            if (shareFlag == GO_SHARE_FLAG) {
                //只处理点击的题和第一题
                if (nextPosition == i || i == 0) {
                    //第一题未作答且下一题为分享解锁题时，取第一题id
                    if (i == 0 && questionBean.getAnswerState() == 0 && questionList.get(i + 1).getQuestionType() == 3) {
                        questionId = questionBean.getId();
                        break;
                    }
                    //前一题已解锁但未作答时，取前一题id
                    if (i != 0 && questionList.get(i - 1).getQuestionType() != 3 && questionList.get(i - 1).getAnswerState() == 0) {
                        questionId = questionList.get(i - 1).getId();
                        break;
                    }
                    //第一题已答且下一题待解锁，分享后解锁下一题
                    if (i == 0 && questionBean.getAnswerState() == 1 && questionList.get(i + 1).getQuestionType() == 3) {
                        if (i == 0) {
                            questionId = questionBean.getId();
                        } else {
                            questionId = questionList.get(i - 1).getId();
                        }
                        if (toShareTv != null) {
                            toShareTv.setEnabled(false);
                        }
                        isUnLockQuestion = true;
                        break;
                    }

                    // A tapped placeholder right after an answered question shares that answered
                    // question and unlocks the next one.
                    if ((i != 0 && questionList.get(i - 1).getAnswerState() == 1 && questionBean.getQuestionType() == 3)) {
                        if (i == 0) {
                            questionId = questionBean.getId();
                        } else {
                            questionId = questionList.get(i - 1).getId();
                        }
                        if (toShareTv != null) {
                            toShareTv.setEnabled(false);
                        }
                        isUnLockQuestion = true;
                        break;
                    }
                }
            } else if (shareFlag == SHARE_FLAG || shareFlag == SHARE_UNLOCK_NEXT_FLAG) {
                if (org.apache.commons.lang.StringUtils.isNotBlank(nextId) && nextId.equals(questionBean.getId())) {
                    //已答且下一题已解锁时，取当前题id
                    if (i != questionSize - 1 && questionBean.getAnswerState() == 1 && questionList.get(i + 1).getAnswerState() == 0 && questionList.get(i + 1).getQuestionType() != 3) {
                        questionId = questionBean.getId();
                        break;
                    }

                    if (i != questionSize - 1 && questionBean.getAnswerState() == 1 && questionList.get(i + 1).getAnswerState() == 1 && questionList.get(i + 1).getQuestionType() != 3) {
                        questionId = questionBean.getId();
                        break;
                    }

                    //点击的是最后一题并且不是分享解锁题时
                    if (i == questionSize - 1 && questionList.get(i).getQuestionType() != 3) {
                        questionId = questionBean.getId();
                        break;
                    }

                    //已答且下一题待解锁，分享后解锁下一题
                    if (i != questionSize - 1 && questionBean.getAnswerState() == 1 && questionList.get(i + 1).getQuestionType() == 3) {
                        questionId = questionBean.getId();
                        groupTopShareLay.setEnabled(false);
                        if (toShareTv != null) {
                            toShareTv.setEnabled(false);
                        }
                        if (shareTv != null) {
                            shareTv.setEnabled(false);
                        }
                        isUnLockQuestion = true;
                        break;
                    }

                }
            } else {
                //第一题未作答时，取第一题id
                if (i == 0 && questionBean.getAnswerState() == 0) {
                    questionId = questionBean.getId();
                    break;
                }

                //已答且下一题已解锁但未作答时，取当前题id
                if (i != questionSize - 1 && questionBean.getAnswerState() == 1 && questionList.get(i + 1).getAnswerState() == 0 && questionList.get(i + 1).getQuestionType() != 3) {
                    questionId = questionBean.getId();
                    break;
                }

                //最后一题已答并且不是分享解锁题时
                if (i == questionSize - 1 && questionBean.getQuestionType() != 3 && questionBean.getAnswerState() == 1) {
                    questionId = questionBean.getId();
                    break;
                }

                //已答且下一题待解锁，分享后解锁下一题
                if (i != questionSize - 1 && questionBean.getAnswerState() == 1 && questionList.get(i + 1).getQuestionType() == 3) {
                    questionId = questionBean.getId();
                    groupTopShareLay.setEnabled(false);
                    if (toShareTv != null) {
                        toShareTv.setEnabled(false);
                    }
                    if (shareTv != null) {
                        shareTv.setEnabled(false);
                    }
                    isUnLockQuestion = true;
                    break;
                }
            }

        }


    }

    /**
     * Computes the question first and shows the dialog only when questionId is non-blank. Both
     * targets track the event and request an unlock when one was decided, and dismissal re-enables
     * the buttons.
     */
    private void showShareAnswerDialog(int shareFlag, QueDtoBean.QuestionBean.OptionBean optionBean, int position) {
        getQuestionId(shareFlag, optionBean != null ? optionBean.getQuestionId() : "", position);
        shareClientFlag = "";
        ShareDialogIsClick = false;
        if (org.apache.commons.lang.StringUtils.isNotBlank(questionId)) {
            JoinAndRequestDialog.ShareParameter shareParameter = new JoinAndRequestDialog.ShareParameter();
            shareParameter.setShareTitle("分享");
            shareParameter.setShareContent("分享已作答题目至微信或朋友圈，分享知识，还可解锁更多问题，加速任务进程。");
            shareParameter.setShareTip("想要加速进程，立即分享好友吧！");
            // The shared link carries the task id, the current user id and the chosen question id
            // as query parameters.
            shareParameter.setShareUrl(HttpUrl.GROUP_TASK_ANSWER_SHARE + "?taskId=" + taskId + "&userId=" + SaveManager.getInstance().getUserId() + "&questionId=" + questionId);
            shareParameter.setShareOutTitle("好友喊你一起来组队");
            shareParameter.setShareOutTip("与好友一同完成挑战，共享健康好礼");
            shareParameter.setShareIcon(R.mipmap.group_task_share);
            JoinAndRequestDialog.showShareDialog(GroupTaskAnswerDetailsActivity.this, shareParameter, new DialogClick() {
                @Override
                public void click(BaseTipsDialog baseTipsDialog) {
                    ShareDialogIsClick = true;
                    shareClientFlag = "_微信";
                    aliMANByShareFlag(shareFlag);
                    unLockQuestion();

                }
            }, new DialogClick() {
                @Override
                public void click(BaseTipsDialog baseTipsDialog) {
                    ShareDialogIsClick = true;
                    shareClientFlag = "_朋友圈";
                    aliMANByShareFlag(shareFlag);
                    unLockQuestion();

                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setViewEnabled();
                }
            });

        }

    }

    //解锁下一题
    private void unLockQuestion() {
        if (isUnLockQuestion) {
            postShareUnLockQuestion();
        }
    }

    /**
     * Unlike showShareAnswerDialog, this panel opens even when questionId is blank and records no
     * tracking event; it offers only the two WeChat targets listed, and the Sina callback does
     * nothing.
     */
    private void shareAnswerBottomDialog(View view, int shareFlag, QueDtoBean.QuestionBean.OptionBean optionBean, int position) {
        getQuestionId(shareFlag, optionBean != null ? optionBean.getQuestionId() : "", position);
        shareClientFlag = "";
        ShareDialogIsClick = false;
        BaseShareConfig config = new BaseShareConfig();
        List<String> platforms = new ArrayList<>();
        platforms.add("wechatSession");
        platforms.add("wechatTimeLine");
        config.shareType = 2;
        config.platforms = platforms;
        config.url = HttpUrl.GROUP_TASK_ANSWER_SHARE + "?taskId=" + taskId + "&userId=" + SaveManager.getInstance().getUserId() + "&questionId=" + questionId;
        config.title = "好友喊你一起来组队";
        config.content = "与好友一同完成挑战，共享健康好礼";
        //dataTrackingStr设置为null
        config.dataTrackingStr = null;
        final RxShare share = RxShare.with(GroupTaskAnswerDetailsActivity.this, view, config);
        share.showShare();
        share.setItemOnClick(new ShareItemOnClickListener() {
            @Override
            public void onClickWX() {
                ShareDialogIsClick = true;
                shareClientFlag = "_微信";
                unLockQuestion();
            }

            @Override
            public void onClickWCircle() {
                ShareDialogIsClick = true;
                shareClientFlag = "_朋友圈";
                unLockQuestion();
            }

            @Override
            public void onClickSina() {

            }
        });
        //弹框消失监听
        share.setOnDismissListener(new ShareOnDismissListener() {
            @Override
            public void onDismiss() {
                setViewEnabled();
            }
        });

    }


    /**
     * Clears the click flag after showing, so the dialog appears once per share and not on every
     * later restart.
     */
    private void showShareSuccessDialog() {
        ShareResultDialog shareResultDialog = new ShareResultDialog(
                GroupTaskAnswerDetailsActivity.this, R.style.dialog);
        shareResultDialog.setCancelable(true);
        shareResultDialog.setCanceledOnTouchOutside(true);   //按外部结束
        shareResultDialog.show();
        ShareDialogIsClick = false;
    }

    /**
     * Flags 1, 2 and 3 map to the header, question and go-share events; flag 4 records nothing.
     */
    private void aliMANByShareFlag(int shareFlag) {
        if (shareFlag == TOP_SHARE_FLAG) {
            setOnClickAliMAN("群组任务_详情页_头部分享" + shareClientFlag);
        } else if (shareFlag == SHARE_FLAG) {
            setOnClickAliMAN("群组任务_详情页_题目分享" + shareClientFlag);
        } else if (shareFlag == GO_SHARE_FLAG) {
            setOnClickAliMAN("群组任务_详情页_去分享" + shareClientFlag);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        mPostion = position;
        QueMemberDtoBean.UserInfoBean stepMemberDtoBean = groupTaskUserDtoBeans.get(position);
        Logger.d("stepMemberDtoBean", stepMemberDtoBean.getName());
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
     * mType is stored before the request because groupTaskProcess uses it to decide how to apply
     * the result.
     */
    private void goInteractive(int type, QueMemberDtoBean.UserInfoBean stepMemberDtoBean) {
        mType = type;
        Map<String, String> params = new HashMap<>();
        params.put("groupId", teamLeaderId);
        params.put("fromUserId", SaveManager.getInstance().getUserId());
        params.put("targetUserId", stepMemberDtoBean.getUserId());
        params.put("type", type + "");
        presenter.groupTaskProcess(params);
        showLoading();

    }

    /**
     * Records a click event under the detail page's tracking name.
     */
    private void setOnClickAliMAN(String name) {
        String pageName = AliBuriedName.GROUP_DETAILS;
        MANPageHitHleper.burialPointEvent(name, pageName);
    }

    @Override
    public void onBackPressed() {
        setViewEnabled();
        modifyNameLayout.setEnabled(true);
        backGroupTaskList();
    }

    /**
     * Opens the group task list for this group task id and closes the page; both back buttons and
     * system back end here.
     */
    private void backGroupTaskList() {

        ActivitySkipHelper.openGroupTaskList(this, groupTaskId);
        finish();
    }
}
