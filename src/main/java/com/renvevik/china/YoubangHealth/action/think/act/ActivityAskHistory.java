/*
 * Shows the signed-in user's answer history as a pageable list under three counters (answered,
 * right, percent), and lets the user share a server-made picture. onCreate wires the views, sends
 * the first page request and installs pull-to-refresh and load-more listeners. Every server reply
 * comes back through httpBack or httpError, which branch on the tag string given to sendRequest.
 * The fields pageNum and isFinish are shared between the listeners and the reply handler. Sharing
 * needs a nickname: checkNickName either shares at once or first asks for a name, saves it, then
 * shares.
 */
package com.renvevik.china.YoubangHealth.action.think.act;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.think.adapter.ActivityAskHistoryAdapter;
import com.renvevik.china.YoubangHealth.action.think.bean.AskHistoryBean;
import com.renvevik.china.YoubangHealth.action.think.bean.MyHistoryAnswerRequestParam;
import com.renvevik.china.YoubangHealth.action.think.bean.ShareRequestParam;
import com.renvevik.china.YoubangHealth.action.think.bean.UpdatePetNameRequestParam;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.dialog.UpdateNickNameDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.view.MyListViewFull;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的历史回答记录
 */
public class ActivityAskHistory extends BaseActivity {

    private ActivityAskHistoryAdapter activityAskHistoryAdapter;
    private MyListViewFull question_lv;
    private Button btn_share;
    private LinearLayout task_history_home;
    /**
     * Backing rows for the adapter, which is built on this same instance, so clearing or appending
     * here and calling notifyDataSetChanged updates the screen.
     */
    private List<AskHistoryBean> list;
    /**
     * Page number the next load-more asks for; only a non-empty page reply raises it by one.
     */
    private int pageNum = 1;
    /**
     * Gate for load-more: set true once a reply carrying a myHistory field has been processed, and
     * cleared at the start of each history reply.
     */
    private boolean isFinish = false;
    /**
     * textview is the empty-state text, shown in place of the list when there is no history.
     */
    private TextView textview, tv_al, tv_rig, tv_per;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ask_history);
        this.setTitle(R.string.askHistoy);

        question_lv = findViewById(R.id.lv);
        // A cache color hint of 0 makes it transparent, so the list keeps its background while
        // scrolling.
        question_lv.setCacheColorHint(0);
        question_lv.setMyTextColor(Color.WHITE);
        // Must exist before the adapter is built on it below.
        list = new ArrayList<>();
        textview = findViewById(R.id.textview);
        tv_al = findViewById(R.id.tv_al);
        tv_rig = findViewById(R.id.tv_rig);
        tv_per = findViewById(R.id.tv_per);
        task_history_home=findViewById(R.id.task_history_home);
        btn_share = findViewById(R.id.btn_share);
        btn_share.setVisibility(View.VISIBLE);
        btn_share.setBackgroundResource(R.drawable.btn_share_white);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                MANPageHitHleper.burialPointEvent(PageActionConstants.THINK_ASK_HISTORY_SHARE, ActivityAskHistory.this.getClass().getCanonicalName());
                //自动埋点
                Logger.e("自动埋点", PageActionConstants.THINK_ASK_HISTORY_SHARE);
                // Sharing always goes through the nickname check first.
                checkNickName();
            }
        });
        activityAskHistoryAdapter = new ActivityAskHistoryAdapter(this, list);
        // Closed by the "getHistory" reply or by httpError, both of which cancel the "history"
        // key.
        dialog.showProgressDialog("history");
        // The first load asks for page 0 while pageNum stays 1; a non-empty reply raises pageNum
        // to 2, so the first load-more asks for page 2.
        getHistory(0);
        question_lv.setonRefreshListener(new MyListViewFull.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // httpBack sets this same flag true for a page of fewer than 10 rows.
                question_lv.setVisible(false);
                // After 600 ms the refresh resets pageNum and reloads page 1; onRefreshComplete
                // runs right after sending, not after the reply.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pageNum = 1;
                        getHistory(1);
                        question_lv.onRefreshComplete();
                    }
                }, 600);
            }
        });
        question_lv.setonLoadMoreListener(new MyListViewFull.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                question_lv.setVisible(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // If no page has been processed since the last history reply began, this
                        // load-more event is dropped and nothing retries it.
                        if (isFinish) {
                            getHistoryMore(pageNum);
                        }
                    }
                }, 1000);
            }
        });
        ali_Tag= PageActionConstants.ThinkHisShare;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void fillData() {
    }

    /**
     * Asks the server for the share picture of the stored user id; the reply is handled under
     * "sharePicture". Does nothing if httpHelper is null.
     */
    private void sharePicture(){
        if(null != httpHelper) {
            dialog.showProgressDialog("sharePicture");
            httpHelper.sendRequest(HttpUrl.THINK_SHARE_PICTURE, new ShareRequestParam(SaveManager.getInstance().getUserId()), "sharePicture");
        }
    }

    /**
     * The parameter hides the pageNum field; the "getHistory" tag makes the reply replace the
     * whole list.
     */
    private void getHistory(int pageNum) {
        if (null != httpHelper) {
            httpHelper.sendRequest(HttpUrl.MY_HISTORY_ANSWER, new MyHistoryAnswerRequestParam(pageNum+""), "getHistory",15000);
        }
    }

    /**
     * Same endpoint and parameters as getHistory, but the "getHistoryMore" tag makes the reply
     * append to the list.
     */
    private void getHistoryMore(int pageNum) {
        if (null != httpHelper) {
            httpHelper.sendRequest(HttpUrl.MY_HISTORY_ANSWER, new MyHistoryAnswerRequestParam(pageNum+""), "getHistoryMore",15000);
        }
    }

    @Override
    public void httpBack(JSONObject postData, String tag) {

        switch (tag){
            case "getHistory":
                // The list is emptied before the code is checked, so a reply with any other code
                // leaves an empty list and the counters unchanged.
                dialog.cancelProgressDialog("history");
                isFinish = false;
                list.clear();
                activityAskHistoryAdapter.notifyDataSetChanged();
                // "A0000" is the success code checked by every reply branch.
                if ("A0000".equals(postData.optString("code"))) {
                    JSONArray array;
                    JSONObject data = postData.optJSONObject("data");
                    // Without a myStatistics object all three counters show 0.
                    if (!data.isNull("myStatistics")) {
                        JSONObject json = data.optJSONObject("myStatistics");
                        // An absent or empty value shows 0; otherwise optInt parses it, e.g. "12"
                        // shows 12.
                        if (!json.isNull("answered")&&!"".equals(json.optString("answered"))) {//已答0
                            tv_al.setText(String.valueOf(json.optInt("answered")));
                        } else {
                            tv_al.setText("0");
                        }
                        if (!json.isNull("rightAnswer")&&!"".equals(json.optString("rightAnswer"))) {
                            tv_rig.setText(String.valueOf(json.optInt("rightAnswer")));//答对0
                        } else {
                            tv_rig.setText("0");
                        }
                        // The percent is shown as sent, with a sign added: "85" becomes "85%".
                        if (!json.isNull("rightPersent")&&!"".equals(json.optString("rightPersent"))) {//正确率0
                            tv_per.setText(String.valueOf(json.optString("rightPersent")+"%"));
                        } else {
                            tv_per.setText("0%");
                        }
                    } else {
                        tv_al.setText("0");//已答0
                        tv_rig.setText("0");//答对0
                        tv_per.setText("0%");//正确率0
                    }
                    if (!data.isNull("myHistory")) {
                        array = data.optJSONArray("myHistory");
                        if (array.length() > 0) {
                            // Example: 7 rows set the flag true, while 10 or more set it false.
                            if (array.length() < 10) {
                                question_lv.setVisible(true);
                            } else {
                                question_lv.setVisible(false);
                            }
                            for (int i = 0; i < array.length(); i++) {
                                AskHistoryBean askHistoryBean = new AskHistoryBean();
                                askHistoryBean.setAnswerdate(array.optJSONObject(i).optString("answerdate"));
                                askHistoryBean.setIsothers(array.optJSONObject(i).optString("isothers"));
                                askHistoryBean.setOpt_des(array.optJSONObject(i).optString("optDes"));
                                askHistoryBean.setQue_des(array.optJSONObject(i).optString("queDes"));
                                askHistoryBean.setResult_des(array.optJSONObject(i).optString("resultDes"));
                                askHistoryBean.setRight_present(array.optJSONObject(i).optString("rightPresent"));
                                list.add(askHistoryBean);
                            }
                            // The first page sets the adapter rather than notifying it; pageNum++
                            // changes the field, e.g. from 1 to 2.
                            question_lv.setAdapter(activityAskHistoryAdapter);
                            pageNum++;
                        } else {
                            // An empty history array shows the empty-state text, yet isFinish is
                            // still set true below.
                            question_lv.setVisibility(View.GONE);
                            textview.setVisibility(View.VISIBLE);
                        }
                        isFinish = true;
                    } else {
                        // With no myHistory field isFinish stays false, so load-more sends nothing
                        // until a later refresh succeeds.
                        question_lv.setVisibility(View.GONE);
                        textview.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "getHistoryMore":
                isFinish = false;
                if ("A0000".equals(postData.optString("code"))) {
                    try {
                        JSONArray array;
                        JSONObject data = postData.optJSONObject("data");
                        if (!data.isNull("myHistory")) {
                            // getJSONArray throws when the value is not an array; that case is
                            // caught below and leaves isFinish false.
                            array = data.getJSONArray("myHistory");
                            if (array.length() > 0) {
                                if (array.length() < 10) {
                                    question_lv.setVisible(true);
                                } else {
                                    question_lv.setVisible(false);
                                }
                                for (int i = 0; i < array.length(); i++) {
                                    AskHistoryBean askHistoryBean = new AskHistoryBean();
                                    askHistoryBean.setAnswerdate(array.optJSONObject(i).optString("answerdate"));
                                    askHistoryBean.setIsothers(array.optJSONObject(i).optString("isothers"));
                                    askHistoryBean.setOpt_des(array.optJSONObject(i).optString("optDes"));
                                    askHistoryBean.setQue_des(array.optJSONObject(i).optString("queDes"));
                                    askHistoryBean.setResult_des(array.optJSONObject(i).optString("resultDes"));
                                    askHistoryBean.setRight_present(array.optJSONObject(i).optString("rightPresent"));
                                    list.add(askHistoryBean);
                                }
                                // Rows were appended in place, so notifying the adapter is enough
                                // here.
                                activityAskHistoryAdapter.notifyDataSetChanged();
                                pageNum++;
                                isFinish = true;
                            } else {
                                // An empty page still reopens the gate and sets the list flag
                                // true, as a short page does.
                                isFinish = true;
                                question_lv.setVisible(true);
                            }
                        } else {
                            isFinish = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "sharePicture":
                dialog.cancelProgressDialog("sharePicture");
                if(null != postData && "A0000".equals(postData.optString("code"))){
                    // The "success" field carries the picture as a Base64 string.
                    String imageBase64 = postData.optJSONObject("data").optString("success");

                    BaseShareConfig baseShareConfig = new BaseShareConfig();
                    List<String> platforms = new ArrayList<String>();
                    // Platform keys the share library offers as targets.
                    platforms.add("sina");
                    platforms.add("wechatSession");
                    platforms.add("wechatTimeLine");
                    baseShareConfig.platforms = platforms;
                    baseShareConfig.title = "我在用示例保险“健康友行”App帮助我养成健康生活好习惯。加入“健康友行”会员计划，开启健康长久好生活。https://static.example/web/index.html?cmpid=banner-cnecomm-2017wellness-website";
                    baseShareConfig.imgBase64 = imageBase64;
                    // The share panel is shown over the page's root layout.
                    RxShare.with(this, task_history_home, baseShareConfig).showShare();
                }
                break;
            case "upDateNickName": {
                if ("A0000".equals(postData.optString("code"))) {
                    JSONObject jsonObject = postData.optJSONObject("data");
                    JSONObject userObject = jsonObject.optJSONObject("user");
                    // Saving the new name locally lets the next checkNickName skip the dialog; the
                    // share then goes on at once.
                    SaveManager.getInstance().setPetName(userObject.optString("petName"));
                    Toast.makeText(this, getString(R.string.update_nick_name_success), Toast.LENGTH_SHORT).show();
                    sharePicture();
                } else {
                    Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    @Override
    public void httpError(String tag) {

        // The "history" dialog is cancelled whatever request failed; failed history requests get
        // no other handling here.
        dialog.cancelProgressDialog("history");
        switch (tag){
            case "sharePicture":
                dialog.cancelProgressDialog("sharePicture");
                break;
            case "upDateNickName":
                Toast.makeText(this, getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * A name made of blanks counts as missing, so the dialog is shown.
     */
    public void checkNickName() {
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPetName())) {
            sharePicture();
        } else {
            // The dialog calls sure with the entered name, which is sent to the server before the
            // dialog closes.
            new UpdateNickNameDialog(this, this, R.style.dialog) {
                @Override
                public void sure(String nickName) {
                    upDateNickName(nickName);
                    this.dismiss();
                }
            }.show();
        }
    }

    /**
     * Sends the new name with the stored phone number; the reply is handled under
     * "upDateNickName".
     */
    private void upDateNickName(String nickName) {
        UpdatePetNameRequestParam updatePetNameRequestParam =
                new UpdatePetNameRequestParam(nickName, SaveManager.getInstance().getPhone());
        httpHelper.sendRequest(HttpUrl.UPDATE_PETNAME, updatePetNameRequestParam, "upDateNickName");
    }
}
