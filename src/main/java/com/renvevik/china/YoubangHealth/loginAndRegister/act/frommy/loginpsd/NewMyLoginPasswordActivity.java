/*
 * A screen for resetting the login password. The user types a new password twice, and local checks
 * run both while typing and on submit. When the checks pass, the phone number stored in
 * SaveManager and both entries go to HttpUrl.RESET_PWD under the flag "resetPassword". The base
 * class delivers the result to httpBack or httpError with that same flag, and the same tag keys
 * the progress dialog. On the success code, a tip dialog is shown. Closing it clears the
 * remembered value, opens LoginOrRegisterActivity and finishes this screen.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.loginpsd;

import android.content.Intent;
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
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.PswLevel;
import com.renvevik.china.YoubangHealth.my.money.bean.SetWithdrawPwdRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.RegularUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * All view fields are bound in onCreate, so the listeners and httpBack rely on onCreate having run
 * first.
 */
public class NewMyLoginPasswordActivity extends BaseActivity {
    private EditText et_new_password;
    private EditText et_new_confirm_password;
    private TextView error;
    private LinearLayout error_layout;
    /**
     * Draws password strength into pas_1, pas_2, pas_3 and tv_end. It is fed from the new-password
     * watcher on every edit.
     */
    private PswLevel mPswLevel;
    private TextView pas_1, pas_2, pas_3,tv_end;
    private ImageView iv_password_d, iv_password_dd;
    /**
     * Set only when the launching intent carries the "intentResetPhone" extra, otherwise it stays
     * null.
     */
    private String intentResetPhone;
    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        if (getIntent().hasExtra("intentResetPhone")){
            intentResetPhone=getIntent().getStringExtra("intentResetPhone");
        }
        // Assigns the inherited page tag for this screen from PageActionConstants.
        ali_Tag = PageActionConstants.FGesturePsw;
        error_layout = findViewById(R.id.error_layout);
        et_new_password = findViewById(R.id.et_new_password);
        // The hint is rebuilt as a SpannableString so that part of it can be drawn smaller. The
        // hint must be non-null.
        SpannableString ss = new SpannableString(et_new_password.getHint());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(dip2px(9));
        // The span runs from index 3 to the end of the hint, so the first three characters keep
        // the normal size and the rest drop to 9dp. A hint shorter than three characters would
        // make setSpan throw.
        ss.setSpan(ass, 3, et_new_password.getHint().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_new_password.setHint(ss);
        et_new_confirm_password = findViewById(R.id.et_new_confirm_password);
        SpannableString ss1 = new SpannableString(et_new_confirm_password.getHint());
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(dip2px(9));
        // Same resize for the confirm hint, but the first four characters keep the normal size.
        ss1.setSpan(ass1, 4, et_new_confirm_password.getHint().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_new_confirm_password.setHint(ss1);
        TextView btn_reset_submit = findViewById(R.id.btn_reset_submit);
        error = findViewById(R.id.error);
        ((TextView) findViewById(R.id.head_title)).setText("重置密码");
        mPswLevel = new PswLevel();
        pas_1 = findViewById(R.id.pas_1);
        pas_2 = findViewById(R.id.pas_2);
        pas_3 = findViewById(R.id.pas_3);
        tv_end= findViewById(R.id.tv_end);
        iv_password_d = findViewById(R.id.password_d);
        iv_password_dd = findViewById(R.id.password_dd);
        // Submit checks run in a fixed order, and the first failure shows its message and returns.
        // The order is blank, shorter than 8, blank confirm, mismatch, then the pwdCheck rule. For
        // example, "abc" stops at the length check and never reaches pwdCheck.
        btn_reset_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                String password = et_new_password.getText().toString();
                String confirmPassword = et_new_confirm_password.getText().toString();
                if (StringUtils.isBlank(password)) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请输入新密码");
                    return;
                } else if (password.length() < 8) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                    return;
                } else if (StringUtils.isBlank(confirmPassword)) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("请再次输入新密码");
                    return;
                } else if (!password.equals(confirmPassword)) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("确认密码与新密码不一致，请重新输入");
                    return;
                }else if (RegularUtil.pwdCheck(password)== RegularUtil.PWD_CHECK_ERR){
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                    return;
                }
                else {

                    // INVISIBLE rather than GONE keeps the error row's space, so the layout does
                    // not jump.
                    error_layout.setVisibility(View.INVISIBLE);
                    resetPassword();

                }
            }
        });
        // Re-validates the new password on every edit and keeps the clear icon and strength bars
        // in step with the text.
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
                final int check = RegularUtil.pwdCheck(newpas);
                // The warning appears while typing, not only on submit. Any other result from
                // pwdCheck hides it.
                if (check==RegularUtil.PWD_CHECK_ERR){
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                }else {
                    error_layout.setVisibility(View.INVISIBLE);
                }

                // Clearing through iv_password_d sets "", which fires this watcher again and hides
                // the icon.
                if ("".equals(newpas)) {


                    iv_password_d.setVisibility(View.INVISIBLE);
                } else {

                    iv_password_d.setVisibility(View.VISIBLE);
                }
                // The strength display is refreshed on every change, including when the field is
                // empty.
                mPswLevel.changeUIByLevel(editable.toString(), pas_1, pas_2, pas_3,tv_end,NewMyLoginPasswordActivity.this);
            }
        });
        // Validates the confirm field only when it has text. On empty it hides just the clear icon
        // and leaves the error row as it was.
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
                } else {
                    //如果有内容,则显示
                    iv_password_dd.setVisibility(View.VISIBLE);
                    // Hidden first, then shown again below if pwdCheck fails.
                    error_layout.setVisibility(View.INVISIBLE);
                    et_new_confirm_password.getText().toString();
                    // The confirm text is checked only against the pwdCheck rule. Whether it
                    // matches the new password is decided only on submit.
                    final int check = RegularUtil.pwdCheck(editable.toString());
                    if (check==RegularUtil.PWD_CHECK_ERR){
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                    }else {
                        error_layout.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
        // Empties the new-password field. Its watcher then hides this icon and resets the strength
        // bars.
        iv_password_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                et_new_password.setText("");
            }
        });
        // Empties the confirm field, and its watcher then hides this icon.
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
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, at density 1.5,
        // 9dp gives 13.5 + 0.5 = 14px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The tag "resetPassword" is used both for the progress dialog and as the request flag, so
     * httpBack and httpError can cancel the dialog they match.
     */
    public void resetPassword() {
        dialog.showProgressDialog("resetPassword");
        // The phone comes from SaveManager, not from intentResetPhone. The new password and its
        // confirmation are sent as typed, with the literal "4" as the last argument.
        httpHelper.sendRequest(HttpUrl.RESET_PWD,
                new SetWithdrawPwdRequestParam(SaveManager.getInstance().getPhone(), et_new_password.getText().toString(), et_new_confirm_password.getText().toString(), "4"),
                "resetPassword");
    }


    @Override
    public void httpBack(JSONObject json, String flag) {
        // Responses are routed by the flag given in resetPassword. Other flags fall through with
        // no action.
        switch (flag) {
            case "resetPassword":
                // The progress dialog is cancelled before the body is inspected. A null json
                // therefore just closes it and shows nothing.
                dialog.cancelProgressDialog("resetPassword");
                if (json != null) {
                    // "A0000" is the success code. Any other code shows the server's "msg".
                    if ("A0000".equals(json.optString("code"))) {

                           // close() clears the remembered value, opens LoginOrRegisterActivity,
                           // dismisses the dialog and then finishes this screen, so the user has
                           // to log in again.
                           final   BaseTipsDialog baseTipsDialog =new BaseTipsDialog(this,NewMyLoginPasswordActivity.this,R.style.dialog) {
                                @Override
                                public void close() {
                                    SaveManager.getInstance().setRemember("");
                                    NewMyLoginPasswordActivity.this.startActivity(new Intent(NewMyLoginPasswordActivity.this,LoginOrRegisterActivity.class));
                                    dismiss();
                                    NewMyLoginPasswordActivity.this.finish();

                                }

                                @Override
                                public void onLeftButtonClick() {
                                }

                                @Override
                                public void onRightButtonClick() {
                                }
                            };
                            // The dialog is shown before its title, text and button are set, and
                            // those setters act on the dialog that is already visible.
                            baseTipsDialog.show();
                            baseTipsDialog.setTitle("重置成功");
                            baseTipsDialog.setText("恭喜您登录密码重置成功！");
                            baseTipsDialog.setHeaderImg(R.drawable.tip_success);
                            baseTipsDialog.setVisibility_Linear_ImageCode(false);
                            baseTipsDialog.setVisibility_Linear_Bottom(false);//底线性布局

                            baseTipsDialog.setVisibilityLinear_Close(true);
                            baseTipsDialog.setClose("确定");

                    } else {
                        error_layout.setVisibility(View.VISIBLE);
                        // Prefixing "" keeps setText working on a plain String, which is empty
                        // when the key is missing.
                        error.setText("" + json.optString("msg"));
                    }
                }
                return;

        }
    }

    @Override
    public void httpError(String flag) {
        // A transport failure only cancels the progress dialog. No error text is shown.
        switch (flag) {
            case "resetPassword":
                dialog.cancelProgressDialog("resetPassword");
                return;
        }
    }
}
