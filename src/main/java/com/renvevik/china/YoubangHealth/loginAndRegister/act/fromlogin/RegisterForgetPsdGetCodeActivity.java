/*
 * Verifies a phone number by SMS code before letting the user reset a login password, gesture or
 * six-digit password. initView picks the number from an intent extra or the saved phone and shows
 * it masked. The get-code button sends getCode() after a short delay, and the submit button checks
 * the number and code before submit() sends the check request. httpBack decrypts the check result
 * and compares its time with the one submit() stored, then routes by the "type" extra. phoneCopy,
 * type and the shared error row tie these steps together.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin;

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
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin.gesturepsd.NewRegisterGestureActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin.loginpsd.NewRegisterLoginPasswordActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword.ActivitySetPasswordSix;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckCodeRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.AESOperator;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.TimerCount;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegisterForgetPsdGetCodeActivity extends BaseActivity {

    private TextView getCode;
    private EditText et_phone, et_code;
    private ImageView img_password, img_phone;
    /**
     * Accepts exactly eleven digits and nothing else: "12345678901" matches, while a ten-digit
     * string or one with a leading "+" fails.
     */
    private Pattern pattern = Pattern.compile("^\\d{11}$");
    private Matcher matcher;
    private int phoneBoxColor = 0;
    private int codeBoxColor = 0;
    private String phone;
    /**
     * Unmasked number used for every request; et_phone only shows a masked copy, so its text must
     * never be sent.
     */
    private String phoneCopy;
    private TextView error;
    private LinearLayout error_layout;
    private BaseTipsDialog baseTipsDialog;
    /**
     * Chooses where a verified user goes: "1", "2" and "3" are handled in httpBack, and any other
     * value (including the default "") navigates nowhere.
     */
    private String type = "";
    private String intentPhone = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_get_code);
        setTitle(R.string.checkPhone);
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("phoneNum") != null) {
            intentPhone = getIntent().getStringExtra("phoneNum");
        }
        error_layout = findViewById(R.id.error_layout);
        LinearLayout linear_construction = findViewById(R.id.linear_construction);
        ImageView img_head = findViewById(R.id.img_head);
        et_phone = findViewById(R.id.et_phone);
        et_phone.setText(SaveManager.getInstance().getPhone());
        phoneCopy = SaveManager.getInstance().getPhone();
        // A number passed in the intent overrides the saved phone for both display and requests.
        if (!"".equals(intentPhone)) {
            et_phone.setText(intentPhone);
            phoneCopy = intentPhone;
        }
        // With no number from either source there is nothing to verify, so the screen closes; the
        // return stops the views below from being wired.
        if (TextUtils.isEmpty(phoneCopy)) {
            finish();
            return;
        }
        // Masking happens only when the text is exactly 11 characters; any other length is shown
        // as is.
        String phoneTmp = et_phone.getText().toString();
        if (!TextUtils.isEmpty(phoneTmp) && phoneTmp.length() == 11)
            et_phone.setText(DesensitizationUtil.desensitizationPhone(phoneTmp));
        et_code = findViewById(R.id.et_code);
        error = findViewById(R.id.error);
        TextView btn_sub = findViewById(R.id.btn_sub);
        img_phone = findViewById(R.id.img_phone);
        img_password = findViewById(R.id.img_password);
        TextView pas_1 = findViewById(R.id.pas_1);
        TextView pas_2 = findViewById(R.id.pas_2);
        TextView pas_3 = findViewById(R.id.pas_3);
        getCode = findViewById(R.id.getCode);
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                error_layout.setVisibility(View.INVISIBLE);
                phone = phoneCopy;
                matcher = pattern.matcher(phoneCopy);
                // Waits 500 ms once before requesting the code; onTick does nothing because the
                // single interval equals the whole duration.
                new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        getCode();
                    }
                }.start();
            }
        });
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                phone = phoneCopy;
                // Checks run in order: empty number, then the eleven-digit pattern on phoneCopy,
                // then an empty code. Only when all pass is submit() called.
                if ("".equals(phone)) {
                    phoneBoxColor = 1;
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.input_phone_num));
                } else {
                    matcher = pattern.matcher(phoneCopy);
                    if (matcher.matches()) {
                        if ("".equals(et_code.getText().toString())) {
                            codeBoxColor = 1;
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText("请填写验证码");
                        } else {
                            submit();
                        }
                    } else {
                        phoneBoxColor = 1;
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getString(R.string.phone_valid));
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
                // Typing any code switches the icon to its red form and hides the error row;
                // clearing the field restores the plain icon but leaves the error row as it is.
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

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden if the touch lands outside the focused
        // EditText. super is always called, so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Builds the field's rectangle from its window position. For example, a field at left
            // 40, top 200, width 600, height 100 gives the box 40..640 by 200..300. A touch at
            // (100, 250) keeps the keyboard, and (100, 350) hides it. Points exactly on an edge
            // count as outside because the comparisons are strict.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    //获取手机验证码
    public void getCode() {
        // Sends phoneCopy with smsType "1", an empty userId and the current millis as time. The
        // same time is cached under "codeTime" before the call.
        dialog.showProgressDialog("getCode");
        long start = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", phoneCopy);
        map.put("smsType", "1");
        map.put("userId", "");
        map.put("time", start + "");
        MmkvCache.getInstance().putString("codeTime", start + "");
        BaseHttpModel.getInstance().getSmsCode(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> responseBase) {
                dialog.cancelCurrentDialog();
                // On "A0000" the get-code view runs a 60-second countdown with 1-second ticks.
                // "A1013" and any other code both show the server message and differ only in the
                // dialog title.
                switch (responseBase.code) {
                    case "A0000":
                        error_layout.setVisibility(View.INVISIBLE);
                        new TimerCount(60000, 1000, getCode).start();
                        Toast.makeText(RegisterForgetPsdGetCodeActivity.this, "验证码获取成功", Toast.LENGTH_LONG).show();
                        break;
                    case "A1013":
                        et_code.setEnabled(true);
                        showHttpDialog(getString(R.string.kindly_reminder_tip), responseBase.msg);
                        break;
                    default:
                        et_code.setEnabled(true);
                        showHttpDialog(getString(R.string.sorry), responseBase.msg);
                        break;
                }
            }

            @Override
            protected void _onError(Throwable e) {
                // A failed request only closes the progress dialog; the user sees no message.
                dialog.cancelCurrentDialog();
            }
        });
    }

    /**
     * All server-message popups go through the shared httpDialogManager.
     */
    void showHttpDialog(String title, String msg) {
        httpDialogManager.showHttpTipDialog(title, msg);
    }

    //校验短信验证码
    public void submit() {
        // The flag "ckeckSmsCode" must be spelled identically here, in sendRequest, and in both
        // httpBack and httpError, or the progress dialog is never closed.
        dialog.showProgressDialog("ckeckSmsCode");
        String time = System.currentTimeMillis() + "";
        // The time stored here is what httpBack later requires the decrypted reply to echo, so a
        // reply carrying any other time is treated as a wrong code.
        SaveManager.getInstance().setcodeTime(time);
        CheckCodeRequestParam params = new CheckCodeRequestParam(phoneCopy, et_code.getText().toString(), "1", time);
        httpHelper.sendRequest(HttpUrl.CHECK_SMS_CODE, params, "ckeckSmsCode");
    }

    @Override
    public void httpBack(JSONObject resultJson, String flag) {
        switch (flag) {
            case "ckeckSmsCode":
                String resultMsg = "";
                try {
                    String data = resultJson.optString("data");
                    resultMsg = AESOperator.getInstance().decryptString(data);
                    // The decrypted data must have the form "code,time". For example, "A0000,123"
                    // gives code "A0000" and codeTime "123". Without a comma, indexOf returns -1,
                    // substring throws, and the catch below closes the progress dialog and shows
                    // the error row.
                    String code = resultMsg.substring(0, resultMsg.indexOf(","));
                    String codeTime = resultMsg.substring(code.length() + 1, resultMsg.length());
                    dialog.cancelProgressDialog("ckeckSmsCode");
                    // Success needs both checks. With stored time "123", the reply "A0000,123"
                    // passes, while "A0000,122" or "A1000,123" falls through to the generic error
                    // text.
                    if ("A0000".equals(code) && SaveManager.getInstance().getcodeTime().equals(codeTime)) {
                        // "1" opens the login-password screen and leaves this screen open. "2"
                        // opens the gesture screen with isReset, then the six-digit password
                        // screen on top of it. "3" opens only the gesture screen. Both "2" and "3"
                        // close this screen afterwards.
                        switch (type) {
                            case "1":
                                Intent intentPassword = new Intent();
                                intentPassword.putExtra("intentResetPhone", phoneCopy);
                                intentPassword.setClass(RegisterForgetPsdGetCodeActivity.this, NewRegisterLoginPasswordActivity.class);
                                startActivity(intentPassword);
                                break;
                            case "2":
                            case "3":
                                Intent intentGusture = new Intent();
                                intentGusture.putExtra("intentResetPhone", phoneCopy);
                                intentGusture.putExtra("isReset", true);
                                intentGusture.setClass(RegisterForgetPsdGetCodeActivity.this, NewRegisterGestureActivity.class);
                                startActivity(intentGusture);
                                if ("2".equals(type)) {
                                    startActivity(new Intent(this, ActivitySetPasswordSix.class));
                                }
                                finish();
                                break;

                        }

                    } else if ("A1803".equals(code)) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(resultJson.optString("msg"));
                    } else {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("请准确填写验证码");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.cancelProgressDialog("ckeckSmsCode");
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请准确填写验证码");
                }

                break;
            // Mirrors the "A0000" handling in getCode(): it closes the dialog, starts the
            // 60-second countdown and shows a toast. Any other code shows the message under the
            // "sorry" title.
            case "getCode":
                dialog.cancelProgressDialog("getCode");
                if ("A0000".equals(resultJson.optString("code"))) {
                    error_layout.setVisibility(View.INVISIBLE);
                    new TimerCount(60000, 1000, getCode).start();
                    Toast.makeText(this, "验证码获取成功", Toast.LENGTH_LONG).show();
                } else {
                    showHttpDialog(getString(R.string.sorry), resultJson.optString("msg"));
                }
                break;
        }
    }

    @Override
    public void httpError(String flag) {
        // Network errors only close the progress dialog that matches the flag; the error row is
        // not touched.
        switch (flag) {
            case "ckeckSmsCode":
                dialog.cancelProgressDialog("ckeckSmsCode");
                break;
            case "getCode":
                dialog.cancelProgressDialog("getCode");
                break;
        }

    }

}
