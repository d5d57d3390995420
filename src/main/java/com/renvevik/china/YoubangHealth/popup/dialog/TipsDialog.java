/*
 * Shows a simple tip built from a PopupWindowBean: a body, an optional title and one button that
 * opens the bean's landing page and then dismisses. The constructor and setData store the bean,
 * and onCreate finds the views. showpop calls show() before filling the views, because the first
 * show() runs onCreate; a bean must be set before showpop runs.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

import org.apache.commons.lang.StringUtils;

public class TipsDialog extends BasePopupWinDialog {

    private TextView tv_simple_bt, tv_context, title;
    private LinearLayout linear_title;
    private PopupWindowBean bean;

    public TipsDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context, popWinClickApi);
        this.popWinClickApi = popWinClickApi;
        this.bean = bean;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_tips, null);
        setContentView(view);
        tv_simple_bt = view.findViewById(R.id.tv_simple_bt);
        tv_context = view.findViewById(R.id.tv_context);
        linear_title = view.findViewById(R.id.linear_title);
        title = view.findViewById(R.id.title);
        tv_simple_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The bean field is read when the click happens, so a later setData changes which
                // landing page opens.
                startLandingPage(bean);
                dismiss();
            }
        });
    }

    /**
     * The content array is ignored; every text comes from the bean. A blank button text falls back
     * to a fixed default label. A blank title hides the title row with GONE, so the layout closes
     * the gap.
     */
    @Override
    public void showpop(String[] content) {
        if (!isShowing()) {
            show();
        }
        tv_context.setText(bean.getContent());
        String textBt = StringUtils.isBlank(bean.getButtonText()) ? "知道了" : bean.getButtonText();
        tv_simple_bt.setText(textBt);
        if (StringUtils.isBlank(bean.getTitle())) {
            linear_title.setVisibility(View.GONE);
        } else {
            linear_title.setVisibility(View.VISIBLE);
            title.setText(bean.getTitle());
        }
    }

}
