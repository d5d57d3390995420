/*
 * Shows one customer's detail screen. getIntentData, called from initView, reads userId and
 * attaches the label adapter, and getCustomerInfo then sends that userId to the customer-info
 * endpoint. httpBack turns an "A0000" response into MyClientDetailBean, and changeUi shows or
 * hides each section from it and fills the shared label list. The parsed bean, a CustomerListBean
 * built by changeUi and the unmasked phone number are kept in fields, and the click handlers read
 * them to open messaging, the dialer dialog, a web page or the level dialog. request_tag and
 * leaveTime link a click to the phone-call analytics sent in onRestart.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.base.MvcBaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.adatper.ClientLableAdapter;
import com.renvevik.china.YoubangHealth.my.client.adatper.invitationRelationshipAdapter;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientDetailRequestParam;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientLabelBean;
import com.renvevik.china.YoubangHealth.my.client.bean.MyClientDetailBean;
import com.renvevik.china.YoubangHealth.my.client.view.BottomSpacesDecoration;
import com.renvevik.china.YoubangHealth.my.mymessage.SendMsgCustomerActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common_ui.bean.MyClientBean;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.recyclerview.FlowLayoutManager;
import com.renvevik.china.common_ui.tagcontainer.FlowTagView;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that a single onClick switch serves every view that initView
 * registers with this.
 */
public class CustomerInfoActivity extends MvcBaseActivity implements View.OnClickListener {

    private TextView phone;
    private TextView phoneNumTv;
    private TextView email;
    private TextView emailAddress;
    private TextView birthdayTv;
    private TextView durationRightsTv;
    private TextView newTryNameTv;
    private TextView vitalityTextView;
    private ImageView clientHeadImg;
    private ImageView headBgImg;
    private TextView userNameTxt;
    private TextView levelText;
    private TextView send_msg_btn;
    private TextView give_call_btn;

    /**
     * Built fresh by changeUi on each successful response. It stays null until then, and
     * showClientDialog returns early while it is null.
     */
    MyClientBean.CustomerListBean clBean;

    private TextView urban_elite_tv;

    private ConstraintLayout customer_detail_layout;
    private ImageView clientBrithdayIcon;
    private ImageView clientShisuanIcon;
    private ImageView clientWeixinIcon;
    private ImageView client_daydayup_icon;

    //等级
    private TextView level_client;
    //等级横线
    private View level_client_liner;
    //等级名称
    private TextView fresh_level_name;
    //等级标记
    private ImageView vip_head_tag_icon;
    //活力等级
    private LinearLayout vitalityLayout;
    private RatingBar ratingBar;
    //打卡区layout
    private LinearLayout checkpointLayout;
    //眼睛看客户layout
    private LinearLayout eyedVisitorsLayout;
    //客户来源layout
    private TextView from;
    private TextView clientFrom;
    //新投保单
    private TextView newOrder;
    //最新保单名称
    private TextView latestPolicyTv;
    //权益期限
    private TextView durationRights;
    //新试算
    private TextView newTry;
    //生日
    private TextView birthday;
    //被邀请关系 layout
    private LinearLayout invitationRelationshipLayout;
    //被邀请关系
    private FlowTagView invitationRelationshipRecycler;

    //adapter
    private ClientLableAdapter clientLableAdapter;

