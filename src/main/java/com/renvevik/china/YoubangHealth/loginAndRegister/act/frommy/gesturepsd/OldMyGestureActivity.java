/*
 * Changes an existing gesture password in three drawing steps. The server first checks the old
 * pattern, then the user draws a new pattern twice, and a matching pair is sent as a reset. Three
 * flags decide the step for each drawing in onGestureCodeInput: mIsFirstInput for the check, mNew
 * for the new pattern and mNewAgain for the confirmation. httpBack moves the state forward when
 * the replies tagged "checkLogin" and "resetPassword" arrive. httpError and failed resets put the
 * state back on the confirmation step. The totoCheck link leaves the screen, and while the old
 * pattern is still unverified it opens ActivityCheckLogin first.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.gesturepsd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.ActivityCheckLogin;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureContentView;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureDrawline;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.LockIndicator;
import com.renvevik.china.YoubangHealth.my.money.bean.CheckUserPwdRequestParam;
import com.renvevik.china.YoubangHealth.my.money.bean.SetWithdrawPwdRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.json.JSONObject;

/**
 * 个人中心->修改手势密码
 */
public class OldMyGestureActivity extends BaseActivity implements View.OnClickListener {

    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";

    private TextView mTextTip;
    private RelativeLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    private TextView mTextReset;
    private LockIndicator mLockIndicator;
    private TextView mTextCancel;
    private TextView mTextTitle;

    /**
     * Link that leaves the screen. Its label changes once the old pattern is verified.
     */
    private TextView totoCheck;

