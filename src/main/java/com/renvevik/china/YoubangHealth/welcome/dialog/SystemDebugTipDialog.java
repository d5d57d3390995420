/*
 * A tips dialog that cannot be cancelled. Its body text is chosen from exceptionLog, and its
 * single close button dismisses it and exits the app through MyApplication.
 */
package com.renvevik.china.YoubangHealth.welcome.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

/**
 * 检测到Root/调试环境或多开软件时的提示，不可取消，确定后退出应用
 */
public class SystemDebugTipDialog extends BaseTipsDialog {
    /**
     * The empty default selects the root text; setExceptionLog has to run before onCreate for the
     * cloning text to appear.
     */
    private String exceptionLog = "";

    public SystemDebugTipDialog(Activity activity, Context context, int theme) {
        super(activity, context, theme);
    }

    /**
     * 异常类型："Root" 或 "多开软件"
     */
    public void setExceptionLog(String exceptionLog) {
        this.exceptionLog = exceptionLog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are off, so back presses and outside taps cannot close it; close is the only
        // way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setHeaderImg(R.drawable.tip_wrong);
        setVisibility_Linear_ImageCode(false);
        setTitle(activity.getString(R.string.kindly_reminder_tip));
        // The match is exact; any other value, including null, shows the root text.
        if ("多开软件".equals(exceptionLog)) {
            setText(activity.getString(R.string.system_rolled_tip));
        } else {
            setText(activity.getString(R.string.system_root_tip));
        }
        setVisibility_Linear_Big_Red(false);
        setVisibility_Linear_Bottom(false);
        setClose(activity.getString(R.string.makeSure));
    }

    @Override
    public void close() {
        dismiss();
        MyApplication.getInstance().exit();
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }
}
