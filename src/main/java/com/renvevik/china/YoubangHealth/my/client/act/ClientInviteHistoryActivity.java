/*
 * Shows an agent's client-invitation activities and the counts behind them. fillData sends two
 * requests, one for the invitation data and one that checks whether the invite flow is open.
 * httpBack routes each reply by its request flag: the first fills the counters and the list, and
 * the second sets status, which gates the invite button. Clicking a list item stores its targetId
 * and endDt and asks for an invite code. The reply to that request reads those stored values to
 * build the web page it opens.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.CommonOneBtnDialog;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.dialog.CardOverdueTipDialog;
import com.renvevik.china.YoubangHealth.aia.InformationActivity;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.healthSurvey.HealthWebViewActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.client.adatper.ClientInviteHistoryAdapter;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientInviteHistoryBean;
import com.renvevik.china.YoubangHealth.my.client.bean.GetCodeRequestParams;
import com.renvevik.china.YoubangHealth.my.client.view.RoundedImageView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.ListViewUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.bean.DataTrackingBean;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONObject;

public class ClientInviteHistoryActivity extends BaseActivity implements View.OnClickListener {
    private CardOverdueTipDialog mCardOverdueTipDialog;
    private ClientInviteHistoryAdapter clientInviteHistoryAdapter;
    private ListView client_lv;
    private LinearLayout no_client_history,invite_client_history_lay;
    private LinearLayout client_record;
    private TextView client_title_tv,client_invite_button;
    private RoundedImageView competitionImage;
    private TextView success_client_num;
    private TextView canUsedCount;
    private ImageView head_image;
    private TextView invite_count_tv,invite_success_tv;
    /**
     * Set from the selectAbleNum object in the count reply. A missing or JSON-null key gives 0,
     * the same as activityId and maxRegistNum below.
     */
    private int maxInviteNum;
    private int activityId;
    private String inviteId;
    private int maxRegistNum;
    private TextView look_invite_success;
    /**
     * Stays null until the open-check reply arrives. onClick treats null or "0" as closed and
     * shows a tip dialog. Any other value opens the invite page, although only "1" gets the active
     * button background.
     */
    private String status;
    private String bannerPicture = "";
    DisplayImageOptions options = new DisplayImageOptions.Builder()
        .resetViewBeforeLoading(true)
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showImageForEmptyUri(R.drawable.client_part_bg)
        .build();
    /**
     * Stays at the previous value, starting as "", when the reply has no linkUrl.
     */
    private String linkUrl = "";
    /**
     * targetId and endDt carry the clicked item's data into the getinvitationcode reply, which
     * reads them when it builds its URL. If several items are clicked, they hold the most recent
     * click's values.
     */
    private String targetId = "";
    private String endDt;

    @Override
    protected void initView() {
        // The layout has to be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_client_invite_history);
        look_invite_success = findViewById(R.id.look_invite_success);
        head_image = findViewById(R.id.head_image);
        canUsedCount = findViewById(R.id.can_used_count);
        invite_count_tv = findViewById(R.id.invite_count_tv);
        invite_success_tv = findViewById(R.id.invite_success_tv);
        client_title_tv = findViewById(R.id.client_title_tv);
        competitionImage = findViewById(R.id.competition_image);
        client_lv = findViewById(R.id.client_lv);
        no_client_history = findViewById(R.id.no_client_history);
        client_record = findViewById(R.id.client_record);
        success_client_num = findViewById(R.id.success_client_num);
        client_invite_button = findViewById(R.id.client_invite_button);
        invite_client_history_lay = findViewById(R.id.invite_client_history_lay);
        // Runs after binding, because it sets text and listeners on the views found above.
        initEvent();
        ali_Tag = PageActionConstants.MyCLientHistoryRecordPage;
    }

    private void initEvent() {
        client_title_tv.setText(getString(R.string.client_invite));
        look_invite_success.setOnClickListener(this);
        competitionImage.setOnClickListener(this);
        invite_client_history_lay.setOnClickListener(this);
        client_invite_button.setOnClickListener(this);

    }

    @Override
    protected void fillData() {
        // Only the count request shows a progress dialog. Each reply cancels the dialog under its
        // own flag, and the two replies may arrive in either order because they update separate
        // views and state.
        dialog.showProgressDialog("queryMyInvitationCount");
        httpHelper.sendRequest(HttpUrl.GET_INVITATION_COUNT, new NotValueRequestParam(), "queryMyInvitationCount");

        httpHelper.sendRequest(HttpUrl.UNREGISTER_CLIENT_ISOPEN, new NotValueRequestParam(), "validateEcmRegisterIsOpen");

    }

    @Override
    public void onClick(View v) {
        // The click is recorded before dispatch. The checks below are separate ifs, and at most
        // one matches a given view.
        AutoTrackHelper.trackViewOnClick(v);
        //成功邀请记录
        if (v == invite_client_history_lay){
            startActivity(new Intent(this, ClientInviteSuccessActivity.class));
        }

        //点击业务员邀请
        if (v == client_invite_button) {
            // A null status means the open check has not answered yet, so the invite path is
            // treated as closed.
            if (status == null || status.equals("0")) {
                BaseDialogUtil
                    .showSingleButtonDialog(ClientInviteHistoryActivity.this, this, "温馨提示",
                        getResources().getString(R.string.validate_EcmRegister_IsOpen), "知道了", R.drawable.tip_wrong, new DialogClick() {
                            @Override
                            public void click(BaseTipsDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            } else {
                // This tracking bean of type "3", carrying the agent id, travels with the intent
                // to InformationActivity.
                DataTrackingBean dataTrackingBean = new DataTrackingBean();
                dataTrackingBean.setType("3");
                dataTrackingBean.setAgent_id(SaveManager.getInstance().getUserId());
                dataTrackingBean.setSource("存量客户邀请活动");
                Intent intent = new Intent();
                intent.setAction("myclient");
                // Token and head image are appended to the query string exactly as stored; the
                // user name is URL-encoded.
                intent.putExtra("url",HttpUrl.h5Urls + "/ecm/activity_fixed_invite.html?token=" + SaveManager.getInstance().getToken() + "&username=" + Uri.encode(SaveManager.getInstance().getUserName()) + "&userphoto=" + SaveManager.getInstance().getHeadImg());
                // The stored SMS phone is cleared before the invite page opens.
                SaveManager.getInstance().setSmsPhone("");
                intent.putExtra("dataTrackingBean", dataTrackingBean);
                intent.setClass(this, InformationActivity.class);
                startActivity(intent);
            }
        }
        //点击进去H5
        if (v == competitionImage) {
            Intent intent = new Intent();
            intent.setAction("banner");
            // Opens the competition list page, passing the stored token.
            intent.putExtra("myUrl", HttpUrl.h5Urls + "/h5/salesmanList.html?token=" + SaveManager.getInstance().getToken());
            intent.putExtra("title", "营销员竞赛");
            intent.setClass(this, MyWebViewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void httpBack(JSONObject jsonObject, String requestFlag) {
        dialog.cancelProgressDialog(requestFlag);


        switch (requestFlag) {
            case "queryMyInvitationCount":
                // A null reply changes nothing, and the layout keeps its initial visibility.
                if (jsonObject!= null){
                    if ("A0000".equals(jsonObject.optString("code"))){
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        ClientInviteHistoryBean gson = null;
                        if (jsonData != null) {
                            // optInt returns 0 for a missing key, so that case and a real 0 both
                            // show "0". For example, selectECMNum 5 shows "5".
                            if (jsonData.optInt("selectECMNum")!= 0){
                                success_client_num.setText(""+jsonData.optInt("selectECMNum"));
                            }else
                                success_client_num.setText("0");

                            // The list is built only when both lists are present. Otherwise gson
                            // stays null, and the check at 199 falls through to the empty state.
                            if (!jsonData.isNull("aiaAgentInviteActivityDtoList") && !jsonData.isNull("aiaAgentInviteActivityDtoExpiredList")){

                                gson = new Gson().fromJson(jsonData.toString(), ClientInviteHistoryBean.class);
                                look_invite_success.setText("成功邀请"+gson.getSuccessPtpInviteCount()+"人");
                                // The adapter receives the active list and the expired list
                                // separately.
                                clientInviteHistoryAdapter = new ClientInviteHistoryAdapter(ClientInviteHistoryActivity.this,gson.getAiaAgentInviteActivityDtoList(),gson.getAiaAgentInviteActivityDtoExpiredList());
                                client_lv.setAdapter(clientInviteHistoryAdapter);
                                client_lv.setFocusable(false);
                                ListViewUtil.setListViewHeightBasedOnChildren(client_lv);
                                clientInviteHistoryAdapter.setOnItemClickListener(new ClientInviteHistoryAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position, ClientInviteHistoryBean.AgentInviteClientBean agentInviteClientBean) {
                                        if (view != null ){
                                            targetId = agentInviteClientBean.getTargetId();
                                            endDt = agentInviteClientBean.getEndDt();
                                            dialog.showProgressDialog("getinvitationcode");
                                            // The second argument is inviteNum minus registNum.
                                            // For example, 10 invited and 3 registered sends 7.
                                            httpHelper.sendRequest(HttpUrl.GET_P_TO_P_INVITE_CODE, new GetCodeRequestParams(agentInviteClientBean.getTargetId(),agentInviteClientBean.getInviteNum()-agentInviteClientBean.getRegistNum()), "getinvitationcode");
                                        }else {
                                            MANPageHitHleper.burialPointEvent("我的客户邀请客户", PageActionConstants.MyClientInviteClient);
                                            Intent intent = new Intent();
                                            intent.putExtra("myUrl", HttpUrl.h5Urls + "/h5/salesmanDetail.html?token=" + SaveManager.getInstance().getToken()+"&id="+ agentInviteClientBean.getTargetId());
                                            intent.setClass(ClientInviteHistoryActivity.this, MyWebViewActivity.class);
                                            startActivity(intent);
                                            // The client-jump flag is set to "1" right after the
                                            // detail page is started.
                                            SaveManager.getInstance().setIsClientJump("1");
                                        }
                                    }
                                });
                            }
                            // The combined size of both lists decides between the filled view and
                            // the empty state. For example, 0 active and 2 expired still counts as
                            // filled.
                            if (gson != null && gson.getAiaAgentInviteActivityDtoExpiredList().size() + gson.getAiaAgentInviteActivityDtoList().size() > 0){
                                if (!jsonData.isNull("selectAbleNum")){
                                    JSONObject selectAbleNum = jsonData.optJSONObject("selectAbleNum");
                                    // A JSON-null or missing key falls back to 0, so a partial
                                    // selectAbleNum still gives a number.
                                    if (!selectAbleNum.isNull("maxInviteNum")){
                                        maxInviteNum= selectAbleNum.optInt("maxInviteNum");
                                    }else {
                                        maxInviteNum = 0;
                                    }
                                    if (!selectAbleNum.isNull("targetId")){
                                        activityId= selectAbleNum.optInt("targetId");
                                    }else {
                                        activityId = 0;
                                    }
                                    if (!selectAbleNum.isNull("maxRegistNum")){
                                        maxRegistNum = selectAbleNum.optInt("maxRegistNum");
                                    }else {
                                        maxRegistNum = 0;
                                    }
                                    // Shows the remaining count. For example, maxInviteNum 20 and
                                    // maxRegistNum 8 display "12", and if both are missing the
                                    // display is "0".
                                    canUsedCount.setText(""+(maxInviteNum - maxRegistNum));
                                    if (!selectAbleNum.isNull("linkUrl")){
                                        linkUrl= selectAbleNum.optString("linkUrl");
                                    }
                                }

                                // Agent totals for invites and registrations, each shown as "0"
                                // when its key is missing or null.
                                if (!jsonData.isNull("selectAgentMaxInviteAndmaxRegist")){
                                    JSONObject selectAgentMaxInviteAndmaxRegist = jsonData.optJSONObject("selectAgentMaxInviteAndmaxRegist");
                                    if (!selectAgentMaxInviteAndmaxRegist.isNull("maxInviteNum")){
                                        invite_count_tv.setText(""+selectAgentMaxInviteAndmaxRegist.optInt("maxInviteNum"));
                                    }else {
                                        invite_count_tv.setText("0");
                                    }
                                    if (!selectAgentMaxInviteAndmaxRegist.isNull("maxRegistNum")){
                                        invite_success_tv.setText(""+selectAgentMaxInviteAndmaxRegist.optInt("maxRegistNum"));
                                    }else {
                                        invite_success_tv.setText("0");
                                    }

                                }

                            }else {
                                // Empty state when both lists are empty or absent. The next two
                                // branches do the same when data is missing or the code is not
                                // "A0000".
                                client_lv.setVisibility(View.GONE);
                                client_record.setVisibility(View.GONE);
                                no_client_history.setVisibility(View.VISIBLE);
                            }
                        }else {
                            client_lv.setVisibility(View.GONE);
                            client_record.setVisibility(View.GONE);
                            no_client_history.setVisibility(View.VISIBLE);
                        }
                    }else {
                        client_lv.setVisibility(View.GONE);
                        client_record.setVisibility(View.GONE);
                        no_client_history.setVisibility(View.VISIBLE);
                    }
                }
                break;


            case "validateEcmRegisterIsOpen":
                if ("A0000".equals(jsonObject.optString("code"))) {
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    // status defaults to "0" when the reply has no data. When data lacks the key,
                    // optString returns "", which gets the gray background.
                    status = "0";
                    if (jsonData != null) {
                        status = jsonData.optString("status");
                    }
                // Only "1" gets the active background, and every other value, including "0" and
                // "", gets the gray one.
                if (status.equals("1")) {
                        client_invite_button.setBackgroundResource(R.drawable.bg_btn);
                    } else {
                        client_invite_button.setBackgroundResource(R.drawable.bg_btn_gray);
                    }
                }
                break;

                case "getinvitationcode":
                if ("A0000".equals(jsonObject.optString("code"))) {
                    //h5链接
                    String url = HttpUrl.h5Urls + "/invite/html/invite_registed.html?token=" + SaveManager.getInstance().getToken()+"&targetId="+targetId;
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    String invitationCode = "";
                    if (jsonData != null) {
                        invitationCode = jsonData.optString("invitationCode");
                    }
                    Intent intent = new Intent();
                    intent.setAction("myclient");
                    // Adds the platform, the invite code ("" when data is absent), the stored
                    // endDt and the user id, then opens the health web view.
                    intent.putExtra("myUrl", url + "&platform=Android&inviteCode="+invitationCode+"&endDt="+endDt+"&userId="+ SaveManager.getInstance().getUserId());
                    intent.setClass(this, HealthWebViewActivity.class);
                    startActivity(intent);
                } else {
                    // A failed code request shows the server's msg in a one-button dialog, and
                    // closing the dialog dismisses it.
                    final CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(this, getString(R.string.kindly_reminder_tip),
                            jsonObject.optString("msg"), getString(R.string.confirm));
                    confirmDialog.show();
                    confirmDialog.setCloseClickListener( new CommonOneBtnDialog.CloseClickListener() {
                        @Override public void closeClick() {
                            confirmDialog.dismiss();
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void httpError(String requestFlag) {
        // A failed count request switches to the empty state and hides the list. The status
        // check and the invite code request leave the layout as it is.
        dialog.cancelProgressDialog(requestFlag);
        if ("queryMyInvitationCount".equals(requestFlag)) {
            client_lv.setVisibility(View.GONE);
            client_record.setVisibility(View.GONE);
            no_client_history.setVisibility(View.VISIBLE);
        }
    }
}
