/*
 * Implements a tips dialog with a fullscreen window. onCreate sets up the window, inflates
 * dialog_base_tips and binds its sections to fields. It routes the two bottom buttons and the
 * close view to the DialogCallBack methods a subclass supplies. Callers then show or hide sections
 * with the setVisibility* methods, which switch between VISIBLE and GONE, and fill in text,
 * colours, sizes and images through setters that act directly on the bound views. dismiss() is
 * overridden so a listener given to setDismiss runs after each dismissal, and setOut can make a
 * tap on bg close the dialog.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.R;

/**
 * Base for the tips dialogs built on dialog_base_tips. Views are bound only in onCreate, so
 * setters and getters work only once show() has run; before that the fields are null. Subclasses
 * supply the DialogCallBack actions for the leftButton, rightButton and close views.
 */
public abstract class BaseTipsDialog extends Dialog implements DialogCallBack {
    /**
     * Used to inflate the layout and to resolve colour resources in the colour setters.
     */
    protected Context context;
    /**
     * Used in this class only to send the upgrade_rule broadcast.
     */
    protected Activity activity;

    protected LinearLayout linear_title, linear_text, linear_imgCode, linear_close, linear_big_red,linear_construction,
            linear_bottom, custom_layout,designView;
    protected TextView title, text, big_red, text_up_blank;
    private TextView close;
    protected RelativeLayout bg;

    protected ImageView imgCode;
    protected TextView leftButton, rightButton;

    /**
     * Set by setDismiss and called by the dismiss override with a null View; while it is null,
     * dismissing calls nothing.
     */
    private View.OnClickListener listener;

    protected int text_size;

    protected TextView upgrade_rule;
    protected TextView text_bottom;
    protected ImageView image_header,iv_bottom;


    /**
     * Removes whatever custom_layout held, so only the last view passed stays. The view must not
     * already have a parent, because ViewGroup.addView rejects such a child. text_up_blank is
     * hidden here and only setVisibility_Text_up_blank shows it again.
     */
    public void setCustomView(View view){
        text_up_blank.setVisibility(View.GONE);
        custom_layout.removeAllViews();
        custom_layout.addView(view);
    }

    /**
     * themeResId goes to Dialog along with context; activity may be a different object and is kept
     * only for the broadcast.
     */
    public BaseTipsDialog(Activity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Clearing translucent status and laying out under the system bars, with their background
        // drawn transparent, lets the content reach the top edge; FLAG_FULLSCREEN then hides the
        // status bar for this window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's own layout_* attributes are not applied;
        // setContentView then gives it match-parent size inside the window.
        View view = layoutInflater.inflate(R.layout.dialog_base_tips, null);
        setContentView(view);
        Display dm = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // The window keeps the theme's width and height. It gets a vertical margin of -0.1, a
        // fraction of the display height, which offsets it from its default position.
        attr.verticalMargin = (float) -0.1;

        getWindow().setAttributes(attr);

        custom_layout = view.findViewById(R.id.custom_layout);

        designView = view.findViewById(R.id.designView);
        //文字
        image_header = view.findViewById(R.id.image_header);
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
        text_bottom = view.findViewById(R.id.text_bottom);

        //等待中
        linear_construction = view.findViewById(R.id.linear_construction);

        //上方空白
        text_up_blank = view.findViewById(R.id.text_up_blank);

        //底部按钮
        linear_bottom = view.findViewById(R.id.linear_bottom);
        leftButton = view.findViewById(R.id.ccc);
        rightButton = view.findViewById(R.id.sss);
        iv_bottom = view.findViewById(R.id.iv_bottom);
        bg = view.findViewById(R.id.bg);
        upgrade_rule = view.findViewById(R.id.upgrade_rule);
        // Sends an implicit broadcast through activity, so any receiver registered for this action
        // string handles the tap; the dialog itself stays open.
        upgrade_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.Uploadflag");
                activity.sendBroadcast(intent);

            }
        });
        // Button clicks are only forwarded. If the dialog should close, the subclass callback must
        // call dismiss() itself.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftButtonClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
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
        // With both set to false, neither the back key nor a touch outside the window closes the
        // dialog. It closes only through dismiss() from code, the bg listener that setOut
        // installs, or the subclass callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * 设置上方空白文字
     */
    public void setText_up_blank(String text){
        text_up_blank.setText(text);
    }

    /**
     * id is a colour resource id resolved through context, not an ARGB value; an id that is not a
     * resource makes the lookup throw. setBigRedColor and setTextColor work the same way.
     */
    public void setText_up_blankColor(int id){
        text_up_blank.setTextColor(context.getResources().getColor(id));//设置颜色
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setTranslucentStatus(boolean on) {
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
    /**
     *弹框的图片
     */
    public void setHeaderImg(int resource){
        image_header.setBackgroundResource(resource);
    }

    public void setHeaderImgRes(int resource){
        image_header.setImageResource(resource);
    }

    public ImageView getImage_header() {
        return image_header;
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
     * 设置上方空白显示或隐藏
     */
    public void setVisibility_Text_up_blank(boolean flag) {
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
     * Text内容
     */
    public void setText(String value) {
        text.setText(value);
        text.setTextSize(11);
    }


    public TextView getTextTv() {
        return text;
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
     * 设置底部图片显示或隐藏
     */
    public void setVisibility_Iv_bottom(boolean flag) {
        if (flag) {
            iv_bottom.setVisibility(View.VISIBLE);
        } else {
            iv_bottom.setVisibility(View.GONE);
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
        leftButton.setText(leftBottom);

        rightButton.setText(rightBottom);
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

    public TextView getBigRedTv() {
        return big_red;
    }

    public void setBigRedColor(int id){
        big_red.setTextColor(context.getResources().getColor(id));//设置颜色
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
     * 设置点击背景是否可以取消弹框
     */
    public void setOut(boolean flag) {
        // Only true installs a listener; false leaves an earlier one in place. The dismiss
        // listener runs once, with null, from dismiss().
        if (flag) {
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onClick(null);
        }
    }

    /**
     * 设置弹框消失时的监听
     */
    public void setDismiss(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置text字体大小
     */
    public void setTextTextSize(int size) {
        text.setTextSize(size);
    }

    /**
     * 设置大红色文字大小
     */
    public void setBigRedSize(int size) {
        big_red.setTextSize(size);
    }

    /**
     * 设置大红色文字的权重
     */
    public void setBigRedSizeWeight(int weight) {
        LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) big_red.getLayoutParams();
        params.weight =weight;
        big_red.setLayoutParams(params);
    }
    public void setTextColor(int id){
        text.setTextColor(context.getResources().getColor(id));//设置颜色
    }

    /**
     * 设置大红色文字行间距
     */
    public void setBigRedLineSpacing(float lineSpacingExtra) {
        big_red.setLineSpacing(1, lineSpacingExtra);
    }

    /**
     * 改变底部文字的权重
     */
    public void setBottomWeight(int weight) {
        // Same cast rule as setBigRedSizeWeight: text_bottom must sit in a LinearLayout.
        LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) text_bottom.getLayoutParams();
        params.weight =weight;
        text_bottom.setLayoutParams(params);
    }



    /**
     * 设置图片验证码
     */
    public void setImageCode(String url) {
        GlideImageLoaderUtil.displayNormal(imgCode, url);
    }

}
