/*
 * Renders one stage of a multi-stage growth-plan challenge and drives its server actions: claiming
 * the task, unlocking the next stage, claiming or drawing the reward, giving it up, and asking for
 * agent help. loadData takes the plan from the last task-list response or from the JSON cached in
 * SaveManager, picks the task at index `tag`, and chooses a layout by task status (0 not started,
 * 1 in progress, 2 finished, 3 failed). Each layout sets nextTvStatus, and onClick uses that value
 * to decide which request next_pass_tv sends. httpBack routes every response by its request tag;
 * successful responses write the returned task back into the cached plan through saveTaskBean and
 * either re-render or send a local refresh broadcast. The step re-upload chain runs checkTime,
 * then "getServerTime", then uploadStepData, then a background upload, and ends with the
 * "uploadDataStep" response.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.passfragment;

import android.content.Intent;
import android.graphics.Color;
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
import com.renvevik.china.YoubangHealth.active.bean.TaskRequestParam;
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
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Acts as the click listener for next_pass_tv, growth_step_submit and growth_plan_rules; the
 * strategy image has its own listener.
 */
public class StepFragment extends HoldActFragment implements View.OnClickListener {

    private TextView growth_plan_name, step_all_num_tv, all_step_num_tv, growth_plan_results, next_pass_tv,
            one_pass_ststus, one_pass_gife_endtime, one_pass_gift, growth_step_submit, growth_tips_tv,
            growth_plan_describe, growth_plan_stutas, img_winning_strategy;
    private GridView gridView;
    private TextView growth_plan_rules;
    /**
     * Button mode read by onClick: 0 and 4 claim the task, 2 claims the reward, 3 unlocks the next
     * stage, 5 asks for an agent pass, 6 gives up the reward, 7 draws the lottery reward. The
     * "givepassgift" response also reads it and moves straight to the next stage when it is 6.
     */
    private int nextTvStatus = 0;
    private GorowplanProgressBar gorowplanProgressBar;
    /**
     * growthPlanDtoNet is set only by the "initTask" response; while it is non-null, loadData uses
     * it in preference to the cached JSON.
     */
    private GrowthPlanDto growthPlanDto,growthPlanDtoNet;
    private List<GrowthPlanDto.GrowthPlanTaskUserListBean> growthPlanTaskUserListBeanList = new ArrayList<>();
    private ImageView one_pass_img;
    /**
     * 记录刷新数据
     */
    private boolean isRefresh = false;

    //当前是第几关
    private int nowPassNum = 0;

    /**
     * Static, so all instances share one running total; taskProgressUi recomputes it, and
     * progressBarView uses it as the progress value.
     */
    public static int allFstepnum;
    /**
     * Per-day step entries of the shown task; replaced only when the task's step list is non-null,
     * otherwise the previous list is kept.
     */
    private List<StepListBean> stepListBeans = new ArrayList<>();
    /**
     * The task being rendered; loadData reads it from the plan list, and saveTaskBean replaces it
     * with the server's copy after a claim or unlock.
     */
    private GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskStepBean;
    /**
     * Passed to saveTaskBean: with 1, the returned task is stored one slot ahead, the saved stage
     * index advances, and a LOGIN_ACTION broadcast is sent instead of an in-place reload.
     */
    private int nowTaskBean = 0;
    //0为点击领取任务接口返回数据 1 为点击解锁接口返回数据

    //新手任务详情
    private GrowthPlanDto.GrowthPlanTaskUserListBean.TaskNewDetailUserDtoBean taskNewDetailUserDtoBean;
    //奖励详情
    private GrowthPlanDto.GrowthPlanTaskUserListBean.RewardDetailDtoBean rewardDetailDtoBean;
    /**
     * Assigned in loadData once a plan is available; the upload path and the "uploadDataStep"
     * success branch pass it to StepHelper.
     */
    DatabaseUtil db;
    /**
     * Created on the first lottery animation and reused for later ones.
     */
    private LuckDrawDialog mLuckDrawDialog;
    /**
     * Task returned by the draw request; the lottery dialog's click listener reads its stars to
     * choose between the star page and receiveReward.
     */
    private GrowthPlanDto.GrowthPlanTaskUserListBean mLuckDrawTaskBean;

    //-1正常  0步数未上传  1步数异常  2有健康资讯  3友健康资讯
    private int isNormal = -1;
    /**
     * "1" selects the per-day grid in taskProgressUi; any other value selects the summed-steps
     * progress bar.
     */
    private String taskTaskType;
    private boolean isUpStep = true;

