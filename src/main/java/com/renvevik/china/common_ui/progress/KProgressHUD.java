/*
 * Loading indicator built on a platform Dialog that has a transparent window, no dimming and, at
 * first, no way to be cancelled. It is used as a chain, create then setStyle then show, and
 * setStyle is the only thing that gives the dialog content, so showing without it gives an empty
 * dialog. show and dismiss check isShowing first, so calling either one twice does nothing.
 */
package com.renvevik.china.common_ui.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中的提示框：半透明深色圆角方块里一个旋转的进度圈
 */
public class KProgressHUD {

    /**
     * A single style value; setStyle builds the same spinning box.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private final Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // The no-title feature has to be requested before any content is set, which is why it is
        // done here and not in setStyle.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow can return null, so the window is changed only when it exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0f);
        }
        // Not cancellable by default; setCancellable changes this.
        dialog.setCancelable(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // Builds a 100 dp rounded dark box with a 48 dp spinner in the centre, and replaces the
        // content view on each call.
        int size = dp(100);
        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB0000000);
        background.setCornerRadius(dp(10));
        box.setBackground(background);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        box.addView(spinner, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.CENTER));
        dialog.setContentView(box, new FrameLayout.LayoutParams(size, size));
        return this;
    }

    /**
     * 返回键能否关闭
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel, so 10 dp at density 2.75 gives 27.5 + 0.5, which truncates
        // to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
