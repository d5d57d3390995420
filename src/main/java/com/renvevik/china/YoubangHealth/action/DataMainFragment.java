/*
 * Hosts a three-page pager of child fragments (step data, sleep, question answering). Header
 * arrows, a title and first-run guide overlays all follow the selected page. The share button
 * first makes sure a nickname is saved, then posts a page-specific share request. The reply is
 * routed by tag through httpBack and opens a share panel or an error dialog. When both the step
 * child and the sleep child report an update through their callbacks, a chain starts: agreement
 * and update requests, then a popup request, then showUpdateApp. showUpdateApp picks a forced
 * update, an optional update, a privacy agreement, or queued dialogs followed by the step setting
 * dialog. State is shared through static flags here and in SuspensionUtil, UpdateDialog and
 * StepHelper, and through a string event bus subscribed in onCreateView and disposed in onDestroy.
 */
package com.renvevik.china.YoubangHealth.action;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.SleepFragment;
import com.renvevik.china.YoubangHealth.action.think.NutritionAskFragment;
import com.renvevik.china.YoubangHealth.action.think.bean.ShareQuestionRequestParam;
import com.renvevik.china.YoubangHealth.action.think.bean.UpdatePetNameRequestParam;
import com.renvevik.china.YoubangHealth.action.walk.DataFragment;
import com.renvevik.china.YoubangHealth.action.walk.act.RankingActivity;
import com.renvevik.china.YoubangHealth.action.walk.bean.ShareStepRequestParam;
import com.renvevik.china.YoubangHealth.action.walk.view.MyViewPager;
import com.renvevik.china.YoubangHealth.active.bean.DayTaskRequestParam;
import com.renvevik.china.YoubangHealth.active.bean.SleepShareBean;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseData;
import com.renvevik.china.YoubangHealth.base.DialogQueueFragment;
import com.renvevik.china.YoubangHealth.base.dialog.UpdateNickNameDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.main.adapter.MyViewPagerAdapter;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupRequestParam;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.bean.UpdateBean;
import com.renvevik.china.YoubangHealth.popup.bean.UpdateRequestParam;
import com.renvevik.china.YoubangHealth.popup.dialog.ForceUpdateDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.popup.dialog.PrivateAgreementDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.UpdateDialog;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.suspension.ActionSuspensionDialog;
import com.renvevik.china.YoubangHealth.suspension.SuspensionDialog;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.BitmapUtil;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.OrderDialogManager;
import com.renvevik.china.common_ui.share.BaseShareConfig;
import com.renvevik.china.common_ui.share.RxShare;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class DataMainFragment extends DialogQueueFragment implements View.OnClickListener, DataFragment.ChangeInterface {

    /**
     * Created in onCreateView and stopped and cleared in onDestroyView. The requests in this class
     * are sent through the inherited httpHelper.
     */
    private RequestQueue requestQueue;
    private View view;
    private ShareAction shareAction;
    /**
     * Null until initViewPager runs from onCreateView, which is why showDataMainSus and
     * setUserVisibleHint check it before use.
     */
    public MyViewPager mViewPager;
    private ImageView iv_left, iv_right;
    private TextView tv_share_header_reback_function;
    private MyViewPagerAdapter adapter;
    private Button btn_share;
    /**
     * Pages in pager order: index 0 step data, 1 sleep, 2 question answering. refreshChild indexes
     * this list by the pager's current item, so the order must match the adapter. initViewPager
     * replaces the list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public DataFragment dataFragment;
    private SleepFragment sleepFragment;
    private NutritionAskFragment fragmentNutritionAsk;
    private List<PopupWindowBean> popupWindowBeans =  new ArrayList<>();
    private RelativeLayout content;
    private String date;
    private final String JUDGE_AGREEMENT_SHOW;

    public DataMainFragment() {
        // The value matches the literal tag that getAgreement sends and that httpBack matches for
        // the agreement reply.
        JUDGE_AGREEMENT_SHOW = "judge_agreement_show";
    }

    private String downloadUrl = "";

    /**
     * Page index captured when a share starts: 0 step, 1 sleep, 2 question. showShare ignores any
     * other value.
     */
    private int currentShare;
    /*检测睡眠更新*/
    private static boolean uploadSleep;
    /*检测步数更新*/
    private static boolean uploadStep;

    /**
     * The three guide overlays, for the step, sleep and question pages. Each show method returns
     * early while any of the three is showing, so at most one is open at a time.
     */
    private SuspensionDialog suspensionDialog;
    private SuspensionDialog dialogSleep;
    private SuspensionDialog dialogNut;
    /**
     * Decoded bitmaps for the step and question guides. Each is recycled before it is replaced or
     * when its guide closes.
     */
    private Bitmap bmData, bmNut;
    /**
     * Cleared while the step guide runs and set back when it finishes. dialogDismiss and the
     * already-seen branch of showDataSus only open the step setting dialog while this is true.
     */
    private boolean isShowStepSettingDialog = true;
    /**
     * One-shot guard: showTipMonthlyExamDialog shows its dialog at most once per fragment
     * instance.
     */
    private boolean isShowMonthlyExamDialog = true;
    private BaseTipsDialog baseTipsDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_datamain_tab, container, false);
        // A new queue is built on every view creation, matching the stop in onDestroyView.
        requestQueue = Volley.newRequestQueue(getContext());
        shareAction = new ShareAction(getActivity());
        // The subscription is made before the pager exists. Its handler still works early because
        // showDataMainSus returns on a null pager and the other branch checks dataFragment for
        // null.
        registerDataFragRE();
        initView(view);
        // initView must run first: the page listener set here writes to iv_left, iv_right, the
        // title and the share button found there.
        initViewPager(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If a saved flag is set, posts this string on the shared RxEvent bus for a listener
        // elsewhere. The step guide posts the same string when it finishes.
        if (SaveManager.getInstance().getStepFlashShowState()) {
            RxEvent.singleton().post("showFriendBreakthroughDialog");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when BaseData.MAIN_TABLE_SHOW is 4101. It records the visible page in
        // DATA_MAUB_SHOW (4097 for page 0, 4098 for page 1) and re-sends the visibility hint to
        // that child. Page 2 leaves both untouched.
        if (BaseData.MAIN_TABLE_SHOW == 4101) {
            if (mViewPager.getCurrentItem() == 0) {
                BaseData.DATA_MAUB_SHOW = 4097;
                if (dataFragment != null) {
                    dataFragment.setUserVisibleHint(true);
                }
            } else if (mViewPager.getCurrentItem() == 1) {
                BaseData.DATA_MAUB_SHOW = 4098;
                if (sleepFragment != null) {
                    sleepFragment.setUserVisibleHint(true);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // HttpUrl.tPush equal to 3 is consumed once: it is reset to 0 and the pager jumps to the
        // first page. The pager check covers a hint that arrives before onCreateView.
        if (isVisibleToUser && mViewPager != null && HttpUrl.tPush == 3) {
            HttpUrl.tPush = 0;
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Picks the guide overlay for the current page: page 0 gets the step guide and page 1 the
     * sleep guide. Page 2 matches no case, so nothing is shown there. It returns first if
     * SuspensionUtil reports another dialog showing.
     */
    private void showDataMainSus() {
        if (mViewPager == null) {
            return;
        }
        if (SuspensionUtil.haveDialogShow()) {
            return;
        }
        int currentItem = mViewPager.getCurrentItem();
        switch (currentItem) {
            case 0:        // 步数页面
                showDataSus();
                break;
            case 1:        // 睡眠页面
                showSleepSus();
                break;
        }
    }

    private void initView(View view) {
        content = view.findViewById(R.id.content);
        btn_share = view.findViewById(R.id.btn_share);
        iv_left = view.findViewById(R.id.iv_left);
        iv_left.setImageResource(R.drawable.ic_left_1);
        iv_left.setOnClickListener(DataMainFragment.this);
        tv_share_header_reback_function = view.findViewById(R.id.tv_share_header_reback_function);
        iv_right = view.findViewById(R.id.iv_right);
        iv_right.setOnClickListener(DataMainFragment.this);
        // The share button goes through checkNickName, so no share request is sent until a
        // nickname is saved.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                checkNickName();
            }
        });
    }

    /*校验昵称是否存在*/
    public void checkNickName() {
        // A share starts only with a non-blank saved nickname. Otherwise a dialog collects one,
        // upDateNickName sends it, and the successful "upDateNickName" reply in httpBack resumes
        // the share on the page shown at that moment.
        if (StringUtils.isNotBlank(SaveManager.getInstance().getPetName())) {
            currentShare = mViewPager.getCurrentItem();
            String pageName = PageActionConstants.ACTION_MOVE_SHARE;
            switch (currentShare) {
                case 0:
                    pageName = PageActionConstants.ACTION_MOVE_SHARE;
                    break;
                case 1:
                    pageName = PageActionConstants.ACTION_SLEEP_SHARE;
                    break;
                default:
                    pageName = PageActionConstants.ACTION_THINK_SHARE;
                    break;
            }
            showShare(currentShare);
        } else {
            // sure() forwards the typed name unchanged and closes the dialog. No check of the name
            // is made here; the server reply decides success.
            new UpdateNickNameDialog(getActivity(), getActivity(), R.style.dialog) {
                @Override
                public void sure(String name) {
                    upDateNickName(name);
                    dismiss();
                }
            }.show();
        }
    }

    private void upDateNickName(String name) {
        // Sends the new name together with the saved phone. The tag routes both the reply and any
        // error back to this fragment's handlers.
        UpdatePetNameRequestParam param = new UpdatePetNameRequestParam(name, SaveManager.getInstance().getPhone());
        httpHelper.sendRequest(HttpUrl.UPDATE_PETNAME, param, "upDateNickName");
    }


    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int i = v.getId();
        if (i == R.id.iv_left) {
            // The left arrow stops at page 0, and the right arrow below stops at page 2, the last
            // of the three pages.
            if (mViewPager.getCurrentItem() > 0) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }

        } else if (i == R.id.iv_right) {
            if (mViewPager.getCurrentItem() < 2) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        } else if (i == R.id.rankingImg) {
            // Opens the ranking screen in a new activity. No result is expected.
            Intent intent = new Intent(getActivity(), RankingActivity.class);
            startActivity(intent);
        }
    }


    private void showTipMonthlyExamDialog() {
        // The flag is cleared before the dialog is built, so a second call never shows another one
        // even if this one is dismissed at once.
        if (isShowMonthlyExamDialog) {
            isShowMonthlyExamDialog = false;
            BaseTipsDialog tipsDialog = new BaseTipsDialog(getActivity(), getActivity(), R.style.dialog) {
                @Override
                public void close() {

                }

                @Override
                public void onLeftButtonClick() {
                    dismiss();
                }

                @Override
                public void onRightButtonClick() {
                    // The right button sends a broadcast with a custom action string from the host
                    // activity, then closes. Whatever receives it handles the follow-up.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.AnswerRightnow");
                    DataMainFragment.this.getActivity().sendBroadcast(intent);
                    dismiss();
                }
            };
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setCancelable(true);
            tipsDialog.show();
            tipsDialog.setHeaderImg(R.drawable.tip_wrong);
            tipsDialog.setVisibility_Linear_ImageCode(false);
            tipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
            tipsDialog.setText(getString(R.string.tip_monthlyExam));
            tipsDialog.setVisibilityLinear_Close(false);
            tipsDialog.setBottom(getString(R.string.iiKnow), getString(R.string.answer_rightnow));
        }
    }

    /**
     * Tap counters for the multi-image guides. Each is decremented once when its guide opens and
     * once per tap, and the tap handler branches on the value seen. Step: 3 drops to 2 on open;
     * tap 1 sees 2 and loads an image, tap 2 sees 1 and loads another, tap 3 sees 0 and closes.
     * Sleep: 2 drops to 1; tap 1 sees 1 and loads the second image, tap 2 sees 0 and closes.
     * Question: 1 drops to 0, so the first tap closes.
     */
    private int countData = 3;
    private int countSleep = 2;
    private int countNut = 1;


    private void showDataSus() {
        // Refuses to open while any of the three guide overlays is visible.
        if (dialogSleep != null && dialogSleep.isShowing()) {
            return;
        }
        if (dialogNut != null && dialogNut.isShowing()) {
            return;
        }
        if (suspensionDialog != null && suspensionDialog.isShowing()) {
            return;
        }

        // The step guide runs only while the saved flash state is false. Its final tap calls
        // saveActionFlashShowed, so later calls take the else branch instead.
        if (!SaveManager.getInstance().getActionFlashShowState()) {
            // Forces the step page so the overlay sits over it, and holds back the step setting
            // dialog until the guide finishes.
            mViewPager.setCurrentItem(0);
            isShowStepSettingDialog = false;
            countData--;
            // First guide image. Each later tap recycles the previous bitmap before decoding the
            // next one, and asks for a garbage collection after recycling.
            bmData = BitmapUtil.readBitMap(getActivity(), R.raw.thefirst);
            suspensionDialog = new SuspensionDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    if (countData == 2) {
                        if (bmData != null && bmData.isRecycled() == false) {
                            bmData.recycle();
                            System.gc();
                        }
                        bmData = BitmapUtil.readBitMap(getActivity(), R.raw.thefouth);

                    } else if (countData == 1) {
                        if (bmData != null && bmData.isRecycled() == false) {
                            bmData.recycle();
                            System.gc();
                        }
                        bmData = BitmapUtil.readBitMap(getActivity(), R.raw.thethird);

                    } else if (countData == 0) {
                        if (bmData != null && bmData.isRecycled() == false) {
                            bmData.recycle();
                            System.gc();
                        }
                        // Final tap: marks suspension state 1, closes the overlay, saves both
                        // flash flags and re-enables the step setting dialog before opening it
                        // through the step child.
                        SuspensionUtil.changeSuspensionState(1);
                        suspensionDialog.dismiss();
                        SaveManager.getInstance().saveActionFlashShowed();
                        isShowStepSettingDialog = true;

                        SuspensionUtil.isStep = true;
                        dataFragment.showSettingDialog((MainTabActivity) getActivity());

                        SaveManager.getInstance().saveStepFlashShowed();
                        // Bus events are posted only when SuspensionUtil.stepFragmentShow is set.
                        // The second event also needs non-empty saved health partner info.
                        if (SuspensionUtil.stepFragmentShow) {
                            RxEvent.singleton().post("showFriendBreakthroughDialog");
                            if (!TextUtils.isEmpty(SaveManager.getInstance().getHealthPartnerInfo()))
                                RxEvent.singleton().post("health_place_main");
                        }

                    }
                    suspensionDialog.iv_suspension.setImageBitmap(bmData);
                    countData--;
                }
            });
            suspensionDialog.iv_suspension.setImageBitmap(bmData);
            suspensionDialog.setFullScreen(suspensionDialog);
            suspensionDialog.setCanceledOnTouchOutside(false);
            suspensionDialog.setCancelable(false);
            suspensionDialog.show();
            // SuspensionUtil.isStep stays false while the guide is up; the final tap sets it back
            // to true.
            SuspensionUtil.isStep = false;
        } else {
            isShowStepSettingDialog = true;

            // Guide already seen: the optional-update stage is marked done, and the step setting
            // dialog opens only while this fragment is visible to the user.
            UpdateDialog.SHOW_COMPLETED = true;
            if (isShowStepSettingDialog && getUserVisibleHint()) {
                dataFragment.showSettingDialog((MainTabActivity) getActivity());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the step child, if it exists. The sleep and question
        // children get nothing from here.
        if (dataFragment != null) {
            dataFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void loadUpdateMessage() {
        // Starts two independent requests. The agreement reply only stores a link and id for
        // later. The update reply continues to getPopupData, whose reply in turn calls
        // showUpdateApp.
        getAgreement();

        // The update check sends the fixed string "02" and the app version from HttpUrl. The reply
        // is handled under "getUpdateunforced".
        UpdateRequestParam param = new UpdateRequestParam("02", HttpUrl.version);
        httpHelper.sendRequest(HttpUrl.UPDATE_NEED_FORCE, param, "getUpdateunforced");
    }


    public void getPopupData() {
        // Sends an empty string parameter. Success or failure both end in showUpdateApp.
        PopupRequestParam param = new PopupRequestParam("");
        httpHelper.sendRequest(HttpUrl.POPUP_MSG_REMIND, param, "popup");
    }

    @Override
    public void isUpdateApp(boolean isUpdateStep) {
        // Step-child callback. uploadSleep and uploadStep are static and shared with the sleep
        // callback in initViewPager, and the update chain starts only when both are true. Example:
        // sleep reports true, so uploadSleep is true but uploadStep is false and nothing happens.
        // Then step reports true, the chain loads and uploadStep is cleared. uploadSleep stays
        // true, so a later step report of true triggers the chain again on its own.
        uploadStep = isUpdateStep;
        if (uploadSleep && isUpdateStep) {
            loadUpdateMessage();
            uploadStep = false;
        }

    }

    @Override
    public void showStepSettingDialog() {
        // Ignored while this fragment is hidden. Otherwise it jumps to the step page before
        // deciding whether to show anything.
        if (!getUserVisibleHint()) {
            return;
        }
        mViewPager.setCurrentItem(0);
        // The keep-alive prompt shows only when no "bindTime" is cached in MMKV, StepHelper's
        // keep-alive flag is false and SettingTipsUtil allows it.
        if (TextUtils.isEmpty(MmkvCache.getInstance().getString("bindTime")) && !StepHelper.getInstance().STEP_SERIVE_KEEP_ALIVE) {
            if (SettingTipsUtil.isCanShow()){
                // Created lazily on first use and then reused.
                if (actionSuspensionDialog == null){
                    actionSuspensionDialog = new ActionSuspensionDialog(getActivity(), new ActionSuspensionDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, boolean isJumpSetting) {
                            // Acts only after the dialog has closed, and opens the step setting
                            // dialog only when the click asked to jump to settings.
                            if (!actionSuspensionDialog.isShowing()){
                                if (isJumpSetting){
                                    dataFragment.showSettingDialog((MainTabActivity) getActivity());
                                }
                            }
                        }
                    });
                }
                if (!actionSuspensionDialog.isShowing()){
                    actionSuspensionDialog.show();
                    // Set right after the first show. Because the flag is static, the condition
                    // above fails for the rest of the process and the prompt is not repeated.
                    StepHelper.STEP_SERIVE_KEEP_ALIVE = true;
                }
            }
        }
    }

    private void showSleepSus() {
        if (suspensionDialog != null && suspensionDialog.isShowing()) {
            return;
        }
        if (dialogNut != null && dialogNut.isShowing()) {
            return;
        }
        if (dialogSleep != null && dialogSleep.isShowing()) {
            return;
        }
        // The sleep guide needs SuspensionUtil.isSleep and isShowSuspension(2). isSleep is cleared
        // while the guide is up and set back to true when it closes.
        if (!SuspensionUtil.isSleep || !SuspensionUtil.isShowSuspension(2)) {
            return;
        }

        mViewPager.setCurrentItem(1);
        countSleep--;
        dialogSleep = new SuspensionDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (countSleep == 1) {
                    // Images are loaded through GlideImageLoaderUtil rather than decoded into
                    // fields, so this guide has no bitmap to recycle.
                    GlideImageLoaderUtil.display(dialogSleep.iv_suspension, R.raw.sleepsecond);
                } else if (countSleep == 0) {
                    // Passes 2, the same state number the entry check gives to isShowSuspension.
                    SuspensionUtil.changeSuspensionState(2);
                    dialogSleep.dismiss();
                    SuspensionUtil.isSleep = true;

                }
                countSleep--;
            }
        });
        GlideImageLoaderUtil.display(dialogSleep.iv_suspension, R.raw.sleepfirst);
        dialogSleep.setFullScreen(dialogSleep);
        dialogSleep.setCanceledOnTouchOutside(false);
        dialogSleep.setCancelable(false);
        dialogSleep.show();
        SuspensionUtil.isSleep = false;
    }

    private void showNutSus() {
        if (suspensionDialog != null && suspensionDialog.isShowing()) {
            return;
        }
        if (dialogSleep != null && dialogSleep.isShowing()) {
            return;
        }
        if (dialogNut != null && dialogNut.isShowing()) {
            return;
        }

        // Same pattern as the sleep guide, using SuspensionUtil.isQuestion and state 4, with a
        // single image.
        if (!SuspensionUtil.isQuestion || !SuspensionUtil.isShowSuspension(4)) {

            return;
        }

        mViewPager.setCurrentItem(2);
        countNut--;
        bmNut = BitmapUtil.readBitMap(getActivity(), R.raw.theneu);
        dialogNut = new SuspensionDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (countNut == 0) {
                    if (bmNut != null && bmNut.isRecycled() == false) {
                        bmNut.recycle();
                        System.gc();
                    }
                    SuspensionUtil.changeSuspensionState(4);
                    dialogNut.dismiss();
                    SuspensionUtil.isQuestion = true;
                }
                countNut--;
            }
        });
        dialogNut.iv_suspension.setImageBitmap(bmNut);
        dialogNut.setFullScreen(dialogNut);
        dialogNut.setCanceledOnTouchOutside(false);
        dialogNut.setCancelable(false);
        dialogNut.show();
        SuspensionUtil.isQuestion = false;
    }

    private void initViewPager(View view) {
        mViewPager = view.findViewById(R.id.myViewPager);
        // With three pages, a limit of 3 keeps every child fragment attached instead of recreating
        // it on swipes.
        mViewPager.setOffscreenPageLimit(3);
        //注册监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page 0 sets the step child's isUserVisibleHint field directly and restores the
                // left icon. Page 1 sets both arrow icons, and page 2 only the right icon. Every
                // page calls showDataMainSus, which does nothing on page 2.
                switch (position) {
                    case 0:
                        dataFragment.isUserVisibleHint = true;
                        iv_left.setImageResource(R.drawable.ic_left_1);
                        tv_share_header_reback_function.setText("走一走");
                        btn_share.setVisibility(View.VISIBLE);
                        // Sends the analytics event only when the step page is selected.
                        SendAliActionData.sendActionData(PageActionConstants.WalkShare);
                        showDataMainSus();
                        break;
                    case 1:
                        iv_left.setImageResource(R.drawable.ic_left);
                        iv_right.setImageResource(R.drawable.ic_right);
                        tv_share_header_reback_function.setText("歇一歇");
                        btn_share.setVisibility(View.VISIBLE);
                        showDataMainSus();
                        break;
                    case 2:
                        iv_right.setImageResource(R.drawable.ic_right_2);
                        tv_share_header_reback_function.setText("想一想");
                        btn_share.setVisibility(View.VISIBLE);
                        showDataMainSus();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returning false leaves every touch unconsumed, so the pager still handles swipes.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        fragments = new ArrayList<Fragment>();
        dataFragment = new DataFragment();
        // The step child receives this fragment's own arguments.
        dataFragment.setArguments(getArguments());
        fragments.add(dataFragment);
        sleepFragment = new SleepFragment();
        fragments.add(sleepFragment);
        fragmentNutritionAsk = new NutritionAskFragment();
        fragments.add(fragmentNutritionAsk);
        // The child fragment manager ties the three pages to this fragment's lifecycle.
        adapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // The step child reports through this class's own ChangeInterface methods (isUpdateApp and
        // showStepSettingDialog). The sleep child gets an anonymous callback that writes the same
        // static flags.
        dataFragment.setChangeInterface(this);
        sleepFragment.setChangeInterface(new SleepFragment.ChangeInterface() {
            @Override
            public void isUpdateApp(boolean isUpdateSleep) {
                uploadSleep = isUpdateSleep;
                // Mirrors isUpdateApp: once both flags are true the chain starts, and only
                // uploadStep is cleared.
                if (uploadSleep && uploadStep) {
                    loadUpdateMessage();
                    uploadStep = false;
                }
            }
        });
    }

    private void stepToShare() {
        // The progress dialog appears only with a network connection, but the request is sent
        // either way. Both httpBack and httpError cancel it by the same tag.
        if (SystemUtil.isNetAvailable(getActivity())) {
            dialog.showProgressDialog("stepToShare");
        }

        // Values come from static fields of DataFragment and are turned into strings by
        // concatenation, so a null becomes "null". A DataFragment.fcor_share equal to the dash
        // placeholder is sent as "0".
        ShareStepRequestParam param = new ShareStepRequestParam(DataFragment.fstepnum_share + "",
                DataFragment.fdis_share + "",
                "——".equals(DataFragment.fcor_share) ? "0" : DataFragment.fcor_share + "",
                DataFragment.fmin_share + "",
                DataFragment.shareDate + "",
                SaveManager.getInstance().getHeadImg());
        // Passes a larger timeout argument, 120000, than the sleep share's 30000. The question
        // share passes none.
        httpHelper.sendRequest(HttpUrl.SHARE_WALK_PIC, param, "stepToShare", 120000);
    }


    private void sleepToShare() {
        if (SystemUtil.isNetAvailable(getActivity())) {
            dialog.showProgressDialog("sleepToShare");
        }
        // Builds the body from SleepFragment's static end time, start time and share day, plus the
        // saved head image.
        httpHelper.sendRequest(HttpUrl.SHARE_REST_PIC,
                new SleepShareBean(SleepFragment.endTime, SleepFragment.startTime, SleepFragment.sleepDay_share,
                        SaveManager.getInstance().getHeadImg()),
                "sleepToShare", 30000);
    }


    private void answerToShare() {
        if (SystemUtil.isNetAvailable(getActivity())) {
            dialog.showProgressDialog("answerToShare");
        }
        // Sends the user id and the static question id from NutritionAskFragment. The same id is
        // put into the share URL when the reply arrives.
        httpHelper.sendRequest(HttpUrl.THINK_SHARE_QUESTION, new ShareQuestionRequestParam(SaveManager.getInstance().getUserId(),
                NutritionAskFragment.questionId_share), "answerToShare");
    }


    @Override
    public void httpBack(JSONObject obj, String tag) {
        // "A0000" is the success code checked in every branch below.
        String code = obj.optString("code");
        switch (tag) {
            case "stepToShare":
                dialog.cancelProgressDialog("stepToShare");
                // The step share reply also reports daily task "5" as complete, whatever its code.
                // That reply's tag, "todayTaskbalance", has no case here, so it falls to default.
                httpHelper.sendRequest(HttpUrl.DAY_TASK_COMPLETE, new DayTaskRequestParam(SaveManager.getInstance().getUserId(), "5"), "todayTaskbalance");
                sharePic(obj);
                break;
            case "sleepToShare":
                dialog.cancelProgressDialog("sleepToShare");
                sharePic(obj);
                break;
            case "answerToShare":
                dialog.cancelProgressDialog("answerToShare");
                if ("A0000".equals(code)) {
                    JSONObject data = obj.optJSONObject("data");
                    String title = data.optString("shareTitle");
                    String shareContent = data.optString("shareContent");
                    // The link is the H5 share page for the same question id that was sent in the
                    // request.
                    String url = HttpUrl.h5Urls + "/share/model/share/html/share.html" + "?que_id=" + NutritionAskFragment.questionId_share;

                    //分享到三个渠道
                    BaseShareConfig bean = new BaseShareConfig();
                    List<String> list = new ArrayList<>();
                    list.add("sina");
                    list.add("wechatSession");
                    list.add("wechatTimeLine");
                    bean.platforms = list;
                    bean.title = title;
                    bean.content = shareContent;

                    bean.url = url;
                    // Opens the share panel anchored on the content layout, with the three
                    // platform keys listed above.
                    RxShare.with(getActivity(), content, bean).showShare();

                }
                break;
            case "upDateNickName":
                if ("A0000".equals(code)) {
                    // Reads data.user.petName from the reply. The share then resumes on the page
                    // shown when the reply arrives, not when the button was tapped.
                    JSONObject user = obj.optJSONObject("data").optJSONObject("user");
                    SaveManager.getInstance().setPetName(user.optString("petName"));
                    Toast.makeText(getActivity(), getString(R.string.update_nick_name_success), Toast.LENGTH_SHORT).show();
                    currentShare = mViewPager.getCurrentItem();
                    showShare(currentShare);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                }
                break;
            case "getUpdateunforced":
                // Only a success reply goes on to getPopupData, so a reply with any other code
                // ends the chain here. A network failure is handled by httpError, which continues
                // the chain.
                if ("A0000".equals(obj.optString("code"))) {
                    Gson m = new Gson();
                    UpdateBean updateBean = m.fromJson(obj.toString(), UpdateBean.class);
                    if (updateBean.data != null) {
                        if (updateBean.data.forcedUpdate != null) {
                            MyApplication.forcedUpdate = updateBean.data.forcedUpdate.isAppUpdate;
                            // Only the first forced-update entry is used. It becomes popup
                            // scenario "27" with -1 for both total and daily times, while the
                            // optional update below uses the counts from the server.
                            if (MyApplication.forcedUpdate && updateBean.data.forcedUpdate.forcedUpdateList != null
                                    && updateBean.data.forcedUpdate.forcedUpdateList.size() > 0) {
                                PopupWindowBean bean = new PopupWindowBean();
                                UpdateBean.DataBean.ForcedUpdateBean.ForcedUpdateListBean content = updateBean.data.forcedUpdate.forcedUpdateList.get(0);
                                bean.setId(content.id);
                                bean.setTitle("健康友行更新了！");
                                bean.setContent(content.appUpdateContent);
                                bean.setButtonText(content.copywritingHint);
                                bean.setPopTimesTotal(-1);
                                bean.setPopTimesDaily(-1);
                                bean.setBsnisScenario("27");
                                bean.setPageUrl(content.downloadUrl);
                                bean.setPicUrl(content.appUserUrl);
                                bean.setUpdateTime(content.updateTime);
                                bean.setLandingPage("17");
                                PopupWindowHelper.keepUpDateData(bean);
                            }

                        }
                        // The first optional-update entry becomes popup scenario "26". Both
                        // scenarios are stored through PopupWindowHelper, and showUpdateApp later
                        // reads them back.
                        if (updateBean.data.unForcedUpdate != null) {
                            MyApplication.unForcedUpdate = updateBean.data.unForcedUpdate.isAppUpdate;
                            if (MyApplication.unForcedUpdate && updateBean.data.unForcedUpdate.unForcedUpdateList != null
                                    && updateBean.data.unForcedUpdate.unForcedUpdateList.size() > 0) {
                                PopupWindowBean bean = new PopupWindowBean();
                                UpdateBean.DataBean.UnForcedUpdateBean.UnForcedUpdateListBean content = updateBean.data.unForcedUpdate.unForcedUpdateList.get(0);
                                bean.setId(content.id);
                                bean.setTitle("健康友行更新了！");
                                bean.setContent(content.appUpdateContent);
                                bean.setPopTimesTotal(content.popTimesTotal);
                                bean.setButtonText(content.copywritingHint);
                                bean.setPopTimesDaily(content.popTimesDaily);
                                bean.setBsnisScenario("26");
                                bean.setPageUrl(content.downloadUrl);
                                bean.setPicUrl(content.appUserUrl);
                                bean.setUpdateTime(content.updateTime);
                                bean.setLandingPage("17");
                                PopupWindowHelper.keepUpDateData(bean);
                            }
                        }
                    }

                    getPopupData();
                }
                break;
            case "popup":
                if (obj != null && "A0000".equals(obj.optString("code"))) {
                    JSONObject data = obj.optJSONObject("data");
                    if (data != null) {
                        // Each list entry is parsed with Gson into its own bean. The local list
                        // shadows the field of the same name, and it is handed over only when
                        // non-empty.
                        if (!data.isNull("popUpMsgList") && data.optJSONArray("popUpMsgList").length() > 0) {
                            ArrayList<PopupWindowBean> popupWindowBeans = new ArrayList<>();
                            for (int i = 0; i < data.optJSONArray("popUpMsgList").length(); i++) {
                                Gson m = new Gson();
                                PopupWindowBean bean = m.fromJson(data.optJSONArray("popUpMsgList").optJSONObject(i).toString(), PopupWindowBean.class);
                                popupWindowBeans.add(bean);
                            }
                            if (popupWindowBeans.size() > 0) {
                                PopupWindowHelper.upDatePopupWindow(popupWindowBeans);
                            }
                        }
                    }

                }
                // Runs after any popup reply, successful or not, so the dialog sequence still
                // proceeds.
                showUpdateApp();
                break;
            case "judge_agreement_show":
                if ("A0000".equals(code)) {
                    JSONObject data = obj.optJSONObject("data");
                    if (data != null) {
                        // Only state 0 stores the agreement link and id. Other states keep
                        // whatever was saved before.
                        if (data.optInt("state") == 0) {
                            SaveManager.getInstance().savePriveteAgreement(data.optString("link"));
                            SaveManager.getInstance().savePriveteAgreementId(data.optString("id"));

                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showShare(int currentShare) {
        // Maps the page index to its share request and analytics event. Indexes other than 0 to 2
        // do nothing.
        switch (currentShare) {
            case 0:
                stepToShare();
                MANPageHitHleper.burialPointEvent("计步首页分享", "health:steps:Share");
                break;
            case 1:
                sleepToShare();
                MANPageHitHleper.burialPointEvent("睡眠页分享", "health:sleep:Share");
                break;
            case 2:
                SendAliActionData.sendActionData(PageActionConstants.ThinkResultShare);
                answerToShare();
                MANPageHitHleper.burialPointEvent("问答页分享", "health:qa:Share");
                break;
        }
    }

    private void getAgreement(){
        httpHelper.sendRequest(HttpUrl.LOGIN_JUDGE_AGREEMENT_SHOW, new BaseRequestParam(), "judge_agreement_show");
    }

    private void showUpdateApp() {
        // Priority order: the forced update (scenario 27) if flagged and stored, then the optional
        // update (26) while UpdateDialog.SHOW_COMPLETED is false, then the privacy agreement, then
        // the finishing steps.
        if (ForceUpdateDialog.SHOWING) {
            return;
        }
        if (MyApplication.forcedUpdate && !ForceUpdateDialog.SHOWING
                && PopupWindowHelper.getShowPopupWindows("27").size() > 0) {
            showPopupWindow(PopupWindowHelper.getShowPopupWindows("27").get(0));
        } else if (UpdateDialog.SHOW_COMPLETED == false && MyApplication.unForcedUpdate
                && PopupWindowHelper.getShowPopupWindows("26").size() > 0) {
            // Sets the inherited needUpdate flag before the optional-update popup is shown.
            needUpdate = true;
            showPopupWindow(PopupWindowHelper.getShowPopupWindows("26").get(0));
        } else {
            String agreementUrl = SaveManager.getInstance().getPriveteAgreement();
            String agreementId = SaveManager.getInstance().getPriveteAgreementId();
            if (!TextUtils.isEmpty(agreementUrl) ) {
                // The agreement popup uses the link as both id and page URL, allows one show in
                // total and per day, uses scenario "44" and carries the saved agreement id as
                // source.
                PopupWindowBean bean = new PopupWindowBean();
                bean.setId(agreementUrl);
                bean.setPopTimesTotal(1);
                bean.setPopTimesDaily(1);
                bean.setBsnisScenario("44");
                bean.setPageUrl(agreementUrl);
                bean.setSourceId(agreementId);
                // If an agreement dialog is already flagged as showing, nothing happens on this
                // path, including the finishing steps.
                if (!BaseConstant.OTHER.PRIVATE_AGREEMENT_SHOWING) {
                    new PrivateAgreementDialog(getActivity(), new PopWinClickApi() {
                        @Override
                        public void dialogDismiss(String title, int contentResource, boolean commpletly) {
                            // Finishing steps: mark the update stage done, and stop if suspension
                            // state 1 still needs showing. Otherwise show any queued dialogs, with
                            // an empty callback, while attached to an activity, and then the step
                            // setting dialog.
                            UpdateDialog.SHOW_COMPLETED = true;
                            if (SuspensionUtil.isShowSuspension(1))
                                return;

                            if (OrderDialogManager.getInstance().getCount() > 0 && getActivity() != null) {
                                OrderDialogManager.getInstance().showDialog(() -> {
                                });
                            }

                            dataFragment.showSettingDialog((MainTabActivity) getActivity());
                        }
                    }, bean, httpHelper).showpop(new String[0]);
                }
            }else{
                // With no saved agreement link, the same finishing steps run immediately.
                UpdateDialog.SHOW_COMPLETED = true;
                if (SuspensionUtil.isShowSuspension(1))
                    return;

                if (OrderDialogManager.getInstance().getCount() > 0 && getActivity() != null) {
                    OrderDialogManager.getInstance().showDialog(() -> {
                    });
                }

                dataFragment.showSettingDialog((MainTabActivity) getActivity());


            }
        }
    }

    public static boolean isSignInstall(Context context) {
        // Scans the full installed-package list for an exact package-name match. It returns false
        // when the list is null or nothing matches.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String pn = packageInfo.get(i).packageName;
                if (pn.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }

        return false;

    }

    private void sharePic(JSONObject o) {
        boolean isLogNull = false;
        // isLogNull becomes true only with a success code, a data object and a non-null "success"
        // value. That value is passed to the share panel as a base64 image, with a fixed share
        // title.
        if ("A0000".equals(o.optString("code"))) {
            JSONObject data = o.optJSONObject("data");
            if (data != null) {
                if (!data.isNull("success")) {
                    isLogNull = true;
                    String imgBase64 = data.optString("success");
                    BaseShareConfig shareConfig = new BaseShareConfig();
                    List<String> list = new ArrayList<>();
                    list.add("sina");
                    list.add("wechatSession");
                    list.add("wechatTimeLine");
                    shareConfig.platforms = list;
                    shareConfig.title = "我在用示例保险“健康友行”App帮助我养成健康生活好习惯。加入“健康友行”会员计划，开启健康长久好生活。https://static.example/index.html";
                    shareConfig.imgBase64 = imgBase64;
                    RxShare.with(getActivity(), content, shareConfig).showShare();
                }
            }
        }

        // Any other reply shows a one-button dialog with the server's "msg" text.
        if (!isLogNull) {
            CommonOneBtnDialog dialog = new CommonOneBtnDialog(getActivity(), getString(R.string.kindly_reminder_tip), o.optString("msg"), getString(R.string.iiKnow));
            dialog.setCloseClickListener(new CommonOneBtnDialog.CloseClickListener() {
                @Override
                public void closeClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }


    }


    @Override
    public void httpError(String tag) {
        // A failed share request only clears its progress dialog, and a failed nickname update
        // shows a toast. A failed update or popup request moves on to the next stage, so the chain
        // still reaches showUpdateApp. Agreement failures are ignored.
        switch (tag) {
            case "stepToShare":
                dialog.cancelProgressDialog("stepToShare");
                break;
            case "sleepToShare":
                dialog.cancelProgressDialog("sleepToShare");
                break;
            case "answerToShare":
                dialog.cancelProgressDialog("answerToShare");
                break;
            case "upDateNickName":
                Toast.makeText(getActivity(), getString(R.string.update_nick_name_failed), Toast.LENGTH_SHORT).show();
                break;
            case "getUpdateunforced":
                getPopupData();
                break;
            case "popup":
                showUpdateApp();
                break;
            default:
                break;
        }
    }


    public void refreshChild() {
        // The list position equals the pager position because the adapter was built from this same
        // list. The current child gets its visibility hint re-sent.
        if (mViewPager != null && fragments != null && fragments.size() > 0) {
            int position = mViewPager.getCurrentItem();
            Fragment fragment = fragments.get(position);
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void dialogDismiss(String title, int contentResource, boolean commpletly) {
        super.dialogDismiss(title, contentResource, commpletly);
        // After the base handling, only content resource 4369 opens the step setting dialog, and
        // only while the step guide is not running.
        if (contentResource == 4369) {
            if (isShowStepSettingDialog) {
                dataFragment.showSettingDialog((MainTabActivity) getActivity());
            }
        }
    }

    public void stopStepUIListener() {
        if (dataFragment != null) {
            dataFragment.stopStepUIListener();
        }
    }


    private Disposable dataFragSubscribe;

    private void registerDataFragRE() {
        // Receives every String posted on the bus. "dataFragmentIsVisble" re-checks the guide
        // overlays, "dataFragmentVisble" opens the step setting dialog, and all other strings are
        // ignored.
        dataFragSubscribe = RxEvent.singleton().toObservable(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        if ("dataFragmentIsVisble".equals(event)) {
                            showDataMainSus();
                        }
                        if ("dataFragmentVisble".equals(event)) {
                            if (dataFragment != null) {
                                dataFragment.showSettingDialog((MainTabActivity) getActivity());
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes a repeated call harmless, and onCreateView builds a fresh
        // queue next time.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with registerDataFragRE in onCreateView. The subscription lives until the
        // fragment itself is destroyed, not just its view.
        if (dataFragSubscribe!=null){
            dataFragSubscribe.dispose();
        }
    }

    /**
     * Created lazily in showStepSettingDialog and reused afterwards, so its isShowing state
     * persists between calls.
     */
    private ActionSuspensionDialog actionSuspensionDialog;

}
