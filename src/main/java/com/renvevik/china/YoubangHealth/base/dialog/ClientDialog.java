/*
 * Full-screen dialog that shows marker tags for one customer record from MyClientBean. onCreate
 * removes the title, sizes the window to the real display including the navigation bar, finds its
 * views and shows or hides three flags from the bean. The public setters change those views, so
 * they only work once onCreate has run; before that the fields are null. A listener set through
 * setDismiss is told when the dialog closes.
 */
package com.renvevik.china.YoubangHealth.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import androidx.core.content.ContextCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common_ui.bean.MyClientBean;

//客户盟alert
public class ClientDialog extends Dialog {
    protected Activity activity;
    private Context context;


    private ImageView iv_bottom,image_header;
    private LinearLayout linear_imgCode, linear_close, linear_title, linear_text, linear_construction;
    private TextView title,text, close;

    private LinearLayout client_isbrithday_tv,client_isweixin_tv,client_isshisuan_tv;//生日月份， 有微信，有试算保单

    LinearLayout bg;
    private TextView text_up_blank;
    private int text_size;
    /**
     * Customer record read once in onCreate; changing it later does not refresh the flags.
     */
    private MyClientBean.CustomerListBean bean;
    public ClientDialog(Context context, int themeResId , MyClientBean.CustomerListBean bean) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.bean=bean;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将布局全屏设计
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window mWindow = getWindow();
        // The status bar is made transparent and the layout is drawn under it, so the content
        // reaches the top edge of the screen.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            mWindow.setStatusBarColor(Color.TRANSPARENT); // 设置透明
        }
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
        // 完成全屏
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_client, null);
        setContentView(inflate);

        Display display = getWindow().getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        Point point = new Point();
        display.getRealSize(point);//包括虚拟导航栏在内的屏幕尺寸
        // Width and height are set explicitly because a dialog window otherwise wraps its content
        // rather than filling the screen.
        lp.height =point.y;
        lp.width= point.x;
        getWindow().setAttributes(lp);

        image_header = inflate.findViewById(R.id.image_header);

        linear_title = inflate.findViewById(R.id.linear_title);
        title = inflate.findViewById(R.id.title);

        client_isbrithday_tv = inflate.findViewById(R.id.client_isbrithday_tv);//生日月份
        client_isweixin_tv= inflate.findViewById(R.id.client_isweixin_tv);
        client_isshisuan_tv = inflate.findViewById(R.id.client_isshisuan_tv); //是否有试算保单

        linear_text = inflate.findViewById(R.id.linear_text);
        text = inflate.findViewById(R.id.text);
        linear_imgCode = inflate.findViewById(R.id.linear_imgCode);
        linear_close = inflate.findViewById(R.id.linear_close);
        close = inflate.findViewById(R.id.close);
        linear_construction = inflate.findViewById(R.id.linear_construction);
        bg = inflate.findViewById(R.id.bg);
        text_up_blank = inflate.findViewById(R.id.text_up_blank) ;

         iv_bottom = inflate.findViewById(R.id.iv_bottom);

        // A flag is shown only for the exact string "1"; null or any other value hides it, so a
        // birth month field of "0" hides the birthday tag.
        if(bean.getCustomerBirthMonth()!=null && bean.getCustomerBirthMonth().equals("1")){
            client_isbrithday_tv.setVisibility(View.VISIBLE);
        }else{
            client_isbrithday_tv.setVisibility(View.GONE);
        }

        if(bean.getIsTrialPremiums()!=null && bean.getIsTrialPremiums().equals("1")){
            client_isshisuan_tv.setVisibility(View.VISIBLE);
        }else{
            client_isshisuan_tv.setVisibility(View.GONE);

        }
        // isWx is compared as a number, unlike the two string flags, so only the value 1 shows its
        // tag.
        if(bean.getIsWx()==1){
            client_isweixin_tv.setVisibility(View.VISIBLE);
        }else{
            client_isweixin_tv.setVisibility(View.GONE);

        }



        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // This calls the overridden dismiss, so the close button also notifies the
                // setDismiss listener, passing null.
                dismiss();
            }
        });

    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS with a bit mask and leaves the other window
     * flags intact; &= ~bits clears just that one bit.
     */
    private void setTranslucentStatus(boolean on) {

        Window win = getWindow();

        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits; //开启透明度
        } else {
            winParams.flags &= ~bits; //清除透明度
        }
        win.setAttributes(winParams);


    }

    public void setHeaderImg(int headerImg) {
        image_header.setBackgroundResource(headerImg);
    }


    public void setVisibility_Linear_Title(boolean b) {
        if(b){
            linear_title.setVisibility(View.VISIBLE);
        }else{
            linear_title.setVisibility(View.GONE);
        }

    }

    public void setTitle(String value) {
        title.setText(value);
    }

    public void setVisibility_Linear_Text(boolean b) {
        if(b){
            linear_text.setVisibility(View.VISIBLE);
        }else{
            linear_text.setVisibility(View.GONE);
        }
    }
    public void setVisibility_Text_up_blank(boolean b) {
        if(b){
            text_up_blank.setVisibility(View.VISIBLE);
        }else{
            text_up_blank.setVisibility(View.GONE);
        }
    }
    public void setText(String value) {
        text.setText(value);
        // Every setText also resets the size to 11sp, so call changeFontSize or setTextTextSize
        // after it to keep a different size.
        text.setTextSize(11f);
    }

    public void setTextSelectable(boolean b){
        text.setTextIsSelectable(b);
    }

    public void changeFontSize(int fontSize){
        text.setTextSize(fontSize);
    }

    public void setVisibility_Linear_ImageCode(boolean b) {
        if(b){
            linear_imgCode.setVisibility(View.VISIBLE);
        }else{
            linear_imgCode.setVisibility(View.GONE);
        }
    }

    public void setVisibility_Iv_bottom(boolean b) {
        if(b){
            iv_bottom.setVisibility(View.VISIBLE);
        }else{
            iv_bottom.setVisibility(View.GONE);
        }
    }

    public void setImageCode(String url) {
        new MyLoader(context);
    }


    public void setVisibilityLinear_Close(boolean b) {
        if(b){
            linear_close.setVisibility(View.VISIBLE);
        }else{
            linear_close.setVisibility(View.GONE);
        }
    }

    public void setClose(String value) {
        close.setText(value);
    }

    public void setVisibility_Linear_Construction(boolean b) {
        if(b){
            linear_construction.setVisibility(View.VISIBLE);
        }else{
            linear_construction.setVisibility(View.GONE);
        }
    }

    public void setVisibility_Upgrade_Rule(boolean b) {
    }


    /**
     * Passing false does not remove a handler set earlier. A tap on bg calls listener once, with
     * the tapped view, and then closes the dialog without calling it again.
     */
    public void setOut(boolean b) {

        if(b){
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    if(listener!=null){
                        listener.onClick(v);
                    }
                    // ClientDialog.super reaches Dialog.dismiss from inside the anonymous class
                    // and bypasses this class's override.
                    ClientDialog.super.dismiss();
                }
            });
        }
    }


    private View.OnClickListener listener;

    /**
     * The listener runs on every dismiss other than a tap on bg, including the close button, with
     * a null view, so handlers must accept null.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(listener!=null){
            listener.onClick(null);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the notification off.
     */
    public void setDismiss(View.OnClickListener listener){
        this.listener=listener;
    }

    public void setTextTextSize(int i) {
        text.setTextSize(i);
    }

    public void setTextColor(int color) {
        // color is a color resource id, not a color value. Context.getColor needs API 23, and
        // ContextCompat falls back to Resources.getColor below it.
        text.setTextColor(ContextCompat.getColor(context, color));
    }

}
