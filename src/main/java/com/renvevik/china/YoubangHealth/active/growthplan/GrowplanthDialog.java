/*
 * Builds a full-screen dialog that shows the five challenge passes of a growth plan from a
 * GrowthPlanStrategyBean. The constructor adjusts the window for screens with a notch, inflates
 * the layout, binds every view in initView, attaches the caller's listener to the suspension
 * button, then runs initData. initData reads each pass's lock and task status from the bean's list
 * and passes them, with that pass's own views, to showTaskicon. showTaskicon picks the icon and
 * colours by task type, builds the reward text through getTaskGiftName, and greys out locked
 * passes through unlockUIshow. Tapping the content text opens the plan page in MyWebViewActivity
 * and closes the dialog.
 */
package com.renvevik.china.YoubangHealth.active.growthplan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanStrategyBean;
import com.renvevik.china.YoubangHealth.active.growthplan.passfragment.HealthFragment;
import com.renvevik.china.YoubangHealth.active.utils.NotchInScreenUntils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import java.util.List;

/**
 * The view fields and per-pass status fields are filled during construction, so every method here
 * assumes the constructor has finished: initView first, then initData.
 */
public class GrowplanthDialog extends Dialog {
 private GrowthPlanStrategyBean growthPlanStrategyBean;
    private  int first =0;
    /**
     * Read by initData and showTaskicon: 1 makes the status rows visible, and any value other than
     * 0 lets a locked pass be drawn with the lock style.
     */
    private int isfirstshow =0;//1是首次出现
    public ImageView iv_suspension;
    /**
     * Taken from the bean in the constructor; initData reads indexes 0 to 4, so the list must hold
     * at least five items or get throws IndexOutOfBoundsException.
     */
    private List<GrowthPlanStrategyBean.ChallengeStrategyDtoListBean> challengeStrategyDtoListBeans;
    /**
     * isFirst is stored as isfirstshow, clickLisenter goes to btn_suspension, and the Activity is
     * kept for starting the web page from the content text.
     */
    public  GrowplanthDialog(Activity context, GrowthPlanStrategyBean bean, int isFirst, View.OnClickListener clickLisenter)  {
        super(context, R.style.MyDialogActivityStyle);
        // Kept as an Activity because the content-text click handler calls startActivity on it
        // directly.
        this.context = context;
        this.growthPlanStrategyBean =bean;
        this.isfirstshow =isFirst;
        // Only on notch screens: content is laid out behind a transparent status bar and allowed
        // into the short-edge cutout area, so the dialog fills the whole display.
        if (NotchInScreenUntils.hasNotchInScreen(context)){
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Must come before initView and any findViewById call, because until then the dialog has
        // no content to search and every lookup would return null.
        setContentView(R.layout.dialog_health_growth);

        // The bean must be non-null here; the list is cached so later methods can index the passes
        // without going back to the bean.
        challengeStrategyDtoListBeans =growthPlanStrategyBean.getChallengeStrategyDtoList();

        // Runs before initData and the listener below, both of which dereference the view fields
        // that only this call assigns.
        initView();


        // The dialog attaches the caller's listener unchanged and does not dismiss itself for this
        // button; any closing is left to that listener.
        findViewById(R.id.btn_suspension).setOnClickListener(clickLisenter);
        // Fills all five passes; it relies on the views bound by initView and on the cached list.
        initData();
        gowth_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                Intent windowIntent = new Intent();
                windowIntent.setAction("growthplan");
                // The query is appended straight onto HealthFragment.growthUrl with no separator
                // added, using the plan id of the first pass and the saved login token; whatever
                // growthUrl ends with is what comes before growthPlanId.
                String myurl=HealthFragment.growthUrl+"growthPlanId="+challengeStrategyDtoListBeans.get(0).getGrowthPlanId()+
                        "&token="+ SaveManager.getInstance().getToken();
                // MyWebViewActivity receives the built address under the extra key "myUrl".
                windowIntent.putExtra("myUrl",myurl);
                windowIntent.setClass(getContext(), MyWebViewActivity.class);
                context.startActivity(windowIntent);
                // The dialog is dismissed right after the page is launched, so returning from the
                // web view does not show it again.
                GrowplanthDialog.this.dismiss();
            }
        });

    }

    /**
     * Each pass stores two values read from its list item: the lock flag, where 1 means unlocked,
     * and the task status from 0 to 3. initData sets them and passes them straight on to
     * showTaskicon.
     */
    private  int onePassStstsus; //解锁状态 1 已解锁
    private  int oneTaskStstsus; //任务状态(0：未开始，1：进行中，2：成功，3：失败)
    private  int twoPassStstsus; //解锁状态 1 已解锁
    private  int twoTaskStstsus; //任务状态(0：未开始，1：进行中，2：成功，3：失败)
    private  int threePassStstsus; //解锁状态 1 已解锁
    private  int threeTaskStstsus; //任务状态(0：未开始，1：进行中，2：成功，3：失败)
    private  int fourPassStstsus; //解锁状态 1 已解锁
    private  int fourTaskStstsus; //任务状态(0：未开始，1：进行中，2：成功，3：失败)
    private  int fivePassStstsus; //解锁状态 1 已解锁
    private  int fiveTaskStstsus; //任务状态(0：未开始，1：进行中，2：成功，3：失败)

    private  String onePassGiftName;
    private  String twoPassGiftName;
    private  String threePassGiftName;
    private  String fourPassGiftName;
    private  String fivePassGiftName;
    private Activity context;

    /**
     * 初始化数据
     */
    private void initData() {
        // The status rows are shown only when isfirstshow is 1; for any other value they keep the
        // visibility set in the layout.
        if(isfirstshow == 1){
            //显示任务状态
            one_pass_ststus_lay.setVisibility(View.VISIBLE);
            two_pass_ststus_lay.setVisibility(View.VISIBLE);
            three_pass_ststus_lay.setVisibility(View.VISIBLE);
            four_pass_ststus_lay.setVisibility(View.VISIBLE);
            five_pass_ststus_lay.setVisibility(View.VISIBLE);
        }

        // Pass 1 is always drawn as type "6" and pass 5 always as type "7", whatever task type
        // their list items hold. Only passes 2 to 4 use the type sent by the server.
        onePassStstsus =challengeStrategyDtoListBeans.get(0).getLocked(); //第一通：攻略
        oneTaskStstsus =challengeStrategyDtoListBeans.get(0).getStatus(); //第一通：攻略

        // Index 0 is passed so showTaskicon and getTaskGiftName read the same item that supplied
        // the two statuses above.
        showTaskicon("6",0 ,strategy_onepass_gift_tv,strategy_onepass_des_tv,strategy_onepass_iv,strategy_onepass_name_tv,one_pass_ststus_iv,one_pass_ststus_tv,onePassStstsus,oneTaskStstsus);

            // Pass 5 is handled before passes 2 to 4, but each call writes only to its own views,
            // so the order does not change what is shown.
            fivePassStstsus =challengeStrategyDtoListBeans.get(4).getLocked(); //第五通
            fiveTaskStstsus =challengeStrategyDtoListBeans.get(4).getStatus(); //第五通
            showTaskicon("7",4,strategy_fivepass_gift_tv,strategy_fivepass_des_tv,strategy_fivepass_iv,strategy_fivepass_name_tv,five_pass_ststus_iv,five_pass_ststus_tv,fivePassStstsus,fiveTaskStstsus);

        // The task type is a String and is switched on in showTaskicon. A null value throws
        // NullPointerException there, and a value outside "1" to "7" matches no case, so the row
        // keeps the layout's defaults.
        String twoPassType =challengeStrategyDtoListBeans.get(1).getTaskTagetType(); //第二条通
         twoPassStstsus =challengeStrategyDtoListBeans.get(1).getLocked(); //第二通
        twoTaskStstsus =challengeStrategyDtoListBeans.get(1).getStatus(); //第二通

        // Same shape as the other passes: index 1 picks the list item and the two-pass views, so
        // index, views and status must all belong to the same pass.
        showTaskicon(twoPassType,1,strategy_twopass_gift_tv,strategy_twopass_des_tv,strategy_twopass_iv,strategy_twopass_name_tv,two_pass_ststus_iv,two_pass_ststus_tv,twoPassStstsus,twoTaskStstsus);

        //第三个通关
        String threePassType =challengeStrategyDtoListBeans.get(2).getTaskTagetType(); //第三条通
        threePassStstsus =challengeStrategyDtoListBeans.get(2).getLocked(); //第三通
        threeTaskStstsus =challengeStrategyDtoListBeans.get(2).getStatus(); //第三通
        // Pass 3 uses index 2 and its own views, following the same pattern as the other passes.
        showTaskicon(threePassType,2,strategy_threepass_gift_tv,strategy_threepass_des_tv,strategy_threepass_iv,strategy_threepass_name_tv,three_pass_ststus_iv,three_pass_ststus_tv,threePassStstsus,threeTaskStstsus);

        String fourPassType =challengeStrategyDtoListBeans.get(3).getTaskTagetType(); //第四条通
        fourPassStstsus =challengeStrategyDtoListBeans.get(3).getLocked(); //第四通
        fourTaskStstsus =challengeStrategyDtoListBeans.get(3).getStatus(); //第四通
        // Pass 4 reads index 3 and is the last one filled; after this call all five rows have
        // their text set.
        showTaskicon(fourPassType,3,strategy_fourpass_gift_tv,strategy_fourpass_des_tv,strategy_fourpass_iv,strategy_fourpass_name_tv,four_pass_ststus_iv,four_pass_ststus_tv,fourPassStstsus,fourTaskStstsus);

    }

    /**
     * 获取每关通关奖励的奖品名称
     * @param pos
     * @return
     */
    private String getTaskGiftName(int pos){

        // Starts empty but always replaced: every branch below assigns rank, so the method never
        // returns the empty value.
        String rank ="";
        // rewardType 1 uses the "可获" prefix, a fixed reward; any other value uses "最高可获", an upper
        // bound. Within each, points win over stars, and stars win over the present name.
        if(challengeStrategyDtoListBeans.get(pos).getRewardType() ==1 ){
            if(challengeStrategyDtoListBeans.get(pos).getPoints() > 0 ){
                // For example, rewardType 1 with points 50 gives "可获50积分", and the stars value is
                // then ignored even if it is positive.
                rank = "可获"+challengeStrategyDtoListBeans.get(pos).getPoints()+"积分";
            }else if(challengeStrategyDtoListBeans.get(pos).getStars() > 0 ) {
                rank ="可获"+challengeStrategyDtoListBeans.get(pos).getStars()+"友星";
            }else{
                // Reached only when both points and stars are 0 or less. If getPresentName returns
                // null, Java string concatenation writes "null" into the text.
                rank ="可获"+challengeStrategyDtoListBeans.get(pos).getPresentName();
            }
        }else{

            if(challengeStrategyDtoListBeans.get(pos).getPoints() > 0 ){
                rank = "最高可获"+challengeStrategyDtoListBeans.get(pos).getPoints()+"积分";
            }else if(challengeStrategyDtoListBeans.get(pos).getStars() > 0 ) {
                // For example, rewardType 2 with points 0 and stars 5 gives "最高可获5友星".
                rank ="最高可获"+challengeStrategyDtoListBeans.get(pos).getStars()+"友星";
            }else{
                rank ="最高可获"+challengeStrategyDtoListBeans.get(pos).getPresentName();
            }
        }
        return rank;
    }

    /**
     * 任务类型
     * 1：日常健康任务，2：步数任务，3：连续步数任务，4：单选题，5：多选题，6：攻略，7：7天答题
     */
    private void showTaskicon(String type,int itemPass,TextView gift_tv ,TextView description_strategy_tv,ImageView user_item_strategy_icon_iv,TextView user_item_strategy_tv,ImageView ststusiconIv,TextView ststustv,int pasststatus,int taskststatus) {

        // Every case sets the gift, description and name text from the item at itemPass. With
        // pasststatus 1, it applies the type's icon and colour, then status 0 or 1 shows ongoing,
        // 2 success and 3 failure; any other status leaves the status views unchanged. When
        // locked, isfirstshow 0 shows the normal icon with no status, and any other value uses the
        // grey lock style.
        switch (type) {

            case "1":
                gift_tv.setText(getTaskGiftName(itemPass));
                description_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getDescription());
                 user_item_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getName());
                // Only the value 1 counts as unlocked; every other lock value goes to the else
                // branch.
                if(pasststatus ==1){

                    user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_step);
                    user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.blue_sleep));
                    // Not started (0) and in progress (1) share the ongoing icon and text.
                    if(taskststatus ==1 || taskststatus ==0) {
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_ongoing);
                        ststustv.setText(R.string.growplanth_taks_ongoing);
                    }else if(taskststatus ==2){
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_suc);
                        ststustv.setText(R.string.growplanth_taks_suessce);
                    }else if(taskststatus ==3){
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_fail);
                        ststustv.setText(R.string.growplanth_taks_fail);
                    }
                }else {

                        // With isfirstshow 0, a locked pass looks the same as an unlocked one
                        // except that no status is set, so the lock is not visible in this mode.
                        if(isfirstshow == 0){

                            user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_step);
                            user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.blue_sleep));
                        }else{

                            // unlockUIshow changes only colours and status and does not touch the
                            // pass icon, so the lock icon is set right after it.
                            unlockUIshow(user_item_strategy_tv,description_strategy_tv,gift_tv,ststustv,ststusiconIv);
                            user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_step_lock);
                        }

                }
                break;
            case "2":

                gift_tv.setText(getTaskGiftName(itemPass));
                description_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getDescription());
                user_item_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getName());
                if(pasststatus ==1){

                    // Type "2" uses the all-step icon with the plain blue colour, unlike type "1",
                    // which uses the blue_sleep colour.
                    user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_allstep);
                    user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.blue));
                    if(taskststatus ==1 || taskststatus ==0) {
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_ongoing);
                        ststustv.setText(R.string.growplanth_taks_ongoing);
                    }else if(taskststatus ==2){
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_suc);
                        ststustv.setText(R.string.growplanth_taks_suessce);
                    }else if(taskststatus ==3){
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_fail);
                        ststustv.setText(R.string.growplanth_taks_fail);
                    }
                }else {

                        if(isfirstshow == 0){

                            user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_allstep);
                            user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.blue));
                        }else{

                            unlockUIshow(user_item_strategy_tv,description_strategy_tv,gift_tv,ststustv,ststusiconIv);
                            user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_allstep_lock);
                        }

                }
                break;

            case "3":
                gift_tv.setText(getTaskGiftName(itemPass));
                description_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getDescription());
                user_item_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getName());
                if(pasststatus ==1){
                    user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.blue_sleep));
                    // Type "3" sets the text colour before the icon; order does not matter here,
                    // since the two calls affect different views.
                    user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_sleep);
                    if(taskststatus ==1 || taskststatus ==0) {
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_ongoing);
                        ststustv.setText(R.string.growplanth_taks_ongoing);
                    }else if(taskststatus ==2){
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_suc);
                        ststustv.setText(R.string.growplanth_taks_suessce);
                    }else if(taskststatus ==3){
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_fail);
                        ststustv.setText(R.string.growplanth_taks_fail);
                    }
                }else {

                        if(isfirstshow == 0){
                            user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.blue_sleep));
                            user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_sleep);
                        }else{

                            unlockUIshow(user_item_strategy_tv,description_strategy_tv,gift_tv,ststustv,ststusiconIv);
                            user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_sleep_lock);
                        }

                }
                break;

            // Single-choice ("4") and multiple-choice ("5") tasks fall through to the same styling
            // and answer icon.
            case "4":
            case "5":

                gift_tv.setText(getTaskGiftName(itemPass));
                description_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getDescription());
                user_item_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getName());
                if(pasststatus ==1){

                    user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.color_guide_three));
                    user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_answer);
                    if(taskststatus ==1 || taskststatus ==0) {
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_ongoing);
                        ststustv.setText(R.string.growplanth_taks_ongoing);
                    }else if(taskststatus ==2){
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_suc);
                        ststustv.setText(R.string.growplanth_taks_suessce);
                    }else if(taskststatus ==3){
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_fail);
                        ststustv.setText(R.string.growplanth_taks_fail);
                    }

                }else {
                        if(isfirstshow == 0){
                            user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.color_guide_three));
                            user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_answer);
                        }else{

                            unlockUIshow(user_item_strategy_tv,description_strategy_tv,gift_tv,ststustv,ststusiconIv);
                            user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_answer_lock);
                        }
                }
                break;
            case "6":

                gift_tv.setText(getTaskGiftName(itemPass));
                description_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getDescription());
                user_item_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getName());
                // Type "6" always gets the same icon and never sets a text colour, locked or not,
                // and it has no locked branch, so a locked pass of this type shows no status at
                // all.
                user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_test);
                if(pasststatus ==1){

                        if(taskststatus ==1 || taskststatus ==0) {
                            // A not-started or running task is shown as failed once the plan
                            // reports getIsOverFinishDate not equal to 0; this check exists only
                            // for type "6".
                            if(growthPlanStrategyBean.getIsOverFinishDate() == 0) {
                                ststusiconIv.setBackgroundResource(R.drawable.icon_task_ongoing);
                                ststustv.setText(R.string.growplanth_taks_ongoing);
                            }else{
                                ststusiconIv.setBackgroundResource(R.drawable.icon_task_fail);
                                ststustv.setText(R.string.growplanth_taks_fail);
                            }
                        }else if(taskststatus ==2){
                            ststusiconIv.setBackgroundResource(R.drawable.icon_task_suc);
                            ststustv.setText(R.string.growplanth_taks_suessce);
                        }else if(taskststatus ==3){
                            ststusiconIv.setBackgroundResource(R.drawable.icon_task_fail);
                            ststustv.setText(R.string.growplanth_taks_fail);
                        }
                }
                break;

            case "7":

                gift_tv.setText(getTaskGiftName(itemPass));
                description_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getDescription());
                user_item_strategy_tv.setText(  challengeStrategyDtoListBeans.get(itemPass).getName());
                if(pasststatus ==1){

                    // Type "7", the final pass, is highlighted with the red colour and the
                    // last-pass icon whether it is locked or not, unless the lock style applies.
                    user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.register_now_red));
                    user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_last);
                    if(taskststatus ==1 || taskststatus ==0) {
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_ongoing);
                        ststustv.setText(R.string.growplanth_taks_ongoing);
                    }else if(taskststatus ==2){
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_suc);
                        ststustv.setText(R.string.growplanth_taks_suessce);
                    }else if(taskststatus ==3){
                        ststusiconIv.setBackgroundResource(R.drawable.icon_task_fail);
                        ststustv.setText(R.string.growplanth_taks_fail);
                    }

                }else {
                        if(isfirstshow == 0){
                            user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.register_now_red));
                            user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_last);
                        }else{

                            unlockUIshow(user_item_strategy_tv,description_strategy_tv,gift_tv,ststustv,ststusiconIv);
                            user_item_strategy_icon_iv.setBackgroundResource(R.drawable.growth_plan_task_last_lock);
                        }
                }
                break;
        }
    }

    /**
     * 锁住后的UI显示
     */
  private void unlockUIshow( TextView user_item_strategy_tv ,TextView description_strategy_tv,TextView gift_tv,TextView ststustv,ImageView ststusiconIv){
      // Sets only colours and the locked status text and icon: the name turns white and the
      // description, gift and status text turn grey. The caller supplies the lock variant of the
      // pass icon.
      user_item_strategy_tv.setTextColor(user_item_strategy_tv.getResources().getColor(R.color.white));
      description_strategy_tv.setTextColor(description_strategy_tv.getResources().getColor(R.color.gray));
      gift_tv.setTextColor(gift_tv.getResources().getColor(R.color.gray));
      ststustv.setText(R.string.growplanth_taks_loacked);
      ststustv.setTextColor(ststustv.getResources().getColor(R.color.gray));
      ststusiconIv.setBackgroundResource(R.drawable.icon_task_lock);

  }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the immersive flags are applied again each time the dialog is
        // shown. setSystemUiVisibility replaces the whole flag set, so the LAYOUT_FULLSCREEN flag
        // set in the constructor does not survive this call.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * These are assigned only in initView and stay null until it runs; each group holds one view
     * per pass, from one to five.
     */
    private TextView gowth_content_tv,strategy_onepass_des_tv,strategy_twopass_des_tv,strategy_threepass_des_tv,strategy_fourpass_des_tv,strategy_fivepass_des_tv;
    private TextView strategy_onepass_name_tv,strategy_twopass_name_tv,strategy_threepass_name_tv,strategy_fourpass_name_tv,strategy_fivepass_name_tv;
    private TextView strategy_onepass_gift_tv,strategy_twopass_gift_tv,strategy_threepass_gift_tv,strategy_fourpass_gift_tv,strategy_fivepass_gift_tv;
    private TextView one_pass_ststus_tv,two_pass_ststus_tv,three_pass_ststus_tv,four_pass_ststus_tv,five_pass_ststus_tv;
    private LinearLayout one_pass_ststus_lay,two_pass_ststus_lay,three_pass_ststus_lay,four_pass_ststus_lay,five_pass_ststus_lay;
    private ImageView strategy_onepass_iv,strategy_twopass_iv,strategy_threepass_iv,strategy_fourpass_iv,strategy_fivepass_iv;
    private ImageView one_pass_ststus_iv,two_pass_ststus_iv,three_pass_ststus_iv,four_pass_ststus_iv,five_pass_ststus_iv;

    /**
     * Every id must exist in dialog_health_growth; a missing one leaves its field null, and the
     * failure appears later as a NullPointerException in initData or in the constructor's listener
     * setup.
     */
    private void initView() {

        gowth_content_tv = findViewById(R.id.gowth_content_tv);

        strategy_onepass_iv= findViewById(R.id.strategy_onepass_iv);
        strategy_twopass_iv= findViewById(R.id.strategy_twopass_iv);
        strategy_threepass_iv= findViewById(R.id.strategy_threepass_iv);
        strategy_fourpass_iv= findViewById(R.id.strategy_fourpass_iv);
        strategy_fivepass_iv= findViewById(R.id.strategy_fivepass_iv);

        strategy_onepass_name_tv= findViewById(R.id.strategy_onepass_name_tv);
        strategy_twopass_name_tv= findViewById(R.id.strategy_twopass_name_tv);
        strategy_threepass_name_tv= findViewById(R.id.strategy_threepass_name_tv);
        strategy_fourpass_name_tv= findViewById(R.id.strategy_fourpass_name_tv);
        strategy_fivepass_name_tv= findViewById(R.id.strategy_fivepass_name_tv);
        strategy_onepass_des_tv = findViewById(R.id.strategy_onepass_des_tv);
        strategy_twopass_des_tv = findViewById(R.id.strategy_twopass_des_tv);
        strategy_threepass_des_tv = findViewById(R.id.strategy_threepass_des_tv);
        strategy_fourpass_des_tv = findViewById(R.id.strategy_fourpass_des_tv);
        strategy_fivepass_des_tv = findViewById(R.id.strategy_fivepass_des_tv);

        strategy_onepass_gift_tv = findViewById(R.id.strategy_onepass_gift_tv);
        strategy_twopass_gift_tv = findViewById(R.id.strategy_twopass_gift_tv);
        strategy_threepass_gift_tv = findViewById(R.id.strategy_threepass_gift_tv);
        strategy_fourpass_gift_tv = findViewById(R.id.strategy_fourpass_gift_tv);
        strategy_fivepass_gift_tv = findViewById(R.id.strategy_fivepass_gift_tv);


        one_pass_ststus_iv = findViewById(R.id.one_pass_ststus_iv);
        two_pass_ststus_iv = findViewById(R.id.two_pass_ststus_iv);
        three_pass_ststus_iv = findViewById(R.id.three_pass_ststus_iv);
        four_pass_ststus_iv = findViewById(R.id.four_pass_ststus_iv);
        five_pass_ststus_iv = findViewById(R.id.five_pass_ststus_iv);

        one_pass_ststus_tv = findViewById(R.id.one_pass_ststus_tv);
        two_pass_ststus_tv = findViewById(R.id.two_pass_ststus_tv);
        three_pass_ststus_tv = findViewById(R.id.three_pass_ststus_tv);
        four_pass_ststus_tv = findViewById(R.id.four_pass_ststus_tv);
        five_pass_ststus_tv = findViewById(R.id.five_pass_ststus_tv);

        // The status layouts are read only by initData, which makes them visible when isfirstshow
        // is 1.
        one_pass_ststus_lay = findViewById(R.id.one_pass_ststus_lay);
        two_pass_ststus_lay = findViewById(R.id.two_pass_ststus_lay);
        three_pass_ststus_lay = findViewById(R.id.three_pass_ststus_lay);
        four_pass_ststus_lay = findViewById(R.id.four_pass_ststus_lay);
        five_pass_ststus_lay = findViewById(R.id.five_pass_ststus_lay);
    }


    /**
     * 设置全屏
     */
    public void setFullScreen(GrowplanthDialog paramDialog) {
        // Acts on the dialog passed in rather than on this one, sizing its window to match the
        // parent in both directions. The constructor never calls it, so callers that want a
        // full-size window must call it themselves.
        paramDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
