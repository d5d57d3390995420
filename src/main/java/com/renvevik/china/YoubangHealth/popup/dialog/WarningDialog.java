/*
 * Shows a text warning popup whose cancel text and no-tip checkbox depend on the business
 * scenario. showpop shows the dialog if needed, resets the checkbox and hides the close icon. The
 * confirm button opens the landing page for the current bean and then dismisses. dismiss then
 * records "don't show again" when the box is ticked.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 警告弹窗
 */
public class WarningDialog extends NormalTextTipDialog {

    private Context context;
    /**
     * Replaced by setData; showpop reads its scenario, and the confirm button and dismiss use it.
     */
    private PopupWindowBean bean;

    public WarningDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context,popWinClickApi,bean);
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        super.setData(bean);
        this.bean = bean;
    }

    @Override
    public void showpop(String[] strings) {
        super.showpop(strings);
        if(!isShowing()){
            show();
        }
        // Resets the box on every showpop, so a reused dialog starts unticked and scenarios that
        // hide the box can never record "don't show again".
        cb_no_tip_again.setChecked(false);
        iv_close_dialog.setVisibility(View.GONE);
        linear_title.setVisibility(View.VISIBLE);
        if("33".equals(bean.getBsnisScenario())) {  //场景为 33 时展示“稍后再说”字样和“点击不再显示”选项
            cancelButton.setText("稍后再说");
            cb_no_tip_again.setVisibility(View.VISIBLE);
        }else {
            cancelButton.setText("关闭");
            cb_no_tip_again.setVisibility(View.GONE);
        }
        sleep=false;

        // Opens the landing page before dismissing; the dismiss then applies the checkbox rule.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startLandingPage(bean);
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Both the confirmButton tap and any other close pass through here. The bean is marked as not shown
        // again only if the box was ticked, which only scenario "33" allows.
        super.dismiss();
        if(cb_no_tip_again.isChecked()){
            PopupWindowHelper.notShowAgain(bean);
        }
    }
}
