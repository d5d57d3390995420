/*
 * Renders one task card for a sliding card panel, either an experience task or a health survey, by
 * toggling a fixed set of views inflated from card_item. Experience tasks enter through fillData
 * with a task bean and status strings. filldataToView branches on dataStatus into success, failed,
 * in-progress or unreceived builders. Each builder first calls a setUIChangeTo… or setUItoFailed
 * helper that sets the visibility of the shared layout blocks, then fills in text and the row of
 * seven day dots (smallCycle). Health surveys go through changeUItoHealth and setHealthBaseData
 * instead. The static dataType records which kind of in-progress task was bound last.
 */
package com.renvevik.china.YoubangHealth.active.experiencetask.view;

import android.content.Context;
import android.graphics.Canvas;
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
import com.renvevik.china.YoubangHealth.active.bean.HealthSurveyNewBean;
import com.renvevik.china.YoubangHealth.active.card.NowCardSlidePanel;
import com.renvevik.china.YoubangHealth.active.experiencetask.bean.ExperienceTaskDetailUserListBean;
import com.renvevik.china.YoubangHealth.active.view.SleepActivityView;
import com.renvevik.china.YoubangHealth.active.view.StepActivitySmallView;
import com.renvevik.china.YoubangHealth.active.view.StepActivityView;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 卡片item
 */
public class ExperienceCardItemView extends FrameLayout {

    /**
     * Static, so every card shares one value and it holds whatever the most recent filldataToView
     * or setUIHangUp wrote. filldataToView resets it to 0, and setUIHangUp sets 1 for step tasks
     * and 2 for sleep tasks. The health-survey fillData never touches it.
     */
    public static int dataType = 0;
    public View topLayout;
    public View bottomLayout;
    public RoundedImageView card_image_view;
    public TextView ib_detail;
    public StepActivityView step_sv;
    public StepActivitySmallView sas_1;
    public StepActivitySmallView sas_2;
    public StepActivitySmallView sas_3;
    public StepActivitySmallView sas_4;
    public StepActivitySmallView sas_5;
    public StepActivitySmallView sas_6;
    public StepActivitySmallView sas_7;
    public TextView tv_destiong;
    public TextView tv_smalltitle;
    private TextView tv_smalltitle_two;
    public TextView tv_num;
    public TextView tv_upload_again;
    public TextView tv_data_unUpload;
    private RelativeLayout rl_tip_data_unUpload;
    public SleepActivityView sleep_sv;
    public RelativeLayout rl_sleep_sv;
    private TextView tv_total_task_tip;

    public TextView tv_success_survey_description;
    public TextView tv_success_survey;
    public TextView tv_survey_again;
    public TextView tv_success;
    public TextView tv_faild;
    public TextView ib_click;
    public LinearLayout rl_limit_task;
    public ImageView iv_success;
    public TextView tv_success_survey_two;
    public TextView tv_success_survey_description_two;
    private LinearLayout rr_day;
    private RoundedImageView bg_touming;
    public TextView tv_bottomnum;
    public TextView card_other_description;
    public RelativeLayout rl_bottom_health;
    public RelativeLayout rl_bottom_task;
    /**
     * Built lazily by getSmallCycles from sas_1 to sas_7, so it stays null until a task binding
     * reaches that method. Index i is the i-th day counted from the task's receive date.
     */
    private StepActivitySmallView[] smallCycle;
    private RelativeLayout rl_task_complete;
    RelativeLayout rl_special_task;
    public ImageView iv_limited_quantity;
    public TextView tv_minutes;
    public TextView tv_hours;
    TextView tv_special_task;
    private Context context;
    private TextView tv_limitTimeTaskDetailStartTime;
    private RelativeLayout rl_task_unreceived;
    private RelativeLayout rl_task_doing;
    private RelativeLayout rl_card_bottom_un_doing;
    private LinearLayout rl_card_bottom_doing;
    private LinearLayout ll_top;
    /**
     * Replaced on every binding with a builder that carries the fallback drawable for that card
     * kind, so the image request always uses the options from the current call.
     */
    private DisplayImageOptions options;
    private MyLoader imageLoader;
    private TextView tv_survey_cardItem;
    private TextView tv_task_doing;
    public TextView tv_title;

    /**
     * @description default constructor
     */
    public ExperienceCardItemView(Context context) {
        super(context, null);
        init(context);
    }

    /**
     * @description constructor with attributes
     */
    public ExperienceCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * @description constructor with defined styles
     */
    public ExperienceCardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The order matters: the layout must be inflated before any findViewById, and both init*Card
     * methods must run before changeUI, which resizes step_sv and sleep_sv, and before
     * iv_limited_quantity is hidden. Otherwise those fields are still null.
     */
    private void init(Context c) {
        inflate(c, R.layout.card_item, this);
        this.context = c;
        topLayout = findViewById(R.id.rl_top);
        bottomLayout = findViewById(R.id.card_bottom_layout);
        initBottomCard();
        initTopCard();
        changeUI();
        initUtils();
        iv_limited_quantity.setVisibility(View.GONE);
    }

    /**
     * Base options with disk and memory caching. The fillData paths rebuild options with a failure
     * drawable before each load.
     */
    private void initUtils() {
        imageLoader = new MyLoader(getContext());
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();

    }

    /**
     * Looks up the top half of the card: the unreceived block (rl_task_unreceived), the
     * in-progress block with its step and sleep rings, and the completed/failed block
     * (rl_task_complete).
     */
    private void initTopCard() {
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
        // Cleared at inflation, so the re-upload prompt only shows text once stepHangUp sets it
        // for the unsynced case.
        tv_upload_again.setText("");

        rl_task_complete = findViewById(R.id.rl_task_complete);
        tv_success = findViewById(R.id.tv_success);
        iv_success = findViewById(R.id.iv_success);
        tv_faild = findViewById(R.id.tv_faild);

        rl_card_bottom_un_doing = findViewById(R.id.rl_card_bottom_un_doing);
        rl_card_bottom_doing = findViewById(R.id.rl_card_bottom_doing);
        rl_special_task = findViewById(R.id.rl_special_task);
        // The special-task row starts hidden, and nothing in this class shows it again.
        rl_special_task.setVisibility(GONE);
        tv_special_task = findViewById(R.id.tv_special_task);
    }

