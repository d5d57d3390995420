/*
 * Displays a popup with a background image, title, body text, a main button, a secondary cancel
 * button, a close icon and a no-tip-again checkbox, filled from a PopupWindowBean. onCreate
 * inflates and binds the views and makes the close icon and the secondary button dismiss. showpop
 * shows the dialog so the views exist, then fills them from the current bean and uses the cb array
 * to choose which optional controls appear. Subclasses such as ForceUpdateDialog reach the
 * protected views and call setButton to restyle the main button.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.think.view.RoundedImageView;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

import org.apache.commons.lang.StringUtils;

public class HalfImageDialog extends BasePopupWinDialog {

    public ImageView iv_dialog_cancle;
    private RoundedImageView iv_bg;
    private TextView title;
    private TextView tv_context;
    protected CheckBox cb_no_tip_again;
    protected TextView tv_cta;
    protected TextView tv_clove;


    private PopupWindowBean bean;
    /**
     * Kept for setButton's colour lookup.
     */
    private Context context;

    public HalfImageDialog(Context context, PopWinClickApi apiListener, PopupWindowBean bean) {
        super(context, apiListener);
        this.bean = bean;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_half_image, null);
        setContentView(inflate);
        iv_dialog_cancle = inflate.findViewById(R.id.iv_dialog_cancle);
        title = inflate.findViewById(R.id.title);
        tv_context = inflate.findViewById(R.id.tv_context);
        cb_no_tip_again = inflate.findViewById(R.id.cb_no_tip_again);
        tv_cta = inflate.findViewById(R.id.tv_cta);
        iv_bg = inflate.findViewById(R.id.iv_bg);
        tv_clove = inflate.findViewById(R.id.tv_clove);
        iv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        tv_clove.setText("取消");
        tv_clove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });

    }

    @Override
    public void showpop(String[] cb) {
        if(!isShowing()){
            show();
        }
        myLoader.loadImage().displayImage(bean.getPicUrl(), iv_bg, options);
        // Cleared on every showpop so a tick from an earlier showing is not carried over.
        cb_no_tip_again.setChecked(false);
        tv_cta.setText(bean.getButtonText());
        title.setText(bean.getTitle());
        tv_context.setText(bean.getContent());
        // cb needs at least two entries: a non-blank cb[0] shows the checkbox and a non-blank
        // cb[1] shows the close icon, so {"1", ""} gives a checkbox and no close icon. A shorter
        // array throws ArrayIndexOutOfBoundsException.
        if (StringUtils.isBlank(cb[0])) {
            cb_no_tip_again.setVisibility(View.GONE);

        } else {
            cb_no_tip_again.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isBlank(cb[1])) {
            iv_dialog_cancle.setVisibility(View.GONE);

        } else {
            iv_dialog_cancle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only replaces the bean; the views change on the next showpop.
     */
    @Override
    public void setData(PopupWindowBean bean) {
        this.bean = bean;
    }

    /**
     * Must run after onCreate has bound tv_cta, and the cast requires its parent to be a
     * LinearLayout. A weight of 1.2 with no left margin widens the button within that row.
     */
    public void setButton() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tv_cta.getLayoutParams();
        layoutParams.weight = 1.2f;
        layoutParams.leftMargin = 0;
        tv_cta.setLayoutParams(layoutParams);
        tv_cta.setBackgroundResource(R.drawable.bg_submit_red);
        tv_cta.setTextColor(context.getResources().getColor(R.color.white));
    }

}
