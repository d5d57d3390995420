/*
 * Shows and drives the final stage of a growth plan, which is the task at index 4 of a plan kept
 * as JSON in SaveManager. loadData reparses that JSON on each call and sets the views to a locked,
 * ready-to-draw or already-claimed state. nextTvStatus records which state the main button is in.
 * Requests go out through httpHelper with a string tag, and httpBack dispatches on that same tag.
 * A successful draw writes the drawn task back into the saved plan and opens the luck-draw dialog,
 * whose button either claims the reward with receiveReward or opens the friend-star page.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.passfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.growthplan.GrowplanthDialog;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanAliBean;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanDto;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanRequestParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanStrategyBean;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.ReceiveGiftRequstParam;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.ReceivePassRequstParam;
import com.renvevik.china.YoubangHealth.active.utils.TextViewUtils;
import com.renvevik.china.YoubangHealth.base.BaseFragment;
import com.renvevik.china.YoubangHealth.base.BaseGrowthDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.badge.act.GetBadgeDialogActivity;
import com.renvevik.china.YoubangHealth.my.badge.bean.AiaBadgeUserDtoListBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.BadgeBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.BadgeMapBean;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Contant;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * * @Description: 终极任务 */

public class UltimateFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Parsed from the saved plan JSON, and still null if nothing has been saved. The strategy and
     * rules click handlers check it for null before using it.
     */
    private GrowthPlanDto growthPlanDto;
    /**
     * The task at index 4 of the plan. loadData sets it, and saveTaskBean replaces it with the
     * task returned by a draw, so extractReward and receiveReward take their ids from it.
     */
    private GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskUserListBean;
    private GrowthPlanDto.GrowthPlanTaskUserListBean.RewardDetailDtoBean rewardDetailDtoBean;
    private TextView next_pass_tv,one_pass_gift;
    /**
     * 0 means the main button starts a draw and 1 means it opens the member benefits page. Only
     * the unlocked branch of loadData sets it.
     */
    private int nextTvStatus=0;
    /**
     * Becomes true only after onCreateView, so setUserVisibleHint never calls loadData before the
     * TextViews are bound.
     */
    private boolean isRefresh=false;
    private TextView one_pass_gife_endtime;
    private GrowthPlanAliBean growthPlanAliBean;
    private TextView growth_plan_name,img_winning_strategy;
    private GrowplanthDialog growplanthDialog;
    /**
     * Ends with "?" so the rules click can append its query parameters directly.
     */
    private String growthUrl= HttpUrl.MEMBERSHIP_URL+"resourcefolder/static_resource/growthPlan/growthPlanRule.html?";
    private TextView growth_plan_rules;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_five_pass, container, false);
        // initview binds the views and then runs loadData. isRefresh is set only afterwards, once
        // every field the later reloads write to exists.
        initview(view);
        isRefresh=true;
        return view;
    }

    /**
     * Binds the views and registers the click listeners. loadData must run after the findViewById
     * calls because it writes straight to those TextViews.
     */
    private void initview(View view) {
        img_winning_strategy =  view.findViewById(R.id.img_winning_strategy);

        growth_plan_name =  view.findViewById(R.id.growth_plan_name);
        one_pass_gift =  view.findViewById(R.id.one_pass_gift);
        one_pass_gife_endtime =  view.findViewById(R.id.one_pass_gife_endtime);
        next_pass_tv =  view.findViewById(R.id.next_pass_tv);

        growth_plan_rules =  view.findViewById(R.id.growth_plan_rules);
        next_pass_tv.setOnClickListener(this);
        growth_plan_rules.setOnClickListener(this);

        loadData();

        img_winning_strategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Taps are ignored until a plan has been loaded, because the request needs its
                // plan id.
                if (growthPlanDto!=null) {
                    getstrategyData();
                }
            }
        });
    }

    /**
     * Returns with the views untouched when no plan is saved. Otherwise it replaces growthPlanDto
     * with a fresh parse, so changes saved by saveTaskBean appear here.
     */
    private void loadData() {
        if (SaveManager.getInstance().getGrowthplan()==null){
            return;
        }
        growthPlanDto = GsonUtil.getGson().fromJson(SaveManager.getInstance().getGrowthplan(), com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanDto.class);
        // The views are filled only when the list has more than four entries and entry 4 has a
        // reward detail; otherwise the layout defaults stay.
        if (growthPlanDto.getGrowthPlanTaskUserList()!=null&&growthPlanDto.getGrowthPlanTaskUserList().size() != 0&&growthPlanDto.getGrowthPlanTaskUserList().size() >4&&growthPlanDto.getGrowthPlanTaskUserList().get(4)!=null&&growthPlanDto.getGrowthPlanTaskUserList().get(4).getRewardDetailDto()!=null) {
            growthPlanTaskUserListBean = growthPlanDto.getGrowthPlanTaskUserList().get(4);
            rewardDetailDtoBean = growthPlanTaskUserListBean.getRewardDetailDto();
            growth_plan_name.setText(growthPlanTaskUserListBean.getName()+"");


            // A locked value of 0 shows the reward summary with the button greyed and not
            // clickable. Any other value is treated as unlocked.
            if (growthPlanTaskUserListBean.getLocked() == 0) {
                one_pass_gife_endtime.setVisibility(View.GONE);
                showPoints(rewardDetailDtoBean.getPoints());
                next_pass_tv.setText("未解锁");
                noClickUi();
            } else {
                // getshowGrowth turns true only in the badge response handler once a badge screen
                // opens, so until then every unlocked load repeats the badge query.
                if (!SaveManager.getInstance().getshowGrowth()) {
                    showBadgeDialog();
                }
                SaveManager.getInstance().setNowpasss(4);
                next_pass_tv.setTextColor(getResources().getColor(R.color.tab_blue));
                next_pass_tv.setBackgroundResource(R.drawable.bg_write_rect_with_radis);
                one_pass_gife_endtime.setVisibility(View.VISIBLE);
                // A presentStatus of 0 means the prize has not been drawn yet: the end date shows
                // the reward deadline and the button triggers extractReward. Any other value shows
                // the claimed text and switches the button to the benefits page.
                if (growthPlanTaskUserListBean.getPresentStatus() == 0) {
                    one_pass_gife_endtime.setText(getString(R.string.growth_reward_end_date) + DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                    nextTvStatus = 0;
                    showPoints(rewardDetailDtoBean.getPoints());
                    next_pass_tv.setClickable(true);
                    next_pass_tv.setText("抽取终极大奖");
                } else {
                    one_pass_gife_endtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    one_pass_gife_endtime.setText(getString(R.string.growth_task_end_date)+DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()));
                    nextTvStatus = 1;
                    one_pass_gift.setText( getString(R.string.growth_one_pass_success_suigift));
                    // The star text replaces the text set just before it whenever the reward
                    // carries stars.
                    if (rewardDetailDtoBean.getStars() > 0) {
                        one_pass_gift.setText(getString(R.string.growth_pass_success_starts));
                    }
                    next_pass_tv.setText("解锁更多会员福利");
                }
            }
        }
    }

    /**
     * The argument only chooses the branch; every amount is read again from the task bean. The
     * priority is points, then stars, then the present name. For example, with points 0 and stars
     * 50, high becomes "50友星" and text is the description followed by "，最高可获50友星". The high part
     * is then emphasised inside text by TextViewUtils.highlight.
     */
    private void showPoints(int points) {
        String text;
        String high;
        if (points>0){
            text=growthPlanTaskUserListBean.getDescription()+"，最高可获"+growthPlanTaskUserListBean.getRewardDetailDto().getPoints()+"积分";
            high=growthPlanTaskUserListBean.getRewardDetailDto().getPoints()+"积分";
        }else {
            if (growthPlanTaskUserListBean.getRewardDetailDto().getStars()>0){
                text=growthPlanTaskUserListBean.getDescription()+"，最高可获"+growthPlanTaskUserListBean.getRewardDetailDto().getStars()+"友星";
                high=growthPlanTaskUserListBean.getRewardDetailDto().getStars()+"友星";
            }
            else {
                text=growthPlanTaskUserListBean.getDescription()+"，最高可获"+growthPlanTaskUserListBean.getRewardDetailDto().getPresentName();
                high=growthPlanTaskUserListBean.getRewardDetailDto().getPresentName();
            }
        }
        one_pass_gift.setText(TextViewUtils.highlight(getActivity(),
                text,high,
                46, 0, 0));
    }

    /**
     * Disables the button and gives it a grey background. setAlpha takes 0 to 255, so 30 makes
     * that background faint.
     */
    private void noClickUi() {
        next_pass_tv.setClickable(false);
        next_pass_tv.setTextColor(getResources().getColor(R.color.white));
        next_pass_tv.setBackground(getResources().getDrawable(R.drawable.bg_gray_btn));
        next_pass_tv.getBackground().setAlpha(30);
    }
    /**
     * The progress dialog and the request share the tag "getStrategy", so httpBack or httpError
     * closes that same dialog.
     */
    private void getstrategyData() {
        dialog.showProgressDialog("getStrategy");
        GrowthPlanRequestParam requestParam =new GrowthPlanRequestParam(growthPlanDto.getGrowthPlanId());
        httpHelper.sendRequest(HttpUrl.GET_STRATEGY, requestParam,"getStrategy");

    }

    @Override
    public void httpBack(JSONObject result, String tag) {
        switch (tag) {
            // This tag comes from receiveTask, and its response is not acted on.
            case "receivePass":

                break;
            case "extractReward":
                //抽取奖励
                dialog.cancelProgressDialog("extractReward");
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    JSONObject data = result.optJSONObject("data");
                    switch (code) {
                        case "A0000":
                            //抽取奖励成功
                            String taskJson = data.optString("growthPlanTaskUserDto");
                            saveTaskBean(taskJson);
                            //展示领取动画
                            showHeathAnimation(taskJson);
                            break;
                        // Leads to a prompt whose right button opens FourElementsActivity.
                        case "A1420":
                            showgiftDialog(msg);
                            break;
                        case "A1181":
                            //身份证进行完善
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PerfectIdCardActivity.class);
                            getActivity().startActivity(intent);
                            break;
                        case "A1612":
                        case "A1613":
                            // isShelves must be set before showSucessDialog, which reads it to
                            // pick the header, title and close action. A successful claim sets it
                            // back to false, so a later success dialog uses the normal form.
                            isShelves = true;
                            showSucessDialog(msg);
                            break;
                        default:
                            // Shows the server message and then reloads from the saved plan, so
                            // the views match the stored state again.
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            loadData();

                            break;
                    }
                }
                break;
            // Sent by receiveReward after the user presses the luck-draw dialog button.
            case "receivePassGift":
                //领取奖励
                dialog.cancelProgressDialog("receivePassGift");
                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    JSONObject data = result.optJSONObject("data");
                    switch (code) {
                        case "A0000":
                            //领取奖励成功
                            data.optString("growthPlanTaskUserDto");
                            // Clearing the flag makes the success dialog show the success header
                            // and the benefits-page close action.
                            isShelves = false;
                            showSucessDialog(msg);

                            break;
                        case "A1420":
                            showgiftDialog(msg);
                            loadData();

                            break;
                        case "A1181":
                            //身份证进行完善
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PerfectIdCardActivity.class);
                            getActivity().startActivity(intent);
                            break;
                        // In this branch A1409 is handled together with A1612 and A1613 and shows
                        // the shelved form of the dialog.
                        case "A1409":
                        case "A1612":
                        case "A1613":
                            isShelves = true;
                            showSucessDialog(msg);
                            break;
                        default:
                            httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                            loadData();

                            break;
                    }
                }
                break;

            case "queryMySucBadgeList":
                // The flag is set whatever the response says. Only the first badge of the first
                // badge map entry is shown, and showGrowth is saved as true only when that screen
                // actually opens.
                Contant.isCanGetBadgeFlag = true;
                if ("A0000".equals(result.optString("code"))){
                    if (!result.isNull("data")&&result.optJSONObject("data")!=null){
                        BadgeBean badgeBean=new Gson().fromJson(result.optJSONObject("data").toString(),BadgeBean.class);
                        if (badgeBean.getBadgeMap()!=null&&badgeBean.getBadgeMap().size()>0){
                            BadgeMapBean badgeMapBean=badgeBean.getBadgeMap().get(0);
                            if (badgeMapBean.getAiaBadgeUserDtoList()!=null&&badgeMapBean.getAiaBadgeUserDtoList().size()>0){
                                AiaBadgeUserDtoListBean aiaBadgeUserDtoListBean=badgeMapBean.getAiaBadgeUserDtoList().get(0);
                                getActivity().startActivity(new Intent(getActivity(), GetBadgeDialogActivity.class).putExtra("aiaBadgeUserDtoListBean",aiaBadgeUserDtoListBean));
                                SaveManager.getInstance().setshowGrowth(true);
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
                    switch (code) {
                        case "A0000":
                            // On success the data object becomes a GrowthPlanStrategyBean for the
                            // dialog. Any other code shows the message and asks the parent screen
                            // to refresh.
                            showDialog(new Gson ().fromJson(data.toString(), GrowthPlanStrategyBean.class));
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

    /**
     * Sets the static flag on ActiveFragment and sends the local refresh broadcast. Whatever
     * reacts to it is registered outside this file.
     */
    private void resferUI() {
        ActiveFragment.isshowPlan=true;
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));

    }

    /**
     * The dialog cannot be cancelled by back or by an outside tap, so the button listener is the
     * only way to dismiss it.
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
     * Chooses between the failure and success forms of showSucessDialog and decides what its close
     * button does. Each response branch sets it before calling that method.
     */
    private boolean isShelves=false;
    private void showSucessDialog(String msg) {
        // close() reads isShelves when it is tapped, not when the dialog is built. Both
        // side-button callbacks are empty because the bottom bar is hidden below.
        BaseGrowthDialog customDialog = new BaseGrowthDialog(getActivity(), getActivity(), R.style.dialog) {
            @Override
            public void onRightButtonClick() {
            }
            @Override
            public void close() {
                // In the shelved case the parent is asked to refresh. Otherwise the tap is tracked
                // under the plan id of the current task and the member benefits page opens.
                if (isShelves){
                    resferUI();
                }else {
                    //查看会员专属福利
                    growthPlanAliBean=new GrowthPlanAliBean();
                    growthPlanAliBean.setPlan_id(growthPlanTaskUserListBean.getGrowthPlanId());
                    growthPlanAliBean.setSource("闯关任务-解锁更多会员福利");
                    goAliPoint(growthPlanAliBean);
                    ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(getContext());

                }
                dismiss();
            }

            @Override
            public void onLeftButtonClick() {
            }
        };
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);
        // The setters run after show(), so the dialog's views are configured once it is on screen.
        customDialog.show();
        customDialog.setVisibility_Linear_ImageCode(false);
        customDialog.setVisibility_Linear_Title(true);
        if (isShelves){
            customDialog.setHeaderImg(R.drawable.tip_wrong);
            customDialog.setTitle("很抱歉");
        }else {
            customDialog.setHeaderImg(R.drawable.tip_success);
            customDialog.setTitle("奖励已领取");
        }
        customDialog.setText(msg);
        customDialog.setVisibility_Linear_Bottom(false);
        if (isShelves){
            customDialog.setClose("知道了");

        }else {
            customDialog.setClose("查看会员专属福利");
        }

    }

    private void showgiftDialog(String msg) {
        // The left button only dismisses. The right button opens FourElementsActivity with the
        // extra "jump" set to "MGM". close() does nothing because the close area is hidden.
        BaseGrowthDialog customDialog = new BaseGrowthDialog(getActivity(), getActivity(), R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                //标志位进行区分
                Intent intent = new Intent();
                intent.putExtra("jump", "MGM");
                intent.setClass(activity, FourElementsActivity.class);
                UltimateFragment.this.getActivity().startActivity(intent);
                dismiss();
            }
            @Override
            public void close() {

            }
        };
        customDialog.show();
        customDialog.setHeaderImg(R.drawable.tip_wrong);
        customDialog.setVisibility_Linear_ImageCode(false);
        customDialog.setTitle(getString(R.string.kindly_reminder_tip));
        customDialog.setText(msg);
        customDialog.setVisibility_Linear_Big_Red(false);
        customDialog.setVisibility_Linear_Bottom(false);
        customDialog.setVisibilityLinear_Close(false);
        // The bottom bar was hidden two calls earlier; this call leaves it visible so the two
        // buttons set next can be seen.
        customDialog.setVisibility_Linear_Bottom(true);
        customDialog.setBottom("取消", "立即完善");
    }


    /**
     * Parses the drawn task into a local bean and keeps it in luckDrawTaskBean, where the dialog
     * listener reads it.
     */
    private void showHeathAnimation(String json) {
        GrowthPlanDto.GrowthPlanTaskUserListBean growthPlanTaskUserListBean=new Gson().fromJson(json, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
        luckDrawTaskBean = growthPlanTaskUserListBean;

        if (mLuckDrawDialog == null) {
            // The dialog is built only on the first call and then reused. Its listener reads the
            // bean of the latest draw, and later calls refresh the gift values shown through
            // setGfitType.
            mLuckDrawDialog = new LuckDrawDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    mLuckDrawDialog.dismiss();
                    if (v != null) {
                        // A reward with stars goes to the friend-star page instead of being
                        // claimed. Any other reward is claimed through receiveReward.
                        if (luckDrawTaskBean.getRewardDetailDto().getStars()>0){
                            //跳转好友星页面
                            ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                        }else {
                            receiveReward();
                        }
                    }
                }
            }, R.style.dialog);
        }
        mLuckDrawDialog.show();
        // Any nonzero isReceive value counts as received.
        boolean isReceive = growthPlanTaskUserListBean.getRewardDetailDto().isReceive() != 0;
        String giftValue;
        // Unlike showPoints there is no stars case here: a reward without points shows its present
        // name.
        if (growthPlanTaskUserListBean.getRewardDetailDto().getPoints()>0){
            giftValue=growthPlanTaskUserListBean.getRewardDetailDto().getPoints()+"积分";
        }else {
            giftValue=growthPlanTaskUserListBean.getRewardDetailDto().getPresentName();
        }
        // The end date comes from the plan's undercarriage date, so growthPlanDto must already be
        // loaded when a draw response arrives.
        mLuckDrawDialog.setGfitType(2, giftValue, isReceive,DateUtils.longToStrYMD(growthPlanDto.getUndercarriageDate()),growthPlanTaskUserListBean.getRewardDetailDto().getPresentLogo(),growthPlanTaskUserListBean.getRewardDetailDto().getRewardContent());
        mLuckDrawDialog.show();
        mLuckDrawDialog.startLuckDraw();
    }

    /**
     * Uses growthPlanTaskUserListBean, which saveTaskBean has already replaced with the drawn
     * task, so the ids sent are those of the drawn reward. The response comes back in httpBack
     * under "receivePassGift".
     */
    private void receiveReward() {
        dialog.showProgressDialog("receivePassGift");
        ReceiveGiftRequstParam receiveGiftRequstParam = new ReceiveGiftRequstParam(growthPlanTaskUserListBean.getGrowthPlanTaskId(), growthPlanTaskUserListBean.getRewardDetailDto().getRewardId(),growthPlanTaskUserListBean.getRewardDetailDto().getUserPresentsId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_REWARD, receiveGiftRequstParam,"receivePassGift");
        loadData();


    }

    /**
     * Overwrites entry 4 of the plan, saves the whole plan as JSON, and reloads the views from it.
     * This relies on loadData having already confirmed that entry 4 exists.
     */
    private void saveTaskBean(String json) {
        growthPlanTaskUserListBean=new Gson().fromJson(json, GrowthPlanDto.GrowthPlanTaskUserListBean.class);
        growthPlanDto.getGrowthPlanTaskUserList().set(4,growthPlanTaskUserListBean);
        SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));
        loadData();

    }

    /**
     * Only closes the progress dialog opened under the failed tag; no message is shown.
     */
    @Override
    public void httpError(String tag) {
        dialog.cancelProgressDialog(tag);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the page becomes visible, its views exist and a plan is saved, so
        // switching back to this page shows any changes saved since.
        if (isVisibleToUser&&isRefresh&&SaveManager.getInstance().getGrowthplan()!=null){
            growthPlanDto = GsonUtil.getGson().fromJson(SaveManager.getInstance().getGrowthplan(), GrowthPlanDto.class);
            loadData();
        }
    }
    /**
     * Created on the first draw and reused after that.
     */
    private LuckDrawDialog mLuckDrawDialog;
    private GrowthPlanDto.GrowthPlanTaskUserListBean luckDrawTaskBean;
    /**
     * Sends the badge query. Its response is handled in httpBack under "queryMySucBadgeList".
     */
    private void showBadgeDialog(){
        Logger.e("GrowthPlanFragment=>",SaveManager.getInstance().getshowGrowth()+"");
        httpHelper.sendRequest(HttpUrl.GET_BADGE_SUS_LIST,new NotValueRequestParam(),"queryMySucBadgeList");

    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.next_pass_tv:
                // While the stage is locked noClickUi has turned off clicks, so this branch runs
                // only in the two unlocked states.
                if (nextTvStatus==0) {
                    //抽取奖励
                    extractReward();
                }else {
                    //查看会员专属福利
                    growthPlanAliBean=new GrowthPlanAliBean();
                    growthPlanAliBean.setPlan_id(growthPlanDto.getGrowthPlanId());
                    growthPlanAliBean.setSource("闯关任务-解锁更多会员福利");
                    goAliPoint(growthPlanAliBean);
                    ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(getContext());

                }
                break;
            case R.id.growth_plan_rules:
                //成长计划 规则
                if (growthPlanDto == null) {
                    break;
                }
                Intent intent1 = new Intent();
                intent1.setAction("growthplan");
                // Adds the plan id and the saved token to the rules page URL.
                intent1.putExtra("myUrl", growthUrl + "growthPlanId="+growthPlanDto.getGrowthPlanId()+"&token="+ SaveManager.getInstance().getToken());
                intent1.setClass(getContext(), MyWebViewActivity.class);
                getActivity().startActivity(intent1);

            default:

                break;
        }
    }

    /**
     * Fills in the user id and the current time, serializes the bean with Gson, logs it, and
     * reports it under its source as the event name.
     */
    private void goAliPoint(GrowthPlanAliBean growthPlanAliBean) {
        growthPlanAliBean.setUser_id(SaveManager.getInstance().getUserId());
        growthPlanAliBean.setTime(DateUtils.getNowTimeStr());
        String jsonStr = new Gson().toJson(growthPlanAliBean);
        Logger.e("-------", jsonStr);
        MANPageHitHleper.burialPointFragOnTracking(growthPlanAliBean.getSource(),jsonStr);
    }

    //抽取奖励
    private void extractReward() {
        dialog.showProgressDialog("extractReward");

        // The ids come from the task bean at index 4 that loadData set. The result is handled in
        // httpBack under "extractReward".
        ReceiveGiftRequstParam receiveGiftRequstParam = new ReceiveGiftRequstParam(growthPlanTaskUserListBean.getGrowthPlanTaskId(), growthPlanTaskUserListBean.getRewardDetailDto().getRewardId(), growthPlanTaskUserListBean.getRewardDetailDto().getUserPresentsId());
        httpHelper.sendRequest(HttpUrl.EXTRACT_REWARD, receiveGiftRequstParam,"extractReward");
    }

    //领取下一关任务
    private void receiveTask() {
        dialog.showProgressDialog("receivePass");
        // The target type is turned into a String by concatenation before it goes into the request
        // parameters.
        ReceivePassRequstParam receivePassRequstParam = new ReceivePassRequstParam(growthPlanDto.getGrowthPlanId(),growthPlanTaskUserListBean.getGrowthPlanTaskId(),growthPlanTaskUserListBean.getTargetType()+"",growthPlanTaskUserListBean.getTargetId());
        httpHelper.sendRequest(HttpUrl.RECEIVE_NEXT_PASS, receivePassRequstParam,"receivePass");
    }


}
