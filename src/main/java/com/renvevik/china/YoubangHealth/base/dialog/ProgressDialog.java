/*
 * Loading dialog with an animated image and an optional message. onCreate inflates the layout and
 * shows the message given to the constructor. The frame animation is started from
 * onWindowFocusChanged, after the window is attached, rather than in onCreate.
 */
package com.renvevik.china.YoubangHealth.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;

/**
 * 自定义加载动画对话框
 *
 */
public class ProgressDialog extends Dialog {
    private Context context;
    private ImageView imageView;
    private TextView tvMsg;
    private String message;

    public ProgressDialog(Context context, String message) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customprogressdialog);
        imageView = findViewById(R.id.loadingImageView);
        tvMsg = findViewById(R.id.id_tv_loadingmsg);
        // The message view is optional in the layout. The message is applied only here, so the
        // constructor's text is the only one shown.
        if(tvMsg!=null){
            tvMsg.setText(message);
        }
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(imageView!=null){
            // The image's background must be an AnimationDrawable for this cast. start is called
            // on every focus change, whether focus is gained or lost.
            AnimationDrawable animation=(AnimationDrawable)imageView.getBackground();
            animation.start();
        }

    }
}
