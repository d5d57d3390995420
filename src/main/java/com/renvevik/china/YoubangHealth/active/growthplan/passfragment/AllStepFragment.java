/*
 * Shows one stage of a multi-stage challenge plan and takes the user through receiving the task,
 * tracking progress, claiming or drawing a reward and unlocking the next stage. loadData takes the
 * plan from growthPlanDtoNet or from the JSON cached in SaveManager, picks the task at position
 * tag, and switches on its status to one of four screens. Each screen sets nextTvStatus and
 * isNormal, which onClick reads to decide what the two action buttons do. Button handlers send
 * tagged requests through httpHelper, and httpBack routes each reply by that tag. Most replies
 * either store the returned task through saveTaskBean and redraw, or broadcast a refresh action
 * for the host to reload. Step totals combine the static DataFragment.fstepnum with the server
 * step list and are published in the static allFstepnum.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.passfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.DataFragment;
import com.renvevik.china.YoubangHealth.action.walk.bean.WeChatStatusParam;
import com.renvevik.china.YoubangHealth.action.walk.util.OpenProgramUntils;
import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.bean.ActiveBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskTableBean;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.growthplan.GorowplanProgressBar;
import com.renvevik.china.YoubangHealth.active.growthplan.GrowplanthDialog;
import com.renvevik.china.YoubangHealth.active.growthplan.GrowthPlanAdapter;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GoNextPassRequstParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanAliBean;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanDto;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanRequestParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanStrategyBean;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.HelpTaskPassRequstParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.PassTaskRequestParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.ReceiveGiftRequstParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.ReceivePassRequstParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.StepListBean;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.TaskStutasBean;
import com.renvevik.china.YoubangHealth.active.utils.TextViewUtils;
import com.renvevik.china.YoubangHealth.aia.InformationActivity;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseGrowthDialog;
import com.renvevik.china.YoubangHealth.base.HoldActFragment;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class AllStepFragment extends HoldActFragment implements View.OnClickListener {
    /**
     * Task entries of the current plan; loadData replaces this list from growthPlanDto on every
     * call, so it always mirrors the last plan loaded.
     */
    private List<GrowthPlanDto.GrowthPlanTaskUserListBean> growthPlanTaskUserListBeanList = new ArrayList<>();
    private GorowplanProgressBar gorowplanProgressBar;
    private TextView growth_plan_name, one_pass_gift, growth_plan_results, next_pass_tv, img_winning_strategy, growth_step_submit, growth_tips_tv;
    private TextView all_step_num_tv, growth_plan_rules, growth_plan_describe, one_pass_gife_endtime, one_pass_ststus, step_all_num_tv, growth_plan_stutas;
    private GridView gridView;
    /**
     * nextTvStatus picks what a click on next_pass_tv does in onClick: 0 and 4 receive the task, 2
     * claims the reward, 3 unlocks the next stage, 5 asks for help passing, 6 gives up the reward,
     * 7 draws a reward, and 1 does nothing. The screen builders in loadData set it before enabling
     * the button.
     */
    private int nextTvStatus = 0, challengeNum;
    /**
     * Starts false, so setUserVisibleHint does not reload before onCreateView has bound the views;
     * onCreateView sets it true, onPause clears it for a visible fragment, and onResume sets it
     * again while reloading.
     */
    private boolean isRefresh = false;
    private ImageView one_pass_img;
    private ReceivePassRequstParam receivePassRequstParam;
    /**
     * Index of the selected task inside the plan's task list, found by matching task ids in
     * loadData and persisted through SaveManager.setNowpasss. Index 3 is treated as the final
     * stage, which changes button labels to the ultimate prize; gotoNextPass and saveTaskBean with
     * type 1 use the entry at nowPassNum + 1.
     */
    private int nowPassNum = 0;
    private LuckDrawDialog mLuckDrawDialog;
    /**
     * Task returned by the last reward draw; the lucky draw dialog is built once and its click
     * listener reads this field, so each later draw is handled with the newest task rather than
     * the first one.
     */
    private GrowthPlanDto.GrowthPlanTaskUserListBean luckDrawTaskBean;
    private GrowthPlanDto growthPlanDto;
    private GrowthPlanDto.GrowthPlanTaskUserListBean.TaskNewDetailUserDtoBean taskNewDetailUserDtoBean;
    private List<StepListBean> stepListBeans = new ArrayList<>();
    /**
     * Mode passed to saveTaskBean: 0 writes the returned task back into the current slot and
     * redraws, 1 writes it into the next slot and broadcasts LOGIN_ACTION.
     */
    private int nowTaskBean = 0;
    private GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskStepBean;
    private LinearLayout step_pass_abnormal;
    /**
     * Chooses what growth_step_submit does in onClick: 0 re-uploads steps or opens the mini
     * program, 1 opens feedback and help, 2 opens the information link, 3 reports analytics and
     * broadcasts THINK_ACTION. The initial -1 matches no case, so the button does nothing until a
     * screen builder sets a value.
     */
    private int isNormal = -1;
    private GrowthPlanAdapter growthPlanAdapter;
    /**
     * Base address of the rules page; it ends with "?" so onClick can append growthPlanId and
     * token as query parameters directly.
     */
    private String growthUrl = HttpUrl.MEMBERSHIP_URL + "resourcefolder/static_resource/growthPlan/growthPlanRule.html?";
    /**
     * Set true only for a failed task (status 3). addDayImg then leaves every day cell unmarked,
     * and progressBarView shows zero progress instead of allFstepnum.
     */
    private boolean fail = false;
    /**
     * Plan delivered by the initTask reply; once set, loadData prefers it over the JSON cached in
     * SaveManager.
     */
    private GrowthPlanDto growthPlanDtoNet;
    private GrowthPlanDto.GrowthPlanTaskUserListBean.RewardDetailDtoBean rewardDetailDtoBean;
    /**
     * True when the server reports the reward as unavailable, or when showSucessDialog finds the
     * deadline passed; the success dialog's close action then only refreshes instead of unlocking
     * the next stage.
     */
    private boolean isShelves = false;
    private GrowthPlanAliBean growthPlanAliBean;
    private String taskTaskType;
    //任务期间累计步数
    public static int allFstepnum;
    private GrowplanthDialog growplanthDialog;
    /**
     * Step database handle given to StepHelper for uploads and for marking an hour as uploaded;
     * loadData assigns it only after a plan has been found, so it stays null while no plan exists.
     */
    DatabaseUtil db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before loadData fills them; isRefresh is set afterwards so later
        // visibility changes trigger reloads.
        View view = inflater.inflate(R.layout.fragment_three_pass, container, false);
        initview(view);
        loadData();
        isRefresh = true;
        return view;
    }

    private void initview(View view) {
        img_winning_strategy = view.findViewById(R.id.img_winning_strategy);
        gorowplanProgressBar = view.findViewById(R.id.growth_plan_bar);
        growth_plan_name = view.findViewById(R.id.growth_plan_name);
        growth_plan_describe = view.findViewById(R.id.growth_plan_describe);
        step_all_num_tv = view.findViewById(R.id.step_all_num_tv);
        one_pass_gift = view.findViewById(R.id.one_pass_gift);
        one_pass_gife_endtime = view.findViewById(R.id.one_pass_gife_endtime);
        growth_plan_results = view.findViewById(R.id.growth_plan_results);
        next_pass_tv = view.findViewById(R.id.next_pass_tv);
        one_pass_ststus = view.findViewById(R.id.one_pass_ststus);
        gridView = view.findViewById(R.id.grid_view);
        growth_plan_rules = view.findViewById(R.id.growth_plan_rules);
        all_step_num_tv = view.findViewById(R.id.all_step_num_tv);
        step_pass_abnormal = view.findViewById(R.id.step_pass_abnormal);
        growth_tips_tv = view.findViewById(R.id.growth_tips_tv);
        growth_step_submit = view.findViewById(R.id.growth_step_submit);
        growth_step_submit.setOnClickListener(this);
        growth_plan_rules.setOnClickListener(this);
        growth_plan_stutas = view.findViewById(R.id.growth_plan_stutas);
        one_pass_img = view.findViewById(R.id.one_pass_img);
        next_pass_tv.setOnClickListener(this);
        // The strategy request needs the plan id, so clicks are ignored until loadData has set
        // growthPlanDto.
        img_winning_strategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (growthPlanDto != null)
                    getstrategyData();
            }
        });
    }

    //添加图片
    private void addDayImg(int dayNum) {
        // Builds one cell per task day, starting from the date of the first server step entry and
        // moving forward one day per cell, each initially status 0 and not uploaded. With dayNum 3
        // and a first date d, the cells are d, d+1 and d+2. Requires stepListBeans to hold at
        // least one entry because of get(0).
        List<TaskStutasBean> list = new ArrayList<>();
        String datetime = "" + stepListBeans.get(0).getStepDate();
        for (int i = 0; i < dayNum; i++) {
            TaskStutasBean taskStutasBean = new TaskStutasBean();
            taskStutasBean.setDate(DateUtils.addOneDayTime(datetime, i));
            taskStutasBean.setStutas(0);
            taskStutasBean.setIsupload(false);
            list.add(taskStutasBean);
        }

        // A failed task shows the calendar with every cell left at status 0 and skips the upload
        // checks below.
        if (fail) {
            growthPlanAdapter = new GrowthPlanAdapter(getActivity(), list);
            gridView.setNumColumns(dayNum);
            gridView.setAdapter(growthPlanAdapter);
        } else {
            // Cell i takes status 2 when step entry i is synced, and the first cell alone takes
            // status 1 when its entry is not synced. For entries [synced, not, not] the cells are
            // 2, 0, 0; for [not, synced] they are 1, 2. Entry count must not exceed dayNum, since
            // list has exactly dayNum cells.
            for (int i = 0; i < stepListBeans.size(); i++) {
                if (stepListBeans.get(i).getSyncCompleted() == 1) {
                    list.get(i).setStutas(2);
                } else {
                    if (i == 0)
                        list.get(i).setStutas(1);
                }
                if (stepListBeans.get(i) != null) {
                    // While the last upload is flagged as failed, the abnormal banner is shown
                    // with a re-upload button and isNormal 0, so growth_step_submit triggers
                    // upLoadStepDataAgain or the mini program.
                    if (!SaveManager.getInstance().getIsUpdataStep()) {
                        step_all_num_tv.setText("— —");
                        step_pass_abnormal.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
                        step_pass_abnormal.getBackground().setAlpha(35);
                        step_pass_abnormal.setVisibility(View.VISIBLE);
                        growth_step_submit.setVisibility(View.VISIBLE);
                        growth_tips_tv.setText(getString(R.string.growth_step_no_upload));
                        growth_step_submit.setText(getString(R.string.growth_task_again_sleep));
                        isNormal = 0;
                    }
                }
            }
            // A failed task never shows the abnormal banner, even when the loop above turned it
            // on.
            if (growthPlanTaskStepBean.getStatus() == 3) {
                step_pass_abnormal.setVisibility(View.GONE);
            }

            // Both the plain text and the spanned text come from today's live count in
            // DataFragment.fstepnum; showStepNums replaces the plain text with a version whose
            // last character is smaller.
            step_all_num_tv.setText(DataFragment.fstepnum + "步");
            showStepNums(DataFragment.fstepnum + "步");
            growthPlanAdapter = new GrowthPlanAdapter(getActivity(), list);
            gridView.setNumColumns(dayNum);
            gridView.setAdapter(growthPlanAdapter);
        }
    }

    //赋值数据
    private void loadData() {
        // Plan source order: the network copy from initTask first, then the cached JSON; with
        // neither, nothing is drawn and the views keep their previous content.
        if (growthPlanDtoNet != null) {
            growthPlanDto = growthPlanDtoNet;
        } else {
            if (SaveManager.getInstance().getGrowthplan() == null)
                return;
            growthPlanDto = GsonUtil.getGson().fromJson(SaveManager.getInstance().getGrowthplan(), GrowthPlanDto.class);
        }

        db = DatabaseUtil.getInstance(getActivity());
        Logger.e("今天步数", DataFragment.fstepnum + "");
        // An empty or missing task list, or a null entry at tag, also leaves the screen unchanged.
        growthPlanTaskUserListBeanList = growthPlanDto.getGrowthPlanTaskUserList();
        if (growthPlanTaskUserListBeanList == null || growthPlanTaskUserListBeanList.size() == 0)
            return;

        if (growthPlanTaskUserListBeanList.get(tag) == null)
            return;

        // The selected task, its detail and its reward are read here; the screen builders below
        // all work from these fields.
        growthPlanTaskStepBean = growthPlanTaskUserListBeanList.get(tag);
        taskNewDetailUserDtoBean = growthPlanTaskStepBean.getTaskNewDetailUserDto();
        rewardDetailDtoBean = growthPlanTaskStepBean.getRewardDetailDto();

        //获取第几关
        for (int i = 0; i < growthPlanTaskUserListBeanList.size(); i++) {
            if (growthPlanTaskUserListBeanList.get(i) == null)
                continue;

            if (StringUtils.isBlank(growthPlanTaskStepBean.getGrowthPlanTaskId()))
                continue;

            if (StringUtils.isBlank(growthPlanTaskUserListBeanList.get(i).getGrowthPlanTaskId()))
                continue;

            if (growthPlanTaskStepBean.getGrowthPlanTaskId() == growthPlanTaskUserListBeanList.get(i).getGrowthPlanTaskId())
                nowPassNum = i;
        }

        if (growthPlanTaskStepBean == null)
            return;

        // Target type "1" means a day-count task drawn as a calendar grid; any other value means a
        // step-count task drawn as a progress bar (see taskProgressUi).
        taskTaskType = growthPlanTaskStepBean.getTaskNewDetailUserDto().getTaskTagetType();
        growth_plan_name.setText(growthPlanTaskStepBean.getName());
        String ketuozhan;
        // Reward type 1 uses the plain prefix; any other type uses the prefix that announces a
        // maximum, because those rewards are drawn.
        if (rewardDetailDtoBean.getRewardType() == 1) {
            ketuozhan = "，可获";
        } else {
            ketuozhan = "，最高可获";
        }

        String text = null;
        String biaoji = null;

        // Reward text prefers points, then stars, then the present name, and biaoji holds the part
        // to highlight. With 200 points the text is description + prefix + "200积分", and "200积分" is
        // highlighted.
        if (rewardDetailDtoBean.getPoints() > 0) {
            text = growthPlanTaskStepBean.getDescription() + ketuozhan + rewardDetailDtoBean.getPoints() + "积分";
            biaoji = rewardDetailDtoBean.getPoints() + "积分";
        } else if (rewardDetailDtoBean.getStars() > 0) {
            text = growthPlanTaskStepBean.getDescription() + ketuozhan + rewardDetailDtoBean.getStars() + "友星";
            biaoji = rewardDetailDtoBean.getStars() + "友星";

        } else {
            text = growthPlanTaskStepBean.getDescription() + ketuozhan + rewardDetailDtoBean.getPresentName();
            biaoji = rewardDetailDtoBean.getPresentName();
        }
        growth_plan_describe.setText(TextViewUtils.highlight(getActivity(), text, biaoji, 0x2e, 0,0));

        Logger.e("状态", MmkvCache.getInstance().getBoolean("initAuthorWeChat") + "---" + MmkvCache.getInstance().getInt("wechatupload"));
        // Status 0 is a task not yet received, 1 a received task in progress, 2 a passed task and
        // 3 a failed task; every case except a locked status 0 persists nowPassNum as the current
        // stage.
        switch (growthPlanTaskStepBean.getStatus()) {
            case 0:
                all_step_num_tv.setVisibility(View.GONE);
                nextTvStatus = 0;
                growth_plan_describe.setVisibility(View.VISIBLE);
                next_pass_tv.setVisibility(View.VISIBLE);
                // A locked task (locked 0) shows a disabled button; nextTvStatus stays 0 but
                // clicks do nothing while noClickUi has made the button unclickable.
                if (growthPlanTaskStepBean.getLocked() == 0) {
                    next_pass_tv.setText("未解锁");
                    noClickUi();
                } else {
                    SaveManager.getInstance().setNowpasss(nowPassNum);
                    // The task can be received until one day (86400000 ms) after finishDate; at or
                    // past that point the expiry message is shown and the button disabled.
                    if (DateUtils.getBeiJingMs() >=  (growthPlanDto.getFinishDate()+86400000L)) {
                        one_pass_gife_endtime.setVisibility(View.VISIBLE);
                        growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        one_pass_gife_endtime.setText(getString(R.string.growt_pass_fail) + DateUtils.longToStrYMD(growthPlanDto.getFinishDate()) + getString(R.string.growt_pass_fail_tips));
                        next_pass_tv.setText("领取任务");
                        noClickUi();
                    } else if (!DateUtils.isMoreDayTask(growthPlanDto.getFinishDate(), taskNewDetailUserDtoBean.getDayNum() + "")) {
                        one_pass_gife_endtime.setVisibility(View.VISIBLE);
                        growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        one_pass_gife_endtime.setText(getString(R.string.growt_pass_fail_now) + DateUtils.longToStrYMD(growthPlanDto.getFinishDate()) + getString(R.string.growt_pass_fail_tips));
                        next_pass_tv.setText("领取任务");
                        noClickUi();
                    } else {
                        next_pass_tv.setText("领取任务");
                        clickUi();
                    }
                }
                break;
            case 1:
                SaveManager.getInstance().setNowpasss(nowPassNum);
                // Cleared before drawing so addDayImg and progressBarView show real progress for a
                // task in progress.
                fail = false;
                receivePassSuccessUi();
                break;
            case 2:
                SaveManager.getInstance().setNowpasss(nowPassNum);
                step_all_num_tv.setVisibility(View.GONE);
                passSuccessUi();
                break;
            case 3:
                SaveManager.getInstance().setNowpasss(nowPassNum);
                // Set before passAgainChallenge, since taskProgressUi inside it reads fail to
                // blank the progress.
                fail = true;
                step_all_num_tv.setVisibility(View.GONE);
                growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                if (growthPlanTaskStepBean.getStepList() != null)
                    stepListBeans = growthPlanTaskStepBean.getStepList();
                passAgainChallenge();
                break;
        }
    }

    //挑战失败页面
    private void passAgainChallenge() {
        // Failed-task screen: it draws the progress area first, then decides from the deadline and
        // the helper flags which follow-up the button offers.
        growth_plan_name.setVisibility(View.VISIBLE);
        growth_plan_describe.setVisibility(View.GONE);
        step_pass_abnormal.setVisibility(View.GONE);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_task));
        growth_plan_stutas.setVisibility(View.VISIBLE);
        next_pass_tv.setVisibility(View.VISIBLE);
        taskProgressUi(taskTaskType);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_task));
        step_all_num_tv.setVisibility(View.GONE);

        one_pass_gift.setVisibility(View.GONE);
        one_pass_gife_endtime.setVisibility(View.GONE);
        // After the deadline the final stage (nowPassNum 3) may still move on to the ultimate
        // prize by giving up the reward (status 6); any other stage shows the failure text, hides
        // bar and grid and disables the button.
        if (DateUtils.getBeiJingMs() >=  (growthPlanDto.getFinishDate()+86400000L)) {
            if (nowPassNum == 3) {
                all_step_num_tv.setVisibility(View.VISIBLE);
                nextTvStatus = 6;
                growth_plan_stutas.setText(getString(R.string.growth_pass_can_last));
                next_pass_tv.setText("前往终极大奖");
                clickUi();
            } else {
                all_step_num_tv.setVisibility(View.GONE);
                failTvSize(1);
                growth_plan_stutas.setText(getString(R.string.growth_one_pass_fail));
                one_pass_gift.setVisibility(View.VISIBLE);
                one_pass_gift.setText(getString(R.string.growth_anget_pass_fail));
                next_pass_tv.setVisibility(View.GONE);
                gorowplanProgressBar.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                noClickUi();
            }
        } else {
            all_step_num_tv.setVisibility(View.VISIBLE);
            failTvSize(0);
            // Before the deadline, when the plan has a helper and that help is unused, an untaken
            // task offers help passing (status 5); a task already given up, or a plan without
            // unused help, offers giving up the reward to move on (status 6).
            if (growthPlanDto.getIsHasAgent() == 1 && growthPlanDto.getIsUseAgentHelped() == 0) {
                if (growthPlanTaskStepBean.getIsGiveUp() == 1) {
                    nextTvStatus = 6;
                    if (nowPassNum == 3) {
                        next_pass_tv.setText("前往终极大奖");
                        growth_plan_stutas.setText(getString(R.string.growth_pass_can_last));
                    } else {
                        next_pass_tv.setText("前往下一个任务");
                        growth_plan_stutas.setText(getString(R.string.growth_pass_can_next));
                    }
                } else {
                    nextTvStatus = 5;
                    growth_plan_stutas.setText(getString(R.string.growth_pass_help));
                    next_pass_tv.setText("我要通关");
                }
            } else {
                nextTvStatus = 6;
                if (nowPassNum == 3) {
                    next_pass_tv.setText("前往终极大奖");
                    growth_plan_stutas.setText(getString(R.string.growth_pass_can_last));
                } else {
                    next_pass_tv.setText("前往下一个任务");
                    growth_plan_stutas.setText(getString(R.string.growth_pass_can_next));
                }
            }
            // Every branch before the deadline leaves the button enabled.
            clickUi();
        }
    }

    /**
     * Type 0 (help or move-on text) uses 15sp; any other value (failure text) uses 20sp.
     */
    private void failTvSize(int type) {
        if (type == 0) {
            growth_plan_stutas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            growth_plan_stutas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    /**
     * Gray background at alpha 35 of 255 with white text marks the button as disabled;
     * setClickable(false) is what actually blocks clicks.
     */
    private void noClickUi() {
        next_pass_tv.setClickable(false);
        next_pass_tv.setTextColor(getResources().getColor(R.color.white));
        next_pass_tv.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
        next_pass_tv.getBackground().setAlpha(35);
    }

    /**
     * Restores clicks and the normal blue-on-white look; both helpers are needed because each
     * screen redraw starts from the previous state of the same view.
     */
    private void clickUi() {
        next_pass_tv.setClickable(true);
        next_pass_tv.setTextColor(getResources().getColor(R.color.tab_blue));
        next_pass_tv.setBackgroundResource(R.drawable.bg_write_growthplan_radis);
    }

    //挑战成功页面
    private void passSuccessUi() {
        // The reward is re-read from the task because saveTaskBean may have replaced
        // growthPlanTaskStepBean since loadData ran.
        rewardDetailDtoBean = growthPlanTaskStepBean.getRewardDetailDto();
        nextTvStatus = 2;
        growth_plan_describe.setVisibility(View.GONE);
        growth_plan_stutas.setVisibility(View.GONE);
        step_all_num_tv.setVisibility(View.GONE);
        growth_plan_stutas.setVisibility(View.GONE);
        gorowplanProgressBar.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        next_pass_tv.setVisibility(View.VISIBLE);
        growth_plan_results.setVisibility(View.GONE);
        int k = rewardDetailDtoBean.getRewardType();
        one_pass_gife_endtime.setVisibility(View.VISIBLE);
        giftUI(k);
    }

    //随机、必赠 处理领取结果
    private void giftUI(int k) {
        next_pass_tv.setTextColor(getResources().getColor(R.color.tab_blue));
        next_pass_tv.setBackgroundResource(R.drawable.bg_write_rect_with_radis);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_task));
        one_pass_ststus.setText(getString(R.string.growth_one_pass_success));
        one_pass_gift.setVisibility(View.VISIBLE);
        one_pass_ststus.setVisibility(View.VISIBLE);
        successTvUi();
        if (k == 1) {
            //随机
            if (growthPlanTaskStepBean.getPresentStatus() == 0) {
                showGiftUi(rewardDetailDtoBean,"可获",one_pass_gift);
                nextTvStatus = 2;
                one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date) + DateUtils.longToStrYMD((growthPlanDto.getUndercarriageDate())));
                next_pass_tv.setText("领取奖励");
            } else {
                showGiftUi(rewardDetailDtoBean,"获得",one_pass_gift);
                nextTvStatus = 3;
                one_pass_gife_endtime.setText(getString(R.string.growth_one_pass_success_gift));
                // A star reward replaces the generic received message with the star-specific one.
                if (rewardDetailDtoBean.getStars() > 0) {
                    one_pass_gife_endtime.setText(getString(R.string.growth_one_pass_success_starts));
                }

                if (nowPassNum == 3) {
                    next_pass_tv.setText("前往终极大奖");
                } else {
                    next_pass_tv.setText("前往下一个任务");
                }
            }
        } else {
            //必赠
            if (growthPlanTaskStepBean.getPresentStatus() == 0) {
                // For an open draw the end date shown is the plan's undercarriage date with the
                // reward-deadline prefix.
                one_pass_gife_endtime.setText(getString(R.string.growth_reward_end_date) + DateUtils.longToStrYMD((growthPlanDto.getUndercarriageDate())));
                nextTvStatus = 7;
                showGiftUi(rewardDetailDtoBean,"获得抽奖机会，最高可获",one_pass_gift);
                next_pass_tv.setText("抽取奖励");
            } else {
                one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date) + DateUtils.longToStrYMD((growthPlanDto.getUndercarriageDate())));
                nextTvStatus = 3;
                one_pass_gift.setText(getString(R.string.growth_one_pass_success_suigift));
                if (rewardDetailDtoBean.getStars() > 0) {
                    one_pass_gift.setText(getString(R.string.growth_pass_success_starts));
                }
                if (nowPassNum == 3) {
                    next_pass_tv.setText("前往终极大奖");
                } else {
                    next_pass_tv.setText("前往下一个任务");
                }
            }
        }
    }

    //展示奖励
    private void showGiftUi(GrowthPlanDto.GrowthPlanTaskUserListBean.RewardDetailDtoBean rewardDetailDto, String type, TextView one_pass_gift) {
        // Content type 1 shows points; otherwise stars when positive, else the present name. With
        // type "获得" and 5 stars the text is "获得5友星" with "5友星" highlighted.
        String text = null;
        String biaoji = null;
        if (rewardDetailDto.getRewardContent() == 1) {
            text = type + rewardDetailDto.getPoints() + "积分";
            biaoji = rewardDetailDto.getPoints() + "积分";
        } else {
            if (rewardDetailDto.getStars() > 0) {
                text = type + rewardDetailDto.getStars() + "友星";
                biaoji = rewardDetailDto.getStars() + "友星";
            } else {
                text = type + rewardDetailDto.getPresentName();
                biaoji = rewardDetailDto.getPresentName();
            }
        }
        one_pass_gift.setText(TextViewUtils.highlight(getActivity(), text, biaoji, 0x2e, 0,0));
    }

    /**
     * 成功时UI布局
     */
    private void successTvUi() {
        one_pass_ststus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    /**
     * Draws the step progress bar: the date line, the bar colors, the bar maximum from the task
     * target and the current progress.
     */
    private void progressBarView() {
        all_step_num_tv.setVisibility(View.VISIBLE);
        Logger.e("" + DateUtils.getLongTime( taskNewDetailUserDtoBean.getReceiveDate() + "", "yyyyMMdd"),"时间");
        // Converts the receive date, a yyyyMMdd value, to milliseconds for display; a one-day task
        // shows only that date, a longer one shows the range up to normalEndDate.
        long thisNowTime = DateUtils.getThisNowTime(taskNewDetailUserDtoBean.getReceiveDate() + "");
        gorowplanProgressBar.setBgColor(0x80ffffff);//进度条背景颜色
        gorowplanProgressBar.setShowMode(GorowplanProgressBar.ShowMode.ROUND_RECT);
        //时间
        if (taskNewDetailUserDtoBean.getDayNum() == 1) {
            all_step_num_tv.setText(DateUtils.longToStrYMD(thisNowTime));
        } else {
            all_step_num_tv.setText(DateUtils.longToStrYMD(thisNowTime) + "-" + DateUtils.longToStrYMD(taskNewDetailUserDtoBean.getNormalEndDate()));
        }

        gorowplanProgressBar.setProgressColor(0xffd31145);
        // The target value must be a numeric string; Integer.valueOf throws NumberFormatException
        // otherwise. With target 50000 and allFstepnum 12000, the bar shows 12000 of 50000.
        gorowplanProgressBar.setMax(Integer.valueOf(taskNewDetailUserDtoBean.getTaskTagetValue()));//最大值
        if (fail) {
            gorowplanProgressBar.setProgress(0);
            step_all_num_tv.setVisibility(View.VISIBLE);
        } else {
            gorowplanProgressBar.setProgress(allFstepnum);//当前进度
        }
        gorowplanProgressBar.setPadding(7);//设置进度条间隔距离
    }

    @Override
    public void httpBack(JSONObject response, String messageTag) {
        switch (messageTag) {
            case "receivePass":
                dialog.cancelProgressDialog("receivePass");
                if (response != null) {
                    String code = response.optString("code");
                    String msg = response.optString("msg");
                    if (code.equals("A0000")) {
                        growthPlanAliBean = new GrowthPlanAliBean();
                        growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                        growthPlanAliBean.setSource("闯关任务-领取任务成功");
                        goAliPoint(growthPlanAliBean);
                        nowTaskBean = 0;
                        // After receiving a task, the returned task replaces the current slot
                        // (nowTaskBean 0) and loadData redraws it as in progress.
                        saveTaskBean(response.optJSONObject("data").optString("growthPlanTaskUserDto"), nowTaskBean);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }
                }
                break;
            case "goNextPass":
                dialog.cancelProgressDialog("goNextPass");
                if (response != null) {
                    String code = response.optString("code");
                    String msg = response.optString("msg");
                    JSONObject jsonObject = response.optJSONObject("data");
                    // Maps reply codes to handling paths: A0000 succeeds, A1606 reports an unlock
                    // failure, A1612 and A1613 mark the reward as unavailable, and anything else
                    // shows the server message.
                    int k;
                    switch (code) {
                        case "A0000":// 成功
                            k = 0;
                            break;
                        case "A1606":
                            k = 1;
                            break;
                        case "A1612":// 此reward已下架
                            k = 2;
                            break;
                        case "A1613":
                            k = 3;
                            break;
                        default:
                            k = -1;
                            break;
                    }
                    switch (k) {
                        case 0:
                            growthPlanAliBean = new GrowthPlanAliBean();
                            growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                            // The final stage reports its unlock under a separate analytics
                            // source.
                            if (nowPassNum == 3) {
                                growthPlanAliBean.setSource("闯关任务-终极大奖解锁");
                            } else {
                                growthPlanAliBean.setSource("闯关任务-解锁任务");
                            }

                            goAliPoint(growthPlanAliBean);
                            // The returned task belongs to the next stage, so saveTaskBean stores
                            // it at nowPassNum + 1 and broadcasts instead of redrawing here.
                            nowTaskBean = 1;
                            saveTaskBean(response.optJSONObject("data").optString("growthPlanTaskUserDto"), nowTaskBean);
                            break;
                        case 1:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), "解锁失败");
                            resferUI();
                            break;
                        case 2:
                        case 3:
                            isShelves = true;
                            showSucessDialog(msg);
                            break;
                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            resferUI();
                            break;
                    }
                }
                break;
            // Every help-pass outcome broadcasts a refresh; failures also show the server message.
            case "helppass":
                dialog.cancelProgressDialog("helppass");
                if (response != null) {
                    String code = response.optString("code");
                    String msg = response.optString("msg");
                    if (code.equals("A0000")) {
                        nowTaskBean = 0;
                        resferUI();
                    } else if (code.equals("A1605")) {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }
                }
                break;
            // When passing immediately is allowed, the server message is shown in a dialog that
            // lets the user give up the reward or ask for help passing.
            case "passtasknow":
                dialog.cancelProgressDialog("passtasknow");
                if (response != null) {
                    String code = response.optString("code");
                    String msg = response.optString("msg");
                    if (code.equals("A0000")) {
                        showHelpDialog(msg);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }
                }
                break;
            // A successful give-up chains straight into unlocking the next stage when the button
            // was in status 6; in any other status it only refreshes. A1603 and other codes show
            // the message and refresh.
            case "givepassgift":
                dialog.cancelProgressDialog("givepassgift");
                if (response != null) {
                    String code = response.optString("code");
                    String msg = response.optString("msg");
                    int a;
                    switch (code) {
                        case "A0000":
                            a = 0;
                            break;
                        case "A1603"://任务放弃
                            a = 1;
                            break;
                        default:
                            a = -1;
                            break;
                    }
                    switch (a) {
                        case 0:
                            if (nextTvStatus == 6) {
                                gotoNextPass();
                            } else {
                                nowTaskBean = 0;
                                resferUI();
                            }
                            break;
                        case 1:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            resferUI();
                            break;
                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            resferUI();
                            break;
                    }
                }
                break;
            // A successful claim clears isShelves so the success dialog's close action unlocks the
            // next stage; the returned task is saved into the current slot behind the dialog.
            // A1420 opens the completion prompt, A1181 opens PerfectIdCardActivity, and A1612,
            // A1613 and A1409 show the unavailable dialog.
            case "receivePassGift":
                dialog.cancelProgressDialog("receivePassGift");
                if (response != null) {
                    String code = response.optString("code");
                    String msg = response.optString("msg");
                    JSONObject jsonObject = response.optJSONObject("data");
                    int k;
                    switch (code) {
                        case "A0000":// 成功
                            k = 0;
                            break;
                        case "A1420":
                            k = 1;
                            break;
                        case "A1181":
                            k = 2;
                            break;
                        case "A1612":// 此reward已下架
                            k = 3;
                            break;
                        case "A1613":
                            k = 4;
                            break;
                        case "A1409":
                            k = 5;
                            break;
                        default:
                            k = -1;
                            break;
                    }
                    switch (k) {
                        case 0:
                            nowTaskBean = 0;
                            String task1 = response.optJSONObject("data").optString("growthPlanTaskUserDto");
                            isShelves = false;
                            showSucessDialog(msg);
                            saveTaskBean(task1, nowTaskBean);
                            break;
                        case 1:
                            showgiftDialog(msg);
                            resferUI();
                            break;
                        case 2:
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PerfectIdCardActivity.class);
                            getActivity().startActivity(intent);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            isShelves = true;
                            showSucessDialog(msg);
                            break;
                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            resferUI();
                            break;
                    }
                }
                break;
            // Same code routing as receivePassGift, but success saves the returned task and plays
            // the draw animation instead of showing the success dialog.
            case "extractReward":
                dialog.cancelProgressDialog("extractReward");
                if (response != null) {
                    String code = response.optString("code");
                    String msg = response.optString("msg");
                    JSONObject jsonObject = response.optJSONObject("data");
                    int k;
                    switch (code) {
                        case "A0000":// 成功
                            k = 0;
                            break;
                        case "A1420":
                            k = 1;
                            break;
                        case "A1181":
                            k = 2;
                            break;
                        case "A1612":// 此reward已下架
                            k = 3;
                            break;
                        case "A1613":
                            k = 4;
                            break;
                        case "A1409":
                            k = 5;
                            break;
                        default:
                            k = -1;
                            break;
                    }
                    switch (k){
                        case 0:
                            nowTaskBean = 0;
                            String task = response.optJSONObject("data").optString("growthPlanTaskUserDto");
                            saveTaskBean(task, nowTaskBean);
                            showHeathAnimation(task); //调用抽奖效果
                            break;
                        case 1:
                            showgiftDialog(msg);
                            resferUI();
                            break;
                        case 2:
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PerfectIdCardActivity.class);
                            getActivity().startActivity(intent);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            isShelves = true;
                            showSucessDialog(msg);
                            break;
                        default:
                            resferUI();
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            break;
                    }
                }
                break;
            // The server-time reply decides whether the following step upload runs in update mode
            // (see uploadStepData).
            case "getServerTime":
                dialog.cancelProgressDialog("getServerTime");
                if (response != null) {
                    dialog.cancelProgressDialog("getServerTime");
                    uploadStepData(response);
                }
                break;
            // On A0000 the server time in MyApplication.serverTime is formatted as a ten-digit
            // yyyyMMddHH key and StepHelper marks that hour uploaded, before the success flag is
            // set and the host refreshes. E0020 only shows the phone-time error. Any other code
            // stores the failure flag, shows the retry popup and reloads so the abnormal banner
            // appears.
            case "uploadDataStep":
                dialog.cancelProgressDialog("uploadDataStep");
                String code = response.optString("code");
                if (("A0000").equals(code)) {
                    //将服务器时间格式化为yyyyMMddHH，标记上传完成
                    String currentDate = new SimpleDateFormat("yyyyMMddHH").format(new Date(MyApplication.serverTime));
                    StepHelper.getInstance().uploadCompleted(db, currentDate);
                    SaveManager.getInstance().setIsUpdataStep(true);
                    resferUI();
                } else if (("E0020").equals(code)) {
                    // 手机时间异常
                    httpDialogManager.showHttpTipDialog(getString(R.string.time_error), getString(R.string.time_error_message));
                } else {
                    SaveManager.getInstance().setIsUpdataStep(false);
                    showUpLoadStepFailedTip();
                    loadData();
                }
                break;
            // Each entry flagged isGrowthPlan 1 becomes the network plan; currentSubTaskNum is
            // one-based, so currentSubTaskNum 2 persists stage index 1 before the plan is cached
            // as JSON and redrawn.
            case "initTask":
                if (response != null) {
                    String code1 = response.optString("code");
                    String msg = response.optString("msg");
                    if (code1.equals("A0000")) {
                        ActiveBean activeBean = new Gson().fromJson(response.optJSONObject("data").toString(), ActiveBean.class);
                        for (int i = 0; i < activeBean.aiaTaskNewList.size(); i++) {
                            TaskTableBean tableBean = activeBean.aiaTaskNewList.get(i);
                            if (tableBean.isGrowthPlan == 1) {
                                growthPlanDtoNet = tableBean.growthPlanDto;
                                SaveManager.getInstance().setNowpasss(growthPlanDtoNet.getCurrentSubTaskNum() - 1);
                                SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDtoNet));
                                loadData();
                            }
                        }
                    }
                }
                break;
            // The strategy data is parsed into GrowthPlanStrategyBean and shown full screen; a
            // failure shows the server message and refreshes.
            case "getStrategy":
                dialog.cancelProgressDialog("getStrategy");
                if (response != null) {
                    String code1 = response.optString("code");
                    String msg = response.optString("msg");
                    JSONObject jsonObject = response.optJSONObject("data");
                    if (code1.equals("A0000")) {
                        showDialog(new Gson().fromJson(jsonObject.toString(), GrowthPlanStrategyBean.class));
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }
                }
                break;
            // Both status values reload the screen; the status is kept in MMKV under
            // "wechatupload", which showContent compares with 0 to decide whether steps count as
            // not uploaded.
            case "weChatStatusParam":
                if (("A0000").equals(response.optString("code"))) {
                    if (response.optJSONObject("data") != null) {
                        JSONObject jsonObject = response.optJSONObject("data");
                        if (jsonObject.optString("status").equals("0")) {
                            loadData();
                        } else {
                            loadData();
                        }
                        MmkvCache.getInstance().putInt("wechatupload", jsonObject.optInt("status"));
                    }
                }
            default:
                break;
        }
    }

    /**
     * The dialog cannot be closed by touching outside or by back; only its own click listener
     * dismisses it.
     */
    private void showDialog(GrowthPlanStrategyBean growthPlanStrategyBean) {
        growplanthDialog = new GrowplanthDialog(getActivity(), growthPlanStrategyBean, 1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                growplanthDialog.dismiss();
            }
        });
        growplanthDialog.setFullScreen(growplanthDialog);
        growplanthDialog.setCanceledOnTouchOutside(false);
        growplanthDialog.setCancelable(false);
        growplanthDialog.show();
    }

    /**
     * Sets ActiveFragment.isshowPlan and broadcasts RESFER_ACTION locally, so a receiver for that
     * action reloads the plan and this fragment is redrawn from fresh data.
     */
    private void resferUI() {
        ActiveFragment.isshowPlan = true;
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
    }

    /**
     * Completes the analytics record with user id and current time, serializes it to JSON and
     * sends it under its source as the event name.
     */
    private void goAliPoint(GrowthPlanAliBean growthPlanAliBean) {
        growthPlanAliBean.setUser_id(SaveManager.getInstance().getUserId());
        growthPlanAliBean.setTime(DateUtils.getNowTimeStr());
        Gson gson = new Gson();
        String info = gson.toJson(growthPlanAliBean);
        Logger.e("-------", info);
        MANPageHitHleper.burialPointFragOnTracking(growthPlanAliBean.getSource(), info);
    }

    /**
     * Shared result dialog for claims and unavailable rewards; its close action refreshes when
     * isShelves is true and otherwise unlocks the next stage, then dismisses.
     */
    private void showSucessDialog(String msg) {
        BaseGrowthDialog progressDialog = new BaseGrowthDialog(getActivity(), getActivity(), R.style.dialog) {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void close() {
                if (isShelves) {
                    resferUI();
                } else {
                    gotoNextPass();
                }
                dismiss();
            }
        };
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.show();

        if (isShelves) {
            progressDialog.setHeaderImg(R.drawable.tip_wrong);
            progressDialog.setTitle("很抱歉");
        } else {
            progressDialog.setHeaderImg(R.drawable.tip_success);
            progressDialog.setTitle("奖励已领取");
        }
        progressDialog.setVisibility_Linear_ImageCode(false);
        progressDialog.setVisibility_Linear_Title(true);
        progressDialog.setText(msg);
        progressDialog.setVisibility_Linear_Bottom(false);
        // The final stage offers the ultimate prize unless the reward was unavailable.
        if (nowPassNum == 3) {
            if (isShelves) {
                progressDialog.setClose("知道了");
            } else {
                progressDialog.setClose("前往抽取终极大奖");
            }
        } else {
            // Other stages offer the next task only before the one-day-extended deadline and when
            // the reward was available; otherwise isShelves is forced true so closing only
            // refreshes.
            if (DateUtils.getBeiJingMs() < (growthPlanDto.getFinishDate()+86400000L) && !isShelves) {
                progressDialog.setClose("前往挑战下一个任务");
            } else {
                isShelves = true;
                progressDialog.setClose("知道了");
            }
        }
    }

    /**
     * Prompt for reply code A1420: the left button only dismisses, the right one opens
     * FourElementsActivity with extra jump = "MGM"; close does nothing because the close control
     * is hidden.
     */
    private void showgiftDialog(String msg) {
        BaseGrowthDialog progressDialog = new BaseGrowthDialog(getActivity(), getActivity(), R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent();
                intent.putExtra("jump", "MGM");
                intent.setClass(activity, FourElementsActivity.class);
                AllStepFragment.this.getActivity().startActivity(intent);
                dismiss();
            }

            @Override
            public void close() {

            }
        };
        progressDialog.show();
        progressDialog.setHeaderImg(R.drawable.tip_wrong);
        progressDialog.setVisibility_Linear_ImageCode(false);
        progressDialog.setTitle(getString(R.string.kindly_reminder_tip));
        progressDialog.setText(msg);
        progressDialog.setVisibility_Linear_Big_Red(false);
        progressDialog.setVisibility_Linear_Bottom(false);
        progressDialog.setVisibilityLinear_Close(false);
        progressDialog.setVisibility_Linear_Bottom(true);
        progressDialog.setBottom("取消", "立即完善");
    }

    /**
     * Update mode 1 is chosen only when the reply code is A0000, the reply has data and
     * StepHelper.checkTime accepts MyApplication.serverTime; every other case uploads with mode 0.
     */
    private void uploadStepData(JSONObject jsonObject) {
        if (("A0000").equals(jsonObject.optString("code"))) {
            if (jsonObject.optJSONObject("data") != null) {
                if (StepHelper.getInstance().checkTime(MyApplication.serverTime + "")) {
                    UploadData(1);
                } else {
                    UploadData(0);
                }

            } else {
                UploadData(0);
            }
        } else {
            UploadData(0);
        }
    }

    /**
     * 提交步数
     */
    private void UploadData(final int isUpdate) {
        dialog.showProgressDialog("uploadDataStep");
        new Thread(new Runnable() {
            @Override
            public void run() {
                StepHelper.getInstance().uploadWithNotCheckTime(db, httpHelper, isUpdate, handler);
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment; only message what 4096 is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4096:
                    dialog.cancelProgressDialog("uploadDataStep");
                    break;
            }
        }
    };

    //展示抽奖动画
    private void showHeathAnimation(String task1) {
        // Parses the drawn task and keeps it in luckDrawTaskBean for the dialog listener. The
        // dialog is created once and reused; clicking it dismisses it, and a non-null view leads
        // to the star page for star rewards or to receiveReward to claim anything else.
        GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskUserListBean = new Gson().fromJson(task1, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
        luckDrawTaskBean = growthPlanTaskUserListBean;

        if (null == mLuckDrawDialog) {
            mLuckDrawDialog = new LuckDrawDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLuckDrawDialog.dismiss();

                    if (null != v) {
                        if (luckDrawTaskBean.getRewardDetailDto().getStars() > 0) {
                            //跳转到友星页面
                            ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                        } else {
                            receiveReward();
                        }
                    }

                }
            }, R.style.dialog);
        }
        mLuckDrawDialog.show();

        String presentName;

        // The shown prize is the point count when positive, otherwise the present name; flag is
        // true for any isReceive value other than 0.
        if (growthPlanTaskUserListBean.getRewardDetailDto().getPoints() > 0) {
            presentName = growthPlanTaskUserListBean.getRewardDetailDto().getPoints() + "积分";
        } else {
            presentName = growthPlanTaskUserListBean.getRewardDetailDto().getPresentName();
        }

        boolean flag = growthPlanTaskUserListBean.getRewardDetailDto().isReceive() == 0 ? false : true;
        mLuckDrawDialog.setGfitType(Integer.parseInt("2"), presentName, flag, DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()), growthPlanTaskUserListBean.getRewardDetailDto().getPresentLogo(), growthPlanTaskUserListBean.getRewardDetailDto().getRewardContent());
        mLuckDrawDialog.startLuckDraw();
    }

    /**
     * Replaces growthPlanTaskStepBean with the server's task and writes it into the cached plan
     * JSON. Type 0 stores it at nowPassNum and redraws through loadData; type 1 stores it at
     * nowPassNum + 1, advances the persisted stage index and broadcasts LOGIN_ACTION so the host
     * switches stages. Type 1 needs an entry at nowPassNum + 1.
     */
    private void saveTaskBean(String task, int type) {
        growthPlanTaskStepBean = new Gson().fromJson(task, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
        if (type == 0) {
            growthPlanDto.getGrowthPlanTaskUserList().set(nowPassNum, growthPlanTaskStepBean);
            SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));
            loadData();
        } else {
            growthPlanDto.getGrowthPlanTaskUserList().set(nowPassNum + 1, growthPlanTaskStepBean);
            SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));
            SaveManager.getInstance().setNowpasss(nowPassNum + 1);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.LOGIN_ACTION"));
        }
    }

    /**
     * 领取任务成功
     */
    private void receivePassSuccessUi() {
        // In-progress screen: enlarges the title, shows the tip banner, hides the action button
        // and draws the progress area when the task carries a step list.
        growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        growth_plan_describe.setVisibility(View.VISIBLE);
        step_pass_abnormal.setVisibility(View.VISIBLE);
        step_pass_abnormal.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
        step_pass_abnormal.getBackground().setAlpha(35);
        one_pass_img.setVisibility(View.GONE);
        next_pass_tv.setVisibility(View.GONE);
        growth_plan_stutas.setVisibility(View.GONE);
        showContent();
        step_all_num_tv.setVisibility(View.VISIBLE);
        if (growthPlanTaskStepBean.getStepList() != null) {
            stepListBeans = growthPlanTaskStepBean.getStepList();
            taskProgressUi(taskTaskType);
        }
    }

    private void showContent() {
        // Steps count as not uploaded when WeChat steps are authorized, the stored WeChat status
        // is 0 and bindTime is not today, or when the last upload failed; bindTime must parse as a
        // long.
        boolean isUpdate = SaveManager.getInstance().getIsUpdataStep();
        if (MmkvCache.getInstance().getBoolean("initAuthorWeChat") && MmkvCache.getInstance().getInt("wechatupload") == 0 && !Utility.isSameDayOfMillis(Long.parseLong(MmkvCache.getInstance().getString("bindTime")), System.currentTimeMillis())) {
            unUploadStep();
        } else if (!isUpdate) {
            unUploadStep();
        } else {
            // With uploads fine, informationSource "0" links an information page (isNormal 2), "1"
            // links in-app content (isNormal 3), and any other value shows the step or answer tip
            // centered with no button. A null source leaves the banner text unchanged.
            if (growthPlanTaskStepBean.getInformationSource() != null) {
                String type = growthPlanTaskStepBean.getInformationSource();
                if (type.equals("0")) {
                    isNormal = 2;
                    growth_step_submit.setVisibility(View.VISIBLE);
                    growth_tips_tv.setText(growthPlanTaskStepBean.getInformationTitle() + "");
                    growth_step_submit.setText(getString(R.string.growth_task_see));
                } else if (type.equals("1")) {
                    isNormal = 3;
                    growth_step_submit.setVisibility(View.VISIBLE);
                    growth_tips_tv.setText("【友健康】" + growthPlanTaskStepBean.getInformationTitle());
                    growth_step_submit.setText(getString(R.string.growth_task_see));
                } else {
                    if (taskTaskType.equals("1")) {
                        growth_tips_tv.setText(getString(R.string.growth_step_tips));
                    } else {
                        growth_tips_tv.setText(getString(R.string.growth_answer_tips_now));
                    }
                    growth_tips_tv.setGravity(Gravity.CENTER);//居中显示
                    growth_step_submit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * isNormal 0 makes the submit button re-upload; the text differs by whether steps come from
     * WeChat.
     */
    private void unUploadStep() {
        isNormal = 0;
        step_pass_abnormal.setVisibility(View.VISIBLE);
        growth_step_submit.setVisibility(View.VISIBLE);
        if (MmkvCache.getInstance().getBoolean("initAuthorWeChat")){
            growth_tips_tv.setText(getString(R.string.wechat_step_no_upload));
            growth_step_submit.setText(getString(R.string.weatch_task_again_sleep));
        }else {
            growth_tips_tv.setText(getString(R.string.growth_step_no_upload));
            growth_step_submit.setText(getString(R.string.growth_task_again_sleep));
        }

    }

    //进度条UI
    private void taskProgressUi(String type) {
        // Type "1" draws the day grid with one column per task day; any other type draws the step
        // bar and returns early when there are no step entries.
        if (type.equals("1")) {
            //几天
            taskNewDetailUserDtoBean = growthPlanTaskStepBean.getTaskNewDetailUserDto();
            gorowplanProgressBar.setVisibility(View.GONE);
            Logger.e("几天任务", gridView.getNumColumns() + "");
            gridView.setVisibility(View.VISIBLE);
            gridView.setNumColumns(taskNewDetailUserDtoBean.getDayNum());
            Logger.e("几天", taskNewDetailUserDtoBean.getDayNum() + "");
            step_all_num_tv.setVisibility(View.VISIBLE);
            addDayImg(taskNewDetailUserDtoBean.getDayNum());
        } else {
            // 步数
            if (stepListBeans == null || stepListBeans.size() == 0)
                return;
            gridView.setVisibility(View.GONE);
            gorowplanProgressBar.setVisibility(View.VISIBLE);
            //步行异常展示UI
            for (int i = 0; i < stepListBeans.size(); i++) {
                if (stepListBeans.get(i) != null) {
                    if (stepListBeans.get(i).getStepNum() == -1) {
                        step_pass_abnormal.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
                        step_pass_abnormal.getBackground().setAlpha(35);
                        step_pass_abnormal.setVisibility(View.VISIBLE);
                        growth_step_submit.setVisibility(View.VISIBLE);
                        growth_tips_tv.setText(getString(R.string.growth_step_no_upload));
                        growth_step_submit.setText(getString(R.string.fedHelpTip));
                        isNormal = 1;
                    }
                }
                if (growthPlanTaskStepBean.getStatus() == 3) {
                    step_pass_abnormal.setVisibility(View.GONE);
                }
            }
            // The task window ends one day after normalEndDate. The sum covers every entry except
            // the last. With entries [3000, 4000, x] and today's live count 2500: before the end
            // the total is 3000 + 4000 + 2500 = 9500; at or after the end it is 7000. A single
            // entry before the end uses only the live count.
            long tiemThree = taskNewDetailUserDtoBean.getNormalEndDate() + 86400000;
            int stepNum = 0;
            for (int i = 0; i < stepListBeans.size() - 1; i++) {
                StepListBean stepListBean = stepListBeans.get(i);
                stepNum += stepListBean.getStepNum();
            }

            if (System.currentTimeMillis() >= tiemThree) {
                allFstepnum = stepNum;
            } else {
                if (stepListBeans.size() == 1) {
                    allFstepnum = DataFragment.fstepnum;
                } else {
                    allFstepnum = DataFragment.fstepnum + stepNum;
                }
            }
            Logger.e("步数=》", allFstepnum + "");
            showStepNums(allFstepnum + " 步");
            progressBarView();
        }

    }

    /**
     * Shrinks only the final character of key to 10dp, so "9500 步" keeps the number at full size;
     * key must not be empty.
     */
    private void showStepNums(String key) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(key);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(10, true);
        spannableStringBuilder.setSpan(ass, key.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        step_all_num_tv.setText(spannableStringBuilder);
    }

    //获取攻略
    private void getstrategyData() {
        // Sends the plan id to the strategy endpoint; the reply arrives in httpBack under
        // getStrategy.
        dialog.showProgressDialog("getStrategy");
        GrowthPlanRequestParam growthPlanRequestParam = new GrowthPlanRequestParam(growthPlanDto.getGrowthPlanId());
        httpHelper.sendRequest(HttpUrl.GET_STRATEGY, growthPlanRequestParam, "getStrategy");
    }

    @Override
    public void httpError(String messageTag) {
        // A failed request only closes its progress dialog; the screen is not redrawn.
        dialog.cancelProgressDialog(messageTag);
    }

    @Override
    public void onClick(View v) {
        // next_pass_tv follows nextTvStatus, growth_step_submit follows isNormal, and
        // growth_plan_rules opens the rules page; the screen builders must set those fields before
        // the matching button can do anything.
        switch (v.getId()) {
            case R.id.next_pass_tv:
                switch (nextTvStatus) {
                    case 0:
                        receiveTask();
                        //领取任务
                        break;
                    case 1:
                        //未解锁
                        break;
                    case 2:
                        receiveReward();
                        //领取奖励
                        break;
                    case 3:
                        //解锁任务
                        gotoNextPass();
                        break;
                    case 4:
                        receiveTask();
                        //领取任务
                        break;
                    case 5:
                        //帮助通关
                        if (growthPlanDto.getIsHasAgent() == 1 && growthPlanDto.getIsUseAgentHelped() == 0) {
                            passTask();
                        }
                        break;
                    case 6:
                        //放弃领取礼品
                        givegife();
                        break;
                    case 7:
                        //随即奖励
                        extractReward();
                        break;
                }
                break;
            case R.id.growth_step_submit:
                switch (isNormal) {
                    case 0:
                        //立即提交
                        if (!MmkvCache.getInstance().getBoolean("initAuthorWeChat"))
                            upLoadStepDataAgain();
                        else  OpenProgramUntils.getInstance().openProgram(getContext(), 1);

                        break;
                    case 1:
                        //反馈与帮助
                        getActivity().startActivity(new Intent(getActivity(), FeedbackAndHelpActivity.class));
                        break;
                    case 2:
                        //资讯链接
                        if (growthPlanTaskStepBean.getInformationLink() != null) {
                            Intent intentNow = new Intent(getActivity(), InformationActivity.class);
                            // The information page receives the link with token and userId
                            // appended as query parameters.
                            intentNow.putExtra("url", growthPlanTaskStepBean.getInformationLink() + "?token=" + SaveManager.getInstance().getToken() + "&" + "userId=" + SaveManager.getInstance().getUserId());
                            getActivity().startActivity(intentNow);
                        }
                        break;
                    case 3:
                        //友健康
                        growthPlanAliBean = new GrowthPlanAliBean();
                        growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                        growthPlanAliBean.setBarrier_id(growthPlanTaskStepBean.getGrowthPlanTaskId());
                        growthPlanAliBean.setBarrier_number((nowPassNum + 1) + "");
                        growthPlanAliBean.setInfo_id(growthPlanTaskStepBean.getInformationId());
                        growthPlanAliBean.setSource("闯关任务-友健康立即查看");
                        goAliPoint(growthPlanAliBean);
                        SaveManager.getInstance().setJump(2);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                        break;
                }
                break;
            case R.id.growth_plan_rules:
                Intent intent = new Intent();
                intent.setAction("growthplan");
                // The rules page gets the plan id and token appended to growthUrl and is opened in
                // MyWebViewActivity with action "growthplan".
                intent.putExtra("myUrl", growthUrl + "growthPlanId=" + growthPlanDto.getGrowthPlanId() + "&token=" + SaveManager.getInstance().getToken());
                intent.setClass(getContext(), MyWebViewActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * A re-upload always starts by fetching server time: getServerTime, then uploadStepData, then
     * UploadData, then the uploadDataStep reply.
     */
    private void upLoadStepDataAgain() {
        checkTime();
    }

    /**
     * 检查手机时间
     */
    private void checkTime() {
        // The progress dialog tag matches the getServerTime case in httpBack, which closes it.
        dialog.showProgressDialog("getServerTime");
        StepHelper.getInstance().getServerTime(httpHelper);
    }

    //提示对话框
    private void showHelpDialog(String message) {
        // The first listener opens a second confirmation whose text depends on whether this is the
        // final stage; confirming there calls givegife. The second listener starts helpTask. Both
        // dismiss their own dialog.
        BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "温馨提示", message, "放弃奖励", "助力通关", R.drawable.tip_wrong, new DialogClick() {
            @Override
            public void click(BaseTipsDialog baseTipsDialog) {
                String tips = nowPassNum == 3 ? getActivity().getResources().getString(R.string.confirm_four) : getActivity().getResources().getString(R.string.confirm_two);
                BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "温馨提示", tips, "取消", "放弃奖励", R.drawable.tip_wrong, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog baseTipsDialog) {
                        baseTipsDialog.dismiss();
                    }
                }, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog baseTipsDialog) {
                        givegife();
                        baseTipsDialog.dismiss();
                    }
                });
                baseTipsDialog.dismiss();
            }
        }, new DialogClick() {
            @Override
            public void click(BaseTipsDialog baseTipsDialog) {
                helpTask();
                baseTipsDialog.dismiss();
            }
        });
    }

    //立即通关
    private void passTask() {
        // Asks whether the current task may be passed now; the answer comes to httpBack under
        // passtasknow.
        dialog.showProgressDialog("passtasknow");
        PassTaskRequestParam passTaskRequestParam = new PassTaskRequestParam(growthPlanDto.getGrowthPlanId(), growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.PASS_TASK_NOW, passTaskRequestParam, "passtasknow");
    }

    //放弃领取奖励
    private void givegife() {
        // Gives up the current task's reward; on success httpBack chains to gotoNextPass when
        // nextTvStatus is 6.
        dialog.showProgressDialog("givepassgift");
        HelpTaskPassRequstParam helpTaskRequstParam = new HelpTaskPassRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.GIVE_PASS_GIFT, helpTaskRequstParam, "givepassgift");
    }

    //助力通关
    private void helpTask() {
        // Requests help passing for the current task; every reply under helppass ends in a refresh
        // broadcast.
        dialog.showProgressDialog("helppass");
        Log.e("helppass", growthPlanTaskStepBean.getGrowthPlanTaskId());
        HelpTaskPassRequstParam helpTaskRequstParam = new HelpTaskPassRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.HELP_PASS_TASK, helpTaskRequstParam, "helppass");
    }

    //前往下一关
    private void gotoNextPass() {
        // Unlocks the stage after the current one using that entry's task id and target type, so
        // an entry at nowPassNum + 1 must exist.
        dialog.showProgressDialog("goNextPass");
        GoNextPassRequstParam goNextPassRequstParam = new GoNextPassRequstParam(growthPlanDto.getGrowthPlanTaskUserList().get(nowPassNum + 1).getGrowthPlanTaskId(), growthPlanDto.getGrowthPlanTaskUserList().get(nowPassNum + 1).getTargetType() + "");
        httpHelper.sendRequest(HttpUrl.GO_NEXT_PASS, goNextPassRequstParam, "goNextPass");
    }

    //领取任务
    private void receiveTask() {
        // Receives the current task with plan id, task id, target type and target id; success
        // stores the returned task in the current slot.
        dialog.showProgressDialog("receivePass");
        receivePassRequstParam = new ReceivePassRequstParam(growthPlanDto.getGrowthPlanId(), growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getTargetType() + "", growthPlanTaskStepBean.getTargetId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_NEXT_PASS, receivePassRequstParam, "receivePass");
    }

    //领取奖励
    private void receiveReward() {
        // Claims the reward of the current task; extractReward sends the same parameters to the
        // draw endpoint under its own tag.
        dialog.showProgressDialog("receivePassGift");
        ReceiveGiftRequstParam receiveGiftRequstParam = new ReceiveGiftRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getRewardDetailDto().getRewardId(), growthPlanTaskStepBean.getRewardDetailDto().getUserPresentsId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_REWARD, receiveGiftRequstParam, "receivePassGift");
    }

    //随机奖励
    private void extractReward() {
        dialog.showProgressDialog("extractReward");
        ReceiveGiftRequstParam receiveGiftRequstParam = new ReceiveGiftRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getRewardDetailDto().getRewardId(), growthPlanTaskStepBean.getRewardDetailDto().getUserPresentsId());
        httpHelper.sendRequest(HttpUrl.EXTRACT_REWARD, receiveGiftRequstParam, "extractReward");
    }

    /**
     * Shows the retry popup with id 0x1114 and this fragment as listener; dismissal reaches
     * dialogDismiss.
     */
    private void showUpLoadStepFailedTip() {
        PopupWindowBean popupWindowBean = new PopupWindowBean();
        popupWindowBean.setTitle("网络出问题啦");
        popupWindowBean.setButtonText("重新尝试");
        popupWindowBean.setContent("您的网络连接不畅\n步行数据无法上传，请检查您的网络设置");
        popupWindowBean.setBsnisScenario("30");
        popupWindowBean.setId("步数上传失败");
        PopupWindowHelper.showUnQueuePopupWindow(getActivity(), popupWindowBean, this, 0x1114);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isRefresh && isVisibleToUser) {
            loadData();
        }
    }

    @Override
    public void dialogDismiss(String messageTag, int popupId, boolean isClick) {
        super.dialogDismiss(messageTag, popupId, isClick);
        if (popupId == 0x1113) {
            if (!MmkvCache.getInstance().getBoolean("initAuthorWeChat")) {
                upLoadStepDataAgain();
            } else {
                OpenProgramUntils.getInstance().openProgram(getContext(), 1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint())
            isRefresh = false;
        loadData();
    }

    @Override
    public void onResume() {
        // Runs only after a pause while visible; with WeChat steps authorized it asks the server
        // for the upload status, whose reply reloads the screen again.
        super.onResume();
        if (!isRefresh && getUserVisibleHint()) {
            isRefresh = true;
            loadData();
            if (MmkvCache.getInstance().getBoolean("initAuthorWeChat")) {
                WeChatStatusParam weChatStatusParam = new WeChatStatusParam();
                weChatStatusParam.setUserId(SaveManager.getInstance().getUserId());
                httpHelper.sendRequest(HttpUrl.STEP_UPLOAD_STATUS, weChatStatusParam, "weChatStatusParam");
            }
        }
    }
}
