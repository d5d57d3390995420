/*
 * Collects an upgrade invite code that must be exactly 8 letters or digits after trimming. A
 * TextWatcher gives live feedback, and the submit button checks again before sending the code to
 * UP_VALIDATE_INVITE_CODE under the tag "upgradeSubmitInviteCode". httpBack handles the reply. On
 * "A0000" it forwards the code and roleGradeType to UpgradeIdentityFourElementsActivity and
 * finishes; other codes show a tip dialog or an inline error. All setup happens in initView, and
 * fillData is empty.
 */
package com.renvevik.china.YoubangHealth.my.policy.act;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.SubmitInviteCodeRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;

import org.json.JSONObject;

public class UpgradeSubmitInviteCodeActivity extends BaseActivity {

    private EditText et_code;
    /*  错误提示布局*/
    private LinearLayout error_layout;
    /* 提交*/
    /*  错误文本*/
    private TextView error, blank_dis, btn_submit;
    /**
     * Received from the intent and passed through unchanged to the next screen on success.
     */
    private String roleGradeType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_submit_invite_code);
        setTitle(R.string.submitInviteCode);
        roleGradeType = getIntent().getStringExtra("roleGradeType");
        error_layout = findViewById(R.id.error_layout);
        error = findViewById(R.id.error);
        et_code = findViewById(R.id.et_code);
        blank_dis = findViewById(R.id.blank_dis);
        btn_submit = findViewById(R.id.btn_submit);
        RelativeLayout rl_inviteCode_agreement = findViewById(R.id.rl_inviteCode_agreement);
        rl_inviteCode_agreement.setVisibility(View.GONE);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input hides the error area (INVISIBLE keeps its space) while loading the
                // prompt text, so no error shows before the user types. Non-empty input is trimmed
                // and tested: "abc12" shows the error, and " AB12cd34 " passes after trimming.
                if ("".equals(et_code.getText().toString())) {
                    error.setText(getString(R.string.please_inviteCode));
                    error_layout.setVisibility(View.INVISIBLE);
                } else {
                    if (!et_code.getText().toString().trim().matches("[a-zA-Z0-9]{8}")) {
                        error.setText(getString(R.string.invite_code_error_tip));
                        error_layout.setVisibility(View.VISIBLE);

                    } else {
                        error.setText(getString(R.string.invite_code_error_tip));
                        error_layout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        blank_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Tapping the blank area hides the soft keyboard for the focused view, but only
                // while the input method is active.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im.isActive()) {
                    im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Unlike the watcher, submitting empty input makes the prompt visible.
                if ("".equals(et_code.getText().toString())) {
                    error.setText(getString(R.string.please_inviteCode));
                    error_layout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    if (et_code.getText().toString().trim().length() != 8 || !et_code.getText().toString().trim().matches("[a-zA-Z0-9]{8}")) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText(getString(R.string.invite_code_error_tip));
                    } else {
                        error_layout.setVisibility(View.INVISIBLE);
                        // Only a trimmed 8-character alphanumeric code reaches the request.
                        upgradeSubmitInviteCode();
                    }
                }
            }
        });
        ali_Tag = PageActionConstants.UpdateInviteCode;
    }

    void showHttpDialog(String title, String content) {
        httpDialogManager.showHttpTipDialog(title, content);
    }

    @Override
    protected void fillData() {

    }

    /**
     * 提交邀请码
     */
    private void upgradeSubmitInviteCode() {
        dialog.showProgressDialog("upgradeSubmitInviteCode");
        // The trimmed text is sent here, and the same trimmed text is forwarded as inviteCd on
        // success.
        SubmitInviteCodeRequestParam submitInviteCodeRequestParam = new SubmitInviteCodeRequestParam(et_code.getText().toString().trim());
        httpHelper.sendRequest(HttpUrl.UP_VALIDATE_INVITE_CODE, submitInviteCodeRequestParam, "upgradeSubmitInviteCode");
    }

    @Override
    public void httpBack(JSONObject response, String tag) {
        switch (tag) {
            // The progress dialog shown in upgradeSubmitInviteCode is closed first for this tag;
            // httpError closes it too.
            case "upgradeSubmitInviteCode":
                dialog.cancelProgressDialog("upgradeSubmitInviteCode");
                if (response != null) {
                    String msg = response.optString("msg");
                    // A0000 moves on to identity verification; A1803 is shown inline under the
                    // field; the other listed codes pick a dialog title; any unlisted code falls
                    // back to the "sorry" title. Every message text comes from the response's msg.
                    switch (response.optString("code")) {
                        case "A0000":/* 响应成功*/
                            Intent intent = new Intent();
                            intent.putExtra("roleGradeType", roleGradeType);
                            intent.putExtra("inviteCd", et_code.getText().toString().trim());
                            intent.setClass(this, UpgradeIdentityFourElementsActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        case "A0001":
                        case "A1125":
                        case "A1124":
                        case "A1121":
                        case "A1006":
                            showHttpDialog(getString(R.string.sorry), msg);
                            break;
                        case "A1122":
                            showHttpDialog(getString(R.string.comeLateLa), msg);
                            break;
                        case "A1008":
                            showHttpDialog(getString(R.string.DoNotPlug), msg);
                            break;
                        case "A1010":
                            showHttpDialog(getString(R.string.comeLate), msg);
                            break;
                        case "A1803":
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText(msg);
                            break;
                        default:
                            showHttpDialog(getString(R.string.sorry), msg);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String tag) {
        // The fixed tag is cancelled whatever tag arrives, since this screen sends only one
        // request.
        dialog.cancelProgressDialog("upgradeSubmitInviteCode");

    }
}
