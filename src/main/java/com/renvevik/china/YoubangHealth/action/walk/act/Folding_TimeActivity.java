/*
 * Shows a user's active-time figures for a week or month period, read from the same stored step
 * JSON. onActivityCreated parses that JSON into dsb, which every later method reads, and must run
 * first: it wires the tab clicks and calls initViewPager, which installs the page listener and
 * does the only automatic fill. A tab click runs chooseButton, which slides the highlight,
 * rebuilds the two-page pager through loadingData and rewrites the header via loadingNative.
 * Paging updates the header and the static HttpUrl.startTime and HttpUrl.endTime, the same fields
 * the step screen writes.
 */
package com.renvevik.china.YoubangHealth.action.walk.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.adapter.MyFragmentAdapter;
import com.renvevik.china.YoubangHealth.action.walk.bean.DownStenBean;
import com.renvevik.china.YoubangHealth.action.walk.view.BarChartView;
import com.renvevik.china.YoubangHealth.action.walk.view.MyViewPager;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Folding_TimeActivity extends Fragment {

    List<BarChartView.BarChartItemBean> data = new ArrayList<>();
    /**
     * Tab index the highlight currently sits under; it becomes the start of the next slide and
     * changes only for tabs 0 and 1.
     */
    int pre_selected_button_position = 0;
    Animation animation = null;

    MyViewPager mViewPager;
    MyFragmentAdapter adapter;
    TextView tv_countstep, tv_weekly, tv_month,tv_pinjun,tv_max, tv_shuoming;
    ImageView iv_bg;
    DatabaseUtil db;
    /**
     * Selected tab: 0 reads weekInfoList, any other value monthInfoList.
     */
    public int weekmonth = 0;
    /**
     * Parsed step data, or null when Gson gets a null or empty string, a case initViewPager checks
     * before its first fill.
     */
    DownStenBean dsb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_foldingtime, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Parsing precedes userClick and initViewPager, since the first fill in initViewPager
        // reads dsb.
        String str = SaveManager.getInstance().getStepBean();
        Gson gson = new Gson();
        dsb = gson.fromJson(str, DownStenBean.class);
        userClick();
        initViewPager();
    }

    /**
     * 初始化布局
     */
    private void initView(View view) {
        tv_countstep = view.findViewById(R.id.tv_countstep);
        mViewPager = view.findViewById(R.id.my_paper);
        tv_weekly = view.findViewById(R.id.tv_weekly);
        tv_month = view.findViewById(R.id.tv_month);
        tv_shuoming = view.findViewById(R.id.tv_shuoming);
        tv_max = view.findViewById(R.id.tv_max);
        tv_pinjun = view.findViewById(R.id.tv_pinjun);
        iv_bg = view.findViewById(R.id.iv_bg);
        db = DatabaseUtil.getInstance(getContext());
    }



    /**
     * 点击回调
     */
    private void userClick() {
        tv_weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AutoTrackHelper.trackViewOnClick(arg0);
                chooseButton(0);
                // Runs after chooseButton has rebuilt the pager; the week tab stores 40 and the
                // month tab 41 in HttpUrl.timeChartTier.
                HttpUrl.timeChartTier = 40;
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AutoTrackHelper.trackViewOnClick(arg0);
                chooseButton(1);
                HttpUrl.timeChartTier = 41;
            }
        });

    }
    /**
     * Starts FoldingActivity with FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task, the
     * activities above it are closed instead of another copy being stacked on top.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, FoldingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 周月选择切换
     */
    public void chooseButton(int weekmonth) {
        // Stored first so loadingNative and later page callbacks use the new tab.
        this.weekmonth = weekmonth;
        iv_bg.clearAnimation();
        int start_location = pre_selected_button_position * iv_bg.getWidth();
        // Offsets are tab index times image width, e.g. 0 to 180 px when moving from week to month
        // on a 180 px image; fillAfter below keeps the image at the end offset.
        int to_location = weekmonth * iv_bg.getWidth();
        animation = new TranslateAnimation(start_location, to_location, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(150);
        iv_bg.startAnimation(animation);

        // Values other than 0 and 1 only animate, leaving pages, texts and
        // pre_selected_button_position as they were.
        if (weekmonth == 0) {
            loadingData(0);
            loadingNative(0,this.weekmonth);
            tv_shuoming.setText("一周活跃时间分布");
            pre_selected_button_position = 0;
            tv_weekly.setTextColor(getResources().getColor(R.color.colorTabfont));
            tv_month.setTextColor(getResources().getColor(R.color.colorLineGray));

        }
        if (weekmonth == 1) {
            loadingData(1);
            loadingNative(0,this.weekmonth);
            tv_shuoming.setText("月活跃时间分布");
            pre_selected_button_position = 1;
            tv_weekly.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_month.setTextColor(getResources().getColor(R.color.colorTabfont));

        }


    }


    /**
     * 初始化viewpager和适配器
     */
    private void initViewPager( ) {
        // Both of the two pages stay alive with an offscreen limit of 1.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Page 0 shows list part 1 and page 1 shows part 0; the date range comes from the
                // same entry.
                switch (i) {
                    case 0:
                        loadingNative(1, weekmonth);
                        if (weekmonth ==0){
                            // endTime is the first day entry's stepDate and startTime the last
                            // one's; an empty dayInfoList throws IndexOutOfBoundsException.
                            HttpUrl.endTime= dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(0).stepDate+"";
                            HttpUrl.startTime= dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(dsb.data.lineChart.weekInfoList.get(1).dayInfoList.size()-1).stepDate+"";
                        }else {
                            HttpUrl.endTime= dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepDate+"";
                            HttpUrl.startTime= dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.size()-1).stepDate+"";
                        }
                        MANPageHitHleper.burialPointFragOn("时间-周", "时间分页","health:time:weeks");
                        break;
                    case 1:
                        loadingNative(0, weekmonth);
                            if (weekmonth ==0){
                                HttpUrl.endTime= dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(0).stepDate+"";
                                HttpUrl.startTime= dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(dsb.data.lineChart.weekInfoList.get(0).dayInfoList.size()-1).stepDate+"";
                            }else {
                                HttpUrl.endTime= dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepDate+"";
                                HttpUrl.startTime= dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.size()-1).stepDate+"";
                            }
                        MANPageHitHleper.burialPointFragOn("时间-月", "时间分页","health:time:month");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Unlike the step screen, the first fill happens once here and not in onResume, so a
        // resume keeps the tab and page already shown. Without stored step data nothing is filled.
        if (dsb == null || dsb.data == null) {
            return;
        }
        // Pages are built for the week tab, matching weekmonth's starting value of 0, and the
        // header shows part 0, as on page 1 where loadingData opens.
        loadingData(0);
        loadingNative(0, weekmonth);
    }
    /**
     * @param parts 顶部文字介绍部分
     */
    public void loadingNative(int parts, int weekmonth) {
        // Each minute field is turned into a String, parsed to Float and then formatted by
        // Utility.getValue with 60 and 0; this screen has no day-count text.
        if (weekmonth == 0) {
            tv_countstep.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.weekInfoList.get(parts).weekStepMinutes)), 60, 0));
            tv_max.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.weekInfoList.get(parts).dayMaxMinutes)), 60, 0));
            tv_pinjun.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.weekInfoList.get(parts).dayAvgMinutes)), 60, 0));
        } else {
            tv_countstep.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.monthInfoList.get(parts).monthStepMinutes)), 60, 0));
            tv_max.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.monthInfoList.get(parts).dayMaxMinutes)), 60, 0));
            tv_pinjun.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.monthInfoList.get(parts).dayAvgMinutes)), 60, 0));
        }
    }

    /**
     * 数据填充部分
     *
     * @param i
     */
    public void loadingData(int i) {
        List<Fragment> fragmentList = new ArrayList<>();
        Folding_Public_Activity fm = new Folding_Public_Activity();
        // Type 4 goes to both child fragments here, where the step screen passes 1.
        fm.setDataFolding_Public_Activity(dsb, i, 4);
        fragmentList.add(fm);

        Folding_Public1_Activity fp = new Folding_Public1_Activity();
        fp.setDataFolding_Public1_Activity(dsb, i, 4);
        fragmentList.add(fp);
        // A new adapter on each call replaces both pages, using the child fragment manager because
        // they are nested in this fragment.
        adapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // Lands on page 1, which the listener ties to part 0.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AutoTrackHelper.trackFragmentDestroy(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes, destroy, resume, view creation and visibility hints are all forwarded to
        // AutoTrackHelper after the super call.
        AutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        AutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
