/*
 * Shows a message-tips dialog from the dialog_msg_tips layout in a window sized to the display's
 * real size. It has two actions: close, which only dismisses, and feed_back, which dismisses and
 * then calls close(). It uses BaseTipsDialog as its type and keeps its dismiss listener, but
 * replaces the whole onCreate, so the base layout and view fields are never set up.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvevik.china.common_ui.R;

public class CodeTipDialog extends BaseTipsDialog
{

    /**
     * These are this class's own views; the base class's close field is private and separate.
     */
    private TextView close,feed_back ;

    public CodeTipDialog(Activity activity, Context context, int themeResId) {
        super(activity, context, themeResId);
    }


    /**
     * super.onCreate is not called, so BaseTipsDialog.onCreate never runs. dialog_base_tips is not
     * inflated and the base view fields stay null, so the base setters cannot be used on this
     * dialog. setDismiss still works, since it only stores a listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|  View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags( WindowManager. LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_msg_tips, null);
        setContentView(view);
        Display dm = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        Point realSize = new Point();
        dm.getRealSize(realSize);
        attr.height = realSize.y;
        attr.width = realSize.x;
        getWindow().setAttributes(attr);


        //关闭
        close = view.findViewById(R.id.close);
        feed_back = view.findViewById(R.id.feed_back);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        feed_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs first, which also fires any setDismiss listener, and then
                // close(). close() is empty here, so a subclass that overrides it gets the call
                // after the dialog is already closing.
                dismiss();
                close();
            }
        });

    }



    /**
     * No-op callbacks; nothing in this class calls onLeftButtonClick or onRightButtonClick.
     */
    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void close() {

    }

    @Override
    public void onRightButtonClick() {

    }

}
