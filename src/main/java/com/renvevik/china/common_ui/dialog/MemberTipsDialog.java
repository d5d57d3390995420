/*
 * Full-screen dialog showing an image header, a title and a text, all given to the constructor. A
 * tap on either the close view or the background layout dismisses it. onCreate removes the title
 * bar, has the window draw its own dark translucent status bar over a full-screen layout, and
 * inflates member_tips_dialog. It then stretches the window to the display's real size before it
 * binds the views.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.common_ui.R;

public abstract class MemberTipsDialog extends Dialog {
    private Context context;
    private ImageView image_header ;
    /**
     * Drawable resource id used as the header view's background, not as its image source.
     */
    private int imageId;
    private String text; //内容
    private String title; //标题
    private TextView titleText;
    private TextView textContent;
    private TextView closeView;
    private LinearLayout linear_bg;

    public MemberTipsDialog(Context context, int themeResId, int imageId, String text, String title) {
        super(context, themeResId);
        this.context = context;
        this.imageId = imageId;
        this.text = text;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the setContentView call below, because Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Translucent status bar  状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // These layout flags let the content extend under the status bar, and the stable flag
        // keeps insets fixed as system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Without this flag the setStatusBarColor call below has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 状态栏颜色
        window.setStatusBarColor(Color.parseColor("#88000000"));
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(LayoutInflater.from(context).inflate(R.layout.member_tips_dialog, null));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        // getRealSize counts system decoration such as the navigation bar, so on a 1080x2340
        // display the window is set to exactly 1080 wide and 2340 tall.
        display.getRealSize(realSize);
        windowParams.height = realSize.y;
        windowParams.width = realSize.x;
        getWindow().setAttributes(windowParams);
        closeView = findViewById(R.id.sss);
        titleText = findViewById(R.id.title);
        titleText.setText(title);
        textContent = findViewById(R.id.text);
        textContent.setText(text);

        image_header =  findViewById(R.id.image_header);
        image_header.setBackgroundResource(imageId);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The background layout dismisses the dialog on a tap, just like the close view.
        linear_bg = findViewById(R.id.linear_bg);
        linear_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS; // 透明状态栏
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
