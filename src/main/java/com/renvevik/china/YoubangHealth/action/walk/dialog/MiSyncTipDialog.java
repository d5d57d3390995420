/*
 * Shows a prompt with no title bar whose message and action label depend on wetype: 0 selects the
 * authorisation texts and any other value selects the upload texts. Each button records the click
 * for tracking and then forwards it to LaunchMiClickListener. The launch view calls launchMi and
 * the cancel view calls upLoadMiData. Neither handler here dismisses the dialog, and without a
 * listener a tap does nothing beyond tracking.
 */
package com.renvevik.china.YoubangHealth.action.walk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 提示去微信小程序同步步数。wetype 0 表示还未授权，1 表示已授权待上传；
 * 两个按钮都交给 LaunchMiClickListener，未设置监听时不做任何事
 */
public class MiSyncTipDialog extends Dialog {

    private final Activity activity;
    private final int wetype;
    /**
     * May be set before or after the dialog is shown, since the click handlers read it when
     * tapped, not when created.
     */
    private LaunchMiClickListener launchMiClickListener;

    public MiSyncTipDialog(Activity activity, Context context, int themeResId, int wetype) {
        super(context, themeResId);
        this.activity = activity;
        this.wetype = wetype;
    }

    public void setLaunchMiClickListener(LaunchMiClickListener launchMiClickListener) {
        this.launchMiClickListener = launchMiClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mi_sync_tip);
        TextView content = findViewById(R.id.tv_mi_sync_content);
        TextView launch = findViewById(R.id.tv_mi_sync_launch);
        TextView cancel = findViewById(R.id.tv_mi_sync_cancel);
        // Any wetype other than 0, not only 1, falls through to the upload texts.
        if (wetype == 0) {
            content.setText(R.string.mi_sync_tip_author);
            launch.setText(R.string.mi_sync_go_author);
        } else {
            content.setText(R.string.mi_sync_tip_upload);
            launch.setText(R.string.mi_sync_go_upload);
        }
        launch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (null != launchMiClickListener) {
                    launchMiClickListener.launchMi();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (null != launchMiClickListener) {
                    launchMiClickListener.upLoadMiData();
                }
            }
        });
    }

    /**
     * Both callbacks are called from click listeners, so they run on the main thread and may touch
     * views directly.
     */
    public interface LaunchMiClickListener {
        void launchMi();

        void upLoadMiData();
    }
}
