/*
 * Adapts the half-image popup for a vision service prompt. showpop hides the tv_clove label and
 * the no-tip checkbox, shows the cancel icon, and makes the CTA open the landing page before
 * dismissing. Every dismiss, including the CTA's, records "don't show again" for the current bean
 * if the checkbox is checked.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 视力服务弹窗
 */
public class VisionDialog extends HalfImageDialog {

    /**
     * Replaced by setData, so the CTA and dismiss act on the latest popup data.
     */
    private PopupWindowBean bean;

    private Context context;
    private PopWinClickApi popWinClickApi;
    public VisionDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context,popWinClickApi,bean);
        this.popWinClickApi = popWinClickApi;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        super.setData(bean);
        this.bean = bean;
    }

    @Override
    public void showpop(String[] strings) {
        super.showpop(strings);
        tv_clove.setVisibility(View.GONE);
        iv_dialog_cancle.setVisibility(View.VISIBLE);
        cb_no_tip_again.setVisibility(View.GONE);
        setButton();
        sleep=false;
        // The listener is set anew on each showpop, so it always uses the bean field as it stands
        // when tapped.
        tv_cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startLandingPage(bean);
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first; the checkbox check then applies to every way of closing.
        super.dismiss();
        if(cb_no_tip_again.isChecked()){
            PopupWindowHelper.notShowAgain(bean);
        }
    }
}
