/*
 * Lets the user replace the account phone number with a new one confirmed by a verification code.
 * onCreate binds the views, builds the indented hint text and calls initEvent, which wires
 * validation to the code button, the submit button and both input fields. The getCode and submit
 * methods send requests tagged "getCode" and "submit". httpBack and httpError dispatch on that
 * same tag to close the matching progress dialog and handle the response. A successful submit
 * stores the new phone and member level, then sends the user to the login screen. The single
 * error_layout/error pair is shared by every validation path, so the most recent check decides
 * what is shown.
 */
package com.renvevik.china.YoubangHealth.my.changephone;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.GetCodeRequestParam;
import com.renvevik.china.common_ui.dialog.BaseTipsDialogOnlyMessage;
import com.renvevik.china.YoubangHealth.my.setting.bean.ChangePhoneRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common.utils.TimerCount;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * @describe 修改手机号码
 */
public class ChangePhoneActivity extends BaseActivity {
    private LinearLayout error_layout, phone_code_layout;
    private EditText et_phone, et_code;
    private TextView error, btn_sub, change_phone_text, getCode;
    /**
     * Holds the phone text read on the latest click of either button; both click handlers
     * overwrite it before they read it.
     */
    private String phone;
    /**
     * Built by textIndentation and then assigned to change_phone_text in onCreate, so it is null
     * until onCreate calls textIndentation.
     */
    private SpannableString spannableString;
    private ImageView img_phone, img_password, clearPhoneButton;
    /**
     * Matches exactly eleven digits and nothing else. "13800000000" passes, while a 10-digit
     * string, a 12-digit string or "1380000000a" fails.
     */
    private Pattern pattern = Pattern.compile("^\\d{11}$");
    /**
     * Reassigned on each check instead of being reused, because every Matcher is bound to the text
     * it was created with.
     */
    private Matcher matcher;
    /**
     * Stays "" unless the launching Intent carries a non-null "type" extra.
     */
    private String type = "";
    @Override
    protected void initView() {
    }

