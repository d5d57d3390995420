/*
 * Plain text tip dialog that also serves as the base for the other popups. onCreate binds the
 * views and makes the close icon and the cancel button dismiss. showpop shows the dialog, fills
 * the title, body and confirm label from the bean, and toggles the no-tip-again row and the close
 * icon from flags. Subclasses call super.showpop first, then restyle and attach their own confirm
 * listener, which this class never sets.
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
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.alibaba.sdk.android.ams.common.util.StringUtil;

import org.apache.commons.lang.StringUtils;

/**普通文本提示框
 * **/
public class NormalTextTipDialog extends BasePopupWinDialog{
    protected LinearLayout linear_bottom;
    protected TextView title;
    protected TextView text;
    protected TextView confirmButton;
    protected TextView cancelButton;
    protected LinearLayout ll_no_tip_again;
    protected LinearLayout linear_title;
    protected ImageView image_header;
    protected ImageView iv_close_dialog;
    protected CheckBox cb_no_tip_again;
    protected LinearLayout ll_simple_bt;
    protected TextView tv_simple_bt;
    protected PopupWindowBean bean ;

    /**
     * The bean must be set before showpop, which reads it without a null check.
     */
    public NormalTextTipDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context, popWinClickApi);
        this.bean = bean;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        // Only stores the bean; nothing changes on screen until the next showpop.
        this.bean = bean;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_normal_text_tip, null);
        setContentView(view);
        title=view.findViewById(R.id.title);
        linear_title=view.findViewById(R.id.linear_title);
        ll_no_tip_again=view.findViewById(R.id.ll_no_tip_again);
        cb_no_tip_again=view.findViewById(R.id.cb_no_tip_again);
        text=view.findViewById(R.id.text);
        cancelButton =view.findViewById(R.id.ccc);
        confirmButton=view.findViewById(R.id.sss);
        iv_close_dialog=view.findViewById(R.id.iv_close_dialog);
        linear_bottom=view.findViewById(R.id.linear_bottom);
        ll_simple_bt=view.findViewById(R.id.ll_simple_bt);
        tv_simple_bt=view.findViewById(R.id.tv_simple_bt);
        image_header =view.findViewById(R.id.image_header);

        // The close icon and cancelButton both just dismiss. Subclasses change cancelButton's text but keep this
        // listener.
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });

    }


    /**
     * 设置弹窗样式
     */
    @Override
    public void showpop(String[] s) {

        // show() runs onCreate on first display, so the views are bound before the fields below
        // are used.
        if(!isShowing()){
            show();
        }
        // Cleared on every show, so an earlier tick does not carry over.
        cb_no_tip_again.setChecked(false);
        // A blank title hides the whole title row rather than showing an empty one.
        if(StringUtils.isBlank(bean.getTitle())){
            linear_title.setVisibility(View.GONE);
        }else{
            linear_title.setVisibility(View.VISIBLE);
            title.setText(bean.getTitle());
        }
        // Blank content or blank button text becomes an empty string.
        text.setText(StringUtil.isBlank(bean.getContent())?"":bean.getContent());
        confirmButton.setText(StringUtil.isBlank(bean.getButtonText())?"":bean.getButtonText());
        // The array needs at least two entries. Any non-blank value shows the item: "0" shows the
        // no-tip-again row, while null, "" or spaces hide it.
        if(StringUtils.isBlank(s[0])){
            ll_no_tip_again.setVisibility(View.GONE);
        }else{
            ll_no_tip_again.setVisibility(View.VISIBLE);
        }
        // The same rule applies to the second entry and the close icon.
        if(StringUtils.isBlank(s[1])){
            iv_close_dialog.setVisibility(View.GONE);
        }else{
            iv_close_dialog.setVisibility(View.VISIBLE);
        }

    }


}
