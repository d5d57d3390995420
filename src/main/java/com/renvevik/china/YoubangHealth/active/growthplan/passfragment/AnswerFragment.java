/*
 * Shows one stage of a growth-plan challenge whose task is answering or daily walking check-ins,
 * and drives the requests that move the user through it. loadData takes the plan from the last
 * "initTask" response or from JSON cached in SaveManager, picks the task at index tag, writes the
 * header text and branches on the task status (0 to 3) into UI routines. Those routines set
 * visibility, texts and the int nextTvStatus, which onClick turns into a request tagged with a
 * string. httpBack switches on that tag to update the cached plan through saveTaskBean, open
 * dialogs or broadcast a local refresh. The current task bean, its index nowPassNum and the flags
 * fail and isShelves are shared state that later calls read, so loadData must run before any
 * button handler.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.passfragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.renvevik.china.YoubangHealth.active.growthplan.bean.SurveyMyself;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.TaskStutasBean;
import com.renvevik.china.YoubangHealth.active.utils.TextViewUtils;
import com.renvevik.china.YoubangHealth.aia.InformationActivity;
import com.renvevik.china.YoubangHealth.base.BaseFragment;
import com.renvevik.china.YoubangHealth.base.BaseGrowthDialog;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/****************************************************
 *  闯关任务答题关
 *
 ****************************************************/
public class AnswerFragment extends BaseFragment implements View.OnClickListener {

    private TextView  one_pass_ststus, growth_plan_results, growth_plan_describe, one_pass_gift, growth_plan_name, next_pass_tv, one_pass_gife_endtime, img_winning_strategy;
    private GrowthPlanAdapter growthPlanAdapter;
    private GridView gridView;
    private GorowplanProgressBar gorowplanProgressBar;
    private Integer[] mThumbIds;
    private TextView growth_plan_stutas;
    private TextView growth_tips_tv;
    private TextView growth_step_submit;
    private ImageView one_pass_img;
    private LinearLayout step_pass_abnormal;
    private LuckDrawDialog mLuckDrawDialog;
    /**
     * Task parsed from the latest extractReward response; the luck-draw dialog's listener is
     * created once and reads this field, so it always sees the most recent draw rather than the
     * first.
     */
    private GrowthPlanDto.GrowthPlanTaskUserListBean luckDrawTaskBean;
    private TextView growth_plan_rules;
    /**
     * All stages of the plan, replaced from growthPlanDto on each loadData; the shown stage is
     * located in it by task id.
     */
    private List<GrowthPlanDto.GrowthPlanTaskUserListBean> growthPlanTaskUserListBeanList=new ArrayList<>();
    private GrowthPlanDto.GrowthPlanTaskUserListBean.TaskNewDetailUserDtoBean taskNewDetailUserDtoBean;
    private GrowthPlanDto.GrowthPlanTaskUserListBean.RewardDetailDtoBean rewardDetailDtoBean;
    /**
     * Decides what next_pass_tv does in onClick; the code sets 0 (receive task), 2 (receive fixed
     * reward), 3 (go to next stage), 5 (ask for help), 6 (give up and move on, sends givepassgift)
     * and 7 (draw a random reward).
     */
    private int nextTvStatus = 0;//  0没解锁，2 解析成功可领取  3解锁成功可点击
    private GrowthPlanAliBean growthPlanAliBean;
    /**
     * Gate for reloading: onResume reloads only while it is false, and onPause clears it when the
     * fragment is visible, so a visible pause followed by a resume redraws once.
     */
    private boolean isRefresh = false;
    /**
     * Position in the task list of the task being shown; the value 3 is treated as the final stage
     * in every label and dialog choice.
     */
    private int nowPassNum = 0;
    private GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskStepBean;
    /**
     * Per-day entries from the task's survey list, which addDayImg reads to mark each grid cell as
     * done or not.
     */
    private List<SurveyMyself> stepListBeans =new ArrayList<>();
    /**
     * Mode for saveTaskBean: 0 writes the returned task into the current slot and reloads, 1
     * writes it into the next slot and broadcasts instead.
     */
    private int nowTaskBean=0;//0展示当前的 1 展示下一关的
    private ReceivePassRequstParam receivePassRequstParam  ;
    private GrowthPlanDto growthPlanDto ;
    private String taskTaskType;
    /**
     * Selects the growth_step_submit action in onClick; it stays -1 (no action) until addDayImg or
     * showContent sets it.
     */
    private int isNormal =-1; //0 保持正常 1 领取失败 2从属于情况浏览 3 友健康浏览
    /**
     * Plan from the latest initTask response; when set, loadData uses it in preference to the
     * cached JSON.
     */
    private GrowthPlanDto growthPlanDtoNet ;

    /**
     * Ends with "?" so onClick can append the query parameters directly.
     */
    private String growthUrl=HttpUrl.MEMBERSHIP_URL+ "resourcefolder/static_resource/growthPlan/growthPlanRule.html"+"?";
    private int challengeNum ;
    /**
     * True for a failed stage (status 3), false for a received one (status 1); when true,
     * addDayImg draws plain cells without per-day marks or the tip row.
     */
    private boolean fail =false ;
    /**
     * Chooses how showSucessDialog looks and what its close does: true shows an apology and
     * refreshes, false shows success and requests the next stage.
     */
    private boolean isShelves =false ;

    private GrowplanthDialog growplanthDialog ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound in initview before loadData because loadData writes straight into them;
        // isRefresh starts true so the first onResume does not load a second time.
        View view = inflater.inflate(R.layout.fragment_four_pass, container, false);
        initview(view);
        isRefresh=true;
       loadData();
        return view;

    }

    private void initview(View view) {

        img_winning_strategy = view.findViewById(R.id.img_winning_strategy);
        gorowplanProgressBar = view.findViewById(R.id.growth_plan_bar);
        growth_plan_name = view.findViewById(R.id.growth_plan_name);
        growth_plan_describe = view.findViewById(R.id.growth_plan_describe);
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

        // The strategy request needs the plan id, so taps before a plan has loaded do nothing.
        img_winning_strategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if(growthPlanDto!=null){
                    getstrategyData();
                }
            }
        });
    }
