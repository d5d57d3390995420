package com.renvevik.china.YoubangHealth.active.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

/**
 * Tip-only dialog with the close row and the bottom buttons hidden. onLeftButtonClick, onRightButtonClick and close are therefore
 * empty, and the dialog is left by back press or by an outside touch.
 */
public class ExplosionTipDialog extends BaseTipsDialog {
    public ExplosionTipDialog(Activity activity, Context context, int themeResId) {
        super(activity, context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisibility_Linear_Title(false);
        setVisibilityLinear_Close(false);
        setVisibility_Linear_ImageCode(false);
        setVisibility_Linear_Big_Red(true);
        setVisibility_Linear_Bottom(false);
        setVisibility_Linear_Text(false);

        setVisibility_Text_up_blank(false);
        // These two calls are the only way out, because no button is visible.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setVisibility_Iv_bottom(true);
        setHeaderImg(R.drawable.tip_wrong);
        setBigRedColor(R.color.sys_gray);
        setBigRedSize(13);
        setBigRedSizeWeight(15);
        setBigRedLineSpacing(1.3f);
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void close() {

    }
}
