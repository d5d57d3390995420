/*
 * Points-clearing notice on the plain text tip dialog. Confirm opens the points activity unless
 * the dialog already sits on it, and cancel only dismisses.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPointsCUL;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * Points-clearing notice; confirmButton leads to the points page.
 */
public class PointsClearDialog extends NormalTextTipDialog {

    private Context context;

    public PointsClearDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context, popWinClickApi, bean);
        // popWinClickApi is a field of the base class.
        this.popWinClickApi = popWinClickApi;
        this.context = context;
    }
    @Override
    public void showpop(String[] buttonStatus) {
        super.showpop(buttonStatus);
        if(!isShowing()){
            show();
        }
        // cancelButton keeps the base listener, which only dismisses.
        cancelButton.setText("知道了");
        // Reset on each show; it becomes true only when confirm starts the points activity.
        sleep =false;
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // When the dialog's context already is ActivityMyPointsCUL, no new page starts and
                // the dialog just closes.
                if(!(mContext instanceof ActivityMyPointsCUL)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ActivityMyPointsCUL.class);
                    mContext.startActivity(intent);
                    sleep = true;
                }
                dismiss();
            }
        });
    }
}
