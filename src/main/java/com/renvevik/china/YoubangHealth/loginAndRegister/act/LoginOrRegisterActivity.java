package com.renvevik.china.YoubangHealth.loginAndRegister.act;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.febHelp.bean.GetFeedBackPhoneTypeListRequestParams;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckGesturePwdRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckPasswordRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CityBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ProvinceBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ReStoredProcedureParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.StoredProcedureParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.controller.LoginAndRegisterController;
import com.renvevik.china.common_ui.dialog.LoginErrTipDialog;
import com.renvevik.china.common_ui.dialog.StoredProcedureDialog;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.LoginPrivateAgreementDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.PermissionAgreementDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.utils.UpdateAppManager;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SoftKeyBoardListener;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginOrRegisterActivity extends BaseActivity implements View.OnClickListener, Animator.AnimatorListener {

    private EditText clear_f, et_login_phone, et_login_password;
    private TextView error1, error2, forget_password, login_title_txt;
    private LinearLayout linear_login_phone, linear_login_password, linear_cb;
    private LinearLayout tab, error_layout1, error_layout2, login_layout, register_layout, register_policy_layout
            , invite_code_register_layout, enterprise_register_layout;
    private ImageView log_phone_d, img_log_eye;
    private TextView btn_login_submit, login_now_btn, register_now_btn,switch_gesture;
    private JSONArray roleList;
    private List<CityBean> original;
    private LinearLayout layout_password;
    private View activityRootView, view1, view3, view4;
    private LinearLayout view2;
    private int up = 0;
    private boolean isDown = false;
    private boolean phone_format = true;
    private boolean pwd_show = false;
    private List<ProvinceBean> proList;
    /**
     * Exactly 11 digits 0-9 and nothing else.
     */
    private Pattern pattern = Pattern.compile("^\\d{11}$");
    private Matcher matcher;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    private boolean pwdCanShow = false;
    private final String JUDGE_AGREEMENT_SHOW = "judge_agreement_show";
    LoginPrivateAgreementDialog agreeDialog;
    PermissionAgreementDialog permissionAgreementDialog;
    private CheckPasswordRequestParam param;
    private StoredProcedureDialog storedProcedureDialog = null;
    private CountDownTimer storedTimer;
    private String userId = "";
    private int count = 0;
    private int reStoredCount = 0;
    private String deviceId = "";
    private String pCode = "", cCode = "";
    private JSONObject data;
    private String backPhoneNumber;
    private long time =0;
    private final int CHECK_MSG_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateAppManager.registerUpdate();
        setContentView(R.layout.activity_login_or_register);
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        if (mController == null) {
            mController = new LoginAndRegisterController(this);
        }
        init();
        setdata();
        // The agreement request is sent on every creation while the saved agreement state is
        // false. The login button repeats this check.
        if (needShowPrivatePolicy()) {
            judgeShowPop();
        }
    }

    /**
     * 判断是否是服务器要求显示的弹出框
     */
    private void judgeShowPop() {
        dialog.showProgressDialog(JUDGE_AGREEMENT_SHOW);
        BaseRequestParam baseRequestParam = new BaseRequestParam();
        httpHelper.sendRequest(HttpUrl.JUDGE_AGREEMENT_SHOW, baseRequestParam, JUDGE_AGREEMENT_SHOW);
    }

    /**
     * 判断是否签署服务协议
     */
    private boolean needShowPrivatePolicy() {
        return !SaveManager.getInstance().getPriveteAgreementState();
    }

    /**
     * 弹出隐私政策协议dialog
     */
    private void showPrivacy(String url) {
        // Only one agreement dialog is held at a time. While it exists, further calls do nothing.
        // It is shown only if the progress dialog is not showing.
        if (agreeDialog == null) {
            agreeDialog = new LoginPrivateAgreementDialog(this, url);
            agreeDialog.setOnDismissListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackHelper.trackViewOnClick(view);
                    agreeDialog.dismiss();
                    agreeDialog = null;
                    // Agree opens the permission dialog. Any other dismissing view closes this
                    // screen, so login cannot go on without agreeing.
                    if (view.getId() == R.id.agree) {
                        if (permissionAgreementDialog == null) {
                            permissionAgreementDialog = new PermissionAgreementDialog(LoginOrRegisterActivity.this);
                        }
                        if (permissionAgreementDialog != null && !permissionAgreementDialog.isShowing()) {
                            permissionAgreementDialog.show();
                        }
                    } else {
                        finish();
                    }
                }
            });
            if (!dialog.isShowing()) {
                agreeDialog.show();
            }
        }
    }

    /**
     * Order matters. checkPhone fills the phone field before addWatcher attaches the text watcher,
     * so the first prefill does not run phone validation. Later checkPhone calls from showLoginUI
     * do run it.
     */
    private void setdata() {
        checkPhone();
        setPassWordHint();
        keyBoardSet();
        addWatcher();
    }
    /**
     * 添加各种监听
     */
    private void addWatcher() {
        /**
         * 监听软键盘状态
         */
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Keyboard-hide reports within 300 ms of either field gaining focus are ignored.
                // Otherwise hideKeyBoard would move focus to clear_f right after a field was
                // tapped. Example: focus at t, hide at t + 200 ms is ignored, at t + 400 ms it is
                // handled.
                if ((System.currentTimeMillis() - time) < 300) {
                    return;
                }
                hideKeyBoard(view2);
            }
        });

        /**
         * 手机号码输入监听
         */
        et_login_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(et_login_phone.getText().toString())) {
                    log_phone_d.setVisibility(View.INVISIBLE);
                } else {

                    error_layout1.setVisibility(View.GONE);
                    error_layout2.setVisibility(View.GONE);
                    // Validation runs only at exactly 11 trimmed characters. At other lengths
                    // phone_format keeps its last value, which starts as true. With a saved phone,
                    // the saved number is matched instead of the masked field text.
                    if (et_login_phone.getText().toString().trim().length() == 11) {//取手机号
                        String phoneNum = "";
                        if (TextUtils.isEmpty(SaveManager.getInstance().getPhone())) {
                            phoneNum = et_login_phone.getText().toString().trim();
                        } else {
                            phoneNum = SaveManager.getInstance().getPhone();
                        }
                        matcher = pattern.matcher(phoneNum);// 产生Matcher对象
                        if (matcher.matches()) {// 进行匹配
                            phone_format = true;
                            error_layout1.setVisibility(View.GONE);
                        } else {
                            phone_format = false;
                            error_layout1.setVisibility(View.VISIBLE);
                            error1.setText(getString(R.string.phone_valid));
                        }
                    }
                }

            }
        });

        /**
         * 密码输入监听
         */
        et_login_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(et_login_password.getText().toString())) {
                    img_log_eye.setVisibility(View.VISIBLE);
                    //隐藏错误提示
                    error_layout1.setVisibility(View.GONE);
                    error_layout2.setVisibility(View.GONE);
                } else {
                    img_log_eye.setVisibility(View.INVISIBLE);
                }
            }
        });
        /**
         * 手机号码焦点监听
         */
        et_login_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    time = System.currentTimeMillis();
                    if (up == 0) {
                        up = 1;
                    }
                }
            }
        });

        /**
         * 密码输入框焦点监听
         */
        et_login_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    time = System.currentTimeMillis();
                    if (up == 0) {
                        up = 1;
                    }
                }
            }
        });
    }

    /**
     * 获取屏幕高度，计算比例数
     */
    private void keyBoardSet() {
        // keyHeight is a third of the display height, for example 1920 px gives 640.
        activityRootView = findViewById(R.id.linear_long_register);
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();

        //偏移1/3
        keyHeight = screenHeight / 3;

    }

    /**
     * 设置hint字体大小
     */
    private void setPassWordHint() {

        Spannable s = new SpannableString(et_login_password.getHint());

        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(dip2px(9));

        // The first five hint characters keep the default size and the rest are set to 9 dp. The
        // hint must be non-null and at least five characters long, or building the span throws.
        s.setSpan(ass, 5, et_login_password.getHint().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        et_login_password.setHint(s);
    }

    /**
     * 判断是否登录,自动填写手机号
     */
    private void checkPhone() {
        if (getIntent().hasExtra("backPhoneNumber")) {
            if (getIntent().getStringExtra("backPhoneNumber") != null) {
                backPhoneNumber = getIntent().getStringExtra("backPhoneNumber");
            }
        }

        if (StringUtils.isNotBlank(SaveManager.getInstance().getPhone())) {
            // With a saved phone the field shows the masked number and is disabled, so login,
            // gesture and retry requests use the saved number rather than this text. The clear
            // icon stays hidden.
            et_login_phone.setText(DesensitizationUtil.desensitizationPhone(SaveManager.getInstance().getPhone()));
            log_phone_d.setVisibility(View.INVISIBLE);
            et_login_phone.setEnabled(false);
        } else if (StringUtils.isNotBlank(backPhoneNumber)) {
            et_login_phone.setText(backPhoneNumber);
        }
    }


    private void init() {


        clear_f = findViewById(R.id.clear_f);

        error_layout1 = findViewById(R.id.error_layout1);
        error1 = findViewById(R.id.error_txt1);
        error_layout2 = findViewById(R.id.error_layout2);
        error2 = findViewById(R.id.error_txt2);

        tab = findViewById(R.id.tab);
        login_now_btn = findViewById(R.id.login_now_btn);
        register_now_btn = findViewById(R.id.register_now_btn);
        login_now_btn.setOnClickListener(this);
        register_now_btn.setOnClickListener(this);
        Drawable nav_up = getDrawable(R.drawable.login_right_large);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first: 8 dp
        // wide, from 1 dp to 18 dp high. Both buttons share the same instance.
        nav_up.setBounds(0, dip2px(1), dip2px(8), dip2px(18));
        register_now_btn.setCompoundDrawables(null, null, nav_up, null);
        login_now_btn.setCompoundDrawables(null, null, nav_up, null);


        log_phone_d = findViewById(R.id.log_phone_d);
        et_login_phone = findViewById(R.id.et_login_phone);

        et_login_password = findViewById(R.id.et_login_password);

        log_phone_d.setOnClickListener(this);
        img_log_eye = findViewById(R.id.img_log_eye);
        img_log_eye.setOnClickListener(this);

        btn_login_submit = findViewById(R.id.btn_login_submit);
        btn_login_submit.setOnClickListener(this);

        switch_gesture = findViewById(R.id.switch_gesture);
        switch_gesture.setOnClickListener(this);
        Drawable gesture = getDrawable(R.drawable.login_right_small);
        gesture.setBounds(0, dip2px(1), dip2px(5), dip2px(10));
        switch_gesture.setCompoundDrawables(null, null, gesture, null);
        forget_password = findViewById(R.id.forget_password);
        forget_password.setOnClickListener(this);
        forget_password.setCompoundDrawables(null, null, gesture, null);

        login_layout = findViewById(R.id.login_layout);
        layout_password = findViewById(R.id.layout_password);
        register_layout = findViewById(R.id.register_layout);
        register_policy_layout = findViewById(R.id.register_policy_layout);
        register_policy_layout.setOnClickListener(this);
        invite_code_register_layout = findViewById(R.id.invite_code_register_layout);
        invite_code_register_layout.setOnClickListener(this);
        enterprise_register_layout = findViewById(R.id.enterprise_register_layout);
        enterprise_register_layout.setOnClickListener(this);
        login_title_txt = findViewById(R.id.login_title_txt);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        view3.setOnClickListener(this);
        view4.setOnClickListener(this);

        TextView register_policy_txt = findViewById(R.id.register_policy_txt);
        TextView invite_code_register_txt = findViewById(R.id.invite_code_register_txt);
        TextView enterprise_register_txt = findViewById(R.id.enterprise_register_txt);
        Drawable nav_u = getDrawable(R.drawable.right_register);
        nav_u.setBounds(0, dip2px(1), dip2px(10), dip2px(12));
        register_policy_txt.setCompoundDrawables(null, null, nav_u, null);
        invite_code_register_txt.setCompoundDrawables(null, null, nav_u, null);
        enterprise_register_txt.setCompoundDrawables(null, null, nav_u, null);
    }

    // 隐藏软键盘
    public void hideKeyBoard(View view) {
        DisplayUtils.hideSoftInputFromWindow(this, view);
        // Moves focus off both input fields once the keyboard closes.
        clear_f.requestFocus();
    }

    private void showHttpDialog(String title, String content) {
        httpDialogManager.showHttpTipDialog(title, content);
    }

    @Override
    public void httpBack(JSONObject jsonObject, String requestCode) {
        String msg = jsonObject.optString("msg");
        String code = jsonObject.optString("code");
        switch (requestCode) {

            case JUDGE_AGREEMENT_SHOW: {
                dialog.cancelProgressDialog(requestCode);
                if ("A0000".equals(code)) {
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    if (dataJson != null) {
                        String linkUrl = dataJson.optString("link");
                        // The agreement id is saved before the dialog is shown. A0000 without a
                        // data object shows nothing.
                        SaveManager.getInstance().savePriveteAgreementId(dataJson.optString("id"));
                        showPrivacy(linkUrl);
                    }
                } else {
                    showHttpDialog(getString(R.string.reminder_string), msg);
                }
            }
            break;
            case "xiao_friend": {
                dialog.cancelProgressDialog("xiao_friend");
                if ("A0000".equals(jsonObject.optString("code"))) {
                    // The id, or "" when data is missing, is stored so a later contact-support tap
                    // opens the help screen directly once a non-empty id is saved.
                    SaveManager.getInstance().saveTemporaryId(jsonObject.optJSONObject("data") == null ? "" : jsonObject.optJSONObject("data").optString("id"));
                    Intent intent = new Intent(this, FeedbackAndHelpActivity.class);
                    if (jsonObject.optJSONObject("data") != null) {
                        intent.putExtra("userId", jsonObject.optJSONObject("data").optString("id"));
                    } else {
                        intent.putExtra("userId", "");
                    }
                    intent.putExtra("kyh", "KYHCust#");
                    intent.putExtra("from", "0");
                    startActivity(intent);
                }
            }
            break;
            case "getfeedbacktelephonetypelist":
                if (jsonObject != null && "A0000".equals(jsonObject.optString("code"))) {
                    // The whole response is cached, and fillData reads data.versionDt from it for
                    // the next list request.
                    SaveManager.getInstance().setValue("telephoneTypeListJson", jsonObject.toString());
                }
                break;
            case "login"://登录返回后，进入验证码界面
                dialog.cancelProgressDialog("login");
                if ("A0000".equals(jsonObject.optString("code"))) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        // data is kept, and param, which holds the password, is passed to the
                        // verification-code screen.
                        this.data = data;
                        Intent intent = new Intent(this, VerificationCodeActivity.class);
                        intent.putExtra("param", param);
                        startActivity(intent);
                    } else {
                        resetLoginBtn();
                    }

                } else if ("A1026".equals(jsonObject.optString("code"))) {
                    showLoginErrDialog(jsonObject.optString("msg"));
                    resetLoginBtn();
                } else if ("A1157".equals(jsonObject.optString("code"))) {
                    if (StringUtils.isNotBlank(jsonObject.optString("data"))) {
                        // The id from data is used for the status queries. A blank data keeps the
                        // previous userId.
                        userId = jsonObject.optString("data");
                    }
                    // The login button is not reset here. It returns to idle when the dialog's
                    // left button is tapped or the screen restarts.
                    showStoredProcedureDialog();
                } else if ("E00012".equals(jsonObject.optString("code"))) {
                    String msg1 = jsonObject.optString("msg");
                    // This code shows fixed text instead of the server msg.
                    showLoginErrDialog("验证码有误");
                    resetLoginBtn();
                } else if ("A1196".equals(jsonObject.optString("code"))) {
                    // Expects a data object in the response. The popup text is appUpdateContent,
                    // or msg when that is empty.
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    PopupWindowBean popupWindowBean = new PopupWindowBean();
                    popupWindowBean.setId(dataJson.optString("id"));
                    popupWindowBean.setTitle("健康友行更新了！");
                    String appUpdateContent = dataJson.optString("appUpdateContent");
                    popupWindowBean.setContent(TextUtils.isEmpty(appUpdateContent) ? jsonObject.optString("msg") : appUpdateContent);
                    popupWindowBean.setButtonText(dataJson.optString("copywritingHint"));
                    popupWindowBean.setPopTimesTotal(-1);
                    popupWindowBean.setPopTimesDaily(-1);
                    popupWindowBean.setBsnisScenario("27");
                    popupWindowBean.setPageUrl(dataJson.optString("downloadUrl"));
                    popupWindowBean.setPicUrl(dataJson.optString("appUserUrl"));
                    popupWindowBean.setUpdateTime(dataJson.optLong("updateTime"));
                    popupWindowBean.setLandingPage("17");
                    PopupWindowHelper.keepUpDateData(popupWindowBean);
                    ArrayList<PopupWindowBean> arrayList = new ArrayList<>();
                    arrayList.add(popupWindowBean);
                    PopupWindowHelper.upDatePopupWindow(arrayList);

                    PopupWindowHelper.showPopupWindow(this, dataJson.optString("id"), new PopWinClickApi() {
                        @Override
                        public void dialogDismiss(String dialogTag, int location, boolean isLeftOrRight) {
                        }
                    }, "0");
                } else {
                    showLoginErrDialog(jsonObject.optString("msg"));
                    resetLoginBtn();
                }
                break;
            case "haveGesturePassword": {
                dialog.cancelProgressDialog("haveGesturePassword");

                if ("A1020".equals(code)) {
                    Intent intent = new Intent(this, GestureVerifyActivity.class);
                    // The saved phone is preferred, as in login().
                    if (TextUtils.isEmpty(SaveManager.getInstance().getPhone())) {
                        intent.putExtra("thisPhone", et_login_phone.getText().toString().trim());
                    } else {
                        intent.putExtra("thisPhone", SaveManager.getInstance().getPhone());
                    }

                    startActivity(intent);
                } else if ("A0011".equals(code)) {
                    BaseDialogUtil.showSingleButtonDialog(LoginOrRegisterActivity.this, "", "您还未设置手势密码，\n请使用账号密码登录，登录后进入【看我的-\n设置-账户与安全】里设置手势密码", "返回登录", new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    BaseDialogUtil.showSingleButtonDialog(LoginOrRegisterActivity.this, "温馨提示", msg, "确定", new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            }
            break;
            case "getCity":{
                dialog.cancelProgressDialog(requestCode);
                if (jsonObject == null) return;
                if ("A0000".equals(jsonObject.optString("code"))) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data == null) return;
                    JSONArray proviceCityList = data.optJSONArray("proviceCityList");
                    if (proviceCityList == null) return;
                    // The province JSON is saved before parsing, even when no code matches.
                    SaveManager.getInstance().setProvinceJson(proviceCityList.toString());

                    Gson gs = new Gson();
                    proList = gs.fromJson(proviceCityList.toString(), new TypeToken<ArrayList<ProvinceBean>>() {
                    }.getType());

                    int index = 0;
                    while (index < proList.size()) {
                        // There is no break, so every province is scanned. If a code repeats, the
                        // last match is the one saved.
                        if (pCode.equals(proList.get(index).getProCode())) {
                            SaveManager.getInstance().setProvince(proList.get(index).getProName());
                            original = proList.get(index).getCityList();
                            for (int i = 0; i < proList.get(index).getCityList().size(); i++) {
                                if (cCode.equals(original.get(i).getCityCode())) {
                                    SaveManager.getInstance().setCity(original.get(i).getCityName());

                                }
                            }
                        }
                        index++;
                    }

                }
                break;
            }
            case "isStoredProcedure": {
                if ("A1157".equals(jsonObject.optString("code"))) {
                    fourStoreProcedure();
                } else if ("A0000".equals(jsonObject.optString("code"))) {
                    // A0000 shows the final step title, then after 1670 ms the "5" timer closes
                    // the dialog and calls login() again.
                    setStoredProcedureDialog("1", "5");
                    startTimer(1670, "5");
                } else if ("A1161".equals(jsonObject.optString("code"))) {
                    // Same failure rule as fourStoreProcedure: the retry view until the third
                    // retry, the contact-support view after it.
                    if (reStoredCount == 3) {
                        setStoredProcedureDialog("3", "1");
                    } else {
                        setStoredProcedureDialog("2", "1");
                    }
                } else {
                    fourStoreProcedure();
                }
            }
            break;

            case "reStoredProcedure": {
                dialog.cancelProgressDialog("reStoredProcedure");
                // A1157 here restarts the staged wait from step 1, with the query count back at 0.
                if ("A1157".equals(jsonObject.optString("code"))) {
                    setStoredProcedureDialog("1", "1");
                    //开启第一次定时器
                    startTimer(2000, "2");
                    count = 0;

                } else {
                    if (reStoredCount == 3) {
                        setStoredProcedureDialog("3", "1");
                    } else {
                        setStoredProcedureDialog("2", "1");
                    }
                }
            }
            break;
        }
    }

    private void getCity(){
        httpHelper.sendRequest(HttpUrl.GET_CITY_LIST,new NotValueRequestParam(),"getCity");
    }

    /**
     * 显示存储过程弹框
     */
    private void showStoredProcedureDialog() {
        if (storedProcedureDialog == null) {
            storedProcedureDialog = new StoredProcedureDialog(this, R.style.dialog, R.string.stored_procedure1);
        }
        // Each call starts again at step 1 and attaches fresh button listeners. count is not
        // changed here.
        setStoredProcedureDialog("1", "1");
        //开启第一次定时器
        startTimer(2000, "2");
        storedProcedureDialog.stored_procedure_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The action is picked by the right button's current text, which
                // setStoredProcedureDialog sets for status "2" or "3".
                if ("重新尝试".equals(storedProcedureDialog.stored_procedure_right.getText())) {
                    // Retry dismisses the dialog but keeps the instance, so the restarted wait
                    // reuses it.
                    if (storedProcedureDialog != null && storedProcedureDialog.isShowing()) {
                        storedProcedureDialog.dismiss();
                    }
                    reStoredProcedure();

                } else if ("联系客服".equals(storedProcedureDialog.stored_procedure_right.getText())) {
                    if (storedProcedureDialog != null && storedProcedureDialog.isShowing()) {
                        storedProcedureDialog.dismiss();
                        storedProcedureDialog = null;
                    }
                    // With no stored temporary id, user info is requested first and the help
                    // screen opens from the xiao_friend response. Otherwise it opens at once.
                    if (TextUtils.isEmpty(SaveManager.getInstance().getTemporaryId())) {

                        String deviceBrand = SystemUtil.getDeviceBrand();
                        String systemModel = SystemUtil.getSystemModel();
                        String appVersion = SystemUtil.getAppVersion(LoginOrRegisterActivity.this);

                        String phone = "";
                        if (TextUtils.isEmpty(SaveManager.getInstance().getPhone())) {
                            phone = et_login_phone.getText().toString().trim();
                        } else {
                            phone = SaveManager.getInstance().getPhone();
                        }

                        // By argument order, "Android" goes to mobileModel, the brand to
                        // mobileType and the system model to model.
                        XIAOParameters xiaoParameters = new XIAOParameters("", 0,
                                phone, 0, "", "", "Android", deviceBrand, systemModel, appVersion);
                        dialog.showProgressDialog("xiao_friend");
                        httpHelper.sendRequest(HttpUrl.FRIEND_BASE_PERSON_INFO, xiaoParameters, "xiao_friend");


                    } else {
                        Intent intent = new Intent(LoginOrRegisterActivity.this, FeedbackAndHelpActivity.class);
                        intent.putExtra("userId", SaveManager.getInstance().getTemporaryId());
                        intent.putExtra("kyh", "KYHCust#");
                        intent.putExtra("from", "0");
                        startActivity(intent);
                    }

                }
            }
        });
        storedProcedureDialog.stored_procedure_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (storedProcedureDialog != null && storedProcedureDialog.isShowing()) {
                    storedProcedureDialog.dismiss();
                }
                if (storedTimer != null) {
                    storedTimer.cancel();
                }
                resetLoginBtn();
            }
        });


    }

    /**
     * 处理存储过程查询结果，最多查询四次
     */
    private void fourStoreProcedure() {
        // Runs after an unfinished or failed status query. isStoredProcedure has already raised
        // count, so the fourth such answer ends the wait. Earlier ones show step 4 and schedule
        // another query in 10 s.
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

    /**
     * 定时器
     *
     * @param time       定时器时间
     * @param nowStoredProcedure 判断哪一步的逻辑
     */
    private void startTimer(long time, final String nowStoredProcedure) {
        // Used as a one-shot delay: onTick is empty and only onFinish acts. A reference to the
        // timer is kept, so closing the dialog ends it. After an A1157 login the steps are: step
        // 1, wait 2 s, step 2, wait 2 s, step 3, wait 11 s, first query. Each later unfinished
        // answer waits another 10 s. So queries go out near 15 s, 25 s, 35 s and 45 s, plus
        // response time, and the fourth unfinished answer shows the failure view.
        if (storedTimer != null) {
            storedTimer.cancel();
        }
        storedTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // "2" and "3" only advance the dialog title. "4" sends the status query. "5"
                // closes the dialog and sends the login again with the current field values.
                switch (nowStoredProcedure) {
                    case "2":
                        setStoredProcedureDialog("1", "2");
                        startTimer(2000, "3");
                        break;
                    case "3":
                        setStoredProcedureDialog("1", "3");
                        startTimer(11000, "4");
                        break;
                    case "4":
                        isStoredProcedure();
                        break;
                    case "5":
                        if (storedProcedureDialog != null && storedProcedureDialog.isShowing()) {
                            storedProcedureDialog.dismiss();
                            storedProcedureDialog = null;
                        }
                        login();
                        break;
                    default:
                        break;
                }
            }
        }.start();
    }

    /**
     * 设置存储过程弹框样式
     *
     * @param storedProcedureStatue  存储过程状态
     * @param storedProcedureDetails 存储过程状态下的详情
     */
    private void setStoredProcedureDialog(String storedProcedureStatue, String storedProcedureDetails) {
        // storedProcedureDialog must be non-null here. It is created in showStoredProcedureDialog
        // and set to null after the final delay or a contact-support tap. Every update re-shows
        // the dialog if it was dismissed, including updates from a timer that is still running.
        if (!storedProcedureDialog.isShowing()) {
            storedProcedureDialog.show();
        }
        // Status "1" moves through step titles 1 to 5. "2" is the failure view whose right button
        // retries. "3" is the failure view whose right button contacts support. The click handler
        // compares the button text set here, so these strings and the comparisons must change
        // together.
        switch (storedProcedureStatue) {
            case "1": //存储过程弹框条目
                switch (storedProcedureDetails) {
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
                    default:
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
            default:
                break;
        }
    }

    /**
     * 查询存储过程
     */
    private void isStoredProcedure() {
        // count is the number of status queries sent in one staged wait, and fourStoreProcedure
        // ends the wait when it is exactly 4. It is set back to 0 only on a login tap, when a
        // retry is accepted, and on activity result 100.
        count++;
        StoredProcedureParam storedProcedureParam = new StoredProcedureParam(userId);
        httpHelper.sendRequest(HttpUrl.STORED_PROCEDURE, storedProcedureParam, "isStoredProcedure");
    }

    /**
     * 重新执行存储过程
     */
    private void reStoredProcedure() {
        // reStoredCount counts retries. Once it equals 3, every failure view offers contact
        // support instead of retry. It is reset only on activity result 100.
        reStoredCount++;
        dialog.showProgressDialog("reStoredProcedure");
        String phone = "";
        if (TextUtils.isEmpty(SaveManager.getInstance().getPhone())) {
            phone = et_login_phone.getText().toString().trim();
        } else {
            phone = SaveManager.getInstance().getPhone();
        }
        ReStoredProcedureParam reStoredProcedureParam = new ReStoredProcedureParam(phone);
        httpHelper.sendRequest(HttpUrl.RESTORED_PROCEDURE, reStoredProcedureParam, "reStoredProcedure");
    }

    /**
     * 登录失败提示
     */
    private void showLoginErrDialog(String msg) {
        LoginErrTipDialog loginErrTipDialog = new LoginErrTipDialog(this, this, R.style.dialog, msg);
        loginErrTipDialog.show();
    }


    /**
     * 网路请求错误返回
     *
     * @param requestCode 请求码
     */
    @Override
    public void httpError(String requestCode) {
        switch (requestCode) {
            case "login":
                dialog.cancelProgressDialog("login");
                resetLoginBtn();
                break;
            case "isStoredProcedure":
                // A failed status query counts like an unfinished answer, since count was already
                // raised.
                fourStoreProcedure();
                break;
            case "haveGesturePassword":
                dialog.cancelProgressDialog("haveGesturePassword");
                break;
            case "xiao_friend":
                dialog.cancelProgressDialog("xiao_friend");
                break;
            case "reStoredProcedure":
                dialog.cancelProgressDialog("reStoredProcedure");
                // Same retry or contact-support rule as a failed retry response.
                if (reStoredCount == 3) {
                    setStoredProcedureDialog("3", "1");
                } else {
                    setStoredProcedureDialog("2", "1");
                }
                break;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {
        String versionDt = "";
        if (!TextUtils.isEmpty(SaveManager.getInstance().getValue("telephoneTypeListJson"))) {
            try {
                String value = SaveManager.getInstance().getValue("telephoneTypeListJson");
                JSONObject jsonObject = new JSONObject(value);
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    versionDt = data.getString("versionDt");
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(versionDt)) {
            // Used when nothing is cached, data is missing, or versionDt is absent, in which case
            // getString throws and lands in the catch.
            versionDt = "20010101";
        }
        GetFeedBackPhoneTypeListRequestParams params = new GetFeedBackPhoneTypeListRequestParams(versionDt);
        httpHelper.sendRequest(HttpUrl.GET_FEED_BACK_PHONE_TYPE_LIST, params, "getfeedbacktelephonetypelist");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter key event is consumed here before any view receives it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.login_now_btn) {
            ((LoginAndRegisterController) mController).toLoginTab(error_layout1, error_layout2, register_layout, login_layout);
        } else if (id == R.id.register_now_btn) {
            ((LoginAndRegisterController) mController).toRegisterTab(error_layout1, error_layout2, register_layout, login_layout);
        } else if (id == R.id.log_phone_d) {
            et_login_phone.setText("");
            error_layout1.setVisibility(View.GONE);
            error_layout2.setVisibility(View.GONE);
        } else if (id == R.id.password_d) {
            et_login_password.setText("");
            error_layout1.setVisibility(View.GONE);
            error_layout2.setVisibility(View.GONE);
        } else if (id == R.id.img_log_eye) {
            pwd_show = ((LoginAndRegisterController) mController).onImgLogEye(pwd_show, img_log_eye, et_login_password);
        } else if (id == R.id.btn_login_submit) {

            if (((LoginAndRegisterController) mController).loginSubmitCheck(et_login_phone, et_login_password, error1, error_layout1, error2, error_layout2, phone_format)) {
                // If the agreement is still not accepted, the agreement request is sent and login
                // is skipped.
                if (needShowPrivatePolicy()) {
                    judgeShowPop();
                    return;
                }
                ((LoginAndRegisterController) mController).setBtnLogin(btn_login_submit);

                login();

                // Resetting after login() is enough, because the first status query waits behind
                // the timer chain started by the response.
                count = 0;
            }
        } else if (id == R.id.switch_gesture) {

            // The gesture query is sent only when onSwitchGesture returns false.
            if (!((LoginAndRegisterController) mController).onSwitchGesture(et_login_phone, error_layout1, error1)) {
                haveGesturePassword();
            }

        } else if (id == R.id.forget_password) {
            ((LoginAndRegisterController) mController).onForgetPasswordClick(et_login_phone, error_layout1, error1, error_layout2, error2);
        } else if (id == R.id.register_policy_layout) {
            ((LoginAndRegisterController) mController).toFourElememtAct();
            SaveManager.getInstance().setRegisterType(1);
        } else if (id == R.id.invite_code_register_layout) {
            ((LoginAndRegisterController) mController).toSubmitInviteCodeAct();
            SaveManager.getInstance().setRegisterType(2);
        } else if (id == R.id.enterprise_register_layout) {
            ((LoginAndRegisterController) mController).toEnterpriseRegisterAct();
            SaveManager.getInstance().setRegisterType(3);
        } else if (id == R.id.view1) {
            hideKeyBoard(view1);
        } else if (id == R.id.view2) {
            hideKeyBoard(view2);
        } else if (id == R.id.view3) {
            hideKeyBoard(view3);
        } else if (id == R.id.view4) {
            hideKeyBoard(view4);
        }
    }

    private void resetLoginBtn() {
        ((LoginAndRegisterController) mController).setBtnUnLogin(btn_login_submit);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen puts the login button back into its idle state.
        resetLoginBtn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 clears the stored-procedure state, so the next login starts with no queries
        // and no retries.
        if (requestCode == 100) {
            resetLoginBtn();
            userId = "";
            count = 0;
            reStoredCount = 0;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through MyApplication.exit(). false is returned for every key without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.getInstance().exit();
        }
        return false;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        boolean needDown = isDown;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * 查询是否设置手势密码
     */
    private void haveGesturePassword() {
        dialog.showProgressDialog("haveGesturePassword");
        String phone = "";
        if (TextUtils.isEmpty(SaveManager.getInstance().getPhone())) {
            phone = et_login_phone.getText().toString().trim();
        } else {
            phone = SaveManager.getInstance().getPhone();
        }

        CheckGesturePwdRequestParam passwordRequestParam = new CheckGesturePwdRequestParam(phone);
        httpHelper.sendRequest(HttpUrl.HAVE_GESTURE_PASSWORD, passwordRequestParam, "haveGesturePassword");
    }

    /**
     * 登录相关接口
     */
    public void login() {
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        String phone = "";
        if (TextUtils.isEmpty(SaveManager.getInstance().getPhone())) {
            phone = et_login_phone.getText().toString().trim();
        } else {
            phone = SaveManager.getInstance().getPhone();
        }
        // param is kept in a field because the A0000 login response forwards it to
        // VerificationCodeActivity. The saved phone wins over the field text because, when one is
        // saved, the field shows its masked form.
        param = new CheckPasswordRequestParam(phone, et_login_password.getText().toString(),
                "4", android.os.Build.BRAND, cloudPushService.getDeviceId(), android.os.Build.VERSION.RELEASE, "Android", android.os.Build.MODEL, HttpUrl.version);

        dialog.showProgressDialog("login");

        httpHelper.sendRequest(HttpUrl.LOGIN_CHECK, param, "login", 30 * 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so onResume keeps reading the launch intent through
        // getIntent(). A from_four_element extra forces the login tab.
        showLoginUI(intent);
        if (intent != null && intent.getBooleanExtra("from_four_element", false)) {
            ((LoginAndRegisterController) mController).toLoginTab(error_layout1, error_layout2, register_layout, login_layout);
        } else {
            ((LoginAndRegisterController) mController).showWhichTab(register_layout, login_layout, et_login_phone, log_phone_d);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (et_login_password != null) {
            // The password is cleared every time this screen resumes, including on return from the
            // verification-code screen.
            et_login_password.setText("");
        }
        showLoginUI(getIntent());
        ((LoginAndRegisterController) mController).showWhichTab(register_layout, login_layout, et_login_phone, log_phone_d);
    }

    /**
     * 根据传递的参数显示登录信息
     */
    private void showLoginUI(Intent intent) {
        if (intent != null) {
            String showWhichKey = intent.getStringExtra("showWhich");
            if (StringUtils.isNotBlank(showWhichKey)) {
                if ("showLogin".equals(showWhichKey)) {
                    checkPhone();
                }
            }
            HttpUrl.login_regster = 0;
        }
    }

    /**
     * 联系客服时获取用户信息的请求参数
     */
    public class XIAOParameters extends BaseRequestParam {
        private String userName;
        private int sex;
        String phone;
        private int cardType;
        private String cardNum;
        private String birthday;
        private String mobileModel;
        private String mobileType;
        private String model;
        private String appVersion;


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

    @Override
    protected void onDestroy() {
        if (storedTimer != null) {
            storedTimer.cancel();
        }
        super.onDestroy();
    }

    /*dp转换px*/
    public int dip2px(float v) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For 9 dp
        // at density 2.75: 24.75 + 0.5 = 25.25, so 25 px.
        return (int) (v * scale + 0.5f);
    }

    public void jumpToDownloadApp(String downloadUrl) {

        // The passed string is shown as the dialog text. The button always opens
        // HttpUrl.UPGRADE_APP_URL, then dismisses.
        BaseDialogUtil.showSingleButtonDialog(LoginOrRegisterActivity.this, this, getString(R.string.kindly_reminder_tip), downloadUrl, getString(R.string.upgrade_now), R.drawable.tip_wrong, new DialogClick() {
            @Override
            public void click(BaseTipsDialog dialog) {
                Intent intent = new Intent(LoginOrRegisterActivity.this, MyWebViewActivity.class);
                intent.putExtra("myUrl", HttpUrl.UPGRADE_APP_URL);
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }
}
