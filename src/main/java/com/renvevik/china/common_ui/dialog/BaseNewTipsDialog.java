/*
 * Full-screen tip dialog driven by a BaseDialogConfig. The caller builds the config, sets the
 * optional callbacks and shows the dialog. onCreate then fills the tip and content text, picks one
 * or two buttons, and optionally shows a checkbox. The window is sized to the display's real size
 * plus the visible frame's top inset and made non-cancelable, so only the callbacks, which each
 * receive this dialog, can close it. isCheck carries the checkbox state from onCreate through
 * later taps, and callers read it back through isCheck().
 */
package com.renvevik.china.common_ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvevik.china.common_ui.R;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

/**
 * 新版本通用dialog
 * 根据BaseDialogConfig设置是否需要选中按钮、是否双按钮
 * 点击需要设置监听
 */
public class BaseNewTipsDialog extends BaseDialog{
    private BaseDialogConfig config;
    /**
     * All three are optional. Each listener checks its field only when clicked, so they may be set
     * before or after show().
     */
    private DialogItemClick firstClick,secondClick,radioClick;
    /**
     * Checkbox state. It is reset from config.isSelect() in onCreate and flipped on each checkbox
     * tap, but only while radioClick is set.
     */
    private boolean isCheck = false;
    public BaseNewTipsDialog(@NonNull Context context,int themeResId,BaseDialogConfig config) {
        super(context, themeResId);
        this.config = config;
    }

    public BaseNewTipsDialog(@NonNull Context context,BaseDialogConfig config) {
        this(context, R.style.dialog, config);
    }

    public void setFirstClick(DialogItemClick firstClick) {
        this.firstClick = firstClick;
    }

    public void setSecondClick(DialogItemClick secondClick) {
        this.secondClick = secondClick;
    }

    public void setRadioClick(DialogItemClick radioClick) {
        this.radioClick = radioClick;
    }
    public boolean isCheck() {
        return isCheck;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clear translucent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Let the content be laid out under the status bar
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // 全屏显示，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Rect outRect = new Rect();
        // 获取状态栏的高度
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        // The visible frame's top is taken as the status bar height and added to the real screen
        // height below.
        int statusHeight = outRect.top;

        // 设置dialog view的高度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point point = new Point();
        // 获取手机原始的分辨率
        display.getRealSize(point);

        int screenWidth = point.x;
        // For a real size of 1080 by 2340 and a frame top of 80, the window becomes 1080 wide and
        // 2420 tall.
        int screenHeight = point.y + statusHeight; // 获取原始屏幕的高度
        params.height = screenHeight;
        params.width = screenWidth;
        getWindow().setAttributes(params);
        // Back press cannot close the dialog, so dismissal is up to the click callbacks.
        setCancelable(false);

        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_base,null,false));
        final TextView topTip  =findViewById(R.id.top_tip);
        final TextView contentTip  =findViewById(R.id.content_tip);
        final ShapeTextView know  =findViewById(R.id.know);
        final ConstraintLayout double_key  =findViewById(R.id.double_key);
        final ShapeTextView first_key  =findViewById(R.id.first_key);
        final ShapeTextView second_key  =findViewById(R.id.second_key);
        final ConstraintLayout cl_check_area  =findViewById(R.id.cl_check_area);
        final ImageView iv_check  =findViewById(R.id.iv_check);
        // The checkbox row appears only when the config asks for it, and its initial icon and
        // isCheck follow config.isSelect().
        if(config.isDisplayRadio()){
            cl_check_area.setVisibility(View.VISIBLE);
            if(config.isSelect()){
                isCheck = true;
                iv_check.setImageResource(R.mipmap.iv_check_yes);
            }else{
                isCheck = false;
                iv_check.setImageResource(R.mipmap.iv_check_no);
            }
            cl_check_area.setOnClickListener(v -> {
                if(radioClick != null){
                    // The state flips before radioClick runs, so the callback sees the new value
                    // through isCheck(). With no radioClick set, a tap changes nothing.
                    if(isCheck){
                        isCheck = false;
                        iv_check.setImageResource(R.mipmap.iv_check_no);
                    }else{
                        isCheck = true;
                        iv_check.setImageResource(R.mipmap.iv_check_yes);
                    }

                    radioClick.click(this);
                }
            });
        }else{
            cl_check_area.setVisibility(View.GONE);
        }

        // An empty tip, content or first name keeps the layout's own text.
        if(!TextUtils.isEmpty(config.getTip())){
            topTip.setText(config.getTip());
        }

        if(!TextUtils.isEmpty(config.getContent())){
            contentTip.setText(config.getContent());
        }

        if(!TextUtils.isEmpty(config.getFirstName())){
            know.setText(config.getFirstName());
        }
        // The know button and, in two-button mode, first_key both call firstClick.
        know.setOnClickListener(v -> {
            if(firstClick != null){
                firstClick.click(this);
            }
        });


        // Exactly 2 selects the button pair, and any other count shows the single know button.
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        if(config.getCount() == 2){
            double_key.setVisibility(View.VISIBLE);
            know.setVisibility(View.INVISIBLE);

            if(!TextUtils.isEmpty(config.getFirstName())){
                first_key.setText(config.getFirstName());
            }

            if(!TextUtils.isEmpty(config.getSecondName())){
                second_key.setText(config.getSecondName());
            }


            first_key.setOnClickListener(v -> {
                if(firstClick != null){
                    firstClick.click(this);
                }
            });

            second_key.setOnClickListener(v -> {
                if(secondClick != null){
                    secondClick.click(this);
                }
            });

        }else{
            know.setVisibility(View.VISIBLE);
            double_key.setVisibility(View.INVISIBLE);
        }

    }
}
