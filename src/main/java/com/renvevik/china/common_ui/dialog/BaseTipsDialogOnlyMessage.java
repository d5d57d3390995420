/*
 * Provides a standalone version of the tips dialog. It inflates the same dialog_base_tips layout
 * but sizes its window to the display and also binds a text_down_blank section. Its button, close
 * and background actions go to four abstract methods instead of DialogCallBack. As with
 * BaseTipsDialog, the views exist only after onCreate, and callers shape the dialog with
 * setVisibility* toggles and text setters. Back-key handling is its own: onKeyDown dismisses on
 * back until setZeroToOne is called, after which the back key does nothing.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.common_ui.R;

public abstract class BaseTipsDialogOnlyMessage extends Dialog {
    private Context context;
    private Activity activity;

    private LinearLayout linear_title, linear_text, linear_imgCode, linear_close, linear_big_red,linear_construction,
            linear_bottom;
    private TextView title, text, close, big_red;
    private RelativeLayout bg;

    private TextView text_down_blank;
    private TextView text_up_blank;
    private ImageView imgCode;
    private TextView bottomLeftText, bottomRightText;


    private int text_size;

    /**
     * 0 until setZeroToOne sets it to 1. No method sets it back, so once set, the back key stays
     * blocked for this dialog's life.
     */
    private int back = 0;

    private TextView upgrade_rule;
    private ImageView image_header;

    public BaseTipsDialogOnlyMessage(Activity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_base_tips, null);
        setContentView(view);
        // Width and height come from the default display, so the window spans the display instead
        // of wrapping the layout.
        Display dm = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.height = dm.getHeight();
        attr.width = dm.getWidth();
        getWindow().setAttributes(attr);

        //文字
        image_header = view.findViewById(R.id.image_header);
        text_down_blank = view.findViewById(R.id.text_down_blank);
        text_up_blank= view.findViewById(R.id.text_up_blank);

        linear_title = view.findViewById(R.id.linear_title);
        title = view.findViewById(R.id.title);
        linear_text = view.findViewById(R.id.linear_text);
        text = view.findViewById(R.id.text);
        //图片验证码
        linear_imgCode = view.findViewById(R.id.linear_imgCode);
        imgCode = view.findViewById(R.id.imgCode);

        //关闭button
        linear_close = view.findViewById(R.id.linear_close);
        close = view.findViewById(R.id.close);

        //大红色文字
        linear_big_red = view.findViewById(R.id.linear_big_red);
        big_red = view.findViewById(R.id.big_red);

        //等待中
        linear_construction = view.findViewById(R.id.linear_construction);


        //底部按钮
        linear_bottom = view.findViewById(R.id.linear_bottom);
        bottomLeftText = view.findViewById(R.id.ccc);
        bottomRightText = view.findViewById(R.id.sss);

        bg = view.findViewById(R.id.bg);
        upgrade_rule = view.findViewById(R.id.upgrade_rule);
        // The same implicit broadcast as in BaseTipsDialog, sent through activity.
        upgrade_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.Uploadflag");
                activity.sendBroadcast(intent);

            }
        });
        // Bottom and close clicks go straight to the abstract callbacks; none of them closes the
        // dialog here.
        bottomLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftButtonClick();
            }
        });
        bottomRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * 设置沉浸式状态栏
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

    public void setHeaderImg(int resource){
        image_header.setBackgroundResource(resource);
    }

    /**
     * 设置Title显示或隐藏
     */
    public void setVisibility_Linear_Title(boolean flag) {
        if (flag) {
            linear_title.setVisibility(View.VISIBLE);
        } else {
            linear_title.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String value) {
        title.setText(value);
    }

    /**
     * 设置text内容显示或隐藏
     */
    public void setVisibility_Linear_Text(boolean flag) {
        if (flag) {
            linear_text.setVisibility(View.VISIBLE);
        } else {
            linear_text.setVisibility(View.GONE);
        }
    }
    /**
     * 设置下方空白显示或隐藏
     */
    public void setVisibility_Text_Down_Blank(boolean flag){
        if(flag){
            text_down_blank.setVisibility(View.VISIBLE);
        }else{
            text_down_blank.setVisibility(View.GONE);
        }
    }

    /**
     * 设置上方空白显示或隐藏
     */
    public void setVisibility_Text_Up_Blank(boolean flag){
        if(flag){
            text_up_blank.setVisibility(View.VISIBLE);
        }else{
            text_up_blank.setVisibility(View.GONE);
        }
    }

    public void setVisibility_Upgrade_Rule(boolean flag) {
        if (flag) {
            upgrade_rule.setVisibility(View.VISIBLE);
        } else {
            upgrade_rule.setVisibility(View.GONE);
        }
    }

    /**
     * For example, after this call a back-key press reaches onKeyDown, sees back == 1 and returns
     * true, so the dialog stays open.
     */
    public void setZeroToOne() {
        back = 1;
    }


    /**
     * Text内容
     */
    public void setText(String value) {
        text.setText(value);
    }


    /**
     * 设置text TextIsSelectable(boolean selectable)是否可选择
     */
    public void setTextSelectable(boolean selestable) {
        text.setTextIsSelectable(selestable);
    }

    /**
     * 设置text字体大小
     */
    public void changeFontSize(int size) {
        text.setTextSize(size);
    }

    /**
     * 设置图片验证码显示或隐藏
     */
    public void setVisibility_Linear_ImageCode(boolean flag) {
        if (flag) {
            linear_imgCode.setVisibility(View.VISIBLE);
        } else {
            linear_imgCode.setVisibility(View.GONE);
        }
    }

    /**
     * 设置关闭button显示或隐藏
     */
    public void setVisibilityLinear_Close(boolean flag) {
        if (flag) {
            linear_close.setVisibility(View.VISIBLE);
        } else {
            linear_close.setVisibility(View.GONE);
        }
    }

    /**
     * 设置关闭button显示内容
     */
    public void setClose(String value) {
        close.setText(value);
    }

    /**
     * 设置底部按钮显示或隐藏
     */
    public void setVisibility_Linear_Bottom(boolean flag) {
        if (flag) {
            linear_bottom.setVisibility(View.VISIBLE);
        } else {
            linear_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 底部的按钮
     */
    public void setBottom(String leftBottom, String rightBottom) {
        bottomLeftText.setText(leftBottom);
        bottomRightText.setText(rightBottom);
    }

    /**
     * 设置大红色字体显示或隐藏
     */
    public void setVisibility_Linear_Big_Red(boolean flag) {
        if (flag) {
            linear_big_red.setVisibility(View.VISIBLE);
        } else {
            linear_big_red.setVisibility(View.GONE);
        }
    }

    /**
     * 设置大红色字体
     */
    public void setBigRed(String value) {
        big_red.setText(value);
    }

    /**
     * 设置big_red TextIsSelectable(boolean selectable)是否可选择
     */
    public void setBigRedSelectable(boolean selestable) {
        big_red.setTextIsSelectable(selestable);
    }

    /**
     * 设置等待的进度条显示或隐藏
     */
    public void setVisibility_Linear_Construction(boolean flag) {
        if (flag) {
            linear_construction.setVisibility(View.VISIBLE);
        } else {
            linear_construction.setVisibility(View.GONE);
        }
    }


    /**
     * 设置点击背景是取消弹框还是跳转
     */
    public void setOut(boolean flag) {
        if (flag) {
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   startIntentActivity();
                }
            });
        }
    }


    /**
     * 返回键处理，setZeroToOne 之后返回键不起作用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            if (back == 1) {
                return true;
            }
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every concrete subclass must implement these four hooks; startIntentActivity is reached only
     * after setOut(false).
     */
    public abstract void onLeftButtonClick();

    public abstract void close();

    public abstract void onRightButtonClick();

   public  abstract void startIntentActivity();
}
