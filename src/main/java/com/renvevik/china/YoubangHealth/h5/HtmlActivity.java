/*
 * Shows one of several rule or policy web pages in a bridge-enabled WebView, chosen by the
 * "html_type" intent extra. onCreate first runs initTitle, which maps the type to a URL and title
 * and finds and configures the views. It then registers the getUserInfo JavaScript handler, then
 * either loads the mapped URL or, for type "1", asks the server for the points-rule address and
 * loads that in httpBack. A progress dialog tagged "html" is opened during setup and closed by
 * page-load completion, the load callback, a failed rule lookup or a request error.
 */
package com.renvevik.china.YoubangHealth.h5;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.webview.BridgeHandler;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.CallBackFunction;
import com.renvevik.china.common_ui.webview.DefaultHandler;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang.StringUtils;

public class HtmlActivity extends BaseActivity {


    private BridgeWebView webView;

    /**
     * Raw "html_type" extra; initTitle switches on it, so it must be present, since a switch on a
     * null String throws NullPointerException.
     */
    String type;
    /**
     * title and url start empty, so an unrecognised type leaves the header blank and loads an
     * empty URL.
     */
    String title = "";
    private String url = "";
    private ImageView close_web_img;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_rule);
        type = getIntent().getStringExtra("html_type");

        close_web_img = findViewById(R.id.close_web_img);
        close_web_img.setVisibility(View.VISIBLE);
        close_web_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });

        // initTitle must run before registJsMethod and before the title is set below, because it
        // is where webView and textView are looked up; without it those fields stay null.
        initTitle(type);

        registJsMethod();

        // Type "1" has no fixed URL: initTitle leaves url empty and the address comes from the
        // server, so here only the title is set and the request is sent. Every other type loads
        // the URL that initTitle chose.
        if ("1".equals(type)) {
            title = "积分规则";
            getPointRuleInfo();
        } else {
            loadWebUrl(url);
        }

        textView.setText(title);

    }

    private void registJsMethod() {

        webView.registerHandler("getUserInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // 用户信息（含 token）只交给本应用服务器上的页面
                if (!StringUtils.startsWith(webView.getUrl(), HttpUrl.BASE)) {
                    // Returning without calling function leaves the page's callback unanswered; a
                    // null current URL also fails the check, because StringUtils.startsWith
                    // returns false for null.
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", SaveManager.getInstance().getUserId());
                jsonObject.put("token", SaveManager.getInstance().getToken());
                jsonObject.put("nickName", SaveManager.getInstance().getNickName());
                jsonObject.put("header", SaveManager.getInstance().getHeadImg());
                jsonObject.put("sex", SaveManager.getInstance().getGender());
                jsonObject.put("levelNewId", SaveManager.getInstance().getlevelNewId());
                jsonObject.put("levelNewName", SaveManager.getInstance().getLevelNewName());
                jsonObject.put("userLevelVersion", SaveManager.getInstance().getUserLevelVersion());
                // The stored birthday is parsed with the pattern yyyy-MM-dd before
                // DateUtils.getAgeByBirth turns it into an int age, so it must be stored in that
                // format.
                int age = DateUtils.getAgeByBirth(DateUtils.strToDate(SaveManager.getInstance()
                        .getBirthday(),"yyyy-MM-dd"));
                jsonObject.put("age", age);

                // A non-empty member type is sent as the role as-is. Otherwise, for example, role
                // "2" yields "agent", and any role other than "1" to "3" yields an empty string.
                String userRole = "";
                if(TextUtils.isEmpty(SaveManager.getInstance().getMemberType())){
                    //没有会员类型时按角色取值：1-client 2-agent 3-staff
                    String role = SaveManager.getInstance().getRoleNew();
                    switch (role){
                        case "1":
                            userRole = "client";
                            break;
                        case "2":
                            userRole = "agent";
                            break;
                        case "3":
                            userRole = "staff";
                            break;
                        default:
                            userRole = "";
                            break;
                    }
                }else {
                    userRole = SaveManager.getInstance().getMemberType();
                }
                jsonObject.put("role", userRole);
                // appVersion is the fixed literal "4.2", not read from the installed package.
                jsonObject.put("appVersion", "4.2");
                function.onCallBack(jsonObject.toString());
            }

        });

    }


    /**
     * Opens a second dialog under its own tag, so two dialogs are pending for type "1"; the reply
     * comes back to httpBack or httpError.
     */
    private void getPointRuleInfo() {
        dialog.showProgressDialog("getPointRuleInfo");
        httpHelper.sendRequest(HttpUrl.GET_POINT_RULE_INFO, new NotValueRequestParam(), "getPointRuleInfo");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(org.json.JSONObject jsonObject, String tag) {
        // The rule-request dialog is closed for any response tag before the result is inspected.
        dialog.cancelProgressDialog("getPointRuleInfo");
        switch (tag) {
            case "getPointRuleInfo":
                // Only code "A0000" with a non-blank integralLinkAddress loads a page. The break
                // inside the if leaves the switch early, so the "html" dialog stays up until that
                // page loads. Any other outcome, such as another code or missing data, closes the
                // "html" dialog and leaves the WebView without a page.
                if ("A0000".equals(jsonObject.optString("code"))) {
                    org.json.JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null && StringUtils.isNotBlank(data.optString("integralLinkAddress"))) {
                        loadWebUrl(data.optString("integralLinkAddress"));
                        break;
                    }
                }
                dialog.cancelProgressDialog("html");
                break;
        }
    }

    @Override
    public void httpError(String errorTag) {
        // On a failed request no page will load to close the "html" dialog, so both dialogs are
        // closed here.
        dialog.cancelProgressDialog("getPointRuleInfo");
        dialog.cancelProgressDialog("html");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps the type to a URL and title, then wires the header, configures the WebView and opens
     * the "html" dialog, which every later path must close.
     */
    private void initTitle(String type) {
        ImageView imageView;
        // Most pages sit under HttpUrl.REPLACE_HTML; types "7", "5", "9" and "10" use other bases.
        switch (type) {
            case "1":
                break;
            // 注册协议
            case "6":
                url = HttpUrl.REPLACE_HTML + "register_agreement.html";
                title = "注册协议";
                break;
            // 法律条款
            case "8":
                url = HttpUrl.REPLACE_HTML + "low.html";
                title = "法律条款";
                break;
            // 关于友邦
            case "4":
                url = HttpUrl.REPLACE_HTML + "about_aia.html";
                title = "关于友邦";
                break;
            // 隐私声明
            case "7":
                url = HttpUrl.MEMBERSHIP_URL + "resourcefolder/static_resource/privacy/privacy.html";
                title = "隐私声明";
                break;
            // 会员权益
            case "0":
                url = HttpUrl.REPLACE_HTML + "my_member_benefits.html";
                title = "会员权益";
                // Type "0" alone also sets the inherited ali_Tag to PageActionConstants.VIPPage.
                ali_Tag = PageActionConstants.VIPPage;
                break;
            // 奖励与提现规则
            case "3":
                url = HttpUrl.REPLACE_HTML + "get_cash_rule.html";
                title = "奖励与提现规则";
                break;
            // 如何成为健康会员
            case "5":
                url = HttpUrl.h5Urls + "/h5page/beFullMember/register_to_be_full_member.html";
                title = "如何成为“健康友行”会员";
                break;
            // 徽章规则
            case "9":
                url = HttpUrl.h5Urls + "/h5page/emblemRulesPage/emblemRules.html";
                title = "徽章规则";
                break;
            // 任务规则
            case "2":
                url = HttpUrl.REPLACE_HTML + "h5MIssion.html";
                title = "任务规则";
                break;
            case "10":
                url = HttpUrl.h5Urls + HttpUrl.CLIENT_RULES_EXPLAIN;
                title = "规则说明";
                break;
            default:
                break;
        }
        // The header back button finishes the activity, the same as close_web_img in onCreate.
        imageView = findViewById(R.id.head_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });
        textView = findViewById(R.id.head_title);
        webView = findViewById(R.id.point_rules);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //支持WebView缓存 提升浏览速度
        settings.setAppCacheEnabled(true);

        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);

        //是否支持zoom
        settings.setBuiltInZoomControls(false);

        //是否支持js
        settings.setJavaScriptEnabled(true);

        //设置默认使用的解析编码
        settings.setDefaultTextEncodingName("utf-8");

        // DOM storage and content and file access are on, while pages loaded from file URLs may
        // not read other file URLs or other origins, and password saving is off.
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.setDefaultHandler(new DefaultHandler());

        // With MIXED_CONTENT_NEVER_ALLOW, an HTTPS page cannot load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Shown for every type, including "1", before its address is known.
        dialog.showProgressDialog("html");
        // Every override only delegates to WebChromeClient except onProgressChanged, which closes
        // the "html" dialog when progress reaches 100.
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
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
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
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                          Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    //加载完成 关闭弹窗
                    dialog.cancelProgressDialog("html");
                }
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });


    }


    private void loadWebUrl(String url) {
        // Used for every page this activity shows, both the fixed URLs from initTitle and the
        // server address from httpBack.
        webView.loadUrl(url, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                //在webview加载完成之后关闭弹窗
                dialog.cancelProgressDialog("html");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
