/*
 * Shows a bridge-enabled WebView page and lets the page's JavaScript start invitations, shares,
 * feedback and tracking events. The bridge handlers that take a sharing payload parse the page's
 * JSON into the shared url, text, copyContent and dataTrackingBean fields. toSmsInvite, the two
 * popup windows and InviteTypeHandler later read those fields. The popups send InviteTypeHandler
 * messages for copy, SMS and two Umeng share targets, and each tracking bean is timestamped and
 * sent by MANpullData. fillData uses views found in initView and creates the handler and
 * ShareAction that the popups and share branches rely on.
 */
package com.renvevik.china.YoubangHealth.aia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.dialog.InvitePopupWindow;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.popwindow.SharePopupWebViewWindow;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.bean.DataTrackingBean;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.webview.BridgeHandler;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.CallBackFunction;
import com.renvevik.china.common_ui.webview.DefaultHandler;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationActivity extends BaseActivity {
    private BridgeWebView mWebView;
    private ImageView head_back;
    /**
     * Set from the launching Intent and again by several bridge handlers, so each call overwrites
     * the values left by the previous one. url is the page loaded at start and, with text, makes
     * up the SMS, clipboard and share content.
     */
    private String url, text;
    private LinearLayout webview_lay;
    private InvitePopupWindow invitePopupWindow;
    private SharePopupWebViewWindow share;
    private int isShare;

    /**
     * Created once in fillData and reused for every share; each share branch sets media, platform
     * and callback again before calling share().
     */
    private ShareAction mShareAction;
    private String mActivityId;

    private Button btn_share;
    /**
     * Holds the last non-empty page title reported by the WebView; both back paths compare it to
     * decide how far to step back.
     */
    private String titleStr, copyContent;

    /**
     * Created in fillData and passed to each popup window, which posts the what-codes handled by
     * InviteTypeHandler.
     */
    private Handler inviteTypeHandler;
    /**
     * Comes from the Intent or from the latest sharing bridge call and may be null, in which case
     * every tracking step below is skipped. MANpullData mutates it, so share or invite types set
     * earlier stay on it for later sends.
     */
    private DataTrackingBean dataTrackingBean;
    private ImageView close_web_img;

    /**
     * A static class with only a WeakReference, so a queued message does not keep the finished
     * activity strongly reachable. It dispatches on msg.what and reads all of its content from the
     * activity's shared fields.
     */
    public static class InviteTypeHandler extends Handler {
        private WeakReference<InformationActivity> weak;

        public InviteTypeHandler(InformationActivity activity) {
            weak = new WeakReference<InformationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            //点击复制
            if (msg.what == 200) {

                if (weak.get().dataTrackingBean != null) {
                    // Sources in the three-value share group get share_type "2"; any other source
                    // gets invite_type "2" instead, so exactly one of the two type fields changes.
                    if (weak.get().dataTrackingBean.getSource().equals("营销员分享试算结果") ||
                            weak.get().dataTrackingBean.getSource().equals("客户分享试算结果") ||
                            weak.get().dataTrackingBean.getSource().equals("产品分享")) {
                        weak.get().dataTrackingBean.setShare_type("2");
                    } else {
                        weak.get().dataTrackingBean.setInvite_type("2");
                    }
                    weak.get().MANpullData(weak.get().dataTrackingBean);
                }
                // The clipboard gets only text and url, while the dialog also shows copyContent
                // after a blank line. With text "A", url "u" and copyContent "C", the clipboard
                // holds "A\nu" and the dialog shows "A\nu\n\nC".
                copyStr();
                StringBuilder text = new StringBuilder("" + weak.get().text)
                        .append("\n")
                        .append(weak.get().url)
                        .append("\n")
                        .append("\n")
                        .append(weak.get().copyContent);
                weak.get().tips(text.toString());
            }

            // 短信邀请
            if (msg.what == 201) {
                // Takes the direct-send SMS path, which also records tracking, rather than opening
                // the SMS edit page.
                weak.get().toSmsInvite(0);
            }
            //点击微信
            if (msg.what == 202) {
                if (weak.get().dataTrackingBean != null) {
                    // Rewriting the two click-count sources to the product-share source puts them
                    // in the share group below. A bean whose source is the product click count
                    // therefore ends up with share_type "3", not invite_type "3".
                    if (weak.get().dataTrackingBean.getSource().equals("健康资讯点击数") ||
                            weak.get().dataTrackingBean.getSource().equals("产品点击数")) {
                        weak.get().dataTrackingBean.setSource("产品分享");
                    }
                    if (weak.get().dataTrackingBean.getSource().equals("营销员分享试算结果") ||
                            weak.get().dataTrackingBean.getSource().equals("客户分享试算结果") ||
                            weak.get().dataTrackingBean.getSource().equals("产品分享")) {
                        weak.get().dataTrackingBean.setShare_type("3");
                    } else {
                        weak.get().dataTrackingBean.setInvite_type("3");
                    }
                    weak.get().MANpullData(weak.get().dataTrackingBean);
                }
                // Builds a link card with the bundled logo as thumbnail, a fixed title and the
                // page text as description; a null text gives an empty description.
                UMImage image = new UMImage(weak.get(), R.drawable.grow_share_logo);
                UMWeb web = new UMWeb(weak.get().url);
                web.setThumb(image);
                web.setTitle("健康友行");
                web.setDescription(new StringBuilder(weak.get().text == null ? "" : weak.get().text).toString());
                weak.get().mShareAction.withMedia(web);
                weak.get().mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                weak.get().mShareAction.setCallback(weak.get().umShareListener);
                weak.get().mShareAction.share();
            }
            //点击朋友圈
            if (msg.what == 206) {
                if (weak.get().dataTrackingBean != null) {
                    if (weak.get().dataTrackingBean.getSource().equals("健康资讯点击数") ||
                            weak.get().dataTrackingBean.getSource().equals("产品点击数")) {
                        weak.get().dataTrackingBean.setSource("产品分享");
                    }
                    // Unlike the copy and WeChat branches, this one always sets share_type "4",
                    // whatever the source, and never sets invite_type.
                    weak.get().dataTrackingBean.setShare_type("4");
                    weak.get().MANpullData(weak.get().dataTrackingBean);
                }
                UMImage image = new UMImage(weak.get(), R.drawable.grow_share_logo);
                UMWeb web = new UMWeb(weak.get().url);
                web.setThumb(image);
                // Here the page text becomes the card title and no description is set, unlike the
                // WeChat branch.
                web.setTitle(weak.get().text);
                weak.get().mShareAction.withMedia(web);
                weak.get().mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                weak.get().mShareAction.setCallback(weak.get().umShareListener);
                weak.get().mShareAction.share();
            }
        }

        /**
         * 拷贝数据
         */
        private void copyStr() {
            // "Label" is only the clip's label. The clip content is the text, a newline, then the
            // url.
            ClipboardManager c = (ClipboardManager) weak.get().getSystemService(CLIPBOARD_SERVICE);
            c.setPrimaryClip(ClipData.newPlainText("Label", new StringBuilder("" + weak.get().text)
                    .append("\n")
                    .append(weak.get().url)
                    .toString()));
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_information);
        btn_share = findViewById(R.id.btn_share);
        mWebView = findViewById(R.id.information_webview);
        webview_lay = findViewById(R.id.webview_lay);
        head_back = findViewById(R.id.head_back);

        // JavaScript must be on for the bridge to work. Turning off the cache makes each load
        // fetch fresh content, and mixed content is blocked further down.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Uses the key "health", which onProgressChanged passes to cancel the dialog once loading
        // reaches 100.
        dialog.showProgressDialog("health");
        close_web_img = findViewById(R.id.close_web_img);
        // The close icon ends the activity at once, while head_back and the back key first walk
        // back through the web history.
        close_web_img.setVisibility(View.VISIBLE);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        };
        close_web_img.setOnClickListener(onClickListener);

        mWebView.setWebChromeClient(new WebChromeClient() {

            // These overrides only call super, so alerts, prompts, unload dialogs and window
            // handling keep the default WebView behaviour.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // 定义内容信息的提示框
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                // H5页面离开时候的提示框
                return super.onJsBeforeUnload(view, url, message, result);
            }


            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                //定义一个可以获取输入内容的提示框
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

                if (newProgress == 100) {
                    dialog.cancelProgressDialog("health");
                }
            }

            // confirm() resolves the page's confirm() call as accepted without showing a dialog.
            // The url parameter is the page that asked, so that page is loaded again. Returning
            // true tells the WebView the dialog was handled here.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // 不弹确认框，直接加载该地址
                result.confirm();
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null or empty titles are ignored, so the previous title and its effect on back
                // navigation stay in place.
                if (title != null && !title.equals("")) {
                    titleStr = title;
                    setTitle(titleStr);
                }
            }

        });
        // Handlers are registered during view setup, and the page itself is loaded later in
        // fillData.
        registJsMethod();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy so its resources are released with the
        // activity.
        mWebView.destroy();
    }

    private void registJsMethod() {
        // Parses the sharing payload, then routes on type. Type 0 sends the SMS directly, and any
        // other value goes to showPopupWindow, where only 1 and 2 open anything. A payload without
        // "type" gives optInt's 0, so {"url":"u"} sends an SMS.
        mWebView.registerHandler("toInviteEcmLists", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.e("我的分享","informationActivity-toInviteEcmLists->"+data);
                try {
                    // If the outer JSON is malformed, the constructor throws before any field is
                    // assigned, so the earlier url, text and bean stay unchanged.
                    JSONObject jsonObject = new JSONObject(data);
                    int type = jsonObject.optInt("type");

                    url = (jsonObject.optString("url") == null ? "" : jsonObject.optString("url"));
                    text = (jsonObject.optString("title") == null ? "" : jsonObject.optString("title"));
                    copyContent = (jsonObject.optString("copyContent") == null ? "" : jsonObject.optString("copyContent"));

                    String dataTrackingStr = jsonObject.optString("dataTrackingStr");
                    // The new bean is replaced right away by the Gson result. A missing
                    // dataTrackingStr yields "" from optString, Gson returns null for empty input,
                    // and the later tracking steps are then skipped.
                    dataTrackingBean = new DataTrackingBean();
                            Logger.e("sssssss", StringEscapeUtils.unescapeJavaScript(dataTrackingStr));
                    Gson gson = new Gson();
                    // unescapeJavaScript turns JavaScript escapes such as \" back into plain
                    // characters, so the nested string parses as JSON.
                    dataTrackingBean = gson.fromJson(StringEscapeUtils.unescapeJavaScript(dataTrackingStr), DataTrackingBean.class);

                    if (type == 0) {
                        toSmsInvite(0);
                    } else {
                        showPopupWindow(type);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        //添加埋点
        mWebView.registerHandler("dataTracking", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data is ignored, and any parse or send failure is swallowed. The bean is
                // local here, so the shared dataTrackingBean used for later shares is left
                // unchanged.
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String dataTrackingStr = jsonObject.optString("dataTrackingStr");
                            Logger.e("sssssss", StringEscapeUtils.unescapeJavaScript(dataTrackingStr));
                        Gson gson = new Gson();
                        DataTrackingBean dataTrackingBean = gson.fromJson(StringEscapeUtils.unescapeJavaScript(dataTrackingStr), DataTrackingBean.class);
                        MANpullData(dataTrackingBean);
                    } catch (Exception e) {

                    }
                }
            }
        });

        mWebView.registerHandler("openFeedback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores the payload and simply opens the feedback screen on top of this one.
                Intent intent = new Intent(InformationActivity.this, FeedbackAndHelpActivity.class);
                startActivity(intent);
            }
        });
        // Has the same parsing and routing as toInviteEcmLists, with type 0 sending the SMS
        // directly.
        mWebView.registerHandler("Sendinvitations", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                Logger.e("我的分享","informationActivity-Sendinvitations->"+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int type = jsonObject.optInt("type");

                    url = jsonObject.optString("url") == null ? "" : jsonObject.optString("url");
                    text = jsonObject.optString("title") == null ? "" : jsonObject.optString("title");
                    copyContent = (jsonObject.optString("copyContent") == null ? "" : jsonObject.optString("copyContent"));

                    String dataTrackingStr = jsonObject.optString("dataTrackingStr");
                    dataTrackingBean = new DataTrackingBean();
                            Logger.e("sssssss", StringEscapeUtils.unescapeJavaScript(dataTrackingStr));
                    Gson gson = new Gson();
                    dataTrackingBean = gson.fromJson(StringEscapeUtils.unescapeJavaScript(dataTrackingStr), DataTrackingBean.class);

                    if (type == 0) {
                        toSmsInvite(0);
                    } else {
                        showPopupWindow(type);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The only difference from the two handlers above is that type 0 calls toSmsInvite(1),
        // which opens the SMS edit page instead of sending directly.
        mWebView.registerHandler("SMSinvitation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                Logger.e("我的分享","informationActivity-SMSinvitation->"+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int type = jsonObject.optInt("type");

                    url = jsonObject.optString("url") == null ? "" : jsonObject.optString("url");
                    text = jsonObject.optString("title") == null ? "" : jsonObject.optString("title");
                    copyContent = (jsonObject.optString("copyContent") == null ? "" : jsonObject.optString("copyContent"));

                    String dataTrackingStr = jsonObject.optString("dataTrackingStr");
                    dataTrackingBean = new DataTrackingBean();
                            Logger.e("sssssss", StringEscapeUtils.unescapeJavaScript(dataTrackingStr));
                    Gson gson = new Gson();
                    dataTrackingBean = gson.fromJson(StringEscapeUtils.unescapeJavaScript(dataTrackingStr), DataTrackingBean.class);

                    if (type == 0) {
                        toSmsInvite(1);
                    } else {
                        showPopupWindow(type);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //显示分享按钮
        mWebView.registerHandler("showShareButton", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.e("我的分享","informationActivity-showShareButton->"+data);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only url and text are replaced, from the share keys. copyContent and
                    // dataTrackingBean keep whatever an earlier call set.
                    url=jsonObject.optString("shareUrl ")==null?"":jsonObject.optString("shareUrl");
                    text=jsonObject.optString("shareTitle")==null?"":jsonObject.optString("shareTitle");
                    int isShare = jsonObject.optInt("isShare");
                    // Any nonzero isShare shows the button, and zero or a missing key hides it;
                    // the Intent path in fillData shows it only for exactly 1.
                    if (isShare != 0) {
                        InformationActivity.this.isShare=jsonObject.optInt("isShare");
                        btn_share.setVisibility(View.VISIBLE);
                        btn_share.setBackgroundResource(R.drawable.btn_share_white);
                        // The click opens the share popup with the window dimmed to 0.5, and
                        // dismissing the popup restores full opacity.
                        btn_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackHelper.trackViewOnClick(v);
                                share = new SharePopupWebViewWindow(InformationActivity.this, inviteTypeHandler);//邀请类型布局
                                bgAlpha(0.5f);
                                share.setFocusable(true);
                                share.showAtLocation(webview_lay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                share.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        bgAlpha(1f);
                                    }
                                });
                            }
                        });

                    } else {
                        btn_share.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                            e.printStackTrace();
                }
            }
        });

    }

    /**
     * Type 1 opens the invite popup and type 2 the share popup. Any other value opens nothing and
     * leaves the window undimmed. Both popups get inviteTypeHandler, so their choices come back
     * through handleMessage.
     */
    private void showPopupWindow(int type) {
        if (type == 1) {
            invitePopupWindow = new InvitePopupWindow(this, inviteTypeHandler);//邀请类型布局
            bgAlpha(0.5f);
            invitePopupWindow.showAtLocation(webview_lay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            invitePopupWindow.setFocusable(true);
            invitePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });

        } else if (type == 2) {
            share = new SharePopupWebViewWindow(InformationActivity.this, inviteTypeHandler);//邀请类型布局
            share.setFocusable(true);
            bgAlpha(0.5f);
            share.showAtLocation(webview_lay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            share.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
        }
    }


    @Override
    public void httpBack(JSONObject jsonObject, String method_name) {

    }

    @Override
    protected void fillData() {
        // Reads the title, url and isShare extras. Only isShare equal to 1 shows the share button;
        // 0, 2 or a missing extra hides it.
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            int isShare = intent.getIntExtra("isShare", 0);
            if (isShare == 1) {
                btn_share.setVisibility(View.VISIBLE);
                btn_share.setBackgroundResource(R.drawable.btn_share_white);
                btn_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackHelper.trackViewOnClick(v);
                        share = new SharePopupWebViewWindow(InformationActivity.this, inviteTypeHandler);//邀请类型布局
                        bgAlpha(0.5f);
                        share.setFocusable(true);
                        share.showAtLocation(webview_lay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        share.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bgAlpha(1f);
                            }
                        });
                    }
                });

            } else {
                btn_share.setVisibility(View.GONE);
            }
            if (title != null) {
                setTitle(title);
            }


        }
        // A bean from the Intent is sent at once only for the two click-count sources. Other beans
        // are only kept for the share and invite steps that follow.
        if (getIntent().getSerializableExtra("dataTrackingBean") != null) {
            dataTrackingBean = (DataTrackingBean) getIntent().getSerializableExtra("dataTrackingBean");
            if (dataTrackingBean.getSource().equals("健康资讯点击数") ||
                    dataTrackingBean.getSource().equals("产品点击数")) {
                MANpullData(dataTrackingBean);
            }
        }

        // Blank or missing urls load nothing, so the page stays empty until a bridge handler or
        // user action acts on it.
        if (StringUtils.isNotBlank(url)) {
            mWebView.loadUrl(url);
        }
        // The popups and the share branches in the handler both use these two objects, which are
        // created here after the page load starts.
        inviteTypeHandler = new InviteTypeHandler(this);
        mShareAction = new ShareAction(this);

        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // When the title matches the specific result-page title, goBackOrForward(-2) skips
                // one history entry. Otherwise it steps back one entry, and with no history it
                // finishes the activity.
                if (mWebView.canGoBack()){
                    if ("试算结果".equals(titleStr)){
                        mWebView.goBackOrForward(-2);
                    }else {
                        mWebView.goBack();
                    }
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void httpError(String error) {

    }

    /**
     * Each callback switches over the platform name but takes no action in any case, so share
     * results, errors and cancels have no visible effect.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "WEIXIN_CIRCLE":
                    break;
                case "WEIXIN":
                    break;
                case "SINA":
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            switch (platform.toString()) {
                case "WEIXIN_CIRCLE":
                    break;
                case "WEIXIN":
                    break;
                case "SINA":
                    break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "WEIXIN_CIRCLE":
                    break;
                case "WEIXIN":
                    break;
                case "SINA":
                    break;
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the head_back logic. Returning true consumes the key while there is web history;
        // otherwise the default handling takes the key, which by default finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if ("试算结果".equals(titleStr)){
                mWebView.goBackOrForward(-2);
            }else {
                mWebView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //弹框提示
    private void tips(String content) {
        // close() dismisses the dialog, and the left and right button hooks do nothing, so the
        // close label is the only way out besides tapping outside or pressing back.
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
            @Override
            public void close() {
                dismiss();
            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {


            }
        };
        baseTipsDialog.setCanceledOnTouchOutside(true);
        baseTipsDialog.setCancelable(true);
        baseTipsDialog.show();
        // Shows only the header image, title, text and close label; the image-code row and the
        // bottom area are hidden.
        baseTipsDialog.setHeaderImg(R.drawable.copysuccess);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle("复制成功");
        baseTipsDialog.setText(content);
        baseTipsDialog.setVisibility_Linear_Bottom(false);
        baseTipsDialog.setClose("知道了");
    }

    /**
     * 发送短信邀请
     *
     * @param type 0 直接发送短信，其他值打开短信编辑页
     */
    private void toSmsInvite(int type) {
        if (type == 0) {
            if (dataTrackingBean != null) {
                // Only the two trial-result sources count as shares here, with share_type "1". The
                // product-share source, unlike in the copy path, falls to invite_type "4".
                if (dataTrackingBean.getSource().equals("营销员分享试算结果") ||
                        dataTrackingBean.getSource().equals("客户分享试算结果")) {
                    dataTrackingBean.setShare_type("1");
                } else {
                    dataTrackingBean.setInvite_type("4");
                }
                MANpullData(dataTrackingBean);
            }

            // Sends to a one-entry list holding the stored SMS phone. text and url are joined with
            // no separator, so text "Hi" and url "u" give "Hiu".
            ArrayList<String> phones = new ArrayList<>();
            phones.add(SaveManager.getInstance().getSmsPhone());
            SystemUtil.sendSMS(this, phones, text + url);
        } else {
            // Any nonzero type opens the edit screen with the same text plus url and the current
            // bean, which may be null.
            Intent intent = new Intent(this, AiaNoteActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("text", text + url);
            intent.putExtra("dataTrackingBean", dataTrackingBean);
            startActivity(intent);
        }

    }

    /**
     * Stamps the bean with the current time and, for an isEcm bean, sets activity_id to the stored
     * user id. It then serializes the bean with Gson and reports it under its source name. The
     * bean is changed in place, so the shared bean keeps these values for later sends.
     */
    private void MANpullData(DataTrackingBean bean) {
        bean.setTime("" + DateUtils.getNowTimeStr());
        if (bean.isEcm()) {
            bean.setActivity_id(SaveManager.getInstance().getUserId());
        }
        Gson gson = new Gson();
        String manpull = gson.toJson(bean);
        Logger.e("-------", manpull);
        MANPageHitHleper.burialPointFragOnTracking(bean.getSource(), manpull);
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void bgAlpha(float bgAlpha) {
        // The window alpha is set to 0.5 while a popup is shown and back to 1 when it is
        // dismissed. FLAG_DIM_BEHIND is added on every call and never cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

}
