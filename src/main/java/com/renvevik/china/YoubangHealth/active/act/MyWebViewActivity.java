/*
 * Shows a web page in a bridged WebView and connects its JavaScript to native features. setData
 * reads the start URL and header title from the launching intent, registJsMethod binds the handler
 * names the page can call (share, invite, step upload, navigation, tracking), and loadUrl loads
 * the page. Share and invite choices come back as Message codes through three Handler classes,
 * which read share fields such as title and toUrl that the bridge handlers store on the activity.
 * File inputs on the page run through the chrome client, a photo/camera dialog, a permission check
 * and onActivityResult before Uris go back to the page. The header back arrow and the back key
 * both step through WebView history, with special cases for some page titles and URLs, and send
 * page-leave tracking events on the way.
 */
package com.renvevik.china.YoubangHealth.active.act;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.util.OpenProgramUntils;
import com.renvevik.china.YoubangHealth.active.bean.ShareBean;
import com.renvevik.china.YoubangHealth.active.dialog.CopySuccessDialog;
import com.renvevik.china.YoubangHealth.active.dialog.InvitePopupWindow;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.MgmAliBean;
import com.renvevik.china.YoubangHealth.aia.AiaNoteActivity;
import com.renvevik.china.YoubangHealth.aia.InformationActivity;
import com.renvevik.china.YoubangHealth.aia.activity.InformationListActivity;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseWebViewActivity;
import com.renvevik.china.YoubangHealth.base.popwindow.SharePopupWebViewWindow;
import com.renvevik.china.YoubangHealth.base.popwindow.SharePopupWindow;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.febHelp.dialog.MineAvatarDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.EnterpriseRegisterActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.client.act.ClientInviteHistoryActivity;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.my.qrcode.act.MyQRCodeActivity;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.suspension.SuspensionDialog;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.JSONStringUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.PhotoUtils;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.bean.DataTrackingBean;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;
import com.renvevik.china.common_ui.webview.BridgeHandler;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.BridgeWebViewClient;
import com.renvevik.china.common_ui.webview.CallBackFunction;
import com.renvevik.china.common_ui.webview.DefaultHandler;
import com.renvevik.china.common_ui.webview.SchemeCallBackFunction;
import com.renvevik.china.health.permission.EasyPermission;
import com.renvevik.china.health.permission.adapter.CheckPermissionsSettingAdapter;
import com.renvevik.china.health.permission.bean.Permission;
import com.renvevik.china.health.permission.bean.Permissions;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets picker choices from MineAvatarDialog (isChoose/cancel), custom-scheme links from the
 * WebView (onSchemeCallBack) and page-finished events (onPageFinished); most other behaviour
 * starts from bridge handlers registered in registJsMethod.
 */
public class MyWebViewActivity extends BaseWebViewActivity implements MineAvatarDialog.BcakChooose, MineAvatarDialog.CancelLister, SchemeCallBackFunction, BridgeWebViewClient.PageLoadListener {
    private RelativeLayout header;
    private BridgeWebView myWebView;

    /**
     * URL that loadUrl() loads. setData copies the "myUrl" intent extra into it, and the
     * member-rights code replaces it before reloading, so onCreate's later contains() checks
     * expect the extra to be present.
     */
    private String myUrl = "";

    /**
     * Both action and actionStr hold the intent action. action picks the header title, while
     * actionStr decides whether the "myclient" progress dialog and the fixed invite title are
     * used.
     */
    private String action;

    private Button btn_share;
    private ImageView close_web_img;
    private ShareAction sa;
    private ShareAction mShareAction;
    private SharePopupWebViewWindow share;
    private UMImage thumb;
    /**
     * Share text read by ShareHandler for the WeChat description and by InviteHandler's copy
     * dialog; only the shareLink handler sets it.
     */
    private String msgNewContent = "";
    private String title = "";
    /**
     * Share target link. SMSinvitation and shareLink write it, InviteHandler may overwrite it from
     * shareBean, and the copy, SMS and WeChat paths read it when building messages.
     */
    private String toUrl = "";
    private String iconUrl = "";
    private String actionStr = "";
    private TextView textView;

    private InvitePopupWindow invitePopupWindow;

    /**
     * MGM tracking state: mgmAliBeanStr keeps the raw "mgmTracKing" JSON from the page and
     * mgmAliBean its parsed form. Once set, InviteHandler stamps invite types on it and sends it
     * through MGMAliData.
     */
    private String mgmTracKing = "";
    private MgmAliBean mgmAliBean;
    private String mgmAliBeanStr = "";

    //静态内部类弱引用，保证handler
    private Handler inviteTypeHandler;
    /**
     * Raw JSON from the first showShareButton/showCustomShareButton handlers; the header share
     * button's original click listener passes it to showShare.
     */
    private String shareData;
    /**
     * Bridge reply callback saved by the upLoadStep handler; the "uploadDataStep" response in
     * httpBack answers the page through it, so that handler must have run before that response
     * arrives.
     */
    private CallBackFunction function;
    private DatabaseUtil db;

    private TextView head_right;
    /**
     * Share settings last built by SMSinvitation, showShareButton or Sendinvitations; the
     * replacement share-button listener reads this field when clicked, so a later handler changes
     * what that button shares.
     */
    private BaseShareConfig baseShareConfig;

    //判断是否是会员权益说明地址
    private boolean isFirst;

    /**
     * Header icon shown only on member-rights pages; clicking it opens the rule page that fits the
     * current page.
     */
    private ImageView headImg;

    /**
     * Full-screen guide overlay for the new-welfare page; kept in a field so a second call sees it
     * is already showing and returns.
     */
    private SuspensionDialog dialogMemberRights;

    /**
     * Handles HTTP responses by the method tag given with each request; "rule" comes from
     * postOldRuleRequest and the header icon. Every other tag falls to default and is ignored.
     */
    @Override
    public void httpBack(JSONObject json, String method) {
        switch (method) {
            //会员权益说明请求接口回调
            case "rule":
                // Only the success code "A0000" is handled. On any other code the "rule" progress
                // dialog is left as it is and no rule URL is cached.
                if ("A0000".equals(json.optString("code"))) {
                    if (null != dialog) {
                        dialog.cancelProgressDialog("rule");
                    }
                    JSONObject jsonObject = json.optJSONObject("data");
                    String memberLinkAddress = jsonObject.optString("memberLinkAddress");
                    // Navigates only when no rule URL is cached and isFirst is false, which means
                    // the header icon sent the request. After the onCreate request (isFirst true)
                    // the URL is only cached, and later icon clicks load that cached URL directly.
                    if (StringUtils.isBlank(oldMemberRuleUrl) && !isFirst) {
                        myUrl = memberLinkAddress;
                        loadUrl();
                    }
                    // Cached for the header icon and for setMemberRightText/setMemberRightLoadUrl,
                    // which compare the current page URL against it.
                    oldMemberRuleUrl = memberLinkAddress;
                }
                break;
            // Result of the step upload. It reports {"stepState":1} or {"stepState":0} to the page
            // through the callback saved by upLoadStep.
            case "uploadDataStep":
                db = DatabaseUtil.getInstance(MyWebViewActivity.this);
                if (null != dialog) {
                    dialog.cancelProgressDialog("uploadDataStep");
                }
                String jsonContent = "";
                int type;
                if ("A0000".equals(json.optString("code"))) {
                    // Marks the upload with an hour key taken from the server clock in
                    // MyApplication.serverTime, formatted as year, month, day and hour digits with
                    // no separators (pattern yyyyMMddHH), not from the device clock.
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHH");
                    String uploadTime = format1.format(new Date(MyApplication.serverTime));
                    // Success path: StepHelper records the completed upload for this hour key and
                    // SaveManager flags steps as uploaded, so the uploadStepState handler later
                    // reports 1.
                    StepHelper.getInstance().uploadCompleted(db, uploadTime);
                    SaveManager.getInstance().setIsUpdataStep(true);
                    type = 1;
                } else {
                    SaveManager.getInstance().setIsUpdataStep(false);
                    type = 0;
                }
                // The state goes to the page as a small JSON literal: success gives
                // {"stepState":1}, any other code gives {"stepState":0}.
                jsonContent = "{\"stepState\":" + type + "}";
                //通信给前端
                function.onCallBack(jsonContent);
                break;

            // The server-time reply starts the actual upload. A null body does nothing, so neither
            // an upload nor a reply to the page happens.
            case "getServerTime":
                if (null != json) {
                    if (null != dialog) {
                        dialog.cancelProgressDialog("getServerTime");
                    }
                    uploadStepData(json);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Turns the server-time reply into the isEffective flag for the upload. StepHelper.checkTime
     * judges the time held in MyApplication.serverTime, not a field of this response. A failed or
     * empty reply still uploads, but with isEffective 0.
     */
    private void uploadStepData(JSONObject json) {
        if ("A0000".equals(json.optString("code")) && null != json.optJSONObject("data")) {
            // The server time goes to checkTime as a decimal string, for example 1500 milliseconds
            // becomes "1500".
            long timeDiff = MyApplication.serverTime;
            String resultTime = "" + timeDiff;
            boolean flag = StepHelper.getInstance().checkTime(resultTime);
            if (flag) {
                UploadData(1);
            } else {
                UploadData(0);
            }
        } else {
            // 获取时间失败
            UploadData(0);
        }
    }

    /**
     * Main-thread handler passed to the background step upload. A message with what 4096 closes
     * the "uploadDataStep" progress dialog, and other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 步数上传结束，关闭进度框
                case 4096:
                    dialog.cancelProgressDialog("uploadDataStep");
                    break;
            }
        }
    };

    /**
     * Runs the upload on a new thread so database and network work stay off the UI thread. The
     * thread gets the application context, the shared httpHelper and the handler above, which it
     * uses to report completion.
     */
    private void UploadData(final int isEffective) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DatabaseUtil db = DatabaseUtil.getInstance(getApplicationContext());
                StepHelper.getInstance().uploadWithNotCheckTime(db, httpHelper, isEffective, handler);
            }
        }).start();

