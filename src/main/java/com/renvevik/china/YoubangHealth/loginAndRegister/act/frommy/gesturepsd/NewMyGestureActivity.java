/*
 * Lets the user create a gesture password by drawing the same pattern twice, then sends it to the
 * server. The callback given to GestureContentView runs a two-step state kept in mIsFirstInput and
 * mFirstPassword. The first valid drawing is stored, the next one must equal it, and a match calls
 * setPassword. The request carries the tag "setPassword", which the base class's HTTP helper
 * passes back to httpBack or httpError. On success the screen records that a gesture is set and
 * shows a dialog whose close button finishes the activity. Tapping the reset text returns to the
 * first step.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.gesturepsd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureContentView;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.GestureDrawline;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget.LockIndicator;
import com.renvevik.china.YoubangHealth.my.money.bean.SetWithdrawPwdRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.json.JSONObject;

/**
 * 个人中心->新设置手势密码
 */
public class NewMyGestureActivity extends BaseActivity implements View.OnClickListener {
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";

    private TextView mTextTip;
    private RelativeLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    private TextView mTextReset;
    private LockIndicator mLockIndicator;

    /**
     * True while the next valid drawing is the first one. Only the reset text, through onClick,
     * sets it back to true.
     */
    private boolean mIsFirstInput = true;
    /**
     * Holds the first valid drawing. It is always set whenever mIsFirstInput is false, so the
     * comparison in the callback has a value.
     */
    private String mFirstPassword = null;

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        setUpViews();

        // setUpListeners uses mTextReset, which setUpViews assigns, so this order is required.
        // Reversed, it would throw a NullPointerException.
        setUpListeners();

