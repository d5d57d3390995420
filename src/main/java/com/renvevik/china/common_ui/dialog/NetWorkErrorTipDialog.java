/*
 * Network-failure tip dialog on BaseTipsDialog. It shows a sorry title, the connection-failed text
 * and an I-know close button, with the image-code, big red and bottom sections hidden. Every
 * dismissal resets the shared Constants.NO_NETWORK_DIALOG_IS_SHOW flag to false.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvevik.china.common_ui.R;

public class NetWorkErrorTipDialog extends BaseTipsDialog {

    public NetWorkErrorTipDialog(Activity activity, Context context, int themeResId) {
        super(activity, context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderImg(R.drawable.tip_wrong);
        setVisibility_Linear_ImageCode(false);
        setTitle(activity.getString(R.string.sorry));
        setText(activity.getString(R.string.networkConnectionIsFailed));
        setVisibility_Linear_Big_Red (false);
        setVisibility_Linear_Bottom(false);
        setClose(activity.getString(R.string.iknow));
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Constants.NO_NETWORK_DIALOG_IS_SHOW = false;
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }
}
