/*
 * Blocking tip dialog for an abnormal account. It shows a warning icon, a title and a message with
 * a single confirm button, and back or outside taps cannot close it. On confirm it opens the login
 * screen and calls the application's exit, unless the host activity already is that screen.
 */
package com.renvevik.china.YoubangHealth.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

public class AccountLockedTipDialog extends BaseTipsDialog {
    public AccountLockedTipDialog(Activity activity, Context context, int theme) {
        super(activity, context, theme);
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderImg(R.drawable.tip_wrong);
        setVisibility_Linear_ImageCode(false);
        setTitle(activity.getString(R.string.kindly_reminder_tip));
        setText(activity.getString(R.string.accountException));
        setVisibility_Linear_Big_Red(false);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setVisibility_Linear_Bottom(false);
        setClose(activity.getString(R.string.makeSure));
    }

    @Override
    public void close() {
        /* 如果此时已经是登录页面，就不应该在跳转该页面了*/
        String currentPageName =activity.toString();
        // Takes the simple class name from the default Object.toString form; for example,
        // com.x.act.LoginOrRegisterActivity@1b2c becomes LoginOrRegisterActivity.
        currentPageName =  currentPageName.substring(currentPageName.lastIndexOf(".")+1,currentPageName.indexOf("@"));
        if (!"LoginOrRegisterActivity".equals(currentPageName)){
            activity.startActivity(new Intent(activity, LoginOrRegisterActivity.class));
            MyApplication.getInstance().exit();
        }
        // Dismissed in both cases, so on the login screen confirm only closes the dialog.
        dismiss();
    }
}
