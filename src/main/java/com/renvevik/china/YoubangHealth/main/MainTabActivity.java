package com.renvevik.china.YoubangHealth.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.YoubangHealth.gsy.GSYVideoManager;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.DataMainFragment;
import com.renvevik.china.YoubangHealth.action.walk.bean.FriendBreakthroughRequestParam;
import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.InitAuthorWeChatParam;
import com.renvevik.china.YoubangHealth.action.walk.event.UIEvent;
import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.act.SurveyClientDetailActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskInviteRequestParam;
import com.renvevik.china.YoubangHealth.active.growthplan.passfragment.HealthFragment;
import com.renvevik.china.YoubangHealth.aia.AIAInformationFragment;
import com.renvevik.china.YoubangHealth.aliyunpush.MyMessageReceiver;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseData;
import com.renvevik.china.YoubangHealth.base.DialogQueueActivity;
import com.renvevik.china.YoubangHealth.febHelp.bean.GetFeedBackPhoneTypeListRequestParams;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.HealthPartnerInfo;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.LoginUpgradeUserLevelBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.main.adapter.MyViewPagerAdapter;
import com.renvevik.china.YoubangHealth.main.view.NoScrollViewPager;
import com.renvevik.china.YoubangHealth.my.badge.act.GetBadgeDialogActivity;
import com.renvevik.china.YoubangHealth.my.badge.bean.AiaBadgeUserDtoListBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.BadgeBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.BadgeMapBean;
import com.renvevik.china.YoubangHealth.my.mine.fragment.MyFullFragment;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.MyBriefIntroductionActivity;
import com.renvevik.china.YoubangHealth.my.qrcode.act.MyQRCodeActivity;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.MsgGroupTaskBean;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.BirthdayDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.InsurancePolicyDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.TaskInvitationDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.UpgradeVipDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.stepservice.ServiceMain;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.suspension.SuspensionDialog;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.YoubangHealth.utils.KeepLiveDataManager;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.manager.LocalManager;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.ClipBordUtil;
import com.renvevik.china.common.utils.Contant;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.MyHelper;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.LastClickListener;
import com.renvevik.china.common_ui.dialog.OrderDialogManager;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.health.permission.EasyPermission;
import com.renvevik.china.health.permission.adapter.CheckPermissionsAdapter;
import com.renvevik.china.health.permission.bean.Permission;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huami.android.oauth.OpenAuthorize;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainTabActivity extends DialogQueueActivity implements View.OnClickListener {

    private static final String TAG = "MainTabActivity";

    private LinearLayout layout_data, layout_active, layout_myself;

    private ConstraintLayout layout_aia;

    public NoScrollViewPager mViewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ImageView iv_data, iv_active, iv_myself, iv_aia;

    private TextView tv_data, tv_active, tv_myself, tv_aia;

    private MyViewPagerAdapter adapter;

    private MyFullFragment fragment;
    private AIAInformationFragment fragmentAIA;

    private ActiveFragment activeFragment;
    private SuspensionDialog dialogTask;

    public String showPlace;

    public HealthPartnerInfo healthPartnerInfo;

    private OpenAuthorize mOpenAuthorize = new OpenAuthorize();
    private DataMainFragment datamainFragment;

    private ShapeTextView wellness_message_tv_tip;
    private ImageView wellness_message_iv_tip;
    private ShapeTextView wellness_my_tv_tip;
    private static final long BACK_PRESSED_INTERVAL = 2000;
    private long currentBackPressedTime = 0;

    private HomeWatcherReceiver mHomeKeyReceiver;
    private final String ANSWERRIGHTNOW = "android.intent.action.AnswerRightnow";

    private List<PopupWindowBean> popupWindows = new ArrayList<>();
    private int popIndex = 1;

    @Override
    protected void initView() {
        String healthPartnerData = SaveManager.getInstance().getHealthPartnerInfo();
        fromRegister = SaveManager.getInstance().getFromRegister();
        showPlace = SaveManager.getInstance().getShowPlace();
        // Partner info is parsed only when stored data is non-empty. Otherwise healthPartnerInfo
        // stays null, and showFloatWithPlace does nothing.
        if(!TextUtils.isEmpty(healthPartnerData)) {
            Gson gson = new Gson();
            healthPartnerInfo = gson.fromJson(healthPartnerData, HealthPartnerInfo.class);
        }
        bindPushAccount();
        loadUpgradeVip();

    }

    /**
     * 升级vip弹窗展示
     */
    private void loadUpgradeVip() {
        // The cached response is queued first, so its dialogs appear even when the daily refresh
        // is skipped or fails.
        String dialogResponse = SaveManager.getInstance().getUpGradeVipDialog();
        setDialogResponse(this,dialogResponse);

        // 今天已更新过等级信息则不再请求
        String userInfo = SaveManager.getInstance().getUserInfo("UPDATE_USER_LEVEL_INFO_TIME");
        if(DateUtils.getTodayDateStr().equals(userInfo)){
            return;
        }
        BaseHttpModel.getInstance().updateUserLevelInfo(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                try {
                    if ("A0000".equals(baseHttpResponse.code)) {
                        String todayDateStr = DateUtils.getTodayDateStr();
                        // The date is stored only on A0000. A failed reply therefore leaves today
                        // unmarked, and the next call retries. Any exception while parsing or
                        // queueing is swallowed.
                        SaveManager.getInstance().setUserInfo("UPDATE_USER_LEVEL_INFO_TIME",todayDateStr);
                        setDialogResponse(MainTabActivity.this,baseHttpResponse.data.toString());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public void setDialogResponse(Context context,String result) {
        // Empty input queues nothing. Dialogs are added to OrderDialogManager in this order:
        // upgrade, birthday, policy star, VIP rights.
        if (TextUtils.isEmpty(result)) return;
        LoginUpgradeUserLevelBean bean = GsonUtil.getGson().fromJson(result, LoginUpgradeUserLevelBean.class);
        if (bean.getIsFreshLevelPopup() == 1 || bean.getIsUpLevel() == 1) {
            UpgradeVipDialog upgradeVipDialog = new UpgradeVipDialog(context, bean);
            OrderDialogManager.getInstance().addDialog(upgradeVipDialog);
        }
        //生日弹窗展示
        if (bean.isBirthdayFlag()) {
            BirthdayDialog.BirthDayBean birthDayBean = new BirthdayDialog.BirthDayBean();
            birthDayBean.setBirthdayFlag(bean.isBirthdayFlag());
            birthDayBean.setPopType(bean.getPopType());
            birthDayBean.setuStar(bean.getuStar());
            BirthdayDialog birthdayDialog = new BirthdayDialog(context, birthDayBean);
            OrderDialogManager.getInstance().addDialog(birthdayDialog);
        }
        //保单升级星级弹窗显示
        if (bean.getIsFreshLevelPopup() == 0 && bean.getIsUpLevel() == 0) {
            // The policy-star dialog is queued only when neither upgrade flag is set, so it never
            // shares a pass with UpgradeVipDialog.
            if (bean.getIsFreshPolicy() == 1) {
                //0:保单升级星级弹窗 1:vip特权弹窗
                InsurancePolicyDialog dialog = new InsurancePolicyDialog(context, 0, bean.getFreshPolicyStarNum());
                OrderDialogManager.getInstance().addDialog(dialog);
            }
        }
        //vip特权弹窗显示
        if (bean.getIsVipRights() == 1) {
            //0:保单升级星级弹窗 1:vip特权弹窗
            InsurancePolicyDialog dialog = new InsurancePolicyDialog(context, 1, bean.getFreshPolicyStarNum());
            // The VIP rights dialog does not depend on the upgrade flags, so it can be queued
            // together with any of the dialogs above. It is passed the same star number as the
            // policy dialog.
            OrderDialogManager.getInstance().addDialog(dialog);
        }
    }

    private void initAuthorWeChat(int type) {
        InitAuthorWeChatParam initAuthorWeChatParam = new InitAuthorWeChatParam();
        initAuthorWeChatParam.setUserId(SaveManager.getInstance().getUserId());
        initAuthorWeChatParam.setSourceType(type);
        initAuthorWeChatParam.setStatus(1);
        // Sends the user id, the caller's source type (onCreate passes the field type, 22) and
        // status 1. The reply is handled under "initAuthorWeChat".
        httpHelper.sendRequest(HttpUrl.QUERY_STEP_CFG, initAuthorWeChatParam, "initAuthorWeChat");
    }

    /**
     *  绑定推送账号
     */
    private void bindPushAccount() {
        PushServiceFactory.getCloudPushService()
                .bindAccount(SaveManager.getInstance().getDeviceId(), new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                    }
                    @Override
                    public void onFailed(String s, String s1) {
                    }
                });
    }

    @Override
    protected void fillData() {
        //打开首页重置
        MyApplication.oneMoreTimeNoToken = 0;
        String saveJson = SaveManager.getInstance().getValue("telephoneTypeListJson");
        String versionDt = "";
        if (!TextUtils.isEmpty(saveJson)) {
            try {
                JSONObject js = new JSONObject(saveJson);
                JSONObject jsonObject = js.optJSONObject("data");
                if (jsonObject != null) {
                    versionDt = jsonObject.getString("versionDt");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (TextUtils.isEmpty(versionDt)) {
            // When there is no cached list, or it has no versionDt, the request asks from
            // "20010101". A missing versionDt makes getString throw; the catch leaves the default
            // in place.
            versionDt = "20010101";
        }
        GetFeedBackPhoneTypeListRequestParams instance = new GetFeedBackPhoneTypeListRequestParams(versionDt);
        httpHelper.sendRequest(HttpUrl.GET_FEED_BACK_PHONE_TYPE_LIST, instance, "getfeedbacktelephonetypelist");
        // Runs only on a device whose Build.MODEL equals "vivo X9" exactly.
        if (Build.MODEL.equals("vivo X9")) {
            MyHelper myHelper = new MyHelper(this);
            myHelper.isVivoDeleteDbFaild(MainTabActivity.this);
        }
        openLink(getIntent());
    }

    private void openLink(Intent intent) {
        // A launch with a data URI is passed on unchanged to MyBriefIntroductionActivity.
        if (intent != null && intent.getData() != null) {
            Logger.e("schemeUrl", "intent.getData()=" + intent.getData());
            Intent intentData = new Intent(MainTabActivity.this, MyBriefIntroductionActivity.class);
            intentData.setData(intent.getData());
            startActivity(intentData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        showLocationPermission();
        //结束除当前外的所有activity
        BaseActivityManager.getInstance().finishWithoutCurrent(this.getClass());

        getMy(SaveManager.getInstance().getToken());
        // Views and the pager must exist before any reply touches the tips or mViewPager. For that
        // reason getUserInfoOldOrNew is sent only after both are set up.
        InitTextView();
        initViewPager();

        registerHomeListenerReceiver();
        registerLoginBroadcast();
        // 未绑定小米时保持服务运行
        if (TextUtils.isEmpty(SaveManager.getInstance().getXiaoMiInfo("XiaoMiUserId"))) {
            KeepLiveDataManager.getInstance().setKeepService(true);
        }
        getCity();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        getUserInfoOldOrNew();
        registerFriendBreakthroughRE();
        registeHealthPartner();
        registerTabRedDotRE();
        initAuthorWeChat(type);
    }

    private void registerFriendBreakthroughRE() {
        // Every subscriber on RxEvent's String stream sees every posted String and ignores all but
        // its own value.
        friendSubscribe = RxEvent.singleton().toObservable(String.class).subscribe(s -> {
            if ("showFriendBreakthroughDialog".equals(s))
                getGrowthPlanSupernatant();
        });
    }

    private void registeHealthPartner() {
        flashSubscribe = RxEvent.singleton().toObservable(String.class).subscribe(s -> {
                    if ("health_place_main".equals(s)||"health_place_growth".equals(s)) {
                        showFloatWithPlace(s);
                    }
                });
    }

    private void registerTabRedDotRE(){
    dosSubscribe = RxEvent.singleton().toObservable(String.class).subscribe(s -> {
        if("mainTabRedDot".equals(s)){
            Logger.e("registerTabRedDotRE","taB红点");
            getUserInfoOldOrNew();
        }
    });
    }

    private Disposable friendSubscribe;
    private Disposable flashSubscribe;
    private Disposable dosSubscribe;
    @Override
    protected void onStart() {
        super.onStart();
        // ServiceMain is started with from=main on every onStart. onStop stops the data fragment's
        // step UI listener in turn.
        Intent mainStep = new Intent(this, ServiceMain.class);
        mainStep.putExtra("from", "main");
        startService(mainStep);
        jumpPage();
        // fragmentIndex 4 lies outside the page range 0–3 and means "no pending tab". Any other
        // value is a requested tab, which is applied once and then reset to 4. Only type 1 of
        // showSusDialog shows anything, so index 2 only switches the page.
        if (MyApplication.fragmentIndex != 4) {
            mViewPager.setCurrentItem(MyApplication.fragmentIndex);
            if (MyApplication.fragmentIndex == 1) {
                if (activeFragment != null) {
                    showSusDialog(1);
                }
            }
            if (MyApplication.fragmentIndex == 2) {
                if (fragment != null) {
                    showSusDialog(2);
                }
            }
            MyApplication.fragmentIndex = 4;
        }
    }


    //注册home键广播
    private void registerHomeListenerReceiver() {
        mHomeKeyReceiver = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(Intent.ACTION_SCREEN_OFF);
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeFilter.addAction(ANSWERRIGHTNOW);

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    public void getMy(String token) {
        httpHelper.sendRequest(HttpUrl.MY_PAGE_INFO_DATA, new NotValueRequestParam(), "getMyInfo");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as jumpPage in onStart, read this intent
        // rather than the one the activity was created with.
        setIntent(intent);
        openLink(intent);
        if (SaveManager.getInstance().getExit() != null && "1".equals(SaveManager.getInstance().getExit())) {
            SaveManager.getInstance().setExit("0");
        }
        // Same pending-tab handling as in onStart, for an activity brought forward by a new
        // intent.
        if (MyApplication.fragmentIndex != 4) {
            mViewPager.setCurrentItem(MyApplication.fragmentIndex);
            if (MyApplication.fragmentIndex == 1) {
                if (activeFragment != null) {
                    showSusDialog(1);
                }
            }
            if (MyApplication.fragmentIndex == 2) {
                if (fragment != null) {
                    showSusDialog(2);
                }
            }
            MyApplication.fragmentIndex = 4;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isShowMainTab is true only between onResume and onPause.
        MyMessageReceiver.isShowMainTab = true;
        HealthFragment.showAli = 0;
        isShowUpdatePop = true;
        if (SaveManager.getInstance().getExit() != null && "1".equals(SaveManager.getInstance().getExit())) {
            SaveManager.getInstance().setExit("0");
        }
        // The current page's fragment is told it is visible again. The catch keeps a missing
        // fragment from breaking onResume.
        try {
            if (mViewPager.getCurrentItem() == 0) {
                BaseData.MAIN_TABLE_SHOW = 4101;
                fragments.get(0).setUserVisibleHint(true);
            } else if (mViewPager.getCurrentItem() == 1) {
                BaseData.MAIN_TABLE_SHOW = 4100;
                fragments.get(1).setUserVisibleHint(true);
            } else if (mViewPager.getCurrentItem() == 2) {
                fragments.get(2).setUserVisibleHint(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tPush 1 and 2 are reset to 0 after use. tPush 3 is not reset, so that branch repeats on
        // every resume while the value stays 3. h5Type "4" is also left as it is, while h5Type "1"
        // is reset below.
        if (HttpUrl.tPush == 1) {

            HttpUrl.tPush = 0;
            mViewPager.setCurrentItem(1);
            showTaskDialog();

        } else if (HttpUrl.tPush == 2) {

            HttpUrl.tPush = 0;
            mViewPager.setCurrentItem(0);
            Intent datahome = new Intent();
            datahome.setAction("android.intent.action.Showstep");
            sendBroadcast(datahome);
        } else if (HttpUrl.tPush == 3) {

            mViewPager.setCurrentItem(0);
            Intent datahome = new Intent();
            datahome.setAction("android.intent.action.Showstep");
            sendBroadcast(datahome);

        } else if (HttpUrl.h5Type.equals("4")) {

            mViewPager.setCurrentItem(2);
            Intent datahome = new Intent();
            datahome.setAction("android.intent.action.Showstep");
            sendBroadcast(datahome);
        }
        if (HttpUrl.h5Type.equals("1")) {
            HttpUrl.h5Type = "0";
            mViewPager.setCurrentItem(1);
            showTaskDialog();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }
    public void showLocationPermission(){
        EasyPermission.getInstance().checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new CheckPermissionsAdapter() {
            @Override
            public void onPermissionOk(Permission permission) {
                // 初始化定位
                LocalManager.getInstance().getLocal(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {

                    }
                });

            }

            @Override
            public void onPermissionDenied(Permission permission) {

            }
        });
    }

    private void InitTextView() {
        wellness_message_tv_tip = findViewById(R.id.wellness_message_tv_tip);
        wellness_message_iv_tip = findViewById(R.id.wellness_message_iv_tip);
        wellness_my_tv_tip = findViewById(R.id.wellness_my_tv_tip);
        iv_data = findViewById(R.id.iv_main_tab_data);
        iv_active = findViewById(R.id.iv_main_tab_active);
        iv_myself = findViewById(R.id.iv_main_tab_myself);
        iv_aia = findViewById(R.id.iv_aia);

        tv_data = findViewById(R.id.tv_main_tab_data);
        tv_active = findViewById(R.id.tv_main_tab_active);
        tv_myself = findViewById(R.id.tv_main_tab_myself);
        tv_aia = findViewById(R.id.tv_aia);

        layout_data = findViewById(R.id.layout_main_tab_data);
        layout_data.setOnClickListener(this);
        layout_active = findViewById(R.id.layout_main_tab_active);
        layout_active.setOnClickListener(this);
        layout_myself = findViewById(R.id.layout_main_tab_myself);
        layout_myself.setOnClickListener(this);
        layout_aia = findViewById(R.id.layout_main_tab_aia);
        layout_aia.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.layout_main_tab_data:
                //数据
                if (datamainFragment.dataFragment != null) {
                    datamainFragment.dataFragment.isUserVisibleHint = true;
                }
                // Passing false switches the page without the scroll animation.
                mViewPager.setCurrentItem(0, false);
                if (fragments != null && fragments.get(0) instanceof DataMainFragment) {
                    ((DataMainFragment) fragments.get(0)).refreshChild();
                }
                break;
            case R.id.layout_main_tab_active:
                HealthFragment.showAli = 0;
                //任务
                if (MyApplication.forcedUpdate) {
                    // Under a forced update, the scenario "27" popups are loaded instead of the
                    // badge check.
                    popupWindowsId = PopupWindowHelper.getShowPopupWindows("27");
                } else
                    if (!SuspensionUtil.isShowSuspension(5)) {
                        getBadge();
                    }

                ((ActiveFragment) fragments.get(1)).resetShow();
                if (datamainFragment.dataFragment != null) {
                    datamainFragment.dataFragment.isUserVisibleHint = false;
                }
                mViewPager.setCurrentItem(1, false);
                showSusDialog(1);
                MmkvCache.getInstance().putInt("ExclusiveTaskFragment", 0);
                break;
            case R.id.layout_main_tab_aia:
                mViewPager.setCurrentItem(3, false);
                if (datamainFragment.dataFragment != null) {
                    datamainFragment.dataFragment.isUserVisibleHint = false;
                }
                break;
            case R.id.layout_main_tab_myself:
                //我的
                if (datamainFragment.dataFragment != null) {
                    datamainFragment.dataFragment.isUserVisibleHint = false;
                }
                if (MyApplication.forcedUpdate) {
                    popupWindowsId = PopupWindowHelper.getShowPopupWindows("27");
                } else if (SaveManager.getInstance().getMineFlashShowState() && !datamainFragment.getUserVisibleHint()) {
                    getBadge();
                }

                if (datamainFragment.dataFragment != null) {
                    datamainFragment.dataFragment.isUserVisibleHint = false;
                }
                mViewPager.setCurrentItem(2, false);
                break;
        }
        // When popupWindowsId is non-empty after the tab handling, only its first entry is shown.
        if (popupWindowsId.size() > 0) {
            popupWindowShowId = popupWindowsId.get(0);
            showPopupWindow(popupWindowShowId);
        }
    }

    private void myPageHome() {
        if (isAgent) {
            MANPageHitHleper.burialPointMyPage("看我的-首页-营销员", "", pageStayTime);
        } else {
            MANPageHitHleper.burialPointMyPage("看我的-首页-客户", "", pageStayTime);
        }
    }

    public void showSusDialog(int type) {
        if (type == 1) {
            showTaskDialog();
        }
    }

    public void getBadge() {
        // isCanGetBadgeFlag keeps at most one badge request in flight. The queryMySucBadgeList
        // reply sets it back to true.
        if (Contant.isCanGetBadgeFlag) {
            Contant.isCanGetBadgeFlag = false;
            httpHelper.sendRequest(HttpUrl.GET_BADGE_SUS_LIST, new NotValueRequestParam(), "queryMySucBadgeList");
        }
    }

    private void initTab() {
        iv_data.setImageResource(R.drawable.ic_data_n);
        tv_data.setTextColor(getResources().getColor(R.color.tab_gray));

        iv_active.setImageResource(R.drawable.ic_active_n);
        tv_active.setTextColor(getResources().getColor(R.color.tab_gray));

        iv_myself.setImageResource(R.drawable.ic_myself_n);
        tv_myself.setTextColor(getResources().getColor(R.color.tab_gray));

        tv_aia.setTextColor(getResources().getColor(R.color.tab_gray));
        iv_aia.setImageResource(R.mipmap.wellness_health_uncheck);

    }


    private void initViewPager() {
        mViewPager = findViewById(R.id.myViewPager);
        // With four pages and a limit of 3, every fragment stays attached. This keeps
        // fragments.get for indices 0 to 3, and the casts by index, working.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int index) {
                switch (index) {

                    case 0:
                        if (datamainFragment.dataFragment != null) {
                            datamainFragment.dataFragment.isUserVisibleHint = true;
                        }
                        initTab();
                        iv_data.setImageResource(R.drawable.ic_data_f);
                        tv_data.setTextColor(getResources().getColor(R.color.white1));
                        //数据
                        if(!SuspensionUtil.isShowSuspension(1)) {
                            // Returning to tab 0 re-queues the cached upgrade response and shows
                            // the queue, unless suspension 1 is showing.
                            String dialogResponse = SaveManager.getInstance().getUpGradeVipDialog();
                            setDialogResponse(MainTabActivity.this, dialogResponse);
                            OrderDialogManager.getInstance().showDialog(new LastClickListener() {
                                @Override
                                public void lastClick() {

                                }
                            });
                        }
                        break;
                    case 1:
                        if (datamainFragment.dataFragment != null) {
                            datamainFragment.dataFragment.isUserVisibleHint = false;
                        }
                        SuspensionUtil.isTask = true;
                        initTab();
                        iv_active.setImageResource(R.drawable.ic_active_f);
                        tv_active.setTextColor(getResources().getColor(R.color.white1));
                        //任务
                        break;
                    case 2:
                        if (datamainFragment.dataFragment != null) {
                            datamainFragment.dataFragment.isUserVisibleHint = false;
                        }
                        SuspensionUtil.isMine = true;
                        initTab();
                        iv_myself.setImageResource(R.drawable.ic_myself_f);
                        tv_myself.setTextColor(getResources().getColor(R.color.white1));
                        wellness_my_tv_tip.setVisibility(View.INVISIBLE);
                        //我的
                        break;
                       case 3:
                        if (datamainFragment.dataFragment != null) {
                            datamainFragment.dataFragment.isUserVisibleHint = false;
                        }
                        initTab();
                        iv_aia.setImageResource(R.mipmap.wellness_health_check);
                        tv_aia.setTextColor(getResources().getColor(R.color.white1));
                        break;


                }
                isShowMyTabRedDot(index);
                updateState();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The add order fixes the tab indices: 0 data, 1 active, 2 mine, 3 AIA. onClick,
        // onPageSelected, jumpPage, onResume and ThinkReceiver all rely on this order.
        fragments = new ArrayList<>();
        datamainFragment = new DataMainFragment();
        fragments.add(datamainFragment);// 数据fragment
        activeFragment = new ActiveFragment();
        fragments.add(activeFragment);//活动页面
        fragment = new MyFullFragment();
        fragments.add(fragment);
        fragmentAIA = new AIAInformationFragment();
        fragments.add(fragmentAIA);
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }

    private void isShowMyTabRedDot(int index) {
        // Tab 2 always hides its own dot. Other tabs show it according to the flag cached by the
        // GET_USER_MODULE_MESSAGE_NEW_POINT reply.
        boolean myTabRedDot = index == 2?false: MmkvCache.getInstance().getBoolean("myTabRedDot");
        if(myTabRedDot){
            wellness_my_tv_tip.setVisibility(View.VISIBLE);
        }else {
            wellness_my_tv_tip.setVisibility(View.INVISIBLE);
        }
    }

    public void showFloatWithPlace(String place) {
        if (TextUtils.isEmpty(place))
            return;
        // The partner popup shows at most once. It needs a registration flow, parsed partner info,
        // a place equal to the stored show place, and the first-in flag. After it shows, the flag
        // is cleared and the stored keys are removed.
        if (fromRegister && healthPartnerInfo != null) {
            if (place.equals(showPlace)) {
                if (SaveManager.getInstance().getIsFirstInMainStep()) {
                    showHealthPartners(healthPartnerInfo);
                    SaveManager.getInstance().setIsFirstInMainStep(false);
                    SaveManager.getInstance().removeKey("show_into");
                    SaveManager.getInstance().removeKey("healthPartnerInfo");
                    SaveManager.getInstance().removeKey("fromRegister");
                }
            }
        }
    }

    private void showHealthPartners(HealthPartnerInfo healthPartnerInfo) {
        PopupWindowBean popupWindowBean = new PopupWindowBean();
        popupWindowBean.setTitle("健康伙伴推荐");
        popupWindowBean.setPicUrl(healthPartnerInfo.photoPath);
        popupWindowBean.setBsnisScenarioName(healthPartnerInfo.agentName);
        popupWindowBean.setMemo(healthPartnerInfo.cityName);
        popupWindowBean.setContent("为您推荐好友" + healthPartnerInfo.inviteName + "的服务人员，\n成为您在“健康友行”APP中的健康伙伴。\n帮助您开启健康长久好生活。");
        popupWindowBean.setBsnisScenario("36");
        // 4372 tags this popup in dialogDismiss, which takes no action for it.
        PopupWindowHelper.showUnQueuePopupWindow(this, popupWindowBean, this, 4372);
    }

    private void jumpPage() {
        if (MyApplication.isFromAdv) {
            // Runs only after an ad launch. advToAct "0" to "3" selects that tab; any other value
            // leaves index at -1, and no tab changes. isFromAdv is cleared either way, so this
            // runs once per ad launch.
            if (getIntent() != null && StringUtils.isNotBlank(getIntent().getStringExtra("advToAct"))) {
                String skipway = getIntent().getStringExtra("advToAct");
                int index = -1;
                switch (skipway) {
                    case "0":
                        index = 0;
                        break;
                    case "1":
                        index = 1;
                        break;
                    case "2":
                        index = 2;
                        break;
                    case "3":
                        index = 3;
                        break;
                }
                switch (index) {
                    case 0:
                        if (datamainFragment != null && datamainFragment.dataFragment != null) {
                            datamainFragment.dataFragment.isUserVisibleHint = true;
                        }
                        mViewPager.setCurrentItem(0);
                        break;
                    case 1:
                        if (datamainFragment != null && datamainFragment.dataFragment != null) {
                            datamainFragment.dataFragment.isUserVisibleHint = false;
                        }
                        mViewPager.setCurrentItem(1);
                        showSusDialog(1);
                        break;

                    case 2:
                        if (datamainFragment != null && datamainFragment.dataFragment != null) {
                            datamainFragment.dataFragment.isUserVisibleHint = false;
                        }
                        mViewPager.setCurrentItem(2);
                        showSusDialog(2);
                        break;
                    case 3:
                        if (datamainFragment != null && datamainFragment.dataFragment != null) {
                            datamainFragment.dataFragment.isUserVisibleHint = false;
                        }
                        mViewPager.setCurrentItem(3);
                        break;
                }
            }
            MyApplication.isFromAdv = false;
        }
    }


    public static void launchActivity(Context mContext) {
        Intent intent = new Intent(mContext, MainTabActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainTabActivity in the
        // task. That instance then receives the intent in onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
        isShowUpdatePop = false;
        MyMessageReceiver.isShowMainTab = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the data fragment first, then by request code: 1001 acts as a data tab
        // click, 10000 goes to the XiaoMi authorizer, and 1002 refreshes the member expiry
        // reminder. UMShareAPI receives every result last.
        if (datamainFragment != null)
            datamainFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            onClick(layout_data);
        } else if(requestCode == 10000){
            //小米返回
            mOpenAuthorize.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1002) {
            datamainFragment.dataFragment.getMemberExpireRemind();
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    public void reAuthor(UIEvent event) {
        mOpenAuthorize.startGetAccessToken(this);
    }

    private void showTaskDialog() {
        // Returns early if the suspension dialog is already on screen. Otherwise the dialog is
        // shown only while the active flash has not been recorded as shown.
        if (dialogTask != null) {
            if (dialogTask.isShowing()) {
                return;
            }
        }
        Logger.e("showTaskDialog", "0getActiveFlashShowState=" + SaveManager.getInstance().getActiveFlashShowState());
        if (!SaveManager.getInstance().getActiveFlashShowState()) {
            showtask();
        }
    }

    private void showtask() {
        dialogTask = new SuspensionDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                SuspensionUtil.isTask = true;
                MmkvCache.getInstance().putBoolean("showtask",true);
                if (SuspensionUtil.healthFragmentShow)
                    if (!TextUtils.isEmpty(SaveManager.getInstance().getHealthPartnerInfo())) {
                    // On close, health_place_growth is posted only when the health fragment is
                    // shown and partner info is still stored. That posting lets showFloatWithPlace
                    // try the partner popup.
                    RxEvent.singleton().post("health_place_growth");
                }
                dialogTask.dismiss();

            }
        });

        // The shown state is saved before show(), so later showTaskDialog calls skip the dialog
        // while that state stays saved.
        SaveManager.getInstance().saveActiveFlashShowed();
        GlideImageLoaderUtil.displayNoAnimate(dialogTask.iv_suspension, R.raw.thetask);
        dialogTask.setFullScreen(dialogTask);
        dialogTask.show();
        // isTask is false while the dialog is up; the close click sets it back to true.
        SuspensionUtil.isTask = false;
    }

    @Override
    public void httpBack(JSONObject da, String request) {
        JSONObject data;
        String code = da.optString("code");
        switch (request) {
           case "GET_USER_MODULE_MESSAGE_NEW_POINT":
                data = da.optJSONObject("data");
                int healthyRedRemind = data.optInt("healthyRedRemind");
                int healthyNewRemind = data.optInt("healthyNewRemind");
                int myPageRedRemind = data.optInt("myPageRedRemind");

                String registAppVersion = data.optString("registAppVersion");
                // An empty or literal "null" registration version counts as "3.4". That compares
                // older than "4.2", so result becomes 1.
                if(TextUtils.isEmpty(registAppVersion)||registAppVersion==null||"null".equals(registAppVersion)){
                    registAppVersion = "3.4";
                }
                // Both version strings are split on dots, and the shorter list is padded with "0"
                // so the two can be compared segment by segment. For example, "3.4" against "4.2"
                // compares 3 with 4 and gives 1. "4.2.1" pads "4.2" to "4.2.0" and gives 2. "4.2"
                // gives 0.
                List<String> registApp = Arrays.asList(registAppVersion.split("\\."));
                List<String> nowApp = Arrays.asList("4.2".split("\\."));
                List<String> registAppList = new ArrayList<String>(registApp);
                List<String> nowAppList = new ArrayList<String>(nowApp);
                int difference = Math.abs(nowApp.size()-registApp.size());
                for (int i = 0; i < difference; i++) {
                    if(registApp.size()>nowApp.size()){
                        nowAppList.add("0");
                    }else {
                        registAppList.add("0");
                    }
                }
                // result 1 means the user registered on a version older than "4.2". In that case
                // updateState shows the text tip for as long as the health flash has not been
                // shown.
                result = compareArrayVersion(registAppList,nowAppList);

                boolean healthFlashShowState = SaveManager.getInstance().getHealthFlashShowState();

                // "New" outranks "red": when both counts are above zero, isShowNewOrRed becomes 2.
                if(healthyNewRemind>0){
                    BaseConstant.OTHER.isShowNewOrRed =2;
                }else if(healthyRedRemind>0){
                    BaseConstant.OTHER.isShowNewOrRed =1;
                }else {
                    BaseConstant.OTHER.isShowNewOrRed =0;
                }
                updateState();
                // The stored flag is set only when the reply arrives while a tab other than 2 is
                // current. On tab 2 the dot is hidden and the flag is cleared. isShowMyTabRedDot
                // reads this flag on later tab changes.
                if(myPageRedRemind>0&&mViewPager!=null&&mViewPager.getCurrentItem()!=2){
                    wellness_my_tv_tip.setVisibility(View.VISIBLE);
                    MmkvCache.getInstance().putBoolean("myTabRedDot",true);

                }else {
                    wellness_my_tv_tip.setVisibility(View.INVISIBLE);
                    MmkvCache.getInstance().putBoolean("myTabRedDot",false);
                }

                break;
            case "getfeedbacktelephonetypelist":
                if (da != null && "A0000".equals(da.optString("code"))) {
                    // The whole reply is cached. fillData later reads data.versionDt from it for
                    // the next request.
                    SaveManager.getInstance().setValue("telephoneTypeListJson", da.toString());
                }
                break;
            case "getGroupTaskInvitation":
                if ("A0000".equals(da.optString("code"))) {
                    if(da.optJSONObject("data")==null){
                        return;
                    }
                    MsgGroupTaskBean msgGroupTaskBean = GsonUtil.getGson().
                            fromJson(da.optJSONObject("data").toString(), MsgGroupTaskBean.class);
                    if(msgGroupTaskBean!=null&&msgGroupTaskBean.getItems()!=null&&msgGroupTaskBean.getItems().size()>0){
                        showTaskInviteDialog(msgGroupTaskBean.getItems());
                        // A clipboard text matching the pattern was sent with the request. It is
                        // cleared once invitations come back, so the same code is not sent again.
                        if(StringUtils.isNotBlank(pasteStr)&& pattern.matcher(pasteStr).find()){
                            ClipBordUtil.clearClipboard(this);
                        }
                    }
                } else if("A1023".equals(code)){
                    //弱提示
                } else {
                    httpDialogManager.showHttpTipDialog(getResources().getString(R.string.sorry), da.optString("msg"));
                }
                break;
            case "getMyInfo":
                if ("A0000".equals(da.optString("code"))) {
                    data = da.optJSONObject("data");
                    if (data != null) {
                        // headImg is stored only when present and non-empty. nickName is stored
                        // whenever present, even when empty.
                        if (!data.isNull("headImg") && !"".equals(data.optString("headImg"))) {
                            SaveManager.getInstance().setHeadImg(data.optString("headImg"));
                        }
                        if (!data.isNull("nickName")) {
                            SaveManager.getInstance().setNickName(data.optString("nickName"));
                        }
                    }
                }
                break;
            case "queryMySucBadgeList":
                // The flag is cleared before the code check, so a failed reply does not block
                // later badge requests.
                Contant.isCanGetBadgeFlag = true;
                if ("A0000".equals(da.optString("code"))) {
                    if (!da.isNull("data")&&da.optJSONObject("data")!=null) {
                        BadgeBean badgeBean = new Gson().fromJson(da.optJSONObject("data").toString(), BadgeBean.class);
                        if (badgeBean.getBadgeMap() != null && badgeBean.getBadgeMap().size() > 0) {
                            for (int j = 0; j < badgeBean.getBadgeMap().size(); j++) {
                                BadgeMapBean badgeMapBean = badgeBean.getBadgeMap().get(j);
                                if (badgeMapBean.getAiaBadgeUserDtoList() != null && badgeMapBean.getAiaBadgeUserDtoList().size() > 0) {
                                    // One GetBadgeDialogActivity is started for every badge entry
                                    // across all maps, so n entries stack n activities.
                                    for (int i = 0; i < badgeMapBean.getAiaBadgeUserDtoList().size(); i++) {
                                        AiaBadgeUserDtoListBean aiaBadgeUserDtoListBean = badgeMapBean.getAiaBadgeUserDtoList().get(i);
                                        Intent intent = new Intent(this, GetBadgeDialogActivity.class);
                                        intent.putExtra("aiaBadgeUserDtoListBean", aiaBadgeUserDtoListBean);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case "getCity":
                // The "getMyData" progress dialog is cancelled before any check. The province list
                // is stored only on A0000 with a proviceCityList array.
                dialog.cancelProgressDialog("getMyData");
                if (da == null) {
                    return;
                }
                if ("A0000".equals(da.optString("code"))) {
                    JSONObject optJSONObject = da.optJSONObject("data");
                    if (optJSONObject == null) {
                        return;
                    }
                    JSONArray proviceCityList = optJSONObject.optJSONArray("proviceCityList");
                    if (proviceCityList == null) {
                        return;
                    }
                    SaveManager.getInstance().setProvinceJson(proviceCityList.toString());
                }
                break;
            case "getGrowthPlanSupernatant":
                if ("A0000".equals(code)) {
                    data = da.optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    GrowthPlanSupernatantBean growthPlanSupernatantBean = GsonUtil.getGson().fromJson(data.toString(), GrowthPlanSupernatantBean.class);
                    if (growthPlanSupernatantBean == null) {
                        return;
                    }
                    // Either the breakthrough popup is shown or the group task invitations are
                    // fetched. An error code also fetches invitations, and so does httpError. Only
                    // A1023, or a missing data body, skips the invitation check.
                    isShowSupernatant = growthPlanSupernatantBean.getIsShowSupernatant();
                    if (isShowSupernatant == 1) {
                        showFriendBreakthroughDialog(growthPlanSupernatantBean);
                        // Partner info is removed once the breakthrough popup is shown, so closing
                        // the task dialog no longer posts health_place_growth.
                        SaveManager.getInstance().removeKey("healthPartnerInfo");
                    } else {
                        if(SuspensionUtil.stepFragmentShow){
                            if(SaveManager.getInstance().getStepFlashShowState()){
                                RxEvent.singleton().post("health_place_main");
                            }
                        }
                        getGroupTaskInvitationData();
                    }

                }else if("A1023".equals(code)){
                    //弱提示
                } else {
                    httpDialogManager.showHttpTipDialog(getResources().getString(R.string.sorry), da.optString("msg"));
                    getGroupTaskInvitationData();
                }
                break;
            case "initAuthorWeChat":
                if (da != null) {
                    if ("A0000".equals(da.optString("code"))) {
                        JSONObject data1 = da.optJSONObject("data");
                        if (data1 != null) {
                            // A non-empty uid means a bound account. createTime is stored as epoch
                            // milliseconds, and the flag follows status 1. A parse failure leaves
                            // both stored values unchanged.
                            if (data1.optString("uid") != null && !"".equals(data1.optString("uid"))) {
                                String bindTime = data1.optString("createTime");
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = null;
                                try {
                                    date = sdf.parse(bindTime);
                                    MmkvCache.getInstance().putString("bindTime", String.valueOf(date.getTime()));
                                    if(data1.optInt("status")== 1) {
                                        MmkvCache.getInstance().putBoolean("initAuthorWeChat", true);
                                    }else{
                                        MmkvCache.getInstance().putBoolean("initAuthorWeChat", false);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                MmkvCache.getInstance().putBoolean("initAuthorWeChat", false);
                            }
                        }
                    }else {
                        MmkvCache.getInstance().putBoolean("initAuthorWeChat", false);
                    }
                }
                // The XiaoMi bind broadcast is sent after every reply to this request, including a
                // null one. httpError also sends it for the XiaoMi token and binding tags.
                StepHelper.getInstance();
                StepHelper.sendXiaoMiBindBroadcast(this);
                break;

        }
    }

    public void updateState() {
        boolean healthFlashShowState = SaveManager.getInstance().getHealthFlashShowState();
        int visibility = View.VISIBLE;
        int ivVisibility = View.INVISIBLE;
        // Tab 3 hides both tips. On any other tab, result 1 without the health flash forces the
        // text tip. Failing that, isShowNewOrRed 1 shows the text tip, 2 shows the image tip
        // instead, and 0 hides both.
        if(mViewPager.getCurrentItem()==3){
            visibility = View.INVISIBLE;
        }else {

            if(result ==1&&!healthFlashShowState){
                visibility = View.VISIBLE;
            }else{
                if(BaseConstant.OTHER.isShowNewOrRed==1){
                    visibility = View.VISIBLE;
                }else if(BaseConstant.OTHER.isShowNewOrRed==2){
                    ivVisibility = View.VISIBLE;
                    visibility = View.INVISIBLE;
                }else {
                    visibility = View.INVISIBLE;
                }
            }
        }
        wellness_message_tv_tip.setVisibility(visibility);
        wellness_message_iv_tip.setVisibility(ivVisibility);

    }

    private void showTaskInviteDialog(List<MsgGroupTaskBean.AiaGroupTaskMsgInviteBean> items) {
        TaskInvitationDialog taskInvitationDialog = new TaskInvitationDialog(this, this, R.style.dialog);
        taskInvitationDialog.show();
        taskInvitationDialog.setData(items);
        // isInviteDismiss stays false while the invitation dialog is open and becomes true from
        // its dismiss click.
        isInviteDismiss = false;
        taskInvitationDialog.setDismiss(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                isInviteDismiss = true;
            }
        });
    }

    private void getGrowthPlanSupernatant() {
        httpHelper.sendRequest(HttpUrl.GET_GROWTH_PLAN_SUPERNATANT, new FriendBreakthroughRequestParam("0"), "getGrowthPlanSupernatant");
    }

    private void getGroupTaskInvitationData() {
        pasteStr = ClipBordUtil.paste(this);
        // 剪贴板内容不是8位字母数字时不上传
        if (StringUtils.isNotBlank(pasteStr) && !pattern.matcher(pasteStr).find()) {
            pasteStr = "";
        }
        httpHelper.sendRequest(HttpUrl.GET_GROUP_TASK_INVITE, new GroupTaskInviteRequestParam(SaveManager.getInstance().getUserId(), pasteStr), "getGroupTaskInvitation");
    }

    @Override
    public void dialogDismiss(String tag, int showSrc, boolean showed) {
        super.dialogDismiss(tag, showSrc, showed);
        // Closing the friend-breakthrough popup (showSrc 4373) opens the growth plan.
        if(showSrc == PopWinClickApi.LOOK_TASK){
            ActivitySkipHelper.openGrowthPlan(MainTabActivity.this);
        }
    }

    private void showFriendBreakthroughDialog(GrowthPlanSupernatantBean data) {
        PopupWindowBean popupWindowBean = new PopupWindowBean();
        popupWindowBean.setBsnisScenario("37");
        popupWindowBean.setData(data);
        PopupWindowHelper.showUnQueuePopupWindow(this,popupWindowBean,this,PopWinClickApi.LOOK_TASK);
    }

    @Override
    public void httpError(String tag) {
        dialog.cancelProgressDialog("querymysucbadgelist");
        if (TextUtils.equals(tag,"queryMySucBadgeList")) {
            Contant.isCanGetBadgeFlag = true;
        }
        switch (tag){
            // A failed breakthrough request still moves on to the invitation check.
            case "getGrowthPlanSupernatant":
                getGroupTaskInvitationData();
                break;

            case "getXiaoMiToken":
                StepHelper.getInstance();
                StepHelper.sendXiaoMiBindBroadcast(this);
                break;
            case "muBindings":
                StepHelper.getInstance();
                StepHelper.sendXiaoMiBindBroadcast(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within BACK_PRESSED_INTERVAL (2000 ms) exit the app; the first press
            // only records the time and shows a toast. For example, presses at t and t+1500 exit,
            // while presses at t and t+2500 show the toast twice. currentBackPressedTime starts at
            // 0, so the very first press always shows the toast. The back key is always consumed
            // here.
            if (backTakenByPage()) {
                return true;
            }
            if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次返回键程序将后台运行", Toast.LENGTH_SHORT).show();
            } else {
                MyApplication.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mHomeKeyReceiver);
        unRegisterLoginBroadcast();
        // All three String subscriptions are disposed here, matching their creation in onCreate.
        if (friendSubscribe != null)
            friendSubscribe.dispose();
        if (flashSubscribe != null)
            flashSubscribe.dispose();
        if (dosSubscribe != null)
            dosSubscribe.dispose();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (datamainFragment != null){
            datamainFragment.stopStepUIListener();
            Logger.i("StepService", "maintable onStop");

        }
    }


    /**
     * 广播接收声明定义
     */
    private ThinkReceiver thinkReceiver = new ThinkReceiver();

    /**
     * 取消注册广播接收者
     */
    private void unRegisterLoginBroadcast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(thinkReceiver);
    }

    /**
     * 注册广播接收者
     */
    private void registerLoginBroadcast() {
        IntentFilter filter = new IntentFilter(THINK_ACTION);
        // Local broadcasts only. Paired with unRegisterLoginBroadcast in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(thinkReceiver, filter);
    }

    public static final String THINK_ACTION = "com.archie.action.THINK_ACTION";

    private class ThinkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Logger.e("我的执行", "" + SaveManager.getInstance().getJump());
            int saveJump = SaveManager.getInstance().getJump();
            // Jump codes map to tabs as follows: 1 is the data tab with inner page 2, 3 is the
            // data tab with inner page 0, 4 is active, 5 is mine, and 2 is AIA. Any other value
            // keeps the current tab.
            switch (saveJump) {
                case 1:
                    mViewPager.setCurrentItem(0);
                    datamainFragment.mViewPager.setCurrentItem(2);
                    break;

                case 3:
                    mViewPager.setCurrentItem(0);
                    datamainFragment.mViewPager.setCurrentItem(0);
                    break;

                case 4:
                    mViewPager.setCurrentItem(1);
                    break;

                case 5:
                    mViewPager.setCurrentItem(2);
                    break;
                case 2:
                    mViewPager.setCurrentItem(3);
                    break;


            }

            String jumpUrl = intent.getStringExtra("url");
            if (StringUtils.isNotBlank(jumpUrl)) {
                if (jumpUrl.contains("http")) {
                    jumpUrl = jumpUrl.substring(jumpUrl.indexOf("http"));
                    Intent intent1 = new Intent(context, MyWebViewActivity.class);
                    intent1.putExtra("myUrl", jumpUrl);
                    startActivity(intent1);
                }
                // "scanqrcode" takes precedence over "personcode" when both appear.
                if (jumpUrl.contains("scanqrcode")) {
                    Intent intentQr = new Intent(context, MyQRCodeActivity.class);
                    intentQr.setAction("scanqrcode");
                    intentQr.putExtra("url", jumpUrl);
                    startActivity(intentQr);

                } else if (jumpUrl.contains("personcode")) {
                    Intent intentQr = new Intent(context, MyQRCodeActivity.class);
                    intentQr.setAction("personcode");
                    intentQr.putExtra("url", jumpUrl);
                    startActivity(intentQr);
                }


            }
        }

    }


    @Override
    public void onBackPressed() {
        // A full-screen video consumes the back press before default handling.
        if (backTakenByPage()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Notifies the back listener first, then lets a full-screen video leave full screen. Returns
     * true when the video took the back press.
     */
    private boolean backTakenByPage() {
        if (onBackPressListener != null)
            onBackPressListener.onBackPress();
        return GSYVideoManager.backFromWindowFull(this);
    }

    private OnBackPressListener onBackPressListener;

    public interface OnBackPressListener {
        void onBackPress();
    }

    public void setOnBackPressListener(OnBackPressListener onBackPressListener){
        this.onBackPressListener = onBackPressListener;
    }

    private void getCity() {
        httpHelper.sendRequest(HttpUrl.GET_CITY_LIST, new NotValueRequestParam(), "getCity");
    }

    public void getUserInfoOldOrNew() {
        httpHelper.sendRequest(HttpUrl.GET_USER_MODULE_MESSAGE_NEW_POINT, new NotValueRequestParam(), "GET_USER_MODULE_MESSAGE_NEW_POINT");
    }

    public boolean fromRegister = false;
    private int isShowSupernatant = -1;
    private String pasteStr = "";
    private boolean isInviteDismiss = true;
    private int type = 22;
    private int result = -1;
    /**
     * Matches exactly eight ASCII letters or digits. For example, "Ab12Cd34" matches, but
     * "Ab12Cd345" and "Ab12-d34" do not.
     */
    private Pattern pattern = Pattern.compile("^[a-z0-9A-Z]{8}$");
    private int countTask = 2;

    /**
     * 逐段比较版本号：list2较新返回1，list1较新返回2，相同返回0
     */
    public int compareArrayVersion(List<String> list1, List<String> list2){
        // list2 must be at least as long as list1, and every segment must be numeric, because
        // Integer.valueOf throws NumberFormatException on a non-digit segment. The first differing
        // segment decides the answer, and equal lists return 0.
        int idx=0;
        int difference = 0;
        for(idx=0;idx<list1.size();idx++){
            int a = Integer.valueOf(list1.get(idx));
            int b=Integer.valueOf(list2.get(idx));
            if(b>a){
                difference = 1;
                break;
            }else if(b<a){
                difference = 2;
                break;
            }
        }
        return difference;
    }

    class HomeWatcherReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();

            // Screen-off and close-system-dialog broadcasts are received but trigger nothing.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {

            } else if (action.equals(ANSWERRIGHTNOW)) {
                // This switches to the active tab, opens the survey detail with request code 888,
                // and then may show the task dialog.
                mViewPager.setCurrentItem(1);
                Intent intentAnswerrightnow = new Intent();
                intentAnswerrightnow.setClass(MainTabActivity.this, SurveyClientDetailActivity.class);
                startActivityForResult(intentAnswerrightnow, 888);
                showTaskDialog();
            }

        }
    }
}
