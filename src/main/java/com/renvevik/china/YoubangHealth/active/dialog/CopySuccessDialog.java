/*
 * Full-screen dialog inflated from dialog_copy_success, with a header image, a red title, body
 * text, tip text, a close row and two bottom buttons. Each click is first reported to
 * AutoTrackHelper and then handed to the matching abstract hook. Setters write into the views
 * cached in onCreate, so callers can change the content and show or hide the close and bottom
 * rows.
 */
package com.renvevik.china.YoubangHealth.active.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * Subclasses supply the actions: the left bottom button calls onLeftButtonClick(), the right one onRightButtonClick(), and close
 * calls close(). Views are bound only in onCreate, so every setter throws a NullPointerException
 * if called before the dialog is shown.
 */
public abstract class CopySuccessDialog extends Dialog {

    /**
     * Used to inflate the layout in onCreate; it is passed separately from the activity and need
     * not be the same object.
     */
    private Context context;
    private Activity activity;
    private TextView close,bottomLeftText,bottomRightText,title_red,text,tv_tips;
    private ImageView image_header;
    private LinearLayout bg,linear_close,linear_bottom;

    public CopySuccessDialog(Activity activity, Context context,int themeResId) {
        super(context, themeResId);
        this.context=context;
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView below, because requesting a window feature after
        // content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTranslucentStatus(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_copy_success,null);
        setContentView(view);

        // Sizes the window to the display's reported width and height. Display.getWidth and
        // getHeight give the area available to apps, which can leave out system bar areas.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        p.height = d.getHeight();
        p.width = d.getWidth();
        getWindow().setAttributes(p);

        image_header=view.findViewById(R.id.image_header);
        title_red=view.findViewById(R.id.title_red);
        text=view.findViewById(R.id.text);
        tv_tips=view.findViewById(R.id.tv_tips);
        linear_close=view.findViewById(R.id.linear_close);
        close=view.findViewById(R.id.close);
        linear_bottom=view.findViewById(R.id.linear_bottom);
        // The layout ids ccc and sss hold the left and right bottom buttons respectively.
        bottomLeftText=view.findViewById(R.id.ccc);
        bottomRightText=view.findViewById(R.id.sss);
        bg=view.findViewById(R.id.bg);

        // Tracking is reported before the hook runs, so the click is recorded even if the hook
        // dismisses the dialog.
        bottomLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                onLeftButtonClick();
            }
        });
        bottomRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                onRightButtonClick();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                close();
            }
        });
    }
    public abstract void onRightButtonClick();
    public abstract void onLeftButtonClick();
    public abstract void close();
    /**
     * Only FLAG_TRANSLUCENT_STATUS changes and the other window flags keep their values. true ORs
     * the bit into the flags, and false ANDs the flags with its complement.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    public void setHeaderImg(int id){
        image_header.setBackgroundResource(id);
    }
    /**
     * This overloads Dialog.setTitle(CharSequence). A String argument picks this method, so the
     * text goes to the red title view and not to the window title, which FEATURE_NO_TITLE removes.
     */
    public void setTitle(String s){
        title_red.setText(s);
    }
    public void setText(String s){
        text.setText(s);
    }
    public void setTv_tips(String s){
        tv_tips.setText(s);
    }
    public void setTextSelectable(boolean is ){
        text.setTextIsSelectable(is);
    }
    /**
     * TextView.setTextSize(float) takes the value as sp, so 15 means 15sp.
     */
    public void changeFontSize(int size){
        text.setTextSize(size);
    }
    /**
     * false uses GONE rather than INVISIBLE, so the hidden close row also gives up its space in
     * the layout.
     */
    public void setVisibilityLinear_Close(boolean is){
        if (is){
            linear_close.setVisibility(View.VISIBLE);
        }else {
            linear_close.setVisibility(View.GONE);
        }
    }
    public void setClose(String str){
        close.setText(str);
    }
    /**
     * As with the close row, false removes the bottom button row from the layout entirely.
     */
    public void setVisibility_Linear_Bottom(boolean is){
        if (is){
            linear_bottom.setVisibility(View.VISIBLE);
        }else {
            linear_bottom.setVisibility(View.GONE);
        }
    }
    /**
     * Sets both labels in one call; the click actions stay with the subclass hooks.
     */
    public void setBottom(String left,String right){
        bottomLeftText.setText(left);
        bottomRightText.setText(right);
    }
}
