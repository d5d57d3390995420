/*
 * Shows a dialog with no title bar that displays two given strings, a time and a tip. It closes
 * when its root layout is tapped or when it is cancelled, for example with the back key.
 */
package com.renvevik.china.YoubangHealth.action.walk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 晚间步数提示：显示当前时间和一句按今日步数挑选的提示语，点任意处关闭
 */
public class LightDialog extends Dialog {

    private final String time;
    private final String tip;

    public LightDialog(Context context, int themeResId, String time, String tip) {
        super(context, themeResId);
        this.time = time;
        this.tip = tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be removed before setContentView adds content, because window
        // features cannot be requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_light);
        TextView tvTime = findViewById(R.id.tv_light_time);
        TextView tvTip = findViewById(R.id.tv_light_tip);
        tvTime.setText(time);
        tvTip.setText(tip);
        findViewById(R.id.ll_light_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded for tracking before the dialog is dismissed.
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        setCancelable(true);
    }
}
