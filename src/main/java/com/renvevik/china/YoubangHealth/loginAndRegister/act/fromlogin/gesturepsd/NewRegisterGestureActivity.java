/*
 * Collects a gesture code twice on a drawing grid and, once both drawings match, submits them for
 * the phone number passed in the intent. The GestureContentView callback drives a two-step state
 * kept in mIsFirstInput and mFirstPassword. A first valid drawing is stored, a second one is
 * compared against it, and a match calls setPassword. The server reply comes back through httpBack
 * under the "resetPassword" tag, where success records that a gesture exists and a dialog closes
 * the screen. Tapping the reset text returns the flow to the first step.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin.gesturepsd;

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
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.SetPasswordRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.json.JSONObject;

public class NewRegisterGestureActivity extends BaseActivity implements View.OnClickListener {
    private GestureContentView mGestureContentView;
    private TextView mTextReset;
    private TextView mTextTip;
    private RelativeLayout mGestureContainer;
    /**
     * True while the next drawing is the first of the pair; it turns false after any drawing that
     * passes the length check and is set back to true only by tapping text_reset.
     */
    private boolean mIsFirstInput = true;/*第一次输入*/
    /**
     * Holds the first accepted drawing, which the second is compared with using equals; it is
     * overwritten rather than cleared when the flow restarts.
     */
    private String mFirstPassword = null;
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";
    private LockIndicator mLockIndicator;
    /**
     * Phone number the password is set for; it stays empty when the intent lacks the
     * "intentResetPhone" extra, and that empty value is what setPassword then sends.
     */
    private String intentResetPhone = "";
    /**
     * Only chooses the title; it is read only when the phone extra is present, so a reset flag
     * without a phone is ignored.
     */
    private boolean isReset = false;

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
        if (getIntent().hasExtra("intentResetPhone")) {
            intentResetPhone = getIntent().getStringExtra("intentResetPhone");
            isReset = getIntent().getBooleanExtra("isReset", false);
        }
        // Views must be bound before setUpListeners, which attaches the click listener to
        // mTextReset.
        setUpViews();
        setUpListeners();
        if (isReset) {
            setTitle(R.string.reset_gesture_code);
        } else {
            setTitle(R.string.set_gesture_code);
        }

    }

    private void setUpViews() {
        mTextReset = findViewById(R.id.text_reset);
        mTextReset.setClickable(false);
        mTextTip = findViewById(R.id.text_tip);
        mGestureContainer = findViewById(R.id.gesture_container);

        mGestureContentView = new GestureContentView(this, false, "",
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {
                        // A drawing shorter than 4 characters is rejected before any state
                        // changes. The tip text depends only on which step is active, so a short
                        // second drawing is reported as a mismatch rather than as too simple.
                        if (!isInputPassValidate(inputCode) && mIsFirstInput) {
                            mTextTip.setVisibility(View.VISIBLE);
                            mTextTip.setText("！您的手势密码过于简单，请至少要连接4个点");
                            Animation shake = AnimationUtils.loadAnimation(NewRegisterGestureActivity.this,
                                    R.anim.shake);
                            mTextTip.startAnimation(shake);
                            mGestureContentView.clearDrawlineState(0L);
                            return;
                        } else if (!isInputPassValidate(inputCode) && !mIsFirstInput) {
                            mTextTip.setVisibility(View.VISIBLE);
                            mTextTip.setText("！本次绘制手势密码与上一步绘制不符，请重新绘制");
                            Animation shake = AnimationUtils.loadAnimation(NewRegisterGestureActivity.this,
                                    R.anim.shake);
                            mTextTip.startAnimation(shake);
                            mGestureContentView.clearDrawlineState(0L);
                            return;
                        }
                        mTextTip.setVisibility(View.INVISIBLE);
                        // First step: the code is remembered and the grid cleared so the pattern
                        // can be drawn again, and the reset text now prompts for the repeat.
                        if (mIsFirstInput) {
                            mFirstPassword = inputCode;
                            updateCodeList(inputCode);
                            mGestureContentView.clearDrawlineState(0L);
                            mTextReset.setText("再次绘制手势密码");
                        } else {
                            // Second step: only an exact string match submits; e.g. a first
                            // drawing "1235" and a second "12356" fail here even though both pass
                            // the length check.
                            if (inputCode.equals(mFirstPassword)) {
                                mTextTip.setVisibility(View.INVISIBLE);
                                setPassword(mFirstPassword, inputCode);
                                mGestureContentView.clearDrawlineState(0L);
                            } else {
                                mTextTip.setVisibility(View.VISIBLE);
                                mTextTip.setText("！本次绘制手势密码与上一步绘制不符，请重新绘制");
                                Animation shake = AnimationUtils.loadAnimation(NewRegisterGestureActivity.this,
                                        R.anim.shake);
                                mTextTip.startAnimation(shake);
                                // The mismatch path passes 1300L where every other path in this
                                // callback passes 0L.
                                mGestureContentView.clearDrawlineState(1300L);
                            }
                        }
                        // Runs after both steps, so after a mismatch the flow stays on the second
                        // step and the next drawing is compared against the same mFirstPassword.
                        mIsFirstInput = false;
                    }

                    @Override
                    public void checkedSuccess() {

                    }

                    @Override
                    public void checkedFail() {

                    }
                });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
        updateCodeList("");
    }

    private void updateCodeList(String input) {
    }

    private void setUpListeners() {
        mTextReset.setOnClickListener(this);
    }

    /**
     * @Introduce：判断输入是否满足要求
     */
    private boolean isInputPassValidate(String inputCode) {
        // Null or empty input and anything with fewer than 4 characters fail; e.g. "123" fails and
        // "1234" passes.
        if (TextUtils.isEmpty(inputCode) || inputCode.length() < 4) {
            return false;
        }
        return true;
    }




    /**
     * From the gesture callback both arguments are the same string, since it is reached only after
     * equals succeeds. "5" is the type code sent with this request, where the login-password
     * screen sends "4". The progress dialog opened under the tag is closed in httpBack or
     * httpError.
     */
    public  void setPassword(String password1, String password2) {
        SetPasswordRequestParam param = new SetPasswordRequestParam(intentResetPhone,
                password1, password2, "5");
        dialog.showProgressDialog("resetPassword");
        httpHelper.sendRequest(HttpUrl.RESET_PWD, param, "resetPassword");
    }

    @Override
    public void httpBack(JSONObject json, String requestCode) {
        switch (requestCode) {
            case "resetPassword": {
                dialog.cancelProgressDialog("resetPassword");
                // Only the code "A0000" counts as success; any other reply shows the server "msg"
                // in the tip line and leaves mIsFirstInput false.
                if ("A0000".equals(json.optString("code"))) {
                    // The gesture flag is stored before the dialog appears, so it is kept even if
                    // the dialog is never closed.
                    SaveManager.getInstance().setHasHandGes("1");
                    BaseTipsDialog dialog2 = new BaseTipsDialog(this, this, R.style.dialog) {
                        @Override
                        public void onLeftButtonClick() {
                        }

                        @Override
                        public void onRightButtonClick() {
                        }

                        // Closing the dialog is the only way out here; the other two buttons do
                        // nothing and their row is hidden below.
                        @Override
                        public void close() {
                            dismiss();
                            finish();
                        }
                    };
                    // show is called before the setters, so the texts and visibility are applied
                    // to a dialog that is already showing.
                    dialog2.show();
                    dialog2.setTitle("设置成功");
                    dialog2.setText("恭喜您手势密码设置成功！");
                    dialog2.setHeaderImg(R.drawable.tip_success);
                    dialog2.setVisibility_Linear_ImageCode(false);
                    dialog2.setVisibility_Linear_Bottom(false);
                    dialog2.setVisibilityLinear_Close(true);
                    dialog2.setClose("确定");

                } else {
                    mTextTip.setVisibility(View.VISIBLE);
                    mTextTip.setText("！ " + json.optString("msg"));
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

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);

        switch (v.getId()) {

            case R.id.text_reset:
                // Going back to the first step lets the next drawing replace mFirstPassword; the
                // grid itself is not cleared here.
                mIsFirstInput = true;
                updateCodeList("");
                mTextTip.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

}
