package com.renvevik.china.common_ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带 JS 桥的 WebView。
 * H5 一侧（页面加载完时注入）：window.WebViewJavascriptBridge 提供 callHandler(name, data, callback)、
 * registerHandler(name, handler)，就绪时派发 WebViewJavascriptBridgeReady 事件。
 * 消息为 JSON：{handlerName, data, callbackId} 或 {responseId, responseData}，
 * H5 经 window.WebViewJavascriptBridgeAndroid.send(json) 发给原生，原生经 _handleMessageFromNative(json) 发给 H5。
 */
public class BridgeWebView extends WebView {

    private static final String JS_INTERFACE = "WebViewJavascriptBridgeAndroid";
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window." + JS_INTERFACE + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "send:function(d,cb){this.callHandler('',d,cb);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){c(m.responseData);delete callbacks[m.responseId];}return;}"
            + "var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=handlers[m.handlerName];if(h){h(m.data,r);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, CallBackFunction> pageLoadCallbacks = new HashMap<>();
    private final List<String> urlPages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private BridgeWebViewClient.PageLoadListener pageLoadListener;
    private SchemeCallBackFunction schemeCallBackFunction;
    private long uniqueId;

    /**
     * 埋点来源：页面地址中的 source / from_source 参数（首个带该参数的页面）
     */
    public String source;
    public String from_source;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用 H5 用 registerHandler 注册的方法，结果回到 callBack
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (callBack != null) {
                synchronized (responseCallbacks) {
                    String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                    responseCallbacks.put(callbackId, callBack);
                    message.put("callbackId", callbackId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchToJs(message);
    }

    /**
     * 加载页面，页面加载完成时回调 returnCallback（参数为地址）
     */
    public void loadUrl(String url, CallBackFunction returnCallback) {
        if (returnCallback != null) {
            pageLoadCallbacks.put(url, returnCallback);
        }
        loadUrl(url);
    }

    public void setPageLoadListener(BridgeWebViewClient.PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    public void setSchemeCallBackFunction(SchemeCallBackFunction function) {
        this.schemeCallBackFunction = function;
    }

    /**
     * 本 WebView 加载过（且尚未被页面移除）的地址
     */
    public List<String> getUrlPages() {
        return urlPages;
    }

    boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://")
                || lower.startsWith("about:") || lower.startsWith("javascript:")) {
            return false;
        }
        if (schemeCallBackFunction != null) {
            schemeCallBackFunction.onSchemeCallBack(url);
        }
        return true;
    }

    void onPageStarted(String url) {
        if (url == null) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            if (TextUtils.isEmpty(source) && !TextUtils.isEmpty(uri.getQueryParameter("source"))) {
                source = uri.getQueryParameter("source");
            }
            if (TextUtils.isEmpty(from_source) && !TextUtils.isEmpty(uri.getQueryParameter("from_source"))) {
                from_source = uri.getQueryParameter("from_source");
            }
        } catch (Exception ignored) {
        }
    }

    void onPageFinished(String url) {
        evaluateJavascript(BRIDGE_JS, null);
        if (url != null && !urlPages.contains(url)) {
            urlPages.add(url);
        }
        // 经重定向的页面以最终地址加载完成，回调存在原请求的地址下
        CallBackFunction callback = url == null ? null : pageLoadCallbacks.remove(pageLoadCallbacks.containsKey(url) ? url : getOriginalUrl());
        if (callback != null) {
            callback.onCallBack(url);
        }
        if (pageLoadListener != null) {
            pageLoadListener.onPageFinished(this, url);
        }
    }

    private void dispatchToJs(final JSONObject message) {
        final String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * 处理 H5 发来的一条消息（在主线程）
     */
    void handleMessageFromJs(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = message.optString("responseId");
            if (!TextUtils.isEmpty(responseId)) {
                CallBackFunction function;
                synchronized (responseCallbacks) {
                    function = responseCallbacks.remove(responseId);
                }
                if (function != null) {
                    function.onCallBack(message.optString("responseData"));
                }
                return;
            }
            final String callbackId = message.optString("callbackId");
            CallBackFunction responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (TextUtils.isEmpty(callbackId)) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dispatchToJs(response);
                }
            };
            BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
            if (handler == null) {
                handler = defaultHandler;
            }
            if (handler != null) {
                handler.handler(message.has("data") ? message.optString("data") : null, responseFunction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class JsInterface {
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }
}