        // The uploaded flag is set right after the thread starts, before the upload has finished
        // or its result is known.
        SaveManager.getInstance().setIsUpdataStep(true);
    }

    @Override
    public void httpError(String method) {

    }


    /**
     * Reads the tracking bean passed by the caller, if any, and creates the InviteTypeHandler and
     * the ShareAction that InviteTypeHandler and ShareHandler use for WeChat timeline shares.
     */
    @Override
    protected void fillData() {
        if (null != getIntent().getSerializableExtra("dataTrackingBean")) {
            dataTrackingBean = (DataTrackingBean) getIntent().getSerializableExtra("dataTrackingBean");
        }
        inviteTypeHandler = new InviteTypeHandler(this);
        mShareAction = new ShareAction(this);
    }

    /**
     * Extra text added after the title and link in the InviteTypeHandler copy dialog; set by the
     * SMSinvitation handler.
     */
    private String copyContent;
    private DataTrackingBean dataTrackingBean;
    private ShareHandler shareHandler;
    private ShareBean shareBean;
    private InviteHandler inviteHandler;
    /**
     * Last page title from onReceivedTitle after blanking and truncation; becomes the activity
     * title.
     */
    String titleStr;
    private RelativeLayout content_web;
    /**
     * Member-rule page URL from the "rule" response; blank until the first successful response,
     * which switches the header icon and refresh button between request mode and direct loading.
     */
    private String oldMemberRuleUrl;


    /**
     * Sets up the screen and loads the page. setData must run before loadUrl because it sets
     * myUrl, and setWebSettings/registJsMethod run before loadUrl so JavaScript and the bridge
     * handlers are ready when the page starts. isHaveOldUser is read before postOldRuleRequest
     * because that method checks it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        starTime = System.currentTimeMillis();
        setContentView(R.layout.activity_my_web_view);
        // Both handlers keep only weak references to this activity and are handed to the share and
        // invite popups opened from the bridge.
        inviteHandler = new InviteHandler(this);
        shareHandler = new ShareHandler(this);
        content_web = findViewById(R.id.content_web);
        head_right = findViewById(R.id.head_right);
        myWebView = findViewById(R.id.myWebView);

        header = findViewById(R.id.header);
        btn_share = findViewById(R.id.btn_share);
        headImg = findViewById(R.id.headImg);

        // Hidden until the page asks for it through a showShareButton-style handler;
        // onProgressChanged hides it again during later loads.
        btn_share.setVisibility(View.INVISIBLE);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showShare(shareData);
            }
        });
        sa = new ShareAction(this);
        ImageView headBack = findViewById(R.id.head_back);
        close_web_img = findViewById(R.id.close_web_img);
        close_web_img.setVisibility(View.VISIBLE);
        // Custom-scheme links the WebView catches arrive in onSchemeCallBack.
        myWebView.setSchemeCallBackFunction(this);
        // The close icon leaves the whole page stack at once; webPageDestroy runs first so the
        // page-leave tracking event is sent before finish.
        close_web_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                webPageDestroy();
                finish();
            }
        });
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                WebBackForwardList webBackForwardList = myWebView.copyBackForwardList();
                // When history sits at index 1 above a page titled "账号授权", the arrow closes the
                // activity instead of returning to that page.
                if (webBackForwardList.getCurrentIndex() == 1 && "账号授权".equals(webBackForwardList.getItemAtIndex(0).getTitle())) {
                    finish();
                    return;
                }
                // On a page titled "试算结果" the page itself decides: its isGoBack() result sets
                // canBack, and only a true value lets the arrow move back.
                if ("试算结果".equals(myWebView.getTitle())) {
                    myWebView.evaluateJavascript("javascript:isGoBack()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // evaluateJavascript gives the JSON text of the result, so a missing
                            // function or undefined return comes back as "null" and leaves canBack
                            // at its previous value.
                            if (null != value && !value.equals("null")) {
                                canBack = Boolean.parseBoolean(value);
                            }
                            if (canBack) {
                                if (myWebView.canGoBack()) {
                                    // Steps back two history entries instead of one when leaving
                                    // the "试算结果" page.
                                    myWebView.goBackOrForward(-2);
                                    webPageDestroy();
                                } else {
                                    finish();
                                }
                            }
                        }
                    });

                } else {
                    // On the company page opened with action "main", the main tab screen is
                    // started first; the normal back handling below still runs.
                    if (HttpUrl.MY_COMPANY.equals(myWebView.getUrl())) {
                        if ("main".equals(getIntent().getAction())) {
                            Intent intent = new Intent(MyWebViewActivity.this, MainTabActivity.class);
                            startActivity(intent);
                        }
                    }
                    // If WebView history has an earlier page, the arrow goes back within the
                    // WebView; otherwise the page is tracked as left and the activity finishes.
                    if (myWebView.canGoBack()) {
                        myWebView.goBack();
                        myWebView.clearCache(true);
                        webPageDestroy();
                    } else {
                        webPageDestroy();
                        // Callers that set "jump_main" get the main tab screen opened with
                        // advToAct "2" and MyApplication.isFromAdv set before this activity
                        // finishes.
                        if (getIntent().getBooleanExtra("jump_main", false)) {
                            Intent intent = new Intent(MyWebViewActivity.this, MainTabActivity.class);
                            MyApplication.isFromAdv = true;
                            intent.putExtra("advToAct", "2");
                            startActivity(intent);
                        }
                        finish();
                    }

                }
            }
        });


        textView = findViewById(R.id.head_title);

        //布局添加刷新操作
        head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Refresh button: setMemberRightLoadUrl swaps myUrl to the paired page of the
                // current one, for example NEW_WELFARE becomes MEMBERSHIP_RIGHT_BENEFIT. If no
                // pair matches, myUrl is unchanged and the same URL reloads.
                myWebView.clearCache(true);
                setMemberRightLoadUrl();
                loadUrl();
            }
        });
        //会员时间解释
        headImg.setOnClickListener(view -> {
            AutoTrackHelper.trackViewOnClick(view);
            // On the benefit page the rule URL is loaded from the cache, or requested with tag
            // "rule" when nothing is cached yet; httpBack then loads it because isFirst is false
            // for this request path. On the new-welfare page NEW_MEMBER_RULE loads directly.
            if (myWebView.getUrl().contains(HttpUrl.MEMBERSHIP_RIGHT_BENEFIT)) {
                if (StringUtils.isBlank(oldMemberRuleUrl)) {
                    httpHelper.sendRequest(HttpUrl.MEMBER_RULE, new BaseRequestParam(), "rule");
                } else {
                    myUrl = oldMemberRuleUrl;
                    loadUrl();
                }
            } else if (myWebView.getUrl().contains(HttpUrl.NEW_WELFARE)) {
                //新版福利
                myUrl = HttpUrl.NEW_MEMBER_RULE;
                loadUrl();
            }
        });

        // Read once here; it picks which guide image showMemberRightGuidingFloatingLayer displays.
        isNewVersionVip = SaveManager.getInstance().isNewVersionVip();
        // Reads the start URL and header title from the launching intent; onNewIntent reuses it
        // for later intents.
        setData(getIntent());
        textView.setTextSize(18);
        //设置webview的相关属性

        setWebSettings();
        // Bridge handlers are registered before the first load so the page can call them from its
        // first script.
        registJsMethod();
        //加载url
        loadUrl();

        // Sets up image keeping on the WebView (method from the base class).
        addImageKeepFuction(myWebView);
        //判断是否是老用户
        isHaveOldUser = SaveManager.getInstance().isOldMember();
        // Sends the "rule" request only for member-rights URLs and users flagged as old members,
        // so the cached rule URL is ready before the header icon is used.
        postOldRuleRequest();

        //显示会员权益引导层
        showMemberRightGuidingFloatingLayer();

        // Records in MMKV that the new-welfare page was opened, under the key "newWelfareIsLoad".
        if (myUrl.contains("newWelfare/index.html")) {
            MmkvCache.getInstance().putBoolean("newWelfareIsLoad", true);
        }
        // Registered last; onPageFinished updates the member-rights header controls for each
        // finished URL.
        myWebView.setPageLoadListener(this);
    }

    /**
     * 设置webview属性
     */
    private void setWebSettings() {
        // Configures the WebView. JavaScript and DOM storage are on for the bridge and the pages,
        // file-URL pages cannot read other file or web origins, and mixed content uses
        // compatibility mode. The bridge gets a DefaultHandler, and MyChromeWebClient takes over
        // file choosing, progress and titles.
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        // Required for the bridge: without JavaScript none of the handlers registered in
        // registJsMethod can be called.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Pages loaded from file URLs may not read other files or other origins through script.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Gives the bridge a DefaultHandler, set up before any page loads.
        myWebView.setDefaultHandler(new DefaultHandler());
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Must be set before the first load so file inputs, progress and titles on that page reach
        // this activity.
        myWebView.setWebChromeClient(new MyChromeWebClient());

    }

    /**
     * Request code for the camera picture; onActivityResult tells it apart from
     * FILE_CHOOSER_RESULT_CODE (101).
     */
    private final int PHOTO_REQUEST = 100;// 相机拍照返回码
    /**
     * Pending single-Uri file callback from the older openFileChooser forms; cleared after each
     * delivery so each callback is answered once.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser; when it is set it takes priority over
     * mUploadMessage in onActivityResult.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final int FILE_CHOOSER_RESULT_CODE = 101; // 文件选择返回码
    /**
     * File Uri chosen before the camera starts. It serves as the result when the camera returns no
     * data, and as the legacy fallback when the file chooser returns nothing.
     */
    private Uri imageUri;

    /**
     * Picker dialog dismissed without a choice. Each pending callback is answered with null and
     * cleared, as WebView expects every file chooser request to be answered before the page can
     * open another.
     */
    @Override
    public void cancel() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Routes custom-scheme URLs by substring in a fixed order. Tab keywords are checked first, so
     * a URL containing both "task" and "scanqrcode" goes to the main tab screen (jump 4) with the
     * URL attached, not to the QR screen.
     */
    @Override
    public void onSchemeCallBack(String url) {
        // "user", "task", "action" and "info" map to jump codes 5, 4, 3 and 2 in that order. The
        // intent is both broadcast locally and started as an activity, and this page then
        // finishes.
        if (url.contains("user") || url.contains("task") || url.contains("action") || url.contains("info")) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.setAction("com.archie.action.THINK_ACTION");
            // The original URL goes along only when it also contains a QR keyword or "http".
            if (url.contains("scanqrcode") || url.contains("personcode") || url.contains("http")) {
                intent.putExtra("url", url);
            }
            // The first matching keyword decides the code: a URL with both "info" and "user" gets
            // 5.
            if (url.contains("user")) {
                SaveManager.getInstance().setJump(5);
                //发送广播
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (url.contains("task")) {
                SaveManager.getInstance().setJump(4);
                //发送广播
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (url.contains("action")) {
                SaveManager.getInstance().setJump(3);
                //发送广播
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (url.contains("info")) {
                SaveManager.getInstance().setJump(2);
                //发送广播
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            // The main tab screen is started with the custom action, and this activity finishes
            // after every tab-keyword route.
            startActivity(intent);
            finish();
        } else if (url.contains("scanqrcode")) {
            Intent intent = new Intent(this, MyQRCodeActivity.class);
            intent.setAction("scanqrcode");
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (url.contains("personcode")) {
            Intent intent = new Intent(this, MyQRCodeActivity.class);
            intent.setAction("personcode");
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            try {
                // Any other scheme goes to the system viewer as a new task with SINGLE_TOP.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each finished page updates the header controls for its final URL; onReceivedTitle makes the
     * same call earlier.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        //页面加载完毕先判断头部标题
        setMemberRightText(url);
    }

    /**
     * Bottom sheet labelled "选择图片"/"拍照". The choice comes back through isChoose and a dismissal
     * through cancel, both on this activity.
     */
    public void showTip() {
        MineAvatarDialog dialog = new MineAvatarDialog(this, R.style.Dialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setText("选择图片", "拍照", false);
        dialog.show();
        dialog.getChoose(this);
        dialog.setCancel(this);
    }

    /**
     * Passes the dialog's flag on unchanged: false opens the image picker and true the camera.
     */
    @Override
    public void isChoose(boolean choose) {
        showDoublePermission(choose);
    }

    /**
     * Asks for storage and camera together; only when both are granted does the chosen source
     * open. Flag false runs takePhoto (gallery picker) and true runs takeCamera.
     */
    public void showDoublePermission(final boolean choose) {
        Permissions permissions = Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        EasyPermission.getInstance().checkAndRequestPermissions(permissions, new CheckPermissionsSettingAdapter() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                // Despite the names, takePhoto opens the content picker and takeCamera starts the
                // camera.
                if (!choose) {
                    takePhoto();
                } else {
                    takeCamera();
                }
            }

        });
    }

    /**
     * Opens a chooser over openable image content. The result returns under
     * FILE_CHOOSER_RESULT_CODE (101), where onActivityResult hands it to the pending WebView
     * callback.
     */
    private void takePhoto() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"),
                FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Prepares a file for the camera output and starts capture. The file sits at the root of
     * external storage, named by the current thread's CPU time in milliseconds plus ".jpg";
     * imageUri keeps its Uri because cameras usually return no data intent.
     */
    private void takeCamera() {
        // 先定义一个文件 用来接收拍照后保存的照片
        File outputImage = new File(
                Environment.getExternalStorageDirectory().getPath() + "/"
                        + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(outputImage);
        //获取fileprovider共享文件地址
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数分别为当前activity, 即MyActivity.this; 第三方应用的包名; 共享的文件
            //此处获取 uri共享路径
            imageUri = FileProvider.getUriForFile(this,
                    this.getPackageName() + ".provider", outputImage);
        }

        // Result arrives in onActivityResult under PHOTO_REQUEST (100).
        PhotoUtils.takePicture(this, imageUri, PHOTO_REQUEST);//写入拍照后存储路径
    }

    /**
     * Routes activity results. The share SDK sees every result first, then camera and picker
     * results go to whichever WebView file callback is pending. With no pending callback the
     * camera and picker results are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // UMShareAPI needs each activity result to finish platform share or login flows started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        // Camera result: a cancel gives null, a success with no data gives the saved imageUri, and
        // a success with data gives that data Uri.
        if (requestCode == PHOTO_REQUEST) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null)
                return;
            Uri result = resultCode != RESULT_OK ? null
                    : intent == null || intent.getData() == null ? imageUri : intent.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Picker result: the chosen Uri is used only for RESULT_OK with a non-null intent;
            // otherwise result stays null.
            if (mUploadMessage == null && mUploadCallbackAboveL == null)
                return;
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();//获取到文件操作地址
            }

            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                if (result != null) {
                    String path = getPath(getApplicationContext(), result);
                    Uri uri = path != null ? Uri.fromFile(new File(path)) : result;
                    mUploadMessage.onReceiveValue(uri);
                } else {
                    // With no chosen Uri the legacy callback gets imageUri, which is still null if
                    // the camera was never started.
                    mUploadMessage.onReceiveValue(imageUri);
                }
                mUploadMessage = null;
            }
        }


    }

    /**
     * Builds the Uri array for the Lollipop-and-later callback, then answers and clears it so it
     * is used once. A non-OK result sends null, which WebView treats as cancel.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != PHOTO_REQUEST && requestCode != FILE_CHOOSER_RESULT_CODE)
            return;
        if (mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        // Only a RESULT_OK result fills the array; for other codes results stays null.
        if (resultCode == RESULT_OK) {
            // No data intent means the camera wrote to imageUri, so that one Uri is returned.
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select result fills the array from ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data Uri replaces any ClipData array; for example three clip items plus
                // a data string give a one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered even when results is null, and then dropped so a stale callback
        // is never answered twice.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }


    /**
     * Copies the launch intent's action and URL and sets up the header. Known actions set a fixed
     * title or an ali_Tag value; the tag branches set no title, so the page title from
     * onReceivedTitle shows there.
     */
    private void setData(Intent intent) {
        action = intent.getAction();
        myUrl = intent.getStringExtra("myUrl");
        Logger.e("我的网页地址", myUrl);
        actionStr = intent.getAction();
        // The "myclient" action shows the header and skips the progress dialog. Every other action
        // shows a dialog tagged "myclient", which loadUrl's callback or onProgressChanged later
        // closes.
        if ("myclient".equals(actionStr)) {
            header.setVisibility(View.VISIBLE);
        } else {
            dialog.showProgressDialog("myclient");
        }
        if ("dengyue".equals(action)) {
            textView.setText(getResources().getString(R.string.AIALandMonth));
        } else if ("taskRule".equals(action)) {
            textView.setText("任务规则");
        } else if ("banner".equals(action)) {
            if (null != getIntent().getStringExtra("title")
                    && !"".equals(getIntent().getStringExtra("title"))) {

                textView.setText(getIntent().getStringExtra("title"));
            } else {
                textView.setText("健康友行");
            }
        } else if ("growthplan".equals(action)) {
            textView.setText("闯关规则");
        } else if (PageActionConstants.MemberEquity.equals(action)) {
            // Action constants from PageActionConstants set ali_Tag instead of a header text.
            ali_Tag = PageActionConstants.MemberEquity;
        } else if (PageActionConstants.NEW_MEMBER_RIGHTS.equals(action)) {
            ali_Tag = PageActionConstants.NEW_MEMBER_RIGHTS;
        } else if ("MyEnterprise".equals(action)) {
            ali_Tag = PageActionConstants.MyEnterprise;
        } else if ("EnterpriseRecruit".equals(action)) {
            ali_Tag = PageActionConstants.EnterpriseRecruit;
        } else if ("EyesightCustomer".equals(action)) {
            ali_Tag = PageActionConstants.EyesightCustomer;
        } else {
            textView.setText("健康友行");
        }
    }

    /**
     * Loads myUrl through the bridge; its callback closes the "myclient" progress dialog opened by
     * setData.
     */
    public void loadUrl() {
        myWebView.loadUrl(myUrl, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                dialog.cancelProgressDialog("myclient");
            }
        });
    }


    /**
     * Reuses the running activity for a new intent: the URL and header are read again and the new
     * page loads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() reads, such as the back handling's
        // "jump_main" and the banner title, see the new extras.
        setIntent(intent);
        setData(intent);
        loadUrl();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The WebView is destroyed after the base teardown; after this point no bridge callback may
     * touch it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myWebView.clearCache(true);
        myWebView.destroy();
    }

    /**
     * Sends page-leave tracking when the current URL is the only page in the WebView's visited
     * list, then removes the current URL from that list. Back handling and the close icon call it
     * before leaving.
     */
    public void webPageDestroy() {
        // Nothing happens when the current URL is not in the list.
        if (myWebView.getUrlPages().contains(myWebView.getUrl())) {
            // Only the last remaining page reports, so the leave event fires once per stack.
            if (myWebView.getUrlPages().size() == 1) {
                String s = myWebView.source + "_返回";
                // Event name rule: a source ending in "_" or "-" gets "返回" appended directly, and
                // any other source gets "_返回". For example "home" gives "home_返回" and "home_"
                // gives "home_返回"; an empty source also uses the "_返回" form.
                MANPageHitHleper.burialPointEvent(TextUtils.isEmpty(myWebView.source) ? s :
                        (myWebView.source.lastIndexOf("_") == myWebView.source.length() -
                                1 || myWebView.source.lastIndexOf("-") == myWebView.source.length() - 1) ?
                                myWebView.source + "返回" : s, myWebView.source);
                Map<String, String> map = new HashMap<String, String>();
                map.put("source", myWebView.source);
                map.put("from_source", myWebView.from_source);
                map.put("time", DateUtils.getNowTimeStr());
                map.put("user_id", SaveManager.getInstance().getUserId());
                // Stay time in whole seconds, with a minimum of 1. For example 400 ms divides to 0
                // and is reported as 1, and 2500 ms is reported as 2.
                map.put("page_stay_time", ((System.currentTimeMillis() - intoPageTime) / 1000 == 0 ? 1 : (System.currentTimeMillis() - intoPageTime) / 1000) + "");
                MANPageHitHleper.burialPointFragOnTracking(myWebView.source, new Gson().toJson(map));
            }
            // Removed after reporting so a later call for the same URL no longer matches.
            myWebView.getUrlPages().remove(myWebView.getUrl());
        }
    }


    /**
     * 暴露给H5的API，供H5使用
     */
    private void registJsMethod() {

        // The page asks for the share button; the stored JSON is passed to showShare when the
        // button is clicked.
        myWebView.registerHandler("showShareButton", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                shareData = data;
                btn_share.setVisibility(View.VISIBLE);
                btn_share.setBackgroundResource(R.drawable.share);
            }
        });


        // Opens the news list and closes this page so back does not return here.
        myWebView.registerHandler("openInfoList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(MyWebViewActivity.this, InformationListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Sets the health flag to 1 in SaveManager, then closes the page.
        myWebView.registerHandler("backBigCheckpoint", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SaveManager.getInstance().setIsHealth(1);
                finish();
            }
        });


        // Forwards a flat JSON object as a tracking event. Empty user_id, time and page_stay_time
        // values are filled natively, for example {"source":"x","time":""} gets the current time
        // string. Nothing is sent without a source, and bad JSON is ignored.
        myWebView.registerHandler("myBuryinPoint", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty or null data skips the whole block.
                if (!TextUtils.isEmpty(data))
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        Iterator<String> iterator = jsonObject.keys();
                        Map<String, String> map = new HashMap<String, String>();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = jsonObject.getString(key);
                            // Only the three named keys are filled in, and only when their value
                            // is empty; every other key is copied as it is.
                            if ("user_id".equals(key) && TextUtils.isEmpty(value)) {
                                map.put(key, SaveManager.getInstance().getUserId());
                            } else if ("time".equals(key) && TextUtils.isEmpty(value)) {
                                map.put(key, DateUtils.getNowTimeStr());
                            } else if ("page_stay_time".equals(key) && TextUtils.isEmpty(value)) {
                                map.put(key, ((System.currentTimeMillis() - intoPageTime) / 1000 == 0 ? 1 : (System.currentTimeMillis() - intoPageTime) / 1000) + "");
                            } else {
                                map.put(key, value);
                            }
                        }
                        // The event goes out under its own source name; a missing or empty source
                        // sends nothing.
                        if (!TextUtils.isEmpty(map.get("source"))) {
                            MANPageHitHleper.burialPointFragOnTracking(map.get("source"), new Gson().toJson(map));
                        }
                    } catch (Exception e) {

                    }
            }
        });


        //分享按钮    含特定内容
        myWebView.registerHandler("showCustomShareButton", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Same effect as showShareButton: the stored JSON is opened later by showShare.
                shareData = data;
                btn_share.setVisibility(View.VISIBLE);
                btn_share.setBackgroundResource(R.drawable.share);
            }
        });

        //短信邀请
        myWebView.registerHandler("SMSinvitation", new BridgeHandler() {

            // Invitation request from the page. Type 0 opens the note screen through
            // toSmsInvite(1), and any other type opens the share sheet with paste, SMS and WeChat.
            // The fields are stored on the activity so the popup handlers can reuse them.
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.e("我的分享", "MyWebActivity-SMSinvitation->" + data);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    // optInt returns 0 when "type" is missing, so a missing type takes the
                    // note-screen path.
                    int type = jsonObject.optInt("type");
//                    type 0 ：短信   1，微信
                    toUrl = jsonObject.optString("url") == null ? "" : jsonObject.optString("url");
                    title = jsonObject.optString("title") == null ? "" : jsonObject.optString("title");
                    copyContent = jsonObject.optString("copyContent") == null ? "" : jsonObject.optString("copyContent");
                    String content = jsonObject.optString("content") == null ? "" : jsonObject.optString("content");
                    String extrasInfo = jsonObject.optString("dataTrackingStr");
                    dataTrackingBean = new DataTrackingBean();
                    Gson gson = new Gson();
                    // The tracking string is JavaScript-escaped JSON and is unescaped before Gson
                    // parses it. An empty string makes Gson return null, so dataTrackingBean
                    // becomes null and later tracking steps skip it.
                    dataTrackingBean = gson.fromJson(StringEscapeUtils.unescapeJavaScript(extrasInfo), DataTrackingBean.class);
                    // The argument 1 is not 0, so toSmsInvite opens the note screen with the text
                    // built from title and toUrl rather than sending an SMS.
                    if (type == 0) {
                        toSmsInvite(1);
                    } else {
                        // shareType 1 with paste, SMS and WeChat session marks the invitation
                        // style of the RxShare sheet.
                        baseShareConfig = new BaseShareConfig();
                        List<String> platforms = new ArrayList<>();
                        platforms.add("paste");
                        platforms.add("sms");
                        platforms.add("wechatSession");
                        baseShareConfig.shareType = 1;
                        baseShareConfig.platforms = platforms;
                        baseShareConfig.type = type;
                        baseShareConfig.url = toUrl;
                        baseShareConfig.title = title;
                        baseShareConfig.copyContent = copyContent;
                        baseShareConfig.content = content;
                        baseShareConfig.dataTrackingStr = extrasInfo;
                        RxShare.with(MyWebViewActivity.this, content_web, baseShareConfig).showShare();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Share-button request with explicit content. isShare 0 leaves the button as it is;
        // otherwise the share config is prepared and the button's click listener is replaced so it
        // opens this config instead of showShare.
        myWebView.registerHandler("showShareButton", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing "isShare" reads as 0 and returns early.
                    int isShare = jsonObject.optInt("isShare");
                    if (isShare == 0) {
                        return;
                    }
                    btn_share.setVisibility(View.VISIBLE);
                    btn_share.setBackgroundResource(R.drawable.share);
                    // A fresh config for social sharing: Sina, WeChat session and WeChat timeline
                    // with type 0.
                    baseShareConfig = new BaseShareConfig();
                    String shareMsg = jsonObject.optString("shareMsg") == null ? "" : jsonObject.optString("shareMsg");
                    String shareTitleStr = jsonObject.optString("shareTitle") == null ? "" : jsonObject.optString("shareTitle");
                    baseShareConfig.title = shareTitleStr;
                    baseShareConfig.content = shareMsg;
                    String shareUrlStr = jsonObject.optString("shareUrl") == null ? "" : jsonObject.optString("shareUrl");
                    baseShareConfig.url = shareUrlStr;
                    String copy = jsonObject.optString("copyContent") == null ? "" : jsonObject.optString("copyContent");
                    baseShareConfig.copyContent = copy;
                    String dataTracking = jsonObject.optString("dataTrackingStr");
                    baseShareConfig.dataTrackingStr = dataTracking != null ? dataTracking : "";
                    List<String> platforms = new ArrayList<>();
                    platforms.add("sina");
                    platforms.add("wechatSession");
                    platforms.add("wechatTimeLine");
                    baseShareConfig.platforms = platforms;
                    baseShareConfig.type = 0;
                    // Replaces the listener set in onCreate; the config is read from the field at
                    // click time, so a later bridge call that rebuilds baseShareConfig changes
                    // what this button shares.
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackHelper.trackViewOnClick(v);
                            RxShare.with(MyWebViewActivity.this, content_web, baseShareConfig).showShare();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens the share sheet at once from the page's JSON; see showShare for the fields.
        myWebView.registerHandler("sharePop", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                showShare(data);
            }
        });

        //根据小程序的授权，判断是否要授权弹窗 根据授权结果返回给h5
        myWebView.registerHandler("uploadStepState", new BridgeHandler() {

            // Reports the step-upload state to the page without uploading. With WeChat mini
            // program authorization, 2 means authorize again and 1 means uploaded. Without it, the
            // SaveManager flag gives 1 or 0.
            @Override
            public void handler(String data, CallBackFunction function) {
                int type;
                // initAuthorWeChat picks the source: the "wechatupload" int in MMKV, where 0 means
                // authorize again, or the local uploaded flag.
                if (MmkvCache.getInstance().getBoolean("initAuthorWeChat")) {
                    if (MmkvCache.getInstance().getInt("wechatupload") == 0) {
                        type = 2; // 重新授权
                    } else {
                        type = 1; // 授权成功 成功提交成功
                    }
                } else {
                    if (SaveManager.getInstance().getIsUpdataStep()) {
                        type = 1;
                    } else {
                        type = 0;
                    }
                }
                // Replies at once with, for example, {"stepState":2}.
                String jsonContent = "{\"stepState\":" + type + "}";
                function.onCallBack(jsonContent);
            }
        });

        // Starts a step upload. With WeChat authorization it opens the mini program; otherwise it
        // asks for the server time, which leads through httpBack and uploadStepData to UploadData,
        // and the "uploadDataStep" response replies on the saved callback.
        myWebView.registerHandler("upLoadStep", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Saved so httpBack can answer the page after the asynchronous upload; a later
                // upLoadStep call replaces it.
                MyWebViewActivity.this.function = function;
                // The mini program path opens the program and does not reply through the saved
                // callback here.
                if (MmkvCache.getInstance().getBoolean("initAuthorWeChat")) {
                    OpenProgramUntils.getInstance().openProgram(MyWebViewActivity.this, 1);
                } else {
                    checkTime();
                }
            }
        });

        myWebView.registerHandler("openFeedback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(MyWebViewActivity.this, FeedbackAndHelpActivity.class));
            }
        });

        myWebView.registerHandler("goToPolicyUpgrade", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the policy screen through an ARouter path rather than a class reference.
                ARouter.getInstance().build("/wellness/MyPolicyActivity").navigation();
            }
        });


        // Stores the share fields from the page and opens the share popup wired to ShareHandler,
        // which builds the share from these fields when a platform is picked.
        myWebView.registerHandler("shareLink", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.e("我的分享", "MyWebActivity-shareLink->" + data);
                // Empty data keeps the previous share fields, and the popup still opens with them.
                if (data != null && data.length() > 0) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        title = jsonObject.optString("shareTitle");
                        msgNewContent = jsonObject.optString("shareContent");
                        toUrl = jsonObject.optString("shareUrl");
                        iconUrl = jsonObject.optString("shareIcon");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Anchored to the share button at the bottom centre; the popup's choice reaches
                // ShareHandler as a message code.
                new SharePopupWindow(MyWebViewActivity.this, shareHandler)
                        .showAtLocation(btn_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        // Client invitation: registerType switches InviteHandler to the inviteClient texts from
        // shareBean, then the invite popup opens and the invitation-letter events are sent.
        myWebView.registerHandler("inviteClient", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Set before the popup opens; InviteHandler checks this value when a choice
                // arrives, and it stays set for the rest of the activity's life.
                registerType = "inviteClient";
                if (data != null && data.length() > 0) {
                    // Empty data keeps any earlier shareBean; InviteHandler reads shareBean's
                    // copy, sms and wechat sections.
                    shareBean = new Gson().fromJson(data.toString(), ShareBean.class);
                }
                new InvitePopupWindow(MyWebViewActivity.this, inviteHandler)
                        .showAtLocation(content_web, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Sends the page-hit event and the Ali action event for the client invitation
                // letter.
                MANPageHitHleper.burialPointEvent("我的客户点对点邀请函", PageActionConstants.MyClientP2PInvitationLetter);
                SendAliActionData.sendActionData(PageActionConstants.MyClientP2PInvitationLetter);
            }
        });
        // The page supplies the header title; empty data keeps the current title, but the two
        // tracking events are still sent.
        myWebView.registerHandler("getSalesmanName", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MANPageHitHleper.burialPointEvent("营销员竞赛", PageActionConstants.SalesmanRace);
                SendAliActionData.sendActionData(PageActionConstants.SalesmanRace);
                if (data != null && data.length() > 0) {
                    // Replaces the header text directly, without the ten-character truncation
                    // onReceivedTitle applies.
                    textView.setText(data);
                }
            }
        });
        // The page closes this screen when the MGM activity has expired.
        myWebView.registerHandler("mgmFinishDateTimeOut", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        // sourceType "2" tells the registration screen it was opened from this web page.
        myWebView.registerHandler("enterpriseUserAuth", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(MyWebViewActivity.this, EnterpriseRegisterActivity.class);
                intent.putExtra("sourceType", "2");
                startActivity(intent);
            }
        });

        // Opens a link in InformationActivity with its share flag, title and parsed tracking bean.
        // Any parsing or start failure is swallowed and nothing opens.
        myWebView.registerHandler("openUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null && data.length() > 0) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        String url = jsonObject.optString("url");
                        int isShare = jsonObject.optInt("isShare");
                        String title = jsonObject.optString("title");
                        String dataTracking = jsonObject.optString("dataTrackingStr");
                        Gson gson = new Gson();
                        // Same unescape-then-parse step as SMSinvitation; an empty tracking string
                        // gives a null bean in the extras.
                        DataTrackingBean dataTrackingBean = gson.fromJson(StringEscapeUtils.unescapeJavaScript(dataTracking), DataTrackingBean.class);
                        Intent intent = new Intent(MyWebViewActivity.this, InformationActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("isShare", isShare);
                        intent.putExtra("title", title);
                        intent.putExtra("dataTrackingBean", dataTrackingBean);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }
        });
        // Invitation with a chosen style: type 1 gives paste, SMS and WeChat session with
        // shareType 1; any other type gives Sina, WeChat session and timeline. The sheet opens at
        // once with the page's fields.
        myWebView.registerHandler("Sendinvitations", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.e("我的分享", "MyWebActivity-Sendinvitations->" + data);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    int type = jsonObject.optInt("type");
                    baseShareConfig = new BaseShareConfig();
                    // A missing type reads as 0 and takes the social platform list.
                    if (type == 1) {
                        List<String> platforms = new ArrayList<>();
                        platforms.add("paste");
                        platforms.add("sms");
                        platforms.add("wechatSession");
                        baseShareConfig.shareType = 1;
                        baseShareConfig.platforms = platforms;
                    } else {
                        List<String> platforms = new ArrayList<>();
                        platforms.add("sina");
                        platforms.add("wechatSession");
                        platforms.add("wechatTimeLine");
                        baseShareConfig.platforms = platforms;
                    }
                    baseShareConfig.type = type;
                    baseShareConfig.url = jsonObject.optString("url") == null ? "" : jsonObject.optString("url");
                    baseShareConfig.copyContent = jsonObject.optString("copyContent") == null ? "" : jsonObject.optString("copyContent");
                    String title = jsonObject.optString("title") == null ? "" : jsonObject.optString("title");
                    baseShareConfig.title = title;
                    // The message body comes from "shareMsg", not "content" as in SMSinvitation.
                    String content = jsonObject.optString("shareMsg") == null ? "" : jsonObject.optString("shareMsg");
                    String htsmsmsNewContent = jsonObject.optString("title") == null ? "" : jsonObject.optString("title");
                    baseShareConfig.content = content;
                    String dataTracking = jsonObject.optString("dataTrackingStr");
                    baseShareConfig.dataTrackingStr = dataTracking != null ? dataTracking : "";
                    // Anchored on content_web; the sheet reads the config built just above.
                    RxShare.with(MyWebViewActivity.this, content_web, baseShareConfig).showShare();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Sends the invitation-letter events, then either closes this page when SaveManager's
        // client-jump flag is "1" (clearing the flag) or opens the invitation history.
        myWebView.registerHandler("PushMyClient", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                MANPageHitHleper.burialPointEvent("我的客户活动邀请函", PageActionConstants.MyClientInvitationLetter);
                SendAliActionData.sendActionData(PageActionConstants.MyClientInvitationLetter);
                // The flag is cleared right after use, so only the first call closes the page.
                if ("1".equals(SaveManager.getInstance().getIsClientJump())) {
                    finish();
                    SaveManager.getInstance().setIsClientJump("");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(MyWebViewActivity.this, ClientInviteHistoryActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the identity-check screen with jump "MGM".
        myWebView.registerHandler("perfectidcard2", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent();
                intent.putExtra("jump", "MGM");
                intent.setClass(MyWebViewActivity.this, FourElementsActivity.class);
                startActivity(intent);
            }
        });

        myWebView.registerHandler("perfectidcard", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent();
                intent.setClass(MyWebViewActivity.this, PerfectIdCardActivity.class);
                startActivity(intent);
            }
        });
        // MGM invitation: parses the tracking JSON into mgmAliBean and sends it, then sends it
        // again with source "MGM活动-查看邀请函". A later InviteHandler choice reuses this bean.
        myWebView.registerHandler("mgmInvitation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    // "mgmTracKing" is the key name the page sends.
                    mgmAliBeanStr = jsonObject.optString("mgmTracKing") == null ? "" : jsonObject.optString("mgmTracKing");
                    mgmAliBean = new MgmAliBean();
                    Gson gson = new Gson();
                    mgmAliBean = gson.fromJson(mgmAliBeanStr, MgmAliBean.class);
                    // The first report uses the source from the page's JSON, the second the fixed
                    // source set next.
                    MGMAliData();
                    mgmAliBean.setSource("MGM活动-查看邀请函");
                    MGMAliData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Type 0 sends a system SMS to the stored phone number with title followed directly by toUrl,
     * after tracking. Any other type opens the note screen with that type, the same text and the
     * tracking bean.
     */
    private void toSmsInvite(int type) {
        if (type == 0) {
            if (null != dataTrackingBean) {
                // Trial-result sources ("营销员分享试算结果", "客户分享试算结果") are tracked as share type 1;
                // other sources as invite type 4.
                if (dataTrackingBean.getSource().equals("营销员分享试算结果") || dataTrackingBean.getSource().equals("客户分享试算结果")) {
                    dataTrackingBean.setShare_type("1");
                } else {
                    dataTrackingBean.setInvite_type("4");
                }
                MANpullData(dataTrackingBean);
            }
            ArrayList<String> arrayList = new ArrayList<>();
            String smsPhone = SaveManager.getInstance().getSmsPhone();
            arrayList.add(smsPhone);
            // No separator is added: for example title "Join " and toUrl "x" give the text "Join
            // x".
            SystemUtil.sendSMS(this, arrayList, title + toUrl);
        } else {
            Intent intent = new Intent(this, AiaNoteActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("text", title + toUrl);
            intent.putExtra("dataTrackingBean", dataTrackingBean);
            startActivity(intent);
        }
    }

    /**
     * Opens a popup wired to InviteTypeHandler: type 1 the invite popup, type 2 the share popup.
     * The background is dimmed to 0.5 and set back to 1 on dismissal; other types do nothing.
     */
    private void showPopupWindow(int type) {
        if (type == 1) {
            invitePopupWindow = new InvitePopupWindow(this, inviteTypeHandler);
            bgAlpha(0.5f);
            //显示窗口
            invitePopupWindow.showAtLocation(content_web, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            //设置窗口可聚焦
            invitePopupWindow.setFocusable(true);
            invitePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // pop关闭事件监听中执行这个方法  
                    bgAlpha(1f);

                }
            });
        } else if (type == 2) {
            share = new SharePopupWebViewWindow(MyWebViewActivity.this, inviteTypeHandler);
            share.setFocusable(true);
            bgAlpha(0.5f);
            share.showAtLocation(content_web, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            share.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // pop关闭事件监听中执行这个方法  
                    bgAlpha(1f);

                }
            });
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void bgAlpha(float bgAlpha) {
        // Sets the whole window's alpha; 0.5f dims it behind a popup and 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND stays set after restoring; only alpha changes between calls.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Handles choices from the invite popup opened by inviteClient: 200 copy, 201 SMS, 202 WeChat.
     * Besides the weak reference it reads activity fields such as shareBean, mgmAliBean and
     * registerType directly.
     */
    private class InviteHandler extends Handler {

        //弱引用持有Activity
        WeakReference<MyWebViewActivity> weak;

        public InviteHandler(MyWebViewActivity activity) {
            weak = new WeakReference<MyWebViewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each case expects shareBean to have been parsed from the inviteClient data before
            // the popup is used.
            switch (msg.what) {
                case 200:
                    // Copy needs both the copy text and the prompt; if either is empty it shows a
                    // "复制链接失败" toast and tracks nothing.
                    if (shareBean.copy.shareContent != null && !"".equals(shareBean.copy.shareContent)
                            && shareBean.copy.sharePrompt != null && !"".equals(shareBean.copy.sharePrompt)) {
                        // Each channel stamps its own invite type before reporting: copy uses "2"
                        // for both beans here.
                        if (null != weak.get().dataTrackingBean) {
                            weak.get().dataTrackingBean.setInvite_type("2");
                            weak.get().MANpullData(weak.get().dataTrackingBean);
                        }
                        if (null != mgmAliBean) {
                            mgmAliBean.setInvite_type("2");
                            MGMAliData();
                        }
                        // For inviteClient, toUrl and title are replaced by the copy texts, so
                        // later shares on this page use them too. The clipboard gets toUrl and the
                        // dialog shows toUrl above title.
                        if ("inviteClient".equals(registerType)) {
                            weak.get().toUrl = shareBean.copy.shareContent;
                            weak.get().title = shareBean.copy.sharePrompt;
                            // copyStr copies only toUrl; the dialog text built next is longer.
                            copyStr();
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(weak.get().toUrl).append("\n").append(weak.get().title);
                            weak.get().tips(stringBuilder.toString());
                        } else {
                            // Other callers copy toUrl and show title, the link, a blank line and
                            // msgNewContent.
                            copyStr();
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(weak.get().title + "").append("\n").append(weak.get().toUrl).append("\n").append("\n").append(weak.get().msgNewContent);
                            weak.get().tips(stringBuilder.toString());
                        }
                    } else {
                        Toast.makeText(weak.get(), "复制链接失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 201:
                    // The SMS body comes from shareBean; an empty body sends nothing and shows no
                    // message.
                    if (shareBean.sms.shareContent != null && !"".equals(shareBean.sms.shareContent)) {
                        if (null != weak.get().dataTrackingBean) {
                            weak.get().dataTrackingBean.setInvite_type("4");
                            weak.get().MANpullData(weak.get().dataTrackingBean);
                        }
                        if (null != mgmAliBean) {
                            mgmAliBean.setInvite_type("1");
                            MGMAliData();
                        }
                        ArrayList<String> arrayList = new ArrayList<>();
                        String smsPhone = SaveManager.getInstance().getSmsPhone();
                        arrayList.add(smsPhone);
                        SystemUtil.sendSMS(MyWebViewActivity.this, arrayList, shareBean.sms.shareContent);
                    }
                    break;
                case 202:
                    // WeChat session share with a fixed logo and the title "健康友行"; the description
                    // is title. An empty WeChat URL shows "微信分享失败" instead.
                    if (shareBean.wechat.shareUrl != null && !"".equals(shareBean.wechat.shareUrl)) {
                        UMImage image = new UMImage(weak.get(), R.drawable.grow_share_logo);
                        if (null != mgmAliBean) {
                            mgmAliBean.setInvite_type("3");
                            MGMAliData();
                        }
                        // inviteClient takes the link and description from shareBean's WeChat
                        // section; other callers use the current toUrl and title.
                        if ("inviteClient".equals(registerType)) {
                            weak.get().toUrl = shareBean.wechat.shareUrl;
                            weak.get().title = shareBean.wechat.shareContent;
                        }
                        UMWeb web = new UMWeb(weak.get().toUrl);
                        web.setThumb(image);
                        // The card title is fixed; the page's text appears only in the
                        // description.
                        web.setTitle("健康友行");
                        web.setDescription(new StringBuilder(weak.get().title).toString());
                        sa.withMedia(web);
                        sa.setPlatform(SHARE_MEDIA.WEIXIN);
                        sa.setCallback(umShareListener);
                        sa.share();
                    } else {
                        Toast.makeText(weak.get(), "微信分享失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        /**
         * @Method copyStr
         * @ description 复制
         */
        private void copyStr() {
            // Only toUrl goes to the clipboard; a null toUrl becomes the text "null" through
            // string concatenation.
            ClipboardManager cmb = (ClipboardManager) weak.get().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label",
                    new StringBuilder().append(weak.get().toUrl + "").toString()));

        }
    }


    /**
     * Handles platform choices from SharePopupWindow opened by shareLink: 200 Sina, 201 WeChat
     * session, 202 WeChat timeline with tracking, 206 WeChat timeline with share type 4. The link,
     * title, icon and text are the fields shareLink stored.
     */
    private class ShareHandler extends Handler {

        //弱引用持有Activity
        WeakReference<MyWebViewActivity> weakSa;

        public ShareHandler(MyWebViewActivity activity) {
            weakSa = new WeakReference<MyWebViewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Concatenation makes a null toUrl the text "null" rather than throwing.
            String url = weakSa.get().toUrl + "";
            if (msg.what == 200) {

                // A page-supplied icon URL becomes the thumbnail; without one the bundled logo is
                // used.
                if (weakSa.get().iconUrl != null && !"".equals(weakSa.get().iconUrl)) {
                    weakSa.get().thumb = new UMImage(weakSa.get(), weakSa.get().iconUrl);
                } else {
                    weakSa.get().thumb = new UMImage(weakSa.get(), R.drawable.grow_share_logo);
                }

                UMWeb web = new UMWeb(url);

                if (weakSa.get().title != null && !"".equals(weakSa.get().title)) {
                    web.setTitle(weakSa.get().title);
                } else {
                    web.setTitle("健康友行");
                }


                web.setThumb(weakSa.get().thumb);

                weakSa.get().sa.withMedia(web);
                weakSa.get().sa.setPlatform(SHARE_MEDIA.SINA);

                weakSa.get().sa.setCallback(umShareListener);
                weakSa.get().sa.share();
            }
            if (msg.what == 201) {
                if (weakSa.get().iconUrl != null && !"".equals(weakSa.get().iconUrl)) {
                    weakSa.get().thumb = new UMImage(weakSa.get(), weakSa.get().iconUrl);
                } else {
                    weakSa.get().thumb = new UMImage(weakSa.get(), R.drawable.grow_share_logo);
                }

                UMWeb web = new UMWeb(url);

                if (weakSa.get().title != null && !"".equals(weakSa.get().title)) {
                    web.setTitle(weakSa.get().title);
                } else {
                    web.setTitle("健康友行");
                }

                web.setThumb(weakSa.get().thumb);

                // WeChat session cards get msgNewContent as description, or a single space when it
                // is empty.
                if (weakSa.get().msgNewContent != null && !"".equals(weakSa.get().msgNewContent)) {
                    web.setDescription(weakSa.get().msgNewContent);
                } else {
                    web.setDescription(" ");
                }
                weakSa.get().sa.withMedia(web);
                weakSa.get().sa.setPlatform(SHARE_MEDIA.WEIXIN);
                weakSa.get().sa.setCallback(umShareListener);
                weakSa.get().sa.share();

            }
            // Timeline share. Tracking runs first, then the card uses the fixed title "健康友行" with
            // title as description.
            if (msg.what == 202) {
                if (null != weakSa.get().dataTrackingBean) {
                    // News and product click sources are renamed "产品分享" first. For example "产品点击数"
                    // becomes "产品分享", and the next check then stamps share type "3" rather than
                    // invite type "3".
                    if (weakSa.get().dataTrackingBean.getSource().equals("健康资讯点击数") || weakSa.get().dataTrackingBean.getSource().equals("产品点击数")) {
                        weakSa.get().dataTrackingBean.setSource("产品分享");
                    }
                    // Trial-result and product-share sources count as shares, and every other
                    // source counts as an invite.
                    if (weakSa.get().dataTrackingBean.getSource().equals("营销员分享试算结果") || weakSa.get().dataTrackingBean.getSource().equals("客户分享试算结果") || weakSa.get().dataTrackingBean.getSource().equals("产品分享")) {
                        weakSa.get().dataTrackingBean.setShare_type("3");
                    } else {
                        weakSa.get().dataTrackingBean.setInvite_type("3");
                    }
                    weakSa.get().MANpullData(weakSa.get().dataTrackingBean);
                }
                UMImage image = new UMImage(weakSa.get(), R.drawable.grow_share_logo);
                UMWeb web = new UMWeb(weakSa.get().toUrl);
                web.setThumb(image);
                web.setTitle("健康友行");
                web.setDescription(new StringBuilder(weakSa.get().title).toString());
                weakSa.get().mShareAction.withMedia(web);
                weakSa.get().mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                weakSa.get().mShareAction.setCallback(umShareListener);
                weakSa.get().mShareAction.share();
            }
            // Timeline variant using title as the card title with no description; any tracking
            // bean gets share type "4".
            if (msg.what == 206) {
                if (null != weakSa.get().dataTrackingBean) {
                    if (weakSa.get().dataTrackingBean.getSource().equals("健康资讯点击数") || weakSa.get().dataTrackingBean.getSource().equals("产品点击数")) {
                        weakSa.get().dataTrackingBean.setSource("产品分享");
                    }
                    // Stamped after the rename, so product sources report as "产品分享" with share
                    // type 4.
                    weakSa.get().dataTrackingBean.setShare_type("4");
                    weakSa.get().MANpullData(weakSa.get().dataTrackingBean);
                }
                UMImage image = new UMImage(weakSa.get(), R.drawable.grow_share_logo);
                UMWeb web = new UMWeb(weakSa.get().toUrl);
                web.setThumb(image);
                web.setTitle(weakSa.get().title);
                weakSa.get().mShareAction.withMedia(web);
                weakSa.get().mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                weakSa.get().mShareAction.setCallback(umShareListener);
                weakSa.get().mShareAction.share();

            }
        }

    }

//UI Callback

    private UMShareListener umShareListener = new UMShareListener() {
        // This listener is the callback attached to every ShareAction share started by
        // ShareHandler, InviteHandler and InviteTypeHandler.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            switch (platform.toString()) {
                case "WEIXIN":

                    break;
                case "WEIXIN_CIRCLE":

                    break;
                case "SINA":

                    break;
                default:
                    break;
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            switch (platform.toString()) {
                case "WEIXIN":

                    break;
                case "WEIXIN_CIRCLE":

                    break;
                case "SINA":

                    break;
                default:
                    break;
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            switch (platform.toString()) {
                case "WEIXIN":

                    break;
                case "WEIXIN_CIRCLE":

                    break;
                case "SINA":

                    break;
                default:
                    break;
            }


        }
    };

    /**
     * Builds an RxShare config from the page's JSON and opens the share sheet on content_web.
     * Platforms come from the "platforms" array in order, blank fields become empty strings, and
     * the title falls back to "健康友行". Invalid JSON only prints the error.
     */
    private void showShare(String data) {
        Logger.e("我的分享", "MyWebActivity-showShare->" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("type");
            String url, content, title, copyContent, dataTrackingStr, imgBase64;

            // A missing platforms array leaves the list empty rather than null.
            JSONArray jsonArray = jsonObject.optJSONArray("platforms");
            List<String> strList = new ArrayList<>();
            if (null != jsonArray) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    strList.add(jsonArray.optString(i));
                }
            }
            // JSONStringUtil.isEmpty decides what counts as blank; a blank value becomes an empty
            // string.
            url = JSONStringUtil.isEmpty(jsonObject.optString("url")) ? "" : jsonObject.optString("url");
            content = JSONStringUtil.isEmpty(jsonObject.optString("content")) ? "" : jsonObject.optString("content");
            // Title is the only field with a non-empty default.
            title = JSONStringUtil.isEmpty(jsonObject.optString("title")) ? "健康友行" : jsonObject.optString("title");
            copyContent = JSONStringUtil.isEmpty(jsonObject.optString("copyContent")) ? "" : jsonObject.optString("copyContent");
            dataTrackingStr = JSONStringUtil.isEmpty(jsonObject.optString("dataTrackingStr")) ? "" : jsonObject.optString("dataTrackingStr");

            imgBase64 = JSONStringUtil.isEmpty(jsonObject.optString("imgBase64")) ? "" : jsonObject.optString("imgBase64");

            BaseShareConfig config = new BaseShareConfig();
            config.platforms = strList;
            config.url = url;
            config.dataTrackingStr = dataTrackingStr;
            config.content = content;
            config.title = title;
            config.copyContent = copyContent;
            config.imgBase64 = imgBase64;
            config.type = type;

            // RxShare.isShow() in onKeyDown reports whether the preview this opens is still
            // showing.
            RxShare.with(this, content_web, config).showShare();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only asks StepHelper for the server time; the answer comes back through httpBack as
     * "getServerTime".
     */
    private void checkTime() {
        StepHelper.getInstance().getServerTime(httpHelper);
    }

    /**
     * Mall pages reload whenever the activity comes back to the foreground, so state changed
     * elsewhere shows up.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (myWebView != null && myUrl.contains(HttpUrl.HEALTH_SHOPPING_MALL)) {
            myWebView.reload();
        }

    }

    /**
     * Shows the copy-success dialog with the given text. Only the close button, labelled "知道了",
     * acts (it dismisses); touching outside also cancels.
     */
    private void tips(String s) {
        CopySuccessDialog dialog = new CopySuccessDialog(this, this, R.style.dialog) {

            @Override
            public void close() {
                this.dismiss();
            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onLeftButtonClick() {

            }


        };
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setHeaderImg(R.drawable.copysuccess);
        dialog.setTitle("复制成功");
        dialog.setText(s);
        // The bottom button row is hidden, leaving the close button as the only control.
        dialog.setVisibility_Linear_Bottom(false);
        dialog.setClose("知道了");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //长图预览消失
        if (RxShare.isShow()) {
            // An open RxShare preview takes any key, the back key included, and is closed before
            // anything else happens.
            RxShare.disDialog();
            return true;
        }
        // Only the back key gets custom handling; other keys go to the default.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean flag = false;
        WebBackForwardList webBackForwardList = myWebView.copyBackForwardList();
        // Same rule as the header arrow: history at index 1 above a "账号授权" page closes the
        // activity.
        if (webBackForwardList.getCurrentIndex() == 1 && "账号授权".equals(webBackForwardList.getItemAtIndex(0).getTitle())) {
            finish();
            flag = true;
        } else if ("试算结果".equals(myWebView.getTitle())) {
            // The page's isGoBack() decides asynchronously; the key is consumed at once whatever
            // the page answers.
            myWebView.evaluateJavascript("javascript:isGoBack()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.v("Native", "" + canBack);
                    if (null != value && !value.equals("null")) {
                        canBack = Boolean.parseBoolean(value);
                    }
                    if (canBack) {
                        if (myWebView.canGoBack()) {
                            myWebView.goBackOrForward(-2);
                            webPageDestroy();
                            // After the two-step jump, history is cleared once loading reaches
                            // 100%, so back cannot return into the skipped pages.
                            needClearHistory = true;
                        } else {
                            finish();
                        }
                    }
                }
            });
            // Returning true here stops the default back action even when the page refuses, so the
            // activity stays open.
            return true;
        } else if (myWebView.canGoBack()) {
            // Normal case: back within the WebView with the key consumed.
            myWebView.goBack();
            myWebView.clearCache(true);
            flag = true;
            webPageDestroy();
        } else {
            // No history: tracking and the optional main-screen start happen here, then flag is
            // still false so super.onKeyDown performs the default back and finishes.
            webPageDestroy();
            if (HttpUrl.MY_COMPANY.equals(myWebView.getUrl())) {
                if ("main".equals(getIntent().getAction())) {
                    Intent intent = new Intent(MyWebViewActivity.this, MainTabActivity.class);
                    startActivity(intent);
                }
            }

            if (getIntent().getBooleanExtra("jump_main", false)) {
                Intent intent = new Intent(MyWebViewActivity.this, MainTabActivity.class);
                MyApplication.isFromAdv = true;
                intent.putExtra("advToAct", "2");
                startActivity(intent);
            }
        }
        // flag true means handled here; otherwise the Activity default runs, which finishes this
        // activity for the back key.
        return flag ? flag : super.onKeyDown(keyCode, event);
    }


    /**
     * Static handler for the popups opened by showPopupWindow: 200 copy, 201 SMS, 202 WeChat
     * session, 206 WeChat timeline. It reads and writes activity fields through the weak
     * reference, so the activity must still exist when a message arrives.
     */
    public static class InviteTypeHandler extends Handler {

        //静态内部类弱引用，保证不出现内存泄露
        private WeakReference<MyWebViewActivity> weak;

        public InviteTypeHandler(MyWebViewActivity activity) {
            weak = new WeakReference<MyWebViewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Copy: trial-result and product-share sources are tracked as share type "2", others
            // as invite type "2", then copyStr runs and the dialog opens.
            if (msg.what == 200) {      //复制链接

                if (null != weak.get().dataTrackingBean) {
                    if (weak.get().dataTrackingBean.getSource().equals("营销员分享试算结果") || weak.get().dataTrackingBean.getSource().equals("客户分享试算结果") || weak.get().dataTrackingBean.getSource().equals("产品分享")) {
                        weak.get().dataTrackingBean.setShare_type("2");
                    } else {
                        weak.get().dataTrackingBean.setInvite_type("2");
                    }
                    weak.get().MANpullData(weak.get().dataTrackingBean);
                }
                copyStr();
                StringBuilder stringBuilder = new StringBuilder();
                // The clipboard holds title and link, while the dialog also shows copyContent
                // after a blank line.
                stringBuilder.append(weak.get().title + "").append("\n").append(weak.get().toUrl).append("\n").append("\n").append(weak.get().copyContent);
                weak.get().tips(stringBuilder.toString());

            } else if (msg.what == 201) {   //短信邀请
                // Type 0 sends the SMS directly with title followed by toUrl.
                weak.get().toSmsInvite(0);
            } else if (msg.what == 202) {   //微信邀请

                // Same rename-then-classify rule as ShareHandler's timeline case: click sources
                // become "产品分享" and are then tracked as share type "3".
                if (null != weak.get().dataTrackingBean) {
                    if (weak.get().dataTrackingBean.getSource().equals("健康资讯点击数") || weak.get().dataTrackingBean.getSource().equals("产品点击数")) {
                        weak.get().dataTrackingBean.setSource("产品分享");
                    }
                    if (weak.get().dataTrackingBean.getSource().equals("营销员分享试算结果") || weak.get().dataTrackingBean.getSource().equals("客户分享试算结果") || weak.get().dataTrackingBean.getSource().equals("产品分享")) {
                        weak.get().dataTrackingBean.setShare_type("3");
                    } else {
                        weak.get().dataTrackingBean.setInvite_type("3");
                    }
                    weak.get().MANpullData(weak.get().dataTrackingBean);
                }
                UMImage image = new UMImage(weak.get(), R.drawable.grow_share_logo);
                UMWeb web = new UMWeb(weak.get().toUrl);
                web.setThumb(image);
                web.setTitle("健康友行");
                web.setDescription(new StringBuilder(weak.get().title).toString());
                weak.get().mShareAction.withMedia(web);
                weak.get().mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                weak.get().mShareAction.setCallback(weak.get().umShareListener);
                weak.get().mShareAction.share();

            } else if (msg.what == 206) {   //朋友圈邀请
                // Timeline share with title as card title; any tracking bean gets share type "4".
                if (null != weak.get().dataTrackingBean) {
                    if (weak.get().dataTrackingBean.getSource().equals("健康资讯点击数") || weak.get().dataTrackingBean.getSource().equals("产品点击数")) {
                        weak.get().dataTrackingBean.setSource("产品分享");
                    }
                    weak.get().dataTrackingBean.setShare_type("4");
                    weak.get().MANpullData(weak.get().dataTrackingBean);
                }
                UMImage image = new UMImage(weak.get(), R.drawable.grow_share_logo);
                UMWeb web = new UMWeb(weak.get().toUrl);
                web.setThumb(image);
                web.setTitle(weak.get().title);
                weak.get().mShareAction.withMedia(web);
                weak.get().mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                weak.get().mShareAction.setCallback(weak.get().umShareListener);
                weak.get().mShareAction.share();
            }
        }

        /**
         * @Method copyStr
         * @ description 复制
         */
        private void copyStr() {
            // Copies title, a newline and toUrl, unlike InviteHandler's copyStr, which copies only
            // toUrl.
            ClipboardManager cmb = (ClipboardManager) weak.get().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData
                    .newPlainText("Label", new StringBuilder().append(weak.get().title + "").append("\n").append(weak.get().toUrl).toString()));
        }
    }

    /**
     * Stamps the current time on mgmAliBean and sends it as JSON under its own source; callers
     * must have set mgmAliBean first.
     */
    private void MGMAliData() {
        Gson gson = new Gson();
        mgmAliBean.setTime(DateUtils.getNowTimeStr());
        String jsonData = gson.toJson(mgmAliBean);
        MANPageHitHleper.burialPointFragOnTracking(mgmAliBean.getSource(), jsonData);
    }


    /**
     * Stamps the current time on the bean, logs its JSON and sends it under the bean's source as
     * the event name.
     */
    private void MANpullData(DataTrackingBean mdataTrackingBean) {
        mdataTrackingBean.setTime("" + DateUtils.getNowTimeStr());
        Gson gson = new Gson();
        String jsonData = gson.toJson(mdataTrackingBean);
        Logger.e("-------", jsonData);
        MANPageHitHleper.burialPointFragOnTracking(mdataTrackingBean.getSource(), jsonData);
    }

    /**
     * 根据Uri获取图片绝对路径，解决Android4.4以上版本Uri转换
     *
     * @param context
     * @param imageUri
     */
    public static String getPath(final Context context, final Uri imageUri) {

        // Resolves a content Uri to a file path where possible. Document Uris on KitKat and later
        // are handled for primary external storage and downloads; other content Uris are queried
        // for "_data", file Uris return their path, and everything else returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            if (isExternalStorageDocument(imageUri)) {
                final String docId = DocumentsContract.getDocumentId(imageUri);
                // Document ids look like "volume:path"; for example "primary:DCIM/a.jpg" gives the
                // external storage directory plus "/DCIM/a.jpg". Other volumes fall through to
                // null.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(imageUri)) {
                // Download ids are parsed as long; a non-numeric id makes Long.valueOf throw
                // NumberFormatException.
                final String id = DocumentsContract.getDocumentId(imageUri);
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // Plain content Uris, for example from a media picker, are queried directly.
            return getDataColumn(context, imageUri, null, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        // Null makes the caller fall back to the original Uri.
        return null;
    }

    /**
     * Reads the "_data" column of the first row for the Uri, or returns null when the query gives
     * no cursor or no rows.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

            // Only the first row is read; an empty result gives null.
            if (cursor != null && cursor.moveToFirst()) {

                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            // The cursor is closed in finally, so a thrown query or read error does not leave it
            // open.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Matches the external storage documents provider by its authority.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Set to "inviteClient" by that handler; InviteHandler checks it to pick shareBean texts over
     * the stored fields.
     */
    private String registerType = "";

    /**
     * Last answer from the page's isGoBack(); it starts true and keeps its value when the page
     * returns null.
     */
    private boolean canBack = true;

    /**
     * Set after the two-step back jump; onProgressChanged clears WebView history at 100% and
     * resets it.
     */
    boolean needClearHistory = false;

    /**
     * Chrome client that handles file inputs, load progress and titles. The openFileChooser
     * methods are the forms older WebViews call by name, and onShowFileChooser is the
     * Lollipop-and-later entry point.
     */
    public class MyChromeWebClient extends WebChromeClient {
        // 旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            // Any file input stores its callback and shows the photo/camera dialog; the answer
            // comes later from onActivityResult or cancel.
            mUploadMessage = valueCallback;
            showTip();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            showTip();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            showTip();
        }

        /**
         * Returning true tells WebView this activity will answer the callback, which happens in
         * onActivityResultAboveL or cancel.
         */
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            showTip();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Every progress event hides the share button, so a showShareButton call made before
            // loading finishes is undone by the next progress update.
            if (btn_share.getVisibility() == View.VISIBLE) {
                btn_share.setVisibility(View.GONE);
            }
            // At 100%: history is cleared if requested, the "myclient" dialog closes for other
            // actions, and any "webView" dialog closes. Below 100% the "webView" dialog is shown
            // if none is showing.
            if (newProgress == 100) {
                // Clearing waits for the load to finish because WebView clears only entries before
                // the page that is loading.
                if (needClearHistory) {
                    view.clearHistory();
                    needClearHistory = false;
                }
                // For "myclient" this dialog was never shown; loadUrl's callback handles closing
                // otherwise.
                if (!"myclient".equals(actionStr)) {
                    dialog.cancelProgressDialog("myclient");
                }
                if (dialog.isShowing()) {
                    dialog.cancelProgressDialog("webView");
                }
            } else {
                // The same tag is opened and closed, so only one "webView" dialog is shown at a
                // time.
                if (!dialog.isShowing()) {
                    dialog.showProgressDialog("webView");
                }
            }
        }

        //获取标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Sets the activity title from the page title and updates the member-rights header for
            // the URL.
            super.onReceivedTitle(view, title);
            if (title != null && !title.equals("")) {
                titleStr = title;
                // WebView may report the URL as the title before the real one arrives; such a
                // title is blanked rather than shown.
                if (!TextUtils.isEmpty(titleStr) && titleStr.contains("https://")) {
                    titleStr = "";
                }
                // The "myclient" action always shows the fixed invite title string.
                if ("myclient".equals(actionStr)) {
                    setTitle(getString(R.string.my_ecm_invite));
                } else {
                    // Titles longer than ten characters are cut: a twelve-character title shows
                    // its first ten characters followed by "···".
                    if (titleStr.length() > 10) {
                        titleStr = titleStr.substring(0, 10) + "···";
                    }
                    setTitle(titleStr);
                }
                //还需要判断跳转的地址
                setMemberRightText(view.getUrl());
            }
        }
    }


    /**
     * starTime records when onCreate ran.
     */
    long starTime = 0, endTime = 0;

    /**
     * Clears the WebView cache before the default back action, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (myWebView != null) {
            myWebView.clearCache(true);
        }
        super.onBackPressed();
    }

    //设置会员权益需要显示的文字
    private void setMemberRightText(String url) {
        //会员权益引导层
        if (url.contains(HttpUrl.MEMBERSHIP_RIGHT_BENEFIT) && isHaveOldUser) {//老用户显示
            // Header controls by URL, first match wins: the benefit page (old users) shows the
            // icon and a "to new" button, the welfare page shows the icon and, for old users, a
            // "to old" button. The mall draw page and the two rule pages show only the text
            // button, and any other URL hides both.
            headImg.setVisibility(View.VISIBLE);
            head_right.setVisibility(View.VISIBLE);
            head_right.setText(getResources().getString(R.string.to_new_member));
            btn_share.setVisibility(View.GONE);
        } else if (url.contains(HttpUrl.NEW_WELFARE)) {
            // Non-old users on the welfare page see only the icon; head_right keeps whatever
            // visibility it had before.
            headImg.setVisibility(View.VISIBLE);
            if (isHaveOldUser) {
                head_right.setVisibility(View.VISIBLE);
                btn_share.setVisibility(View.GONE);
                head_right.setText(getResources().getString(R.string.to_old_member));
            }
        } else if (url.contains(HttpUrl.MALL_DRAW_URL)) {
            headImg.setVisibility(View.GONE);
            head_right.setVisibility(View.VISIBLE);
            btn_share.setVisibility(View.GONE);
            head_right.setText(getResources().getString(R.string.to_mall_draw));
        } else if (StringUtils.isNotBlank(oldMemberRuleUrl) && url.contains(oldMemberRuleUrl) && isHaveOldUser) {
            // Only matched once the rule URL is cached; for old users on that page the button
            // offers the new rules.
            headImg.setVisibility(View.GONE);
            head_right.setVisibility(View.VISIBLE);
            btn_share.setVisibility(View.GONE);
            head_right.setText(getResources().getString(R.string.to_new_member));
        } else if (url.contains(HttpUrl.NEW_MEMBER_RULE) && isHaveOldUser) {
            headImg.setVisibility(View.GONE);
            head_right.setVisibility(View.VISIBLE);
            btn_share.setVisibility(View.GONE);
            head_right.setText(getResources().getString(R.string.to_old_member));
        } else {
            // The share button is left unchanged here; only the member-rights controls are hidden.
            headImg.setVisibility(View.GONE);
            head_right.setVisibility(View.GONE);
        }
    }

    //根据当前页面url,设置下一次跳转的地址
    private void setMemberRightLoadUrl() {
        // Picks the paired page for the refresh button: benefit and welfare pages swap, mall draw
        // goes to its history, and the old rule URL and NEW_MEMBER_RULE swap. The rule pair needs
        // the cached rule URL; with no match myUrl stays as it is.
        if (myWebView.getUrl().contains(HttpUrl.MEMBERSHIP_RIGHT_BENEFIT)) {
            myUrl = HttpUrl.NEW_WELFARE;
        } else if (myWebView.getUrl().contains(HttpUrl.NEW_WELFARE)) {
            myUrl = HttpUrl.MEMBERSHIP_RIGHT_BENEFIT;
        } else if (myWebView.getUrl().contains(HttpUrl.MALL_DRAW_URL)) {
            myUrl = HttpUrl.MALL_DRAW_URL_HISTORY;
        } else if (StringUtils.isNotBlank(oldMemberRuleUrl) && myWebView.getUrl().contains(oldMemberRuleUrl)) {
            // Checked before NEW_MEMBER_RULE, so a URL matching both goes to NEW_MEMBER_RULE.
            myUrl = HttpUrl.NEW_MEMBER_RULE;
        } else if (StringUtils.isNotBlank(oldMemberRuleUrl) && myWebView.getUrl().contains(HttpUrl.NEW_MEMBER_RULE)) {
            myUrl = oldMemberRuleUrl;
        }
    }

    /**
     * 查询新老用户权益变更老用户说明请求
     * two:老用户说明
     * 只有会员权益引导页和新版本才需要二次权益变更老会员和新会员
     * myurl的解析以前会员引导页的为主
     */
    boolean isHaveOldUser;

    /**
     * Sends the "rule" request only for old users on one of the three member pages, and marks
     * isFirst so httpBack only caches the URL instead of navigating.
     */
    private void postOldRuleRequest() {
        if (myUrl.contains(HttpUrl.MEMBERSHIP_RIGHT_BENEFIT) || myUrl.contains(HttpUrl.NEW_WELFARE) || myUrl.contains(HttpUrl.NEW_MEMBER_RULE)) {
            if (isHaveOldUser) {
                // Set once and never reset; every later "rule" response with a blank cache will
                // also only cache.
                isFirst = true;
                httpHelper.sendRequest(HttpUrl.MEMBER_RULE, new BaseRequestParam(), "rule");
            }
        }
    }


    /**
     * From SaveManager in onCreate; chooses between the new-user and old-user guide images.
     */
    boolean isNewVersionVip = false;

    /**
     * Shows the member-rights guide once per install, and only while the WebView's current URL is
     * the welfare page. The MMKV flag "memberRightsFlashShow" stops it from appearing again.
     */
    private void showMemberRightGuidingFloatingLayer() {
        if (!myWebView.getUrl().contains(HttpUrl.NEW_WELFARE)) {
            return;
        }
        // Guards against a second overlay when called again while one is open.
        if (dialogMemberRights != null && dialogMemberRights.isShowing()) {
            return;
        }
        // A false or missing flag means the guide has not been shown yet.
        boolean memberRightsFlash = MmkvCache.getInstance().getBoolean("memberRightsFlashShow");
        if (!memberRightsFlash) {
            // New-version members see the new-user image, and everyone else the old-user image.
            if (isNewVersionVip) {
                memberRightRawRes = R.raw.new_user_member_rights;
            } else {
                memberRightRawRes = R.raw.old_user_member_rights;
            }
            dialogMemberRights = new SuspensionDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    dialogMemberRights.dismiss();
                }
            });
            GlideImageLoaderUtil.displayNoAnimate(dialogMemberRights.iv_suspension, memberRightRawRes);
            dialogMemberRights.setFullScreen(dialogMemberRights);
            // The overlay cannot be dismissed by touching outside or by back; only its click
            // listener dismisses it.
            dialogMemberRights.setCanceledOnTouchOutside(false);
            dialogMemberRights.setCancelable(false);
            dialogMemberRights.show();
            // The flag is stored right after show(), so the guide does not reappear even if it is
            // closed at once.
            MmkvCache.getInstance().putBoolean("memberRightsFlashShow", true);
        }
    }

    //会员权益引导层图片资源
    private int memberRightRawRes = 0;
}
