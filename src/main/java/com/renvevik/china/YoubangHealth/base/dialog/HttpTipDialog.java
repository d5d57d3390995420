/*
 * General tip dialog whose title, message and button text are set by callers through setTiptext,
 * while onCreate only sets the warning icon and hides the unused sections. Back closes it but an
 * outside tap does not, and the button dismisses it.
 */
package com.renvevik.china.YoubangHealth.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

public class HttpTipDialog extends BaseTipsDialog {

    public HttpTipDialog(Activity activity, Context context, int theme) {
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
        setVisibility_Linear_Big_Red(false);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setVisibility_Linear_Bottom(false);
    }

    public void setTiptext(String title, String contentText) {
        setTitle(title);
        setText(contentText);
        // Fixed button text used when the caller gives none; the three-argument overload lets the
        // caller choose it.
        setClose("知道了");
    }

    public void setTiptext(String title, String contentText, String rightBtText) {
        setTitle(title);
        setText(contentText);
        setClose(rightBtText);
    }

    @Override
    public void close() {
        dismiss();
    }
}
