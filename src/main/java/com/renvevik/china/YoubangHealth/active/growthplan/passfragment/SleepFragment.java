/*
 * Renders one stage of a multi-stage growth plan whose task is sleep tracking, and moves that
 * stage through receiving, progress, passing or failing, reward claiming and unlocking the next
 * stage. loadData takes the plan from the network copy or from the JSON cached in SaveManager,
 * picks the entry at index tag, and switches on its status to one of the UI builders. Each builder
 * sets nextTvStatus or isNormal, and those fields decide what the two action buttons do in
 * onClick. Clicks send tokened HTTP requests whose replies arrive in httpBack, where a success
 * either stores the returned task entry through saveTaskBean and re-renders, or broadcasts a
 * refresh for the host screen to reload. The cached plan JSON and stage index in SaveManager are
 * shared state that each stage update rewrites.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.passfragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.renvevik.china.YoubangHealth.action.sleep.bean.UploadSleepBean;
import com.renvevik.china.YoubangHealth.action.sleep.util.SleepDataManager;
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
import com.renvevik.china.YoubangHealth.active.growthplan.bean.SleepListBean;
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
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Each instance shows the plan entry at index tag and keeps the parsed plan, the shown entry and
 * its sleep records in fields, so every UI builder and click handler reads the state left by the
 * last loadData.
 */
public class SleepFragment extends HoldActFragment implements View.OnClickListener {

