/*
 * WebView for showing a page inside a scrolling parent. It turns on JavaScript and DOM storage,
 * fits the page to the view width and hides its own vertical scrollbar. When a page finishes
 * loading, the WebViewClient calls reportSize, which passes a height and a width in pixels to the
 * listener.
 */
package com.renvevik.china.YoubangHealth.aia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 嵌在滚动布局中的资讯网页：打开JavaScript，页面加载完后把网页内容的高和宽告诉OnWebViewListener。
 */
public class MerchantWebView extends WebView {

    public interface OnWebViewListener {
        void getWebViewHeigh(int heigh);

        void getWebViewWidth(int width);
    }

    private OnWebViewListener onWebViewListener;

    public MerchantWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MerchantWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays the page out at its declared width and
        // zooms it out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setVerticalScrollBarEnabled(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                reportSize();
            }
        });
    }

    public void setOnWebViewListener(OnWebViewListener onWebViewListener) {
        this.onWebViewListener = onWebViewListener;
    }

    private void reportSize() {
        if (onWebViewListener != null) {
            // getContentHeight is in CSS pixels, and multiplying by density gives screen pixels,
            // e.g. 1200 × 3.0 = 3600. The width reported is the view's own width, not the page's.
            onWebViewListener.getWebViewHeigh((int) (getContentHeight() * getResources().getDisplayMetrics().density));
            onWebViewListener.getWebViewWidth(getWidth());
        }
    }
}
