/*
 * Shows a full-screen tip dialog built from the dialog_base_tips layout. onCreate makes the window
 * cover the whole display, inflates the layout, binds each section view into a protected field,
 * and wires the upgrade-rule link and the two bottom buttons. Callers then use the public setters
 * to show or hide sections and to fill in text, colours, sizes and the code image. Every setter
 * touches views bound in onCreate, so it works only after the dialog has been created or shown.
 * The left button cancels the dialog, and the right one calls determine(). One optional listener,
 * set with setDismiss, is told when the dialog is dismissed.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.view;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.GroupDialogCallback;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.R;

/**
 * 功能：方便显示文本的自定义dialog
 */

public class GroupBaseDialog extends Dialog implements GroupDialogCallback {

    /**
     * context inflates the layout and resolves colour resources; activity is used only to send the
     * upgrade-rule broadcast.
     */
    protected Context context;
    protected Activity activity;
    /**
     * Set by setDismiss. dismiss() passes it a null view, while the setOut handler passes the
     * tapped bg view.
     */
    protected View.OnClickListener listener;
    protected ImageView image_header, iv_bottom;//封面图片，底部图片
    protected LinearLayout linear_title, linear_text, linear_bottom, linear_big_red;//头部，文字内容，底部，大红字内容
    protected TextView title;// 标题
    protected TextView text, text_bottom, text_up_blank;//文字内容-字--底部字--升级提示置顶空白字
    protected LinearLayout linear_close; //关闭按钮
    private TextView close; //关闭按钮
    protected LinearLayout linear_imgCode;//验证码图片
    protected ImageView imgCode;//验证码图片
    protected TextView upgrade_rule;//升级规则
    protected TextView leftButton, rightButton;//双按钮
    protected TextView big_red;//大红字
    protected RelativeLayout bg;
    protected LinearLayout linear_construction;
    protected int text_size;

    /**
     * The dialog and its resources come from context; activity is kept separately because the
     * upgrade-rule click broadcasts through it.
     */
    public GroupBaseDialog(Activity activity,Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window views = getWindow();
        // Turning off translucent status and laying out fullscreen/stable lets the content extend
        // under the status bar, which is then painted transparent.
        views.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        views.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 由窗口绘制系统栏背景
        views.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            views.setStatusBarColor(Color.TRANSPARENT);
        }
        // FLAG_FULLSCREEN also hides the status bar for this dialog's window.
        views.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflated with a null parent, so the root's layout params from XML are not applied; the
        // window size is set explicitly below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_tips, null);
        setContentView(view);

        //dialog也可以全屏了
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Point point = new Point();
        // getRealSize includes the system bar areas, so on a 1080x2340 display the window becomes
        // 1080x2340 even when a navigation bar is present.
        defaultDisplay.getRealSize(point);
        attributes.height = point.y;//屏幕实际高度
        attributes.width = point.x; //屏幕实际宽度

        getWindow().setAttributes(attributes);


        image_header = view.findViewById(R.id.image_header);
        linear_title = view.findViewById(R.id.linear_title);
        title = view.findViewById(R.id.title);
        linear_text = view.findViewById(R.id.linear_text);
        text = view.findViewById(R.id.text);

        linear_imgCode = view.findViewById(R.id.linear_imgCode);
        imgCode = view.findViewById(R.id.imgCode);
        linear_close = view.findViewById(R.id.linear_close);
        close = view.findViewById(R.id.close);
        linear_big_red = view.findViewById(R.id.linear_big_red);
        big_red = view.findViewById(R.id.big_red);
        text_bottom = view.findViewById(R.id.text_bottom);
        linear_construction = view.findViewById(R.id.linear_construction);
        text_up_blank = view.findViewById(R.id.text_up_blank);

