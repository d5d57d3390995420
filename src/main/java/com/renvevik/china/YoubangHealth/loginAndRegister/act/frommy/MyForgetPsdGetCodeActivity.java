/*
 * Verifies a phone number by SMS code before a password reset, then opens the reset screen chosen
 * by the "type" extra. initView resolves the raw number into phoneCopy from the "phoneNum" extra
 * or the saved phone, shows only a masked copy, and closes the screen if no number is found. The
 * get-code button validates phoneCopy, waits half a second and calls getCode, which stores its
 * request time under "codeTime". submit sends the typed code with a fresh timestamp saved in
 * SaveManager, and httpBack accepts the "submit" reply only if the decrypted time equals that
 * saved timestamp.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy;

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

public class MyForgetPsdGetCodeActivity extends BaseActivity {
    private LinearLayout error_layout;
    private ImageView phone_d;
    private TextView error, getCode;
    private ImageView img_phone, img_password;
    /**
     * Accepts exactly eleven digits and nothing else, e.g. "13800138000" matches but
     * "138-0013-8000" or a ten-digit string does not.
     */
    private Pattern pattern = Pattern.compile("^\\d{11}$");
    private String phone;
    private Matcher matcher;
    private EditText et_phone, et_code;
    /**
     * Set to 1 when the phone check fails; the code flag below is set to 1 when the code is empty
     * and back to 0 once text is typed.
     */
    private int phoneBoxColor = 0;
    private int codeBoxColor = 0;
    /**
     * Picks the screen opened after a successful check: "1", "2" or "3"; with any other value,
     * including the empty default, httpBack opens nothing and this screen stays.
     */
    private String type = "";
    private String intentPhone = "";
    /**
     * Holds the unmasked number used for every request, because et_phone only ever shows the
     * masked form.
     */
    private String phoneCopy;
    private BaseTipsDialog baseTipsDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_get_code);
        setTitle(R.string.checkPhone);

        // getStringExtra gives null when the extra is absent, so the empty defaults are kept in
        // that case.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }

        if (getIntent().getStringExtra("phoneNum") != null) {
            intentPhone = getIntent().getStringExtra("phoneNum");
            phoneCopy = intentPhone;
        }

        error_layout = findViewById(R.id.error_layout);
        LinearLayout linearConstruction = findViewById(R.id.linear_construction);
        ImageView imgHead = findViewById(R.id.img_head);
        phone_d = findViewById(R.id.phone_d);
        phone_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Clears only the visible text; phoneCopy is untouched, so later requests still
                // use the resolved number.
                et_phone.setText("");
            }
        });
        et_phone = findViewById(R.id.et_phone);
        // The saved phone is shown first and is replaced below when the intent supplied a number.
        et_phone.setText(SaveManager.getInstance().getPhone());
        if (!TextUtils.isEmpty(intentPhone)) {
            et_phone.setText(DesensitizationUtil.desensitizationPhone(intentPhone));
        }

        String str = et_phone.getText().toString();
        // The saved phone becomes phoneCopy only when no number came in the intent and it is
        // exactly 11 characters long; otherwise phoneCopy stays null.
        if (TextUtils.isEmpty(intentPhone) && !TextUtils.isEmpty(str)) {
            if (str.length() == 11) {
                phoneCopy = str;
                et_phone.setText(DesensitizationUtil.desensitizationPhone(str));
            }
        }

        if (TextUtils.isEmpty(phoneCopy)) {
           // finish() does not stop this method, so the return is needed to skip wiring the views
           // for a screen that is closing.
           finish();
            return;
        }

        et_code = findViewById(R.id.et_code);

        error = findViewById(R.id.error);
        TextView btnSub = findViewById(R.id.btn_sub);
        img_phone = findViewById(R.id.img_phone);
        img_password = findViewById(R.id.img_password);
        TextView pas_1 = findViewById(R.id.pas_1);
        TextView pas_2 = findViewById(R.id.pas_2);
        TextView pas_3 = findViewById(R.id.pas_3);
        getCode = findViewById(R.id.getCode);
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                error_layout.setVisibility(View.INVISIBLE);
                phone = phoneCopy;
                // Validates phoneCopy rather than the field text, since the field holds the masked
                // number, which would never match.
                matcher = pattern.matcher(phoneCopy);
                if ("".equals(phone)) {
                    phoneBoxColor = 1;
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.input_phone_num));
                    return;
                } else if (!matcher.matches()) {
                    phoneBoxColor = 1;
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.phone_valid));
                    return;
                }

                //弹loading后延迟请求验证码
                dialog.showProgressDialog("getCode");
                // A single 500 ms timer with one 500 ms tick, so onFinish runs about half a second
                // after the loading dialog appears; getCode then shows the same "getCode" dialog
                // again.
                new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long l) {
                    }
                    @Override
                    public void onFinish() {
                        getCode();
                    }
                }.start();
            }
        });
        // Checks run in a fixed order (phone empty, phone format, code empty) and only the first
        // failure is shown; submit runs only when all pass.
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                phone = phoneCopy;
                if ("".equals(phone)) {
                    phoneBoxColor = 1;
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.input_phone_num));
                } else {
                    matcher = pattern.matcher(phoneCopy);
                    if (!matcher.matches()) {
                        phoneBoxColor = 1;
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getString(R.string.phone_valid));
                    } else if ("".equals(et_code.getText().toString())) {
                        codeBoxColor = 1;
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("请填写验证码");
                    } else {
                        submit();
                    }
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty code restores the plain icon; any typed text switches it and clears the
                // error shown from an earlier empty-code check.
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
    public void httpError(String str) {
        // Closes the progress dialog whose tag the failing request carried, e.g. "getCode" or
        // "submit".
        dialog.cancelProgressDialog(str);
    }

    @Override
    protected void fillData() {

    }

    public void getCode() {

        dialog.showProgressDialog("getCode");
        // The same millisecond value is sent as "time" and stored in MMKV under "codeTime".
        long time = System.currentTimeMillis();
        Map<String,String> map = new HashMap<>();
        map.put("phoneNo",phoneCopy);
        // "1" is the SMS type for this flow; submit passes the same "1" when checking the code.
        map.put("smsType","1");
        map.put("userId", SaveManager.getInstance().getUserId());
        map.put("time",time+"");

        MmkvCache.getInstance().putString("codeTime",time+"");
        BaseHttpModel.getInstance().getSmsCode(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                // On a network error only the dialog closes; no message is shown and no countdown
                // starts.
                dialog.cancelCurrentDialog();
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                dialog.cancelCurrentDialog();
                String status = response.code;

                switch (status) {
                    case "A0000":
                        //成功相关操作
                        error_layout.setVisibility(View.INVISIBLE);
                        // Hands the getCode view to TimerCount with 60000 ms in total and a 1000
                        // ms interval.
                        new TimerCount(60000, 1000, getCode).start();
                        Toast.makeText(MyForgetPsdGetCodeActivity.this, "验证码获取成功", Toast.LENGTH_LONG).show();
                        break;
                    // "A1013" uses the reminder title, every other code uses the sorry title; both
                    // show the server's msg and re-enable the code field.
                    case "A1013": {
                        et_code.setEnabled(true);
                        showHttpDialog(getString(R.string.kindly_reminder_tip), response.msg);
                        break;
                    }
                    default:
                        et_code.setEnabled(true);
                        showHttpDialog(getString(R.string.sorry), response.msg);
                        break;
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN; the event is always passed on to super, so the touch still
        // reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // getWindowToken can be null when the view is not attached, in which case nothing is
        // hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside it.
     * Example: an EditText at window position (40, 200) sized 300×50 spans x 40–340, y 200–250; a
     * touch at (100, 220) returns false, a touch at (100, 300) returns true. The comparisons are
     * strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    void showHttpDialog(String title, String msg) {
        httpDialogManager.showHttpTipDialog(title, msg);
    }

    public void submit() {
        dialog.showProgressDialog("submit");
        // The timestamp is stored before sending so httpBack can match the decrypted reply against
        // the latest submit; a reply carrying an older time fails the check.
        String codeTime = System.currentTimeMillis()+"";
        SaveManager.getInstance().setcodeTime(codeTime);

        CheckCodeRequestParam param = new CheckCodeRequestParam(phoneCopy, et_code.getText().toString(), "1",codeTime);
        // The reply comes back through httpBack with the "submit" tag.
        httpHelper.sendRequest(HttpUrl.CHECK_SMS_CODE, param, "submit");
    }

    @Override
    public void httpBack(JSONObject jsonObject, String tag) {
        String status = jsonObject.optString("code");
        jsonObject.optString("msg");
        // The tag passed with the request chooses the branch; a tag with no case is ignored.
        switch (tag) {
            case "getCode":
                dialog.cancelProgressDialog("getCode");
                switch (status) {
                    case "A0000":
                        //成功相关操作
                        error_layout.setVisibility(View.INVISIBLE);
                        new TimerCount(60000, 1000, getCode).start();
                        Toast.makeText(this, "验证码获取成功", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        // On failure the get-code button is re-enabled so the user can ask again.
                        getCode.setEnabled(true);
                        showHttpDialog(getString(R.string.sorry), jsonObject.optString("msg"));
                        break;
                }
                break;
            case "submit":
                String data = jsonObject.optString("data");
                try {
                    // 解密结果格式为 "code,time"
                    String decryptString = AESOperator.getInstance().decryptString(data);

                    // Splits the decrypted text at the first comma. Example: "A0000,12345" gives
                    // index 5, code "A0000", and smsTime from position 6, i.e. "12345". With no
                    // comma indexOf returns -1, substring throws, and the catch below shows the
                    // error dialog.
                    int index = decryptString.indexOf(",");
                    String code = decryptString.substring(0,index);

                    int codeLength = code.length();
                    String smsTime = decryptString.substring(codeLength+1,decryptString.length());
                    dialog.cancelProgressDialog("submit");
                    // Success needs both the "A0000" code and a time equal to the timestamp saved
                    // by submit.
                    if ("A0000".equals(code) && SaveManager.getInstance().getcodeTime().equals(smsTime)) {
                        switch (type) {
                            // Type "1" opens the login-password screen without finishing, so this
                            // screen stays in the back stack.
                            case "1":
                                // 重置登录密码
                                Intent intent1 = new Intent();
                                intent1.putExtra("intentResetPhone", phoneCopy);
                                intent1.setClass(MyForgetPsdGetCodeActivity.this, NewRegisterLoginPasswordActivity.class);
                                startActivity(intent1);
                                break;
                            // Type "2" falls through into "3". The gesture screen starts first and
                            // the six-digit screen is started after it, so the six-digit screen
                            // shows first and the gesture screen follows when it closes.
                            case "2":
                                // 先打开六位数密码设置，再继续重置手势密码
                            case "3":
                                // 重置手势密码
                                Intent intent = new Intent();
                                intent.putExtra("intentResetPhone", phoneCopy);
                                intent.putExtra("isReset",true);
                                intent.setClass(MyForgetPsdGetCodeActivity.this, NewRegisterGestureActivity.class);
                                startActivity(intent);
                                if ("2".equals(type)) {
                                    startActivity(new Intent(MyForgetPsdGetCodeActivity.this, ActivitySetPasswordSix.class));
                                }
                                finish();
                                break;
                        }
                    } else if ("A1803".equals(code)) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(jsonObject.optString("msg"));
                    } else {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("请准确填写验证码");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    dialog.cancelProgressDialog("submit");
                    showHttpDialog(getString(R.string.sorry), jsonObject.optString("msg"));
                }


                break;
        }
    }
}
