/*
 * Tip dialog that reports a failed server connection. onCreate fills the shared tip layout with a
 * warning icon, a title, a message and a confirm button, and hides the other sections; confirm
 * only dismisses it. Unlike the account-locked dialog, it sets no cancelable flags here.
 */
package com.renvevik.china.YoubangHealth.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

public class ConnectionServerErrorTipDialog extends BaseTipsDialog {
    public ConnectionServerErrorTipDialog(Activity activity, Context context, int theme) {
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
        setText(activity.getString(R.string.serverConnectionFailed));
        setVisibility_Linear_Big_Red(false);
        setVisibility_Linear_Bottom(false);
        setClose(activity.getString(R.string.makeSure));
    }

    @Override
    public  void close(){
        dismiss();
    }
}
