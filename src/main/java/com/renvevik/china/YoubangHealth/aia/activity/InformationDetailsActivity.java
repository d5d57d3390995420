/*
 * Shows one information article in a WebView, with a questionnaire WebView under it, and lets the
 * user like, collect and share it or open the list. fillData reads the URL and id from the Intent,
 * asks for the details, loads both pages and starts watching the scroll. Every request goes
 * through httpHelper with a string tag, and httpBack picks the branch by that same tag. The like
 * and collect flags, the tracking source and the task type are fields that are set just before the
 * call that reads them. When the article WebView reports its height, the questionnaire is
 * reloaded, and that height and width go into the share link.
 */
package com.renvevik.china.YoubangHealth.aia.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.DayTaskRequestParam;
import com.renvevik.china.YoubangHealth.aia.bean.InfoDetailsBean;
import com.renvevik.china.YoubangHealth.aia.bean.InfodeationCollectParam;
import com.renvevik.china.YoubangHealth.aia.bean.InfodeationLikeParam;
import com.renvevik.china.YoubangHealth.aia.bean.InformationAliBean;
import com.renvevik.china.YoubangHealth.aia.bean.InformationDeatailsParam;
import com.renvevik.china.YoubangHealth.aia.view.MerchantWebView;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.present.view.MyScrollView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;
import com.renvevik.china.common_ui.share.ShareItemOnClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for its own clicks and for size reports from the article MerchantWebView; it is also
 * handed to the questionnaire page as its JavaScript object.
 */
public class InformationDetailsActivity extends BaseActivity implements View.OnClickListener, MerchantWebView.OnWebViewListener {

    private MerchantWebView webView;
    private MerchantWebView questionnaire_webview;
    /**
     * Filled from the Intent in fillData; the details, like, collect, questionnaire, share and
     * tracking calls all use it.
     */
    private String informationId = "";
    private String InformationUrl = "";
    /**
     * Sent to the server as the current state before the toggle, and flipped only when the reply
     * comes back with code A0000.
     */
    private int collect = 0;//0未收藏，1已收藏
    private int like = 0;//0未赞，1已赞
    private LinearLayout all_details_lay;

    private TextView info_details_see;
    private ImageView info_details_like;
    private TextView info_details_like_nums;
    private ImageView info_collect_iv;
    private TextView info_collect_tv;

    /**
     * Holds the last button tapped, but likeAndCollect gets the value as a parameter.
     */
    private int type = 0;//1赞，2收藏
    private LinearLayout info_details_share;
    private TextView more_information;
    private LinearLayout info_like_lay;
    private LinearLayout info_collect_lay;
    /**
     * Stay empty until getWebViewHeigh and getWebViewWidth run, so a share before then puts empty
     * height and width values in the link.
     */
    private String viewheigh = "";
    private String viewwidth = "";
    private InfoDetailsBean infoDetailsBean;
    /**
     * One object is reused for every tracking event, so a page_stay_time set in onPause is still
     * present on events sent after it.
     */
    private InformationAliBean informationAliBean = new InformationAliBean();
    /**
     * Set just before each AliData call, which sends it as the event name.
     */
    private String source = "";//埋点来源
    MyScrollView information_scroll;
    /**
     * One-shot guard, so scrolling sends the scroll task at most once for this screen.
     */
    private boolean isScroll = false;
    /**
     * Set just before goDayTask, which sends it as a string.
     */
    private int dataskType = -1;//任务类型：3滑动，4转发

    @Override
    protected void initView() {
        setContentView(R.layout.activity_information_details);
        // The layout must be set before findView, or every findViewById returns null.
        findView();
    }

    private void findView() {
        webView = findViewById(R.id.webview);
        questionnaire_webview = findViewById(R.id.questionnaire_webview);
        all_details_lay = findViewById(R.id.all_details_lay);
        info_details_see = findViewById(R.id.info_details_see);
        info_details_like = findViewById(R.id.info_details_like);
        info_details_like_nums = findViewById(R.id.info_details_like_nums);
        info_collect_iv = findViewById(R.id.info_collect_iv);
        info_collect_tv = findViewById(R.id.info_collect_tv);
        info_details_share = findViewById(R.id.info_details_share);
        info_details_share.setOnClickListener(this);
        more_information = findViewById(R.id.more_information);
        more_information.setOnClickListener(this);
        info_like_lay = findViewById(R.id.info_like_lay);
        info_like_lay.setOnClickListener(this);
        info_collect_lay = findViewById(R.id.info_collect_lay);
        information_scroll = findViewById(R.id.information_scroll);
        info_collect_lay.setOnClickListener(this);
    }


