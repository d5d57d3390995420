/*
 * Full-screen share popup: the constructor inflates share_layout and wires it right away, so a
 * caller only needs to show the instance. Each of the three share entries posts a Message with
 * what set to 200, 202 or 206 to the caller's Handler and then dismisses, leaving the sharing
 * itself to that handler. Clicking other_lay closes the popup without sending anything.
 */
package com.renvevik.china.YoubangHealth.base.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**
 * webView 分享按钮弹框
 */
public class SharePopupWebViewWindow extends PopupWindow {
    /**
     * Receives the share codes; messages are handled on the thread of this Handler's Looper, not
     * on the worker thread that sends them.
     */
    private  final Handler handler;
    private final Context context;

    public SharePopupWebViewWindow(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        showShareWindow();
    }

    private void showShareWindow() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.share_layout, null);
        Button bt_cancel = layout.findViewById(R.id.btn_cancel);
        LinearLayout ll_sina = layout.findViewById(R.id.ll_sina);
        LinearLayout ll_qq = layout.findViewById(R.id.ll_qq);
        LinearLayout ll_qq_c = layout.findViewById(R.id.ll_qq_c);
        LinearLayout other_lay = layout.findViewById(R.id.other_lay);
        bt_cancel.setVisibility(View.GONE);
        // Dismisses without posting a message, the path for leaving without sharing.
        other_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // 结束
                dismiss();
            }
        });
        ll_sina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Message.obtain takes a message from the pool; the short-lived thread only queues
                // it, and dismiss below runs at once on the click thread without waiting for
                // delivery.
                new Thread() {
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = 200;
                        handler.sendMessage(msg);
                    }
                }.start();
                dismiss();
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                new Thread() {
                    public void run() {
                        Message msg = Message.obtain();
                        // 202 here, where SharePopupWindow sends 201 from the entry with the same
                        // id, so the Handler passed in must expect this class's codes.
                        msg.what = 202;
                        handler.sendMessage(msg);
                    }
                }.start();
                dismiss();
            }
        });
        ll_qq_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                new Thread() {
                    public void run() {
                        Message msg = Message.obtain();
                        // 206 here, while SharePopupWindow sends 202 from this entry's id.
                        msg.what = 206;
                        handler.sendMessage(msg);
                    }
                }.start();
                dismiss();
            }
        });
        // Both width and height are FILL_PARENT below, so this popup covers the whole screen,
        // unlike SharePopupWindow, which wraps its height.
        setContentView(layout);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 设置弹出窗口的背景,若无下面句，弹出窗口无法隐藏
        this.setBackgroundDrawable(new BitmapDrawable());
    }

}
