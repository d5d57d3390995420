/*
 * Full-screen dialog that asks whether to clear caches and then clears them. Confirming logs an
 * analytics event, clears MyLoader's store, Glide's image cache and Universal Image Loader's
 * memory and disk caches, hides both buttons and shows a clearing message. After a fixed 3000 ms
 * delay posted on the caller's Handler, the text changes to the success message and tv_over
 * appears. Tapping tv_over dismisses the dialog and sends empty message 333 to that Handler.
 * Cancel, the back key and a touch release on the outer layout only dismiss, and send nothing.
 */
package com.renvevik.china.YoubangHealth.my.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideCacheUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.MyLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WaringCacheDialog extends Dialog {

    private Context context;
    private String time, text;
    private TextView tv_title, tv_context, ok, cancel, tv_over;
    /**
     * The constructor always replaces this default with the caller's Handler, which carries both
     * the delayed success update and message 333.
     */
    private Handler handler = new Handler();

    public WaringCacheDialog(Context context, int theme, Handler handler) {
        super(context, theme);
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_cache);

        LinearLayout ll_layout = findViewById(R.id.ll_layout);
        LinearLayout ll_layout1 = findViewById(R.id.ll_layout1);
        tv_context = findViewById(R.id.tv_context);
        tv_title = findViewById(R.id.tv_title);
        ok = findViewById(R.id.ok);
        cancel = findViewById(R.id.cancel);
        tv_over = findViewById(R.id.tv_show_over);

        tv_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
                // Only this path reports back to the caller. Cancel, back and an outside tap close
                // the dialog without sending 333.
                handler.sendEmptyMessage(333);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                MANPageHitHleper.burialPointEvent("清理缓存", "MyPage:ClearTheCache");
                // The clear calls run one after another on the click thread. The success text is
                // timed by the fixed delay below, not by when these calls finish.
                MyLoader myLoader = new MyLoader(WaringCacheDialog.this.context);
                myLoader.deleteAll();
                GlideCacheUtil.getInstance().clearImageAllCache(context);
                tv_context.setText("清除中...");
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                // Hiding both buttons stops a second clear from the dialog and leaves tv_over,
                // shown after the delay, as the only button.
                ok.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_context.setText("缓存已成功清除！");
                        tv_over.setVisibility(View.VISIBLE);
                    }
                }, 3000);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Taking the display's size makes the dialog fill the screen, and ll_layout1 is centred
        // inside it.
        lp.height = display.getHeight();
        lp.width = display.getWidth();

        ll_layout1.setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        // Lets the back key dismiss the dialog, which likewise sends no message to the handler.
        setCancelable(true);

        ll_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on ll_layout, and only ACTION_UP dismisses,
                // so a full press and release on that layout closes the dialog.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
        setTranslucentStatus(true);
    }

    /**
     * 设置沉浸式效果
     */
    private void setTranslucentStatus(boolean on) {

        Window win = getWindow();

        android.view.WindowManager.LayoutParams winParams = win.getAttributes();

        final int bits = 0x04000000; // TranslucentStatus flag

        // Turning on ORs the bit into the flags, and turning off clears only that bit, so other
        // window flags are kept. setAttributes applies the result.
        if (on) {

            winParams.flags |= bits;

        } else {

            winParams.flags &= ~bits;

        }

        win.setAttributes(winParams);

    }
}
