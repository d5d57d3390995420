/*
 * Reuses the normal text tip popup for a salesperson notice whose confirm button opens a contest
 * detail web page. showpop lets the parent fill and show the popup, then relabels cancel as a
 * close button and replaces the confirm listener, so these changes depend on the parent's showpop
 * running first. The bean kept here follows setData, so the link uses the latest source id.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

/**
 * Description:业务员弹窗, 可跳转到竞赛详情页
 */
public class SalesmanDialog extends NormalTextTipDialog {
    /**
     * Kept in step with the parent's bean through setData; it supplies the id in the detail URL.
     */
    private PopupWindowBean bean;
    private Context context;

    public SalesmanDialog(Context context, PopWinClickApi popWinApi, PopupWindowBean bean) {
        super(context, popWinApi, bean);
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        super.setData(bean);
        this.bean = bean;
    }

    @Override
    public void showpop(String[] data) {
        super.showpop(data);
        cancelButton.setText("关闭");
        // sleep is reset on every showpop and becomes true only when a click actually opens the
        // detail page.
        sleep = false;
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // When already inside MyWebViewActivity, no new page is opened and the click only
                // dismisses.
                if (!(mContext instanceof MyWebViewActivity)) {
                    Intent intent = new Intent();
                    intent.setAction("banner");
                    // The URL joins the H5 base with the detail page path, then adds the saved
                    // login token and the bean's source id as query parameters.
                    intent.putExtra("myUrl", HttpUrl.h5Urls + "/h5/salesmanDetail.html" + "?token=" + SaveManager.getInstance().getToken() + "&id=" + bean.getSourceId());
                    intent.putExtra("title", "竞赛详情");
                    intent.setClass(getContext(), MyWebViewActivity.class);
                    mContext.startActivity(intent);
                    sleep = true;
                }
                dismiss();
            }
        });
    }

}
