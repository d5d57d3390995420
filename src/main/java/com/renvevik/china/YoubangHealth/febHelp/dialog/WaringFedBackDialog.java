/*
 * Shows a message dialog whose text is fixed at construction and whose one button only closes it.
 */
package com.renvevik.china.YoubangHealth.febHelp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 反馈页的提醒（如“请填写问题描述”“提交失败”），点“知道了”关闭。
 */
public class WaringFedBackDialog extends Dialog {

    public WaringFedBackDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        setContentView(R.layout.dialog_waring_fed_back);
        ((TextView) findViewById(R.id.tv_waring_message)).setText(message);
        findViewById(R.id.tv_waring_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
    }
}
