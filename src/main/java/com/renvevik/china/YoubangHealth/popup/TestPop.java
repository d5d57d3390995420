/*
 * Shows a full-screen popup with the upgrade layout over the given view. The previous popup is
 * dismissed if still visible.
 */
package com.renvevik.china.YoubangHealth.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.renvevik.china.YoubangHealth.R;

public class TestPop {
    private PopupWindow myPop;

    public void showPop(Activity activity,View view){
        View localView = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade_vip,null,false);
        if (myPop != null && myPop.isShowing()) {
            myPop.dismiss();
        }
        // -1 for width and height makes the window fill its parent.
        myPop = new PopupWindow(localView, -1, -1);
        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.showAtLocation(view, Gravity.FILL_VERTICAL,0,0);
        myPop.setFocusable(false);
        myPop.setOutsideTouchable(false);
    }
}
