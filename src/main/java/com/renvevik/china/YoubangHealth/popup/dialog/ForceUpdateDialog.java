/*
 * Shows the half-image popup as an update prompt the user cannot close. showpop lets the parent
 * show and fill the dialog, then blocks cancelling by back key or outside touch, hides the
 * secondary button, restyles the main button and makes it open the landing page for the current
 * bean. The bean is also kept here because the parent's copy is private.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 强制更新
 */
public class ForceUpdateDialog extends HalfImageDialog {

    /**
     * Static, so it is shared by every instance; showpop sets it to true.
     */
    public static boolean SHOWING = false;
    private PopupWindowBean bean;
    public ForceUpdateDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context, popWinClickApi, bean);
        this.bean = bean;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        super.setData(bean);
        this.bean = bean;
    }


    @Override
    public void showpop(String[] cb) {
        super.showpop(cb);
        this.SHOWING = true;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        tv_clove.setVisibility(View.GONE);
        setButton();
        sleep = false;
        tv_cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startLandingPage(bean);
                ForceUpdateDialog.this.dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        // Left empty so the forced update prompt can never be closed
    }
}
