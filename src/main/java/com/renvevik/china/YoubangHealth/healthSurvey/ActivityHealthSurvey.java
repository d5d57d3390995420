/*
 * Shows a health questionnaire or report web page in a BridgeWebView and connects its JavaScript
 * bridge to native navigation, tracking and sharing. fillData chooses the page. For come_type "0"
 * or "1" it first asks the server whether the user is new (getH5Messages), and httpBack then
 * builds and loads the questionnaire or report URL. Any other come_type is put into a membership
 * URL as gId, and the stored isHealth flag picks which page. After that the page drives the screen
 * through registered bridge handlers and JS confirm calls. Sharing runs through checkNickName,
 * which either opens the platform picker or first asks for a nickname; the picker's messages reach
 * handler. The fields mainUrl, msgContent and shareStatic are shared between these callbacks.
 */
package com.renvevik.china.YoubangHealth.healthSurvey;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.think.bean.UpdatePetNameRequestParam;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.dialog.UpdateNickNameDialog;
import com.renvevik.china.YoubangHealth.base.popwindow.SharePopupWindow;
import com.renvevik.china.YoubangHealth.healthSurvey.bean.HealthSurveyRequestParam;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentsActivity;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.JSONStringUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that hosts the survey page. fillData reads btn_share and bridgeWebView, which initView
 * assigns, so initView must have run before fillData.
 */
public class ActivityHealthSurvey extends BaseActivity {
    private ImageView head_back,close_web_img;
    private Button btn_share;
    private BridgeWebView bridgeWebView;
    private ShareAction shareAction;
    private LinearLayout content_web;
    /**
     * Share-in-progress marker. It is -1 when idle and becomes 1 when the share button is tapped,
     * so that a JS confirm arriving afterwards is read as the page's share result. onJsConfirm and
     * doShareBv set it back to -1.
     */
    private int shareStatic = -1;
    /**
     * Holds the come_type extra. "0" and "1" select the new-or-returning lookup with type=register
     * or type=my; any other value, null included, is sent as gId.
     */
    private String pageResource = "";
    /**
     * Text the page supplies through shareHealth, doShareBv or doShare. In this class it is only
     * logged; the posts built in handler use msgNewContent as their description.
     */
    private String msgContent = "";
    /**
     * Fixed description attached to every web link posted by handler.
     */
    private String msgNewContent = "我参与了示例保险“健康友行”的生活方式健康测评，来瞅瞅我的健康形象和健康指数吧！";
    /**
     * URL of the current page. It is reloaded on each JS confirm and on refresh, and replaced by
     * httpBack, fillData and refresh.
     */
    private String mainUrl = "";
    /**
     * Raw payload from the page's last showCustomShareButton call.
     */
    private String shareData = "";

    private String h5BaseUrl = HttpUrl.h5Urls;
    /**
     * Appended to every H5 URL built here. It starts with "&", so it must follow a URL that
     * already has a query string.
     */
    public String h5AppVersion = "&appVersion=4.2";
    /**
     * Copied from the isgrowth extra. When it equals "show", the share button is hidden each time
     * a page finishes loading.
     */
    private String isshow = "";

