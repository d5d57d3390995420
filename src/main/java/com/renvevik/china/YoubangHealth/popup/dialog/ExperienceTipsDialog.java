/*
 * Shows a tip dialog filled from a PopupWindowBean, with one button that opens the policy page and
 * a don't-show-again check box. showpop shows the dialog, which runs onCreate first, and then
 * fills the views. dismiss reports to the base class's listener and then, if the box is checked,
 * records the bean with PopupWindowHelper.notShowAgain.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.policy.act.MyPolicyActivity;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExperienceTipsDialog extends BasePopupWinDialog {

    private TextView tv_simple_bt;
    private TextView title;
    private TextView tv_context;
    private CheckBox cb_no_tip_again;
    private Context context;
    private PopupWindowBean bean;


    public ExperienceTipsDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context, popWinClickApi);
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        // Only stores the bean; nothing is redrawn until the next showpop.
        this.bean = bean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tips, null);
        setContentView(view);
        tv_simple_bt = view.findViewById(R.id.tv_simple_bt);
        tv_context = view.findViewById(R.id.tv_context);
        title = view.findViewById(R.id.title);
        cb_no_tip_again = view.findViewById(R.id.cb_no_tip_again);

        tv_simple_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Sets sleep before dismiss so the base class reports that a page was opened.
                // Being on MyPolicyActivity already skips the navigation.
                if (!(mContext instanceof MyPolicyActivity)) {
                    ARouter.getInstance().build("/wellness/MyPolicyActivity").navigation();
                    sleep = true;
                }
                dismiss();
            }
        });
    }

    @Override
    public void showpop(String[] param) {
        // show() triggers onCreate on first display, so the views used below exist by then.
        if (!isShowing()) {
            show();
        }
        sleep = false;
        // Unchecked on every show, so a check left from an earlier display does not carry over.
        cb_no_tip_again.setChecked(false);
        cb_no_tip_again.setVisibility(View.VISIBLE);
        tv_context.setText(bean.getContent());
        title.setText(bean.getTitle());
        tv_simple_bt.setText("知道了");
    }

    @Override
    public void dismiss() {
        // The base dismiss and its callback run first. The check box is read afterwards, so this
        // relies on onCreate having created it.
        super.dismiss();
        if (cb_no_tip_again.isChecked()) {
            PopupWindowHelper.notShowAgain(bean);
        }
    }
}
