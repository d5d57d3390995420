/*
 * Full-screen dialog that shows the permission page from HttpUrl.PERMISSION_URL in a bridge web
 * view. The "know" button closes it, but only after the page reports full load progress. Back
 * presses and outside touches never close it. Page titles are received but not shown, and no
 * bridge handlers are registered here.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.DefaultHandler;

public class PermissionAgreementDialog extends Dialog {
    /**
     * Lets the caller pick the theme; the single-argument constructor uses R.style.dialog.
     */
    public PermissionAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    public PermissionAgreementDialog(Context context) {
        this(context, R.style.dialog);
    }
    public ImageView iv_dialog_cancel;
    protected TextView agree;
    private BridgeWebView my_private_agreement;
    private String url = HttpUrl.PERMISSION_URL;
    /**
     * Set once load progress reaches 100 and never reset.
     */
    private boolean  canClick=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消全透明
        // Content draws under the status bar, which is made transparent.
        win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 设置可以显示背景
        win.setStatusBarColor(Color.TRANSPARENT);// 设置状态栏颜色透明
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //让弹窗宽度 匹配 屏幕
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        // The real size covers the system bar areas too, so the window fills the whole screen in
        // both directions.
        display.getRealSize(point);
        lp.height = point.y;
        lp.width = point.x;
        getWindow().setAttributes(lp);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.permission_dialog, null);
        setContentView(view);
        iv_dialog_cancel=view.findViewById(R.id.iv_dialog_cancle);
        agree=view.findViewById(R.id.agree);
        ShapeTextView know=view.findViewById(R.id.know);
        my_private_agreement=view.findViewById(R.id.my_private_agreement);
        // Runs after the web view is bound. It only applies settings; the URL is loaded at the end
        // of onCreate.
        setSettings();
        setCancelable(false);
        my_private_agreement.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(newProgress==100){
                    canClick=true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Presses before the page finishes loading are ignored.
        know.setOnClickListener(v -> {
            if(!canClick) {
                return;
            }
            dismiss();

        });
        // Loaded after the chrome client is set, so its progress updates reach canClick.
        my_private_agreement.loadUrl(url);
    }

    /**
     * 配置web页
     */
    private void setSettings() {
        // Wide viewport and overview mode fit the page to the screen width, and JavaScript and DOM
        // storage let the page's scripts run.
        WebSettings settings=  my_private_agreement.getSettings();
        settings.setUseWideViewPort(true); //Enable viewport support.
        settings.setLoadWithOverviewMode(true); //Loads its content zoomed out.
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);// 是否可访问Content Provider的资源，默认值 true
        settings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // File URLs may not read other files or content from other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSavePassword(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        my_private_agreement.setDefaultHandler(new DefaultHandler());
        // An HTTPS page will not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

    }
}
