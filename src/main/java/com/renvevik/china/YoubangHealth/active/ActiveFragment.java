/*
 * Shows a task home screen made of a banner carousel, a tab row that switches a pager to one child
 * fragment per task group, and a panel of step-goal protection tasks with a push-reminder toggle.
 * Two requests, the task list and the protection panel, are sent when the view is created and
 * again each time the fragment becomes visible. Every reply comes back through httpBack, keyed by
 * the same command string that tagged its progress dialog. A task-list reply flows through
 * initTask into setDataToTask, which builds the tab list, the fragment map and the pager, then
 * setWhichTabShow picks the tab to select from stored and static flags. Several public static
 * fields (groupTaskId, isshowPlan, isNewTask, groupTaskDtoArrayList) hold state shared across
 * instances and with any code that reads them, and a local broadcast or an RxEvent string can
 * trigger a reload.
 */
package com.renvevik.china.YoubangHealth.active;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.util.SleepDataManager;
import com.renvevik.china.YoubangHealth.action.walk.DataFragment;
import com.renvevik.china.YoubangHealth.action.walk.bean.WeChatStatusParam;
import com.renvevik.china.YoubangHealth.action.walk.util.OpenProgramUntils;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.bean.ActiveBean;
import com.renvevik.china.YoubangHealth.active.bean.ActivityBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskNowBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskRequestParam;
import com.renvevik.china.YoubangHealth.active.bean.TaskTableBean;
import com.renvevik.china.YoubangHealth.active.bean.UpdatePushStatusRequestParam;
import com.renvevik.china.YoubangHealth.active.exclusivetask.dayview.ExclusiveTaskFragment;
import com.renvevik.china.YoubangHealth.active.experiencetask.view.ExperiencetaskFragment;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskFragment;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.PagerAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.view.XViewPager;
import com.renvevik.china.YoubangHealth.active.growthplan.GrowthPlanFragment;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanDto;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.MgmAliBean;
import com.renvevik.china.YoubangHealth.active.growthplan.passfragment.HealthFragment;
import com.renvevik.china.YoubangHealth.active.moveprotect.adapter.MoveProtectAdapter;
import com.renvevik.china.YoubangHealth.active.moveprotect.bean.MoveProtectHomeBean;
import com.renvevik.china.YoubangHealth.active.moveprotect.bean.ProtectTaskBean;
import com.renvevik.china.YoubangHealth.active.newativeview.NewCardFragment;
import com.renvevik.china.YoubangHealth.active.newdiscovery.view.NewdiscoveryTaskFragment;
import com.renvevik.china.YoubangHealth.active.tounlock.ExclusiveParams;
import com.renvevik.china.YoubangHealth.active.tounlock.TounLockFragment;
import com.renvevik.china.YoubangHealth.active.view.PullLoadMoreView;
import com.renvevik.china.YoubangHealth.aia.bean.BannerMgmBean;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.HoldActFragment;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common_ui.dialog.LoginErrTipDialog;
import com.renvevik.china.YoubangHealth.my.client.act.EcmInviteWebViewActivity;
import com.renvevik.china.YoubangHealth.my.setting.view.SlipButton;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.YoubangHealth.view.Banner;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common.utils.Utility;
import com.renvevik.china.common_ui.bean.DataTrackingBean;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseNewTipsDialog;
import com.renvevik.china.common_ui.dialog.BaseNewTipsDialogRemind;
import com.renvevik.china.common_ui.dialog.DialogItemClick;
import com.renvevik.china.common_ui.dialog.DialogItemClickRemind;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.common_ui.shapeview.TabView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * The fragment is its own listener for view clicks, banner clicks, tab clicks and list-item
 * clicks; httpHelper and dialog are not declared here, so they are inherited from HoldActFragment
 * along with the request and reply plumbing.
 */
public class ActiveFragment extends HoldActFragment implements View.OnClickListener, Banner.OnBannerClickListener, TabView.TabOnClickListener, BaseRecycleItemClick {
    /**
     * The fragment is handed to MoveProtectAdapter as its BaseRecycleItemClick; this callback
     * takes no action.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Replaced by a fresh empty GrowthPlanDto at the start of each setDataToTask, then by the
     * growthPlanDto of any tab whose isGrowthPlan is 1; tabOnClick compares tab names with it and
     * onClick reads its plan id for the rule page.
     */
    public GrowthPlanDto growthPlanDto;
    /**
     * Static group id set when a type "5" tab is tapped and passed, with taskTarget, to the
     * award-rule route.
     */
    public static String groupTaskAwardRuleId;
    public static long activeServerTime;
    private TextView tv_special_task, active_home_youbi_num;
    private RelativeLayout rl_special_task, active_rela;
    private RelativeLayout task_title_ray;
    private Banner circleViewPager;
    private TabView tabView;
    /**
     * Subscription created in addListener on each view creation and disposed in onDestroyView, so
     * one subscription lives per view.
     */
    private Disposable noNetSubscribe;
    private LinearLayout ll_layout, move_protect_tips, move_today_step_num, move_look_rules,
            ll_remind_button;
    private RelativeLayout no_move_protect_rlay;
    private ShapeTextView move_protect_status,move_wechat_tv;
    private TextView move_protect_month;
    private TextView move_protect_Ratio;
    private RecyclerView move_protect_rc;
    private TextView move_protect_today_stepnum;
    private TextView move_protect_title;
    private ImageView move_protect_bg;
    private MoveProtectAdapter moveProtectAdapter;
    /**
     * Current protection task list, the same list handed to the adapter.
     */
    private List<ProtectTaskBean> moveProtectBeans;
    /**
     * Kept so each refresh of the panel can remove the previous listener before adding a new one;
     * without the removal every reply would stack one more listener on the list.
     */
    private RecyclerView.OnScrollListener moveProtectScrollListener;
    /**
     * Told through setIsmove whether the protection panel is showing.
     */
    PullLoadMoreView pullLoadMoreView;
    private ConstraintLayout top_layout;
    private SlipButton remindButton;
    private XViewPager group_viewpager;
    private PagerAdapter pagerAdapter;
    private NestedScrollView nestedScrollview;
    /**
     * Static flag, true while the banner has images and is visible.
     */
    public static boolean isHasCircleVP;
    /**
     * Replaced by a new empty ActiveBean at the start of every initTask, then by the parsed reply
     * when it succeeds.
     */
    private ActiveBean mActiveBean;
    /**
     * Static list of the tab beans that got a child fragment; each fragment is created with its
     * bean's index in this list as a string argument.
     */
    public static ArrayList<TaskTableBean> groupTaskDtoArrayList = new ArrayList<>();

    private Context mContext;
    /**
     * Banner entries in server order; mBannerImages is built in the same order, so a banner click
     * position indexes straight into this list.
     */
    private ArrayList<ActivityBean> mActivitys = new ArrayList<>();

    private int taskTarget;

    /**
     * Type of the last tapped tab; decides which page the rule button opens.
     */
    private String taskType;
    private LinearLayout task_rule_lay, task_history_lay;
    /**
     * Id of the tab the user last tapped; while it is null or blank setWhichTabShow uses the
     * default choice of tab, otherwise it reselects this tab after a reload.
     */
    private String taskGroupInShowId = null;
    private String taskInShowId = null;
    /**
     * Used only to read the display height for sizing the pager.
     */
    private WindowManager manager;
    /**
     * One receiver instance, registered on view creation and unregistered in onDestroy.
     */
    private ResferBroadcastReceiver mReceiver = new ResferBroadcastReceiver();
    /**
     * True when the tapped tab's name equals the growth plan's tab name; the rule button then
     * opens the growth plan page.
     */
    private boolean ischoseGrow = false;

