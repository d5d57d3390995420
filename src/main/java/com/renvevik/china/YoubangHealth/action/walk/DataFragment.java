/*
 * Drives the step-statistics screen: a large ring shows the selected day's steps, distance,
 * minutes and calories, six small rings show past days beside today's live ring, and a bar chart
 * switches between hourly, daily and weekly views. Data comes by three paths: the server's 30-day
 * history (tag getallstepinfo) parsed into publicdsb, the local database read by RefurbishStep
 * into the static fstepnum/fdis/fmin fields, and broadcasts from the step service or a bound
 * device. Uploads go checkTime, then the getServerTime reply, then UploadData on a worker thread,
 * then the uploadDataStep reply. Every network reply enters httpBack or httpError keyed by request
 * tag, and several replies chain into the next request, forming the badge, expiry-reminder and
 * popup sequence.
 */
package com.renvevik.china.YoubangHealth.action.walk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.act.FoldingActivity;
import com.renvevik.china.YoubangHealth.action.walk.act.RankingActivity;
import com.renvevik.china.YoubangHealth.action.walk.bean.DownStenBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.InitAuthorWeChatParam;
import com.renvevik.china.YoubangHealth.action.walk.bean.StepBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.UploadStepBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.WeChatStatusParam;
import com.renvevik.china.YoubangHealth.action.walk.bean.XiaoMiBean;
import com.renvevik.china.YoubangHealth.action.walk.dialog.LightDialog;
import com.renvevik.china.YoubangHealth.action.walk.dialog.MiSyncTipDialog;
import com.renvevik.china.YoubangHealth.action.walk.util.OpenProgramUntils;
import com.renvevik.china.YoubangHealth.action.walk.view.BarChartView;
import com.renvevik.china.YoubangHealth.action.walk.view.StepArcSmallView;
import com.renvevik.china.YoubangHealth.action.walk.view.StepArcView;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.HoldActFragment;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.badge.act.GetBadgeDialogActivity;
import com.renvevik.china.YoubangHealth.my.badge.bean.AiaBadgeUserDtoListBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.BadgeBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.BadgeMapBean;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityBindMi;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.UpdateDialog;
import com.renvevik.china.YoubangHealth.popup.util.PopupConfig;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.stepservice.step.StepRefreshHelp;
import com.renvevik.china.YoubangHealth.stepservice.step.UIRefreshListener;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.FitVirtualKeyUIutil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.StepCountModeDispatcher;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common.utils.Utility;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.LastClickListener;
import com.renvevik.china.common_ui.dialog.OrderDialogManager;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 步数统计fragment
 */
public class DataFragment extends HoldActFragment {
    private static final String TAG = "DataFragment";
    /**
     * Local broadcast action that UploadStepReceiver listens for; receiving it sets
     * isNowUploadStep and starts the upload chain, so that upload skips the server-time check.
     */
    public static final String UPLOAD_ACTION = "com.archie.action.UPLOAD_ACTION";
    /**
     * 步数接口返回的所有数据
     */
    DownStenBean publicdsb = new DownStenBean();
    /**
     * 图表数据对象
     */
    List<BarChartView.BarChartItemBean> data = new ArrayList<BarChartView.BarChartItemBean>();
    // 热量
    public static Double fcor = 0.0;
    /**
     * 距离
     */
    public static Double fdis = 0.0;
    /**
     * 分钟
     */
    public static int fmin = 0;
    /**
     * 步数
     */
    public static int fstepnum = 0;
    /**
     * 分享用的步数
     */
    public static int fstepnum_share = 0;
    /**
     * Text of the distance, calorie and minute views, copied by showData and giveShareNewValue
     * whenever a day is drawn, together with fstepnum_share and shareDate. Because these fields
     * are static, the values of the day last drawn stay readable after this instance is gone and
     * are the same for every instance.
     */
    public static String fdis_share;
    public static String fcor_share;
    public static String fmin_share;
    /**
     * The day last drawn, as a yyyyMMdd integer: today's date for the live ring, otherwise the
     * stepDate of the chosen dayInfoList entry.
     */
    public static int shareDate;
    private View mView;
    /**
     * 圆形进度条view
     */
    StepArcView sv;
    /**
     * 7天步数进度条view*
     */
    StepArcSmallView sas_1, sas_2, sas_3, sas_4, sas_5, sas_6, sas_7;
    /**
     * 提示框icon
     */
    ImageButton ib_tips;
    /**
     * 里程显示
     */
    private TextView tv_distances;
    /**
     * 热量
     */
    private TextView tv_calories;
    /**
     * 时间
     */
    private TextView tv_time;
    /**
     * 热量单位
     */
    TextView tv_cordanwei;
    /**
     * 热量父类布局
     */
    RelativeLayout rl_cor;
    /**
     * 周步数点击
     */
    private TextView tv_weekly;
    /**
     * 日步数点击**
     */
    private TextView tv_daily;
    /**
     * 小时步数点击**
     */
    private TextView tv_hourly;
    /**
     * 动画
     */
    private ImageView iv_bg;
    private ImageView rankingImg;
    /**
     * 时间日期
     */
    private TextView tv_rq;
    /**
     * 顶部父类布局
     */
    LinearLayout ll_top;
    /**
     * 该类操作数据库
     */
    DatabaseUtil db;

    /**
     * 断天
     */
    String date;
    private UploadStepBean uploadStepBean;
    /**
     * 柱状图
     */
    BarChartView barChartView;
    /**
     * 按钮点击位置
     */
    int pre_selected_button_position = 0;
    /**
     * 动画类
     */
    Animation animation = null;
    /**
     * 断时间
     */
    String preTime = "";
    /**
     * 断小时数据
     */
    StepBean sb = new StepBean();
    /**
     * 点击7天步数滑动块显示的按钮
     */
    int publicSv = 7;
    /**
     * 第一次进来
     */
    private boolean isRegisterStepFirst = true;
    /**
     * Popup type codes passed to PopupWindowHelper.getShowPopupWindows in showPopup; only popups
     * matching these codes are picked for this screen.
     */
    private String[] types = {"14", "16", "19", "29", "33", "34", "24"};
    private LocalReceiver mReceiver;
    /**
     * Set to true when an upload is started from getXiaoMiInfo, fristStepCreate or the bind reply,
     * and back to false once the server accepts the upload.
     */
    private boolean isUploadStep = false;
    /**
     * Total points copied from publicdsb.data.allPoints in fillData and the chart click handler;
     * pointClearPopCanShow compares it with 300.
     */
    private int pointTotal = 0;
    /**
     * 更新弹窗开关
     */
    public boolean isLoadUpdate = false;
    /**
     * 更新所有弹窗开关
     */
    public boolean isUpgrade = false;
    private boolean mStepDbRefreshFirstBoolean = false;
    private boolean isUnbindService = false;

    /**
     * Host callback set through setChangeInterface; it may be null, so each use checks it first.
     */
    private ChangeInterface mChangeInterface;

