/*
 * Shows one earned badge passed in as the serializable extra "aiaBadgeUserDtoListBean": its logo,
 * name, explanation, details, earned date and, for one badge kind, a genie count. Tapping share
 * first makes sure a pet name is saved, prompting for one and updating it on the server when it is
 * blank, and then asks the server for a share image. In the share reply, a "success" key carries a
 * base64 image handed to RxShare, while an "error" key or missing data shows a reminder dialog.
 * onActivityResult forwards results to UMShareAPI so the share SDK can finish.
 */
package com.renvevik.china.YoubangHealth.my.badge.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.CommonOneBtnDialog;
import com.renvevik.china.YoubangHealth.action.think.bean.UpdatePetNameRequestParam;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.dialog.UpdateNickNameDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.badge.bean.AiaBadgeUserDtoListBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.ShareBadgeRequestParams;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONObject;

public class BadgeDetailActivity extends BaseActivity {

    private TextView badgeNameTextView;
    private TextView descTextView;
    private TextView detailTextView;
    private ImageView badgeLogoImageView;
    private LinearLayout layoutGenies;
    private TextView scheduleTextView;
    private LinearLayout layoutShare;
    private TextView badgeCreateDateTextView;
    private LinearLayout home_lay;
    private String logoUrl;
    private String details;
    private String explain;
    private String badgeName;
    private String createDt;
    private AiaBadgeUserDtoListBean aiaBadgeUserDtoListBean;
    private ShareAction sa;
    private String schedule;
    /**
     * Display options for the badge logo: reset before loading, disk-cached, exact scaling,
     * RGB_565 decoding.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)//设置图片在加载前是否重置、复位
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
            .build();
    /**
     * Parses createDt as sent by the server, and dateFormat below re-renders it as year.month.day
     * with the time dropped.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    @Override
    public void httpBack(JSONObject response, String tag) {
        switch (tag) {
            case "sharebadgepic":
                dialog.cancelProgressDialog("sharebadgepic");
                // nullKey stays true unless the data object is missing or has an error key, and only
                // then is the failure dialog shown.
                boolean nullKey = true;
                String error = null;
                JSONObject data = response.optJSONObject("data");
                // With no data object, the top-level msg becomes the dialog text. The empty object
                // makes the key loop run zero times, so only the dialog shows.
                if (data == null) {
                    nullKey = false;
                    error = response.optString("msg");
                    data = new JSONObject();
                }
                // Both keys can appear in one reply, in which case the share panel opens and the
                // failure dialog also shows.
                Iterator iterator = data.keys();
                while(iterator.hasNext()){
                    String key = (String) iterator.next()+"";
                    if ("success".equals(key)) {
                        String imageurl = data.optString("success");
                        BaseShareConfig config = new BaseShareConfig();
                        List<String> list = new ArrayList<>();
                        list.add("sina");
                        list.add("wechatSession");
                        list.add("wechatTimeLine");
                        // The three platform ids passed to RxShare.
                        config.platforms = list;
                        config.title = "我在用示例保险“健康友行”App帮助我养成健康生活好习惯。加入“健康友行”会员计划，开启健康长久好生活。https://static.example/web/index.html?cmpid=banner-cnecomm-2017wellness-website";
                        // The server's success value is used directly as the base64 image to
                        // share.
                        config.imgBase64 = imageurl;
                        RxShare.with(this, home_lay, config).showShare();
                        // Skips the error check for this key, since it is already handled.
                        continue;
                    }
                    if (TextUtils.equals("error",key)){
                        nullKey = false;
                        error = data.optString("error");
                    }
                }
                if (!nullKey){//分享失败的弹框显示
                    CommonOneBtnDialog errorDialog = new CommonOneBtnDialog(this,getString(R.string.kindly_reminder_tip),error,getString(R.string.iiKnow));
                    errorDialog.setCloseClickListener(new CommonOneBtnDialog.CloseClickListener() {
                        @Override
                        public void closeClick() {
                            errorDialog.dismiss();
                        }
                    });
                    errorDialog.show();
                }
                break;
            case "upDateNickName":
                // On success, the new pet name is saved and the share request is sent right away,
                // which finishes the flow started by checkNickName.
                if ("A0000".equals(response.optString("code"))) {
                    JSONObject object = response.optJSONObject("data");
                    JSONObject userObject = object.optJSONObject("user");
                    // Saved so that showsharebadgepic and later checkNickName calls find a
                    // non-blank pet name.
                    SaveManager.getInstance().setPetName(userObject.optString("petName"));
                    Toast.makeText(BadgeDetailActivity.this, getString(R.string.update_nick_name_success), Toast.LENGTH_SHORT).show();
                    showsharebadgepic();
                } else {
                    Toast.makeText(BadgeDetailActivity.this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void httpError(String tag) {
        switch (tag){
            case "sharebadgepic":
                dialog.cancelProgressDialog("sharebadgepic");
                break;
            case "upDateNickName":
                Toast.makeText(BadgeDetailActivity.this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_badge_detail);
        layoutShare = findViewById(R.id.layoutShare);
        badgeCreateDateTextView = findViewById(R.id.badgeCreateDateTextView);
        home_lay = findViewById(R.id.home_lay);
        badgeLogoImageView = findViewById(R.id.badgeLogoImageView);
        layoutGenies = findViewById(R.id.layoutGenies);
        scheduleTextView = findViewById(R.id.scheduleTextView);
        detailTextView = findViewById(R.id.detailTextView);
        descTextView = findViewById(R.id.descTextView);
        badgeNameTextView = findViewById(R.id.badgeNameTextView);
        sa = new ShareAction(this);
        // Without the extra, every field below stays null.
        if(getIntent() != null) {
            aiaBadgeUserDtoListBean = (AiaBadgeUserDtoListBean) getIntent().getSerializableExtra("aiaBadgeUserDtoListBean");
            if (aiaBadgeUserDtoListBean != null) {
                logoUrl = aiaBadgeUserDtoListBean.getLogo();
                details = aiaBadgeUserDtoListBean.getDetails();
                explain = aiaBadgeUserDtoListBean.getExplainInfo();
                badgeName = aiaBadgeUserDtoListBean.getName();
                createDt = aiaBadgeUserDtoListBean.getCreateDt();
                schedule = aiaBadgeUserDtoListBean.getSchedule();
            }
        }
        //加载徽章图片
        ImageLoader.getInstance().displayImage(HttpUrl.imgageUrls + logoUrl, badgeLogoImageView, options);
        // A createDt that does not match the pattern prints the stack trace and leaves the date
        // view unchanged.
        try {
            Date parse = simpleDateFormat.parse(createDt);
            badgeCreateDateTextView.setText(dateFormat.format(parse));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        badgeNameTextView.setText(badgeName);
        descTextView.setText(explain);
        detailTextView.setText(details);
        // 精灵类型徽章
        if(schedule != null ){

            // The genie count shows only for cycle 1, badge code 2 and type 3, with a schedule
            // above 1. A schedule that is not a decimal integer string counts as 0.
            if(NumberUtils.toInt(schedule)>1 && "1".equals(aiaBadgeUserDtoListBean.getCycle()) &&"2".equals(aiaBadgeUserDtoListBean.getBadgeCode())&&"3".equals(aiaBadgeUserDtoListBean.getType())){
                layoutGenies.setVisibility(View.VISIBLE);
                scheduleTextView.setText(schedule);

            }
        }
        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                checkNickName();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Shares at once when a pet name is saved. Otherwise it opens a dialog whose confirm sends the
     * update and closes it, and the share starts only after the update succeeds in httpBack.
     */
    public void checkNickName(){
        if(StringUtils.isNotBlank(SaveManager.getInstance().getPetName())){
            showsharebadgepic();
        }else{
            new UpdateNickNameDialog(this, BadgeDetailActivity.this, R.style.dialog) {
                @Override
                public void sure(String petName) {
                    upDateNickName(petName);
                    this.dismiss();
                }
            }.show();
        }
    }

