/*
 * Shows a two-tab registration and privacy agreement page in a bridge web view inside a popup that
 * back presses and outside taps cannot close, and records the user's consent. showpop shows the
 * dialog unless a shared static flag is already set, then loads the bean's page URL. The page
 * reports tab switches through the "changeTab" handler, which sets currentIndex and restyles both
 * buttons from that tab's entry in state. Agreeing does nothing until the page has fully loaded.
 * Once both tabs are agreed, consent is posted when an HttpHelper was given, saved locally, and
 * the dialog closes; disagreeing marks the tab and shows a tip dialog instead.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.webview.BridgeHandler;
import com.renvevik.china.common_ui.webview.BridgeWebView;
import com.renvevik.china.common_ui.webview.CallBackFunction;
import com.renvevik.china.common_ui.webview.DefaultHandler;

import java.lang.ref.WeakReference;

/**
 * Description: 隐私声明
 */
public class PrivateAgreementDialog extends BasePopupWinDialog {


    /**
     * Bridge-enabled web view holding the agreement page; it is bound and configured in onCreate,
     * and showpop calls loadUrl on it.
     */
    private BridgeWebView my_private_agreement;
    protected TextView html_title;
    public ImageView iv_dialog_cancel;
    private TextView dis_agree;
    protected TextView agree;
    /**
     * Becomes true when the page reports 100% load progress; until then the agree button ignores
     * taps, though disagree still responds.
     */
    private boolean canClick=false;
    /**
     * Set while the disagree tip dialog is open so repeated taps do not stack tip dialogs; only
     * that tip dialog's button clears it.
     */
    boolean showing;
    //按钮颜色, 按同意状态(0:未选择,1:同意,2:不同意)
    int [][]backColor={{R.color.red,R.color.red,R.drawable.red_rectangle_border,R.drawable.red_rectangle_border},
            {R.color.white,R.color.red,R.drawable.red_circle,R.drawable.red_rectangle_border},
            {R.color.red,R.color.white,R.drawable.red_rectangle_border,R.drawable.red_circle}};
    /**
     * state holds one consent code per tab (0 none, 1 agreed, 2 disagreed), and each code picks a
     * row of backColor, whose columns are agree text color, disagree text color, agree background
     * and disagree background; for example, code 1 gives a white agree label on red_circle and a
     * red disagree label on a bordered rectangle, while code 2 swaps the two.
     */
    int state[]={0,0};
    /**
     * Index of the tab the page currently shows, as reported by changeTab; agree and disagree
     * write their result into state at this index.
     */
    private int currentIndex=0;
    /**
     * Supplies resources and owns the tip dialog; both constructors cast the context, so anything
     * but a BaseActivity throws ClassCastException.
     */
    private WeakReference<BaseActivity> activity;
    PopupWindowBean bean ;
    /**
     * Optional; when null, consent is only stored locally and no save request is sent.
     */
    HttpHelper httpHelper;

    public PrivateAgreementDialog(Context context, PopWinClickApi popWinApi,PopupWindowBean bean) {
        super(context, popWinApi);
        activity=new WeakReference<>((BaseActivity)context);
        this.bean=bean;
    }

