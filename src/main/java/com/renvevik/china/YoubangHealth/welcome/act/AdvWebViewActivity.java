/*
 * Shows an ad's in-app target page in a JavaScript-enabled bridge WebView. The URL and title come
 * from the "urlPath" and "adsTitle" intent extras. Mixed content and password saving are turned
 * off. httpBack listens for the agreement-check response, tagged JUDGE_AGREEMENT_SHOW, and may
 * open a private-agreement dialog. The back key first walks back through the WebView's history
 * before leaving the screen.
 */
package com.renvevik.china.YoubangHealth.welcome.act;

import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.popup.dialog.PrivateAgreementDialog;
import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.DefaultHandler;

import org.json.JSONObject;

public class AdvWebViewActivity extends BaseActivity {

    private BridgeWebView wb;
    private String urlPath;
    private String adsTitle = "";
    /**
     * Tag used both to send the agreement request and to recognise its response in httpBack.
     */
    private final String JUDGE_AGREEMENT_SHOW = "judge_agreement_show";

    @Override
    protected void onResume() {
        super.onResume();
        // Same foreground-only toggling of the inherited flag as onPause below.
        isShowUpdatePop = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowUpdatePop = false;
    }

    private void getAgreement() {
        httpHelper.sendRequest(HttpUrl.LOGIN_JUDGE_AGREEMENT_SHOW, new BaseRequestParam(), JUDGE_AGREEMENT_SHOW);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_adv_web);
        // Each extra is taken only when present, so a missing title leaves the empty-string
        // default and a missing URL leaves urlPath null.
        if (getIntent().getStringExtra("urlPath") != null){
            urlPath = getIntent().getStringExtra("urlPath");
        }
        if (getIntent().getStringExtra("adsTitle") != null){
            adsTitle = getIntent().getStringExtra("adsTitle");
        }
        setTitle(adsTitle);
        wb = findViewById(R.id.wb);
        wb.getSettings().setJavaScriptEnabled(true); //支持js
        wb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wb.getSettings().setDomStorageEnabled(true);
        wb.getSettings().setDefaultTextEncodingName("utf-8");
        // Installs the bridge's DefaultHandler for messages from the page that have no specific
        // handler.
        wb.setDefaultHandler(new DefaultHandler());

        // Blocks loading HTTP resources inside an HTTPS page.
        wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        wb.getSettings().setSavePassword(false);
        // Every override here only calls super, so dialogs, windows and progress behave exactly as
        // the stock WebChromeClient.
        wb.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // Loading starts only after all settings and clients are in place, so the first page
        // already runs with them.
        wb.loadUrl(urlPath);

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject response, String string) {
        String code = response.optString("code");
        // Any other tag or result code is ignored. "A0000" is the only code treated as success
        // here.
        if (JUDGE_AGREEMENT_SHOW.equals(string) && "A0000".equals(code)) {
            JSONObject data = response.optJSONObject("data");
            // Only state 0 leads to the dialog; a missing data object or any other state shows
            // nothing.
            if (data != null && data.optInt("state") == 0) {
                String link = data.optString("link");
                PopupWindowBean bean = new PopupWindowBean();
                // The agreement link serves as both the bean id and its page URL. The bean allows
                // one showing in total and one per day, under scenario "44".
                bean.setId(link);
                bean.setPopTimesTotal(1);
                bean.setPopTimesDaily(1);
                bean.setBsnisScenario("44");
                bean.setPageUrl(link);
                bean.setSourceId(data.optString("id"));
                // The global showing flag prevents a second agreement dialog when one is already
                // on screen. The dismiss callback is empty, so closing the dialog triggers nothing
                // here.
                if (!BaseConstant.OTHER.PRIVATE_AGREEMENT_SHOWING) {
                    new PrivateAgreementDialog(this, new PopWinClickApi() {
                        @Override
                        public void dialogDismiss(String tag, int index, boolean flag) {}
                    }, bean, httpHelper).showpop(new String[0]);
                }
            }
        }
    }

    @Override
    public void httpError(String msg) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
                // Back steps one page back inside the WebView while it has history. Only when
                // there is none does the default handling close the screen.
                if (wb.canGoBack()){
                    wb.goBack();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
