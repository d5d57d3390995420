/*
 * Shows a tip dialog built on LightSleepDialog with a centred message and one confirm button.
 * After the dialog is created, callers use setData to set the message, the button label and its
 * click handler, and a type code that picks either the image or the tip row as the header.
 */
package com.renvevik.china.YoubangHealth.active.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.dialog.LightSleepDialog;

public class CardOverdueTipDialog extends LightSleepDialog {

    public CardOverdueTipDialog(Context context) {
        this(context, R.style.dialog, "", 2, "");
    }

    /**
     * The views are looked up here rather than cached, and they exist only once onCreate has set
     * the content view, so call this after the dialog is created or shown. Type 0 shows rl_top_tip
     * and hides iv_top, 1 does the reverse; any other value leaves both as the layout or an
     * earlier call set them.
     */
    public void setData(String context,String suretext,int type,View.OnClickListener clickListener){
        TextView sure = findViewById(R.id.sure);
        sure.setText(suretext);
        ImageView iv_top = findViewById(R.id.iv_top);
        RelativeLayout rl_top_tip = findViewById(R.id.rl_top_tip);
        if (type==0){
            iv_top.setVisibility(View.GONE);
            rl_top_tip.setVisibility(View.VISIBLE);
        }else if (type==1){
            rl_top_tip.setVisibility(View.GONE);
            iv_top.setVisibility(View.VISIBLE);
        }

        sure.setOnClickListener(clickListener);
        tv_context.setText(context);
    }
    public CardOverdueTipDialog(Context context, int themeResId, String title, int buttonType, String subTitle) {
        super(context, themeResId, title, buttonType, subTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = findViewById(R.id.ll_layout);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch unconsumed, so it still reaches the layout's
                // normal touch handling.
                return false;
            }
        });
        tv_context.setGravity(Gravity.CENTER);
    }
}
