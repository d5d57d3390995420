/*
 * Shows walking distance totals for the current or previous week or month from the same stored
 * step JSON as the calorie screen, parsed once into dsb in onActivityCreated. Here initViewPager
 * only installs the page listener. The pager and the three summary numbers are filled on each
 * onResume and again on every tab click. chooseButton sets weekmonth and calls loadingData, then
 * loadingNative. Page swipes refresh the summary and the shared HttpUrl start and end dates.
 */
package com.renvevik.china.YoubangHealth.action.walk.act;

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
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Folding_DistancesActivity extends Fragment {
    List<BarChartView.BarChartItemBean> data = new ArrayList<>();
    TextView tv_weekly, tv_month, tv_shuoming, tv_max, tv_pinjun, tv_countstep;
    ImageView iv_bg;
    /**
     * Tab index (0 week, 1 month) the sliding background rests on; chooseButton animates from it
     * and then updates it.
     */
    int pre_selected_button_position = 0;
    Animation animation = null;
    MyFragmentAdapter adapter;
    MyViewPager mViewPager;
    DownStenBean dsb;
    public int weekmonth = 0;//0表示周   1表示月

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_foldingdistances, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String stepBean = SaveManager.getInstance().getStepBean();
        Gson gson = new Gson();
        // Resume checks dsb and dsb.data before loading. The tab clicks and page changes dereference it.
        dsb = gson.fromJson(stepBean, DownStenBean.class);
        userClick();
        // Called even when no step data was stored; the listener reads dsb only when a page is
        // selected.
        initViewPager();
    }

    @Override
    public void onResume() {
        // Unlike the other overrides here, tracking is reported before super.onResume().
        AutoTrackHelper.trackFragmentResume(this);

        super.onResume();
        // initViewPager in this class only installs the listener, so every resume is where the
        // pager and summary are filled when step data is stored. Both use the current weekmonth.
        if (dsb == null || dsb.data == null) {
            return;
        }
        loadingData(weekmonth);
        loadingNative(0, weekmonth);

    }

    private void initView(View view) {
        tv_countstep = view.findViewById(R.id.tv_countstep);
        mViewPager = view.findViewById(R.id.my_paper);
        tv_weekly = view.findViewById(R.id.tv_weekly);
        tv_month = view.findViewById(R.id.tv_month);
        tv_max = view.findViewById(R.id.tv_max);
        tv_pinjun = view.findViewById(R.id.tv_pinjun);
        tv_shuoming = view.findViewById(R.id.tv_shuoming);
        iv_bg = view.findViewById(R.id.iv_bg);
    }

    private void userClick() {
        tv_weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(0);
                // HttpUrl.distanceChartTier is a shared static. Week writes 20 and month writes 21, after
                // the tab switch.
                HttpUrl.distanceChartTier = 20;
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(1);
                HttpUrl.distanceChartTier = 21;
            }
        });
    }

    /**
     * 点击周  月  触发动画，修改textview字体颜色
     *
     * @param id 0表示点击周  1表示月
     */
    public void chooseButton(int id) {
        // Set first because loadingNative below and the page listener read this field.
        weekmonth = id;
        iv_bg.clearAnimation();
        // The indicator slides from pre_selected_button_position × width to id × width; with width
        // 180, week to month runs x from 0 to 180, and repeating the same tab runs 180 to 180.
        int XseSelectedVal = iv_bg.getWidth();
        animation = new TranslateAnimation(pre_selected_button_position * XseSelectedVal, (XseSelectedVal) * id, 0, 0);
        animation.setFillAfter(true); // True:图片停在动画结束位置
        animation.setDuration(150);
        iv_bg.startAnimation(animation);

        // Each tab rebuilds the pager, shows the current period (index 0), and sets caption and
        // colours; the position field changes only after the animation used its old value.
        if (0 == id) {
            loadingData(0);
            loadingNative(0, weekmonth);
            tv_shuoming.setText("一周步行距离趋势");
            pre_selected_button_position = 0;
            tv_weekly.setTextColor(getResources().getColor(R.color.colorTabfont));
            tv_month.setTextColor(getResources().getColor(R.color.colorLineGray));

        }
        if (1 == id) {
            loadingData(1);
            loadingNative(0, weekmonth);
            tv_shuoming.setText("月步行距离趋势");
            pre_selected_button_position = 1;
            tv_weekly.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_month.setTextColor(getResources().getColor(R.color.colorTabfont));
        }
    }

    private void initViewPager() {
        // With only two pages, a limit of 1 keeps the off-screen page alive too.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the previous period (list index 1) and page 1 the current one (index
                // 0). endTime takes the stepDate of the first dayInfoList entry and startTime that
                // of the last, so two periods and at least one day each are needed.
                if (position == 0) {
                    loadingNative(1, weekmonth);
                    if (weekmonth == 0) {
                        HttpUrl.endTime = dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(0).stepDate + "";
                        HttpUrl.startTime = dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(dsb.data.lineChart.weekInfoList.get(1).dayInfoList.size() - 1).stepDate + "";
                    } else {
                        HttpUrl.endTime = dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepDate + "";
                        HttpUrl.startTime = dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.size() - 1).stepDate + "";
                    }
                    MANPageHitHleper.burialPointFragOn("距离-周", "距离分页", "health:distance:weeks");
                } else if (position == 1) {
                    loadingNative(0, weekmonth);
                    if (weekmonth == 0) {
                        HttpUrl.endTime = dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(0).stepDate + "";
                        HttpUrl.startTime = dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(dsb.data.lineChart.weekInfoList.get(0).dayInfoList.size() - 1).stepDate + "";
                    } else {
                        HttpUrl.endTime = dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepDate + "";
                        HttpUrl.startTime = dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.size() - 1).stepDate + "";
                    }
                    MANPageHitHleper.burialPointFragOn("距离-月", "距离分页", "health:distance:month");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 显示下面距离平均值和最大值
     *
     * @param id        0表示取周月数组下标第一个即本周或本月的数据  1表示取周月数组一下标第一个即前一周前一天的数据
     * @param weekmonth 0表示周  1表示月
     */
    public void loadingNative(int id, int weekmonth) {
        // Shows total, daily maximum and daily average distance for entry id through
        // Utility.getValue with 1000 and 1, passing each result through Utility.isZero. The
        // calorie screen uses 0 as the last argument and no isZero. Text that Float.valueOf cannot
        // parse throws NumberFormatException.
        if (weekmonth == 0) {
            tv_countstep.setText(Utility.isZero(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.weekInfoList.get(id).weekStepDistance)), 1000, 1)));
            tv_max.setText(Utility.isZero(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.weekInfoList.get(id).dayMaxDistance)), 1000, 1)));
            tv_pinjun.setText(Utility.isZero(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.weekInfoList.get(id).dayAvgDistance)), 1000, 1)));
        } else {
            tv_countstep.setText(Utility.isZero(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.monthInfoList.get(id).monthStepDistance)), 1000, 1)));
            tv_max.setText(Utility.isZero(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.monthInfoList.get(id).dayMaxDistance)), 1000, 1)));
            tv_pinjun.setText(Utility.isZero(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.monthInfoList.get(id).dayAvgDistance)), 1000, 1)));
        }
    }

    public void loadingData(int weekmonth) {
        // Builds a new adapter with two new child fragments on every call, including every resume.
        // Page 0 gets Folding_Public_Activity and page 1 Folding_Public1_Activity, each given dsb,
        // the period and 2. Page 1 is then selected so the current period shows first.
        List<Fragment> mFragmentList = new ArrayList<>();
        Folding_Public_Activity rt = new Folding_Public_Activity();
        rt.setDataFolding_Public_Activity(dsb, weekmonth, 2);
        mFragmentList.add(rt);
        Folding_Public1_Activity ot = new Folding_Public1_Activity();
        ot.setDataFolding_Public1_Activity(dsb, weekmonth, 2);
        mFragmentList.add(ot);
        adapter = new MyFragmentAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(1);
    }
    /**
     * These overrides call the superclass first, then report to AutoTrackHelper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AutoTrackHelper.trackFragmentDestroy(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
