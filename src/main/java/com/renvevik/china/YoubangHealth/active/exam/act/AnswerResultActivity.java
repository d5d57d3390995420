/*
 * Shows the outcome of a quiz attempt and lets the user retry, claim or draw a reward, or share
 * the result. On every onStart, loadRuleData fetches the result, parses it into a SubmitAnswerBean
 * and copies its fields into this activity through setResultData; initdata then picks the
 * background, image, title lines and result button from answerTimes and answerWrong. Tapping the
 * result button either restarts the quiz or calls takePresent, whose reply reaches httpBack under
 * the tag "getPresents". Sharing needs a nickname first: checkNickName opens SharePopupWindow,
 * which drives ShareHandler, or asks for a name and opens the popup once httpBack confirms it.
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.think.bean.UpdatePetNameRequestParam;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.active.exam.bean.NewAnswerResultRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.bean.SubmitAnswerBean;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.dialog.UpdateNickNameDialog;
import com.renvevik.china.YoubangHealth.base.popwindow.SharePopupWindow;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentsActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 作答结果页面
 */

public class AnswerResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references bound once in initview; everything that updates the page goes through these.
     */
    private TextView check_answer, result_button, tv_bigtitle, tv_bigtitle_down, tv_bigtitle_up, tv_bigtitle_up_two;
    private Button btn_share;
    /**
     * Defaults until setResultData replaces them; answerTimes and answerWrong together choose the
     * layout in initdata, the button action in onClick and the share text in ShareHandler.
     */
    public int answerRight = 5, answerTimes = 1, answerWrong = 0;
    public String titleDes = "";
    /**
     * In showChangheUi "1" leaves the reward button active and any other value shows the reward as
     * already taken.
     */
    public String finishStatus = "1";
    /**
     * Stays "" until a result loads, which _onError uses to tell a first failed load from a failed
     * reload; it is also sent by takePresent and put into the share link.
     */
    private String meTaskId = "";
    private String queDivision = "";
    private String msgNewContent = "";
    /**
     * Share title; ShareHandler falls back to this same text when it is null or empty.
     */
    private String title = "健康附加题，您被点名了";
    /**
     * Prefix of the share link; as "" the link starts with HttpUrl.h5Urls.
     */
    private String toUrl = "";
    public String desExpiryDate;
    public String logo;
    private ImageView result_img;
    private RelativeLayout rl_resultBg;
    /**
     * Created in initview and passed to every SharePopupWindow, which sends it the 200, 201 or 202
     * share codes.
     */
    private ShareHandler handler;
    /**
     * Last bitmap decoded by readBitMap; onDestroy recycles it after clearing the background.
     */
    private Bitmap btm = null;
    public boolean isReceive = false;
    /**
     * Rebuilt from grow_share_logo on each share message.
     */
    private UMImage thumb;
    /**
     * One ShareAction made in onCreate and reused; each share sets media, platform and callback
     * again before share().
     */
    private ShareAction sa;
    /**
     * Built on first use in showLuckDrawDialog and reused afterwards.
     */
    private LuckDrawDialog mLuckDrawDialog;
    /**
     * 礼品类型
     */
    private String desType;
    /**
     * 礼品名称
     */
    public String desName;
    /**
     * When 1, the button shows "奖励已发放", the lucky-draw dialog gets exchange 5 and its click goes
     * to the friend-star page instead of claiming.
     */
    public int isStarRewardFlag;
    /**
     * Last successful parse from either the result load or the claim reply; showResultUi reads
     * isStarRewardFlag straight from it, so it must hold data before that method runs.
     */
    private SubmitAnswerBean submitAnswerBean;

    /**
     * Left empty; the views are bound in initview, which onCreate calls.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_result);
        // Tags this page with the TestResult constant before anything else runs.
        ali_Tag = PageActionConstants.TestResult;
        // The share action must exist before initview wires the share button that eventually uses
        // it.
        sa = new ShareAction(this);
        initview();
    }

    /**
     * Copies every result field from data, so callers check that data is non-null first; values
     * missing from the response overwrite the defaults with Gson's empty values.
     */
    private void setResultData(SubmitAnswerBean submitAnswerBean) {
        answerRight = submitAnswerBean.data.answerRight;
        answerTimes = submitAnswerBean.data.answerTimes;
        answerWrong = submitAnswerBean.data.answerWrong;
        titleDes = submitAnswerBean.data.titleDes;
        meTaskId = submitAnswerBean.data.meTaskId;
        queDivision = submitAnswerBean.data.queDivision;
        finishStatus = submitAnswerBean.data.finishStatus;
        desType = submitAnswerBean.data.desType;
        desName = submitAnswerBean.data.desName;
        desExpiryDate = submitAnswerBean.data.desExpiryDate;
        logo = submitAnswerBean.data.logo;
        isReceive = submitAnswerBean.data.isReceive;
        isStarRewardFlag = submitAnswerBean.data.isStarRewardFlag;
    }

    /**
     * Reloading on each start refreshes the reward state after returning from screens this page
     * opens, such as the ID-card or gift pages.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadRuleData();
    }

    private void loadRuleData() {
        // Both callbacks close the progress dialog tagged "getResult".
        BaseHttpModel.getInstance().getMETaskDes(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                // Only the success path updates the page. On failure _onError closes this progress
                // dialog and, while no result has loaded yet, disables the claim button.
                dialog.cancelProgressDialog("getResult");
                // The response wrapper is turned back into JSON text and parsed again into the
                // typed bean.
                submitAnswerBean = new Gson().fromJson(data.toString(), SubmitAnswerBean.class);
                // Only code "A0000" with data counts as a result; any other reply leaves the page
                // as it was, with no message.
                if (submitAnswerBean != null && "A0000".equals(submitAnswerBean.code) && submitAnswerBean.data != null) {
                    setResultData(submitAnswerBean);
                    initdata();
                }
            }

            @Override
            protected void _onError(Throwable e) {
                dialog.cancelProgressDialog("getResult");
                // meTaskId stays "" until a result loads; a failed reload keeps the one shown.
                if ("".equals(meTaskId)) {
                    result_button.setClickable(false);
                }
                Toast.makeText(AnswerResultActivity.this, getString(R.string.sorry), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Decodes a raw resource as RGB_565, two bytes per pixel instead of four for ARGB_8888, and
     * keeps it in btm so onDestroy can recycle it. If decoding returns null, the image view keeps
     * its old picture.
     */
    public void readBitMap(ImageView imageview, Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        btm = BitmapFactory.decodeStream(is, null, opt);
        if (btm != null) {
            imageview.setImageBitmap(btm);
        }
        // A failure to close the stream is printed and otherwise ignored; the bitmap is already
        // decoded by then.
        if (is != null) {
            try {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {
            }
        }
    }

    /**
     * Chooses one of three layouts. First attempt: answerWrong 0 gives the all-right art and
     * reward button; 1–2 gives onethree, 3–4 onetwo, 5 or more oneallwrong, and each of those
     * makes the button "再答一次". Second attempt with mistakes hides the button; second attempt with
     * none matches the first-attempt perfect case. Example: answerTimes 1, answerWrong 3 gives
     * onetwobg with a retry button. Any other answerTimes value changes nothing.
     */
    private void initdata() {
        if (answerTimes == 1) {
            tv_bigtitle_up_two.setVisibility(View.GONE);
            tv_bigtitle_up.setVisibility(View.VISIBLE);
            tv_bigtitle.setVisibility(View.VISIBLE);
            tv_bigtitle_down.setVisibility(View.VISIBLE);
            result_button.setVisibility(View.VISIBLE);

            if (answerWrong == 0) {
                rl_resultBg.setBackgroundResource(R.drawable.allrightbg);
                readBitMap(result_img, this, R.raw.allright);
                showChangheUi();
            } else {
                // A negative answerWrong matches no range, so no art changes, but the button still
                // becomes a retry button.
                if (answerWrong > 0 && answerWrong < 3) {
                    rl_resultBg.setBackgroundResource(R.drawable.onethreebg);
                    readBitMap(result_img, this, R.raw.onethree);
                } else if (answerWrong > 2 && answerWrong < 5) {
                    rl_resultBg.setBackgroundResource(R.drawable.onetwobg);
                    readBitMap(result_img, this, R.raw.onetwo);
                } else if (answerWrong >= 5) {
                    rl_resultBg.setBackgroundResource(R.drawable.oneallwrongbg);
                    readBitMap(result_img, this, R.raw.oneallwrong);
                }
                result_button.setText("再答一次");
                result_button.setClickable(true);
            }


            // titleDes must split into exactly three lines, filling top, middle and bottom; with
            // any other count the titles keep their previous text.
            String[] split = titleDes.split("\n");
            if (split.length == 3) {
                tv_bigtitle_up.setText(split[0]);
                tv_bigtitle.setText(split[1]);
                tv_bigtitle_down.setText(split[2]);
            }
        } else if (answerTimes == 2 && answerWrong != 0) {
            rl_resultBg.setBackgroundResource(R.drawable.twowrong);
            readBitMap(result_img, this, R.raw.twowrongbg);
            tv_bigtitle_up_two.setVisibility(View.VISIBLE);
            tv_bigtitle_down.setVisibility(View.VISIBLE);
            tv_bigtitle_up.setVisibility(View.GONE);
            tv_bigtitle.setVisibility(View.GONE);
            result_button.setVisibility(View.INVISIBLE);
            result_button.setText("");
            result_button.setClickable(false);
            String[] split = titleDes.split("\n");
            // Here three or more lines are accepted: the first goes to the second-attempt heading
            // and lines two and three are joined in the bottom text; any later lines are dropped.
            if (split.length >= 3) {
                tv_bigtitle_up_two.setText(split[0]);
                tv_bigtitle_down.setText(split[1] + "\n" + split[2]);
            }
        } else if (answerTimes == 2 && answerWrong == 0) {
            rl_resultBg.setBackgroundResource(R.drawable.allrightbg);
            readBitMap(result_img, this, R.raw.allright);
            tv_bigtitle_up_two.setVisibility(View.GONE);
            tv_bigtitle_up.setVisibility(View.VISIBLE);
            tv_bigtitle.setVisibility(View.VISIBLE);
            tv_bigtitle_down.setVisibility(View.VISIBLE);
            result_button.setVisibility(View.VISIBLE);
            showChangheUi();
            String[] split = titleDes.split("\n");
            if (split.length == 3) {
                tv_bigtitle_up.setText(split[0]);
                tv_bigtitle.setText(split[1]);
                tv_bigtitle_down.setText(split[2]);
            }
        }
    }

    /**
     * desType "2" uses draw wording and other types use claim wording. finishStatus "1" keeps the
     * button active; otherwise the button shows the done text and showResultUi disables it.
     */
    private void showChangheUi() {
        if ("1".equals(finishStatus)) {
            if ("2".equals(desType)) {
                result_button.setText("抽取奖励");
            } else {
                result_button.setText("领取奖励");
            }
            result_button.setClickable(true);
        } else {

            if ("2".equals(desType)) {
                result_button.setText("已抽取");
                // This replaces the text set just above; for other gift types showResultUi
                // performs the same replacement.
                if (isStarRewardFlag == 1) {
                    result_button.setText("奖励已发放");
                }
                showResultUi();
            } else {
                result_button.setText("已领取");
                showResultUi();
            }


        }
    }

    /**
     * Marks the reward as settled: the white outlined style and a disabled button. A flag of 1
     * also changes the text, read from submitAnswerBean rather than the copied field.
     */
    private void showResultUi() {
        if (submitAnswerBean.data.isStarRewardFlag == 1) {
            result_button.setText("奖励已发放");
        }
        result_button.setTextColor(ContextCompat.getColor(this, R.color.white));
        result_button.setBackgroundResource(R.drawable.bg_result_button_stroke_white);
        result_button.setClickable(false);
    }

    /**
     * Binds the views and listeners; the back arrow and the back key both finish with the same
     * zoom-out animation.
     */
    private void initview() {
        handler = new ShareHandler(this);
        rl_resultBg = findViewById(R.id.rl_resultBg);
        check_answer = findViewById(R.id.check_answer);
        result_button = findViewById(R.id.result_button);
        tv_bigtitle_up_two = findViewById(R.id.tv_bigtitle_up_two);
        tv_bigtitle_up = findViewById(R.id.tv_bigtitle_up);
        tv_bigtitle = findViewById(R.id.tv_bigtitle);
        tv_bigtitle_down = findViewById(R.id.tv_bigtitle_down);
        result_img = findViewById(R.id.result_img);

        ImageView head_back = findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                finish();
                overridePendingTransition(0, R.anim.zoomout);
            }
        });

        TextView head_title = findViewById(R.id.head_title);
        head_title.setText("作答结果");
        head_title.setTextSize(18);

        btn_share = findViewById(R.id.btn_share);
        btn_share.setVisibility(View.VISIBLE);
        btn_share.setBackgroundResource(R.drawable.btn_share_white);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Sharing always goes through the nickname check first.
                checkNickName(view);

            }
        });
        check_answer.setOnClickListener(this);
        result_button.setOnClickListener(this);

    }

    /**
     * A non-blank saved nickname opens the share popup at once, anchored bottom-centre on the
     * tapped view. Otherwise the name dialog posts the new name, and the popup opens only after
     * httpBack confirms the update.
     */
    public void checkNickName(View view) {
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPetName())) {
            new SharePopupWindow(this, handler).showAtLocation(view,
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

        } else {
            new UpdateNickNameDialog(this, AnswerResultActivity.this, R.style.dialog) {
                @Override
                public void sure(String name) {
                    upDateNickName(name);
                    dismiss();
                }
            }.show();
        }
    }

    private void upDateNickName(String petName) {
        // Sends the new name with the saved phone number; the reply comes back to httpBack and
        // httpError under "upDateNickName".
        UpdatePetNameRequestParam param = new UpdatePetNameRequestParam(petName, SaveManager.getInstance().getPhone());
        httpHelper.sendRequest(HttpUrl.UPDATE_PETNAME, param, "upDateNickName");
    }

    /**
     * Holds the activity through a WeakReference so queued share messages do not keep a finished
     * page in memory. Codes 200, 201 and 202 share to Sina Weibo, WeChat and WeChat Moments; any
     * other code only rebuilds the message text.
     */
    private static class ShareHandler extends Handler {
        WeakReference<AnswerResultActivity> weak;

        public ShareHandler(AnswerResultActivity activity) {
            weak = new WeakReference<AnswerResultActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Example link: "" + h5Urls +
            // "/monthlyCheck/html/begin.html?userId=…&meTaskId=…&queDivision=…", with the ids
            // taken from the saved user and the loaded result.
            String shareUrl = weak.get().toUrl + HttpUrl.h5Urls + "/monthlyCheck/html/begin.html?userId=" + SaveManager.getInstance().getUserId() + "&meTaskId=" + weak.get().meTaskId + "&queDivision=" + weak.get().queDivision;
            // Text depends on mistakes: 0 reports full marks, 1–4 report answerRight, exactly 5
            // reports avoiding every right answer. Any other count leaves msgNewContent as it was,
            // which is "" before the first share.
            if (weak.get().answerWrong == 0) {
                weak.get().msgNewContent = "我完成了健康友行“健康附加题”，得了一百分！您也快来考考自己，给您的健康知识扫扫盲";
            } else if (weak.get().answerWrong > 0 && weak.get().answerWrong < 5) {
                weak.get().msgNewContent = "我完成了健康友行“健康附加题”，答对了" + weak.get().answerRight + "题！您也快来考考自己，给您的健康知识扫扫盲";
            } else if (weak.get().answerWrong == 5) {
                weak.get().msgNewContent = "我完成了健康友行“健康附加题”，成功避开了所有正确答案！您也快来挑战下，给您的健康知识扫扫盲";
            }

//          微博
            if (msg.what == 200) {
                weak.get().thumb = new UMImage(weak.get(), R.drawable.grow_share_logo);

                //分享链接
                UMWeb web = new UMWeb(shareUrl);
                if (weak.get().title != null && !"".equals(weak.get().title)) {
                    web.setTitle(weak.get().title);
                } else {
                    web.setTitle("健康附加题，您被点名了");
                }

                //缩略图
                web.setThumb(weak.get().thumb);
                // An empty description is replaced by a single space rather than left unset.
                if (weak.get().msgNewContent != null && !"".equals(weak.get().msgNewContent)) {
                    //描述
                    web.setDescription(weak.get().msgNewContent);
                } else {
                    //描述
                    web.setDescription(" ");
                }
                // Media, platform and callback are reset on the shared ShareAction before share(),
                // so nothing from an earlier share carries over.
                weak.get().sa.withMedia(web);
                weak.get().sa.setPlatform(SHARE_MEDIA.SINA);
                weak.get().sa.setCallback(weak.get().umShareListener);

                weak.get().sa.share();
            }
//          朋友
            if (msg.what == 201) {
                weak.get().thumb = new UMImage(weak.get(), R.drawable.grow_share_logo);
                //分享链接
                UMWeb web = new UMWeb(shareUrl);
                if (weak.get().title != null && !"".equals(weak.get().title)) {
                    web.setTitle(weak.get().title);
                } else {
                    web.setTitle("健康附加题，您被点名了");
                }

                //缩略图
                web.setThumb(weak.get().thumb);
                if (weak.get().msgNewContent != null && !"".equals(weak.get().msgNewContent)) {
                    //描述
                    web.setDescription(weak.get().msgNewContent);
                } else {
                    //描述
                    web.setDescription(" ");
                }
                weak.get().sa.withMedia(web);
                weak.get().sa.setPlatform(SHARE_MEDIA.WEIXIN);
                weak.get().sa.setCallback(weak.get().umShareListener);

                weak.get().sa.share();
            }
//          朋友圈
            if (msg.what == 202) {
                weak.get().thumb = new UMImage(weak.get(), R.drawable.grow_share_logo);
                //分享链接
                UMWeb web = new UMWeb(shareUrl);
                if (weak.get().title != null && !"".equals(weak.get().title)) {
                    web.setTitle(weak.get().title);
                } else {
                    web.setTitle("健康附加题，您被点名了");
                }

                //缩略图
                web.setThumb(weak.get().thumb);
                if (weak.get().msgNewContent != null && !"".equals(weak.get().msgNewContent)) {
                    //描述
                    web.setDescription(weak.get().msgNewContent);
                } else {
                    //描述
                    web.setDescription(" ");
                }
                weak.get().sa.withMedia(web);
                weak.get().sa.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                weak.get().sa.setCallback(weak.get().umShareListener);

                weak.get().sa.share();
            }


        }

    }

    /**
     * Handles back the same way as the header arrow so the exit animation matches.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.zoomout);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each callback only branches on the platform name and breaks, so a share's success, failure
     * or cancel leaves the page unchanged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            switch (share_media.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            switch (share_media.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            switch (share_media.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives replies for requests sent through httpHelper, keyed by the tag given when sending.
     */
    @Override
    public void httpBack(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "upDateNickName":
                // A name update counts only when the reply has code "A0000", a data object and a
                // user inside it; a gap at any level shows the same failure toast.
                if (null != jsonObject) {
                    if ("A0000".equals(jsonObject.optString("code"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (null != data) {
                            data = data.optJSONObject("user");
                            if (null != data) {
                                // The saved name is taken from the server reply, not from what was
                                // typed, and the share popup then opens at the share button.
                                SaveManager.getInstance().setPetName(data.optString("petName"));
                                Toast.makeText(this, getString(R.string.update_nick_name_success), Toast.LENGTH_SHORT).show();
                                new SharePopupWindow(this, handler).showAtLocation(btn_share,
                                        Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                            } else {
                                Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                }
                break;
            // Claim reply. desType "2" is a draw: it shows the lucky-draw dialog unless
            // finishStatus is already "2" and the flag is not 1, in which case a plain success
            // dialog appears. Other gift types always get the success dialog. On success the
            // button is then disabled.
            case "getPresents":
                dialog.cancelProgressDialog("getPresents");
                // The reply replaces the loaded result, so showResultUi and the dialogs use the
                // values returned by the claim.
                submitAnswerBean = new Gson().fromJson(jsonObject.toString(), SubmitAnswerBean.class);
                if (submitAnswerBean != null && "A0000".equals(submitAnswerBean.code) && submitAnswerBean.data != null) {
                    setResultData(submitAnswerBean);
                    if ("2".equals(desType)) {
                        if ("2".equals(submitAnswerBean.data.finishStatus)) {
                            if (isStarRewardFlag == 1) {
                                showLuckDrawDialog();
                            } else {
                                BaseDialogUtil.showSingleButtonDialog(AnswerResultActivity.this, AnswerResultActivity.this,
                                        "领取成功", "您的礼品已领取成功，\n您可进入【看我的-我的礼品】查看更多\n礼品信息。", "知道了", R.drawable.tip_success, new DialogClick() {
                                            @Override
                                            public void click(BaseTipsDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        } else {
                            showLuckDrawDialog();
                        }
                    } else {
                        BaseDialogUtil.showSingleButtonDialog(AnswerResultActivity.this, AnswerResultActivity.this,
                                "领取成功", "您的礼品已领取成功，\n您可进入【看我的-我的礼品】查看更多\n礼品信息。", "知道了", R.drawable.tip_success, new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                    showResultUi();
                } else {
                    // A failed claim is routed by code: "A1181" opens the ID-card page, "A1420"
                    // shows the server message with a way to complete details, and any other code
                    // shows a generic tip with that message.
                    String errCode = jsonObject.optString("code");
                    if ("A1181".equals(errCode)) {
                        Intent intent = new Intent();
                        intent.setClass(this, PerfectIdCardActivity.class);
                        startActivity(intent);
                    } else if ("A1420".equals(errCode)) {
                        showgiftDialog(jsonObject.optString("msg"));
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), jsonObject.optString("msg"));
                    }
                }
                break;
        }
    }


    /**
     * The right button opens FourElementsActivity with jump set to "MGM" and closes the dialog;
     * the left button only closes it.
     */
    private void showgiftDialog(String msg) {
        BaseTipsDialog dialog = new BaseTipsDialog(AnswerResultActivity.this, AnswerResultActivity.this, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                Intent intent = new Intent();
                intent.putExtra("jump", "MGM");
                intent.setClass(activity, FourElementsActivity.class);
                AnswerResultActivity.this.startActivity(intent);
                dismiss();
            }

            @Override
            public void close() {

            }
        };
        dialog.show();
        dialog.setHeaderImg(R.drawable.tip_wrong);
        dialog.setVisibility_Linear_ImageCode(false);
        dialog.setTitle(getString(R.string.kindly_reminder_tip));
        dialog.setText(msg);
        dialog.setVisibility_Linear_Big_Red(false);
        // Hidden here and shown again two lines later, so the final state has the bottom buttons
        // visible with "取消" and "立即完善".
        dialog.setVisibility_Linear_Bottom(false);
        dialog.setVisibilityLinear_Close(false);
        dialog.setVisibility_Linear_Bottom(true);
        dialog.setBottom("取消", "立即完善");
    }

    /**
     * Closes whichever progress dialog matches the tag; only the name update shows a message, and
     * a failed claim just ends its spinner.
     */
    @Override
    public void httpError(String tag) {
        dialog.cancelProgressDialog(tag);
        switch (tag) {
            case "upDateNickName":
                Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        // Tapping check_answer always opens NotesActivity.
        switch (view.getId()) {
            case R.id.check_answer:
                Intent intent = new Intent(this, NotesActivity.class);
                startActivity(intent);
                break;
            case R.id.result_button:
                // The action follows the same cases as initdata: a first attempt with mistakes
                // restarts the quiz and closes this page, a perfect score on either attempt claims
                // the reward, and a second attempt with mistakes does nothing.
                if (answerTimes == 1 && answerWrong != 0) {
//                    再答一次
                    Intent intentanswer = new Intent(this, StartAnswerActivity.class);
                    startActivity(intentanswer);
                    finish();
                } else if (answerTimes == 1 && answerWrong == 0) {
//                    领取奖励
                    takePresent();
                } else if (answerTimes == 2 && answerWrong == 0) {
                    takePresent();
                }
                break;
        }
    }

    /**
     * The click listener reads desType and isStarRewardFlag when tapped, not when the dialog is
     * built, so the reused dialog acts on current values. With flag 1 it opens the friend-star
     * route; otherwise a type-"2" draw requests the gift again and other types open the gift list.
     */
    private void showLuckDrawDialog() {
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackHelper.trackViewOnClick(view);
                    mLuckDrawDialog.dismiss();
                    if (view != null) {
                        if ("2".equals(desType)) {
                            if (isStarRewardFlag == 1) {
                                ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
                            } else {
                                takePresent();
                            }
                        } else {
                            if (isStarRewardFlag == 1) {
                                ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();

                            } else {
                                startActivity(new Intent(AnswerResultActivity.this, MyPresentsActivity.class));
                            }
                        }
                    }
                }
            }, R.style.dialog);
        }
        mLuckDrawDialog.show();
        // exchange is 5 when the star-reward flag is 1 and 0 otherwise.
        int exchange = 0;
        if (isStarRewardFlag == 1) {
            exchange = 5;
        }
        // desType must be numeric text, or Integer.parseInt throws NumberFormatException before
        // the draw starts.
        mLuckDrawDialog.setGfitType(Integer.parseInt(desType), desName, isReceive, desExpiryDate, logo, exchange);
        mLuckDrawDialog.startLuckDraw();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The spinner tagged "getPresents" is closed in httpBack or httpError; the request carries
     * only the loaded meTaskId.
     */
    private void takePresent() {
        dialog.showProgressDialog("getPresents");
        NewAnswerResultRequestParam param = new NewAnswerResultRequestParam(meTaskId);
        httpHelper.sendRequest(HttpUrl.GET_MONTH_EXAM_GIFT, param, "getPresents");
    }

    @Override
    protected void onDestroy() {
        // The background is detached and the last decoded bitmap recycled before the base class
        // tears down.
        rl_resultBg.setBackground(null);
        if (btm != null) {
            btm.recycle();
        }
        super.onDestroy();
    }

    /**
     * Left empty; data arrives through loadRuleData on each start.
     */
    @Override
    protected void fillData() {

    }
}
