/*
 * Full-screen tip dialog built from one fixed layout. Its sections (header image, title, text,
 * image code, close link, large red text, construction notice, bottom buttons and upgrade rule)
 * are switched on or off and filled through public setters. onCreate inflates the layout, makes
 * the window cover the whole real display with a transparent status bar, looks up every view and
 * wires the clicks. The two bottom buttons and the close link call the DialogCallBack methods that
 * subclasses supply, and the upgrade rule sends a broadcast. The setters use views found in
 * onCreate, so they work only after show() or create() has run it.
 */
package com.renvevik.china.YoubangHealth.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.view.BgImageViewAware;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common_ui.dialog.DialogCallBack;

public abstract class BaseGrowthDialog extends Dialog implements DialogCallBack {

    private LinearLayout bg;
    private Context context;
    protected Activity activity;

    private ImageView image_header;

    private LinearLayout linear_title;
    private TextView title;

    private LinearLayout linear_text;
    private TextView text;


    private LinearLayout linear_imgCode;
    private ImageView imgCode;


    private LinearLayout linear_close;
    private TextView close;

    private LinearLayout linear_big_red;
    private TextView big_red;

    private LinearLayout linear_bottom;
    private TextView leftButton, rightButton;
    private ImageView iv_bottom;

    private LinearLayout linear_construction;
    private TextView text_up_blank;
    private View.OnClickListener listener;
    private TextView text_bottom;

    private TextView upgrade_rule;
    private int text_size;

