/*
 * Dialog whose content is a single image view; the caller sets the picture and the click listener,
 * and may call setFullScreen to stretch the window over the screen behind a dimming background.
 */
package com.renvevik.china.YoubangHealth.suspension;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renvevik.china.YoubangHealth.R;

/**
 * 首次进入各页面时盖在页面上的引导图（iv_suspension由调用方设图），点图片交给传入的监听（通常是关闭）。
 */
public class SuspensionDialog extends Dialog {

    /**
     * 引导图
     */
    public ImageView iv_suspension;

    public SuspensionDialog(Activity activity, View.OnClickListener clickListener) {
        super(activity, R.style.MyDialogActivityStyle);
        setContentView(R.layout.dialog_suspension);
        iv_suspension = findViewById(R.id.iv_suspension);
        // The listener is attached as given, so closing the dialog on click is the caller's job.
        iv_suspension.setOnClickListener(clickListener);
    }

    /**
     * 让对话框铺满整个屏幕（含状态栏），背景半透明。
     */
    public void setFullScreen(SuspensionDialog dialog) {
        Window window = dialog.getWindow();
        // With no window there is nothing to style, so the call does nothing.
        if (window == null) {
            return;
        }
        // #99000000 is black with alpha 0x99, roughly 60 percent opacity.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