    @Override
    protected void fillData() {
        setTitle(getString(R.string.information_list));
        // The details request starts here, before either page is loaded, and its reply arrives
        // later in httpBack.
        if (getIntent() != null) {
            InformationUrl = getIntent().getStringExtra("InformationUrl");
            informationId = getIntent().getStringExtra("informationid");
            getInfoDetails();//资讯详情
        }
        webView.setOnWebViewListener(this);
        webView.loadUrl(InformationUrl);
        // The scene id and the saved login token go in the query string, for example
        // ?sceneId=42&token=abc for id 42.
        questionnaire_webview.loadUrl(HttpUrl.QUESTIONNAIRE_APP_URL + "?sceneId=" + informationId + "&" + "token=" + SaveManager.getInstance().getToken());
        // This activity is exposed to the page's scripts as "android", so the page can call
        // appAlert.
        questionnaire_webview.addJavascriptInterface(this, "android");
        information_scroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Only a scroll past 100 pixels counts. At scrollY 101 the flag is set and task
                // type 3 is sent, and later scroll events do nothing.
                if (scrollY > 100) {
                    if (!isScroll) {
                        //上报每日默认任务
                        isScroll = true;
                        dataskType = 3;
                        goDayTask();
                    }

                }
            }
        });
    }

    /**
     * 显示webview问卷
     */
    private void showQuestion() {
        questionnaire_webview.loadUrl(HttpUrl.QUESTIONNAIRE_APP_URL + "?sceneId=" + informationId + "&" + "token=" + SaveManager.getInstance().getToken());
        questionnaire_webview.addJavascriptInterface(this, "android");
        // After each load the questionnaire height is set back to WRAP_CONTENT, so the view
        // resizes to fit the loaded page.
        questionnaire_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ViewGroup.LayoutParams layoutParams = questionnaire_webview.getLayoutParams();
                layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                questionnaire_webview.setLayoutParams(layoutParams);
            }
        });
    }

    //完成每日任务
    private void goDayTask() {
        // For example, a userId of u1 with dataskType 4 sends "4". The reply comes back under the
        // tag todayTaskbalance.
        httpHelper.sendRequest(HttpUrl.DAY_TASK_COMPLETE, new DayTaskRequestParam(SaveManager.getInstance().getUserId(), dataskType + ""), "todayTaskbalance");
    }

    /**
     * Called from the questionnaire page's script. It expects a JSON string with title, content
     * and button, and shows them in a one-button dialog.
     */
    @JavascriptInterface
    public void appAlert(String params) {
        Logger.e("参数", params);
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optString gives an empty string for a missing key, so a partial object still shows a
            // dialog, only with blank text.
            BaseDialogUtil.showSingleButtonDialog(InformationDetailsActivity.this, this, jsonObject.optString("title"), jsonObject.optString("content"), jsonObject.optString("button"), R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
        } catch (JSONException e) {
            // Input that is not JSON is only logged, and no dialog is shown.
            e.printStackTrace();
        }
    }

    /**
     * 资讯详情
     */
    private void getInfoDetails() {
        // The progress dialog uses the same key as the request tag, so httpBack can close it by
        // that key.
        dialog.showProgressDialog("getInformationDetailsInfo");
        InformationDeatailsParam informationDeatailsParam = new InformationDeatailsParam();
        informationDeatailsParam.setInformationId(informationId);
        httpHelper.sendRequest(HttpUrl.AIA_INMORETION_DETAILS, informationDeatailsParam, "getInformationDetailsInfo");
    }

    /**
     * 点赞和收藏
     */
    private void likeAndCollect(int type) {
        if (type == 1) {
            dialog.showProgressDialog("InformationDetailsLike");
            InfodeationLikeParam infodeationLikeParam = new InfodeationLikeParam();
            infodeationLikeParam.setInformationId(informationId);
            // Sends the current state, not the target one. With like at 0 it sends "0", and on
            // success httpBack sets like to 1.
            infodeationLikeParam.setState(like + "");
            httpHelper.sendRequest(HttpUrl.LIKE_INFO, infodeationLikeParam, "InformationDetailsLike");
        } else if (type == 2) {
            dialog.showProgressDialog("InformationDetailsCollect");
            InfodeationCollectParam infodeationCollectParam = new InfodeationCollectParam();
            infodeationCollectParam.setInformationId(informationId);
            infodeationCollectParam.setState(collect + "");
            httpHelper.sendRequest(HttpUrl.COLLECT_INFO, infodeationCollectParam, "InformationDetailsCollect");
        }
    }

    /**
     * Reads code and msg first. Each tag closes its own progress dialog, acts only when code is
     * A0000, and otherwise shows msg.
     */
    @Override
    public void httpBack(JSONObject json, String TAG) {
        String code = json.optString("code");
        String msg = json.optString("msg");
        switch (TAG) {
            case "getInformationDetailsInfo":
                dialog.cancelProgressDialog("getInformationDetailsInfo");
                if ("A0000".equals(code)) {
                    // The data field is parsed into the bean that showInfoUi and setShareData
                    // read. Until this succeeds the bean stays null.
                    infoDetailsBean = new Gson().fromJson(json.optString("data"), InfoDetailsBean.class);
                    showInfoUi();//显示ui
                } else
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                break;
            case "InformationDetailsLike":
                dialog.cancelProgressDialog("InformationDetailsLike");
                if ("A0000".equals(code)) {
                    if (like == 1) {
                        like = 0;
                        info_details_like.setBackgroundResource(R.mipmap.info_detail_like);
                    } else {
                        // A tracking event is sent only when the like is turned on, not when it is
                        // turned off.
                        source = "友健康_详情页_喜欢";
                        AliData();
                        like = 1;
                        info_details_like.setBackgroundResource(R.mipmap.info_detail_like_s);
                    }
                    // The count shown comes from the reply's data field. optInt gives 0 if that
                    // field is missing.
                    info_details_like_nums.setText(json.optInt("data") + "喜欢");
                } else
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                break;
            case "InformationDetailsCollect":
                dialog.cancelProgressDialog("InformationDetailsCollect");
                if ("A0000".equals(code)) {
                    if (collect == 1) {
                        collect = 0;
                        info_collect_iv.setBackgroundResource(R.drawable.collect_noselect);
                        info_collect_tv.setText("收藏");
                    } else {
                        source = "友健康_详情页_收藏";
                        AliData();
                        info_collect_iv.setBackgroundResource(R.drawable.collect_select);
                        info_collect_tv.setText("已收藏");
                        collect = 1;
                    }
                } else
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                break;
            case "todayTaskbalance":
                if (code.equals("A0000")) {
                    if (dataskType == 3) {
                        // A success with task type 3 sets the scroll guard again. For type 4 a
                        // success has no further effect.
                        isScroll = true;
                    }
                } else {
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);
                }
                break;
        }
    }

    /**
     * 显示ui
     */
    private void showInfoUi() {
        // Fills the counters and sets the like and collect flags from the server values. Any value
        // other than 1 counts as not set.
        info_details_see.setText(infoDetailsBean.getWatchCount() + "阅读");
        info_details_like_nums.setText(infoDetailsBean.getLikeCount() + "喜欢");
        if (infoDetailsBean.getIsCollection() == 1) {
            collect = 1;
            info_collect_tv.setText("已收藏");
            info_collect_iv.setBackgroundResource(R.drawable.collect_select);
        } else {
            collect = 0;
            info_collect_tv.setText("收藏");
            info_collect_iv.setBackgroundResource(R.drawable.collect_noselect);
        }
        if (infoDetailsBean.getIsLike() == 1) {
            like = 1;
            info_details_like.setBackgroundResource(R.mipmap.info_detail_like_s);
        } else {
            like = 0;
            info_details_like.setBackgroundResource(R.mipmap.info_detail_like);
        }
    }

    @Override
    public void httpError(String msg) {
        // Passes the error text to cancelProgressDialog, which elsewhere is given a request tag.
        dialog.cancelProgressDialog(msg);
    }

    @Override
    public void onClick(View v) {
        // Sends the click to the tracking helper before the branch below handles it.
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.info_like_lay) {//点赞
            type = 1;
            likeAndCollect(type);//1赞，2收藏
        } else if (id == R.id.info_collect_lay) {//收藏
            type = 2;
            likeAndCollect(type);//1赞，2收藏
        } else if (id == R.id.more_information) {//查看其它资讯
            source = "友健康_详情页_查看更多资讯";
            AliData();
            // Opens the list and then closes this screen, so onPause and onDestroy run for it.
            Intent intent = new Intent(InformationDetailsActivity.this, InformationListActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.info_details_share) {//分享资讯
            setShareData();
        }
    }


    private void setShareData() {
        // Returns without action until the details reply has filled the bean.
        if (infoDetailsBean == null) {
            return;
        }
        BaseShareConfig config = new BaseShareConfig();
        List<String> platfoms = new ArrayList<>();
        platfoms.add("sina");
        platfoms.add("wechatSession");
        platfoms.add("wechatTimeLine");
        config.platforms = platfoms;
        // The link is built from userId, infoId and the WebView size strings. With height 900 and
        // width 360 it ends in &height=900&width=360.
        config.url = HttpUrl.INFORMATION_URL + "userId=" + SaveManager.getInstance().getUserId() + "&infoId=" + informationId + "&height=" + viewheigh + "&width=" + viewwidth;
        config.content = infoDetailsBean.getShareContent();
        config.title = infoDetailsBean.getShareTitle();
        config.copyContent = "";
        config.dataTrackingStr = "";
        config.imgBase64 = "";
        source = "友健康_详情页_转发";
        // The share event is tracked when the panel opens, before the user picks a platform.
        AliData();
        // The panel is attached to all_details_lay.
        RxShare share = RxShare.with(InformationDetailsActivity.this, all_details_lay, config);
        share.showShare();
        // Each of the three platform callbacks reports task type 4. Unlike the scroll task there
        // is no guard, so every tap sends a new request.
        share.setItemOnClick(new ShareItemOnClickListener() {//分享回调
            @Override
            public void onClickWX() {
                //上报转发任务
                dataskType = 4;
                goDayTask();
            }

            @Override
            public void onClickWCircle() {
                //上报转发任务
                dataskType = 4;
                goDayTask();
            }

            @Override
            public void onClickSina() {
                //上报转发任务
                dataskType = 4;
                goDayTask();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes any open dialog, then destroys both WebViews.
        super.onDestroy();
        Logger.e("webview", "destroy");
        if (dialog != null) {
            dialog.cancelCurrentDialog();
        }
        webView.destroy();
        questionnaire_webview.destroy();
    }

    /**
     * Sends the current source, info id, user id and current time, plus anything set earlier on
     * the shared bean. The JSON is logged and sent under the source name.
     */
    private void AliData() {
        informationAliBean.setSource(source);//模块名称
        informationAliBean.setInfo_id(informationId);//资讯ID
        informationAliBean.setUser_id(SaveManager.getInstance().getUserId());
        informationAliBean.setTime(DateUtils.getNowTimeStr() + "");
        String informationJson = new Gson().toJson(informationAliBean);
        Logger.e("友资讯健康资讯详情埋点", informationJson);
        MANPageHitHleper.burialPointEvent(informationAliBean.getSource(), informationJson);

    }

    @Override
    protected void onPause() {
        super.onPause();
        source = "友健康_详情页";
        // pageStayTime is in milliseconds and integer division drops the rest, so 12500 becomes
        // "12" seconds.
        informationAliBean.setPage_stay_time(pageStayTime / 1000 + "");//页面停留时长
        AliData();
    }

    @Override
    public void getWebViewHeigh(int heigh) {
        // Each size report from the article WebView saves the height for the share link and
        // reloads the questionnaire through showQuestion.
        viewheigh = heigh + "";
        Logger.e("webview", heigh + "");
        showQuestion();
    }

    @Override
    public void getWebViewWidth(int width) {
        // Saved only for the share link, and it triggers no reload.
        viewwidth = width + "";
    }
}
