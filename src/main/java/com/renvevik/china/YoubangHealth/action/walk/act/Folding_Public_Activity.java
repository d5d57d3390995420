/*
 * Builds bar-chart data from a DownStenBean's step history and shows it in a ShiNowView, or hides
 * that view when there is nothing to draw. setDataFolding_Public_Activity stores the bean and two
 * selectors. onCreateView inflates the layout and binds the chart view, and onActivityCreated then
 * calls getFenshi. getFenshi reads element 1 of either weekInfoList (type 0) or monthInfoList
 * (type 1) and takes one per-day value chosen by activityType. The remaining lifecycle overrides
 * call super and then report the event to AutoTrackHelper.
 */
package com.renvevik.china.YoubangHealth.action.walk.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.bean.DownStenBean;
import com.renvevik.china.YoubangHealth.action.walk.view.BarChartView.BarChartItemBean;
import com.renvevik.china.YoubangHealth.action.walk.view.ShiNowView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class Folding_Public_Activity extends Fragment{
    private ShiNowView shiNowView;
    /**
     * Selects the per-day value used as bar height: 1 reads stepNum, 2 reads stepDistance, 3 reads
     * stepCalorie and 4 reads stepMinutes; any other value leaves the chart empty and hidden.
     */
    private int activityType;
    /**
     * Held per instance, so each instance reads the type from its own setDataFolding_Public_Activity
     * call.
     */
    private int type;
    /**
     * Stays null until the setter runs, and getFenshi hides the chart in that case.
     */
    private DownStenBean dsb;
    /**
     * Must be called before onActivityCreated. getFenshi hides the chart when dsb is null, reads
     * its nested lists with no null checks, and always reads element 1 of weekInfoList or
     * monthInfoList.
     */
    public void setDataFolding_Public_Activity(DownStenBean dsb,int type,int activityType){
       this.activityType=activityType;
       this.dsb=dsb;
       this.type=type;
    }
    /**
     * Reused for every build and handed to shiNowView by reference, so getFenshi clears it first;
     * otherwise a second run would append a second set of bars after the first.
     */
    private final List<BarChartItemBean> data = new ArrayList<>();
    /**
     * The framework recreates fragments through this public no-arg constructor, so the fields
     * start unset; dsb is then null unless the setter is called again, and the chart is hidden.
     */
    public Folding_Public_Activity(){
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework attaches the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.activity_folding_public, group, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so shiNowView is already bound when the chart data is built.
        getFenshi();
    }
    private void initView(View v) {
        // The only place the chart view is bound; getFenshi relies on it being non-null, which
        // onCreateView ensures before onActivityCreated runs.
        shiNowView=v.findViewById(R.id.shiview);
    }
    private void getFenshi(){
        data.clear();
        if (dsb == null) {
            shiNowView.setVisibility(View.GONE);
            return;
        }
        // Step count branch: stepNum goes straight into the bar value, and the date label is
        // whatever Utility.getnumLastFour returns for stepDate.
        if (activityType==1){
            if(type==0){
                // Walks from the last index down to 0, so the first bar comes from the last list
                // element; with 7 days the order added is 6, 5, ..., 0.
                for (int i=dsb.data.lineChart.weekInfoList.get(1).dayInfoList.size()-1;i>-1;i--){
                BarChartItemBean dayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(i).stepDate),dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(i).stepNum,"","");
                data.add(dayItem);
                }
            }
            if(type==1){
                // i is the last index, not the size; a 31-day list gives i = 30.
                int i=dsb.data.lineChart.monthInfoList.get(1).dayInfoList.size()-1;
                // Only lists with at least 28 entries (i of 27 or more) are sampled; shorter
                // months add nothing, so data stays empty and the chart is hidden.
                if (i>26){
                    BarChartItemBean firstDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepNum,"","");
                    BarChartItemBean quarterDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/4).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/4).stepNum,"","");
                    BarChartItemBean halfDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/2).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/2).stepNum,"","");
                    BarChartItemBean threeQuarterDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i*3/4).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i*3/4).stepNum,"","");
                    BarChartItemBean lastDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i).stepNum,"","");
                    // Five sampled days are added from last to first, matching the reversed order
                    // of the weekly loop; for i = 30 the indices are 30, 22 (30*3/4 by integer
                    // division), 15, 7 and 0.
                    data.add(lastDayItem);
                    data.add(threeQuarterDayItem);
                    data.add(halfDayItem);
                    data.add(quarterDayItem);
                    data.add(firstDayItem);
                }
            }
        }
        // Distance branch: same week and month layout as above, but the bar value comes from
        // stepDistance.
        if (activityType==2){
            if(type==0){
                for (int i=dsb.data.lineChart.weekInfoList.get(1).dayInfoList.size()-1;i>-1;i--){
                    // The String returned by Utility.qianweifengeBig goes through
                    // Float.parseFloat, which throws NumberFormatException if it is not a plain
                    // decimal number, so its format must stay parseable.
                    BarChartItemBean dayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(i).stepDate),Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(i).stepDistance)),"","");
                    data.add(dayItem);
                }
            }
            if(type==1){
                int i=dsb.data.lineChart.monthInfoList.get(1).dayInfoList.size()-1;
                if (i>26){
                    // Each of the five samples repeats the weekly conversion through
                    // qianweifengeBig and parseFloat, using the same index set 0, i/4, i/2, i*3/4
                    // and i.
                    BarChartItemBean firstDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepDate),Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepDistance)),"","");
                    BarChartItemBean quarterDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/4).stepDate),Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/4).stepDistance)),"","");
                    BarChartItemBean halfDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/2).stepDate),Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/2).stepDistance)),"","");
                    BarChartItemBean threeQuarterDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i*3/4).stepDate),Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i*3/4).stepDistance)),"","");
                    BarChartItemBean lastDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i).stepDate),Float.parseFloat(Utility.qianweifengeBig(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i).stepDistance)),"","");
                    data.add(lastDayItem);
                    data.add(threeQuarterDayItem);
                    data.add(halfDayItem);
                    data.add(quarterDayItem);
                    data.add(firstDayItem);
                }
            }
        }
        // Calorie branch: stepCalorie is used as-is, with the same week loop and five-point month
        // sampling.
        if (activityType==3){
            if(type==0){
                for (int i=dsb.data.lineChart.weekInfoList.get(1).dayInfoList.size()-1;i>-1;i--){
                    BarChartItemBean dayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(i).stepDate),dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(i).stepCalorie,"","");
                    data.add(dayItem);
                }
            }
            if(type==1){
                int i=dsb.data.lineChart.monthInfoList.get(1).dayInfoList.size()-1;
                if (i>26){
                    BarChartItemBean firstDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepCalorie,"","");
                    BarChartItemBean quarterDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/4).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/4).stepCalorie,"","");
                    BarChartItemBean halfDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/2).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/2).stepCalorie,"","");
                    BarChartItemBean threeQuarterDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i*3/4).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i*3/4).stepCalorie,"","");
                    BarChartItemBean lastDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i).stepCalorie,"","");
                    data.add(lastDayItem);
                    data.add(threeQuarterDayItem);
                    data.add(halfDayItem);
                    data.add(quarterDayItem);
                    data.add(firstDayItem);
                }
            }
        }
        // Minutes branch: stepMinutes is used as-is, with the same week loop and five-point month
        // sampling.
        if (activityType==4){
            if(type==0){
                for (int i=dsb.data.lineChart.weekInfoList.get(1).dayInfoList.size()-1;i>-1;i--){
                    BarChartItemBean dayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(i).stepDate),dsb.data.lineChart.weekInfoList.get(1).dayInfoList.get(i).stepMinutes,"","");
                    data.add(dayItem);
                }
            }
            if(type==1){
                int i=dsb.data.lineChart.monthInfoList.get(1).dayInfoList.size()-1;
                if (i>26){
                    BarChartItemBean firstDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(0).stepMinutes,"","");
                    BarChartItemBean quarterDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/4).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/4).stepMinutes,"","");
                    BarChartItemBean halfDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/2).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i/2).stepMinutes,"","");
                    BarChartItemBean threeQuarterDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i*3/4).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i*3/4).stepMinutes,"","");
                    BarChartItemBean lastDayItem=new BarChartItemBean(Utility.getnumLastFour(dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i).stepDate),dsb.data.lineChart.monthInfoList.get(1).dayInfoList.get(i).stepMinutes,"","");
                    data.add(lastDayItem);
                    data.add(threeQuarterDayItem);
                    data.add(halfDayItem);
                    data.add(quarterDayItem);
                    data.add(firstDayItem);
                }
            }
        }
        // An empty list results from an unknown activityType or type, or from a month list shorter
        // than 28 entries; the view is hidden in those cases instead of being given nothing to
        // draw.
        if (data.size()!=0){
        // The context and both selectors are passed along with the bars, so ShiNowView gets the
        // same activityType and type values that chose the data.
        shiNowView.setData(getContext(),data,activityType,type);
        }else {
            shiNowView.setVisibility(View.GONE);
        }
    }

    /**
     * Each lifecycle override below calls super before reporting the event to AutoTrackHelper, so
     * the tracking call always sees the fragment after the framework's own handling.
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
        // Reports the created view along with the fragment, which onCreateView has already
        // inflated at this point.
        AutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the visibility flag passed to setUserVisibleHint, alongside the changes reported
        // from onHiddenChanged and onResume.
        AutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
