/*
 * Shows a full-screen, non-cancelable dialog after an insurance purchase, in one of two forms
 * chosen by vipRight. When vipRight is 1, it shows a benefits-unlocked image and message, its
 * submit button opens the new member benefits page before dismissing, and an extra text button
 * only dismisses. Any other value shows a gift image and a message containing the uStar count, and
 * submit only dismisses. The close view dismisses in both forms. Window setup gives a transparent
 * status bar and the display's full real size.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common_ui.dialog.BaseDialog;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

public class InsurancePolicyDialog extends BaseDialog {
    private int vipRight;
    private int uStar;
    private Context context;

    /**
     * Context is kept for opening the benefits page from the submit button.
     */
    public InsurancePolicyDialog(Context context, int vipRight, int uStar) {
        this(context, R.style.dialog);
        this.context = context;
        this.vipRight = vipRight;
        this.uStar = uStar;
    }

    /**
     * Used alone, this leaves vipRight and uStar at 0, so the dialog shows the gift form with a
     * count of 0.
     */
    public InsurancePolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        attributes.height = point.y;
        attributes.width = point.x;
        getWindow().setAttributes(attributes);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_buy_insurance_policy, null, false);
        setCancelable(false);
        setContentView(inflate);
        ImageView topBackIcon = inflate.findViewById(R.id.top_back_icon);
        TextView iKnowTv = inflate.findViewById(R.id.i_know);
        ShapeTextView submitTv = inflate.findViewById(R.id.login_dialog_submit);
        TextView tipTv = inflate.findViewById(R.id.top_back_icon_tip);

        if (vipRight == 1) {
            topBackIcon.setImageResource(R.mipmap.icon_login_rights_unlock);
            submitTv.setText("查看我的权益");
            tipTv.setText("  恭喜您，您有新的VIP权益已解锁，\n快去看看吧!");
            iKnowTv.setVisibility(View.VISIBLE);
            iKnowTv.setOnClickListener(v -> {
                dismiss();
            });
        } else {
            topBackIcon.setImageResource(R.mipmap.icon_login_gifts_from_the_staff);
            submitTv.setText("收下友星");
            // uStar is appended as a decimal number, so for uStar 50 the message reports 50.
            tipTv.setText("  感谢您为自己和家人增添一份保障，健康\n友行奖励您" + uStar + "友星，祝您健康长久好生活");
        }

        submitTv.setOnClickListener(v -> {
            if (vipRight == 1) {
                ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(context);
            }
            dismiss();
        });

        inflate.findViewById(R.id.login_close_dialog).setOnClickListener(v -> {
            dismiss();
        });
    }

}