    @Override
    protected void fillData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // The extra is read twice, but it is only copied when present, so type never becomes null.
        if(getIntent().getStringExtra("type") != null){
            type = getIntent().getStringExtra("type");
        }
        setTitle(R.string.changePhone);
        error_layout = findViewById(R.id.error_layout);
        phone_code_layout = findViewById(R.id.linear_construction);
        ImageView img_head = findViewById(R.id.img_head);
        clearPhoneButton = findViewById(R.id.phone_d);
        // Clearing the field fires et_phone's TextWatcher. That watcher then resets the icon,
        // hides this button and hides the error row.
        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                et_phone.setText("");
            }
        });
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        error = findViewById(R.id.error);
        change_phone_text = findViewById(R.id.change_phone_text);
        // Must run before the next line, because it is what creates spannableString.
        textIndentation();
        change_phone_text.setText(spannableString);
        btn_sub = findViewById(R.id.btn_sub);
        img_phone = findViewById(R.id.img_phone);
        img_password = findViewById(R.id.img_password);
        TextView pas_1 = findViewById(R.id.pas_1);
        TextView pas_2 = findViewById(R.id.pas_2);
        TextView pas_3 = findViewById(R.id.pas_3);
        getCode = findViewById(R.id.getCode);
        initEvent();
        SystemUtil.setEditTextHintFontSize(this, et_phone, 12, R.string.newPhoneNum);
        SystemUtil.setEditTextHintFontSize(this, et_code, 12, R.string.inputValidationCode);
    }

    private void initEvent() {
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Hides any earlier error first, so a stale message cannot stay visible once this
                // check passes.
                error_layout.setVisibility(View.INVISIBLE);
                phone = et_phone.getText().toString();
                matcher = pattern.matcher(et_phone.getText().toString());
                // Checks in order: empty input, then the eleven-digit pattern. Only input that
                // passes both shows the progress dialog and starts the request.
                if ("".equals(phone)) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.input_phone_num));
                } else if (!matcher.matches()){
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.phone_valid));
                } else {
                    dialog.showProgressDialog("getCode");
                    // A one-shot 500 ms timer whose interval equals its length. The request in
                    // getCode() starts only when onFinish runs, half a second after the click.
                    CountDownTimer countDownTimer = new CountDownTimer(500, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            getCode();
                        }
                    }.start();
                }
            }
        });
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                phone = et_phone.getText().toString();
                // This path uses lighter checks than the code button. The phone must be non-empty
                // and at least 11 characters long, and the code non-empty and at least 6
                // characters. A 12-character phone and a 7-character code both reach submit().
                if ("".equals(phone)) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请填写手机号码");
                }  else if(phone.length() < 11) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请准确填写手机号码");
                }  else if ("".equals(et_code.getText().toString())) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请填写验证码");
                }  else if (et_code.getText().toString().length() < 6) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("验证码有误");
                } else {
                    submit();
                }
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the plain icon and hides both the clear button and the
                // error. Any other text shows the red icon and the clear button.
                if ("".equals(et_phone.getText().toString())) {
                    img_phone.setImageResource(R.drawable.phone);
                    clearPhoneButton.setVisibility(View.INVISIBLE);
                    error_layout.setVisibility(View.INVISIBLE);
                } else {
                    img_phone.setImageResource(R.drawable.phone_red);
                    clearPhoneButton.setVisibility(View.VISIBLE);
                    // The digit pattern is checked only at exactly 11 characters. At every other
                    // length the error row is hidden, so partial input is never flagged while the
                    // user types.
                    if (et_phone.getText().toString().length() == 11) {
                        matcher = pattern.matcher(et_phone.getText().toString());
                        if (!matcher.matches()) {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText(getString(R.string.phone_valid));
                        } else {
                            error_layout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        error_layout.setVisibility(View.INVISIBLE);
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
                // Typing any code text hides the shared error row, including a phone error raised
                // earlier.
                if ("".equals(et_code.getText().toString())) {
                    img_password.setImageResource(R.drawable.password);
                } else {
                    img_password.setImageResource(R.drawable.password_red);
                    error_layout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // The request carries the current phone text, the literal "2" and the saved user id. Its
        // "getCode" tag is what routes the reply to the matching case in httpBack and httpError.
        dialog.showProgressDialog("getCode");
        GetCodeRequestParam getCodeRequestParam = new GetCodeRequestParam(et_phone.getText().toString(),
                "2", SaveManager.getInstance().getUserId());
        httpHelper.sendRequest(HttpUrl.GET_CODE, getCodeRequestParam, "getCode", 30000);
    }
    /**
     * Shows a title and message through httpDialogManager; the getCode branch of httpBack uses it
     * for every failure code.
     */
    void showHttpDialog(String title, String msg) {
        httpDialogManager.showHttpTipDialog(title, msg);
    }
    public void submit() {
        // Sends the phone and code exactly as typed, with no trimming. The stored phone, by
        // contrast, is trimmed later in httpBack.
        dialog.showProgressDialog("submit");
        ChangePhoneRequestParam changePhoneRequestParam =
                new ChangePhoneRequestParam(et_phone.getText().toString(), et_code.getText().toString());
        httpHelper.sendRequest(HttpUrl.FULL_MEMBER_CHANGE_PHONE, changePhoneRequestParam, "submit");

    }
    @Override
    public void httpBack(JSONObject jsonObject, String flag) {
        // The progress dialog is always cancelled first, under the same tag used to show it. After
        // that the reply's "code" string selects the branch, and unlisted codes fall to default.
        switch (flag) {
            case "getCode":
                dialog.cancelProgressDialog("getCode");
                switch (jsonObject.optString("code")) {
                    // On this code the error row is hidden and a TimerCount is started with 60000,
                    // 1000 and the getCode view. A toast is shown as well.
                    case "A0000":
                        error_layout.setVisibility(View.INVISIBLE);
                        TimerCount timerCount = new TimerCount(60000, 1000, getCode);
                        timerCount.start();
                        Toast.makeText(ChangePhoneActivity.this, "验证码获取成功", Toast.LENGTH_LONG).show();
                        break;
                    // These two codes share a dialog titled with R.string.phoneNotSame. The body
                    // text is the server's "msg".
                    case "A1711":
                    case "A1016":
                        showHttpDialog(getString(R.string.phoneNotSame), jsonObject.optString("msg"));
                        break;
                    default:

                        showHttpDialog(getString(R.string.sorry), jsonObject.optString("msg"));
                }
                break;
            case "submit":
                dialog.cancelProgressDialog("submit");
                JSONObject dataObject;
                switch ((jsonObject.optString("code"))) {
                    case "A1016":
                    case "A1711":
                        httpDialogManager.showHttpTipDialog(getString(R.string.phoneNotSame), jsonObject.optString("msg"));
                        break;
                    case "A0000":
                        // Only a non-null "data" object leads to saving anything and showing the
                        // success dialog. An A0000 reply without "data" closes the progress dialog
                        // and nothing else.
                        dataObject = jsonObject.optJSONObject("data");
                        if(dataObject != null) {
                            SaveManager.getInstance().setPhone(et_phone.getText().toString().trim());
                            // Uses the "name" of the first levelEntList entry as the member level.
                            // If the key is absent, null or an empty array, the fixed fallback
                            // string is stored.
                            if(!dataObject.isNull("levelEntList") && dataObject.optJSONArray("levelEntList").length() > 0){
                                String levelName = dataObject.optJSONArray("levelEntList").optJSONObject(0).optString("name");
                                SaveManager.getInstance().setMemberLevel(levelName);
                            }else{
                                SaveManager.getInstance().setMemberLevel("预备会员");
                            }

                                // The three empty overrides mean the dialog's close and side
                                // buttons do nothing. Only startIntentActivity leaves this screen.
                                BaseTipsDialogOnlyMessage tipsDialog = new BaseTipsDialogOnlyMessage(ChangePhoneActivity.this, this, R.style.dialog) {
                                    @Override
                                    public void close() {

                                    }

                                    @Override
                                    public void onLeftButtonClick() {

                                    }

                                    @Override
                                    public void onRightButtonClick() {

                                    }

                                    @Override
                                    public void startIntentActivity() {
                                        dismiss();
                                        // Opens the login screen in its login view. It then
                                        // finishes the other activities tracked by
                                        // BaseActivityManager while keeping
                                        // LoginOrRegisterActivity, so this screen does not stay on
                                        // the stack.
                                        Intent intentLogin = new Intent(ChangePhoneActivity.this, LoginOrRegisterActivity.class);
                                        intentLogin.putExtra("showWhich", "showLogin");
                                        ChangePhoneActivity.this.startActivity(intentLogin);
                                        BaseActivityManager.getInstance().finishWithoutCurrent(LoginOrRegisterActivity.class);
                                    }
                                };
                                // The setters below run after show(). They set the success image,
                                // the message and its font size, and turn off the title, close,
                                // bottom and image-code rows.
                                tipsDialog.show();
                                tipsDialog.setZeroToOne();
                                tipsDialog.setHeaderImg(R.drawable.tip_success);
                                tipsDialog.setOut(false);
                                tipsDialog.setText("修改成功，请重新登录");
                                tipsDialog.changeFontSize(16);
                                tipsDialog.setVisibility_Linear_ImageCode(false);
                                tipsDialog.setVisibility_Text_Up_Blank(false);
                                tipsDialog.setVisibility_Text_Down_Blank(false);
                                tipsDialog.setVisibility_Linear_Title(false);
                                tipsDialog.setVisibilityLinear_Close(false);
                                tipsDialog.setVisibility_Linear_Bottom(false);
                        }
                        break;
                    // This code puts the server message in the inline error row instead of a
                    // dialog.
                    case "A1803":
                        String errorMessage = jsonObject.optString("msg");
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(errorMessage);
                        break;
                    default:
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorryTan), jsonObject.optString("msg"));
                        break;
                }
                break;
        }
    }

    @Override
    public void httpError(String flag) {
        // Only closes the progress dialog for the failed tag. No error text is shown, and tags
        // other than the two known ones are ignored.
        switch (flag) {
            case "getCode":
                dialog.cancelProgressDialog("getCode");
                break;
            case "submit":
                dialog.cancelProgressDialog("submit");
                break;
        }
    }
    public void textIndentation() {
        float density = getResources().getDisplayMetrics().density;
        // The first line gets no margin, and every following line is indented by 5 dp rounded to
        // pixels. At density 2.0 that is (int)(10 + 0.5) = 10 px, and at density 3.0 it is
        // (int)15.5 = 15 px.
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(0, (int) (5 * density + 0.5f));
        spannableString = new SpannableString(getString(R.string.getValidationCodeDes2));
        // The span covers the whole string, so every wrapped line after the first gets the indent.
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    }
}
