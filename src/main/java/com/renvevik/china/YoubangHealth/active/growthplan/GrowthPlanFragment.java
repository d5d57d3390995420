/*
 * Hosts a growth plan as a horizontal pager of task pages, with a row of five pass buttons above
 * it. The plan JSON saved in SaveManager is parsed into growthPlanDto. That object decides which
 * pages are built, which page opens first and which logo fills the background. Page changes from
 * swiping, button taps, the visibility hint or a local broadcast all end in startAnim. startAnim
 * animates the matching pass icon and then reloads the background image. Network replies tagged
 * "getStrategy" arrive through httpBack and open a strategy dialog.
 */
package com.renvevik.china.YoubangHealth.active.growthplan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.view.MyViewPager;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanDto;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanStrategyBean;
import com.renvevik.china.YoubangHealth.active.growthplan.passfragment.AllStepFragment;
import com.renvevik.china.YoubangHealth.active.growthplan.passfragment.AnswerFragment;
import com.renvevik.china.YoubangHealth.active.growthplan.passfragment.HealthFragment;
import com.renvevik.china.YoubangHealth.active.growthplan.passfragment.SleepFragment;
import com.renvevik.china.YoubangHealth.active.growthplan.passfragment.StepFragment;
import com.renvevik.china.YoubangHealth.active.growthplan.passfragment.UltimateFragment;
import com.renvevik.china.YoubangHealth.base.HoldActFragment;
import com.renvevik.china.YoubangHealth.main.adapter.MyViewPagerAdapter;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GrowthPlanFragment extends HoldActFragment implements View.OnClickListener, PopWinClickApi {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    public MyViewPager mViewPager;

    private MyViewPagerAdapter adapter;
    private LinearLayout all_pass_lay;
    private HealthFragment onePassFragment;
    private UltimateFragment fivePassFragment;
    private LinearLayout passOneLay;
    private LinearLayout passTwoLay;
    private LinearLayout passThreeLay;
    private LinearLayout passFourLay;
    private LinearLayout passFiveLay;
    private ImageView pass_one_iv;
    private ImageView pass_two_iv;
    private ImageView pass_three_iv;
    private ImageView pass_four_iv;
    private ImageView pass_five_iv;
    private AnimationDrawable animPassOne;
    private AnimationDrawable animPassTwo;
    private AnimationDrawable animPassThree;
    private AnimationDrawable animPassFour;


    private AnimationDrawable animPassFive;
    public GrowthPlanDto growthPlanDto;
    private int gorwthplanNum = 0;
    private RelativeLayout gorwth_plan_top;
    private ImageView growth_bg;
    private GrowplanthDialog growplanthDialog;
    /**
     * Action string the local broadcast receiver listens for; a broadcast with it moves the pager
     * to the pass saved in SaveManager.
     */
    public static final String NEXT_ACTION = "com.archie.action.LOGIN_ACTION";
    private NextBroadcastReceiver mReceiver = new NextBroadcastReceiver();
    /**
     * Passed as the dialog's third argument in httpBack; nothing in this class changes it from 0.
     */
    private int isopen = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Holds one logo URL per entry of the plan's task list, in list order, so a pass index picks
     * its background image.
     */
    private List<String> mGrowthPlanimgs = new ArrayList<>();

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_growthplan, container, false);
        initview(view);
        return view;
    }

    private void initview(View view) {
        // The receiver is registered here, when the view is built, and unregistered in onDestroy.
        registerLoginBroadcast();
        mViewPager = view.findViewById(R.id.myViewPager);
        passOneLay = view.findViewById(R.id.pass_one_lay);
        passTwoLay = view.findViewById(R.id.pass_two_lay);
        all_pass_lay = view.findViewById(R.id.all_pass_lay);
        passThreeLay = view.findViewById(R.id.pass_three_lay);
        passFourLay = view.findViewById(R.id.pass_four_lay);
        passFiveLay = view.findViewById(R.id.pass_five_lay);
        gorwth_plan_top = view.findViewById(R.id.gorwth_plan_top);
        growth_bg = view.findViewById(R.id.growth_bg);


        passOneLay.setOnClickListener(this);
        passTwoLay.setOnClickListener(this);
        passThreeLay.setOnClickListener(this);
        passFourLay.setOnClickListener(this);
        passFiveLay.setOnClickListener(this);

        pass_one_iv = view.findViewById(R.id.pass_one_iv);
        pass_two_iv = view.findViewById(R.id.pass_two_iv);
        pass_three_iv = view.findViewById(R.id.pass_three_iv);
        pass_four_iv = view.findViewById(R.id.pass_four_iv);
        pass_five_iv = view.findViewById(R.id.pass_five_iv);

        animPassOne = (AnimationDrawable) pass_one_iv.getBackground();
        // Keeps up to five pages on each side alive, so the task fragments are not destroyed and
        // recreated as the user swipes between passes.
        mViewPager.setOffscreenPageLimit(5);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                startAnim(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the pager still handles swipes
                // normally.
                return false;
            }
        });
        fragments = new ArrayList<>();
        onePassFragment = new HealthFragment();
        fragments.add(onePassFragment);
        // The health page reports whether the plan is open. Open shows the pass bar and enables
        // swiping; closed hides the bar and locks the pager on its current page.
        onePassFragment.openGrowthpalnCallBack(new HealthFragment.OpenGrowthpalnCallBack() {
            @Override
            public void getResult(boolean isOpen) {

                if (isOpen) {
                    all_pass_lay.setVisibility(View.VISIBLE);
                    mViewPager.setScroll(true);
                } else {
                    mViewPager.setScroll(false);
                    all_pass_lay.setVisibility(View.GONE);
                }

            }
        });


        // Swiping is enabled only when the saved plan is open (flag not 0).
        if (SaveManager.getInstance().getGrowthplan() != null) {
            growthPlanDto = GsonUtil
                    .getGson()
                    .fromJson(SaveManager.getInstance().getGrowthplan(), GrowthPlanDto.class);
            if (growthPlanDto.getIsOpenGrowthPlan() == 0) {
                mViewPager.setScroll(false);
            } else {
                mViewPager.setScroll(true);
            }
            Logger.d("sssss", "" + growthPlanDto.getGrowthPlanId());
            // Only task entries 1–3 that carry detail data add a page; entry 0 is served by the
            // health page already added. With the ultimate page appended later, the pager holds
            // between two and five pages. The task list must have at least four entries, or get(3)
            // throws.
            if(growthPlanDto.getGrowthPlanTaskUserList().get(1).getTaskNewDetailUserDto()!=null)
            showGrowthTask(1, growthPlanDto.getGrowthPlanTaskUserList().get(1).getTaskNewDetailUserDto().getTaskTagetType());
            if(growthPlanDto.getGrowthPlanTaskUserList().get(2).getTaskNewDetailUserDto()!=null)
            showGrowthTask(2, growthPlanDto.getGrowthPlanTaskUserList().get(2).getTaskNewDetailUserDto().getTaskTagetType());
            if(growthPlanDto.getGrowthPlanTaskUserList().get(3).getTaskNewDetailUserDto()!=null)
            showGrowthTask(3, growthPlanDto.getGrowthPlanTaskUserList().get(3).getTaskNewDetailUserDto().getTaskTagetType());
        }


        // growthPlanDto is read here without a null check, so this loop needs the saved plan to
        // have been parsed above.
        for (int i = 0; i < growthPlanDto.getGrowthPlanTaskUserList().size(); i++) {
            mGrowthPlanimgs.add(growthPlanDto.getGrowthPlanTaskUserList().get(i).getLogo());
        }
        // The ultimate page is always added last, after any task pages.
        fivePassFragment = new UltimateFragment();
        fragments.add(fivePassFragment);
        adapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        if (growthPlanDto.getIsOpenGrowthPlan() == 0) {
            all_pass_lay.setVisibility(View.GONE);
        } else {
            all_pass_lay.setVisibility(View.VISIBLE);
        }
        // currentSubTaskNum is one-based. A value of 3, for example, opens page 2 and animates the
        // third pass icon. startAnim is called explicitly because onPageSelected does not fire
        // when the pager is already on that page.
        mViewPager.setCurrentItem(growthPlanDto.getCurrentSubTaskNum() - 1);
        startAnim(growthPlanDto.getCurrentSubTaskNum() - 1);
    }

    /**
     * Adds at most one page per call, chosen by the task target type. Each page's tag is set to
     * the task index i so the page knows which task entry it shows.
     */
    private void showGrowthTask(int i, String s) {
        // Map the task target type ("1".."5") to a zero-based page kind
        switch (s) {
            // Types "1" to "5" become "0" to "4"; any other value becomes "-1", which matches no
            // case below, so no page is added.
            case "1":
                s = "0";
                break;
            case "2":
                s = "1";
                break;
            case "3":
                s = "2";

                break;
            case "4":
                s = "3";

                break;
            case "5":
                s = "4";

                break;
            default:
                s = "-1";
                break;
        }

        switch (s) {
            case "0":
                StepFragment stepFragment = new StepFragment();
                stepFragment.tag = i;
                fragments.add(stepFragment);
                break;
            case "1":
                AllStepFragment allStepFragment = new AllStepFragment();
                allStepFragment.tag = i;
                fragments.add(allStepFragment);

                break;
            case "2":
                SleepFragment sleepFragment = new SleepFragment();
                sleepFragment.tag = i;
                fragments.add(sleepFragment);
                break;
            // Types "4" and "5" both open an answer page. For example, type "4" maps to "3" and
            // gets an AnswerFragment whose tag is the task index.
            case "3":
            case "4":
                AnswerFragment answerFragment = new AnswerFragment();
                answerFragment.tag = i;
                fragments.add(answerFragment);

                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterLoginBroadcast();

    }

    private void unRegisterLoginBroadcast() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    private void registerLoginBroadcast() {
        IntentFilter loginFilter = new IntentFilter(NEXT_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, loginFilter);
    }

    /**
     * All five pass icons are first reset to the static growth_plan01 background, so only the
     * selected one animates afterwards. animPassOne holds whichever animation is currently
     * running, and it is stopped before being replaced.
     */
    private void startAnim(int i) {
        Logger.e("startAnim", "pass" + i);
        pass_one_iv.setBackgroundResource(R.drawable.growth_plan01);
        pass_two_iv.setBackgroundResource(R.drawable.growth_plan01);
        pass_three_iv.setBackgroundResource(R.drawable.growth_plan01);
        pass_four_iv.setBackgroundResource(R.drawable.growth_plan01);
        pass_five_iv.setBackgroundResource(R.drawable.growth_plan01);
        if (animPassOne != null)
            animPassOne.stop();
        switch (i) {
            case 0:
            // Any index other than 1–4, including negative values, animates the first pass icon.
            default:
                pass_one_iv.setBackgroundResource(R.drawable.growplan_anim);
                animPassOne = (AnimationDrawable) pass_one_iv.getBackground();
                animPassOne.start();
                break;

            case 1:
                pass_two_iv.setBackgroundResource(R.drawable.growplan_anim);
                animPassOne = (AnimationDrawable) pass_two_iv.getBackground();
                animPassOne.start();

                break;

            case 2:
                pass_three_iv.setBackgroundResource(R.drawable.growplan_anim);
                animPassOne = (AnimationDrawable) pass_three_iv.getBackground();
                animPassOne.start();
                break;

            case 3:
                pass_four_iv.setBackgroundResource(R.drawable.growplan_anim);
                animPassOne = (AnimationDrawable) pass_four_iv.getBackground();
                animPassOne.start();
                break;

            case 4:
                pass_five_iv.setBackgroundResource(R.drawable.growplan_anim);
                animPassOne = (AnimationDrawable) pass_five_iv.getBackground();
                animPassOne.start();
                break;
        }
        // The background is reloaded on every page change so it follows the selected pass.
        changeGrowthPlanBg(i);

    }

    /**
     * Index 0 shows the plan's own logo only when that logo exists and the plan is not open;
     * otherwise it shows the first task's logo. Indexes 1–4 show that task's logo and must be
     * below mGrowthPlanimgs.size(), or get throws. Any other index leaves the background
     * unchanged.
     */
    private void changeGrowthPlanBg(int planSetp) {
        switch (planSetp) {
            case 0:
                if (growthPlanDto.getLogo() == null || growthPlanDto.getIsOpenGrowthPlan() != 0) {
                    GlideImageLoaderUtil glideImageLoaderUtil = new GlideImageLoaderUtil(getActivity());
                    GlideImageLoaderUtil.display(growth_bg, mGrowthPlanimgs.get(planSetp));
                } else {
                    GlideImageLoaderUtil glideImageLoaderUtil = new GlideImageLoaderUtil(getActivity());
                    GlideImageLoaderUtil.display(growth_bg, growthPlanDto.getLogo());
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                GlideImageLoaderUtil glideImageLoaderUtil = new GlideImageLoaderUtil(getActivity());
                GlideImageLoaderUtil.display(growth_bg, mGrowthPlanimgs.get(planSetp));
                break;

        }

    }

    /**
     * Maps the five pass layouts to page indexes 0–4. setCurrentItem fires onPageSelected, and
     * through it startAnim, when the page actually changes. ViewPager clamps an index past its
     * last page to the last page.
     */
    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        int tag = 0;
        if (id == R.id.pass_one_lay) {
            tag = 0;
        } else if (id == R.id.pass_two_lay) {

            tag = 1;

        } else if (id == R.id.pass_three_lay) {
            tag = 2;
        } else if (id == R.id.pass_four_lay) {
            tag = 3;
        } else if (id == R.id.pass_five_lay) {
            tag = 4;
        }
        mViewPager.setCurrentItem(tag);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, so the null check skips the resync until the
        // pager exists. Once it exists, each time the fragment becomes visible it returns to the
        // plan's current sub-task.
        if (isVisibleToUser) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(growthPlanDto.getCurrentSubTaskNum() - 1);
                startAnim(growthPlanDto.getCurrentSubTaskNum() - 1);
            }

        }
    }

    @Override
    public void dialogDismiss(String tag, int position, boolean isDelete) {

    }

    @Override
    public void httpBack(JSONObject result, String tag) {
        // Only the "getStrategy" tag is handled. Its progress dialog is cancelled first, whether
        // or not a result came back.
        switch (tag) {
            case "getStrategy":
                dialog.cancelProgressDialog("getStrategy");

                if (result != null) {
                    String code = result.optString("code");
                    String msg = result.optString("msg");
                    JSONObject dataObj = result.optJSONObject("data");
                    // Code "A0000" is treated as success: the data object is parsed into a
                    // strategy bean and shown in the dialog. Any other code shows the reply's msg
                    // in a tip dialog.
                    if (code.equals("A0000")) {
                        GrowthPlanStrategyBean strategyBean = new Gson().fromJson(dataObj.toString(), GrowthPlanStrategyBean.class);
                        showDialog(strategyBean, isopen);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), msg);

                    }
                }
                break;
            default:
        }
    }

    /**
     * The dialog is full screen and ignores the back key and outside touches, so only the supplied
     * click listener, which calls dismiss, can close it.
     */
    private void showDialog(GrowthPlanStrategyBean strategyBean, int is) {
        growplanthDialog = new GrowplanthDialog(getActivity(), strategyBean, is, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                growplanthDialog.dismiss();
            }
        });
        growplanthDialog.setFullScreen(growplanthDialog);
        growplanthDialog.setCanceledOnTouchOutside(false);
        growplanthDialog.setCancelable(false);
        growplanthDialog.show();
    }

    @Override
    public void httpError(String error) {

    }

    private class NextBroadcastReceiver extends BroadcastReceiver {
        public NextBroadcastReceiver() {

        }

        /**
         * Reads the saved pass index from SaveManager, moves the pager there and restarts the pass
         * animation directly, since setCurrentItem alone does not trigger it when the page is
         * unchanged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            mViewPager.setCurrentItem(SaveManager.getInstance().getNowpasss());
            startAnim(SaveManager.getInstance().getNowpasss());

        }
    }

}
