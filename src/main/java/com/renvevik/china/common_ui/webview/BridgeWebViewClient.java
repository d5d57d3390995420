/*
 * Connects WebView page events to BridgeWebView's package-private hooks. Navigation decisions go
 * to handleUrl, and page start and finish go to onPageStarted and onPageFinished, where the bridge
 * script is injected and load callbacks run. The client holds the BridgeWebView it was built for
 * and calls that view, not the view passed in each event.
 */
package com.renvevik.china.common_ui.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * BridgeWebView 的页面事件：页面加载完时注入桥的脚本并通知页面；非 http(s) 地址交给 SchemeCallBackFunction
 */
public class BridgeWebViewClient extends WebViewClient {

    /**
     * 页面加载完成的通知
     */
    public interface PageLoadListener {
        /**
         * Called after the bridge has been injected and any loadUrl callback for the URL has run.
         */
        void onPageFinished(WebView view, String url);
    }

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return webView.handleUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Newer platform versions call this overload; it applies the same scheme rule as the
        // string overload above.
        return webView.handleUrl(request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageFinished(url);
    }
}
