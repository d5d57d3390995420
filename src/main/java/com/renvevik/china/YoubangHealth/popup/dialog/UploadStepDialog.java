package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 上传步数提示弹窗
 */
public class UploadStepDialog extends NormalTextTipDialog {

    /**
     * popWinClickApi is assigned again after the base constructor has run.
     */
    public UploadStepDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean popupWindowBean) {
        super(context, popWinClickApi, popupWindowBean);
        this.popWinClickApi = popWinClickApi;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        super.setData(bean);
    }

    @Override
    public void showpop(String[] strings) {
        // The text size, button label and hidden controls are set after super.showpop, so they
        // override whatever the base class sets there.
        super.showpop(strings);
        if(!isShowing()){
            show();
        }
        text.setTextSize(12);
        cancelButton.setText("知道了");
        ll_no_tip_again.setVisibility(View.GONE);
        iv_close_dialog.setVisibility(View.GONE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Showing the dialog sets action to 4372. Only a tap on confirmButton changes it to 4371
                // before dismissing, so code reading action afterwards can tell that tap apart
                // from other ways of closing.
                action = PopWinClickApi.UPLOAD_STEP_AGAIN;
                dismiss();
            }
        });
        action = PopWinClickApi.UPLOAD_STEP_CANCLE;
    }

}
