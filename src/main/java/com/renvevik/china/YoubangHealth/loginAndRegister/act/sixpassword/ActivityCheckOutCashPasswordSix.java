/*
 * Collects a six-digit withdrawal password and submits a cash-to-bank request with it. initView
 * binds the views, and clickListener then wires them: the text listener copies each change into
 * havePwd, and the submit button sends the request only when havePwd holds at least six
 * characters. The answer comes back to httpBack under the tag "subApply". That method closes the
 * progress dialog and branches on the response code to open the success screen, show a tip dialog,
 * offer a forgot-or-retry choice, or show a fixed notice. The bank and account details sent come
 * from static fields on HttpUrl, not from the launching intent.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.ActivityCheckLogin;
import com.renvevik.china.common_ui.dialog.LoginErrTipDialog;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityApplySuccess;
import com.renvevik.china.YoubangHealth.my.money.bean.WithdrawRequestParam;
import com.renvevik.china.YoubangHealth.view.PayPwdEditText;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;

import org.json.JSONObject;

/**
 * 核对提现密码
 */
public class ActivityCheckOutCashPasswordSix extends BaseActivity {

    private TextView btn_sub;
    private TextView forget_password;
    private LinearLayout error_layout;
    private TextView error;
    private TextView title;
    private PayPwdEditText password;
    private InputMethodManager inputMethodManager;
    private String firstPwd = "";
    private String secondPwd = "";
    /**
     * The latest full text of the password input, replaced on every change; the submit check and
     * subApply both read it.
     */
    private String havePwd = "";
    private String comeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before clickListener because the listeners attach to views that
        // initView looks up; swapping the calls would dereference null fields.
        initView();
        clickListener();
    }

    private void clickListener() {
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Opens ActivityCheckLogin with pwdType "6" but does not finish, so this screen
                // stays on the back stack.
                Intent intent=new Intent();
                intent.putExtra("pwdType","6");
                intent.setClass(ActivityCheckOutCashPasswordSix.this,ActivityCheckLogin.class);
                startActivity(intent);
            }
        });

        password.setOnTextChangeListener(new PayPwdEditText.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                // Any typed character hides the inline error, but clearing the input to empty
                // leaves the error as it was.
                if(text.length()>0){
                    ActivityCheckOutCashPasswordSix.this.error_layout.setVisibility(View.INVISIBLE);
                }
                havePwd=text;
                // The keyboard is hidden once the sixth character arrives; for example "12345"
                // keeps it open and "123456" closes it.
                if(text.length()==6&&inputMethodManager.isActive()){
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

            }
        });

        btn_sub.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // A shorter entry such as "1234" only shows the format error and sends nothing.
                if(havePwd.length()<6){
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("您的密码格式不正确，请重新输入");

                }else{
                        subApply();
                    // The analytics event is logged right after the request is sent, before any
                    // response arrives.
                    MANPageHitHleper.burialPointEvent("提现密码", "MyPage:InputCashPwd");

                }
            }
        });

    }

    private void subApply() {
        // The progress dialog is keyed by "subApply", the same tag that httpBack and httpError
        // cancel.
        dialog.showProgressDialog("subApply");
        WithdrawRequestParam withdrawRequestParam=new WithdrawRequestParam(HttpUrl.bankId,havePwd,HttpUrl.bankNo,HttpUrl.cardNo,HttpUrl.account, SaveManager.getInstance().getUserName());
        // This is the only request in these screens sent with a fourth argument, 60*1000 = 60000.
        httpHelper.sendRequest(HttpUrl.EXCUTE_CASH_TO_BANK,withdrawRequestParam,"subApply",60*1000);
    }


    @Override
    public void httpBack(JSONObject httpResult, String userTag) {
        switch (userTag) {
                  case "subApply":
                // The progress dialog is closed before the null check, so it disappears even when
                // no result came back.
                dialog.cancelProgressDialog("subApply");
                // With a null result nothing is shown, and the user stays on the screen with the
                // entered password.
                if (httpResult != null) {
                    String code=httpResult.optString("code");
                    final String msg=httpResult.optString("msg");
                    JSONObject data = httpResult.optJSONObject("data");
                    switch (code) {
                        case "A0000":
                            // Finishing after opening the success screen means Back does not
                            // return to password entry.
                            startActivity(new Intent(ActivityCheckOutCashPasswordSix.this, ActivityApplySuccess.class));
                            finish();
                            break;
                        case "A1107":
                            // Shows the server's msg in a dialog and hides the inline error so the
                            // two messages do not appear together.
                            LoginErrTipDialog tools = new LoginErrTipDialog(ActivityCheckOutCashPasswordSix.this, ActivityCheckOutCashPasswordSix.this, R.style.dialog, msg);
                            tools.show();
                            tools.setClose("知道了");
                            error_layout.setVisibility(View.INVISIBLE);
                            break;
                        case "A1034":
                            error_layout.setVisibility(View.INVISIBLE);
                            // The left button opens the same forgot-password flow as the link, and
                            // the right button clears the input for another try.
                            BaseDialogUtil.showDoubleButtonDialog(ActivityCheckOutCashPasswordSix.this, ActivityCheckOutCashPasswordSix.this, "温馨提示", msg, "忘记密码", "重新输入", new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog baseTipsDialog) {
                                    baseTipsDialog.dismiss();
                                    Intent intent=new Intent();
                                    intent.putExtra("pwdType","6");
                                    intent.setClass(ActivityCheckOutCashPasswordSix.this,ActivityCheckLogin.class);
                                    startActivity(intent);

                                }
                            }, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog baseTipsDialog) {
                                    baseTipsDialog.dismiss();
                                    password.clearText();
                                }
                            });
                            break;
                        case "A1108":
                            error_layout.setVisibility(View.INVISIBLE);
                            // This branch shows fixed text and an icon rather than the server's
                            // msg.
                            BaseDialogUtil.showSingleButtonDialog(ActivityCheckOutCashPasswordSix.this, ActivityCheckOutCashPasswordSix.this, "温馨提示", "您的账号已冻结\n请于2小时后重试", "确定", R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog baseTipsDialog) {
                                    baseTipsDialog.dismiss();
                                }
                            });
                            break;
                        // Any other code closes the progress dialog and shows nothing.
                        default:
                            break;
                    }
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void httpError(String userTag) {
        // A failed request only removes the progress dialog; no message is shown.
        dialog.cancelProgressDialog("subApply");
    }

    @Override
    protected void initView() {
        // The content view must be set before any findViewById call below.
        setContentView(R.layout.activity_check_six);
        setTitle(R.string.inputSix);
        error_layout = findViewById(R.id.error_layout);
        btn_sub = findViewById(R.id.btn_sub);
        password = findViewById(R.id.password);

        title = findViewById(R.id.title);
        error = findViewById(R.id.error);
        forget_password = findViewById(R.id.forget_password);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        password.initStyle(R.drawable.edit_num_bg,6, 5, R.color.color999999, R.color.color999999, 20);
        password.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
            }
        });



    }

    /**
     * Has no body; the screen fills itself in initView.
     */
    @Override
    protected void fillData() {

    }
}
