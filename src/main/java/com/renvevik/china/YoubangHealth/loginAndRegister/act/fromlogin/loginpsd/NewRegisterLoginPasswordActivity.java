/*
 * Lets the user choose a new login password for the phone number passed in the intent and submits
 * it. onCreate binds views, shrinks part of each hint, and wires the submit button, two clear
 * buttons and two text watchers. The watchers give live feedback through RegularUtil.pwdCheck and
 * PswLevel, while the submit click runs the full check chain. A passing check calls resetPassword,
 * and httpBack handles the "resetPassword" reply. Success clears the remembered value and sends
 * the user to LoginOrRegisterActivity; failure shows the server message in the shared error line.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin.loginpsd;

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
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.PswLevel;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.SetPasswordRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.RegularUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * @Introduce重置密码
 */
public class NewRegisterLoginPasswordActivity extends BaseActivity {
    private EditText et_new_password;
    private EditText et_new_confirm_password;
    private TextView error;
    private LinearLayout error_layout;
    /**
     * Null when the intent has no "intentResetPhone" extra; resetPassword sends it as it is.
     */
    private String intentResetPhone;
    /**
     * Strength helper; the new-password watcher passes it the current text, the three bars and
     * tv_end to restyle.
     */
    private PswLevel mPswLevel;
    private TextView pas_1, pas_2, pas_3, tv_end;
    private ImageView iv_password_d, iv_password_dd;

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        // The phone is masked and shown only when the extra is present; otherwise tv_phone_num
        // keeps the visibility set in the layout.
        if (getIntent().hasExtra("intentResetPhone")) {
            intentResetPhone = getIntent().getStringExtra("intentResetPhone");
            showEncryptionPhone(intentResetPhone);

        }

