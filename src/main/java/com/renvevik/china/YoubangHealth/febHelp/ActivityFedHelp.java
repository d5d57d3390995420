/*
 * Shows a help screen with two tabs. The left tab shows a help web page in a WebView. The right
 * tab shows the user's feedback history from GET_FED_BACK_LIST in a RecyclerView, with a "no data"
 * view when the list is empty. onCreate starts loading the web page and then switches straight to
 * the history tab through showFeedBackHistory. The first time that tab opens, it also sends a
 * request that clears the feedback red point on the server. A separate button opens
 * ActivityFedBack, and a result of 2 for request code 1 reloads the history.
 */
package com.renvevik.china.YoubangHealth.febHelp;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.adapter.FedHelpAdapter;
import com.renvevik.china.YoubangHealth.febHelp.bean.FedBackBean;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONObject;

public class ActivityFedHelp extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private FedHelpAdapter fhelpAdapter;
    private WebView webView;
    private int pageNumber = 1;
    private int pageSize = 1;
    private int tab = 0;
    private int tabPage = 0;//0代表显示常见问题  1代表显示我的反馈
    private TextView tab_history;
    private LinearLayout linear_tab;
    private LinearLayout linear_title;
    private LinearLayout linear_listView;
    private LinearLayout fed_back_ll;
    private LinearLayout linear_no;
    private boolean isFinish;

    private RelativeLayout left;
    private RelativeLayout right;
    private View left_view;
    private View right_view;

    private TextView red_message;

    /**
     * 0 until dismissRed has been sent once, then 1, so the clear request goes out at most once
     * per activity instance.
     */
    private int redDismissed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fed_help);
        setTitle(R.string.feed_record);
        webView = findViewById(R.id.webview);
        refreshLayout = findViewById(R.id.myList);
        mRecyclerView = findViewById(R.id.recycler_fedHelp);
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        left_view = findViewById(R.id.left_view);
        right_view = findViewById(R.id.right_view);
        // Red marks the selected tab and gray the other. showFeedBackHistory flips these colours
        // before the screen finishes creating.
        left_view.setBackgroundColor(Color.parseColor("#d31244"));
        right_view.setBackgroundColor(Color.parseColor("#e6e6e6"));
        tab_history = findViewById(R.id.tab_history);
        linear_no = findViewById(R.id.linear_no);
        linear_tab = findViewById(R.id.linear_tab);
        linear_tab.setVisibility(View.GONE);
        linear_title = findViewById(R.id.linear_title);
        linear_listView = findViewById(R.id.linear_listView);
        fed_back_ll = findViewById(R.id.fed_back_ll);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        fed_back_ll.setOnClickListener(this);
        // The adapter starts without data. It is filled only when a successful history reply
        // arrives in httpBack.
        fhelpAdapter = new FedHelpAdapter(this, null);
        red_message = findViewById(R.id.red_message);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(fhelpAdapter);
        // 下拉刷新
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Pull-to-refresh and load-more fetch nothing. Each only closes its own spinner after 600
        // ms.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 600);
            }


            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 600);
            }
        });

        initEvent();
        // The web page starts loading, and its "fedhelp" progress dialog is shown, even though
        // showFeedBackHistory hides the WebView right after. That dialog closes only in
        // onPageFinished.
        webView.setVisibility(View.VISIBLE);
        setWebStyle(webUrl);
        linear_no.setVisibility(View.GONE);
        linear_listView.setVisibility(View.VISIBLE);
        ali_Tag = PageActionConstants.MyFeedback;

        showFeedBackHistory();
    }


    public void dismissRed() {
        // The tag "dismissRed" has no case in httpBack, so the reply is ignored. httpError still
        // cancels the "getfeedbackinfolist" dialog if this request fails.
        httpHelper.sendRequest(HttpUrl.DIS_FED_BACK_RED_POINT, new NotValueRequestParam(), "dismissRed");
    }

    public void getPoints(String number, String size) {
        dialog.showProgressDialog("getfeedbackinfolist");
        // Sent with an empty parameter object, and the dialog tag matches the httpBack case that
        // cancels it.
        httpHelper.sendRequest(HttpUrl.GET_FED_BACK_LIST, new NotValueRequestParam(), "getfeedbackinfolist");
    }


    @Override
    public void httpBack(JSONObject json, String method) {
        switch (method) {
            case "getfeedbackinfolist":
                dialog.cancelProgressDialog(method);
                String code = json.optString("code");
                if ("A0000".equals(code)) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // The data object is serialized again and parsed into FedBackBean. A null
                        // bean, a null list or an empty list switches to the "no data" view.
                        FedBackBean fedBackBeans = new Gson().fromJson(data.toString(), FedBackBean.class);
                        if (fedBackBeans == null || fedBackBeans.feedBackList == null || fedBackBeans.feedBackList.size() == 0) {
                            linear_listView.setVisibility(View.GONE);
                            linear_no.setVisibility(View.VISIBLE);
                        } else {
                            linear_listView.setVisibility(View.VISIBLE);
                            linear_no.setVisibility(View.GONE);

                            // notifyDataSetChanged redraws the whole list, which replaces any
                            // earlier page of data.
                            fhelpAdapter.setData(fedBackBeans.feedBackList);
                            fhelpAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void httpError(String method) {
        // Only the history dialog is cancelled here, whatever the method, because the web page's
        // dialog is closed by its own WebViewClient.
        dialog.cancelProgressDialog("getfeedbackinfolist");
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.left:
                // Each switch to the left tab reloads the page and shows the progress dialog
                // again.
                setWebStyle(webUrl);
                webView.setVisibility(View.VISIBLE);
                tabPage = 0;
                // Hides the refresh container that holds the list, while linear_listView stays
                // visible and the "no data" view is hidden.
                refreshLayout.setVisibility(View.GONE);
                left_view.setBackgroundColor(Color.parseColor("#d31244"));
                right_view.setBackgroundColor(Color.parseColor("#e6e6e6"));
                linear_listView.setVisibility(View.VISIBLE);
                linear_no.setVisibility(View.GONE);
                MANPageHitHleper.burialPointEvent("页面切换", "常见问答 MyPage:WithTheHelpOfFeedback:Theq&a");
                break;
            case R.id.right:

                showFeedBackHistory();
                MANPageHitHleper.burialPointEvent("页面切换", "我的反馈 MyPage:WithTheHelpOfFeedback:MyFeedback");
                break;
            case R.id.right_view:
                break;
            case R.id.fed_back_ll:
                // Started with startActivity, which delivers no result, so this launch never
                // reaches onActivityResult.
                startActivity(new Intent(ActivityFedHelp.this, ActivityFedBack.class));
                break;
        }
    }

    /**
     * 显示意见反馈信息
     */
    private void showFeedBackHistory() {
        // Hides the local red badge right away, separately from the server-side clear further
        // down.
        red_message.setVisibility(View.INVISIBLE);
        getPoints("1", "10");

        webView.setVisibility(View.GONE);
        tabPage = 1;

        linear_no.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        left_view.setBackgroundColor(Color.parseColor("#e6e6e6"));
        right_view.setBackgroundColor(Color.parseColor("#d31244"));
        if (redDismissed == 0) {
            dismissRed();
            redDismissed = 1;
        }
    }


    /**
     * Shows the "fedhelp" dialog, applies the settings, then loads the URL. The second
     * WebViewClient cancels the dialog when the page finishes.
     */
    private void setWebStyle(String url) {
        dialog.showProgressDialog("fedhelp");
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(true);
        //适配https请求
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // WebView能够自动将页面调整到合适大小
        //要这样手势才能缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true); // 启动访问文件
        // This second setCacheMode replaces LOAD_DEFAULT from above, so pages load with
        // LOAD_NO_CACHE.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true); // 自适应
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();

        // A WebView keeps only its last client, so this one replaces the client set above. Its
        // base WebViewClient also cancels the load on SSL errors by default.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.cancelProgressDialog("fedhelp");
            }
        });
        webView.loadUrl(url);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 2 reloads the history list, with the same effect as
        // selecting the tab again.
        if (requestCode == 1 && resultCode == 2) {
            getPoints("1", "10");
        }
    }

    /**
     * Field initializers run before onCreate, so this URL is already set when onCreate loads it.
     */
    private String webUrl = HttpUrl.h5Urls + "/ask/question4.html";

    @Override
    protected void fillData() {

    }

    @Override
    protected void initView() {

    }

}
