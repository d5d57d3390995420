/*
 * Shows a title, a message and one button in a dialog that touches outside cannot close. The
 * constructor inflates the layout and fills in the three texts. A click on the button goes to the
 * CloseClickListener if one is set; otherwise the dialog dismisses itself. setTip can replace the
 * title after the dialog is built.
 */
package com.renvevik.china.YoubangHealth.action;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 标题、内容和一个按钮的通用提示框。点按钮时交给 CloseClickListener，没有监听时直接关闭
 */
public class CommonOneBtnDialog extends Dialog {

    private final TextView tvTitle;
    private CloseClickListener closeClickListener;

    public CommonOneBtnDialog(Activity activity, String title, String content, String btnText) {
        super(activity, R.style.dialog);
        // The no-title feature has to be requested before setContentView, because the platform
        // rejects window feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_one_btn);
        tvTitle = findViewById(R.id.tv_common_one_title);
        TextView tvContent = findViewById(R.id.tv_common_one_content);
        TextView tvBtn = findViewById(R.id.tv_common_one_btn);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvBtn.setText(btnText);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the tracking helper before the dialog acts on it.
                AutoTrackHelper.trackViewOnClick(v);
                // Once a listener is set, the dialog no longer dismisses itself, so the listener
                // must call dismiss if the dialog should close.
                if (closeClickListener != null) {
                    closeClickListener.closeClick();
                } else {
                    dismiss();
                }
            }
        });
        // With outside touches ignored, the button and the back key are the only ways left to
        // close the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void setCloseClickListener(CloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    /**
     * 替换标题
     */
    public void setTip(String tip) {
        tvTitle.setText(tip);
    }

    public interface CloseClickListener {
        void closeClick();
    }
}
