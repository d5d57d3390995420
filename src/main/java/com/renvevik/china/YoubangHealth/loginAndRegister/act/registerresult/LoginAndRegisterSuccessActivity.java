/*
 * Shows the result screen after login or registration, driven by the RegisterSuccessBean that
 * ARouter injects and by the register type kept in SaveManager. initView sets the title, the
 * enterprise branding and the characteristic-rights dialog, and saves health-partner data for
 * later screens. initData fills the reward list and the rights grid, sets the main button text and
 * sends the invite and growth-plan requests through the presenter. Presenter callbacks come back
 * through the LoginAndRegisterView methods, and the rights dialog reports picks through
 * rightOnClick. The back key is swallowed, so the user leaves only through the buttons, and
 * onDestroy clears the stored register type.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.registerresult;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.adapter.RewardRegisterAdapter;
import com.renvevik.china.YoubangHealth.loginAndRegister.adapter.WonderfulRightAdapter;
import com.renvevik.china.YoubangHealth.loginAndRegister.adapter.WonderfulSpaceItemDecoration;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.LoginUpgradeUserLevelBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSuccessBean;
import com.renvevik.china.common_ui.dialog.BaseTipsViewPagerDialog;
import com.renvevik.china.YoubangHealth.loginAndRegister.present.LoginAndRegisterPresent;
import com.renvevik.china.YoubangHealth.loginAndRegister.view.LoginAndRegisterView;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightSelectedResultBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageTotalBean;
import com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog.CharacteristicRightsDialog;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.utils.ClipBordUtil;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * @Description 登陆注册集合页面
 */
@Route(path = "/wellness/LoginAndRegisterSuccessActivity")
public class LoginAndRegisterSuccessActivity extends MvpBaseActivity<LoginAndRegisterPresent, LoginAndRegisterView> implements LoginAndRegisterView ,CharacteristicRightsDialog.RightsBottomBtnOnClickListener{

