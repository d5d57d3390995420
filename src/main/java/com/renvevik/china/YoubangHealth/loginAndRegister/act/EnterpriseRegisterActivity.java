/*
 * Runs the enterprise email check: the user types an address, asks for a code, types the
 * six-character code and submits, after which PerfectEnterpriseInfoActivity opens. fillData reads
 * sourceType, which defaults to "1"; the value "2" sends both the code request and the submit to
 * the identity endpoints and sets the register type to 4. The getCode button checks the address,
 * shows linear_construction and calls getCode after a 500 ms timer; the submit button checks
 * address and code and calls submit. Both request paths reuse the tags "getEmailCode" and
 * "commitEmailCode", so httpBack and httpError treat the normal and identity variants alike.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.CommonOneBtnDialog;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckEmailCodeRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.EnterpriseRegisterBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.GetEmailVerificationCodeBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.TimerCount;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class EnterpriseRegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_email, et_code;
    private TextView error, getCode;
    private LinearLayout error_layout;
    private EditText clear_focus;
    private ImageView email_d, img_email, img_password;
    private Pattern pattern = Pattern.compile("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@" +
                    "(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
    /**
     * Exactly six ASCII letters or digits, the possessive {6}+ not changing which strings match:
     * "AB12cd" passes, "AB12c" and "AB12c!" fail.
     */
    private Pattern patternCode = Pattern.compile("^([a-z0-9A-Z]){6}+$");
    private Matcher matcher, matcherCode;
    /**
     * Each is set to 1 when its field is flagged with an error; codeBoxColor goes back to 0 once
     * the code field gets text.
     */
    private int emailBoxColor = 0, codeBoxColor = 0;
    private BaseTipsDialog baseTipsDialog;
    private String type = "";
    /**
     * email holds the address last read by the getCode or submit click; after a passing submit
     * check it is the trimmed value that submit sends and httpBack passes on.
     */
    private String email,sourceType;
    private LinearLayout linear_construction;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_enterprise_register);
        init();
    }

    private void init() {
        clear_focus = findViewById(R.id.clear_focus);
        linear_construction = findViewById(R.id.linear_construction);
        error_layout = findViewById(R.id.error_layout);
        email_d = findViewById(R.id.email_d);
        email_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                et_email.setText("");
            }
        });
        et_email = findViewById(R.id.et_email);
        et_code = findViewById(R.id.et_code);
        error = findViewById(R.id.error);
        TextView btn_sub = findViewById(R.id.btn_sub);
        img_email = findViewById(R.id.img_email);
        img_password = findViewById(R.id.img_password);
        getCode = findViewById(R.id.getCode);
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                error_layout.setVisibility(View.INVISIBLE);
                email = et_email.getText().toString();
                // Emptiness is tested on the untrimmed text but the trimmed text is matched, so an
                // address of only spaces passes the empty check and is reported as a format error.
                matcher = pattern.matcher(TextUtils.isEmpty(email) ? email : email.trim());
                if ("".equals(email)) {
                    emailBoxColor = 1;
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.input_email));
                } else if (!matcher.matches()) {
                    emailBoxColor = 1;
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.email_format_error));
                } else {
                    clear_focus.requestFocus();
                    linear_construction.setVisibility(View.VISIBLE);
                    // The request waits one 500 ms timer cycle after linear_construction is shown;
                    // onTick is empty because only the finish matters.
                    CountDownTimer countDownTimer = new CountDownTimer(500, 500) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            getCode();
                        }
                    };
                    countDownTimer.start();

                }
            }
        });

        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                email = et_email.getText().toString();
                if ("".equals(email)) {
                    emailBoxColor = 1;
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.input_email));
                } else {
                    // The trimmed address stays in the email field. submit() sends it and it is
                    // passed on to PerfectEnterpriseInfoActivity. identitySubmit trims the
                    // field text itself.
                    email = email.trim();
                    matcher = pattern.matcher(email);
                    if (!matcher.matches()) {
                        emailBoxColor = 1;
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getString(R.string.email_format_error));
                    } else {
                        if ("".equals(et_code.getText().toString())) {
                            codeBoxColor = 1;
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText(R.string.pleaseInputCode);
                        } else {
                            // The code is trimmed before matching. submit() trims it again before
                            // sending, and so does identitySubmit.
                            matcherCode = patternCode.matcher(et_code.getText().toString().trim());
                            if (!matcherCode.matches()) {
                                codeBoxColor = 1;
                                error_layout.setVisibility(View.VISIBLE);
                                error.setText(getString(R.string.invite_code_format_not));
                            } else {
                                clear_focus.requestFocus();
                                submit();
                            }
                        }

                    }

                }


            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(et_code.getText().toString())) {
                    img_password.setImageResource(R.drawable.password);
                } else {
                    img_password.setImageResource(R.drawable.password_red);
                    codeBoxColor = 0;
                    error_layout.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    protected void fillData() {
        // A missing or empty sourceType extra falls back to "1"; "2" picks the identity flow in
        // getCode and submit.
        sourceType = TextUtils.isEmpty(getIntent().getStringExtra("sourceType"))?"1":getIntent().getStringExtra("sourceType");
        if ("2".equals(sourceType)) {
            setTitle(R.string.enterprise_user_make_sure);
            SaveManager.getInstance().setRegisterType(4);
        } else {
            setTitle(R.string.enterprise_user_register);
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
    }

    private String TAG = EnterpriseRegisterActivity.class.getSimpleName();

    @Override
    public void httpBack(JSONObject response, String requestCode) {
        // code and msg are read once here; msg is what showExceptionDialog shows for any code
        // other than "A0000".
        String rspCode = response.optString("code");
        String rspMsg = response.optString("msg");
        switch (requestCode) {
            case "getEmailCode":
                // Clicks on getCode are turned back on and the progress dialog closed whatever the
                // reply code; on "A0000" a TimerCount of 60000 ms with 1000 ms steps is started on
                // getCode.
                getCode.setClickable(true);
                dialog.cancelProgressDialog("getEmailCode");
                switch (rspCode) {
                    case "A0000":
                        error_layout.setVisibility(View.INVISIBLE);
                        new TimerCount(60000, 1000, getCode).start();

                        break;
                    default:
                        showExceptionDialog(rspMsg);
                        break;
                }
                break;
            case "commitEmailCode":
                dialog.cancelProgressDialog("commitEmailCode");
                switch (rspCode) {
                    case "A0000":
                        // The whole reply is parsed into EnterpriseRegisterBean with Gson and
                        // passed on with email and sourceType; this screen is not finished, so
                        // going back returns to it.
                        EnterpriseRegisterBean EnterpriseRegisterBean = new Gson().fromJson(response.toString(), EnterpriseRegisterBean.class);
                        Intent intent = new Intent(this, PerfectEnterpriseInfoActivity.class);
                        intent.putExtra("email", email);
                        intent.putExtra("enterpriseRegisterBean", EnterpriseRegisterBean);
                        intent.putExtra("sourceType", sourceType);
                        startActivity(intent);
                        break;
                    default:
                        showExceptionDialog(rspMsg);
                        break;
                }
                break;
        }
    }

    private void showExceptionDialog(String rspMsg) {
        // A blank message shows no dialog, so such a failure only closes the progress dialog.
        if (StringUtils.isNotBlank(rspMsg)) {
            final CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(this,
                    getString(R.string.sorry), rspMsg, getString(R.string.iiKnow));
            commonOneBtnDialog.setCloseClickListener(new CommonOneBtnDialog.CloseClickListener() {
                @Override
                public void closeClick() {
                    commonOneBtnDialog.dismiss();
                }
            });
            commonOneBtnDialog.show();
            commonOneBtnDialog.setTip("很抱歉");
        }
    }

    @Override
    public void httpError(String requestCode) {
        // A failure only closes the progress dialog for its tag; no message is shown, and
        // getCode's clickable state is not changed here.
        switch (requestCode) {

            case "getEmailCode":
                dialog.cancelProgressDialog("getEmailCode");
                break;
            case "commitEmailCode":
                dialog.cancelProgressDialog("commitEmailCode");
                break;
        }
    }

    //按屏幕隐藏键盘开始
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same rule as the touch handler in ActivityCheckLogin: only ACTION_DOWN is checked, and
        // the event always goes on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {// 判断用户点击的是否是输入框以外的区域
                hideKeyboard(v.getWindowToken());   //隐藏键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断点击的是否是输入框以外的区域
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {  //判断得到的焦点控件是否包含EditText
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],  //得到输入框在屏幕中上下左右的位置
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Edges count as outside because the comparisons are strict; a null focus fails the
            // instanceof check, so hideKeyboard is never reached with a null view.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击位置如果是输入框的区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    public void getCode() {
        // Both branches reply under "getEmailCode"; the identity variant builds the bean without
        // sourceType.
        if ("2".equals(sourceType)) {
            getIdentityCode();
        } else {
            // The field is read and trimmed again instead of using the email member, which the
            // getCode click stored untrimmed.
            GetEmailVerificationCodeBean getEmailVerificationCodeActivity = new GetEmailVerificationCodeBean(et_email.getText().toString().trim(),sourceType);
            httpHelper.sendRequest(HttpUrl.SEND_EMAIL_VERIFICATION_CODE, getEmailVerificationCodeActivity,
                    "getEmailCode", 30000);
            dialog.showProgressDialog("getEmailCode");
        }
    }

    public void getIdentityCode() {
        GetEmailVerificationCodeBean getEmailVerificationCodeActivity = new GetEmailVerificationCodeBean(et_email.getText().toString().trim());
        httpHelper.sendRequest(HttpUrl.IDENTITY_SEND_EMAIL_VERIFICATION_CODE, getEmailVerificationCodeActivity,
                "getEmailCode", 30000);
        dialog.showProgressDialog("getEmailCode");
    }

    void showHttpDialog(String textTitle, final String content) {

        httpDialogManager.showHttpTipDialog(textTitle, content);

    }

    public void submit() {
        // submit runs only after the click handler has passed the address and code; this path
        // sends the trimmed email member, the identity path reads and trims the field again, and
        // both reply under "commitEmailCode".
        if ("2".equals(sourceType)) {
            identitySubmit();
        } else {
            dialog.showProgressDialog("commitEmailCode");
            CheckEmailCodeRequestParam checkEmailCodeRequestParam = new CheckEmailCodeRequestParam(
                    email, et_code.getText().toString().trim(), sourceType);
            httpHelper.sendRequest(HttpUrl.COMMIT_EMAIL_VERIFICATION_CODE, checkEmailCodeRequestParam, "commitEmailCode");
        }
    }

    public void identitySubmit() {
        dialog.showProgressDialog("commitEmailCode");
        CheckEmailCodeRequestParam checkEmailCodeRequestParam = new CheckEmailCodeRequestParam(
                et_email.getText().toString().trim(), et_code.getText().toString().trim());
        httpHelper.sendRequest(HttpUrl.IDENTITY_COMMIT_EMAIL_VERIFICATION_CODE,
                checkEmailCodeRequestParam, "commitEmailCode");
    }


}
