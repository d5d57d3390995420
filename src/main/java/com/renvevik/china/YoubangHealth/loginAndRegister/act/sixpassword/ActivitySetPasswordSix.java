/*
 * Collects a six-digit withdrawal password twice in one PayPwdEditText and submits it to the
 * server. The flags first and second act as a two-step state: while first is true, typed text goes
 * into firstPwd; a valid submit clears the field and switches to second, after which text goes
 * into secondPwd. When both entries have six characters and are equal, subCashPassword sends the
 * request tagged "subCashPassword". httpBack matches that tag and either shows a success dialog
 * whose close button finishes the activity, or shows the server's msg in the error area.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.ActivityCheckLogin;
import com.renvevik.china.YoubangHealth.my.money.bean.SetWithdrawPwdRequestParam;
import com.renvevik.china.YoubangHealth.view.PayPwdEditText;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.json.JSONObject;

/**
 * 提现密码设置
 */
public class ActivitySetPasswordSix extends BaseActivity {
    private TextView title;
    private TextView error;
    private TextView forget_password;
    private PayPwdEditText password;
    private ImageView img_head;
    private TextView btn_sub;
    private InputMethodManager inputMethodManager;
    /**
     * Starting both entries empty lets the length checks in the submit handler fail safely before
     * anything is typed.
     */
    private String firstPwd = "";
    private String secondPwd = "";
    /**
     * first and second are never true at once: they start as true/false and are only flipped
     * together when step one is accepted, so step one can't be re-entered.
     */
    private boolean first = true;
    private boolean second = false;
    private String comeType;
    private LinearLayout error_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because clickListener attaches listeners to the views it looks
        // up; swapping the order would dereference null fields.
        initView();
        clickListener();
    }
    private void clickListener() {

        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent();
                intent.putExtra("adobe", "0");
                intent.setClass(ActivitySetPasswordSix.this, ActivityCheckLogin.class);
                startActivity(intent);

            }
        });

        password.setOnTextChangeListener(new PayPwdEditText.OnTextChangeListener() {
            @Override
            public void onChange(String str) {
                // Typing hides the error, but an empty string leaves any shown error in place.
                if (str.length() > 0) {
                    error_layout.setVisibility(View.INVISIBLE);
                }
                // Every change overwrites the current step's entry, so it always holds the full
                // current field text rather than a single keystroke.
                if (first) {
                    firstPwd = str;
                } else if (second) {
                    secondPwd = str;
                }
                // The soft keyboard is hidden as soon as the sixth character arrives, revealing
                // the submit button; the isActive check skips this when no input method is active.
                if (str.length() == 6 && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        });

        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (first) {
                    // For example, "123" on step one shows the format error and keeps the user on
                    // step one; "123456" advances to the confirmation step.
                    if (firstPwd.length() < 6) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("您输入的密码格式不正确，请重新输入");
                    } else {
                        first = false;
                        // Clearing the field makes the second entry start empty instead of
                        // prefilled with the first password.
                        password.clearText();
                        title.setText("请再次输入6位数字密码");
                        second = true;
                    }

                } else if (second) {
                    if (secondPwd.length() < 6) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("您输入的密码格式不正确，请重新输入");
                    } else {
                        // If "123456" is confirmed as "123465", the mismatch error shows and the
                        // state stays on step two with firstPwd kept, so only the confirmation
                        // needs retyping.
                        if (firstPwd.equals(secondPwd)) {
                            error_layout.setVisibility(View.INVISIBLE);
                            // 网络请求
                            subCashPassword(firstPwd, secondPwd);

                        } else {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText("您两次密码输入不相符，请重新输入");
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 提交提现密码
     */
    public void subCashPassword(String firstPwd, String secondPwd) {
        // An analytics event is recorded before the request is built.
        MANPageHitHleper.burialPointEvent("确认提现密码","MyPage:ForgetTheWithdrawalPassword:ToConfirmWithdrawalPassword");
        dialog.cancelProgressDialog("subCashPassword");
        // The request carries the phone saved by SaveManager, both entries and the literal "6".
        SetWithdrawPwdRequestParam param = new SetWithdrawPwdRequestParam(SaveManager.getInstance().getPhone(), firstPwd, secondPwd, "6");
        // The tag passed here is the key httpBack switches on to route the response.
        httpHelper.sendRequest(HttpUrl.SET_WITHDRAW_PWD, param, "subCashPassword");
    }
    /**
     * 请求数据成功
     */
    @Override
    public void httpBack(JSONObject jsStr, String mothedName) {
        // Responses with any other tag are ignored.
        switch (mothedName) {
            case "subCashPassword":
                // The progress dialog is cancelled for every response to this tag, including a
                // null body.
                dialog.cancelProgressDialog("subCashPassword");
                if (jsStr != null) {
                    // Only the code "A0000" counts as success; any other code takes the error
                    // branch.
                    if ("A0000".equals(jsStr.optString("code"))) {
                        // Both button callbacks are empty; the bottom button row is hidden below,
                        // so the close button is the only action that does anything.
                        BaseTipsDialog dialog = new BaseTipsDialog(ActivitySetPasswordSix.this, ActivitySetPasswordSix.this, R.style.dialog) {
                            @Override
                            public void onLeftButtonClick() {

                            }

                            @Override
                            public void onRightButtonClick() {

                            }

                            @Override
                            public void close() {
                                // Closing finishes the activity and then dismisses the dialog.
                                ActivitySetPasswordSix.this.finish();
                                dismiss();
                            }

                        };

                        dialog.show();
                        dialog.setTitle("温馨提示");
                        dialog.setText("提现密码设置成功！");
                        dialog.setHeaderImg(R.drawable.tip_success);
                        dialog.setVisibility_Linear_ImageCode(false);
                        dialog.setVisibility_Linear_Bottom(false);
                        dialog.setVisibilityLinear_Close(true);
                        dialog.setClose("确定");

                    } else {
                        // A failure without a msg field changes nothing on screen; the user stays
                        // on step two.
                        if (!jsStr.isNull("msg")) {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText(jsStr.optString("msg"));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String type) {
        // A network error only cancels the progress dialog, keeping both entries and the current
        // step.
        dialog.cancelProgressDialog("subCashPassword");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_input_six);
        error_layout = findViewById(R.id.error_layout);

        btn_sub = findViewById(R.id.btn_sub);

        password = findViewById(R.id.password);
        title = findViewById(R.id.title);

        error = findViewById(R.id.error);
        forget_password = findViewById(R.id.forget_password);
        img_head =findViewById(R.id.img_head);
        setTitle(R.string.pwdSet);
        // The forget-password link stays hidden on this screen, so its click handler is set up but
        // the link isn't shown.
        forget_password.setVisibility(View.INVISIBLE);

        title.setText("请输入6位数字密码");
        forget_password.setVisibility(View.INVISIBLE);
        img_head.setBackgroundResource(R.drawable.icon_tixian);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        password.initStyle(R.drawable.edit_num_bg, 6, 5, R.color.color999999, R.color.color999999, 20);
    }

    @Override
    protected void fillData() {

    }
}
