/*
 * Full-screen tip dialog with two actions whose work is handed to a LaunchMiClickListener. One
 * text view calls launchMi() and the sure view calls upLoadMiData(). onCreate drops the title,
 * sets the fullscreen flag, inflates dialog_mi_unbind_tip, stretches the window to the default
 * display's size, and finally turns on translucent status. Neither action dismisses the dialog, so
 * closing it is left to the listener or to the back key.
 */
package com.renvevik.china.YoubangHealth.my.setting.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

public class MiUnbindTipDialog extends Dialog {
    private Activity activity;
    private LaunchMiClickListener launchMiClickListener;
    private TextView launchMiTextView;


    public MiUnbindTipDialog(Activity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    /**
     * The listener is read at tap time, so it may be set before or after show(). Until it is set,
     * taps are only tracked.
     */
    public void setLaunchMiClickListener(final LaunchMiClickListener launchMiClickListener) {
        this.launchMiClickListener = launchMiClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why the content view is
        // set after the window flags.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_mi_unbind_tip);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Copying the display's height and width makes the window cover the whole screen instead
        // of wrapping its content.
        lp.height = display.getHeight();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        launchMiTextView = findViewById(R.id.launchMiTextView);
        TextView sure = findViewById(R.id.sure);

        launchMiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap is passed to AutoTrackHelper first, whether or not a listener is set.
                AutoTrackHelper.trackViewOnClick(v);
                if (null != launchMiClickListener){
                    launchMiClickListener.launchMi();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (null != launchMiClickListener){
                    launchMiClickListener.upLoadMiData();
                }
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

        // Turning on ORs the bit into the flags, and turning off ANDs with its complement, so
        // other window flags stay as they are. setAttributes then applies the change.
        if (on) {

            winParams.flags |= bits;

        } else {

            winParams.flags &= ~bits;

        }

        win.setAttributes(winParams);

    }

    /**
     * Callbacks for the two buttons. Both are called from click handlers, on the UI thread.
     */
    public interface LaunchMiClickListener{
        void launchMi();
        void upLoadMiData();
    }
}
