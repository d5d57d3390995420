/*
 * Process-wide singleton that reuses one full-screen Toast built from a custom layout with an
 * image panel and a text panel. Each show method switches which panel is visible and then shows
 * the same Toast.
 */
package com.renvevik.china.YoubangHealth.aia;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;

public class ToastUtil {
    /**
     * Built eagerly when the class loads, so MyApplication.getInstance() must already return the
     * application by the first call to getInstance.
     */
    private static final ToastUtil INSTANCE = new ToastUtil();
    private RelativeLayout imagePanel;
    private LinearLayout textPanel;
    private TextView text_stars;
    private final Toast mToast;

    private ToastUtil() {
        final Context context = MyApplication.getInstance();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.view_toast, null);
        imagePanel = view.findViewById(R.id.imageView1);
        textPanel = view.findViewById(R.id.text_relativelayout);
        text_stars = view.findViewById(R.id.text_stars);
        mToast = Toast.makeText(MyApplication.getInstance(), "", Toast.LENGTH_LONG);
        mToast.setView(view);
        // FILL gravity with zero offsets stretches the toast view over the whole screen.
        mToast.setGravity(Gravity.FILL, 0, 0);

    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(Bitmap bitmap) {
        imagePanel.setVisibility(View.VISIBLE);
        textPanel.setVisibility(View.GONE);
        mToast.show();

    }

    public void showToastStr(String str) {

        // Both panels are set on every call because the shared view keeps whatever visibility the
        // previous call left.
        imagePanel.setVisibility(View.GONE);
        textPanel.setVisibility(View.VISIBLE);
        text_stars.setText(str);
        mToast.show();

    }
}