    private GorowplanProgressBar gorowplanProgressBar;
    private TextView growth_plan_name;
    private TextView growth_plan_describe;
    private TextView step_all_num_tv;
    private TextView one_pass_gift;
    private TextView one_pass_gife_endtime;
    private TextView growth_plan_results;
    private TextView next_pass_tv;
    private TextView growth_plan_stutas;
    private ImageView one_pass_img;
    private TextView one_pass_ststus;
    private GridView gridView;
    private GrowthPlanAdapter growthPlanAdapter;
    private Integer[] mThumbIds;
    private GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskStepBean;
    private GrowthPlanDto growthPlanDto;
    /**
     * Chooses what a tap on next_pass_tv does in onClick: 0 and 4 receive the task, 2 claims the
     * reward, 3 unlocks the next stage, 5 asks for agent help, 6 gives up the reward and then
     * moves on, 7 runs the lottery draw, and 1 does nothing.
     */
    private int nextTvStatus = 0;//下一个状态 点击
    private GrowthPlanDto.GrowthPlanTaskUserListBean.TaskNewDetailUserDtoBean taskNewDetailUserDtoBean;
    private GrowthPlanDto.GrowthPlanTaskUserListBean.RewardDetailDtoBean rewardDetailDtoBean;
    private int challengeNum;//挑战次数
    private ReceivePassRequstParam receivePassRequstParam;
    /**
     * Guards reloads in setUserVisibleHint and onResume. It is true after onCreateView and is
     * cleared by onPause while the page is visible, so the next onResume reloads once and sets it
     * back.
     */
    private boolean isRefresh = false;//是否可刷新数据
    private GrowthPlanAliBean growthPlanAliBean;
    private LuckDrawDialog mLuckDrawDialog;
    /**
     * Entry parsed from the latest lottery reply. The lottery dialog is built once and reused, and
     * its click listener reads this field, so a later draw acts on the new entry rather than on
     * the one seen when the dialog was built.
     */
    private GrowthPlanDto.GrowthPlanTaskUserListBean luckDrawTaskBean;
    private List<GrowthPlanDto.GrowthPlanTaskUserListBean> growthPlanTaskUserListBeanList = new ArrayList<>();
    /**
     * Zero-based index of the shown entry in the plan's task list, found in loadData by matching
     * task ids. Index 3 is treated as the fourth and last stage, whose buttons and dialogs lead to
     * the final prize instead of the next task.
     */
    private int nowPassNum = 0;//当前第几关
    private DatabaseUtil db;
    /**
     * Nightly sleep records of the shown task. addDayImg maps record i onto day cell i, and a list
     * holding a single record is shown as monitoring still being prepared.
     */
    private List<SleepListBean> stepListBeans = new ArrayList<>();
    private TextView growth_plan_rules, img_winning_strategy, growth_step_submit;
    private LinearLayout step_pass_abnormal;
    /**
     * The base address ends in '?', so the rules click appends growthPlanId and token straight
     * after it as query parameters.
     */
    private String taskTaskType, growthUrl = HttpUrl.MEMBERSHIP_URL + "resourcefolder/static_resource/growthPlan/growthPlanRule.html?";
    private GrowplanthDialog growplanthDialog;
    /**
     * Tells saveTaskBean where to store a returned entry: 0 replaces the current stage and
     * re-renders here, 1 fills the next stage, advances the cached stage index and leaves the
     * reload to a broadcast receiver.
     */
    private int nowTaskBean = 0;//是否是当前任务
    /**
     * Set for a failed stage (status 3) so addDayImg draws every day cell with status 0 and skips
     * the sleep-record mapping; cleared when the stage is in progress (status 1).
     */
    private boolean fail = false;
    /**
     * Plan taken from the latest initTask reply; once it is set, loadData prefers it over the JSON
     * cached in SaveManager.
     */
    private GrowthPlanDto growthPlanDtoNet;
    private TextView growth_tips_tv;
    /**
     * Chooses what growth_step_submit does in onClick: 0 re-uploads sleep data, 1 opens feedback,
     * 2 opens the information link, 3 broadcasts the in-app information jump; the starting -1
     * matches no case, so the button does nothing until a tip has been chosen.
     */
    private int isNormal = -1;
    /**
     * Once true, dialog close refreshes instead of advancing. A successful claim sets it back to
     * false.
     */
    private boolean isShelves = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_pass, container, false);
        // Views are bound before loadData runs because every UI builder it reaches writes into
        // them; isRefresh starts true so a later visibility change can trigger a reload.
        initview(view);
        db = DatabaseUtil.getInstance(getActivity());
        isRefresh = true;
        loadData();

        return view;
    }

    /**
     * Only next_pass_tv, growth_step_submit and growth_plan_rules are routed to onClick; the
     * strategy image has its own listener, which does nothing until loadData has set
     * growthPlanDto.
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
        growth_plan_stutas = view.findViewById(R.id.growth_plan_stutas);
        one_pass_img = view.findViewById(R.id.one_pass_img);
        growth_plan_rules = view.findViewById(R.id.growth_plan_rules);
        next_pass_tv.setOnClickListener(this);
        growth_plan_rules.setOnClickListener(this);
        step_pass_abnormal = view.findViewById(R.id.step_pass_abnormal);
        growth_tips_tv = view.findViewById(R.id.growth_tips_tv);
        growth_step_submit = view.findViewById(R.id.growth_step_submit);
        growth_step_submit.setOnClickListener(this);
        img_winning_strategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (growthPlanDto != null) {
                    getstrategyData();
                }
            }
        });
    }

    /**
     * Builds one grid cell per task day, all starting at status 0, then, unless the stage failed,
     * raises each cell from the matching sleep record and fills the summary text and tip. Cell i
     * reads record i, so the records list must not be longer than day. The adapter is rebuilt on
     * every call, so the grid always reflects the latest records.
     */
    private void addDayImg(int day) {
        Calendar calendar = Calendar.getInstance();
        List<TaskStutasBean> bean = new ArrayList<>();
        // Cell i is dated the receive date plus i days, so a 7-day task gets cells for the receive
        // day through six days after it.
        String receiveTimes = "" + taskNewDetailUserDtoBean.getReceiveDate();
        mThumbIds = new Integer[day];
        for (int i = 0; i < day; i++) {
            TaskStutasBean taskStutasBean = new TaskStutasBean();
            taskStutasBean.setDate(DateUtils.addOneDayTime(receiveTimes, i));
            taskStutasBean.setStutas(0);
            taskStutasBean.setIsupload(false);
            bean.add(taskStutasBean);
        }
        if (fail) {
            growthPlanAdapter = new GrowthPlanAdapter(getActivity(), bean);
            gridView.setNumColumns(day);
            gridView.setAdapter(growthPlanAdapter);
        } else {
            // Records are applied in order: syncCompleted 1 gives status 2 and 0 gives status 3.
            // For records with syncCompleted 1, 0, 0 whose latest is dated today, the loop yields
            // 2, then 3 for cell 1 with cell 2 set to 1, then cell 2 set to 3 and back to 1,
            // ending as 2, 3, 1.
            for (int i = 0; i < stepListBeans.size(); i++) {
                if (stepListBeans.get(i) != null) {
                    if (stepListBeans.get(i).getSyncCompleted() == 1) {
                        bean.get(i).setStutas(2);
                    } else if (stepListBeans.get(i).getSyncCompleted() == 0) {//同步数据失败代表今天的数据没有同步

                        bean.get(i).setStutas(3);
                        // When the newest record is dated today the last cell shows 1 instead of
                        // 3, since that night may still be uploading; if the newest record is
                        // synced, its own turn in the loop later overwrites that cell with 2.
                        if (DateUtils.itemDateIsToday("" + stepListBeans.get(stepListBeans.size() - 1).getSleepDateUnit())) {
                            bean.get(stepListBeans.size() - 1).setStutas(1);
                        } else {
                            bean.get(i).setStutas(3);
                        }
                    }
                }
            }

            // Without a completed upload the total reads as dashes and the submit button offers a
            // re-upload, with isNormal 0 routing its click to upLoadSleepDataAgain.
            if (!SaveManager.getInstance().getisSleep()) {
                step_all_num_tv.setVisibility(View.VISIBLE);
                step_all_num_tv.setText("— —");
                isNormal = 0;
                growth_step_submit.setVisibility(View.VISIBLE);
                growth_tips_tv.setText(getString(R.string.growth_sleep_no_upload));
                growth_step_submit.setText(getString(R.string.growth_task_again_sleep));
            }

            // A single record means the task has only just started, so the preparing layout from
            // firstUI replaces the total.
            if (stepListBeans.size() == 1) {//显示测试中数据
                firstUI();
            } else {
                step_all_num_tv.setVisibility(View.VISIBLE);
                growth_plan_stutas.setVisibility(View.GONE);
                one_pass_img.setVisibility(View.GONE);
                // The total shows the record before the newest one, and only when that record and
                // the whole task are both marked synced; the size check keeps the index size-2
                // valid.
                if (stepListBeans.size() >= 2 && stepListBeans.get(stepListBeans.size() - 2).getSyncCompleted() == 1
                        && growthPlanTaskStepBean.getSyncCompletedForTotal() == 1) {
                    String str = DateUtils.secondToTime(stepListBeans.get(stepListBeans.size() - 2).getSleepSeconds());
                    step_all_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
                    // The text is 25sp while the last character and the character four places
                    // before it are set to 10sp; this needs a time string of at least four
                    // characters, or the span start goes negative.
                    spannableString.setSpan(new AbsoluteSizeSpan(10, true), str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(10, true), str.length() - 4, str.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    step_all_num_tv.setText(spannableString);
                } else {
                    step_all_num_tv.setText("— —");
                }

            }

            // A failed stage (status 3) hides the abnormal-data panel that the in-progress layout
            // shows.
            if (growthPlanTaskStepBean.getStatus() == 3) {
                step_pass_abnormal.setVisibility(View.GONE);
            }
            growthPlanAdapter = new GrowthPlanAdapter(getActivity(), bean);
            gridView.setNumColumns(day);
            gridView.setAdapter(growthPlanAdapter);
        }
    }

    /**
     * Reloads the shown stage from scratch: chooses the plan source, picks the entry at index tag,
     * resolves its stage index, writes the name and reward description, then switches on status to
     * build the rest. It returns early without touching any view when nothing is cached, the task
     * list is empty or the entry at tag is null.
     */
    private void loadData() {
        if (null != growthPlanDtoNet) {
            growthPlanDto = growthPlanDtoNet;
        } else {
            // Without a network plan and without cached JSON there is nothing to show, so the
            // views keep whatever they last displayed.
            if (SaveManager.getInstance().getGrowthplan() == null) return;
            growthPlanDto = GsonUtil.getGson().fromJson(SaveManager.getInstance().getGrowthplan(), GrowthPlanDto.class);
        }
        Logger.e("是否上传睡眠=>", SaveManager.getInstance().getisSleep() + "");
        growthPlanTaskUserListBeanList = growthPlanDto.getGrowthPlanTaskUserList();
        if (growthPlanTaskUserListBeanList == null || growthPlanTaskUserListBeanList.size() == 0) return;
        if (growthPlanTaskUserListBeanList.get(tag) == null) return;

        growthPlanTaskStepBean = growthPlanTaskUserListBeanList.get(tag);
        taskNewDetailUserDtoBean = growthPlanTaskStepBean.getTaskNewDetailUserDto();
        rewardDetailDtoBean = growthPlanTaskStepBean.getRewardDetailDto();
        // nowPassNum becomes the index of the last entry whose task id equals the shown entry's
        // id; if no id matches, or the shown id is blank, it keeps its previous value.
        for (int i = 0; i < growthPlanTaskUserListBeanList.size(); i++) {
            if (growthPlanTaskUserListBeanList.get(i) == null) continue;
            if (!StringUtils.isBlank(growthPlanTaskStepBean.getGrowthPlanTaskId()) &&
                    !StringUtils.isBlank(growthPlanTaskUserListBeanList.get(i).getGrowthPlanTaskId()))
                if (growthPlanTaskStepBean.getGrowthPlanTaskId().equals(growthPlanTaskUserListBeanList.get(i).getGrowthPlanTaskId()))
                    nowPassNum = i;
        }

        Logger.e("当前属于第几关", "" + nowPassNum);
        if (growthPlanTaskStepBean == null) return;
        // taskTaskType decides in taskProgressUi whether the day grid ("3") or the progress bar is
        // shown, so it must be set before any builder below runs.
        taskTaskType = growthPlanTaskStepBean.getTaskNewDetailUserDto().getTaskTagetType();
        //设置任务名字
        growth_plan_name.setText(growthPlanTaskStepBean.getName());
        String stutasAll;

        // Reward type 1 reads as a fixed reward ("can get"), any other type as a top prize ("up
        // to").
        if (rewardDetailDtoBean.getRewardType() == 1) {
            stutasAll = "，可获";
        } else {
            stutasAll = "，最高可获";
        }

        String rewardDesc;
        String highlightText;
        // The highlighted reward is chosen by priority: points if above zero, else stars if above
        // zero, else the present name. For 0 points and 5 stars the text ends with "5友星" and that
        // part is highlighted.
        if (rewardDetailDtoBean.getPoints() > 0) {
            rewardDesc = growthPlanTaskStepBean.getDescription() + stutasAll + rewardDetailDtoBean.getPoints() + "积分";
            highlightText = rewardDetailDtoBean.getPoints() + "积分";
        } else {
            if (rewardDetailDtoBean.getStars() > 0) {
                rewardDesc = growthPlanTaskStepBean.getDescription() + stutasAll + rewardDetailDtoBean.getStars() + "友星";
                highlightText = rewardDetailDtoBean.getStars() + "友星";
            } else {

                rewardDesc = growthPlanTaskStepBean.getDescription() + stutasAll + rewardDetailDtoBean.getPresentName();
                highlightText = rewardDetailDtoBean.getPresentName();
            }

        }
        //设置任务描述
        growth_plan_describe.setText(TextViewUtils.highlight(getActivity(), rewardDesc, highlightText, 46, 0, 0));

        // Status 0 is not yet received, 1 in progress, 2 passed and 3 failed; any other value
        // leaves the layout as the name and description set above.
        switch (growthPlanTaskStepBean.getStatus()) {
            case 0:
                nextTvStatus = 0;
                growth_plan_describe.setVisibility(View.VISIBLE);

                next_pass_tv.setVisibility(View.VISIBLE);
                // A locked stage shows a disabled button; nextTvStatus stays 0, so receiveTask
                // would run only if the button were clickable.
                if (growthPlanTaskStepBean.getLocked() == 0) {////没解锁
                    next_pass_tv.setText("未解锁");
                    noClickUi();
                } else {//已解锁

                    // The stage index is cached before any date check so other screens see this
                    // stage as current even when it can no longer be received.
                    SaveManager.getInstance().setNowpasss(nowPassNum);//缓存当前关卡
                    // 86400000 ms is one day, so receiving stays possible through the whole day
                    // after finishDate plus one day from it; from that point on the button is
                    // disabled and the end date is shown.
                    if (DateUtils.getBeiJingMs() >= (growthPlanDto.getFinishDate() + 86400000L)) {//2.到活动结束日之后就不能领
                        one_pass_gife_endtime.setVisibility(View.VISIBLE);
                        growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        one_pass_gife_endtime.setText(getString(R.string.growt_pass_fail) + DateUtils.longToStrYMD(growthPlanDto.getFinishDate()) + getString(R.string.growt_pass_fail_tips));
                        next_pass_tv.setText("领取任务");
                        noClickUi();
                    } else {
                        // Receiving is enabled only when isMoreDayTask reports that the task's
                        // dayNum days still fit before finishDate; otherwise the end date tip is
                        // shown and the button is disabled.
                        if (DateUtils.isMoreDayTask(growthPlanDto.getFinishDate(), taskNewDetailUserDtoBean.getDayNum() + "")) {///3.任务时间已过，则不能领
                            next_pass_tv.setText("领取任务");
                            clickUi();
                        } else {
                            one_pass_gife_endtime.setVisibility(View.VISIBLE);
                            growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            one_pass_gife_endtime.setText(getString(R.string.growt_pass_fail_now) + DateUtils.longToStrYMD(growthPlanDto.getFinishDate()) + getString(R.string.growt_pass_fail_tips));
                            next_pass_tv.setText("领取任务");
                            noClickUi();
                        }
                    }
                }
                break;
            // In progress: fail is cleared so addDayImg maps the real sleep records instead of
            // drawing blank cells.
            case 1://进行中
                SaveManager.getInstance().setNowpasss(nowPassNum);
                fail = false;
                receivePassSuccessUi();
                break;
            // Passed: the sleep records are replaced only when the entry carries a list, otherwise
            // the previous stage's records stay in place.
            case 2://已通过
                SaveManager.getInstance().setNowpasss(nowPassNum);//缓存当前关卡
                if (growthPlanTaskStepBean.getSleepList() != null) {
                    stepListBeans = growthPlanTaskStepBean.getSleepList();
                }
                passSuccessUi();
                break;

            // Failed: fail makes addDayImg draw blank day cells, and passAgainChallenge decides
            // between moving on, asking for help or a final failure.
            case 3://未通过
                SaveManager.getInstance().setNowpasss(nowPassNum);//缓存当前关卡
                if (growthPlanTaskStepBean.getSleepList() != null) {
                    stepListBeans = growthPlanTaskStepBean.getSleepList();
                }
                fail = true;
                growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                challengeNum = growthPlanTaskStepBean.getTaskNewDetailUserDto().getChallengeNum();
                passAgainChallenge(challengeNum);
                break;
        }
    }


    //重新挑战
    private void passAgainChallenge(int challengeNum) {
        // Lays out a failed stage with the failure icon and grid, then picks the button. After the
        // plan has ended, only the last stage keeps a usable button (toward the final prize);
        // before the end, the choice depends on the agent flags and on whether the reward was
        // already given up.
        growth_plan_name.setVisibility(View.VISIBLE);
        growth_plan_describe.setVisibility(View.GONE);
        step_pass_abnormal.setVisibility(View.GONE);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_task));
        growth_plan_stutas.setVisibility(View.VISIBLE);
        next_pass_tv.setVisibility(View.VISIBLE);
        taskProgressUi(taskTaskType);


        step_all_num_tv.setVisibility(View.GONE);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_task));
        one_pass_gift.setVisibility(View.GONE);
        one_pass_gife_endtime.setVisibility(View.GONE);

        // The same one-day grace as in loadData: from finishDate plus one day the plan is over.
        if (DateUtils.getBeiJingMs() >= (growthPlanDto.getFinishDate() + 86400000L)) {//活动结束
            if (nowPassNum == 3) {
                nextTvStatus = 6;
                growth_plan_stutas.setText(getString(R.string.growth_pass_can_last));
                next_pass_tv.setText("前往终极大奖");
                clickUi();
            } else {
                // Earlier stages after the end show only the larger failure text, with the button,
                // progress bar and grid hidden.
                failTvSize(1);
                growth_plan_stutas.setText(getString(R.string.growth_one_pass_fail));
                one_pass_gift.setVisibility(View.VISIBLE);
                one_pass_gift.setText(getString(R.string.growth_anget_pass_fail));
                next_pass_tv.setVisibility(View.GONE);
                gorowplanProgressBar.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                noClickUi();
            }
        } else {//展示内容
            failTvSize(0);
            // With an agent available and its help not yet used, the stage offers help
            // (nextTvStatus 5) unless this reward was already given up, in which case it offers to
            // move on (6).
            if (growthPlanDto.getIsHasAgent() == 1 && growthPlanDto.getIsUseAgentHelped() == 0) {///代表代理人存在，可以帮我过,但是没有给我过
                if (growthPlanTaskStepBean.getIsGiveUp() == 1) {//代表放弃奖励
                    nextTvStatus = 6;
                    if (nowPassNum == 3) {
                        next_pass_tv.setText("前往终极大奖");
                        growth_plan_stutas.setText(getString(R.string.growth_pass_can_last));
                    } else {
                        next_pass_tv.setText("前往下一个任务");
                        growth_plan_stutas.setText(getString(R.string.growth_pass_can_next));
                    }

                } else {//代表出现了求帮我通过
                    nextTvStatus = 5;
                    growth_plan_stutas.setText(getString(R.string.growth_pass_help));
                    next_pass_tv.setText("我要通关");
                }

            } else {
                // Without agent help, the only path forward is 6, which gives up the reward
                // through givegife and then unlocks the next stage when that reply succeeds.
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
     * Flag 0 gives 15sp for a failure that still allows an action, any other value 20sp for a
     * final failure.
     */
    private void failTvSize(int flag) {
        if (flag == 0) {
            growth_plan_stutas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            growth_plan_stutas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    /**
     * Greys the button: white text over the gray background at alpha 30 of 255.
     */
    private void noClickUi() {
        next_pass_tv.setClickable(false);
        next_pass_tv.setTextColor(getResources().getColor(R.color.white));
        next_pass_tv.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
        next_pass_tv.getBackground().setAlpha(30);
    }

    /**
     * Restores the enabled look; the background resource replaces the faded drawable set by
     * noClickUi, so no alpha reset is needed.
     */
    private void clickUi() {
        next_pass_tv.setClickable(true);
        next_pass_tv.setTextColor(getResources().getColor(R.color.tab_blue));
        next_pass_tv.setBackgroundResource(R.drawable.bg_write_growthplan_radis);
    }


    //显示通过成功
    private void passSuccessUi() {
        // The reward is re-read from the entry because saveTaskBean may have replaced the entry
        // since loadData cached it; nextTvStatus 2 is only a starting value that giftUI overrides.
        rewardDetailDtoBean = growthPlanTaskStepBean.getRewardDetailDto();
        nextTvStatus = 2;
        growth_plan_describe.setVisibility(View.GONE);
        growth_plan_stutas.setVisibility(View.GONE);
        gorowplanProgressBar.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        next_pass_tv.setVisibility(View.VISIBLE);

        growth_plan_results.setVisibility(View.GONE);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_task));
        one_pass_ststus.setVisibility(View.VISIBLE);
        one_pass_ststus.setText(getString(R.string.growth_one_pass_success));
        one_pass_gift.setVisibility(View.VISIBLE);
        successTvUi();
        int type = rewardDetailDtoBean.getRewardType();
        one_pass_gife_endtime.setVisibility(View.VISIBLE);
        giftUI(type);
    }

    private void successTvUi() {
        one_pass_ststus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    /**
     * Requests the user's task list under token initTask; that reply replaces growthPlanDtoNet,
     * refreshes the cache and reloads.
     */
    private void getTaskList() {
        httpHelper.sendRequest(HttpUrl.GET_NOW_TASK_LIST, new TaskRequestParam("1"), "initTask");
    }

    //获取攻略
    private void getstrategyData() {
        // The progress dialog is keyed by the same token the request uses, so httpBack or
        // httpError can close it by that token.
        dialog.showProgressDialog("getStrategy");
        GrowthPlanRequestParam growthPlanRequestParam = new GrowthPlanRequestParam(growthPlanDto.getGrowthPlanId());
        httpHelper.sendRequest(HttpUrl.GET_STRATEGY, growthPlanRequestParam, "getStrategy");
    }


    /**
     * Type 1 is a direct reward: unclaimed (presentStatus 0) gives "claim reward" (2), claimed
     * gives "next task" (3). Other types are lottery rewards: undrawn gives "draw reward" (7) with
     * the reward deadline, drawn gives "next task" (3). On the last stage the "next task" label
     * becomes the final-prize label.
     */
    private void giftUI(int type) {

        next_pass_tv.setTextColor(getResources().getColor(R.color.tab_blue));
        next_pass_tv.setBackgroundResource(R.drawable.bg_write_rect_with_radis);
        successTvUi();
        if (type == 1) {
            if (growthPlanTaskStepBean.getPresentStatus() == 0) {
                showGiftUi(rewardDetailDtoBean, "可获", one_pass_gift);
                nextTvStatus = 2;
                one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date) + DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                next_pass_tv.setText("领取奖励");
            } else {
                showGiftUi(rewardDetailDtoBean, "获得", one_pass_gift);
                nextTvStatus = 3;
                one_pass_gife_endtime.setText(getString(R.string.growth_one_pass_success_gift));
                // A star reward replaces the generic claimed text with the star-specific one,
                // since the setText below overrides the one above.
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
            if (growthPlanTaskStepBean.getPresentStatus() == 0) {
                one_pass_gife_endtime.setText(getString(R.string.growth_reward_end_date) + DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                nextTvStatus = 7;
                showGiftUi(rewardDetailDtoBean, "获得抽奖机会，最高可获", one_pass_gift);
                next_pass_tv.setText("抽取奖励");
            } else {
                one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date) + DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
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
     * Unlike loadData, the points branch here is chosen by rewardContent equal to 1 rather than by
     * a positive points value; otherwise stars above zero win, else the present name. The prefix
     * is kept plain and only the reward part is highlighted.
     */
    private void showGiftUi(GrowthPlanDto.GrowthPlanTaskUserListBean.RewardDetailDtoBean rewardDetailDto, String str, TextView t) {
        String rewardDesc;
        String highlightText;
        if (rewardDetailDto.getRewardContent() == 1) {
            rewardDesc = str + rewardDetailDto.getPoints() + "积分";
            highlightText = rewardDetailDto.getPoints() + "积分";
        } else {
            if (rewardDetailDto.getStars() > 0) {
                rewardDesc = str + rewardDetailDto.getStars() + "友星";
                highlightText = rewardDetailDto.getStars() + "友星";
            } else {
                rewardDesc = str + rewardDetailDto.getPresentName();
                highlightText = rewardDetailDto.getPresentName();
            }

        }
        t.setText(TextViewUtils.highlight(getActivity(), rewardDesc, highlightText, 46, 0, 0));
    }

    /**
     * Dispatches each reply by the token its request was sent with and closes that token's
     * progress dialog first. A null reply only closes the dialog. Success paths end in
     * saveTaskBean, a dialog or a refresh broadcast.
     */
    @Override
    public void httpBack(JSONObject jsonObject, String toKen) {
        switch (toKen) {
            case "extractReward"://抽取奖励

                dialog.cancelProgressDialog("extractReward");
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject json = jsonObject.optJSONObject("data");
                    int c = -1;
                    // Reply codes are first mapped to small case numbers; any unlisted code leaves
                    // c at -1 and falls to the default tip plus refresh.
                    switch (code) {
                        case "A0000"://当前任务展示
                            c = 0;
                            break;
                        case "A1420"://防刷
                            c = 1;
                            break;
                        case "A1181":////实物领取,未填身份证
                            c = 2;
                            break;
                        case "A1612":
                            c = 3;
                            break;
                        case "A1613":
                            c = 4;
                            break;
                        case "A1409"://礼包已领取
                            c = 5;
                            break;


                    }

                    switch (c) {
                        case 0://查看奖励，打开弹窗

                            nowTaskBean = 0;
                            // The returned entry drives the lottery animation and is then saved at
                            // the current stage, so a later claim from the lottery dialog uses the
                            // updated entry's ids.
                            String growthPlanTaskUserDto = jsonObject.optJSONObject("data").optString("growthPlanTaskUserDto");
                            showHeathAnimation(growthPlanTaskUserDto);
                            saveTaskBean(growthPlanTaskUserDto, nowTaskBean);
                            break;
                        case 1://防刷

                            showgiftDialog(msg);
                            resferUI();
                            break;
                        // A physical prize needs identity details first, so the ID card screen
                        // opens and nothing is reloaded here.
                        case 2://实物
                            Intent intent = new Intent();

                            intent.setClass(getActivity(), PerfectIdCardActivity.class);
                            getActivity().startActivity(intent);

                            break;
                        // These codes set isShelves, so closing the dialog refreshes the page
                        // instead of unlocking the next stage.
                        case 3://任务暂未在货架上
                        case 4://试用产品不在货架上
                        case 5://礼包已领取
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
            case "getStrategy"://获取三大攻略
                dialog.cancelProgressDialog("getStrategy");
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject json = jsonObject.optJSONObject("data");
                    if (code.equals("A0000")) {
                        // The data object is parsed as a whole into the strategy bean and shown in
                        // the full-screen strategy dialog.
                        GrowthPlanStrategyBean growthPlanStrategyBean = new Gson().fromJson(json.toString(), GrowthPlanStrategyBean.class);
                        showDialog(growthPlanStrategyBean);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }

                }
                break;
            case "initTask":
                dialog.cancelProgressDialog("initTask");
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("A0000")) {
                        String data = jsonObject.optJSONObject("data").toString();
                        ActiveBean activeBean = new Gson().fromJson(data, ActiveBean.class);
                        // Every growth-plan entry in the list overwrites the network plan, the
                        // cached stage index and the cached JSON and triggers loadData, so with
                        // several such entries the last one wins.
                        for (int i = 0; i < activeBean.aiaTaskNewList.size(); i++) {
                            TaskTableBean tb = activeBean.aiaTaskNewList.get(i);
                            if (tb.isGrowthPlan == 1) {//成长计划
                                growthPlanDtoNet = tb.growthPlanDto;

                                // getCurrentSubTaskNum is treated as 1-based, so subtracting 1
                                // gives the list index (2 becomes 1). It is read from
                                // growthPlanDtoNet, the plan this response brought.
                                SaveManager.getInstance().setNowpasss(growthPlanDtoNet.getCurrentSubTaskNum() - 1);//缓存关卡
                                SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDtoNet));//缓存关卡
                                loadData();
                            }
                        }
                    }
                }
                break;
            case "uploadDataSleep"://拿到请求并更新
                dialog.cancelProgressDialog("uploadDataSleep");


                if (null != jsonObject) {
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject json = jsonObject.optJSONObject("data");
                    if ("A0000".equals(jsonObject.optString("code"))) {
                        // On success the upload flag is set and the server date is stored as a
                        // yyyyMMdd number; an eight-digit date such as 20991231 fits in an int,
                        // and a blank format stores 0.
                        SaveManager.getInstance().setisSleep(true);
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                        String format = df.format(new Date(MyApplication.serverTime));///设置为今天
                        SleepDataManager.getInstance().setSleepSyncCompletedDate(StringUtils.isBlank(format) ? 0 : Integer.parseInt(format));
                        resferUI();
                    } else if ("E0020".equals(jsonObject.optString("code"))) {

                        // Code E0020 shows the device-time error and leaves the upload flag
                        // unchanged.
                        httpDialogManager.showHttpTipDialog(getString(R.string.time_error), getString(R.string.time_error_message));
                    } else {
                        // Any other code shows the retry popup and clears the flag, so the tip
                        // offers a re-upload again.
                        showUpLoadSleepFailedTip();
                        SaveManager.getInstance().setisSleep(false);
                    }
                    // Every non-null reply re-renders, so the tip and the totals match the flag
                    // just written.
                    loadData();
                }
                break;
            case "passtasknow"://助我通关

                dialog.cancelProgressDialog("passtasknow");
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // Success returns a message that is shown in the help dialog, which then asks
                    // whether to give up the reward or get help.
                    if (code.equals("A0000")) {//提示请你的朋友助力通关
                        showHelpDialog(msg);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }

                }
                break;
            case "helppass"://助力通关
                dialog.cancelProgressDialog("helppass");
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // All three branches end in a refresh broadcast; only the success branch also
                    // resets nowTaskBean and shows no tip.
                    if (code.equals("A0000")) {//重新拉一遍接口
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
            case "receivePass"://领取关卡
                dialog.cancelProgressDialog("receivePass");
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // After the receive event is tracked, the returned entry replaces the current
                    // stage, which re-renders it as in progress.
                    if (code.equals("A0000")) {
                        growthPlanAliBean = new GrowthPlanAliBean();
                        growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                        growthPlanAliBean.setSource("闯关任务-领取任务成功");
                        goAliPoint(growthPlanAliBean);
                        nowTaskBean = 0;
                        String growthPlanTaskUserDto = jsonObject.optJSONObject("data").optString("growthPlanTaskUserDto");
                        saveTaskBean(growthPlanTaskUserDto, nowTaskBean);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }

                }
                break;
            case "goNextPass"://前往下一关
                dialog.cancelProgressDialog("goNextPass");
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject json = jsonObject.optJSONObject("data");
                    int c = -1;
                    switch (code) {
                        case "A0000"://当前任务展示
                            c = 0;
                            break;
                        case "A1606":
                            c = 1;
                            break;
                        case "A1612":
                            c = 2;
                            break;
                        case "A1613":
                            c = 3;
                            break;

                    }

                    // The shelf codes 2 and 3 set isShelves, so their dialog only refreshes; code
                    // A1606 is reported as an unlock failure.
                    switch (c) {
                        case 3://试用产品货架
                        case 2://任务货架
                            isShelves = true;
                            showSucessDialog(msg);
                            break;
                        case 1:

                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), "解锁失败");
                            resferUI();
                            break;
                        case 0:


                            // The last stage tracks the final-prize unlock under its own event
                            // name, earlier stages the ordinary unlock.
                            growthPlanAliBean = new GrowthPlanAliBean();
                            growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                            if (nowPassNum == 3) {//代表第四关
                                growthPlanAliBean.setSource("闯关任务-终极大奖解锁");
                            } else {
                                growthPlanAliBean.setSource("闯关任务-解锁任务");
                            }
                            goAliPoint(growthPlanAliBean);
                            // nowTaskBean 1 stores the returned entry in the next stage's slot and
                            // advances the cached stage index instead of re-rendering this page.
                            nowTaskBean = 1;

                            String growthPlanTaskUserDto = jsonObject.optJSONObject("data").optString("growthPlanTaskUserDto");
                            saveTaskBean(growthPlanTaskUserDto, nowTaskBean);

                            break;
                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            resferUI();
                            break;
                    }

                }
                break;
            case "receivePassGift"://领取关卡奖励

                dialog.cancelProgressDialog("receivePassGift");
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject json = jsonObject.optJSONObject("data");
                    int c = -1;
                    switch (code) {
                        case "A0000"://当前任务展示
                            c = 0;
                            break;
                        case "A1420"://防刷
                            c = 1;
                            break;
                        case "A1181":////实物领取,未填身份证
                            c = 2;
                            break;
                        case "A1612":
                            c = 3;
                            break;
                        case "A1613":
                            c = 4;
                            break;
                        case "A1409"://礼包已领取
                            c = 5;
                            break;


                    }

                    switch (c) {
                        case 0:

                            nowTaskBean = 0;
                            String growthPlanTaskUserDto = jsonObject.optJSONObject("data").optString("growthPlanTaskUserDto");
                            // isShelves is cleared before the dialog is built, so its close
                            // unlocks the next stage, unless the plan has already ended, in which
                            // case showSucessDialog sets it again.
                            isShelves = false;
                            // The dialog is shown before the entry is saved, so its texts use the
                            // stage index and plan as they were before the reload.
                            showSucessDialog(msg);
                            saveTaskBean(growthPlanTaskUserDto, nowTaskBean);

                            break;
                        case 1://防刷
                            showgiftDialog(msg);
                            resferUI();
                            break;
                        case 2://实物
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PerfectIdCardActivity.class);
                            getActivity().startActivity(intent);

                            break;
                        case 3://任务暂未在货架上
                        case 4://试用产品不在货架上
                        case 5://礼包已领取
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

            case "givepassgift"://放弃奖励
                dialog.cancelProgressDialog("givepassgift");
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("A0000")) {
                        // After giving up, nextTvStatus 6 continues straight to unlocking the next
                        // stage; other states only refresh.
                        if (nextTvStatus == 6) {
                            gotoNextPass();
                        } else {
                            nowTaskBean = 0;
                            resferUI();
                        }

                    } else if (code.equals("A1606")) {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }

                }
                break;
        }

    }

    private void showDialog(GrowthPlanStrategyBean growthPlanStrategyBean) {
        // The dialog cannot be dismissed by touching outside or by the back key, so its own close
        // button is the only way out.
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

    @Override
    public void dialogDismiss(String dialogTag, int mark, boolean dialogBtnClick) {
        // The failed-upload popup retries only when the dismissal mark equals UPLOAD_STEP_AGAIN;
        // other marks only run the base handling.
        super.dialogDismiss(dialogTag, mark, dialogBtnClick);
        if (mark == PopWinClickApi.UPLOAD_STEP_AGAIN) {
            upLoadSleepDataAgain();
        }
    }

    /**
     * Shown through the unqueued popup path with this fragment as the callback, so its dismissal
     * reaches dialogDismiss with the mark given here.
     */
    private void showUpLoadSleepFailedTip() {
        PopupWindowBean popupWindowBean = new PopupWindowBean();
        popupWindowBean.setTitle("网络出问题啦");
        popupWindowBean.setButtonText("重新尝试");
        popupWindowBean.setContent("您的网络连接不畅\n睡眠数据无法上传，请检查您的网络设置");
        popupWindowBean.setBsnisScenario("30");
        popupWindowBean.setId("睡眠数据上传失败");
        PopupWindowHelper.showUnQueuePopupWindow(getActivity(), popupWindowBean, this, PopWinClickApi.UPLOAD_STEP_CANCLE);

    }

    //    刷新当前
    private void resferUI() {
        // Does not reload this page itself: it sets the static plan flag and broadcasts the
        // refresh action locally, leaving the reload to whatever screen listens for it.
        ActiveFragment.isshowPlan = true;
        Intent intent = new Intent("com.archie.action.RESFER_ACTION");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }


    //    阿里埋点
    private void goAliPoint(GrowthPlanAliBean growthPlanAliBean) {
        // Fills in the user id and current time, then sends the bean as JSON with its source
        // string as the event name, so callers set plan id and source first.
        growthPlanAliBean.setUser_id(SaveManager.getInstance().getUserId());
        growthPlanAliBean.setTime(DateUtils.getNowTimeStr());
        String s = new Gson().toJson(growthPlanAliBean);
        Logger.e("-------", s);
        MANPageHitHleper.burialPointFragOnTracking(growthPlanAliBean.getSource(), s);
    }

    /**
     * 奖励已领取或领取失败的提示
     *
     * @param msg
     */
    private void showSucessDialog(String msg) {
        // A success or shelf dialog whose close depends on isShelves: true refreshes, false
        // unlocks the next stage through gotoNextPass, which reads the entry at nowPassNum + 1.
        BaseGrowthDialog upDownStepDialog = new BaseGrowthDialog(getActivity(), getActivity(), R.style.dialog) {
            @Override
            public void close() {
                if (isShelves) {
                    resferUI();
                } else {
                    gotoNextPass();
                }
                dismiss();
            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        };
        upDownStepDialog.setCanceledOnTouchOutside(true);
        upDownStepDialog.setCancelable(true);
        upDownStepDialog.show();
        // The header and title follow isShelves as it stands when the dialog is built; the
        // end-date check below can still turn it true for the close action.
        if (isShelves) {
            upDownStepDialog.setHeaderImg(R.drawable.tip_wrong);
            upDownStepDialog.setTitle("很抱歉");
        } else {
            upDownStepDialog.setHeaderImg(R.drawable.tip_success);
            upDownStepDialog.setTitle("奖励已领取");
        }

        upDownStepDialog.setVisibility_Linear_ImageCode(false);
        upDownStepDialog.setVisibility_Linear_Title(true);
        upDownStepDialog.setText(msg);

        upDownStepDialog.setVisibility_Linear_Bottom(false);
        // On the last stage the flag only changes the close label; closing still follows
        // isShelves.
        if (nowPassNum == 3) {
            if (isShelves) {
                upDownStepDialog.setClose("知道了");
            } else {
                upDownStepDialog.setClose("前往抽取终极大奖");
            }
        } else {
            // After the finish day the flag is forced to true, so closing refreshes instead of
            // calling gotoNextPass. A successful claim sets it back to false.
            if (DateUtils.getBeiJingMs() >= (growthPlanDto.getFinishDate() + 86400000L) || isShelves) {//2.到活动结束日之后就不能领
                isShelves = true;
                upDownStepDialog.setClose("知道了");
            } else {
                upDownStepDialog.setClose("前往挑战下一个任务");
            }
        }

    }

    /**
     * 显示完善信息的dialog
     *
     * @param msg
     */
    private void showgiftDialog(String msg) {
        // The left button only dismisses, the right one opens the identity screen with jump set to
        // MGM, and the close callback does nothing because the close control is hidden.
        BaseGrowthDialog upDownStepDialog = new BaseGrowthDialog(getActivity(), getActivity(), R.style.dialog) {

            @Override
            public void onLeftButtonClick() {

                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent();
                intent.putExtra("jump", "MGM");
                intent.setClass(activity, FourElementsActivity.class);
                SleepFragment.this.getActivity().startActivity(intent);
                dismiss();
            }

            @Override
            public void close() {

            }
        };


        upDownStepDialog.show();
        upDownStepDialog.setHeaderImg(R.drawable.tip_wrong);

        upDownStepDialog.setVisibility_Linear_ImageCode(false);
        upDownStepDialog.setTitle(getString(R.string.kindly_reminder_tip));
        upDownStepDialog.setText(msg);
        upDownStepDialog.setVisibility_Linear_Big_Red(false);
        // The bottom area is hidden and then shown again; the later call wins, so the two buttons
        // set below are visible.
        upDownStepDialog.setVisibility_Linear_Bottom(false);
        upDownStepDialog.setVisibilityLinear_Close(false);
        upDownStepDialog.setVisibility_Linear_Bottom(true);
        upDownStepDialog.setBottom("取消", "立即完善");

    }


    //显示奖励动画
    private void showHeathAnimation(String growthPlanTaskUserDto) {
        // Parses the returned entry, stores it for the click listener and starts the lottery
        // animation. The dialog is built only on the first draw, and its listener reads
        // luckDrawTaskBean, so later draws act on their own entry.
        GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskUserListBean = new Gson().fromJson(growthPlanTaskUserDto, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
        luckDrawTaskBean = growthPlanTaskUserListBean;
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    mLuckDrawDialog.dismiss();
                    if (null != v) {
                        // A star reward goes to the star page; any other reward is claimed at once
                        // through receiveReward, which uses the entry saved by saveTaskBean after
                        // this method returns.
                        if (luckDrawTaskBean.getRewardDetailDto().getStars() > 0) {//跳转友星
                            ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                        } else {
                            receiveReward();
                        }
                    }

                }
            }, R.style.dialog);
        }
        mLuckDrawDialog.show();


        // The prize text is "N积分" when points are above zero, otherwise the present name; 30
        // points gives "30积分".
        String s = growthPlanTaskUserListBean.getRewardDetailDto().getPoints() > 0 ? growthPlanTaskUserListBean.getRewardDetailDto().getPoints() + "积分" : growthPlanTaskUserListBean.getRewardDetailDto().getPresentName();

        // Any nonzero isReceive counts as received.
        boolean isReceive = growthPlanTaskUserListBean.getRewardDetailDto().isReceive() != 0 ? true : false;
        mLuckDrawDialog.setGfitType(Integer.parseInt("2"), s, isReceive, DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()), growthPlanTaskUserListBean.getRewardDetailDto().getPresentLogo(), growthPlanTaskUserListBean.getRewardDetailDto().getRewardContent());
        mLuckDrawDialog.startLuckDraw();
    }

    /**
     * 更新数据到关卡
     *
     * @param growthPlanTaskUserDto
     */
    private void saveTaskBean(String growthPlanTaskUserDto, int nowTaskBean) {
        // Parses the returned entry and writes it into the cached plan. Both branches overwrite
        // the cached JSON, so a restart shows the updated stage. Mode 1 needs an entry at
        // nowPassNum + 1.
        growthPlanTaskStepBean = new Gson().fromJson(growthPlanTaskUserDto, GrowthPlanDto.GrowthPlanTaskUserListBean.class);


        if (nowTaskBean == 0) {

            growthPlanDto.getGrowthPlanTaskUserList().set(nowPassNum, growthPlanTaskStepBean);
            SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));//缓存关卡
            // loadData takes the cached plan here only while growthPlanDtoNet is null; when a
            // network plan is set, growthPlanDto already refers to it, so the set above has
            // updated it in place.
            loadData();
        } else {
            growthPlanDto.getGrowthPlanTaskUserList().set(nowPassNum + 1, growthPlanTaskStepBean);
            SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));//缓存关卡
            SaveManager.getInstance().setNowpasss(nowPassNum + 1);//缓存当前关卡
            // After unlocking, the next stage is handled elsewhere: the login action broadcast
            // lets a listener reload, and this page is not re-rendered.
            Intent intent = new Intent("com.archie.action.LOGIN_ACTION");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }

    }


    /**
     * Lays out an in-progress stage: large name, description, the faded abnormal-data panel at
     * alpha 40, and no action button.
     */
    private void receivePassSuccessUi() {
        growth_plan_describe.setVisibility(View.VISIBLE);
        growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        step_pass_abnormal.setVisibility(View.VISIBLE);
        step_pass_abnormal.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
        step_pass_abnormal.getBackground().setAlpha(40);
        step_all_num_tv.setVisibility(View.VISIBLE);
        one_pass_img.setVisibility(View.GONE);
        next_pass_tv.setVisibility(View.GONE);
        growth_plan_stutas.setVisibility(View.GONE);

        // Without a sleep list the day grid and totals are not drawn, leaving only the header set
        // above.
        if (growthPlanTaskStepBean.getSleepList() != null) {
            stepListBeans = growthPlanTaskStepBean.getSleepList();
            //显示任务进度
            taskProgressUi(taskTaskType);
        }

    }

    /**
     * Fills the total and tip for an in-progress stage from the task-wide sync flag. With one
     * record both branches show the preparing layout; otherwise an unsynced task shows dashes and
     * a synced one shows the record before the newest.
     */
    private void showContent() {
        if (growthPlanTaskStepBean.getSyncCompletedForTotal() == 0) {//同步未完成
            growth_plan_stutas.setVisibility(View.VISIBLE);
            one_pass_img.setVisibility(View.VISIBLE);

            if (growthPlanTaskStepBean.getStatus() == 3) { //任务等于第三状态的时候
                one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_task));
            } else {
                one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.icon_task_loading));
            }
            // A single record shows the preparing layout instead of any total.
            if (stepListBeans.size() == 1) {//显示测试中数据
                firstUI();
            } else {
                one_pass_img.setVisibility(View.GONE);
                step_all_num_tv.setVisibility(View.VISIBLE);
                step_all_num_tv.setText("— —");
                growth_plan_stutas.setVisibility(View.GONE);
                one_pass_img.setVisibility(View.GONE);

                shouTip();
            }

        } else {//同步完成

            if (stepListBeans.size() == 1) {//显示测试中数据
                firstUI();
            } else {
                one_pass_img.setVisibility(View.GONE);
                // The size checks give at least two records here, so the index size-2 used below
                // is valid.
                if (stepListBeans.size() != 0) {

                    // The total is drawn only when the newest record has nonzero seconds, yet it
                    // shows the seconds of the record before it; when the newest is zero the text
                    // keeps whatever addDayImg wrote.
                    if (stepListBeans.get(stepListBeans.size() - 1).getSleepSeconds() != 0) {
                        String str = DateUtils.secondToTime(stepListBeans.get(stepListBeans.size() - 2).getSleepSeconds());
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
                        spannableString.setSpan(new AbsoluteSizeSpan(10, true), str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(10, true), str.length() - 4, str.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        step_all_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        step_all_num_tv.setText(spannableString);
                    }

                }
                shouTip();
            }


        }

    }

    /**
     * Picks the tip and submit button: no completed upload offers a re-upload (isNormal 0);
     * otherwise the information source decides, with "0" a custom article (2), "1" an in-app
     * article (3), and any other value a centred tip without a button. A null source leaves the
     * tip unchanged.
     */
    private void shouTip() {
        if (!SaveManager.getInstance().getisSleep()) {
            isNormal = 0;
            growth_step_submit.setVisibility(View.VISIBLE);
            growth_tips_tv.setText(getString(R.string.growth_sleep_no_upload));
            growth_step_submit.setText(getString(R.string.growth_task_again_sleep));
        } else {

            if (growthPlanTaskStepBean.getInformationSource() != null) {
                String informationSource = growthPlanTaskStepBean.getInformationSource();
                if (informationSource.equals("0")) {//0,运营自定
                    isNormal = 2;
                    growth_step_submit.setVisibility(View.VISIBLE);
                    growth_tips_tv.setText("" + growthPlanTaskStepBean.getInformationTitle());
                    growth_step_submit.setText(getString(R.string.growth_task_see));

                } else if (informationSource.equals("1")) {//友健康
                    isNormal = 3;
                    growth_step_submit.setVisibility(View.VISIBLE);
                    growth_tips_tv.setText("【友健康】" + growthPlanTaskStepBean.getInformationTitle());
                    growth_step_submit.setText(getString(R.string.growth_task_see));
                } else {
                    growth_tips_tv.setText(getString(R.string.growth_sleep_tips_now));
                    growth_tips_tv.setGravity(Gravity.CENTER);
                    growth_step_submit.setVisibility(View.GONE);//信息源无类型
                }
            }
        }


    }

    /**
     * Preparing layout used while only one record exists: loading icon, status text, no total, no
     * submit button.
     */
    private void firstUI() {
        one_pass_img.setVisibility(View.VISIBLE);
        growth_plan_stutas.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.icon_task_loading));
        growth_plan_stutas.setText("休息监测准备中");
        step_all_num_tv.setVisibility(View.GONE);
        growth_step_submit.setVisibility(View.GONE);
        growth_tips_tv.setText(getString(R.string.growth_sleep_tips));
        growth_tips_tv.setGravity(Gravity.CENTER);
    }

    /**
     * Type "3" is the sleep-day grid, built by addDayImg and then showContent; any other type
     * shows the progress bar instead. The type must not be null.
     */
    private void taskProgressUi(String type) {
        if (type.equals("3")) {
            // The detail is re-read from the current entry because saveTaskBean may have replaced
            // it; dayNum sets both the column count and the number of cells.
            taskNewDetailUserDtoBean = growthPlanTaskStepBean.getTaskNewDetailUserDto();
            gorowplanProgressBar.setVisibility(View.GONE);
            Logger.e("几天任务", gridView.getNumColumns() + "");
            gridView.setVisibility(View.VISIBLE);
            gridView.setNumColumns(taskNewDetailUserDtoBean.getDayNum());
            Logger.e("几天", taskNewDetailUserDtoBean.getDayNum() + "");

            addDayImg(taskNewDetailUserDtoBean.getDayNum());
            showContent();
        } else {
            gridView.setVisibility(View.GONE);
            gorowplanProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void httpError(String toKen) {
        // Failed requests only close the progress dialog of their token, so the page keeps its
        // previous state and no tip is shown.
        dialog.cancelProgressDialog(toKen);
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.next_pass_tv) {
            // Reads the state the last UI builder left; a tap while loadData is still working acts
            // on the previous state.
            switch (nextTvStatus) {
                case 0:////没解锁
                    receiveTask();
                    break;
                case 1:////可领取 领取任务
                    // State 1 is never assigned in this class, so this branch has no effect.
                    break;
                case 2://施放奖励
                    receiveReward();
                    break;
                case 3://前往下一个任务,测试成功，同步到服务器，就不能领了
                    gotoNextPass();
                    break;
                case 4://领取任务
                    receiveTask();
                    break;
                case 5://我要通关,帮我通关
                    // The agent condition is checked again, so a stale state 5 after the help has
                    // been used does nothing.
                    if (growthPlanDto.getIsHasAgent() == 1 && growthPlanDto.getIsUseAgentHelped() == 0) {
                        passTask();
                    }
                    break;
                case 6://前往下一个任务
                    givegife();
                    break;
                case 7://抽取积分
                    extractReward();
                    break;

            }
        } else if (id == R.id.growth_step_submit) {
            switch (isNormal) {
                case 0:
                    upLoadSleepDataAgain();
                    break;
                case 1:///去反馈

                    getActivity().startActivity(new Intent(getActivity(), FeedbackAndHelpActivity.class));
                    break;
                case 2:///查看资讯
                    if (growthPlanTaskStepBean.getInformationLink() != null) {
                        Intent intent = new Intent(getActivity(), InformationActivity.class);
                        // Token and user id are appended after a '?', so the information link
                        // itself should carry no query string.
                        intent.putExtra("url", growthPlanTaskStepBean.getInformationLink() + "?token=" + SaveManager.getInstance().getToken() + "&userId=" + SaveManager.getInstance().getUserId());
                        getActivity().startActivity(intent);
                    }

                    break;
                case 3:///友健康立即查看
                    // Tracks the in-app article view with the one-based stage number, so stage
                    // index 0 is sent as 1.
                    growthPlanAliBean = new GrowthPlanAliBean();
                    growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                    growthPlanAliBean.setBarrier_id(growthPlanTaskStepBean.getGrowthPlanTaskId());
                    growthPlanAliBean.setBarrier_number((nowPassNum + 1) + "");
                    growthPlanAliBean.setInfo_id(growthPlanTaskStepBean.getInformationId());
                    growthPlanAliBean.setSource("闯关任务-友健康立即查看");
                    goAliPoint(growthPlanAliBean);

                    // Stores jump 2 and broadcasts the think action, leaving the navigation to
                    // whoever receives it.
                    SaveManager.getInstance().setJump(2);
                    Intent intent = new Intent("com.archie.action.THINK_ACTION");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    break;

            }
        } else if (id == R.id.growth_plan_rules) {

            // Opens the plan rules page in the web view, with growthPlanId and token appended to
            // the base address.
            Intent intent = new Intent();
            intent.setAction("growthplan");
            intent.putExtra("myUrl", growthUrl + "growthPlanId=" + growthPlanDto.getGrowthPlanId() + "&token=" + SaveManager.getInstance().getToken());
            intent.setClass(getContext(), MyWebViewActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 睡眠数据重新上传
     */
    private void upLoadSleepDataAgain() {//只能在8点-24点之间上传

        // Runs the upload only from 08:00 on the device clock; before 08:00 the upload flag is set
        // to true without uploading, which hides the re-upload prompt on the next render.
        int periodOfTime = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()) + "");

        if (periodOfTime < 24 && periodOfTime >= 8) {
            // Database queries and request building run on a new thread; the reply comes back
            // through httpBack under token uploadDataSleep with a 60000 ms timeout.
            new Thread() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                    // Subtracting 86400000 ms gives yesterday's date as yyyyMMdd, the night whose
                    // sleep is uploaded.
                    String format = df.format(new Date(currentTime - (24 * 60 * 60 * 1000)));

                    // When temporary sleep rows exist, yesterday's data is read from the database
                    // together with the last synced date.
                    if (db.query_sleepTemp()) {//当天数据
                        ///上传数据到服务器，判断是否上传成功
                        UploadSleepBean bean = db.query_sleep_upload_data(format, SleepDataManager.getInstance().getSleepSyncCompletedDate() + "");
                        httpHelper.sendRequest(HttpUrl.UPLOAD_SLEEP_DATA, bean, "uploadDataSleep", 1 * 60 * 1000);
                    } else {
                        // Without temporary rows, a placeholder is sent only when the last synced
                        // date lies before today; otherwise nothing is sent and no progress dialog
                        // is involved.
                        if (DateUtils.checkBeforeNowDate(SleepDataManager.getInstance().getSleepSyncCompletedDate())) {
                            UploadSleepBean bean = new UploadSleepBean();
                            UploadSleepBean.sleeplist sleeplist = new UploadSleepBean.sleeplist();
                            try {
                                SimpleDateFormat addSencondData = new SimpleDateFormat("yyyyMMddHH");
                                //添加一条空数据
                                long l = addSencondData.parse(format + "21").getTime();
                                sleeplist.sleepStartDt = l+"";
                                sleeplist.sleepEndDt = l+"";
                                bean.list.add(sleeplist);
                                httpHelper.sendRequest(HttpUrl.UPLOAD_SLEEP_DATA, bean, "uploadDataSleep", 1 * 60 * 1000);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
        }else {
            SaveManager.getInstance().setisSleep(true);
        }

    }


    /*
     * help yourself pass  showhelp
     * */
    private void showHelpDialog(String msg) {

        // Two choices: "助力通关" requests help at once, while "放弃奖励" first opens a confirmation whose
        // text differs on the last stage, and only its second button calls givegife.
        BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "温馨提示", msg, "放弃奖励", "助力通关", R.drawable.tip_wrong, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {//放弃奖励
                        String ss = nowPassNum == 3 ? getActivity().getResources().getString(R.string.confirm_four) : getActivity().getResources().getString(R.string.confirm_two);
                        BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "温馨提示", ss, "取消", "放弃奖励", R.drawable.tip_wrong, new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }, new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        givegife();
                                        dialog.dismiss();
                                    }
                                }
                        );
                        dialog.dismiss();
                    }

                }, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        helpTask();
                        dialog.dismiss();
                    }

                }
        );
    }

    //我要通关
    private void passTask() {

        // Sends the plan and task ids; the reply under passtasknow opens the help dialog.
        dialog.showProgressDialog("passtasknow");
        PassTaskRequestParam param = new PassTaskRequestParam(growthPlanDto.getGrowthPlanId(), growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.PASS_TASK_NOW, param, "passtasknow");
    }

    //    放弃奖励
    private void givegife() {
        // On success the givepassgift reply either unlocks the next stage (state 6) or refreshes.
        dialog.showProgressDialog("givepassgift");
        HelpTaskPassRequstParam param = new HelpTaskPassRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.GIVE_PASS_GIFT, param, "givepassgift");
    }

    //    助力通关
    private void helpTask() {
        // The reply under helppass refreshes the page on success and on failure.
        dialog.showProgressDialog("helppass");
        Log.e("helppass", growthPlanTaskStepBean.getGrowthPlanTaskId());
        HelpTaskPassRequstParam param = new HelpTaskPassRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.HELP_PASS_TASK, param, "helppass");
    }

    //    前往下个关卡
    private void gotoNextPass() {

        // Requests the unlock of the entry after the current one, so the plan must hold an entry
        // at nowPassNum + 1; the reply stores that entry as the next stage.
        dialog.showProgressDialog("goNextPass");
        GoNextPassRequstParam param = new GoNextPassRequstParam(growthPlanDto.getGrowthPlanTaskUserList().get(nowPassNum + 1).getGrowthPlanTaskId(), growthPlanDto.getGrowthPlanTaskUserList().get(nowPassNum + 1).getTargetType() + "");
        httpHelper.sendRequest(HttpUrl.GO_NEXT_PASS, param, "goNextPass");
    }


    //领取任务
    private void receiveTask() {
        // Sends plan id, task id, target type and target id; a success reply re-renders this stage
        // as in progress.
        dialog.showProgressDialog("receivePass");
        //growthPlanTaskUserDto.growthPlanTaskId	是	当前任务id
//       inResDto.growthPlanId	是	当前成长计划id
//       inResDto.inResType	是	当前资源类型
//       growthPlanTaskUserDto.targetId	是	视频或文章id
        receivePassRequstParam = new ReceivePassRequstParam(growthPlanDto.getGrowthPlanId(), growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getTargetType() + "", growthPlanTaskStepBean.getTargetId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_NEXT_PASS, receivePassRequstParam, "receivePass");
    }

    //    领取奖励
    private void receiveReward() {
        // Claims the reward with the task id, reward id and the user's reward record id from the
        // current entry; the reply drives the success, shelf or identity flows in httpBack.
        dialog.showProgressDialog("receivePassGift");
        //growthPlanTaskUserDto.growthPlanTaskId	是	闯关任务id
        //growthPlanTaskUserDto.rewardDetailDto.rewardId	是	奖励id
        //growthPlanTaskUserDto.rewardDetailDto.userPresentsId	是	用户奖励领取记录ID
        ReceiveGiftRequstParam receiveGiftRequstParam = new ReceiveGiftRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getRewardDetailDto().getRewardId(), growthPlanTaskStepBean.getRewardDetailDto().getUserPresentsId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_REWARD, receiveGiftRequstParam, "receivePassGift");
    }

    //   抽取奖励
    private void extractReward() {
        // Same parameters as receiveReward but a different address; a success reply starts the
        // lottery animation.
        dialog.showProgressDialog("extractReward");
        ReceiveGiftRequstParam receiveGiftRequstParam = new ReceiveGiftRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getRewardDetailDto().getRewardId(), growthPlanTaskStepBean.getRewardDetailDto().getUserPresentsId());
        httpHelper.sendRequest(HttpUrl.EXTRACT_REWARD, receiveGiftRequstParam, "extractReward");
    }

    /**
     * ViewPager滑动时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads when the page becomes visible, but only after onCreateView has set isRefresh, so
        // the hint arriving before the views exist is ignored.
        super.setUserVisibleHint(isVisibleToUser);
        if (isRefresh && isVisibleToUser) loadData();
    }

    /**
     * 在activity生命周期pause时调用
     */
    @Override
    public void onPause() {
        // The reload here runs on every pause; isRefresh is cleared only when the page is visible,
        // so the matching onResume reloads once more.
        super.onPause();
        if (getUserVisibleHint()) isRefresh = false;//标记离开刷新
        loadData();
    }

    /**
     * 在activity生命周期resume时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the page was visible at pause and is still visible, and sets isRefresh
        // so a second resume does not reload again.
        if (!isRefresh && getUserVisibleHint()) {
            isRefresh = true;//标记，返回刷新
            loadData();
        }
    }
}
