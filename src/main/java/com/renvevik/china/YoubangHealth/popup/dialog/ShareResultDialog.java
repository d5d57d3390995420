/*
 * Dialog built in its constructor from a fixed layout and the given theme; its single button
 * reports the click to AutoTrackHelper and then dismisses the dialog.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 分享回来后的“分享成功”提示，点“知道了”关闭。
 */
public class ShareResultDialog extends Dialog {

    public ShareResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share_result);
        findViewById(R.id.tv_share_result_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs first so the click is recorded before the dialog closes.
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
    }
}
