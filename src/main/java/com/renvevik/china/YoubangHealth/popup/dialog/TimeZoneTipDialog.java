/*
 * Shows a time-zone notice in the plain text-tip layout, with one button and an optional
 * don't-show-again checkbox. showpop takes its texts from a positional array. dismiss saves the
 * checkbox choice against the bean most recently given to the constructor or setData.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.alibaba.sdk.android.ams.common.util.StringUtil;

import org.apache.commons.lang.StringUtils;

public class TimeZoneTipDialog extends NormalTextTipDialog {

    public TimeZoneTipDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context, popWinClickApi, bean);
        this.popWinClickApi = popWinClickApi;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        super.setData(bean);
        this.bean = bean;
    }

    /**
     * content needs at least six entries: 0 is the title, 1 the body, 2 the button label, and a
     * non-blank 5 shows the checkbox; 3 and 4 are not read here. A blank title uses INVISIBLE, so
     * the title row keeps its space.
     */
    @Override
    public void showpop(String[] content) {
        if (!isShowing()) {
            show();
        }
        if (StringUtils.isBlank(content[0])) {
            linear_title.setVisibility(View.INVISIBLE);
        } else {
            linear_title.setVisibility(View.VISIBLE);
            title.setText(content[0]);
        }
        text.setText(StringUtil.isBlank(content[1]) ? "" : content[1]);
        linear_bottom.setVisibility(View.GONE);
        ll_simple_bt.setVisibility(View.VISIBLE);
        tv_simple_bt.setText(!StringUtil.isBlank(content[2]) ? content[2] : "");

        if (StringUtils.isBlank(content[5])) {
            ll_no_tip_again.setVisibility(View.GONE);
        } else {
            ll_no_tip_again.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The checkbox is read after the parent dismiss, so the choice is saved whenever dismiss()
     * closes the dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (cb_no_tip_again.isChecked()) {
            PopupWindowHelper.notShowAgain(bean);
        }
    }
}