    /**
     * Keeps two contexts. context inflates the layout and resolves colours, while activity sends
     * the upgrade-rule broadcast; they are passed separately and may differ.
     */
    public BaseGrowthDialog(Activity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which runs further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Clears translucent status and asks for layout behind the system bars, so the content can
        // fill the area under the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 设置系统UI元素的可见性
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0（含）以上版本重新布置状态栏
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // FLAG_FULLSCREEN hides the status bar while the dialog is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_growtholan_tips, null);
        setContentView(view);

        Window dialogWindow = this.getWindow();
        //获得窗体对应的布局属性
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        Point outRealSize = new Point();
        // getRealSize includes the system bar areas. On a 1080x2340 panel the window is set to
        // 1080 by 2340 pixels, not the smaller app area.
        d.getRealSize(outRealSize);
        params.height = outRealSize.y;
        params.width = outRealSize.x;
        dialogWindow.setAttributes(params);

        //图片
        image_header = view.findViewById(R.id.image_header);

        //标题
        linear_title = view.findViewById(R.id.linear_title);
        title = view.findViewById(R.id.title);


        //文本
        linear_text = view.findViewById(R.id.linear_text);
        text = view.findViewById(R.id.text);




        //验证码
        linear_imgCode = view.findViewById(R.id.linear_imgCode);
        imgCode = view.findViewById(R.id.imgCode);

        //关闭
        linear_close = view.findViewById(R.id.linear_close);
        close = view.findViewById(R.id.close);

        //大的红色文字
        linear_big_red = view.findViewById(R.id.linear_big_red);
        big_red = view.findViewById(R.id.big_red);
        text_bottom = view.findViewById(R.id.text_bottom);


        //施工中
        linear_construction = view.findViewById(R.id.linear_construction);

        //文本上空白
        text_up_blank = view.findViewById(R.id.text_up_blank);


        //底部按钮
        linear_bottom = view.findViewById(R.id.linear_bottom);
        // leftButton and rightButton come from the ids ccc and sss; setBottom fills them in that
        // order, left string first.
        leftButton = view.findViewById(R.id.ccc);
        rightButton = view.findViewById(R.id.sss);
        iv_bottom = view.findViewById(R.id.iv_bottom);

        bg = view.findViewById(R.id.bg);
        upgrade_rule = view.findViewById(R.id.upgrade_rule);
        // The broadcast is sent through the activity with a custom action, and the dialog stays
        // open; whatever registered for that action reacts.
        upgrade_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                Intent intent=new Intent();
                intent.setAction("android.intent.action.Uploadflag");
                activity.sendBroadcast(intent);
            }
        });

        // Each click is reported to AutoTrackHelper first and then passed to the subclass
        // callback. The dialog does not dismiss itself here, so the callbacks must close it if
        // needed.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                onLeftButtonClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                onRightButtonClick();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                close();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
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

    public void setHeaderImg(int imgRes) {
        image_header.setBackgroundResource(imgRes);
    }

    public void setHeaderImgRes(int imgRes) {
        image_header.setImageResource(imgRes);
    }

    /**
     * Each setVisibility_ method maps true to VISIBLE and false to GONE, so a hidden section takes
     * no space in the layout.
     */
    public void setVisibility_Linear_Title(boolean isShow) {
        if (isShow) {
            linear_title.setVisibility(View.VISIBLE);
        } else {
            linear_title.setVisibility(View.GONE);
        }
    }

    /**
     * Overloads Dialog.setTitle with a String version, so a String argument writes to the layout's
     * title view and not to the window title.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setVisibility_Linear_Text(boolean isShow) {
        if (isShow) {
            linear_text.setVisibility(View.VISIBLE);
        } else {
            linear_text.setVisibility(View.GONE);
        }
    }

    public void setVisibility_Text_up_blank(boolean isShow) {
        if (isShow) {
            text_up_blank.setVisibility(View.VISIBLE);
        } else {
            text_up_blank.setVisibility(View.GONE);
        }
    }

    public void setVisibility_Upgrade_Rule(boolean isShow){
        if (isShow) {
            upgrade_rule.setVisibility(View.VISIBLE);
        } else {
            upgrade_rule.setVisibility(View.GONE);
        }
    }




    /**
     * Resets the size to 11 sp every time, so changeFontSize or setTextTextSize must be called
     * after setText to take effect.
     */
    public void setText(String text) {
        this.text.setText(text);
        this.text.setTextSize(11f);
    }

    /**
     * When true, the user can long-press the body text to select and copy it.
     */
    public void setTextSelectable(boolean isSelectble) {
        this.text.setTextIsSelectable(isSelectble);
    }

    public void changeFontSize(int size) {
        this.text.setTextSize(size);
    }

    public void setVisibility_Linear_ImageCode(boolean isShow) {
        if (isShow) {
            linear_imgCode.setVisibility(View.VISIBLE);
        } else {
            linear_imgCode.setVisibility(View.GONE);
        }
    }

    public void setVisibility_Iv_bottom(boolean isShow) {
        if (isShow) {
            iv_bottom.setVisibility(View.VISIBLE);
        } else {
            iv_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new MyLoader on each call and loads the image at url into imgCode.
     */
    public void setImageCode(String url) {
        MyLoader myLoader = new MyLoader(context);
        myLoader.loadImage().displayImage(url, new BgImageViewAware(imgCode));
    }

    public void setVisibilityLinear_Close(boolean isShow) {
        if (isShow) {
            linear_close.setVisibility(View.VISIBLE);
        } else {
            linear_close.setVisibility(View.GONE);
        }
    }

    public void setClose(String text) {
        this.close.setText(text);
    }

    public void setVisibility_Linear_Bottom(boolean isShow) {
        if (isShow) {
            linear_bottom.setVisibility(View.VISIBLE);
        } else {
            linear_bottom.setVisibility(View.GONE);
        }
    }

    public void setBottom(String leftBottom, String rightBottom) {
        this.leftButton.setText(leftBottom);
        this.rightButton.setText(rightBottom);
    }

    public void setVisibility_Linear_Big_Red(boolean isShow) {
        if (isShow) {
            linear_big_red.setVisibility(View.VISIBLE);
        } else {
            linear_big_red.setVisibility(View.GONE);
        }
    }

    public void setBigRed(String red) {
        big_red.setText(red);
    }

    /**
     * Takes a colour resource id, not an ARGB value; the id is resolved through context's
     * resources.
     */
    public void setBigRedColor(@ColorRes int color) {
        big_red.setTextColor(context.getResources().getColor(color));
    }

    public void setBigRedSelectable(boolean isSelectble) {
        big_red.setTextIsSelectable(isSelectble);
    }

    public void setVisibility_Linear_Construction(boolean isShow) {
        if (isShow)
            linear_construction.setVisibility(View.VISIBLE);
        else
            linear_construction.setVisibility(View.GONE);

    }

    /**
     * Only attaches a listener to the background view. Passing false leaves in place any listener
     * set by an earlier true call.
     */
    public void setOut(boolean isOut) {
        if (isOut)
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackHelper.trackViewOnClick(view);
                    // The listener runs once with this view, and the dialog then closes without
                    // running it again.
                    if (listener != null)
                        listener.onClick(view);
                    BaseGrowthDialog.super.dismiss();
                }
            });
    }

    @Override
    public void dismiss() {
        // Fires the dismiss listener with a null view on every dismissal other than an outside
        // tap, so listeners must check the view argument before using it.
        super.dismiss();
        if (listener != null)
            listener.onClick(null);
    }

    /**
     * Stores a single listener, and a later call replaces it. It is called from dismiss() with
     * null and from the background tap with the tapped view.
     */
    public void setDismiss(View.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public void setTextTextSize(int size) {
        text.setTextSize(size);
    }
    public void setBigRedSize(int size){
        big_red.setTextSize(size);
    }
    /**
     * The layout params are cast to LinearLayout.LayoutParams, so big_red must sit directly in a
     * LinearLayout. The weight takes effect because the params are set again.
     */
    public void setBigRedSizeWeight(int size){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) big_red.getLayoutParams();
        layoutParams.weight=size;
        big_red.setLayoutParams(layoutParams);
    }

    public void setTextColor(@ColorRes int color) {
        text.setTextColor(context.getResources().getColor(color));
    }

    /**
     * The argument is used as the line-height multiplier, with 1 pixel of extra spacing added. For
     * example, 1.5f gives one and a half line heights plus one pixel.
     */
    public void setBigRedLineSpacing(float addLineSpacing) {
        big_red.setLineSpacing(1f, addLineSpacing);
    }

    /**
     * Uses the same weight approach as setBigRedSizeWeight, applied to text_bottom, whose parent
     * must therefore also be a LinearLayout.
     */
    public void setBottomWeight(int weight){
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)text_bottom.getLayoutParams();
        layoutParams.weight=weight;
        text_bottom.setLayoutParams(layoutParams);
    }
}
