/*
 * Shows walking calorie totals for the current or previous week or month, parsed from step JSON
 * stored by SaveManager into a DownStenBean. onActivityCreated parses once into dsb, wires the tab
 * and survey clicks, builds the two-page pager when a line chart is present, and picks one of two
 * panels from the stored weight. The week and month tabs set weekmonth, then rebuild the pager and
 * the three summary numbers through loadingData and loadingNative. Paging refreshes the summary
 * and the shared HttpUrl start and end dates for the period on screen.
 */
package com.renvevik.china.YoubangHealth.action.walk.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.adapter.MyFragmentAdapter;
import com.renvevik.china.YoubangHealth.action.walk.bean.DownStenBean;
import com.renvevik.china.YoubangHealth.action.walk.view.BarChartView;
import com.renvevik.china.YoubangHealth.action.walk.view.MyViewPager;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Folding_CaloriesActivity extends Fragment {
    List<BarChartView.BarChartItemBean> data = new ArrayList<>();
    TextView tv_weekly, tv_month, tv_shuoming, tv_max, tv_pinjun, tv_countstep, tv_wanshan;
    ImageView iv_bg;
    /**
     * Tab index (0 week, 1 month) where the sliding background currently rests; chooseButton
     * starts its animation from here and only then updates it.
     */
    int pre_selected_button_position = 0;
    Animation animation = null;
    MyFragmentAdapter adapter;
    MyViewPager mViewPager;
    /**
     * Parsed step data read by every loader and by the page listener; it is assigned only in
     * onActivityCreated.
     */
    DownStenBean dsb;
    DatabaseUtil db;
    public int weekmonth = 0;//0表示周   1表示月
    RelativeLayout rl_no, rl_yes;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_foldingcalories, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gson returns null for null or empty JSON, which is why the checks below start with dsb
        // != null.
        String stepBean = SaveManager.getInstance().getStepBean();
        Gson gson = new Gson();
        dsb = gson.fromJson(stepBean, DownStenBean.class);
        userClick();
        // The pager and its listener are set up only when lineChart exists, since initViewPager
        // loads week data straight away and the listener indexes into its week and month lists.
        if (dsb != null && dsb.data != null && dsb.data.lineChart != null) {
            initViewPager();
        }
        // A weight of "0", null, empty or whitespace-only shows rl_no, as does missing data; any
        // other value shows rl_yes. For example "0" shows rl_no and "65" shows rl_yes.
        if (dsb != null && dsb.data != null) {
            if ("0".equals(dsb.data.weight) || StringUtils.isBlank(dsb.data.weight)) {
                rl_no.setVisibility(View.VISIBLE);
                rl_yes.setVisibility(View.GONE);
            } else {
                rl_yes.setVisibility(View.VISIBLE);
                rl_no.setVisibility(View.GONE);
            }
        }else{
            rl_no.setVisibility(View.VISIBLE);
            rl_yes.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        rl_no = view.findViewById(R.id.rl_no);
        rl_yes = view.findViewById(R.id.rl_yes);
        tv_countstep = view.findViewById(R.id.tv_countstep);
        mViewPager = view.findViewById(R.id.my_paper);
        tv_weekly = view.findViewById(R.id.tv_weekly);
        tv_month = view.findViewById(R.id.tv_month);
        tv_shuoming = view.findViewById(R.id.tv_shuoming);
        iv_bg = view.findViewById(R.id.iv_bg);
        tv_max = view.findViewById(R.id.tv_max);
        tv_pinjun = view.findViewById(R.id.tv_pinjun);
        tv_wanshan = view.findViewById(R.id.tv_wanshan);
        db = DatabaseUtil.getInstance(getContext());
    }

    private void userClick() {
        tv_weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(0);
                // HttpUrl.calorieChartTier is a shared static. Week writes 30 and month writes 31, each
                // after the tab has switched.
                HttpUrl.calorieChartTier = 30;
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                chooseButton(1);
                HttpUrl.calorieChartTier = 31;
            }
        });
        // Opens the health survey screen for a result, passing come_type "1" under request code
        // 1001.
        tv_wanshan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent();
                intent.putExtra("come_type", "1");
                intent.setClass(getContext(), ActivityHealthSurvey.class);
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * 点击周  月  触发动画，修改textview字体颜色
     *
     * @param id 0表示点击周  1表示月
     */
    public void chooseButton(int id) {
        // weekmonth is set first because the loadingNative calls below and the page listener read
        // this field.
        weekmonth = id;
        iv_bg.clearAnimation();
        // The indicator moves in whole multiples of its own width, from
        // pre_selected_button_position × width to id × width. With width 180, switching from week
        // to month runs x from 0 to 180; tapping month again runs 180 to 180, so it stays put.
        int XseSelectedVal = iv_bg.getWidth();
        animation = new TranslateAnimation(pre_selected_button_position * XseSelectedVal, (XseSelectedVal) * id, 0, 0);
        animation.setFillAfter(true); // True:图片停在动画结束位置
        animation.setDuration(150);
        iv_bg.startAnimation(animation);

        // Each tab rebuilds the pager with that tab's data, shows the current period's totals
        // (index 0), and sets caption and tab colours. pre_selected_button_position changes only
        // after the animation has been built from its old value.
        if (0 == id) {
            loadingData(0);
            loadingNative(0, weekmonth);
            tv_shuoming.setText("一周热量趋势");
            pre_selected_button_position = 0;
            tv_weekly.setTextColor(getResources().getColor(R.color.colorTabfont));
            tv_month.setTextColor(getResources().getColor(R.color.colorLineGray));

        }
        if (1 == id) {
            loadingData(1);
            loadingNative(0, weekmonth);
            tv_shuoming.setText("月热量趋势");
            pre_selected_button_position = 1;
            tv_weekly.setTextColor(getResources().getColor(R.color.colorLineGray));
            tv_month.setTextColor(getResources().getColor(R.color.colorTabfont));
        }
    }

    //viewpager滑动监听
    private void initViewPager() {
        // The pager holds just two pages, so a limit of 1 keeps the page that is off screen alive
        // as well.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the previous period and page 1 the current one, matching index 1
                // and index 0 of weekInfoList or monthInfoList. HttpUrl.endTime takes the stepDate
                // of the first dayInfoList entry and startTime that of the last, so the list needs
                // two periods and each period at least one day.
                if (position == 0) {
                    loadingNative(1, weekmonth);
                    if (weekmonth == 0) {
                        HttpUrl.endTime = dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(0).stepDate + "";
                        HttpUrl.startTime = dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(dsb.data.lineChart.weekInfoList.get(1).dayInfoList.size() - 1).stepDate + "";
                    } else {
                        HttpUrl.endTime = dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepDate + "";
                        HttpUrl.startTime = dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.size() - 1).stepDate + "";
                    }
                    MANPageHitHleper.burialPointFragOn("千卡-周", "热量分页", "health:kilocalorie:weeks");
                } else if (position == 1) {
                    loadingNative(0, weekmonth);
                    if (weekmonth == 0) {
                        HttpUrl.endTime = dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(0).stepDate + "";
                        HttpUrl.startTime = dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(dsb.data.lineChart.weekInfoList.get(0).dayInfoList.size() - 1).stepDate + "";
                    } else {
                        HttpUrl.endTime = dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepDate + "";
                        HttpUrl.startTime = dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.size() - 1).stepDate + "";
                    }
                    MANPageHitHleper.burialPointFragOn("千卡-月", "热量分页", "health:kilocalorie:month");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager always opens on week data with the current week's totals; weekmonth starts at
        // 0, so the two calls agree.
        loadingData(0);
        loadingNative(0, weekmonth);
    }

    /**
     * @param id        0表示取周月数组下标第一个即本周或本月的数据  1表示取周月数组一下标第一个即前一周前一天的数据
     * @param weekmonth 0表示周  1表示月
     */
    public void loadingNative(int id, int weekmonth) {
        // Reads entry id of the week or month list and shows its total, daily maximum and daily
        // average calories through Utility.getValue with 1000 and 0. The String.valueOf and
        // Float.valueOf round trip works for any field type whose text parses as a float; other
        // text throws NumberFormatException.
        if (weekmonth == 0) {
            tv_countstep.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.weekInfoList.get(id).weekStepCalorie)), 1000, 0));
            tv_max.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.weekInfoList.get(id).dayMaxCalorie)), 1000, 0));
            tv_pinjun.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.weekInfoList.get(id).dayAvgCalorie)), 1000, 0));
        } else {
            tv_countstep.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.monthInfoList.get(id).monthStepCalorie)), 1000, 0));
            tv_max.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.monthInfoList.get(id).dayMaxCalorie)), 1000, 0));
            tv_pinjun.setText(Utility.getValue(Float.valueOf(String.valueOf(dsb.data.lineChart.monthInfoList.get(id).dayAvgCalorie)), 1000, 0));
        }
    }

    public void loadingData(int weekmonth) {
        // Every call builds a new adapter with two new child fragments: page 0
        // Folding_Public_Activity and page 1 Folding_Public1_Activity. Both get dsb, the chosen
        // period and 3 (the distance screen passes 2). Page 1 is then selected, so the current
        // period shows first.
        List<Fragment> mFragmentList = new ArrayList<>();
        Folding_Public_Activity rt = new Folding_Public_Activity();
        rt.setDataFolding_Public_Activity(dsb, weekmonth, 3);
        mFragmentList.add(rt);
        Folding_Public1_Activity ot = new Folding_Public1_Activity();
        ot.setDataFolding_Public1_Activity(dsb, weekmonth, 3);
        mFragmentList.add(ot);
        adapter = new MyFragmentAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(1);
    }

    /**
     * The lifecycle overrides below call the superclass first, then report to AutoTrackHelper.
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
    public void onResume() {

        super.onResume();
        AutoTrackHelper.trackFragmentResume(this);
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