        setTitle(R.string.set_gesture_code);
    }

    private void setUpViews() {
        mTextReset = findViewById(R.id.text_reset);
        // setOnClickListener in setUpListeners makes the view clickable again, so taps on it still
        // reach onClick.
        mTextReset.setClickable(false);

        mTextTip = findViewById(R.id.text_tip);
        mGestureContainer = findViewById(R.id.gesture_container);

        // 初始化解锁手势密码面板
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            // Receives the code of each finished drawing and uses mIsFirstInput to decide whether
            // it is the first drawing or the confirmation.
            @Override
            public void onGestureCodeInput(String inputCode) {
                // A code of length 3 is rejected here, and the return below keeps the step
                // unchanged. A code of length 4 or more goes on.
                if (!isInputPassValidate(inputCode)) {
                    mTextTip.setVisibility(View.VISIBLE);
                    mTextTip.setText("！您的手势密码过于简单，请至少要连接4个点");
                    //密码摇晃错误后，密码重置
                    Animation shakeAnimation = AnimationUtils.loadAnimation(NewMyGestureActivity.this,
                            R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }
                mTextTip.setVisibility(View.INVISIBLE);

                if (mIsFirstInput) {//绘制手势密码
                    // The first drawing is kept and the panel cleared at once, so the user can
                    // draw the confirmation.
                    mFirstPassword = inputCode;
                    updateCodeList(inputCode);
                    mGestureContentView.clearDrawlineState(0L);
                    mTextReset.setText("再次绘制手势密码");
                    MANPageHitHleper.burialPointEvent("绘制手势密码", "Login:ResetGesturePwd");
                } else {//再次输入密码
                    // mFirstPassword cannot be null here, because mIsFirstInput only turns false
                    // after a first valid drawing has stored it.
                    if (inputCode.equals(mFirstPassword)) {
                        mTextTip.setVisibility(View.INVISIBLE);
                        // The same string goes in as both password and confirmation, since the two
                        // drawings are equal.
                        setPassword(mFirstPassword, inputCode);
                        mGestureContentView.clearDrawlineState(0L);
                        MANPageHitHleper.burialPointEvent("再次绘制手势密码", "Login: AgainResetGesturePwd");
                    } else {
                        mTextTip.setVisibility(View.VISIBLE);
                        mTextTip.setText("！本次绘制手势密码与上一步绘制不符，请重新绘制");
                        // 左右移动动画
                        Animation shakeAnimation = AnimationUtils.loadAnimation(NewMyGestureActivity.this,
                                R.anim.shake);
                        mTextTip.startAnimation(shakeAnimation);
                        // 保持绘制的线，1.3秒后清除
                        mGestureContentView.clearDrawlineState(1300L);
                    }
                }
                // Runs after both branches. After a mismatch the user therefore stays on the
                // confirmation step, and the next drawing is compared with the stored first one
                // again.
                mIsFirstInput = false;
            }

            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail() {

            }
        });

        mGestureContentView.setParentView(mGestureContainer);

        updateCodeList("");

    }

    private void setUpListeners() {
        mTextReset.setOnClickListener(this);
    }

    private void updateCodeList(String inputCode) {
    }

    /**
     * 检查用户输入密码是否合法
     *
     * @return true：合法；false：不合法
     */
    private boolean isInputPassValidate(String inputPassword) {
        // Rejects null, empty, and codes shorter than 4 characters. For example, "1235" passes and
        // "123" does not.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        if (R.id.text_reset == v.getId()) {
            // Sends the next drawing back to the first step, where it replaces mFirstPassword.
            mIsFirstInput = true;
            updateCodeList("");
            mTextTip.setVisibility(View.INVISIBLE);
        }
    }

    public void setPassword(String firstPassword, String confirmPassword) {
        // The progress key matches the one that httpBack and httpError cancel.
        dialog.showProgressDialog("setPassword");
        // Sends the stored phone number, both drawings and the type "5". The tag "setPassword"
        // routes the reply to httpBack or httpError.
        httpHelper.sendRequest(HttpUrl.SET_WITHDRAW_PWD,
                new SetWithdrawPwdRequestParam(SaveManager.getInstance().getPhone(),
                        firstPassword, confirmPassword, "5"), "setPassword");
    }

    @Override
    public void httpBack(JSONObject response, final String tag) {
        switch (tag) {
            case "setPassword":
                dialog.cancelProgressDialog("setPassword");
                // With a null response only the progress dialog closes, and the screen stays on
                // the confirmation step.
                if (response != null) {
                    // Both response codes are handled as success.
                    if ("A1071".equals(response.optString("code")) ||
                            "A0000".equals(response.optString("code"))) {
                        //保存用户已经设置密码
                        SaveManager.getInstance().setHasHandGes("1");
                        // The dialog's close button dismisses it and finishes this activity. The
                        // left and right handlers stay empty because the bottom row is hidden
                        // below.
                        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
                            @Override
                            public void close() {
                                dismiss();
                                NewMyGestureActivity.this.finish();
                            }

                            @Override
                            public void onLeftButtonClick() {

                            }

                            @Override
                            public void onRightButtonClick() {

                            }
                        };
                        baseTipsDialog.show();
                        baseTipsDialog.setTitle("设置成功");
                        baseTipsDialog.setText("恭喜您手势密码设置成功！");
                        baseTipsDialog.setHeaderImg(R.drawable.tip_success);
                        baseTipsDialog.setVisibility_Linear_ImageCode(false);
                        baseTipsDialog.setVisibility_Linear_Bottom(false);
                        baseTipsDialog.setVisibilityLinear_Close(true);
                        baseTipsDialog.setClose("确定");

                    } else {
                        // When the server rejects the code, its msg is shown and mIsFirstInput
                        // stays false. The next drawing is then compared with mFirstPassword
                        // again.
                        mTextTip.setVisibility(View.VISIBLE);
                        mTextTip.setText("！ " + response.optString("msg"));
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String tag) {
        // A failed request only closes the progress dialog. The state is unchanged, so a matching
        // drawing sends the request again.
        switch (tag) {
            case "setPassword":
                dialog.cancelProgressDialog("setPassword");
                break;
        }
    }
}
