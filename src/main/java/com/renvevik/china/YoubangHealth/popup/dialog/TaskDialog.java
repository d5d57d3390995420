/*
 * Reuses the normal text tip popup for a task notice whose confirm button moves the main tab
 * screen to its second page. showpop lets the parent build and show the popup, then relabels
 * cancel as a "later" option and replaces the confirm listener. dismiss also records a "don't show
 * again" choice for the current bean when the parent's checkbox is ticked.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * Description: 任务提示弹窗, 可切换到首页的第二个页签
 */
public class TaskDialog extends NormalTextTipDialog {
    private Context context;
    /**
     * Kept in step with setData so that dismiss passes the latest bean to notShowAgain.
     */
    private PopupWindowBean bean;

    public TaskDialog(Context context, PopWinClickApi popWinApi, PopupWindowBean bean) {
        super(context, popWinApi, bean);
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        super.setData(bean);
        this.bean = bean;
    }

    @Override
    public void showpop(String[] data) {
        super.showpop(data);
        cancelButton.setText("稍后再说");
        // sleep is reset on every showpop and becomes true only when a click actually switches
        // pages.
        sleep = false;
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Outside MainTabActivity, or when page 1 is already showing, the click only
                // dismisses; otherwise it selects page 1 and calls showSusDialog(1).
                if (mContext instanceof MainTabActivity) {
                    MainTabActivity tabActivity = (MainTabActivity) mContext;
                    if (tabActivity.mViewPager.getCurrentItem() != 1) {
                        tabActivity.mViewPager.setCurrentItem(1);
                        tabActivity.showSusDialog(1);
                        sleep = true;
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The checkbox is read on every call to this dismiss, so the choice is saved whichever
        // button or path closes the popup.
        if (cb_no_tip_again.isChecked()) {
            PopupWindowHelper.notShowAgain(bean);
        }
    }

}
