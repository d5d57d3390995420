/*
 * Turns one DownStenBean into bar-chart points and shows them in a ShiNowView. Call
 * setDataFolding_Public1_Activity first to store the data, the metric code and the period code.
 * onCreateView inflates the layout, and initView finds the chart view. onActivityCreated then runs
 * getFenshi, which picks one per-day metric from either the first week or the first month and
 * fills the shared data list. getFenshi passes that list to the chart, or hides the chart when it
 * has nothing to show. The remaining lifecycle overrides call super and then report the event to
 * AutoTrackHelper.
 */
package com.renvevik.china.YoubangHealth.action.walk.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.bean.DownStenBean;
import com.renvevik.china.YoubangHealth.action.walk.view.BarChartView;
import com.renvevik.china.YoubangHealth.action.walk.view.ShiNowView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class Folding_Public1_Activity extends Fragment {


    /**
     * Holds the chart points between getFenshi and shiNowView.setData. The list is final and
     * reused, so getFenshi clears it instead of replacing it.
     */
    private final List<BarChartView.BarChartItemBean> data = new ArrayList<>();
    /**
     * Stays null until initView runs from onCreateView, so getFenshi must not run before the view
     * exists.
     */
    private ShiNowView shiNowView;
    /**
     * Per instance. 0 selects the weekly list and 1 the monthly sample.
     */
    private int type;
    /**
     * May be null when the setter was never called or was given null. getFenshi then hides the
     * chart instead of reading it.
     */
    private DownStenBean dsb;// 接收分时数据
    private int activityType;//1表示步数 2表示公里数 3表示消耗 4表示运动时长

    /**
     * Must be called before the fragment reaches onActivityCreated. getFenshi reads dsb there, and
     * with a null dsb the chart is hidden.
     */
    public void setDataFolding_Public1_Activity(DownStenBean dst, int type, int activityType) {
        // Only stores the three values here. Nothing is read or drawn until getFenshi runs.
        this.activityType = activityType;
        // type belongs to this instance only and is read in getFenshi.
        this.type = type;
        this.dsb = dst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_folding_public, container, false);
        initView(view);
        return view;
    }

    /**
     * The chart is filled here rather than in onCreateView, after initView has set shiNowView. shiNowView must
     * exist before getFenshi calls setData or setVisibility.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getFenshi();
    }

    private void initView(View v) {
        // If the layout has no view with this id, findViewById returns null and getFenshi fails at
        // its first use of shiNowView.
        shiNowView = v.findViewById(R.id.shiview);
    }

    private void getFenshi() {
        // If getFenshi runs again, for example when the view is recreated, clearing first stops
        // the new points being added after the old ones.
        data.clear();
        if (dsb == null) {
            shiNowView.setVisibility(View.GONE);
            return;
        }
        // Chooses which per-day field becomes the bar value: stepNum, stepDistance, stepCalorie or
        // stepMinutes. If activityType is outside 1 to 4, or type is not 0 or 1, no branch adds
        // anything, so data stays empty and the chart is hidden at the end.
        if (activityType == 1) {
            if (type == 0) {
                // Walks the first week's dayInfoList from its last index down to 0, so the list's
                // last day becomes the first point. A week of 7 days gives 7 points in reverse
                // order, and an empty dayInfoList gives none.
                for (int i = dsb.data.lineChart.weekInfoList.get(0).dayInfoList.size() - 1; i > -1; i--) {
                    // The label is stepDate passed through Utility.getnumLastFour, and the value
                    // is stepNum. The two trailing empty strings fill the remaining
                    // BarChartItemBean arguments.
                    BarChartView.BarChartItemBean bean = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(i).stepDate), dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(i).stepNum, "", "");
                    data.add(bean);
                }
            }
            if (type == 1) {
                // num is the last valid index of the first month's dayInfoList. A list of 31 days
                // gives num = 30.
                int num = dsb.data.lineChart.monthInfoList.get(0).dayInfoList.size() - 1;
                // Needs num of at least 27, which means at least 28 days. A 27-day list gives num
                // = 26, adds nothing, and ends with the chart hidden.
                if (num > 26) {
                    // Takes five samples at indices 0, num/4, num/2, num*3/4 and num, using
                    // integer division. With num = 30 that gives 0, 7, 15, 22 and 30. With num =
                    // 27 it gives 0, 6, 13, 20 and 27.
                    BarChartView.BarChartItemBean bean0 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepNum, "", "");
                    BarChartView.BarChartItemBean bean1 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 4).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 4).stepNum, "", "");
                    BarChartView.BarChartItemBean bean2 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 2).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 2).stepNum, "", "");
                    BarChartView.BarChartItemBean bean3 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num * 3 / 4).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num * 3 / 4).stepNum, "", "");
                    BarChartView.BarChartItemBean bean4 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num).stepNum, "", "");
                    // Adds the samples from the highest index to the lowest, which keeps the same
                    // reverse order as the weekly branch.
                    data.add(bean4);
                    data.add(bean3);
                    data.add(bean2);
                    data.add(bean1);
                    data.add(bean0);
                }
            }
        } else if (activityType == 2) {
            if (type == 0) {
                for (int i = dsb.data.lineChart.weekInfoList.get(0).dayInfoList.size() - 1; i > -1; i--) {
                    // Converts stepDistance with Utility.qianweifengeBig, then Float.parseFloat.
                    // That result must be a plain float string, or Float.parseFloat throws
                    // NumberFormatException and the chart is never filled.
                    BarChartView.BarChartItemBean bean = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(i).stepDate), Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(i).stepDistance)), "", "");
                    data.add(bean);
                }
            }
            if (type == 1) {
                // Uses the same 28-day threshold and the same five quarter-point indices as the
                // step branch, but takes the converted distance as the value.
                int num = dsb.data.lineChart.monthInfoList.get(0).dayInfoList.size() - 1;
                if (num > 26) {
                    BarChartView.BarChartItemBean bean0 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepDate), Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepDistance)), "", "");
                    BarChartView.BarChartItemBean bean1 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 4).stepDate), Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 4).stepDistance)), "", "");
                    BarChartView.BarChartItemBean bean2 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 2).stepDate), Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 2).stepDistance)), "", "");
                    BarChartView.BarChartItemBean bean3 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num * 3 / 4).stepDate), Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num * 3 / 4).stepDistance)), "", "");
                    BarChartView.BarChartItemBean bean4 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num).stepDate), Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num).stepDistance)), "", "");
                    data.add(bean4);
                    data.add(bean3);
                    data.add(bean2);
                    data.add(bean1);
                    data.add(bean0);
                }
            }
        } else if (activityType == 3) {
            if (type == 0) {
                for (int i = dsb.data.lineChart.weekInfoList.get(0).dayInfoList.size() - 1; i > -1; i--) {
                    // Takes stepCalorie directly as the bar value, with the same reversed weekly
                    // order as steps.
                    BarChartView.BarChartItemBean bean = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(i).stepDate), dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(i).stepCalorie, "", "");
                    data.add(bean);
                }
            }
            if (type == 1) {
                // Samples the month at the same five indices as the other metrics, and also needs
                // at least 28 days.
                int num = dsb.data.lineChart.monthInfoList.get(0).dayInfoList.size() - 1;
                if (num > 26) {
                    BarChartView.BarChartItemBean bean0 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepCalorie, "", "");
                    BarChartView.BarChartItemBean bean1 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 4).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 4).stepCalorie, "", "");
                    BarChartView.BarChartItemBean bean2 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 2).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 2).stepCalorie, "", "");
                    BarChartView.BarChartItemBean bean3 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num * 3 / 4).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num * 3 / 4).stepCalorie, "", "");
                    BarChartView.BarChartItemBean bean4 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num).stepCalorie, "", "");
                    data.add(bean4);
                    data.add(bean3);
                    data.add(bean2);
                    data.add(bean1);
                    data.add(bean0);
                }
            }
        } else if (activityType == 4) {
            if (type == 0) {
                for (int i = dsb.data.lineChart.weekInfoList.get(0).dayInfoList.size() - 1; i > -1; i--) {
                    // Takes stepMinutes directly as the bar value, again from the first week only
                    // and last day first.
                    BarChartView.BarChartItemBean bean = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(i).stepDate), dsb.data.lineChart.weekInfoList.get(0).dayInfoList.get(i).stepMinutes, "", "");
                    data.add(bean);
                }
            }
            if (type == 1) {
                // Uses the same monthly sampling as the other metrics. The whole month is skipped
                // when its list has fewer than 28 days.
                int num = dsb.data.lineChart.monthInfoList.get(0).dayInfoList.size() - 1;
                if (num > 26) {
                    BarChartView.BarChartItemBean bean0 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(0).stepMinutes, "", "");
                    BarChartView.BarChartItemBean bean1 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 4).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 4).stepMinutes, "", "");
                    BarChartView.BarChartItemBean bean2 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 2).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num / 2).stepMinutes, "", "");
                    BarChartView.BarChartItemBean bean3 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num * 3 / 4).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num * 3 / 4).stepMinutes, "", "");
                    BarChartView.BarChartItemBean bean4 = new BarChartView.BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num).stepDate), dsb.data.lineChart.monthInfoList.get(0).dayInfoList.get(num).stepMinutes, "", "");
                    data.add(bean4);
                    data.add(bean3);
                    data.add(bean2);
                    data.add(bean1);
                    data.add(bean0);
                }
            }
        }
        // An empty list at this point can mean an empty week, a short month or unknown type codes.
        // All of these lead to the same hidden chart.
        if (data.size() != 0) {
            // Passes activityType and type along with the points, so the chart view gets the
            // metric and period codes as well as the values.
            shiNowView.setData(getContext(), data, activityType, type);
        } else {
            shiNowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // super runs before the tracking call, and the same order is kept in every lifecycle
        // override below.
        super.onDestroy();
        AutoTrackHelper.trackFragmentDestroy(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports both the hidden and the shown transition, passing the flag through unchanged.
        AutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports each resume, so a fragment that returns from the back stack is tracked again.
        AutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the same view and saved state that the framework supplied to this callback.
        AutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the visibility hint that the framework or a pager sets, in addition to the
        // hidden-state events above.
        AutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
