/*
 * Uses the same two-choice sheet layout as MineAvatarDialog but has only one callback. Every click
 * closes the sheet, and only taps on the two choice rows report back, as a boolean that is true
 * for the second row. There is no cancel callback, so closing by the cancel row, the back key or
 * an outside touch reports nothing. The labels come from the layout until setText is called.
 */
package com.renvevik.china.YoubangHealth.febHelp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * 长按网页图片后的底部对话框：第一项（查看原图）回调isshowChoose(false)，第二项（保存图片）回调isshowChoose(true)。
 */
public class MineSelectDialog extends Dialog implements View.OnClickListener {

    public interface BcakChooose {
        void isshowChoose(boolean show);
    }

    private BcakChooose bcakChooose;
    private TextView firstText;
    private TextView secondText;

    public MineSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This shares the avatar dialog's layout, so onClick matches the same three view ids.
        setContentView(R.layout.dialog_mine_avatar);
        firstText = findViewById(R.id.tv_first_choose);
        secondText = findViewById(R.id.tv_second_choose);
        firstText.setOnClickListener(this);
        secondText.setOnClickListener(this);
        findViewById(R.id.tv_choose_cancel).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void getChoose(BcakChooose bcakChooose) {
        this.bcakChooose = bcakChooose;
    }

    /**
     * @param first          第一项的文字
     * @param second         第二项的文字
     * @param cancelOutside  点对话框外是否关闭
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
        // Dismissing before the id check means every click, including the cancel row, closes the
        // sheet.
        dismiss();
        if (bcakChooose != null && (id == R.id.tv_first_choose || id == R.id.tv_second_choose)) {
            // The flag is true only for the second row; for example, a tap on tv_first_choose
            // passes false.
            bcakChooose.isshowChoose(id == R.id.tv_second_choose);
        }
    }
}
