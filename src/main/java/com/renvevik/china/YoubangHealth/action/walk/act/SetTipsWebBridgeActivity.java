/*
 * Shows a web page of step-counting tips in a bridge WebView and tells the page which device brand
 * it runs on. initView sets up the WebView and its chrome client. fillData then stores the brand
 * code in type and loads the page. When loading reaches 100 percent, the client calls the page's
 * init function with that code and closes the progress dialog. File inputs on the page open a
 * system image picker, and onActivityResult returns the chosen image to whichever callback is
 * waiting.
 */
package com.renvevik.china.YoubangHealth.action.walk.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.DefaultHandler;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class SetTipsWebBridgeActivity extends BaseActivity {

    /**
     * Request code for the image picker, checked again in onActivityResult.
     */
    private final int RESULT_CODE = 0;
    /**
     * Pending callback from the single-Uri openFileChooser path; set to null once it is answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; set to null once it is answered.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private String webUrl;
    private BridgeWebView webView;
    /**
     * Empty until getType runs. It is inserted unquoted into the JavaScript call, so it must stay
     * a bare digit string.
     */
    private String type = "";
    private String Ip = HttpUrl.h5Urls;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_tip_web_bridge);
        webUrl = Ip + "/androidSet/androidSet.html";

        setTitle("计步小贴士");
        findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });
        // Closed when loading reaches 100 percent or when the back key closes the activity.
        dialog.showProgressDialog("androidSet");
        webView = findViewById(R.id.bwv_product);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setDefaultHandler(new DefaultHandler());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setSavePassword(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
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
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // With type "3", for example, this runs javascript:init(3) on the loaded page.
                if (newProgress == 100) {
                    webView.loadUrl("javascript:init(" + type + ")");
                    dialog.cancelProgressDialog("androidSet");
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier pending request is answered with null so that it is not left waiting
                // before the new one takes its place.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                pickFile();
                // Returning true tells the WebView that the app will answer filePathCallback
                // itself.
                return true;
            }

            // File chooser hooks called by the WebView for file inputs
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // Stores the callback for onActivityResult, which uses it only when no newer-style
                // callback is pending.
                mUploadMessage = valueCallback;
                pickFile();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                // The accept type and capture hints are ignored; the picker always asks for
                // images.
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to key-down, so one press goes back one page. With no history it
                // returns false, and the key reaches onKeyDown, which closes the activity.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void fillData() {
        getType();
        // getType runs first so type is set before the page finishes loading and init is called
        // with it.
        webView.loadUrl(webUrl);
    }

    private void pickFile() {
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        startActivityForResult(chooserIntent, RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == RESULT_CODE) {
            // The newer callback takes priority. parseResult turns the result into a Uri array, or
            // null on cancel.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mFilePathCallback = null;
                return;
            }
            if (null == mUploadMessage) return;
            // Sends null when the user cancelled or no intent came back.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    public void httpBack(JSONObject json, String tag) {

    }

    @Override
    public void httpError(String tag) {

    }

    // Xiaomi 1, HUAWEI 2, samsung 3, OPPO 4, other 5
    private String getType() {
        // Brand matching ignores case. A blank or null brand and any unmatched brand both give
        // "5".
        String mDeviceBrand = SystemUtil.getDeviceBrand();
        if (StringUtils.isBlank(mDeviceBrand)) {
            type = "5";
        } else {
            if (mDeviceBrand.equalsIgnoreCase("Xiaomi")) {
                type = "1";
            } else if (mDeviceBrand.equalsIgnoreCase("HUAWEI")) {
                type = "2";
            } else if (mDeviceBrand.equalsIgnoreCase("samsung")) {
                type = "3";
            } else if (mDeviceBrand.equalsIgnoreCase("OPPO")) {
                type = "4";
            } else {
                type = "5";
            }
        }
        return type;
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, SetTipsWebBridgeActivity.class);
        // With CLEAR_TOP, if this activity already exists in the task, the activities above it are
        // cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void launchActivityForResult(Context context, int requestCode, String url) {
        // The context must be an Activity, because it is cast to call startActivityForResult; any
        // other context throws ClassCastException.
        Intent intent = new Intent(context, SetTipsWebBridgeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press that reaches here closes the progress dialog and finishes the
        // activity; held-key repeats fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            dialog.cancelProgressDialog("androidSet");
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
