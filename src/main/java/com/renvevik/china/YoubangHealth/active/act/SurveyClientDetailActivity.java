/*
 * Shows the detail screen of a monthly survey task for client or staff members and starts its
 * answer flow. The rule data comes either from a serializable "ruleBean" intent extra or from a
 * request tagged "getClientExamRuleData", and both paths end in initData, which fills the header
 * image, title, two-line description, validity dates and description list. Tapping the answer
 * button requests the task paper, and httpBack then opens StartAnswerActivity,
 * FourElementsActivity or PerfectIdCardActivity depending on the response code and getQueResult. A
 * receiver registered in onCreate and unregistered in onDestroy closes the screen when the
 * matching broadcast arrives.
 */
package com.renvevik.china.YoubangHealth.active.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.adapter.SurveyDetailsAdapter;
import com.renvevik.china.YoubangHealth.active.bean.RuleBean;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.StartAnswerActivity;
import com.renvevik.china.YoubangHealth.active.exam.bean.CanPreviewExamBean;
import com.renvevik.china.YoubangHealth.active.exam.bean.UserFourElementBean;
import com.renvevik.china.YoubangHealth.active.view.MyListViewv;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common.utils.SaveManager;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.json.JSONObject;

public class SurveyClientDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_bg_survey;
    private TextView answer_rightnow;
    private TextView tv_date_survey_client;
    private MyListViewv lv_des_survey_client;
    private SurveyDetailsAdapter sda;
    private TextView tv_title_survey;
    private TextView tv_smalltitle_survey;
    private TextView tv_smalltitletwo_survey;
    /**
     * Only broadcasts with this action reach the receiver, and onReceive checks the action again
     * before finishing the screen.
     */
    private final String FROMSTARTANSWER = "android.intent.action.Finishclientdetail";
    private MyBroadcastReceiver receiver;
    /**
     * Stays null until an intent extra or a successful rules response sets it; onResume uses that
     * null as its signal to request the rules again.
     */
    private RuleBean ruleBean;
    /**
     * Holds the most recent successful paper response, parsed only for client or staff members.
     */
    private CanPreviewExamBean canPreviewExamBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_client_detail);
        initview();
        // Without the extra the rules come from the server asynchronously, so initData runs later
        // from httpBack instead of here.
        if (this.getIntent() == null || this.getIntent().getSerializableExtra("ruleBean") == null) {
            loadRuleData();
        }else {
            ruleBean=(RuleBean)this.getIntent().getSerializableExtra("ruleBean");
            initData();
        }
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(FROMSTARTANSWER);
        // Registration is paired with unregisterReceiver in onDestroy, and the permission name is
        // built from the package name.
        registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a rules request that failed or returned no data, because neither case assigns
        // ruleBean.
        if (null==ruleBean){
            loadRuleData();
        }
    }

    private void loadRuleData() {
        // The dialog is keyed by the request tag; httpBack cancels it for this tag, and httpError
        // cancels it for any tag.
        dialog.showProgressDialog("getClientExamRuleData");
        NotValueRequestParam par = new NotValueRequestParam();
        httpHelper.sendRequest(HttpUrl.GET_MONTH_TASK_RULE, par, "getClientExamRuleData");
    }

    private void loadpreviewpapers() {
        NotValueRequestParam par = new NotValueRequestParam();
        // Shows no progress dialog, and its response is handled in the "getExamPapers" branch of
        // httpBack.
        httpHelper.sendRequest(HttpUrl.MONTH_TASK_PAPER, par, "getExamPapers");
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(FROMSTARTANSWER)) {
                // Finishes this screen when the answer flow sends FROMSTARTANSWER.
                SurveyClientDetailActivity.this.finish();
            }

        }
    }

    private void initview() {
        ImageView img = findViewById(R.id.head_back);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Result code 777 goes back to the caller from both this header button and the
                // back key in onKeyDown.
                setResult(777);
                finish();
                overridePendingTransition(0, R.anim.zoomout);
            }
        });
        TextView title = findViewById(R.id.head_title);
        title.setText("任务详情");
        title.setTextSize(18);
        Button btn_share = findViewById(R.id.btn_share);
        // The share button stays hidden, and its click only records tracking.
        btn_share.setVisibility(View.GONE);
        btn_share.setBackgroundResource(R.drawable.btn_share_white);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_title_survey = findViewById(R.id.tv_title_survey);
        //小标题第一行
        tv_smalltitle_survey = findViewById(R.id.tv_smalltitle_survey);
        //第二行
        tv_smalltitletwo_survey = findViewById(R.id.tv_smalltitletwo_survey);
        iv_bg_survey = findViewById(R.id.iv_bg_survey);
        answer_rightnow = findViewById(R.id.answer_rightnow);
        tv_date_survey_client = findViewById(R.id.tv_date_survey_client);
        lv_des_survey_client = findViewById(R.id.lv_des_survey_client);
        answer_rightnow.setOnClickListener(this);
    }

    @Override
    public void httpBack(JSONObject response, String tag) {
        // The tag passed to sendRequest picks the branch, so tags must match loadRuleData and
        // loadpreviewpapers exactly.
        switch (tag) {
            case "getClientExamRuleData":
                dialog.cancelProgressDialog("getClientExamRuleData");
                // A null response or one without data leaves ruleBean null, so the next onResume
                // requests the rules again.
                if (null != response && null != response.optJSONObject("data")) {
                    Gson gson = new Gson();
                    ruleBean = gson.fromJson(response.optJSONObject("data").toString(), RuleBean.class);
                    initData();
                }
                break;
            case "getExamPapers":

                if (response != null) {
                    // Only code "A0000" from a client or staff member leads on to answering;
                    // non-members get no reaction.
                    if ("A0000".equals(response.optString("code"))) {
                        if (SaveManager.getInstance().memberWithClientOrStaff()) {
                            Gson gson = new Gson();
                            canPreviewExamBean = gson.fromJson(response.toString(), CanPreviewExamBean.class);
                            // When getQueResult is true answering starts at once; otherwise the
                            // known user fields are passed to FourElementsActivity for the
                            // four-element step first.
                            if (canPreviewExamBean.data.getQueResult) {
                                Intent intent = new Intent(SurveyClientDetailActivity.this, StartAnswerActivity.class);
                                startActivity(intent);
                            } else {
                                // Each field is copied only when it is non-null and non-empty, so
                                // missing values stay unset on the bean; the "" + prefix converts
                                // the value to a String.
                                UserFourElementBean bean = new UserFourElementBean();
                                //account
                                if (canPreviewExamBean.data.userInfo.account == null || "".equals(canPreviewExamBean.data.userInfo.account)) {
                                } else {
                                    bean.setAccount("" + canPreviewExamBean.data.userInfo.account);
                                }
                                //生日
                                if (canPreviewExamBean.data.userInfo.birthDay == null || "".equals(canPreviewExamBean.data.userInfo.birthDay)) {
                                } else {
                                    // Keeps the first 10 characters, so a "yyyy-MM-dd HH:mm:ss"
                                    // value becomes "yyyy-MM-dd"; a value shorter than 10
                                    // characters makes substring throw.
                                    bean.setBirthDay("" + canPreviewExamBean.data.userInfo.birthDay.substring(0, 10));
                                }
                                //身份证
                                if (canPreviewExamBean.data.userInfo.cardNumber == null || "".equals(canPreviewExamBean.data.userInfo.cardNumber)) {
                                } else {
                                    bean.setCardNumber("" + canPreviewExamBean.data.userInfo.cardNumber);
                                }
                                if (canPreviewExamBean.data.userInfo.cardType == null || "".equals(canPreviewExamBean.data.userInfo.cardType)) {
                                } else {
                                    bean.setCardType("" + canPreviewExamBean.data.userInfo.cardType);
                                }
                                //性别
                                if (canPreviewExamBean.data.userInfo.sex == null || "".equals(canPreviewExamBean.data.userInfo.sex)) {

                                } else {
                                    bean.setSex("" + canPreviewExamBean.data.userInfo.sex);
                                }
                                if (canPreviewExamBean.data.userInfo.username == null || "".equals(canPreviewExamBean.data.userInfo.username)) {
                                } else {
                                    bean.setUsername("" + canPreviewExamBean.data.userInfo.username);
                                }
                                Intent intent = new Intent();
                                intent.setClass(SurveyClientDetailActivity.this, FourElementsActivity.class);
                                intent.putExtra("elementBean", bean);
                                startActivity(intent);
                            }
                        }
                    } else if ("A1181".equals(response.optString("code"))) {
                        Intent intent = new Intent();
                        intent.setClass(SurveyClientDetailActivity.this, PerfectIdCardActivity.class);
                        startActivity(intent);
                    }
                }

                ;
        }

    }

    @Override
    public void httpError(String tag) {
        // Cancels the rules dialog whatever the tag, since only the rules request shows one.
        dialog.cancelProgressDialog("getClientExamRuleData");
    }

    private void initData() {
        // Users who are neither client nor staff see an empty screen, because nothing is filled
        // in.
        if (SaveManager.getInstance().memberWithClientOrStaff()) {
            new MyLoader(this).loadImage().displayImage(HttpUrl.imgageUrls + ruleBean.meDes.bgImgDetails, iv_bg_survey, new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build(), new SimpleImageLoadingListener()
            {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The local blue background replaces the image whenever loading fails.
                    iv_bg_survey.setBackgroundResource(R.drawable.surveybluebg);
                }
            });
            tv_title_survey.setText(ruleBean.meDes.name);
            boolean wetherNum = false;
            int lastNum = 0;

            // Splitting with limit -1 keeps trailing empty parts, so "A\n" gives ["A", ""] and
            // arr[1] always exists; lines after the second are not shown.
            if (ruleBean.meDes.description.indexOf("\n") >= 0) {
                String[] arr = ruleBean.meDes.description.split("\n", -1);
                tv_smalltitle_survey.setText(arr[0]);
                // Sets wetherNum when the second line holds any digit, and the loop below records
                // the index of the last digit. For "Earn 5 points", wetherNum is true and lastNum
                // is 5.
                for (int i = 0; i < arr[1].length(); i++) {
                    if (Character.isDigit(arr[1].charAt(i))){
                        wetherNum = true;
                        break;
                    }
                }
                for (int i = 0; i < arr[1].length(); i++) {
                    if (Character.isDigit(arr[1].charAt(i))) {
                        lastNum = i;
                    }
                }
                // Since lastNum stays 0 whenever no digit exists, this branch means the line has
                // no digits; both branches show the same text, and the digit case wraps it in a
                // SpannableString without spans.
                if (lastNum == 0 && !wetherNum) {
                    tv_smalltitletwo_survey.setText(arr[1]);
                } else {

                    SpannableString spannableString = new SpannableString(arr[1]);
                    tv_smalltitletwo_survey.setText(spannableString);

                }
            } else {
                tv_smalltitle_survey.setText(ruleBean.meDes.description);
                tv_smalltitletwo_survey.setText("");
            }

            // Each date has its hyphens replaced by dots before the first 10 characters are taken,
            // so "yyyy-MM-dd HH:mm:ss" shows as "yyyy.MM.dd", and the start and end dates are
            // joined by "-".
            tv_date_survey_client.setText(this.getString(R.string.answerValidDate) +
                    ruleBean.meDes.startDate.replace("-", ".").substring(0, 10)
                    + "-" + ruleBean.meDes.endDate.replace("-", ".").substring(0, 10));
            // A new adapter is built on every initData call, so a reload replaces the list
            // contents.
            sda = new SurveyDetailsAdapter(this, ruleBean.meDes.desList);
            lv_des_survey_client.setAdapter(sda);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the header back button, returning 777 with the zoomout exit
        // animation, and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(777);
            finish();
            overridePendingTransition(0, R.anim.zoomout);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.answer_rightnow:
                // Each tap sends a new paper request, and its outcome decides which screen opens
                // in httpBack.
                loadpreviewpapers();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so the receiver does not
        // outlive the activity.
        unregisterReceiver(receiver);
    }

}
