/*
 * Plain Dialog subclass whose single constructor hands the context and theme resource straight to
 * the platform Dialog.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 新版弹窗的基类（可由 OrderDialogManager 排队依次显示）
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
