/*
 * Preset BaseTipsDialog that tells the user an account is already registered. onCreate sets a
 * wrong-mark header, a kindly-reminder title and the already-registered text. It hides the
 * image-code, big red and bottom sections and gives the close control a confirm label, and close()
 * only dismisses.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvevik.china.common_ui.R;

public class IsRegisteredTipDialog extends BaseTipsDialog {

    public IsRegisteredTipDialog(Activity activity, Context context, int themeResId) {
        super(activity, context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so the setters below act on the dialog it has already set
        // up.
        super.onCreate(savedInstanceState);
        setHeaderImg(R.drawable.tip_wrong);
        setVisibility_Linear_ImageCode(false);
        setTitle(activity.getString(R.string.kindly_reminder_tip));
        setText(activity.getString(R.string.alreadyRegister));
        // Nothing in this class turns these sections back on once they are hidden here.
        setVisibility_Linear_Big_Red (false);
        setVisibility_Linear_Bottom(false);
        setClose(activity.getString(R.string.makeSure));
    }

    @Override
    public void close() {
        dismiss();
    }

    /**
     * onLeftButtonClick and onRightButtonClick do nothing here. Only close() acts, and it just dismisses.
     */
    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }
}
