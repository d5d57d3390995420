/*
 * Collects an invite code, checks it locally and submits it, then routes the user onward according
 * to the server's answer. A text watcher shows or hides the format error as the user types. The
 * submit button repeats the checks and also requires the checkbox before submitInviteCode sends
 * the request tagged "submitInviteCode". The response comes back in httpBack under that tag, which
 * closes the progress dialog and either opens the next registration screen or shows a tip dialog;
 * httpError closes the dialog as well.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CodeSubmitlbvitBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.SubmitInviteCodeRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.json.JSONObject;

public class SubmitInviteCodeActivity extends BaseActivity {

    private LinearLayout error_layout;
    private TextView error;
    private EditText et_code;
    private TextView blank_dis;
    private TextView btn_submit;
    private CheckBox cb_inviteCode;
    private BaseTipsDialog baseTipsDialog;
    private String inviteType;
    /**
     * Kept from submitInviteCode so httpBack can pass the exact code that was sent on to the next
     * screen.
     */
    private String inviteCd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ali_Tag= PageActionConstants.SubmitInviteCode;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_submit_invite_code);
        setTitle(R.string.submitInviteCode);
        error_layout = findViewById(R.id.error_layout);
        error = findViewById(R.id.error);
        et_code = findViewById(R.id.et_code);
        blank_dis = findViewById(R.id.blank_dis);
        btn_submit = findViewById(R.id.btn_submit);
        cb_inviteCode = findViewById(R.id.cb_inviteCode);
        et_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input hides the error. The untrimmed text is tested here, so a field of
                // only spaces falls through to the pattern check below and shows the format error.
                if ("".equals(et_code.getText().toString())) {
                    error_layout.setVisibility(View.INVISIBLE);
                    error.setText(getString(R.string.please_inviteCode));
                } else {
                    // A valid code is exactly eight ASCII letters or digits after trimming:
                    // "AB12CD34" hides the error, while "AB12CD3" or "AB12-CD3" shows it.
                    if (et_code.getText().toString().trim().matches("[a-zA-Z0-9]{8}")) {
                        error_layout.setVisibility(View.INVISIBLE);
                    } else {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getString(R.string.invite_code_error_tip));
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        blank_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Tapping the blank area hides the soft keyboard, but only when a view has focus,
                // since the focused view supplies the window token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive( ) && getCurrentFocus( ) != null)
                        imm.hideSoftInputFromWindow(getCurrentFocus( ).getWindowToken(), 0);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Checks run in order: empty code first, then the checkbox, then the format. Each
                // failure sets its own message, so only one message shows per tap.
                if (et_code.getText().toString().trim().length() == 0) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.please_inviteCode));
                    return;
                }
                if (cb_inviteCode.isChecked()) {
                    if (et_code.getText().toString().trim().length() == 8 && et_code.getText().toString().trim().matches("[a-zA-Z0-9]{8}")) {
                        submitInviteCode();
                    } else {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getString(R.string.invite_code_error_tip));
                    }
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.invite_code_need_check_tip));
                }
            }
        });
    }

    /**
     * Every response branch shows its tip through the shared httpDialogManager, using a chosen
     * title and the server's msg.
     */
    void showHttpDialog(String title, String content) {
        httpDialogManager.showHttpTipDialog(title, content);
    }

    private void submitInviteCode() {
        // The progress dialog key matches the request flag, and httpBack and httpError both cancel
        // it under that key.
        dialog.showProgressDialog("submitInviteCode");
        inviteCd = et_code.getText().toString().trim();
        httpHelper.sendRequest(HttpUrl.SUBMIT_INVITE_CODE, new SubmitInviteCodeRequestParam(inviteCd), "submitInviteCode");
    }

    @Override
    public void httpError(String flag) {
        // Only the progress dialog is closed and no message is shown, so the user stays on the
        // form and can submit again.
        dialog.cancelProgressDialog("submitInviteCode");
    }

    @Override
    public void httpBack(JSONObject jsonObject, String flag) {
        // Only the "submitInviteCode" flag is handled; any other flag leaves the screen unchanged.
        switch (flag) {
            case "submitInviteCode":
                dialog.cancelProgressDialog("submitInviteCode");
                String code = jsonObject.optString("code");
                String msg = jsonObject.optString("msg");
                switch (code) {
                    // A success response without a data object does nothing beyond closing the
                    // progress dialog.
                    case "A0000":
                        JSONObject json = jsonObject.optJSONObject("data");
                        if (json != null) {
                            inviteType = json.optString("inviteType");
                            CodeSubmitlbvitBean codeSubmitlbvitBean = new CodeSubmitlbvitBean();
                            // inviteType "1" goes to identity verification with pageCode
                            // "InviteCodePage"; any other type goes to account setting with a bean
                            // whose isEcmFlag is false. In both cases this screen is not finished,
                            // so pressing back returns to it.
                            if ("1".equals(inviteType)) {
                                Intent intent = new Intent();
                                intent.putExtra("inviteType", inviteType);
                                intent.putExtra("inviteCd", inviteCd);
                                intent.putExtra("pageCode", "InviteCodePage");
                                intent.setClass(SubmitInviteCodeActivity.this, RegisterIdentityFourElementsActivity.class);
                                startActivity(intent);
                                return;
                            }
                            codeSubmitlbvitBean.setIsEcmFlag(false);
                            Intent intent = new Intent();
                            intent.putExtra("inviteType", inviteType);
                            intent.putExtra("inviteCd", inviteCd);
                            intent.putExtra("codeSubmitlbvitBean", codeSubmitlbvitBean);
                            intent.setClass(SubmitInviteCodeActivity.this, AccountSettingActivity.class);
                            startActivity(intent);
                        }
                        break;
                    // Each known error code only picks the dialog title, and the body is always
                    // the server's msg; unknown codes get the generic sorry title.
                    case "A1008":
                        showHttpDialog(getString(R.string.DoNotPlug), msg);
                        break;
                    case "A1006":
                        showHttpDialog(getString(R.string.sorry), msg);
                        break;
                    case "A1009":
                        showHttpDialog(getString(R.string.sorry), msg);
                        break;
                    case "A1010":
                        showHttpDialog(getString(R.string.comeLate), msg);
                        break;
                    case "A1011":
                        showHttpDialog(getString(R.string.sorry), msg);
                        break;
                    case "A1012":
                        showHttpDialog(getString(R.string.invite_code_invalid), msg);
                        break;
                    default:
                        showHttpDialog(getString(R.string.sorry), msg);
                        break;
                }
                break;
        }
    }

    @Override
    protected void fillData() {

    }
}
