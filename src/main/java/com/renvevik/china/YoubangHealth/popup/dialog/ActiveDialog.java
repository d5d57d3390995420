/*
 * Shows a popup whose layout HalfImageDialog builds, and turns its call-to-action view into a
 * landing-page link. showpop lets the parent fill the views, then hides the text close view, shows
 * the close icon, clears sleep and wires the click to startLandingPage followed by dismiss.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

public class ActiveDialog extends HalfImageDialog {

    private Context context;
    private PopupWindowBean bean;

    public ActiveDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context, popWinClickApi,bean);
        this.context = context;
        this.popWinClickApi = popWinClickApi;
        this.bean=bean;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        super.setData(bean);
        // Keeps a local copy so the click handler opens the page of the most recently set bean.
        this.bean = bean;
    }

    @Override
    public void showpop(String[] param) {
        super.showpop(param);
        tv_clove.setVisibility(View.VISIBLE);
        tv_clove.setText("关闭");
        tv_clove.setVisibility(View.GONE);
        iv_dialog_cancle.setVisibility(View.VISIBLE);
        setButton();
        sleep =false;
        tv_cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startLandingPage(bean);
                dismiss();

            }
        });
    }
}