/*
* 走走打卡的ui展示
* */
    private void addDayImg(int i) {
        // Builds i grid cells dated from the task's receive date with the dashes stripped, each
        // offset by its index in days through DateUtils.addOneDayTime; with i = 3 the offsets are
        // 0, 1 and 2.
        final Calendar c = Calendar.getInstance();
        List<TaskStutasBean> dataList=new ArrayList<>();
        String time = taskNewDetailUserDtoBean.getReceiveDate() + "";
        String nowTime=time.replaceAll("-", "");
        mThumbIds=new Integer[i];
        for (int index =0 ; index< i; index++){
            TaskStutasBean taskStutasBean=new TaskStutasBean();
            taskStutasBean.setDate(DateUtils.addOneDayTime(nowTime,index));
            taskStutasBean.setStutas(0 );
            taskStutasBean.setIsupload(false);
            dataList.add(taskStutasBean);
        }
        // A failed stage shows every cell at status 0, with no per-day marks and no content row.
        if(fail){
            growthPlanAdapter = new GrowthPlanAdapter(getActivity(), dataList);
            gridView.setNumColumns(i);
            gridView.setAdapter(growthPlanAdapter);

        }else {
            // showContent fills the tip row for content tasks first; the loop below overwrites its
            // texts when any day is not done.
            showContent();
            // Cell index follows the survey list index, so the list must not hold more than i
            // entries or dataList.get(index) throws.
            for (int index = 0; index < stepListBeans.size(); index++) {
                // An isothers value of "1" or "0" marks the day done (cell status 2); any other
                // value marks it pending (status 1) and turns the tip row into a walking prompt
                // with isNormal 0. The status heading is rewritten on each pass, so the last entry
                // decides it.
                if (stepListBeans.get(index).getIsothers().equals("1")||stepListBeans.get(index).getIsothers().equals("0")) {
                    growth_plan_stutas.setVisibility(View.VISIBLE);
                    one_pass_img.setVisibility(View.VISIBLE);
                    one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.icon_task_suc));
                    growth_plan_stutas.setText(getString(R.string.growth_amwer_pass_success));
                    dataList.get(index).setStutas(2);

                } else {
                    growth_plan_stutas.setVisibility(View.VISIBLE);
                    one_pass_img.setVisibility(View.VISIBLE);
                    one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.icon_task_loading));
                    growth_plan_stutas.setText(getString(R.string.growth_amwer_pass_falid));
                    isNormal=0;
                    step_pass_abnormal.setVisibility(View.VISIBLE);
                    step_pass_abnormal.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
                    step_pass_abnormal.getBackground().setAlpha(35);
                    growth_tips_tv.setText(getString(R.string.growth_answer_tips));
                    growth_step_submit.setText(getString(R.string.growth_task_sleep));
                    growth_step_submit.setVisibility(View.VISIBLE);
                    dataList.get(index).setStutas(1);
                }
            }
            // Status 3 hides the prompt row even when some day is still pending.
            if (growthPlanTaskStepBean.getStatus()==3){
               step_pass_abnormal.setVisibility(View.GONE);
            }
            // A new adapter is built on each call so the grid always reflects the latest dataList.
            growthPlanAdapter = new GrowthPlanAdapter(getActivity(), dataList);
            gridView.setNumColumns(i);
            gridView.setAdapter(growthPlanAdapter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment becomes visible while isRefresh is already true.
        if(isRefresh&&isVisibleToUser){
            isRefresh=true;
            loadData();
        }
    }

    //展示数据
    private void loadData() {
        // The network copy wins; without it the cached JSON is parsed, and when neither exists the
        // method returns leaving the UI as it was.
        if (growthPlanDtoNet!=null){
            growthPlanDto =growthPlanDtoNet;
        }else {
            if (SaveManager.getInstance().getGrowthplan()==null){
               return;
            }
            growthPlanDto =  GsonUtil.getGson().fromJson(SaveManager.getInstance().getGrowthplan(),GrowthPlanDto.class);
        }
        // An empty list or a null entry at tag ends the load early; tag must also be a valid index
        // or get(tag) throws.
        growthPlanTaskUserListBeanList = growthPlanDto.getGrowthPlanTaskUserList();
        if (growthPlanTaskUserListBeanList==null||growthPlanTaskUserListBeanList.size()==0||growthPlanTaskUserListBeanList.get(tag)==null) {
            return;
        }
        growthPlanTaskStepBean=growthPlanTaskUserListBeanList.get(tag);
        taskNewDetailUserDtoBean = growthPlanTaskStepBean.getTaskNewDetailUserDto();
        rewardDetailDtoBean = growthPlanTaskStepBean.getRewardDetailDto();


        // Keeps the last index whose task id equals the shown task's id; with unique ids that is
        // the shown task's position, e.g. a match at entry 2 gives nowPassNum = 2.
        for (int i=0;i<growthPlanTaskUserListBeanList.size();i++){
            if (growthPlanTaskUserListBeanList.get(i)!=null
                    &&!StringUtils.isBlank(growthPlanTaskStepBean.getGrowthPlanTaskId())
                    &&!StringUtils.isBlank(growthPlanTaskUserListBeanList.get(i).getGrowthPlanTaskId())
                    &&growthPlanTaskStepBean.getGrowthPlanTaskId().equals(growthPlanTaskUserListBeanList.get(i).getGrowthPlanTaskId())){
                nowPassNum = i;
            }
        }
        Logger.e("当前属于第几关",nowPassNum+"");

        if (growthPlanTaskStepBean!=null){
            // Type "4" selects the day grid in taskProgressUi; any other type shows the progress
            // bar.
            taskTaskType= growthPlanTaskStepBean.getTaskNewDetailUserDto().getTaskTagetType();
            growth_plan_name.setText(growthPlanTaskStepBean.getName());
            String canget;
            String canget1;
            // Builds description plus reward phrase, and canget1 holds the part to highlight. With
            // rewardType 1 and 50 points, canget becomes description + "，可获50积分" and canget1
            // "50积分".
            if(rewardDetailDtoBean.getRewardType()==1){
                canget="，可获";

            }else {
                canget="，最高可获";

            }

            // Points take priority over stars, and the present name is used only when both are
            // zero; in that branch canget1 is the bare present name.
            if (rewardDetailDtoBean.getPoints()>0){
                canget1 =canget+rewardDetailDtoBean.getPoints()+"积分";
                canget = growthPlanTaskStepBean.getDescription()+canget1;
                canget1=rewardDetailDtoBean.getPoints()+"积分";
            }else if(rewardDetailDtoBean.getStars()>0){
                canget1 =canget+rewardDetailDtoBean.getStars()+"友星";
                canget = growthPlanTaskStepBean.getDescription()+canget1;
                canget1=rewardDetailDtoBean.getStars()+"友星";
            }else {
                canget1 = rewardDetailDtoBean.getPresentName();
                canget = growthPlanTaskStepBean.getDescription()+canget+canget1;
            }

            // Highlights the canget1 substring inside canget.
            growth_plan_describe.setText(TextViewUtils.highlight(getActivity(), canget, canget1, 46, 0, 0));

            // Status 0 is the current stage not yet received, 1 received and in progress, 2
            // completed with a reward pending, 3 failed.
            switch (growthPlanTaskStepBean.getStatus()) {
                case 0://当前关卡

                    nextTvStatus=0;
                    growth_plan_describe.setVisibility(View.VISIBLE);
                    next_pass_tv.setVisibility(View.VISIBLE);
                    // Locked 0 means the stage is not open yet, so the button reads "未解锁" and is
                    // disabled.
                    if (growthPlanTaskStepBean.getLocked() == 0) {
                         /*
                       * 未解锁
                       * */
                        next_pass_tv.setText("未解锁");
                        noClickUi();
                    } else {//已解锁
                        // The open stage's index is stored so other screens can read which stage
                        // is current.
                        SaveManager.getInstance().setNowpasss(nowPassNum);
                        // Expired once now reaches finishDate plus 86,400,000 ms (one day), so the
                        // finish day itself still counts; with finishDate = X the button is
                        // disabled from X + 86,400,000 on.
                        if (DateUtils.getBeiJingMs() >= growthPlanDto.getFinishDate()+86400000) {
                            /*
                          时间过期关卡未过
                        * */
                            one_pass_gife_endtime.setVisibility(View.VISIBLE);
                            growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            one_pass_gife_endtime.setText(getString(R.string.growt_pass_fail) + DateUtils.longToStrYMD(growthPlanDto.getFinishDate()) + getString(R.string.growt_pass_fail_tips));
                            next_pass_tv.setText("领取任务");
                            noClickUi();
                        } else if (!DateUtils.isMoreDayTask(growthPlanDto.getFinishDate(),taskNewDetailUserDtoBean.getDayNum()+"")){
                            one_pass_gife_endtime.setVisibility(View.VISIBLE);
                            growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            one_pass_gife_endtime.setText(getString(R.string.growt_pass_fail_now) + DateUtils.longToStrYMD(growthPlanDto.getFinishDate()) + getString(R.string.growt_pass_fail_tips));
                            noClickUi();
                            next_pass_tv.setText("领取任务");
                        }else {
                            /*
                            *   没过期 可领取任务
                            * */
                            next_pass_tv.setText("领取任务");
                            // nextTvStatus stays 0 here, so a tap sends receiveTask.
                            clickUi();
                        }
                    }
                    break;
                // Received and in progress; fail is cleared so the day grid shows per-day marks.
                case 1://  领取任务 已经领取任务 等待完成
                    SaveManager.getInstance().setNowpasss(nowPassNum);

                    fail = false ;
                    receivePassSuccessUi();
                    break;
                // Completed; the survey list is refreshed only when present, otherwise the
                // previous stepListBeans is kept.
                case 2://2：已完成，待领取奖励  领取奖励
                    SaveManager.getInstance().setNowpasss(nowPassNum);
                    if (growthPlanTaskStepBean.getSurveyMyselfList()!=null){
                        stepListBeans =growthPlanTaskStepBean.getSurveyMyselfList();
                    }
                    growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    passSuccessUi();
                    break;

                // Failed; fail must be set before passAgainChallenge because that routine draws
                // the grid through taskProgressUi and addDayImg.
                case 3:// 3过了关 --失败了
                    SaveManager.getInstance().setNowpasss(nowPassNum);
                    if (growthPlanTaskStepBean.getSurveyMyselfList()!=null){
                        stepListBeans =growthPlanTaskStepBean.getSurveyMyselfList();
                    }
                    fail = true ;
                    growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    challengeNum = growthPlanTaskStepBean.getTaskNewDetailUserDto().getChallengeNum();
                    passAgainChallenge(challengeNum);
                    break;

            }
        }


    }
