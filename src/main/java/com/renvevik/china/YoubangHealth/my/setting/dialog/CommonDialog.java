/*
 * Offers three dialogs in the MyDialogActivityStyle theme, chosen by which constructor is called:
 * a message only, a title and content with one confirm button, or a title and content with left
 * and right buttons. Each constructor inflates its own layout at once with setContentView and then
 * looks up that layout's views, so the ids it uses must exist in that layout. Listeners are
 * attached exactly as given. Nothing here dismisses the dialog, so the caller's listeners or the
 * theme must close it.
 */
package com.renvevik.china.YoubangHealth.my.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;

public class CommonDialog extends Dialog {

    private final Context context;

    /**
     * Message-only form. The text goes into the title view of dialog_common, and no buttons are
     * wired.
     */
    public CommonDialog(Context context, String msg) {
        super(context, R.style.MyDialogActivityStyle);
        setContentView(R.layout.dialog_common);
        this.context = context;

        TextView tvDialogCommonTitle = findViewById(R.id.tv_dialog_common_title);
        tvDialogCommonTitle.setText(msg);
    }

    /**
     * One-button form. sureClick goes straight onto the confirm view, so passing null leaves that
     * button doing nothing on tap.
     */
    public CommonDialog(Context context, int style, String title, String content,
                        String sureText, View.OnClickListener sureClick) {
        super(context, R.style.MyDialogActivityStyle);
        setContentView(R.layout.dialog_common_one);
        this.context = context;

        TextView tv_dialog_common_one_title = findViewById(R.id.tv_dialog_common_one_title);
        tv_dialog_common_one_title.setText(title);

        TextView tv_dialog_common_one_content = findViewById(R.id.tv_dialog_common_one_content);
        tv_dialog_common_one_content.setText(content);

        TextView tv_dialog_common_one_sure = findViewById(R.id.tv_dialog_common_one_sure);
        tv_dialog_common_one_sure.setText(sureText);
        tv_dialog_common_one_sure.setOnClickListener(sureClick);
    }

    /**
     * Two-button form. leftText and leftClick go to the left view of dialog_common_two, and
     * rightText and rightClick go to the right view, in the same argument order.
     */
    public CommonDialog(Context context, int style, String title, String content,
                        String leftText, String rightText, View.OnClickListener leftClick, View.OnClickListener rightClick) {
        super(context, R.style.MyDialogActivityStyle);
        setContentView(R.layout.dialog_common_two);
        this.context = context;

        TextView tv_dialog_common_two_title = findViewById(R.id.tv_dialog_common_two_title);
        tv_dialog_common_two_title.setText(title);

        TextView tv_dialog_common_two_content = findViewById(R.id.tv_dialog_common_two_content);
        tv_dialog_common_two_content.setText(content);

        TextView tv_dialog_common_two_left = findViewById(R.id.tv_dialog_common_two_left);
        tv_dialog_common_two_left.setText(leftText);
        tv_dialog_common_two_left.setOnClickListener(leftClick);

        TextView tv_dialog_common_two_right = findViewById(R.id.tv_dialog_common_two_right);
        tv_dialog_common_two_right.setText(rightText);
        tv_dialog_common_two_right.setOnClickListener(rightClick);
    }
}
