/*
 * Shows weekly sleep trends: each entry of a Sleep_DayBean's sleepWeekTrendInfoList fills a top
 * panel (date range, points, average hours, a BarSleepDayView of daily sleep ratios) and a bottom
 * panel (average start time, late count, a SleepShiView of daily start ratios). setRush starts a
 * thread that only posts a message to MyHandler, which reads a JSON string from SaveManager on the
 * handler's thread, parses it with Gson and redraws from index 0. Arrow clicks move the shared
 * count index through the list and call fillData, while the pull-down links swap which panel is
 * visible.
 */
package com.renvevik.china.YoubangHealth.action.sleep;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.bean.Sleep_DayBean;
import com.renvevik.china.YoubangHealth.action.sleep.view.BarSleepDayView;
import com.renvevik.china.YoubangHealth.action.sleep.view.SleepShiView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SleepWeekFragment extends Fragment {
    private TextView tv_max, tv_day;
    private BarSleepDayView barsleepview;
    private LinearLayout pull_down, pull_down_bottom;
    private RelativeLayout rl_top, rl_top_bottom;
    private TextView tv_weekly,tv_weekly_bottom, tv_max_bottom, tv_day_bottom;
    private SleepShiView sleepShiView;
    private ImageView iv_top_right_bottom,iv_top_left_bottom;
    private ImageView iv_top_left, iv_top_right;
    /**
     * Replaced whenever MyHandler parses newer saved data; every arrow handler and fillData read
     * its list.
     */
    private Sleep_DayBean dsb = new Sleep_DayBean();
    /**
     * Created in onCreateView, so setRush needs the view to be created first.
     */
    private MyHandler handler;
    /**
     * Index of the shown week entry; the left arrows raise it and the right arrows lower it.
     */
    private int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sleep_week, container, false);
        // The no-argument Handler constructor binds to the current thread's Looper, so messages
        // sent from setRush's thread are handled on the thread running onCreateView.
        handler = new MyHandler(this);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached only after onCreateView has filled the view fields through
        // initView.
        userClick();
    }

    @Override
    public void onResume() {
        AutoTrackHelper.trackFragmentResume(this);
        super.onResume();
    }

    private void initView(View view) {
        pull_down = view.findViewById(R.id.pull_down);
        pull_down_bottom = view.findViewById(R.id.pull_down_bottom);
        rl_top = view.findViewById(R.id.rl_top);
        rl_top_bottom = view.findViewById(R.id.rl_top_bottom);
        barsleepview = view.findViewById(R.id.barsleepview);
        tv_weekly = view.findViewById(R.id.tv_weekly);
        tv_max = view.findViewById(R.id.tv_max);
        tv_day = view.findViewById(R.id.tv_day);
        tv_max_bottom = view.findViewById(R.id.tv_max_bottom);
        tv_day_bottom = view.findViewById(R.id.tv_day_bottom);
        iv_top_left = view.findViewById(R.id.iv_top_left);
        iv_top_right = view.findViewById(R.id.iv_top_right);
        sleepShiView = view.findViewById(R.id.barweighview_bottom);
        tv_weekly_bottom = view.findViewById(R.id.tv_weekly_bottom);
        iv_top_left_bottom = view.findViewById(R.id.iv_top_left_bottom);
        iv_top_right_bottom = view.findViewById(R.id.iv_top_right_bottom);
        // Until data arrives, both panels show the current week's range, taken from the map
        // returned for today's yyyyMMdd string; a ParseException only leaves the labels unset.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String now = simpleDateFormat.format(new Date());
            tv_weekly.setText(Utility.getFirstDayAndLastDayOfWeek(now).get("WEEK_FIRST_DAY") + "-"
                    + Utility.getFirstDayAndLastDayOfWeek(now).get("WEEK_LAST_DAY"));
            tv_weekly_bottom.setText(Utility.getFirstDayAndLastDayOfWeek(now).get("WEEK_FIRST_DAY") + "-"
                    + Utility.getFirstDayAndLastDayOfWeek(now).get("WEEK_LAST_DAY"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    private void userClick() {
        pull_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                rl_top.setVisibility(View.GONE);
                rl_top_bottom.setVisibility(View.VISIBLE);
                // The incoming panel slides from an offset equal to rl_top's height up to 0 over
                // 500 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(rl_top_bottom, "translationY", rl_top.getHeight(), 0, 0);
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        });
        pull_down_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                rl_top.setVisibility(View.VISIBLE);
                rl_top_bottom.setVisibility(View.GONE);
                // The offset is rl_top's height in both directions, so the two panels share one
                // slide distance.
                ObjectAnimator animator = ObjectAnimator.ofFloat(rl_top, "translationY", rl_top.getHeight(), 0, 0);
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        });
        iv_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                count++;
                iv_top_right.setVisibility(View.VISIBLE);
                iv_top_right_bottom.setVisibility(View.VISIBLE);
                // Clamps count to 0..size-1; with an empty list the upper bound gives -1, which
                // fillData ignores because of its size check.
                if (count < 0) {
                    count = 0;
                } else if (count >= dsb.sleepWeekTrendInfoList.size()) {
                    count = dsb.sleepWeekTrendInfoList.size() - 1;
                }
                fillData(count);
                // Runs after fillData, which turns the left arrows back on, so hiding them at the
                // last index must come after it.
                if (count == (dsb.sleepWeekTrendInfoList.size() - 1)) {
                    iv_top_left.setVisibility(View.GONE);
                    iv_top_left_bottom.setVisibility(View.GONE);
                }
            }
        });
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Lowering count moves back toward entry 0; the left arrows are shown again
                // because a later entry now exists.
                count--;
                iv_top_left.setVisibility(View.VISIBLE);
                iv_top_left_bottom.setVisibility(View.VISIBLE);
                if (count < 0) {
                    count = 0;
                } else if (count >= dsb.sleepWeekTrendInfoList.size()) {
                    count = dsb.sleepWeekTrendInfoList.size() - 1;
                }
                fillData(count);
                // At index 0 there is no earlier entry, so both right arrows are hidden.
                if (count == 0) {
                    iv_top_right.setVisibility(View.GONE);
                    iv_top_right_bottom.setVisibility(View.GONE);
                }
            }
        });
        // Same as the top left arrow, so both panels keep the same arrow state and index.
        iv_top_left_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                count++;
                iv_top_right_bottom.setVisibility(View.VISIBLE);
                iv_top_right.setVisibility(View.VISIBLE);
                if (count < 0) {
                    count = 0;
                } else if (count >= dsb.sleepWeekTrendInfoList.size()) {
                    count = dsb.sleepWeekTrendInfoList.size() - 1;
                }
                fillData(count);
                if (count == (dsb.sleepWeekTrendInfoList.size() - 1)) {
                    iv_top_left.setVisibility(View.GONE);
                    iv_top_left_bottom.setVisibility(View.GONE);
                }
            }
        });
        // Same as the top right arrow, so both panels stay in step.
        iv_top_right_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                count--;
                iv_top_left_bottom.setVisibility(View.VISIBLE);
                iv_top_left.setVisibility(View.VISIBLE);
                if (count < 0) {
                    count = 0;
                } else if (count >= dsb.sleepWeekTrendInfoList.size()) {
                    count = dsb.sleepWeekTrendInfoList.size() - 1;
                }
                fillData(count);
                if (count == 0) {
                    iv_top_right.setVisibility(View.GONE);
                    iv_top_right_bottom.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * strUrl is not read; the thread only sends message 222, and MyHandler loads whatever
     * SaveManager currently holds whatever the message.
     */
    public void setRush(String strUrl) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                handler.sendEmptyMessage(222);
            }
        }.start();
    }

    /**
     * Writes entry count of the list into both panels; does nothing when the bean, its list or the
     * list's contents are missing.
     */
    private void fillData(int count) {
        if (dsb != null && dsb.sleepWeekTrendInfoList != null && dsb.sleepWeekTrendInfoList.size() != 0) {
            // Left arrows default to visible; the callers hide them again at the last index.
            iv_top_left.setVisibility(View.VISIBLE);
            iv_top_left_bottom.setVisibility(View.VISIBLE);
            // A single entry leaves nothing to step to, so all four arrows are hidden.
            if (dsb.sleepWeekTrendInfoList.size() == 1) {
                iv_top_left.setVisibility(View.GONE);
                iv_top_left_bottom.setVisibility(View.GONE);
                iv_top_right_bottom.setVisibility(View.GONE);
                iv_top_right.setVisibility(View.GONE);
            }
            tv_weekly.setText(dsb.sleepWeekTrendInfoList.get(count).showDate);
            tv_max.setText(String.valueOf(dsb.sleepWeekTrendInfoList.get(count).totalPoints));
            tv_day.setText(String.valueOf(dsb.sleepWeekTrendInfoList.get(count).avgSleepHours));

            tv_weekly_bottom.setText(dsb.sleepWeekTrendInfoList.get(count).showDate);
            // Pads one-digit minutes: hour 23 with minute "5" gives "23:05", minute "45" gives
            // "23:45".
            String preFix = "";
            try {
                if (Integer.parseInt(dsb.sleepWeekTrendInfoList.get(count).avgStartMinute)<10){
                    preFix = "0";
                }
            }catch (Exception e){
                // non-numeric minute: shown without zero padding
            }
            tv_max_bottom.setText(dsb.sleepWeekTrendInfoList.get(count).avgStartHour + ":"+preFix + dsb.sleepWeekTrendInfoList.get(count).avgStartMinute);
            tv_day_bottom.setText(String.valueOf(dsb.sleepWeekTrendInfoList.get(count).sleepLateTimes));
            List<BarSleepDayView.BarChartItemBean> mList = new ArrayList<>();
            // Walks preDayOfWkList from its last element to its first, so the last day becomes the
            // first bar.
            for (int i = dsb.sleepWeekTrendInfoList.get(count).preDayOfWkList.size() - 1; i > -1; i--) {
                BarSleepDayView.BarChartItemBean bcib = new BarSleepDayView.BarChartItemBean();
                bcib.itemType = dsb.sleepWeekTrendInfoList.get(count).preDayOfWkList.get(i).showDate;
                bcib.itemValue = dsb.sleepWeekTrendInfoList.get(count).preDayOfWkList.get(i).sleepRatio;
                mList.add(bcib);
            }
            barsleepview.setItems(mList);

            // Built from the same days in the same reversed order, but from startDtRatio instead
            // of sleepRatio.
            List<SleepShiView.BarChartItemBean> mListShi = new ArrayList<>();
            for (int i = dsb.sleepWeekTrendInfoList.get(count).preDayOfWkList.size() - 1; i > -1; i--) {
                mListShi.add(new SleepShiView.BarChartItemBean(dsb.sleepWeekTrendInfoList.get(count).preDayOfWkList.get(i).showDate,
                        dsb.sleepWeekTrendInfoList.get(count).preDayOfWkList.get(i).startDtRatio));
            }
            // Needs the fragment's Context; getContext returns null once the fragment is detached.
            sleepShiView.setData(getContext(),mListShi);



        }
    }

    /**
     * Static with a WeakReference so a queued message does not hold the fragment itself.
     */
    private static class MyHandler extends Handler {
        final WeakReference<SleepWeekFragment> weak;

        public MyHandler(SleepWeekFragment mContext) {
            weak = new WeakReference<>(mContext);
        }

        @Override
        public void handleMessage(Message msg) {
            // Reads the saved JSON on each message; a blank string keeps the current bean, index
            // and display.
            String data = SaveManager.getInstance().getSleepBean();
            if (StringUtils.isNotBlank(data)) {
                weak.get().dsb = new Gson().fromJson(data, Sleep_DayBean.class);
                // Resets count to 0 before drawing, since the new list may be shorter than the old
                // one.
                weak.get().count = 0;
                weak.get().fillData(0);
            }
        }
    }

    /**
     * The remaining overrides only forward lifecycle and visibility events to AutoTrackHelper
     * after calling the superclass.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
