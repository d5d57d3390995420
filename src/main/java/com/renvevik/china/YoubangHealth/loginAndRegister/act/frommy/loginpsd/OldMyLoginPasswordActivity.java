/*
 * A screen for changing the login password while logged in. The first input holds the current
 * password and the second holds the new one, and both are checked as the user types. Submit sends
 * both through UpdatePwdRequestParam to HttpUrl.UPDATE_LOGIN_PWD under the flag "resetPassword",
 * after logging an analytics event. The base class returns the result to httpBack or httpError
 * with that flag, and the same tag keys the progress dialog. On success, a tip dialog leads back
 * to LoginOrRegisterActivity and finishes this screen. A "forget password" link hands off to
 * MyForgetPsdGetCodeActivity instead.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.loginpsd;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.MyForgetPsdGetCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.PswLevel;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.UpdatePwdRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.RegularUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * All views are bound in onCreate, which must run before any listener or network callback touches
 * them.
 */
public class OldMyLoginPasswordActivity extends BaseActivity {
    /**
     * Holds the current password: the submit handler reads it as the old password.
     */
    private EditText et_new_password;
    /**
     * Holds the new password that is validated and sent.
     */
    private EditText et_new_confirm_password;
    private TextView error;
    private LinearLayout error_layout;
    private TextView pas_1, pas_2, pas_3, tv_end;
    private ImageView iv_password_d, iv_password_dd;
    /**
     * Strength helper, fed from the new-password field (the second input) on every edit.
     */
    private PswLevel mPswLevel;


    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // The forget-password link, kept as a local because only its click listener uses it.
        TextView futmydls_cha_sm = findViewById(R.id.forget_password);
        error_layout = findViewById(R.id.error_layout);
        et_new_password = findViewById(R.id.et_new_password);
        et_new_confirm_password = findViewById(R.id.et_new_confirm_password);
        // Only the new-password hint is resized: its first three characters keep the normal size
        // and the rest is drawn at 9dp. The hint must be non-null and at least three characters
        // long, or setSpan throws.
        SpannableString ss1 = new SpannableString(et_new_confirm_password.getHint());
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(dip2px(9));
        ss1.setSpan(ass1, 3, et_new_confirm_password.getHint().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_new_confirm_password.setHint(ss1);
        TextView btn_reset_submit = findViewById(R.id.btn_reset_submit);
        error = findViewById(R.id.error);
        ((TextView) findViewById(R.id.head_title)).setText("修改登录密码");
        pas_1 = findViewById(R.id.pas_1);
        pas_2 = findViewById(R.id.pas_2);
        pas_3 = findViewById(R.id.pas_3);
        mPswLevel = new PswLevel();
        tv_end = findViewById(R.id.tv_end);
        iv_password_d = findViewById(R.id.password_d);
        iv_password_dd = findViewById(R.id.password_dd);
        // Opens MyForgetPsdGetCodeActivity with "type" set to "1". This screen is not finished, so
        // Back returns here.
        futmydls_cha_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);

                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(OldMyLoginPasswordActivity.this, MyForgetPsdGetCodeActivity.class);
                startActivity(intent);
            }
        });
        // Submit checks run in order: old password blank, new password blank, new password shorter
        // than 8, then the pwdCheck rule. The first failure shows its message.
        btn_reset_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                String oldpas = et_new_password.getText().toString();
                String newpas = et_new_confirm_password.getText().toString();

                // The old password is checked only for being non-blank. Length and pattern are
                // left to the server.
                if (StringUtils.isBlank(oldpas)) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(R.string.changeLoginOldPsd);
                    return;
                }

                if (StringUtils.isBlank(newpas)) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(R.string.login_input_password);
                    return;
                }
                if (newpas.length() < 8) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(R.string.psdCanNotLessThan8);
                    return;
                }
                else if (RegularUtil.pwdCheck(newpas)==RegularUtil.PWD_CHECK_ERR){
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                }
                else {

                    // INVISIBLE keeps the row's space, so the layout does not shift.
                    error_layout.setVisibility(View.INVISIBLE);
                      resetPassword();

                }
            }
        });
        // The old-password field gets the same live pwdCheck warning as the new password, but
        // submit only requires it to be non-blank.
        et_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String newpas = editable.toString();
                // On empty, only the clear icon is hidden. Any error message stays until the next
                // check.
                if ("".equals(newpas)) {
                    iv_password_d.setVisibility(View.INVISIBLE);
                } else {
                    iv_password_d.setVisibility(View.VISIBLE);
                    final int check = RegularUtil.pwdCheck(newpas);
                    if (check==RegularUtil.PWD_CHECK_ERR){
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                    }else {
                        error_layout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Live checks for the new password: toggles the clear icon, applies pwdCheck and refreshes
        // the strength bars.
        et_new_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //每次监听到et_new_confirm_password内容输入框状态改变,都会判断是否已输入
                if ("".equals(et_new_confirm_password.getText().toString())) {
                    //此处判断,如果没有内容,则将指定的按钮隐藏
                    iv_password_dd.setVisibility(View.INVISIBLE);
                    // Unlike the first field, emptying this one also hides the error row.
                    error_layout.setVisibility(View.INVISIBLE);
                } else {
                    //如果有内容,则显示
                    iv_password_dd.setVisibility(View.VISIBLE);

                    et_new_confirm_password.getText().toString();
                    // The check uses the watcher's Editable, which holds the same text as the
                    // field.
                    final int check = RegularUtil.pwdCheck(editable.toString());
                    if (check==RegularUtil.PWD_CHECK_ERR){

                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                    }else {
                        error_layout.setVisibility(View.INVISIBLE);
                    }

                }

                // The strength bars update on every change, including when the field is empty.
                mPswLevel.changeUIByLevel(editable.toString(), pas_1, pas_2, pas_3, tv_end, OldMyLoginPasswordActivity.this);

            }
        });

        // Empties the old-password field, and its watcher then hides this icon.
        iv_password_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                et_new_password.setText("");
            }
        });
        // Empties the new-password field. Its watcher then hides the icon, clears the error and
        // resets the strength bars.
        iv_password_dd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                et_new_confirm_password.setText("");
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

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel. For example, at density 3.0, 9dp gives 27 + 0.5 = 27.5,
        // which is cast to 27px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void resetPassword() {
        // Records the analytics event before the request is sent, so it is logged on every submit
        // that passes local checks.
        MANPageHitHleper.burialPointEvent("登录密码验证", "MyPage:SetTheWithdrawalPassword:LoginPasswordAuthentication");
        // The old and new passwords are sent in that order. The flag "resetPassword" routes the
        // reply in httpBack.
        httpHelper.sendRequest(HttpUrl.UPDATE_LOGIN_PWD,
                new UpdatePwdRequestParam(et_new_password.getText().toString(),et_new_confirm_password.getText().toString()),
                "resetPassword");
        // The progress dialog uses the same tag as the request flag, so httpBack and httpError can
        // cancel it by that name.
        dialog.showProgressDialog("resetPassword");
    }


    //判断网络是否可用
    public boolean isNetAvailable(){
        // Returns true only when an active network exists and reports itself available.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active. That case and an
        // unavailable network both give false.
        if(networkInfo != null && networkInfo.isAvailable()){
            return true;
        }else {
            return false;
        }
    }


    @Override
    public void httpBack(JSONObject json, String flag) {
        // Only the "resetPassword" flag is handled. Any other flag leaves the screen unchanged.
        switch (flag) {
            case "resetPassword":
                // Cancelled before the body is read, so a null json just closes the dialog.
                dialog.cancelProgressDialog("resetPassword");
                if (json != null) {
                    if ("A0000".equals(json.optString("code"))) {

                        // Closing the dialog clears the remembered value, returns to the login
                        // screen and finishes this one, so the user must log in with the new
                        // password.
                        final   BaseTipsDialog baseTipsDialog =new BaseTipsDialog(this,OldMyLoginPasswordActivity.this,R.style.dialog) {
                            @Override
                            public void close() {
                                SaveManager.getInstance().setRemember("");

                                Intent intent = new Intent(OldMyLoginPasswordActivity.this, LoginOrRegisterActivity.class);
                                // Asks LoginOrRegisterActivity for its login view through the
                                // "showWhich" extra. The reset screen launches it without any
                                // extra.
                                intent.putExtra("showWhich", "showLogin");
                                OldMyLoginPasswordActivity.this.startActivity(intent);

                                dismiss();
                                OldMyLoginPasswordActivity.this.finish();

                            }

                            @Override
                            public void onLeftButtonClick() {
                            }

                            @Override
                            public void onRightButtonClick() {
                            }
                        };
                        // The dialog is shown first, and its title, text, image and close button
                        // are then set on the visible dialog.
                        baseTipsDialog.show();
                        baseTipsDialog.setTitle("修改成功");
                        baseTipsDialog.setText("恭喜您登录密码修改成功！");
                        baseTipsDialog.setHeaderImg(R.drawable.tip_success);
                        baseTipsDialog.setVisibility_Linear_ImageCode(false);
                        baseTipsDialog.setVisibility_Linear_Bottom(false);//底线性布局

                        baseTipsDialog.setVisibilityLinear_Close(true);
                        baseTipsDialog.setClose("确定");
                    } else {
                        // org.json's optString returns "" rather than null for a missing key, so
                        // this branch runs for every failure code.
                        if (json.optString("msg") != null) {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText("" + json.optString("msg"));
                        }
                        return;
                    }
                }

        }
    }

    @Override
    public void httpError(String flag) {
        // Cancels the progress dialog for whatever flag failed. No error text is shown.
        dialog.cancelProgressDialog(flag);
    }
}
