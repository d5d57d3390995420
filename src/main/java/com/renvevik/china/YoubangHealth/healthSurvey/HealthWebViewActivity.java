/*
 * Shows a web page in a bridge-enabled WebView and answers three JavaScript calls from it:
 * shareLink stores share fields and opens a share popup, inviteClient parses a ShareBean and opens
 * an invite popup, and PushMyClient opens the invite history screen. The popups post numbered
 * messages to one of two static Handler subclasses, which read the activity's fields through weak
 * references and then build Umeng web shares, fill the clipboard or open an SMS composer. The
 * share fields and shareBean are written by the bridge handlers and read later by the handlers and
 * tips(), so a bridge call has to come before the matching popup message for real content to be
 * used. If the saved nickname is blank, sharing first asks for one and posts it to the server, and
 * httpBack reopens the share popup only once that request succeeds.
 */
package com.renvevik.china.YoubangHealth.healthSurvey;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.think.bean.UpdatePetNameRequestParam;
import com.renvevik.china.YoubangHealth.active.bean.ShareBean;
import com.renvevik.china.YoubangHealth.active.dialog.CopySuccessDialog;
import com.renvevik.china.YoubangHealth.active.dialog.InvitePopupWindow;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.dialog.UpdateNickNameDialog;
import com.renvevik.china.YoubangHealth.base.popwindow.SharePopupWindow;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.act.ClientInviteHistoryActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.webview.BridgeHandler;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.CallBackFunction;
import com.renvevik.china.common_ui.webview.DefaultHandler;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthWebViewActivity extends BaseActivity {
    /**
     * Receives messages from the invite popup and acts on shareBean, so inviteClient must have
     * filled shareBean first.
     */
    private InviteHandler inviteHandler;
    /**
     * Receives messages from the share popup and reads title, msgNewContent, toUrl and iconUrl as
     * shareLink last set them.
     */
    private ShareHandler shareHandler;
    private BridgeWebView myWebView;
    /**
     * Loaded once in onCreate from the "myUrl" intent extra and never changed afterwards.
     */
    private String myUrl = "";
    private String msgNewContent = "";
    private RelativeLayout header;
    /**
     * One ShareAction is reused for every share, and each share sets its media, platform and
     * callback again before share().
     */
    private ShareAction sa;
    private String title = "";
    private String toUrl = "";
    /**
     * Rebuilt before each share from iconUrl, or from the bundled logo when iconUrl is empty, then
     * kept here between shares.
     */
    private UMImage thumb;
    private ShareBean shareBean;
    private String iconUrl = "";
    /**
     * The launching intent's action, which is checked again later to decide whether the progress
     * dialog must be cancelled and which title to use.
     */
    private String actionStr = "";
    private Button btn_share;
    private ImageView close_web_img;

    @Override
    public void httpBack(JSONObject jsonObject, String method) {
        // Only the "upDateNickName" tag is handled, and it must match the tag passed in
        // upDateNickName(); responses with any other tag are ignored.
        switch (method) {
            case "upDateNickName"://更新昵称
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    // Only the "A0000" code with a non-null data.user object counts as success;
                    // every other shape ends in the failure toast.
                    if ("A0000".equals(code)) {
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        if (dataJson != null) {
                            JSONObject userJson = dataJson.optJSONObject("user");
                            if (userJson != null) {
                                // The new petName is saved before the popup opens, so a later
                                // checkNickName() sees a non-blank name and skips the dialog.
                                SaveManager.getInstance().setPetName(userJson.optString("petName"));
                                Toast.makeText(this, getString(R.string.update_nick_name_success), Toast.LENGTH_SHORT).show();
                                // Continues the share that checkNickName() paused to ask for a
                                // nickname, anchored to btn_share even though that button is
                                // invisible.
                                new SharePopupWindow(this, shareHandler).showAtLocation(btn_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else {
                                Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void httpError(String method) {
        // Network failure for the nickname update shows the same toast as a failed response, and
        // the share popup does not open.
        switch (method) {
            case "upDateNickName"://更新昵称
                Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                break;

        }
    }

    /**
     * Holds the activity through a WeakReference so that a queued message does not keep a finished
     * activity alive.
     */
    private static class InviteHandler extends Handler {
        WeakReference<HealthWebViewActivity> weak;

        public InviteHandler(HealthWebViewActivity healthWebViewActivity) {
            weak = new WeakReference<HealthWebViewActivity>(healthWebViewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200://复制链接
                    // Copying needs both shareContent and sharePrompt to be non-empty, because
                    // tips() shows both of them in the dialog.
                    if (weak.get().shareBean.copy.shareContent != null && !"".equals(weak.get().shareBean.copy.shareContent)
                            && weak.get().shareBean.copy.sharePrompt != null && !"".equals(weak.get().shareBean.copy.sharePrompt)) {
                        ClipboardManager clip = (ClipboardManager) weak.get().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Each straight apostrophe is replaced with a curly closing double quote
                        // before the text goes to the clipboard.
                        clip.setPrimaryClip(ClipData.newPlainText("Label", weak.get().shareBean.copy.shareContent.replace("'", "”")));
                        weak.get().tips();
                    } else {
                        Toast.makeText(weak.get(), "复制链接失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 201://短信分享
                    if (weak.get().shareBean.sms.shareContent != null && !"".equals(weak.get().shareBean.sms.shareContent)) {
                        // The "smsto:" URI has no number, so the SMS app opens with only the body
                        // filled in; the same quote replacement as the copy path applies. An empty
                        // content does nothing and shows no toast.
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                        smsIntent.putExtra("sms_body", weak.get().shareBean.sms.shareContent.replace("'", "”"));
                        weak.get().startActivity(smsIntent);
                    }
                    break;
                case 202://微信分享
                    // The link comes from shareBean.wechat, but the title and icon come from the
                    // activity's title and iconUrl fields, which only shareLink sets, so without a
                    // prior shareLink call the fixed default title and the bundled logo are used.
                    if (weak.get().shareBean.wechat.shareUrl != null && !"".equals(weak.get().shareBean.wechat.shareUrl)) {
                        UMWeb web = new UMWeb(weak.get().shareBean.wechat.shareUrl);
                        if (weak.get().title != null && !"".equals(weak.get().title)) {
                            web.setTitle(weak.get().title);//标题
                        } else {
                            web.setTitle("健康友行");//标题
                        }
                        if (weak.get().shareBean.wechat.shareContent != null && !"".equals(weak.get().shareBean.wechat.shareContent)) {
                            web.setDescription(weak.get().shareBean.wechat.shareContent);//描述
                        } else {
                            // A single space is used instead of an empty description when
                            // shareContent is empty.
                            web.setDescription(" ");
                        }
                        if (weak.get().iconUrl != null && !"".equals(weak.get().iconUrl)) {
                            weak.get().thumb = new UMImage(weak.get(), weak.get().iconUrl);
                        } else {
                            weak.get().thumb = new UMImage(weak.get(), R.drawable.grow_share_logo);
                        }
                        web.setThumb(weak.get().thumb);//缩略图
                        // The shared ShareAction is reconfigured in full here, so settings left
                        // over from an earlier share are replaced.
                        weak.get().sa.withMedia(web);
                        weak.get().sa.setPlatform(SHARE_MEDIA.WEIXIN);
                        weak.get().sa.setCallback(weak.get().umShareListener);
                        //调用分享接口
                        weak.get().sa.share();
                    } else {
                        Toast.makeText(weak.get(), "微信分享失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        // Both handlers are created before any popup can post to them, since the popups receive
        // them as constructor arguments.
        inviteHandler = new InviteHandler(this);
        shareHandler = new ShareHandler(this);
        myWebView = findViewById(R.id.myWebView);
        header = findViewById(R.id.header);
        sa = new ShareAction(this);
        myUrl = getIntent().getStringExtra("myUrl");
        actionStr = getIntent().getAction();
        // The "myclient" action shows the header and skips the progress dialog, while every other
        // action shows the dialog until the page reaches 100% progress.
        if ("myclient".equals(actionStr)) {
            header.setVisibility(View.VISIBLE);
        } else {
            dialog.showProgressDialog("myclient");
        }
        findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                HealthWebViewActivity.this.finish();
            }
        });
        TextView textView = findViewById(R.id.head_title);
        close_web_img = findViewById(R.id.close_web_img);
        close_web_img.setVisibility(View.VISIBLE);
        close_web_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                HealthWebViewActivity.this.finish();
            }
        });
        // The header title is chosen by intent action; "banner" uses the "title" extra and falls
        // back to the fixed default when that extra is missing or empty.
        if ("dengyue".equals(getIntent().getAction())) {
            textView.setText(this.getResources().getString(R.string.AIALandMonth));
        } else if ("taskRule".equals(getIntent().getAction())) {
            textView.setText("任务规则");
        } else if ("banner".equals(getIntent().getAction())) {
            if (getIntent().getStringExtra("title") != null && !"".equals(getIntent().getStringExtra("title"))) {
                textView.setText(getIntent().getStringExtra("title"));
            } else {
                textView.setText("健康友行");
            }
        } else {
            textView.setText("健康友行");
        }
        textView.setTextSize(18);
        btn_share = findViewById(R.id.btn_share);
        // The button stays invisible, but it is still the anchor view for the share popup in
        // checkNickName() and httpBack().
        btn_share.setVisibility(View.INVISIBLE);
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setBuiltInZoomControls(false);
        // JavaScript must stay on for the bridge handlers registered in registJsMethod() to be
        // reached from the page.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDefaultTextEncodingName("utf-8");
        myWebView.getSettings().setDomStorageEnabled(true);
        // With LOAD_NO_CACHE the page is always fetched from the network, never from the WebView
        // cache.
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.setDefaultHandler(new DefaultHandler());
        myWebView.getSettings().setSavePassword(false);
        // An https page will not load http sub-resources under this mode.
        myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Most overrides only call super; the progress and title callbacks are the ones that
        // change the screen.
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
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
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress dialog is cancelled only at 100% and only for actions that opened
                // it in onCreate, using the same "myclient" key.
                if (newProgress == 100) {
                    if (!"myclient".equals(actionStr)) {
                        dialog.cancelProgressDialog("myclient");
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null or empty page title leaves the current title as it is.
                if (title == null || title.equals("")) {
                    return;
                }
                String temTitle = "";
                if (!TextUtils.isEmpty(title) && !title.contains("https://")) {
                    temTitle = title;
                }
                // For "myclient" the page's own title is ignored and the exclusive-invitation
                // string is always used.
                if ("myclient".equals(actionStr)) {
                    setTitle(getString(R.string.exclusive_invitation));
                } else {
                    setTitle(temTitle);
                }
            }

        });

        // The handlers are registered before loadUrl so that calls made by the page while it loads
        // already have a receiver.
        registJsMethod();
        myWebView.loadUrl(myUrl, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myWebView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void registJsMethod() {
        // Stores the page's share fields and then starts the nickname check; the callback function
        // is never invoked, so the page gets no reply.
        myWebView.registerHandler("shareLink", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null && data.length() > 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(data);
                        // optString returns "" for a missing key, so each call overwrites the
                        // earlier value; if parsing throws, all four fields keep their earlier
                        // values.
                        title = object.optString("shareTitle");
                        msgNewContent = object.optString("shareContent");
                        toUrl = object.optString("shareUrl");
                        iconUrl = object.optString("shareIcon");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when data is empty or invalid, and then shares whatever the fields
                // held before.
                checkNickName();//分享
            }
        });
        myWebView.registerHandler("inviteClient", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null && data.length() > 0) {
                    // Empty data keeps the earlier shareBean, and the popup still opens.
                    shareBean = new Gson().fromJson(data, ShareBean.class);
                }
                InvitePopupWindow window = new InvitePopupWindow(HealthWebViewActivity.this, inviteHandler);
                View root = myWebView;
                // The invite popup is anchored to the WebView itself at the bottom centre.
                window.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        myWebView.registerHandler("PushMyClient", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // This bridge call ignores its data and opens the invite history screen.
                Intent intent = new Intent();
                intent.setClass(HealthWebViewActivity.this, ClientInviteHistoryActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Shows the copy-success dialog with the copied text and its prompt; the content is set on the
     * dialog after show(), and only close() does anything, which is to dismiss it.
     */
    private void tips() {
        CopySuccessDialog dialog = new CopySuccessDialog(this, this, R.style.dialog) {
            @Override
            public void onRightButtonClick() {
            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void close() {
                this.dismiss();
            }
        };
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setHeaderImg(R.drawable.copysuccess);
        dialog.setTitle("复制成功");
        // Shows the original shareContent, not the quote-replaced text that went to the clipboard.
        dialog.setText(shareBean.copy.shareContent);
        dialog.setTv_tips(shareBean.copy.sharePrompt);
        dialog.setVisibility_Linear_Bottom(false);
        dialog.setClose("知道了");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history, and only when there is none does it
        // fall through to the default, which leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && myWebView.canGoBack()) {
            myWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initView() {}

    @Override
    protected void fillData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the Umeng SDK so that it can finish the share that it started
        // in another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * None of these callbacks acts on the result, so a share that succeeds, fails or is cancelled
     * leaves the screen unchanged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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

    /**
     * isNotBlank treats a whitespace-only name as missing. With a name the share popup opens at
     * once; without one the dialog collects a name, and the popup opens later from httpBack only
     * if the update succeeds.
     */
    public void checkNickName() {//判断昵称
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPetName())) {
            new SharePopupWindow(this, shareHandler).showAtLocation(btn_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            new UpdateNickNameDialog(HealthWebViewActivity.this, HealthWebViewActivity.this, R.style.dialog) {

                @Override
                public void sure(String nikeName) {
                    // The dialog is dismissed straight after the request is sent, before any
                    // response arrives.
                    upDateNickName(nikeName);
                    this.dismiss();
                }
            }.show();
        }
    }

    /**
     * Maps message 200 to SINA, 201 to WEIXIN and 202 to WEIXIN_CIRCLE, and builds the same link,
     * title, description and thumbnail from the fields shareLink stored.
     */
    private static class ShareHandler extends Handler {
        WeakReference<HealthWebViewActivity> weakSa;

        public ShareHandler(HealthWebViewActivity activity) {
            weakSa = new WeakReference<HealthWebViewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                // Appending "" turns toUrl into a String for the UMWeb link; toUrl starts as ""
                // and optString never returns null, so it holds a URL only after shareLink
                // supplied one.
                String link = weakSa.get().toUrl + "";
                UMWeb web = new UMWeb(link);
                web.setThumb(weakSa.get().thumb);
                if (weakSa.get().title != null && !"".equals(weakSa.get().title)) {
                    web.setTitle(weakSa.get().title);//标题
                } else {
                    web.setTitle("健康友行");//标题
                }
                if (weakSa.get().msgNewContent != null && !"".equals(weakSa.get().msgNewContent)) {
                    web.setDescription(weakSa.get().msgNewContent);//描述
                } else {
                    web.setDescription(" ");
                }
                if (weakSa.get().iconUrl != null && !"".equals(weakSa.get().iconUrl)) {
                    // The thumbnail is rebuilt from iconUrl and set again after the first
                    // setThumb, and the rebuilt image stays in thumb for the next share.
                    weakSa.get().thumb = new UMImage(weakSa.get(), weakSa.get().iconUrl);
                } else {
                    weakSa.get().thumb = new UMImage(weakSa.get(), R.drawable.grow_share_logo);
                }
                web.setThumb(weakSa.get().thumb);
                weakSa.get().sa.withMedia(web);
                // The platform is the only difference between the three branches.
                weakSa.get().sa.setPlatform(SHARE_MEDIA.SINA);
                weakSa.get().sa.setCallback(weakSa.get().umShareListener);
                //调用分享接口
                weakSa.get().sa.share();
            } else if (msg.what == 201) {
                String link = weakSa.get().toUrl + "";
                UMWeb web = new UMWeb(link);
                web.setThumb(weakSa.get().thumb);
                if (weakSa.get().title != null && !"".equals(weakSa.get().title)) {
                    web.setTitle(weakSa.get().title);//标题
                } else {
                    web.setTitle("健康友行");//标题
                }
                if (weakSa.get().msgNewContent != null && !"".equals(weakSa.get().msgNewContent)) {
                    web.setDescription(weakSa.get().msgNewContent);//描述
                } else {
                    web.setDescription(" ");
                }
                if (weakSa.get().iconUrl != null && !"".equals(weakSa.get().iconUrl)) {
                    weakSa.get().thumb = new UMImage(weakSa.get(), weakSa.get().iconUrl);
                } else {
                    weakSa.get().thumb = new UMImage(weakSa.get(), R.drawable.grow_share_logo);
                }
                web.setThumb(weakSa.get().thumb);
                weakSa.get().sa.withMedia(web);
                weakSa.get().sa.setPlatform(SHARE_MEDIA.WEIXIN);
                weakSa.get().sa.setCallback(weakSa.get().umShareListener);
                //调用分享接口
                weakSa.get().sa.share();
            } else if (msg.what == 202) {
                String link = weakSa.get().toUrl + "";
                UMWeb web = new UMWeb(link);
                web.setThumb(weakSa.get().thumb);
                if (weakSa.get().title != null && !"".equals(weakSa.get().title)) {
                    web.setTitle(weakSa.get().title);//标题
                } else {
                    web.setTitle("健康友行");//标题
                }
                if (weakSa.get().msgNewContent != null && !"".equals(weakSa.get().msgNewContent)) {
                    web.setDescription(weakSa.get().msgNewContent);//描述
                } else {
                    web.setDescription(" ");
                }
                if (weakSa.get().iconUrl != null && !"".equals(weakSa.get().iconUrl)) {
                    weakSa.get().thumb = new UMImage(weakSa.get(), weakSa.get().iconUrl);
                } else {
                    weakSa.get().thumb = new UMImage(weakSa.get(), R.drawable.grow_share_logo);
                }
                web.setThumb(weakSa.get().thumb);
                weakSa.get().sa.withMedia(web);
                weakSa.get().sa.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                weakSa.get().sa.setCallback(weakSa.get().umShareListener);
                //调用分享接口
                weakSa.get().sa.share();
            }

        }
    }
    /**
     * The "upDateNickName" tag sends the response to the matching case in httpBack or httpError;
     * the saved phone number goes with the new name.
     */
    private void upDateNickName(String nikeName) {//更新昵称
        UpdatePetNameRequestParam param= new UpdatePetNameRequestParam(nikeName,SaveManager.getInstance().getPhone());
        httpHelper.sendRequest(HttpUrl.UPDATE_PETNAME, param, "upDateNickName");
    }
}
