/*
 * Validates and routes the login screen. The phone number is read from saved storage when one
 * exists and from the input field otherwise; the code then shows or hides per-field error layouts
 * and opens the forgot-password, gesture, registration, enterprise and invite-code screens. One
 * compiled pattern of exactly eleven digits is reused by the forgot-password and gesture paths,
 * and each of them overwrites the shared matcher field. The login/register mode lives in the
 * static HttpUrl.login_regster, written by the tab switches and read back by showWhichTab. Each
 * dialog path casts the context to BaseActivity, so the controller must be created with one.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.BaseController;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.EnterpriseRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.RegisterIdentityFourElementsActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.SubmitInviteCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin.RegisterForgetPsdGetCodeActivity;
import com.renvevik.china.common_ui.dialog.IsRegisteredTipDialog;
import com.renvevik.china.common_ui.dialog.RegisteredTipDialog;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.SaveManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class LoginAndRegisterController extends BaseController {

    /**
     * Compiled once in the constructor and shared by every validation call.
     */
    private Pattern pattern;
    /**
     * Reassigned on each forgot-password or gesture check; it holds only the most recent input.
     */
    private Matcher matcher;

    public LoginAndRegisterController(Context context) {
        super(context);
        pattern = Pattern.compile("^\\d{11}$");
    }

    /**
     * 登录信息校验
     */
    public boolean loginSubmitCheck(EditText edtLoginPhone, EditText edtLoginPwd,
                                    TextView txtLoginPhoneErrorHint, LinearLayout lllPhoneErrorLayout,
                                    TextView txtLoginPwdErrorHint, LinearLayout lllPwdErrorLayout,
                                    boolean isPhoneAccord) {

        // A saved phone wins over the input field. After showWhichTab fills the field with a
        // masked number, this check still validates the real saved number rather than the masked
        // text.
        String etLoginPhone = "";
        //获取手机号，已保存的优先
        if (TextUtils.isEmpty(SaveManager.getInstance().getPhone())) {
            etLoginPhone = edtLoginPhone.getText().toString().trim();
        } else {
            etLoginPhone = SaveManager.getInstance().getPhone();
        }
        String etLoginPwd = edtLoginPwd.getText().toString();

        //手机号码为空判断
        if ("".equals(etLoginPhone)) {
            lllPwdErrorLayout.setVisibility(View.GONE);
            lllPhoneErrorLayout.setVisibility(View.VISIBLE);
            txtLoginPhoneErrorHint.setText("请填写手机号码");
            return false;
        }
        //手机号码长度不足判断
        if (etLoginPhone.length() < 11) {
            lllPwdErrorLayout.setVisibility(View.GONE);
            lllPhoneErrorLayout.setVisibility(View.VISIBLE);
            txtLoginPhoneErrorHint.setText("您输入的手机号码格式不正确");
            return false;
        }
        if (!isPhoneAccord) {
            lllPwdErrorLayout.setVisibility(View.GONE);
            lllPhoneErrorLayout.setVisibility(View.VISIBLE);
            txtLoginPhoneErrorHint.setText("您输入的手机号码格式不正确");
            return false;
        }
        //密码是否为空判断
        if ("".equals(etLoginPwd)) {
            lllPhoneErrorLayout.setVisibility(View.GONE);
            lllPwdErrorLayout.setVisibility(View.VISIBLE);
            txtLoginPwdErrorHint.setText("请输入密码");
            return false;
        }
        //密码长度是否满足要求
        if (etLoginPwd.length() < 8) {
            lllPhoneErrorLayout.setVisibility(View.GONE);
            lllPwdErrorLayout.setVisibility(View.VISIBLE);
            txtLoginPwdErrorHint.setText("密码不能小于8位");
            return false;
        }
        lllPhoneErrorLayout.setVisibility(View.GONE);
        lllPwdErrorLayout.setVisibility(View.GONE);
        return true;
    }

    /**
     * Disables the button and swaps in the gray background; setBtnUnLogin reverses both.
     */
    public void setBtnLogin(TextView btnLoginAndRegisterButton) {
        btnLoginAndRegisterButton.setClickable(false);
        btnLoginAndRegisterButton.setBackground(null);
        btnLoginAndRegisterButton.setBackgroundResource(R.drawable.login_radius_gray);
    }

    public void setBtnUnLogin(TextView btnLoginAndRegisterButton) {
        btnLoginAndRegisterButton.setBackgroundResource(R.drawable.white_radius);
        btnLoginAndRegisterButton.setClickable(true);
    }

    /**
     * 忘记密码
     */
    public void onForgetPasswordClick(
            EditText edtLoginPhone,
            LinearLayout lllPhoneErrorLayout,
            TextView txtLoginPhoneErrorHint,
            LinearLayout lllPwdErrorLayout, TextView txtLoginPwdErrorHint) {

        String etLoginPhone = "";
        if (TextUtils.isEmpty(SaveManager.getInstance().getPhone())) {
            etLoginPhone = edtLoginPhone.getText().toString().trim();
        } else {
            etLoginPhone = SaveManager.getInstance().getPhone();
        }
        // Example: "13812345678" matches, while "1381234567" (ten digits) or any entry containing
        // spaces or dashes does not.
        matcher = pattern.matcher(etLoginPhone);
        //先判断手机号码是否有填写
        if (StringUtils.isNotBlank(etLoginPhone)) {//判断手机号码是否合法
            if (matcher.matches()) {
                //隐藏错误信息的控件
                lllPwdErrorLayout.setVisibility(View.GONE);
                lllPhoneErrorLayout.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.putExtra("phoneNum", etLoginPhone);
                // Type "1" is sent with the phone number to the get-code screen.
                intent.putExtra("type", "1");
                intent.setClass(mContext, RegisterForgetPsdGetCodeActivity.class);
                mContext.startActivity(intent);
            } else {
                lllPwdErrorLayout.setVisibility(View.GONE);
                lllPhoneErrorLayout.setVisibility(View.VISIBLE);
                txtLoginPhoneErrorHint.setText("您输入的手机号码格式不正确");
            }

        } else {
            lllPwdErrorLayout.setVisibility(View.GONE);
            lllPhoneErrorLayout.setVisibility(View.VISIBLE);
            txtLoginPhoneErrorHint.setText("请您先填写手机号码~");
        }
    }


    /**
     * 切换手势
     */
    public boolean onSwitchGesture(EditText edtLoginPhone, LinearLayout lllPhoneErrorLayout, TextView txtLoginPhoneErrorHint) {
        String etLoginPhone = "";
        if (TextUtils.isEmpty(SaveManager.getInstance().getPhone())) {
            etLoginPhone = edtLoginPhone.getText().toString().trim();
        } else {
            etLoginPhone = SaveManager.getInstance().getPhone();
        }
        matcher = pattern.matcher(etLoginPhone);
        //先判断手机号码是否有填写
        if (StringUtils.isNotBlank(etLoginPhone)) {//判断手机号码是否合法
            if (matcher.matches()) {
                //隐藏手机号码的错误信息提示控件
                lllPhoneErrorLayout.setVisibility(View.GONE);

                //判断是否有设置手势密码
                if (SaveManager.getInstance().getHasHandGes() != null && "1".equals(SaveManager.getInstance().getHasHandGes())) {
                    Intent intent = new Intent(mContext, GestureVerifyActivity.class);
                    intent.putExtra("thisPhone", etLoginPhone);
                    mContext.startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            } else {
                lllPhoneErrorLayout.setVisibility(View.VISIBLE);
                txtLoginPhoneErrorHint.setText("您输入的手机号码格式不正确");
                return false;
            }
        } else {
            // The blank-phone case shows an error yet returns true, the same value as the
            // successful gesture launch. The invalid-format and no-gesture cases return false.
            lllPhoneErrorLayout.setVisibility(View.VISIBLE);
            txtLoginPhoneErrorHint.setText("请您先输入要进行手势登陆的账号");
            return true;
        }

    }

    /**
     * 显示、隐藏密码
     */
    public boolean onImgLogEye(boolean pwdShow, ImageView imgeLogEye, EditText edtLoginPwd) {
        // Returns the opposite of pwdShow, so storing the result and passing it back in flips the
        // mode on the next call. Both branches move the cursor to the end of the text and focus
        // the field.
        if (pwdShow) {
            imgeLogEye.setImageResource(R.drawable.pwd_open);
            edtLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            //光标位置
            edtLoginPwd.setSelection(edtLoginPwd.getText().length());
            edtLoginPwd.requestFocus();
            return false;
        } else {
            imgeLogEye.setImageResource(R.drawable.pwd_close);
            edtLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            //光标位置与其它一致
            Editable etlpText = edtLoginPwd.getText();
            edtLoginPwd.requestFocus();
            edtLoginPwd.setSelection(etlpText.length());
            return true;
        }
    }

    public void toRegisterTab(LinearLayout llLogin,
                              LinearLayout llRegister,
                              LinearLayout emergencyContactLayout,
                              LinearLayout imageLayout) {
        //如果存有用户信息，则为已经注册
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPhone())) {
            // A saved phone means the device is treated as already registered, so the tip dialog
            // opens instead of the register view.
            new IsRegisteredTipDialog((BaseActivity) mContext, mContext, R.style.dialog).show();
        } else {
            llLogin.setVisibility(View.GONE);
            llRegister.setVisibility(View.GONE);
            // Mode 1 means register; showWhichTab reads this static value later to restore the
            // matching layout.
            HttpUrl.login_regster = 1;
            emergencyContactLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
        }
    }

    public void toLoginTab(LinearLayout llLogin,
                           LinearLayout llRegister,
                           LinearLayout emergencyContactLayout,
                           LinearLayout imageLayout) {
        // Unlike toRegisterTab, this switch has no saved-phone check and always sets mode 0 with
        // the image layout shown.
        llLogin.setVisibility(View.GONE);
        llRegister.setVisibility(View.GONE);
        HttpUrl.login_regster = 0;
        imageLayout.setVisibility(View.VISIBLE);
        emergencyContactLayout.setVisibility(View.GONE);
    }

    public void showWhichTab(LinearLayout emergencyContactLayout,
                             LinearLayout imageLayout,
                             EditText edtLoginPhone,
                             ImageView imgClearLoginPhone) {
        // Exit flag "1" with mode 0 restores the image layout and, when a phone is saved, shows it
        // masked in a disabled field. Without the flag, only mode 1 changes the layouts. Exit "1"
        // with mode 1, or no flag with mode 0, leaves them as they are.
        if (StringUtils.isNotBlank(SaveManager.getInstance().getExit())
                && "1".equals(SaveManager.getInstance().getExit())) {
            if (HttpUrl.login_regster == 0) {
                imageLayout.setVisibility(View.VISIBLE);
                emergencyContactLayout.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(SaveManager.getInstance().getPhone())) {
                edtLoginPhone.setText(DesensitizationUtil.desensitizationPhone(SaveManager.getInstance().getPhone()));
                imgClearLoginPhone.setVisibility(View.INVISIBLE);
                edtLoginPhone.setEnabled(false);
            }
        } else {
            if (HttpUrl.login_regster == 1) {
                emergencyContactLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
            }
        }
    }

    public void toFourElememtAct() {
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPhone())) {
            new RegisteredTipDialog((BaseActivity) mContext, mContext, R.style.dialog).show();
        } else {
            // Adds the page code "loginAndRegisterPage" so the four-element identity screen can
            // tell where it was opened from.
            mContext.startActivity(new Intent(mContext, RegisterIdentityFourElementsActivity.class).putExtra("pageCode", "loginAndRegisterPage"));
        }
    }

    /**
     * 跳转邀请码页面
     */
    public void toSubmitInviteCodeAct() {
        // Same saved-phone guard as the identity and enterprise paths; each shows
        // RegisteredTipDialog rather than the IsRegisteredTipDialog used by toRegisterTab.
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPhone())) {
            new RegisteredTipDialog((BaseActivity) mContext, mContext, R.style.dialog).show();
        } else {
            mContext.startActivity(new Intent(mContext, SubmitInviteCodeActivity.class));
        }
    }

    /**
     * 跳转企业注册页面
     */
    public void toEnterpriseRegisterAct() {
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPhone())) {
            new RegisteredTipDialog((BaseActivity) mContext, mContext, R.style.dialog).show();
        } else {
            mContext.startActivity(new Intent(mContext, EnterpriseRegisterActivity.class));
        }
    }
}
