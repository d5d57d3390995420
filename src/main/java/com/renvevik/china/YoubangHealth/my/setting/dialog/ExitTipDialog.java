/*
 * Builds a logout confirmation on BaseTipsDialog. onCreate fills in the first warning, the header
 * image and the confirm and cancel buttons. Subclasses supply sure() to carry out the exit. The
 * second step rewrites the same dialog's texts in place, so the user moves between warnings
 * without it closing.
 */
package com.renvevik.china.YoubangHealth.my.setting.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-step exit confirmation. The first onLeftButtonClick() swaps in a second warning; the second onLeftButtonClick() runs
 * sure() and then dismisses.
 */
public abstract class ExitTipDialog extends BaseTipsDialog {

    /**
     * Used for resource lookup in showExitTipTwo, while onCreate reads strings through the base
     * class's activity.
     */
    private Context context;
    /**
     * Cleared by showExitTipTwo and never set back, so every later onLeftButtonClick() confirms directly.
     */
    private boolean showOne = true;
    private List<PopupWindowBean> popupWindowBeans;

    public ExitTipDialog(Activity activity, Context context, int resource) {
        super(activity, context, resource);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popupWindowBeans = new ArrayList<>();
        setTitle(activity.getString(R.string.kindly_reminder_tip));
        setText(activity.getString(R.string.afterExitClear));
        setHeaderImg(R.drawable.tip_wrong);
        setVisibility_Linear_ImageCode(false);
        setVisibility_Linear_Bottom(true);
        setVisibilityLinear_Close(false);
        setBottom(activity.getString(R.string.makeSure), activity.getString(R.string.cancel));
    }

    /**
     * Rewrites the title, text, image and buttons of the dialog already on screen. It also clears
     * showOne, which makes the next left tap confirm.
     */
    public void showExitTipTwo() {
        setTitle("温馨提示");
        setText(context.getResources().getString(R.string.login_out_tip_two));
        setHeaderImg(R.drawable.tip_wrong);
        setVisibility_Linear_ImageCode(false);
        setVisibility_Linear_Bottom(true);
        setVisibilityLinear_Close(false);
        setBottom("确定", activity.getString(R.string.cancel));
        showOne = false;
    }

    /**
     * Left empty so the close hook has no effect here, and the close area is also hidden in
     * onCreate.
     */
    @Override
    public void close() {

    }

    @Override
    public void onLeftButtonClick() {
        if (showOne) {
            showExitTipTwo();
        }
        else{
            // sure() runs before dismiss(), so the subclass's exit work starts while the dialog is
            // still attached.
            sure();
            this.dismiss();
        }
    }

    @Override
    public void onRightButtonClick() {
        this.dismiss();
    }

    public abstract void sure();
}