/*
* 失败重新挑战
*
* */
    private void passAgainChallenge(int challengeNum) {
        // Failed-stage layout: the progress view is drawn first, then the button is chosen by
        // deadline and by whether agent help is still available.
        growth_plan_name.setVisibility(View.VISIBLE);
        growth_plan_describe.setVisibility(View.GONE);
        step_pass_abnormal.setVisibility(View.GONE);
        growth_plan_stutas.setVisibility(View.VISIBLE);
        next_pass_tv.setVisibility(View.VISIBLE);
        taskProgressUi(taskTaskType);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_task));
        one_pass_gift.setVisibility(View.GONE);
        one_pass_gife_endtime.setVisibility(View.GONE);
        // Past the deadline (finish date plus one day) only the final stage (index 3) still offers
        // a move on with status 6; other stages hide the grid, bar and button and show the failure
        // gift text.
        if (DateUtils.getBeiJingMs() >=growthPlanDto.getFinishDate()+86400000){
            //已经过了时间-- 奖励时间结束
            if (nowPassNum ==3){
                //最后一关
                nextTvStatus =6;
                growth_plan_stutas.setText(getString(R.string.growth_pass_can_last));
                next_pass_tv.setText("前往终极大奖");
                clickUi();
            }else {
                failTvSize(1);
                growth_plan_stutas.setText(getString(R.string.growth_one_pass_fail));
                one_pass_gift.setVisibility(View.VISIBLE);
                one_pass_gift.setText(getString(R.string.growth_anget_pass_fail));
                next_pass_tv.setVisibility(View.GONE);
                gorowplanProgressBar.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                noClickUi();

            }
        }else {
            // Before the deadline the smaller 15sp status text is used.
            failTvSize(0);
            //没过时间
            if(growthPlanDto.getIsHasAgent()==1&&growthPlanDto.getIsUseAgentHelped()==0){//代理人团队且  未过关
                if (growthPlanTaskStepBean.getIsGiveUp()==1){
                    nextTvStatus =6;
                    if(nowPassNum ==3){
                        next_pass_tv.setText("前往终极大奖");
                        growth_plan_stutas.setText(getString(R.string.growth_pass_can_last));
                    }else {
                        next_pass_tv.setText("前往下一个任务");
                        growth_plan_stutas.setText(getString(R.string.growth_pass_can_next));
                    }
                }else {
                    nextTvStatus =5;
                    growth_plan_stutas.setText(getString(R.string.growth_pass_help));
                    next_pass_tv.setText("我要通关");

                }
            }else{
                // Without agent help the only choice is to move on, labelled for the final or next
                // stage.
                nextTvStatus =6;
                if(nowPassNum ==3){
                    next_pass_tv.setText("前往终极大奖");
                    growth_plan_stutas.setText(getString(R.string.growth_pass_can_last));
                }else {
                    next_pass_tv.setText("前往下一个任务");
                    growth_plan_stutas.setText(getString(R.string.growth_pass_can_next));
                }
            }

            clickUi();
        }

    }

    /**
     * 0 sets the status text to 15sp, any other value to 20sp.
     */
    private void failTvSize(int i) {
        if (i==0){
            growth_plan_stutas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }else {
            growth_plan_stutas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        }
    }