    /**
     * Cleared in onPause; dialogs raised from server replies (time error, sync tip, popups,
     * failed-upload tip) are shown only while it is true.
     */
    public boolean isUserVisibleHint = false;//fragment是否可见
    /**
     * Source type sent with the step-config query in initAuthorWeChat; getXiaoMiInfo sets it to 22
     * before each such query.
     */
    private int wachtatype = 22;//wetype的xiaoMi为22

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The user-info request and the upload receiver both need the activity, so they are set up
        // here after attach, before any view exists.
        super.onCreate(savedInstanceState);
        updataUserInfo();
        Logger.e("页面data", isUserVisibleHint + "");
        registerLoginBroadcast();
    }

    /**
     * 发送步数前,发起所有验证
     */
    private UploadStepReceiver uploadStepReceiver = new UploadStepReceiver();

    /**
     * 注册上传步数验证广播
     */
    private void registerLoginBroadcast() {
        // Registered on the app-local LocalBroadcastManager, so only broadcasts sent through that
        // manager in this process reach uploadStepReceiver; onDestroy removes it.
        IntentFilter intentFilter = new IntentFilter(DataFragment.UPLOAD_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadStepReceiver, intentFilter);
        // Unregistered in onDestroy.
    }

    /**
     * 获取微信步数开关
     */
    private void getWeatSetp() {
        // The reply is handled under the "weChatStatusParam" tag in httpBack, which either shows
        // server-side step counts or offers the sync tip.
        WeChatStatusParam WeChatStatusParam = new WeChatStatusParam();
        WeChatStatusParam.setUserId(SaveManager.getInstance().getUserId());
        httpHelper.sendRequest(HttpUrl.STEP_UPLOAD_STATUS, WeChatStatusParam, "weChatStatusParam");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // initView runs before the receiver is registered, so a broadcast arriving right away
        // finds the view fields already assigned.
        mView = inflater.inflate(R.layout.fragment_data, container, false);
        initView(mView);
        registerAuthorizationBroadCast();
        ali_Tag = PageActionConstants.CountStepRules;
        return mView;
    }

    /**
     * 注册广播
     */
    private void registerAuthorizationBroadCast() {
        // Each action here is dispatched by LocalReceiver.onReceive; ACTION_DATE_CHANGED reloads
        // today's steps from the database at midnight.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("reGetMiStep");

        intentFilter.addAction("xiaoMITokenCompletedRefreshUI");
        intentFilter.addAction("com.stepDbRefresh.firstCompleted");
        intentFilter.addAction("com.stepDbRefresh.refreshUI");
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        // onCreateView can run again for the same fragment instance; unregistering the earlier
        // receiver first keeps only one LocalReceiver registered at a time.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        mReceiver = new LocalReceiver();
        // The permission argument limits senders to apps holding the package-scoped permission
        // named after this app's package.
        getActivity().registerReceiver(mReceiver, intentFilter, getActivity().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch maps a broadcast to a refresh; the reGetMiStep branch passes 1, so
            // getXiaoMiInfo re-queries the bind configuration instead of the WeChat status.
            switch (intent.getAction()) {
                //微信小程序更新步数广播
                case "reGetMiStep":
                    getXiaoMiInfo(1);
                    break;
                //小米广播登录成功
                case "xiaoMITokenCompletedRefreshUI":
                    // tv_cordanwei is null until initView has run, so the UI refresh is skipped if
                    // this broadcast arrives before the view is built, while the bind broadcast is
                    // still sent.
                    if (tv_cordanwei != null) {
                        switchStepMethodRefreshUI(1);
                    }
                    StepHelper.getInstance().sendXiaoMiBindBroadcast(getActivity());
                    break;
                //第一次
                case "com.stepDbRefresh.firstCompleted":
                    String bindTime = MmkvCache.getInstance().getString("bindTime");
                    // Clearing isRegisterStepFirst before calling fristStepCreate makes that call
                    // refresh the screen from the database and return before starting an upload.
                    isRegisterStepFirst = false;
                    fristStepCreate();
                    break;
                //日期改变了
                case Intent.ACTION_DATE_CHANGED:
                    RefurbishStep();
                    break;
                //刷新UI
                case "com.stepDbRefresh.refreshUI":
                    // The extra stepUP carries a fresh step count; 0 means none was sent, so
                    // today's values are reloaded from the database instead. Nothing happens while
                    // the fragment is hidden or while isRegisterStepFirst is still true.
                    if (getUserVisibleHint() && !isRegisterStepFirst && intent != null) {
                        int intExtra = intent.getIntExtra("stepUP", 0);
                        if (intExtra == 0) {
                            RefurbishStep();
                        } else {
                            refreshStepUI(intExtra);
                        }
                    }
                    break;
            }
        }
    }

    private UIRefreshListener mUIRefreshListener;
    private StepRefreshHelp mStepRefreshHelp;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // db must be assigned before setHintData and initData, because RefurbishStep queries it;
        // setHintData draws today's ring and the daily tab before the 30-day server data arrives.
        super.onActivityCreated(savedInstanceState);
        getPermission();
        db = DatabaseUtil.getInstance(getActivity());
        userClick();
        // 统计步数sensorManager模块
        initStep();
        setHintData();
        //初始化面板状态和数据
        initData(0);
    }

    /**
     * The listener only reacts when the second callback argument is true, and then treats the
     * change as the first step event; other step changes reach the screen through the refreshUI
     * broadcast instead.
     */
    private void initStep() {
        mStepRefreshHelp = new StepRefreshHelp(getActivity());
        //注册view刷新UI回调
        mUIRefreshListener = new UIRefreshListener() {
            @Override
            protected void stepCountChange(int fstepnum, boolean mStepDbRefreshFirstBoolean) {
                if (mStepDbRefreshFirstBoolean) {
                    firstStepChange(fstepnum);
                }
            }
        };
    }

    /**
     * 第一次步数改变
     *
     * @param fstepnum
     */
    private void firstStepChange(int fstepnum) {
        // Setting isRegisterStepFirst to true lets fristStepCreate go on to start an upload after
        // refreshing; the broadcast then asks the main screen to refresh as well.
        isRegisterStepFirst = true;
        fristStepCreate();
        Intent intent = new Intent("main.stepFaction.requestUiRefresh");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Called from onResume; stopStepUIListener unbinds the same listener, so the two must stay
     * paired to avoid duplicate sensor callbacks.
     */
    private void initPedometer() {
        mStepRefreshHelp.bindSensor(mUIRefreshListener);
    }

    /**
     * Only used when StepHelper reports the first-bind-day or unbound mode. Example: 10000 steps
     * gives fdis 6.5 and fmin 10000*500/1000/60 = 83 by integer division. The ring is redrawn only
     * when today is selected (publicSv 7), so a past day the user is viewing is not overwritten.
     */
    private void refreshStepUI(int fstepnum) {
        if (StepHelper.isFristDayBindMiOrNotBind()) {
            DataFragment.fstepnum = fstepnum;
            DataFragment.fdis = fstepnum * 0.00065;
            DataFragment.fmin = fstepnum * 500 / 1000 / 60;
            if (publicSv == 7) {
                showData(7);
            }
        }
    }

    /**
     * 第一次绑定小米刷UI和上传数据
     */
    private void fristStepCreate() {
        // Refreshes from the database first; the upload runs only when isRegisterStepFirst is
        // true, which firstStepChange guarantees and the firstCompleted broadcast prevents.
        if (StepHelper.isFristDayBindMiOrNotBind()) {
            RefurbishStep();
            if (!isRegisterStepFirst) return;
            checkTime();
            isUploadStep = true;
        }
    }

    /**
     * Tells the host that an upload finished or was abandoned; reached from the success reply, the
     * failed-upload popup's cancel tag and the handler's message 1000.
     */
    private void setUploadStep() {
        if (mChangeInterface != null) {
            mChangeInterface.isUpdateApp(true);
        }
    }

    /**
     * Draws today's values in the large ring and builds the daily chart; without server data the
     * daily chart stays empty and hidden.
     */
    private void setHintData() {
        showData(7);
        chooseButton(1);
    }

    /**
     * 每天第一次登陆APP查询其是否有绑定微信小程序或者绑定了小米
     *
     * @param wetype
     */
    private void getXiaoMiInfo(int wetype) {
        // The upload starts when bindTime is empty, or its day is today, or bindTime plus 86400000
        // ms (one day) falls today, that is bound today or yesterday. The isEmpty check comes
        // first, so Long.parseLong never sees an empty string here. The upload is skipped while
        // isRegisterStepFirst is true.
        String mTime = MmkvCache.getInstance().getString("bindTime");
        if (TextUtils.isEmpty(mTime) || Utility.isSameDayOfMillis(Long.parseLong(mTime) + 86400000L, System.currentTimeMillis()) || Utility.isSameDayOfMillis(Long.parseLong(mTime), System.currentTimeMillis())) {
            if (!isRegisterStepFirst) {
                checkTime();
                isUploadStep = true;
            }
        }
        Logger.e("页面data23232", isUserVisibleHint + "");
        // 0 queries the WeChat upload status, and only while visible; any other value re-queries
        // the bind configuration with source type 22.
        if (wetype == 0) {
            //一次查询微信小程序步数开关 查看是否有权限
            if (isUserVisibleHint) {
                getWeatSetp();
            }
        } else {
            wachtatype = 22;
            initAuthorWeChat(wachtatype);
        }
    }

    /**
     * 初始化控件
     */
    private void initView(View mview) {
        // Finds every view; userClick, fillData and showData depend on these fields, so this must
        // run before them.
        rankingImg = mview.findViewById(R.id.rankingImg);
        rankingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startActivity(new Intent(getActivity(), RankingActivity.class));
            }
        });
        uploadStepBean = new UploadStepBean();
        ll_top = mview.findViewById(R.id.ll_top);
        ib_tips = mview.findViewById(R.id.ib_tips);
        rl_cor = mview.findViewById(R.id.rl_cor);
        sv = mview.findViewById(R.id.sv);
        // Makes the ring square with its own measured height as the side. The listener removes
        // itself after the first pass, because setLayoutParams triggers another layout and would
        // otherwise call it again.
        sv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = sv.getHeight();
                ViewGroup.LayoutParams lp = sv.getLayoutParams();
                lp.width = width;
                lp.height = width;
                sv.setLayoutParams(lp);
                sv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        sas_1 = mview.findViewById(R.id.sas_1);
        sas_2 = mview.findViewById(R.id.sas_2);
        sas_3 = mview.findViewById(R.id.sas_3);
        sas_4 = mview.findViewById(R.id.sas_4);
        sas_5 = mview.findViewById(R.id.sas_5);
        sas_6 = mview.findViewById(R.id.sas_6);
        sas_7 = mview.findViewById(R.id.sas_7);
        // Today's ring starts highlighted, matching setHintData drawing today in the large ring.
        sas_7.setisVisibase(true);
        sv = mview.findViewById(R.id.sv);
        tv_rq = mview.findViewById(R.id.tv_rq);
        barChartView = mview.findViewById(R.id.bar_chart);
        // The chart stays hidden until chooseButton has at least one bar to show.
        barChartView.setVisibility(View.GONE);
        tv_weekly = mview.findViewById(R.id.tv_weekly);
        tv_daily = mview.findViewById(R.id.tv_daily);
        tv_hourly = mview.findViewById(R.id.tv_hourly);
        iv_bg = mview.findViewById(R.id.iv_bg);
        tv_distances = mview.findViewById(R.id.tv_distances);
        tv_calories = mview.findViewById(R.id.tv_calories);
        tv_time = mview.findViewById(R.id.tv_time);
        tv_cordanwei = mview.findViewById(R.id.tv_cordanwei);

    }

    /**
     * 填充数据
     */
    private void fillData(DownStenBean res) {
        // Fills the six past-day rings from dayInfoList indexes 5 down to 0, so sas_1 shows index
        // 5 and sas_6 index 0; the list must hold at least six entries. The ring label is derived
        // from stepDate with Utility.getnumLastTwo.
        if (res.data != null) {
            sas_1.setCurrentCount(Utility.getnumLastTwo(res.data.columnChart.dayInfoList.get(5).stepDate), res.data.columnChart.dayInfoList.get(5).stepNum);
            sas_2.setCurrentCount(Utility.getnumLastTwo(res.data.columnChart.dayInfoList.get(4).stepDate), res.data.columnChart.dayInfoList.get(4).stepNum);
            sas_3.setCurrentCount(Utility.getnumLastTwo(res.data.columnChart.dayInfoList.get(3).stepDate), res.data.columnChart.dayInfoList.get(3).stepNum);
            sas_4.setCurrentCount(Utility.getnumLastTwo(res.data.columnChart.dayInfoList.get(2).stepDate), res.data.columnChart.dayInfoList.get(2).stepNum);
            sas_5.setCurrentCount(Utility.getnumLastTwo(res.data.columnChart.dayInfoList.get(1).stepDate), res.data.columnChart.dayInfoList.get(1).stepNum);
            sas_6.setCurrentCount(Utility.getnumLastTwo(res.data.columnChart.dayInfoList.get(0).stepDate), res.data.columnChart.dayInfoList.get(0).stepNum);
            showData(7);
        }
        if (publicdsb.data != null) {
            pointTotal = publicdsb.data.allPoints;
        }
        chooseButton(1);
        // A new callback is attached on every fillData call, replacing the previous one on the
        // same chart.
        barChartView.setonClick(new BarChartView.ICoallBack() {
            @Override
            public void onClickButton(String clickTime, int stepNum, String dateType, int position, String label, String startDate, String endDate) {
                // clickTime=当前点击时间
                // stepNum=当前点击的步数
                // dateType=当前点击的时间类型
                if (!preTime.equals(clickTime)) {

                    if (publicdsb.data != null) {
                        pointTotal = publicdsb.data.allPoints;
                    }
                    ll_top.setVisibility(View.GONE);
                    tv_rq.setVisibility(View.VISIBLE);
                    // A daily bar shows the weekday of its date; a weekly bar shows its start and
                    // end dates joined by a full-width tilde.
                    if ("DAILY".equals(dateType)) {
                        tv_rq.setText(Utility.getWeekday(startDate));
                    }
                    if ("WEEKLY".equals(dateType)) {
                        tv_rq.setText(Utility.getChineseDate(startDate) + "\uff5e" + Utility.getChineseDate(endDate));
                    }
                    // The large ring shows the clicked bar's steps; 15000 is passed as the first
                    // argument, the same constant used by every setCurrentCount call on this view.
                    sv.setCurrentCount(15000, stepNum, position, label, dateType, publicdsb.data.allPoints + "", SaveManager.getInstance().getMemberType());
                }
                preTime = clickTime;
            }

            @Override
            public void cancelClickButton(String tag) {
                // Message 222 makes the handler redraw the day held in publicSv, restoring the
                // ring after the bar selection is cleared.
                Message msg = Message.obtain();
                msg.what = 222;
                handler.sendMessage(msg);
                ll_top.setVisibility(View.VISIBLE);
                tv_rq.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Small ring n calls showData(n), which reads dayInfoList index 6 − n; ring 7 shows today's
     * live count. Tapping the large ring opens the detail screen only after server data has
     * loaded.
     */
    private void userClick() {
        sas_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showData(1);
                showStepArc(sas_1);
            }
        });
        sas_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showData(2);
                showStepArc(sas_2);
            }
        });
        sas_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showData(3);
                showStepArc(sas_3);
            }
        });
        sas_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showData(4);
                showStepArc(sas_4);
            }
        });
        sas_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showData(5);
                showStepArc(sas_5);

            }
        });
        sas_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showData(6);
                showStepArc(sas_6);
            }
        });
        sas_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showData(7);
                showStepArc(sas_7);
            }
        });
        sv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (publicdsb.data != null) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), FoldingActivity.class);
                    startActivity(intent);
                }
            }
        });

        tv_hourly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(0);
            }
        });
        tv_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(1);
            }
        });
        tv_weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(2);
            }
        });

        ib_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startActivity(new Intent(getContext(), ActivityBindMi.class));
            }
        });
        rl_cor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The health survey opens only when a server weight is "0" or blank; request code
                // 1001 identifies its result.
                if (publicdsb.data != null) {
                    if ("0".equals(publicdsb.data.weight) || StringUtils.isBlank(publicdsb.data.weight)) {
                        Intent intent = new Intent();
                        intent.putExtra("come_type", "1");
                        intent.setClass(getContext(), ActivityHealthSurvey.class);
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        });
    }

    /**
     * 按钮选择动画
     *
     * @param selected_button_position
     */
    public void chooseButton(int selected_button_position) {
        // Returns early when the fragment is detached, since getResources below needs an attached
        // fragment.
        if (!isAdded()) {
            return;
        }
        // data is a shared list reused by every tab, so it is cleared before the new bars are
        // added.
        data.clear();
        int width = 0;
        width = tv_weekly.getWidth();
        iv_bg.clearAnimation();
        width = iv_bg.getWidth();
        // The highlight slides by the indicator's width per tab, from its previous offset to
        // (position − 1) widths. Example: after daily (offset 0), tapping weekly moves from 0 to 1
        // width; tapping hourly then moves from 1 to −1 width.
        animation = new TranslateAnimation(pre_selected_button_position * width, (selected_button_position - 1) * width, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(150);
        iv_bg.startAnimation(animation);
        pre_selected_button_position = selected_button_position - 1;

        // 按照小时
        if (selected_button_position == 0) {
            // Hourly bars come from sb.sp, the hourly entries of the StepBean last read from the
            // database; the label is derived from each entry's date via Utility.getnumLastTwo.
            for (int i = 0; i < sb.sp.size(); i++) {
                BarChartView.BarChartItemBean itemBean = new BarChartView.BarChartItemBean(Utility.getnumLastTwo(Integer.parseInt(sb.sp.get(i).date)) + "", sb.sp.get(i).stepnum,
                        "", "");
                data.add(itemBean);
            }
            barChartView.setItems(data, "HOURLY");
            tv_hourly.setTextColor(getResources().getColor(R.color.colorTabfont));
            tv_daily.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_weekly.setTextColor(getResources().getColor(R.color.colorLineGray));
        }
        // 按照天
        if (selected_button_position == 1) {
            if (publicdsb.data != null) {
                // The list is walked from its last index down to 0, reversing the order in which
                // the small rings read it (sas_6 reads index 0), before today's bar is appended.
                for (int i = publicdsb.data.columnChart.dayInfoList.size() - 1; i > -1; i--) {
                    BarChartView.BarChartItemBean itemBean = new BarChartView.BarChartItemBean(Utility.getnumLastFour(publicdsb.data.columnChart.dayInfoList.get(i).stepDate) + "",
                            publicdsb.data.columnChart.dayInfoList.get(i).stepNum, publicdsb.data.columnChart.dayInfoList.get(i).stepDate + "",
                            "");
                    data.add(itemBean);
                }
                // Today is not in the server list, so a bar with the live fstepnum and today's
                // yyyyMMdd date is appended last.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String curDate = sdf.format(new Date());// 当前日期
                BarChartView.BarChartItemBean itemBean1 = new BarChartView.BarChartItemBean(
                        Utility.getnumLastFour(Integer.parseInt(curDate)) + "", fstepnum, curDate, "");
                data.add(itemBean1);
            }
            // With no server data the list is empty and the chart keeps its previous items and
            // visibility.
            if (data.size() != 0) {
                barChartView.setItems(data, "DAILY");
                barChartView.setVisibility(View.VISIBLE);
            }
            tv_hourly.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_daily.setTextColor(getResources().getColor(R.color.colorTabfont));
            tv_weekly.setTextColor(getResources().getColor(R.color.colorLineGray));
        }
        // 按照周
        if (selected_button_position == 2) {
            if (publicdsb.data != null) {
                // Weekly bars are added in reverse list order, like the daily bars, each carrying
                // its week's start and end dates for the click callback.
                for (int i = publicdsb.data.columnChart.weekInfoList.size() - 1; i > -1; i--) {
                    BarChartView.BarChartItemBean itemBean = new BarChartView.BarChartItemBean(
                            Utility.getnumMonth(publicdsb.data.columnChart.weekInfoList.get(i).weekStartDate) + "",
                            publicdsb.data.columnChart.weekInfoList.get(i).weekStepNum,
                            publicdsb.data.columnChart.weekInfoList.get(i).weekStartDate + "",
                            publicdsb.data.columnChart.weekInfoList.get(i).weekEndDate + "");
                    data.add(itemBean);
                }
                if (data.size() != 0) {
                    barChartView.setItems(data, "WEEKLY");
                    barChartView.setVisibility(View.VISIBLE);
                }
            }
            tv_hourly.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_daily.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_weekly.setTextColor(getResources().getColor(R.color.colorTabfont));
        }

    }

    /**
     * 晚间按今日步数弹出提示
     */
    private void tishi() {
        // Shows a tip at most once per day, only when the hour is 18 to 21 inclusive; TodayShowing
        // stores the yyyyMMdd of the last day shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String curDate = sdf.format(new Date());
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
        if (hour >= 18 && hour <= 21) {
            String todayShowing = SaveManager.getInstance().getTodayShowing();
            String tip = "";
            if ("".equals(todayShowing) || !curDate.equals(SaveManager.getInstance().getTodayShowing())
                    || SaveManager.getInstance().getTodayShowing() == null) {
                // This replaces sb with today's database row, which is also the source of the
                // hourly chart.
                sb = db.queryToday_STEP();
                // Four bands pick the tip list: below 8000, 8000 to 10999, 11000 to 14999, and
                // 15000 or more.
                int fallStepNum = sb.fallStepNum;
                if (fallStepNum < 8000) {
                    String[] tips = {"\u4fdd\u6301\u8010\u5fc3\u548c\u6052\u5fc3\uff0c\u76ee\u6807\u5c31\u5728\u4e0d\u8fdc\u5904\uff0c\u52a0\u6cb9\u5427\uff01",
                            "\u4eca\u5929\u7684\u79ef\u5206\u8fd8\u6ca1\u5230\u624b\uff0c\u52a0\u628a\u52b2\u513f\u5427\uff01",
                            "\u8fd8\u6ca1\u5b8c\u6210\u4eca\u5929\u7684\u8fd0\u52a8\u76ee\u6807\uff0c\u653e\u5f03\u5c82\u4e0d\u53ef\u60dc\uff1f"};
                    // Math.random() * 3.0 truncates to 0, 1 or 2; the range check falls back to
                    // index 1.
                    int index = (int) (Math.random() * 3.0);
                    tip = index > -1 && index < 4 ? tips[index] : tips[1];
                } else if (fallStepNum >= 8000 && fallStepNum < 11000) {
                    String[] tips = {"\u4eca\u5929\u7684\u79ef\u5206\u5230\u624b\u5566\uff0c\u660e\u5929\u7ee7\u7eed\u52aa\u529b\u5427\uff01",
                            "\u5f53\u8fd0\u52a8\u6210\u4e3a\u4e60\u60ef\uff0c\u660e\u5929\u4f60\u4f1a\u505a\u5f97\u66f4\u597d\uff01",
                            "\u953b\u70bc\u8d35\u5728\u575a\u6301\uff0c\u6301\u4e4b\u4ee5\u6052\u5f88\u91cd\u8981\uff01"};
                    // Math.random() * 2.0 truncates to 0 or 1, so only the first two entries of
                    // this list can be picked.
                    int index = (int) (Math.random() * 2.0);
                    tip = index > -1 && index < 3 ? tips[index] : tips[1];
                } else if (fallStepNum >= 11000 && fallStepNum < 15000) {
                    String[] tips = {"\u4eca\u5929\u5f88\u68d2\uff0c\u8bb0\u5f97\u9002\u65f6\u8865\u5145\u6c34\u5206\uff01",
                            "\u4eca\u5929\u505a\u7684\u4e0d\u9519\uff0c\u6301\u4e4b\u4ee5\u6052\u5f88\u91cd\u8981\uff01",
                            "\u79ef\u8dec\u6b65\u4ee5\u81f4\u5343\u91cc\uff0c\u4e43\u5065\u5eb7\u4e4b\u6e90\uff01"};
                    int index = (int) (Math.random() * 2.0);
                    tip = index > -1 && index < 3 ? tips[index] : tips[1];
                } else if (fallStepNum >= 15000) {
                    String[] tips = {"\u54c7\u585e\uff0c\u4eca\u65e5\u4efb\u52a1\u5b8c\u6210\u5566\uff01",
                            "\u4eca\u5929\u5f88\u68d2\u5566\uff0c\u5065\u5eb7\u4f53\u9b44\u59a5\u59a5\u7684\uff01",
                            "\u6bcf\u65e5\u884c\u4e07\u6b65\uff0c\u5065\u5eb7\u6c38\u76f8\u968f\uff01"};
                    int index = (int) (Math.random() * 2.0);
                    tip = index > -1 && index < 4 ? tips[index] : tips[1];
                }
                // Recording the date before the dialog is shown marks today as done even if the
                // dialog is dismissed at once.
                SaveManager.getInstance().setTodayShowing(curDate);
                // An English locale keeps the AM/PM marker in English whatever the device
                // language.
                String time = new SimpleDateFormat("aa HH:mm", Locale.ENGLISH).format(new Date());
                LightDialog lightDialog = new LightDialog(getContext(), R.style.dialog, time, tip);
                lightDialog.setCanceledOnTouchOutside(true);
                lightDialog.show();
            }
        }
    }

    /**
     * Used by RefurbishStep to queue the redraw on the thread that created this fragment.
     */
    private Handler mHandler = new Handler();

    /**
     * 222 redraws the day held in publicSv after a chart selection is cleared; 1000 is handed to
     * StepHelper's upload calls and routes to setUploadStep.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 222) {
                showData(publicSv);
            }
            if (msg.what == 1000) {
                setUploadStep();
            }
        }

    };

    /**
     * 前端拼接数据
     *
     * @param position
     */
    private void showData(int position) {
        // publicSv is updated before the guard, so the chosen day is remembered even when nothing
        // can be drawn yet.
        publicSv = position;
        // Past days 1 to 6 need server data; today (7) can always be drawn from the static live
        // fields.
        if (position > 0 && position < 7 && publicdsb.data == null) {
            return;
        }
        // Position p reads dayInfoList index 6 − p, highlights the matching small ring, fills the
        // stat views and copies them for sharing. Example: position 2 uses index 4 and sas_2.
        if (position == 1) {
            if (publicdsb != null) {
                sv.setCurrentCount(15000, publicdsb.data.columnChart.dayInfoList.get(5).stepNum,
                        -1, "top", null, publicdsb.data.allPoints + "",
                        SaveManager.getInstance().getMemberType());
                showStepArc(sas_1);
                setValueNewMethod(5);
                giveShareNewValue(5);
            }
        } else if (position == 2) {
            if (publicdsb != null) {
                sv.setCurrentCount(15000, publicdsb.data.columnChart.dayInfoList.get(4).stepNum,
                        -1, "top", null, publicdsb.data.allPoints + "",
                        SaveManager.getInstance().getMemberType());
                showStepArc(sas_2);
                setValueNewMethod(4);
                giveShareNewValue(4);
            }
        } else if (position == 3) {
            if (publicdsb != null) {
                sv.setCurrentCount(15000, publicdsb.data.columnChart.dayInfoList.get(3).stepNum,
                        -1, "top", null, publicdsb.data.allPoints + "",
                        SaveManager.getInstance().getMemberType());
                showStepArc(sas_3);
                setValueNewMethod(3);
                giveShareNewValue(3);
            }
        } else if (position == 4) {
            if (publicdsb != null) {
                sv.setCurrentCount(15000, publicdsb.data.columnChart.dayInfoList.get(2).stepNum,
                        -1, "top", null, publicdsb.data.allPoints + "",
                        SaveManager.getInstance().getMemberType());
                showStepArc(sas_4);
                setValueNewMethod(2);
                giveShareNewValue(2);
            }
        } else if (position == 5) {
            if (publicdsb != null) {
                sv.setCurrentCount(15000, publicdsb.data.columnChart.dayInfoList.get(1).stepNum,
                        -1, "top", null, publicdsb.data.allPoints + "",
                        SaveManager.getInstance().getMemberType());
                showStepArc(sas_5);
                setValueNewMethod(1);
                giveShareNewValue(1);
            }
        } else if (position == 6) {
            if (publicdsb != null) {
                sv.setCurrentCount(15000, publicdsb.data.columnChart.dayInfoList.get(0).stepNum,
                        -1, "top", null, publicdsb.data.allPoints + "",
                        SaveManager.getInstance().getMemberType());
                showStepArc(sas_6);
                setValueNewMethod(0);
                giveShareNewValue(0);
            }
        } else {
            // Today: the ring uses the live fstepnum, and points fall back to "0" until server
            // data has loaded.
            String topPointsStr = "0";
            if (publicdsb.data != null) {
                topPointsStr = publicdsb.data.allPoints + "";
            }
            sv.setCurrentCount(15000, fstepnum,
                    -1, "top", null, topPointsStr,
                    SaveManager.getInstance().getMemberType());
            // 今日所走的步数
            int steps = fstepnum;
            sas_7.setCurrentCount(Integer.parseInt(Utility.disday(0)), fstepnum);
            showStepArc(sas_7);
            // 距离
            double distance = BigDecimal.valueOf(fdis).setScale(1, BigDecimal.ROUND_UP).doubleValue();
            if (distance == 0)
                tv_distances.setText("0");
            else
                tv_distances.setText(String.valueOf(distance));
            // 分钟
            double minutes = (double) steps * 500 / 1000 / 60;
            tv_time.setText(String.valueOf((int) BigDecimal.valueOf(minutes).setScale(0, BigDecimal.ROUND_UP).doubleValue()));
            if (publicdsb.data != null) {
                DecimalFormat df = new DecimalFormat("#0");
                //判断是否设置了体重
                if ("0".equals(publicdsb.data.weight) || "".equals(publicdsb.data.weight) || publicdsb.data.weight == null) {
                    tv_calories.setText("\u2014 \u2014");
                    tv_cordanwei.setVisibility(View.GONE);
                } else {
                    SaveManager.getInstance().setWeight(publicdsb.data.weight);
                    // Calories = weight × rounded distance × 1.036, rounded up. Example: weight 60
                    // and distance 6.5 give 404.04, shown as 405.
                    fcor = Double.parseDouble(SaveManager.getInstance().getWeight()) * distance * 1.036;
                    tv_calories.setText(String.valueOf((int) BigDecimal.valueOf(fcor).setScale(0, BigDecimal.ROUND_UP).doubleValue()));
                    tv_cordanwei.setVisibility(View.VISIBLE);
                }
            }
            // The share fields are copied from the view texts, so they hold exactly what is
            // displayed, including the dash pair when no weight is set.
            fstepnum_share = fstepnum;
            fdis_share = tv_distances.getText().toString();
            fcor_share = tv_calories.getText().toString();
            fmin_share = tv_time.getText().toString();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            shareDate = Integer.parseInt(sdf.format(new Date()));
        }
    }


    /**
     * Reads a past day's server values; publicdsb.data is used before its null check, so callers
     * rely on showData's guard. Example: stepDistance 6520 gives 6.52 after dividing by 1000,
     * rounded up to 6.6.
     */
    void setValueNewMethod(int i) {
        double distance = Double.parseDouble(
                String.valueOf(publicdsb.data.columnChart.dayInfoList.get(i).stepDistance)) / 1000;
        distance = BigDecimal.valueOf(distance).setScale(1, BigDecimal.ROUND_UP).doubleValue();
        if (distance == 0)
            tv_distances.setText("0");
        else
            tv_distances.setText(String.valueOf(distance));

        if (publicdsb.data != null) {
            DecimalFormat df = new DecimalFormat("#0");
            if ("0".equals(publicdsb.data.weight) || "".equals(publicdsb.data.weight) || publicdsb.data.weight == null) {
                tv_calories.setText("\u2014 \u2014");
                tv_cordanwei.setVisibility(View.GONE);
            } else {
                SaveManager.getInstance().setWeight(publicdsb.data.weight);
                // The calorie value is divided by 1000 and rounded up, so 404200 gives 404.2 and
                // is shown as 405.
                double calorie = Double.parseDouble(
                        String.valueOf(publicdsb.data.columnChart.dayInfoList.get(i).stepCalorie)) / 1000;
                calorie = BigDecimal.valueOf(calorie).setScale(0, BigDecimal.ROUND_UP).doubleValue();
                tv_calories.setText(String.valueOf((int) calorie));
                tv_cordanwei.setVisibility(View.VISIBLE);
            }
        }
        // 分钟
        double minutes =
                Double.parseDouble(
                        String.valueOf(publicdsb.data.columnChart.dayInfoList.get(i).stepMinutes)) / 60;
        // stepMinutes is divided by 60 and rounded up; 5000 gives 83.33, shown as 84.
        minutes = BigDecimal.valueOf(minutes).setScale(0, BigDecimal.ROUND_UP).doubleValue();
        tv_time.setText(String.valueOf((int) minutes));
    }

    /**
     * 给分享的步数付值
     *
     * @param ite
     */
    void giveShareNewValue(int ite) {
        // Must run after setValueNewMethod, because it copies the texts that method just placed in
        // the stat views.
        fstepnum_share = publicdsb.data.columnChart.dayInfoList.get(ite).stepNum;
        shareDate = publicdsb.data.columnChart.dayInfoList.get(ite).stepDate;
        fdis_share = tv_distances.getText().toString();
        fcor_share = tv_calories.getText().toString();
        fmin_share = tv_time.getText().toString();
    }

    /**
     * 设置圆形进度条带有白色圆圈原点的view
     *
     * @param sasView
     */
    private void showStepArc(StepArcSmallView sasView) {
        // Clears the highlight on all seven small rings, then sets it on the one passed in, so
        // exactly one ring is highlighted.
        sas_1.setisVisibase(false);
        sas_2.setisVisibase(false);
        sas_3.setisVisibase(false);
        sas_4.setisVisibase(false);
        sas_5.setisVisibase(false);
        sas_6.setisVisibase(false);
        sas_7.setisVisibase(false);
        sasView.setisVisibase(true);
    }


    /**
     * 计步模块：检查手机是否支持计步传感器
     */
    private void getPermission() {
        // Only warns with a toast when the device lacks a step-count sensor; the rest of setup
        // continues either way.
        if (!StepCountModeDispatcher.isSupportStepCountSensor(getActivity())) {
            Toast.makeText(getContext(), "该手机不支持计步功能！", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * 获取计步权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on each page switch; the view check stops initData, which touches views, from
        // running before onCreateView. Hiding the page resets the chart's selection.
        super.setUserVisibleHint(isVisibleToUser);
        SuspensionUtil.stepFragmentShow = isVisibleToUser;
        if (isVisibleToUser) {
            if (null != mView) {
                initData(1);
            }
            // The posted event string depends on the saved action-flash state; a third event is
            // posted when the step-flash state is set and partner info is stored.
            if (!SaveManager.getInstance().getActionFlashShowState()) {
                RxEvent.singleton().post("dataFragmentIsVisble");
            } else {
                RxEvent.singleton().post("dataFragmentVisble");
            }
            if (SaveManager.getInstance().getStepFlashShowState() && !TextUtils.isEmpty(SaveManager.getInstance().getHealthPartnerInfo())) {
                RxEvent.singleton().post("main");
            }
        } else {
            if (barChartView != null) {
                barChartView.reset();
            }
        }
    }

    //微信小程序
    private void initAuthorWeChat(int wetype) {
        // Asks for the step-source configuration with status 1; the reply, tagged
        // "initAuthorWeChat", records bind time and the bound flag and may start an upload.
        InitAuthorWeChatParam initAuthorWeChatParam = new InitAuthorWeChatParam();
        initAuthorWeChatParam.setUserId(SaveManager.getInstance().getUserId());
        initAuthorWeChatParam.setSourceType(wetype);
        initAuthorWeChatParam.setStatus(1);
        httpHelper.sendRequest(HttpUrl.QUERY_STEP_CFG, initAuthorWeChatParam, "initAuthorWeChat");
    }

    /**
     * Fetches the 30-day history first, then refreshes today's values; xiaoMiBind is passed on to
     * getXiaoMiInfo through switchStepMethodRefreshUI.
     */
    public void initData(int xiaoMiBind) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String curDate = sdf.format(new Date());// 当前日期
        sendData();
        String memberType = SaveManager.getInstance().getMemberType();
        if (memberType.equals("client_full_member") || memberType.equals("staff_full_member")) {
        } else if (memberType.equals("agent_full_member")) {
        }
        switchStepMethodRefreshUI(xiaoMiBind);
    }

    /**
     * The reply, tagged getallstepinfo, replaces publicdsb and redraws the small rings and chart
     * through fillData.
     */
    public void sendData() {
        // 获取30天的步数
        httpHelper.sendRequest(HttpUrl.GET_STEP_DATA, new NotValueRequestParam(), "getallstepinfo");
    }

    /**
     * 查询勋章列表
     */
    private void showBadgeDialog() {
        //获取勋章接口
        if (httpHelper != null && getUserVisibleHint()) {
            // Starts the badge step of the dialog chain; its reply leads to the expiry reminder
            // and monthly-exam popup when no badge is shown.
            httpHelper.sendRequest(HttpUrl.GET_BADGE_SUS_LIST, new NotValueRequestParam(), "querymysucbadgelist");
        }
    }

    /**
     * 显示月度考试
     */
    private void requestIsShowMonthlyExamDialog() {
        // The reply, tagged alertWindow, sets HEALTH_DIALOG_SHOW and then runs showPopup while
        // visible.
        httpHelper.sendRequest(HttpUrl.GET_MONTH_ALERT_WINDOW, new NotValueRequestParam(), "alertWindow");
    }

    /**
     * When other dialogs are queued, the settings flow waits until the last one is closed; with
     * none queued it runs at once.
     */
    public void showSettingDialog(final MainTabActivity activity) {
        //队列中还有弹窗时，等最后一个关闭后再显示设置弹窗
        if (OrderDialogManager.getInstance().getCount() > 0) {
            if (getActivity() == null) return;
            OrderDialogManager.getInstance().showDialog(new LastClickListener() {
                @Override
                public void lastClick() {
                    showSetting(activity);
                }
            });
        } else {
            showSetting(activity);
        }
    }

    /**
     * Without WiFi or mobile data the whole dialog chain stops here. With notifications enabled it
     * goes straight to the badge query; otherwise every button of the tip dialog still continues
     * to showBadgeDialog.
     */
    private void showSetting(final MainTabActivity activity) {
        if (activity == null) return;
        if (!isNetAvailable()) return;
        if (SystemUtil.isNotificationEnabled(activity)) {
            showBadgeDialog();
        } else {
            BaseTipsDialog aiaTipDialog = new BaseTipsDialog(activity, activity, R.style.dialog) {
                @Override
                public void onLeftButtonClick() {
                    showBadgeDialog();
                }

                @Override
                public void onRightButtonClick() {
                    showBadgeDialog();
                }

                @Override
                public void close() {
                    // Records that the notification prompt was acted on, then opens this app's
                    // system details page so the user can enable notifications.
                    SaveManager.getInstance().setBoolean("BOOLEAN_SHOW_NOTIFY", true);
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                    startActivity(localIntent);
                    dismiss();
                    showBadgeDialog();
                }
            };
            aiaTipDialog.show();
            aiaTipDialog.setHeaderImg(R.drawable.tip_wrong);
            //隐藏图片上面的第一个字
            aiaTipDialog.setVisibility_Linear_ImageCode(false);
            //隐藏title
            aiaTipDialog.setVisibility_Linear_Title(false);

            aiaTipDialog.setText("请打开【通知/通知管理】-【允许通知】");
            aiaTipDialog.setVisibility_Linear_Big_Red(false);
            aiaTipDialog.setVisibility_Linear_Bottom(false);
            String dismiss = "确定";
            aiaTipDialog.setClose(dismiss);
            aiaTipDialog.setDismiss(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    showBadgeDialog();
                }
            });
        }
    }

    /**
     * 网络是否可用
     */
    public boolean isNetAvailable() {
        // Only WiFi and mobile transports are checked; any other connection type counts as
        // unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifiConnect = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isMobileConnect = networkInfo != null && networkInfo.isConnected();
        if (isWifiConnect || isMobileConnect) {
            return true;
        }
        return false;
    }

    /**
     * 虚拟键盘控制
     *
     * @param mview
     */
    private void addHintBtnOnShowListener(View mview) {
        // After layout completes, clears the chart's statusHeightHasGet flag so the chart measures
        // that height again.
        FitVirtualKeyUIutil.init(mview, new FitVirtualKeyUIutil.CallBack() {
            @Override
            public void doInLayoutCompeleted() {
                barChartView.statusHeightHasGet = false;
            }
        });
    }

    /**
     * 更新步数
     */
    public void switchStepMethodRefreshUI(int type) {
        // In first-bind-day or unbound mode today's values come from the local database.
        // Otherwise, on a date change, today's live values are zeroed until the device data
        // arrives.
        showIcon();
        if (StepHelper.isFristDayBindMiOrNotBind()) {
            RefurbishStep();
            if (StepHelper.getInstance().isDateChange()) {
            }
        } else {
            if (StepHelper.getInstance().isDateChange()) {
                fstepnum = 0;
                // Same formulas as refreshStepUI; with fstepnum just set to 0 both results are 0.
                DataFragment.fdis = DataFragment.fstepnum * 0.00065;
                DataFragment.fmin = DataFragment.fstepnum * 500 / 1000 / 60;
                if (publicSv == 7) {
                    showData(7);
                }
            }
        }
        // Runs in both modes, so the bind and upload checks happen on every refresh.
        getXiaoMiInfo(type);
    }

    @Override
    public void onResume() {
        // The step listener is bound on each resume; stopStepUIListener is the matching unbind.
        super.onResume();
        if(!isUserVisibleHint && getUserVisibleHint()){
            Logger.e("重回页面=>","睡眠");
        }
        initPedometer();
        showIcon();
    }

    @Override
    public void dialogDismiss(String dialog, int tag, boolean isFirstShow) {
        super.dialogDismiss(dialog, tag, isFirstShow);
        switch (tag) {
            case PopWinClickApi.MEMBER_UP_GRADE_CANCLE:
                requestIsShowMonthlyExamDialog();
                break;
            case PopWinClickApi.UPLOAD_STEP_AGAIN:
                checkTime();
                break;
            case PopWinClickApi.UPLOAD_STEP_CANCLE:
                setUploadStep();
                break;
        }

        // The dialog name "end" marks the last dialog in the sequence, after which the host may
        // show its step setting dialog if this page is visible.
        if ("end".equals(dialog)) {
            if (mChangeInterface != null && getUserVisibleHint()) {
                mChangeInterface.showStepSettingDialog();
            }
        }
    }

    /**
     * 微信小程序 图标显示状态
     */
    public void showIcon() {
        // The icon follows the "initAuthorWeChat" flag in MMKV, which the bind reply writes; a
        // missing flag counts as unbound.
        if (!MmkvCache.getInstance().getBoolean("initAuthorWeChat")) {
            ib_tips.setBackgroundResource(R.drawable.watch_unbind);
        } else {
            ib_tips.setBackgroundResource(R.drawable.watch_bind);
        }
    }


    /**
     * A null database row leaves the live fields and screen unchanged. The redraw is posted to
     * mHandler's thread, and the tv_cordanwei check skips it when the views are not built yet.
     */
    public void RefurbishStep() {
        StepBean todayStep = db.queryToday_STEP();
        if (todayStep != null) {
            sb = todayStep;
            fstepnum = sb.fallStepNum;
            fdis = sb.fallStepDistance;
            fmin = sb.fallStepMinutes;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_cordanwei != null) {
                        showData(7);
                        chooseButton(1);
                    }
                }
            });
        }
    }

    /**
     * 获取服务器时间，校验后上传步数
     */
    public void checkTime() {
        // Only asks for server time; the reply, tagged getServerTime, decides how UploadData runs,
        // and a failed request still uploads through httpError.
        StepHelper.getInstance().getServerTime(httpHelper);
    }


    /**
     * 上传步数
     */
    public void UploadData(final int type) {
        // Uploading reads the database, so it runs on a new thread; results come back as the
        // uploadDataStep reply and as handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A manual upload through UPLOAD_ACTION skips the time check; the flag is reset
                // when the upload reply or its error arrives.
                if (isNowUploadStep) {
                    Logger.e("上传", "不校验");
                    StepHelper.getInstance().uploadWithNotCheckTime(db, httpHelper, type, handler);
                } else
                    StepHelper.getInstance().upload(db, httpHelper, type, handler);
            }
        }).start();
    }

    //手动点击上传步数不做时间的校验
    private boolean isNowUploadStep = false;

    @Override
    public void httpBack(JSONObject data, String requestTag) {
        switch (requestTag) {
            case "uploadDataStep":
                String code = data.optString("code");
                // A1 success notifies the host, refetches the 30-day history, and marks the upload
                // done using the server time formatted as yyyyMMddHH.
                if ("A0000".equals(code)) {
                    setUploadStep();
                    isUploadStep = false;
                    sendData();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
                    String date = sdf.format(new Date(MyApplication.serverTime));
                    StepHelper.getInstance().uploadCompleted(db, date);
                    SaveManager.getInstance().setIsUpdataStep(true);
                } else if ("E0020".equals(code)) {
                    //手机时间异常
                    if (isUserVisibleHint)
                        httpDialogManager.showHttpTipDialog(getString(R.string.time_error), getString(R.string.time_error_message));
                } else {
                    if (getUserVisibleHint()) {
                        SaveManager.getInstance().setIsUpdataStep(false);
                        showUpLoadStepFailedTip();
                    }
                }
                // Reset after every reply code, so the next upload checks time again unless
                // another manual trigger arrives.
                isNowUploadStep = false;
                break;
            case "getServerTime":
                // UploadData(1) runs only when the server replied with data and StepHelper accepts
                // MyApplication.serverTime; every other case, including a failed reply, uses
                // UploadData(0).
                if ("A0000".equals(data.optString("code")) && data.optJSONObject("data") != null) {
                    if (StepHelper.getInstance().checkTime(MyApplication.serverTime + "")) {
                        UploadData(1);
                    } else {
                        UploadData(0);
                    }

                } else {
                    UploadData(0);
                }
                break;
            case "alertWindow":
                JSONObject dataJson = data.optJSONObject("data");
                // A missing or null resType counts as false, so the health dialog stays off.
                if (dataJson != null && !dataJson.isNull("resType")) {
                    PopupConfig.HEALTH_DIALOG_SHOW = dataJson.optBoolean("resType");
                } else {
                    PopupConfig.HEALTH_DIALOG_SHOW = false;
                }
                Log.e("弹窗", isUserVisibleHint + "");
                if (isUserVisibleHint)
                    showPopup();
                break;
            case "getMemberExpireRemind":
                if (data != null) {
                    if ("A0000".equals(data.optString("code"))) {
                        JSONObject json = data.optJSONObject("data");
                        if (json != null) {
                            boolean isShow = false, isCtm = false, isAtm = false, isStm = false;
                            if (!json.isNull("isPopFlag")) {
                                isShow = json.optBoolean("isPopFlag");
                            }

                            if (!json.isNull("isCtm")) {
                                isCtm = json.optBoolean("isCtm");
                            }

                            if (!json.isNull("isAtm")) {
                                isAtm = json.optBoolean("isAtm");
                            }

                            if (!json.isNull("isStm")) {
                                isStm = json.optBoolean("isStm");
                            }

                            // The reminder shows only when isPopFlag is true and at least one of
                            // isCtm, isAtm or isStm is true; each missing key counts as false.
                            // Example: isPopFlag true, isAtm true gives true.
                            PopupConfig.EXPERIENCE_EXPIRATION_SHOW = isShow && (isAtm || isStm || isCtm);
                            if (!json.isNull("expireTime") && PopupConfig.EXPERIENCE_EXPIRATION_SHOW) {
                                long expireTime = json.optLong("expireTime");
                                PopupWindowHelper.upDateExperienceExpirationPop(expireTime);
                            }
                        }
                    }
                    // Runs for any non-null reply, successful or not, so the chain always moves on
                    // to the monthly-exam query.
                    requestIsShowMonthlyExamDialog();
                }
                break;
            case "initAuthorWeChat":
                if (data != null) {
                    if ("A0000".equals(data.optString("code"))) {
                        JSONObject authorJson = data.optJSONObject("data");
                        if (authorJson != null) {
                            // An empty uid means no binding and clears the bound flag; a parse
                            // failure of createTime leaves the stored flag and bindTime unchanged.
                            if (authorJson.optString("uid") != null && !"".equals(authorJson.optString("uid"))) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date createDate = format.parse(authorJson.optString("createTime"));
                                    if (authorJson.optInt("status") == 1) {
                                        MmkvCache.getInstance().putString("bindTime", String.valueOf(createDate.getTime()));
                                        MmkvCache.getInstance().putBoolean("initAuthorWeChat", true);
                                        showIcon();
                                        Logger.e("sssss", isUserVisibleHint + "");
                                        //绑定不是今天，则查询步数开关并上传步数
                                        if (!TextUtils.isEmpty(String.valueOf(createDate.getTime()))
                                                && MmkvCache.getInstance().getBoolean("initAuthorWeChat")
                                                && !Utility.isSameDayOfMillis(Long.parseLong(String.valueOf(createDate.getTime())), System.currentTimeMillis())) {
                                            // A binding made on an earlier day gets a status query
                                            // and an immediate upload; a binding made today does
                                            // neither here.
                                            getWeatSetp();
                                            checkTime();
                                            isUploadStep = true;
                                        }
                                        SendAliActionData.sendActionData(PageActionConstants.BindMiBand);
                                    } else {
                                        MmkvCache.getInstance().putBoolean("initAuthorWeChat", false);
                                        showIcon();
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                MmkvCache.getInstance().putBoolean("initAuthorWeChat", false);
                            }
                        }
                    } else {
                        MmkvCache.getInstance().putBoolean("initAuthorWeChat", false);
                        showIcon();
                    }
                }
                // Sent after every reply to this request, bound or not, so listeners learn the
                // current bind state.
                StepHelper.getInstance().sendXiaoMiBindBroadcast(getContext());
                break;
            case "weChatStatusParam":
                if ("A0000".equals(data.optString("code")) && data.optJSONObject("data") != null) {
                    JSONObject weChatJson = data.optJSONObject("data");
                    // A non-zero status means the server holds step data; it is stored as
                    // "wechatupload" and shown as today's live values, and the method returns at
                    // once.
                    if (weChatJson.optInt("status") != 0) {
                        MmkvCache.getInstance().putInt("wechatupload", weChatJson.optInt("status"));
                        XiaoMiBean.ItemsBean itemsBean = new XiaoMiBean.ItemsBean();
                        itemsBean.distance = weChatJson.optInt("distance");
                        itemsBean.steps = weChatJson.optInt("steps");
                        upDateMuStepUI(itemsBean);
                        return;
                    } else {
                        Logger.e("页面data", isUserVisibleHint + "");
                        if (isUserVisibleHint) {
                            if (MmkvCache.getInstance().getBoolean("initAuthorWeChat")) {
                                String mTime = MmkvCache.getInstance().getString("bindTime");
                                // When uploads are off but a binding exists from an earlier day,
                                // the user is offered the sync tip, only while visible.
                                if (!Utility.isSameDayOfMillis(Long.parseLong(mTime), System.currentTimeMillis())) {
                                    showSyncMiTip(1);
                                }
                            }
                        }
                    }
                } else {
                    // A failed reply or one with no data stores status 0.
                    MmkvCache.getInstance().putInt("wechatupload", 0);
                }
                break;
            case "getallstepinfo":
                if ("A0000".equals(data.optString("code"))) {
                    if (data.optJSONObject("data") != null) {
                        // Gson parses the whole reply, so the bean's data field maps the reply's
                        // "data" object; the raw JSON and today's yyyyMMdd are also cached.
                        publicdsb = new Gson().fromJson(data.toString(), DownStenBean.class);
                        SaveManager.getInstance().setStepBean(data.toString());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        String date = sdf.format(new Date());
                        MmkvCache.getInstance().putString("steptime", date);
                        Log.e("获取30天的步数", date);
                        SaveManager.getInstance().setUpdateTime(date);
                        fillData(publicdsb);
                    }
                }

                break;
            // 更新用户新老版本信息
            case "updatauser":
                if (data.optString("code").equals("A0000")) {
                    JSONObject json = data.optJSONObject("data");
                    if (json != null) {
                        Object userLevelVersion = json.opt("userLevelVersion");
                        String levelNewName = json.optString("levelNewName");
                        String levelNewId = json.optString("levelNewId");
                        SaveManager.getInstance().setIsNewVersionVip(userLevelVersion);
                        SaveManager.getInstance().setNewLevelName(levelNewName);
                        SaveManager.getInstance().setNewlevelNewId(levelNewId);
                        String roleNew = json.optString("roleNew");
                        SaveManager.getInstance().setRoleNew(roleNew);
                        String roleId = json.optString("roleId");
                        // The member type is first set from roleId and then overwritten by the
                        // first roleList entry's id when that list is non-empty.
                        SaveManager.getInstance().setMemberType(roleId);
                        JSONArray jsonArray = json.optJSONArray("roleList");
                        if (jsonArray != null && jsonArray.length() != 0) {
                            JSONObject jsonChild = jsonArray.optJSONObject(0);
                            if (jsonChild != null) {
                                String id = "id";
                                String roleIds = jsonChild.optString(id);
                                SaveManager.getInstance().setMemberType(roleIds);
                            }
                            // The level list is only checked when roleList is non-empty; an empty
                            // or missing level list stores a fixed default level name.
                            if (!json.isNull("levelEntList") && json.optJSONArray("levelEntList") != null
                                    && json.optJSONArray("levelEntList").length() > 0) {
                                jsonChild = json.optJSONArray("levelEntList").optJSONObject(0);
                                if (jsonChild != null) {
                                    String name = "name";
                                    String levelName = jsonChild.optString(name);
                                    String id = "id";
                                    String levelid = jsonChild.optString(id);
                                    SaveManager.getInstance().setMemberLevel(levelName);
                                    SaveManager.getInstance().setMemberLevelNum(levelid);
                                }
                            } else {
                                SaveManager.getInstance().setMemberLevel("预备会员");
                            }
                        }
                    }
                }
                break;
            case "querymysucbadgelist":
                //没有弹出勋章时才查询体验会员过期
                boolean showExpireRemind = true;
                // showExpireRemind stays true unless at least one badge dialog is launched, so the
                // expiry reminder runs only when no badge is shown.
                if ("A0000".equals(data.optString("code")) && !data.isNull("data") && data.optJSONObject("data") != null) {
                    Gson gson = new Gson();
                    BadgeBean bean = gson.fromJson(data.optJSONObject("data").toString() , BadgeBean.class);
                    if (bean.getBadgeMap() != null && bean.getBadgeMap().size() > 0) {
                        // total counts badges across all maps before any dialog starts. Example:
                        // maps with 2 and 1 badges give total 3, and the dialogs get index 1, 2
                        // and 3.
                        int count = 1;
                        int total = 0;
                        for (int i = 0; i < bean.getBadgeMap().size(); i++) {
                            if (bean.getBadgeMap().get(i).getAiaBadgeUserDtoList() != null) {
                                total += bean.getBadgeMap().get(i).getAiaBadgeUserDtoList().size();
                            }
                        }
                        for (int i = 0; i < bean.getBadgeMap().size(); i++) {
                            final BadgeMapBean badgeMapBean = bean.getBadgeMap().get(i);
                            if (badgeMapBean.getAiaBadgeUserDtoList() != null
                                    && badgeMapBean.getAiaBadgeUserDtoList().size() > 0) {
                                for (int j = 0; j < badgeMapBean.getAiaBadgeUserDtoList().size(); j++) {
                                    final AiaBadgeUserDtoListBean aiaBadgeUserDtoListBean = badgeMapBean.getAiaBadgeUserDtoList().get(j);
                                    Intent intent = new Intent(getActivity(), GetBadgeDialogActivity.class);
                                    intent.putExtra("aiaBadgeUserDtoListBean" , aiaBadgeUserDtoListBean);
                                    intent.putExtra("index" , count++);
                                    intent.putExtra("total" , total);
                                    // One dialog activity is started per badge, each with request
                                    // code 100, so they stack in the order the loops find them.
                                    startActivityForResult(intent, 100);
                                    showExpireRemind = false;
                                }
                            }
                        }
                    }
                }
                if (showExpireRemind) {
                    getMemberExpireRemind();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The reply, tagged updatauser, stores member type and level, which showData and
     * pointClearPopCanShow read later.
     */
    private void updataUserInfo() {
        httpHelper.sendRequest(HttpUrl.GET_USER_NEW_INFO, new NotValueRequestParam(), "updatauser");
    }

    /**
     * 更新UI
     */
    private void upDateMuStepUI(XiaoMiBean.ItemsBean itemsBean) {
        // Server distance is divided by 1000, so 6500 gives 6.5; minutes use the same
        // 0.5-seconds-per-step rule as elsewhere.
        fstepnum = itemsBean.steps;
        fdis = itemsBean.distance / 1000d;
        fmin = itemsBean.steps * 500 / 1000 / 60;
        showData(7);
        chooseButton(1);
        // Redraws today's small ring with the new count after showData and chooseButton have used
        // it.
        sas_7.setCurrentCount(Integer.parseInt(Utility.disday(0)), fstepnum);
    }

    /**
     * 体验会员过期弹窗
     */
    public void getMemberExpireRemind() {
        // Goes straight to the monthly-exam query; the getMemberExpireRemind reply and error cases
        // also lead there.
        requestIsShowMonthlyExamDialog();
    }

    /**
     * 微小出现网络异常不能上传步数时弹窗
     */
    private void showUpLoadStepFailedTip() {
        // The popup is shown outside the popup queue; its button tag UPLOAD_STEP_CANCLE is handled
        // in dialogDismiss by notifying the host.
        PopupWindowBean popupBean = new PopupWindowBean();
        popupBean.setTitle("网络出问题啦");
        popupBean.setButtonText("重新尝试");
        popupBean.setContent("您的网络连接不畅\n步行数据无法上传，请检查您的网络设置");
        popupBean.setBsnisScenario("30");
        popupBean.setId("步数上传失败");
        PopupWindowHelper.showUnQueuePopupWindow(getActivity(), popupBean, DataFragment.this, PopWinClickApi.UPLOAD_STEP_CANCLE);
    }

    @Override
    public void httpError(String requestTag) {
        // If MyApplication.time is blank it is filled with the local time formatted yyyy-MM-dd
        // HH:mm.
        if (dialog != null) {
            dialog.cancelProgressDialog(requestTag);
        }
        if (StringUtils.isBlank(MyApplication.time)) {
            Date curDate = new Date();
            MyApplication.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(curDate);
        }

        // Each failing tag is mapped to a number, then to a fallback that keeps its chain moving;
        // untracked tags map to −1 and do nothing.
        int type = -1;
        switch (requestTag) {
            case "alertWindow":
                type = 0;
                break;
            case "querymysucbadgelist":
                type = 3;
                break;
            case "uploadDataStep":
                type = 2;
                break;
            case "getServerTime":
                type = 4;
                break;
            case "getMemberExpireRemind":
                type = 1;
                break;
            default:
                break;
        }

        // Fallbacks: no health dialog but still run popups; no expiry reminder but still query the
        // exam; clear the manual-upload flag and show the failed tip; go on after a badge failure;
        // upload without a time check.
        switch (type) {
            case 0:
                PopupConfig.HEALTH_DIALOG_SHOW = false;
                if (getUserVisibleHint())
                    showPopup();
                break;
            case 1:
                PopupConfig.EXPERIENCE_EXPIRATION_SHOW = false;
                requestIsShowMonthlyExamDialog();
                break;
            case 2:
                isNowUploadStep = false;
                if (getUserVisibleHint() && isUserVisibleHint)
                    showUpLoadStepFailedTip();
                break;
            case 3:
                getMemberExpireRemind();
                break;
            case 4:
                UploadData(0);
                break;
        }

    }

    /**
     * Unbinds the listener bound in onResume; both fields must exist, since they are created in
     * onActivityCreated.
     */
    public void stopStepUIListener() {
        if (mStepRefreshHelp != null && mUIRefreshListener != null) {
            mStepRefreshHelp.unBindSensor(mUIRefreshListener);
        }
    }

    private MiSyncTipDialog miSyncTip;

    /**
     * Skipped for source 0 when already bound. The dialog is created once and reused, and its
     * listener keeps the wetype of the first call, so later calls open that same source.
     */
    private void showSyncMiTip(final int wetype) {
        if (wetype == 0 && MmkvCache.getInstance().getBoolean("initAuthorWeChat"))
            return;
        if (miSyncTip == null) {
            miSyncTip = new MiSyncTipDialog(getActivity(), getActivity(), R.style.dialog, wetype);
            miSyncTip.setLaunchMiClickListener(new MiSyncTipDialog.LaunchMiClickListener() {
                @Override
                public void launchMi() {
                    miSyncTip.dismiss();
                    OpenProgramUntils.getInstance().openProgram(getContext(), wetype);
                }

                @Override
                public void upLoadMiData() {
                    miSyncTip.dismiss();
                }
            });
        }
        if (!miSyncTip.isShowing())
            miSyncTip.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the flag is cleared; the step listener stays bound until stopStepUIListener is
        // called.
        isUserVisibleHint = false;
    }

    @Override
    public void onStop() {
        // Clears any chart selection so the page does not return with a bar still chosen.
        super.onStop();
        if (barChartView != null)
            barChartView.reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both receivers registered in onCreateView and onCreate; the activity is still
        // reachable here.
        getActivity().unregisterReceiver(mReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadStepReceiver);
    }

    public void showPopup() {
        // The popup choice and flags are computed off the main thread, and the popup is shown on
        // the main thread in onPostExecute.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // A popup is picked only after the update dialog has finished and no queued popup
                // is showing; otherwise the previous popupWindowShowId is used.
                if (UpdateDialog.SHOW_COMPLETED) {
                    popupWindowsId = PopupWindowHelper.getShowPopupWindows(types);
                    if (popupWindowsId.size() > 0 && !PopupWindowHelper.HAVE_QUEUE_POPUP_SHOW) {
                        popupWindowShowId = popupWindowsId.get(0);
                    }
                }

                PopupConfig.EXCESSIVE_EXERCISE_SHOW = StepHelper.isExcessiveExercise(fstepnum, db);
                PopupConfig.POINT_CLEAR_SHOW = pointClearPopCanShow();
                // A server time of 0 means none was received yet, so the device clock is used.
                if (MyApplication.serverTime == 0) {
                    MyApplication.serverTime = System.currentTimeMillis();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                showPopupWindow(popupWindowShowId);
            }
        }.execute();
    }

    private boolean pointClearPopCanShow() {
        // True only when points exceed 300, StepHelper.lastFiveDay() is true and the member type
        // is one of the two trial types.
        return pointTotal > 300 && StepHelper.getInstance().lastFiveDay() && (SaveManager.getInstance().getMemberType().equals("client_trail_member") || SaveManager.getInstance().getMemberType().equals("agent_trail_member"));
    }

    /**
     * Marks the upload as manual before the time check, so the getServerTime reply uploads without
     * verifying time.
     */
    private class UploadStepReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            isNowUploadStep = true;
            checkTime();
        }

    }

    public void setChangeInterface(ChangeInterface mChangeInterface) {
        this.mChangeInterface = mChangeInterface;
    }

    /**
     * Implemented by the host: showStepSettingDialog runs after the last dialog closes;
     * isUpdateApp(true) is sent when an upload finishes or is cancelled.
     */
    public interface ChangeInterface {
        void showStepSettingDialog();

        void isUpdateApp(boolean isShow);
    }
}