    //第一输入手势
    private boolean mIsFirstInput = true;
    //输入的第一个密码
    private String mFirstPassword = null;
    //if check ok, need input new pwd
    private boolean mNew = false;
    //新密码
    private String mNewPassword = null;
    //确认新密码变量为true
    private boolean mNewAgain = false;
    //确认新密码
    private String mNewPasswordAgain = null;

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_repaire);
        totoCheck = findViewById(R.id.totoCheck);
        totoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // mIsFirstInput is still true before the old pattern is verified, so at that point
                // the link opens ActivityCheckLogin with pwdType "5". Afterwards the link only
                // closes this screen.
                if (mIsFirstInput) {
                    Intent intent = new Intent();
                    intent.putExtra("pwdType", "5");
                    intent.setClass(OldMyGestureActivity.this, ActivityCheckLogin.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        // Must run before setUpListeners and the setText below, because both use mTextReset, which
        // is assigned here.
        setUpViews();

        setUpListeners();

        setTitle(R.string.reset_gesture_code);
        mTextReset.setText("请绘制原手势密码验证身份");
        ali_Tag = PageActionConstants.CountSafeResetGesPsw;
    }

    private void setUpViews() {
        mTextReset = findViewById(R.id.text_reset);
        mTextReset.setClickable(false);

        mTextTip = findViewById(R.id.text_tip);
        mGestureContainer = findViewById(R.id.gesture_container);

        // 初始化解锁手势密码面板
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            // The branches are tested in order: mIsFirstInput means a check of the old pattern,
            // mNew means the new pattern, and mNewAgain means the confirmation. When all three are
            // false, for example while a reset request is pending, a drawing changes nothing.
            @Override
            public void onGestureCodeInput(String inputCode) {
                // Codes shorter than 4 characters are rejected at every step and leave the flags
                // as they are.
                if (!isInputPassValidate(inputCode)) {
                    mTextTip.setVisibility(View.VISIBLE);
                    mTextTip.setText("！ 您的手势密码过于简单，请至少要连接4个点");
                    //密码摇晃错误后，密码重置
                    Animation shakeAnimation = AnimationUtils.loadAnimation(OldMyGestureActivity.this,
                            R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }

                mTextTip.setVisibility(View.INVISIBLE);

                //第一次输入手势密码
                if (mIsFirstInput) {
                    mFirstPassword = inputCode;
                    // The panel is not cleared here. httpBack clears it at once on success, or
                    // after 1.3 seconds on failure.
                    checkLogin(mFirstPassword);
                } else {

                    //新的手势密码密码
                    if (mNew) {
                        //保存新手势密码
                        mNewPassword = inputCode;
                        //清除点九宫格线
                        mGestureContentView.clearDrawlineState(0L);
                        mTextReset.setText("再次绘制手势密码");
                        MANPageHitHleper.burialPointEvent("再次绘制手势密码", "MyPage:PasswordResetGestures:DrawGesturePasswordAgain");
                        // Moving from mNew to mNewAgain makes the next valid drawing the
                        // confirmation.
                        mNew = false;
                        //再次输入新手势密码
                        mNewAgain = true;
                    } else {
                        //再次输入新手势密码
                        if (mNewAgain) {
                            //重新赋值
                            mNewPasswordAgain = inputCode;
                            // Both flags are cleared before the result is known. Drawings are
                            // therefore ignored until httpBack or httpError sets mNewAgain again.
                            mNew = false;
                            mNewAgain = false;
                            mTextReset.setVisibility(View.INVISIBLE);
                            //判断两次输入密码是否相等
                            if (mNewPassword.equals(mNewPasswordAgain)) { //调取重置密码接口
                                resetPassword(mNewPassword, mNewPasswordAgain);
                                mGestureContentView.clearDrawlineState(0L);
                            } else {
                                mTextTip.setVisibility(View.VISIBLE);
                                mTextTip.setText("！ 本次绘制手势密码与上一步绘制不符，请重新绘制");
                                // 左右移动动画
                                Animation shakeAnimation = AnimationUtils.loadAnimation(OldMyGestureActivity.this,
                                        R.anim.shake);
                                mTextTip.startAnimation(shakeAnimation);
                                mGestureContentView.clearDrawlineState(1300L);
                                // Restores the confirmation step so the next drawing is compared
                                // with mNewPassword again.
                                mNewAgain = true;
                            }
                        }
                    }
                }
            }

            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail() {
            }
        });

        mGestureContentView.setParentView(mGestureContainer);

    }

    private void setUpListeners() {
        mTextReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        if (R.id.text_reset == v.getId()) {
            // The callback tests mIsFirstInput first, so the next drawing is checked as the old
            // pattern whatever mNew and mNewAgain hold.
            mIsFirstInput = true;
            mTextTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 检查用户输入密码是否合法
     *
     * @return true：合法；false：不合法
     */
    private boolean isInputPassValidate(String inputPassword) {
        // Null, empty, and codes under 4 characters fail. For example, "1235" passes and "123"
        // does not.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }

    /**
     * Logs an analytics event, shows a progress dialog keyed "checkLogin", and sends the drawing
     * with type "5". The reply comes back to httpBack or httpError under the same tag.
     */
    public void checkLogin(String pwd) {
        MANPageHitHleper.burialPointEvent("原手势密码验证",
                "MyPage:PasswordResetGestures:TheOriginalGesturePasswordAuthentication");
        dialog.showProgressDialog("checkLogin");
        httpHelper.sendRequest(HttpUrl.CHECK_USER_PWD, new CheckUserPwdRequestParam(pwd, "5"),
                "checkLogin");
    }

    public void resetPassword(String firstPassword, String confirmPassword) {
        // Sends the stored phone number, the new pattern twice and type "5". The tag
        // "resetPassword" routes the reply.
        dialog.showProgressDialog("resetPassword");
        httpHelper.sendRequest(HttpUrl.RESET_PWD,
                new SetWithdrawPwdRequestParam(SaveManager.getInstance().getPhone(),
                        firstPassword, confirmPassword, "5"), "resetPassword");
    }

    @Override
    public void httpBack(JSONObject response, final String tag) {
        // Progress keys equal the request tags, so this one call closes whichever dialog is open.
        dialog.cancelProgressDialog(tag);
        switch (tag) {
            case "checkLogin":
                // With a null response nothing else changes, so the screen stays on the
                // verification step.
                if (response != null) {
                    // On success the panel is cleared, mNew is set and mIsFirstInput is cleared.
                    // The next valid drawing is then taken as the new pattern.
                    if ("A0000".equals(response.optString("code"))) {
                        mGestureContentView.clearDrawlineState(0L);
                        if (!mNew) {
                            mNew = true;
                        }
                        mTextReset.setText("请绘制新手势密码");
                        totoCheck.setText("不重置了 >");
                        mTextTip.setVisibility(View.INVISIBLE);
                        mIsFirstInput = false;
                    } else {
                        // A wrong old pattern keeps mIsFirstInput true and leaves the drawn line
                        // visible for 1.3 seconds before the next attempt.
                        mTextTip.setVisibility(View.VISIBLE);
                        mTextTip.setText("！ 原手势密码绘制不正确");
                        mGestureContentView.clearDrawlineState(1300L);
                        mIsFirstInput = true;
                    }
                }
                break;
            case "resetPassword":
                // Any outcome other than code "A0000", including a null response, returns to the
                // confirmation step and shows the hint again. The next drawing is then compared
                // with mNewPassword.
                if (response == null || !"A0000".equals(response.optString("code"))) {
                    mNewAgain = true;
                    mTextReset.setVisibility(View.VISIBLE);
                }
                if (response != null) {
                    if ("A0000".equals(response.optString("code"))) {
                        // The close button dismisses the dialog and finishes the activity. The
                        // left and right handlers stay empty because the bottom row is hidden
                        // below.
                        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
                            @Override
                            public void close() {
                                dismiss();
                                OldMyGestureActivity.this.finish();
                            }

                            @Override
                            public void onLeftButtonClick() {

                            }

                            @Override
                            public void onRightButtonClick() {

                            }
                        };
                        baseTipsDialog.show();
                        baseTipsDialog.setTitle("重置成功");
                        baseTipsDialog.setText("恭喜您手势密码重置成功！");
                        baseTipsDialog.setHeaderImg(R.drawable.tip_success);
                        baseTipsDialog.setVisibility_Linear_ImageCode(false);
                        baseTipsDialog.setVisibility_Linear_Bottom(false);
                        baseTipsDialog.setVisibilityLinear_Close(true);
                        baseTipsDialog.setClose("确定");
                    } else {
                        // The server's msg is shown and the panel is cleared at once, ready for
                        // the confirmation drawing.
                        mTextTip.setVisibility(View.VISIBLE);
                        mTextTip.setText("！ " + response.optString("msg"));
                        mGestureContentView.clearDrawlineState(0L);
                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void httpError(String tag) {
        // Closes the progress dialog. A failed reset returns to the confirmation stage.
        dialog.cancelProgressDialog(tag);
        // A failed "checkLogin" needs no change here, because mIsFirstInput is still true and the
        // next drawing is checked again.
        if ("resetPassword".equals(tag)) {
            mNewAgain = true;
            mTextReset.setVisibility(View.VISIBLE);
        }
    }
}
