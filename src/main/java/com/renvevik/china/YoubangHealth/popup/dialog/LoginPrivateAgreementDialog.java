/*
 * Shows the agreement web page at the given URL full screen, with agree and disagree buttons under
 * it. Agree stays inert until the page reports full load progress. The page drives a two-tab flow:
 * its "changeTab" bridge call selects the tab and restyles both buttons from that tab's state, and
 * each agree press marks the current tab as agreed. Once both tabs are agreed, the choice is saved
 * through SaveManager, the listener is told and the dialog closes; otherwise the page is called
 * through "handoverPrivacy".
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
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.webview.BridgeHandler;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.CallBackFunction;
import com.renvevik.china.common_ui.webview.DefaultHandler;

public class LoginPrivateAgreementDialog extends Dialog {
    private String link;
    /**
     * Becomes true once the page's load progress reaches 100 and is never reset, so agree presses
     * before that are dropped.
     */
    private boolean  canClick=false;

    public LoginPrivateAgreementDialog(Context context,String url) {
        super(context, R.style.dialog);
        link =url;
    }
    View.OnClickListener clickListener;
    /**
     * Despite the name this takes a click listener, not a dismiss listener. It receives the
     * pressed agree or disagree view, so the caller tells the two apart by the view. With none
     * set, disagree does nothing.
     */
    public void setOnDismissListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    protected TextView agree;
    private TextView dis_agree;
    protected TextView html_title;
    public ImageView iv_dialog_cancel;
    private BridgeWebView my_private_agreement;
    /**
     * Rows are picked by a tab's state value. Columns hold, in order, agree text color, disagree
     * text color, agree background and disagree background. For example, state 1 gives agree white
     * text on red_circle and disagree red text with red_rectangle_border.
     */
    int[][] backColor={{R.color.red,R.color.red,R.drawable.red_rectangle_border,R.drawable.red_rectangle_border},
                       {R.color.white,R.color.red,R.drawable.red_circle,R.drawable.red_rectangle_border},
                       {R.color.red,R.color.white,R.drawable.red_rectangle_border,R.drawable.red_circle}};
    /**
     * Agreed flag per tab, indexed like currentIndex: 0 means not yet agreed and 1 means agreed.
     */
    int[] state={0,0};
    /**
     * The tab the page last selected through "changeTab"; agree presses mark this tab.
     */
    private int currentIndex=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消全透明
        // Lets content draw under the status bar, which is then made transparent.
        win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 设置可以显示背景
        win.setStatusBarColor(Color.TRANSPARENT);// 设置状态栏颜色透明
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        // getRealSize includes the system bar areas, so the window covers the entire screen and
        // not just the app area.
        display.getRealSize(point);
        lp.height = point.y;
        lp.width = point.x;
        getWindow().setAttributes(lp);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.private_agreement_dialog, null);
        setContentView(view);
        iv_dialog_cancel=view.findViewById(R.id.iv_dialog_cancle);
        dis_agree=view.findViewById(R.id.dis_agree);
        agree=view.findViewById(R.id.agree);
        html_title=view.findViewById(R.id.html_title);
        my_private_agreement=view.findViewById(R.id.my_private_agreement);
        // Must follow the findViewById calls, since setSettings uses the web view and starts
        // loading the URL.
        setSettings();
        // Back presses and outside touches cannot close the dialog; only the buttons can.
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
                if(html_title !=null){
                    html_title.setText(title);
                }
            }
        });
        dis_agree.setOnClickListener(v -> {
            // Without a listener the press is ignored and the dialog stays open, since it is not
            // cancelable.
            if(clickListener !=null) {
                clickListener.onClick(v);
                dismiss();
            }
        });
        agree.setOnClickListener(v -> {
            if(!canClick) {
                return;
            }
            // Pressing again on a tab that is already agreed changes nothing.
            state[currentIndex]=1;
            if(state[0]==1&&state[1]==1){
                // Always 1 here, so both buttons take the agreed styling just before the dialog
                // closes.
                int transStatus=state[currentIndex];
                agree.setTextColor(getContext().getResources().getColor(backColor[transStatus][0]));
                agree.setBackground(getContext().getResources().getDrawable(backColor[transStatus][2]));
                dis_agree.setTextColor(getContext().getResources().getColor(backColor[transStatus][1]));
                dis_agree.setBackground(getContext().getResources().getDrawable(backColor[transStatus][3]));
                // Drops the "private_agreement" key, then stores the agreed flag as true.
                SaveManager.getInstance().removeKey("private_agreement");
                SaveManager.getInstance().savePriveteAgreementState(true);
                if(clickListener !=null) clickListener.onClick(v);
                dismiss();
                return;
            }
            // With only the current tab agreed, the page is called with no data. The reply data is
            // ignored, and the callback closes the dialog only if both tabs are agreed by then.
            my_private_agreement.callHandler("handoverPrivacy", null, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if(state[0]==1&&state[1]==1){
                        if(clickListener !=null) clickListener.onClick(v);
                        dismiss();
                        SaveManager.getInstance().savePriveteAgreementState(true);
                        SaveManager.getInstance().removeKey("private_agreement");
                    }
                }
            });

        });
        // The page names the selected tab as a decimal string. Non-numeric data, or an index
        // outside 0 to 1, is ignored. For example, "1" with state {1,0} sets currentIndex to 1 and
        // reads state 0, so both buttons get red text on rectangle borders. The reply function is
        // never called.
        my_private_agreement.registerHandler("changeTab", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
               int index;
                try {
                    index = Integer.parseInt(data);
                } catch (NumberFormatException e) {
                    return;
                }
                if (index < 0 || index >= state.length) {
                    return;
                }
                currentIndex=index;
               int transStatus=state[currentIndex];
                agree.setTextColor(getContext().getResources().getColor(backColor[transStatus][0]));
                agree.setBackground(getContext().getResources().getDrawable(backColor[transStatus][2]));
                dis_agree.setTextColor(getContext().getResources().getColor(backColor[transStatus][1]));
                dis_agree.setBackground(getContext().getResources().getDrawable(backColor[transStatus][3]));
            }
        });
    }

    /**
     * Configures the web view and then loads link, so it has to run after the view is bound.
     */
    private void setSettings(){
        WebSettings settings=  my_private_agreement.getSettings();
        // Wide viewport together with overview mode fits the page to the dialog's width.
        settings.setUseWideViewPort(true); //Enable viewport support.
        settings.setLoadWithOverviewMode(true); //Loads its content zoomed out.
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        // JavaScript is needed for the page's bridge calls such as changeTab and handoverPrivacy.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);// 是否可访问Content Provider的资源，默认值 true
        settings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // Pages loaded from file URLs may not read other files or content from other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSavePassword(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        my_private_agreement.setDefaultHandler(new DefaultHandler());
        // An HTTPS page will not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        my_private_agreement.loadUrl(link);

    }
}