        // Any exception during setup is logged and ends the block, so views and listeners after
        // the failing line stay unbound.
        try {
            error_layout = findViewById(R.id.error_layout);
            et_new_password = findViewById(R.id.et_new_password);
            SpannableString ss3 = new SpannableString(et_new_password.getHint());//定义hint的值
            // Characters from index 3 to the end of the hint are drawn at 9dp, converted by
            // dip2px, and the first three keep their normal size. A hint shorter than 3 characters
            // makes setSpan throw, which the catch below absorbs.
            ss3.setSpan(new AbsoluteSizeSpan(dip2px(9)), 3, et_new_password.getHint().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
            et_new_password.setHint(ss3);

            et_new_confirm_password = findViewById(R.id.et_new_confirm_password);
            SpannableString ss4 = new SpannableString(et_new_confirm_password.getHint());//定义hint的值
            // Same sizing as the first hint but starting at index 4, so the first four characters
            // keep their size.
            ss4.setSpan(new AbsoluteSizeSpan(dip2px(9)), 4, et_new_confirm_password.getHint().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
            et_new_confirm_password.setHint(ss4);
            TextView btn_reset_submit = findViewById(R.id.btn_reset_submit);
            error = findViewById(R.id.error);
            TextView head_title = findViewById(R.id.head_title);
            head_title.setText("重置密码");

            mPswLevel = new PswLevel();
            pas_1 = findViewById(R.id.pas_1);
            pas_2 = findViewById(R.id.pas_2);
            pas_3 = findViewById(R.id.pas_3);
            tv_end = findViewById(R.id.tv_end);
            iv_password_d = findViewById(R.id.password_d);
            iv_password_dd = findViewById(R.id.password_dd);



            // Checks run in a fixed order and only the first failing one is shown: blank new
            // password, fewer than 8 characters, blank confirmation, mismatch, then pwdCheck. E.g.
            // "abcd1234" with confirmation "abcd123" stops at the mismatch message. Only when all
            // pass is the error line hidden and the request sent.
            btn_reset_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);

                    String pwd1 = et_new_password.getText().toString();
                    String pwd2 = et_new_confirm_password.getText().toString();
                    if (StringUtils.isBlank(pwd1)) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("请输入新密码");
                    } else if (pwd1.length() < 8) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                    } else if (StringUtils.isBlank(pwd2)) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("请再次输入新密码");
                    } else if (!pwd1.equals(pwd2)) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("确认密码与新密码不一致，请重新输入");
                    } else if (RegularUtil.pwdCheck(pwd1) == RegularUtil.PWD_CHECK_ERR) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                    } else {
                        // INVISIBLE keeps the error row's space in the layout, so the form does
                        // not shift when messages come and go.
                        error_layout.setVisibility(View.INVISIBLE);
                        resetPassword();
                    }
                }
            });
            // Watchers are added after the views are bound; setText("") from the clear buttons
            // also fires them.
            setWatcher();
            iv_password_d.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);

                    // Clearing fires the watcher, which then hides this clear button because the
                    // text is empty.
                    et_new_password.setText("");
                }
            });
            iv_password_dd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);


                    et_new_confirm_password.setText("");
                }
            });
        } catch (Exception e) {
            Logger.e("我的出错", "--" + e.getMessage());
        }
    }

    private void setWatcher() {
        et_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the error line reflects only the latest text; a
                // message from a submit attempt is replaced by the next keystroke.
                String pwd11 = s.toString();
                if (RegularUtil.pwdCheck(pwd11) == RegularUtil.PWD_CHECK_ERR) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                } else {
                    error_layout.setVisibility(View.INVISIBLE);
                }
                // The clear button shows only while there is text to clear.
                if ("".equals(pwd11)) {
                    iv_password_d.setVisibility(View.INVISIBLE);
                } else {
                    iv_password_d.setVisibility(View.VISIBLE);
                }
                mPswLevel.changeUIByLevel(s.toString(), pas_1, pas_2, pas_3, tv_end, NewRegisterLoginPasswordActivity.this);
            }
        });
        et_new_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads the field, which holds the same text as s.
                String pwd22 = et_new_confirm_password.getText().toString();
                // An empty confirmation only hides its clear button and leaves the error line as
                // it was.
                if ("".equals(pwd22)) {
                    iv_password_dd.setVisibility(View.INVISIBLE);
                } else {
                    iv_password_dd.setVisibility(View.VISIBLE);
                    // The confirmation is checked with pwdCheck on its own, not compared with the
                    // new password; a mismatch is caught only on submit.
                    error_layout.setVisibility(View.INVISIBLE);
                    pwd22 = et_new_confirm_password.getText().toString();
                    if (RegularUtil.pwdCheck(s.toString()) == RegularUtil.PWD_CHECK_ERR) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getResources().getString(R.string.psdCanNotLessThan8));
                    } else {
                        error_layout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void showEncryptionPhone(String phone) {
        TextView tv_phone_num = findViewById(R.id.tv_phone_num);
        phone = RegularUtil.phoneNumEncryption(phone);
        tv_phone_num.setText(phone);
        tv_phone_num.setVisibility(View.VISIBLE);
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncation,
     * which rounds to the nearest pixel. E.g. 9dp at density 3.0 gives 27.5, cast to 27, and at
     * density 1.5 gives 14.0, cast to 14.
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Both fields are read when the request is built, and "4" is the type code for this request,
     * where the gesture screen sends "5". The "resetPassword" tag links the progress dialog with
     * the reply in httpBack or httpError.
     */
    public void resetPassword() {
        SetPasswordRequestParam param = new SetPasswordRequestParam(intentResetPhone,
                et_new_password.getText().toString(), et_new_confirm_password.getText().toString(), "4");
        dialog.showProgressDialog("resetPassword");
        httpHelper.sendRequest(HttpUrl.RESET_PWD, param, "resetPassword");
    }

    @Override
    public void httpBack(JSONObject json, String requestCode) {
        switch (requestCode) {
            case "resetPassword": {
                dialog.cancelProgressDialog("resetPassword");
                // Only "A0000" counts as success; any other code shows the server's msg in the
                // error line.
                if ("A0000".equals(json.optString("code"))) {
                    BaseTipsDialog dialog1 = new BaseTipsDialog(this, this, R.style.dialog) {
                        @Override
                        public void onLeftButtonClick() {
                        }

                        @Override
                        public void onRightButtonClick() {
                        }

                        // Closing the dialog is the only way forward. It clears the remembered
                        // value in SaveManager, opens the login screen and finishes this one, so
                        // pressing back does not return here.
                        @Override
                        public void close() {
                            SaveManager.getInstance().setRemember("");
                            startActivity(new Intent(NewRegisterLoginPasswordActivity.this, LoginOrRegisterActivity.class));
                            dismiss();
                            finish();
                        }
                    };
                    // The dialog is shown first and filled afterwards, so the setters act on a
                    // visible dialog.
                    dialog1.show();
                    dialog1.setTitle("重置成功");
                    dialog1.setText("恭喜您登录密码重置成功！");
                    dialog1.setHeaderImg(R.drawable.tip_success);
                    dialog1.setVisibility_Linear_ImageCode(false);
                    dialog1.setVisibility_Linear_Bottom(false);
                    dialog1.setVisibilityLinear_Close(true);
                    dialog1.setClose("确定");

                } else {
                    error_layout.setVisibility(View.VISIBLE);
                    // optString returns "" when msg is absent, so the error row can become visible
                    // with no text.
                    error.setText("" + json.optString("msg"));
                }
                break;
            }
        }
    }

    @Override
    public void httpError(String requestCode) {
        switch (requestCode) {
            case "resetPassword":
                dialog.cancelProgressDialog("resetPassword");
                break;
        }
    }


}
