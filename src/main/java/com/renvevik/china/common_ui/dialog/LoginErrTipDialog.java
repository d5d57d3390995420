/*
 * Login-error tip dialog on BaseTipsDialog. The message passed to the constructor becomes the body
 * text once onCreate runs, under a wrong-mark header and a reminder title. The image-code, big red
 * and bottom sections are hidden, and the single confirm close only dismisses.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvevik.china.common_ui.R;

public class LoginErrTipDialog extends BaseTipsDialog {

    /**
     * Held from construction until onCreate hands it to setText, after the fixed title and close
     * label are set.
     */
    private String msg;

    public LoginErrTipDialog(Activity activity, Context context, int themeResId,String msg) {
        super(activity, context, themeResId);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderImg(R.drawable.tip_wrong);
        setVisibility_Linear_ImageCode(false);
        setTitle(activity.getResources().getString(R.string.kindly_reminder_tip));
        setVisibility_Linear_Big_Red (false);
        setVisibility_Linear_Bottom(false);
        setClose(activity.getResources().getString(R.string.makeSure));
        setText(msg);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }
}