    /**
     * Routes each server reply by the address tag that was passed to httpHelper.sendRequest.
     */
    @Override
    public void httpBack(JSONObject jsonObject, String address) {
        switch (address) {
            case "getH5Messages":
                // Only a non-null reply with code "A0000" and a data object loads a page. Any
                // other reply leaves the WebView empty.
                if (null!=jsonObject&&"A0000".equals(jsonObject.optString("code"))){
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    if (null!=jsonData) {
                        // Worked case: pageResource "1" and mark 1 give h5BaseUrl +
                        // "/questionnaire/model/report/html/myreportpage.html?token=<token>&platform=Android&type=my&appVersion=4.2".
                        // optInt returns 0 when mark is missing, so a reply without mark is
                        // treated as a new user and gets the index page.
                        if ("0".equals(pageResource)) {
                            if ((jsonData.optInt("mark")) == 0) { //0新手用户 1老用户
                                SendAliActionData.sendActionData(PageActionConstants.HealthEvaluationResult);
                                mainUrl = h5BaseUrl + "/questionnaire/model/index/index.html?token=" + SaveManager.getInstance().getToken()+"&platform=Android&type=register"+h5AppVersion;
                            } else {
                                SendAliActionData.sendActionData(PageActionConstants.HealthEvaluationPage);
                                mainUrl = h5BaseUrl + "/questionnaire/model/report/html/myreportpage.html?token=" + SaveManager.getInstance().getToken()+"&platform=Android&type=register"+h5AppVersion;
                            }
                        }else if("1".equals(pageResource)){
                            if ((jsonData.optInt("mark")) == 0) { //0新手用户 1老用户
                                SendAliActionData.sendActionData(PageActionConstants.HealthEvaluationResult);
                                mainUrl = h5BaseUrl + "/questionnaire/model/index/index.html?token=" + SaveManager.getInstance().getToken()+"&platform=Android&type=my"+h5AppVersion;
                            } else {
                                SendAliActionData.sendActionData(PageActionConstants.HealthEvaluationPage);
                                mainUrl = h5BaseUrl + "/questionnaire/model/report/html/myreportpage.html?token=" + SaveManager.getInstance().getToken()+"&platform=Android&type=my"+h5AppVersion;
                            }
                        }
                        // Loaded only after the lookup succeeds. The callback is empty, so nothing
                        // waits on the load.
                        bridgeWebView.loadUrl(mainUrl, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {

                            }
                        });
                    }
                }
                break;
            case "upDateNickName":
                // On success the server's petName is saved, so the next checkNickName skips the
                // dialog. The platform picker then opens right away, so the share the user started
                // goes on without another tap.
                if ("A0000".equals(jsonObject.optString("code"))) {
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    JSONObject userJson = dataJson.optJSONObject("user");
                    SaveManager.getInstance().setPetName(userJson.optString("petName"));
                    Toast.makeText(ActivityHealthSurvey.this,getString(R.string.update_nick_name_success),Toast.LENGTH_SHORT).show();
                    SharePopupWindow menuWindow = new SharePopupWindow(ActivityHealthSurvey.this, handler);//显示窗口
                    menuWindow.showAtLocation(btn_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else{
                    Toast.makeText(ActivityHealthSurvey.this,getString(R.string.update_nick_name_failed),Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the progress dialog for the failed address. Only a failed nickname update shows a
     * toast.
     */
    @Override
    public void httpError(String address) {
        dialog.cancelProgressDialog(address);
        switch (address) {
            case "upDateNickName":
                Toast.makeText(ActivityHealthSurvey.this,getString(R.string.update_nick_name_failed),Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * setContentView must come before every findViewById. initWebView must run before the
     * registerHandler calls below, because it is what assigns bridgeWebView.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_health_survey);
        shareAction = new ShareAction(this);
        setTitle(R.string.healthSurvey);
        initWebView();
        // Back arrow: opens the exit dialog with close=false, which can send the user to the main
        // tab when jump_main is set.
        head_back = findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showBackDialog(false);
            }
        });

        btn_share = findViewById(R.id.btn_share);
        content_web = findViewById(R.id.webview_lay);
        // The share button starts visible with the white icon. showCustomShareButton changes its
        // icon, fillData hides it on gId pages, and isshow "show" hides it after each load.
        btn_share.setVisibility(View.VISIBLE);
        btn_share.setBackgroundResource(R.drawable.btn_share_white);
        close_web_img = findViewById(R.id.close_web_img);
        close_web_img.setVisibility(View.VISIBLE);
        // isgrowth is copied only when it is non-null and non-empty. Otherwise isshow stays "", so
        // isshow.equals in onProgressChanged always has a non-null receiver.
        if (getIntent().getStringExtra("isgrowth")!=null){
            if (!getIntent().getStringExtra("isgrowth").equals("")){
                isshow = getIntent().getStringExtra("isgrowth");
            }
        }

        // Close icon: passes close=true, so leaving never opens the main tab, even when jump_main
        // is set.
        close_web_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showBackDialog(true);
            }
        });
        // Marks a share as pending, then asks the page's doShare handler for its state. The page's
        // reply goes to doShareBv.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                shareStatic = 1;
                bridgeWebView.callHandler("doShare", null, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        doShareBv(data);
                    }
                });
            }
        });

        //会员相关交互
        bridgeWebView.registerHandler("JumpMember", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the member benefits page and closes this screen.
                ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(ActivityHealthSurvey.this);
                finish();
            }
        });
        bridgeWebView.registerHandler("backBigCheckpoint", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Setting isHealth to 1 makes the next gId launch in fillData load the report page
                // instead of the questionnaire index.
                SaveManager.getInstance().setIsHealth(1);
                finish();
            }
        });
        bridgeWebView.registerHandler("showCustomShareButton", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Keeps the payload, shows the share button and switches it to the plain share
                // icon.
                shareData = data;
                btn_share.setVisibility(View.VISIBLE);
                btn_share.setBackgroundResource(R.drawable.share);
            }
        });
    }

    /**
     * Receives the platform choice from SharePopupWindow: 200 posts to SINA, 201 to WEIXIN and 202
     * to WEIXIN_CIRCLE. Any other value posts nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This local mainUrl hides the field. It is a public report link keyed by userId with
            // isShare=true and no token; for example userId 42 gives
            // ".../myreportpage.html?isShare=true&userId=42&appVersion=4.2".
            String mainUrl = HttpUrl.h5Urls + "/questionnaire/model/report/html/myreportpage.html?isShare=true&userId=" + SaveManager.getInstance().getUserId() + h5AppVersion;
            if (msg.what == 200) {
                UMImage image = new UMImage(ActivityHealthSurvey.this, R.drawable.grow_share_logo);
                UMWeb web = new UMWeb(mainUrl);
                web.setTitle("健康友行");
                web.setThumb(image);
                web.setDescription(msgNewContent);//描述
                // All three branches reuse the single shareAction field, replacing its media,
                // platform and callback before each share.
                shareAction.withMedia(web);
                shareAction.setPlatform(SHARE_MEDIA.SINA);
                shareAction.setCallback(umShareListener);
                shareAction.share();
            }
            if (msg.what == 201) {
                UMImage image = new UMImage(ActivityHealthSurvey.this, R.drawable.grow_share_logo);
                UMWeb web = new UMWeb(mainUrl);
                web.setTitle("健康友行");
                web.setThumb(image);
                web.setDescription(msgNewContent);//描述
                shareAction.withMedia(web);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                shareAction.setCallback(umShareListener);
                shareAction.share();
            }
            if (msg.what == 202) {
                UMImage image = new UMImage(ActivityHealthSurvey.this, R.drawable.grow_share_logo);
                UMWeb web = new UMWeb(mainUrl);
                web.setTitle("健康友行");
                web.setThumb(image);
                web.setDescription(msgNewContent);//描述
                shareAction.withMedia(web);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareAction.setCallback(umShareListener);
                shareAction.share();
            }
        }
    };

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "SINA":
                    break;
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            switch (platform.toString()) {
                case "SINA":
                    break;
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "SINA":
                    break;
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns false when there is no active network. Callers then skip loading entirely instead of
     * showing an error.
     */
    public boolean isNetAvailable() {
        ConnectivityManager conn = (ConnectivityManager) getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = conn.getActiveNetworkInfo();
        return net != null && net.isAvailable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ali_Tag = PageActionConstants.HealthSurvey;
    }

    @Override
    protected void fillData() {
        // getStringExtra returns null when come_type is absent, and that case falls into the else
        // branch below.
        pageResource = getIntent().getStringExtra("come_type");
        if ("0".equals(pageResource)||"1".equals(pageResource)){
            if (isNetAvailable()) {
                getH5Messages();
            }
        }else{
            // gId pages hide the share button that initView made visible.
            btn_share.setVisibility(View.GONE);
            // Worked case: come_type "7" with isHealth 0 gives MEMBERSHIP_URL +
            // "resourcefolder/static_resource/questionnaireTask/model/index/index.html?token=<token>&userId=<id>&gId=7&platform=Android&appVersion=4.2".
            // With isHealth 1 the path ends in report/html/myreportpage.html instead.
            if (SaveManager.getInstance().getIsHealth() == 1) {
                mainUrl = HttpUrl.MEMBERSHIP_URL+"resourcefolder/static_resource/questionnaireTask/model/report/html/myreportpage.html?token=" + SaveManager.getInstance().getToken() + "&userId=" + SaveManager.getInstance().getUserId() + "&gId=" + pageResource+"&platform=Android"+h5AppVersion;
            }else{
                mainUrl = HttpUrl.MEMBERSHIP_URL+"resourcefolder/static_resource/questionnaireTask/model/index/index.html?token=" + SaveManager.getInstance().getToken() + "&userId=" + SaveManager.getInstance().getUserId() + "&gId=" + pageResource+"&platform=Android"+h5AppVersion;
            }
            if (isNetAvailable()) {
                bridgeWebView.loadUrl(mainUrl, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        }
    }


    /**
     * 获取H5接口
     */
    private void getH5Messages() {
        // The progress dialog keyed "getH5Messages" is closed by httpError or when a page reaches
        // 100% progress. httpBack does not close it.
        dialog.showProgressDialog("getH5Messages");
        httpHelper.sendRequest(HttpUrl.GET_HEALTH_QUESTION_URL, new HealthSurveyRequestParam((SaveManager.getInstance().getUserId())), "getH5Messages");
    }

    /**
     * Sets up the WebView before any handlers are registered. JavaScript must be enabled for the
     * bridge to work, and LOAD_NO_CACHE makes every load fetch the pages from the server again.
     */
    private void initWebView() {
        bridgeWebView = findViewById(R.id.health_webview);
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        //设置缓存模式
        bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage API 功能
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        // 设置编码
        bridgeWebView.getSettings().setDefaultTextEncodingName("utf-8");
        bridgeWebView.setDefaultHandler(new DefaultHandler());
        bridgeWebView.getSettings().setSavePassword(false);
        // Blocks http subresources on an https page.
        bridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Most overrides below only delegate to the default WebChromeClient. The behaviour here
        // lives in onProgressChanged and onJsConfirm.
        bridgeWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url,
                                            String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url,
                                      String message, String defaultValue, JsPromptResult result) {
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
                // Both dialog keys are cancelled because either one may be open: "health" comes
                // from refresh, and "getH5Messages" comes from fillData.
                if (newProgress == 100) {
                    dialog.cancelProgressDialog("health");
                    dialog.cancelProgressDialog("getH5Messages");
                    // Runs after every load that completes, so any page that showed the button
                    // gets it hidden again while isshow is "show".
                    if (btn_share.getVisibility() == View.VISIBLE && isshow.equals("show")) {
                        btn_share.setVisibility(View.GONE);
                    }
                }
            }

            // Accepts the page's confirm() without showing any UI, then reloads mainUrl. Returning
            // true tells the WebView the call was handled, so no system dialog appears.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                result.confirm();
                bridgeWebView.loadUrl(mainUrl);
                // Only a confirm that arrives after a share tap is parsed as a share result. The
                // flag is cleared afterwards, so later confirms only reload the page.
                if (shareStatic == 1) {
                    doShare(message);
                    shareStatic = -1;
                }
                return true;
            }
        });
        registJsMethod();
    }

    /**
     * Registers the bridge handlers the page calls by name. Each one runs in response to the page
     * and mostly starts another screen or closes this one.
     */
    private void registJsMethod() {
        // Tracking relay. For example, {"source":"s","user_id":"","time":""} is forwarded with
        // user_id set to the stored user id and time set to the current time. Nothing is sent when
        // source is empty, and malformed JSON is dropped silently.
        bridgeWebView.registerHandler("myBuryinPoint", new BridgeHandler() {
            @Override //value:{"source":"","action":"","user_id":"","obj":"","time":"年-月-日 时:分:秒"}
            public void handler(String data, CallBackFunction function) {
                if(!TextUtils.isEmpty(data)){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        Iterator<String> keyIterator= jsonObject.keys();
                        String key;
                        String value;
                        Map<String, String> map = new HashMap<String, String>();
                        while(keyIterator.hasNext()){
                            key = keyIterator.next();
                            // getString also returns numbers and booleans, converted to strings,
                            // so every value goes into the map as text.
                            value = jsonObject.getString(key);
                            if("user_id".equals(key)&&TextUtils.isEmpty(value)){
                                map.put(key, SaveManager.getInstance().getUserId());
                            }else if("time".equals(key)&&TextUtils.isEmpty(value)){
                                map.put(key, DateUtils.getNowTimeStr());
                            }else{
                                map.put(key, value);
                            }
                        }
                        if(!TextUtils.isEmpty(map.get("source"))){
                            MANPageHitHleper.burialPointFragOnTracking(map.get("source"), new Gson().toJson(map));
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
        // Worked case: obj "model/report/html/myreportpage.html" sets mainUrl to h5BaseUrl +
        // "/questionnaire/model/report/html/myreportpage.html". With no data, or JSON without obj,
        // the current mainUrl is reloaded unchanged.
        bridgeWebView.registerHandler("refresh", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                dialog.showProgressDialog("health");
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        mainUrl = h5BaseUrl + "/questionnaire/" + jsonObject.getString("obj");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Clears the WebView's back list and cache before loading, so the new page starts
                // with no earlier entries.
                bridgeWebView.clearHistory();
                bridgeWebView.clearCache(true);
                bridgeWebView.loadUrl(mainUrl);
            }
        });
        // Saves obj into msgContent, then starts the nickname check. A parse failure still reaches
        // checkNickName.
        bridgeWebView.registerHandler("shareHealth", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        msgContent = jsonObject.getString("obj");
                        Logger.e("分享",msgContent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                checkNickName();
            }
        });
        // Replies with the user's id, token, profile and level fields. appVersion "4.2" matches
        // h5AppVersion. The "health" progress dialog closes after the reply.
        bridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // 用户信息（含 token）只交给本应用服务器上的页面
                if (!StringUtils.startsWith(bridgeWebView.getUrl(), HttpUrl.BASE)) {
                    // A page from another origin gets no callback at all, not an empty object.
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", SaveManager.getInstance().getUserId());
                    jsonObject.put("token", SaveManager.getInstance().getToken());
                    jsonObject.put("nickName", SaveManager.getInstance().getNickName());
                    jsonObject.put("header", SaveManager.getInstance().getHeadImg());
                    jsonObject.put("appVersion", "4.2");
                    jsonObject.put("levelNewId", SaveManager.getInstance().getlevelNewId());
                    jsonObject.put("levelNewName", SaveManager.getInstance().getLevelNewName());
                    jsonObject.put("userLevelVersion", SaveManager.getInstance().getUserLevelVersion());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack(jsonObject.toString());
                dialog.cancelProgressDialog("health");

            }
        });
        bridgeWebView.registerHandler("goToActive", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // goToActive and goToSteps set SuspensionUtil.isStep and isTask to opposite values
                // before opening the main tab; only goToActive also sets HttpUrl.tPush to 1.
                HttpUrl.tPush = 1;
                SuspensionUtil.isStep = false;
                SuspensionUtil.isTask = true;
                startActivity(new Intent(ActivityHealthSurvey.this, MainTabActivity.class));
                finish();
            }
        });

        bridgeWebView.registerHandler("goToSteps", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SuspensionUtil.isStep = true;
                SuspensionUtil.isTask = false;
                MainTabActivity.launchActivity(ActivityHealthSurvey.this);
                finish();
            }
        });

        //close webview
        bridgeWebView.registerHandler("doDismiss", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes the screen directly, without the exit dialog the back key shows.
                finish();
            }
        });

        bridgeWebView.registerHandler("goToMyPresent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(ActivityHealthSurvey.this, MyPresentsActivity.class));
                finish();
            }
        });
        bridgeWebView.registerHandler("perfectidcard", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The only navigation handler here that does not call finish, so the user comes
                // back to this page afterwards.
                Intent i = new Intent();
                i.setClass(ActivityHealthSurvey.this, PerfectIdCardActivity.class);
                startActivity(i);
            }
        });
        bridgeWebView.registerHandler("sharePop", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.e("ssss", data);
                // Passes the raw JSON to showShare.
                showShare(data);
            }
        });
    }

    /**
     * Turns the page's share JSON into a BaseShareConfig. For example,
     * {"type":1,"platforms":["WEIXIN"],"url":"u"} gives platforms [WEIXIN], url "u", title "健康友行"
     * and "" for content, copyContent, dataTrackingStr and imgBase64. type defaults to 0. Invalid
     * JSON only prints a stack trace and shows nothing.
     */
    private void showShare(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("type");
            JSONArray array = jsonObject.optJSONArray("platforms");
            List<String> platforms = new ArrayList<>();
            // A missing platforms array leaves an empty list rather than null.
            if(array!=null){
                for(int i=0;i<array.length();i++){
                    platforms.add(array.optString(i));
                }
            }

            String url = JSONStringUtil.isEmpty(jsonObject.optString("url"))?"":jsonObject.optString("url");
            String content = JSONStringUtil.isEmpty(jsonObject.optString("content"))?"":jsonObject.optString("content");
            String title = JSONStringUtil.isEmpty(jsonObject.optString("title"))?"健康友行":jsonObject.optString("title");
            String copyContent = JSONStringUtil.isEmpty(jsonObject.optString("copyContent"))?"":jsonObject.optString("copyContent");
            String dataTrackingStr = JSONStringUtil.isEmpty(jsonObject.optString("dataTrackingStr"))?"":jsonObject.optString("dataTrackingStr");
            String imgBase64 = JSONStringUtil.isEmpty(jsonObject.optString("imgBase64"))?"":jsonObject.optString("imgBase64");

            BaseShareConfig config = new BaseShareConfig();
            config.platforms = platforms;
            config.url = url;
            config.dataTrackingStr = dataTrackingStr;
            config.content = content;
            config.copyContent = copyContent;
            config.title = title;
            config.imgBase64 = imgBase64;
            config.type = type;

            Logger.e("分享",msgContent);

            // The share panel is anchored on the web container.
            RxShare.with(this,content_web,config)
                    .showShare()
                    ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Confirmation before leaving. The left button exits and the right one only dismisses. close
     * separates the close icon (true) from the back arrow and back key (false).
     */
    private void showBackDialog(final boolean close) {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                // Only a back-style exit on a screen launched with jump_main true opens
                // MainTabActivity, with advToAct "2" and MyApplication.isFromAdv set to true,
                // before finishing.
                if (!close&&getIntent().getBooleanExtra("jump_main", false)) {
                    Intent intent = new Intent(ActivityHealthSurvey.this, MainTabActivity.class);
                    MyApplication.isFromAdv = true;
                    intent.putExtra("advToAct", "2");
                    startActivity(intent);
                }
                ActivityHealthSurvey.this.finish();
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                dismiss();
            }

            @Override
            public void close() {

            }
        };
        // The dialog is shown first and then filled with title, text, icon and the exit/cancel
        // labels.
        baseTipsDialog.show();
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText(getString(R.string.areYouSureExitHealth));
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setVisibility_Linear_Bottom(true);
        baseTipsDialog.setVisibilityLinear_Close(false);
        baseTipsDialog.setBottom(getString(R.string.exit), getString(R.string.cancel));
    }


    @Override
    public void onBack(View v) {
        showBackDialog(false);
    }
    /**
     * Every key returns false and super is not called. The back key also opens the exit dialog
     * instead of leaving directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog(false);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the share platform's app on to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the page's reply to the share button, a JSON with msgCode and msgContent. "0" starts
     * the share flow, "1" shows a success tip whose close button only dismisses it, and any other
     * code does nothing.
     */
    private void doShareBv(String data) {
        try {
                JSONObject j = new JSONObject(data);
                String msgCode = j.getString("msgCode");
                msgContent = j.getString("msgContent");
                if ("0".equals(msgCode)) {
                    checkNickName();
                }else if ("1".equals(msgCode)){
                    BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
                        @Override
                        public void onLeftButtonClick() {
                            // The left button leaves the screen without the jump_main routing used
                            // in showBackDialog.
                            ActivityHealthSurvey.this.finish();
                            dismiss();
                        }

                        @Override
                        public void onRightButtonClick() {
                            dismiss();
                        }

                        @Override
                        public void close() {
                            dismiss();
                        }
                    };
                    baseTipsDialog.show();
                    baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                    baseTipsDialog.setText(getString(R.string.afterSubmin));
                    baseTipsDialog.setHeaderImg(R.drawable.tip_success);
                    baseTipsDialog.setVisibility_Linear_ImageCode(false);
                    baseTipsDialog.setVisibility_Linear_Bottom(false);
                    baseTipsDialog.setVisibilityLinear_Close(true);
                    baseTipsDialog.setClose(getString(R.string.makeSure));
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reset after every branch, including a parse failure, so a later JS confirm is not taken
        // as a share result.
        shareStatic = -1;
    }

    /**
     * Same outcomes as doShareBv, but the data comes from a confirm() message. It is acted on only
     * when function_name is "callback_one". onJsConfirm clears shareStatic after this call.
     */
    private void doShare(String data) {
        try {
            JSONObject j = new JSONObject(data);
            // A message without function_name throws JSONException, which is caught below, so
            // nothing happens.
            if (j.getString("function_name").equals("callback_one")) {
                String msgCode = j.getString("msgCode");
                msgContent = j.getString("msgContent");
                if ("0".equals(msgCode)) {
                    checkNickName();
                }else if ("1".equals(msgCode)){
                    BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
                        @Override
                        public void onLeftButtonClick() {
                            ActivityHealthSurvey.this.finish();
                            dismiss();
                        }

                        @Override
                        public void onRightButtonClick() {
                            dismiss();
                        }

                        @Override
                        public void close() {
                            dismiss();
                        }
                    };
                    baseTipsDialog.show();
                    baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
                    baseTipsDialog.setText(getString(R.string.afterSubmin));
                    baseTipsDialog.setHeaderImg(R.drawable.tip_success);
                    baseTipsDialog.setVisibility_Linear_ImageCode(false);
                    baseTipsDialog.setVisibility_Linear_Bottom(false);
                    baseTipsDialog.setVisibilityLinear_Close(true);
                    baseTipsDialog.setClose(getString(R.string.makeSure));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the screen with CLEAR_TOP and no come_type extra, so fillData takes the gId path with
     * gId=null.
     */
    public static void launchActivity(Context context){
        Intent intent = new Intent(context,ActivityHealthSurvey.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Shares only once a pet name exists. isNotBlank counts a name made only of spaces as missing,
     * and in that case the nickname dialog is shown.
     */
    public void checkNickName(){
        if(StringUtils.isNotBlank(SaveManager.getInstance().getPetName())){   //设置了昵称
            //去选择分享平台
            SharePopupWindow menuWindow=new SharePopupWindow(ActivityHealthSurvey.this,handler);//显示窗口
            menuWindow.showAtLocation(btn_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {//update nick name
            // sure sends the new name and closes the dialog. The platform picker opens later, from
            // httpBack, and only if the update succeeds.
            UpdateNickNameDialog updateNickNameDialog = new UpdateNickNameDialog(this, this, R.style.dialog) {
                @Override
                public void sure(String name) {
                    upDateNickName(name);
                    this.dismiss();
                }
            };
            updateNickNameDialog.show();
        }
    }

    /**
     * Sends the name together with the stored phone number. The "upDateNickName" tag sends the
     * reply to httpBack or the failure to httpError.
     */
    private void upDateNickName(String nick){
        UpdatePetNameRequestParam updatePetNameRequestParam=new UpdatePetNameRequestParam(nick,SaveManager.getInstance().getPhone());
        httpHelper.sendRequest(HttpUrl.UPDATE_PETNAME, updatePetNameRequestParam, "upDateNickName");
    }
}
