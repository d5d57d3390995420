/*
 * Shows an update prompt using the half-image dialog layout. The main button opens the bean's
 * landing page, and the cancel icon records UPDATE_CANCLE as the action before closing. dismiss
 * sets the static SHOW_COMPLETED flag and saves the don't-show-again choice when the checkbox is
 * ticked.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

public class UpdateDialog extends HalfImageDialog {

    /**
     * Static, so it is shared by every instance; it is set to true in dismiss and is never reset
     * in this class.
     */
    public static boolean SHOW_COMPLETED = false;

    private PopupWindowBean bean;

    private Context context;

    public UpdateDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context, popWinClickApi, bean);
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        super.setData(bean);
        this.bean = bean;
    }

    @Override
    public void showpop(String[] content) {
        // The parent fills the views from content first; the lines after it then override the
        // close controls. Listeners are replaced on each call, so repeated calls do not stack
        // handlers.
        super.showpop(content);
        show();
        tv_clove.setText("关闭");
        tv_clove.setVisibility(View.VISIBLE);
        tv_clove.setVisibility(View.GONE);
        iv_dialog_cancle.setVisibility(View.VISIBLE);
        //初始化按钮
        setButton();
        sleep = false;

        tv_cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startLandingPage(bean);
                dismiss();
            }
        });

        iv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The action is set before dismiss so it is already recorded when dismiss runs.
                action = PopWinClickApi.UPDATE_CANCLE;
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();

        SHOW_COMPLETED = true;
        if (cb_no_tip_again.isChecked()) {
            PopupWindowHelper.notShowAgain(bean);
        }
    }


}