    @BindView(R.id.open_start)
    ShapeTextView open_start;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.exchange)
    TextView exchange;
    @BindView(R.id.exchange_more)
    TextView exchange_more;
    @BindView(R.id.check_rights)
    TextView check_rights;
    @BindView(R.id.welcome)
    TextView welcome;
    @BindView(R.id.company_icon)
    ImageView company_icon;
    @BindView(R.id.reward_recycle)
    RecyclerView reward_recycle;
    @BindView(R.id.wonderful_recycle)
    RecyclerView wonderful_recycle;
    @BindView(R.id.register_success_con)
    ShapeConstraintLayout register_success_con;
    @BindView(R.id.content_con)
    ConstraintLayout content_con;
    @BindView(R.id.price_con)
    ConstraintLayout price_con;
    @BindView(R.id.agent_action)
    ConstraintLayout agent_action;
    @BindView(R.id.page_title)
    TextView page_title;
    /**
     * True means the user logged in, which sets the "登录成功" title and may show the agent section.
     * False means a new registration.
     */
    @Autowired(name = "loginOrRegister")
    boolean loginOrRegister;
    /**
     * Injected by ARouter. Most methods read it without a null check, so the caller must always
     * supply it.
     */
    @Autowired
    RegisterSuccessBean registerSuccessBean;
    @BindView(R.id.level)
    TextView level;

    private WonderfulRightAdapter wonderfulRightAdapter;
    private RewardRegisterAdapter rewardRegisterAdapter;
    private CharacteristicRightsDialog rightsDialog;
    private String inviteType;
    /**
     * Matches exactly eight ASCII letters or digits. postInvite uses it to accept or reject the
     * clipboard text as an invite token.
     */
    private Pattern pattern=Pattern.compile("^[a-z0-9A-Z]{8}$");

    /**
     * 注册来源
     */
    private int registerType;

    @Override
    protected LoginAndRegisterPresent getPresenter() {
        return new LoginAndRegisterPresent();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login_and_register_success;
    }

    @Override
    protected void initView() {

        if(loginOrRegister){
            page_title.setText("登录成功");
            if (SaveManager.getInstance().isAgent()) {
                agent_action.setVisibility(View.VISIBLE);
            }
        }else {
            page_title.setText("注册成功");
        }

        // Register types 1 and 2 hide the enterprise logo and greeting. Type 3 shows them.
        // Integer.MAX_VALUE shows them only when an enterprise name exists. Any other value leaves
        // these views as the layout defines them.
        registerType = SaveManager.getInstance().getRegisterType();
        if(registerType == 1 || registerType == 2){
            company_icon.setVisibility(View.GONE);
            welcome.setVisibility(View.GONE);
        }else if(registerType == 3){
            // Any exception here, such as a missing userOtherInfo, is swallowed. The views may
            // then be left half updated, for example with the button text changed but no greeting.
            try {
                check_rights.setText("进入我的企业");
                welcome.setText("欢迎加入\n" + registerSuccessBean.getUserOtherInfo().getEnterpriseOtherName() + "健康友行计划");
                GlideImageLoaderUtil.display(company_icon, registerSuccessBean.getUserOtherInfo().getEnterpriseLogo());
            }catch (Exception e){

            }
        }

        if(registerType == Integer.MAX_VALUE){//输入时企业为空
            // This branch checks for nulls up front, so a missing enterprise hides the views
            // instead of relying on the catch below.
            if(registerSuccessBean.getUserOtherInfo() ==null || registerSuccessBean.getUserOtherInfo().getEnterpriseOtherName() ==null){
                company_icon.setVisibility(View.GONE);
                welcome.setVisibility(View.GONE);
            }else {
                try {
                    check_rights.setText("进入我的企业");
                    welcome.setText("欢迎加入\n" + registerSuccessBean.getUserOtherInfo().getEnterpriseOtherName() + "健康友行计划");
                    GlideImageLoaderUtil.display(company_icon, registerSuccessBean.getUserOtherInfo().getEnterpriseLogo());
                }catch (Exception e){

                }
            }
        }

        // The rights dialog opens only when the characteristic package has at least one character
        // entry.
        if(registerSuccessBean.getCharacteristic() != null && registerSuccessBean.getCharacteristic().getCharacters() != null && registerSuccessBean.getCharacteristic().getCharacters().size()>0){
            showCharacteristicRightsDialog(registerSuccessBean.getCharacteristic());
        }
        // This reads the register type from SaveManager again and gets the same value as the
        // registerType field set above.
        if (SaveManager.getInstance().getRegisterType() == 2){
            int polType = registerSuccessBean.getPolType();
            String roleType = registerSuccessBean.getRoleType();
            int roleTypeValue = 0;
            // An empty or null roleType leaves the value at 0, so the partner branch below is
            // skipped.
            if (!TextUtils.isEmpty(roleType)){
                roleTypeValue = Integer.valueOf(roleType);
            }
            int hasGrowthPlan = registerSuccessBean.getHasGrowthPlan();
            RegisterSuccessBean.HealthPartnerInfoBean healthPartnerInfo = registerSuccessBean.getHealthPartnerInfo();

            // Only policy type 3 with role 1 and partner info saves data for later screens.
            // hasGrowthPlan 0 selects "health_place_main" and any other value selects
            // "health_place_growth". Both branches store the partner info as JSON and set the
            // from-register flag.
            if (polType == 3 && roleTypeValue == 1 && healthPartnerInfo != null){
                if (hasGrowthPlan == 0){
                    SaveManager.getInstance().setShowPlace("health_place_main");
                    String healthPartnerJson = new Gson().toJson(healthPartnerInfo);
                    SaveManager.getInstance().setHealthPartnerInfo(healthPartnerJson);
                    SaveManager.getInstance().setFromRegister(true);
                }else {
                    SaveManager.getInstance().setShowPlace("health_place_growth");
                    String healthPartnerJson = new Gson().toJson(healthPartnerInfo);
                    SaveManager.getInstance().setHealthPartnerInfo(healthPartnerJson);
                    SaveManager.getInstance().setFromRegister(true);
                }
            }
        }


    }

    @Override
    protected void initData() {

        // getUser() is read without a null check. Gold-level VIP users get the extra "会员" suffix
        // after the level name.
        String levelNewName = registerSuccessBean.getUser().getLevelNewName();
        if (SaveManager.getInstance().goldLevelVip()){
            level.setText("恭喜您成为"+levelNewName+"会员");
        }else {
            level.setText("恭喜您成为"+levelNewName);
        }

        List<RegisterSuccessBean.RewardBean> reward = registerSuccessBean.getReward();
        // With no rewards and hasExperienceTask "0", the price section is hidden. The experience
        // label and the rights grid are then each given a 50dp top margin, so the content moves up
        // into the freed space. In every other case the reward list is built, and it may hold only
        // the experience-task entry.
        if (reward == null || reward.size() == 0) {
            if ("0".equals(registerSuccessBean.getHasExperienceTask())){
                price_con.setVisibility(View.GONE);
                exchange.setVisibility(View.GONE);
                exchange_more.setVisibility(View.GONE);
                ConstraintSet set = new ConstraintSet();
                set.clone(content_con);

                set.setMargin(R.id.experience, ConstraintSet.TOP,
                        DisplayUtils.dipToPx(LoginAndRegisterSuccessActivity.this, 50f));

                set.applyTo(content_con);

                ConstraintSet set1 = new ConstraintSet();
                set1.clone(content_con);

                set1.setMargin(R.id.wonderful_recycle, ConstraintSet.TOP,
                        DisplayUtils.dipToPx(LoginAndRegisterSuccessActivity.this, 50f));

                set1.applyTo(content_con);
            }else {
                setRewardType(reward);
            }
        }else {
            setRewardType(reward);

        }
        // The flag is true in exactly the case above that hid the price section. It selects the
        // description of the "更多权益" grid entry.
        setRegisterType((reward == null || reward.size() == 0)&& "0".equals(registerSuccessBean.getHasExperienceTask()));

        setOpenStart();

        markReadInviteAndGrowthPlanSupernatant();

    }

    /**
     * 判断是否达成邀请，调用查看成长任务最新详情数据接口
     */
    private void markReadInviteAndGrowthPlanSupernatant() {
        inviteType = registerSuccessBean.getInviteType();
        // Invite types "1", "2" and "5" request the latest growth-plan details. Any other value,
        // blank included, sends nothing.
        if (StringUtils.isNotBlank(inviteType) && ("1".equals(inviteType) || "2".equals(inviteType) || "5".equals(inviteType))) {
            postGrowthPlanSupernatant();
        }

        // A pending group task sends the clipboard invite token to the server.
        if ("1".equals(registerSuccessBean.getHasGroupTask())) {
            postInvite();
        }
    }

    /**
     * 群组任务链接截取并上传服务器；
     */
    private void postInvite() {
        //获取剪贴板内容
        String pasteContent = ClipBordUtil.paste(this);
        // If the clipboard is not blank, the token is kept only if the whole text matches the
        // eight-character pattern. For example, "Ab3dE9x1" is kept, while "Ab3dE9x12" or "Ab3dE9x1
        // x" become "". Blank text is passed on unchanged, and the + "" below turns a null into
        // the text "null".
        String finalContent = "";
       if (StringUtils.isNotBlank(pasteContent)){
           Matcher matcher=pattern.matcher(pasteContent);
           if (!matcher.find()){
               finalContent = "";
           }else {
               finalContent = pasteContent;
           }
       }else {
           finalContent = pasteContent;
       }

            //调用接口
            Map<String, String> map = new HashMap<>();
            map.put("userId", SaveManager.getInstance().getUserId());
            map.put("inviteToken", finalContent + "");
            presenter.invite(map);

    }

    /**
     * 调用查看成长任务最新详情数据接口
     */
    private void postGrowthPlanSupernatant() {
        Map<String, String> map = new HashMap<>();
        // The flag "0" is sent as the isGroupTaskDetail parameter.
        map.put("isGroupTaskDetail", "0");
        presenter.getGrowthPlanSupernatant(map);
    }

    /**
     * The server responses for the growth-plan and invite requests are not used on this screen.
     */
    @Override
    public void loadFriendBreakthroughData(GrowthPlanSupernatantBean bean) {

    }

    @Override
    public void invite() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen can't be closed with back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setOpenStart() {
        // The button text follows the same priority as openStart: group task, then new-user
        // exploration, then growth plan. If none applies, the layout's own text stays.
        if("1".equals(registerSuccessBean.getHasGroupTask())){
            open_start.setText("查看群组任务邀请");
        }else if("1".equals(registerSuccessBean.getHasNewExploreTask())){
            open_start.setText("开启新人探索");
        } else if (registerSuccessBean.getHasGrowthPlan() == 1) {
            open_start.setText("开启友行大闯关");
        }
    }

    @OnClick(R.id.open_start)
    public void openStart() {
        // The destination follows the same order as setOpenStart. When no task applies, the
        // health-travel page opens.
        if("1".equals(registerSuccessBean.getHasGroupTask())){
            String interactId = registerSuccessBean.getInteractId();
            ARouter.getInstance().build("/wellness/CheckRequestActivity").withString("interactId", interactId).navigation();

        }else if("1".equals(registerSuccessBean.getHasNewExploreTask())){
            ActivitySkipHelper.openNewTaskList(this);
        } else if (registerSuccessBean.getHasGrowthPlan() == 1) {
            ActivitySkipHelper.openGrowthPlan(this);
        }else {
            ActivitySkipHelper.openHealthTravel(this);
        }
    }

    /**
     * A "更多权益" entry is appended to the bean's own wonderfulRights list, so the server list must
     * not be null. Its description is "海量权益" by default. When okl is true, it becomes "保单客户尊享" for
     * non-gold users and is left empty for gold-level VIPs.
     */
    private void setRegisterType(boolean okl){
        List<RegisterSuccessBean.WonderfulRightsBean> wonderfulRights = registerSuccessBean.getWonderfulRights();
        RegisterSuccessBean.WonderfulRightsBean wonderfulRightsBean = new RegisterSuccessBean.WonderfulRightsBean();
        wonderfulRightsBean.setName("更多权益");
        boolean now = SaveManager.getInstance().goldLevelVip();
        wonderfulRightsBean.setDesc("海量权益");
        if (!now && okl){
            wonderfulRightsBean.setDesc("保单客户尊享");
        }
        if (okl && now){
            wonderfulRightsBean.setDesc("");
        }



        wonderfulRightsBean.setIcon(getMipmapToUri(R.mipmap.register_success_four_icon));
        wonderfulRights.add(wonderfulRightsBean);
        int size = 4;
        GridLayoutManager gridlayoutManager;
        // The item count after the append picks the grid. Four items use 4 columns. Six items use
        // 3 columns, for example five server rights plus the extra entry make 2 rows of 3. Any
        // other count uses 4 columns and passes 8 to the adapter.
        if (wonderfulRights.size() == 4){
            size = 4;
            gridlayoutManager = new GridLayoutManager(this, size);
        }else if (wonderfulRights.size() == 6){
            size = 6;
            gridlayoutManager = new GridLayoutManager(this, 3);
        }else {
            size = 8;
            gridlayoutManager = new GridLayoutManager(this, 4);
        }

        wonderfulRightAdapter = new WonderfulRightAdapter(wonderfulRights,R.layout.item_wonderfull_rights_interests,size);
        wonderful_recycle.setLayoutManager(gridlayoutManager);
        // Each call adds another item decoration. This method runs once, from initData.
        wonderful_recycle.addItemDecoration(new WonderfulSpaceItemDecoration());
        wonderful_recycle.setAdapter(wonderfulRightAdapter);
    }



    private String getMipmapToUri(int i) {
        Resources r = getResources();
        return  Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(i)
                + '/' + r.getResourceTypeName(i) + '/' + r.getResourceEntryName(i)).toString();
    }

    /**
     * 奖励
     */
    private void setRewardType(List<RegisterSuccessBean.RewardBean> regards){

        // A null list becomes an empty one. When hasExperienceTask is "1", an extra entry flagged
        // as an experience task is appended, with the task name stored in its rewardType.
        if (regards==null){
            regards = new ArrayList<>();
        }
        if ("1".equals(registerSuccessBean.getHasExperienceTask())) {
            RegisterSuccessBean.RewardBean experience = new RegisterSuccessBean.RewardBean();
            experience.setExperienceTask(true);
            experience.setRewardType(registerSuccessBean.getExperienceTaskName());
            regards.add(experience);
        }
        // With fewer than 3 entries, the corner radius is 16dp per entry, and 32dp otherwise. The
        // list height is 26dp per entry. For example, 2 entries give a radius of 32dp and a height
        // of 52dp, and 4 entries give a radius of 32dp and a height of 104dp.
        int shapeHeightByReward = 32;
        if (regards.size() < 3){
            shapeHeightByReward = regards.size() * 16;
        }
        register_success_con.setShapeRadius(DisplayUtils.dipToPx(LoginAndRegisterSuccessActivity.this,shapeHeightByReward));

        // This looks up the same view id again into a local that hides the bound field. The
        // constraint changes below are applied to that local.
        ShapeConstraintLayout register_success_con = findViewById(R.id.register_success_con);

        ConstraintSet set = new ConstraintSet();
        set.clone(register_success_con);
        set.constrainHeight(R.id.reward_recycle, DisplayUtils.dipToPx(LoginAndRegisterSuccessActivity.this,regards.size()*26));
        // The width is already in pixels: 60% of the screen width, with integer division. For
        // example, a 1080px screen gives 648px.
        set.constrainWidth(R.id.reward_recycle, (DisplayUtils.getScreenWidthPixels(LoginAndRegisterSuccessActivity.this)*60/100));
        set.applyTo(register_success_con);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        reward_recycle.setLayoutManager(linearLayoutManager);

        rewardRegisterAdapter = new RewardRegisterAdapter(regards);
        reward_recycle.setAdapter(rewardRegisterAdapter);
    }


    @Override
    public String getPageAliTag() {
        return PageActionConstants.VIPPage;
    }

    @OnClick(R.id.linear_rmb)
    public void showHealthPrice(){
        // The three price handlers differ only in the last argument, 0, 1 or 2, passed to the
        // dialog.
        BaseTipsViewPagerDialog tipsDialog = new BaseTipsViewPagerDialog(this, this, R.style.dialog, 0) {};
        tipsDialog.show();
    }

    @OnClick(R.id.linear_gift)
    public void showGiftPrice(){
        BaseTipsViewPagerDialog tipsDialog = new BaseTipsViewPagerDialog(this, this, R.style.dialog, 1) {};
        tipsDialog.show();
    }

    @OnClick(R.id.linear_activity)
    public void showRequestPrice(){
        BaseTipsViewPagerDialog tipsDialog = new BaseTipsViewPagerDialog(this, this, R.style.dialog, 2) {};
        tipsDialog.show();
    }

    @OnClick(R.id.check_rights)
    public void checkRights(){
        // The branch is chosen by the button text that initView sets for enterprise users. If that
        // text changes in one place, it must change in the other too. The enterprise URL has the
        // user id and "&token=" with the token appended.
        if("进入我的企业".equals(check_rights.getText().toString())){
            Intent intent = new Intent(this, MyWebViewActivity.class);
            intent.putExtra("myUrl", HttpUrl.MY_COMPANY+SaveManager.getInstance().getUserId()+"&token="+ SaveManager.getInstance().getToken());
            intent.putExtra("jump_main", true);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, MyWebViewActivity.class);
            intent.setAction(PageActionConstants.NEW_MEMBER_RIGHTS);
            intent.putExtra("myUrl", HttpUrl.NEW_WELFARE);
            intent.putExtra("jump_main", true);
            startActivity(intent);
        }
    }

    /**
     * 注册完成后针对特定用户需要弹出
     */
    private void showCharacteristicRightsDialog(RightsPackageTotalBean bean){
        // The dialog is created once and reused. It is shown before init, and init and the
        // listener are set again on every call, so newer data replaces the old.
        if (rightsDialog == null) {
            rightsDialog = new CharacteristicRightsDialog(this, this, R.style.dialog);
        }
        if (!rightsDialog.isShowing()) {
            rightsDialog.show();
        }
        rightsDialog.init(bean);
        rightsDialog.setRightOnClickListener(this);

    }

    @Override
    public void rightOnClick(View view, int position, String detailId) {
        // Only the detail id is forwarded, and the clicked position is ignored.
        postRightsSelect(detailId);
    }

    private void postRightsSelect(String detailId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SaveManager.getInstance().getUserId());
        map.put("detailId", detailId);
        presenter.postSelectedRightPackage(map);
    }

    @Override
    public void postSelectedRightPackage(RightSelectedResultBean bean,String itemId) {
        int flag = bean.getFlag();

        // Success needs both code "A0000" and flag 1. The package with the matching id is marked
        // selected, the cached upgrade-dialog JSON is rewritten with the updated characteristic,
        // and the dialog is refreshed. The loop stops after the first match, and with no match
        // nothing changes.
        if ("A0000".equals(bean.getCode()) && flag == 1) {
            for (RightsPackageBean rightsPackage : registerSuccessBean.getCharacteristic().getCharacters()) {
                if (rightsPackage.getId().equals(itemId)) {
                    rightsPackage.setSelectStatus(1);//选中状态 0未选中，1选中
                    String upGradeVipDialog = SaveManager.getInstance().getUpGradeVipDialog();//更改一下缓存里面的详情数据
                    if (!TextUtils.isEmpty(upGradeVipDialog)){
                        LoginUpgradeUserLevelBean loginUpgradeUserLevelBean = GsonUtil.getGson().fromJson(upGradeVipDialog, LoginUpgradeUserLevelBean.class);

                        loginUpgradeUserLevelBean.setCharacter(registerSuccessBean.getCharacteristic());
                        SaveManager.getInstance().saveUpGradeVipDialog(GsonUtil.getGson().toJson(loginUpgradeUserLevelBean));
                    }

                    rightsDialog.init(registerSuccessBean.getCharacteristic());
                    return;
                }
            }
        } else {
            // Any other result shows a one-button error dialog with the server message. A null
            // message is shown as "null".
            BaseDialogUtil.showSingleButtonDialog(this, this, getResources().getString(R.string.sorry), bean.getMsg() + "", getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the register type here keeps a later login or registration flow from reading
        // this session's source.
        SaveManager.getInstance().clearRegisterType();
    }
}
