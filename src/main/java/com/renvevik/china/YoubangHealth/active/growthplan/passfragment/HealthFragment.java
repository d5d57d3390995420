/*
 * Renders the first task of a growth plan and drives it through opening the plan, accepting the
 * task, claiming or drawing its reward, and unlocking the second task. loadData takes the plan
 * from growthPlanDtoNet or from the JSON cached in SaveManager, then calls noOpenGrwothUi or
 * showHeathStatusUi, which set nextTvStatus; onClick dispatches on that status to one of the
 * request methods. Every reply comes back through httpBack, keyed by the tag string given to
 * sendRequest. Task updates go through saveTaskBean, which writes the plan back to SaveManager,
 * while failures usually end in resferUI asking the host to refresh.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.passfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.growthplan.GrowplanthDialog;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GoNextPassRequstParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanAliBean;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanDto;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanRequestParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanStrategyBean;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.ReceiveGiftRequstParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.ReceivePassRequstParam;
import com.renvevik.china.YoubangHealth.active.utils.TextViewUtils;
import com.renvevik.china.YoubangHealth.base.BaseFragment;
import com.renvevik.china.YoubangHealth.base.BaseGrowthDialog;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.json.JSONObject;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class HealthFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Base address of the rules page; onClick appends growthPlanId and token query parameters, so
     * the trailing question mark must stay.
     */
    public static String growthUrl = HttpUrl.MEMBERSHIP_URL +
            "resourcefolder/static_resource/growthPlan/growthPlanRule.html?";
    private TextView growth_plan_name;
    private TextView growth_plan_describe;
    private TextView growth_plan_instructions;
    private TextView next_pass_tv;
    private TextView growth_plan_rules;
    private LinearLayout one_pass_lay;
    private LinearLayout one_pass_results;
    private TextView one_pass_name;
    private TextView one_pass_describe;
    private TextView one_pass_ststus;
    private TextView one_pass_gift;
    private TextView one_pass_gife_endtime;
    private TextView growth_plan_results;
    private ImageView one_pass_img;
    /**
     * Plan currently shown. The click handlers, the date checks and several httpBack branches read
     * it, so loadData must have run with non-null data before any of them.
     */
    private GrowthPlanDto growthPlanDto;
    /**
     * Task at index 0 of the plan. It is replaced by the receivePass reply and by
     * showHeathAnimation, and the reward requests read their ids from it.
     */
    private GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskUserListBean;
    /**
     * Assigned only when the task carries a reward detail; otherwise it keeps its earlier value.
     */
    private GrowthPlanDto.GrowthPlanTaskUserListBean.RewardDetailDtoBean rewardDetailDtoBean;
    private GrowthPlanRequestParam growthPlanRequestParam;
    private ReceivePassRequstParam receivePassRequstParam;
    /**
     * Set to 0 by noOpenGrwothUi, to 1 by showHeathStatusUi and to 2, 3 or 4 by giftUI; onClick
     * treats any value other than 0, 1, 2 and 4 as the unlock step.
     */
    private int nextTvStatus = 0;     //状态0 开启成长计划 状态1 领取任务 状态2 领取奖励 状态3 闯下一关 状态4 抽取奖励
    /**
     * Sent as a query parameter by openEyesight, and it also decides which of the task's two URLs
     * is opened.
     */
    private String isresults = "0";    //0未完成  1已完成
    /**
     * True from view creation; onPause clears it while visible, and onResume and
     * setUserVisibleHint use it to decide whether to reload.
     */
    private boolean isRefresh = false;
    /**
     * Chooses which index of the task list saveTaskBean overwrites.
     */
    private int nowTaskBean = 0; //0为第一次任务 1为第二次任务
    private LinearLayout open_growth_lay;
    private LuckDrawDialog mLuckDrawDialog;
    /**
     * Data object of the last successful openGrowthPlan reply; the strategy dialog's button parses
     * its growthPlanDto field.
     */
    private JSONObject josnStr = null;
    /**
     * Decides whether closing showSucessDialog only refreshes the host or goes on to unlock the
     * next task.
     */
    private boolean isShelves = false; //下架
    /**
     * Passed to GrowplanthDialog. The open button sets it to 0, and the strategy image copies the
     * plan's isOpenGrowthPlan.
     */
    private int isopen = 0;
    /**
     * Set to true by the strategy image and to false by the open button; when true, the strategy
     * dialog's button only dismisses it.
     */
    private boolean isshow = false; //是否仅查看攻略
    private TextView img_winning_strategy;
    private GrowplanthDialog growplanthDialog;
    /**
     * Plan parsed from the open reply when it arrives past the grace period; once set, loadData
     * prefers it over the cache.
     */
    private GrowthPlanDto growthPlanDtoNet;
    /**
     * Registered through openGrowthpalnCallBack(...). httpBack calls it without a null check, so
     * the host must register it before an open reply can arrive after the grace period.
     */
    private OpenGrowthpalnCallBack openGrowthpalnCallBack;
    private GrowthPlanAliBean growthPlanAliBean;
    /**
     * Static and shared. setUserVisibleHint sets it to 0 and goAliPoint sets it to 1, so the
     * events that loadData and showHeathStatusUi guard fire at most once after each time the page
     * becomes visible.
     */
    public static int showAli=-1; //打点

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it; the fragment machinery attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_one_pass,container,false);
        initview(view);
        // Marks the data as fresh so a later visibility change in setUserVisibleHint reloads it.
        isRefresh = true;
        loadData();
        return view;
    }
    /**
     * Binds every view field and wires the click listeners, then renders.
     */
    private void initview(View view) {
        img_winning_strategy = view.findViewById(R.id.img_winning_strategy);
        growth_plan_name = view.findViewById(R.id.growth_plan_name);
        growth_plan_describe = view.findViewById(R.id.growth_plan_describe);
        growth_plan_instructions = view.findViewById(R.id.growth_plan_instructions);
        next_pass_tv = view.findViewById(R.id.next_pass_tv);
        growth_plan_rules = view.findViewById(R.id.growth_plan_rules);
        open_growth_lay = view.findViewById(R.id.open_growth_lay);
        one_pass_lay = view.findViewById(R.id.one_pass_lay);
        one_pass_results = view.findViewById(R.id.one_pass_results);
        one_pass_name = view.findViewById(R.id.one_pass_name);
        one_pass_describe = view.findViewById(R.id.one_pass_describe);
        one_pass_ststus = view.findViewById(R.id.one_pass_ststus);
        one_pass_gift = view.findViewById(R.id.one_pass_gift);
        one_pass_gife_endtime = view.findViewById(R.id.one_pass_gife_endtime);
        growth_plan_results = view.findViewById(R.id.growth_plan_results);
        one_pass_img = view.findViewById(R.id.one_pass_img);
        growth_plan_results.setOnClickListener(this);
        growth_plan_rules.setOnClickListener(this);
        next_pass_tv.setOnClickListener(this);
        // Called only after every findViewById above, because loadData writes straight into these
        // views.
        loadData();

        // The strategy image uses its own listener rather than onClick, so its path never touches
        // nextTvStatus.
        img_winning_strategy.setOnClickListener(mOnMyClickListener);
    }

    /**
     * Picks the plan source, returns early when neither a network plan nor cached JSON exists, and
     * renders either the not-opened layout or the task layout.
     */
    private void loadData() {
        if(growthPlanDtoNet!=null){
            growthPlanDto=growthPlanDtoNet;
        }else {
            // With nothing cached the view stays as inflated, and growthPlanDto stays null.
            if(SaveManager.getInstance().getGrowthplan()==null) return;
            growthPlanDto = GsonUtil.getGson().fromJson(SaveManager.getInstance().getGrowthplan(),
                    GrowthPlanDto.class);
        }
        // Marks the first task as current; saveTaskBean sets 1 once the second task is unlocked.
        SaveManager.getInstance().setNowpasss(0);
        // If index 0 is null the field keeps its earlier task, and the reward and health checks
        // below read that task.
        if(growthPlanDto.getGrowthPlanTaskUserList().get(0)!=null){
            growthPlanTaskUserListBean = growthPlanDto.getGrowthPlanTaskUserList().get(0);
        }
        if(growthPlanTaskUserListBean.getRewardDetailDto() != null) {
            rewardDetailDtoBean = growthPlanTaskUserListBean.getRewardDetailDto();
        }
        // A task that has already done the health test records that flag in SaveManager.
        if(growthPlanTaskUserListBean.getIsDoHealthTest()==1){
            SaveManager.getInstance().setIsHealth(1);
        }

        // A value of 0 means the user has not opened the plan yet, so the not-opened layout is
        // shown.
        if(growthPlanDto.getIsOpenGrowthPlan()==0){
            if(showAli==0){ //只有第一次会打点发消息
                growthPlanAliBean=new GrowthPlanAliBean();
                growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                growthPlanAliBean.setSource("闯关任务-查看未开启闯关任务");
                goAliPoint(growthPlanAliBean);
            }
            // The grace period is 24 × 3600 × 1000 = 86,400,000 ms, one day. With an end date at a
            // given midnight, the plan can still be opened until the next midnight; after that,
            // type 1 shows the failed layout.
            if(DateUtils.getBeiJingMs() > growthPlanDto.getEndDate()+(24 * 3600 * 1000)){
                noOpenGrwothUi(1);
            }else {
                noOpenGrwothUi(0);
            }
        }else {
            // Opened plan: the task layout replaces the not-opened layout.
            one_pass_lay.setVisibility(View.VISIBLE);
            open_growth_lay.setVisibility(View.GONE);
            one_pass_name.setText(growthPlanTaskUserListBean.getName());
            // Status 0 means the task is unfinished. Past finishDate plus one day it shows as
            // failed (type 2), otherwise as in progress (type 0). Any other status counts as done
            // (type 1).
            if(growthPlanTaskUserListBean.getStatus() == 0){
                if(DateUtils.getBeiJingMs() > growthPlanDto.getFinishDate()+(24 * 3600 * 1000)){  //过期后赠送一天天
                    showHeathStatusUi(2);  //失败未完成
                }else {
                    showHeathStatusUi(0);
                }
            }else {
                showHeathStatusUi(1);
            }
        }
    }

    //打点
    private void goAliPoint(GrowthPlanAliBean growthPlanAliBean) {
        // Fills in the user id and current time, serializes the bean with Gson, and sends it under
        // its source string as the event name. It then sets showAli to 1 so the guarded calls do
        // not repeat.
        growthPlanAliBean.setUser_id(SaveManager.getInstance().getUserId());
        growthPlanAliBean.setTime(DateUtils.getNowTimeStr());
        String json = new Gson().toJson(growthPlanAliBean);
        Logger.e("-------",json);
        MANPageHitHleper.burialPointFragOnTracking(growthPlanAliBean.getSource(), json);
        showAli=1;//只有第一次会打点
    }

    //不同的单据ui
    private void giftUI(int rewardType) {
        growth_plan_results.setVisibility(View.VISIBLE);
        next_pass_tv.setVisibility(View.VISIBLE);
        next_pass_tv.setBackgroundResource(R.drawable.bg_submit_red_white);
        if(rewardType==1){//奖励单据
            // Provisional value; the claimed branch below overwrites it with 3.
            nextTvStatus=2;
            if(growthPlanTaskUserListBean.getPresentStatus()==0){//未领取
                String tepStr="";//展示的
                String tepRed="";//字段颜色红色
                // The text is chosen in this order: points when rewardContent is 1, else stars
                // when above 0, else the present name. For example, 50 points gives the full line
                // ending in "50积分" and the highlighted part "50积分".
                if(rewardDetailDtoBean.getRewardContent()==1){
                    tepStr="可获"+rewardDetailDtoBean.getPoints()+"积分";
                    tepRed=rewardDetailDtoBean.getPoints()+"积分";
                }else
                if(rewardDetailDtoBean.getStars() >0){
                    tepStr="可获"+rewardDetailDtoBean.getStars()+"友星";
                    tepRed=rewardDetailDtoBean.getStars()+"友星";
                }else {
                    tepStr="可获"+rewardDetailDtoBean.getPresentName();
                    tepRed=rewardDetailDtoBean.getPresentName();
                }
                // The second string must occur inside the first for highlight to mark it; per the
                // local comments, that part is shown in red.
                one_pass_gift.setText(TextViewUtils.highlight(getActivity(), tepStr, tepRed,
                        46, 0, 0));
                one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date)+
                        DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                next_pass_tv.setText("领取奖励");
            }else {
                String tepStr="";//展示的
                String tepRed="";//字段颜色红色
                if(rewardDetailDtoBean.getRewardContent()==1){
                    tepStr="获得"+rewardDetailDtoBean.getPoints()+"积分";
                    tepRed=rewardDetailDtoBean.getPoints()+"积分";
                }else if(rewardDetailDtoBean.getStars() >0){
                    tepStr="获得"+rewardDetailDtoBean.getStars()+"友星";
                    tepRed=rewardDetailDtoBean.getStars()+"友星";
                }else {
                    tepStr="获得"+rewardDetailDtoBean.getPresentName();
                    tepRed=rewardDetailDtoBean.getPresentName();
                }
                one_pass_gift.setText(TextViewUtils.highlight(getActivity(), tepStr, tepRed,
                        46, 0, 0));
                nextTvStatus=3;
                one_pass_gife_endtime.setText(getString(R.string.growth_one_pass_success_gift));
                // A star reward replaces the generic success line with the star-specific string.
                if(rewardDetailDtoBean.getStars() >0){
                    one_pass_gife_endtime.setText(getString(R.string.growth_one_pass_success_starts));
                }
                next_pass_tv.setText("前往下一个任务");
            }
        }else {//随机单据
            // A random draw sets status 4, so the click calls extractReward instead of
            // receiveReward.
            nextTvStatus=4;
            if(growthPlanTaskUserListBean.getPresentStatus()==0){//未领取
                one_pass_gife_endtime.setText(getString(R.string.growth_reward_end_date)+
                        DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                String tepStr="";//展示的
                String tepRed="";//字段颜色红色
                // Unlike the fixed branch, this one checks points above 0 first rather than
                // rewardContent, then stars, then the present name.
                if(rewardDetailDtoBean.getPoints() >0){
                    tepStr="获得抽奖机会，最高可获"+rewardDetailDtoBean.getPoints()+"积分";
                    tepRed=rewardDetailDtoBean.getPoints()+"积分";
                }else
                if(rewardDetailDtoBean.getStars() >0){
                    tepStr="获得抽奖机会，最高可获"+rewardDetailDtoBean.getStars()+"友星";
                    tepRed=rewardDetailDtoBean.getStars()+"友星";
                }else {
                    tepStr="获得抽奖机会，最高可获"+rewardDetailDtoBean.getPresentName();
                    tepRed=rewardDetailDtoBean.getPresentName();
                }
                one_pass_gift.setText(TextViewUtils.highlight(getActivity(), tepStr, tepRed,
                        46, 0, 0));
                next_pass_tv.setText("抽取奖励");
            }else {
                one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date)+
                        DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                // A claimed draw leaves status 3, so the button unlocks the next task.
                nextTvStatus=3;
                one_pass_gift.setText(getString(R.string.growth_one_pass_success_suigift));
                if(rewardDetailDtoBean.getStars() >0){
                    one_pass_gift.setText(getString(R.string.growth_pass_success_starts));
                }
                next_pass_tv.setText("前往下一个任务");
            }
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        // The action of the main button depends only on nextTvStatus, which the last render set.
        if (id == R.id.next_pass_tv) {
            next_pass_tv.getText().toString();
            if(nextTvStatus==0){
                // The grace period is checked again at click time because the page may have stayed
                // open past the deadline; in that case it switches to the failed layout instead of
                // sending a request.
                if(DateUtils.getBeiJingMs() > growthPlanDto.getEndDate()+(24 * 3600 * 1000)){//这里比较的是给他一天的访问时间
                    noOpenGrwothUi(1);
                }else {
                    // With isopen 0 and isshow false, the strategy dialog shown after a successful
                    // open applies the newly opened plan when its button is pressed.
                    isopen=0;
                    isshow=false;
                    openGrowthPlan();
                }
            }else
            if(nextTvStatus==1){ //1获取关联目标
                receiveTask();
            }else
            if(nextTvStatus==2){ //2领取奖励
                receiveReward();
            }else if(nextTvStatus==4){ //抽取奖励
                extractReward();
            }else {
                // Reached for status 3, after a reward has been claimed.
                gotoNextPass();
            }
        } else if (id == R.id.growth_plan_results) {
            // Target type 2 opens the survey and type 4 opens the eyesight page's results URL; any
            // other type does nothing.
            if(growthPlanTaskUserListBean.getTargetType()==2){ //健康问卷
                openHealth();
            }else
            if(growthPlanTaskUserListBean.getTargetType()==4){ //视力检测
                isresults="1";
                openEyesight();
            }
        } else if (id == R.id.growth_plan_rules) {
            // Builds the rules address as growthUrl followed by growthPlanId and then token; for
            // plan 12 the query reads "growthPlanId=12&token=" plus the saved token.
            Intent intent = new Intent();
            intent.setAction("growthplan");
            intent.putExtra("myUrl",growthUrl+"growthPlanId="+growthPlanDto.getGrowthPlanId()+
                    "&token="+SaveManager.getInstance().getToken());
            intent.setClass(getContext(),MyWebViewActivity.class);
            getActivity().startActivity(intent);
        }
    }

    //视力客户
    private void openEyesight() {
        // Both addresses carry the task id, isresults and isGrowPlanMark=1; the untested one also
        // adds type=1. For task 7 with isresults "0" the result is notTestedUrl +
        // "?growthPlanTaskId=7&isresults=0&isGrowPlanMark=1&type=1". A question mark is appended,
        // so the stored URLs are expected to have no query string.
        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
        String tempL = "";
        if(isresults.equals("1")){//目标链接
            tempL = growthPlanTaskUserListBean.getTestedUrl()+"?growthPlanTaskId="+
                    growthPlanTaskUserListBean.getGrowthPlanTaskId()+"&isresults="+isresults+
                   "&isGrowPlanMark=1";
        }else {
            tempL = growthPlanTaskUserListBean.getNotTestedUrl()+"?growthPlanTaskId="+
                    growthPlanTaskUserListBean.getGrowthPlanTaskId()+"&isresults="+isresults+
                    "&isGrowPlanMark=1"+"&type=1";
        }
        Log.e("慧眼识客",tempL);
        intent.putExtra("myUrl",tempL);
        intent.setAction("EyesightCustomer");
        getActivity().startActivity(intent);
    }

    //打开健康评估
    private void openHealth() {
        Intent intent = new Intent();
        // The survey activity receives the task id under the come_type key.
        intent.putExtra("come_type",growthPlanTaskUserListBean.getGrowthPlanTaskId());
        intent.setClass(getActivity(), ActivityHealthSurvey.class);
        getActivity().startActivity(intent);
    }

    //抽奖动画，领取奖励
    private void showHeathAnimation(String growthPlanTaskUserDto){
        // The task from the draw reply replaces the current one, so the dialog's button and any
        // receiveReward it triggers use the drawn reward's ids.
        growthPlanTaskUserListBean = new Gson()
                .fromJson(growthPlanTaskUserDto, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
        // The dialog is built once and reused. Its listener reads growthPlanTaskUserListBean when
        // clicked, so it always sees the latest task.
        if(mLuckDrawDialog==null) {
            mLuckDrawDialog = new LuckDrawDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackHelper.trackViewOnClick(view);
                    mLuckDrawDialog.dismiss();
                    if(view != null){
                        // A star reward leads to the star page through ARouter; any other reward
                        // is claimed at once with the same receivePassGift request as the claim
                        // button.
                        if(growthPlanTaskUserListBean.getRewardDetailDto().getStars() >0){
                            ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                        }else {
                            receiveReward();//直接领取奖励
                        }
                    }
                }
            }, R.style.dialog);
        }
        mLuckDrawDialog.show();
        String tempStr="";
        // The dialog label is the points with their unit when points are above 0, otherwise the
        // present name.
        if(growthPlanTaskUserListBean.getRewardDetailDto().getPoints() >0){
            tempStr=growthPlanTaskUserListBean.getRewardDetailDto().getPoints()+"积分";
        }else {
            tempStr=growthPlanTaskUserListBean.getRewardDetailDto().getPresentName();
        }
        // Any non-zero isReceive value counts as received.
        boolean isReceive = growthPlanTaskUserListBean.getRewardDetailDto().isReceive() == 0 ? false : true;
        mLuckDrawDialog
                .setGfitType(Integer.parseInt("2"), tempStr,
                        isReceive, DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()),
                        growthPlanTaskUserListBean.getRewardDetailDto().getPresentLogo(),
                        growthPlanTaskUserListBean.getRewardDetailDto().getRewardContent());
        mLuckDrawDialog.startLuckDraw();
    }

    /**
     * Runs only once a plan is loaded. It copies the plan's open flag into isopen and sets isshow,
     * so the strategy dialog opened this way is view-only.
     */
    private View.OnClickListener mOnMyClickListener = new View.OnClickListener() {
        //点击事件
        @Override
        public void onClick(View v) {
            AutoTrackHelper.trackViewOnClick(v);
            if(growthPlanDto!=null){
                isopen=growthPlanDto.getIsOpenGrowthPlan();
                isshow=true;
                getstrategyData();
            }
        }
    };

    /**
     * Builds the strategy dialog as full screen and not cancelable, so its button is the only way
     * out. The button re-enables the main button, which the open reply disabled. When isopen is 1
     * or isshow is true it only dismisses. Otherwise it applies the plan from josnStr to the
     * cache, dismisses, and refreshes the host.
     */
    private void showDialog(GrowthPlanStrategyBean growthPlanStrategyBean) {
        growplanthDialog=new GrowplanthDialog(getActivity(),growthPlanStrategyBean, isopen, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                next_pass_tv.setClickable(true);
                if (isopen==1) {
                    growplanthDialog.dismiss();
                }else {
                    if(isshow){
                        growplanthDialog.dismiss();
                    }else {
                        // When josnStr is null nothing is dismissed, and the dialog stays on
                        // screen.
                        if(josnStr!=null){
                            Gson gson = new Gson();
                            String gr = josnStr.optString("growthPlanDto");
                            growthPlanDto =gson.fromJson(gr,
                                    GrowthPlanDto.class);
                            SaveManager.getInstance().setGrowplan(
                                    GsonUtil.getGson().toJson(growthPlanDto));
                            growplanthDialog.dismiss();
                            resferUI();//闯关成功以后先刷新一下ui代表跳转
                        }
                    }
                }
            }
        });
        growplanthDialog.setFullScreen(growplanthDialog);
        growplanthDialog.setCanceledOnTouchOutside(false);
        growplanthDialog.setCancelable(false);
        growplanthDialog.show();
    }

    /**
     * First maps the tag to a case number, then dispatches on it; an unknown tag leaves i at -1
     * and nothing runs. Each branch cancels the progress dialog with the same tag that its request
     * method passed to showProgressDialog.
     */
    @Override
    public void httpBack(JSONObject response, String tag) {
        int i = -1;
        switch (tag){
            case "getStrategy":
                i=5;
                break;
            case "openGrowthPlan":
                i=0;
                break;
            case "receivePass":
                i=1;
                break;
            case "receivePassGift":
                i=3;
                break;
            case "extractReward":
                i=4;
                break;
            case "goNextPass":
                i=2;
                break;
        }
        switch (i) {
            case 5: //获取攻略
                dialog.cancelProgressDialog("getStrategy");
                // Unlike the other branches, a null reply here just breaks instead of returning.
                if (response != null) {
                    String code = response.optString("code");
                    String msg = response.optString("msg");
                    JSONObject data = response.optJSONObject("data");
                    // A code of "A0000" means success in every branch.
                    if (code.equals("A0000")) {
                        Gson gson = new Gson();
                        GrowthPlanStrategyBean growthPlanStrategyBean=gson.fromJson(data.toString(), GrowthPlanStrategyBean.class);
                        showDialog(growthPlanStrategyBean);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        resferUI();
                    }
                }
                break;
            case 0:
                dialog.cancelProgressDialog("openGrowthPlan");
                // Re-enabled before parsing, so every error path below leaves the button usable.
                next_pass_tv.setClickable(true);
                if (response == null)
                    return;
                String msg = response.optString("msg");
                JSONObject data = response.optJSONObject("data");
                String code = response.optString("code");
                switch (code) {
                    case "A0000":
                        josnStr=data;
                        // Still inside the grace period: the button is disabled and the strategy
                        // dialog is fetched, and its button later applies josnStr. Past the
                        // period: the host is told through the callback, and the parsed plan is
                        // stored in growthPlanDtoNet and the cache before the refresh.
                        if(DateUtils.getBeiJingMs() < growthPlanDto.getEndDate()+(24 * 3600 * 1000)){
                            next_pass_tv.setClickable(false);
                            getstrategyData();
                        }else {
                            openGrowthpalnCallBack.getResult(true);
                            Gson gson = new Gson();
                            String gr = josnStr.optString("growthPlanDto");
                            growthPlanDtoNet =gson.fromJson(gr,
                                    GrowthPlanDto.class);
                            SaveManager.getInstance().setGrowplan(
                                    GsonUtil.getGson().toJson(growthPlanDtoNet));
                            resferUI();
                        }
                        break;
                    // These listed codes and the default behave the same: refresh, then show the
                    // server message.
                    case "A1613"://页签不存在
                    case "A1602"://被禁用
                    case "A1603"://已下架
                    case "A1601":
                        resferUI();
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        break;
                    default:
                        resferUI();
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                        break;
                }
                break;
            case 1:
                dialog.cancelProgressDialog("receivePass");
                if (response == null)
                    return;
                String code1 = response.optString("code");
                String message = response.optString("msg");
                // On success, task 0 is replaced and saved (saveTaskBean reloads the view), the
                // health flag is reset to 0, and the matching target screen is opened for the
                // accepted task.
                if(code1.equals("A0000")) {
                    nowTaskBean = 0;
                    JSONObject data2 = response.optJSONObject("data");
                    String growthPlanTaskUserDto = data2.optString("growthPlanTaskUserDto");
                    growthPlanTaskUserListBean = new Gson()
                            .fromJson(growthPlanTaskUserDto, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
                    //操作本地信息保存
                    saveTaskBean(growthPlanTaskUserDto,nowTaskBean);
                    SaveManager.getInstance().setIsHealth(0);
                    SaveManager.getInstance().getUserId();
                    if(growthPlanTaskUserListBean.getTargetType()==2){ //健康问卷
                        openHealth();
                    }else
                    if(growthPlanTaskUserListBean.getTargetType()==4){ //视力检测
                        // The accepted task has no result yet, so the untested address is opened.
                        isresults="0";
                        openEyesight();
                    }
                } else if (code1.equals("A1613")) {
                    resferUI();
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), message);
                } else {
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), message);
                    resferUI();
                }
                break;
            case 3: //领取礼包
                dialog.cancelProgressDialog("receivePassGift");
                if(response == null){
                    return;
                }
                String code2 = response.optString("code");
                String message2 = response.optString("msg");
                JSONObject data3 = response.optJSONObject("data");
                switch (code2){

                    // isShelves is set to false so that closing the success dialog unlocks the
                    // next task; saveTaskBean then stores the claimed task at index 0 and redraws.
                    case "A0000":
                        nowTaskBean = 0;
                        String growthPlanTaskUserDto = data3.optString("growthPlanTaskUserDto");
                        isShelves=false;
                        showSucessDialog(message2);
                        saveTaskBean(growthPlanTaskUserDto,nowTaskBean);
                        break;
                    // No refresh follows; the user completes the ID card first and can then claim
                    // again.
                    case "A1181":  //未完善身份证
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PerfectIdCardActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    case "A1420": //未完成关联任务
                        showgiftDialog(message2);
                        resferUI();
                        break;
                    // isShelves set to true gives the failure header, and closing the dialog only
                    // refreshes.
                    case "A1612":
                    case "A1613":  //页签不存在
                    case "A1409": //奖励下架

                        isShelves=true;
                        showSucessDialog(message2);
                        break;
                    // "A1603" falls through to the default handling.
                    case "A1603"://已下架
                    default:
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), message2);
                        resferUI();
                        break;
                }
                break;
            case 4://抽取奖励
                dialog.cancelProgressDialog("extractReward");
                if(response == null){
                    return;
                }
                String code3 = response.optString("code");
                String message3 = response.optString("msg");
                JSONObject data4 = response.optJSONObject("data");
                switch (code3){

                    // The animation is shown before saving, and both read the same JSON, so the
                    // dialog and index 0 hold the same task.
                    case "A0000":
                        //成功
                        nowTaskBean = 0;
                        String growthPlanTaskUserDto = data4.optString("growthPlanTaskUserDto");
                        showHeathAnimation(growthPlanTaskUserDto);
                        saveTaskBean(growthPlanTaskUserDto,nowTaskBean);
                        break;
                    case "A1181":  //未完善身份证
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PerfectIdCardActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    case "A1420": //未完成关联任务
                        showgiftDialog(message3);
                        resferUI();
                        break;
                    case "A1612":
                    case "A1613":  //页签不存在
                    case "A1409": //奖励下架
                        isShelves=true;
                        showSucessDialog(message3);
                        break;
                    case "A1603"://已下架
                    default:
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), message3);
                        resferUI();
                        break;
                }
                break;
            case 2:
                dialog.cancelProgressDialog("goNextPass");
                if (response == null)
                    return;
                String code4 = response.optString("code");
                String message4 = response.optString("msg");
                JSONObject data5 = response.optJSONObject("data");
                switch (code4){
                    // Marks index 1 as the target for saveTaskBean. Unlike the guarded calls, this
                    // analytics event is sent on every successful unlock.
                    case "A0000":
                        //成功
                        nowTaskBean = 1;
                        String growthPlanTaskUserDto = data5.optString("growthPlanTaskUserDto");
                        growthPlanAliBean=new GrowthPlanAliBean();
                        growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                        growthPlanAliBean.setSource("闯关任务-解锁任务");
                        goAliPoint(growthPlanAliBean);
                        // For index 1, saveTaskBean does not reload here; it sets the current pass
                        // to 1 and broadcasts the login action instead.
                        saveTaskBean(growthPlanTaskUserDto, nowTaskBean);
                        break;
                    case "A1612":
                    case "A1613":  //页签不存在
                        isShelves=true;
                        showSucessDialog(message4);
                        break;
                    case "A1604": //解锁失败
                        // A fixed message replaces the server message for this code.
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), "解锁失败");
                        resferUI();
                        break;
                    case "A1603"://已下架
                    default:
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), message4);
                        resferUI();
                        break;
                }
                break;
        }
    }

    //奖励领取与闯关领取
    private void showSucessDialog(String msg) {
        // Only close() has behaviour: it refreshes when isShelves is true and otherwise unlocks
        // the next task, then dismisses.
        BaseGrowthDialog baseDialogByCode = new BaseGrowthDialog(getActivity(), getActivity(), R.style.dialog) {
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
                }else {
                    gotoNextPass();
                }
                this.dismiss();
            }
        };
        baseDialogByCode.setCanceledOnTouchOutside(true);//点击外部可取消
        baseDialogByCode.setCancelable(true);//点击返回可取消
        baseDialogByCode.show();
        baseDialogByCode.setVisibility_Linear_ImageCode(false);
        baseDialogByCode.setVisibility_Linear_Title(true);
        // The header and title follow isShelves as it stands before the date check below.
        if(isShelves) {
            baseDialogByCode.setHeaderImg(R.drawable.tip_wrong);
            baseDialogByCode.setTitle("很抱歉");
        }else {
            baseDialogByCode.setHeaderImg(R.drawable.tip_success);
            baseDialogByCode.setTitle("奖励已领取");
        }
        baseDialogByCode.setText(msg);  //接口访问成功
        baseDialogByCode.setVisibility_Linear_Bottom(false);
        // After the finish date plus one day, the close also refreshes, not unlocks. This is done
        // by forcing isShelves to true. A later successful claim clears isShelves again before
        // its dialog is shown.
        if(DateUtils.getBeiJingMs() < growthPlanDto.getFinishDate()+(24 * 3600 * 1000) && !isShelves){
            baseDialogByCode.setClose("前往挑战下一个任务");
        }else {
            isShelves=true;
            baseDialogByCode.setClose("知道了");
        }
    }

    //奖励领取
    private void showgiftDialog(String msg) {
        // Reminder shown when the linked task is unfinished. The right button opens
        // FourElementsActivity with jump=MGM, the left button dismisses, and close does nothing.
        BaseGrowthDialog baseDialogByCode = new BaseGrowthDialog(getActivity(), getActivity(), R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                this.dismiss();
            }

            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent();
                intent.putExtra("jump","MGM");
                intent.setClass(activity, FourElementsActivity.class);
                activity.startActivity(intent);
                this.dismiss();
            }

            @Override
            public void close() {
            }
        };
        baseDialogByCode.show();
        baseDialogByCode.setHeaderImg(R.drawable.tip_wrong);
        baseDialogByCode.setVisibility_Linear_ImageCode(false);
        baseDialogByCode.setTitle(getString(R.string.kindly_reminder_tip));
        baseDialogByCode.setText(msg);  //接口访问成功
        baseDialogByCode.setVisibility_Linear_Big_Red(false);
        // The bottom area is hidden and then shown again two lines later, so it ends up visible
        // with the two buttons labelled below.
        baseDialogByCode.setVisibility_Linear_Bottom(false);
        baseDialogByCode.setVisibilityLinear_Close(false);
        baseDialogByCode.setVisibility_Linear_Bottom(true);
        baseDialogByCode.setBottom("取消", "立即完善");
    }

    //刷新
    private void resferUI() {
        // Sets the static flag on ActiveFragment before broadcasting the refresh action, so the
        // receiver can read it.
        ActiveFragment.isshowPlan=true;
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
    }

    //接受任务仅第一关
    private void receiveTask() {
        // Sends the plan id, task id, target type as a string, and target id; the reply arrives in
        // httpBack under receivePass.
        dialog.showProgressDialog("receivePass");
        receivePassRequstParam = new ReceivePassRequstParam(growthPlanDto.getGrowthPlanId(),growthPlanTaskUserListBean.getGrowthPlanTaskId(),""+
                growthPlanTaskUserListBean.getTargetType(),growthPlanTaskUserListBean.getTargetId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_NEXT_PASS, receivePassRequstParam, "receivePass");
    }

    //获取攻略
    private void getstrategyData() {
        // Fetches the strategy for the current plan; the reply opens showDialog.
        dialog.showProgressDialog("getStrategy");
        growthPlanRequestParam = new GrowthPlanRequestParam(growthPlanDto.getGrowthPlanId());
        httpHelper.sendRequest(HttpUrl.GET_STRATEGY, growthPlanRequestParam, "getStrategy");
    }

    //抽取奖励
    private void extractReward() {
        // Sends the same three ids as receiveReward, only to the draw address and under a
        // different tag.
        dialog.showProgressDialog("extractReward");
        ReceiveGiftRequstParam receiveGiftRequstParam = new ReceiveGiftRequstParam(growthPlanTaskUserListBean.getGrowthPlanTaskId(),
                growthPlanTaskUserListBean.getRewardDetailDto().getRewardId(),
                growthPlanTaskUserListBean.getRewardDetailDto().getUserPresentsId());
        httpHelper.sendRequest(HttpUrl.EXTRACT_REWARD, receiveGiftRequstParam, "extractReward");
    }

    //领取礼物
    private void receiveReward() {
        // Also reached from the draw dialog's button, which uses the task set by
        // showHeathAnimation.
        dialog.showProgressDialog("receivePassGift");
        ReceiveGiftRequstParam receiveGiftRequstParam = new ReceiveGiftRequstParam(growthPlanTaskUserListBean.getGrowthPlanTaskId(),
                growthPlanTaskUserListBean.getRewardDetailDto().getRewardId(),
                growthPlanTaskUserListBean.getRewardDetailDto().getUserPresentsId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_REWARD, receiveGiftRequstParam, "receivePassGift");
    }
    //调用后端解锁下一关
    private void gotoNextPass() {
        // Reads index 1 of the task list, so the plan must hold at least two tasks.
        dialog.showProgressDialog("goNextPass");
        GoNextPassRequstParam goNextPassRequstParam = new GoNextPassRequstParam(
                growthPlanDto.getGrowthPlanTaskUserList().get(1).getGrowthPlanTaskId(),
                ""+growthPlanDto.getGrowthPlanTaskUserList().get(1).getTargetType());
        httpHelper.sendRequest(HttpUrl.GO_NEXT_PASS, goNextPassRequstParam, "goNextPass");
    }

    //开启成长计划
    private void openGrowthPlan() {
        // The reply is handled under openGrowthPlan in httpBack.
        dialog.showProgressDialog("openGrowthPlan");
        growthPlanRequestParam =
                new GrowthPlanRequestParam(growthPlanDto.getGrowthPlanId());
        httpHelper.sendRequest(HttpUrl.OPEN_GROWTHPLAN, growthPlanRequestParam, "openGrowthPlan");
    }

    /**
     * 本地资源保存
     * @param growthPlanTaskUserDto
     */
    private void saveTaskBean(String growthPlanTaskUserDto,int nowTaskBean) {
        // Index 0 is replaced, cached and redrawn through loadData. Index 1 is replaced and
        // cached, the current pass is set to 1, and a login broadcast is sent without redrawing
        // here.
        if(nowTaskBean==0) {
            growthPlanDto.getGrowthPlanTaskUserList().set(0, GsonUtil.getGson()
                    .fromJson(growthPlanTaskUserDto, GrowthPlanDto.GrowthPlanTaskUserListBean.class));
            SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));
            loadData();
        }else {
            growthPlanDto.getGrowthPlanTaskUserList().set(1, GsonUtil.getGson()
                    .fromJson(growthPlanTaskUserDto, GrowthPlanDto.GrowthPlanTaskUserListBean.class));
            SaveManager.getInstance().setGrowplan(
                    GsonUtil.getGson().toJson(growthPlanDto));
            SaveManager.getInstance().setNowpasss(1);
            LocalBroadcastManager.getInstance(getActivity()).
                    sendBroadcast(new Intent("com.archie.action.LOGIN_ACTION"));
        }
    }

    @Override
    public void httpError(String error) {
        // The error string is passed as the tag to cancelProgressDialog. The main button is
        // re-enabled because the open path may have disabled it.
        if(dialog!=null){
            dialog.cancelProgressDialog(error);
        }
        next_pass_tv.setClickable(true);
    }

    //接口回调
    public void openGrowthpalnCallBack(OpenGrowthpalnCallBack openGrowthpalnCallBack){
        // Must be called before an open reply can arrive after the grace period, since that path
        // calls the callback directly.
        this.openGrowthpalnCallBack=openGrowthpalnCallBack;
    }

    //是否开启了成长计划
    public interface OpenGrowthpalnCallBack{
        /**
         * httpBack calls it with true once the plan has been opened after the grace period.
         */
        void getResult(boolean data);
    }

    /*
    * type 0 未开启成长计划
    * type 1 成长计划失败
    * */
    private void noOpenGrwothUi(int type){
        // Type 0 makes the button red and clickable with status 0. Type 1 grays it, sets alpha 30
        // on the 0–255 scale (about 12% opacity), and makes it unclickable, leaving nextTvStatus
        // as it was.
        one_pass_lay.setVisibility(View.GONE);
        open_growth_lay.setVisibility(View.VISIBLE);
        growth_plan_name.setText(growthPlanDto.getName());
        growth_plan_name.setTextSize(COMPLEX_UNIT_SP,25);
        growth_plan_describe.setText(growthPlanDto.getDescription());
        if(type==0){
            // Both dates are formatted as year-month-day and joined by the resource string into
            // one instruction line.
            growth_plan_instructions.setText("您需在"+
                    DateUtils.longToStrYMD(growthPlanDto.getEndDate())+getResources().getString(R.string.growth_date_str)+
                    DateUtils.longToStrYMD(growthPlanDto.getFinishDate())+"前完成。");
            next_pass_tv.setBackground(getResources().getDrawable(R.drawable.bg_submit_red));
            next_pass_tv.setClickable(true);
            nextTvStatus=0;
        }else {
            growth_plan_instructions.setText(getString(R.string.growt_one_pass_fail)+
                    DateUtils.longToStrYMD(growthPlanDto.getEndDate())+getString(R.string.growth_date_end2_str));
            next_pass_tv.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
            next_pass_tv.getBackground().setAlpha(30);
            next_pass_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            next_pass_tv.setClickable(false);
        }
        next_pass_tv.setText("开启友行大闯关");
    }

    /*
    * type 0 未完成
    * type 1 已完成
    * type 2 失败
    * */
    private void showHeathStatusUi(int type){
        // Type 2 is failed, type 1 is done, and any other value is in progress.
        if(type==2){ //失败
            growth_plan_name.setTextSize(COMPLEX_UNIT_SP,15);
            one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_failed_task));
            one_pass_img.setVisibility(View.VISIBLE);
            one_pass_ststus.setText(getString(R.string.growth_one_pass_fail));
            one_pass_gift.setVisibility(View.GONE);
            one_pass_gife_endtime.setVisibility(View.VISIBLE);
            one_pass_gife_endtime.setText(
                    getString(R.string.growth_one_pass_fail_content));
            // A failed task hides the main button, so no action remains.
            next_pass_tv.setVisibility(View.GONE);
        }else {
            if(type==1) { //完成
                one_pass_describe.setVisibility(View.GONE);
                one_pass_results.setVisibility(View.VISIBLE);//显示单据
                // A completed task also records the health flag as 1.
                SaveManager.getInstance().setIsHealth(1);
                one_pass_name.setTextSize(COMPLEX_UNIT_SP,15);
                one_pass_img.setVisibility(View.VISIBLE);
                one_pass_ststus.setVisibility(View.VISIBLE);
                one_pass_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_success_task));
                one_pass_ststus.setText(getString(R.string.growth_one_pass_success));
                one_pass_gift.setVisibility(View.VISIBLE);
                // Set so that the results link opens the tested address.
                isresults="1";
                giftUI(rewardDetailDtoBean.getRewardType()); //单据
            }else { //未完成
                // Fires only while showAli is 0, that is, once after each time the page becomes
                // visible.
                if(showAli==0){
                    growthPlanAliBean=new GrowthPlanAliBean();
                    growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                    growthPlanAliBean.setSource("成长计划-健康评估");
                    goAliPoint(growthPlanAliBean);
                }
                one_pass_name.setTextSize(COMPLEX_UNIT_SP,25);
                one_pass_results.setVisibility(View.GONE);
                one_pass_describe.setVisibility(View.VISIBLE);
                String infstrg;
                String ten;
                // ten first holds the joining phrase, then is reused below as the highlighted
                // substring.
                if(rewardDetailDtoBean.getRewardType() ==1){ //奖励单据
                    ten="，可获";
                }else {
                    ten="，最高可获";
                }
                // The order here is points above 0, then stars above 0, then the present name;
                // giftUI's fixed branch instead checks rewardContent first.
                if(rewardDetailDtoBean.getPoints() > 0){
                    infstrg=growthPlanTaskUserListBean.getDescription()+ten+rewardDetailDtoBean.getPoints()+"积分";
                    ten=rewardDetailDtoBean.getPoints()+"积分";
                }else if(rewardDetailDtoBean.getStars() > 0){
                    infstrg=growthPlanTaskUserListBean.getDescription()+ten+rewardDetailDtoBean.getStars()+"友星";
                    ten=rewardDetailDtoBean.getStars()+"友星";
                }  else {
                    infstrg=growthPlanTaskUserListBean.getDescription()+ten+rewardDetailDtoBean.getPresentName();
                    ten=rewardDetailDtoBean.getPresentName();
                }
                one_pass_describe.setText(TextViewUtils.highlight(getActivity(), infstrg, ten,
                        46, 0, 0));
                next_pass_tv.setBackground(getResources().getDrawable(R.drawable.bg_submit_red));
                one_pass_ststus.setVisibility(View.GONE);
                one_pass_img.setVisibility(View.GONE);
                // Only target types 4 and 2 get a label; other types keep the button's earlier
                // text.
                if(growthPlanTaskUserListBean.getTargetType()==4){
                    next_pass_tv.setText("立即测试");
                }else if(growthPlanTaskUserListBean.getTargetType() ==2){
                    next_pass_tv.setText("健康评估小测试");
                }
                next_pass_tv.setClickable(true);
                // Status 1 makes the next click call receiveTask.
                nextTvStatus=1;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isRefresh is cleared only while visible, so returning from the survey or web page makes
        // onResume reload once.
        if (getUserVisibleHint()) {
            isRefresh = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Publishes visibility in a static flag on SuspensionUtil.
        SuspensionUtil.healthFragmentShow = isVisibleToUser;
        // showAli is reset to 0 before reloading so that one analytics event can fire in this
        // render.
        if (isRefresh && isVisibleToUser) {
            showAli = 0;
            loadData();
        }

        // The event is posted only when the flash state is set, partner info is non-empty, and the
        // page is visible.
        if (SaveManager.getInstance().getActiveFlashShowState() && isVisibleToUser) {
            if (!TextUtils.isEmpty(SaveManager.getInstance().getHealthPartnerInfo())) {
                RxEvent.singleton().post("health_place_growth");
            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        //健康评估页面跳转进来的时候 在这里做一个刷新处理
        if (getUserVisibleHint()) {
            // The guard sets isRefresh back to true, so a second resume without an intervening
            // pause does not reload again.
            if (!isRefresh) {
                isRefresh = true;
                loadData();
            }
        }
    }
}
