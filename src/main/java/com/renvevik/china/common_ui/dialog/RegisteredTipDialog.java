/*
 * Preset BaseTipsDialog reporting an already-registered account. It sets a wrong-mark header, a
 * kindly-reminder title and the already-registered text. It switches off the image-code, big red
 * and bottom sections and puts a confirm label on the close control.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvevik.china.common_ui.R;

public class RegisteredTipDialog extends BaseTipsDialog {

    public RegisteredTipDialog(Activity activity, Context context, int themeResId) {
        super(activity, context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base setup runs before the setters so that they adjust the dialog it has prepared.
        super.onCreate(savedInstanceState);
        setHeaderImg(R.drawable.tip_wrong);
        setVisibility_Linear_ImageCode(false);
        setTitle(activity.getString(R.string.kindly_reminder_tip));
        setText(activity.getString(R.string.alreadyRegister));
        // Once hidden here, these sections are not shown again by anything in this class.
        setVisibility_Linear_Big_Red (false);
        setVisibility_Linear_Bottom(false);
        setClose(activity.getString(R.string.makeSure));
    }

    /**
     * close() only dismisses. onLeftButtonClick and onRightButtonClick are left empty.
     */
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
