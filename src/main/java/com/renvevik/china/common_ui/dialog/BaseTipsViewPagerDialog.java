/*
 * Shows a fixed pager of three pages, viptips1 to viptips3, in a window sized to the display's
 * real size, opening at the page index given to the constructor. onCreate inflates
 * popupwindow_pager_tips, builds the page list, hands it to CustomerViewPage and then selects the
 * start page. Tapping the sss text or the linear_bg view dismisses the dialog.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.common_ui.R;
import com.renvevik.china.common_ui.pageview.CustomerViewPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含ViewPager 的Dialog
 **/
public abstract class BaseTipsViewPagerDialog extends Dialog {
    private Context context;
    private Activity activity;

    private LinearLayout linear_bg;
    private TextView dismissText;
    private CustomerViewPage customerViewPage;
    /**
     * The start page, kept from the constructor until onCreate applies it.
     */
    private int current=0;

    public BaseTipsViewPagerDialog(Activity activity, Context context, int themeResId,int current) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.current = current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.popupwindow_pager_tips, null);
        setContentView(view);
        Display dm = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        Point realSize = new Point();
        // getRealSize reports the full physical display, system bar areas included, so together
        // with the fullscreen flags the window covers the whole screen.
        dm.getRealSize(realSize);
        attr.height = realSize.y;
        attr.width = realSize.x;
        getWindow().setAttributes(attr);
        //生成动态数组，加入数据
        customerViewPage = view.findViewById(R.id.viewpager);
        customerViewPage.setIsAlive(false);
        List<View> views = new ArrayList<>();
        View view1 = LayoutInflater.from(context).inflate(R.layout.viptips1,null);
        View view2 = LayoutInflater.from(context).inflate(R.layout.viptips2,null);
        View view3 = LayoutInflater.from(context).inflate(R.layout.viptips3,null);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        // setCurrent comes after setViewPageViews, so the index points into the list just
        // supplied: 0 is viptips1 and 2 is viptips3.
        customerViewPage.setViewPageViews(views);
        customerViewPage.setCurrent(current);

        // Looked up on the dialog after setContentView, which searches the same inflated tree as
        // view.findViewById would.
        dismissText =findViewById(R.id.sss);
        dismissText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Either this background tap or the sss text dismisses the dialog. The dialog keeps
        // Dialog's default cancelable state, so the back key closes it as well.
        linear_bg=findViewById(R.id.linear_bg);
        linear_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
