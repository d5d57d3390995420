/*
 * Verifies a drawn gesture and logs the user in with it. The gesture widget hands each drawn code
 * to subPassword, which posts it with device details to the login endpoint. httpBack, keyed by
 * request tag, then does one of three things: stores the returned profile in SaveManager and opens
 * the main tab screen, shows an error, or starts a staged status dialog. That dialog is driven by
 * a chain of CountDownTimers that advance a stage string and poll a status endpoint; on code A0000
 * they resubmit the saved gesture. The fields count and reStoredCount cap the polls and retries,
 * after which the dialog offers a route to the feedback screen.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.util.SleepDataManager;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin.RegisterForgetPsdGetCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureContentView;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureDrawline;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckPasswordRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ReStoredProcedureParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.StoredProcedureParam;
import com.renvevik.china.common_ui.dialog.LoginErrTipDialog;
import com.renvevik.china.common_ui.dialog.StoredProcedureDialog;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.stepservice.sleep.SleepRecord;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GetDeviceId;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every network call is routed back through httpBack or httpError by its string tag, so a new
 * request needs a matching case in both switches, or its result is silently ignored.
 */
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {

    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    /**
     * Phone number passed in the "thisPhone" extra; when present it overrides the phone stored in
     * SaveManager for login, and it is forwarded to the forgot-gesture, other-account and retry
     * requests. It stays null when the extra is absent.
     */
    private String thisPhone;
    private String backPhoneNumber;
    /**
     * 密码输入控件
     **/
    private GestureContentView mGestureContentView;
    /**
     * 保存的密码
     **/
    private String mVerifyPassword;
    private long mExitTime = 0;
    /**
     * 手机号，忘记手势密码，其他账户登录，提示信息
     **/
    private TextView mTextPhoneNumber, mTextForget, mTextOther, mTextTip;
    /**
     * 意图参数字段
     **/
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    /**
     * 通过其他Activity传递参数值
     **/
    private String mParamPhoneNumber;
    private int mParamIntentCode;


    private TextView mTextTitle, mTextCancel;
    private RelativeLayout mTopLayout, mGestureContainer;
    private ImageView mImgUserLogo;

    /**
     * Written from the background thread started after a successful login, not on the main thread.
     */
    private String deviceId;
    private String userId = "";
    /**
     * Created lazily by showStoredProcedureDialog and reused across stages; set back to null only
     * when the user picks the contact-customer-service button.
     */
    private StoredProcedureDialog storedProcedureDialog = null;
    /**
     * Holds only the most recently started stage timer, because each onFinish may start the next
     * one; cancelling it stops the whole chain.
     */
    private CountDownTimer storedTimer;

    /**
     * Poll counter checked by fourStoreProcedure. Starting at 1, the polls raise it to 2, 3 and 4,
     * so the first round fails after three polls. After a successful retry it is reset to 0, so a
     * later round gets four polls.
     */
    private int count = 1;
    /**
     * Incremented on each retry click; at exactly 3 the failure dialog switches its right button
     * from retry to contact customer service.
     */
    private int reStoredCount = 0;
    private RelativeLayout linear_tip;
    private TextView text_tip;

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);