        linear_bottom = view.findViewById(R.id.linear_bottom);
        leftButton = view.findViewById(R.id.ccc);
        rightButton = view.findViewById(R.id.sss);
        iv_bottom = view.findViewById(R.id.iv_bottom);
        bg = view.findViewById(R.id.bg);
        upgrade_rule = view.findViewById(R.id.upgrade_rule);
        // Only sends a broadcast with a custom action; the dialog stays open and does nothing else
        // on this tap.
        upgrade_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.Uploadflag");
                activity.sendBroadcast(intent);




            }
        });


        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Dialog.cancel() ends in this class's dismiss() override, so the setDismiss
                // listener fires here too.
                cancel();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // determine() is empty in this class, so the right button does nothing unless a
                // subclass overrides it.
                determine();
            }
        });

    }

    public void setText_up_blank(String src) {
        text_up_blank.setText(src);

    }

    /**
     * Sets or clears only the translucent-status bit and keeps all other window flags. onCreate
     * clears this bit, so passing true afterwards turns it back on.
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
     * 设置封面图片
     */
    public void setHeaderImg(int drawRes) {
        // Sets the background drawable, while setHeaderImgRes sets the image source; if both are
        // set, the image draws over the background.
        image_header.setBackgroundResource(drawRes);
    }

    public void setHeaderImgRes(int drawRes) {
        image_header.setImageResource(drawRes);
    }

    /**
     * 设置标题部分是否显示
     */
    public void setVisibility_Linear_Title(boolean isDisplay) {
        // GONE, unlike INVISIBLE, also removes the section's space from the layout; the other
        // visibility toggles follow the same pattern.
        if (isDisplay) linear_title.setVisibility(View.VISIBLE);
        else linear_title.setVisibility(View.GONE);
    }

    /**
     * 设置标题
     */
    public void setTitle(String src) {
        title.setText(src);
    }

    /**
     * 设置文字部分
     */
    public void setVisibility_Linear_Text(boolean isDisplay) {
        if (isDisplay) linear_text.setVisibility(View.VISIBLE);
        else linear_text.setVisibility(View.GONE);
    }

    public void setVisibility_Text_up_blank(boolean isDisplay) {
        if (isDisplay) text_up_blank.setVisibility(View.VISIBLE);
        else text_up_blank.setVisibility(View.GONE);
    }

    public void setVisibility_Upgrade_Rule(boolean isDisplay) {
        if (isDisplay) {
            upgrade_rule.setVisibility(View.VISIBLE);
        } else {
            upgrade_rule.setVisibility(View.GONE);
        }
    }

    /**
     * 设置文字
     */
    public void setText(String src) {
        // Each call resets the size to 11sp, so changeFontSize or setTextTextSize must be called
        // after setText to take effect.
        text.setText(src);
        text.setTextSize(11);
    }

    public void setTextSelectable(boolean On) {
        text.setTextIsSelectable(On);
    }

    /**
     * 修改文字大小
     */
    public void changeFontSize(int size) {
        text.setTextSize(size);

    }

    /**
     * 验证码的显示
     */
    public void setVisibility_Linear_ImageCode(boolean isDisplay) {
        if (isDisplay) linear_imgCode.setVisibility(View.VISIBLE);
        else linear_imgCode.setVisibility(View.GONE);
    }

    /**
     * 底部图片的显示
     */
    public void setVisibility_Iv_bottom(boolean isDisplay) {
        if (isDisplay) iv_bottom.setVisibility(View.VISIBLE);
        else iv_bottom.setVisibility(View.GONE);
    }

    /**
     * 关闭按钮的显示
     */
    public void setVisibilityLinear_Close(boolean isDisplay) {
        if (isDisplay) linear_close.setVisibility(View.VISIBLE);
        else linear_close.setVisibility(View.GONE);
    }

    /**
     * 关闭按钮的设置
     */
    public void setClose(String src) {
        // The close TextView is private, so subclasses can change only its text; its visibility
        // goes through linear_close.
        close.setText(src);
    }

    /**
     * 底部按钮栏的显示
     */
    public void setVisibility_Linear_Bottom(boolean isDisplay) {
        if (isDisplay) linear_bottom.setVisibility(View.VISIBLE);
        else linear_bottom.setVisibility(View.GONE);
    }

    /**
     * 底部双按钮的设置
     */
    public void setBottom(String src1, String src2) {
        // src1 labels the left (cancel) button and src2 the right (determine) button.
        leftButton.setText(src1);
        rightButton.setText(src2);
    }

    /**
     * 大红字的显示
     */
    public void setVisibility_Linear_Big_Red(boolean isDisplay) {
        if (isDisplay) linear_big_red.setVisibility(View.VISIBLE);
        else linear_big_red.setVisibility(View.GONE);
    }

    /**
     * 大红字的设置
     */
    public void setBigRed(String src) {
        big_red.setText(src);
    }

    public void setBigRedColor(int id) {
        // id is a colour resource id, not an ARGB value.
        big_red.setTextColor(context.getResources().getColor(id));
    }

    public void setBigRedSelectable(boolean On) {
        big_red.setTextIsSelectable(On);
    }


    /**
     * 界面重构的显示
     */
    public void setVisibility_Linear_Construction(boolean isDisplay) {
        if (isDisplay) linear_construction.setVisibility(View.VISIBLE);
        else linear_construction.setVisibility(View.GONE);
    }

    /**
     * 点击dialog以外部分是否点击取消
     */
    public void setOut(boolean b) {
        // Only true installs the handler. Passing false does not remove a handler installed by an
        // earlier call.
        if (b) {
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // Calls Dialog.dismiss directly, bypassing this class's override, so the
                    // listener runs once, with the tapped view rather than null.
                    GroupBaseDialog.super.dismiss();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // The listener runs after the window is dismissed and receives a null view, so it must not
        // rely on its argument.
        super.dismiss();
        if (listener != null) {
            listener.onClick(null);
        }
    }

    public void setDismiss(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 修改字体大小
     */
    public void setTextTextSize(int textSizePx) {
        // The single-argument TextView.setTextSize reads its value in scaled pixels (sp).
        text.setTextSize(textSizePx);
    }

    public void setBigRedSize(int textSizeSp) {
        big_red.setTextSize(textSizeSp);
    }

    /**
     * The cast needs big_red's parent in the layout to be a LinearLayout; any other parent type
     * throws ClassCastException.
     */
    public void setBigRedSizeWeight(int weightSum) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) big_red.getLayoutParams();
        param.weight = weightSum;
        big_red.setLayoutParams(param);
    }

    public void setTextColor(int id) {
        text.setTextColor(context.getResources().getColor(id));
    }

    /**
     * 设置行距
     */
    public void setBigRedLineSpacing(float size) {
        // setLineSpacing(add, mult) adds 1px and multiplies by size. For example, 1.5 gives 1.5
        // times the normal line height plus 1px.
        big_red.setLineSpacing(1f, size);
    }


    //底部按钮的权重
    public void setBottomWeight(int weight){
        // Same LinearLayout parent requirement as setBigRedSizeWeight. This changes the weight of
        // text_bottom, not of leftButton or rightButton.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) text_bottom.getLayoutParams();
        param.weight = weight;
        text_bottom.setLayoutParams(param);
    }

    /**
     * 设置验证码图片
     */
    public void setImageCode(String imgUrl) {
        // Loads the image from imgUrl into imgCode through the shared Glide helper; linear_imgCode
        // must also be visible for it to show.
        GlideImageLoaderUtil.displayNormal(imgCode,imgUrl);
    }

    @Override
    public void determine() {

    }
}
