/*
 * Resets the withdrawal password in three stages on one screen: verify the original password,
 * enter a new one, then confirm it. The flags first, second and secondAgain mark the stage. They
 * start as first only, and every transition sets one flag and clears the one before it, so at most
 * one is true. Each stage stores what is typed in its own field: firSix, sedSix or sedSixAgain.
 * The submit button acts according to the stage. Stage one asks the server through checkLogin and
 * only advances when httpBack gets an accepted code. Stage two advances locally. Stage three
 * compares the two new entries and calls resetPassword, whose success dialog ends the screen.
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
import com.renvevik.china.YoubangHealth.my.money.bean.CheckUserPwdRequestParam;
import com.renvevik.china.YoubangHealth.my.money.bean.SetWithdrawPwdRequestParam;
import com.renvevik.china.YoubangHealth.view.PayPwdEditText;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.json.JSONObject;

/**
 * 重置提现密码
 */
public class ActivityResetPasswordSix extends BaseActivity {

    private TextView btn_sub;
    private TextView forget_password;
    private LinearLayout error_layout;
    private TextView error;
    private TextView title;
    private PayPwdEditText password;
    private InputMethodManager inputMethodManager;
    private String pwd = "";
    /**
     * The stage flags start with only first true, so the screen opens on verification of the
     * original password.
     */
    private boolean first = true;
    private String firSix = "";
    private boolean second = false;
    /**
     * Keeps the new password while the confirm stage fills sedSixAgain, so the two can be
     * compared.
     */
    private String sedSix = "";
    private boolean secondAgain = false;
    private String sedSixAgain = "";