/**
 *  按钮点击不了ui
* */
    private void noClickUi() {
        // Greys out the button with a gray background at alpha 35 of 255; clicks are ignored while
        // clickable is false.
        next_pass_tv.setClickable(false);
        next_pass_tv.setTextColor(getResources().getColor(R.color.white));
        next_pass_tv.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
        next_pass_tv.getBackground().setAlpha(35);
    }
/*
* 可点击的按钮ui
* */
    private void clickUi() {
        // Undoes noClickUi; setBackgroundResource loads the rounded white background in place of
        // the dimmed gray one.
        next_pass_tv.setClickable(true);
        next_pass_tv.setTextColor(getResources().getColor(R.color.tab_blue));
        next_pass_tv.setBackgroundResource(R.drawable.bg_write_growthplan_radis);

    }

    /**
     * Completed-stage layout: nextTvStatus starts at 2, and giftUI may change it to 3 or 7 by
     * reward type and claim state.
     */
    private void passSuccessUi() {

        nextTvStatus = 2;
        growth_plan_describe.setVisibility(View.GONE);
        growth_plan_stutas.setVisibility(View.GONE);
        gorowplanProgressBar.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        next_pass_tv.setVisibility(View.VISIBLE);
        growth_plan_results.setVisibility(View.GONE);
        one_pass_ststus.setVisibility(View.VISIBLE);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_task));
        one_pass_ststus.setText(getString(R.string.growth_one_pass_success));
        one_pass_gift.setVisibility(View.VISIBLE);
        successTvUi();
        int rewardType = rewardDetailDtoBean.getRewardType();
        one_pass_gife_endtime.setVisibility(View.VISIBLE);
        giftUI(rewardType);
    }

    private void successTvUi() {
        // Text sizes for the success layout: 20sp status, 13sp name.
        one_pass_ststus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }
    /**
     *获取策略
     * */
    private void getstrategyData() {
        // The response arrives in httpBack under "getStrategy" and opens showDialog.
        dialog.showProgressDialog("getStrategy");
        GrowthPlanRequestParam requestParam = new GrowthPlanRequestParam(growthPlanDto.getGrowthPlanId());
        httpHelper.sendRequest(HttpUrl.GET_STRATEGY, requestParam,"getStrategy");

    }

    //领取完ui的流程
    private void giftUI(int rewardType) {
        // rewardType 1 is a fixed reward and anything else a random draw; presentStatus 0 means
        // the reward has not been taken yet.
        next_pass_tv.setTextColor(getResources().getColor(R.color.tab_blue));
        next_pass_tv.setBackgroundResource(R.drawable.bg_write_rect_with_radis);
        one_pass_img.setVisibility(View.VISIBLE);
        one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_task));
        one_pass_ststus.setText(getString(R.string.growth_one_pass_success));
        one_pass_gift.setVisibility(View.VISIBLE);
        one_pass_ststus.setVisibility(View.VISIBLE);
        successTvUi();
        if (rewardType == 1) {//固定礼
            if (growthPlanTaskStepBean.getPresentStatus() == 0) {//未领取
                // Unclaimed fixed reward: status 2 sends receiveReward, and the end line shows the
                // plan's undercarriage date.
                showGiftUi(rewardDetailDtoBean,"可获",one_pass_gift);
                nextTvStatus = 2;
                one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date) + DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                next_pass_tv.setText("领取奖励");
            } else {// 给过了
                showGiftUi(rewardDetailDtoBean,"获得",one_pass_gift);
                // Claimed fixed reward: status 3 sends gotoNextPass, labelled as the final prize
                // when nowPassNum is 3.
                nextTvStatus = 3;
                one_pass_gife_endtime.setText(getString(R.string.growth_one_pass_success_gift));
                if(rewardDetailDtoBean.getStars()>0){
                    one_pass_gife_endtime.setText(getString(R.string.growth_one_pass_success_starts));
                }
                if (nowPassNum == 3) {
                    next_pass_tv.setText("前往终极大奖");
                } else {

                    next_pass_tv.setText("前往下一个任务");
                }
            }

        } else {//随机礼
            if (growthPlanTaskStepBean.getPresentStatus() == 0) {//未领取
                one_pass_gife_endtime.setText(getString(R.string.growth_reward_end_date) + DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                // Unclaimed random reward: status 7 sends extractReward.
                nextTvStatus = 7;
                showGiftUi(rewardDetailDtoBean,"获得抽奖机会，最高可获",one_pass_gift);
                next_pass_tv.setText("抽取奖励");
            } else {
                one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date) + DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                // Claimed random reward: status 3 as for the fixed one, with a star-specific line
                // when the reward has stars.
                nextTvStatus = 3;
                one_pass_gift.setText(getString(R.string.growth_one_pass_success_suigift));
                if(rewardDetailDtoBean.getStars()>0){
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

    private void showGiftUi(GrowthPlanDto.GrowthPlanTaskUserListBean.RewardDetailDtoBean rewardDetailDtoBean, String gift,TextView textView) {
        // Prefixes gift to the reward text and highlights the reward part; rewardContent 1 chooses
        // points, else stars when above zero, else the present name. With gift "可获" and 20 points
        // the text is "可获20积分" and "20积分" is highlighted.
        String canget = gift;
        String canget1="";
        if (rewardDetailDtoBean.getRewardContent()==1){//如果是积分

            canget1=rewardDetailDtoBean.getPoints()+"积分";
            canget += canget1;
        }else if(rewardDetailDtoBean.getStars()>0){
            canget1=rewardDetailDtoBean.getStars()+"友星";
            canget += canget1;

        }else {
            canget1 =rewardDetailDtoBean.getPresentName();
            canget += canget1;
        }

        textView.setText(TextViewUtils.highlight(getActivity(), canget, canget1, 46, 0, 0));
    }

    @Override
    public void httpBack(JSONObject obj, String whichStore) {
        // Dispatches on the tag given to httpHelper.sendRequest; every branch except initTask
        // first closes its progress dialog, and a null obj does nothing more.
        String jsondata;
        switch (whichStore) {
            case "initTask":
                // Each aia task flagged isGrowthPlan 1 replaces the network plan; the 1-based
                // current sub-task number is saved as a 0-based index (2 becomes 1), the plan is
                // cached as JSON, and the view reloads.
                if (obj!=null){
                    JSONObject jsonObject = obj;
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("A0000")){

                        JSONObject dataobj = jsonObject.optJSONObject("data");
                        ActiveBean activeBean =new Gson().fromJson(dataobj.toString(),ActiveBean.class);
                        for (int i = 0; i < activeBean.aiaTaskNewList.size(); i++) {
                            TaskTableBean taskTableBean = activeBean.aiaTaskNewList.get(i);
                            if (taskTableBean.isGrowthPlan==1){
                                growthPlanDtoNet =taskTableBean.growthPlanDto;
                                SaveManager.getInstance().setNowpasss(growthPlanDtoNet.getCurrentSubTaskNum()-1);
                                SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDtoNet));
                                    loadData();
                            }
                        }
                    }
                }
                break;
            case "receivePass":
                //领取任务
                dialog.cancelProgressDialog("receivePass");
                if (obj != null) {
                    JSONObject jsonObject = obj;
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // On A0000 a tracking event is sent and the returned task replaces the current
                    // slot (mode 0), which reloads; any other code shows msg and broadcasts a
                    // refresh.
                    if (code.equals("A0000")) {
                        growthPlanAliBean = new GrowthPlanAliBean();
                        growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                        growthPlanAliBean.setSource("闯关任务-领取任务成功");
                        goAliPoint(growthPlanAliBean);
                        nowTaskBean = 0;
                        JSONObject dataobj = jsonObject.optJSONObject("data");
                        jsondata = dataobj.optString("growthPlanTaskUserDto");
                        saveTaskBean(jsondata, nowTaskBean);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }
                }
                break;
            case "givepassgift":
                //帮过些送礼物
                dialog.cancelProgressDialog("givepassgift");
                if (obj != null) {
                    JSONObject jsonObject = obj;
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    switch (code){
                        // On A0000, a stage in move-on state (6) requests the next stage;
                        // otherwise the screen is refreshed.
                        case "A0000":
                            if(nextTvStatus==6){
                                gotoNextPass();
                            }else {
                                nowTaskBean = 0;
                                resferUI();
                            }
                            break;
                        case "A1606":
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
            case "helppass":
                //我要帮过
                dialog.cancelProgressDialog("helppass");
                if (obj != null) {
                    JSONObject jsonObject = obj;
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");

                    // Every outcome ends in resferUI; codes other than A0000 also show msg.
                    if (code.equals("A0000")) {
                        nowTaskBean = 0;
                        JSONObject dataobj = jsonObject.optJSONObject("data");
                        jsondata = dataobj.optString("growthPlanTaskUserDto");
                        resferUI();
                    }else if (code.equals("A1605")){
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }
                    else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }
                }
                break;
            case "passtasknow":
                //我要帮你
                dialog.cancelProgressDialog("passtasknow");
                if (obj != null) {
                    JSONObject jsonObject = obj;
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // On A0000 the server message is shown in the help dialog, where the user
                    // chooses between helping and giving up.
                    if (code.equals("A0000")) {
                       showHelpDialog(msg);
                    }else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }
                }
                break;
            case "goNextPass":
                //去往下一关
                dialog.cancelProgressDialog("goNextPass");
                if (obj != null) {
                    int state = -1 ;

                    JSONObject jsonObject = obj;
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject dataobj = jsonObject.optJSONObject("data");
                    // Known codes map to states; any other code leaves state at -1 and falls to
                    // the default branch.
                    switch (code){
                        case "A0000":
                            state = 0 ;
                            break;
                        case "A1606":
                            state = 1 ;
                            break;
                        case "A1612":
                            state = 2 ;
                            break;
                        case "A1613":
                            state = 3 ;
                            break;
                    }

                    switch (state){
                        case 0 :
                            growthPlanAliBean = new GrowthPlanAliBean();
                            growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                        if (nowPassNum == 3) {
                            growthPlanAliBean.setSource("闯关任务-终极大奖解锁");
                        }else {
                            growthPlanAliBean.setSource("闯关任务-解锁任务");
                        }
                            goAliPoint(growthPlanAliBean);
                            // Mode 1 writes the returned task into the next slot and broadcasts
                            // LOGIN_ACTION rather than reloading this view.
                            nowTaskBean = 1;
                            jsondata = dataobj.optString("growthPlanTaskUserDto");                            saveTaskBean(jsondata, nowTaskBean);
                            break;
                        case 1:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), "解锁失败");
                            resferUI();
                            break;
                        case 2:
                            // A1612 and A1613 set isShelves so the dialog shows an apology and its
                            // close refreshes instead of requesting another stage.
                            isShelves =true;
                            showSucessDialog(msg);
                            break;
                        case 3:
                            isShelves =true;
                            showSucessDialog(msg);
                            break;
                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            resferUI();
                            break;
                    }
                }
                break;
            case "getStrategy":
                //获取策略
                dialog.cancelProgressDialog("getStrategy");
                if (obj != null) {
                    JSONObject jsonObject = obj;
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject dataobj = jsonObject.optJSONObject("data");

                    // On A0000 the data object is parsed into a strategy bean and shown
                    // full-screen.
                    if (code.equals("A0000")) {
                        String jsonData = dataobj.toString();
                        GrowthPlanStrategyBean growthPlanStrategyBean =new Gson().fromJson(jsonData,GrowthPlanStrategyBean.class);
                    showDialog(growthPlanStrategyBean);

                    }else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }
                }
                break;

            case "receivePassGift":
                // 领取礼物
                dialog.cancelProgressDialog("receivePassGift");
                if (obj != null) {
                    JSONObject jsonObject = obj;
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject dataobj = jsonObject.optJSONObject("data");
                    int state = -1 ;
                    // Same code-to-state mapping as extractReward; unlisted codes reach default.
                    switch (code){
                        case "A0000":
                            state = 0 ;
                            break;
                        case "A1181":
                            state = 2 ;
                            break;
                        case "A1409":
                            state = 5 ;
                            break;
                        case "A1420":
                            state = 1 ;
                            break;
                        case "A1612":
                            state = 3 ;
                            break;
                        case "A1613":
                            state = 4 ;
                            break;
                    }
                    switch (state){
                        case 0://分配奖品成功
                            nowTaskBean = 0;
                            jsondata = dataobj.optString("growthPlanTaskUserDto");
                            // isShelves is cleared and the dialog opened before saveTaskBean
                            // reloads; closing the dialog then requests the next stage unless
                            // showSucessDialog's deadline check sets isShelves again.
                            isShelves =false;
                            showSucessDialog(msg);
                            saveTaskBean(jsondata, nowTaskBean);
                            break;
                        case 1:
                            showgiftDialog(msg);
                            resferUI();
                            break;
                        case 2:
                            // A1181 opens the ID card screen and does not refresh this view.
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PerfectIdCardActivity.class);
                            getActivity().startActivity(intent);
                            break;
                        case 3:
                            isShelves =true;
                            showSucessDialog(msg);

                            break;
                        case 4:
                            isShelves=true;
                            showSucessDialog(msg);
                            break;
                        case 5:
                            isShelves=true;
                            showSucessDialog(msg);
                            break;
                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            resferUI();
                            break;

                    }

                }
                break;
            // Random-draw result; on A0000 the returned task is saved first and then drives the
            // luck-draw animation.
            case "extractReward":
                // 抽取奖励
                dialog.cancelProgressDialog("extractReward");
                if (obj != null) {
                    JSONObject jsonObject = obj;
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    JSONObject dataobj = jsonObject.optJSONObject("data");
                    int state = -1 ;

                    switch (code){
                        case "A0000":
                            state = 0 ;
                            break;
                        case "A1181":
                            state = 2 ;
                            break;
                        case "A1409":
                            state = 5 ;
                            break;
                        case "A1420":
                            state = 1 ;
                            break;
                        case "A1612":
                            state = 3 ;
                            break;
                        case "A1613":
                            state = 4 ;
                            break;
                    }
                    switch (state){
                        //领取成功
                        case 0:
                            nowTaskBean = 0;
                            jsondata = dataobj.optString("growthPlanTaskUserDto");
                            saveTaskBean(jsondata, nowTaskBean);
                            showHeathAnimation(jsondata);
                            break;
                        case 1:
                            showgiftDialog(msg);
                            resferUI();
                            break;
                        case 2:
                            // 去完善身份证信息
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PerfectIdCardActivity.class);
                            getActivity().startActivity(intent);
                            break;
                        case 3:
                             isShelves=true;
                            showSucessDialog(msg);
                            break;
                        case 4:
                            isShelves=true;
                            showSucessDialog(msg);
                            break;
                        case 5:
                            isShelves=true;
                            showSucessDialog(msg);
                            break;
                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            resferUI();
                            break;

                    }

                }
                break;
        }
    }

    private void showDialog(GrowthPlanStrategyBean growthPlanStrategyBean) {
        // Full-screen and not cancellable by back or outside touch, so the dialog's own button is
        // the only way to close it.
        growplanthDialog = new GrowplanthDialog(getActivity(), growthPlanStrategyBean,1,  new View.OnClickListener() {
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

    private void resferUI() {
        // Sets the static ActiveFragment.isshowPlan flag, then broadcasts RESFER_ACTION locally to
        // whatever receiver is registered for it.
        ActiveFragment.isshowPlan = true ;
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
    }


    //上传阿里的数据
    private void goAliPoint(GrowthPlanAliBean growthPlanAliBean) {
        // Callers must set the source first; it names the tracking event, and user id and current
        // time are filled in before the bean is serialized.
        growthPlanAliBean.setUser_id(SaveManager.getInstance().getUserId());
        growthPlanAliBean.setTime(DateUtils.getNowTimeStr());
        String jsonData = new Gson().toJson(growthPlanAliBean);
        Logger.e("-------",  jsonData);
        MANPageHitHleper.burialPointFragOnTracking(growthPlanAliBean.getSource(), jsonData);
    }
    /*
     弹出领取结果提示
    * */
    private void showSucessDialog(String growth_anget_pass_fail) {
        // Result dialog; the title, image and close text are set after show(), by isShelves and
        // nowPassNum.
        BaseGrowthDialog gro = new BaseGrowthDialog(getActivity(), getActivity(),R.style.dialog) {
            @Override
            public void close() {
                // Close runs the follow-up as well as dismissing, so tapping outside (allowed
                // below) also refreshes or moves on.
                if(isShelves){
                    resferUI();
                }else {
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
        gro.setCanceledOnTouchOutside(true);
        gro.setCancelable(true);
        gro.show();
        if(isShelves){
            gro.setHeaderImg(R.drawable.tip_wrong);
            gro.setTitle("很抱歉");

        }else {
            gro.setHeaderImg(R.drawable.tip_success);
            gro.setTitle("奖励已领取");
        }
        gro.setVisibility_Linear_ImageCode(false);
        gro.setVisibility_Linear_Title(true);
        gro.setText(growth_anget_pass_fail);
        gro.setVisibility_Linear_Bottom(false);
        if(nowPassNum==3){
            if(isShelves){
                gro.setClose("知道了");
            }else {
                gro.setClose("前往抽取终极大奖");
            }
        }else {
            // For non-final stages an expired deadline forces isShelves true, so close refreshes
            // instead of asking for the next stage.
            if(DateUtils.getBeiJingMs() >= growthPlanDto.getFinishDate()+86400000||isShelves){
                isShelves=true;
                gro.setClose("知道了");
            }else {
                gro.setClose("前往挑战下一个任务");

            }
        }

    }
    /*
    提示去完善封装身份证信息
    *
    * */
    private void showgiftDialog(String jinri_tips) {
        // Only the bottom buttons act: the left dismisses, the right opens FourElementsActivity
        // with jump=MGM; close does nothing and its row is hidden.
        BaseGrowthDialog gro = new BaseGrowthDialog(getActivity(), getActivity(),R.style.dialog) {
            @Override
            public void close() {

            }

            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent();
                intent.putExtra("jump","MGM");
                intent.setClass(activity, FourElementsActivity.class);
                AnswerFragment.this.getActivity().startActivity(intent);
                dismiss();
            }

        };
        gro.show();
        gro.setHeaderImg(R.drawable.tip_wrong);
        gro.setVisibility_Linear_ImageCode(false);
        gro.setTitle(getString(R.string.kindly_reminder_tip));
        gro.setText(jinri_tips);
        gro.setVisibility_Linear_Big_Red(false);
        gro.setVisibility_Linear_Bottom(false);
        gro.setVisibilityLinear_Close(false);
        // Bottom row visibility is set twice; the last call leaves it visible.
        gro.setVisibility_Linear_Bottom(true);
        gro.setBottom("取消", "立即完善");
    }
//抽奖动画
    private void showHeathAnimation(String growthPlanTaskUserskill) {
        // The dialog is built once and reused; its listener sends stars rewards to the friend-star
        // route and any other reward to receiveReward.
        GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskUserListBean = (new Gson()).fromJson(growthPlanTaskUserskill, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
        luckDrawTaskBean = growthPlanTaskUserListBean;
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    mLuckDrawDialog.dismiss();
                    if (v != null) {
                        if (luckDrawTaskBean.getRewardDetailDto().getStars()>0){

                            ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();

                        }else {
                            receiveReward();
                        }
                    }
                }
            }, R.style.dialog);
        }
        mLuckDrawDialog.show();
        String giftName ;
        // The label is points when above zero, else the present name; a nonzero isReceive is
        // passed as the already-ordered flag.
        if(growthPlanTaskUserListBean.getRewardDetailDto().getPoints()>0){
            giftName = growthPlanTaskUserListBean.getRewardDetailDto().getPoints()+"积分";
        }else {
            giftName = growthPlanTaskUserListBean.getRewardDetailDto().getPresentName();
        }

        boolean isOderHas = growthPlanTaskUserListBean.getRewardDetailDto().isReceive()!=0;
        mLuckDrawDialog.setGfitType(Integer.parseInt("2"),giftName, isOderHas, DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()),growthPlanTaskUserListBean.getRewardDetailDto().getPresentLogo(),growthPlanTaskUserListBean.getRewardDetailDto().getRewardContent());
          mLuckDrawDialog.startLuckDraw();
    }
/*
* 保存闯关实体对象
* */
    private void saveTaskBean(String growthPlanTaskUserskill, int nowTaskBean) {

        // A blank string keeps the previous task bean, so the slot is rewritten with unchanged
        // data.
        Gson gson = new Gson();
        if (StringUtils.isNotBlank(growthPlanTaskUserskill)) {
            growthPlanTaskStepBean = gson.fromJson(growthPlanTaskUserskill, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
        }
        // Mode 0 replaces the current slot, caches the plan and reloads; mode 1 replaces slot
        // nowPassNum + 1, advances the saved index and broadcasts LOGIN_ACTION.
        if (nowTaskBean == 0) {
            growthPlanDto.getGrowthPlanTaskUserList().set(nowPassNum, growthPlanTaskStepBean);
            SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));
            loadData();
        } else {
            growthPlanDto.getGrowthPlanTaskUserList().set(nowPassNum + 1, growthPlanTaskStepBean);

            SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));

            SaveManager.getInstance().setNowpasss(nowPassNum+1);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.LOGIN_ACTION"));


        }

    }

    private void receivePassSuccessUi() {
        // In-progress layout with the gray prompt row; progress is drawn only when the task has a
        // survey list.
        growth_plan_describe.setVisibility(View.VISIBLE);
        growth_plan_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        growth_plan_describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        step_pass_abnormal.setVisibility(View.VISIBLE);
        step_pass_abnormal.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
        step_pass_abnormal.getBackground().setAlpha(35);
        one_pass_img.setVisibility(View.GONE);
        next_pass_tv.setVisibility(View.GONE);
        growth_plan_stutas.setVisibility(View.GONE);
        if (growthPlanTaskStepBean.getSurveyMyselfList()!=null){
            stepListBeans =growthPlanTaskStepBean.getSurveyMyselfList();
            taskProgressUi(taskTaskType);
        }
    }
