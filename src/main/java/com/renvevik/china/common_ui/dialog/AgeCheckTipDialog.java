/*
 * Shows a one-button reminder notice on top of BaseTipsDialog. onCreate shows the title row with
 * the kindly-reminder string and the constructor's message as the text. It hides the image-code
 * and bottom rows and labels the close button with the makeSure string. close() simply dismisses
 * the dialog, while the left and right hooks do nothing.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvevik.china.common_ui.R;

public class AgeCheckTipDialog extends BaseTipsDialog{

    private String message;

    public AgeCheckTipDialog(Activity activity, Context context, int theme, String message) {
        super(activity, context, theme);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisibility_Linear_Title(true);
        setTitle(activity.getString(R.string.kindly_reminder_tip));
        setVisibility_Linear_ImageCode(false);
        setVisibility_Linear_Bottom(false);
        setText(message);
        setClose(activity.getString(R.string.makeSure));
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void close() {
        dismiss();
    }
}
