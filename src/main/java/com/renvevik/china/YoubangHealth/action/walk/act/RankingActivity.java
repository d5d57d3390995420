/*
 * Shows the user's step ranking from the server and lets them share it as an image the server
 * renders. fillData sends the ranking request, and httpBack handles each reply by its tag. The
 * ranking reply fills the views and is kept in rankBean, which showShare later reads to build the
 * share request. Tapping the share area goes through checkNickName, which first asks for a
 * nickname if none is saved. A successful nickname update stores the name and then calls
 * showShare. The share reply's base64 image goes to RxShare, and a failed share shows a one-button
 * reminder dialog.
 */
package com.renvevik.china.YoubangHealth.action.walk.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.CommonOneBtnDialog;
import com.renvevik.china.YoubangHealth.action.think.bean.UpdatePetNameRequestParam;
import com.renvevik.china.YoubangHealth.action.walk.bean.RankBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.ShareRankRequestParam;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.dialog.UpdateNickNameDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class RankingActivity extends BaseActivity implements View.OnClickListener {

    TextView rankingTextView;
    TextView stepCountTextView;
    TextView dateTextView;
    TextView rankingCurrentDate;
    TextView rankingBestStep;
    TextView rankingOverCount;
    LinearLayout layoutShare;
    TextView unUploadTextView;
    /**
     * Holds the last successful ranking reply. It stays null until one arrives, and until then
     * showShare sends empty strings.
     */
    RankBean rankBean;
    /**
     * Root layout handed to RxShare when the share panel is shown.
     */
    private LinearLayout ranking_home_lay;
    /**
     * Tag of the ranking request. onDestroy cancels queued requests by this tag only, so the share
     * and nickname requests are not cancelled there.
     */
    private final String requestTag = "getrankinginfo";

    @Override
    public void httpBack(JSONObject json, String tag) {
        // Tags match the strings passed to sendRequest; a tag not listed here is ignored.
        switch (tag) {
            case "getrankinginfo":
                dialog.cancelProgressDialog("getrankinginfo");
                // Only code "A0000" counts as success; any other code closes the progress dialog
                // and leaves every view unchanged.
                if ("A0000".equals(json.optString("code"))) {
                    rankBean = new Gson().fromJson(json.toString(), RankBean.class);
                    // Font size follows the rank's length so long ranks still fit: "7" gets 60,
                    // "1234" or "12345" gets 45, and "123456" gets 30.
                    if (rankBean.data.getAiaRankingInfo().getRanking().length() < 4) {
                        rankingTextView.setText(rankBean.data.getAiaRankingInfo().getRanking());
                        rankingTextView.setTextSize(60);
                    } else if (rankBean.data.getAiaRankingInfo().getRanking().length() == 4 || rankBean.data.getAiaRankingInfo().getRanking().length() == 5) {
                        rankingTextView.setText(rankBean.data.getAiaRankingInfo().getRanking());
                        rankingTextView.setTextSize(45);
                    } else {
                        rankingTextView.setText(rankBean.data.getAiaRankingInfo().getRanking());
                        rankingTextView.setTextSize(30);
                    }

                    // The not-synced notice shows whenever isSync is not exactly "0", and that
                    // includes null. Nothing here hides it again.
                    if (!TextUtils.equals("0", rankBean.data.getAiaRankingInfo().getIsSync())) {
                        unUploadTextView.setVisibility(View.VISIBLE);
                    }
                    stepCountTextView.setText(rankBean.data.getAiaRankingInfo().getStepCount());
                    rankingCurrentDate.setText(rankBean.data.getAiaRankingInfo().getCurrentDate());
                    // The current date, followed by the localized "best" suffix.
                    dateTextView.setText(rankBean.data.getAiaRankingInfo().getCurrentDate() + getString(R.string.best));
                    // A best step value longer than 5 characters drops to size 30; shorter values
                    // keep the layout's size. The beat count below follows the same rule.
                    if (rankBean.data.getAiaRankingInfo().getBestStep().length() > 5) {
                        rankingBestStep.setTextSize(30);
                    }
                    rankingBestStep.setText(rankBean.data.getAiaRankingInfo().getBestStep());

                    if (rankBean.data.getAiaRankingInfo().getBeatCount().length() > 5) {
                        rankingOverCount.setTextSize(30);
                    }
                    rankingOverCount.setText(rankBean.data.getAiaRankingInfo().getBeatCount());
                }
                break;
            case "shareStepRankingPic":
                dialog.cancelProgressDialog("shareStepRankingPic");
                // isSuccess becomes true only when the code is "A0000" and data.reMap has a
                // non-null "success". Every other path ends in the reminder dialog.
                boolean isSuccess = false;
                if ("A0000".equals(json.optString("code"))) {
                    JSONObject dataJson = json.optJSONObject("data");
                    if (dataJson != null) {
                        JSONObject reMapJson = dataJson.optJSONObject("reMap");
                        if (reMapJson != null && !reMapJson.isNull("success")) {
                            isSuccess = true;
                            // The "success" value is the base64 image that gets shared.
                            String base64Str = reMapJson.optString("success");

                            BaseShareConfig baseShareConfig = new BaseShareConfig();
                            // Three share platform keys are offered.
                            List<String> platforms = new ArrayList<>();
                            platforms.add("sina");
                            platforms.add("wechatSession");
                            platforms.add("wechatTimeLine");
                            baseShareConfig.platforms = platforms;

                            baseShareConfig.title = "我在用示例人寿“健康友行”App帮助我养成健康生活好习惯。" +
                                    "加入“健康友行”会员计划，开启健康长久好生活。https://static.example/kyh/web/index.html?cmpid=banner-cnecomm-2017wellness-website";
                            baseShareConfig.imgBase64 = base64Str;

                            RxShare.with(this, ranking_home_lay, baseShareConfig).showShare();
                        }
                    }
                }

                if (!isSuccess) {
                    // This local dialog shadows the activity's progress-dialog field, so inside
                    // the listener "dialog" means this reminder.
                    final CommonOneBtnDialog dialog = new CommonOneBtnDialog(this, getString(R.string.kindly_reminder_tip),
                            json.optString("msg"), getString(R.string.iiKnow));
                    dialog.setCloseClickListener(new CommonOneBtnDialog.CloseClickListener() {
                        @Override
                        public void closeClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                // The tracking event fires on every share reply, whether it succeeded or failed.
                MANPageHitHleper.burialPointEvent("排行榜页面分享", "MyPage:MyRanking:Share");
                break;
            case "upDateNickName": {
                dialog.cancelProgressDialog("upDateNickName");
                if ("A0000".equals(json.optString("code"))) {
                    JSONObject dataJson = json.optJSONObject("data");
                    if (dataJson != null) {
                        JSONObject userJson = dataJson.optJSONObject("user");
                        if (userJson != null) {
                            // Saving the name lets later calls to checkNickName go straight to
                            // showShare.
                            SaveManager.getInstance().setPetName(userJson.optString("petName"));

                            Toast.makeText(this, getString(R.string.update_nick_name_success), Toast.LENGTH_SHORT).show();
                            // Resumes the share that was paused because no nickname was saved.
                            showShare();
                        } else {
                            Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    @Override
    public void httpError(String tag) {
        // The progress dialog is closed for every failed tag. Only a nickname failure gets a
        // toast; ranking and share failures give no further feedback.
        dialog.cancelProgressDialog(tag);
        switch (tag) {
            case "upDateNickName":
                Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ranking);
        bindview();
        layoutShare.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MANPageHitHleper.burialPointEvent("走一走排行榜", PageActionConstants.WalkList);
        ali_Tag = PageActionConstants.WalkList;
    }

    private void bindview() {
        rankingTextView = findViewById(R.id.rankingTextView);
        stepCountTextView = findViewById(R.id.stepCountTextView);
        dateTextView = findViewById(R.id.dateTextView);
        rankingCurrentDate = findViewById(R.id.rankingCurrentDate);
        rankingBestStep = findViewById(R.id.rankingBestStep);
        rankingOverCount = findViewById(R.id.rankingOverCount);
        layoutShare = findViewById(R.id.layoutShare);
        unUploadTextView = findViewById(R.id.unUploadTextView);
        ranking_home_lay = findViewById(R.id.ranking_home_lay);
    }

    @Override
    protected void fillData() {
        // The request has no parameters, and its reply returns to httpBack under requestTag.
        httpHelper.sendRequest(HttpUrl.GET_RANKING_INFO, new NotValueRequestParam(), requestTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getRequestQueue().cancelAll(requestTag);
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        if (view.getId() == R.id.layoutShare) {
            checkNickName();
        }
    }

    public void checkNickName() {
        // A null, empty or whitespace-only nickname counts as missing and opens the nickname
        // dialog.
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPetName())) {
            showShare();
        } else {
            UpdateNickNameDialog updateNickNameDialog = new UpdateNickNameDialog(this, this, R.style.dialog) {
                @Override
                public void sure(String name) {
                    // Sends the update and closes the dialog at once; the result arrives later in
                    // httpBack under "upDateNickName".
                    RankingActivity.this.upDateNickName(name);
                    dismiss();
                }
            };
            updateNickNameDialog.show();
        }

    }

    private void showShare() {
        ShareRankRequestParam param;
        // If the ranking has not loaded yet, four empty strings are sent, so sharing is still
        // requested.
        if (rankBean == null || rankBean.getResult() == null) {
            param = new ShareRankRequestParam("", "", "", "");
        } else {
            param = new ShareRankRequestParam(rankBean.getResult().getAiaRankingInfo().getCurrentDate(),
                    rankBean.getResult().getAiaRankingInfo().getRanking(),
                    rankBean.getResult().getAiaRankingInfo().getStepCount(),
                    rankBean.getResult().getAiaRankingInfo().getBeatCount());
        }

        // The progress dialog uses the same tag as the request, and httpBack or httpError closes
        // it.
        dialog.showProgressDialog("shareStepRankingPic");
        httpHelper.sendRequest(HttpUrl.SHARE_RANKING_PIC, param, "shareStepRankingPic");
    }

    private void upDateNickName(String name) {
        // Pairs the new name with the saved phone number.
        UpdatePetNameRequestParam param = new UpdatePetNameRequestParam(name, SaveManager.getInstance().getPhone());
        httpHelper.sendRequest(HttpUrl.UPDATE_PETNAME, param, "upDateNickName");
    }

}
