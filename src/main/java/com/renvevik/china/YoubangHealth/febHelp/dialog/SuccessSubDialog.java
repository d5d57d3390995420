/*
 * Shows a confirmation dialog whose single button either hands control to a registered listener
 * or, when none is set, closes the dialog itself.
 */
package com.renvevik.china.YoubangHealth.febHelp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 反馈提交成功的提示，点“确定”回调SuccessClickListner。
 */
public class SuccessSubDialog extends Dialog {

    public interface SuccessClickListner {
        void successClick();
    }

    private SuccessClickListner successClickListner;

    public SuccessSubDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_success_sub);
        findViewById(R.id.tv_success_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // When a listener is set, the dialog stays open, and closing it is left to that
                // listener.
                if (successClickListner != null) {
                    successClickListner.successClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setSuccessClickListner(SuccessClickListner successClickListner) {
        this.successClickListner = successClickListner;
    }
}