//        设置页面行为id
        ali_Tag = PageActionConstants.FindPsw;

        // Reads the extra only when it is non-null, so thisPhone keeps its default of null
        // otherwise.
        if (null != getIntent().getStringExtra("thisPhone")) {
            thisPhone = getIntent().getStringExtra("thisPhone");
        }
        ObtainExtraData();
        setUpViews();
        setUpListeners();
        findViewById(R.id.text_other_account).setOnClickListener(this);
        findViewById(R.id.text_forget_gesture).setOnClickListener(this);
        // These two views are looked up after setUpViews; the gesture callback reads linear_tip
        // only when input arrives, which is after onCreate returns. text_tip and mTextTip point to
        // the same view id.
        linear_tip = findViewById(R.id.linear_tip);
        text_tip = findViewById(R.id.text_tip);
    }

    /**
     * Reads the phone and intent-code extras; a missing intent code defaults to 0.
     */
    private void ObtainExtraData() {
        mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
        mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
    }

    private void setUpViews() {
        mTextTip = findViewById(R.id.text_tip);
        mGestureContainer = findViewById(R.id.gesture_container);

        mTextForget = findViewById(R.id.text_forget_gesture);

        mTextOther = findViewById(R.id.text_other_account);


        // Builds the gesture widget and its callback; only onGestureCodeInput does anything, and
        // the two check callbacks are empty.
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                // A code shorter than four characters is rejected: the tip row shakes and the
                // drawing is cleared, and nothing is sent to the server.
                if (!isInputPassValidate(inputCode)) {
                    linear_tip.setVisibility(View.VISIBLE);
                    mTextTip.setText("您的手势密码过于简单，请至少要连接4个点");
                    Animation shake = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);//加载动画资源文件
                    linear_tip.startAnimation(shake); //给组件播放动画效果
                    mGestureContentView.clearDrawlineState(0);
                    return;
                }
                linear_tip.setVisibility(View.INVISIBLE);
                // Kept so that stage "5" of the status timer can resubmit the same gesture without
                // a new drawing.
                mVerifyPassword = inputCode;
                mGestureContentView.clearDrawlineState(0L);
                subPassword(mVerifyPassword);
            }

            @Override
            public void checkedSuccess() {

            }

            @Override
            public void checkedFail() {

            }
        });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);

    }

    /**
     * Posts the gesture as the password to the login endpoint with the push-service device id,
     * brand, OS release, model and app version. The reply arrives in httpBack under the tag
     * "subPassword".
     */
    public void subPassword(String password) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        CheckPasswordRequestParam requestParam=null;

        // A blank thisPhone (null, empty or whitespace) falls back to the phone stored in
        // SaveManager; the two branches differ only in that first argument.
        if (StringUtils.isBlank(thisPhone)) {
            requestParam = new CheckPasswordRequestParam(SaveManager.getInstance().getPhone(), password, "5", android.os.Build.BRAND, pushService.getDeviceId(), android.os.Build.VERSION.RELEASE, "Android", Build.MODEL, HttpUrl.version);
        }else{
            requestParam = new CheckPasswordRequestParam(thisPhone, password, "5", android.os.Build.BRAND, pushService.getDeviceId(), android.os.Build.VERSION.RELEASE, "Android", Build.MODEL, HttpUrl.version);
        }

        // The request is sent before the progress dialog opens; both the success and error
        // handlers cancel the dialog by the same tag.
        httpHelper.sendRequest(HttpUrl.LOGIN, requestParam, "subPassword");

        dialog.showProgressDialog("subPassword");

        //埋点
        MANPageHitHleper.burialPointEvent("手势密码登录","Login:LoginGesture");
    }

    /**
     * Empties the profile fields in SaveManager, including token and user id, and the static
     * HttpUrl.uusername. A failed login therefore also leaves no earlier session data behind.
     */
    public void clearSaveManager() {
        SaveManager.getInstance().setPetName("");
        SaveManager.getInstance().setUserName("");
        HttpUrl.uusername = "";
        SaveManager.getInstance().setNickName("");
        SaveManager.getInstance().setToken("");
        SaveManager.getInstance().setMemberType("");
        SaveManager.getInstance().setMemberLevel("");
        SaveManager.getInstance().setHeadImg("");
        SaveManager.getInstance().setBirthday("");
        SaveManager.getInstance().setGender("");
        SaveManager.getInstance().setUpdateTime("");
        SaveManager.getInstance().setBirthdayShowing("");
        SaveManager.getInstance().setStepBean("");
        SaveManager.getInstance().setUserId("");//将用户id清空
        SaveManager.getInstance().setVibratorStatic("");
        SaveManager.getInstance().setVoliceStatic("");
        SaveManager.getInstance().setUpdateTime("");
    }

    /**
     * Handles login, feedback-id, status-poll and retry responses by tag. Tags with no case, such
     * as the agreement call's "-----", are dropped.
     */
    @Override
    public void httpBack(JSONObject jsonObject, String tag) {
        JSONArray rtnObj;
        switch (tag) {
            case "subPassword":
                dialog.cancelProgressDialog("subPassword");
                // Runs before the code is checked, so every login reply, success or not, wipes the
                // stored profile first.
                clearSaveManager();

                // The profile is saved only when both data and data.user are present. If either is
                // missing, nothing further happens and the screen stays open.
                if ("A0000".equals(jsonObject.optString("code"))) {
                    //清除本地消息列表(登录成功之后,取消应用通知栏中的所有通知)
                    MyApplication.notificationUtil.cancelAll();
                    //保存记住的登录日期
                    SaveManager.getInstance().setRemember(DateUtils.getTodayDateStr());
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    if (null != dataObj) {
                        JSONObject userObject = dataObj.optJSONObject("user");
                        if (null != userObject) {
                            // userLevelVersion is stored as a raw Object and may be any JSON type;
                            // it is later read again as an int to decide the roleList check.
                            Object isNewVip = userObject.opt("userLevelVersion");
                            String newLevelName = userObject.optString("levelNewName");
                            String levelNewId = userObject.optString("levelNewId");
                            SaveManager.getInstance().setIsNewVersionVip(isNewVip);
                            SaveManager.getInstance().setNewLevelName(newLevelName);
                            SaveManager.getInstance().setNewlevelNewId(levelNewId);
                            JSONObject updateUserLevelDto = dataObj.optJSONObject("updateUserLevelDto");
                            if (null != updateUserLevelDto) {
                                String updateUserLevelDtoJson = updateUserLevelDto.toString();
                                SaveManager.getInstance().saveUpGradeVipDialog(updateUserLevelDtoJson);
                            }
                            // The stored phone is replaced only when this screen received its own
                            // phone; otherwise the fallback phone used by subPassword stays as it
                            // was.
                            if (StringUtils.isNotBlank(thisPhone)) {
                                SaveManager.getInstance().setPhone(thisPhone);
                            }
                            SaveManager.getInstance().setToken(userObject.optString("token"));


                            //保存UserId到SaveMananger
                            SaveManager.getInstance().setUserId(userObject.optString("id"));

                            //保存用户id到stepdataSharepefs中（波动）
                            StepHelper.transferDatafromprocess(
                                    GestureVerifyActivity.this,
                                    "com.renvevik.china.YoubangHealth.stepData.userid",
                                    userObject.optString("id"));

                            // Android's optString returns the text "null" for a JSON null, so both
                            // checks are needed. The value is parsed with Long.parseLong, and the
                            // original string is what gets stored.
                            if (StringUtils.isNotBlank(userObject.optString("registTime")) && (!"null".equals(userObject.optString("registTime")))) {
                                Date registTime = new Date(Long.parseLong(userObject.optString("registTime")));
                                SaveManager.getInstance().setRegisterTime(userObject.optString("registTime"));
                            }
                            //在本地单独存deviceId
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (StringUtils.isBlank(GetDeviceId.readDeviceID(GestureVerifyActivity.this))) {
                                        GetDeviceId.saveDeviceID(GestureVerifyActivity.this);
                                    }
                                    deviceId = GetDeviceId.readDeviceID(GestureVerifyActivity.this);
                                    if (!StringUtils.isBlank(deviceId)) {
                                        SaveManager.getInstance().setOnlyDeviceId(deviceId);
                                    }
                                }
                            }).start();

                            // Weight and photo are kept only when they are neither JSON null nor
                            // empty; otherwise the values emptied by clearSaveManager remain.
                            if (!userObject.isNull("weight") && !"".equals("" + userObject.optString("weight"))) {
                                SaveManager.getInstance().setWeight(userObject.optString("weight"));
                            }
                            if (!userObject.isNull("photoPath") && !"".equals("" + userObject.optString("photoPath"))) {
                                SaveManager.getInstance().setHeadImg(userObject.optString("photoPath"));
                            }
                            // Sex and birthday are copied whenever they are not JSON null, even if
                            // empty; an absent key also counts as null here.
                            if (!userObject.isNull("sex")) {
                                SaveManager.getInstance().setGender(userObject.optString("sex"));
                            }
                            if (!userObject.isNull("birthDay")) {
                                SaveManager.getInstance().setBirthday(userObject.optString("birthDay"));
                            }

                            // The else branch sets pet name to empty, which clearSaveManager has
                            // already done.
                            if (!userObject.isNull("petName")) {
                                SaveManager.getInstance().setPetName(userObject.optString("petName"));
                            } else {
                                SaveManager.getInstance().setPetName("");
                            }

                            if (!userObject.isNull("cardNumber")) {
                                SaveManager.getInstance().setCardNumber(userObject.optString("cardNumber"));
                            }
                            // The analytics account is updated only when a username is present,
                            // and it is given the user id as both arguments.
                            if (!userObject.isNull("username")) {
                                SaveManager.getInstance().setUserName(userObject.optString("username"));
                                HttpUrl.uusername = userObject.optString("username");
                                //统计服务设置账号
                                MANServiceProvider.getService().getMANAnalytics().updateUserAccount(userObject.optString("id"),userObject.optString("id"));
                            }
                            String roleNew = userObject.optString("roleNew");
                            SaveManager.getInstance().setRoleNew(roleNew);

                            // Member type is first set from roleId and then overwritten by the id
                            // of the first roleList entry when that list is non-empty.
                            String roleId = userObject.optString("roleId");
                            SaveManager.getInstance().setMemberType(roleId);

                            //角色级别
                            rtnObj = userObject.optJSONArray("roleList");
                            // When userLevelVersion is non-zero and roleList exists but is empty,
                            // the handler returns here. Member level, sleep data, the agreement
                            // call and navigation are all skipped, and the activity stays open.
                            if (userObject.optInt("userLevelVersion") != 0) {
                                if ((null != rtnObj) && (0 == rtnObj.length())) {
                                    return;
                                }
                            }
                            if (null != rtnObj) {
                                if (0 < rtnObj.length()) {
                                    JSONObject role = rtnObj.optJSONObject(0);
                                    String roleName = role.optString("id");
                                    SaveManager.getInstance().setMemberType(roleName);
                                }
                            }
                            //会员级别
                            JSONArray userLevel = userObject.optJSONArray("levelEntList");
                            // Only the first levelEntList entry is used. With no entries, the
                            // level becomes the fixed label 预备会员 and the level number is left
                            // untouched.
                            if ((null != userLevel) && (0 < userLevel.length())) {
                                String levelName = userLevel.optJSONObject(0).optString("name");
                                String levelId = userLevel.optJSONObject(0).optString("id");
                                SaveManager.getInstance().setMemberLevel(levelName);
                                SaveManager.getInstance().setMemberLevelNum(levelId);
                            } else {
                                SaveManager.getInstance().setMemberLevel("预备会员");
                            }

                            //睡眠数据同步完成日期设为昨天
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
                            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int.
                            // Subtracting it from now gives this time yesterday, formatted as
                            // yyyyMMdd in the default time zone.
                            String yestoday = df.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
                            // The formatted date has eight digits and fits in an int; the blank
                            // check falls back to 0.
                            int yestodayInt = StringUtils.isBlank(yestoday) ? 0 : Integer.parseInt(yestoday);
                            SleepDataManager.getInstance().setSleepSyncCompletedDate(yestodayInt);

                            //登录时的睡眠数据存储
                            SleepRecord.insertLoginSleepData(this);

                            //存储了协议版本号 && 协议id不为空，就调用接口存储；否则不存储
                            if (SaveManager.getInstance().getPriveteAgreementState() &&
                                    !TextUtils.isEmpty(SaveManager.getInstance().getPriveteAgreementId())) {
                                // Sent only when an agreement state is stored and its id is
                                // non-empty. Its tag "-----" has no case in httpBack, so the reply
                                // is never handled.
                                httpHelper.sendRequest(HttpUrl.SAVE_AGREEMENT_SHOW, new StateParameter(1, SaveManager.getInstance().getPriveteAgreementId()), "-----");
                            }

                            Intent intent = new Intent();
                            intent.setClass(GestureVerifyActivity.this, MainTabActivity.class);
                            startActivity(intent);

                            // The counter is reset before finish, just after the main screen is
                            // launched.
                            MyApplication.oneMoreTimeNoToken = 0;
                            finish();
                        }
                    }
                } else if ("A1157".equals(jsonObject.optString("code"))) {
                    // This code's data field holds the user id that the status poll needs; a blank
                    // value leaves the previous userId in place.
                    if (StringUtils.isNotBlank(jsonObject.optString("data"))) {
                        userId = jsonObject.optString("data");
                    }
                    showStoredProcedureDialog();
                } else if ("E00012".equals(jsonObject.optString("code"))) {
                    // The server message goes to the inline tip row rather than a dialog; the
                    // gesture is cleared with 1300 where the rejection path passes 0.
                    mGestureContentView.clearDrawlineState(1300L);
                    String msg = jsonObject.optString("msg");
                    linear_tip.setVisibility(View.VISIBLE);
                    text_tip.setText(msg);
                }else {
                    mGestureContentView.clearDrawlineState(1300L);
                    String msg = jsonObject.optString("msg");
                    showLoginErrDialog(msg);
                }
                break;
            // Saves the returned id as the temporary id, so the next contact-customer-service tap
            // can open feedback directly. It then opens the feedback screen; if data is missing,
            // both the saved id and the extra are empty.
            case "xiao_friend":
                dialog.cancelProgressDialog("xiao_friend");
                if ("A0000".equals(jsonObject.optString("code"))) {
                    SaveManager.getInstance().saveTemporaryId(jsonObject.optJSONObject("data") == null ? "" : jsonObject.optJSONObject("data").optString("id"));
                    Intent intent = new Intent(this, FeedbackAndHelpActivity.class);
                    intent.putExtra("userId", jsonObject.optJSONObject("data") != null ? jsonObject.optJSONObject("data").optString("id") : "");
                    intent.putExtra("kyh", "KYHCust#");
                    intent.putExtra("from", "0");
                    startActivity(intent);
                }
                break;
            // No progress dialog is shown for polls, so none is cancelled here. A1157 and any
            // unlisted code lead to fourStoreProcedure, either another poll or the failure view.
            case "isStoredProcedure":
                if ("A1157".equals(jsonObject.optString("code"))) {
                    fourStoreProcedure();
                } else if ("A0000".equals(jsonObject.optString("code"))) {
                    //成功
                    setStoredProcedureDialog("1", "5");
                    // On A0000 the dialog shows stage text 5, and 1670 ms later stage "5"
                    // dismisses it and resubmits the saved gesture.
                    startTimer(1670, "5");
                } else if ("A1161".equals(jsonObject.optString("code"))) {
                    //验证次数超过上限
                    if (reStoredCount == 3) {
                        setStoredProcedureDialog("3", "1");
                    } else {
                        setStoredProcedureDialog("2", "1");
                    }
                } else {
                    fourStoreProcedure();
                }
                break;
            // An A1157 reply restarts the timed stage sequence from stage "2", and count = 0 gives
            // the new round four polls. Any other code shows the failure view.
            case "reStoredProcedure":
                dialog.cancelProgressDialog("reStoredProcedure");
                if ("A1157".equals(jsonObject.optString("code"))) {
                    //成功
                    setStoredProcedureDialog("1", "1");
                    startTimer(2000, "2");
                    count = 0;
                } else {
                    //失败，重试第3次后显示联系客服
                    if (reStoredCount == 3) {
                        setStoredProcedureDialog("3", "1");
                    } else {
                        setStoredProcedureDialog("2", "1");
                    }
                }
                break;
        }
    }

    /**
     * Builds the dialog if needed, shows stage 1, and starts the chain 2000 ms → stage 2, 2000 ms
     * → stage 3, 11000 ms → first poll. It also attaches the two button handlers, which are re-set
     * each time this runs.
     */
    private void showStoredProcedureDialog() {
        if (null == storedProcedureDialog) {
            storedProcedureDialog = new StoredProcedureDialog(GestureVerifyActivity.this, R.style.dialog, R.string.stored_procedure1);
        }
        setStoredProcedureDialog("1", "1");
        startTimer(2000, "2");
        storedProcedureDialog.stored_procedure_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The action depends on the right button's current label, which
                // setStoredProcedureDialog sets to 重新尝试 (retry) or 联系客服 (contact customer
                // service). With any other label, a click does nothing.
                if ("重新尝试".equals(storedProcedureDialog.stored_procedure_right.getText())) {
                    if (null != storedProcedureDialog && storedProcedureDialog.isShowing()) {
                        storedProcedureDialog.dismiss();
                    }
                    reStoredProcedure();
                } else if ("联系客服".equals(storedProcedureDialog.stored_procedure_right.getText())) {
                    if (null != storedProcedureDialog && storedProcedureDialog.isShowing()) {
                        storedProcedureDialog.dismiss();
                        storedProcedureDialog = null;
                    }
                    // Without a saved temporary id, the id is fetched first and httpBack's
                    // "xiao_friend" case opens feedback. With one saved, feedback opens directly.
                    if (TextUtils.isEmpty(SaveManager.getInstance().getTemporaryId())) {
                        String mobileType = SystemUtil.getDeviceBrand();
                        String model = SystemUtil.getSystemModel();
                        String appVersion = SystemUtil.getAppVersion(GestureVerifyActivity.this);
                        String phone = thisPhone;
                        int cardType = 0;
                        String cardNum = "";
                        String birthday = "";
                        int sex = 0;
                        String mobileModel = "Android";
                        // Only phone, device and app fields carry data; username, card and
                        // birthday are empty, and sex and card type are 0. The phone is thisPhone
                        // and may be null.
                        XIAOParameters xiaoParameters = new XIAOParameters("", sex, phone, cardType, cardNum, birthday, mobileModel, mobileType, model, appVersion);
                        dialog.showProgressDialog("xiao_friend");
                        httpHelper.sendRequest(HttpUrl.FRIEND_BASE_PERSON_INFO, xiaoParameters, "xiao_friend");
                    } else {
                        Intent intent = new Intent(GestureVerifyActivity.this, FeedbackAndHelpActivity.class);
                        intent.putExtra("userId", SaveManager.getInstance().getTemporaryId());
                        intent.putExtra("kyh", "KYHCust#");
                        intent.putExtra("from", "0");
                        startActivity(intent);
                    }
                }
            }
        });

        // The left button ends the flow locally and leaves userId, count and reStoredCount as they
        // are.
        storedProcedureDialog.stored_procedure_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (null != storedProcedureDialog && storedProcedureDialog.isShowing()) {
                    storedProcedureDialog.dismiss();
                }
                // Dismissing also cancels the running timer, so no pending stage reopens the
                // dialog.
                if (null != storedTimer) {
                    storedTimer.cancel();
                }
                mGestureContentView.clearDrawlineState(0L);
            }
        });
    }

    /**
     * Starts a one-shot timer of requestTime ms; ticks do nothing, and onFinish acts on
     * storedStatue. Each call replaces storedTimer, so only the newest timer can be cancelled.
     */
    private void startTimer(long requestTime, final String storedStatue) {
        storedTimer = new CountDownTimer(requestTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                switch (storedStatue) {
                    // Stages "2" and "3" only change the title and schedule the next stage. Stage
                    // "3" waits 11000 ms before the first poll.
                    case "2":
                        setStoredProcedureDialog("1", "2");
                        startTimer(2000, "3");
                        break;
                    case "3":
                        setStoredProcedureDialog("1", "3");
                        startTimer(11000, "4");
                        break;
                    // Stage "4" sends a poll; the next step depends on its reply, so no timer is
                    // started here.
                    case "4":
                        isStoredProcedure();
                        break;
                    // Dismisses the dialog and retries the login with the gesture saved in
                    // onGestureCodeInput.
                    case "5":
                        if (null != storedProcedureDialog && storedProcedureDialog.isShowing()) {
                            storedProcedureDialog.dismiss();
                        }
                        subPassword(mVerifyPassword);
                        break;
                }
            }
        }.start();
    }

    /**
     * Requires storedProcedureDialog to be non-null, so showStoredProcedureDialog must have run
     * first. It re-shows the dialog when it is hidden, so a late status response brings the dialog
     * back even after the user closed it.
     */
    private void setStoredProcedureDialog(String type1, String type2) {
        if (!storedProcedureDialog.isShowing()) {
            storedProcedureDialog.show();
        }
        // type1 "1" shows the progress title named by type2. "2" shows the failure text with a
        // retry button, and "3" shows the repeated-failure text with a contact button. An
        // unmatched type1 or type2 changes only visibility.
        switch (type1) {
            case "1":
                switch (type2) {
                    case "1":
                        storedProcedureDialog.setTitleContent(R.string.stored_procedure1);
                        storedProcedureDialog.setStatue(0, 0);
                        break;
                    case "2":
                        storedProcedureDialog.setTitleContent(R.string.stored_procedure2);
                        break;
                    case "3":
                        storedProcedureDialog.setTitleContent(R.string.stored_procedure3);
                        storedProcedureDialog.setStatue(0, 0);
                        break;
                    case "4":
                        storedProcedureDialog.setTitleContent(R.string.stored_procedure4);
                        break;
                    case "5":
                        storedProcedureDialog.setTitleContent(R.string.stored_procedure5);
                        storedProcedureDialog.setStatue(0, 1);
                        break;
                }
                break;
            case "2":
                storedProcedureDialog.setContent(R.string.stored_procedure_fail);
                storedProcedureDialog.setStatue(1, 0);
                storedProcedureDialog.setButtonRightText("重新尝试");
                break;
            case "3":
                storedProcedureDialog.setContent(R.string.stored_procedure_more_fail);
                storedProcedureDialog.setStatue(1, 0);
                storedProcedureDialog.setButtonRightText("联系客服");
                break;
        }

    }

    /**
     * Increments count before sending, so fourStoreProcedure sees the number of polls sent so far
     * in this round.
     */
    private void isStoredProcedure() {
        count = count + 1;
        httpHelper.sendRequest(HttpUrl.STORED_PROCEDURE, new StoredProcedureParam(userId), "isStoredProcedure");
    }

    /**
     * The retry is counted before the request, so the third click already compares equal to 3 when
     * its reply or error arrives.
     */
    private void reStoredProcedure() {
        reStoredCount += 1;
        dialog.showProgressDialog("reStoredProcedure");
        httpHelper.sendRequest(HttpUrl.RESTORED_PROCEDURE, new ReStoredProcedureParam(thisPhone), "reStoredProcedure");
    }

    /**
     * Called after a poll that did not return A0000 or A1161. At count 4 it shows the failure
     * view, choosing the contact variant when reStoredCount is 3. Otherwise it shows stage text 4
     * and polls again after 10000 ms.
     */
    private void fourStoreProcedure() {
        if (count == 4) {
            if (reStoredCount == 3) {
                setStoredProcedureDialog("3", "1");
            } else {
                setStoredProcedureDialog("2", "1");
            }
        } else {
            setStoredProcedureDialog("1", "4");
            startTimer(10000, "4");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            mGestureContentView.clearDrawlineState(0L);
            userId = "";
            count = 0;
            reStoredCount = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending stage timer so that no onFinish touches the dialog or sends requests
        // after the activity is destroyed.
        if (null != storedTimer) {
            storedTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Network failures for the poll and retry tags follow the same paths as an unsuccessful reply.
     * For "subPassword", only the progress dialog is cancelled, and the drawing is not cleared.
     */
    @Override
    public void httpError(String methodName) {
        // These two progress dialogs are cancelled for every failed tag before the switch.
        dialog.cancelProgressDialog("subPassword");
        dialog.cancelProgressDialog("getMyInfo");
        switch (methodName) {
            case "isStoredProcedure":
                fourStoreProcedure();
                break;
            case "xiao_friend":
                dialog.cancelProgressDialog("xiao_friend");
                break;
            case "reStoredProcedure":
                dialog.cancelProgressDialog("reStoredProcedure");
                //重试第3次失败后显示联系客服
                if (reStoredCount == 3) {
                    setStoredProcedureDialog("3", "1");
                } else {
                    setStoredProcedureDialog("2", "1");
                }
                break;
        }
    }

    // 展示登录错误信息的dialog
    private void showLoginErrDialog(String msg) {
        LoginErrTipDialog loginErrDialog = new LoginErrTipDialog(GestureVerifyActivity.this, GestureVerifyActivity.this, R.style.dialog, msg);
        loginErrDialog.show();
    }

    /**
     * Accepts only non-empty codes of at least four characters; null and empty both fail.
     */
    private boolean isInputPassValidate(String inputPassword) {
        if (TextUtils.isEmpty(inputPassword) || (inputPassword.length() < 4)) {
            return false;
        }
        return true;
    }

    private void setUpListeners() {
        mTextForget.setOnClickListener(this);
        mTextOther.setOnClickListener(this);
    }

    /**
     * 将手机号码中间的一部分子串替换为****
     **/
    private String getProtectedMobile(String phone) {
        // Keeps characters 0–2 and 7–10 and puts four asterisks in place of 3–6. Any characters
        // after index 10 are dropped, and input shorter than 11 characters yields "".
        if (!TextUtils.isEmpty(phone) && (phone.length() >= 11)) {
            return "" + phone.subSequence(0, 3) + "****" + phone.subSequence(7, 11);
        }
        return "";
    }

    /**
     * 监听返回按钮事件，退出应用
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the whole application through MyApplication rather than returning to a
        // previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.getInstance().exit();
        }

        // Returns false for every key without calling the superclass handler.
        return false;
    }


    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        Intent intent = null;
        int id = v.getId();
        if (id == R.id.text_forget_gesture) {
            intent = new Intent(this, RegisterForgetPsdGetCodeActivity.class);
            // Passes thisPhone (possibly null) and type "3" to the code screen.
            intent.putExtra("phoneNum", thisPhone);
            intent.putExtra("type", "3");
            startActivity(intent);
        } else if (id == R.id.text_other_account) {
            intent = new Intent();
            // The current phone is handed back under "backPhoneNumber" for the login screen.
            intent.putExtra("backPhoneNumber", thisPhone);
            intent.setClass(this, LoginOrRegisterActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Request body for the agreement call; it is sent with state 1 and the stored agreement id.
     */
    public class StateParameter extends BaseRequestParam {
        public int state;
        public String termsId;

        public StateParameter(int state, String termsId) {
            this.state = state;
            this.termsId = termsId;
        }

        public String getTermsId() {
            return termsId;
        }

        public void setTermsId(String termsId) {
            this.termsId = termsId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Request body for the call that fetches a temporary id before opening the feedback screen; it
     * is built only in the contact-customer-service handler.
     */
    public class XIAOParameters extends BaseRequestParam {
        String phone;
        private String cardNum;
        private String userName;
        private int cardType;
        private String birthday;
        private int sex;
        private String appVersion;
        private String model;
        private String mobileType;
        private String mobileModel;

        public XIAOParameters(String userName, int sex, String phone, int cardType, String cardNum, String birthday, String mobileModel, String mobileType, String model, String appVersion) {
            this.userName = userName;
            this.sex = sex;
            this.phone = phone;
            this.cardType = cardType;
            this.cardNum = cardNum;
            this.birthday = birthday;
            this.mobileModel = mobileModel;
            this.mobileType = mobileType;
            this.model = model;
            this.appVersion = appVersion;
        }

    }
}
