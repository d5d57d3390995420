/*
 * Renders one swipeable card that shows either a health-survey invitation or a challenge task in
 * one of four states: unclaimed, in progress, succeeded or failed. Callers pass a bean to a
 * fillData overload. The task path resets the countdown, sets title, badge and banner, then picks
 * a state from viewstatus. Each state method applies a layout preset (which panels are visible)
 * and then fills texts, the large progress ring and seven small day circles. The circle array, the
 * countdown timer with its task, and the image options are instance state reused across fills, so
 * every fill re-sets visibilities instead of assuming a fresh view. A time-limited task that has
 * not opened yet runs a per-second countdown: it is cancelled on detach, rebuilt on reattach, and
 * on finish switches the card to its claimable layout and asks the parent NowCardSlidePanel to lay
 * out again.
 */
package com.renvevik.china.YoubangHealth.active.card;

import android.content.Context;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.think.view.RoundedImageView;
import com.renvevik.china.YoubangHealth.action.walk.DataFragment;
import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.bean.HealthSurveyNewBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskNowBean;
import com.renvevik.china.YoubangHealth.active.view.SleepActivityView;
import com.renvevik.china.YoubangHealth.active.view.StepActivitySmallView;
import com.renvevik.china.YoubangHealth.active.view.StepActivityView;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common.utils.Utility;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Inflates card_item into itself, so every child view comes from that layout and is looked up by
 * id once during construction; later fills only toggle visibility and content.
 */
public class CardItemView extends FrameLayout {
    private Context context;

    //单天任务
    RelativeLayout rl_special_task;
    TextView tv_special_task;
    /**
     * Survey details button; setDataToViewOfNotAgent and setDataToViewOfAgent set its label and
     * background.
     */
    public TextView ib_detail;
    //每日进度小圈
    public StepActivitySmallView sas_1,sas_2,sas_3,sas_4,sas_5,sas_6,sas_7;
    /**
     * ib_click is the main action button of task cards: its text, background and clickability
     * encode the task state, and chnageClickBtnStatus can also toggle its clickability from
     * outside.
     */
    public TextView ib_click, card_other_description,  tv_destiong, tv_faild,tv_success,tv_bottomnum,tv_num,tv_minutes,tv_hours,
    tv_upload_again,tv_data_unUpload,tv_smalltitle,tv_title;
    private TextView tv_survey_cardItem, tv_smalltitle_two,tv_task_doing,tv_total_task_tip;
    private RelativeLayout rl_tip_data_unUpload,rl_task_unreceived,rl_task_doing,rl_task_complete,rl_card_bottom_un_doing;
    public RelativeLayout rl_sleep_sv;
    private LinearLayout rl_card_bottom_doing,ll_top,rr_day;
    public LinearLayout rl_limit_task;
    public RelativeLayout rl_bottom_task,rl_bottom_health ;
    //页面的结构
    public View topLayout,bottomLayout;
    //标题图片
    public RoundedImageView card_image_view;
    //主页除了图片之外所有易变的东西及背景变灰
    private RoundedImageView bg_touming ;
    //限量标签
    public  ImageView iv_limited_quantity,iv_success;
    //步数变化条
    public StepActivityView step_sv;
    //睡眠
    public SleepActivityView sleep_sv;
    /**
     * Built lazily by getSmallCycles from sas_1 to sas_7 in order, then reused; index i is passed
     * with receiveDate to Utility.disCday to label the i-th day.
     */
    private StepActivitySmallView[] smallCycle;
    //倒计时
    private CountDownTimer mTimer;
    //倒计时对应的任务及开始时间
    private TaskNowBean timerItem;
    /**
     * Kept together with timerItem after a detach so that onAttachedToWindow can rebuild the
     * countdown toward the same start instant; the remaining time is recomputed from the clock
     * rather than resumed.
     */
    private long timerStartTime;
    //限时任务开始时间
    private TextView tv_limitTimeTaskDetailStartTime;
    //健康问卷
    public TextView tv_success_survey_two, tv_success_survey_description_two,tv_success_survey,tv_success_survey_description,tv_survey_again;

    /**
     * Static, so all cards write the same value: filldataToView resets it to 0 and setUIHangUp
     * sets it to 1 or 2, leaving the value from whichever task card was filled last.
     */
    public static  int dataType ; //1 步数 2 睡眠

