/*
 * Shows one day of sleep analysis. After the view is inflated and the arrows are hidden,
 * onActivityCreated wires the arrow clicks and requests the day data, and httpBack fills
 * sleep_dayBean and picks the starting day. The two arrow listeners then move the shared index
 * count through singleDayAnalysisList. Each move redraws the score, hours and minutes, and
 * rebuilds the BarWeightView from that day's sleepStatusList. The parsed reply is also saved
 * through SaveManager, copied into static fields on HttpUrl and passed on to the week fragment
 * held by SleepActivity.
 */
package com.renvevik.china.YoubangHealth.action.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.act.SleepActivity;
import com.renvevik.china.YoubangHealth.action.sleep.bean.Sleep_DayBean;
import com.renvevik.china.YoubangHealth.action.sleep.view.BarWeightView;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseFragment;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SleepDayFragment extends BaseFragment {
    private BarWeightView barweighview;
    private TextView tv_weekly;
    private TextView tv_max;
    private TextView tv_day;
    private TextView tv_second;
    private ImageView iv_top_left;
    private ImageView iv_top_right;
    /**
     * Chart items are cleared and rebuilt on each day change, and the same list instance is handed
     * to barweighview each time.
     */
    private List<BarWeightView.BarChartItemBean> data = new ArrayList<>();
    /**
     * Starts as an empty bean so the field is set before the reply arrives; httpBack replaces it
     * whole with the Gson result.
     */
    private Sleep_DayBean sleep_dayBean = new Sleep_DayBean();
    /**
     * The right arrow lowers the index toward 0 and the left arrow raises it toward the last
     * entry; each click clamps it to 0..size-1.
     */
    private int count = 0;//当前选中的日期下标
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sleep_day, container, false);
        initView(view);
        return view;
    }

    /**
     * The listeners and the request are set up here, after onCreateView has run initView, so the
     * views they touch are already bound.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userClick();
        SendData();
    }

    private void initView(View view) {
        barweighview = view.findViewById(R.id.barweighview);
        tv_weekly = view.findViewById(R.id.tv_weekly);
        tv_max = view.findViewById(R.id.tv_max);
        tv_day = view.findViewById(R.id.tv_day);
        tv_second = view.findViewById(R.id.tv_second);
        iv_top_left = view.findViewById(R.id.iv_top_left);
        iv_top_right = view.findViewById(R.id.iv_top_right);
        // Placeholder title until data arrives: yesterday as MM月dd日, a hyphen, then today as dd日,
        // so the month appears only once.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String nowdata = dayFormat.format(curDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -1);//然后通过add方法，对日期字段的值做个加减运算
        Date newDate = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        String olddata = simpleDateFormat.format(newDate);
        tv_weekly.setText(olddata+"-"+nowdata);
        // Both arrows stay hidden until httpBack knows how many days exist and which one is
        // selected.
        iv_top_left.setVisibility(View.GONE);
        iv_top_right.setVisibility(View.GONE);
    }

    private void userClick() {
        //日期往前
        iv_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Left moves to a higher index and shows the right arrow again; once count reaches
                // size-1 the left arrow hides itself.
                count=count+1;
                iv_top_right.setVisibility(View.VISIBLE);
                //加到最后一天不动
                if (count<0){
                    count=0;
                }else if (count>=sleep_dayBean.singleDayAnalysisList.size()){
                    count=sleep_dayBean.singleDayAnalysisList.size()-1;
                }
                if (count==sleep_dayBean.singleDayAnalysisList.size()-1){
                    iv_top_left.setVisibility(View.GONE);
                }
                tv_weekly.setText(sleep_dayBean.singleDayAnalysisList.get(count).showDate);
                tv_max.setText(String.valueOf(sleep_dayBean.singleDayAnalysisList.get(count).points));
                tv_day.setText(String.valueOf(sleep_dayBean.singleDayAnalysisList.get(count).sleepHours));
                tv_second.setText(String.valueOf(sleep_dayBean.singleDayAnalysisList.get(count).sleepMinutes));
                data.clear();
                // A day with no status entries still gets one bar, status "2" with value 660f, so
                // the chart has an item to draw.
                if (sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.size()==0){
                    BarWeightView.BarChartItemBean barChartItemDayBean2 = new BarWeightView.BarChartItemBean("2",660f);
                    data.add(barChartItemDayBean2);
                }
                // Each status entry becomes one bar in list order, built from its status and
                // ratio.
                for (int i=0;i<sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.size();i++){
                    BarWeightView.BarChartItemBean barChartItemDayBean = new BarWeightView.BarChartItemBean(sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.get(i).status,sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.get(i).ratio);
                    data.add(barChartItemDayBean);
                }
                barweighview.setItems(data);
            }
        });
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Right moves to a lower index, shows the left arrow again and hides itself at
                // index 0.
                count=count-1;
                iv_top_left.setVisibility(View.VISIBLE);
                //减到最后一天不动
                if (count<0){
                    count=0;
                }else if (count>=sleep_dayBean.singleDayAnalysisList.size()){
                    count=sleep_dayBean.singleDayAnalysisList.size()-1;
                }
                if (count==0){
                    iv_top_right.setVisibility(View.GONE);
                }
                tv_weekly.setText(sleep_dayBean.singleDayAnalysisList.get(count).showDate);
                tv_max.setText(String.valueOf(sleep_dayBean.singleDayAnalysisList.get(count).points));
                tv_day.setText(String.valueOf(sleep_dayBean.singleDayAnalysisList.get(count).sleepHours));
                tv_second.setText(String.valueOf(sleep_dayBean.singleDayAnalysisList.get(count).sleepMinutes));
                data.clear();
                // Uses the same single-bar fallback as the left arrow for a day without status
                // entries.
                if (sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.size()==0){
                    BarWeightView.BarChartItemBean barChartItemDayBean2 = new BarWeightView.BarChartItemBean("2",660f);
                    data.add(barChartItemDayBean2);
                }
                for (int i=0;i<sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.size();i++){
                    BarWeightView.BarChartItemBean barChartItemDayBean = new BarWeightView.BarChartItemBean(sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.get(i).status,sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.get(i).ratio);
                    data.add(barChartItemDayBean);
                }
                barweighview.setItems(data);
            }
        });
    }

    /**
     * Sends the day request tagged getDayData, whose reply comes back to httpBack under that tag.
     * It then records the page visit under the SleepCount action, both as ali_Tag and through the
     * two event helpers.
     */
    private void SendData() {
        httpHelper.sendRequest(HttpUrl.GET_SLEEP_DAY,new NotValueRequestParam(),"getDayData");
        ali_Tag = PageActionConstants.SleepCount;
        SendAliActionData.sendActionData(PageActionConstants.SleepCount);
        MANPageHitHleper.burialPointEvent("睡眠统计",PageActionConstants.SleepCount);
    }

    @Override
    public void httpBack(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "getDayData":
                // Only a reply with code A0000 and a non-null data object is parsed; anything else
                // leaves the previous bean and views as they were.
                if ("A0000".equals(jsonObject.optString("code"))) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    sleep_dayBean = gson.fromJson(dataObject.toString(), Sleep_DayBean.class);

                    //从activity跳转不同页面
                    int type = getActivity().getIntent().getIntExtra("chooseId",7);
                    // The chooseId extra from the launching intent, 7 when absent, picks the
                    // starting day by matching dateUnit. If several days match, the last one wins;
                    // if none match, count keeps its previous value.
                    for (int i=0;i<sleep_dayBean.singleDayAnalysisList.size();i++){
                        if (sleep_dayBean.singleDayAnalysisList.get(i).dateUnit ==type){
                            count=i;
                        }
                    }

                    if(sleep_dayBean.singleDayAnalysisList.size()>0){
                        // The shown dates of the selected day and of the first week entry are
                        // written into static fields on HttpUrl, each only when its list is
                        // non-empty.
                        HttpUrl.tv_day = sleep_dayBean.singleDayAnalysisList.get(count).showDate;
                    }
                    if(sleep_dayBean.sleepWeekTrendInfoList.size()>0){
                        HttpUrl.tv_week = sleep_dayBean.sleepWeekTrendInfoList.get(0).showDate;
                    }
                    if(sleep_dayBean.singleDayAnalysisList.size()>0){
                        tv_weekly.setText(sleep_dayBean.singleDayAnalysisList.get(count).showDate);
                        tv_max.setText(String.valueOf(sleep_dayBean.singleDayAnalysisList.get(count).points));
                        tv_day.setText(String.valueOf(sleep_dayBean.singleDayAnalysisList.get(count).sleepHours));
                        tv_second.setText(String.valueOf(sleep_dayBean.singleDayAnalysisList.get(count).sleepMinutes));
                        data.clear();
                        // Unlike the arrow handlers, this adds no fallback bar, so a selected day
                        // with no status entries gives an empty item list.
                        for (int i=0;i<sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.size();i++){
                            BarWeightView.BarChartItemBean barChartItemDayBean = new BarWeightView.BarChartItemBean(sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.get(i).status,sleep_dayBean.singleDayAnalysisList.get(count).sleepStatusList.get(i).ratio);
                            data.add(barChartItemDayBean);
                        }
                        // Arrow visibility follows the position: left shows when a higher index
                        // exists (count+2<=size), right when a lower one does. For example, with 3
                        // days and count 1 both show; with count 2 only right shows.
                        if ((count+2)<=sleep_dayBean.singleDayAnalysisList.size()){
                            iv_top_left.setVisibility(View.VISIBLE);
                        }
                        if ((count-1)>=0){
                            iv_top_right.setVisibility(View.VISIBLE);
                        }
                        barweighview.setItems(data);
                        barweighview.setVisibility(View.VISIBLE);
                    }
                    // The raw data JSON is saved before the week fragment is told, so that call
                    // comes after the stored copy is updated. The cast needs the host to be
                    // SleepActivity and its getaa() to return a SleepWeekFragment, or it throws
                    // ClassCastException.
                    SaveManager.getInstance().setSleepBean(dataObject.toString());
                    ((SleepWeekFragment)((SleepActivity)getActivity()).getaa()).setRush("aa");
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void httpError(String tag) {

    }
}
