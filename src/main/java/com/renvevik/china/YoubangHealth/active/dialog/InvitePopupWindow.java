/*
 * Full-screen popup offering three share choices, built and configured by the constructor; the
 * caller still has to show it. Each choice sends a message with its own what code to the caller's
 * Handler and then dismisses the popup. Tapping the other_lay_share view only dismisses it.
 */
package com.renvevik.china.YoubangHealth.active.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

public class InvitePopupWindow extends PopupWindow {


    private final Context context;
    /**
     * Receives the choice codes; the handling code runs on the thread of this Handler's Looper,
     * not on the sending thread.
     */
    private final Handler handler;

    public InvitePopupWindow(Context mContext, Handler handler) {
        context = mContext;
        this.handler = handler;
        showInviteWindow();
    }

    private void showInviteWindow() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.invite_layout, null);
        LinearLayout copy = inflate.findViewById(R.id.ll_copy);
        LinearLayout message = inflate.findViewById(R.id.ll_message);
        LinearLayout wechat = inflate.findViewById(R.id.ll_wechat);
        LinearLayout layout = inflate.findViewById(R.id.other_lay_share);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The message is sent from a new thread, but Handler.sendMessage is thread-safe
                // and delivery still happens on the handler's own thread. Message.obtain reuses a
                // pooled Message instead of allocating one.
                new Thread() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        // Codes are 200 for ll_copy, 201 for ll_message and 202 for ll_wechat, so
                        // the receiving handler has to switch on exactly these values.
                        msg.what = 200;
                        handler.sendMessage(msg);
                    }
                }.start();
                // The dismiss runs at once on the click thread, without waiting for the send. When
                // the handler runs on the main Looper, its message is handled only after this
                // click callback returns, so the popup is already closed by then.
                dismiss();
            }
        });
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                new Thread() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = 201;
                        handler.sendMessage(msg);
                    }
                }.start();
                dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                new Thread() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = 202;
                        handler.sendMessage(msg);
                    }
                }.start();
                dismiss();
            }
        });
        setContentView(inflate);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focus lets the popup receive key events such as back, which dismisses it. The empty
        // BitmapDrawable gives it a non-null background, which older platform versions need before
        // back or outside touches dismiss a PopupWindow.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }
}
