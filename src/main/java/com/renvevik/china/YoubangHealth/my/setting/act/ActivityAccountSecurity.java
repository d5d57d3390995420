/*
 * Shows the account-security screen and keeps its password rows in step with the server. getData
 * shows a progress dialog and requests HttpUrl.GET_ACCOUNT_SAFE_DATA under the tag "getData". It
 * runs from onCreate and again from every onResume. httpBack stores the returned gesture-password
 * and withdrawal-password states in handpwd and with, then relabels the rows through initButton.
 * The row click handlers read those same fields to choose between a set-up flow through
 * ActivityCheckLogin and a reset screen. The phone display, arrow and withdrawal-row visibility
 * come from SaveManager values read once in onCreate.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.ActivityCheckLogin;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.gesturepsd.OldMyGestureActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.loginpsd.OldMyLoginPasswordActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword.ActivityResetPasswordSix;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Description : 账户安全
 */
public class ActivityAccountSecurity extends BaseActivity {

    /**
     * Gesture-password state copied from data.result1. The row labels treat "0" as not set and "1"
     * as set. It stays "" until the first successful response, so the gesture row ignores taps
     * until then.
     */
    private String handpwd = "";
    /**
     * Withdrawal-password state copied from data.messages, using the same "0"/"1" meaning. Until a
     * response arrives it is "", and the withdrawal row ignores taps.
     */
    private String with = "";
    private String login = "";
    private TextView account_security_user_phone;
    private ImageView img_head;
    private RelativeLayout setting_myinfo;
    private RelativeLayout rlLoginPwd;
    private RelativeLayout rlHandPwd;
    private RelativeLayout rlWithPwd;
    private ImageView phone_right;

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        setTitle(R.string.safety);
        getData();
        phone_right=findViewById(R.id.phone_right);
        // Declared final so the phone-row listener below can read it. Users at "Level0" get
        // neither the arrow nor the PhoneActivity navigation.
        final String levelId= SaveManager.getInstance().getlevelNewId();
        if (!"Level0".equals(levelId)){
            phone_right.setVisibility(View.VISIBLE);
        }
        account_security_user_phone=findViewById(R.id.account_security_user_phone);
        if(StringUtils.isNotBlank(SaveManager.getInstance().getPhone())){
            // Masks the middle four characters. For example, "12345678901" becomes "123****8901".
            // substring(7, …) needs the saved phone to have at least 7 characters; a shorter
            // non-blank value makes it throw.
            account_security_user_phone.setText(SaveManager.getInstance().getPhone().substring(0,3)+"****"+SaveManager.getInstance().getPhone().substring(7,SaveManager.getInstance().getPhone().length()));

        }
        rlLoginPwd = findViewById(R.id.account_security_pwd_layout);
        rlHandPwd = findViewById(R.id.account_security_handpwd_layout);
        rlWithPwd = findViewById(R.id.account_security_withdrawpwd_layout);
        setting_myinfo=findViewById(R.id.setting_myinfo);
        setting_myinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Re-checks the same level captured in onCreate, so a Level0 user's tap is tracked
                // but opens nothing.
                if (!"Level0".equals(levelId)){
                    startActivity(new Intent(ActivityAccountSecurity.this,PhoneActivity.class));
                }

            }
        });

        //nL及以上等级才有提现密码
        String levelTypeId = SaveManager.getInstance().getUserLevelVersion();
        String MemberLevelNum=SaveManager.getInstance().getMemberLevelNum();
        // The withdrawal row stays hidden unless the version is "1" or "2" and the member level
        // number is at least 1. With a blank version the switch is skipped entirely.
        if (StringUtils.isNotBlank(levelTypeId)){
            switch (levelTypeId) {
                case "1":
                case "2":
                    // Integer.valueOf throws NumberFormatException if the saved member level is
                    // non-empty but not numeric.
                    if (!TextUtils.isEmpty(MemberLevelNum)&&Integer.valueOf(MemberLevelNum)>=1){
                        rlWithPwd.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }


        rlLoginPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                SendAliActionData.sendActionData(PageActionConstants.CountSafeChangePsw);
                Intent intent = new Intent();
                intent.setClass(ActivityAccountSecurity.this, OldMyLoginPasswordActivity.class);
                startActivity(intent);
            }
        });
        rlHandPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // handpwd is never null: it starts as "" and JSONObject.optString returns "" for a
                // missing key.
                if (handpwd.equals("0")) {
                    Intent intent = new Intent();
                    // pwdType "5" marks the gesture branch into ActivityCheckLogin; the withdrawal
                    // row passes "6" instead.
                    intent.putExtra("pwdType", "5");
                    intent.setClass(ActivityAccountSecurity.this, ActivityCheckLogin.class);
                    startActivity(intent);
                } else if (handpwd.equals("1")) {
                    SendAliActionData.sendActionData(PageActionConstants.CountSafeResetGesPsw);
                    Intent intent = new Intent();
                    intent.setClass(ActivityAccountSecurity.this, OldMyGestureActivity.class);
                    startActivity(intent);
                }
            }
        });

        rlWithPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AutoTrackHelper.trackViewOnClick(view);
                if ("0".equals(with)) {
                    Intent intent = new Intent();
                    intent.putExtra("pwdType", "6");
                    intent.setClass(ActivityAccountSecurity.this, ActivityCheckLogin.class);
                    startActivity(intent);
                } else if ("1".equals(with)) {
                    Intent intent = new Intent();
                    intent.setClass(ActivityAccountSecurity.this, ActivityResetPasswordSix.class);
                    startActivity(intent);
                }
            }
        });

    }

    public void getData() {
        // The dialog tag must match the one cancelled in httpBack and httpError, or the progress
        // dialog stays up.
        dialog.showProgressDialog("getData");
        httpHelper.sendRequest(HttpUrl.GET_ACCOUNT_SAFE_DATA, new NotValueRequestParam(), "getData");
    }

    @Override
    public void httpBack(JSONObject json, String tag) {
        switch (tag) {
            case "getData":
                // Dismisses the dialog before any parsing, so it closes even when the code or data
                // check below fails.
                dialog.cancelProgressDialog("getData");
                if (json != null) {
                    // Only code "A0000" with a non-null data object updates the fields. Any other
                    // reply leaves the previous states and labels unchanged.
                    if ("A0000".equals(json.optString("code"))) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            with = data.optString("messages");
                            String result1 = data.optString("result1");
                            String result2 = data.optString("result2");
                            // result1 feeds both the click field handpwd and the gesture label, so
                            // the handler and the label always agree after a response.
                            handpwd = data.optString("result1");
                            initButton(result1, with, result2);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every return to the foreground, so a password set or reset on another
        // screen shows up here. Because onResume follows onCreate, the first display issues the
        // request twice.
        getData();
    }


    @Override
    public void httpError(String tag) {
        // Cancels the "getData" dialog whatever the tag, since that is the only request this
        // screen sends.
        dialog.cancelProgressDialog("getData");
    }

    /**
     * States other than "0" or "1", including the empty string from a missing key, leave the label
     * as the layout defines it.
     */
    private void initButton(String gesturePwdState, String withdrawPwdState, String result3) {
        TextView handpwd = findViewById(R.id.account_security_handpwd);
        TextView withdrawpwd = findViewById(R.id.account_security_withdrawpwd);

        if ("0".equals(gesturePwdState)) {
            handpwd.setText("设置手势密码");
        } else if ("1".equals(gesturePwdState)) {
            handpwd.setText("重置手势密码");
        }
        if ("0".equals(withdrawPwdState)) {
            withdrawpwd.setText("设置提现密码");
        } else if ("1".equals(withdrawPwdState)) {
            withdrawpwd.setText("重置提现密码");
        }
    }

}