    /**
     * Same as the shorter constructor, but also keeps the HttpHelper used to post consent to the
     * server.
     */
    public PrivateAgreementDialog(Context context, PopWinClickApi popWinApi,PopupWindowBean bean, HttpHelper helper) {
        super(context, popWinApi);
        activity=new WeakReference<>((BaseActivity)context);
        this.bean=bean;
        this.httpHelper=helper;
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View myView = LayoutInflater.from(mContext).inflate(R.layout.private_agreement_dialog, null);
        setContentView(myView);
        iv_dialog_cancel = myView.findViewById(R.id.iv_dialog_cancle);
        dis_agree=  myView.findViewById(R.id.dis_agree);
        agree= myView.findViewById(R.id.agree);
        html_title = myView.findViewById(R.id.html_title);
        my_private_agreement=myView.findViewById(R.id.my_private_agreement);
        // Web settings and the default bridge handler are applied before the chrome client and
        // handlers are attached and before any URL is loaded.
        setSettings();
        // Back presses and outside taps do not close the popup; only the code paths that call
        // dismiss do.
        setCancelable(false);

        my_private_agreement.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(newProgress==100){
                    //加载完全才可以点击按钮
                    canClick=true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String newTitle) {
                super.onReceivedTitle(view, newTitle);
                // The header shows the title the loaded page declares, replacing whatever the
                // layout held.
                if(html_title!=null){
                    html_title.setText(newTitle);
                }

            }
        });

        // Disagree stores code 2 for the current tab and restyles the buttons with backColor row
        // 2, then opens a single-button tip asking the user to read and agree to both documents;
        // the agreement dialog itself stays open.
        dis_agree.setOnClickListener(v->{
            state[currentIndex]=2;
            int app_state=0;
            app_state=state[currentIndex];
            agree.setTextColor(activity.get().getResources().getColor(backColor[app_state][0]));
            agree.setBackground(activity.get().getResources().getDrawable(backColor[app_state][2]));
            dis_agree.setTextColor(activity.get().getResources().getColor(backColor[app_state][1]));
            dis_agree.setBackground(activity.get().getResources().getDrawable(backColor[app_state][3]));
            if(activity.get()!=null&&!showing){
                showing=true;
                BaseDialogUtil.showSingleButtonDialog(activity.get(),activity.get(),"温馨提示","请您先阅读并同意\n《注册协议》、《隐私声明》","我知道了",R.drawable.tip_wrong,new DialogClick(){
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                        showing=false;
                    }
                });
            }

        });

        // Agree stores code 1 for the current tab; if the other tab is already agreed, consent is
        // finalized at once, otherwise the page is asked to switch to the other tab.
        agree.setOnClickListener(v->{
            if(canClick){
                state[currentIndex]=1;
                //改变按钮颜色
                if(state[0]==1&&state[1]==1){
                    int app_state=0;
                    app_state=state[currentIndex];
                    agree.setTextColor(activity.get().getResources().getColor(backColor[app_state][0]));
                    agree.setBackground(activity.get().getResources().getDrawable(backColor[app_state][2]));
                    dis_agree.setTextColor(activity.get().getResources().getColor(backColor[app_state][1]));
                    dis_agree.setBackground(activity.get().getResources().getDrawable(backColor[app_state][3]));
                    // Local consent is recorded by dropping the "private_agreement" key and saving
                    // the agreement state as true; this path sends the terms id held by
                    // SaveManager.
                    SaveManager.getInstance().removeKey("private_agreement");
                    if(httpHelper!=null){
                        httpHelper.sendRequest(HttpUrl.SAVE_AGREEMENT_SHOW,new StateParameter(1,SaveManager.getInstance().getPriveteAgreementId()),"-----");
                    }
                    SaveManager.getInstance().savePriveteAgreementState(true);
                    dismiss();
                }else{
                    //切换到另外一个title
                    my_private_agreement.callHandler("handoverPrivacy", null, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            if(state[0]==1&&state[1]==1){
                                //请求接口保存同意
                                if(httpHelper!=null){
                                    httpHelper.sendRequest(HttpUrl.SAVE_AGREEMENT_SHOW,new StateParameter(1,bean.getSourceId()),"-----");
                                }
                                dismiss();
                                SaveManager.getInstance().savePriveteAgreementState(true);
                                SaveManager.getInstance().removeKey("private_agreement");
                            }
                        }
                    });
                }
            }
        });
        // The page passes the tab index as a decimal string; it must be 0 or 1 because state has
        // two entries, and non-numeric text makes parseInt throw NumberFormatException.
        my_private_agreement.registerHandler("changeTab", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                int index=Integer.parseInt(data);
                currentIndex=index;
                int app_state=0;
                // The buttons show the consent already given on the newly shown tab, so a tab
                // agreed earlier shows the agree style again.
                app_state=state[index];
                agree.setTextColor(activity.get().getResources().getColor(backColor[app_state][0]));
                agree.setBackground(activity.get().getResources().getDrawable(backColor[app_state][2]));
                dis_agree.setTextColor(activity.get().getResources().getColor(backColor[app_state][1]));
                dis_agree.setBackground(activity.get().getResources().getDrawable(backColor[app_state][3]));
            }
        });

    }

    private void setSettings(){
        WebSettings webSettings = my_private_agreement.getSettings();
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        // The bridge handlers changeTab and handoverPrivacy depend on JavaScript running in the
        // page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // File URLs may be loaded, but scripts in them cannot reach other file URLs or other
        // origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setSavePassword(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        my_private_agreement.setDefaultHandler(new DefaultHandler());
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    @Override
    public void showpop(String[] data) {
        // While the shared static flag is set, show is skipped; the URL below is loaded into this
        // instance either way.
        if (!BaseConstant.OTHER.PRIVATE_AGREEMENT_SHOWING) {
            BaseConstant.OTHER.PRIVATE_AGREEMENT_SHOWING = true;
            show();

        }
        my_private_agreement.loadUrl(bean.getPageUrl());
    }

    @Override
    public void setData(PopupWindowBean bean) {
        this.bean = bean;
    }

    /**
     * Request body for the consent save call; both callers pass state 1 together with the id of
     * the agreed terms.
     */
    public class StateParameter extends BaseRequestParam {
        public int state;
        public String termsId;

        public StateParameter(int state, String termsId) {
            this.state = state;
            this.termsId = termsId;
        }

        public String getTermsId() {
            return termsId;
        }

        public void setTermsId(String termsId) {
            this.termsId = termsId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