    /**
     * Backing list for clientLableAdapter. It is cleared and refilled in place and never
     * reassigned, and the adapter is notified after each refresh in httpBack.
     */
    private List<ClientLabelBean> clientLabelBeans = new ArrayList<>();
    private RecyclerView client_lable_rc;
    private ConstraintLayout contact_information_layout;
    private String userId;
    /**
     * Last parsed customer detail. It is null until the first successful getCustomerInfo response.
     */
    private MyClientDetailBean bean;
    /**
     * Raw account number used for dialing, while the screen shows a masked copy. An empty value
     * means there is no number, so the call button then records analytics only.
     */
    private String phoneNumber = "";
    private String userName;
    private String fromPage;
    /**
     * Marks which action left the screen: 0 none, 1 send message, 2 call. onRestart reports only
     * for 2 and then resets the value to 0.
     */
    private int request_tag = 0;
    /**
     * Timestamp taken when the user leaves through the message or call button. onRestart subtracts
     * it from the current time to get the time spent away.
     */
    private long leaveTime;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_client_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        level_client_liner = getView(R.id.level_client_liner);
        fresh_level_name = getView(R.id.fresh_level_name);
        vip_head_tag_icon = getView(R.id.vip_head_tag_icon);
        level_client = getView(R.id.level_client);
        urban_elite_tv = getView(R.id.urban_elite_tv);
        headBgImg = getView(R.id.head_bg_img);
        clientHeadImg = getView(R.id.clientHeadImg);
        levelText = getView(R.id.level_image);
        userNameTxt = getView(R.id.user_name_txt);
        customer_detail_layout = getView(R.id.customer_detail_layout);
        clientBrithdayIcon = getView(R.id.client_brithday_icon);
        clientWeixinIcon = getView(R.id.client_weixin_icon);
        clientShisuanIcon = getView(R.id.client_shisuan_icon);
        client_daydayup_icon = getView(R.id.client_daydayup_icon);
        vitalityLayout = getView(R.id.vitality_layout);
        vitalityTextView = getView(R.id.vitalityTextView);
        ratingBar = getView(R.id.ratingBar);
        checkpointLayout = getView(R.id.checkpoint_layout);
        eyedVisitorsLayout = getView(R.id.eyed_visitors_layout);
        from = getView(R.id.from);
        clientFrom = getView(R.id.client_from);
        newOrder = getView(R.id.new_order);
        latestPolicyTv = getView(R.id.latest_policy_tv);
        durationRights = getView(R.id.duration_rights);
        durationRightsTv = getView(R.id.duration_rights_tv);
        newTry = getView(R.id.new_try);
        newTryNameTv = getView(R.id.new_try_name_tv);
        birthday = getView(R.id.birthday);
        birthdayTv = getView(R.id.birthday_tv);
        contact_information_layout = getView(R.id.contact_information_layout);
        phone = getView(R.id.phone);
        phoneNumTv = getView(R.id.phone_num_tv);
        email = getView(R.id.email);
        emailAddress = getView(R.id.email_address);
        invitationRelationshipLayout = getView(R.id.invitation_relationship_layout);
        invitationRelationshipRecycler = getView(R.id.invitation_relationship_recycler);
        client_daydayup_icon = getView(R.id.client_daydayup_icon);
        client_lable_rc = getView(R.id.client_lable_rc);
        send_msg_btn = getView(R.id.send_msg_btn);
        give_call_btn = getView(R.id.give_call_btn);
        send_msg_btn.setOnClickListener(this);
        give_call_btn.setOnClickListener(this);
        urban_elite_tv.setOnClickListener(this);
        clientBrithdayIcon.setOnClickListener(this);
        clientWeixinIcon.setOnClickListener(this);
        clientShisuanIcon.setOnClickListener(this);
        client_daydayup_icon.setOnClickListener(this);
        level_client_liner.setOnClickListener(this);
        // Runs last because it configures client_lable_rc, which must already be found above, and
        // it sets the userId that getCustomerInfo sends.
        getIntentData();
    }

    @Override
    protected void fillData() {
        getCustomerInfo();
        // Falls back to an empty string only when the Intent itself is null. A missing extra still
        // yields null.
        fromPage = getIntent() == null ? "" : getIntent().getStringExtra("fromPage");
    }

    @Override
    protected void setToolBar(TextView centerTv, TextView leftTv) {
    }

    @Override
    public void onClick(View v) {
         AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.send_msg_btn:
                // The time and the tag are recorded before starting the message screen, so that
                // returning through onRestart can tell what happened. Tag 1 is only reset there,
                // not reported.
                leaveTime = System.currentTimeMillis();
                request_tag = 1;
                setSendMessageAnalytics();
                MsgSenderDTO msgSender = new MsgSenderDTO();
                msgSender.senderId = userId;
                msgSender.senderName = userName;
                startActivity(new Intent(CustomerInfoActivity.this, SendMsgCustomerActivity.class).putExtra("interactivityMessage", msgSender).putExtra("clientType", 1));
                break;

            case R.id.give_call_btn:
                leaveTime = System.currentTimeMillis();
                request_tag = 2;
                // Analytics are recorded before the empty-number check, so a tap is counted even
                // when no dialog can be shown.
                setCallAnalytics();
                if (TextUtils.isEmpty(phoneNumber)) {
                    return;
                }
                showCallDialog();
                break;
            // All four status icons open the same level dialog built from clBean.
            case R.id.client_brithday_icon:
            case R.id.client_weixin_icon:
            case R.id.client_shisuan_icon:
            case R.id.client_daydayup_icon:
                showClientDialog();
                break;
            case R.id.urban_elite_tv:
                if (StringUtils.isNotBlank(bean.getEyesLinkURL())) {
                    Intent intent = new Intent(this, MyWebViewActivity.class);
                    // Appends the query directly to the configured URL. For example, URL "X" with
                    // userId "42" gives "X?userId=42&type=1".
                    intent.putExtra("myUrl", bean.getEyesLinkURL() + "?userId=" + userId + "&type=1");
                    intent.setAction("EyesightCustomer");
                    startActivity(intent);
                } else {
                    BaseToast.showToast(CustomerInfoActivity.this, "数据异常,请联系客服");
                }
                break;
            case R.id.level_client_liner:
                showClientDialog();
                break;
            default:
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a return from the call flow sends a MAKE_PHONE hit. Its duration is the time
        // between the button tap and this restart.
        if (request_tag == 2) {
            MANPageHitBuilder hitBuilder = new MANPageHitBuilder(PageActionConstants.MAKE_PHONE);
            hitBuilder.setReferPage(ali_Tag);
            // pageStayTime and ali_Tag are not declared in this class; they are inherited, and the
            // hit reuses them.
            pageStayTime = System.currentTimeMillis() - leaveTime;
            hitBuilder.setDurationOnPage(pageStayTime);
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(hitBuilder.build());
        }
        // Reset on every restart so that a later, unrelated restart is not reported as a call.
        request_tag = 0;
    }

    private void setCallAnalytics() {
        MANPageHitHleper.burialPointMyPage("看我的-我的客户-打电话", "", 0);
    }

    private void setSendMessageAnalytics() {
        MANPageHitHleper.burialPointMyPage("看我的-我的客户-发信息", "", 0);
    }

    //点击等级时 弹出框
    private void showClientDialog() {
        // Nothing is shown until a customer detail has loaded, because clBean is only created in
        // changeUi.
        if (clBean == null) {
            return;
        }
        // Copies the flags from bean unconditionally. changeUi copies some of them only when they
        // are set, such as isWx only when it is 1, so the dialog would otherwise see defaults for
        // the unset ones.
        clBean.setCustomerBirthMonth(bean.getCustomerBirthMonth());
        clBean.setIsWx(bean.getIsWx());
        clBean.setIsTrialPremiums(bean.getIsTrialPremiums());
        clBean.setPointRuleType(bean.getPointRuleType());
        clBean.setShowStatusVaue(bean.getShowStatusVaue());
        clBean.setIsShowTtIcon(bean.getIsShowTtIcon());
        clBean.setIsStatus(bean.getIsStatus());
        clBean.setIsShowTask(bean.getIsShowTask());
        showLevelDialog(clBean);
    }


    /**
     * 联系客户用的
     */
    public void showCallDialog() {
        // The left button only dismisses the dialog. The right button opens the system dialer with
        // ACTION_DIAL and the number prefilled, so the user still places the call themselves.
        BaseDialogUtil.showDoubleButtonDialog(CustomerInfoActivity.this, CustomerInfoActivity.this, "打电话",
                phoneNumber, "取消呼叫", "呼叫", R.drawable.give_call_img, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                    }
                }, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Each field is overwritten only when its extra is present, so a missing extra leaves the
        // field null.
        if (intent.getStringExtra("userId") != null) {
            userId = intent.getStringExtra("userId");
        }
        if (intent.getStringExtra("userName") != null) {
            userName = intent.getStringExtra("userName");
        }
        // The adapter is given the shared clientLabelBeans list, so later add/clear calls on that
        // list followed by notifyDataSetChanged update the chips. FlowLayoutManager wraps the
        // labels across lines.
        clientLableAdapter = new ClientLableAdapter(this, clientLabelBeans);
        client_lable_rc.setLayoutManager(new FlowLayoutManager(true));
        client_lable_rc.addItemDecoration(new BottomSpacesDecoration(6));
        client_lable_rc.setAdapter(clientLableAdapter);
    }

    private void getCustomerInfo() {
        // The same tag names the progress dialog and the response type, so httpBack and httpError
        // can cancel the matching dialog.
        dialog.showProgressDialog("getCustomerInfo");
        httpHelper.sendRequest(HttpUrl.CUSTOM.MY_CUSTOM_INFO, new ClientDetailRequestParam(userId), "getCustomerInfo");
    }

    @Override
    public void httpBack(JSONObject data, String type) {
        // Cancelled before any early return, so the progress dialog is dismissed whether the data
        // is null, a failure or a success.
        dialog.cancelProgressDialog(type);
        if (data == null) {
            return;
        }
        switch (type) {
            case "getCustomerInfo":
                // "A0000" is the success code. Any other code shows the server's msg in a tip
                // dialog and leaves the screen unchanged.
                if ("A0000".equals(data.optString("code"))) {
                    JSONObject returnDataObject = data.optJSONObject("data");
                    if (returnDataObject == null) {
                        return;
                    }
                    bean = new Gson().fromJson(returnDataObject.toString(), MyClientDetailBean.class);
                    if (bean == null) {
                        return;
                    }
                    // Cleared before changeUi adds the check-in labels, so repeated responses do
                    // not stack duplicate labels.
                    clientLabelBeans.clear();
                    changeUi(bean);
                    if (clientLableAdapter != null) {
                        clientLableAdapter.notifyDataSetChanged();
                    }
                } else {
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), data.optString("msg"));
                }
                break;
        }
    }

    @Override
    public void httpError(String type) {
        dialog.cancelProgressDialog(type);
    }

    private void changeUi(MyClientDetailBean bean) {
        customer_detail_layout.setVisibility(View.VISIBLE);
        // A new list bean is created each time, and only the flags set below are copied into it.
        // showClientDialog fills in the rest later.
        clBean = new MyClientBean.CustomerListBean();
        String actualLevelId = bean.getActualLevelId();
        String actualLevelName = bean.getActualLevelName();

        // The placeholder avatar follows the actual level id. An empty id uses the old default,
        // Level0 to Level3 each have their own image, and any other non-empty id uses the VIP
        // image.
        LevelUtils.setLevel(vip_head_tag_icon, actualLevelId, fresh_level_name, actualLevelName);
        if (TextUtils.isEmpty(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(clientHeadImg, R.mipmap.old_default_icon, bean.getPhotoPath());
        } else {
            if ("Level0".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(clientHeadImg, R.mipmap.level_zero_user_default_icon, bean.getPhotoPath());
            } else if ("Level1".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(clientHeadImg, R.mipmap.level_one_user_default_icon, bean.getPhotoPath());
            } else if ("Level2".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(clientHeadImg, R.mipmap.level_two_user_default_icon, bean.getPhotoPath());
            } else if ("Level3".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(clientHeadImg, R.mipmap.level_three_user_default_icon, bean.getPhotoPath());
            } else {
                GlideImageLoaderUtil.displayCircleImage(clientHeadImg, R.mipmap.vip_user_default_icon, bean.getPhotoPath());
            }
        }

        // The V badge is hidden when there is no level id or the level version is exactly 0. The
        // null check comes first so the boxed value is not unboxed while null.
        if (StringUtils.isEmpty(bean.getLevelId()) || (bean.getUserLevelVersion() != null && bean.getUserLevelVersion() == (short) 0)) {
            levelText.setVisibility(View.GONE);
        } else {
            levelText.setVisibility(View.VISIBLE);
            int levelId;
            // The level id is shifted by one and capped at V5. For example, "0" gives V1, "3"
            // gives V4, and "4" or "7" give V5. A non-numeric id makes Integer.valueOf throw
            // NumberFormatException.
            if (Integer.valueOf(bean.getLevelId()) > 4) {
                levelId = 5;
            } else {
                levelId = Integer.valueOf(bean.getLevelId()) + 1;
            }
            levelText.setText("V" + levelId);
        }
        if (StringUtils.isNotBlank(bean.getUserName())) {
            userNameTxt.setText(bean.getUserName());
        }

        // The WeChat icon shows only for the value 1. Only then is the flag copied into clBean.
        if (bean.getIsWx() == 1) {
            clientWeixinIcon.setVisibility(View.VISIBLE);
            clBean.setIsWx(bean.getIsWx());
        } else {
            clientWeixinIcon.setVisibility(View.GONE);
        }

        // The birthday icon shows only when the birth-month flag is the string "1".
        if (bean.getCustomerBirthMonth() != null && bean.getCustomerBirthMonth().equals("1")) {
            clientBrithdayIcon.setVisibility(View.VISIBLE);
            clBean.setCustomerBirthMonth(bean.getCustomerBirthMonth());
        } else {
            clientBrithdayIcon.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the layout space of the point-rule row when there is no rule or the rule
        // is "0", unlike the GONE used elsewhere.
        if (StringUtils.isEmpty(bean.getPointRuleType()) || "0".equals(bean.getPointRuleType())) {
            level_client_liner.setVisibility(View.INVISIBLE);
        } else {
            level_client.setText(bean.getPointRuleType());
            level_client_liner.setVisibility(View.VISIBLE);
        }

        //新试算
        if (StringUtils.isNotBlank(bean.getIsTrialPremiums()) && "1".equals(bean.getIsTrialPremiums()) &&
                StringUtils.isNotBlank(bean.getProductTrialName())) {
            clientShisuanIcon.setVisibility(View.VISIBLE);
            clBean.setIsTrialPremiums(bean.getIsTrialPremiums());
            newTry.setVisibility(View.VISIBLE);
            newTryNameTv.setVisibility(View.VISIBLE);
            newTryNameTv.setText(bean.getProductTrialName());
        } else {
            clientShisuanIcon.setVisibility(View.GONE);
            newTry.setVisibility(View.GONE);
            newTryNameTv.setVisibility(View.GONE);
        }

        //活力等级
        if (!StringUtils.isEmpty(bean.getVitality())) {
            vitalityLayout.setVisibility(View.VISIBLE);
            ratingBar.setRating(Float.parseFloat(bean.getVitality()));
        }
        //打卡区
        if (StringUtils.isNotBlank(bean.getCheckpointName()) && !TextUtils.isEmpty(bean.getCheckpoint())) {
            ClientLabelBean clientLabelBean = new ClientLabelBean();
            clientLabelBean.setContent(bean.getCheckpointName() + "：" + bean.getCheckpoint());
            clientLabelBean.setStatus("1");
            clientLabelBeans.add(clientLabelBean);
            checkpointLayout.setVisibility(View.VISIBLE);
        }

        // The daily icon is shown only when the flag equals "1".
        if (bean.getIsShowTtIcon().equals("1")) {
            client_daydayup_icon.setVisibility(View.VISIBLE);
        } else {
            client_daydayup_icon.setVisibility(View.GONE);
        }

        // The task label's text depends on the status. With value "X", status "0" gives "X", "1"
        // gives "X今日已打卡" and "2" gives "X本月已达标". A blank or other status leaves the content empty.
        if (StringUtils.isNotBlank(bean.getIsShowTask()) && bean.getIsShowTask().equals("1")) {
            ClientLabelBean clientLabelBean = new ClientLabelBean();
            String content = "";
            if (StringUtils.isNotBlank(bean.getIsStatus())) {
                clientLabelBean.setStatus(bean.getIsStatus());
                if (bean.getIsStatus().equals("0")) {
                    content = bean.getShowStatusVaue();
                } else if (bean.getIsStatus().equals("1")) {
                    content = bean.getShowStatusVaue() + "今日已打卡";
                } else if (bean.getIsStatus().equals("2")) {
                    content = bean.getShowStatusVaue() + "本月已达标";
                }
            }
            clientLabelBean.setContent(content);
            clientLabelBeans.add(clientLabelBean);
            checkpointLayout.setVisibility(View.VISIBLE);
        } else {
            // This branch hides the whole check-in section even if the checkpoint label was added
            // above, so isShowTask alone decides whether the section is visible.
            checkpointLayout.setVisibility(View.GONE);
        }

        //眼睛看客户
        if (StringUtils.isNotBlank(bean.getEyesNameCustomerType())) {
            eyedVisitorsLayout.setVisibility(View.VISIBLE);
            urban_elite_tv.setText(bean.getEyesNameCustomerType());
        } else {
            eyedVisitorsLayout.setVisibility(View.GONE);
        }

        //客户来源
        if (StringUtils.isNotBlank(bean.getRegistResource())) {
            from.setVisibility(View.VISIBLE);
            clientFrom.setVisibility(View.VISIBLE);
            clientFrom.setText(bean.getRegistResource());
        } else {
            from.setVisibility(View.GONE);
            clientFrom.setVisibility(View.GONE);
        }

        //新投保单
        if (StringUtils.isNotBlank(bean.getRegistResource()) && "保单客户".equals(bean.getRegistResource()) && StringUtils.isNotBlank(bean.getPolName())) {
            newOrder.setVisibility(View.VISIBLE);
            latestPolicyTv.setVisibility(View.VISIBLE);
            latestPolicyTv.setText(bean.getPolName());
        } else {
            newOrder.setVisibility(View.GONE);
            latestPolicyTv.setVisibility(View.GONE);
        }

        //权益期限
        if (StringUtils.isNotBlank(bean.getPolEffDate()) && StringUtils.isNotBlank(bean.getInvalidDate()) && StringUtils.isNotBlank(bean.getRegistResource())) {
            // The rights period is shown as "start - end" only when both dates exist and the
            // source contains one of the listed phrases.
            if (bean.getRegistResource().contains("保单客户") || bean.getRegistResource().contains("其他保单客户") || bean.getRegistResource().contains("专属邀请")) {
                durationRights.setVisibility(View.VISIBLE);
                durationRightsTv.setVisibility(View.VISIBLE);
                durationRightsTv.setText(bean.getPolEffDate() + " - " + bean.getInvalidDate());
            } else {
                //隐藏
                durationRights.setVisibility(View.GONE);
                durationRightsTv.setVisibility(View.GONE);
            }

        } else {
            //隐藏
            durationRights.setVisibility(View.GONE);
            durationRightsTv.setVisibility(View.GONE);
        }

        //生日
        if (StringUtils.isNotBlank(bean.getBirthDay())) {
            birthday.setVisibility(View.VISIBLE);
            birthdayTv.setVisibility(View.VISIBLE);
            birthdayTv.setText(bean.getBirthDay());
        } else {
            birthday.setVisibility(View.GONE);
            birthdayTv.setVisibility(View.GONE);
        }
        //联系方式
        if (StringUtils.isBlank(bean.getAccount()) & StringUtils.isBlank(bean.getEmail())) {
            contact_information_layout.setVisibility(View.GONE);
        } else {
            contact_information_layout.setVisibility(View.VISIBLE);
            //电话
            if (StringUtils.isNotBlank(bean.getAccount())) {
                phone.setVisibility(View.VISIBLE);
                phoneNumTv.setVisibility(View.VISIBLE);
                String userMobile = bean.getAccount();
                // The unmasked number is kept for dialing. An 11-character account is masked in
                // its middle four characters, so "12345678901" displays as "123****8901", and any
                // other length is shown unchanged.
                phoneNumber = userMobile;
                StringBuilder telPhone = new StringBuilder();
                if (userMobile.length() == 11) {
                    telPhone.append(userMobile.substring(0, 3));
                    for (int i = 0; i < 4; i++) {
                        telPhone.append("*");
                    }
                    telPhone.append(userMobile.substring(7, 11));
                } else {
                    telPhone.append(userMobile);
                }
                phoneNumTv.setText(telPhone.toString());

            } else {
                phone.setVisibility(View.GONE);
                phoneNumTv.setVisibility(View.GONE);
            }
            //邮箱
            if (StringUtils.isNotBlank(bean.getEmail())) {

                email.setVisibility(View.VISIBLE);
                emailAddress.setVisibility(View.VISIBLE);
                emailAddress.setText(bean.getEmail());
            } else {
                email.setVisibility(View.GONE);
                emailAddress.setVisibility(View.GONE);
            }
        }
        //被邀请关系
        if (bean.getUserInvitationLink() == null || bean.getUserInvitationLink().size() == 0) {
            invitationRelationshipLayout.setVisibility(View.GONE);
        } else {
            invitationRelationshipLayout.setVisibility(View.VISIBLE);
            invitationRelationshipRecycler.setAdapter(new invitationRelationshipAdapter(bean.getUserInvitationLink(), this));
        }
    }


    /**
     * Hands the prepared list bean to the shared level dialog, which uses the flags that
     * showClientDialog has just copied.
     */
    private void showLevelDialog(MyClientBean.CustomerListBean client_list) {
        BaseDialogUtil.showLevelButtonDialog(CustomerInfoActivity.this, client_list);
    }
}
