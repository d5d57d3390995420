/*
 * Shows a step-counting setup dialog with three actions. The connect action opens ActivityBindMi,
 * the close icon shuts the dialog, and the setting action opens a second tips dialog. That tips
 * dialog's right button sends the user to system settings through
 * MobileInfoUtils.jumpStartInterface. The caller's OnClickListener gets each outcome as
 * onClick(view, isClose). Because the overridden dismiss() also reports (null, true), paths that
 * dismiss this dialog notify the listener twice.
 */
package com.renvevik.china.YoubangHealth.suspension;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityBindMi;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MemoryReleaseUtils;
import com.renvevik.china.common.utils.MobileInfoUtils;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

public class ActionSuspensionDialog extends Dialog {
    private Context mContext;
    private OnClickListener mClickListener;
    private BaseTipsDialog dialog;

    /**
     * The context is cast to BaseActivity to build the tips dialog, so passing any other Context
     * type throws ClassCastException here.
     */
    public ActionSuspensionDialog(Context context,  OnClickListener clickListener) {
        super(context,R.style.MyDialogActivityStyle);
        this.mContext = context;
        this.mClickListener = clickListener;
        //权限提示框
        dialog = new BaseTipsDialog((BaseActivity) context, context, R.style.dialog) {
            // The left button closes only the tips dialog, leaving this step dialog open
            // underneath.
            @Override
            public void onLeftButtonClick() {
                ActionSuspensionDialog.this.dialog.dismiss();
            }

            // The right button closes the tips dialog and opens system settings. It reports
            // isClose false without dismissing this step dialog.
            @Override
            public void onRightButtonClick() {
                ActionSuspensionDialog.this.dialog.dismiss();
                //点击权限弹框的跳转到系统权限设置
                MobileInfoUtils.jumpStartInterface(ActionSuspensionDialog.this.mContext);
                if(ActionSuspensionDialog.this.mClickListener!=null){
                    ActionSuspensionDialog.this.mClickListener.onClick(findViewById(R.id.tv_set),false);
                }

            }

            @Override
            public void close() {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStepTipUI();
    }

    /**
     * Runs from onCreate, so the three views exist only after this dialog has been created;
     * release() depends on the same layout.
     */
    public void setStepTipUI() {
        setContentView(R.layout.dialog_step_tip);

        TextView tv_connection = findViewById(R.id.tv_connection);
        TextView tv_set = findViewById(R.id.tv_set);
        ImageView iv_close = findViewById(R.id.iv_close);

        tv_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The activity is started before dismiss(), so the listener first receives (null,
                // true) from dismiss() and then (v, false) below.
                mContext.startActivity(new Intent(mContext, ActivityBindMi.class));
                dismiss();
                if(mClickListener!=null){
                    mClickListener.onClick(v,false);
                }
            }
        });
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // This does not dismiss the step dialog; the tips dialog is shown on top of it.
                showTwoDialog();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // dismiss() already reports (null, true), so the listener is called twice with
                // isClose true on this path.
                dismiss();
                if(mClickListener!=null){
                    mClickListener.onClick(v,true);
                }
            }
        });
    }


    /**
     * 权限提示框
     */
    private void showTwoDialog() {

        // The dialog is shown and then configured with visibility flags, texts and sizes; the last
        // step sets the two button labels.
        dialog.show();
        dialog.setVisibility_Linear_Bottom(true);
        dialog.setVisibilityLinear_Close(false);
        dialog.setVisibility_Linear_ImageCode(false);
        dialog.setVisibility_Upgrade_Rule(false);
        dialog.setVisibility_Linear_Title(true);
        dialog.setTitle("温馨提示");

        dialog.setVisibility_Linear_Construction(false);
        dialog.setVisibility_Linear_Text(true);
        dialog.setText(mContext.getString(R.string.tip_kyh_step_setting_one));
        dialog.setVisibility_Linear_Big_Red(true);
        dialog.setBigRed(mContext.getString(R.string.tip_kyh_step_setting_two));
        dialog.setTextTextSize(10);
        // Colors are passed as resource ids, not resolved color ints.
        dialog.setTextColor(R.color.gray);
        dialog.setBigRedSize(14);//字体大小
        dialog.setBigRedLineSpacing(1.3f);//行间距
        dialog.setBigRedColor(R.color.sys_gray);//字体颜色

        //  设置 显示的 按钮内容
        dialog.setBottom("取消", "继续设置");

    }

    /**
     * Looks up ll_step_tip_bg in this dialog's layout, so it is meaningful only after setStepTipUI
     * has set the content view.
     */
    public void release() {
        MemoryReleaseUtils.withBackgroundViewRelease((LinearLayout) findViewById(R.id.ll_step_tip_bg));
    }
    /**
     * Every dismissal, including those from the click handlers, reports (null, true) to the
     * listener if one is set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(mClickListener!=null){
            mClickListener.onClick(null,true);
        }
    }


    /**
     * isClose is true for the close paths and false when the user moved on to connecting or to
     * system settings.
     */
    public interface OnClickListener{
        void onClick(View v,boolean isClose);
    }
}