/*
*  任务类型控制 走走打卡-4
* */
    private void taskProgressUi(String taskTaskType) {
        // Type "4" (walk check-in) shows a grid with one column per task day and fills it through
        // addDayImg; other types show the progress bar.
        if(taskTaskType.equals("4")){
            taskNewDetailUserDtoBean = growthPlanTaskStepBean.getTaskNewDetailUserDto();
            gorowplanProgressBar.setVisibility(View.GONE);
            Logger.e("几天任务",""+gridView.getNumColumns());
            gridView.setVisibility(View.VISIBLE);
            gridView.setNumColumns(taskNewDetailUserDtoBean.getDayNum());
            Logger.e("几天",""+taskNewDetailUserDtoBean.getDayNum());
            addDayImg(taskNewDetailUserDtoBean.getDayNum());
        }else {
            gridView.setVisibility(View.GONE);
            gorowplanProgressBar.setVisibility(View.VISIBLE);
        }
    }
    /*
    * 友健康展示
    * */
    private void showContent() {
        // Source "0" sets up plain content browsing (isNormal 2), "1" the health-info source
        // (isNormal 3), any other value a centered completion tip with no button; a null source
        // changes nothing.
        if (growthPlanTaskStepBean.getInformationSource() != null) {
            String informationSource = growthPlanTaskStepBean.getInformationSource();
            if (informationSource.equals("0")) {
                //内容
                isNormal = 2;
                growth_step_submit.setVisibility(View.VISIBLE);
                growth_tips_tv.setText("" + growthPlanTaskStepBean.getInformationTitle());
                growth_step_submit.setText(getString(R.string.growth_task_see));
            } else if (informationSource.equals("1")) {
                //友健康
                isNormal = 3;
                growth_step_submit.setVisibility(View.VISIBLE);
                growth_tips_tv.setText("【友健康】" + growthPlanTaskStepBean.getInformationTitle());
                growth_step_submit.setText(getString(R.string.growth_task_see));
            }else{
                growth_tips_tv.setText(getString(R.string.growth_answer_tips_complete));
                growth_tips_tv.setGravity(Gravity.CENTER);
                growth_step_submit.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void httpError(String whichStore) {
        // Only the progress dialog for that tag is closed; the UI keeps its last state.
        dialog.cancelProgressDialog(whichStore);
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            /*
             *领取任务
             * 去帮你  领取礼物给过
            * 生成下一订单
            * 领奖*/
            case R.id.next_pass_tv:
              // Status 4 also receives a task.
              switch (nextTvStatus){
                  case 0:
                      // 去领取任务
                      receiveTask();
                      break;
                  case 2:
                      // 去领取礼物
                      receiveReward();
                      break;
                  case 3:
                      // 去生成下一关
                      gotoNextPass();
                      break;
                  case 4:
                      // 领取任务
                      receiveTask();
                      break;
                  case 5:
                      // 去帮过
                      if(growthPlanDto.getIsHasAgent()==1&&growthPlanDto.getIsUseAgentHelped()==0){
                          //我要帮过
                          passTask();
                      }
                      break;
                  case 6:
                      //给过
                      givegife();
                      break;
                  case 7:
                      //抽取奖励
                      extractReward();
                      break;
              }
                break;

            case R.id.growth_step_submit:

                // 0 opens walking through jump 1 and THINK_ACTION, 1 opens feedback, 2 opens the
                // content link with token and user id appended, 3 tracks and opens the health info
                // through jump 2.
                switch (isNormal) {
                    case -1:

                        break;
                    case 0://去走路
                        SaveManager.getInstance().setJump(1);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                        break;
                    case 1://去帮助与反馈
                        getActivity().startActivity(new Intent(getActivity(), FeedbackAndHelpActivity.class));
                        break;
                    case 2://去内容浏览
                        // No link means no action.
                        if (growthPlanTaskStepBean.getInformationLink() != null) {
                            Intent intent = new Intent(getActivity(), InformationActivity.class);
                            intent.putExtra("url", growthPlanTaskStepBean.getInformationLink() + "?token=" + SaveManager.getInstance().getToken() + "&userId=" + SaveManager.getInstance().getUserId());
                            getActivity().startActivity(intent);
                        }
                        break;

                    case 3://去友健康浏览
                        growthPlanAliBean = new GrowthPlanAliBean();
                        growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                        growthPlanAliBean.setBarrier_id(growthPlanTaskStepBean.getGrowthPlanTaskId());
                        growthPlanAliBean.setBarrier_number((nowPassNum+1)+"");
                        growthPlanAliBean.setInfo_id(growthPlanTaskStepBean.getInformationId());
                        growthPlanAliBean.setSource("闯关任务-友健康立即查看" );
                        goAliPoint(growthPlanAliBean);
                        SaveManager.getInstance().setJump(2);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.THINK_ACTION"));
                        break;
                }
                break;
            case R.id.growth_plan_rules:
                // Opens the rules page with the plan id and token appended to growthUrl.
                Intent intent = new Intent();
                intent.setAction("growthplan");
                intent.putExtra("myUrl", growthUrl + "growthPlanId=" + growthPlanDto.getGrowthPlanId() + "&token=" + SaveManager.getInstance().getToken());
                intent.setClass(getContext(), MyWebViewActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }
    /**
    *  我要帮助 或者获取 弹出框
    * */
    private void showHelpDialog(String msg) {
        // The left button "放弃奖励" opens a second confirmation whose right button gives up through
        // givegife; the right button "助力通关" sends helpTask.
        BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "温馨提示", msg, "放弃奖励", "助力通关", R.drawable.tip_wrong,
                new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        String s =null;
                        // The confirm text differs for the final stage (index 3).
                        if (nowPassNum ==3){
                            s = getActivity().getResources().getString(R.string.confirm_four);
                        }else {
                            s = getActivity().getResources().getString(R.string.confirm_two);
                        }
                        BaseDialogUtil.showDoubleButtonDialog(getActivity(), getContext(), "温馨提示", s,
                                "取消", "放弃奖励", R.drawable.tip_wrong,
                                new DialogClick() {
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
                                });
                        dialog.dismiss();
                    }
                }, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        helpTask();
                        dialog.dismiss();
                    }
                });
    }