    /**
     * Child fragments keyed by tab position; a position whose type matches no branch in
     * setDataToTask, or lacks the required dto, has no entry.
     */
    private SparseArray<Fragment> mGroupTaskFragment;
    /**
     * Tab titles and their beans, parallel lists indexed by tab position.
     */
    private ArrayList<String> mTabs = new ArrayList<>();
    private ArrayList<TaskTableBean> mTableBeans = new ArrayList<>();
    /**
     * Tab positions whose task type is "8", checked by showIcon for the new tag.
     */
    private List<Integer> exclusiveList = new ArrayList<>();
    /**
     * Tab position whose new tag is hidden once the exclusive request succeeds; reset to 0
     * afterwards.
     */
    private int newShow = 0;
    private boolean istips = false;
    /**
     * heigh is the display height in pixels used to size the pager; nowMoveProtectNum is the first
     * visible protection card index, updated by the scroll listener and used to build the rules
     * link.
     */
    private int heigh, nowMoveProtectNum = 0;
    private boolean isShowMove = false;
    private MoveProtectHomeBean moveProtectHomeBean;
    /**
     * 1 while the reminder toggle is on, 0 when off; httpBack shows the confirmation dialog only
     * when it is 1.
     */
    private int mOpenStatus = 0;
    /**
     * "1" or "0", preset from the panel reply, used as the dialog checkbox's initial state and
     * sent by updateNGCIStatus.
     */
    private String pushAgent = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_new, container, false);
        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();
        moveProtectAdapter = new MoveProtectAdapter(getActivity(), R.layout.move_protect_item, this);
        // Read by initView, so it has to be assigned first.
        manager = getActivity().getWindowManager();
        Log.e("ActiveFragment", "onCreateView");
        initView(view);
        registerLoginBroadcast();
        addListener();
        loadData();
        // Sent after loadData; the two replies can come back in either order since they fill
        // separate parts of the screen.
        getMoveProtect();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // mContext is set here, after onCreateView has run, and toSystemOpenNotify returns early
        // while it is still null.
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //获取焦点
            if (circleViewPager != null) {
                loadData();
                getMoveProtect();
                circleViewPager.startAutoPlay();
            }
            // When the stored "initAuthorWeChat" flag is set, asks for the upload status; the
            // reply stores an int under "wechatupload", which showMoveProtectUI checks before
            // showing its button.
            if (MmkvCache.getInstance().getBoolean("initAuthorWeChat")) {
                WeChatStatusParam weChatStatusParam = new WeChatStatusParam();
                weChatStatusParam.setUserId(SaveManager.getInstance().getUserId() + "");
                if (null != httpHelper) {
                    httpHelper.sendRequest(HttpUrl.STEP_UPLOAD_STATUS, weChatStatusParam, "weChatStatusParam");
                }
            }
            updataActive();
        } else {
            //失去焦点
            if (circleViewPager != null) {
                circleViewPager.stopAutoPlay();
            }
            // Clearing the stored group id on hide stops the next load from jumping to a group
            // chosen earlier.
            groupTaskId = "";
            MmkvCache.getInstance().putString("groupTaskIdBack", "");
        }
    }

    /**
     * Builds a page-hit record with an empty activity id, the current user and a timestamp, sends
     * it to the page tracker under its source and logs the same JSON.
     */
    private void updataActive() {
        Gson gson = new Gson();
        BannerMgmBean bannerMgmBean = new BannerMgmBean();
        bannerMgmBean.setActivity_id("");
        bannerMgmBean.setSource("友任务");
        bannerMgmBean.setUser_id(SaveManager.getInstance().getUserId());
        String timeStamp = DateUtils.getNowTimeStr();
        bannerMgmBean.setTime(timeStamp);
        MANPageHitHleper.burialPointFragOnTracking(bannerMgmBean.getSource(), gson.toJson(bannerMgmBean));
        Logger.e("activefragment", gson.toJson(bannerMgmBean));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (circleViewPager != null) {
            circleViewPager.stopAutoPlay();
        }
    }

    /*** 登陆注册广播 */
    private void registerLoginBroadcast() {
        // Registration is with LocalBroadcastManager, so only broadcasts sent in this app's
        // process with RESFER_ACTION reach mReceiver.
        IntentFilter filter = new IntentFilter(RESFER_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    //tab点击事件
    @Override
    public void tabOnClick(View view, int postion) {
        int index = mActiveBean.aiaTaskNewList.get(postion).setGroupNum;
        // The stored group id is cleared so that the next setWhichTabShow follows
        // taskGroupInShowId, the tab just tapped, instead of an older stored choice.
        MmkvCache.getInstance().putString("groupTaskIdBack", "");
        groupTaskId = "";
        taskGroupInShowId = mActiveBean.aiaTaskNewList.get(postion).id;
        taskType = mActiveBean.aiaTaskNewList.get(postion).taskType;
        // Only group tasks carry a groupTaskDto; its target and id are kept for the award-rule
        // page opened by the rule button.
        if ("5".equals(taskType)) {
            taskTarget = mActiveBean.aiaTaskNewList.get(postion).groupTaskDto.getTaskTarget();
            groupTaskAwardRuleId = mActiveBean.aiaTaskNewList.get(postion).groupTaskDto.getGroupTaskId();
        }
        // Type "8" tabs report the view to the server; newShow records which tab's new tag
        // httpBack hides when the reply succeeds.
        if (taskType.equals("8")) {
            //独享任务 数据上报 如果有new需要更新
            ExclusiveParams params = new ExclusiveParams(mActiveBean.aiaTaskNewList.get(postion).id);
            //发送数据http
            httpHelper.sendRequest(HttpUrl.EXCLUSIVE_TASK, params, "exclusive");
            newShow = postion;
        }
        showGroupUi(index);
        //埋点
        aLiHItHleper(mTableBeans.get(postion).taskType);

        // Example: if the growth plan's tab name is "A" and the tapped tab's name is also "A",
        // ischoseGrow becomes true and the rule button opens the growth plan page.
        if (growthPlanDto != null && mTableBeans.get(postion).tabName.equals(growthPlanDto.getTabName())) {
            ischoseGrow = true;
        } else {
            ischoseGrow = false;
        }
        // Tabs of type "3" keep their server order; every other tab has its detail list reordered
        // in place.
        if (mTableBeans.size() > postion) {
            cardPartIndex = postion;
            if (!"3".equals(mTableBeans.get(postion).taskType)) {
                reSortTaskShow(postion);
            }
        }
    }

    /*** 注销广播 */
    private void unRegisterLoginBroadcast() {
        // Called from onDestroy, pairing the registration made on view creation.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (noNetSubscribe != null && !noNetSubscribe.isDisposed()) {
            noNetSubscribe.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterLoginBroadcast();
    }

    FragmentManager fragmentManager;
    FragmentTransaction transaction;

    /**
     * Looks up every view, sizes the pager and sets up the horizontal card list; it reads manager,
     * so onCreateView sets that first.
     */
    private void initView(View view) {
        circleViewPager = view.findViewById(R.id.banner);
        task_rule_lay = view.findViewById(R.id.task_rule_lay);
        task_history_lay = view.findViewById(R.id.task_history_lay);
        active_rela = view.findViewById(R.id.active_rela);
        rl_special_task = view.findViewById(R.id.rl_special_task);
        tv_special_task = view.findViewById(R.id.tv_special_task);
        ll_layout = view.findViewById(R.id.ll_layout);
        tabView = view.findViewById(R.id.tab_view);
        active_home_youbi_num = view.findViewById(R.id.active_home_youbi_num);
        group_viewpager = view.findViewById(R.id.group_viewpager);
        pullLoadMoreView = view.findViewById(R.id.pullLoadMoreView);
        nestedScrollview = view.findViewById(R.id.nestedScrollview);
        // Pixel height of the default display, kept in heigh for both pager sizes used by
        // initTask.
        heigh = manager.getDefaultDisplay().getHeight();
        // Swiping is off, so only tab taps and setWhichTabShow change the pager page.
        group_viewpager.setScrollable(false);
        ViewGroup.LayoutParams viewParams = group_viewpager.getLayoutParams();
        // Example: a 2000-pixel display gives (int) (2000 * 0.686) = 1372 pixels of pager height.
        viewParams.height = (int) (heigh * 0.686);
        group_viewpager.setLayoutParams(viewParams);
        mGroupTaskFragment = new SparseArray<>();
        // The head layout is added before top_layout is looked up, since that id belongs to
        // R.layout.top_layout.
        pullLoadMoreView.addHeadView(R.layout.top_layout);
        top_layout = view.findViewById(R.id.top_layout);
        //移动保障
        move_protect_rc = view.findViewById(R.id.move_protect_rc);
        move_today_step_num = view.findViewById(R.id.move_today_step_num);
        move_look_rules = view.findViewById(R.id.move_look_rules);
        remindButton = view.findViewById(R.id.remindButton);
        remindButton.setCircleScale(0.7f, 0.7f);
        ll_remind_button = view.findViewById(R.id.ll_remind_button);
        no_move_protect_rlay = view.findViewById(R.id.no_move_protect_rlay);
        move_protect_month = view.findViewById(R.id.move_protect_month);
        move_protect_Ratio = view.findViewById(R.id.move_protect_ratio);
        move_protect_status =  view.findViewById(R.id.move_protect_status);
        move_wechat_tv =  view.findViewById(R.id.move_wechat_tv);
        move_protect_today_stepnum =  view.findViewById(R.id.move_protect_today_stepnum);
        move_protect_title = view.findViewById(R.id.move_protect_title);
        move_protect_bg = view.findViewById(R.id.move_protect_bg);
        move_protect_tips = view.findViewById(R.id.move_protect_tips);
        // Horizontal list plus PagerSnapHelper snaps one card at a time, so the first visible item
        // read by the scroll listener is the card in view.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        move_protect_rc.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(move_protect_rc);
    }

    /**
     * The same "initTask" key tags the progress dialog and the request, so httpBack or httpError
     * can close that exact dialog; nothing is sent while the inherited dialog or httpHelper is
     * null.
     */
    private void loadData() {
        if (dialog != null && httpHelper != null) {
            dialog.showProgressDialog("initTask");
            TaskRequestParam taskRequestParam = new TaskRequestParam("1");
            httpHelper.sendRequest(HttpUrl.GET_NOW_TASK_LIST, taskRequestParam, "initTask", 1000 * 60);
        }
    }

    /**
     * Fetches the protection panel under the "moveprotect" key; moveprotect handles the reply.
     */
    private void getMoveProtect() {
        if (dialog != null && httpHelper != null) {
            dialog.showProgressDialog("moveprotect");
            NotValueRequestParam notValueRequestParam = new NotValueRequestParam();
            httpHelper.sendRequest(HttpUrl.MOVE_PROTECT, notValueRequestParam, "moveprotect", 1000 * 60);
        }
    }

    /**
     * status is "1" or "0" from the toggle; the reply is handled under "updateUserPushStatus" in
     * httpBack, which reads mOpenStatus set just before this call.
     */
    private void updateUserPushStatus(String status) {
        if (dialog != null && httpHelper != null) {
            dialog.showProgressDialog("updateUserPushStatus");
            UpdatePushStatusRequestParam updatePushStatusRequestParam = new UpdatePushStatusRequestParam(status);
            httpHelper.sendRequest(HttpUrl.UPDATE_PUSH_STATUS, updatePushStatusRequestParam, "updateUserPushStatus", 1000 * 60);
        }
    }

    /**
     * Picks one of three states: when isView is true a closed card with a details link; otherwise
     * a non-empty task list opens the full panel; an empty or null list hides it by setting
     * isShowMove false.
     */
    private void showMoveProtectUI(MoveProtectHomeBean moveProtectHomeBean) {
        if (moveProtectHomeBean.isView()) {
            isShowMove = true;
            pullLoadMoreView.setIsmove(true);
            move_today_step_num.setVisibility(View.GONE);
            move_look_rules.setVisibility(View.GONE);
            ll_remind_button.setVisibility(View.GONE);
            no_move_protect_rlay.setVisibility(View.VISIBLE);

            move_protect_title.setText(getContext().getResources().getString(R.string.project_name));
            // The message embeds cfgRatio from the reply as the maximum count shown to the user.
            move_protect_month.setText("次月1日起增加额外保障保险金，最多增加" + moveProtectHomeBean.getCfgRatio() + "次*");
            move_protect_Ratio.setText(moveProtectHomeBean.getTaskRatio() + "%");
            move_protect_bg.setImageResource(R.mipmap.icon_move_protect_bg_close);
            // The click opens the reply's detail URL in MyWebViewActivity with a fixed tracking
            // name.
            move_protect_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                    intent.putExtra("myUrl", moveProtectHomeBean.getDetailUrl());
                    intent.putExtra("aliName", "友康动保详情页");
                    startActivity(intent);
                }
            });
        } else {
            // Only a non-empty task list shows the open panel; null and empty lists fall through
            // to the hidden state below.
            if (moveProtectHomeBean.getTaskList() != null && moveProtectHomeBean.getTaskList().size() != 0) {
                move_protect_title.setText(getContext().getResources().getString(R.string.project_name1));
                istips = false;
                pullLoadMoreView.setIsmove(true);
                move_protect_tips.setVisibility(View.GONE);
                isShowMove = true;
                // Example: a task with target 6000, fstepnum of 6500, page status 3 and all three
                // finish flags 0 sets istips; any one such task is enough.
                for (ProtectTaskBean protectTaskBean : moveProtectHomeBean.getTaskList()) {
                    //任务未完成、步数达标且当日和当月均未完成时显示提示
                    if (protectTaskBean.getIsTaskFinish() == 0 && protectTaskBean.getTaskPageStatus() == 3
                            && protectTaskBean.getIsDayFinish() == 0 && protectTaskBean.getIsMonthFinish() == 0
                            && DataFragment.fstepnum >= protectTaskBean.getStepTargetNum()) {
                        istips = true;
                    }
                }
                // The tip needs both a matching task and more than one task, so a single-task list
                // never shows it.
                if (moveProtectHomeBean.getTaskList().size() > 1 && istips) {
                    move_protect_tips.setVisibility(View.VISIBLE);
                }
                move_today_step_num.setVisibility(View.VISIBLE);
                move_look_rules.setVisibility(View.VISIBLE);
                ll_remind_button.setVisibility(View.VISIBLE);
                no_move_protect_rlay.setVisibility(View.GONE);
                move_protect_bg.setImageResource(R.mipmap.icon_move_protect_bg_open);
                // A non-empty push state sets the toggle on only for "1" and is parsed to an int
                // for mOpenStatus, so a non-numeric value throws NumberFormatException.
                if (!TextUtils.isEmpty(moveProtectHomeBean.getPushState())) {
                    remindButton.setCheck(moveProtectHomeBean.getPushState().equals("1"));
                    mOpenStatus = Integer.parseInt(moveProtectHomeBean.getPushState());
                }
                if (!TextUtils.isEmpty(moveProtectHomeBean.getPushAgent())) {
                    pushAgent = moveProtectHomeBean.getPushAgent();
                }
                // The button shows only when "initAuthorWeChat" is set, the stored status is 0 and
                // the stored bind time is not today; this method only ever makes it visible.
                if (MmkvCache.getInstance().getBoolean("initAuthorWeChat") && MmkvCache.getInstance().getInt("wechatupload") == 0) {
                    if (!Utility.isSameDayOfMillis(Long.parseLong(MmkvCache.getInstance().getString("bindTime")), System.currentTimeMillis())) {
                        move_wechat_tv.setVisibility(View.VISIBLE);
                    }
                }
                move_wechat_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackHelper.trackViewOnClick(v);
                        // Opens the external program with mode 1 from the current context.
                        OpenProgramUntils.getInstance().openProgram(getContext(), 1);
                    }
                });
                move_look_rules.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackHelper.trackViewOnClick(v);
                        Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                        // Example: after scrolling to the second card nowMoveProtectNum is 1, so
                        // the link carries the taskId of list item 1.
                        intent.putExtra("myUrl", HttpUrl.MOVE_PROTECT_RILE + "?taskId=" + moveProtectHomeBean.getTaskList().get(nowMoveProtectNum).getTaskId());
                        intent.putExtra("aliName", "友康动保规则");
                        startActivity(intent);
                    }
                });
                move_protect_today_stepnum.setText(DataFragment.fstepnum + "");
                moveProtectBeans = moveProtectHomeBean.getTaskList();
                //首次展示时设置adapter，否则只刷新数据
                if (move_protect_rc.getAdapter() == null || move_protect_rc.getAdapter().getItemCount() == 0) {
                    moveProtectAdapter.setAdapterList(moveProtectBeans);
                    move_protect_rc.setAdapter(moveProtectAdapter);
                    moveProtectAdapter.notifyDataSetChanged();
                } else {
                    moveProtectAdapter.setAdapterList(moveProtectBeans);
                    moveProtectAdapter.notifyDataSetChanged();
                }
                // Removing the old listener first keeps exactly one listener on the list after
                // repeated replies.
                if (moveProtectScrollListener != null) {
                    move_protect_rc.removeOnScrollListener(moveProtectScrollListener);
                }
                moveProtectScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        int currentPosition = 0;
                        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            currentPosition = linearLayoutManager.findFirstVisibleItemPosition();//获取第一个显示的item
                            nowMoveProtectNum = currentPosition;
                            Logger.e("currentPosition------------->", nowMoveProtectNum + "");
                            Logger.e("currentPosition123123", dx + "=x,y=" + dy);
                        }
                    }
                };
                move_protect_rc.addOnScrollListener(moveProtectScrollListener);
            } else {
                // With no tasks the panel state is hidden and the pull view is told so.
                isShowMove = false;
                pullLoadMoreView.setIsmove(false);
            }
        }
    }

    /**
     * Tab position last tapped, written only when it is inside mTableBeans.
     */
    private int cardPartIndex = 0;

    /**
     * After this call the next setWhichTabShow takes the default-choice branch.
     */
    public void resetShow() {
        //清空当前显示的任务组
        taskGroupInShowId = null;
    }

    /**
     * Wires clicks on the history and rule buttons, the banner and the tabs, then the RxEvent and
     * toggle listeners.
     */
    private void addListener() {
        task_history_lay.setOnClickListener(this);
        task_rule_lay.setOnClickListener(this);
        circleViewPager.setOnBannerClickListener(this);
        tabView.setTabOnClickListener(this);
        // Any String event on the shared RxEvent bus reaches this subscriber; only "REFETH_MOVE"
        // refetches the protection panel.
        noNetSubscribe = RxEvent.singleton().toObservable(String.class).subscribe(action -> {
            if ("REFETH_MOVE".equals(action)) {
                getMoveProtect();
            }
        });
        // mOpenStatus is set before the request so the reply handler knows whether the toggle was
        // turned on.
        remindButton.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean isOpen) {
                if (isOpen) {
                    mOpenStatus = 1;
                    updateUserPushStatus("1");
                } else {
                    mOpenStatus = 0;
                    updateUserPushStatus("0");
                }
            }
        });
    }

    /**
     * 去系统设置开启通知
     */
    private void toSystemOpenNotify() {
        if (mContext == null) {
            return;
        }
        //跳转到通知栏设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra("app_package", mContext.getPackageName());
            localIntent.putExtra("app_uid", mContext.getApplicationInfo().uid);
            startActivity(localIntent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
            startActivity(localIntent);
        } else {
            // Covers API 26 and above as well as levels below 19.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }


    /**
     * Action string the local receiver listens for; sending it reloads the task list.
     */
    public static final String RESFER_ACTION = "com.archie.action.RESFER_ACTION";
    public static final int BACK_FROM_FOUR_ELEMENTS = 0X1111;
    /**
     * Static request flags: when true, setWhichTabShow selects the growth plan tab (isshowPlan) or
     * the new exploration tab (isNewTask) and clears the flag once a match is found.
     */
    public static boolean isshowPlan = false;
    public static boolean isNewTask = false;
    /**
     * Loaded from the stored "groupTaskIdBack" value at each setWhichTabShow; a non-blank value
     * outranks every other choice of tab.
     */
    public static String groupTaskId;

    @Override
    public void httpBack(JSONObject datajson, String checkCommand) {
        if (checkCommand.equals("uploadDataSleep")) {
            SaveManager.getInstance().setisSleep(true);
            // 是睡眠数据上传接口反馈，调用这个接口
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String deviceTimeString = sdf.format(new Date(MyApplication.serverTime));
            int deviceTime = 0;
            if (!StringUtils.isBlank(deviceTimeString)) {
                deviceTime = Integer.parseInt(deviceTimeString);
            }
            SleepDataManager.getInstance().setSleepSyncCompletedDate(deviceTime);
            loadData();

            dialog.cancelProgressDialog("uploadDataSleep");
        }
        // Only code "A0000" marks step upload as completed, using server time formatted to
        // seconds, and reloads the task list; any other code sets the upload flag false.
        if (checkCommand.equals("uploadDataStep")) {
            //步数上传接口反馈
            String code = datajson.optString("code");
            if ("A0000".equals(code)) {
                DatabaseUtil db = DatabaseUtil.getInstance(getActivity());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String deviceTimeString = sdf.format(new Date(MyApplication.serverTime));
                StepHelper.getInstance().uploadCompleted(db, deviceTimeString);
                loadData();
                SaveManager.getInstance().setIsUpdataStep(true);

            } else {
                SaveManager.getInstance().setIsUpdataStep(false);
            }

            dialog.cancelProgressDialog("uploadDataStep");
        }

        if (checkCommand.equals("initTask")) {
            dialog.cancelProgressDialog("initTask");
            initTask(datajson, 1);
        } else if (checkCommand.equals("moveprotect")) {
            dialog.cancelProgressDialog("moveprotect");
            moveprotect(datajson);
        } else if (checkCommand.equals("updateUserPushStatus")) {
            // The dialog appears only on success with the toggle on; turning it off sends the
            // request but shows nothing.
            if ("A0000".equals(datajson.optString("code"))) {
                if (mOpenStatus == 1) {
                    //成功
                    String pushMsg = datajson.optJSONObject("data").optString("pushMsg");
                    // When notifications are enabled, a one-button dialog shows pushMsg; its
                    // checkbox starts from pushAgent, and a change of the checkbox updates
                    // pushAgent and sends updateNGCIStatus.
                    if (SystemUtil.isNotificationEnabledTrue(getActivity())) {
                        BaseDialogUtil.showSingleButtonNotIconDialog(getActivity(),
                                getString(R.string.project_name_remind_open),
                                pushMsg,
                                getString(R.string.konwIt_string),
                                true,
                                pushAgent.equals("1") ? true : false,
                                new DialogItemClick() {
                                    @Override
                                    public void click(BaseNewTipsDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }, new DialogItemClick() {
                                    @Override
                                    public void click(BaseNewTipsDialog dialog) {
                                        pushAgent = dialog.isCheck() ? "1" : "0";
                                        updateNGCIStatus();
                                    }
                                }
                        );
                    } else {
                        //弹框内容末尾追加前往设置开启通知的提示
                        pushMsg = pushMsg.replace("\n", "<br/>");
                        pushMsg = pushMsg + getString(R.string.project_name_remind_to_open);

                        //需要前往通知开启系统设置开启
                        BaseDialogUtil.showSingleButtonNotIconDialogRemind(getActivity(),
                                getString(R.string.project_name_remind_open),
                                pushMsg,
                                getString(R.string.konwIt),
                                getString(R.string.project_name_open_notify),
                                true,
                                pushAgent.equals("1") ? true : false,
                                new DialogItemClickRemind() {
                                    @Override
                                    public void click(BaseNewTipsDialogRemind dialog) {
                                        dialog.dismiss();
                                    }
                                }, new DialogItemClickRemind() {
                                    @Override
                                    public void click(BaseNewTipsDialogRemind dialog) {
                                        toSystemOpenNotify();
                                        dialog.dismiss();
                                    }
                                }, new DialogItemClickRemind() {
                                    @Override
                                    public void click(BaseNewTipsDialogRemind dialog) {
                                        pushAgent = dialog.isCheck() ? "1" : "0";
                                        updateNGCIStatus();
                                    }
                                }
                        );
                    }

                }
            }
            dialog.cancelProgressDialog("updateUserPushStatus");
        } else if (checkCommand.equals("updateNGCIStatus")) {
            dialog.cancelProgressDialog("updateNGCIStatus");
            if ("A0000".equals(datajson.optString("code"))) {

            } else {

            }
        } else if (checkCommand.equals("exclusive")) {
            if ("A0000".equals(datajson.optString("code"))) {
                tabView.setNewTagVisible(newShow, false);
                newShow = 0;
            }
        } else if (checkCommand.equals("weChatStatusParam")) {
            // Stores the returned status int, which showMoveProtectUI compares with 0 to decide on
            // its button.
            if ("A0000".equals(datajson.optString("code")) && datajson.optJSONObject("data") != null) {
                JSONObject dataObj = datajson.optJSONObject("data");
                MmkvCache.getInstance().putInt("wechatupload", dataObj.optInt("status"));
            }
        }
    }

    /**
     * Sends the current pushAgent value, "1" or "0", under the "updateNGCIStatus" key.
     */
    private void updateNGCIStatus() {
        if (dialog != null && httpHelper != null) {
            dialog.showProgressDialog("updateNGCIStatus");
            UpdatePushStatusRequestParam updatePushStatusRequestParam = new UpdatePushStatusRequestParam(pushAgent);
            httpHelper.sendRequest(HttpUrl.UPDATE_NGCI_STATUS, updatePushStatusRequestParam, "updateNGCIStatus", 1000 * 60);
        }
    }

    //网络请求异常，关闭对应的等待框
    @Override
    public void httpError(String checkCommand) {
        if (dialog != null) {
            dialog.cancelProgressDialog(checkCommand);
        }

        switch (checkCommand) {
            case "upDateNickName":
                Toast.makeText(getActivity(), getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                break;
            case "initTask":
                break;
            case "getServerTime":
                if (dialog != null) {
                    dialog.cancelProgressDialog("getServerTime");
                }
                break;
            case "uploadDataSleep":
                if (dialog != null) {
                    dialog.cancelProgressDialog("uploadDataSleep");
                }
                break;
            case "uploadDataStep":
                if (dialog != null) {
                    dialog.cancelProgressDialog("getServerTime");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_history_lay:
                ARouter.getInstance()
                        .build("/wellness/NewMyTaskActivity")
                        .navigation();
                break;

            case R.id.task_rule_lay:
                Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                if (ischoseGrow) {
                    intent.setAction("growthplan");
                    // Growth plan URL is built from HealthFragment.growthUrl, the plan id and the
                    // user token.
                    intent.putExtra("myUrl", HealthFragment.growthUrl + "growthPlanId=" + growthPlanDto.getGrowthPlanId() + "&token=" + SaveManager.getInstance().getToken());
                    startActivity(intent);
                } else {
                    // Group tasks, type "5", go to the award-rule route with the target and group
                    // id saved in tabOnClick.
                    if ("5".equals(taskType)) {
                        ARouter.getInstance()
                                .build("/wellness/AwardRuleActivity")
                                .withInt("taskTarget", taskTarget)
                                .withString("groupTaskId", groupTaskAwardRuleId)
                                .navigation();
                    } else {
                        intent.setAction("taskRule");
                        intent.putExtra("myUrl", HttpUrl.TASK_RULE_URL);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBannerClick(int position, ImageView iv) {
        String urlPath = mActivitys.get(position).urlPath;
        String type = mActivitys.get(position).type;
        int activityType = mActivitys.get(position).activityType;
        Intent intent;
        // Prebuilt detail and list URLs with the user token, used when urlPath points at those
        // pages.
        String myUrl = HttpUrl.h5Urls + "/h5/salesmanDetail.html?token=" + SaveManager.getInstance().getToken() + "&id=" + mActivitys.get(position).id;
        String defultListUrl = HttpUrl.h5Urls + "/h5/salesmanList.html?token=" + SaveManager.getInstance().getToken();

        //banner点击埋点
        if (mActivitys.get(position).id != null && !"".equals(mActivitys.get(position).id)) {
            Gson gson = new Gson();
            BannerMgmBean bannerMgmBean = new BannerMgmBean();
            bannerMgmBean.setActivity_id(mActivitys.get(position).id);
            bannerMgmBean.setSource("友任务-banner点击");
            bannerMgmBean.setUser_id(SaveManager.getInstance().getUserId());
            String timeStamp = DateUtils.getNowTimeStr();
            bannerMgmBean.setTime(timeStamp);
            MANPageHitHleper.burialPointFragOnTracking(bannerMgmBean.getSource(), gson.toJson(bannerMgmBean));
            Logger.e("banner", gson.toJson(bannerMgmBean));
        }

        if (StringUtils.isNotBlank(urlPath) && StringUtils.isNotBlank(type)) {
            // Type "1" opens an in-app web view; activityType 1 instead opens the invite page with
            // a tracking bean and returns early.
            if ("1".equals(type)) {
                intent = new Intent();
                if (activityType == 1) {
                    DataTrackingBean dataTrackingBean = new DataTrackingBean();
                    dataTrackingBean.setType("1");
                    dataTrackingBean.setAgent_id(SaveManager.getInstance().getUserId());
                    dataTrackingBean.setSource("存量客户邀请活动");
                    String ecmUrl = HttpUrl.h5Urls + "/ecm/activity.html?token=" + SaveManager.getInstance().getToken() + "&userId=" + SaveManager.getInstance().getUserId() + "&id=" + mActivitys.get(position).id;
                    intent.putExtra("myUrl", ecmUrl);
                    intent.putExtra("dataTrackingBean", dataTrackingBean);
                    intent.setClass(getContext(), EcmInviteWebViewActivity.class);
                    startActivity(intent);
                    return;
                }
                //竞赛详情
                if (urlPath.contains("/h5/salesmanDetail.html")) {//营销员竞赛详情
                    intent.putExtra("title", "竞赛详情");
                } else if (urlPath.contains("/h5/salesmanList.html")) {
                    myUrl = defultListUrl;//营销员竞赛列表
                    intent.putExtra("title", "营销员竞赛");
                } else {
                    MgmAliBean mgmAliBean = new MgmAliBean();
                    mgmAliBean.setSource("MGM活动-Banner点击");
                    mgmAliBean.setActivity_id(mActivitys.get(position).id + "");
                    mgmAliBean.setUser_id(SaveManager.getInstance().getUserId());
                    String timeStamp = DateUtils.getNowTimeStr();
                    mgmAliBean.setTime(timeStamp);
                    Gson gson = new Gson();
                    MANPageHitHleper.burialPointFragOnTracking(mgmAliBean.getSource(), gson.toJson(mgmAliBean));
                    Logger.e("banner", gson.toJson(mgmAliBean));
                    // Other pages get token, platform, userId and activityId appended to urlPath's query.
                    myUrl = urlPath + HttpUrl.paramMark(urlPath) + "token=" + SaveManager.getInstance().getToken() + "&platform=Android" + "&userId=" + SaveManager.getInstance().getUserId() + "&activityId=" + mActivitys.get(position).id;
                    intent.putExtra("title", mActivitys.get(position).name + "");
                }
                intent.setAction("banner");
                intent.putExtra("myUrl", myUrl);
                intent.setClass(getContext(), MyWebViewActivity.class);
                startActivity(intent);
            } else if ("2".equals(type)) {
                //http
                try {
                    Uri uri = Uri.parse(urlPath);
                    // 将Uri交给系统处理
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (StringUtils.isNotBlank(urlPath)) {
            intent = new Intent();
            String url = "";
            if (myUrl.equals(urlPath)) {
                url = myUrl + "?token=" + SaveManager.getInstance().getToken() + "&id=" + mActivitys.get(position).id;
                intent.putExtra("title", "竞赛详情");
            } else {
                if (defultListUrl.equals(urlPath)) {
                    url = defultListUrl + "?token=" + SaveManager.getInstance().getToken();
                    intent.putExtra("title", "营销员竞赛");
                } else {
                    url = urlPath + HttpUrl.paramMark(urlPath) + "token=" + SaveManager.getInstance().getToken() + "&platform=Android" + "&userId=" + SaveManager.getInstance().getUserId() + "&activityId=" + mActivitys.get(position).id;
                    intent.putExtra("title", mActivitys.get(position).name + "");
                }
            }
            intent.setAction("banner");
            intent.putExtra("myUrl", url);
            intent.setClass(getContext(), MyWebViewActivity.class);
            startActivity(intent);
        }

    }

    //显示指定的任务组页面
    private void showGroupUi(int groupNum) {
        Log.e("群组任务", groupNum + "");
        group_viewpager.setVisibility(View.VISIBLE);
        group_viewpager.setCurrentItem(groupNum);
        pagerAdapter.notifyDataSetChanged();
    }

    /*** 按任务类型上报埋点 */
    private void aLiHItHleper(String taskType) {
        if ("0".equals(taskType)) {
            Logger.e("埋点", "新人任务");
            SendAliActionData.sendActionData(PageActionConstants.NewTask);
        } else if ("1".equals(taskType)) {
            Logger.e("埋点", "七日任务");
            SendAliActionData.sendActionData(PageActionConstants.SevenDaysTask);
        } else if ("2".equals(taskType)) {
            SendAliActionData.sendActionData(PageActionConstants.SpecialTask);
        } else if ("3".equals(taskType)) {
            Logger.e("埋点", "健康任务");
            SendAliActionData.sendActionData(PageActionConstants.HealthAddTest);
        }
    }

    /**
     * 显示移动保障UI
     */
    private void moveprotect(JSONObject datajson) {
        if ("A0000".equals(datajson.optString("code")) && datajson.optJSONObject("data") != null) {
            JSONObject data = datajson.optJSONObject("data");
            moveProtectHomeBean = GsonUtil.getGson().fromJson(data.toString(), MoveProtectHomeBean.class);
            if (moveProtectHomeBean != null) {
                showMoveProtectUI(moveProtectHomeBean);
                pullLoadMoreView.setIsmove(isShowMove);
            }
        }
    }

    //data格式转换
    private void initTask(JSONObject datajson, int type) {
        // A fresh ActiveBean and a scroll to the top come first, so a failed reply leaves an empty
        // bean.
        mActiveBean = new ActiveBean();
        nestedScrollview.scrollTo(0, 0);
        if ("A0000".equals(datajson.optString("code"))
                && datajson.optJSONObject("data") != null) {
            JSONObject data = datajson.optJSONObject("data");
            Gson gs = new Gson();
            mActiveBean = gs.fromJson(data.toString(), ActiveBean.class);
            active_home_youbi_num.setText(mActiveBean.aiaStar + "");
            if (mActiveBean != null) {
                // With banners the pager takes 0.686 of the display height, without them 0.85 and
                // the banner hides; example for a 2000-pixel display: 1372 against 1700 pixels.
                if (mActiveBean.aiaBanaerAdsList != null && mActiveBean.aiaBanaerAdsList.size() > 0) {
                    mActivitys.clear();
                    mActivitys.addAll(mActiveBean.aiaBanaerAdsList);
                    setDataToBanner();
                    ViewGroup.LayoutParams viewParams = group_viewpager.getLayoutParams();
                    viewParams.height = (int) (heigh * 0.686);
                    group_viewpager.setLayoutParams(viewParams);
                } else {
                    ViewGroup.LayoutParams viewParams = group_viewpager.getLayoutParams();
                    viewParams.height = (int) (heigh * 0.85);
                    group_viewpager.setLayoutParams(viewParams);
                    isHasCircleVP = false;
                    active_rela.setVisibility(View.GONE);
                    circleViewPager.stopAutoPlay();
                }
                // An empty task list clears the tab row and hides both the tab container and the
                // pager.
                if (mActiveBean.aiaTaskNewList != null && mActiveBean.aiaTaskNewList.size() > 0) {
                    setDataToTask();
                } else {
                    //群组任务没有 tab控件隐藏
                    mTabs.clear();
                    tabView.addChildView(mTabs);
                    ll_layout.setVisibility(View.GONE);
                    group_viewpager.setVisibility(View.GONE);
                }
            }
        } else {
            // Both failure paths show the same error dialog with the server's msg text.
            if ("A1082".equals(datajson.optString("code"))) {
                LoginErrTipDialog loginErrTipDialog = new LoginErrTipDialog(getActivity(), getActivity(), R.style.dialog, datajson.optString("msg"));
                loginErrTipDialog.show();
            } else {
                LoginErrTipDialog loginErrTipDialog = new LoginErrTipDialog(getActivity(), getActivity(), R.style.dialog, datajson.optString("msg"));
                loginErrTipDialog.show();
            }
        }
    }

    //任务数据加载
    private void setDataToTask() {
        mTabs.clear();
        mTableBeans.clear();
        groupTaskDtoArrayList.clear();
        growthPlanDto = new GrowthPlanDto();
        mGroupTaskFragment.clear();
        exclusiveList.clear();
        if (mActiveBean.aiaTaskNewList != null && mActiveBean.aiaTaskNewList.size() > 0) {
            for (int i = 0; i < mActiveBean.aiaTaskNewList.size(); i++) {
                TaskTableBean taskTableBean = mActiveBean.aiaTaskNewList.get(i);
                taskTableBean.setGroupNum = i;
                String taskType = taskTableBean.taskType;
                if (taskType.equals("3")) {
                    // The argument is the bean's index in groupTaskDtoArrayList. Example: types 3,
                    // then 5 without a groupTaskDto, then 1 give fragments at tab positions 0 and
                    // 2 with arguments "0" and "1", while tab 1 still gets a title but no
                    // fragment.
                    mGroupTaskFragment.put(i, NewCardFragment.newInstance("" + groupTaskDtoArrayList.size()));
                    groupTaskDtoArrayList.add(taskTableBean);
                } else if (taskType.equals("9")) {
                    mGroupTaskFragment.put(i, ExperiencetaskFragment.newInstance("" + groupTaskDtoArrayList.size()));
                    groupTaskDtoArrayList.add(taskTableBean);
                } else if (taskType.equals("5")) {

                    if (taskTableBean.groupTaskDto != null) {
                        mGroupTaskFragment.put(i, GroupTaskFragment.newInstance("" + groupTaskDtoArrayList.size()));
                        groupTaskDtoArrayList.add(taskTableBean);
                    }
                } else if (taskType.equals("2")) {
                    mGroupTaskFragment.put(i, NewCardFragment.newInstance("" + groupTaskDtoArrayList.size()));
                    groupTaskDtoArrayList.add(taskTableBean);
                } else if (taskType.equals("4") && taskTableBean.growthPlanDto != null) {

                    GrowthPlanFragment growplanFragment = new GrowthPlanFragment();
                    mGroupTaskFragment.put(i, growplanFragment);
                    groupTaskDtoArrayList.add(taskTableBean);
                } else if (taskType.equals("7") && taskTableBean.exploreTaskViewDto != null) {
                    mGroupTaskFragment.put(i, NewdiscoveryTaskFragment.newInstance("" + groupTaskDtoArrayList.size()));
                    groupTaskDtoArrayList.add(taskTableBean);
                } else if (taskType.equals("6") && taskTableBean.todayTaskViewDto != null) {
                    mGroupTaskFragment.put(i, ExclusiveTaskFragment.newInstance("" + groupTaskDtoArrayList.size()));
                    groupTaskDtoArrayList.add(taskTableBean);
                } else if (taskType.equals("1")) {
                    mGroupTaskFragment.put(i, NewCardFragment.newInstance("" + groupTaskDtoArrayList.size()));
                    groupTaskDtoArrayList.add(taskTableBean);
                } else if (taskType.equals("8")) {
                    mGroupTaskFragment.put(i, ExclusiveTaskFragment.newInstance("" + groupTaskDtoArrayList.size()));
                    exclusiveList.add(i);
                    groupTaskDtoArrayList.add(taskTableBean);
                } else if (taskType.equals("10")) {
                    mGroupTaskFragment.put(i, TounLockFragment.newInstance("" + groupTaskDtoArrayList.size()));
                    groupTaskDtoArrayList.add(taskTableBean);
                }
                // Stores the growth plan and saves current sub-task number minus one, so a current
                // sub-task of 3 saves 2, plus the plan as JSON.
                if (taskTableBean.isGrowthPlan == 1) {
                    growthPlanDto = taskTableBean.growthPlanDto;
                    SaveManager.getInstance().setNowpasss(growthPlanDto.getCurrentSubTaskNum() - 1);
                    SaveManager.getInstance().setGrowplan(GsonUtil.getGson().toJson(growthPlanDto));
                }
                mTabs.add(taskTableBean.tabName);
                mTableBeans.add(taskTableBean);
            }
        }
        group_viewpager.setVisibility(View.VISIBLE);
        // The old adapter is cleared against the pager before a new one is built.
        if (pagerAdapter != null) {
            pagerAdapter.clear(group_viewpager);
        }
        pagerAdapter = new PagerAdapter(getActivity().getSupportFragmentManager(), mGroupTaskFragment);
        group_viewpager.setAdapter(pagerAdapter);
        //默认第一张显示
        showGroupUi(0);
        group_viewpager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
        // Tabs must exist before showIcon and setWhichTabShow address them by position.
        tabView.addChildView(mTabs);
        //独享任务 如果有new加上
        showIcon();
        //选中应显示的tab
        setWhichTabShow();
    }


    /**
     * 独享任务是否显示new标签
     */
    private void showIcon() {
        for (int index : exclusiveList) {
            if (mTableBeans.get(index).exclusiveTaskViewDto != null
                    && mTableBeans.get(index).exclusiveTaskViewDto.getShowExclusiveTaskNewTag()) {
                tabView.setNewTagVisible(index, true);
            }
        }
    }

    /**
     * 设置显示哪个tab页
     */
    private void setWhichTabShow() {
        groupTaskId = MmkvCache.getInstance().getString("groupTaskIdBack");
        // This loop runs when the user has not tapped a tab since the last reset, so the first
        // group task, new exploration or growth plan tab wins.
        if (StringUtils.isBlank(taskGroupInShowId)) {
            for (int i = 0; i < mTableBeans.size(); i++) {
                if (StringUtils.isNotBlank(groupTaskId)) {
                    if (groupTaskId.equals(mTableBeans.get(i).id)) {
                        showGroupUi(mTableBeans.get(i).setGroupNum);
                        tabView.selectTabView(i);
                        break;
                    }
                } else {
                    if (isshowPlan) {
                        if (mTableBeans.get(i).isGrowthPlan == 1 && growthPlanDto != null) {
                            Logger.e("当前显示", "指定友行大闯关");
                            showGroupUi(mTableBeans.get(i).setGroupNum);
                            tabView.selectTabView(i);
                            isshowPlan = false;
                            break;
                        }
                    } else {
                        if (isNewTask) {
                            if (mTableBeans.get(i).isNewExplore == 1 && mTableBeans.get(i).exploreTaskViewDto != null) {
                                showGroupUi(mTableBeans.get(i).setGroupNum);
                                tabView.selectTabView(i);
                                isNewTask = false;
                                break;
                            }
                        } else {
                            //群组任务
                            if (mTableBeans.get(i).groupTaskDto != null && mTableBeans.get(i).taskType.equals("5")) {
                                Logger.e("当前显示", "群组任务1");
                                showGroupUi(mTableBeans.get(i).setGroupNum);
                                tabView.selectTabView(i);
                                break;
                            }

                            //新人探索
                            if (mTableBeans.get(i).isNewExplore == 1 && mTableBeans.get(i).exploreTaskViewDto != null) {
                                Logger.e("当前显示", "新人探索");
                                showGroupUi(mTableBeans.get(i).setGroupNum);
                                tabView.selectTabView(i);
                                break;
                            }
                            //友行大闯关
                            if (mTableBeans.get(i).isGrowthPlan == 1 && growthPlanDto != null) {
                                Logger.e("当前显示", "友行大闯关");
                                showGroupUi(mTableBeans.get(i).setGroupNum);
                                tabView.selectTabView(i);
                                break;
                            }
                            if (taskGroupInShowId != null && taskGroupInShowId.equals(mTableBeans.get(i).id)) {   //独享任务
                                showGroupUi(mTableBeans.get(i).setGroupNum);
                                if (mTableBeans.get(i).taskType.equals("8")) {
                                    tabView.setNewTagVisible(i, false);
                                }
                                tabView.selectTabView(i);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // Here the user's tapped tab is reselected by id, a type "8" tab also losing its new
            // tag, unless a stored group id or a static flag overrides it.
            for (int i = 0; i < mTableBeans.size(); i++) {

                if (StringUtils.isNotBlank(groupTaskId)) {
                    if (groupTaskId.equals(mTableBeans.get(i).id)) {
                        showGroupUi(mTableBeans.get(i).setGroupNum);
                        tabView.selectTabView(i);
                        break;
                    }
                } else {
                    if (isshowPlan) {
                        if (mTableBeans.get(i).isGrowthPlan == 1 && growthPlanDto != null) {
                            Logger.e("当前显示", "指定友行大闯关");
                            showGroupUi(mTableBeans.get(i).setGroupNum);
                            tabView.selectTabView(i);
                            isshowPlan = false;
                            break;
                        }
                    } else {
                        if (isNewTask) {
                            if (mTableBeans.get(i).isNewExplore == 1 && mTableBeans.get(i).exploreTaskViewDto != null) {
                                showGroupUi(mTableBeans.get(i).setGroupNum);
                                tabView.selectTabView(i);
                                isNewTask = false;
                                break;
                            }
                        } else {
                            //当前显示的群组任务
                            if (taskGroupInShowId.equals(mTableBeans.get(i).id) && mTableBeans.get(i).groupTaskDto != null && mTableBeans.get(i).taskType.equals("5")) {
                                Logger.e("当前显示", "群组任务2");
                                showGroupUi(mTableBeans.get(i).setGroupNum);
                                tabView.selectTabView(i);
                                break;
                            }
                            //当前显示的友行大闯关
                            if (taskGroupInShowId.equals(mTableBeans.get(i).id) && mTableBeans.get(i).isGrowthPlan == 1 && growthPlanDto != null) {
                                showGroupUi(mTableBeans.get(i).setGroupNum);
                                tabView.selectTabView(i);
                                break;
                            }
                            if (taskGroupInShowId.equals(mTableBeans.get(i).id)) {
                                showGroupUi(mTableBeans.get(i).setGroupNum);
                                if (mTableBeans.get(i).taskType.equals("8")) {
                                    tabView.setNewTagVisible(i, false);
                                }
                                tabView.selectTabView(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Banner logo strings, rebuilt from mActivitys in the same order.
     */
    private ArrayList<String> mBannerImages = new ArrayList<>();

    //广告数据加载
    private void setDataToBanner() {
        if (mActivitys != null && mActivitys != null && mActivitys.size() > 0) {
            mBannerImages.clear();
            for (ActivityBean template : mActivitys) {
                mBannerImages.add(template.logo + "");
            }
        }
        if (mBannerImages.size() > 0) {
            isHasCircleVP = true;
            active_rela.setVisibility(View.VISIBLE);
            circleViewPager.setDelayTime(2000);
            circleViewPager.setImages(mBannerImages);
            circleViewPager.isAutoPlay(true);
            circleViewPager.startAutoPlay();
        } else {
            isHasCircleVP = false;
            active_rela.setVisibility(View.GONE);
            circleViewPager.stopAutoPlay();
        }
    }

    /**
     * Sends the same task-list request as loadData whenever RESFER_ACTION arrives.
     */
    private class ResferBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新任务数据
            if (dialog != null && httpHelper != null) {
                dialog.showProgressDialog("initTask");
                TaskRequestParam taskRequestParam = new TaskRequestParam("1");
                httpHelper.sendRequest(HttpUrl.GET_NOW_TASK_LIST, taskRequestParam, "initTask", 1000 * 60);
            }
        }
    }

    /**
     * 根据指定下标重排任务顺序
     */
    private void reSortTaskShow(int index) {
        TaskNowBean anchorBean = null;
        ArrayList<TaskNowBean> doneBeans = new ArrayList<>();
        ArrayList<TaskNowBean> arrayList = new ArrayList<>();
        if (mTableBeans.get(index).aiaTaskNewDetailList != null) {
            for (int j = 0; j < mTableBeans.get(index).aiaTaskNewDetailList.size(); j++) {
                TaskNowBean taskInfo = mTableBeans.get(index).aiaTaskNewDetailList.get(j);
                if (StringUtils.isNotBlank(taskInShowId) && taskInShowId.equals(taskInfo.id)) {
                    anchorBean = taskInfo;
                } else if ("4".equals(mTableBeans.get(index).aiaTaskNewDetailList.get(j).isComplete)
                        || "3".equals(mTableBeans.get(index).aiaTaskNewDetailList.get(j).isComplete)
                        || "2".equals(mTableBeans.get(index).aiaTaskNewDetailList.get(j).isComplete)
                        || "1".equals(mTableBeans.get(index).aiaTaskNewDetailList.get(j).isComplete)) {
                    doneBeans.add(taskInfo);
                } else {
                    arrayList.add(taskInfo);
                }
            }
            mTableBeans.get(index).aiaTaskNewDetailList.clear();
            if (anchorBean != null) {
                mTableBeans.get(index).aiaTaskNewDetailList.add(anchorBean);
            }
            mTableBeans.get(index).aiaTaskNewDetailList.addAll(doneBeans);
            mTableBeans.get(index).aiaTaskNewDetailList.addAll(arrayList);
        }
    }

}
