/*
 * Shows a full-screen, non-cancelable birthday greeting whose text and button label depend on a
 * BirthDayBean. The bean-taking constructor stores the bean, and onCreate passes it to setData
 * after sizing the window and inflating the layout. Callers who use the theme constructor can call
 * setData themselves once the dialog is shown. The close view and the submit button both just
 * dismiss.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.dialog.BaseDialog;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

public class BirthdayDialog extends BaseDialog {
    private ConstraintLayout shape_view;
    private ImageView top_back_icon;
    private TextView birthday_tip, top_back_icon_tip;
    private ShapeTextView login_dialog_submit;
    private View login_close_dialog;
    private BirthDayBean birthDayBean;
    /**
     * The % marks where the bean's uStar count goes, and 友星 is the word setData may swap for 积分.
     */
    private String tips = "年龄大一岁，身价翻一倍！\n友邦送您%友星。\n您可去【看我的-友星】查看。";

    public BirthdayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Uses R.style.dialog; the bean is applied later in onCreate, not here.
     */
    public BirthdayDialog(Context context, BirthDayBean birthDayBean) {
        this(context, R.style.dialog);
        this.birthDayBean = birthDayBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Point size = new Point();
        // getRealSize counts the system bar area, so the window spans the full physical screen.
        d.getRealSize(size);
        p.height = size.y;   //高度设置为屏幕的
        p.width = size.x;   //宽度设置为屏幕的
        getWindow().setAttributes(p);     //设置生效

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_main_birthday_pop, null, false);
        shape_view = view.findViewById(R.id.shape_view);
        top_back_icon = view.findViewById(R.id.top_back_icon);
        birthday_tip = view.findViewById(R.id.birthday_tip);
        top_back_icon_tip = view.findViewById(R.id.top_back_icon_tip);
        login_dialog_submit = view.findViewById(R.id.login_dialog_submit);
        login_close_dialog = view.findViewById(R.id.login_close_dialog);
        // Back presses and outside touches do not close the dialog, which leaves the two click
        // listeners below as the user's way to close it.
        setCancelable(false);
        setContentView(view);
        login_close_dialog.setOnClickListener(v -> dismiss());
        login_dialog_submit.setOnClickListener(v -> dismiss());
        // With no bean, the text stays as in the layout until setData is called.
        if (birthDayBean != null) {
            setData(birthDayBean);
        }
    }

    /**
     * Needs a non-null bean and views created by onCreate. For popType 1 and uStar 20, the tip
     * shows 20 in place of % and 积分 in place of 友星, and the button reads 收下积分. Any other popType
     * keeps 友星. popType 2 also hides the tip, relabels the button and swaps in the birthday image.
     * Other values, such as 0, leave the button text from the layout.
     */
    public void setData(BirthDayBean bean) {
        if (bean.getPopType() == 1) {
            String tip = tips.replace("友星", "积分").replace("%", bean.getuStar() + "");
            top_back_icon_tip.setText(tip);
            login_dialog_submit.setText("收下积分");
        } else {
            String tip = tips.replace("%", bean.getuStar() + "");
            top_back_icon_tip.setText(tip);
            if (bean.getPopType() == 2) {
                top_back_icon_tip.setVisibility(View.GONE);
                login_dialog_submit.setText("收下祝福");
                top_back_icon.setImageResource(R.mipmap.login_birthday);

                // A 0.905:1 width-to-height ratio makes the image slightly taller than wide; a
                // 362-pixel-wide image becomes 400 high.
                ConstraintSet constraintSet = new ConstraintSet();
                //克隆当前布局的约束关系
                constraintSet.clone(shape_view);
                //其中R.id.top_back_icon为ImageView的ID
                constraintSet.setDimensionRatio(R.id.top_back_icon, "0.905:1");
                //通过此方法改变ImageView的宽高比例之后，在应用到当前布局
                constraintSet.applyTo(shape_view);
            }
        }
    }

    /**
     * Plain holder for the values setData reads; popType and uStar drive the text.
     */
    public static class BirthDayBean {
        private int popType;//1是生日,积分，//2纯生日
        private boolean birthdayFlag;
        private int uStar;

        public int getPopType() {
            return popType;
        }

        public void setPopType(int popType) {
            this.popType = popType;
        }

        public boolean isBirthdayFlag() {
            return birthdayFlag;
        }

        public void setBirthdayFlag(boolean birthdayFlag) {
            this.birthdayFlag = birthdayFlag;
        }

        public int getuStar() {
            return uStar;
        }

        public void setuStar(int uStar) {
            this.uStar = uStar;
        }
    }


}