    private ImageView img_head;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        clickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen logs the event again.
        MANPageHitHleper.burialPointEvent("重置提现密码", "MyPage:ForgetTheWithdrawalPassword:ResetTheWithdrawalPassword");
    }

    /*
      添加监听
     */
    private void clickListener() {
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Unlike the cash-out screen, this one finishes when the link is tapped, and it
                // passes an extra "adobe" value of "1".
                Intent intent = new Intent();
                intent.putExtra("pwdType", "6");
                intent.putExtra("adobe", "1");
                intent.setClass(ActivityResetPasswordSix.this, ActivityCheckLogin.class);
                startActivity(intent);
                finish();
            }
        });

        password.setOnTextChangeListener(new PayPwdEditText.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                if (text.length() > 0) {
                    ActivityResetPasswordSix.this.error_layout.setVisibility(View.INVISIBLE);
                }
                // Only the current stage's field receives the text; earlier stages keep their last
                // values.
                if (first) {
                    firSix = text;
                } else if (second) {
                    sedSix = text;
                } else if (secondAgain) {
                    sedSixAgain = text;
                }
                // Hides the keyboard on the sixth character; for example "123456" hides it and
                // "12345" does not.
                if (text.length() == 6 && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        });


        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (first) {
                    if (firSix.length() < 6) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("您输入的密码格式不正确，请重新输入");
                    } else {
                        // The stage does not change here; it changes in httpBack when the check is
                        // accepted.
                        checkLogin(firSix);

                    }
                } else if (second) {
                    if (sedSix.length() < 6) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("您输入的密码格式不正确，请重新输入");

                    } else {//第二次密码输入完成之后
                        // Moves to the confirm stage without a request, then clears the input so
                        // confirmation starts empty.
                        second = false;
                        secondAgain = true;
                        title.setText("请再次输入6位数字密码");
                        password.clearText();
                    }
                } else if (secondAgain) {
                    if (sedSixAgain.length() < 6) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("您输入的密码格式不正确，请重新输入");
                    } else {
                        // For example, "123456" followed by "123465" shows the mismatch error and
                        // stays in the confirm stage, because no branch returns to stage two.
                        if (sedSix.equals(sedSixAgain)) {
                            error_layout.setVisibility(View.INVISIBLE);
                            /**
                             * 第二次输入密码完成，请求接口
                             */
                            resetPassword(sedSix, sedSixAgain);
                        } else {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText("您两次密码输入不相符，请重新输入");
                        }
                    }
                }
            }
        });

    }

    //核对原提现密码是否正确
    public void checkLogin(String pwdText) {
        MANPageHitHleper.burialPointEvent("原提现密码验证", "MyPage:ResetTheWithdrawalPassword:TheOriginalWithdrawalPasswordAuthentication");
        dialog.showProgressDialog("checkLogin");
        // Sends the typed original password together with "6", the same value passed as pwdType to
        // ActivityCheckLogin.
        CheckUserPwdRequestParam checkUserPwdRequestParam = new CheckUserPwdRequestParam(pwdText, "6");
        httpHelper.sendRequest(HttpUrl.CHECK_USER_PWD, checkUserPwdRequestParam, "checkLogin");
    }

    //再次确认提现密码重置
    public void resetPassword(String sedSixPwd, String sedSixConPwd) {
        MANPageHitHleper.burialPointEvent("确认提现密码", "MyPage:ResetTheWithdrawalPassword:ToConfirmWithdrawalPassword");
        dialog.showProgressDialog("resetPassword");
        // Both new entries are sent although they have already been checked as equal, along with
        // the phone number stored by SaveManager.
        SetWithdrawPwdRequestParam setWithdrawPwdRequestParam = new SetWithdrawPwdRequestParam(SaveManager.getInstance().getPhone(), sedSixPwd, sedSixConPwd, "6");
        httpHelper.sendRequest(HttpUrl.SET_WITHDRAW_PWD, setWithdrawPwdRequestParam, "resetPassword");

    }

    @Override
    public void httpBack(JSONObject httpResult, String userTag) {
        switch (userTag) {
            case "checkLogin"://原提现密码核对
                // Closing the progress dialog before the null check removes it even when no result
                // arrives; a null result leaves the stage unchanged.
                dialog.cancelProgressDialog("checkLogin");
                if (httpResult != null) {
                    // Either "A1071" or "A0000" advances to stage two; any other code stays in
                    // stage one.
                    if ("A1071".equals(httpResult.optString("code")) || "A0000".equals(httpResult.optString("code"))) {
                        error_layout.setVisibility(View.INVISIBLE);
                        first = false;
                        second = true;
                        // The forgot link is hidden once the original password is accepted, so it
                        // is only offered during verification.
                        forget_password.setVisibility(View.INVISIBLE);
                        btn_sub.setText("下一步");
                        title.setText("请输入新6位数字密码");
                        password.clearText();
                    } else {
                        // Rejection restarts verification with an empty input and shows the
                        // server's msg inline.
                        first = true;
                        second = false;
                        password.clearText();
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(httpResult.optString("msg"));
                    }
                }
                break;
            case "resetPassword"://设置提现密码
                dialog.cancelProgressDialog("resetPassword");
                if (httpResult != null) {
                    // Only "A0000" counts as success; any other code keeps the confirm stage so
                    // the same entries can be resubmitted.
                    if ("A0000".equals(httpResult.optString("code"))) {
                        error_layout.setVisibility(View.INVISIBLE);
                        // Closing this dialog is what finishes the activity. onLeftButtonClick and onRightButtonClick do nothing.
                        BaseTipsDialog tipsDialog = new BaseTipsDialog(ActivityResetPasswordSix.this, ActivityResetPasswordSix.this, R.style.dialog) {
                            @Override
                            public void onLeftButtonClick() {

                            }

                            @Override
                            public void onRightButtonClick() {

                            }

                            @Override
                            public void close() {
                                finish();
                                dismiss();
                            }
                        };
                        tipsDialog.show();
                        tipsDialog.setTitle("重置成功");
                        tipsDialog.setText("恭喜您提现密码重置成功！");
                        tipsDialog.setHeaderImg(R.drawable.tip_success);
                        tipsDialog.setVisibility_Linear_ImageCode(false);
                        tipsDialog.setVisibility_Linear_Bottom(false);
                        // The image-code and bottom sections are hidden and only the close section
                        // is shown, labelled "确定".
                        tipsDialog.setVisibilityLinear_Close(true);
                        tipsDialog.setClose("确定");
                    } else {
                        // The server's msg replaces the inline error text while the screen stays
                        // in the confirm stage.
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(httpResult.optString("msg"));
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void httpError(String userTag) {
        // userTag is ignored, and both progress tags are cancelled, so either request's dialog is
        // closed when it fails.
        dialog.cancelProgressDialog("resetPassword");
        dialog.cancelProgressDialog("checkLogin");
    }

    @Override
    protected void initView() {
        // The layout must be set before the lookups below, or findViewById returns null.
        setContentView(R.layout.activity_reset_six);
        error_layout = findViewById(R.id.error_layout);
        btn_sub = findViewById(R.id.btn_sub);
        btn_sub.setText("下一步");
        password = findViewById(R.id.password);

        title = findViewById(R.id.title);
        error = findViewById(R.id.error);
        forget_password = findViewById(R.id.forget_password);

        img_head = findViewById(R.id.img_head);

        // The title starts on the stage-one prompt; httpBack and the submit handler change it as
        // the stages advance.
        title.setText("请输入原6位数字密码");
        setTitle(R.string.pwdChange);
        forget_password.setVisibility(View.VISIBLE);
        btn_sub.setVisibility(View.VISIBLE);
        img_head.setBackgroundResource(R.drawable.reset_psd);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        password.initStyle(R.drawable.edit_num_bg, 6, 5, R.color.color999999, R.color.color999999, 20);
    }

    /**
     * Has no body; all setup happens in initView.
     */
    @Override
    protected void fillData() {

    }
}