/*
* 任务助力
* */
    private void passTask() {
        // Asks whether help is possible; the reply under "passtasknow" opens showHelpDialog.
        dialog.showProgressDialog("passtasknow");
        PassTaskRequestParam requestPassTask = new PassTaskRequestParam(growthPlanDto.getGrowthPlanId(), growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.PASS_TASK_NOW, requestPassTask, "passtasknow");
    }
    /**
     * 帮过 给过
     */
    private void givegife() {
        // Gives up the stage reward; the reply under "givepassgift" moves on when nextTvStatus is
        // 6.
        dialog.showProgressDialog("givepassgift");
        HelpTaskPassRequstParam requestHelpTaskPass = new HelpTaskPassRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.GIVE_PASS_GIFT, requestHelpTaskPass, "givepassgift");
    }
/*
*  助力
*
* */
    private void helpTask() {
        // Sends the help request for the shown task; every reply under "helppass" refreshes.
        dialog.showProgressDialog("helppass");
        HelpTaskPassRequstParam requestHelpTaskPass = new HelpTaskPassRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId());
        Log.e("helppass",growthPlanTaskStepBean.getGrowthPlanTaskId());
        httpHelper.sendRequest(HttpUrl.HELP_PASS_TASK, requestHelpTaskPass, "helppass");
    }

    //去下一关
    private void gotoNextPass() {
        // Sends the id and target type of the entry after nowPassNum, so the list must hold an
        // entry at nowPassNum + 1.
        dialog.showProgressDialog("goNextPass");
        GoNextPassRequstParam goNextPassRequstParam = new GoNextPassRequstParam(growthPlanDto.getGrowthPlanTaskUserList().get(nowPassNum+1).getGrowthPlanTaskId(),growthPlanDto.getGrowthPlanTaskUserList().get(nowPassNum+1).getTargetType()+"");
        httpHelper.sendRequest(HttpUrl.GO_NEXT_PASS, goNextPassRequstParam, "goNextPass");
    }

    /*
   *领取任务
   * */
    private void receiveTask() {
        // The request object is kept in a field; the reply under "receivePass" stores the returned
        // task in the current slot.
        dialog.showProgressDialog("receivePass");
        receivePassRequstParam = new ReceivePassRequstParam(growthPlanDto.getGrowthPlanId(), growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getTargetType()+"", growthPlanTaskStepBean.getTargetId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_NEXT_PASS, receivePassRequstParam, "receivePass");
    }

    //领取固定奖品
    private void receiveReward() {
        // loadData runs right after sending, so the UI redraws from the cached plan before the
        // reply under "receivePassGift" arrives.
        dialog.showProgressDialog("receivePassGift");
        ReceiveGiftRequstParam receiveGiftRequstParam = new ReceiveGiftRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getRewardDetailDto().getRewardId(),growthPlanTaskStepBean.getRewardDetailDto().getUserPresentsId()) ;
        httpHelper.sendRequest(HttpUrl.RECEIVE_REWARD, receiveGiftRequstParam, "receivePassGift");
        loadData();
    }

    /*
     *抽取奖励
     **/
    private void extractReward() {
        // Uses the same request fields as receiveReward but a different URL and tag, handled under
        // "extractReward".
        dialog.showProgressDialog("extractReward");
        ReceiveGiftRequstParam receiveGiftRequstParam = new ReceiveGiftRequstParam(growthPlanTaskStepBean.getGrowthPlanTaskId(), growthPlanTaskStepBean.getRewardDetailDto().getRewardId(),growthPlanTaskStepBean.getRewardDetailDto().getUserPresentsId()) ;

        httpHelper.sendRequest(HttpUrl.EXTRACT_REWARD, receiveGiftRequstParam, "extractReward");
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing isRefresh while visible makes the next onResume reload; the data is also
        // reloaded here.
        if (getUserVisibleHint()) {
            isRefresh = false;
        }
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when no refresh has happened since the last visible pause and the fragment is
        // visible.
        if (!isRefresh && getUserVisibleHint()) {//如果未刷新 并且 被展示了
            isRefresh = true;//更新
            loadData();
        }
    }
}
