/*
 * Opens the URL from the "popupUrl" extra in a plain WebView with default settings, so JavaScript
 * stays off and no bridge handlers are registered.
 */
package com.renvevik.china.YoubangHealth.h5;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvevik.china.YoubangHealth.R;

public class PopupHtml extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_html);

        WebView webView = findViewById(R.id.webview);

        String popupUrl = getIntent().getStringExtra("popupUrl");
        webView.loadUrl(popupUrl);

    }
}
