package com.renvevik.china.YoubangHealth.my.mymessage;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.improve.GenderActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.improve.HeightActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityMyCash;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.act.MyGoodFriendListActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.ActivityMyMessageAdapter;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.AcceptFriendRequestParam;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.DisRedRequestParam;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.GetMessageRequestParam;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MyMessageBean;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentsActivity;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.YoubangHealth.view.MyListViewFull;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的消息
 */


public class ActivityMyMessage extends BaseActivity implements View.OnClickListener, ActivityMyMessageAdapter.AgreeOnclickListener {
    private static final String HEALTH_SERVICE_MSG_TYPE = "1";
    private MyListViewFull lv;//消息列表
    private List<MyMessageBean> list;
    /**
     * 1 selects the health service tab and 2 the notice tab. It starts at 2, matching the notice
     * indicator highlighted in onCreate.
     */
    private int msgType = 2;//消息类型
    /**
     * Next page to request, starting at 1. It advances only when a page returns items; for
     * example, a first page of 10 leaves num at 2 for the next load-more.
     */
    private int num = 1;
    /**
     * Gates load-more. It is false while a page request is in flight and set true only when a
     * getMessage or getMessageMore response arrives. httpError leaves it as it is, so after a
     * failed request load-more stays off until a later response sets it.
     */
    private boolean isFinished = false;
    private ActivityMyMessageAdapter activityMyMessageAdapter;
    private View log_view, register_view;
    private ImageView red;
    private ImageView healthServiceRed;
    /**
     * Mirrors the notice red dot: 1 when unNoticeMessage was non-zero. It is only updated by a
     * health-tab response, and the notice tab click reads it to decide whether to call clearRedPoint.
     */
    private int visibility = 0;
    private RelativeLayout nothing;
    private TextView tv_nothing;
    private static final String NOTICE_MSG_TYPE = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setTitle(R.string.myMessage);
        nothing = findViewById(R.id.nothing);
        tv_nothing = findViewById(R.id.tv_nothing);
        list = new ArrayList<MyMessageBean>();
        lv = findViewById(R.id.lv);
        lv.setCacheColorHint(0);
        lv.setTextNothing("只显示最近3个月的消息哦~");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                AutoTrackHelper.trackListView(adapterView, view, position);
                // List positions are one ahead of indices into list, so a row at position p shows
                // list.get(p - 1); position 0 and anything past list.size() open nothing.
                if (position > 0 && position <= list.size()) {
                    MyMessageBean bean = list.get(position - 1);
                    String activityContent = bean.getActivityContent();
                    if(StringUtils.isNotBlank(activityContent)){
                        boolean isSkip = false;
                        Intent intent = new Intent();
                        switch (activityContent){//01：健康调查，02：新人会员礼首页；03.保险证书，04：我的保险金，06，我的礼物
                            case "01":
                                isSkip = true;
                                intent.putExtra("come_type", "1");
                                intent.setClass(ActivityMyMessage.this, ActivityHealthSurvey.class);
                                break;
                            case "02":
                                isSkip = false;
                                ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(ActivityMyMessage.this);
                                break;
                            case "03":
                                isSkip = false;
                                ARouter.getInstance().build("/wellness/MyPolicyActivity").navigation();
                                break;
                            case "04":
                                isSkip = true;
                                intent.setClass(ActivityMyMessage.this, ActivityMyCash.class);
                                break;
                            case "05":
                                isSkip = true;
                                // HttpUrl.tPush is set before MainTabActivity starts so that it is
                                // already in place when that screen opens; cases 05, 09, 10 and 13
                                // use 1 and case 07 uses 3.
                                HttpUrl.tPush = 1;
                                intent.setClass(ActivityMyMessage.this, MainTabActivity.class);
                                break;
                            case "06":
                                isSkip = true;
                                intent.setClass(ActivityMyMessage.this, MyPresentsActivity.class);
                                break;
                            case "07":
                                isSkip = true;
                                HttpUrl.tPush = 3;
                                intent.setClass(ActivityMyMessage.this, MainTabActivity.class);
                                break;
                            case "08":
                                isSkip = true;
                                // Only an empty gender opens GenderActivity; null or any set value
                                // goes to HeightActivity.
                                if ("".equals(SaveManager.getInstance().getGender()) && SaveManager.getInstance().getGender() != null) {
                                    intent.setClass(ActivityMyMessage.this, GenderActivity.class);
                                } else {
                                    intent.setClass(ActivityMyMessage.this, HeightActivity.class);
                                }
                                break;
                            case "09":
                                isSkip = true;
                                HttpUrl.tPush = 1;
                                intent.setClass(ActivityMyMessage.this, MainTabActivity.class);
                                break;
                            case "10":
                                isSkip = true;
                                HttpUrl.tPush = 1;
                                intent.setClass(ActivityMyMessage.this, MainTabActivity.class);
                                break;
                            case "11":
                                isSkip = false;
                                //外部浏览器打开文章
                                if(StringUtils.isNotBlank(list.get(position - 1).getUrlHtml())){
                                    String url = list.get(position - 1).getUrlHtml();
                                    Uri uri = Uri.parse(url);
                                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(i);
                                }
                                break;
                            case "12":
                                isSkip = true;
                                //跳转h5
                                if(StringUtils.isNotBlank(bean.getUrlHtml())){
                                    intent.putExtra("myUrl", ""+ bean.getUrlHtml());
                                    intent.setClass(ActivityMyMessage.this, MyWebViewActivity.class);
                                }else{
                                    // Without a URL the intent has no target class, so isSkip is
                                    // turned back off rather than starting an empty intent.
                                    isSkip = false;
                                }
                                break;
                            case "13":
                                isSkip = true;
                                HttpUrl.tPush = 1;
                                intent.setClass(ActivityMyMessage.this, MyGoodFriendListActivity.class);
                                break;
                        }
                        // Only cases that set isSkip start the prepared intent; 02, 03 and 11
                        // navigate on their own, and an unknown code leaves isSkip false, so
                        // nothing is started.
                        if(isSkip){
                            startActivity(intent);
                        }
                    }
                    // This check is separate from activityContent, so a type "9" message can open
                    // both its activityContent page and the request screen.
                    if("9".equals(bean.getMsgType())){
                        ARouter.getInstance().build("/wellness/CheckRequestActivity")
                                .withString("interactId",bean.getInviteId())
                                .withString("groupTaskId",bean.getGroupId()).navigation();
                    }
                }
            }
        });
        lv.setonRefreshListener(new MyListViewFull.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1, and the getMessage response replaces
                // the whole list.
                num = 1;
                lv.setVisible(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMessage(msgType, num, 10);
                        // The refresh header is completed as soon as the request is sent, not when
                        // its response arrives.
                        lv.onRefreshComplete();
                    }
                }, 50);
            }
        });
        lv.setonLoadMoreListener(new MyListViewFull.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                lv.setVisible(false);
                // Ignored while a request is in flight; once allowed, the next page is requested
                // after a one-second delay.
                if (isFinished) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            getMessageMore(msgType, num, 10);

                        }
                    }, 1000);
                }
            }
        });
        TextView healthTv = findViewById(R.id.health_service_tv);
        TextView noticeTv = findViewById(R.id.notice_tv);
        healthTv.getPaint().setFakeBoldText(true);
        noticeTv.getPaint().setFakeBoldText(true);
        log_view = findViewById(R.id.log_view);
        register_view = findViewById(R.id.register_view);
        red = findViewById(R.id.red);
        healthServiceRed = findViewById(R.id.health_service_red);
        red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                clearRedPoint(NOTICE_MSG_TYPE);
                red.setVisibility(View.INVISIBLE);
            }
        });
        healthTv.setOnClickListener(this);
        noticeTv.setOnClickListener(this);

        activityMyMessageAdapter = new ActivityMyMessageAdapter(this, list);
        activityMyMessageAdapter.setOnClickListener(this);
        getMessage(msgType, num, 10);

        // Initial state highlights the notice tab, matching msgType 2.
        log_view.setBackgroundColor(Color.parseColor("#e6e6e6"));
        register_view.setBackgroundColor(Color.parseColor("#d31145"));
    }

    /**
     * 获取消息
     */
    private void getMessage(int msgType, int num, int pageSize) {
        GetMessageRequestParam param = new GetMessageRequestParam("" + msgType, "" + num, "" + pageSize);
        httpHelper.sendRequest(HttpUrl.GET_MESSAGE_LIST, param, "getMessage");
        // The dialog is keyed by the request mark, and httpBack and httpError cancel it by the
        // same mark. getMessageMore shows no dialog.
        dialog.showProgressDialog("getMessage");
    }

    /**
     * 消除红点
     */
    private void clearRedPoint(String msgType) {
        // Takes the tab type as a string: HEALTH_SERVICE_MSG_TYPE or NOTICE_MSG_TYPE. Its response
        // has no case in httpBack.
        DisRedRequestParam disRedRequestParam = new DisRedRequestParam(msgType);
        httpHelper.sendRequest(HttpUrl.DIS_RED_POINT, disRedRequestParam, "disp");
    }


    /**
     * 获取更多消息
     */
    private void getMessageMore(int msgType, int num, int pageSize) {
        // Cleared before sending so a second load-more cannot start until the response sets
        // isFinished again.
        isFinished = false;
        if (httpHelper != null) {
            GetMessageRequestParam param = new GetMessageRequestParam("" + msgType, "" + num, "" + pageSize);
            httpHelper.sendRequest(HttpUrl.GET_MESSAGE_LIST, param, "getMessageMore");
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public void httpBack(JSONObject response, String mark) {
        dialog.cancelProgressDialog(mark);
        switch (mark) {
            case "getMessage":
                isFinished = false;
                // The list is emptied before the response code is checked, so a response without
                // code A0000 or without data leaves it empty.
                list.clear();
                if ("A0000".equals(response.optString("code"))) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        if (msgType == 1) {
                            if (!data.isNull("unNoticeMessage")) {
                                if(0 == data.optInt("unNoticeMessage")) {
                                    visibility = 0;
                                    red.setVisibility(View.INVISIBLE);
                                } else {
                                    visibility = 1;
                                    red.setVisibility(View.VISIBLE);
                                }
                            }
                            // The health red dot is hidden here without calling disp; onClick
                            // calls disp only if the dot was visible before the tab was opened.
                            healthServiceRed.setVisibility(View.INVISIBLE);

                            if (!data.isNull("postMessage") && data.optJSONArray("postMessage") != null && data.optJSONArray("postMessage").length() > 0) {
                                JSONArray array = data.optJSONArray("postMessage");
                                lv.setVisibility(View.VISIBLE);
                                nothing.setVisibility(View.GONE);
                                //如果返回的数据小于10条，就不能刷新
                                if (array.length() < 10) {
                                    lv.setVisible(true);
                                } else {
                                    lv.setVisible(false);
                                }
                                for (int i = 0; i < array.length(); i++) {
                                    MyMessageBean myMessageBean = new Gson().fromJson(array.optJSONObject(i).toString(), MyMessageBean.class);
                                    list.add(myMessageBean);
                                }
                                // The adapter is attached again on each first-page load; later
                                // pages only notify it.
                                lv.setAdapter(activityMyMessageAdapter);
                                num++;
                            } else {
                                lv.setVisibility(View.GONE);
                                nothing.setVisibility(View.VISIBLE);
                                tv_nothing.setText(getString(R.string.no_health_service));
                            }
                        } else {
                            red.setVisibility(View.INVISIBLE);

                            if(!data.isNull("unPostMessage")){
                                if(0 == data.optInt("unPostMessage")) {
                                    healthServiceRed.setVisibility(View.INVISIBLE);
                                } else {
                                    healthServiceRed.setVisibility(View.VISIBLE);
                                }
                            }

                            // Every notice-tab load clears the notice red dot on the server,
                            // whether or not it has messages.
                            clearRedPoint(NOTICE_MSG_TYPE);

                            if (!data.isNull("noticeMessage") && data.optJSONArray("noticeMessage") != null && data.optJSONArray("noticeMessage").length() > 0) {
                                JSONArray array = data.optJSONArray("noticeMessage");
                                lv.setVisibility(View.VISIBLE);
                                nothing.setVisibility(View.GONE);
                                //如果返回的数据小于10条，就不能刷新
                                if (array.length() < 10) {
                                    lv.setVisible(true);
                                } else {
                                    lv.setVisible(false);
                                }
                                for (int i = 0; i < array.length(); i++) {
                                    MyMessageBean myMessageBean = new Gson().fromJson(array.optJSONObject(i).toString(), MyMessageBean.class);
                                    list.add(myMessageBean);
                                }
                                lv.setAdapter(activityMyMessageAdapter);
                                num++;
                            } else {
                                lv.setVisibility(View.GONE);
                                nothing.setVisibility(View.VISIBLE);
                                tv_nothing.setText("您没有新的通知");
                            }
                        }
                    }
                }
                isFinished = true;
                break;
            case "getMessageMore":
                isFinished = false;
                if ("A0000".equals(response.optString("code"))) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {

                        if (msgType == 1) {
                            if (!data.isNull("postMessage") && data.optJSONArray("postMessage") != null && data.optJSONArray("postMessage").length() > 0) {
                                JSONArray array = data.optJSONArray("postMessage");
                                for (int i = 0; i < array.length(); i++) {
                                    MyMessageBean myMessageBean = new Gson().fromJson(array.optJSONObject(i).toString(), MyMessageBean.class);
                                    list.add(myMessageBean);
                                }
                                activityMyMessageAdapter.notifyDataSetChanged();
                                isFinished = true;
                                num++;
                            } else {
                                // An empty load-more page marks the end of the list the same way a
                                // short first page does, and num is not advanced.
                                lv.setVisible(true);
                            }
                        } else {
                            if (!data.isNull("noticeMessage") && data.optJSONArray("noticeMessage") != null && data.optJSONArray("noticeMessage").length() > 0) {
                                JSONArray array = data.optJSONArray("noticeMessage");
                                for (int i = 0; i < array.length(); i++) {
                                    MyMessageBean myMessageBean = new Gson().fromJson(array.optJSONObject(i).toString(), MyMessageBean.class);
                                    list.add(myMessageBean);
                                }
                                activityMyMessageAdapter.notifyDataSetChanged();
                                isFinished = true;
                                num++;
                            } else {
                                // An empty page ends loading more notices; num stays on the page
                                // that came back empty.
                                lv.setVisible(true);
                            }
                        }
                    }
                }
                isFinished = true;
                break;
            case "agreeFriends":
                // Accepting a friend reloads the notices from page 1, as a refresh does; the
                // getMessage branch replaces the list with that page.
                num = 1;
                getMessage(2, num, 10);
                break;
        }
    }

    @Override
    public void httpError(String mark) {
        dialog.cancelProgressDialog(mark);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.health_service_tv) {
            // Switching tabs resets paging, so the new tab always loads from page 1.
            num = 1;
            msgType = 1;
            // The selected tab gets the #d31145 indicator and the other gets #e6e6e6; log_view
            // belongs to the health tab and register_view to the notice tab.
            log_view.setBackgroundColor(Color.parseColor("#d31145"));
            register_view.setBackgroundColor(Color.parseColor("#e6e6e6"));
            if (healthServiceRed.getVisibility() == View.VISIBLE) {
                clearRedPoint(HEALTH_SERVICE_MSG_TYPE);
                healthServiceRed.setVisibility(View.INVISIBLE);
            }
            getMessage(msgType, num, 10);
            SendAliActionData.sendActionData(PageActionConstants.SpreadAction);// 大健康页面引流曝光打点
        } else if (id == R.id.notice_tv) {
            num = 1;
            msgType = 2;
            log_view.setBackgroundColor(Color.parseColor("#e6e6e6"));
            register_view.setBackgroundColor(Color.parseColor("#d31145"));
            // disp for notices is sent only when the last health-tab response reported unread
            // notices.
            if (visibility == 1) {
                clearRedPoint(NOTICE_MSG_TYPE);
            }
            getMessage(msgType, num, 10);
            SendAliActionData.sendActionData(PageActionConstants.Notification);//通知页面曝光数据
        }
    }

    @Override
    public void agreeOnClick(View view, MyMessageBean bean) {//同意好友
        agreeFriends(bean);
    }

    private void agreeFriends(MyMessageBean bean) {
        AcceptFriendRequestParam param = new AcceptFriendRequestParam(bean.getGroupId(), bean.getInviteId(), SaveManager.getInstance().getUserId(), 1);
        httpHelper.sendRequest(HttpUrl.ACCEPT_FRIEND, param, "agreeFriends");
    }

}
