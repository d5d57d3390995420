/*
 * Builds a full-screen dialog from dialog_base_rights with a title, body text, background image
 * and buttons. onCreate must run, which happens when the dialog is shown, before any setter is
 * called, because the setters write to views found there. The close icon, the right button and the
 * bottom center button all just dismiss. The left button gets no listener here, so any click
 * behavior for it has to be attached through the protected field.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.think.view.RoundedImageView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

public class BaseRightsDialog extends Dialog {
    private Context mContext;
    private TextView titleTv;
    private TextView tv_context;
    public ImageView iv_dialog_cancle;
    /**
     * Protected so subclasses can relabel these buttons and replace their click handlers.
     */
    protected TextView left_btn_tv;
    protected TextView right_btn_tv;
    protected CheckBox cb_no_tip_again;//是否在不提示
    private ShapeTextView bottomCenterTv;
    private RoundedImageView iv_bg;

    /**
     * Keeps the context for inflating the layout in onCreate.
     */
    public BaseRightsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口时没有标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        //设置窗口大小及加载自己的布局文件
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_base_rights, null);
        setContentView(v);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        // MATCH_PARENT fills the parent window instead of fixing a pixel size, and gravity CENTER
        // centers the layout within it.
        p.height = WindowManager.LayoutParams.MATCH_PARENT;   //高度设置为屏幕的
        p.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度设置为屏幕的

        p.gravity = Gravity.CENTER;//设置居中
        getWindow().setAttributes(p);
        // These lookups must follow the inflate; before onCreate these fields are still null for
        // every setter below.
        iv_dialog_cancle = v.findViewById(R.id.iv_dialog_cancle);
        titleTv = v.findViewById(R.id.title_tv);
        tv_context = v.findViewById(R.id.tv_context);
        cb_no_tip_again = v.findViewById(R.id.cb_no_tip_again);
        left_btn_tv = v.findViewById(R.id.left_btn_tv);
        iv_bg = v.findViewById(R.id.iv_bg);
        right_btn_tv = v.findViewById(R.id.right_btn_tv);
        bottomCenterTv = v.findViewById(R.id.bottom_center_tv);
        iv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        // Sets a default label at creation; a later setRightBtnText call replaces it.
        right_btn_tv.setText("取消");
        right_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        bottomCenterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
    }


    public void setTitleText(String title) {

        titleTv.setText(title);
    }

    public void setTopImageBg(String url, int contentWidth, int contentHeight
            , boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        GlideImageLoaderUtil.displayNormal(iv_bg, url);
    }

    public void setContentText(String content) {
        tv_context.setText(content);
    }

    /**
     * Despite its name it toggles the close icon, not a button row. GONE also frees the icon's
     * layout space, where INVISIBLE would keep it.
     */
    public void setBottomBtnLayoutVisible(boolean isShow) {
        if (isShow) {
            iv_dialog_cancle.setVisibility(View.VISIBLE);
        } else {
            iv_dialog_cancle.setVisibility(View.GONE);
        }
    }

    public void setLeftBtnText(String content) {
        left_btn_tv.setText(content);
    }

    public void setRightBtnText(String content) {
        right_btn_tv.setText(content);
    }

}
