/*
 * Drives the account-setup step of registration: the user enters a phone number, an SMS code, a
 * password and, for some invite types, a real name, then accepts the agreement and submits. Each
 * field's TextWatcher re-validates into byte error codes held by the inner InputCheck, and focus
 * changes show only that field's format error. The two buttons call InputCheck.check with a flag
 * that sets how many fields must be filled before a request goes out. Responses come back through
 * httpBack, keyed by the tag given to the request. A successful register stores the user profile
 * in SaveManager and then navigates to the success page.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.UnLoginFedHelpActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.registerresult.NoThisPersonMessageActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.HealthPartnerInfo;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.PswLevel;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterData;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSubmitRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSuccessBean;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GetDeviceId;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.RegularUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.TimerCount;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：账号设置
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Password visibility toggle driven by the eye button: 0 means the password is hidden and 1
     * means it is shown as plain text.
     */
    private int eyeState = 0;
    private TextView btn_login_submit;
    private LinearLayout tips_lay,linear_real_name,error_layout;
    private TextView error,feedBackAndHelp,blank_dis;
    /**
     * Created in initData, so nothing that touches it (changeUI, the listeners) may run before
     * initData.
     */
    private InputCheck mInputCheck;
    private PswLevel mPswLevel;
    private EditText et_phone, et_code, et_password, et_name;
    private TextView getCode;
    private TextView pas_1, pas_2, pas_3,tv_end;
    private ImageView img_phone, img_password, img_password2, img_name, eye, checkBox,clearPhoneButton;
    private TextView agreement;
    /**
     * Filled from the launching Intent in initData; its inviteType, userId, phone list and
     * enterpriseParam decide which fields are checked and what is sent on submit.
     */
    private RegisterData mRegisterData;
    /**
     * Written only by the background thread that runs after a successful register, and read by
     * that same thread.
     */
    private String deviceId = "";
    //新增用户信息
    private String userIdentityInfo;
    /**
     * Parsed from the "friend_userInfo" extra when one is present; on an A0015 register reply it
     * gets the typed phone and is serialized back into userIdentityInfo.
     */
    private RegisterIdentityFourElementsActivity.XIAOParameters xiaoParameters;
    //同意注册协议、隐私声明
    private boolean isChecked;
    private View agreement_line;
    /**
     * The same string serves as the progress-dialog tag, the request tag, and the case label in
     * httpBack.
     */
    private final String JUDGE_AGREEMENT_SHOW ="judge_agreement_show";
    /**
     * Request code for PrivacyPolicyActivity; onActivityResult only acts when it gets this code
     * back together with RESULT_OK.
     */
    private final int AGREEMENT_RESULT = 101;
    /**
     * Set only from the JUDGE_AGREEMENT_SHOW reply and sent with the register request; it stays
     * null if the user ticks the box without opening the agreement.
     */
    private String protocolId;

    @Override
    protected void initView() {
        // The layout must be inflated before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.activity_account_setting);
        setTitle(R.string.accountSetting);//账户设置
        tips_lay = findViewById(R.id.tips_lay);
        linear_real_name= findViewById(R.id.linear_real_name);
        error_layout= findViewById(R.id.error_layout);
        error= findViewById(R.id.error);
        blank_dis= findViewById(R.id.blank_dis);

        et_phone = findViewById(R.id.et_phone);
        clearPhoneButton = findViewById(R.id.phone_d);
        img_phone = findViewById(R.id.img_phone);

        getCode = findViewById(R.id.getCode);
        et_code = findViewById(R.id.et_code);


        img_password = findViewById(R.id.img_password);
        et_password = findViewById(R.id.et_password);
        img_password2 = findViewById(R.id.img_password2);
        eye = findViewById(R.id.eye);
        tv_end = findViewById(R.id.tv_end);
        pas_1 = findViewById(R.id.pas_1);
        pas_2 = findViewById(R.id.pas_2);
        pas_3 = findViewById(R.id.pas_3);

        checkBox = findViewById(R.id.cb_agree);

        agreement = findViewById(R.id.agreement);
        et_name = findViewById(R.id.et_name);

        img_name = findViewById(R.id.img_name);
        btn_login_submit = findViewById(R.id.btn_login_submit);
        feedBackAndHelp = findViewById(R.id.feedBackAndHelp);
        agreement_line= findViewById(R.id.agreement_line);
    }

    @Override
    protected void fillData() {
        // With no Intent, or no extra, userIdentityInfo ends up empty or null, and xiaoParameters
        // then stays null.
        userIdentityInfo = getIntent()==null ? "" :getIntent().getStringExtra("friend_userInfo");
        if(!TextUtils.isEmpty(userIdentityInfo)) {
            xiaoParameters = GsonUtil.getGson().fromJson(userIdentityInfo, RegisterIdentityFourElementsActivity.XIAOParameters.class);
        }
        // The order matters: initData creates mInputCheck and mRegisterData, changeUI reads both,
        // and the listeners added last call into mInputCheck.
        initData();
        changeUI();
        addViewsListener();

    }

    /**
     * 监听
     */
    private void addViewsListener() {
        btn_login_submit.setOnClickListener(this);
        eye.setOnClickListener(this);
        feedBackAndHelp.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        getCode.setOnClickListener(this);
        blank_dis.setOnClickListener(this);
        // On focus the field's icon turns red and the phone's format error is re-shown; the clear
        // button appears only if the field already has text. On blur the grey icon returns and the
        // clear button is hidden.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    img_phone.setImageResource(R.drawable.phone);
                    clearPhoneButton.setVisibility(View.INVISIBLE);
                } else {
                    if(et_phone.getText().toString().length()>0){
                        clearPhoneButton.setVisibility(View.VISIBLE);
                    }
                    img_phone.setImageResource(R.drawable.phone_red);
                    mInputCheck.checkOnFocus(error_layout,error,0);
                }

            }});
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    img_password.setImageResource(R.drawable.password);
                } else {
                    img_password.setImageResource(R.drawable.password_red);
                    mInputCheck.checkOnFocus(error_layout,error,1);
                }

            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    img_password2.setImageResource(R.drawable.password2);
                } else {
                    img_password2.setImageResource(R.drawable.password2_red);
                    mInputCheck.checkOnFocus(error_layout,error,2);
                }

            }
        });
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    img_name.setImageResource(R.drawable.name);
                } else {
                    img_name.setImageResource(R.drawable.name_red);
                    mInputCheck.checkOnFocus(error_layout,error,3);
                }

            }
        });
        // On every edit the phone error code is recomputed against mRegisterData's allowed
        // numbers, and the format message is refreshed for field 0.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mInputCheck.checkPhoneText(s.toString(), mRegisterData);
                mInputCheck.checkOnFocus(error_layout,error,0);
            }
        });
        // Only length is checked here, and exactly 6 characters counts as valid; the server judges
        // whether the code is right, with an A1004 reply in httpBack.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mInputCheck.checkCodeText(s.toString());
                mInputCheck.checkOnFocus(error_layout,error,1);
            }
        });
        // Besides validation, the raw text goes to PswLevel, which updates the three strength bars
        // and the tv_end label.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mInputCheck.checkPassworText(s.toString());
                mInputCheck.checkOnFocus(error_layout,error,2);
                mPswLevel.changeUIByLevel(s.toString(), pas_1, pas_2, pas_3,tv_end, AccountSettingActivity.this);
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty name sets name_err to 1 directly and skips checkOnFocus, so an error
                // layout that is already showing stays as it was.
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    //为了限制字符数
                    if (charLength(str) > 50) {
                        et_name.setText(limit(str));
                        str = et_name.getText().toString();
                        et_name.setSelection(str.length());
                    }
                    mInputCheck.checkNameText(str);
                    mInputCheck.checkOnFocus(error_layout,error,3);
                } else mInputCheck.name_err = 1;
            }
        });
        // Tapping the agreement line asks the server whether the agreement page must be shown; the
        // reply either opens it or ticks the box (see httpBack).
        agreement_line.setOnClickListener(v -> judgeShowPop());
        checkBox.setOnClickListener(v -> setAgreeState());
    }

    /**
     * 同意 ImageView 点击改变
     */
    public void setAgreeState() {
        // Flips isChecked and swaps the check-box image, so the two always agree.
        if (!isChecked) {
            isChecked = true;
            checkBox.setImageResource(R.drawable.checked);
        } else {
            isChecked = false;
            checkBox.setImageResource(R.drawable.check);
        }
    }


    /**
     * 限制输入的字符数
     */
    public String limit(String arg) {
        // Adds one character at a time and stops before the weighted length would pass 50.
        // Example: 26 Chinese characters weigh 52; after 25 the builder weighs 50, the 26th would
        // make 52, so 25 characters are returned.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arg.length(); i++) {
            String substring = arg.substring(i, i + 1);
            // It weighs the whole candidate (new character plus builder) on each step; the order
            // of the concatenation does not change the sum.
            if (charLength(substring + sb.toString()) > 50)
                break;
            sb.append(substring);
        }
        return sb.toString();
    }

    /**
     * 计算字符长度；汉字为2；其他字符为1；
     */
    public int charLength(String arg) {
        int sumLength = 0;
        for (int i = 0; i < arg.length(); i++) {
            String str = arg.substring(i, i + 1);
            if (str.matches("[\u4e00-\u9fa5]"))
                sumLength += 2;
            else
                sumLength += 1;
        }
        return sumLength;
    }


    /**
     * 设置密码提示，并按邀请类型显示姓名栏
     */
    private void changeUI() {

        // The hint is 24 characters long: the first 5 are the prompt, and indices 5 to 24 cover
        // the whole parenthesised rule, which the span below draws at a smaller size.
        SpannableString ss = new SpannableString(
                "请输入密码(8-20位字符,必须包含数字和字母)");
        // The 9 dp size is turned into pixels first; at density 3.0, dip2px(9) gives (int)(27 +
        // 0.5) = 27.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(dip2px(9));
        ss.setSpan(ass, 5,24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_password.setHint(ss);

        //输入手机号形式注册
        if(mRegisterData.inviteType==null||"1".equals(mRegisterData.inviteType)){
            mInputCheck.name_err = 0;
        }else{
            linear_real_name.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        mInputCheck = new InputCheck();
        mPswLevel = new PswLevel();
        // RegisterData reads its fields from the launching Intent; a fresh instance is made each
        // time initData runs.
        mRegisterData = new RegisterData();
        mRegisterData.setData(getIntent());
    }

    /**
     * A plain holder of group-task registration data with getters and setters; nothing in this
     * activity creates or reads it.
     */
    public static class GroupTaskRegister {
        //群组任务ID
        private String groupTaskId;
        //微信昵称
        private String nameStr;
        /*
        * 	新增关系
            老ID+邀约执行人	0
            老ID+邀约受邀人	1
            新ID+邀约执行人	2
            新ID+邀约受邀人	3
            * */
        private String inviteUserRelation;
        //0 无成长计划   1：有成长计划
        private int hasGrowthPlan;
        //是否有健康伙伴
        private boolean haveHealthPartner;
        //健康伙伴信息
        private HealthPartnerInfo healthPartnerInfo;
        //活动版本号
        private int polType;
        //是否为注册前 好友申请
        private String inviteType;
        private String interactId;//心语ID
        private String roleType;//大使或者公众号

        public boolean isHaveHealthPartner() {
            return haveHealthPartner;
        }

        public void setHaveHealthPartner(boolean haveHealthPartner) {
            this.haveHealthPartner = haveHealthPartner;
        }

        public String getNameStr() {
            return nameStr;
        }

        public void setNameStr(String nameStr) {
            this.nameStr = nameStr;
        }

        public String getGroupTaskId() {
            return groupTaskId;
        }

        public void setGroupTaskId(String groupTaskId) {
            this.groupTaskId = groupTaskId;
        }

        public String getInviteUserRelation() {
            return inviteUserRelation;
        }

        public void setInviteUserRelation(String inviteUserRelation) {
            this.inviteUserRelation = inviteUserRelation;
        }

        /**
         * Despite the "is" prefix it returns the int flag: 0 means no growth plan and 1 means one
         * exists.
         */
        public int isHasGrowthPlan() {
            return hasGrowthPlan;
        }

        public void setHasGrowthPlan(int hasGrowthPlan) {
            this.hasGrowthPlan = hasGrowthPlan;
        }

        public int getPolType() {
            return polType;
        }

        public void setPolType(int polType) {
            this.polType = polType;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public String getInteractId() {
            return interactId;
        }

        public void setInteractId(String interactId) {
            this.interactId = interactId;
        }

        public HealthPartnerInfo getHealthPartnerInfo() {
            return healthPartnerInfo;
        }

        public void setHealthPartnerInfo(HealthPartnerInfo healthPartnerInfo) {
            this.healthPartnerInfo = healthPartnerInfo;
        }

        public String getInviteType() {
            return inviteType;
        }

        public void setInviteType(String inviteType) {
            this.inviteType = inviteType;
        }

    }

    /**
     * 检查输入框
     */
    private class InputCheck {
        private byte phone_err = 1;//0:输入有效 1:未输入 2:格式不正确 3:手机号不在可用列表中
        private byte code_err = 1;//0:输入有效 1:未输入 2:格式不正确
        private byte password_err = 1;//0:输入有效 1:未输入 2:格式不正确
        public byte name_err = 1;//0:输入有效 1:未输入 2:格式不正确

        public void checkPhoneText(String phone, RegisterData registerData) {
            // The tests run in order and the first match wins. Blank gives 1, bad format gives 2.
            // Code 3 needs all of these: registerData present, needCheckPhone false, a non-empty
            // phoneNumberList, and a number not in that list.
            if (StringUtils.isBlank(phone)) phone_err = 1;
            else if (!RegularUtil.isValidPhoneNum(phone)) phone_err = 2;
            else if (registerData != null && !registerData.needCheckPhone &&
                    null != registerData.phoneNumberList && registerData.phoneNumberList.length > 0 //多个手机号却不包含当前手机号
                    && !registerData.containPhone(phone)) phone_err = 3;
            else
                phone_err = 0;
        }

        public void checkCodeText(String code) {
            if (StringUtils.isBlank(code)) code_err = 1;
            else if (code.length() != 6) code_err = 2;
            else
                code_err = 0;
        }

        public void checkPassworText(String password) {
            if (StringUtils.isBlank(password)) password_err = 1;
            else if (RegularUtil.pwdCheck(password) == RegularUtil.PWD_CHECK_ERR) password_err = 2;
            else
                password_err = 0;
        }

        public void checkNameText(String name) {
            if (name == null || "".equals(name)) name_err = 1;
            else if (!RegularUtil.checkName(name) || charLength(name) < 2 || charLength(name) > 50)
                name_err = 2;
            else
                name_err = 0;
        }

        /**
         * Hides the error first and then shows only the format error (code 2) of the field given
         * by flag: 0 phone, 1 code, 2 password, 3 name. Empty-field and phone-mismatch messages
         * never come from here.
         */
        public void checkOnFocus(LinearLayout error_layout,TextView error,int flag) {
            error_layout.setVisibility(View.INVISIBLE);
            switch (flag){
                case 0://焦点在手机号
                    if(phone_err==2){
                        error.setText(getString(R.string.yourPhoneFormatWrong));//您的手机号格式有误
                        error_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1://焦点在验证码
                    if(code_err==2){
                        error.setText(getString(R.string.pleaseInputRightCode));//请输入正确的验证码
                        error_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2://焦点在密码
                    if(password_err==2){
                        error.setText(getResources().getString(R.string.psdCanNotLessThan8));//密码不能小于8位
                        error_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3://焦点在姓名
                    if(name_err==2){
                        error.setText(getResources().getString(R.string.pleaseInputYourName));//请输入有效姓名
                        error_layout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        //检查所有输入框 拿错误状态
        public boolean check(LinearLayout error_layout,TextView error,int flag) {
            // Passes right away only when all four codes are 0; otherwise the branches below pick
            // the first message that applies.
            if (phone_err == 0 && code_err == 0 && password_err == 0 && name_err == 0) {
                error_layout.setVisibility(View.INVISIBLE);
                return true;
            }else {
                error_layout.setVisibility(View.VISIBLE);
                // flag sets how far the check reaches. A phone format error always blocks. The
                // empty-phone and mismatch errors need flag > 0, the code errors need flag > 1, an
                // empty password needs flag > 2, a bad password needs flag ≥ 2, an empty name
                // needs flag > 3, and a bad name needs flag ≥ 3.
                if(phone_err == 1&&flag>0){
                    error.setText(getString(R.string.input_phone_num));//请填写您的手机号
                    return false;
                }else if (phone_err == 2) {
                    error.setText(getString(R.string.yourPhoneFormatWrong));//您的手机号格式有误
                    return false;
                } else if (phone_err == 3&&flag>0) {
                    error.setText(getString(R.string.phone_not));//手机号不符
                    return false;
                }else if(code_err == 1&&flag>1){
                    error.setText(getString(R.string.pleaseInputCode));//请填写验证码
                    return false;
                }else if(code_err == 2&&flag>1){
                    error.setText(getString(R.string.pleaseInputRightCode));//请输入正确的验证码
                    return false;
                }else if(password_err == 1&&flag>2){
                    error.setText(getString(R.string.pleaseInputPassword));//请输入密码
                    return false;
                }else if(password_err == 2&&flag>=2){
                    error.setText(getResources().getString(R.string.psdCanNotLessThan8));//密码不能小于8位
                    return false;
                }else if(name_err == 1&&flag>3){
                    error.setText(getResources().getString(R.string.realNameCanNotNull));//真实姓名不能为空
                    return false;
                }else if(name_err ==2&&flag>=3){
                    error.setText(getResources().getString(R.string.pleaseInputYourName));//请输入有效姓名
                    return false;
                }
                // Reached only when every remaining error belongs to a field beyond flag. Example:
                // with flag 1, an empty code (code_err 1) does not block fetching the code.
                error_layout.setVisibility(View.INVISIBLE);
                return true;
            }
        }
    }


    /**
     * 若点击的是当前获得焦点的EditText以外的部分，就会关闭掉键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, and always passes the event on through super, so the tapped
        // view still gets the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());//关闭软键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // Without a window token there is nothing to close, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
        }
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // True only when an EditText has focus and the touch lies outside its window rectangle.
        // Example: a field at (40,300) that is 600×120 keeps the keyboard for a touch at (100,350)
        // and hides it for one at (100,500). A touch exactly on an edge counts as outside.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            return !(event.getX() > l[0] && event.getX() < l[0] + v.getWidth() && event.getY() > l[1] && event.getY() < l[1]+v.getHeight());
        }
        return false;
    }


    /**
     * 发送获取验证码网络请求
     */
    public void getCode() {
        // The "getCode" tag pairs with the cancel calls; smsType "0" marks the SMS as being for
        // registration.
        dialog.showProgressDialog("getCode");
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", et_phone.getText().toString());
        // 0 注册 ( 获取短信验证码类型 )
        map.put("smsType", "0");
        map.put("userId", mRegisterData.userId);
        BaseHttpModel.getInstance().getSmsCode(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                // On a network failure only the progress dialog is closed; no message is shown.
                dialog.cancelCurrentDialog();
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                dialog.cancelCurrentDialog();
                switch (baseHttpResponse.code) {
                    case "A0000"://获取成功
                        error_layout.setVisibility(View.INVISIBLE);
                        // Gives the getCode view to a 60000/1000 countdown right after a
                        // successful send.
                        new TimerCount(60000, 1000, getCode).start();
                        Toast.makeText(AccountSettingActivity.this, "验证码获取成功", Toast.LENGTH_LONG).show();
                        break;
                    case "A1013":
                        // On A1013 or any other failure, the code field is enabled and the
                        // server's message is shown in a dialog; only the title differs between
                        // the two cases.
                        et_code.setEnabled(true);
                        showHttpDialog(getString(R.string.kindly_reminder_tip), baseHttpResponse.msg);//温馨提示
                        break;
                    default:
                        et_code.setEnabled(true);
                        showHttpDialog(getString(R.string.sorry), baseHttpResponse.msg);//很抱歉
                        break;
                }
            }

        });
    }

    /**
     * 注册
     */
    public void submit() {
        dialog.showProgressDialog("submit");
        String userName = "";
        //输入手机号形式注册
        if(mRegisterData.inviteType == null || "1".equals(mRegisterData.inviteType)){
            userName = mRegisterData.userName;
        }else{
            if(!"".equals(et_name.getText().toString())){
                userName = et_name.getText().toString();
            }
        }
        RegisterSubmitRequestParam param;
        // Either way, the request carries the push service's device id as the device identifier.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The only difference between the two constructors is that the second one also passes
        // enterpriseParam.
        if (mRegisterData.enterpriseParam == null) {
            param = new RegisterSubmitRequestParam(userName, et_code.getText().toString(),
                    et_password.getText().toString(),pushService.getDeviceId(), "android", mRegisterData.userId,
                    et_phone.getText().toString(),mRegisterData.inviteCd,mRegisterData.idNumber);
        } else {
            param = new RegisterSubmitRequestParam(userName, et_code.getText().toString(),
                    et_password.getText().toString(), pushService.getDeviceId(), "android", mRegisterData.userId,
                    et_phone.getText().toString(),mRegisterData.inviteCd,mRegisterData.idNumber,mRegisterData.enterpriseParam);
        }

        // Phone brand, model and OS release come from android.os.Build; mobileModel is always the
        // literal "Android".
        param.mobileType = Build.BRAND;
        param.mobileModel = "Android";
        param.appVersion = HttpUrl.version;
        param.model = Build.MODEL;
        param.mobileVersion = Build.VERSION.RELEASE;
        param.setProtocolId(protocolId);

        // The reply comes back in httpBack with the "submit" tag; 60000 is passed as the last
        // argument of this call.
        httpHelper.sendRequest(HttpUrl.REGISTER, param, "submit",60000);
        // The analytics event is logged as soon as the request is sent, before any reply arrives.
        MANPageHitHleper.burialPointEvent("注册账户设置", "register:accountSetting");
    }

    void showHttpDialog(String title,String msg){
        httpDialogManager.showHttpTipDialog(title,msg);
    }

    private void saveUser(JSONObject user) {
        // optString returns the text "null" for a JSON null value, so that text is rejected along
        // with blank values.
        if(StringUtils.isNotBlank(user.optString("registTime"))&&!"null".equals(user.optString("registTime"))){
            SaveManager.getInstance().setRegisterTime(user.optString("registTime"));
        }
        // Weight, photo, sex, birthday, card number and username are each stored only when the key
        // holds a non-null value; weight and photo are also skipped when empty.
        if (!user.isNull("weight")&&!"".equals(user.optString("weight"))) {//体重
            SaveManager.getInstance().setWeight(user.optString("weight"));
        }
        //头象图片
        if (!user.isNull("photoPath")&&!"".equals(user.optString("photoPath"))) {
            SaveManager.getInstance().setHeadImg(user.optString("photoPath"));
        }
        //性别
        if (!user.isNull("sex")) {
            SaveManager.getInstance().setGender(user.optString("sex"));
        }
        //生日
        if (!user.isNull("birthDay")) {
            SaveManager.getInstance().setBirthday(user.optString("birthDay"));
        }
        //昵称
        if (!user.isNull("petName")&&!"null".equals(user.optString("petName"))) {
            SaveManager.getInstance().setPetName(user.optString("petName"));
        }else {
            SaveManager.getInstance().setPetName("");
        }
        //健康卡号
        if (!user.isNull("cardNumber")) {
            SaveManager.getInstance().setCardNumber(user.optString("cardNumber"));
        }
        if (!user.isNull("username")) {
            SaveManager.getInstance().setUserName(user.optString("username"));
            // The username is also copied into the static HttpUrl.uusername, in addition to
            // SaveManager.
            HttpUrl.uusername = user.optString("username");
        }

        SaveManager.getInstance().setUserId(user.optString("id"));
        if(StringUtils.isNotBlank(user.optString("weight"))){
            SaveManager.getInstance().setWeight(user.optString("weight"));
        }
        String roleNew = user.optString("roleNew");
        SaveManager.getInstance().setRoleNew(roleNew);
        String role = user.optString("roleId");
        // The member type is first set from roleId and then replaced by the id of the first
        // roleList entry, if that entry exists.
        SaveManager.getInstance().setMemberType(role);
        JSONArray jsonArray = user.optJSONArray("roleList");
        if (jsonArray != null && jsonArray.length() != 0) {
            JSONObject object = jsonArray.optJSONObject(0);
            if (object != null) {
                String roleID = object.optString("id");
                SaveManager.getInstance().setMemberType(roleID);
            }
        }
        String token = user.optString("token");
        SaveManager.getInstance().setToken(token);
        SaveManager.getInstance().setPhone(user.optString("account"));

        // Only the first entry of levelEntList is used, for both the level name and its id. When
        // the list is missing or empty, the default level text from client_prepare is stored.
        if (!user.isNull("levelEntList") &&
                user.optJSONArray("levelEntList") != null && user.optJSONArray("levelEntList").length() > 0) {
            JSONArray levelEntList = user.optJSONArray("levelEntList");
            JSONObject levelEnt = levelEntList.optJSONObject(0);
            if (levelEnt != null) {
                String name = levelEnt.optString("name");
                SaveManager.getInstance().setMemberLevel(name);
                SaveManager.getInstance().setMemberLevelNum(levelEntList.optJSONObject(0).optString("id"));
            }
        }else {
            SaveManager.getInstance().setMemberLevel(getString(R.string.client_prepare));
        }
    }

    @Override
    public void httpBack(JSONObject jsonObject, String tag) {

        // Cancels the progress dialog for whatever tag came back; the submit and getCode branches
        // cancel their own tag once more.
        dialog.cancelProgressDialog(tag);
        String code = jsonObject.optString("code");
        String msg = jsonObject.optString("msg");
        switch (tag){
            case "submit":
                dialog.cancelProgressDialog("submit");
                switch (code) {
                    // In order: parse the reply into RegisterSuccessBean, reset the gesture flag,
                    // store today's date and the register time, save the profile, store the device
                    // id in the background, report the registration to analytics, store the new
                    // level fields, and open the success page.
                    case "A0000"://注册成功
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        if (jsonData != null) {
                            RegisterSuccessBean registerSuccessBean = GsonUtil.getGson().fromJson(jsonData.toString(),RegisterSuccessBean.class);
                            SaveManager.getInstance().setHasHandGes("0");
                            SaveManager.getInstance().setRemember(DateUtils.getTodayDateStr());
                            SaveManager.getInstance().setRegisterTime(System.currentTimeMillis() + "");
                            JSONObject userInfo = jsonData.optJSONObject("user");
                            // saveUser stores registTime when the server sends it, which replaces
                            // the local timestamp written just above.
                            saveUser(userInfo);

                            // The device id is written in the background only when none is stored
                            // yet; the same thread then reads it back and stores it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //异步保存deviceId
                                    if (StringUtils.isBlank(GetDeviceId.readDeviceID(AccountSettingActivity.this))) {
                                        GetDeviceId.saveDeviceID(AccountSettingActivity.this);
                                    }
                                    deviceId = GetDeviceId.readDeviceID(AccountSettingActivity.this);
                                    if (!StringUtils.isBlank(deviceId)) {
                                        SaveManager.getInstance().setOnlyDeviceId(deviceId);
                                    }
                                }
                            }).start();

                            // Registers the new user id with the mobile analytics service.
                            MANServiceProvider.getService().getMANAnalytics().userRegister(userInfo.optString("id"));
                            SaveManager.getInstance().setRemember(DateUtils.getTodayDateStr());
                            //设置会员等级的名称
                            Object newLevelCode = userInfo.opt("userLevelVersion");
                            String levelNewName = userInfo.optString("levelNewName");
                            String levelNewId = userInfo.optString("levelNewId");
                            SaveManager.getInstance().setIsNewVersionVip(newLevelCode);
                            SaveManager.getInstance().setNewLevelName(levelNewName);
                            SaveManager.getInstance().setNewlevelNewId(levelNewId);
                            //成功页面跳转
                            ARouter.getInstance().build("/wellness/LoginAndRegisterSuccessActivity")
                                    .withObject("registerSuccessBean",registerSuccessBean)
                                    .withBoolean("loginOrRegister",false)
                                    .navigation();
                        }
                        break;
                    case "A1002":
                        showHttpDialog(getString(R.string.reminder_string), msg);//提醒
                        break;
                    case "A0015":
                        // A0015 opens NoThisPersonMessageActivity with whichFeedBack "0" and an
                        // empty extras bundle. When identity data came in, the typed phone is
                        // written into it before it is passed on as friend_userInfo.
                        Intent intent = new Intent(AccountSettingActivity.this, NoThisPersonMessageActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("whichFeedBack", "0");
                        intent.putExtra("extras", bundle);
                        if(xiaoParameters!=null){
                            xiaoParameters.phone = et_phone.getText().toString();
                            userIdentityInfo = GsonUtil.getGson().toJson(xiaoParameters);
                        }
                        intent.putExtra("friend_userInfo",userIdentityInfo);
                        startActivity(intent);
                        break;
                    case "A1004"://验证码有误
                        // A wrong code is shown in the inline error row, not in a dialog.
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getString(R.string.pleaseInputRightCode));//请输入正确的验证码
                        break;
                    default:
                        showHttpDialog(getString(R.string.sorry), msg);//很抱歉
                        break;
                }
                break;
            // Same outcomes as the observer in getCode(), but for a getCode reply that arrives
            // through httpHelper.
            case "getCode":
                dialog.cancelProgressDialog("getCode");
                switch (code) {
                    case "A0000"://获取成功
                        error_layout.setVisibility(View.INVISIBLE);
                        new TimerCount(60000, 1000, getCode).start();
                        Toast.makeText(this, "验证码获取成功", Toast.LENGTH_LONG).show();
                        break;
                    case "A1013":
                        et_code.setEnabled(true);
                        showHttpDialog(getString(R.string.kindly_reminder_tip), jsonObject.optString("msg"));//温馨提示
                        break;
                    default:
                        et_code.setEnabled(true);
                        showHttpDialog(getString(R.string.sorry), jsonObject.optString("msg"));//很抱歉
                        break;
                }
                break;
            case JUDGE_AGREEMENT_SHOW:
                if ("A0000".equals(code)) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        // The protocol id is kept whatever the state. State 0 opens the agreement
                        // page for a result and passes the link and the current check state; any
                        // other state ticks the box at once.
                        int state = data.optInt("state");
                        protocolId = data.optString("id");
                        if (state == 0) {
                            Intent intent1 = new Intent(this,PrivacyPolicyActivity.class);
                            intent1.putExtra("link",data.optString("link"));
                            intent1.putExtra("checked",isChecked);
                            startActivityForResult(intent1,AGREEMENT_RESULT);
                        }else {
                            checkBox.setImageResource(R.drawable.checked);
                            isChecked = true;
                        }
                    }
                }else {
                    showHttpDialog(getString(R.string.reminder_string), msg);//提醒 通用失败提示
                }
                break;
        }
    }

    @Override
    public void httpError(String tag) {
        // The "submit" dialog is cancelled on every error, whatever the tag, and the failed
        // request's own tag is cancelled after it.
        dialog.cancelProgressDialog("submit");
        dialog.cancelProgressDialog(tag);
    }

    /**
     * dip转像素
     */
    public int dip2px(float dpValue) {
        final float scale = getResources()
                .getDisplayMetrics().density;

        // Adds 0.5 before the int cast so the value rounds to the nearest pixel instead of always
        // rounding down; for example, 9 dp at density 2.75 gives 24.75 + 0.5, which becomes 25.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == AGREEMENT_RESULT&&resultCode == RESULT_OK&&data!=null){
            // A missing "agree" extra counts as agreement, because the default is true.
            boolean btnStatus = data.getBooleanExtra("agree",true);
            if(btnStatus){
                checkBox.setImageResource(R.drawable.checked);
                isChecked = true;
            }else{
                checkBox.setImageResource(R.drawable.check);
                isChecked = false;
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Every view registered in addViewsListener with
        // this as its listener has a case here; the check box and the agreement line use their own
        // lambdas.
        switch (v.getId()) {
            case R.id.agreement:
                Intent intent = new Intent();
                intent.putExtra("html_type", "6");
                intent.setClass(AccountSettingActivity.this, HtmlActivity.class);
                startActivity(intent);
                break;
            case R.id.eye:
                if (eyeState == 0) {
                    eye.setBackgroundResource(R.drawable.eye_open);
                    //显示密码
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable text = et_password.getText();
                    Selection.setSelection(text, text.length());
                    eyeState = 1;

                } else {
                    eye.setBackgroundResource(R.drawable.eye_close);
                    //隐藏密码
                    et_password.setInputType(129);
                    Editable text = et_password.getText();
                    Selection.setSelection(text, text.length());
                    eyeState = 0;
                }
                break;
            case R.id.feedBackAndHelp://意见与帮助
                Intent intent1 = new Intent(this, UnLoginFedHelpActivity.class);
                startActivity(intent1);
                break;
            case R.id.phone_d:
                // Clearing the text also fires the phone watcher, which sets phone_err back to 1;
                // the error row is then hidden.
                et_phone.setText("");
                error_layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.blank_dis://恢复各输入框的图标
                // Tapping the blank area puts all four field icons back to grey; focus is left
                // unchanged.
                img_phone.setImageResource(R.drawable.phone);
                img_password.setImageResource(R.drawable.password);
                img_password2.setImageResource(R.drawable.password2);
                img_name.setImageResource(R.drawable.name);
                break;
            case R.id.getCode://验证码
                // Flag 1 means only phone errors can stop the code request.
                if(mInputCheck.check(error_layout,error,1)){
                    getCode();
                }
                break;
            case R.id.btn_login_submit://注册
                // Flag 4 makes every empty or invalid field block submission. Only after the
                // fields pass is the agreement box checked, and a dialog asks the user to tick it
                // first.
                if(!mInputCheck.check(error_layout,error,4)){
                    return;
                }
                error_layout.setVisibility(View.INVISIBLE);
                if(!isChecked){
                    BaseDialogUtil.showSingleButtonDialog(this, this,
                            "温馨提示",
                            "请先勾选“同意注册协议、隐私声明”",
                            "我知道了",
                            R.drawable.tip_wrong,
                            new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }else {
                    submit();
                }
                break;
        }
    }

    private void judgeShowPop() {
        dialog.showProgressDialog(JUDGE_AGREEMENT_SHOW);
        httpHelper.sendRequest(HttpUrl.JUDGE_AGREEMENT_SHOW,new BaseRequestParam(),JUDGE_AGREEMENT_SHOW);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets this page's ali_Tag after the base class has finished its onCreate.
        ali_Tag = PageActionConstants.AccountVerity;
    }
}
