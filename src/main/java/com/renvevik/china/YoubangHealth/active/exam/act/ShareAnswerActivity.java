/*
 * Shows a list of quiz answers and lets the user share a server-rendered picture of them. onCreate
 * takes meTaskId and queDivision from the Intent, then requests the answer data. When that reply
 * arrives, httpBack fills the title, the list, the background colour and the logo, and then
 * requests the share picture. The same picture request also runs when one of the three share
 * buttons is tapped. A reply with code A0000 and a non-empty base64 image opens an RxShare panel
 * over the root layout. The two requests are told apart by their tag strings, which also name the
 * progress dialog each one opens and closes.
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.bean.ExamShareDataRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.bean.ShareExamBean;
import com.renvevik.china.YoubangHealth.active.view.MyListViewv;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareAnswerActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout sv_ll;
    private ImageView iv_logo;
    private LinearLayout ll_wechat, ll_friend, ll_weibo;
    private ShareAction shareAction;
    /**
     * Set to 1, 2 or 3 by the wechat, friend or weibo button respectively, just before the share
     * picture is requested.
     */
    private int shareFlag = 0;
    private RelativeLayout share_answer_home;
    private ImageView img_back;
    private String meTaskId="";
    private String queDivision="";
    private ShareExamBean examBean;
    private MyShareAnswerAdapter myShareAnswerAdapter;
    private TextView shareAnswer_title;
    private MyListViewv lv_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_answer);

        shareAction = new ShareAction(ShareAnswerActivity.this);
        Intent intent=getIntent();
        meTaskId=intent.getStringExtra("meTaskId");
        queDivision=intent.getStringExtra("queDivision");
        initview();
        loadShareData();
    }

    /**
     * First request, sent with no parameters. Its reply, tagged getSharesinfomation, fills the
     * page and then chains requestShareData.
     */
    private void loadShareData() {
        dialog.showProgressDialog("getSharesinfomation");
        httpHelper.sendRequest(HttpUrl.GET_QUESTIONS_ANSWERS, new NotValueRequestParam(), "getSharesinfomation");
    }

    /**
     * Asks the server to render the share picture for this task and division. The tag doubles as
     * the progress-dialog key, so httpBack cancels the same dialog it opened.
     */
    private void requestShareData(){
        dialog.showProgressDialog("shareMonthlyCheckPic");
        httpHelper.sendRequest(HttpUrl.SHARE_MONTH_CHECK_PIC, new ExamShareDataRequestParam(meTaskId, queDivision), "shareMonthlyCheckPic");
    }

    /**
     * Each of the three share buttons records its own shareFlag and sends the same picture
     * request; any other view id only gets tracked.
     */
    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.ll_wechat) {
            shareFlag = 1;
            requestShareData();
        } else if (id == R.id.ll_friend) {
            shareFlag = 2;
            requestShareData();
        } else if (id == R.id.ll_weibo) {
            shareFlag = 3;
            requestShareData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initview() {
        iv_logo = findViewById(R.id.iv_logo);
        sv_ll = findViewById(R.id.sv_ll);
        lv_answer = findViewById(R.id.lv_answer);
        lv_answer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ll_wechat = findViewById(R.id.ll_wechat);
        ll_friend = findViewById(R.id.ll_friend);
        ll_weibo = findViewById(R.id.ll_weibo);
        shareAnswer_title = findViewById(R.id.shareAnswer_title);
        img_back = findViewById(R.id.img_back);

        share_answer_home = findViewById(R.id.share_answer_home);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                finish();
            }
        });
        ll_wechat.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_weibo.setOnClickListener(this);

    }

    /**
     * Dispatches on the request tag, and each branch first cancels the progress dialog that its
     * request opened.
     */
    @Override
    public void httpBack(JSONObject result, String RequestTag) {
        switch (RequestTag) {
            case "shareMonthlyCheckPic":
                dialog.cancelProgressDialog("shareMonthlyCheckPic");
                // The share panel opens only for code A0000 with a non-null data object and a
                // non-null, non-empty success string. Any other reply just closes the spinner.
                if(result!=null&&"A0000".equals(result.optString("code"))){
                    //分享图片
                    JSONObject data=result.optJSONObject("data");
                    if(data!=null){
                        if(!data.isNull("success")&&!"".equals(data.optString("success"))){
                            base64ToBitmap(data.optString("success"));
                            // The panel offers sina, wechatSession and wechatTimeLine in that
                            // order. The title is fixed promotional text, and the image is passed
                            // on as the raw base64 string from data.success.
                            BaseShareConfig shareConfig = new BaseShareConfig();
                            List<String> shareMedias = new ArrayList<>();
                            shareMedias.add("sina");
                            shareMedias.add("wechatSession");
                            shareMedias.add("wechatTimeLine");
                            shareConfig.platforms = shareMedias;
                            shareConfig.title = "我在用友邦人寿“健康友行”App帮助我养成健康生活好习惯。加入“健康友行”会员计划，开启健康长久好生活。https://e-static.renvevik.com.cn/kyh/aia-web/index.html?cmpid=banner-cnecomm-2017wellness-website";
                            shareConfig.imgBase64 = data.optString("success");
                            // share_answer_home is the root view that the RxShare panel is shown
                            // over.
                            RxShare.with(this, share_answer_home, shareConfig).showShare();
                        }
                    }

                }
                break;
            case "getSharesinfomation":
                dialog.cancelProgressDialog("getSharesinfomation");

                if (result != null) {
                    Gson gson = new Gson();
                    // The whole response is parsed with Gson. A null bean or a missing data object
                    // ends the handling here, so no share picture is requested.
                    examBean = gson.fromJson(result.toString(),ShareExamBean.class);
                    if (examBean == null || examBean.data == null) {
                        break;
                    }

                    // Each field updates its view only when present and non-empty, so the layout
                    // defaults stay in place otherwise.
                    if (examBean.data.title != null && !"".equals(examBean.data.title)) {
                        shareAnswer_title.setText(examBean.data.title);
                    }
                    if (examBean.data.noteList != null && examBean.data.noteList.size() > 0) {
                        myShareAnswerAdapter = new MyShareAnswerAdapter(examBean.data.noteList);
                        lv_answer.setAdapter(myShareAnswerAdapter);
                    }
                    if (examBean.data.bgColor != null && !"".equals(examBean.data.bgColor)) {
                        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
                        // IllegalArgumentException for a string it cannot parse.
                        sv_ll.setBackgroundColor(Color.parseColor(examBean.data.bgColor));
                    }
                    if (examBean.data.bgImg != null && !"".equals(examBean.data.bgImg)) {
                        MyLoader loader = new MyLoader(ShareAnswerActivity.this);
                        // bgImg is a path appended to imgageUrls, and the picture is cached both
                        // in memory and on disk. Without bgImg the bundled surveybluebg drawable
                        // is shown instead.
                        loader.loadImage().displayImage(HttpUrl.imgageUrls+examBean.data.bgImg, iv_logo,new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build());
                    }else {
                        iv_logo.setImageResource(R.drawable.surveybluebg);
                    }
                    // Chains the picture request, so the share panel opens on its own once the
                    // page is filled, without any button tap.
                    requestShareData();
                }
                break;

        }
    }

    /**
     * Decodes the string with Base64.DEFAULT and then with BitmapFactory. BitmapFactory returns
     * null when the bytes are not a decodable image.
     */
    private Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public void httpError(String RequestTag) {
        // The answer-data dialog is cancelled on every failure, and the picture dialog only under
        // its own tag, so a failed request of either kind leaves no spinner open.
        dialog.cancelProgressDialog("getSharesinfomation");
        switch (RequestTag) {
            case "getSharesinfomation":
                break;
            case "shareMonthlyCheckPic":
                dialog.cancelProgressDialog("shareMonthlyCheckPic");
                break;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }







    /**
     * Renders one row per question note. getCount treats a null list as empty, while getItem and
     * getView index the list directly.
     */
    class MyShareAnswerAdapter extends BaseAdapter {

        private ArrayList<ShareExamBean.DataBean.NoteListBean> list;

        public MyShareAnswerAdapter(ArrayList<ShareExamBean.DataBean.NoteListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates and caches the three text views only for a new row; a recycled row reuses
            // the holder stored in its tag.
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.share_answer_item, null);
                holder.tv_shareTitle = view.findViewById(R.id.tv_shareTitle);
                holder.tv_shareJudge = view.findViewById(R.id.tv_shareJudge);
                holder.tv_shareAnalyze = view.findViewById(R.id.tv_shareAnalyze);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Java adds i + 1 as integers before turning the result into text, so position 0 with
            // queDes "Q" shows "1.Q".
            holder.tv_shareTitle.setText(i + 1 + "." + list.get(i).queDes);
            // Prefixes the answerKey string resource to optDes and ends the line with a Chinese
            // full stop.
            holder.tv_shareJudge.setText(getString(R.string.answerKey)+list.get(i).optDes+"。");
            // Concatenating with an empty string converts resultDes to text, so a null value
            // appears as the word "null".
            holder.tv_shareAnalyze.setText(list.get(i).resultDes+"");
            return view;
        }

        class ViewHolder {
            TextView tv_shareTitle;
            TextView tv_shareJudge;
            TextView tv_shareAnalyze;
        }

    }
    /**
     * Umeng share callback. Every branch of each method is empty, so no share outcome changes the
     * screen.
     */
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
}