    public CardItemView(Context context) {
        super(context, null);
        init(context);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Order matters: both find-view passes must run before changeUI resizes step_sv and sleep_sv,
     * and initUtils must run before any fill because the fill methods use imageLoader.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.card_item,this);
        this.context = context;
        topLayout = findViewById(R.id.rl_top);
        bottomLayout = findViewById(R.id.card_bottom_layout);
        initBottomCard();
        initTopCard();
        changeUI();
        initUtils();
    }

    private void initUtils(){
        imageLoader = new MyLoader(getContext());
        options=new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
    }
    /**
     * Assigned in initUtils. options below is replaced on each fill by a builder that adds a
     * fallback image, so the instance built there only serves as a default.
     */
    private MyLoader imageLoader;
    private DisplayImageOptions options;


    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void initTopCard(){
        card_image_view = findViewById(R.id.card_image_view);
        bg_touming = findViewById(R.id.bg_touming);
        iv_limited_quantity = findViewById(R.id.iv_limited_quantity);
        tv_title = findViewById(R.id.tv_title);
        rl_task_unreceived = findViewById(R.id.rl_task_unreceived);
        tv_destiong = findViewById(R.id.tv_destiong);
        tv_smalltitle = findViewById(R.id.tv_smalltitle);
        tv_smalltitle_two = findViewById(R.id.tv_smalltitle_two);
        rl_task_doing = findViewById(R.id.rl_task_doing);
        rr_day = findViewById(R.id.rr_day);
        tv_total_task_tip = findViewById(R.id.tv_total_task_tip);
        tv_num = findViewById(R.id.tv_num);
        tv_task_doing = findViewById(R.id.tv_task_doing);
        sleep_sv = findViewById(R.id.sleep_sv);
        rl_sleep_sv = findViewById(R.id.rl_sleep_sv);
        tv_hours = findViewById(R.id.tv_1);
        tv_minutes = findViewById(R.id.tv_3);
        step_sv = findViewById(R.id.step_sv);
        rl_tip_data_unUpload = findViewById(R.id.rl_tip_data_unUpload);
        tv_upload_again = findViewById(R.id.tv_upload_again);
        tv_data_unUpload = findViewById(R.id.tv_data_unUpload);
        // Starts empty. stepHangUp writes the upload-link text only for the WeChat-sync prompt and
        // clears it again for the network message.
        tv_upload_again.setText("");
        rl_task_complete = findViewById(R.id.rl_task_complete);
        tv_success = findViewById(R.id.tv_success);
        iv_success = findViewById(R.id.iv_success);
        tv_faild = findViewById(R.id.tv_faild);
        rl_card_bottom_un_doing = findViewById(R.id.rl_card_bottom_un_doing);
        rl_card_bottom_doing = findViewById(R.id.rl_card_bottom_doing);
        rl_special_task= findViewById(R.id.rl_special_task);
        tv_special_task = findViewById(R.id.tv_special_task);
    }

    private void initBottomCard(){
        rl_bottom_task = findViewById(R.id.rl_bottom_task);
        ll_top = findViewById(R.id.ll_top);
        sas_1 = findViewById(R.id.sas_1);
        sas_2 = findViewById(R.id.sas_2);
        sas_3 = findViewById(R.id.sas_3);
        sas_4 = findViewById(R.id.sas_4);
        sas_5 = findViewById(R.id.sas_5);
        sas_6 = findViewById(R.id.sas_6);
        sas_7 = findViewById(R.id.sas_7);
        card_other_description = findViewById(R.id.card_other_description);
        ib_click = findViewById(R.id.ib_click);
        tv_bottomnum = findViewById(R.id.tv_bottomnum);
        rl_limit_task = findViewById(R.id.rl_limit_task);
        tv_limitTimeTaskDetailStartTime = findViewById(R.id.tv_limitTimeTaskDetailStartTime);
        rl_bottom_health = findViewById(R.id.rl_bottom_health);
        tv_survey_cardItem = findViewById(R.id.tv_survey_cardItem);
        ib_detail = findViewById(R.id.ib_detail);
        tv_success_survey = findViewById(R.id.tv_success_survey);
        tv_success_survey_description = findViewById(R.id.tv_success_survey_description);
        tv_success_survey_two = findViewById(R.id.tv_success_survey_two);
        tv_survey_again = findViewById(R.id.tv_survey_again);
        tv_success_survey_description_two = findViewById(R.id.tv_success_survey_description_two);
    }

    /**
     * Both rings become squares at 17% of screen height; on a 2000 px tall screen each is 340 px
     * wide and high, with any fraction truncated by the int cast.
     */
    public void changeUI(){
        int screenHeight = Utility.getScreenHeight(context);
        ViewGroup.LayoutParams param = step_sv.getLayoutParams();
        param.width = (int)(screenHeight * 0.17);
        param.height = (int)(screenHeight * 0.17);
        step_sv.setLayoutParams(param);

        ViewGroup.LayoutParams param1 = sleep_sv.getLayoutParams();
        param1.width = (int)(screenHeight * 0.17);
        param1.height = (int)(screenHeight * 0.17);
        sleep_sv.setLayoutParams(param1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Restarts a countdown only when one was pending at detach. onDetachedFromWindow nulls mTimer
     * but keeps timerItem, while resetTimerCount and onFinish clear timerItem, so a card refilled
     * with another state does not restart an old countdown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTimer == null && timerItem != null) {
            setTimeCount(ActiveFragment.activeServerTime, timerStartTime, timerItem);
        }
    }

    /**
     * Cancelling stops onTick from writing into a card that is no longer shown. mTimer is nulled
     * so that the attach check can tell the timer has to be rebuilt.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Entry point for task cards. With isDependLayout the parent must be a NowCardSlidePanel, or
     * the cast throws; it is asked to lay out again because the new content can change the card's
     * height. The single-day period banner is set last, independent of the state chosen by
     * filldataToView.
     */
    public void fillData( TaskNowBean itemData,String viewstatus,String taskStatus,String stopTaskStatus,String stopTaskStatus_stepTrend,boolean isDependLayout){
        Logger.e("我的数据",new Gson().toJson(itemData)+"---"+viewstatus+"--"+taskStatus+"---"+stopTaskStatus_stepTrend);
        filldataToView(itemData,viewstatus,taskStatus,stopTaskStatus,stopTaskStatus_stepTrend);
        if (isDependLayout){
            ((NowCardSlidePanel)getParent()).childAskParentRequestLayout();
        }
        //设置单天任务
        showSpecialTaskPeriod(itemData);
    }
    public void fillData(TaskNowBean itemData,String viewstatus,String taskStatus,String stopTaskStatus,String stopTaskStatus_stepTrend){
        fillData(itemData,viewstatus,taskStatus,stopTaskStatus,stopTaskStatus_stepTrend,false);
    }
    //填充健康问卷数据
    public void fillData(HealthSurveyNewBean healthSurveyBean) {
        // Cancels any task countdown first, so a reused card that showed a time-limited task stops
        // writing into card_other_description. Then it switches to the survey layout. Which data
        // method runs depends only on SaveManager's member-with-agent flag.
        resetTimerCount();
        changeUItoHealth();
        if(SaveManager.getInstance().memberWithAgent()){
            setDataToViewOfAgent(healthSurveyBean);
        }else {
            setDataToViewOfNotAgent(healthSurveyBean);
        }
    }

    /**
     * Survey layout preset: hides the task-only parts (progress panel, completion panel, day row,
     * total tip, task bottom bar, badge) and shows the survey bottom bar, which the
     * setDataToViewOf methods then fill.
     */
    private void changeUItoHealth(){
        bg_touming.setVisibility(GONE);
        rl_task_unreceived.setVisibility(VISIBLE);
        rl_task_doing.setVisibility(GONE);
        rr_day.setVisibility(GONE);
        tv_total_task_tip.setVisibility(GONE);
        rl_task_complete.setVisibility(GONE);
        tv_smalltitle_two.setVisibility(VISIBLE);
        rl_bottom_task.setVisibility(GONE);
        rl_bottom_health.setVisibility(VISIBLE);
        iv_limited_quantity.setVisibility(GONE);
        card_other_description.setVisibility(GONE);
    }
    //没有代理人时的数据
    private void setDataToViewOfNotAgent(HealthSurveyNewBean itemData){

        // answerResult "0" shows the invitation text with a details button. Any other value, null
        // included, shows the retry views when challengeAgain is true and the completed-survey
        // views otherwise.
        setHealthBaseData( itemData);
        if ("0".equals(itemData.answerResult)){

            //没有提交过问卷
            tv_success_survey.setVisibility(GONE);
            tv_success_survey_description.setVisibility(GONE);
            tv_survey_again.setVisibility(GONE);
            tv_success_survey_two.setVisibility(GONE);
            tv_success_survey_description_two.setVisibility(GONE);

            tv_survey_cardItem.setVisibility(VISIBLE);
            tv_survey_cardItem.setText(itemData.textContext);
            ib_detail.setVisibility(VISIBLE);
            ib_detail.setBackgroundResource(R.drawable.bg_clcye_red);
            ib_detail.setText("了解详情");

        }else if (!("0".equals(itemData.answerResult))) {
            if (itemData.challengeAgain == true) {
                //可以继续挑战了～
                tv_success_survey_two.setVisibility(GONE);
                tv_success_survey_description_two.setVisibility(GONE);
                tv_survey_cardItem.setVisibility(GONE);
                ib_detail.setVisibility(GONE);

                tv_success_survey.setVisibility(VISIBLE);
                tv_success_survey_description.setVisibility(VISIBLE);
                tv_success_survey.setText(itemData.title);
                tv_success_survey_description.setText(itemData.textContext);
                tv_survey_again.setVisibility(VISIBLE);
            } else {
                //完成问卷
                tv_success_survey.setVisibility(GONE);
                tv_success_survey_description.setVisibility(GONE);
                tv_survey_again.setVisibility(GONE);
                tv_survey_cardItem.setVisibility(GONE);
                ib_detail.setVisibility(GONE);

                tv_success_survey_two.setVisibility(VISIBLE);
                tv_success_survey_description_two.setVisibility(VISIBLE);
                tv_success_survey_two.setText(itemData.title);
                tv_success_survey_description_two.setText(itemData.textContext);
            }


        }

    }

    /**
     * Shared survey content for both the agent and non-agent paths: hides the result views, sets
     * title and banner, splits the description over two lines and shows textContext. meDes and
     * meDes.description are dereferenced, so both must be non-null.
     */
    private void setHealthBaseData(HealthSurveyNewBean itemData){
        tv_success_survey.setVisibility(GONE);
        tv_success_survey_description.setVisibility(GONE);
        tv_survey_again.setVisibility(GONE);
        tv_destiong.setVisibility(VISIBLE);
        tv_success_survey_two.setVisibility(GONE);
        tv_success_survey_description_two.setVisibility(GONE);

        tv_title.setText(itemData.meDes.name) ;

        card_other_description.setVisibility(GONE);
        // A null or empty bgImg takes the local-image branch.
        String imgPath = itemData.meDes.bgImg;
        if (imgPath != null && !"".equals(imgPath)) {
            // A failed load falls back to the local survey background. The request URL is
            // HttpUrl.imgageUrls with bgImg appended.
            options = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.surveybluebg)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .build();
            imageLoader.loadImage().displayImage(HttpUrl.imgageUrls + imgPath, card_image_view, options);

        } else {
            card_image_view.setImageResource(R.drawable.surveybluebg);
        }

        //判断描述是否分为两行
        if (itemData.meDes.description.indexOf("\n") < 1) {
            // Reached when indexOf returns -1 (no newline) or 0 (newline first). Both cases put
            // the whole description on the first line and clear the second.
            tv_smalltitle.setVisibility(VISIBLE);
            tv_smalltitle_two.setVisibility(VISIBLE);
            tv_smalltitle.setText(itemData.meDes.description);
            tv_smalltitle_two.setText("");
        } else {
            //拆分 多个数字要调整字体大小
            int max = 0;
            int min = 0;
            String des = itemData.meDes.description;
            //将这段描述分离，分离成2行
            String[] show_down = des.split("\n", -1);
            tv_smalltitle.setVisibility(VISIBLE);
            tv_smalltitle_two.setVisibility(VISIBLE);
            tv_smalltitle.setText(show_down[0]);
            // The two scans below find the first and last digit of the second line. For "Win 120
            // pts", min is 4 and max is 6, so the span covers "120". istaskwealth tells "no digit"
            // apart from "one digit at index 0", because max is 0 in both cases; the latter still
            // gets a one-character span.
            boolean istaskwealth = false;
            //第一个数字的位置
            for (int i = 0; i < show_down[1].length(); i++) {
                if (Character.isDigit(show_down[1].charAt(i))) {
                    //第一个为数字的地方
                    min = i;
                    istaskwealth = true;
                    break;
                }
            }

            //最后一个数字的位置
            for (int i = 0; i < show_down[1].length(); i++) {
                if (Character.isDigit(show_down[1].charAt(i))) {
                    max = i;
                }
            }
            //设置字体区间
            if (max == 0 && istaskwealth == false) {
                tv_smalltitle_two.setText(show_down[1]);
            } else {
                //开始调整
                String str = show_down[1] + "";
                SpannableString ss = new SpannableString(str);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 14f));
                // End max + 1 makes the exclusive span include the last digit. Any non-digits
                // between the first and last digit get the 14 sp size too: "3 of 10" is sized as a
                // whole.
                ss.setSpan(ass, min, max + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_smalltitle_two.setText(ss);
            }

        }

        //描述文字 UI
        tv_survey_cardItem.setVisibility(VISIBLE);
        tv_survey_cardItem.setText(itemData.textContext);

    }
    //使用代理人的数据
    private void setDataToViewOfAgent(HealthSurveyNewBean itemData){
        // Adds the limited-quantity badge for distributeType "2" and picks the details button
        // label from isPush and answerResult. When isPush is true and answerResult is neither "0"
        // nor "1", the button keeps its previous text and background.
        setHealthBaseData( itemData);
        if ("2".equals(itemData.meDes.distributeType)) {
            iv_limited_quantity.setVisibility(VISIBLE);
            iv_limited_quantity.setBackgroundResource(R.drawable.icon_limited_quantity);
        } else {
            iv_limited_quantity.setVisibility(GONE);
        }
        ib_detail.setVisibility(VISIBLE);
        if (itemData.isPush && "0".equals(itemData.answerResult)) {
            ib_detail.setBackgroundResource(R.drawable.bg_clcye_red);
            ib_detail.setText("查看进度");
        }  else if (itemData.isPush && "1".equals(itemData.answerResult)){
            ib_detail.setBackgroundResource(R.drawable.bg_clcye_red);
            ib_detail.setText("答题情况");
        } else if (!itemData.isPush) {
            ib_detail.setBackgroundResource(R.drawable.bg_clcye_red);
            ib_detail.setText("了解详情");
        }
    }


    /**
     * Resets the static dataType, sets title, badge and banner, clears the timer state and the
     * failure text, then hands off to exactly one state method chosen by viewstatus. "3" and "4"
     * share the in-progress view, and any other value, null included, gives the unclaimed view.
     */
    private void filldataToView(TaskNowBean itemDatas, String viewstatus, String taskStatus, String stopTaskStatus, String stopTaskStatus_stepTrend){
        dataType = 0 ;
        tv_title.setText(itemDatas.name);
        // A non-empty isComplete other than "0" hides the badge whatever the reward type.
        // Otherwise rewardType "2" is checked before distributeType, so a card that matches both
        // shows the card_psq_logo drawable rather than the limited-quantity icon.
        if (!"".equals(itemDatas.isComplete) && itemDatas.isComplete != null &&  !"0".equals(itemDatas.isComplete)) {
            iv_limited_quantity.setVisibility(GONE);//今日任务完成状态 不需要显示限量
        } else {
            if ("2".equals(itemDatas.rewardType)) {
                iv_limited_quantity.setVisibility(VISIBLE);
                iv_limited_quantity.setBackgroundResource(R.drawable.card_psq_logo);
            } else if ("2".equals(itemDatas.distributeType) || "3".equals(itemDatas.distributeType)) {
                iv_limited_quantity.setVisibility(VISIBLE);
                iv_limited_quantity.setBackgroundResource(R.drawable.icon_limited_quantity);
            } else {
                iv_limited_quantity.setVisibility(GONE);
            }
        }
        // Task banners always come from the network here, with banner_7daymisson_large shown when
        // the load fails.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.banner_7daymisson_large)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

        imageLoader.loadImage().displayImage(HttpUrl.imgageUrls +itemDatas.logo, card_image_view, options);

        // Must run before the state methods: setUIunReceive may start a new countdown, and a reset
        // after it would cancel that timer.
        resetTimerCount();
        resetView();
        //任务具体是否完成
        if ("1".equals(viewstatus)){
            //成功
            setUISuccess(itemDatas);
            return;
        }else if (("2".equals(viewstatus))){
            //失败
            setUIFailed(itemDatas,stopTaskStatus_stepTrend,stopTaskStatus);
            return;
        }else if (("3".equals(viewstatus))|| ("4".equals(viewstatus))){
            setUIHangUp(itemDatas,taskStatus,stopTaskStatus,stopTaskStatus_stepTrend);
            return;
        }else {
            //未接
            setUIunReceive(itemDatas);
        }
    }

    /**
     * tv_faild is hidden so that a state which does not show it keeps no text from the previous
     * fill; the states that need it turn it back on.
     */
    private void resetView() {
        tv_faild.setVisibility(View.GONE);

    }

    /**
     * mTimer is cancelled but kept, while timerItem is cleared, so onAttachedToWindow will not
     * restart the countdown. card_other_description is hidden and emptied because the countdown
     * text lives there.
     */
    private void resetTimerCount(){
        //清除定时器重置为空 否则会闪一下当前数据；
        if (mTimer != null){
            mTimer.cancel();
        }
        timerItem = null;
        card_other_description.setVisibility(GONE);
        card_other_description.setText("");

    }
    //UI显示进行中
    private void setUIHangUp(TaskNowBean itemDatas, String taskStatus, String stopTaskStatus, String stopTaskStatus_stepTrend) {
        // Applies the in-progress preset, then the trend flags: "2" hides the top row and "3"
        // hides the in-progress label. The bottom line reads start-end when returnEndDate is set
        // and is not the literal "null", otherwise only the start. Target type 1 or 2 goes to
        // steps with dataType 1, 3 goes to sleep with dataType 2, and 4 or 5 goes to questions.
        // Any other type keeps only the common layout.
        setUIChangeToHangUp();
        if ("2".equals(stopTaskStatus_stepTrend)) {
            ll_top.setVisibility(View.GONE);
        } else {
            ll_top.setVisibility(View.VISIBLE);
        }
        if ("3".equals(stopTaskStatus_stepTrend)) {
            tv_task_doing.setVisibility(View.GONE);
        } else {
            tv_task_doing.setText("任务进行中");
            tv_task_doing.setVisibility(View.VISIBLE);
        }
        //进行中字体
        if (StringUtils.isNotBlank(itemDatas.returnEndDate) && !"null".equals(itemDatas.returnEndDate)) {
            tv_bottomnum.setText(itemDatas.returnStartDate + "-" + itemDatas.returnEndDate + "完成");
            tv_bottomnum.setVisibility(View.VISIBLE);
        } else {
            tv_bottomnum.setText(itemDatas.returnStartDate + "完成");
            tv_bottomnum.setVisibility(View.VISIBLE);
        }
        if ("1".equals(itemDatas.taskTagetType) || "2".equals(itemDatas.taskTagetType)) {
            //步数
            changeCardTopUI(0);
            dataType = 1;
            stepHangUp(itemDatas,  taskStatus, itemDatas.taskTagetType);
        } else if ("3".equals(itemDatas.taskTagetType)) {
            changeCardTopUI(1);
            //睡眠
            dataType = 2;
            sleepHangUp(itemDatas, taskStatus, itemDatas.taskTagetType);
        } else if ("4".equals(itemDatas.taskTagetType) || "5".equals(itemDatas.taskTagetType)) {
            changeCardTopUI(2);
            //问答 do思考 ---进行中
            problemHangUp(itemDatas);

        }
    }
    //问答进行中
    private void problemHangUp(TaskNowBean itemDatas) {
        // tv_num shows the number of answer entries. All seven circles are reset first, and with
        // no entries the first circle gets state 0. An entry whose isothers is "-1" shows 0 of 1
        // with state 0; any other entry shows 1 of 1 with state 1.
        int lenght = 0;
        tv_num.setText(String.valueOf(itemDatas.surveyMyselfList == null ? 0 : itemDatas.surveyMyselfList.size()));
        if (itemDatas.surveyMyselfList != null) {
            lenght = itemDatas.surveyMyselfList.size();
        }
        getSmallCycles("" + itemDatas.receiveDate);
        if (lenght == 0) {
            smallCycle[0].setisVisibase(0);
        }

        for (int i = 0; i < lenght; i++) {
            if (StringUtils.isNotBlank(itemDatas.taskTagetValue)) {
                smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), 0, 1);
            }
            if ("-1".equals(itemDatas.surveyMyselfList.get(i).isothers)) {
                smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), 0, 1);
                smallCycle[i].setisVisibase(0);
            } else {
                smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), 1, 1);
                smallCycle[i].setisVisibase(1);
            }
        }
        tv_faild.setVisibility(View.VISIBLE);
        tv_faild.setText("任务进行中");
        // The summary looks only at the latest entry: an empty list or a last entry marked "-1"
        // gives the not-done icon and prompt, anything else the done message.
        if (itemDatas.surveyMyselfList == null || itemDatas.surveyMyselfList.size() == 0 ||
                "-1".equals(itemDatas.surveyMyselfList.get(itemDatas.surveyMyselfList.size() - 1).isothers)) {
            iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_wd_failed));
            tv_success.setText("今日任务还未完成，\n快去【想一想】板块参加每日问答吧！");
        } else {

            iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_success_task));
            tv_success.setText("今日任务已完成！\n更收获了一则健康新知识哦！");
        }
    }
    //睡眠进行中
    private void sleepHangUp(TaskNowBean itemDatas, String taskStatus, String taskTargetType) {
        // tv_num shows the entry count, but at least 1. isOver is the number of trailing entries
        // that are treated as still open: 2 up to 08:59, 1 later in the day, and 0 for single-day
        // tasks or when DateUtils.isMoreDay is true.
        int current = 0;
        int lenght = 0;
        if (itemDatas.sleepList == null) {
            lenght = 0;
        } else {
            lenght = itemDatas.sleepList.size();
        }
        tv_num.setText(String.valueOf(lenght == 0 ? 1 : lenght));

        getSmallCycles("" + itemDatas.receiveDate);

        boolean isDoing = false;
        int isOver = 0;
        int currentSleep = 0;

        String str = new SimpleDateFormat("HH").format(new Date());
        int currentHours = Integer.parseInt(str);
        if (currentHours <= 8) {
            isOver = 2;
        } else {
            isOver = 1;
        }
        if ("1".equals(itemDatas.dayNum) || DateUtils.isMoreDay(itemDatas.receiveDate, itemDatas.dayNum)) {
            isOver = 0;
        }
        // Only entries before that open tail are scanned for the first unsynced day (syncCompleted
        // 0). With 4 entries at 07:xx, isOver is 2, so entries 0 and 1 are checked; at 10:xx
        // entries 0 to 2 are checked. When lenght is below isOver the loop does not run.
        for (int i = 0; i < lenght - isOver; i++) {
            if (itemDatas.sleepList.get(i).syncCompleted == 0) {
                isDoing = true;
                currentSleep = i;
                break;
            }
        }

        // With an unsynced day, the circles before it show seconds slept against the target with
        // state 1, and that day and every later one get state 3. taskTagetValue must parse as an
        // integer. current still sums every entry.
        if (isDoing) {
            for (int i = 0; i < lenght; i++) {
                int reach = 0;
                reach = Integer.parseInt(itemDatas.taskTagetValue);
                int up = itemDatas.sleepList.get(i).sleepSeconds;
                if (i < currentSleep) {
                    smallCycle[i].setisVisibase(1);
                    smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), up, reach);
                } else {
                    smallCycle[i].setisVisibase(3);
                }
                current += up;
            }
        } else {
            // Otherwise every circle gets its seconds against the target. The last circle and
            // those inside the open tail get state 0, an unsynced entry among the rest gets state
            // 3 and sets isDoing, and the others get state 1.
            int up = 0;
            int reach = 0;
            for (int i = 0; i < lenght; i++) {
                reach = Integer.parseInt(itemDatas.taskTagetValue);
                up = itemDatas.sleepList.get(i).sleepSeconds;
                smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), up, reach);
                if (i == lenght - 1) {
                    smallCycle[i].setisVisibase(0);
                } else if (i >= lenght - isOver) {
                    //小圈圈不显示 超过当前进行中时间的
                    smallCycle[i].setisVisibase(0);
                } else if (itemDatas.sleepList.get(i).syncCompleted == 0) {
                    smallCycle[i].setisVisibase(3);
                    isDoing = true;
                } else {
                    smallCycle[i].setisVisibase(1);
                }
                current = current + up;
            }
        }
        // The date and the hour string str taken above both come from the device clock, as does
        // the yyyyMMdd value compared with receiveDate below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDate = sdf.format(new Date());
        //单天任务
        if ("1".equals(itemDatas.dayNum)) {
            // Single-day task: the preparing panel shows on the day it was claimed or before
            // 08:00; otherwise the placeholder ring appears only when a day is unsynced. The hour
            // test here is < 8, so 08:xx counts as past the cutoff, unlike the <= 8 used for
            // isOver.
            if (Integer.parseInt(currentDate) == itemDatas.receiveDate || Integer.parseInt(str) < 8) {
                rl_task_unreceived.setVisibility(View.GONE);
                rl_task_doing.setVisibility(View.GONE);
                rl_task_complete.setVisibility(View.VISIBLE);
                iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_failed_task));
                tv_faild.setText("每晚9点开始监测哦~");
                tv_faild.setVisibility(View.VISIBLE);
                tv_success.setText("休息监测准备中");
            } else if (isDoing) {
                rl_sleep_sv.setVisibility(View.GONE);
                step_sv.setVisibility(View.VISIBLE);
                sleep_sv.setVisibility(View.GONE);
                rl_tip_data_unUpload.setVisibility(View.VISIBLE);
                // The placeholder ring shows 0 against 15000 with a dash label instead of real
                // data while a day is unsynced.
                step_sv.setCurrentCount(15000, 0, "— —");
            }
        }
        else if (lenght <= 1) {
            // A multi-day task with at most one sleep entry gets the same preparing panel as a
            // fresh single-day task.
            rl_task_unreceived.setVisibility(View.GONE);
            rl_task_doing.setVisibility(View.GONE);
            rl_task_complete.setVisibility(View.VISIBLE);
            iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_failed_task));
            tv_faild.setText("每晚9点开始监测哦~");
            tv_faild.setVisibility(View.VISIBLE);
            tv_success.setText("休息监测准备中");
        } else {
            //同步没完成不满足
            if (isDoing) {
                rl_sleep_sv.setVisibility(View.GONE);
                step_sv.setVisibility(View.VISIBLE);
                sleep_sv.setVisibility(View.GONE);
                rl_tip_data_unUpload.setVisibility(View.VISIBLE);
                step_sv.setCurrentCount(15000, 0, "— —");
            } else {
                if ("3".equals(taskTargetType)) {
                    // Shows one finished night: before 09:00 with at least three entries it takes
                    // the third-last entry, otherwise the second-last. With 5 entries that is
                    // index 2 at 07:xx and index 3 at 10:xx. At least two entries exist here
                    // because the lenght <= 1 branch comes first.
                    int completeTime = 0;
                    int lenghtTwo = 0;
                    if (itemDatas.sleepList == null) {
                        lenghtTwo = 0;
                    } else {
                        lenghtTwo = itemDatas.sleepList.size();
                    }
                    //对应的是时间数据
                    if (Integer.parseInt(str) <= 8 && lenghtTwo >= 3) {
                        completeTime = itemDatas.sleepList.get(lenghtTwo - 3).sleepSeconds;
                    } else {
                        completeTime = itemDatas.sleepList.get(lenghtTwo - 2).sleepSeconds;
                    }
                    int reach = Integer.parseInt(itemDatas.taskTagetValue);
                    sleep_sv.setCurrentCount(reach, completeTime);
                    // Seconds are split into hours and minutes: 27000 s gives 7 h, and 27000 %
                    // 3600 = 1800 s gives 30 min; leftover seconds are dropped.
                    int zhongshu = completeTime % 3600 / 60;
                    int xiaoshi = completeTime / 3600;
                    tv_hours.setText(String.valueOf(xiaoshi));
                    tv_minutes.setText(String.valueOf(zhongshu));
                } else {
                    // In this branch the ring compares the summed seconds of all nights with the
                    // target, while the hour and minute labels show the target itself.
                    int reach = Integer.parseInt(itemDatas.taskTagetValue);//完成时间进度
                    sleep_sv.setCurrentCount(reach, current);
                    int zhongshu = reach % 3600 / 60;
                    int xiaoshi = reach / 3600;
                    tv_hours.setText(String.valueOf(xiaoshi));
                    tv_minutes.setText(String.valueOf(zhongshu));
                    tv_total_task_tip.setText(context.getResources().getString(R.string.total_task_tip) + "睡眠");
                    tv_total_task_tip.setVisibility(View.VISIBLE);
                }
            }

        }
    }
    /**
     * Hides every top-area panel first so the modes exclude each other. Mode 0 shows the
     * in-progress panel with both rings, 1 the sleep ring and its wrapper, and 2 the completion
     * panel used for questions; each also shows the day row. Any other value leaves them all
     * hidden.
     */
    private void changeCardTopUI(int step) {
        rl_task_unreceived.setVisibility(View.GONE);
        rl_task_doing.setVisibility(View.GONE);
        rl_task_complete.setVisibility(View.GONE);
        step_sv.setVisibility(View.GONE);
        sleep_sv.setVisibility(View.GONE);
        rl_sleep_sv.setVisibility(View.GONE);
        switch (step) {
            case 0:
                rl_task_doing.setVisibility(View.VISIBLE);
                rr_day.setVisibility(View.VISIBLE);
                step_sv.setVisibility(View.VISIBLE);
                sleep_sv.setVisibility(View.VISIBLE);
                break;
            case 1:
                rl_task_doing.setVisibility(View.VISIBLE);
                rr_day.setVisibility(View.VISIBLE);
                sleep_sv.setVisibility(View.VISIBLE);
                rl_sleep_sv.setVisibility(View.VISIBLE);
                break;
            case 2:
                rl_task_complete.setVisibility(View.VISIBLE);
                rr_day.setVisibility(View.VISIBLE);
                break;
        }
    }
    //步数进行中
    private void stepHangUp(TaskNowBean itemDatas, String taskStatus, String taskTargetType) {

        // Same circle scheme as sleepHangUp, with step counts. isOver is 0 for a single-day task
        // whose receiveDate is not today, or when DateUtils.isMoreDay holds, and 1 otherwise. With
        // 1 the last entry is skipped by the unsynced scan; with 0 the index lenght is never
        // reached, so every entry is scanned.
        int current = 0;
        int lenght = 0;

        if (itemDatas.stepList == null) {
            lenght = 0;
        } else {
            lenght = itemDatas.stepList.size();
        }
        tv_num.setText(String.valueOf(lenght == 0 ? 1 : lenght));
        getSmallCycles("" + itemDatas.receiveDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDate = sdf.format(new Date());
        boolean isDoing = false;
        int isOver = 0;
        if ("1".equals(itemDatas.dayNum) && Integer.parseInt(currentDate) != itemDatas.receiveDate) {
            isOver = 0;
        } else if (DateUtils.isMoreDay(itemDatas.receiveDate, itemDatas.dayNum)) {
            isOver = 0;
        } else {
            isOver = 1;
        }

        //同步完成的数据
        int currentStep = 0;
        for (int i = 0; i < lenght; i++) {
            if (i != lenght - isOver) {
                if (itemDatas.stepList.get(i).syncCompleted == 0) {
                    isDoing = true;
                    currentStep = i;
                    break;
                }
            }

        }
        // A blank target stops here. All seven circles keep the reset state from getSmallCycles,
        // and the step ring is not updated.
        if (StringUtils.isBlank(itemDatas.taskTagetValue)) {
            return;
        }

        if (isDoing) {
            // When the last entry's stepDate is today, its step count is replaced with
            // DataFragment.fstepnum; this writes into the bean, so the value stays if the same
            // bean is shown again. Circles before the first unsynced day show progress, with state
            // 0 for type "2" and 1 otherwise; the rest get state 3.
            for (int i = 0; i < lenght; i++) {
                if (i == lenght - 1) {
                    if (DateUtils.itemDateIsToday(itemDatas.stepList.get(i).stepDate + "")) {
                        itemDatas.stepList.get(i).stepNum = DataFragment.fstepnum;
                    }
                }
                int reach = 0;
                reach = Integer.parseInt(itemDatas.taskTagetValue);
                int up = itemDatas.stepList.get(i).stepNum;
                if (i < currentStep) {

                    smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), up, reach);
                    if ("2".equals(taskTargetType)) {
                        smallCycle[i].setisVisibase(0);
                    } else {
                        smallCycle[i].setisVisibase(1);
                    }
                } else {
                    smallCycle[i].setisVisibase(3);
                }
                current += up;
            }

        } else {
            int up = 0;
            int reach = 0;
            for (int i = 0; i < lenght; i++) {
                //最后一条数据使用本地步数
                if (i == lenght - 1) {
                    // Unlike the unsynced branch, this overwrites the last entry without checking
                    // its date.
                    itemDatas.stepList.get(i).stepNum = DataFragment.fstepnum;
                }
                reach = Integer.parseInt(itemDatas.taskTagetValue);
                up = itemDatas.stepList.get(i).stepNum;
                smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), up, reach);
                // For the last circle: if WeChat authorization is on and wechatupload is 0, it
                // gets no state call and isDoing turns on; otherwise it gets state 0.
                if (i == lenght - 1) {
                    if (MmkvCache.getInstance().getBoolean("initAuthorWeChat")) {
                        if (MmkvCache.getInstance().getInt("wechatupload") == 0) {
                            //如果设置了微信同步 且没有同步成功
                            isDoing = true;
                        } else {
                            smallCycle[i].setisVisibase(0);
                        }
                    } else {
                        smallCycle[i].setisVisibase(0);
                    }
                } else if (itemDatas.stepList.get(i).syncCompleted == 0) {
                    smallCycle[i].setisVisibase(3);
                    isDoing = true;
                } else if ("2".equals(taskTargetType)) {
                    smallCycle[i].setisVisibase(0);
                } else {
                    smallCycle[i].setisVisibase(1);
                }
                current = current + up;
            }
        }

        // The tip bar shows whenever isDoing is true. With WeChat sync pending, the bar is hidden
        // when bindTime, read as milliseconds, falls on today, and the ring is then left
        // unchanged. Otherwise it asks for an upload while the ring shows the summed steps.
        // Outside the WeChat case, a network message and the placeholder ring appear.
        if (isDoing) {
            rl_tip_data_unUpload.setVisibility(View.VISIBLE);
            if (MmkvCache.getInstance().getBoolean("initAuthorWeChat") && MmkvCache.getInstance().getInt("wechatupload") == 0) {
                //如果设置了微信同步 且没有同步成功
                //且在今天同步过 就不显示了
                long currentTime = System.currentTimeMillis();
                String bindTime = MmkvCache.getInstance().getString("bindTime");
                if (Utility.isSameDayOfMillis(Long.parseLong(bindTime), currentTime)) {
                    rl_tip_data_unUpload.setVisibility(View.GONE);
                } else {
                    tv_upload_again.setText("去上传>");
                    tv_data_unUpload.setText("立即打开“健康友行小程序”上传运动数据！");
                    int reach = Integer.parseInt(itemDatas.taskTagetValue);
                    step_sv.setCurrentCount(reach, current, makeShowDataStr(current, "0"));
                }
            } else {

                tv_upload_again.setText("");
                tv_data_unUpload.setText("数据未更新，请检查网络或重启APP");
                step_sv.setCurrentCount(15000, 0, "— —");
            }

        } else {
            // Target type "2" counts the sum over all days. Other types show only the last day's
            // steps, or 0 when stepList is empty.
            if ("2".equals(taskTargetType)) {
                int reach = Integer.parseInt(itemDatas.taskTagetValue);//完成步数进度
                step_sv.setCurrentCount(reach, current, makeShowDataStr(current, "0"));
                tv_total_task_tip.setText(context.getResources().getString(R.string.total_task_tip) + "步数");
                tv_total_task_tip.setVisibility(View.VISIBLE);

            } else {
                int currentNum = lenght == 0 ? 0 : itemDatas.stepList.get(lenght - 1).stepNum;
                step_sv.setCurrentCount(Integer.parseInt(itemDatas.taskTagetValue), currentNum, makeShowDataStr(currentNum, "0"));
            }
        }

    }
    /**
     * Types "2" and "3" show thousands by integer division, so 12345 becomes "12"; any other type
     * shows the full number. Every call in this class passes "0", so the full count is shown.
     */
    private String makeShowDataStr(int number, String taskTargetType) {
        if ("2".equals(taskTargetType)) {
            return number / 1000 + "";
        } else if ("3".equals(taskTargetType)) {
            return number / 1000 + "";
        } else {
            return number + "";
        }
    }

    /**
     * Every fill that draws circles calls this first, so no state carries over from the previous
     * bean. Each of the seven circles gets 0 of 15000, a day label from receiveDate and offset i,
     * and state 2. Days beyond the entry count keep this reset look.
     */
    private void getSmallCycles(String receiveDate){
        if (smallCycle == null) {
            smallCycle = new StepActivitySmallView[7];
            smallCycle[0] = sas_1;
            smallCycle[1] = sas_2;
            smallCycle[2] = sas_3;
            smallCycle[3] = sas_4;
            smallCycle[4] = sas_5;
            smallCycle[5] = sas_6;
            smallCycle[6] = sas_7;
        }
        for (int i = 0; i < smallCycle.length; i++) {
            smallCycle[i].setCurrentCount(Utility.disCday("" + receiveDate, i), 0, 15000);
            smallCycle[i].setisVisibase(2);
        }

    }
    /**
     * In-progress preset: task bottom bar in its doing variant, grey overlay on, top panels hidden
     * so changeCardTopUI can pick one, day row and top row shown, action button and limited-time
     * overlay hidden and unclickable, bottom date line shown, total tip and upload tip cleared.
     */
    private void setUIChangeToHangUp(){
        rl_bottom_task.setVisibility(View.VISIBLE);
        rl_bottom_health.setVisibility(View.GONE);
        rl_card_bottom_un_doing.setVisibility(View.GONE);
        rl_card_bottom_doing.setVisibility(View.VISIBLE);
        bg_touming.setVisibility(View.VISIBLE);
        rl_task_unreceived.setVisibility(GONE);
        rl_task_doing.setVisibility(GONE);
        tv_total_task_tip.setText("");
        tv_total_task_tip.setVisibility(View.GONE);
        rr_day.setVisibility(View.VISIBLE);
        rl_task_complete.setVisibility(View.GONE);
        tv_smalltitle_two.setVisibility(View.GONE);
        ll_top.setVisibility(View.VISIBLE);
        card_other_description.setVisibility(View.GONE);
        ib_click.setVisibility(View.GONE);
        ib_click.setClickable(false);
        rl_limit_task.setVisibility(View.GONE);
        rl_limit_task.setClickable(false);
        tv_bottomnum.setVisibility(View.VISIBLE);
        rl_tip_data_unUpload.setVisibility(GONE);
    }

    /**
     * Failed state. DateUtils.getThisDate24Time turns endDate into mills, with a blank endDate
     * becoming 0. Trend "2" gives a grey "task failed" button. Otherwise retry is disabled when
     * now is past mills, after two or more challenges, or after one challenge for taskType "0" or
     * "2". It is red and clickable only in the remaining case.
     */
    private void setUIFailed(TaskNowBean itemDatas, String stopTaskStatus_stepTrend, String stopTaskStatus) {
        //已经结束啦
        setUItoFailed();
        if ("2".equals(stopTaskStatus_stepTrend)) {
            ll_top.setVisibility(View.GONE);
        } else {
            ll_top.setVisibility(View.VISIBLE);
        }
        iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_failed_task));
        tv_success.setText("有点遗憾～");
        tv_faild.setText("挑战自己已经很棒啦！还要再接再厉！");
        tv_faild.setVisibility(VISIBLE);

        card_other_description.setVisibility(View.GONE);
        long mills = DateUtils.getThisDate24Time(Long.parseLong(StringUtils.isBlank(itemDatas.endDate) ? "0" : itemDatas.endDate));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String endDate = sdf.format(new Date(mills));
        long currentTimp = System.currentTimeMillis();
        int cEndDate = 0;
        if (StringUtils.isNotBlank(endDate)) {
            cEndDate = Integer.parseInt(endDate);
        }
        if (StringUtils.isBlank(card_other_description.getText().toString())) {
            card_other_description.setVisibility(View.GONE);
        }
        if ("2".equals(stopTaskStatus_stepTrend)) {
            ib_click.setBackgroundResource(R.drawable.bg_btn_gray);
            ib_click.setText("任务失败");
            ib_click.setClickable(false);
        } else if (currentTimp > mills || itemDatas.challengeNum >= 2 || (itemDatas.challengeNum == 1 && "0".equals(itemDatas.taskType)) ||
                (itemDatas.challengeNum == 1 && "2".equals(itemDatas.taskType))) {
            ib_click.setBackgroundResource(R.drawable.bg_btn_gray);
            ib_click.setText("重新挑战");
            ib_click.setClickable(false);
        } else {
            ib_click.setBackgroundResource(R.drawable.bg_clcye_red);
            ib_click.setText("重新挑战");
            ib_click.setClickable(true);
        }
        setDataToFailedSamllCycles(itemDatas, stopTaskStatus);
    }
    /**
     * Picks the data list from taskTagetType, or from taskTarget when the type does not match:
     * steps (1), sleep (2) or answers (3). When nothing matches, lenght stays 0 and the circles
     * keep their reset state.
     */
    private void setDataToFailedSamllCycles(TaskNowBean itemDatas,String stopTaskStatus){
        int lenght = 0;
        getSmallCycles("" + itemDatas.receiveDate);
        int taskStatus = 0;
        if ("1".equals(itemDatas.taskTagetType) || "2".equals(itemDatas.taskTagetType) || "1".equals(itemDatas.taskTarget)) {
            //步数
            taskStatus = 1;
            lenght = itemDatas.stepList == null ? 0 : itemDatas.stepList.size();
        } else if ("3".equals(itemDatas.taskTagetType) || "2".equals(itemDatas.taskTarget)) {
            //睡眠
            taskStatus = 2;
            lenght = itemDatas.sleepList == null ? 0 : itemDatas.sleepList.size();
        } else if ("4".equals(itemDatas.taskTagetType) || "5".equals(itemDatas.taskTagetType) || "3".equals(itemDatas.taskTarget)) {
            //问答 do思考
            taskStatus = 3;
            lenght = itemDatas.surveyMyselfList == null ? 0 : itemDatas.surveyMyselfList.size();
        }
        // Answer tasks: earlier entries show 1 of 1 with state 1 until the first "-1", which gets
        // state 4 with 0 of 1 and ends the method, so later circles stay reset. For type "5" the
        // last entry is judged like the others; for other answer types the last circle always gets
        // state 4 with no progress set.
        if (taskStatus == 3) {
            if ("5".equals(itemDatas.taskTagetType)) {
                for (int i = 0; i < lenght; i++) {
                    if (i == lenght - 1) {

                        if ("-1".equals(itemDatas.surveyMyselfList.get(i).isothers)) {
                            smallCycle[i].setisVisibase(4);
                            smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), 0, 1);
                        } else {
                            smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), 1, 1);
                            smallCycle[i].setisVisibase(1);
                        }

                    } else {
                        if ("-1".equals(itemDatas.surveyMyselfList.get(i).isothers)) {
                            smallCycle[i].setisVisibase(4);
                            smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), 0, 1);
                            return;
                        }
                        smallCycle[i].setisVisibase(1);
                        smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), 1, 1);
                    }
                }
            } else {

                for (int i = 0; i < lenght; i++) {
                    if (i == lenght - 1) {
                        smallCycle[i].setisVisibase(4);
                    } else {
                        if ("-1".equals(itemDatas.surveyMyselfList.get(i).isothers)) {
                            smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), 0, 1);
                            smallCycle[i].setisVisibase(4);
                            return;
                        }
                        smallCycle[i].setisVisibase(1);
                        smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), 1, 1);
                    }

                }
            }


        } else {
            //预防 7天以外的漂移
            if (lenght > 7) {
                // Only seven circles exist, so longer lists are cut to seven; any more would index
                // past smallCycle.
                lenght = 7;
            }
            //有失败日期时 到失败那天为止
            if (itemDatas.failDate != 0) {
                // The entry whose date equals failDate gets state 4 and ends the method before its
                // progress is set, so the circles after it stay reset. Otherwise the last entry
                // gets 4, unsynced entries 3, step entries with stopTaskStatus "2" get 0, and the
                // rest 1, each with its value against the target.
                for (int i = 0; i < lenght; i++) {
                    int reach = 0;
                    reach = Integer.parseInt(itemDatas.taskTagetValue);
                    if (taskStatus == 1) {
                        if (itemDatas.failDate == itemDatas.stepList.get(i).stepDate) {
                            smallCycle[i].setisVisibase(4);
                            return;
                        }

                        if (i == lenght - 1) {
                            smallCycle[i].setisVisibase(4);
                        } else if (itemDatas.stepList.get(i).syncCompleted == 0) {
                            smallCycle[i].setisVisibase(3);
                        } else if ("2".equals(stopTaskStatus)) {
                            smallCycle[i].setisVisibase(0);
                        } else {
                            smallCycle[i].setisVisibase(1);
                        }
                        int up = itemDatas.stepList.get(i).stepNum;
                        smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), up, reach);
                    } else if (taskStatus == 2) {


                        if (itemDatas.failDate == itemDatas.sleepList.get(i).sleepDateUnit) {
                            smallCycle[i].setisVisibase(4);
                            return;
                        }
                        if (i == lenght - 1) {
                            smallCycle[i].setisVisibase(4);
                        } else if (itemDatas.sleepList.get(i).syncCompleted == 0) {
                            smallCycle[i].setisVisibase(3);
                        } else {
                            smallCycle[i].setisVisibase(1);
                        }
                        int up = itemDatas.sleepList.get(i).sleepSeconds;
                        smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), up, reach);
                    }


                }
            } else {
                // Without a failDate, the last circle gets state 4 and no progress, and earlier
                // circles follow the same state rules as in the failDate branch.
                for (int i = 0; i < lenght; i++) {
                    if (i == lenght - 1) {
                        smallCycle[i].setisVisibase(4);
                    } else {
                        int reach = 0;
                        reach = Integer.parseInt(itemDatas.taskTagetValue);
                        if (taskStatus == 1) {
                            if (itemDatas.stepList.get(i).syncCompleted == 0) {
                                smallCycle[i].setisVisibase(3);
                            } else if ("2".equals(stopTaskStatus)) {
                                smallCycle[i].setisVisibase(0);
                            } else {
                                smallCycle[i].setisVisibase(1);
                            }
                            int up = itemDatas.stepList.get(i).stepNum;
                            smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), up, reach);
                        } else if (taskStatus == 2) {
                            if (itemDatas.sleepList.get(i).syncCompleted == 0) {
                                smallCycle[i].setisVisibase(3);
                            } else {
                                smallCycle[i].setisVisibase(1);
                            }
                            int up = itemDatas.sleepList.get(i).sleepSeconds;
                            smallCycle[i].setCurrentCount(Utility.disCday("" + itemDatas.receiveDate, i), up, reach);
                        }
                    }
                }
            }
        }
    }
    /**
     * Failed preset: unclaimed-style bottom bar with the button visible and clickable, completion
     * panel shown, day row INVISIBLE so it keeps its space, top row shown, card_other_description
     * visible but emptied, date line and upload tip hidden.
     */
    private void setUItoFailed(){
        rl_bottom_task.setVisibility(View.VISIBLE);
        rl_bottom_health.setVisibility(View.GONE);
        rl_card_bottom_un_doing.setVisibility(View.VISIBLE);
        rl_card_bottom_doing.setVisibility(View.GONE);

        bg_touming.setVisibility(View.VISIBLE);
        rl_task_unreceived.setVisibility(GONE);
        rl_task_doing.setVisibility(GONE);
        rr_day.setVisibility(View.INVISIBLE);
        rl_task_complete.setVisibility(View.VISIBLE);
        tv_smalltitle_two.setVisibility(View.GONE);
        ll_top.setVisibility(View.VISIBLE);

        card_other_description.setVisibility(VISIBLE);
        card_other_description.setText("");
        ib_click.setVisibility(View.VISIBLE);
        ib_click.setClickable(true);
        rl_limit_task.setVisibility(View.GONE);
        rl_limit_task.setClickable(false);
        tv_bottomnum.setVisibility(GONE);
        rl_tip_data_unUpload.setVisibility(GONE);
    }

    //UI显示成功
    private void setUISuccess( TaskNowBean itemDatas) {

        // Matches the setUItoFailed preset except that the top row is hidden and
        // card_other_description keeps its text, which is set to the share label next.
        setUIChangeToSuccess();

        iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_success_task));
        tv_success.setText("恭喜完成任务");
        card_other_description.setText("分享 >");
        tv_faild.setVisibility(View.VISIBLE);
        // Drawn random rewards (isDrawnReward "1" with rewardType "2") are written back into the
        // bean as received, so the grey claimed button shows. tip adds the claim deadline only
        // when desExpiryDate is set.
        if ("1".equals(itemDatas.isDrawnReward) && "2".equals(itemDatas.rewardType)) {
            //已经抽奖状态置位已经领取状态
            itemDatas.isReceiveReward = "1";
        }
        String tip = "";
        if (StringUtils.isNotBlank(itemDatas.desExpiryDate)) {
            tip = "请在" + itemDatas.desExpiryDate  + "前领取";
        }
        //已领取 按钮不可点击
        if ("1".equals(itemDatas.isReceiveReward) || "1".equals(itemDatas.receiveFlag)) {
            // Claimed when isReceiveReward or receiveFlag is "1": the button turns grey and
            // unclickable. rewardContent 5 replaces the deadline line with a note that the reward
            // has been issued and also changes the button label.
            ib_click.setClickable(false);
            if ("2".equals(itemDatas.rewardType)) {
                tv_faild.setText("您已获得一次随机奖励机会\n最高奖励可获得" + itemDatas.presentName + "奖励\n" + tip);
                ib_click.setBackgroundResource(R.drawable.bg_btn_gray);
                ib_click.setText(context.getResources().getString(R.string.card_recive_gift));
            } else {

                if (itemDatas.rewardContent == 5) {
                    tip = "奖励已发放，可前往【看我的 — 我的友星】查看";
                }
                ib_click.setBackgroundResource(R.drawable.bg_btn_gray);
                if (itemDatas.rewardContent == 5) {
                    ib_click.setText("奖励已发放");
                } else {
                    ib_click.setText(context.getResources().getString(R.string.card_gift));
                }
                tv_faild.setText("您已获得" + itemDatas.presentName + "奖励" + "\n" + tip);
            }
        } else {
            //未领取
            ib_click.setClickable(true);
            // Unclaimed: a red button reads draw for random rewards and claim otherwise, and the
            // message is built the same way as in the claimed case.
            if ("2".equals(itemDatas.rewardType)) {
                tv_faild.setText("您已获得一次随机奖励机会\n最高奖励可获得" + itemDatas.presentName + "奖励\n" + tip);
                ib_click.setBackgroundResource(R.drawable.bg_clcye_red);
                ib_click.setText("抽取奖励");
            } else {
                tv_faild.setText("您已获得" + itemDatas.presentName + "奖励" + "\n" + tip);
                ib_click.setBackgroundResource(R.drawable.bg_clcye_red);
                ib_click.setText("领取奖励");
            }
        }
    }
    /**
     * Success preset used only by setUISuccess; unlike the failed preset it hides the top row.
     */
    private void setUIChangeToSuccess(){
        rl_bottom_task.setVisibility(View.VISIBLE);
        rl_bottom_health.setVisibility(View.GONE);
        rl_card_bottom_un_doing.setVisibility(View.VISIBLE);
        rl_card_bottom_doing.setVisibility(View.GONE);
        bg_touming.setVisibility(View.VISIBLE);
        rl_task_unreceived.setVisibility(GONE);
        rl_task_doing.setVisibility(GONE);
        rr_day.setVisibility(View.INVISIBLE);
        rl_task_complete.setVisibility(View.VISIBLE);
        tv_smalltitle_two.setVisibility(View.GONE);
        ll_top.setVisibility(View.GONE);
        card_other_description.setVisibility(VISIBLE);
        ib_click.setVisibility(View.VISIBLE);
        ib_click.setClickable(true);
        rl_limit_task.setVisibility(View.GONE);
        rl_limit_task.setClickable(false);
        tv_bottomnum.setVisibility(GONE);
        rl_tip_data_unUpload.setVisibility(GONE);
    }

    //UI显示未接收
    private void setUIunReceive(TaskNowBean itemDatas) {

        // The small title adds the prize name on a second line, prefixed with "最高" for random
        // rewards. challengeNum decides first: 1 gives a red clickable retry, and 2 or more a grey
        // disabled one. Only first-time tasks go on to the quantity and time limits chosen by
        // distributeType.
        setUIChangeToUnReceive();
        if ("2".equals(itemDatas.rewardType)) {
            tv_smalltitle.setText(itemDatas.description + "\n最高" + itemDatas.presentName + "等你来赢");
        } else {
            tv_smalltitle.setText(itemDatas.description + "\n" + itemDatas.presentName + "等你来赢");
        }

        tv_destiong.setText("了解详情 >");

        //未领取 分不同类情况
        if (itemDatas.challengeNum == 1) {
            //可再挑战过
            clickLayoutChange(0, true);
            ib_click.setBackgroundResource(R.drawable.bg_clcye_red);
            ib_click.setText("重新挑战");
        } else if (itemDatas.challengeNum >= 2) {
            //超越挑战
            clickLayoutChange(0, false);
            ib_click.setBackgroundResource(R.drawable.bg_btn_gray);
            ib_click.setText("重新挑战");
        } else {
            if ("2".equals(itemDatas.distributeType)) {
                //限量
                setLimitTasksUI(2, itemDatas);
            } else if ("3".equals(itemDatas.distributeType)) {
                //限时
                String limitTimeTaskDetailStartTime = itemDatas.limitTimeTaskDetailStartTime;
                // A blank start time parses as 0 and counts as already open. Before the start
                // instant, the limited-time overlay replaces the button, the countdown starts, and
                // the overlay shows the start as HH:mm in the device time zone.
                long startTime = Long.parseLong(StringUtils.isNotBlank(limitTimeTaskDetailStartTime) ? limitTimeTaskDetailStartTime : "0");
                if (startTime == 0 || System.currentTimeMillis() >= startTime) {
                    setLimitTasksUI(3, itemDatas);
                } else {
                    clickLayoutChange(1, false);
                    rl_limit_task.setClickable(false);
                    setTimeCount(ActiveFragment.activeServerTime, startTime, itemDatas);
                    if (itemDatas.challengeNum != 1) {
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        String time = sdf.format(new Date(startTime));
                        tv_limitTimeTaskDetailStartTime.setText(time);
                    }
                }
            } else {
                //普通未领取
                clickLayoutChange(0, true);
                ib_click.setBackgroundResource(R.drawable.bg_clcye_red);
                ib_click.setText("领取任务");
                card_other_description.setVisibility(View.GONE);
            }
        }
    }
    //开启限时任务倒计时
    private void setTimeCount(long serverTime, long startTime, TaskNowBean itemDatas) {
        //获取服务器延迟后时间
        long serverZTime = 0;
        if (serverTime == 0) {
            if (MyApplication.serverTime != 0) {
                serverZTime = MyApplication.serverTime;
            } else {
                serverZTime = System.currentTimeMillis();
            }
        } else {
            serverZTime = serverTime;
        }
        // The countdown length is startTime minus the device clock. The item and start time are
        // stored so that a detach followed by a reattach can rebuild the timer.
        long time = startTime - System.currentTimeMillis();

        card_other_description.setVisibility(View.VISIBLE);
        timerItem = itemDatas;
        timerStartTime = startTime;
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into zero-padded fields: 3725000 ms gives 1 h,
                // then 125000 ms left gives 2 min, then 5 s, shown as 01时02分05秒. Hours are not
                // capped at 24.
                long hours = millisUntilFinished / (60 * 60 * 1000);
                long minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                long second = (millisUntilFinished % (60 * 1000)) / 1000;
                String hoString = hours + "";
                String miString = minute + "";
                String seString = second + "";
                if (hours < 10) {
                    hoString = "0" + hours;
                }

                if (minute < 10) {
                    miString = "0" + minute;
                }
                if (second < 10) {
                    seString = "0" + second;
                }
                card_other_description.setText("距开抢还剩" + hoString + "时" + miString + "分" + seString + "秒");
                card_other_description.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {

                // On finish, timerItem is cleared so that a reattach does not restart the
                // countdown. The card switches to the open limited-time layout, and the parent,
                // which must be a NowCardSlidePanel, lays out again because the button now
                // replaces the overlay.
                timerItem = null;
                setLimitTasksUI(3, itemDatas);
                //通知高度更新
                if (CardItemView.this.getParent() != null) {
                    ((NowCardSlidePanel)getParent()).childAskParentRequestLayout();
                }

            }
        };
        mTimer.start();
    }
    //反馈限量的UI界面
    private void setLimitTasksUI(int limitTyPE, TaskNowBean itemDatas) {

        // userCount and distributeCount are parsed only when userCount is set, and distributeCount
        // must then be numeric too. Otherwise both stay 0, and max 0 counts as no quota in both
        // modes.
        int number = 0, max = 0;
        if (StringUtils.isNotBlank(itemDatas.userCount)) {
            number = Integer.parseInt(itemDatas.userCount);
            max = Integer.parseInt(itemDatas.distributeCount);
        }

        // 限量
        if (limitTyPE == 2) {
            // Quantity-limited: sold out when there is no quota, the quota is reached, or now is
            // at or past mills, the end time that DateUtils.getThisDate24Time derives from
            // endDate. For example, userCount 50 with distributeCount 50 shows the grey sold-out
            // button.
            long mills = DateUtils.getThisDate24Time(Long.parseLong(StringUtils.isBlank(itemDatas.endDate) ? "0" : itemDatas.endDate));
            if (max == 0 || number >= max || System.currentTimeMillis() >= mills) {
                clickLayoutChange(0, false);
                //已抢光
                ib_click.setBackgroundResource(R.drawable.bg_btn_gray);
                ib_click.setText("已抢光");
            } else {
                //未抢完
                clickLayoutChange(0, true);
                ib_click.setBackgroundResource(R.drawable.bg_clcye_red);
                ib_click.setText("领取任务");
            }

        }
        //限时
        else if (limitTyPE == 3) {
            long mills = DateUtils.getThisDate24Time(Long.parseLong(StringUtils.isBlank(itemDatas.endDate) ? "0" : itemDatas.endDate));
            // Time-limited: claimable only while now is before limitTimeTaskDetailEndTime (0 when
            // blank, so never) and quota remains.
            long millend = Long.parseLong(StringUtils.isBlank(itemDatas.limitTimeTaskDetailEndTime) ? "0" : itemDatas.limitTimeTaskDetailEndTime);

            //没抢完 能完成
            if (System.currentTimeMillis() < millend && max != 0 && number < max) {
                clickLayoutChange(0, true);
                card_other_description.setVisibility(View.GONE);
                ib_click.setBackgroundResource(R.drawable.bg_clcye_red);
                ib_click.setText("领取任务");
            } else {
                //已抢  用户能完成期限外不可领取
                clickLayoutChange(0, false);
                // When the task period has not ended, the grey label depends on whether mills - 1
                // falls on today: a period running past today says come back tomorrow, and one
                // ending today says sold out. Subtracting one millisecond places an end exactly at
                // midnight on the preceding day.
                card_other_description.setVisibility(View.GONE);
                //当前日期是否小于完成期限
                if (System.currentTimeMillis() < mills) {
                    //当前日期的时间戳于结束日期是否在同一天
                    if (!Utility.isSameDayOfMillis(System.currentTimeMillis(), (mills - 1))) {
                        ib_click.setBackgroundResource(R.drawable.bg_btn_gray);
                        ib_click.setText("明天再来");
                    } else {
                        ib_click.setBackgroundResource(R.drawable.bg_btn_gray);
                        ib_click.setText("已抢光");
                    }
                } else {
                    ib_click.setBackgroundResource(R.drawable.bg_btn_gray);
                    ib_click.setText("已抢光");
                }
            }
        }
    }

    /**
     * Mode 0 shows the action button with the given clickability and hides the limited-time
     * overlay. Mode 1 shows the clickable overlay and hides the button. Any other mode changes
     * nothing.
     */
    private void clickLayoutChange(int isBlue, boolean isClick) {
        //按钮点击事件改变 1 限时弹出层未开始 0点击按钮
        switch (isBlue) {
            case 0:
                rl_limit_task.setVisibility(View.GONE);
                rl_limit_task.setClickable(false);
                ib_click.setClickable(isClick);
                ib_click.setVisibility(View.VISIBLE);
                break;
            case 1:
                rl_limit_task.setVisibility(View.VISIBLE);
                rl_limit_task.setClickable(true);
                ib_click.setClickable(isClick);
                ib_click.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Hidden first, then shown only for taskType "2" when isComplete is none of "1" to "4" and
     * countIsOutLimit is not "1". The text gives dayNum days, with the number left empty when
     * dayNum is blank.
     */
    public void showSpecialTaskPeriod(TaskNowBean itemDatas){
        rl_special_task.setVisibility(GONE);
        if ("2".equals(itemDatas.taskType)) {
            //是单天任务 未完成时显示任务周期
            if ("1".equals(itemDatas.isComplete) ||
                    "2".equals(itemDatas.isComplete) ||
                    "3".equals(itemDatas.isComplete) ||
                    "4".equals(itemDatas.isComplete) ||
                    ("1".equals(itemDatas.countIsOutLimit))) {
                rl_special_task.setVisibility(GONE);
            } else {
                rl_special_task.setVisibility(VISIBLE);
                String dayNum = StringUtils.isBlank(itemDatas.dayNum) ? "" : itemDatas.dayNum;
                tv_special_task.setText("此任务周期为" + dayNum + "天");

            }
        }else {
            rl_special_task.setVisibility(GONE);
        }
    }
    /**
     * Unclaimed preset: no grey overlay, only the unclaimed top panel, and the bottom bar in its
     * un-doing variant with card_other_description visible. Button and overlay visibility are set
     * afterwards by clickLayoutChange.
     */
    private void setUIChangeToUnReceive(){
        rl_bottom_task.setVisibility(View.VISIBLE);
        rl_bottom_health.setVisibility(View.GONE);
        rl_card_bottom_un_doing.setVisibility(View.VISIBLE);
        rl_card_bottom_doing.setVisibility(View.GONE);
        bg_touming.setVisibility(View.GONE);
        rl_task_unreceived.setVisibility(VISIBLE);
        rl_task_doing.setVisibility(GONE);
        rr_day.setVisibility(View.GONE);
        rl_task_complete.setVisibility(View.GONE);
        tv_smalltitle_two.setVisibility(View.GONE);
        ll_top.setVisibility(View.GONE);
        card_other_description.setVisibility(View.VISIBLE);
        tv_bottomnum.setVisibility(GONE);
        rl_tip_data_unUpload.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     *
     *@相关说明：更改页面中的按钮是否可以点击、不可点击两种状态
     *@param flag 0---按钮可以点击 其他值---按钮不可点击
     */
    public void chnageClickBtnStatus(int flag){

        //判断控件是否有效,卡片还未加载出来时，不执行更改方法
        if(ib_click.getVisibility() != View.VISIBLE || rl_card_bottom_un_doing.getVisibility() != View.VISIBLE){
            return;
        }

        // Overrides whatever clickability the last fill chose, without changing the button's
        // colour or text.
        if(flag == 0){
            ib_click.setClickable(true); //可以点击
            Logger.i("ClickBtn","按钮可以点击");
        }else{
            ib_click.setClickable(false);  //不可点击
            Logger.i("ClickBtn","按钮不可以点击");
        }
    }

    /**
     * Returning true consumes every touch that reaches the card itself, so such events are not
     * passed up to the parent; a child view that handles a touch still gets it first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
