/*
 * Hosts a points-calculator web page in a BridgeWebView, choosing between the calculator's start
 * page and its result page from a server reply. onCreate wires the close button, sets up the web
 * view with its settings, progress listener and JS bridge handler, and then sends the request, but
 * only when a network is available. httpBack reads isCalculated from the reply and loads one of
 * two URLs that carry the user id and token. The "getH5Messages" progress dialog is cancelled on
 * the reply, on an error, when the page reaches full progress and on the back key. The getUserInfo
 * bridge handler passes profile data to the loaded page.
 */
package com.renvevik.china.YoubangHealth.my.mypoints.act;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.webview.BridgeHandler;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.CallBackFunction;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分试算
 */

public class ActivityMyPointsCUL extends BaseActivity implements View.OnClickListener{

    /**
     * Assigned in initWebView; httpBack calls loadUrl on it, so it has to be set before a reply
     * arrives.
     */
    private BridgeWebView wb = null;
    private ImageView close_web_img;

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points_cul);
        close_web_img = findViewById(R.id.close_web_img);
        close_web_img.setVisibility(View.VISIBLE);
        close_web_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                ActivityMyPointsCUL.this.finish();
            }
        });
        // Runs before the request so the web view exists and its bridge handler is registered
        // before any page loads.
        initWebView();
        // With no network, no dialog is shown and nothing is loaded, so only the close button and
        // the blank web view remain.
        if(isNetAvailable()){
            getH5Messages();
        }
        setTitle("积分试算");
    }
    /**
     * Returns true only when an active network exists and reports itself available; a null
     * NetworkInfo, meaning no active network, gives false.
     */
    public boolean isNetAvailable() {
        ConnectivityManager manager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (null != info && info.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }
    private void getH5Messages(){
        // The same tag names both the progress dialog and the request, and httpBack switches on
        // it.
        dialog.showProgressDialog("getH5Messages");
        httpHelper.sendRequest(HttpUrl.GET_POINT_CALCULATE,new NotValueRequestParam(),"getH5Messages");
    }

    @Override
    public void httpBack(JSONObject jsonObject, String tag) {
        switch (tag){
            case "getH5Messages":

                dialog.cancelProgressDialog("getH5Messages");
                if (jsonObject != null) {
                    // Only code "A0000" counts as success; any other code, a null response or a
                    // missing data object leaves the web view empty, with the dialog already
                    // cancelled.
                    String result = jsonObject.optString("code");
                    if ("A0000".equals(result)) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        HashMap<String, String> various = new HashMap<>();
                        various.put("token", SaveManager.getInstance().getToken());
                        if (jsonObject1!=null){
                            // 未试算过进入试算首页，否则进入结果页
                            if (jsonObject1.optInt("isCalculated")==0){
                                wb.loadUrl(HttpUrl.GET_CALCULATOR_INDEX+"?platform=Android&userId=" + SaveManager.getInstance().getUserId() + "&token="+SaveManager.getInstance().getToken());
                            }else {
                                wb.loadUrl(HttpUrl.GET_CALCULATOR_RESULT+"?platform=Android&userId=" + SaveManager.getInstance().getUserId() + "&token="+SaveManager.getInstance().getToken());
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String tag) {
        // Cancels by the one tag whatever failed, since this screen sends only the one request.
        dialog.cancelProgressDialog("getH5Messages");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page-hit event on every resume, including the first one after onCreate.
        MANPageHitHleper.burialPointEvent("积分规则", "MyPage:MyCashRole");

    }

    private void initWebView() {
        wb = findViewById(R.id.health_webview);
        wb.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches every page from the network, so the result page shows the latest
        // calculation.
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb.getSettings().setAppCacheEnabled(true);
        wb.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wb.getSettings().setSavePassword(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Closes the dialog once the page has fully loaded, even if httpBack already
                // cancelled it.
                if (newProgress == 100) {
                    dialog.cancelProgressDialog("getH5Messages");
                }

            }
        });
        registJsMethod();
    }
    private void registJsMethod() {
        wb.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // 用户信息（含 token）只交给本应用服务器上的页面
                if (!StringUtils.startsWith(wb.getUrl(), HttpUrl.BASE)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", SaveManager.getInstance().getUserId());
                    jsonObject.put("token", SaveManager.getInstance().getToken());
                    jsonObject.put("nickName", SaveManager.getInstance().getNickName());
                    jsonObject.put("header", HttpUrl.imgageUrls+SaveManager.getInstance().getHeadImg());
                    // The app version sent to the page is the fixed literal "4.2".
                    jsonObject.put("appVersion", "4.2");
                    jsonObject.put("levelNewId", SaveManager.getInstance().getlevelNewId());
                    jsonObject.put("levelNewName", SaveManager.getInstance().getLevelNewName());
                    jsonObject.put("userLevelVersion", SaveManager.getInstance().getUserLevelVersion());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack(jsonObject.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        // Only the record row is handled; any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.linear_record://积分记录
                startActivity(new Intent(ActivityMyPointsCUL.this, ActivityMyPointsRecord.class));
                break;

        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // The back key cancels the dialog and closes the screen; every key, back included, returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancelProgressDialog("getH5Messages");
            finish();
        }
        return false;
    }

}
