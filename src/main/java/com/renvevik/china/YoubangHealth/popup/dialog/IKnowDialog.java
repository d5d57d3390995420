/*
 * Shows a one-button notice with an optional title and body text taken from a PopupWindowBean;
 * tapping the button only dismisses it. onCreate binds the views, showpop shows the dialog before
 * filling them from the current bean, and setData swaps the bean for the next showpop.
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

public class IKnowDialog extends BasePopupWinDialog {
    protected TextView tv_simple_bt;
    protected LinearLayout linear_title;
    protected TextView title;
    protected TextView tv_context;

    private PopupWindowBean bean;

    public IKnowDialog(Context context, PopWinClickApi apiListener, PopupWindowBean pupWinBean) {
        super(context,apiListener);
        // Sets the inherited listener field directly as well as passing it to the base
        // constructor.
        this.popWinClickApi = apiListener;
        bean = pupWinBean;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_iknow, null);
        setContentView(inflate);
        tv_simple_bt = inflate.findViewById(R.id.tv_simple_bt);
        tv_context = inflate.findViewById(R.id.tv_context);
        linear_title = inflate.findViewById(R.id.linear_title);
        title = inflate.findViewById(R.id.title);
        tv_simple_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
    }

    @Override
    public void showpop(String[] cb) {
        // show() comes first because, on the first showing, it runs onCreate, which binds the
        // views filled below.
        if(!isShowing()){
            show();
        }
        sleep=false;
        title.setText(bean.getTitle());
        // A blank or null title hides the whole title row, and a later non-blank title makes it
        // visible again.
        if(StringUtils.isBlank(bean.getTitle())){
            linear_title.setVisibility(View.GONE);
        }else {
            linear_title.setVisibility(View.VISIBLE);
        }
        tv_context.setText(bean.getContent());
        tv_simple_bt.setText(bean.getButtonText());
        // On every showpop, replaces the listener set in onCreate with one that behaves the same.
        tv_simple_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
    }

}