    /**
     * Looks up the bottom half: the task block (rl_bottom_task) with the seven day dots and action
     * button ib_click, and the survey block (rl_bottom_health). The two are swapped by the
     * setUIChangeTo… helpers and by changeUItoHealth.
     */
    private void initBottomCard() {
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
     * Makes both rings square, with sides at 17% of the screen height. For example, a 2000 px
     * screen gives 2000 × 0.17 = 340 px per side. The cast truncates, so 1999 px gives 339 px.
     */
    public void changeUI() {
        int screenHeight = Utility.getScreenHeight(context);
        ViewGroup.LayoutParams layoutParams = step_sv.getLayoutParams();
        layoutParams.width = (int) (screenHeight * 0.17);
        layoutParams.height = (int) (screenHeight * 0.17);
        step_sv.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = sleep_sv.getLayoutParams();
        layoutParams2.width = (int) (screenHeight * 0.17);
        layoutParams2.height = (int) (screenHeight * 0.17);
        sleep_sv.setLayoutParams(layoutParams2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * When isToRefrshLayou is true, the parent must be a NowCardSlidePanel. The cast throws
     * ClassCastException for any other parent type, and a detached view has a null parent. After
     * the views are filled, the panel is asked to lay out again.
     */
    public void fillData(ExperienceTaskDetailUserListBean experienceTaskBean, String dataStatus, String showEndDate, String marqueeMsg, String healthPrescription, boolean isToRefrshLayou) {
        filldataToView(experienceTaskBean, dataStatus, showEndDate, marqueeMsg, healthPrescription);
        if (isToRefrshLayou) {
            NowCardSlidePanel nowCardSlideLayout = (NowCardSlidePanel) getParent();
            nowCardSlideLayout.childAskParentRequestLayout();
        }
    }

    /**
     * Convenience overload that binds without asking the parent panel to relayout.
     */
    public void fillData(ExperienceTaskDetailUserListBean experienceTaskBean, String dataStatus, String showEndDate, String marqueeMsg, String healthPrescription) {
        fillData(experienceTaskBean, dataStatus, showEndDate, marqueeMsg, healthPrescription, false);
    }

    /**
     * changeUItoHealth must run before either data method, because they only set the
     * survey-specific views and rely on it to hide the task blocks. SaveManager.memberWithAgent()
     * picks the button wording path.
     */
    public void fillData(HealthSurveyNewBean healthSurveyBean) {
        // 该item显示成健康调研的样式
        changeUItoHealth();

        if (SaveManager.getInstance().memberWithAgent()) {
            setDataToViewOfAgent(healthSurveyBean);
        } else {
            setDataToViewOfNotAgent(healthSurveyBean);
        }


    }

    //只绘制健康调研的主题
    private void changeUItoHealth() {
        //右边的不显示
        bg_touming.setVisibility(View.GONE);
        // Shows the unreceived-style top block as the container for the survey title and
        // description. The in-progress and completed blocks are hidden, and the bottom switches
        // from the task block to the survey block.
        rl_task_unreceived.setVisibility(View.VISIBLE);
        rl_task_doing.setVisibility(View.GONE);
        rr_day.setVisibility(View.GONE);
        tv_total_task_tip.setVisibility(GONE);
        rl_task_complete.setVisibility(View.GONE);
        //左边部分初始为第1步
        tv_smalltitle_two.setVisibility(View.VISIBLE);
        //底层卡片未领取
        rl_bottom_task.setVisibility(GONE);
        rl_bottom_health.setVisibility(VISIBLE);

        iv_limited_quantity.setVisibility(GONE);

    }

    //未关联
    private void setDataToViewOfNotAgent(HealthSurveyNewBean healthSurveyBean) {
        // Only answerResult "0" is treated as unanswered. Any other value, including null, goes to
        // the else branch. That branch splits on challengeAgain: true shows the first
        // title/description pair plus tv_survey_again, false shows the second pair with no retry.
        setHealthBaseData(healthSurveyBean);
        if ("0".equals(healthSurveyBean.answerResult)) {
            tv_success_survey.setVisibility(GONE);
            tv_success_survey_description.setVisibility(GONE);
            tv_survey_again.setVisibility(GONE);
            tv_success_survey_two.setVisibility(GONE);
            tv_success_survey_description_two.setVisibility(GONE);//文案
            //已完成按钮是了解详情
            tv_survey_cardItem.setVisibility(VISIBLE);
            tv_survey_cardItem.setText(healthSurveyBean.textContext);
            ib_detail.setVisibility(VISIBLE);
            ib_detail.setBackgroundResource(R.drawable.bg_clcye_red);

            ib_detail.setText("了解详情");
        } else if (!"0".equals(healthSurveyBean.answerResult)) {
            //提交
            if (healthSurveyBean.challengeAgain) {
                // Retry layout: ib_detail and the bottom survey text are hidden, and the bean's
                // title and textContext fill tv_success_survey and its description.
                tv_success_survey_two.setVisibility(GONE);
                tv_success_survey_description_two.setVisibility(GONE);
                tv_survey_cardItem.setVisibility(GONE);
                ib_detail.setVisibility(GONE);
                tv_success_survey.setVisibility(VISIBLE);
                tv_success_survey_description.setVisibility(VISIBLE);//文案
                tv_success_survey.setText(healthSurveyBean.title);

                tv_success_survey_description.setText(healthSurveyBean.textContext);

                tv_survey_again.setVisibility(View.VISIBLE);


            } else {
                //文案
                tv_success_survey.setVisibility(GONE);
                tv_success_survey_description.setVisibility(GONE);
                tv_survey_again.setVisibility(GONE);

                tv_survey_cardItem.setVisibility(GONE);
                ib_detail.setVisibility(GONE);

                tv_success_survey_two.setVisibility(VISIBLE);
                tv_success_survey_description_two.setVisibility(VISIBLE);//文案

                tv_success_survey_two.setText(healthSurveyBean.title);
                tv_success_survey_description_two.setText(healthSurveyBean.textContext);
            }

        }
    }

    /**
     * Shared by both survey paths. It resets all result texts to hidden, then sets the title, the
     * background image, the two-line description and the bottom text. healthSurveyBean.meDes and
     * its description must be non-null, since both are dereferenced without checks.
     */
    private void setHealthBaseData(HealthSurveyNewBean healthSurveyBean) {
        tv_success_survey.setVisibility(GONE);
        tv_success_survey_description.setVisibility(GONE);
        tv_survey_again.setVisibility(GONE);
        tv_destiong.setVisibility(VISIBLE);

        tv_success_survey_two.setVisibility(GONE);
        tv_success_survey_description_two.setVisibility(GONE);


        //标题
        tv_title.setText(healthSurveyBean.meDes.name);

        // Concatenating "" makes the value a String. Only an empty string skips the network load
        // and shows surveybluebg directly. Any other value is appended to HttpUrl.imgageUrls, and
        // showImageOnFail covers load errors with the same drawable.
        String imageUrl = (healthSurveyBean.meDes.bgImg + "");
        if (!"".equals(imageUrl)) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.surveybluebg)//imageUrl异常显示的示意图
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .build();
            imageLoader.loadImage().displayImage(HttpUrl.imgageUrls + imageUrl, card_image_view, options);
        } else {
            card_image_view.setImageResource(R.drawable.surveybluebg);
        }

        //描述的文字
        if (healthSurveyBean.meDes.description.indexOf("\n") >= 0) {
            // A limit of -1 keeps trailing empty strings, so any description containing "\n"
            // yields at least two elements and split[1] is always safe to read. For example, "a\n"
            // gives ["a", ""]. Only the first two elements are shown.
            String[] split = healthSurveyBean.meDes.description.split("\n", -1);
            tv_smalltitle.setVisibility(View.VISIBLE);
            tv_smalltitle_two.setVisibility(View.VISIBLE);

            tv_smalltitle.setText(split[0]);
            int firstIndex = 0;
            int lastIndex = 0;
            boolean isInt = false;

            // The two loops find the first and last digit positions in the second line. In "walk
            // 8000 steps", the first digit is at 5 and the last at 8, so the span covers [5, 9)
            // and enlarges "8000".
            int length2 = split[1].length();

            // 找到字符串第一个数字出现的位置
            for (int i = 0; i < length2; i++) {

                if (Character.isDigit(split[1].charAt(i))) {
                    firstIndex = i;
                    isInt = true;
                    break;
                }
            }
            // 找到字符串最后一个数字出现的位置
            for (int j = 0; j < length2; j++) {
                if (Character.isDigit(split[1].charAt(j))) {
                    lastIndex = j;
                }
            }

            // isInt is true whenever a digit was found, so this takes the span branch for any line
            // with a digit, including one whose only digit is at index 0, which gives span [0, 1).
            // A line with no digits leaves both indices 0 and isInt false, so it is set as plain
            // text.
            if (!(lastIndex == 0 && firstIndex == 0) || isInt) {
                SpannableString msp = new SpannableString(split[1] + "");
                // The end passed is lastIndex + 1 because setSpan's end is exclusive.
                // ScreenUtils.sp2px converts 14 sp into the pixel size AbsoluteSizeSpan expects.
                msp.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 14)), firstIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_smalltitle_two.setText(msp);
            } else {
                tv_smalltitle_two.setText(split[1]);
            }


        } else {
            // With no line break, the whole description goes to the first line, and the second
            // line is cleared so text from a previous binding of this view does not remain.
            tv_smalltitle.setVisibility(View.VISIBLE);
            tv_smalltitle_two.setVisibility(View.VISIBLE);
            tv_smalltitle.setText(healthSurveyBean.meDes.description);
            tv_smalltitle_two.setText("");
        }
        //底层文案
        tv_survey_cardItem.setVisibility(VISIBLE);
        tv_survey_cardItem.setText(healthSurveyBean.textContext);
    }

    //已关联
    private void setDataToViewOfAgent(HealthSurveyNewBean healthSurveyBean) {
        // For linked members, ib_detail is always visible and its label depends on isPush and
        // answerResult. When isPush is true and answerResult is neither "0" nor "1", no branch
        // matches, and ib_detail keeps the text and background from the previous binding.
        setHealthBaseData(healthSurveyBean);
        ib_detail.setVisibility(VISIBLE);

        if (healthSurveyBean.isPush && "0".equals(healthSurveyBean.answerResult)) {
            ib_detail.setBackgroundResource(R.drawable.bg_clcye_red);
            ib_detail.setText("查看进度");
        } else if (healthSurveyBean.isPush && "1".equals(healthSurveyBean.answerResult)) {
            ib_detail.setBackgroundResource(R.drawable.bg_clcye_red);
            ib_detail.setText("答题情况");
        } else if (!healthSurveyBean.isPush) {
            ib_detail.setBackgroundResource(R.drawable.bg_clcye_red);
            ib_detail.setText("了解详情");
        }
    }

    /**
     * dataType is reset before dispatch, so only setUIHangUp can leave it non-zero. dataStatus
     * "2", "3" and "1" select success, failed and in-progress. Any other value, including null, is
     * treated as unreceived.
     */
    private void filldataToView(ExperienceTaskDetailUserListBean experienceTaskBean, String dataStatus, String showEndDate, String marqueeMsg, String healthPrescription) {
        dataType = 0;
        tv_title.setText(experienceTaskBean.getName());

        // The failure drawable is banner_7daymisson_large for task cards. getLogo() is appended to
        // the base URL as-is.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.banner_7daymisson_large)//imageUrl异常显示的示意图
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
        imageLoader.loadImage().displayImage(HttpUrl.imgageUrls + experienceTaskBean.getLogo(), card_image_view, options);


        //重置倒计时初始显示的内容
        resetTimerCount();
        // Both resets run before the status branch because each branch only touches the views it
        // needs, and card_other_description and tv_faild would otherwise keep a previous task's
        // state.
        resetView();
        if ("2".equals(dataStatus)) {//完成
            setUISuccess(experienceTaskBean);
        } else if ("3".equals(dataStatus)) {//失败
            setUIFailed(experienceTaskBean, healthPrescription, marqueeMsg);
        } else if ("1".equals(dataStatus)) {//挂起
            setUIHangUp(experienceTaskBean, showEndDate, marqueeMsg, healthPrescription);
        } else {//未领取
            setUIunReceive(experienceTaskBean);
        }

    }

    //重置部分控件
    private void resetView() {
        tv_faild.setVisibility(GONE);

    }

    //初始显示的内容
    private void resetTimerCount() {
        // Clears the text as well as hiding it. setUIFailed later checks this text for blankness,
        // and setUISuccess sets new text.
        card_other_description.setVisibility(GONE);
        card_other_description.setText("");

    }

    //进行中
    private void setUIHangUp(ExperienceTaskDetailUserListBean experienceTaskBean, String showEndDate, String marqueeMsg, String healthPrescription) {
        // healthPrescription overrides parts of what setUIChangeToHangUp just set: "2" hides
        // ll_top, and "3" hides the "in progress" label in tv_task_doing.
        setUIChangeToHangUp();
        if ("2".equals(healthPrescription)) {
            ll_top.setVisibility(GONE);
        } else {
            ll_top.setVisibility(VISIBLE);
        }
        if ("3".equals(healthPrescription)) {
            tv_task_doing.setVisibility(GONE);
        } else {
            tv_task_doing.setText("任务进行中");
            tv_task_doing.setVisibility(VISIBLE);
        }
        // The literal "null" is checked as well as blank, so an end date serialised as the word
        // null falls back to the start-date-only message. With start A and end B the text is
        // "A-B完成", otherwise "A完成".
        if (StringUtils.isNotBlank(experienceTaskBean.getReturnEndDate()) && !"null".equals(experienceTaskBean.getReturnEndDate())) {

            String msg = experienceTaskBean.getReturnStartDate() + "-" + experienceTaskBean.getReturnEndDate() + "完成";
            tv_bottomnum.setText(msg);
            tv_bottomnum.setVisibility(View.VISIBLE);
        } else {
            String msg = experienceTaskBean.getReturnStartDate() + "完成";
            tv_bottomnum.setText(msg);
            tv_bottomnum.setVisibility(View.VISIBLE);
        }


        // Target types "1" and "2" are steps, "3" is sleep, and "4" and "5" are surveys. Only
        // steps and sleep change dataType. Any other type leaves the top block as
        // setUIChangeToHangUp left it, with all three top blocks hidden.
        if ("1".equals(experienceTaskBean.getTaskTargetType()) || "2".equals(experienceTaskBean.getTaskTargetType())) {//步数
            changeCardTopUI(0);
            dataType = 1;//卡片用于判断不同的事件
            stepHangUp(experienceTaskBean, showEndDate, experienceTaskBean.getTaskTargetType());

        } else if ("3".equals(experienceTaskBean.getTaskTargetType())) {//睡眠
            changeCardTopUI(1);
            dataType = 2;//卡片用于判断不同的事件
            sleepHangUp(experienceTaskBean, showEndDate, experienceTaskBean.getTaskTargetType());


        } else if ("4".equals(experienceTaskBean.getTaskTargetType()) || "5".equals(experienceTaskBean.getTaskTargetType())) {//答题
            // Surveys use the completed-style top block (type 2 in changeCardTopUI) to show
            // today's answer result rather than a ring.
            changeCardTopUI(2);
            //挂起的答题
            problemHangUp(experienceTaskBean);
        }

    }

    //进行中的答题
    private void problemHangUp(ExperienceTaskDetailUserListBean experienceTaskBean) {
        // A null survey list counts as zero days. tv_num shows the count, and surveyDayCount
        // drives the dot loop below.
        tv_num.setText(experienceTaskBean.getSurveyList() == null ? 0 + "" : experienceTaskBean.getSurveyList().size() + "");
        int surveyDayCount = experienceTaskBean.getSurveyList() == null ? 0 : experienceTaskBean.getSurveyList().size();//实际

        // Resets all seven dots to their default before the per-day states are applied. With no
        // survey entries, only the first dot is switched to code 0.
        getSmallCycles(experienceTaskBean.getReceiveFormatDate() + "");//初始化全是未领取的小圆点
        if (surveyDayCount == 0) {
            smallCycle[0].setisVisibase(0);
        }
        // One dot per survey entry, in order. An entry whose getIsothers() is "-1" gets count 0 of
        // 1 and code 0. Any other entry gets 1 of 1 and code 1. A non-blank target value writes 0
        // of 1 first, which the branch below then overwrites.
        for (int i = 0; i < surveyDayCount; i++) {//把做过的第几天的的状态设置给对应的小圆点
            if (StringUtils.isNotBlank(experienceTaskBean.getTaskTargetValue())) {
                smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), 0, 1);
            }
            ExperienceTaskDetailUserListBean.SurveyListBean surveyItem = experienceTaskBean.getSurveyList().get(i);

            if ("-1".equals(surveyItem.getIsothers())) {
                smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), 0, 1);
                smallCycle[i].setisVisibase(0);
            } else {
                smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), 1, 1);
                smallCycle[i].setisVisibase(1);
            }
        }

        // The trailing "\n " keeps a second line in tv_faild so its height matches the two-line
        // messages used by other states.
        tv_faild.setVisibility(VISIBLE);
        tv_faild.setText("任务进行中\n ");

        //用实际答题的最后一道题来判断能否显示完成的打卡结果
        if (experienceTaskBean.getSurveyList() != null && experienceTaskBean.getSurveyList().size() != 0 && !"-1".equals(experienceTaskBean.getSurveyList().get(experienceTaskBean.getSurveyList().size() - 1).getIsothers())) {
            // Only the last survey entry decides the icon and text. A non-empty list whose final
            // getIsothers() is not "-1" shows the completed message. An empty or null list, or a
            // final "-1", shows the not-done prompt.
            iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_success_task));
            tv_success.setText("今日任务已完成！\n更收获了一则健康新知识哦！");
        } else {
            iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_wd_failed));
            tv_success.setText("今日任务还未完成，\n快去【想一想】板块参加每日问答吧！");
        }

    }

    /**
     * Sleep in-progress view. Entries in getSleepList() are days from the receive date. The method
     * marks the dots, detects unsynced days, and then picks one of three top displays:
     * "preparing", the unsynced placeholder ring, or the sleep ring with hours and minutes.
     */
    private void sleepHangUp(ExperienceTaskDetailUserListBean experienceTaskBean, String showEndDate, String taskTargetType) {
        // An empty or null list is shown as day 1 in tv_num, even though totalAmount stays 0 for
        // the loops below.
        int totalAmount = experienceTaskBean.getSleepList() == null ? 0 : experienceTaskBean.getSleepList().size();//实际
        tv_num.setText(totalAmount == 0 ? 1 + "" : totalAmount + "");
        getSmallCycles(experienceTaskBean.getReceiveFormatDate() + "");

        //设置日期小于8点的在今天显示。
        String format = new SimpleDateFormat("HH").format(new Date());
        // Uses the device's current hour, 0–23. Up to and including hour 8, the last two entries
        // are excluded from the sync check, otherwise only the last one. For example, at 07:xx
        // lastIndex is 2, so with 5 entries only indices 0–2 are checked.
        int todayFlag = Integer.parseInt(format);
        int lastIndex = 1;
        if (todayFlag <= 8) {
            lastIndex = 2;
        }
        
        //如果数据还没有更新一致显示至昨天的 空白
        if ("1".equals(experienceTaskBean.getExecuteCycle()) || DateUtils.isMoreDay(experienceTaskBean.getReceiveFormatDate(), experienceTaskBean.getExecuteCycle())) {
            // For a one-time cycle (getExecuteCycle() "1"), or when DateUtils.isMoreDay returns
            // true for the receive date and cycle, no trailing entries are excluded, so the sync
            // check covers the whole list.
            lastIndex = 0;
        }

        //判断上传错误，
        int unUpdateIndes = 0;
        // Stops at the first entry with getSyncCompleted() == 0 among the checked ones and
        // remembers its index. When totalAmount - lastIndex is zero or less, the loop does not run
        // and uploadFlag stays 0.
        int uploadFlag = 0;
        for (int i = 0; i < totalAmount - lastIndex; i++) {
            ExperienceTaskDetailUserListBean.SleepListBean single = experienceTaskBean.getSleepList().get(i);
            if (single.getSyncCompleted() == 0) {
                uploadFlag = 1;
                unUpdateIndes = i;
                break;
            }
        }

        int totalDayDataGet = 0;
        // Unsynced case: dots before the first unsynced day show their real seconds against the
        // target with code 1, and that day and every later one get code 3. getTaskTargetValue()
        // must parse as an int, or parseInt throws NumberFormatException.
        if (uploadFlag != 0) {
            for (int i = 0; i < totalAmount; i++) {
                int taskTargetValue = Integer.parseInt(experienceTaskBean.getTaskTargetValue());//目标睡眠时长
                int thisDaySleep = experienceTaskBean.getSleepList().get(i).getSleepSeconds();
                if (i < unUpdateIndes) {
                    smallCycle[i].setisVisibase(1);
                    smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), thisDaySleep, taskTargetValue);
                } else {
                    smallCycle[i].setisVisibase(3);
                }
                totalDayDataGet += thisDaySleep;
            }
        } else {
            // Normal case: every dot gets its seconds against the target. The last entry and the
            // trailing lastIndex entries get code 0. Earlier entries get code 3 if unsynced, else
            // 1. totalDayDataGet sums seconds over all entries, including the excluded trailing
            // days.
            for (int i = 0; i < totalAmount; i++) {
                int taskTargetValue = Integer.parseInt(experienceTaskBean.getTaskTargetValue());//目标睡眠时长
                int thisDaySleep = experienceTaskBean.getSleepList().get(i).getSleepSeconds();
                smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), thisDaySleep, taskTargetValue);
                if (i == totalAmount - 1) {
                    smallCycle[i].setisVisibase(0);
                } else if (i >= totalAmount - lastIndex) {
                    smallCycle[i].setisVisibase(0);
                } else {
                    //错误
                    if (experienceTaskBean.getSleepList().get(i).getSyncCompleted() == 0) {
                        smallCycle[i].setisVisibase(3);
                        uploadFlag = 1;
                    } else {
                        smallCycle[i].setisVisibase(1);
                    }
                }
                totalDayDataGet += thisDaySleep;
            }
        }

        //是否为今天
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // Today is formatted as yyyyMMdd and parsed to an int, so it can be compared directly with
        // getReceiveFormatDate(), which this code compares as an integer of the same form.
        String dateDis = dateFormat.format(new Date());
        // One-time sleep tasks show the "preparing" block on the receive day or before hour 8
        // (strictly less than 8, unlike the <= 8 test above). Otherwise they show only the
        // unsynced placeholder, when needed.
        if ("1".equals(experienceTaskBean.getExecuteCycle())) {//一次性执行 睡眠才隐藏
            if (Integer.parseInt(dateDis) == experienceTaskBean.getReceiveFormatDate() || Integer.parseInt(format) < 8) {//没有到点数据都显示了准备中
                rl_task_unreceived.setVisibility(View.GONE);
                rl_task_doing.setVisibility(View.GONE);
                rl_task_complete.setVisibility(View.VISIBLE);
                iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_failed_task));
                tv_faild.setText("每晚9点开始监测哦~");
                tv_faild.setVisibility(View.VISIBLE);
                tv_success.setText("休息监测准备中");
            } else {
                if (uploadFlag != 0) {
                    rl_sleep_sv.setVisibility(GONE);
                    step_sv.setVisibility(VISIBLE);
                    sleep_sv.setVisibility(GONE);
                    rl_tip_data_unUpload.setVisibility(VISIBLE);
                    step_sv.setCurrentCount(15000, 0, "— —");
                }
            }
        } else {
            //多日睡眠
            if (totalAmount <= 1) {
                // Multi-day tasks with at most one entry have no completed night yet, so the
                // "preparing" block replaces the top area.
                rl_task_unreceived.setVisibility(View.GONE);
                rl_task_doing.setVisibility(View.GONE);
                rl_task_complete.setVisibility(View.VISIBLE);
                iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_failed_task));
                tv_faild.setText("每晚9点开始监测哦~");
                tv_faild.setVisibility(View.VISIBLE);
                tv_success.setText("休息监测准备中");
            } else {
                // The placeholder swaps the sleep ring for step_sv with fixed arguments and a "—
                // —" label, and shows the not-uploaded tip.
                if (uploadFlag != 0) {
                    rl_sleep_sv.setVisibility(GONE);
                    step_sv.setVisibility(View.VISIBLE);
                    sleep_sv.setVisibility(GONE);
                    rl_tip_data_unUpload.setVisibility(VISIBLE);
                    step_sv.setCurrentCount(15000, 0, "— —");
                } else {

                    if ("3".equals(taskTargetType)) {
                        int targetAmount;
                        // Type "3" shows one night rather than a total. Up to hour 8 with at least
                        // three entries it reads the third-from-last entry, otherwise the
                        // second-from-last. With 5 entries this is index 2 at 07:00 and index 3 at
                        // 10:00. With 2 entries at 07:00 it falls back to index 0.
                        if (todayFlag <= 8 && totalAmount >= 3) {
                            targetAmount = experienceTaskBean.getSleepList().get(totalAmount - 3).getSleepSeconds();
                        } else {
                            targetAmount = experienceTaskBean.getSleepList().get(totalAmount - 2).getSleepSeconds();
                        }
                        sleep_sv.setCurrentCount(Integer.parseInt(experienceTaskBean.getTaskTargetValue()), targetAmount);
                        // Seconds are split into whole hours and leftover minutes: 27000 s gives 7
                        // in tv_hours and 1800 / 60 = 30 in tv_minutes.
                        int xiaoshi = targetAmount / 3600;
                        int zhongshu = targetAmount % 3600 / 60;
                        tv_hours.setText(xiaoshi + "");
                        tv_minutes.setText(zhongshu + "");
                    } else {
                        // This branch shows the target value split into hours and minutes on the
                        // labels, while the ring compares the summed seconds with that target. For
                        // example, a target of 28800 s shows 8 hours and 0 minutes.
                        int targetAmount = Integer.parseInt(experienceTaskBean.getTaskTargetValue());
                        sleep_sv.setCurrentCount(targetAmount, totalDayDataGet);
                        int xiaoshi = targetAmount / 3600;
                        int zhongshu = targetAmount % 3600 / 60;
                        tv_hours.setText(xiaoshi + "");
                        tv_minutes.setText(zhongshu + "");
                        tv_total_task_tip.setText(context.getResources().getString(R.string.total_task_tip) + "睡眠");
                        tv_total_task_tip.setVisibility(View.VISIBLE);
                    }

                }
            }
        }


    }

    /**
     * Hides all three top blocks and both rings, then re-shows the set for the given type. Type 0
     * (steps) makes both step_sv and sleep_sv visible but not rl_sleep_sv. Type 1 (sleep) shows
     * the ring inside rl_sleep_sv. Type 2 (survey) shows the completed block. Other values leave
     * everything hidden.
     */
    private void changeCardTopUI(int type) {
        rl_task_unreceived.setVisibility(View.GONE);
        rl_task_doing.setVisibility(View.GONE);
        rl_task_complete.setVisibility(View.GONE);
        step_sv.setVisibility(GONE);
        sleep_sv.setVisibility(GONE);
        rl_sleep_sv.setVisibility(GONE);
        switch (type) {
            case 0://步数
                rl_task_doing.setVisibility(View.VISIBLE);
                rr_day.setVisibility(VISIBLE);
                step_sv.setVisibility(VISIBLE);
                sleep_sv.setVisibility(VISIBLE);
                break;

            case 1://睡眠
                rl_task_doing.setVisibility(View.VISIBLE);
                rr_day.setVisibility(VISIBLE);
                sleep_sv.setVisibility(VISIBLE);
                rl_sleep_sv.setVisibility(VISIBLE);
                break;
            case 2://答题
                rl_task_complete.setVisibility(VISIBLE);
                rr_day.setVisibility(VISIBLE);

                break;
            default:
                break;
        }
    }

    //挂起的情况初始化
    // totalAmount 是实际的天数
    private void stepHangUp(ExperienceTaskDetailUserListBean experienceTaskBean, String showEndDate, String taskTargetType) {
        int totalAmount = experienceTaskBean.getStepList() == null ? 0 : experienceTaskBean.getStepList().size();//实际
        // Steps in-progress view. As with sleep, an empty list displays day 1 while totalAmount
        // remains 0, and the dots are reset before any per-day state is applied.
        tv_num.setText(totalAmount == 0 ? 1 + "" : totalAmount + "");
        getSmallCycles(experienceTaskBean.getReceiveFormatDate() + "");

        //判断上传错误，
        int uploadFlag = 0;
        int unUpdateIndes = 0;
        // Scans for the first unsynced day but never counts the last entry, so today's
        // still-changing data cannot raise the unsynced state here.
        for (int i = 0; i < totalAmount; i++) {
            ExperienceTaskDetailUserListBean.StepListBean single = experienceTaskBean.getStepList().get(i);
            if (i != totalAmount - 1 && single.getSyncCompleted() == 0) {//最后一天的不算入错误
                uploadFlag = 1;
                unUpdateIndes = i;
                break;
            }
        }

        // A blank target returns after the dots were reset, and before the ring, tip or total are
        // updated, so those keep the state of this view's previous binding.
        if (StringUtils.isBlank(experienceTaskBean.getTaskTargetValue())) {
            return;
        }

        int totalDayDataGet = 0;
        // Unsynced case. The last entry is overwritten with the live DataFragment.fstepnum only
        // when its getStepDate() is today, and that dot gets code 0. Dots before the first
        // unsynced day show counts with code 0 for type "2" or 1 otherwise. The rest get code 3,
        // which also overwrites the code 0 just set on the last dot.
        if (uploadFlag != 0) {
            for (int i = 0; i < totalAmount; i++) {
                if (i == experienceTaskBean.getStepList().size() - 1) {//含有今天的实际步数
                    if (DateUtils.itemDateIsToday(experienceTaskBean.getStepList().get(i).getStepDate() + "")) {
                        // This writes into the bean's own list entry, so the live step count stays
                        // in the caller's object after the method returns.
                        experienceTaskBean.getStepList().get(i).setStepNum(DataFragment.fstepnum);
                        smallCycle[i].setisVisibase(0);

                    }
                }

                int taskTargetValue = Integer.parseInt(experienceTaskBean.getTaskTargetValue());//目标步数
                int thisDaySetp = experienceTaskBean.getStepList().get(i).getStepNum();
                if (i < unUpdateIndes) {
                    smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), thisDaySetp, taskTargetValue);
                    if ("2".equals(taskTargetType)) {
                        smallCycle[i].setisVisibase(0);
                    } else {
                        smallCycle[i].setisVisibase(1);
                    }
                } else {
                    smallCycle[i].setisVisibase(3);
                }
                totalDayDataGet += thisDaySetp;
            }
        } else {
            for (int i = 0; i < totalAmount; i++) {
                if (i == experienceTaskBean.getStepList().size() - 1) {//含有今天的实际步数
                    // In the normal case the last entry is always overwritten with
                    // DataFragment.fstepnum, with no date check, before it is drawn and added to
                    // totalDayDataGet.
                    experienceTaskBean.getStepList().get(i).setStepNum(DataFragment.fstepnum);
                }
                int taskTargetValue = Integer.parseInt(experienceTaskBean.getTaskTargetValue());//目标步数
                int thisDaySetp = experienceTaskBean.getStepList().get(i).getStepNum();
                smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), thisDaySetp, taskTargetValue);
                // The last dot depends on stored settings. When the boolean "initAuthorWeChat" is
                // true and the int "wechatupload" is 0, it is flagged as not uploaded and its dot
                // keeps code 2 from getSmallCycles. Otherwise it gets code 0 and uploadFlag is
                // cleared. Earlier dots follow the sync rule.
                if (i == experienceTaskBean.getStepList().size() - 1) {//今日实时步数
                    //是否开启上传微信
                    if (MmkvCache.getInstance().getBoolean("initAuthorWeChat") == true
                            && MmkvCache.getInstance().getInt("wechatupload") == 0) {
                        uploadFlag = 1;
                    } else {
                        smallCycle[i].setisVisibase(0);
                        uploadFlag = 0;
                    }
                } else {
                    //错误
                    if (experienceTaskBean.getStepList().get(i).getSyncCompleted() == 0) {
                        // An unsynced earlier day sets uploadFlag again, so it can still be 1
                        // after the last iteration cleared it only if the unsynced day comes later
                        // in the loop. Since the last entry is handled last, its branch decides
                        // the final value.
                        smallCycle[i].setisVisibase(3);
                        uploadFlag = 1;
                    } else {
                        if ("2".equals(taskTargetType)) {
                            smallCycle[i].setisVisibase(0);
                        } else {
                            smallCycle[i].setisVisibase(1);
                        }
                    }
                }
                totalDayDataGet += thisDaySetp;
            }
        }

        // Chooses the tip under the ring. With the stored flag pair set and a "bindTime" that is
        // not today, it prompts an upload and still shows the real total. With the pair set and
        // binding today, the tip is hidden again. Without the pair, it shows a network message and
        // the placeholder ring.
        if (uploadFlag != 0) {
            rl_tip_data_unUpload.setVisibility(VISIBLE);
            // "bindTime" must hold a millisecond number as a string, since Long.parseLong throws
            // NumberFormatException on anything else.
            if (MmkvCache.getInstance().getBoolean("initAuthorWeChat") == true
                    && MmkvCache.getInstance().getInt("wechatupload") == 0) {
                //绑定时间不是今天时提示去上传
                if (!Utility.isSameDayOfMillis(Long.parseLong(MmkvCache.getInstance().getString("bindTime")), System.currentTimeMillis())) {
                    tv_upload_again.setText("去上传>");
                    tv_data_unUpload.setText("立即打开“健康友行小程序”上传运动数据！");

                    int taskTargetValue = Integer.parseInt(experienceTaskBean.getTaskTargetValue());//目标步数
                    step_sv.setCurrentCount(taskTargetValue, totalDayDataGet, makeShowDataStr(totalDayDataGet, "0"));
                } else {
                    rl_tip_data_unUpload.setVisibility(GONE);
                }
            } else {
                tv_upload_again.setText("");
                tv_data_unUpload.setText("数据未更新，请检查网络或重启APP");
                step_sv.setCurrentCount(15000, 0, "— —");
            }
        } else {
            // Type "2" compares the summed steps across all days with the target and labels it as
            // a total. Other step types compare only the last entry, which here has just been set
            // to the live count, with the target.
            if ("2".equals(taskTargetType)) {
                int taskTargetValue = Integer.parseInt(experienceTaskBean.getTaskTargetValue());//目标步数
                step_sv.setCurrentCount(taskTargetValue, totalDayDataGet, makeShowDataStr(totalDayDataGet, "0"));
                tv_total_task_tip.setText(context.getResources().getString(R.string.total_task_tip) + "步数");
                tv_total_task_tip.setVisibility(View.VISIBLE);
            } else {
                int thisDaySetp = totalAmount == 0 ? 0 : experienceTaskBean.getStepList().get(totalAmount - 1).getStepNum();//最后一天就是今天的实际
                step_sv.setCurrentCount(Integer.parseInt(experienceTaskBean.getTaskTargetValue()), thisDaySetp, makeShowDataStr(thisDaySetp, "0"));
            }


        }

    }

    /**
     * Formats a count for the ring label. Modes "2" and "3" use integer thousands, so 12345
     * becomes "12". Any other mode, including the "0" every caller here passes, gives the plain
     * number, so 12345 stays "12345".
     */
    private String makeShowDataStr(int dayCount, String s) {
        String bottomTip;
        if ("2".equals(s)) {
            bottomTip = "" + (dayCount / 1000);
        } else if ("3".equals(s)) {
            bottomTip = "" + (dayCount / 1000);
        } else {
            bottomTip = "" + dayCount;
        }
        return bottomTip;
    }

    /**
     * Must run before any smallCycle[i] access, because the array is only created here on first
     * use. Each call resets all seven dots to count 0 of 15000 with code 2, using the given date
     * and the dot's index, so later code only sets the days that have data.
     */
    private void getSmallCycles(String date) {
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

        for (int i = 0; i < smallCycle.length; i++) {//初始化
            smallCycle[i].setCurrentCount(Utility.disCday(date + "", i), 0, 15000);
            smallCycle[i].setisVisibase(2);
        }
    }

    /**
     * In-progress layout: shows the bottom block with the day dots (rl_card_bottom_doing) and
     * hides ib_click and rl_limit_task, making both non-clickable. The description is INVISIBLE
     * rather than GONE, so it keeps its space. tv_total_task_tip is cleared here, and only the
     * cumulative branches set it again.
     */
    private void setUIChangeToHangUp() {
        rl_bottom_task.setVisibility(VISIBLE);
        rl_bottom_health.setVisibility(GONE);
        rl_card_bottom_un_doing.setVisibility(View.GONE);
        rl_card_bottom_doing.setVisibility(View.VISIBLE);
        bg_touming.setVisibility(View.VISIBLE);
        rl_task_unreceived.setVisibility(View.GONE);
        rl_task_doing.setVisibility(View.GONE);
        tv_total_task_tip.setText("");
        tv_total_task_tip.setVisibility(GONE);
        rr_day.setVisibility(VISIBLE);
        rl_task_complete.setVisibility(GONE);

        //左边部分初始为第1步
        tv_smalltitle_two.setVisibility(View.GONE);
        //右边部分
        ll_top.setVisibility(View.VISIBLE);
        card_other_description.setVisibility(INVISIBLE);
        ib_click.setVisibility(View.GONE);
        ib_click.setClickable(false);

        rl_limit_task.setVisibility(GONE);
        rl_limit_task.setClickable(false);
        tv_bottomnum.setVisibility(View.VISIBLE);
        rl_tip_data_unUpload.setVisibility(GONE);

    }

    /**
     * Failed layout. ib_click stays visible but gets a grey background, the "task failed" text and
     * clickable false. healthPrescription "3" hides ll_top. The dots are then rebuilt from the
     * task's lists.
     */
    private void setUIFailed(ExperienceTaskDetailUserListBean experienceTaskBean, String healthPrescription, String marqueeMsg) {
        setUItoFailed();
        if ("3".equals(healthPrescription)) {
            ll_top.setVisibility(GONE);
        } else {
            ll_top.setVisibility(VISIBLE);
        }
        iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_failed_task));
        tv_success.setText("有点遗憾～");
        tv_faild.setText("挑战自己已经很棒啦！还要再接再厉！");
        tv_faild.setVisibility(VISIBLE);
        card_other_description.setVisibility(GONE);
        //失败的时候 了解详情和分享是隐藏掉的
        if (StringUtils.isBlank(card_other_description.getText().toString())) {
            card_other_description.setVisibility(GONE);
        }
        ib_click.setBackgroundResource(R.drawable.bg_btn_gray);
        ib_click.setText("任务失败");
        ib_click.setClickable(false);

        setDataToFailedSamllCycles(experienceTaskBean, healthPrescription);
    }

    /**
     * Finds the list that matches the task kind. It checks getTaskTargetType() first, then falls
     * back to getTaskTarget(). A task that matches none leaves whichList 0 and totalAmount 0, so
     * every dot keeps the default set by getSmallCycles.
     */
    private void setDataToFailedSamllCycles(ExperienceTaskDetailUserListBean experienceTaskBean, String healthPrescription) {
        getSmallCycles(experienceTaskBean.getReceiveFormatDate() + "");
        int totalAmount = 0;
        int whichList = 0;
        if ("1".equals(experienceTaskBean.getTaskTargetType()) || "2".equals(experienceTaskBean.getTaskTargetType()) || "1".equals(experienceTaskBean.getTaskTarget())) {
            totalAmount = experienceTaskBean.getStepList() == null ? 0 : experienceTaskBean.getStepList().size();
            whichList = 1;//步数
        } else if ("3".equals(experienceTaskBean.getTaskTargetType()) || "2".equals(experienceTaskBean.getTaskTarget())) {
            totalAmount = experienceTaskBean.getSleepList() == null ? 0 : experienceTaskBean.getSleepList().size();
            whichList = 2;//睡眠
        } else if ("4".equals(experienceTaskBean.getTaskTargetType()) || "5".equals(experienceTaskBean.getTaskTargetType()) || "3".equals(experienceTaskBean.getTaskTarget())) {
            totalAmount = experienceTaskBean.getSurveyList() == null ? 0 : experienceTaskBean.getSurveyList().size();
            whichList = 3;//答题
        }
        // Survey dots stop at the first missed day. An earlier entry whose getIsothers() is "-1"
        // gets code 4 and the method returns, so later dots keep their defaults.
        if (whichList == 3) {
            // Type "5" also judges the last entry: "-1" gives code 4 with 0 of 1, otherwise code 1
            // with 1 of 1. Other survey types give the last entry code 4 without a count.
            if ("5".equals(experienceTaskBean.getTaskTargetType())) {
                for (int i = 0; i < totalAmount; i++) {
                    if (i == totalAmount - 1) {//记录最后的今天
                        ExperienceTaskDetailUserListBean.SurveyListBean surveyItem = experienceTaskBean.getSurveyList().get(i);
                        if ("-1".equals(surveyItem.getIsothers())) {
                            smallCycle[i].setisVisibase(4);
                            smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), 0, 1);
                        } else {
                            smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), 1, 1);
                            smallCycle[i].setisVisibase(1);
                        }
                    } else {
                        ExperienceTaskDetailUserListBean.SurveyListBean surveyItem = experienceTaskBean.getSurveyList().get(i);
                        if ("-1".equals(surveyItem.getIsothers())) {
                            smallCycle[i].setisVisibase(4);
                            smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), 0, 1);
                            return;
                        } else {
                            smallCycle[i].setisVisibase(1);
                            smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), 1, 1);
                        }
                    }
                }

            } else {
                for (int i = 0; i < totalAmount; i++) {
                    if (i == totalAmount - 1) {//小于今天的才呈现的状态
                        smallCycle[i].setisVisibase(4);
                    } else {
                        ExperienceTaskDetailUserListBean.SurveyListBean surveyItem = experienceTaskBean.getSurveyList().get(i);
                        if ("-1".equals(surveyItem.getIsothers())) {
                            smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), 0, 1);
                            smallCycle[i].setisVisibase(4);
                            return;
                        } else {
                            smallCycle[i].setisVisibase(1);
                            smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), 1, 1);
                        }
                    }
                }
            }

        } else {

            // Only seven dots exist, so step and sleep lists are cut to their first 7 entries. A
            // 10-day list is drawn as days 0–6.
            if (totalAmount > 7) {
                totalAmount = 7;
            }
            // A getFailFormatDate() of 0 means no failing day is given. Every entry but the last
            // is then judged by sync state and shown with its count, and the last entry gets code
            // 4.
            if (experienceTaskBean.getFailFormatDate() == 0) {//逐条判断
                for (int i = 0; i < totalAmount; i++) {
                    if (i == totalAmount - 1) {//过去的才呈现完成或者失败 其他是到未来日期
                        smallCycle[i].setisVisibase(4);
                    } else {
                        // getTaskTargetValue() must parse as an int. It is parsed on every
                        // non-last iteration here, and on every iteration in the dated branch.
                        int taskTargetValue = Integer.parseInt(experienceTaskBean.getTaskTargetValue());//目标值
                        if (whichList == 1) {
                            if (experienceTaskBean.getStepList().get(i).getSyncCompleted() == 0) {
                                smallCycle[i].setisVisibase(3);
                            } else {
                                if ("2".equals(healthPrescription)) {
                                    smallCycle[i].setisVisibase(0);
                                } else {
                                    smallCycle[i].setisVisibase(1);
                                }
                            }
                            int thisDaySetp = experienceTaskBean.getStepList().get(i).getStepNum();
                            smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), thisDaySetp, taskTargetValue);
                        } else if (whichList == 2) {
                            if (experienceTaskBean.getSleepList().get(i).getSyncCompleted() == 0) {
                                smallCycle[i].setisVisibase(3);
                            } else {
                                smallCycle[i].setisVisibase(1);
                            }
                            int thisDaySetp = experienceTaskBean.getSleepList().get(i).getSleepSeconds();
                            smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), thisDaySetp, taskTargetValue);
                        }
                    }
                }
            } else {
                // With a failure date, the loop marks each day until the entry whose date equals
                // getFailFormatDate(). That entry gets code 4 and the method returns without
                // setting its count, so later dots stay at their defaults. Steps compare
                // getStepDate() and sleep compares getSleepDateUnit().
                for (int i = 0; i < totalAmount; i++) {
                    int taskTargetValue = Integer.parseInt(experienceTaskBean.getTaskTargetValue());//目标值
                    if (whichList == 1) {
                        if (experienceTaskBean.getFailFormatDate() == experienceTaskBean.getStepList().get(i).getStepDate()) {
                            smallCycle[i].setisVisibase(4);
                            return;
                        }
                        if (i == totalAmount - 1) {//小于今天的才呈现的状态
                            smallCycle[i].setisVisibase(4);
                        } else {
                            //错误
                            if (experienceTaskBean.getStepList().get(i).getSyncCompleted() == 0) {
                                smallCycle[i].setisVisibase(3);
                            } else {
                                // For steps, healthPrescription "2" draws synced days with code 0
                                // instead of 1, the same split that stepHangUp makes on
                                // taskTargetType "2".
                                if ("2".equals(healthPrescription)) {
                                    smallCycle[i].setisVisibase(0);
                                } else {
                                    smallCycle[i].setisVisibase(1);
                                }
                            }
                        }
                        int thisDaySetp = experienceTaskBean.getStepList().get(i).getStepNum();
                        smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), thisDaySetp, taskTargetValue);
                    } else if (whichList == 2) {

                        if (experienceTaskBean.getFailFormatDate() == experienceTaskBean.getSleepList().get(i).getSleepDateUnit()) {//结合第一个来看
                            smallCycle[i].setisVisibase(4);
                            return;
                        }
                        if (i == totalAmount - 1) {//小于今天的才呈现的状态
                            smallCycle[i].setisVisibase(4);
                        } else {
                            //错误
                            if (experienceTaskBean.getSleepList().get(i).getSyncCompleted() == 0) {
                                smallCycle[i].setisVisibase(3);
                            } else {
                                smallCycle[i].setisVisibase(1);
                            }
                        }
                        int thisDaySetp = experienceTaskBean.getSleepList().get(i).getSleepSeconds();
                        smallCycle[i].setCurrentCount(Utility.disCday(experienceTaskBean.getReceiveFormatDate() + "", i), thisDaySetp, taskTargetValue);
                    }

                }
            }
        }
    }

    /**
     * Failed layout: rr_day is INVISIBLE so the top keeps its height, the completed block is
     * shown, ib_click is re-enabled here (setUIFailed disables it afterwards), and the date range
     * and upload tip are hidden.
     */
    private void setUItoFailed() {
        rl_bottom_task.setVisibility(VISIBLE);
        rl_bottom_health.setVisibility(GONE);
        rl_card_bottom_un_doing.setVisibility(View.VISIBLE);
        rl_card_bottom_doing.setVisibility(View.GONE);
        bg_touming.setVisibility(View.VISIBLE);
        //头部
        rl_task_unreceived.setVisibility(View.GONE);
        rl_task_doing.setVisibility(View.GONE);
        rr_day.setVisibility(INVISIBLE);
        rl_task_complete.setVisibility(VISIBLE);

        tv_smalltitle_two.setVisibility(View.GONE);
        //右边部分
        ll_top.setVisibility(View.VISIBLE);
        card_other_description.setVisibility(VISIBLE);
        card_other_description.setText("");
        ib_click.setVisibility(View.VISIBLE);
        ib_click.setClickable(true);

        rl_limit_task.setVisibility(GONE);
        rl_limit_task.setClickable(false);
        tv_bottomnum.setVisibility(GONE);
        rl_tip_data_unUpload.setVisibility(GONE);
    }

    /**
     * getRewardDto() must be non-null for every success binding. Reward type 2 is a draw:
     * getIsDrawnReward() 1 greys out and disables ib_click. Other types are a fixed reward, and
     * their button and text depend on getIsReceiveReward().
     */
    private void setUISuccess(ExperienceTaskDetailUserListBean experienceTaskBean) {
        setUIChangeToSuccess();
        iv_success.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_success_task));
        tv_success.setText("恭喜完成任务");

        // The description, which setUIChangeToSuccess just made visible, shows the share label.
        card_other_description.setText("分享 >");
        tv_faild.setVisibility(VISIBLE);
        //判断说明文字
        String expiryDesc = "";
        // The expiry line is added only when a non-blank expiry description is present. Otherwise
        // the trailing "\n" in the messages below is followed by an empty string.
        if (StringUtils.isNotBlank(experienceTaskBean.getRewardDto().getDesExpiryDate())) {
            expiryDesc = "请在" + experienceTaskBean.getRewardDto().getDesExpiryDate() + "前领取";
        }

        if (experienceTaskBean.getRewardDto().getRewardType() == 2) {
            //判断是否已经抽取过了
            if (experienceTaskBean.getRewardDto().getIsDrawnReward() == 1) {
                // Only the clickable flag changes here. chnageClickBtnStatus(0) would make the
                // button clickable again, because in this layout both ib_click and
                // rl_card_bottom_un_doing are visible.
                ib_click.setClickable(false);

                tv_faild.setText("您已获得一次随机奖励机会\n最高奖励可获得" + experienceTaskBean.getRewardDto().getPresentName() + "奖励\n"+expiryDesc);

                ib_click.setBackgroundResource(R.drawable.bg_clcye_gray_new);
                ib_click.setText("已抽取");
            } else {

                ib_click.setBackgroundResource(R.drawable.bg_clcye_red);
                tv_faild.setText("您已获得一次随机奖励机会\n最高奖励可获得" + experienceTaskBean.getRewardDto().getPresentName() + "奖励\n"+expiryDesc);

                ib_click.setText("抽取奖励");
            }

        } else {

            // A null getIsReceiveReward() shows the red claim button. A non-null value other than
            // "1" matches neither branch, so ib_click keeps the text and background from the
            // previous binding of this view.
            if (experienceTaskBean.getRewardDto().getIsReceiveReward() != null) {

                if ("1".equals(experienceTaskBean.getRewardDto().getIsReceiveReward())) {//已领取

                    // Reward content 5 replaces the expiry line with a fixed message and the
                    // button label, and this is checked twice because the text and the label are
                    // set separately.
                    if (experienceTaskBean.getRewardDto().getRewardContent() == 5) {
                        expiryDesc = "奖励已发放，可前往【看我的 — 我的友星】查看";
                    }

                    ib_click.setBackgroundResource(R.drawable.bg_clcye_gray_new);
                    if (experienceTaskBean.getRewardDto().getRewardContent() == 5) {
                        ib_click.setText("奖励已发放");
                    } else {
                        ib_click.setText("已领取");
                    }
                }
            } else {
                ib_click.setBackgroundResource(R.drawable.bg_clcye_red);
                ib_click.setText("领取奖励");
            }

            // Runs for every non-draw reward, so tv_faild ends with the present name followed by
            // either the expiry line or the content-5 message chosen above.
            tv_faild.setText("您已获得" + experienceTaskBean.getRewardDto().getPresentName() + "奖励\n"+expiryDesc);
        }

    }

    /**
     * Success layout: like the failed one, except ll_top is hidden and ib_click stays clickable,
     * so setUISuccess decides its final state from the reward.
     */
    private void setUIChangeToSuccess() {
        rl_bottom_task.setVisibility(VISIBLE);
        rl_bottom_health.setVisibility(GONE);
        rl_card_bottom_un_doing.setVisibility(View.VISIBLE);
        rl_card_bottom_doing.setVisibility(View.GONE);
        bg_touming.setVisibility(View.VISIBLE);

        rl_task_unreceived.setVisibility(View.GONE);
        rl_task_doing.setVisibility(View.GONE);
        rr_day.setVisibility(INVISIBLE);
        rl_task_complete.setVisibility(VISIBLE);
//左边部分初始为第1步
        tv_smalltitle_two.setVisibility(View.GONE);
//右边部分
        ll_top.setVisibility(View.GONE);
        card_other_description.setVisibility(VISIBLE);
        ib_click.setVisibility(View.VISIBLE);
        ib_click.setClickable(true);
        rl_limit_task.setVisibility(GONE);
        rl_limit_task.setClickable(false);

        tv_bottomnum.setVisibility(View.GONE);
        rl_tip_data_unUpload.setVisibility(GONE);
    }

    /**
     * Unreceived layout. tv_smalltitle joins the task description and the present name on two
     * lines, and draw rewards (type 2) add a "最高" prefix. ib_click is made visible and clickable
     * through clickLayoutChange(0, true).
     */
    private void setUIunReceive(ExperienceTaskDetailUserListBean experienceTaskBean) {
        setUIChangeToUnReceive();
        if (experienceTaskBean.getRewardDto().getRewardType() == 2) {
            tv_smalltitle.setText(experienceTaskBean.getDescription()+ "\n最高" + experienceTaskBean.getRewardDto().getPresentName() + "等你来赢");
        } else {
            tv_smalltitle.setText(experienceTaskBean.getDescription()+ "\n" + experienceTaskBean.getRewardDto().getPresentName() + "等你来赢");
        }
        tv_destiong.setText("了解详情 >");
        clickLayoutChange(0, true);

        ib_click.setBackgroundResource(R.drawable.bg_clcye_red);
        ib_click.setText("领取任务");
        card_other_description.setText("");
    }


    //是否有限时的背景
    private void clickLayoutChange(int which, boolean isClickable) {
        // Case 0 shows the normal button and hides the limited-time row. Case 1 does the reverse.
        // Any other value changes nothing.
        switch (which) {
            case 0:
                rl_limit_task.setVisibility(GONE);
                rl_limit_task.setClickable(false);
                ib_click.setClickable(isClickable);
                ib_click.setVisibility(VISIBLE);
                break;
            case 1:
                rl_limit_task.setVisibility(VISIBLE);
                rl_limit_task.setClickable(true);
                ib_click.setClickable(isClickable);
                ib_click.setVisibility(GONE);
                break;
        }
    }

    /**
     * The only task layout that hides bg_touming and shows the unreceived top block with rr_day
     * GONE. The in-progress bottom block is hidden in favour of rl_card_bottom_un_doing.
     */
    private void setUIChangeToUnReceive() {
        rl_bottom_task.setVisibility(VISIBLE);
        rl_bottom_health.setVisibility(GONE);
        rl_card_bottom_un_doing.setVisibility(View.VISIBLE);
        rl_card_bottom_doing.setVisibility(View.GONE);
        bg_touming.setVisibility(View.GONE);

        rl_task_unreceived.setVisibility(View.VISIBLE);
        rl_task_doing.setVisibility(View.GONE);
        rr_day.setVisibility(GONE);
        rl_task_complete.setVisibility(GONE);
//左边部分初始为第1步
        tv_smalltitle_two.setVisibility(View.GONE);
//右边部分
        ll_top.setVisibility(View.GONE);
        card_other_description.setVisibility(VISIBLE);
        tv_bottomnum.setVisibility(View.GONE);
        rl_tip_data_unUpload.setVisibility(GONE);
    }


    /**
     * Passes through unchanged, so child views such as ib_click still receive touches before
     * onTouchEvent below.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returning true consumes every touch that no child handled, so this card stays the target for
     * the rest of that gesture unless the parent intercepts it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Takes effect only when ib_click and rl_card_bottom_un_doing are both visible, which is true
     * in the unreceived, success and failed layouts. In-progress and survey cards ignore the call.
     * Type 0 enables the button, and any other value disables it.
     */
    public void chnageClickBtnStatus(int type) {
        if (ib_click.getVisibility() == VISIBLE && rl_card_bottom_un_doing.getVisibility() == VISIBLE) {
            if (type == 0) {
                ib_click.setClickable(true);
                Logger.i("ClickBtn", "按钮可以点击");
            } else {
                ib_click.setClickable(false);
                Logger.i("ClickBtn", "按钮不可以点击");
            }
        }
    }

}
