/*
 * Dialog in the app's dialog style whose suspension button passes taps to the listener the caller
 * supplies; setFullScreen stretches a dialog's window to fill the screen.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renvevik.china.YoubangHealth.R;

public class GrowplanthDialog extends Dialog {
    private Context context;
    public ImageView iv_suspension;
    public GrowplanthDialog(Context context, View.OnClickListener onSuspensionBtnClick) {
        super(context, R.style.MyDialogActivityStyle);;
        this.context=context;
        setContentView(R.layout.activity_growplan_dialog);
        // Finds btn_suspension in the inflated layout, so setContentView has to run before this
        // line.
        findViewById(R.id.btn_suspension).setOnClickListener(onSuspensionBtnClick);
        WindowManager systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth =systemService.getDefaultDisplay().getWidth();
        int screenHeight =systemService.getDefaultDisplay().getHeight();
    }
    /**
     * Resizes the window of the dialog passed in, which need not be this instance, to match its
     * parent in both directions.
     */
    public void setFullScreen(GrowplanthDialog showDialog){
        Window window = showDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

}
