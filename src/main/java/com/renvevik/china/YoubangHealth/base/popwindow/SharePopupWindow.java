/*
 * Share popup that spans the full width, wraps its height and draws on a white background. As in
 * SharePopupWebViewWindow, the constructor builds and wires share_layout, and each share entry
 * posts a Message from a new thread to the caller's Handler and then dismisses; the codes here are
 * 200, 201 and 202. There is no other_lay handler, so leaving without sharing depends on the
 * popup's focus and background settings set below.
 */
package com.renvevik.china.YoubangHealth.base.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

public class SharePopupWindow extends PopupWindow {
    /**
     * Target for the share codes; handleMessage runs on this Handler's Looper thread, so the
     * caller decides which thread acts on a choice.
     */
    private  final Handler handler;
    private final Context context;

    public SharePopupWindow(Context context, Handler handler) {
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
        bt_cancel.setVisibility(View.GONE);
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        ll_sina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The worker thread only queues a pooled message; dismiss runs immediately on the
                // click thread, so the popup is gone before the handler sees the code.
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
                        // 201 here, where SharePopupWebViewWindow sends 202 from the entry with
                        // the same id.
                        msg.what = 201;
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
                        // 202 comes from this entry here but from the other entry in
                        // SharePopupWebViewWindow, so a Handler shared between the two classes
                        // would read the same code differently.
                        msg.what = 202;
                        handler.sendMessage(msg);
                    }
                }.start();
                dismiss();
            }
        });

        // Height is WRAP_CONTENT, so only the share panel is covered by the popup, unlike the
        // full-screen web view variant.
        setContentView(layout);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 实例化一个白色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // 设置弹出窗口的背景,若无下面句，弹出窗口无法隐藏
        this.setBackgroundDrawable(dw);
    }

}
