/*
 * Shows a bottom sheet with two choice rows and a cancel row, built once in the constructor from
 * dialog_mine_avatar and stretched to full width in onCreate. A tap on either choice row sets the
 * chosen flag, closes the dialog, then reports which row was tapped through the registered
 * BcakChooose. Any other way of closing leaves the flag false, so the dismiss listener reports a
 * cancel instead. The views are looked up in the constructor, so callbacks and labels can be set
 * at any time before the user taps.
 */
package com.renvevik.china.YoubangHealth.febHelp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 底部选择图片来源的对话框：第一项从相册选（isChoose(true)），第二项拍照（isChoose(false)），
 * 取消或返回键关闭时回调CancelLister.cancel()。
 */
public class MineAvatarDialog extends Dialog implements View.OnClickListener {

    /**
     * 选中一种来源：true相册，false拍照
     */
    public interface BcakChooose {
        void isChoose(boolean isJudge);
    }

    /**
     * 没有选择就关闭了对话框
     */
    public interface CancelLister {
        void cancel();
    }

    private BcakChooose bcakChooose;
    private CancelLister cancelLister;
    private TextView firstText;
    private TextView secondText;
    private String firstLabel = "从相册选择";
    private String secondLabel = "拍照";
    /**
     * Set only by a choice-row click; the dismiss listener reads it to tell a real choice from a
     * cancel.
     */
    private boolean chosen = false;

    public MineAvatarDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_mine_avatar);
        firstText = findViewById(R.id.tv_first_choose);
        secondText = findViewById(R.id.tv_second_choose);
        // These defaults stay on screen until setText replaces them.
        firstText.setText(firstLabel);
        secondText.setText(secondLabel);
        firstText.setOnClickListener(this);
        secondText.setOnClickListener(this);
        findViewById(R.id.tv_choose_cancel).setOnClickListener(this);
        // Runs on every kind of dismissal: the back key, an outside touch, the cancel row and a
        // choice click. Each of these reports a cancel unless a choice set chosen first.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!chosen && cancelLister != null) {
                    cancelLister.cancel();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Makes the sheet as wide as the screen and as tall as its content; the null check
            // covers a dialog that has no window.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void getChoose(BcakChooose bcakChooose) {
        this.bcakChooose = bcakChooose;
    }

    public void setCancel(CancelLister cancelLister) {
        this.cancelLister = cancelLister;
    }

    /**
     * @param first          第一项（相册）的文字
     * @param second         第二项（拍照）的文字
     * @param cancelOutside  点对话框外是否关闭；false时只能选一项或点取消
     */
    public void setText(String first, String second, boolean cancelOutside) {
        firstText.setText(first);
        secondText.setText(second);
        setCanceledOnTouchOutside(cancelOutside);
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.tv_first_choose || id == R.id.tv_second_choose) {
            // This must come before dismiss() so the dismiss listener sees true and doesn't also
            // call cancelLister.
            chosen = true;
            dismiss();
            if (bcakChooose != null) {
                // The callback runs after dismiss() was requested, so the dialog is already
                // closing when the caller reacts.
                bcakChooose.isChoose(id == R.id.tv_first_choose);
            }
        } else {
            // The cancel row and any unknown id close the dialog without setting chosen, so
            // cancelLister is notified through the dismiss listener.
            dismiss();
        }
    }
}
