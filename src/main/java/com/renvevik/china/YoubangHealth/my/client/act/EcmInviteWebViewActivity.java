/*
 * Hosts a bridge WebView that loads the page given by the "myUrl" extra and answers the page's
 * "toInviteEcmLists" calls. Each call stores the activity id, link, title, copy text and tracking
 * data in fields. Type 0 opens ECMInviteListActivity at once; any other type opens
 * InvitePopupWindow with inviteTypeHandler. Messages 200, 201 and 202 from that handler copy the
 * invite to the clipboard and show a dialog, open the SMS list in checkbox mode, or share the link
 * to WEIXIN through a Umeng ShareAction, logging tracking data with invite type "2" or "3".
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.dialog.InvitePopupWindow;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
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

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EcmInviteWebViewActivity extends BaseActivity {

    private BridgeWebView wb;
    private LinearLayout webview_lay;
    private ImageView close_web_img;
    private ImageView head_back;
    /**
     * Overwritten by every bridge call; used for the WEIXIN share, the clipboard text and the SMS
     * body.
     */
    private String url;

    /**
     * Created in fillData and handed to each InvitePopupWindow, which delivers the chosen invite
     * method as a message.
     */
    private Handler inviteTypeHandler;
    private String text;
    /**
     * Only appears in the dialog text after copying; the clipboard receives the title and link
     * only.
     */
    private String copyContent;
    /**
     * Cases 201 and 202 act only when this is non-blank.
     */
    private String mActivityId;

    private ShareAction mShareAction;

    private DataTrackingBean dataTrackingBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_health_survey);
        setTitle(R.string.my_ecm_invite);

        initWebView();
    }

    /**
     * JavaScript must be enabled for the bridge handlers to be called. Pages load without cache,
     * DOM storage is allowed and mixed content is never loaded. The close image finishes the
     * activity whatever the web history.
     */
    private void initWebView() {
        wb = findViewById(R.id.health_webview);
        webview_lay = findViewById(R.id.webview_lay);
        head_back = findViewById(R.id.head_back);
        WebSettings settings  = wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        settings.setDefaultTextEncodingName("utf-8");
        wb.setDefaultHandler(new DefaultHandler());
        settings.setSavePassword(false);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        close_web_img = findViewById(R.id.close_web_img);
        close_web_img.setVisibility(View.VISIBLE);
        close_web_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });
        // Every override delegates to super, so the page gets WebChromeClient's default handling
        // for dialogs, windows and progress.
        wb.setWebChromeClient(new WebChromeClient(){
            /**
             * 处理alert弹出框
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            /**
             * 处理关闭之前询问弹出框
             */
            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            /**
             * 处理JS询问框
             */
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            /**
             * 处理JavaScript超时
             */
            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }

            /**
             * 处理关闭window回调
             *
             */
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            /**
             * 处理window.open()打开新页面是回调此方法
             */
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            /**
             * 处理加载进度的变化
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            /**
             * 处理确认框
             */
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });

        registJsMethod();

    }
    /**
     * Registers the single entry point the page uses to start an invite. The payload is JSON with
     * type, activityId, url, title, copyContent and a JavaScript-escaped dataTrackingStr.
     */
    private void registJsMethod() {

        wb.registerHandler("toInviteEcmLists", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Only this constructor can throw here, so malformed data leaves every field
                    // unchanged and only prints the stack trace.
                    JSONObject jsonObject = new JSONObject(data);
                    int type = jsonObject.optInt("type");
                    //接受活动id
                    mActivityId = jsonObject.optString("activityId") == null ? "" : jsonObject.optString("activityId");
                    url = jsonObject.optString("url") == null ? "" : jsonObject.optString("url");
                    text = jsonObject.optString("title") == null ? "" : jsonObject.optString("title");
                    copyContent = jsonObject.optString("copyContent") == null ? "" : jsonObject.optString("copyContent");
                    //埋点参数
                    String dataTrackingStr = jsonObject.optString("dataTrackingStr");
                    dataTrackingBean = new DataTrackingBean();
                    Logger.e("sssssss",StringEscapeUtils.unescapeJavaScript(dataTrackingStr));
                    Gson gson = new Gson();
                    // The tracking string is unescaped before Gson parses it. Gson returns null
                    // for an empty string, and the later null checks on dataTrackingBean then skip
                    // tracking.
                    dataTrackingBean = gson.fromJson(StringEscapeUtils.unescapeJavaScript(dataTrackingStr),DataTrackingBean.class);

                    if(type == 0){
                        //type等于0直接进入可邀请清单页面
                        toSmsInvite(type);
                    } else{
                        //其他情况弹出邀请方式选择
                        InvitePopupWindow  invitePopupWindow = new InvitePopupWindow(EcmInviteWebViewActivity.this,inviteTypeHandler);
                        // Dims the window to half opacity while the popup is shown; the dismiss
                        // listener restores full opacity.
                        bgAlpha(0.5f);
                        invitePopupWindow.showAtLocation(webview_lay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        invitePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bgAlpha(1.0f);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void fillData() {

        // Relies on wb and head_back bound in initView; the page reaches toInviteEcmLists only
        // after this load.
        String myUrl = getIntent().getStringExtra("myUrl");
        wb.loadUrl(myUrl);

        inviteTypeHandler = new InviteTypeHandler(this);
        mShareAction = new ShareAction(this);
        // Back steps through the web history first and finishes the activity only when there is
        // none.
        head_back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if(wb.canGoBack()){
                    wb.goBack();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void httpBack(JSONObject response, String flag) {

    }

    /**
     * Static handler holding the activity through a WeakReference, so queued messages do not keep
     * it alive. It reads and writes the activity's fields through weak.get().
     */
    public static class InviteTypeHandler extends Handler{

        private WeakReference<EcmInviteWebViewActivity> weak;

        public InviteTypeHandler(EcmInviteWebViewActivity ecmInviteWebViewActivity) {
            weak=new WeakReference<EcmInviteWebViewActivity>(ecmInviteWebViewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // 200 copies the invite: it logs invite type "2", puts title and link on the
                // clipboard, then shows the title, link and copyContent on three lines in a
                // dialog.
                case 200:
                    //复制邀请链接
                    if(weak.get().dataTrackingBean != null){
                        weak.get().dataTrackingBean.setInvite_type( "2" );
                        weak.get().MANpullData(weak.get().dataTrackingBean);
                    }

                    copyStr();
                    StringBuilder sb = new StringBuilder();
                    sb.append(weak.get().text).append("\n")
                            .append(weak.get().url).append("\n")
                            .append(weak.get().copyContent);
                    weak.get().tips(sb.toString());
                    break;
                // 201 opens the list with type 1, the value ECMInviteListActivity compares with
                // HAVE_CHECK_BOX to enable selection and sending.
                case 201:
                    //跳转到短信邀请清单界面
                    if(StringUtils.isNotBlank(weak.get().mActivityId)){
                        weak.get().toSmsInvite(1);
                    }
                    break;
                // 202 shares the link to WEIXIN with a fixed title, the page title as description
                // and the share logo as thumbnail. A blank activity id shows a failure toast
                // instead.
                case 202:
                    // 微信分享
                    if(StringUtils.isNotBlank(weak.get().mActivityId)){
                        //渠道方式选择微信
                        if(weak.get().dataTrackingBean != null){
                            weak.get().dataTrackingBean.setInvite_type( "3" );
                            weak.get().MANpullData(weak.get().dataTrackingBean);
                        }

                        UMImage logo = new UMImage(weak.get(), R.drawable.grow_share_logo);
                        UMWeb umWeb = new UMWeb(weak.get().url);
                        umWeb.setTitle("健康友行");
                        umWeb.setDescription(weak.get().text);
                        umWeb.setThumb(logo);

                        weak.get().mShareAction.withMedia(umWeb);
                        weak.get().mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                        weak.get().mShareAction.setCallback(weak.get().umShareListener);
                        weak.get().mShareAction.share();
                    }else{
                        Toast.makeText(weak.get(), "微信分享失败啦", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        //复制到粘贴板
        private void copyStr(){
            ClipboardManager clipboard= (ClipboardManager) weak.get().getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器
            ClipData mClipData= ClipData.newPlainText("Label", new StringBuilder().append(weak.get().text).append("\n").append(weak.get().url).toString() );
            clipboard.setPrimaryClip(mClipData);
        }
    }

    /**
     * Success dialog after copying: it shows a header image and the given text, with the
     * image-code and bottom rows hidden, and only a close action that dismisses it. It can also be
     * cancelled by touching outside.
     */
    private void tips(String copyStr){
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this,this, R.style.dialog) {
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
        baseTipsDialog.setHeaderImg(R.drawable.copysuccess);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle("复制成功");
        baseTipsDialog.setText(copyStr);
        baseTipsDialog.setVisibility_Linear_Bottom(false);
        baseTipsDialog.setClose("知道了");
    }

    /**
     * Extras match the keys read in ECMInviteListActivity.fillData. The SMS body is the title and
     * link joined with no separator, e.g. "Join" + "u" gives "Joinu".
     */
    private void toSmsInvite(int type){
        Intent intent = new Intent(EcmInviteWebViewActivity.this,ECMInviteListActivity.class);
        intent.putExtra("activityId",mActivityId);
        intent.putExtra("type",type);
        intent.putExtra("text",""+text+url);
        intent.putExtra("dataTrackingBean",dataTrackingBean);
        startActivity(intent);
    }

    /**
     * Passed to every WEIXIN share; each callback only switches on the platform name and takes no
     * action.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            switch (shareMedia.toString()) {
                case "WEIXIN":

                    break;
                case "SINA":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            switch (shareMedia.toString()) {
                case "WEIXIN":
                    break;
                case "SINA":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            switch (shareMedia.toString()) {
                case "WEIXIN":
                    break;
                case "SINA":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
            }
        }
    };

    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    public void httpError(String flag) {

    }

    /**
     * Stamps the current time, serializes the bean with Gson and sends it under its source.
     * Callers set invite_type before calling.
     */
    private void MANpullData(DataTrackingBean dataTrackingBean) {
        dataTrackingBean.setTime(""+DateUtils.getNowTimeStr());
        Gson gson = new Gson();
        String dataTrakingStr = gson.toJson(dataTrackingBean);
        Logger.e("-------",dataTrakingStr);
        MANPageHitHleper.burialPointFragOnTracking(dataTrackingBean.getSource(), dataTrakingStr);
    }

    /**
     * Sets the window alpha with FLAG_DIM_BEHIND: 0.5 while the invite popup is open and 1.0 once
     * it is dismissed.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
