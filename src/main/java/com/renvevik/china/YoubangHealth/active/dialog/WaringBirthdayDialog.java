/*
 * Shows a fixed notice dialog built from a layout resource with no title bar. A tap on the tv_sure
 * view is logged through AutoTrackHelper and then closes the dialog.
 */
package com.renvevik.china.YoubangHealth.active.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 生日任务的提示：生日任务只在生日当月开放，点"知道了"关闭。
 */
public class WaringBirthdayDialog extends Dialog {

    public WaringBirthdayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_birthday_error);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
    }
}