    /**
     * 更新昵称
     */
    private void upDateNickName(String petName) {
        // The update is keyed by the saved phone number along with the new pet name.
        UpdatePetNameRequestParam updatePetNameRequestParam = new UpdatePetNameRequestParam(petName, SaveManager.getInstance().getPhone());
        httpHelper.sendRequest(HttpUrl.UPDATE_PETNAME, updatePetNameRequestParam, "upDateNickName");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView is called here, after super.onCreate, and that is where the screen is built.
        initView();
    }

    @Override
    protected void fillData() {

    }

    /**
     * Sends the badge fields plus the user's display name and head image path so the server can
     * build the share picture. The pet name is used when it is non-blank, falling back to the user
     * name.
     */
    private void showsharebadgepic() {
        dialog.showProgressDialog("sharebadgepic");
        ShareBadgeRequestParams shareBadgeRequestParams = new ShareBadgeRequestParams();
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPetName())){
            shareBadgeRequestParams.setUserName(SaveManager.getInstance().getPetName());
        }else{
            shareBadgeRequestParams.setUserName(SaveManager.getInstance().getUserName());
        }
        shareBadgeRequestParams.setUserImagePath(SaveManager.getInstance().getHeadImg());
        shareBadgeRequestParams.setBadgeCode(aiaBadgeUserDtoListBean.getBadgeCode());
        shareBadgeRequestParams.setBadgeDate(aiaBadgeUserDtoListBean.getCreateDt());
        shareBadgeRequestParams.setBadgeName(aiaBadgeUserDtoListBean.getName());
        shareBadgeRequestParams.setCycle(aiaBadgeUserDtoListBean.getCycle());
        shareBadgeRequestParams.setLogo(aiaBadgeUserDtoListBean.getLogo());
        shareBadgeRequestParams.setDetails(aiaBadgeUserDtoListBean.getDetails());
        shareBadgeRequestParams.setType(aiaBadgeUserDtoListBean.getType());
        shareBadgeRequestParams.setSchedule(aiaBadgeUserDtoListBean.getSchedule());
        httpHelper.sendRequest(HttpUrl.SHARE_BADGE, shareBadgeRequestParams, "sharebadgepic");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to the share SDK so it can handle the results of the screens
        // it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
