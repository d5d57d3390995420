/*
 * Shows the screen a user sees after registering through a team invitation, built from one
 * injected GroupTaskRegister object. initData copies that object's values into fields and may
 * store a health-partner record and a display target in SaveManager. It then fills the partner or
 * customer-service text and fires up to two presenter requests, each shown with a loading state.
 * The presenter answers through the GroupRegisterSuccessCallBack methods, which end loading; the
 * invite reply also clears the clipboard. The two buttons either open the main tab screen or route
 * to CheckRequestActivity with the interaction and task ids.
 */
package com.renvevik.china.YoubangHealth.group.register;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.group.present.GroupRegisterSuccessPresenter;
import com.renvevik.china.YoubangHealth.group.view.GroupRegisterSuccessCallBack;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.AccountSettingActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.HealthPartnerInfo;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.ClipBordUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/*
 * 创建团队组队，对方注册成功页面
 * */
public class GroupRegisterSuccessActivity extends MvpBaseActivity<GroupRegisterSuccessPresenter, GroupRegisterSuccessCallBack> implements GroupRegisterSuccessCallBack {

    @BindView(R.id.user_level_des)
    TextView user_level_des;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.description_result)
    TextView description_result;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.request)
    TextView request;
    /**
     * Package-private so the ARouter injector in the same package can assign it. initData
     * dereferences it without a check, so it must be set before initData runs.
     */
    AccountSettingActivity.GroupTaskRegister groupTaskRegister;
    private boolean haveHealthPartner;
    private HealthPartnerInfo healthPartnerInfo;
    private int hasGrowthPlan;
    private String groupTaskId;
    private String interactId;
    /**
     * Rebuilt on each postInvite call. It accepts exactly eight ASCII letters or digits.
     */
    private Pattern pattern;
    private String inviteType;
    private String nameStr;
    private String roleType;
    private int polType;

    @Override
    protected GroupRegisterSuccessPresenter getPresenter() {
        return new GroupRegisterSuccessPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_group_regist_success;
    }

    @Override
    protected void initData() {
        haveHealthPartner  = groupTaskRegister.isHaveHealthPartner();
        healthPartnerInfo  = groupTaskRegister.getHealthPartnerInfo();
        hasGrowthPlan      = groupTaskRegister.isHasGrowthPlan();
        nameStr            = groupTaskRegister.getNameStr();
        interactId         = groupTaskRegister.getInteractId();
        groupTaskId        = groupTaskRegister.getGroupTaskId();
        polType            = groupTaskRegister.getPolType();
        roleType           = groupTaskRegister.getRoleType();
        inviteType         = groupTaskRegister.getInviteType();

        // The partner record is saved only when all three hold: the register type in SaveManager
        // is 2, polType is 3 and roleType is "1".
        if (SaveManager.getInstance().getRegisterType() == 2 && polType == 3 && "1".equals(roleType)) {//创建团队组队展示规则
            if (healthPartnerInfo != null) {
                // A hasGrowthPlan of 0 sets the show place to "main", and any other value, for
                // example 1, sets it to "growth". Both branches mark the flow as coming from
                // registration.
                if (hasGrowthPlan == 0) {
                    SaveManager.getInstance().setShowPlace("main");
                    SaveManager.getInstance().setFromRegister(true);
                } else {
                    SaveManager.getInstance().setShowPlace("growth");
                    SaveManager.getInstance().setFromRegister(true);
                }
                // The partner is stored as a Gson JSON string, so whoever reads it must parse it
                // back with the same field layout.
                String healthPartner = new Gson().toJson(healthPartnerInfo);
                SaveManager.getInstance().setHealthPartnerInfo(healthPartner);
            }
        }

        // The text depends only on haveHealthPartner, not on healthPartnerInfo. When it is true,
        // the partner's nameStr is shown in quotes; otherwise the fixed customer-service name is
        // shown.
        if (haveHealthPartner) {
            name.setText("您的健康伙伴“" + nameStr + "”");
            description_result.setText("将陪您一起开始健康改变之旅,您可在【看我的-我的健康伙伴】中查看关于我的信息。您还可以在【看我的-会员权益与福利】中查看您的专属权益。");
        } else {
            name.setText("您的客服专员“小友”");
            description_result.setText("将陪您一起开始健康改变之旅,您可在【看我的】中联系小友客服。您还可以在【看我的-会员权益与福利】中查看您的专属权益。");
        }

        // The growth-plan request goes out only for invite types "1", "2" or "5". A blank or any
        // other value skips it.
        if (StringUtils.isNotBlank(inviteType) && ("1".equals(inviteType) || "2".equals(inviteType) || "5".equals(inviteType))) {
            postGrowthPlanSupernatant();
        }
        // The invite request is sent on every entry, after the optional growth-plan request, so
        // two requests can be pending at once and each reply ends loading.
        postInvite();//组队注册成功后调查一下，邀请
    }

    @Override
    protected void initView() {

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                start();
            }
        });

        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                request();

            }
        });
    }


    public void request() {
        ARouter.getInstance().build("/wellness/CheckRequestActivity")
                .withString("interactId", interactId)
                .withString("groupTaskId", groupTaskId)
                .withBoolean("haveHealthPartner", haveHealthPartner)
                .navigation();
    }

    public void start() {
        Intent intent = new Intent(this, MainTabActivity.class);
        // Sets the shared static isFromAdv flag before launching. This activity is not finished,
        // so it stays on the back stack.
        MyApplication.isFromAdv = true;
        startActivity(intent);
    }

    @Override
    public String getPageAliTag() {
        return null;
    }

    /**
     * The bean is ignored; the only effect here is ending the loading state.
     */
    @Override
    public void loadFriendBreakthroughData(GrowthPlanSupernatantBean bean) {
        endLoading();
    }

    /**
     * Any failure only ends loading, with no message shown.
     */
    @Override
    public void loadFailure(String tag, String title, String msg) {
        endLoading();
    }

    @Override
    public void invite() {
        endLoading();
        // After a successful invite the clipboard is emptied, so a later entry finds no token to
        // send.
        ClipBordUtil.clearClipboard(this);
    }


    private void postGrowthPlanSupernatant() {
        Map<String, String> request = new HashMap<String, String>();
        request.put("isGroupTaskDetail", "0");
        presenter.getGrowthPlanSupernatant(request);
        showLoading();
    }

    /**
     * 邀请
     */
    private void postInvite() {
        String clipBord = ClipBordUtil.paste(GroupRegisterSuccessActivity.this);
        String inviteToken = clipBord;
        pattern = Pattern.compile("^[a-z0-9A-Z]{8}$");
        if (StringUtils.isNotBlank(clipBord)) {
            // With the ^ and $ anchors, find needs the whole text to be exactly eight letters or
            // digits. For example, "Ab3dE6gH" is kept, while "Ab3dE6gH9" or "Ab3d-6gH" becomes the
            // empty string.
            if (!pattern.matcher(clipBord).find()) {
                inviteToken = "";
            } else {
                inviteToken = clipBord;
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("userId", SaveManager.getInstance().getUserId());
        map.put("inviteToken", "" + inviteToken);
        presenter.invite(map);
        showLoading();
    }

}
