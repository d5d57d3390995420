/*
 * Shows the detail screen of a health add-on survey task for a member who is also an agent, and
 * lets them share it or preview its questions. The rule data comes from the launching Intent's
 * "ruleBean" extra, or from getMETaskDes when the extra is absent; initData then fills the views
 * in one of two modes chosen by ruleBean.isPush. In pushed mode it shows a blurred background, a
 * five-per-page list of client answer states with arrow paging, and an answer-share button. In
 * unpushed mode it shows a two-line description and a preview button; the preview request's reply
 * reaches httpBack, which routes by response code. ShareHandler, handed to the list adapter, turns
 * messages 200, 201 and 202 into copy-link, SMS and WeChat shares, and isLoad makes onResume
 * reload the data after this screen opened another one.
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.adapter.SurveyDetailsAdapter;
import com.renvevik.china.YoubangHealth.active.bean.RuleBean;
import com.renvevik.china.YoubangHealth.active.card.BlurBitmapUtil;
import com.renvevik.china.YoubangHealth.active.dialog.SurveyLimitTipDialog;
import com.renvevik.china.YoubangHealth.active.exam.adapter.MyClientAnswerStateAdapter;
import com.renvevik.china.YoubangHealth.active.exam.bean.CanPreviewExamBean;
import com.renvevik.china.YoubangHealth.active.view.MyListViewv;
import com.renvevik.china.YoubangHealth.active.view.ScrollViewX;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.BitmapUtil;
import com.renvevik.china.common.utils.ListPageUtil;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class SurveyAgentDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_bg_survey ;
    private ImageView image_down ,image_up ;//显示问卷成员回答情况的上下箭头
    private ImageButton ib_click_survey ;//点击进入科学合理的问卷界面
    private TextView  tv_title_survey ;  //问卷标题
    private TextView  tv_date_survey ;  //问卷识别时间
    private TextView  tv_smalltitle_survey ;  //问卷标题下的小标题，显示说明，有些界面详细说明客户端获取后为一块显示
    private TextView  tv_smalltitletwo_survey ;  //问卷第二行的说明
    private RuleBean ruleBean ;
    private ListView personListView ;
    private SurveyDetailsAdapter surveyDetailsAdapter;
    private MyListViewv lv_des_survey ;
    private MyClientAnswerStateAdapter myAdapter;
    private RelativeLayout rl_pensonList;
    private View white_line ;
    private Button head_back_survey ;
    private Button btn_share_survey ;
    private TextView tv_activity_detial ;
    private ShareHandler shareHandler; //分享的接口
    private ShareAction shareAction;
    private View parentView;
    private TextView tv_record_survey ;//记录
    private CanPreviewExamBean canPreviewExamBean ;
    /**
     * Holds every answer-status entry of the current rule; initData replaces it with
     * ruleBean.userAnswerStatus, and listPageUtil pages over it.
     */
    private ArrayList<RuleBean.UserAnswerStatusBean> userAnswerStatusList = new ArrayList<>() ;
    private ArrayList<RuleBean.UserAnswerStatusBean> arrayList2 ;
    private ScrollViewX ss_svx_survey ;
    /**
     * Invitation text put in front of the survey link when it is copied to the clipboard;
     * messageStr and wechatStr play the same role for SMS and WeChat.
     */
    private String copyStr= "我刚刚在“健康友行”APP里向您发出了“健康附加题”邀请。答题成功有好礼相送，快来答题吧～";
    private String messageStr = "我刚刚在“健康友行”APP里向您发出了“健康附加题”邀请。答题成功有好礼相送，快来答题吧～";
    private String wechatStr = "我刚刚在“健康友行”APP里向您发出了“健康附加题”邀请。答题成功有好礼相送，快来答题吧～";
    /**
     * Starts true, is set false at the end of onCreate, and is set true again whenever this screen
     * starts another activity, so the following onResume fetches fresh rule data once.
     */
    private boolean isLoad = true ;
    /**
     * Entries shown per list page; the "more than 5" test that reveals image_up in initData relies
     * on this value being 5.
     */
    private int pageSize=5;
    private int nowPage = 1;
    private ListPageUtil<RuleBean.UserAnswerStatusBean> listPageUtil ;
    @Override
    protected void initView() {

    }

    /**
     * Holds the activity only through a WeakReference, so pending messages do not keep a finished
     * activity alive. Being created in onCreate, it runs on the main thread, which is also why
     * setBitmapToBackgroundOne posts its result through it.
     */
    private static class ShareHandler extends Handler {

        WeakReference<SurveyAgentDetailActivity> weak;

        public ShareHandler(SurveyAgentDetailActivity main) {
            weak = new WeakReference<SurveyAgentDetailActivity>(main);
        }

        @Override
        public void handleMessage(Message msg) {
            //复制链接分享
            if (msg.what==200){
                // A link is built only when both meTaskId and queDivision are non-empty, e.g.
                // meTaskId "12" and queDivision "3" give h5Urls +
                // "/monthlyCheck/html/sbegin.html?userId=<current
                // user>&meTaskId=12&queDivision=3"; otherwise a failure toast is shown.
                if (weak.get().ruleBean.meTaskId!=null&&!"".equals(weak.get().ruleBean.meTaskId)&&weak.get().ruleBean.queDivision!=null&&!"".equals(weak.get().ruleBean.queDivision)){
                    ClipboardManager cmb = (ClipboardManager) weak.get().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied text is copyStr followed directly by the link, so the recipient
                    // receives invitation and URL as one string.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", weak.get().copyStr + HttpUrl.h5Urls + "/monthlyCheck/html/sbegin.html?userId="+ SaveManager.getInstance().getUserId()+"&meTaskId="+weak.get().ruleBean.meTaskId+"&queDivision="+weak.get().ruleBean.queDivision));
                    weak.get().tipsCopySuccess();
                }else {
                    Toast.makeText(weak.get(),"链接复制失败",Toast.LENGTH_SHORT).show();
                }
            }

            //短信分享
            if (msg.what==201){
                if (weak.get().ruleBean.meTaskId!=null&&!"".equals(weak.get().ruleBean.meTaskId)&&weak.get().ruleBean.queDivision!=null&&!"".equals(weak.get().ruleBean.queDivision)){
                    // An "smsto:" URI with no number opens a messaging app with the body filled in
                    // and the recipient left for the user to choose.
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    smsIntent.putExtra("sms_body", weak.get().messageStr + HttpUrl.h5Urls + "/monthlyCheck/html/sbegin.html?userId="+ SaveManager.getInstance().getUserId()+"&meTaskId="+weak.get().ruleBean.meTaskId+"&queDivision="+weak.get().ruleBean.queDivision);
                    weak.get().startActivity(smsIntent);
                }else {
                    Toast.makeText(weak.get(),"短信分享失败",Toast.LENGTH_SHORT).show();
                }
            }

            //微信分享
            if (msg.what==202){
                if (weak.get().ruleBean.meTaskId!=null&&!"".equals(weak.get().ruleBean.meTaskId)&&weak.get().ruleBean.queDivision!=null&&!"".equals(weak.get().ruleBean.queDivision)){
                    String url = HttpUrl.h5Urls + "/monthlyCheck/html/sbegin.html?userId="+ SaveManager.getInstance().getUserId()+"&meTaskId="+weak.get().ruleBean.meTaskId+"&queDivision="+weak.get().ruleBean.queDivision;
                    // The WeChat card uses the app's share logo as thumbnail, a fixed title and
                    // wechatStr as description; the one shareAction built in onCreate is
                    // reconfigured with media, platform and callback on every share.
                    UMImage image = new UMImage(weak.get(), R.drawable.grow_share_logo);

                    UMWeb web = new UMWeb(url);
                    web.setTitle("健康附加题，指名让您来");
                    web.setThumb(image);  //缩略图
                    web.setDescription(weak.get().wechatStr);
                    weak.get().shareAction.withMedia(web);
                    weak.get().shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    weak.get().shareAction.setCallback(weak.get().umShareListener);
                    weak.get().shareAction.share();
                }else {
                    Toast.makeText(weak.get(),"微信分享失败啦",Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * 分享的接口方法
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Platforms are matched by the enum's name string; each branch ends in break without
            // further action.
            switch (platform.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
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
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //取消
            switch (platform.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
                    break;
            }
        }
    };



    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview looks up its views, and shareHandler must exist
        // before initData, because initData passes it to the answer-state adapter.
        setContentView(R.layout.activity_survey_detail);
        shareHandler = new ShareHandler(this);
        shareAction = new ShareAction(this);
        initview();
        // A RuleBean passed by the caller is used directly; only without it is the rule fetched
        // from the server, and that reply fills the views later in _onNext.
        if (getIntent()!=null&& getIntent().getSerializableExtra("ruleBean")!= null){
            ruleBean = (RuleBean) getIntent().getSerializableExtra("ruleBean") ;
            initData();
        }else {
            loadRuleData();
        }
        // Cleared here so the onResume that follows onCreate does not trigger a second load.
        isLoad = false ;


    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only after this screen launched ShareAnswerActivity, PublicRecordActivity or
        // PreviewExamActivity; the rule is reloaded once and the flag cleared.
        if (isLoad){
            loadRuleData();
            isLoad=false;
        }
    }

    private void initData() {
        // Views are filled only for a member who is also an agent; for anyone else they keep their
        // layout defaults.
        if ( SaveManager.getInstance().memberWithAgent()){
            // Pushed mode: the survey was already sent out, so the screen lists client answer
            // states and the button leads to sharing answers.
            if (ruleBean.isPush){
                tv_smalltitletwo_survey.setVisibility(View.GONE);
                image_down.setVisibility(View.GONE);
                if(ruleBean.meDes.bgImgDetails!=null&&!"".equals(ruleBean.meDes.bgImgDetails)){
                    // The loaded background is handed to setBitmapToBackgroundOne, which blurs it
                    // off the main thread before it replaces the image.
                    new MyLoader(this).loadImage().displayImage(HttpUrl.imgageUrls +ruleBean.meDes.bgImgDetails, iv_bg_survey, new SimpleImageLoadingListener(){
                         @Override
                         public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                             setBitmapToBackgroundOne(loadedImage);
                         }
                    });
                }
                tv_title_survey.setText(ruleBean.meDes.name);
                tv_smalltitle_survey.setText(ruleBean.titleDes);
                // The client list and its divider are shown only when at least one answer status
                // exists; the adapter starts on page 1 of pages of five.
                if (ruleBean.userAnswerStatus!=null&&ruleBean.userAnswerStatus.size()>0){
                    white_line.setVisibility(View.VISIBLE);
                    rl_pensonList.setVisibility(View.VISIBLE);
                    personListView.setVisibility(View.VISIBLE);
                    userAnswerStatusList = ruleBean.userAnswerStatus;
                    listPageUtil = new ListPageUtil<>(userAnswerStatusList,pageSize);
                    nowPage =1;
                    myAdapter = new MyClientAnswerStateAdapter(SurveyAgentDetailActivity.this, listPageUtil.getPagedList(nowPage), shareHandler,parentView);
                    personListView.setAdapter(myAdapter);
                }else {
                    white_line.setVisibility(View.GONE);
                    rl_pensonList.setVisibility(View.GONE);
                    personListView.setVisibility(View.GONE);
                }

                // The next-page arrow appears only when there is more than one page, e.g. 12
                // statuses show it while 5 do not.
                if (ruleBean.userAnswerStatus != null&& ruleBean.userAnswerStatus.size()>5){
                    image_up.setVisibility(View.VISIBLE);
                }else {
                    image_up.setVisibility(View.GONE);
                }
                ib_click_survey.setVisibility(View.VISIBLE);
                ib_click_survey.setClickable(true);
                ib_click_survey.setBackgroundResource(R.drawable.shareanswer);
                // Each date has "-" replaced by "." and is cut to its first 10 characters, so a
                // value beginning "yyyy-MM-dd" becomes "yyyy.MM.dd"; a date string shorter than 10
                // characters makes substring throw.
                tv_date_survey.setText("发布有效期："+ruleBean.meDes.startDate.replace("-",".").substring(0,10) +"-"+ruleBean.meDes.endDate.replace("-",".").substring(0,10));
            }else {
                // Unpushed mode: no client list or paging arrows, and the button opens the
                // question preview.
                image_up.setVisibility(View.GONE);
                white_line.setVisibility(View.GONE);
                rl_pensonList.setVisibility(View.GONE);
                personListView.setVisibility(View.GONE);
                image_down.setVisibility(View.GONE);
                if(ruleBean.meDes.bgImgDetails!=null&&!"".equals(ruleBean.meDes.bgImgDetails)){
                    // Unlike pushed mode, the image is cached on disk and in memory, shown without
                    // blur, and replaced by surveybluebg if loading fails.
                    new MyLoader(this).loadImage().displayImage(HttpUrl.imgageUrls +ruleBean.meDes.bgImgDetails, iv_bg_survey, new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            iv_bg_survey.setBackgroundResource(R.drawable.surveybluebg);
                        }
                    });
                }
                tv_title_survey.setText(ruleBean.meDes.name);
                String str ;
                // A description containing a line break is split: the text before the first break
                // goes on the first line, the text between the first and second break on the
                // second line, and anything after that is not shown.
                if (ruleBean.meDes.description.indexOf("\n")>=0){  //包含换行符
                    str= ruleBean.meDes.description;
                    // Limit -1 keeps trailing empty segments, so a description ending in "\n"
                    // still yields arrayStr[1], as the empty string.
                    String[] arrayStr = str.split("\n", -1);
                    tv_smalltitle_survey.setText(arrayStr[0]);
                    tv_smalltitletwo_survey.setVisibility(View.VISIBLE);

                    // hashCount records whether the second line has any digit and lastNum the
                    // index of its last digit; lastNum stays 0 when there is no digit, so the test
                    // below reduces to "no digit".
                    int lastNum = 0 ;
                    boolean hashCount = false ;
                    for (int i = 0; i <arrayStr[1].length(); i++) {
                        char temp =arrayStr[1].charAt(i);
                        if (Character.isDigit(temp)){
                            hashCount = true ;
                            break ;
                        }
                    }
                    for (int i = 0; i <arrayStr[1].length(); i++) {
                        char temp =arrayStr[1].charAt(i);
                        if (Character.isDigit(temp)){
                            lastNum = i;
                        }
                    }
                    if (lastNum==0&&!hashCount){
                        tv_smalltitletwo_survey.setText(arrayStr[1]);
                    }else {
                        // A second line with at least one digit, e.g. one containing "5", is set
                        // as a SpannableString of the same text; a line without digits is set as
                        // plain text.
                        SpannableString sp =new SpannableString(arrayStr[1]);
                        tv_smalltitletwo_survey.setText(sp);

                    }

                }else {
                    tv_smalltitle_survey.setText(ruleBean.meDes.description);
                    tv_smalltitletwo_survey.setText("");
                }
                ib_click_survey.setVisibility(View.VISIBLE);
                // A distributeType of "2" with isDistribute false greys out the button and
                // disables its clicks; every other combination leaves it enabled.
                if ("2".equals(ruleBean.distributeType)&&!ruleBean.isDistribute){
                    //点击按钮不可用

                    ib_click_survey.setBackgroundResource(R.drawable.card_not_have);
                    ib_click_survey.setClickable(false);
                }else
                {
                    //点击按钮可用
                    ib_click_survey.setBackgroundResource(R.drawable.previewexam);
                    ib_click_survey.setClickable(true);
                }
                tv_date_survey.setText("发布有效期："+ruleBean.meDes.startDate.replace("-",".").substring(0,10) +"-"+ruleBean.meDes.endDate.replace("-",".").substring(0,10));
            }
            // Both modes finish by listing ruleBean.meDes.desList under the header.
            surveyDetailsAdapter = new SurveyDetailsAdapter(SurveyAgentDetailActivity.this,ruleBean.meDes.desList);
            lv_des_survey.setAdapter(surveyDetailsAdapter);
        }
    }
    /**
     * The blur runs on a new thread. When no bitmap arrived, a bundled banner is decoded instead,
     * and the result is posted to shareHandler so the ImageView is touched only on the main
     * thread.
     */
    private void setBitmapToBackgroundOne(final Bitmap loadedImage) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                Bitmap bmp;
                if (loadedImage != null) {
                    bmp = loadedImage;
                } else {
                    bmp = BitmapUtil.getDiskBitmap(R.drawable.banner_7daymisson_large, 4, getApplicationContext());
                }
                // 25f is the blur radius passed to BlurBitmapUtil.
                final Bitmap blurBmp = BlurBitmapUtil.blurBitmap(MyApplication.getContext(), bmp, 25f);
                shareHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iv_bg_survey.setImageBitmap(blurBmp);
                    }
                });
            }
        });
        t.start();
    }
    /**
     * Uses the progress tag "getAgentExamRuleData" for both the show and the cancel, so the dialog
     * closes on success and on error; only response code "A0000" replaces ruleBean and refills the
     * views, and other codes leave the screen as it is.
     */
    private void loadRuleData() {
        dialog.showProgressDialog("getAgentExamRuleData");
        BaseHttpModel.getInstance().getMETaskDes(new BaseObserver<BaseHttpResponse<JsonObject>>(){
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> jsonObjectBaseHttpResponse) {

                dialog.cancelProgressDialog("getAgentExamRuleData");
                if ("A0000".equals(jsonObjectBaseHttpResponse.code)){
                    // The response's data object is turned back into JSON text and parsed into a
                    // fresh RuleBean, which replaces the previous one entirely.
                    ruleBean = new Gson().fromJson(jsonObjectBaseHttpResponse.data.toString()  , RuleBean.class);
                    initData() ;
                }
            }

            @Override
            protected void _onError(Throwable e) {
                dialog.cancelProgressDialog("getAgentExamRuleData");
            }
        });

    }

    /**
     * The reply arrives asynchronously in httpBack under the flag "getPreviewpapers", which is
     * also the tag of the progress dialog it closes.
     */
    private void loadpreviewpapers() {
        dialog.showProgressDialog("getPreviewpapers");
        httpHelper.sendRequest(HttpUrl.MONTH_TASK_PAPER, new NotValueRequestParam(), "getPreviewpapers");
    }
    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick( v);
        switch (v.getId()){
            // image_up moves forward one page and reveals image_down; once the last page is
            // reached image_up hides. For 12 entries, two taps go from page 1 to page 3.
            case R.id.image_up:
                image_down.setVisibility(View.VISIBLE);
                if (myAdapter!=null&&listPageUtil!=null&&listPageUtil.getNowPage()<listPageUtil.getTotalPage()){
                    myAdapter.setList(listPageUtil.getPagedList(listPageUtil.getNextPage()));
                    if (listPageUtil.getNowPage()==listPageUtil.getTotalPage()){
                        image_up.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.image_down:
                image_up.setVisibility(View.VISIBLE);
                // image_down moves back one page and reveals image_up; on reaching page 1
                // image_down hides, so the two arrows always offer only the moves that are
                // possible.
                if (myAdapter!=null&&listPageUtil!=null&&listPageUtil.getNowPage()>1){
                    nowPage = listPageUtil.getNowPage()-1;
                                myAdapter.setList(listPageUtil.getPagedList(nowPage));
                    if (listPageUtil.getNowPage()==1){
                        image_down.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ib_click_survey:
                // Pushed surveys go to ShareAnswerActivity, passing meTaskId and queDivision as
                // strings, or empty strings when either is missing; unpushed surveys first ask the
                // server whether a preview is allowed.
                if (ruleBean.isPush) {//已推送过，点击按钮跳转到答案分享
                    Intent intent = new Intent(SurveyAgentDetailActivity.this, ShareAnswerActivity.class);
                    if (ruleBean.meTaskId != null && !"".equals(ruleBean.meTaskId) && ruleBean.queDivision != null && !"".equals(ruleBean.queDivision)) {
                        intent.putExtra("meTaskId", "" + ruleBean.meTaskId);
                        intent.putExtra("queDivision", "" + ruleBean.queDivision);
                    } else {
                        intent.putExtra("meTaskId", "");
                        intent.putExtra("queDivision", "");
                    }
                    startActivity(intent);
                    // Marks that onResume should reload the rule when the user returns from answer
                    // sharing.
                    isLoad=true;
                }else {
                    loadpreviewpapers();
                }
                break;
            case R.id.tv_record_survey:
                startActivity(new Intent(this ,PublicRecordActivity.class));
                isLoad=true;
                break;
            case R.id.head_back_survey:
                new Intent();
                // Both the header back button and the hardware back key return result code 666 and
                // finish with the zoom-out exit animation.
                setResult(666);
                finish();
                overridePendingTransition(0,R.anim.zoomout);
                break;
            case R.id.btn_share_survey:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // Back is consumed here (returns true) so the system's default finish does not also
            // run; all other keys go to the superclass.
            case KeyEvent.KEYCODE_BACK:
                new Intent();
                setResult(666);
                finish();
                overridePendingTransition(0,R.anim.zoomout);
                return true ;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void httpBack(JSONObject json, String flag) {
        switch (flag){
            // Handles rule data when it arrives through httpHelper under this flag: the whole JSON
            // reply is parsed into RuleBean and the views are refilled.
            case "getAgentExamRuleData":
                dialog.cancelProgressDialog("getAgentExamRuleData");
                if (json!=null){
                    ruleBean = new Gson().fromJson(json.toString()  , RuleBean.class);
                    initData();
                }
                break ;
            case "getPreviewpapers":
                dialog.cancelProgressDialog("getPreviewpapers");
                // The preview reply is used only if the user is still a member with agent and the
                // survey is still unpushed; otherwise it is ignored after closing the dialog.
                if (json!=null&&SaveManager.getInstance().memberWithAgent()&&!ruleBean.isPush){
                    canPreviewExamBean = new Gson().fromJson(json.toString(), CanPreviewExamBean.class);
                    if (canPreviewExamBean!=null) {
                        // "A0000" with getQueResult true stores the raw reply in SaveManager and
                        // opens PreviewExamActivity; with getQueResult false it shows the
                        // hasFullCount tip. "A1154" shows the server's message in a limit dialog,
                        // and "A1181" opens PerfectIdCardActivity; any other code does nothing.
                        if ("A0000".equals(canPreviewExamBean.code)) {
                            if (canPreviewExamBean.data.getQueResult) {
                                // The full reply is kept in SaveManager before PreviewExamActivity
                                // starts, so that screen can read it from there.
                                SaveManager.getInstance().setPreviewExam(json.toString());
                                startActivity(new Intent(SurveyAgentDetailActivity.this, PreviewExamActivity.class));
                                isLoad = true;
                            } else {
                                tips(canPreviewExamBean.data.hasFullCount);
                            }
                        }else if ("A1154".equals(canPreviewExamBean.code)){
                            SurveyLimitTipDialog surveyLimitTipDialog = new SurveyLimitTipDialog(this, this, R.style.dialog);
                            surveyLimitTipDialog.setCotentMsg(canPreviewExamBean.msg);
                            surveyLimitTipDialog.show();
                        }else if ("A1181".equals(canPreviewExamBean.code)){
                            Intent intent  = new Intent() ;
                            intent.setClass(SurveyAgentDetailActivity.this, PerfectIdCardActivity.class) ;
                            startActivity(intent);
                        }
                    }
                }
                break ;
        }

    }

    @Override
    public void httpError(String flag) {
        // Every request's flag equals its progress-dialog tag, so cancelling by flag closes the
        // right dialog whichever request failed.
        dialog.cancelProgressDialog(flag);
    }
    /**
     *
     * 复制成功提示框
     */
    private void tipsCopySuccess() {
        // Confirmation after the survey link is copied: close only dismisses, both side buttons do
        // nothing, and touching outside or pressing back also closes it.
        BaseTipsDialog mBaseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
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
        mBaseTipsDialog.setCanceledOnTouchOutside(true);
        mBaseTipsDialog.setCancelable(true);
        mBaseTipsDialog.show();
        mBaseTipsDialog.setHeaderImg(R.drawable.copysuccess);
        mBaseTipsDialog.setVisibility_Linear_ImageCode(false);
        mBaseTipsDialog.setTitle("复制成功");
        mBaseTipsDialog.setText(getString(R.string.copy_success));
        mBaseTipsDialog.setVisibility_Linear_Bottom(false);
        mBaseTipsDialog.setClose("知道了");
    }

    /**
     * Shown when a preview is refused; fullCount comes from hasFullCount of the server reply.
     */
    private void tips(int fullCount) {
        BaseTipsDialog mBaseTipsDialog = new BaseTipsDialog(this, this, R.style.dialog) {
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
        mBaseTipsDialog.setCanceledOnTouchOutside(true);
        mBaseTipsDialog.setCancelable(true);
        mBaseTipsDialog.show();
        mBaseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        mBaseTipsDialog.setVisibility_Linear_ImageCode(false);
        mBaseTipsDialog.setTitle("一步之遥");
        // For fullCount 3 the text starts "超过3位(含3位)" and continues with the tip_public string
        // resource.
        mBaseTipsDialog.setText("超过"+fullCount+"位(含"+fullCount+"位)" + getString(R.string.tip_public));
        mBaseTipsDialog.setVisibility_Linear_Bottom(false);
        mBaseTipsDialog.setClose("知道了");

    }

    private void initview() {
        // This is a second, separate inflation of the layout that is never attached to the window;
        // the views looked up below come from setContentView, and this copy is only passed to the
        // answer-state adapter.
        parentView = getLayoutInflater().inflate(R.layout.activity_survey_detail, null);
        ss_svx_survey = findViewById(R.id.ss_svx_survey);
        iv_bg_survey = findViewById(R.id.iv_bg_survey) ;
        image_up = findViewById(R.id.image_up) ;
        image_down = findViewById(R.id.image_down) ;
        ib_click_survey = findViewById(R.id.ib_click_survey) ;
        head_back_survey = findViewById(R.id.head_back_survey) ;
        tv_activity_detial = findViewById(R.id.tv_activity_detial);
        btn_share_survey = findViewById(R.id.btn_share_survey) ;
        tv_title_survey = findViewById(R.id.tv_title_survey) ;
        tv_smalltitle_survey = findViewById(R.id.tv_smalltitle_survey) ;
        tv_smalltitletwo_survey = findViewById(R.id.tv_smalltitletwo_survey) ;
        tv_date_survey = findViewById(R.id.tv_date_survey) ;
        tv_record_survey = findViewById(R.id.tv_record_survey) ;
        lv_des_survey = findViewById(R.id.lv_des_survey);
        personListView = findViewById(R.id.mlv) ;
        white_line = findViewById(R.id.white_line) ;
        rl_pensonList = findViewById(R.id.rl_pensonList) ;
        ss_svx_survey.setOnScrollListener(new ScrollViewX.OnScrollListener() {
            @Override
            public void onScrolling() {

            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The title bar fades as the page scrolls: alpha = 255/(1 + 1.5y) truncated, so
                // y=0 gives 255, y=10 gives 15, y=100 gives 1, and from y=150 on everything is
                // fully transparent.
                if (y < 150) {
                    //标题栏随滑动渐隐
                    int alpha = (int) (255/(1+y*1.5));
                    // mutate() gives each button its own drawable state, so changing its alpha
                    // does not alter other views sharing the same drawable.
                    head_back_survey.getBackground().mutate().setAlpha(alpha);
                    tv_activity_detial.setTextColor(Color.argb(alpha,255,255,255));
                    btn_share_survey.getBackground().mutate().setAlpha(alpha);
                }else{
                    head_back_survey.getBackground().mutate().setAlpha(0);
                    btn_share_survey.getBackground().mutate().setAlpha(0);
                    tv_activity_detial.setTextColor(Color.argb(0,255,255,255));
                }
            }

            @Override
            public void onScrollStopped() {

            }
        });
        // Every clickable view routes to this activity's onClick, which tells them apart by view
        // id.
        image_up.setOnClickListener(this);
        image_down.setOnClickListener(this);
        ib_click_survey.setOnClickListener(this);
        tv_record_survey.setOnClickListener(this);
        head_back_survey.setOnClickListener(this);
        btn_share_survey.setOnClickListener(this);


    }
}