    /**
     * Rebuilt before each tracking event so fields from an earlier event never carry over.
     */
    private GrowthPlanAliBean growthPlanAliBean;
    private LinearLayout step_pass_abnormal;
    private GrowthPlanAdapter growthPlanAdapter;
    private GrowplanthDialog growplanthDialog;
    /**
     * Sets isRefresh before the first loadData so that later visibility changes reload the view;
     * with no cached plan the layout stays unfilled until data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three_pass, container, false);
        initview(view);
        isRefresh = true;
        loadData();
        return view;
    }

    /**
     * Binds the views once per view creation. Every render method writes into these fields, so
     * loadData must not run before this method.
     */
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
        img_winning_strategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // getstrategyData reads the plan id, so the tap is ignored until a plan has been
                // loaded.
                if (growthPlanDto != null) {
                    getstrategyData();
                }
            }
        });
    }

    /**
     * Builds one grid cell per task day, dated forward from the first step entry's date, so
     * stepListBeans must be non-empty and no longer than `day`. Each cell starts at status 0 and,
     * for a task that has not failed, is overwritten per entry: 2 when synced, 1 when the unsynced
     * entry is the last one and dated today, 3 for any other unsynced entry. Example: day=3 with
     * entries synced, unsynced (yesterday), unsynced (today) gives cells 2, 3, 1.
     */
    private void addDayImg(int day) {
        Calendar.getInstance();
        List<TaskStutasBean> StatusBeanList = new ArrayList<>();
        String beginDate = stepListBeans.get(0).getStepDate()+"";
        mThumbIds = new Integer[day];
        for (int i = 0; i < day; i++) {
            TaskStutasBean taskStutasBean =new TaskStutasBean();
            taskStutasBean.setDate(DateUtils.addOneDayTime(beginDate, i));
            taskStutasBean.setStutas(0);
            taskStutasBean.setIsupload(false);
            StatusBeanList.add(taskStutasBean);
        }
        // A failed task shows every cell at the neutral status 0, with no upload markers and no
        // step total.
        if(fail == true){
            all_step_num_tv.setVisibility(View.GONE);
            growthPlanAdapter =new GrowthPlanAdapter(getActivity(),StatusBeanList);
            gridView.setNumColumns(day);
            gridView.setAdapter(growthPlanAdapter);
        }else{
            for (int i = 0; i < stepListBeans.size(); i++) {
                //status == 1未上传 == 2 已上传
                //判断是否为今日
                if (stepListBeans.get(i).getSyncCompleted() == 1) {
                    StatusBeanList.get(i).setStutas(2);
                } else if (stepListBeans.get(i).getSyncCompleted() == 0) {
                    // An unsynced last entry dated today marks its cell as 1. Any other unsynced
                    // entry's own cell becomes 3.
                    if (i == stepListBeans.size() - 1 && DateUtils.itemDateIsToday(stepListBeans.get(i).getStepDate()+"")) {
                        StatusBeanList.get(i).setStutas(1);
                    } else {
                        StatusBeanList.get(i).setStutas(3);
                    }
                }
                // Any non-null entry shows the not-uploaded banner while the saved upload flag is
                // false. isNormal=0 makes growth_step_submit start a re-upload.
                if (stepListBeans.get(i) != null && !SaveManager.getInstance().getIsUpdataStep()) {
                    step_pass_abnormal.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
                    step_pass_abnormal.getBackground().setAlpha(35);
                    step_pass_abnormal.setVisibility(View.VISIBLE);
                    growth_step_submit.setVisibility(View.VISIBLE);
                    growth_tips_tv.setText(getString(R.string.growth_step_no_upload));
                    growth_step_submit.setText(getString(R.string.growth_task_again_sleep));
                    isNormal = 0;
                }
            }
            //status=3 为失败
            if(growthPlanTaskStepBean.getStatus()==3){
                step_pass_abnormal.setVisibility(View.GONE);
            }
            // When the task reports no synced total, dashes are shown instead of a count;
            // otherwise the device's live count for today is shown.
            if(growthPlanTaskStepBean.getSyncCompletedForTotal()==0){
                step_all_num_tv.setText("— —");
            }else{
                showStepNums(DataFragment.fstepnum + "步");
            }
            growthPlanAdapter =new GrowthPlanAdapter(getActivity(),StatusBeanList);
            gridView.setNumColumns(day);
            gridView.setAdapter(growthPlanAdapter);
        }
    }

    /**
     * Re-renders everything from the plan; it is called on creation, on visibility and lifecycle
     * changes, and after most server responses. It returns early with the screen unchanged when no
     * plan exists or the task list is empty or null. The entry at index `tag` must exist, because
     * get(tag) runs before any range check.
     */
    private void loadData() {
        if(growthPlanDtoNet != null){
            growthPlanDto = growthPlanDtoNet;
        }else{
            if(SaveManager.getInstance().getGrowthplan() == null){
                return;
            }
            growthPlanDto = new Gson().fromJson(SaveManager.getInstance().getGrowthplan(), GrowthPlanDto.class);
        }
        Logger.e("是否上传计步=>", SaveManager.getInstance().getisSleep()+"");
        db = DatabaseUtil.getInstance(getActivity());
        Logger.e("今天步数", DataFragment.fstepnum + "");
        growthPlanTaskUserListBeanList = growthPlanDto.getGrowthPlanTaskUserList();
        if (growthPlanTaskUserListBeanList == null || growthPlanTaskUserListBeanList.size() == 0) {
            return;
        }

        // A null entry at `tag` leaves the screen unchanged.
        if(growthPlanTaskUserListBeanList.get(tag)==null){
            return;
        }
        growthPlanTaskStepBean = growthPlanTaskUserListBeanList.get(tag);
        taskNewDetailUserDtoBean = growthPlanTaskStepBean.getTaskNewDetailUserDto();
        rewardDetailDtoBean = growthPlanTaskStepBean.getRewardDetailDto();
        //当前是第几关
        for (int i = 0; i < growthPlanTaskUserListBeanList.size(); i++) {
            if (growthPlanTaskUserListBeanList.get(i) != null
                    && !StringUtils.isBlank(growthPlanTaskStepBean.getGrowthPlanTaskId())
                    && !StringUtils.isBlank(growthPlanTaskUserListBeanList.get(i).getGrowthPlanTaskId())
                    && growthPlanTaskStepBean.getGrowthPlanTaskId().equals(growthPlanTaskUserListBeanList.get(i).getGrowthPlanTaskId())) {
                nowPassNum = i;
            }
        }
        Logger.e("当前属于第几关", nowPassNum + "");

        String rewardDesc = "";
        if (growthPlanTaskStepBean == null) {
            return;
        }
        taskTaskType = growthPlanTaskStepBean.getTaskNewDetailUserDto().getTaskTagetType();
        growth_plan_name.setText(growthPlanTaskStepBean.getName());

        String rewardStatus = "";
        // Reward type 1 uses the fixed "可获" wording; any other type uses "最高可获". Points take
        // precedence over stars, and stars over a present name. Example: description D, type 1,
        // 100 points gives D + "，可获100积分", with "100积分" highlighted at size 46.
        if (rewardDetailDtoBean.getRewardType() == 1) {
            rewardStatus = "，可获";
        } else {
            rewardStatus = "，最高可获";
        }
        String highlightText;
        if (rewardDetailDtoBean.getPoints() > 0) {
            rewardDesc = growthPlanTaskStepBean.getDescription() + rewardStatus + rewardDetailDtoBean.getPoints() + "积分";
            highlightText = rewardDetailDtoBean.getPoints() + "积分";
        } else if (rewardDetailDtoBean.getStars() > 0) {
            rewardDesc = growthPlanTaskStepBean.getDescription() + rewardStatus + rewardDetailDtoBean.getStars() + "友星";
            highlightText = rewardDetailDtoBean.getStars() + "友星";
        } else {
            rewardDesc = growthPlanTaskStepBean.getDescription() + rewardStatus + rewardDetailDtoBean.getPresentName();
            highlightText = rewardDetailDtoBean.getPresentName();
        }
        growth_plan_describe.setText(TextViewUtils.highlight(getActivity(), rewardDesc, highlightText, 46, 0, 0));
        Logger.e("状态",MmkvCache.getInstance().getBoolean("initAuthorWeChat")+
                "---"+MmkvCache.getInstance().getInt("wechatupload"));
        // Each non-zero status saves nowPassNum as the current stage. Status 0 saves it only when
        // the task is unlocked.
        switch (growthPlanTaskStepBean.getStatus()) {
            //任务状态 0为未开始，1为进行中，2为已完成，3为已失败
            case 0: //未开始
                all_step_num_tv.setVisibility(View.GONE);
                nextTvStatus = 0;
                growth_plan_describe.setVisibility(View.VISIBLE);
                next_pass_tv.setVisibility(View.VISIBLE);
                //判断是否解锁
                if (growthPlanTaskStepBean.getLocked() == 0) {
                    next_pass_tv.setText("未解锁");
                    noClickUi();
                } else {
                    //当前时间达到活动结束时间+1天后不能参加挑战活动
                    SaveManager.getInstance().setNowpasss(nowPassNum);
                    // The cut-off is the plan's finish date plus 86,400,000 ms (one day), compared
                    // with Beijing time. Example: finish 1,000,000,000 gives a cut-off of
                    // 1,086,400,000; from then on the claim button stays disabled and the finish
                    // date is shown.
                    if (DateUtils.getBeiJingMs() >= growthPlanDto.getFinishDate() +  24 * 60 * 60 * 1000) {
                        one_pass_gife_endtime.setVisibility(View.VISIBLE);
                        growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        one_pass_gife_endtime.setText(getString(R.string.growt_pass_fail)+DateUtils.longToStrYMD(growthPlanDto.getFinishDate())+getString(R.string.growt_pass_fail_tips));
                        next_pass_tv.setText("领取任务");
                        noClickUi();
                    } else {
                        // When DateUtils.isMoreDayTask returns false for the finish date and the
                        // task's day count, the claim button is disabled with a different prefix
                        // string; only when it returns true does the button become active in mode
                        // 0.
                        if (!DateUtils.isMoreDayTask(growthPlanDto.getFinishDate(), taskNewDetailUserDtoBean.getDayNum() + "")) {
                            one_pass_gife_endtime.setVisibility(View.VISIBLE);
                            growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            one_pass_gife_endtime.setText(getString(R.string.growt_pass_fail_now)+DateUtils.longToStrYMD(growthPlanDto.getFinishDate())+getString(R.string.growt_pass_fail_tips));
                            next_pass_tv.setText("领取任务");
                            noClickUi();
                        } else {
                            next_pass_tv.setText("领取任务");
                            clickUi();
                        }
                    }
                }
                break;
            case 1://进行中
                SaveManager.getInstance().setNowpasss(nowPassNum);
                // Cleared here so that addDayImg shows per-day upload status for a running task
                // instead of the failed, all-neutral grid.
                fail = false;
                all_step_num_tv.setVisibility(View.GONE);
                receivePassSuccessUi();
                break;
            case 2://已完成，
                SaveManager.getInstance().setNowpasss(nowPassNum);
                if (growthPlanTaskStepBean.getStepList() != null) {
                    stepListBeans = growthPlanTaskStepBean.getStepList();
                }
                all_step_num_tv.setVisibility(View.GONE);
                passSuccessUi();
                break;
            case 3://已失败
                SaveManager.getInstance().setNowpasss(nowPassNum);
                if (growthPlanTaskStepBean.getStepList() != null) {
                    stepListBeans = growthPlanTaskStepBean.getStepList();
                }
                // Set before passAgainChallenge, which reaches addDayImg through taskProgressUi,
                // so the grid for a failed task is drawn all-neutral.
                fail = true;
                all_step_num_tv.setVisibility(View.GONE);
                growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                challengeNum = growthPlanTaskStepBean.getTaskNewDetailUserDto().getChallengeNum();
                passAgainChallenge(challengeNum);
                break;
            default:
                break;
        }

    }

    private int challengeNum;
    private boolean fail = false;
    /**
     * Failed-task layout. After the cut-off, stage index 3 can still go on to the final prize
     * (mode 6), while earlier stages show the failure text and lose their button, bar and grid.
     * Before the cut-off, a plan with an agent whose help is unused and a task not given up gets
     * mode 5 ("我要通关"); every other case gets mode 6, moving to the next task or, at index 3, to
     * the final prize.
     */
    private void passAgainChallenge(int challengeNum) {
        growth_plan_name.setVisibility(View.VISIBLE);
        growth_plan_describe.setVisibility(View.GONE);
        step_pass_abnormal.setVisibility(View.GONE);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_task));
        growth_plan_stutas.setVisibility(View.VISIBLE);
        next_pass_tv.setVisibility(View.VISIBLE);
        // taskProgressUi draws the grid or bar and makes step_all_num_tv visible; the next line
        // hides it again so a failed task shows progress without a total.
        taskProgressUi(taskTaskType);
        step_all_num_tv.setVisibility(View.GONE);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_task));
        one_pass_gift.setVisibility(View.GONE);
        one_pass_gife_endtime.setVisibility(View.GONE);
        if (DateUtils.getBeiJingMs() >= growthPlanDto.getFinishDate() + 24 * 60 * 60 * 1000) {
            //是第四关
            if (nowPassNum == 3) {
                nextTvStatus = 6;
                growth_plan_stutas.setText(getString(R.string.growth_pass_can_last));
                next_pass_tv.setText("前往终极大奖");
                clickUi();
            } else {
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
            failTvSize(0);
            if (growthPlanDto.getIsHasAgent() == 1) {
                if (growthPlanDto.getIsUseAgentHelped() == 0) {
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
            clickUi();
        }
    }
    /**
     * 0 gives the 15sp text used before the cut-off; any other value gives 20sp.
     */
    private void failTvSize(int status){
        if(status==0){
            growth_plan_stutas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }else{
            growth_plan_stutas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }
    /**
     * Disabled look: the gray background's alpha is set to 35 of 255. Clickability is switched off
     * as well.
     */
    private void noClickUi() {
        next_pass_tv.setClickable(false);
        next_pass_tv.setTextColor(getResources().getColor(R.color.white));
        next_pass_tv.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
        next_pass_tv.getBackground().setAlpha(35);
    }
    /**
     * Enabled look; restores the white rounded background that noClickUi replaced.
     */
    private void clickUi() {
        next_pass_tv.setClickable(true);
        next_pass_tv.setTextColor(getResources().getColor(R.color.tab_blue));
        next_pass_tv.setBackgroundResource(R.drawable.bg_write_growthplan_radis);
    }
    private Integer[] mThumbIds;

    /**
     * 通关成功后的UI
     */
    private void passSuccessUi() {
        // Reloads the reward details from the current task because saveTaskBean may have just
        // replaced it. Mode 2 is only a default; giftUI sets the final mode.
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
        int rewardType = rewardDetailDtoBean.getRewardType();
        //点进来显示时间
        one_pass_gife_endtime.setVisibility(View.VISIBLE);
        giftUI(rewardType);
    }

    /**
     * Fetches the task list under tag "initTask"; that response stores growthPlanDtoNet and the
     * current stage, then reloads.
     */
    private void getTaskList() {
        httpHelper.sendRequest(HttpUrl.GET_NOW_TASK_LIST, new TaskRequestParam("1"), "initTask");
    }

    /**
     * Reward type 1 is claimed directly: unclaimed (presentStatus 0) gives mode 2 with the claim
     * deadline, claimed gives mode 3. Any other type is a lottery: unclaimed gives mode 7
     * ("抽取奖励"), claimed gives mode 3. Example: type 2 with presentStatus 0 makes the button send
     * extractReward.
     */
    private void giftUI(int rewardType) {
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_task));
        one_pass_ststus.setText(getString(R.string.growth_one_pass_success));
        one_pass_gift.setVisibility(View.VISIBLE);
        one_pass_ststus.setVisibility(View.VISIBLE);
        successTvUi();
        next_pass_tv.setTextColor(getResources().getColor(R.color.tab_blue));
        next_pass_tv.setBackgroundResource(R.drawable.bg_write_rect_with_radis);
        if (rewardType == 1) {
            if (growthPlanTaskStepBean.getPresentStatus() == 0) {
                showGiftUi(rewardDetailDtoBean, "可获", one_pass_gift);
                nextTvStatus = 2;
                one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date) + DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                next_pass_tv.setText("领取奖励");
            } else {
                showGiftUi(rewardDetailDtoBean, "获得", one_pass_gift);
                nextTvStatus = 3;
                one_pass_gife_endtime.setText(getString(R.string.growth_one_pass_success_gift));
                // A star reward replaces the generic claimed text with the star-specific string.
                if (rewardDetailDtoBean.getStars() > 0) {
                    one_pass_gife_endtime.setText(getString(R.string.growth_one_pass_success_starts));
                }
                // After a claimed reward, index 3 points to the final prize and every other stage
                // points to the next task.
                if (nowPassNum == 3) {
                    next_pass_tv.setText("前往终极大奖");
                } else {
                    next_pass_tv.setText("前往下一个任务");
                }
            }

        } else {
            if (growthPlanTaskStepBean.getPresentStatus() == 0) {
                one_pass_gife_endtime.setText(getString(R.string.growth_reward_end_date)+DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));//活动奖励领取截至时间
                nextTvStatus = 7;
                showGiftUi(rewardDetailDtoBean, "获得抽奖机会，最高可获", one_pass_gift);
                next_pass_tv.setText("抽取奖励");
            } else {
                one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date)+DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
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

    /**
     * Builds prefix + amount with the amount highlighted. Unlike loadData, points are chosen when
     * rewardContent == 1, not when points > 0; otherwise stars when positive, else the present
     * name. Example: prefix "获得", content 1, 50 points gives "获得50积分".
     */
    private void showGiftUi(GrowthPlanDto.GrowthPlanTaskUserListBean.RewardDetailDtoBean rewardDetailDtoBeans, String gainStutas, TextView tv) {
        String rewardDesc = "";
        String highlightText;
        if (rewardDetailDtoBeans.getRewardContent() == 1) {
            rewardDesc = gainStutas + rewardDetailDtoBeans.getPoints() + "积分";
            highlightText = rewardDetailDtoBeans.getPoints() + "积分";
        } else if (rewardDetailDtoBeans.getStars() > 0) {
            rewardDesc = gainStutas + rewardDetailDtoBeans.getStars()+ "友星";
            highlightText = rewardDetailDtoBeans.getStars() + "友星";
        } else {
            rewardDesc = gainStutas + rewardDetailDtoBeans.getPresentName() ;
            highlightText = rewardDetailDtoBeans.getPresentName();
        }

        tv.setText(TextViewUtils.highlight(getActivity(), rewardDesc, highlightText, 46, 0, 0));
    }

    /**
     * Enlarges the status line and shrinks the stage name for the finished layout.
     */
    private void successTvUi() {
        one_pass_ststus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    /**
     * The progress-dialog tag matches the one the "getStrategy" branch of httpBack cancels.
     */
    private void getstrategyData() {
        dialog.showProgressDialog("getStrategy");
        GrowthPlanRequestParam growthPlanRequestParam = new GrowthPlanRequestParam(growthPlanDto.getGrowthPlanId());
        httpHelper.sendRequest(HttpUrl.GET_STRATEGY, growthPlanRequestParam, "getStrategy");
    }

    /**
     * The date line shows only the start date for a one-day task, otherwise start-end. The
     * progress bar uses allFstepnum as progress and the parsed target as its maximum. Example:
     * target "50000" with 12,000 steps fills 24%. A non-numeric target makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void progressBarView() {
        all_step_num_tv.setVisibility(View.VISIBLE);
        if (taskNewDetailUserDtoBean.getDayNum() == 1) {
            all_step_num_tv.setText(DateUtils.longToStrYMD(taskNewDetailUserDtoBean.getStartDate()));
        } else {
            all_step_num_tv.setText(DateUtils.longToStrYMD(taskNewDetailUserDtoBean.getStartDate()) +
                    "-" + DateUtils.longToStrYMD(taskNewDetailUserDtoBean.getNormalEndDate()));
        }
        gorowplanProgressBar.setBgColor(Color.WHITE);
        gorowplanProgressBar.setProgressColor(0xFFD31145);
        gorowplanProgressBar.setProgress(allFstepnum);
        gorowplanProgressBar.setMax(Integer.valueOf(taskNewDetailUserDtoBean.getTaskTagetValue()));
        gorowplanProgressBar.setPadding(10);

    }

    /**
     * Dispatches on the request tag. Each branch cancels the progress dialog opened under the same
     * tag, and "A0000" is the success code in every branch.
     */
    @Override
    public void httpBack(JSONObject result, String tag) {
        switch (tag) {
            case "receivePass":
                dialog.cancelProgressDialog("receivePass");
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    if (code.equals("A0000")) {
                        //领取成功
                        growthPlanAliBean = new GrowthPlanAliBean();
                        growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                        growthPlanAliBean.setSource("闯关任务-领取任务成功");
                        goAliPoint(growthPlanAliBean);
                        nowTaskBean = 0;
                        // The returned task arrives as a JSON string under
                        // data.growthPlanTaskUserDto; mode 0 writes it over the current stage and
                        // re-renders.
                        String taskJson = result.optJSONObject("data").optString("growthPlanTaskUserDto");
                        saveTaskBean(taskJson,nowTaskBean);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry),msg);
                        resferUI();
                    }
                }
                break;
            // Every outcome of the agent-help request ends in a refresh broadcast; failures show
            // the server message first.
            case "helppass":
                dialog.cancelProgressDialog("helppass");
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    if (code.equals("A0000")) {
                       resferUI();
                    } else if(code.equals("A1605")){
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry),msg);
                        resferUI();
                    }else{
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry),msg);
                        resferUI();
                    }
                }
                break;
            case "goNextPass":
                dialog.cancelProgressDialog("goNextPass");
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    JSONObject data = result.optJSONObject("data");
                    int what = -1;
                    // Maps server codes to local cases. A1612 and A1613 also set isShelves, so
                    // closing the dialog that follows refreshes instead of requesting the next
                    // stage again.
                    switch (code) {
                        case "A0000":
                            what = 0;
                            break;
                        case "A1606":
                            //未解锁
                            what = 1;
                            break;
                        case "A1612": //未上架
                            what =2;
                            isShelves  = true;
                            break;
                        case "A1613": //已经下架
                            isShelves  = true;
                            what =3;
                            break;

                    }
                    switch (what) {
                        case 0:
                            //前往下一个任务成功
                            growthPlanAliBean = new GrowthPlanAliBean();
                            growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                            if (nowPassNum == 3) {
                                growthPlanAliBean.setSource("闯关任务-终极大奖解锁");
                            } else {
                                growthPlanAliBean.setSource("闯关任务-解锁任务");
                            }
                            goAliPoint(growthPlanAliBean);
                            // Mode 1 makes saveTaskBean store the new task at nowPassNum + 1 and
                            // advance the saved stage.
                            nowTaskBean = 1;
                            String taskJson = result.optJSONObject("data").optString("growthPlanTaskUserDto");
                            saveTaskBean(taskJson,nowTaskBean);
                            break;
                        case 1:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry),"解锁失败");
                            resferUI();
                            break;
                        case 2:
                            //未上架
                            showSucessDialog(msg);
                            break;
                        case 3:
                            //已经下架
                            showSucessDialog(msg);
                            break;

                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry),msg);
                            resferUI();
                            break;
                    }
                }
                break;
            case "givepassgift":
                dialog.cancelProgressDialog("givepassgift");
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    if (code.equals("A0000")) {
                        //前往下一个任务成功
                        if (nextTvStatus == 6) {
                            gotoNextPass();
                        } else {
                            nowTaskBean = 0;
                            resferUI();
                        }
                    } else if (code.equals("A1606")) {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry),msg);
                        resferUI();
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry),msg);
                        resferUI();
                    }
                }
                break;
            case "passtasknow":
                dialog.cancelProgressDialog("passtasknow");
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    // Success does not pass the stage yet; it opens a choice between giving up the
                    // reward and requesting agent help.
                    if (code.equals("A0000")) {
                        showHelpDialog(msg);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry),msg);
                        resferUI();
                    }
                }
                break;
            case "receivePassGift":
                dialog.cancelProgressDialog("receivePassGift");
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    JSONObject data = result.optJSONObject("data");
                    int what = -1;
                    // A1181 opens PerfectIdCardActivity, A1420 shows the completion-prompt dialog,
                    // and A1612, A1613 and A1409 show the message dialog in its isShelves state;
                    // unknown codes show the message and refresh.
                    switch (code) {
                        case "A0000": //成功
                            what = 0;
                            break;
                        case "A1181": //地址未完善
                            what = 2;
                            break;
                        case "A1420": //已领取过福利
                            what = 1;
                            break;
                        case "A1612": //未上架
                            what =3;
                            break;
                        case "A1613": //已经下架
                            what =4;
                            break;
                        case "A1409":
                            what =5;
                            break;
                    }
                    switch (what) {
                        case 0:
                            //领取奖品成功
                            nowTaskBean = 0;
                            String taskJson = result.optJSONObject("data").optString("growthPlanTaskUserDto");
                            // Cleared before the dialog is built, so it shows the success header
                            // and closing it goes to the next stage, unless the deadline check
                            // inside showSucessDialog sets the flag again. The dialog opens before
                            // saveTaskBean re-renders the layout beneath it.
                            isShelves = false;
                            showSucessDialog(msg);
                            saveTaskBean(taskJson,nowTaskBean);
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
                        case 3: //未上架
                            isShelves  = true;
                            showSucessDialog(msg);
                            break;
                        case 4: //已经下架
                            isShelves  = true;
                            showSucessDialog(msg);
                            break;
                        case 5: //领取失败
                            isShelves  = true;
                            showSucessDialog(msg);
                            break;
                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry),msg);
                            resferUI();
                            break;
                    }
                }
                break;
            case "extractReward":
                dialog.cancelProgressDialog("extractReward");
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    JSONObject data = result.optJSONObject("data");
                    int what = -1;
                    // Uses the same code map as "receivePassGift", but success saves the task and
                    // then starts the lottery animation instead of a dialog, and unknown codes
                    // show the message without a refresh broadcast.
                    switch (code) {
                        case "A0000": //成功
                            what = 0;
                            break;
                        case "A1181": //地址未完善
                            what = 2;
                            break;
                        case "A1420": //已领取过福利
                            what = 1;
                            break;
                        case "A1612": //未上架
                            what = 3;
                            break;
                        case "A1613": //已下架
                            what = 4;
                            break;
                        case "A1409":
                            what = 5;
                            break;
                    }
                    switch (what) {
                        case 0:
                            //领取奖品成功
                            nowTaskBean = 0;
                            String taskJson = result.optJSONObject("data").optString("growthPlanTaskUserDto");
                            saveTaskBean(taskJson,nowTaskBean);
                            showHeathAnimation(taskJson);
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
                        case 3://未上架
                        case 4://已经下架
                        case 5://领取失败
                            isShelves  = true;
                            showSucessDialog(msg);
                            break;
                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry),msg);
                            break;
                    }
                }
                break;
            case "getServerTime":
                dialog.cancelProgressDialog("getServerTime");
                if (result != null) {
                    dialog.cancelProgressDialog("getServerTime");
                    // Server time is only the first step; uploadStepData decides whether the
                    // upload is marked effective.
                    uploadStepData(result);
                }
                break;
                case "uploadDataStep":
                    dialog.cancelProgressDialog("uploadDataStep");
                    if ("A0000".equals(result.optString("code"))) {
                        // MyApplication.serverTime is formatted to hour precision (yyyyMMddHH) and
                        // StepHelper uses that string to mark local rows uploaded; the saved flag
                        // set next is what addDayImg and showContent check.
                        String time = new SimpleDateFormat("yyyyMMddHH").format(new Date(MyApplication.serverTime));
                        StepHelper.getInstance().uploadCompleted(db, time);
                        SaveManager.getInstance().setIsUpdataStep(true);
                        resferUI();
                    } else if ("E0020".equals(result.optString("code"))) {
                        //时间有问题
                        httpDialogManager.showHttpTipDialog(getString(R.string.time_error), getString(R.string.time_error_message));
                    } else {
                        // Any other code marks the steps as not uploaded, offers a retry popup,
                        // and re-renders so the not-uploaded banner appears.
                        SaveManager.getInstance().setIsUpdataStep(false);
                        showUpLoadStepFailedTip();
                        loadData();
                    }
                    break;
                case "initTask":
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    if (code.equals("A0000")) {
                        Gson gson = new Gson();
                        ActiveBean activeBean = gson.fromJson(result.optJSONObject("data").toString(), ActiveBean.class);
                        // Each growth-plan entry stores its DTO, saves its 1-based
                        // currentSubTaskNum as a 0-based stage (2 becomes 1), caches it and
                        // re-renders; with several such entries the last one wins.
                        for (int i = 0; i < activeBean.aiaTaskNewList.size(); i++) {
                            TaskTableBean taskTableBean = activeBean.aiaTaskNewList.get(i);
                            if (taskTableBean.isGrowthPlan == 1) {
                                //计划
                                growthPlanDtoNet = taskTableBean.growthPlanDto;
                                SaveManager.getInstance().setNowpasss(growthPlanDtoNet.getCurrentSubTaskNum() - 1);
                                SaveManager.getInstance().setGrowplan(gson.toJson(growthPlanDtoNet));
                                loadData();
                            }
                        }
                    }
                }
                break;
            case "getStrategy":
                dialog.cancelProgressDialog("getStrategy");
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    JSONObject data = result.optJSONObject("data");
                    if (code.equals("A0000")) {
                        Gson gson = new Gson();
                        GrowthPlanStrategyBean growthPlanStrategyBean = gson.fromJson(data.toString(), GrowthPlanStrategyBean.class);
                        // Shows the strategy in a full-screen dialog; a failure shows the message
                        // and refreshes.
                        showDialog(growthPlanStrategyBean);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry),msg);
                        resferUI();
                    }
                }
                break;
            case "weChatStatusParam":
                if ("A0000".equals(result.optString("code"))) {
                    if(result.optJSONObject("data")!=null){
                        JSONObject data =result.optJSONObject("data");
                        // Both status values reload; the stored "wechatupload" value is what
                        // showContent compares with 0 on later renders.
                        if(data.optString("status").equals("0")){
                            loadData();
                        }else{
                            loadData();
                        }
                        MmkvCache.getInstance().putInt("wechatupload",data.optInt("status"));
                    }
                }
                break;
        }
    }

    /**
     * Response branches that leave the screen out of date end here. The static flag is set before
     * the local RESFER_ACTION broadcast, because LocalBroadcastManager delivers asynchronously and
     * the flag must already be set when receivers run.
     */
    private void resferUI() {
        ActiveFragment.isshowPlan = true;
        Intent intent = new Intent("com.archie.action.RESFER_ACTION");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch; only its own button listener
     * dismisses it.
     */
    private void showDialog(GrowthPlanStrategyBean growthPlanStrategyBean) {
        growplanthDialog = new GrowplanthDialog(getActivity(), growthPlanStrategyBean, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                growplanthDialog.dismiss();
            }
        });
        growplanthDialog.setFullScreen(growplanthDialog);
        growplanthDialog.setCanceledOnTouchOutside(false);
        growplanthDialog.setCancelable(false);
        growplanthDialog.show();
    }

    /**
     * Adds the user id and the current time to the event, serializes it with Gson, and sends it
     * with the source string as the page-hit event name.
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
     * Set by the off-shelf answers and cleared by a successful claim. It decides whether the reward
     * dialog refreshes or unlocks the next pass, and it picks the dialog's header and title.
     */
    private boolean isShelves = false;
    /**
     * Closing runs resferUI when isShelves is true, otherwise gotoNextPass, then dismisses. The
     * header and title read isShelves before the label logic below may set it. Example: a
     * successful claim after the cut-off shows "奖励已领取", but its "知道了" button only refreshes.
     */
    private void showSucessDialog(String msg) {
        BaseGrowthDialog dialog_two = new BaseGrowthDialog(getActivity(), getActivity(), R.style.dialog) {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void close() {
                if(isShelves){
                    resferUI();
                }else{
                    gotoNextPass();
                }
                dismiss();
            }
        };
        dialog_two.setCanceledOnTouchOutside(true);
        dialog_two.setCancelable(true);
        dialog_two.show();
        if(isShelves){
            dialog_two.setHeaderImg(R.drawable.tip_wrong);
            dialog_two.setTitle("很抱歉");
        }else{
            dialog_two.setHeaderImg(R.drawable.tip_success);
            dialog_two.setTitle("奖励已领取");
        }
        dialog_two.setVisibility_Linear_ImageCode(false);
        dialog_two.setVisibility_Linear_Title(true);
        dialog_two.setText(msg);
        dialog_two.setVisibility_Linear_Bottom(false);
        // Stage index 3 skips the deadline check, so a successful claim there always offers the
        // final prize.
        if(nowPassNum == 3){
            if(isShelves){
                dialog_two.setClose("知道了");
            }else{
                dialog_two.setClose("前往抽取终极大奖");
            }

        }else{
            // Past the cut-off, or already in the isShelves state, the flag is forced to true so
            // that closing refreshes instead of unlocking.
            if (DateUtils.getBeiJingMs() >= growthPlanDto.getFinishDate() +  24 * 60 * 60 * 1000 || isShelves) {
                isShelves = true;
                dialog_two.setClose("知道了");
            }else{
                dialog_two.setClose("前往挑战下一个任务");
            }
        }
    }

    /**
     * Left button only dismisses; right opens FourElementsActivity with jump=MGM. The close row is
     * hidden, and the bottom row is hidden then shown again, so the later call decides and it
     * stays visible.
     */
    private void showgiftDialog(String msg) {
        BaseGrowthDialog dialog_three = new BaseGrowthDialog(getActivity(), getActivity(), R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent();
                intent.putExtra("jump", "MGM");
                intent.setClass(activity,FourElementsActivity.class);
                getActivity().startActivity(intent);
                dismiss();
            }

            @Override
            public void close() {

            }
        };
        dialog_three.show();
        dialog_three.setHeaderImg(R.drawable.tip_wrong);
        dialog_three.setVisibility_Linear_ImageCode(false);
        dialog_three.setTitle(getString(R.string.kindly_reminder_tip));
        dialog_three.setText(msg);
        dialog_three.setVisibility_Linear_Big_Red(false);
        dialog_three.setVisibility_Linear_Bottom(false);
        dialog_three.setVisibilityLinear_Close(false);
        dialog_three.setVisibility_Linear_Bottom(true);
        dialog_three.setBottom("取消", "立即完善");
    }

    //步数
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 4096 is what the step upload posts to this handler; it only closes the
            // upload progress dialog, and the server answer arrives separately under
            // "uploadDataStep".
            switch (msg.what) {

                case 4096:

                    dialog.cancelProgressDialog("uploadDataStep");

                    break;
            }
        }
    };

    /**
     * The upload always runs; isEffective is 1 only when the time response succeeded, carried a
     * data object, and StepHelper.checkTime accepts MyApplication.serverTime, and 0 in every other
     * case.
     */
    private void uploadStepData(JSONObject result) {

        if ("A0000".equals(result.optString("code"))) {
            JSONObject jsonObject = result.optJSONObject("data");
            if (jsonObject == null) {
                UploadData(0);
                return;
            }
            if (StepHelper.getInstance().checkTime(MyApplication.serverTime + "")) {
                UploadData(1);
            } else {
                UploadData(0);
            }
        } else {
            UploadData(0);
        }

    }

    /**
     * Opens the progress dialog on the calling thread and then runs the upload on a new thread,
     * handing StepHelper the database, the HTTP helper and the handler that closes the dialog.
     */
    private void UploadData(final int isEffective) {
        dialog.showProgressDialog("uploadDataStep");
        new Thread(new Runnable() {
            @Override
            public void run() {
                StepHelper.getInstance().uploadWithNotCheckTime(db, httpHelper, isEffective, handler);
            }
        }).start();

    }

    private void showHeathAnimation(String json) {
        // The parsed task is also kept in mLuckDrawTaskBean, because the dialog is built only once
        // and its listener must see the latest draw.
        GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskUserListBean = new Gson().fromJson(json, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
        mLuckDrawTaskBean = growthPlanTaskUserListBean;
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    mLuckDrawDialog.dismiss();
                    if (v != null) {
                        // A star reward navigates to the star page; any other reward is claimed
                        // through receiveReward.
                        if (mLuckDrawTaskBean.getRewardDetailDto().getStars() > 0) {
                            ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                        } else {
                            receiveReward();
                        }
                    }
                }
            }, R.style.dialog);
        }
        mLuckDrawDialog.show();
        String text;
        // Shows the point amount when points are positive, otherwise the present name; an
        // isReceive value of 0 makes the flag false, any other value true.
        if (growthPlanTaskUserListBean.getRewardDetailDto().getPoints() > 0) {
            text = growthPlanTaskUserListBean.getRewardDetailDto().getPoints() + "积分";
        } else {
            text = growthPlanTaskUserListBean.getRewardDetailDto().getPresentName();
        }
        boolean isr = true;
        if (growthPlanTaskUserListBean.getRewardDetailDto().isReceive() == 0) {
            isr = false;
        } else {
            isr = true;
        }
        mLuckDrawDialog.setGfitType(Integer.parseInt("2"), text,
                isr, DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()),
                growthPlanTaskUserListBean.getRewardDetailDto().getPresentLogo(),
                growthPlanTaskUserListBean.getRewardDetailDto().getRewardContent());
        mLuckDrawDialog.startLuckDraw();
    }

    //储存当前关
    private void saveTaskBean(String taskJson,int nowTaskBean) {
        // The parsed task replaces the slot at nowPassNum (mode 0) or nowPassNum + 1 (mode 1) in
        // the cached plan, and the whole plan is written back as JSON. Example: nowPassNum 1 in
        // mode 1 writes slot 2 and saves stage 2. Mode 0 re-renders here; mode 1 only broadcasts.
        growthPlanTaskStepBean = new Gson().fromJson(taskJson, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
        //0领取奖励  1 解锁新任务接口
        if (nowTaskBean == 0) {
            growthPlanDto.getGrowthPlanTaskUserList().set(nowPassNum, growthPlanTaskStepBean);
            SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));
            loadData();
        } else {
            growthPlanDto.getGrowthPlanTaskUserList().set(nowPassNum + 1, growthPlanTaskStepBean);
            SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));
            SaveManager.getInstance().setNowpasss(nowPassNum + 1);


            //接受完毕后广播
            Intent intent = new Intent("com.archie.action.LOGIN_ACTION");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    /**
     * 领取任务成功后的UI
     */
    private void receivePassSuccessUi() {
        // In-progress layout: shows the banner background and description, hides the button and
        // status, and lets showContent choose the banner text before the grid or bar is drawn.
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
        // With no step list the grid and bar are not redrawn, so whatever was shown before stays.
        if (growthPlanTaskStepBean.getStepList() != null) {
            stepListBeans = growthPlanTaskStepBean.getStepList();
            taskProgressUi(taskTaskType);
        }
    }

    private void showContent() {
        // Not uploaded means the saved flag is false, or WeChat steps are authorized with status 0
        // and a bind time that is not today. bindTime is parsed only when the first two conditions
        // hold, and a non-numeric value there throws. Otherwise informationSource "0" sets
        // isNormal 2, "1" sets isNormal 3 with a "【友健康】" title prefix, and any other value shows a
        // type-specific tip without a button.
        boolean isUpdataStep = SaveManager.getInstance().getIsUpdataStep();
        if((MmkvCache.getInstance().getBoolean("initAuthorWeChat")
                &&MmkvCache.getInstance().getInt("wechatupload")==0&&!Utility.isSameDayOfMillis(Long.parseLong(MmkvCache.getInstance().getString("bindTime")),System.currentTimeMillis()))||!isUpdataStep){
            unUploadStep();
        } else if (growthPlanTaskStepBean.getInformationSource() != null) {
            String information = growthPlanTaskStepBean.getInformationSource();
            if (information.equals("0")) {
                isNormal = 2;
                growth_step_submit.setVisibility(View.VISIBLE);
                growth_tips_tv.setText(growthPlanTaskStepBean.getInformationTitle() + "");
                growth_step_submit.setText(getString(R.string.growth_task_see));
            } else if (information.equals("1")) {
                isNormal = 3;
                growth_step_submit.setVisibility(View.VISIBLE);
                growth_tips_tv.setText("【友健康】" + growthPlanTaskStepBean.getInformationTitle() + "");
                growth_step_submit.setText(getString(R.string.growth_task_see));
            } else {
                if (taskTaskType.equals("1")) {
                    growth_tips_tv.setText(getString(R.string.growth_step_tips));
                } else {
                    growth_tips_tv.setText(getString(R.string.growth_answer_tips_now));
                }
                growth_tips_tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                growth_step_submit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isNormal=0 makes growth_step_submit retry; authorized WeChat users get the WeChat-specific
     * texts, and their button opens the mini program instead of uploading.
     */
    private void unUploadStep() {
        isNormal = 0;
        step_pass_abnormal.setVisibility(View.VISIBLE);
        growth_step_submit.setVisibility(View.VISIBLE);
        if (MmkvCache.getInstance().getBoolean("initAuthorWeChat")){
            growth_tips_tv.setText(getString(R.string.wechat_step_no_upload));
            growth_step_submit.setText(getString(R.string.weatch_task_again_sleep));
        }else{
            growth_tips_tv.setText(getString(R.string.growth_step_no_upload));
            growth_step_submit.setText(getString(R.string.growth_task_again_sleep));
        }
    }

    /**
     * Type "1" draws the day grid through addDayImg. Any other type sums steps for the bar: an
     * entry of -1 shows the abnormal banner with a feedback button (isNormal 1). The total is then
     * today's live count plus every entry except the last. Example: entries 3000, 4000, 500 with
     * 5200 live steps gives 5200 + 7000 = 12,200; a single entry gives the live count alone.
     */
    private void taskProgressUi(String taskType) {
        //1为天数 2为步数
        if (taskType.equals("1")) {
            taskNewDetailUserDtoBean = growthPlanTaskStepBean.getTaskNewDetailUserDto();
            gorowplanProgressBar.setVisibility(View.GONE);
            Logger.e("几天任务",gridView.getNumColumns()+"");
            gridView.setVisibility(View.VISIBLE);
            gridView.setNumColumns(taskNewDetailUserDtoBean.getDayNum());
            Logger.e("几天",taskNewDetailUserDtoBean.getDayNum()+"");
            step_all_num_tv.setVisibility(View.VISIBLE);
            addDayImg(taskNewDetailUserDtoBean.getDayNum());
        } else {
            gridView.setVisibility(View.GONE);
            gorowplanProgressBar.setVisibility(View.VISIBLE);
            step_all_num_tv.setVisibility(View.VISIBLE);
            for (int i = 0; i < stepListBeans.size(); i++) {
                if (stepListBeans.get(i) != null) {
                    allFstepnum = (allFstepnum + stepListBeans.get(i).getStepNum());
                    //步数为-1异常
                    if (stepListBeans.get(i).getStepNum()==-1){
                        step_pass_abnormal.setVisibility(View.VISIBLE);
                        step_pass_abnormal.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
                        step_pass_abnormal.getBackground().setAlpha(35);
                        growth_step_submit.setVisibility(View.VISIBLE);
                        growth_tips_tv.setText(getString(R.string.growth_step_no_upload));
                        growth_step_submit.setText(getString(R.string.fedHelpTip));
                        isNormal = 1;
                    }
                }
            }
            if(growthPlanTaskStepBean.getStatus()==3){
                step_pass_abnormal.setVisibility(View.GONE);
            }
            int nums = 0;
            for (int i = 0; i < stepListBeans.size() - 1; i++) {
                nums += stepListBeans.get(i).getStepNum();
            }
            if (stepListBeans.size()==1){
                allFstepnum = DataFragment.fstepnum;
            }else{
                allFstepnum = (DataFragment.fstepnum + nums);
            }

            Logger.e("步数=》", allFstepnum + "");
            showStepNums(allFstepnum + " 步");
            progressBarView();
        }
    }

    /**
     * The final character (the "步" unit) is drawn at 10dp; example "12200 步" keeps the digits at
     * the view's size.
     */
    private void showStepNums(String stepNums) {
        SpannableStringBuilder builder = new SpannableStringBuilder(stepNums);
        builder.setSpan(new AbsoluteSizeSpan(10, true), stepNums.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        step_all_num_tv.setText(builder);
    }

    /**
     * Cancels the progress dialog for any failed tag, but only a failed upload offers the retry
     * popup.
     */
    @Override
    public void httpError(String tag) {
        dialog.cancelProgressDialog(tag);
        if(tag.equals("uploadDataStep")){
            showUpLoadStepFailedTip();
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        // next_pass_tv's action depends entirely on the mode set by the last render. Mode 5 checks
        // the agent conditions again and does nothing if they no longer hold.
        if (id == R.id.next_pass_tv) {
            switch (nextTvStatus) {
                case 0:
                    //领取任务
                    receiveTask();
                    break;
                case 2:
                    //领取奖励
                    receiveReward();
                    break;
                case 3:
                    //前往下一个任务
                    gotoNextPass();
                    break;
                case 4:
                    //点击领取  当前任务放弃
                    receiveTask();
                    break;
                case 5:
                    //我要通关 判断是否是代理人 没有帮助进度
                    if (growthPlanDto.getIsHasAgent() == 1) {
                        if (growthPlanDto.getIsUseAgentHelped() == 0) {
                            passTask();
                        }
                    }
                    break;
                case 6:
                    //放弃奖励
                    givegife();
                    break;
                case 7:
                    extractReward();
                    break;
            }
        } else if (id == R.id.growth_step_submit) {
            // isNormal is set by the render methods: 0 retries the upload or opens the WeChat mini
            // program, 1 opens feedback, 2 opens the information link with token and userId, 3
            // logs the tap, sets jump 2 and broadcasts THINK_ACTION.
            switch (isNormal) {
                //0步数未上传  1步数异常  2有健康资讯  3友健康资讯
                case 0:
                    //未获取到步数

                    if(!MmkvCache.getInstance().getBoolean("initAuthorWeChat")){
                        upLoadStepDataAgain();
                    }else{
                        OpenProgramUntils.getInstance().openProgram(getContext(),1);
                    }

                    break;
                case 1:
                    //步数异常
                    getActivity().startActivity(new Intent(getActivity(), FeedbackAndHelpActivity.class));
                    break;
                case 2:
                    //有健康资讯
                    if (growthPlanTaskStepBean.getInformationLink() != null) {
                        Intent intent1 = new Intent(getActivity(), InformationActivity.class);
                        intent1.putExtra("url", growthPlanTaskStepBean.getInformationLink() + "?token=" +
                                SaveManager.getInstance().getToken() + "&userId=" + SaveManager.getInstance().getUserId());
                        getActivity().startActivity(intent1);
                    }
                    break;
                case 3:
                    //友健康
                    growthPlanAliBean = new GrowthPlanAliBean();
                    growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                    growthPlanAliBean.setBarrier_id(growthPlanTaskStepBean.getGrowthPlanTaskId());
                    growthPlanAliBean.setBarrier_number((nowPassNum + 1) + "");
                    growthPlanAliBean.setInfo_id(growthPlanTaskStepBean.getInformationId());
                    growthPlanAliBean.setSource("成长计划-友健康立即查看");
                    goAliPoint(growthPlanAliBean);
                    SaveManager.getInstance().setJump(2);
                    //接受完毕后广播
                    Intent intent2 = new Intent("com.archie.action.THINK_ACTION");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent2);
                    break;
            }
        } else if (id == R.id.growth_plan_rules) {
            Intent intent1 = new Intent();
            intent1.setAction("growthplan");
            // growthUrl already ends with "?", so growthPlanId becomes the first query parameter
            // and token follows it.
            intent1.putExtra("myUrl", growthUrl + "growthPlanId=" + growthPlanDto.getGrowthPlanId() + "&token=" + SaveManager.getInstance().getToken());
            intent1.setClass(getContext(), MyWebViewActivity.class);
            getActivity().startActivity(intent1);

        }
    }
    private String growthUrl = HttpUrl.MEMBERSHIP_URL+"resourcefolder/static_resource/growthPlan/growthPlanRule.html?";
    private void upLoadStepDataAgain() {
        checkTime();
    }
    /**
     * Starts the manual re-upload chain; the server time arrives under "getServerTime" and
     * continues in uploadStepData.
     */
    private void checkTime() {
        dialog.showProgressDialog("getServerTime");
        StepHelper.getInstance().getServerTime(httpHelper);
    }

    /**
     * Left "放弃奖励" opens a second confirmation (a different text for stage index 3) whose right
     * button calls givegife; right "助力通关" sends the agent-help request.
     */
    private void showHelpDialog(String message) {
        BaseDialogUtil.showDoubleButtonDialog(getActivity(),
                getContext(),
                "温馨提示", message, "放弃奖励", "助力通关", R.drawable.tip_wrong,
                new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        String content = "";
                        if (nowPassNum == 3) {
                            content = getActivity().getResources().getString(R.string.confirm_four);
                        } else {
                            content = getActivity().getResources().getString(R.string.confirm_two);
                        }
                        //提示框
                        BaseDialogUtil.showDoubleButtonDialog(getActivity(),
                                getContext(),
                                "温馨提示",
                                content, "取消", "放弃奖励", R.drawable.tip_wrong,
                                new DialogClick() {

                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        dialog.dismiss();
                                    }
                                },
                                new DialogClick() {

                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        givegife();
                                        dialog.dismiss();
                                    }
                                });

                        dialog.dismiss();
                    }
                },
                new DialogClick() {

                    @Override
                    public void click(BaseTipsDialog dialog) {
                        helpTask();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Asks whether the stage can be passed; a successful answer opens showHelpDialog, not a pass.
     */
    private void passTask() {
        dialog.showProgressDialog("passtasknow");
        PassTaskRequestParam requestParam =
                new PassTaskRequestParam(growthPlanDto.getGrowthPlanId(), growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.PASS_TASK_NOW, requestParam, "passtasknow");
    }

    /**
     * Gives up the stage reward; the response unlocks the next stage when the button was in mode
     * 6.
     */
    private void givegife() {
        dialog.showProgressDialog("givepassgift");
        HelpTaskPassRequstParam requestParam =
                new HelpTaskPassRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.GIVE_PASS_GIFT, requestParam, "givepassgift");
    }

    //助力通关
    private void helpTask() {
        // Uses the same parameter type as givegife but a different endpoint; every response ends
        // in a refresh.
        dialog.showProgressDialog("helppass");
        HelpTaskPassRequstParam requestParam =
                new HelpTaskPassRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId());
        Log.e("helppass",growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.HELP_PASS_TASK, requestParam, "helppass");
    }

    //前往下一关
    private void gotoNextPass() {
        // Reads the entry at nowPassNum + 1, so the plan list must contain a stage after the
        // current one.
        dialog.showProgressDialog("goNextPass");
        GoNextPassRequstParam requestParam =
                new GoNextPassRequstParam(growthPlanDto.getGrowthPlanTaskUserList().get(nowPassNum + 1).getGrowthPlanTaskId(),
                        growthPlanDto.getGrowthPlanTaskUserList().get(nowPassNum + 1).getTargetType() + "");
        httpHelper.sendRequest(HttpUrl.GO_NEXT_PASS, requestParam, "goNextPass");
    }

    private ReceivePassRequstParam receivePassRequstParam ;

    //点击领取任务
    private void receiveTask() {
        // Sends plan id, task id, target type and target id; success writes the returned task over
        // the current stage.
        dialog.showProgressDialog("receivePass");
        receivePassRequstParam =
                new ReceivePassRequstParam(growthPlanDto.getGrowthPlanId(), growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getTargetType() + "", growthPlanTaskStepBean.getTargetId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_NEXT_PASS, receivePassRequstParam, "receivePass");
    }

    //领取奖励
    private void receiveReward() {
        // Direct claim; shares its parameters with extractReward, which uses a different endpoint
        // and tag and leads to the lottery animation.
        dialog.showProgressDialog("receivePassGift");
        ReceiveGiftRequstParam receiveGiftRequstParam =
                new ReceiveGiftRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getRewardDetailDto().getRewardId(),
                        growthPlanTaskStepBean.getRewardDetailDto().getUserPresentsId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_REWARD, receiveGiftRequstParam, "receivePassGift");
    }

    //领取奖励(点击领取)

    private void extractReward() {
        // Lottery draw used in mode 7 and from nothing else shown here.
        dialog.showProgressDialog("extractReward");
        ReceiveGiftRequstParam receiveGiftRequstParam =
                new ReceiveGiftRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getRewardDetailDto().getRewardId(),
                        growthPlanTaskStepBean.getRewardDetailDto().getUserPresentsId());
        httpHelper.sendRequest(HttpUrl.EXTRACT_REWARD, receiveGiftRequstParam, "extractReward");
    }

    /**
     * Registers this fragment as listener; dialogDismiss retries when the popup reports
     * UPLOAD_STEP_AGAIN.
     */
    private void showUpLoadStepFailedTip() {
        PopupWindowBean popupWindowBean = new PopupWindowBean();
        popupWindowBean.setTitle("网络出问题啦");
        popupWindowBean.setButtonText("重新尝试");
        popupWindowBean.setContent("您的网络连接不畅\n步行数据无法上传，请检查您的网络设置");
        popupWindowBean.setBsnisScenario("30");
        popupWindowBean.setId("步数上传失败");
        PopupWindowHelper.showUnQueuePopupWindow(getActivity(), popupWindowBean, this, PopWinClickApi.UPLOAD_STEP_CANCLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on becoming visible only after onCreateView has run, and not while onPause has
        // cleared the flag.
        if (isRefresh && isVisibleToUser) {
            Logger.e("重回页面123=>", "单日走步");
            loadData();
        }
    }

    @Override
    public void dialogDismiss(String msgTag, int requestCode, boolean isOutSide) {
        super.dialogDismiss(msgTag, requestCode, isOutSide);
        // Retry from the failure popup follows the same WeChat and local upload split as
        // growth_step_submit.
        if (requestCode == PopWinClickApi.UPLOAD_STEP_AGAIN) {
            if(!MmkvCache.getInstance().getBoolean("initAuthorWeChat")){
                upLoadStepDataAgain();
            }else{
                OpenProgramUntils.getInstance().openProgram(getContext(),1);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.e("重回页面456=>", "单日走步后台");
        // Clears isRefresh only when this page is the visible one, so onResume reloads just that
        // page; the reload here runs either way.
        if (getUserVisibleHint()) {
            isRefresh = false;
        }
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per pause of the visible page, sets the flag back, re-renders, and asks the
        // server for the WeChat upload status when authorized.
        if (!isRefresh && getUserVisibleHint()) {
            Logger.e("重回页面456=>", "单日走步");
            isRefresh = true;
            loadData();
            if(MmkvCache.getInstance().getBoolean("initAuthorWeChat")){
                WeChatStatusParam weChatStatusParam = new WeChatStatusParam();
                weChatStatusParam.setUserId(SaveManager.getInstance().getUserId());
                httpHelper.sendRequest(HttpUrl.STEP_UPLOAD_STATUS, weChatStatusParam, "weChatStatusParam");
            }
        }
    }
}
