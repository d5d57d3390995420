/*
 * Shows the user's points records under two tabs: a paged list for the current month and a history
 * grouped by month. A tab tap resets the page counters, moves the coloured underline and sends a
 * request for that tab. The reply comes back to httpBack under the tag string that was given to
 * sendRequest. httpBack parses the JSON into PointsRecordBean lists held in fields; the two
 * adapters share these lists. The month tab fills beanList and can append further pages on
 * load-more. The history tab fills monthList as group rows and dayList as their child rows. Errors
 * and empty replies show the no-points layout, and nopoints_lay is added only while tab is 1.
 */
package com.renvevik.china.YoubangHealth.my.mypoints.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.CommonOneBtnDialog;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.mypoints.adapter.ActivityPointsRecordAdapter;
import com.renvevik.china.YoubangHealth.my.mypoints.adapter.PointsRecordAdapter;
import com.renvevik.china.YoubangHealth.my.mypoints.bean.PointsHistoryRequestParam;
import com.renvevik.china.YoubangHealth.my.mypoints.bean.PointsRecordBean;
import com.renvevik.china.YoubangHealth.view.MyListViewFull;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityMyPointsRecord extends BaseActivity implements View.OnClickListener {
    /**
     * Rows of the month tab, shared by reference with activityAdapter. getPoints and getHistory
     * replies clear it, and load-more appends to it.
     */
    private List<PointsRecordBean> beanList;
    /**
     * Group rows of the history tab: one per month in monthPointDetail, plus a last row that
     * carries only the history label text.
     */
    private List<PointsRecordBean> monthList;
    /**
     * Child rows for each history group, keyed by group index 0..n-1 from resultList, plus an
     * empty list stored under key n.
     */
    private  Map<Integer, List<PointsRecordBean>> dayList;
    private ActivityPointsRecordAdapter activityAdapter;
    private PointsRecordAdapter adapter;
    private MyListViewFull listView;
    private ExpandableListView historyListView;
    /**
     * Next month page that load-more will request. It is 1 at start, becomes 2 after the first
     * non-empty page, and is reset to 1 by refresh and by tab clicks.
     */
    private int pointPageNum = 1;
    /**
     * Reset to 1 by tab clicks and incremented after each non-empty history reply; getHistory
     * itself is always called with page 1.
     */
    private int historyPageNum = 1;
    private View right_view;
    private TextView thisMonthAll, date,points_tv,comeFrom;
    private View left_view;
    /**
     * 0 while the month tab is selected, 1 for the history tab. The empty and error paths read it
     * to decide whether nopoints_lay is shown as well.
     */
    private int tab = 0;
    private TextView tv_test;
    private LinearLayout linear_no, linear_tab, linear_total, linear_title, linear_view, linear_listView,nopoints_lay;
    private TextView point_history_text,text_nothing;
    private ImageView points_rule_img;
    private  boolean isFinish;

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they return null.
        setContentView(R.layout.activity_points_record);
        setTitle(R.string.pointsRecord);
        beanList = new ArrayList<PointsRecordBean>();
        monthList = new ArrayList<PointsRecordBean>();
        dayList = new HashMap<Integer, List<PointsRecordBean>>();
        listView = findViewById(R.id.myList);
        historyListView = findViewById(R.id.pointsListView);
        RelativeLayout left = findViewById(R.id.left);
        RelativeLayout right = findViewById(R.id.right);
        left_view = findViewById(R.id.left_view);
        right_view = findViewById(R.id.right_view);
        thisMonthAll = findViewById(R.id.thisMonthAll);
        points_tv = findViewById(R.id.points_tv);
        comeFrom = findViewById(R.id.comeFrom);
        date = findViewById(R.id.date);
        point_history_text = findViewById(R.id.point_history_text);
        points_rule_img = findViewById(R.id.points_rule_img);
        // The first colour marks the selected tab's underline and the second the unselected one.
        // The month tab starts selected, which matches tab = 0.
        left_view.setBackgroundColor(Color.parseColor("#d31244"));
        right_view.setBackgroundColor(Color.parseColor("#e6e6e6"));
        linear_no = findViewById(R.id.linear_no);
        linear_tab = findViewById(R.id.linear_tab);
        linear_total = findViewById(R.id.linear_total);
        linear_title = findViewById(R.id.linear_title);
        linear_view = findViewById(R.id.linear_view);
        linear_listView = findViewById(R.id.linear_listView);
        nopoints_lay=findViewById(R.id.nopoints_lay);
        tv_test=findViewById(R.id.tv_test);
        text_nothing=findViewById(R.id.text_nothing);

        // This link is made visible only after a successful month reply that has data, and onClick
        // hides it again for the history tab.
        tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                Intent intent=new Intent(ActivityMyPointsRecord.this, ActivityMyPointsCUL.class);
                startActivity(intent);
            }
        });
       TextView toKnowRules=findViewById(R.id.toKnowRules);

        toKnowRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                Intent intent = new Intent();
                intent.putExtra("html_type", "1");
                intent.setClass(ActivityMyPointsRecord.this, HtmlActivity.class);
                startActivity(intent);
            }
        });

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        // Only ACTION_UP opens the dialog, so one tap gives one dialog. Returning true consumes
        // every event of the gesture, down and move included.
        points_rule_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final CommonOneBtnDialog dialog = new CommonOneBtnDialog(ActivityMyPointsRecord.this,getString(R.string.small_tip),getString(R.string.point_record_prompt),getString(R.string.konwIt));
                    dialog.show();
                    dialog.setCloseClickListener(new CommonOneBtnDialog.CloseClickListener() {
                        @Override
                        public void closeClick() {
                            dialog.dismiss();
                        }
                    });
                }
                return true;
            }
        });

        // Loads the month tab first. getPoints shows the progress dialog and always asks for page
        // 1 with 10 rows, whatever pointPageNum holds.
        getPoints("1", "10");

        // Both adapters get the field lists themselves. The reply handlers can therefore clear and
        // refill those same lists and then only call notifyDataSetChanged.
        activityAdapter= new ActivityPointsRecordAdapter(this, beanList);
        adapter= new PointsRecordAdapter(this,monthList,dayList,historyListView);

        // Pull-to-refresh goes back to page 1. The getPoints reply clears beanList before it
        // refills it, so rows are not added twice.
        listView.setonRefreshListener(new MyListViewFull.OnRefreshListener() {

            @Override
            public void onRefresh() {
                listView.setVisible(false);
                pointPageNum = 1;
                getPoints("1", "10");
            }
        });

        // Load-more asks for pointPageNum, which each non-empty reply moves ahead. Example: after
        // page 1 it is 2, page 2 is requested, and a non-empty answer makes it 3.
        listView.setonLoadMoreListener(new MyListViewFull.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listView.setVisible(false);
                getPointsMore(pointPageNum + "", "10");
            }
        });
        ali_Tag = PageActionConstants.PointsHistory;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void httpBack(JSONObject jsonObject, String url) {
        switch (url) {
            case "getPoints":
                // The refresh indicator and progress dialog are ended on every getPoints reply,
                // even a null one or one with an error code.
                listView.onRefreshComplete();
            	dialog.cancelProgressDialog("getPoints");
            	isFinish =false;
                // beanList is cleared before the null and code checks. A null reply therefore
                // leaves the layouts as they were but with an empty backing list.
                beanList.clear();
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    // "A0000" is the only code treated as success. Any other code takes the same
                    // empty-month layout as a month with no entries.
                    if ("A0000".equals(code)) {
                        JSONObject object = jsonObject.optJSONObject("data");
                        if (object != null) {
                            comeFrom.setVisibility(View.VISIBLE);
                            tv_test.setVisibility(View.VISIBLE);
                            thisMonthAll.setText(String.valueOf("本月当前所获积分：  "+object.optString("monthIncomePoints")));
                            JSONArray array = object.optJSONArray("pointDetailList");

                            // Pages hold 10 rows. A page with fewer than 10 is taken as the last
                            // one and calls setVisible(true); a full page calls setVisible(false)
                            // so more may load.
                            if (array.length() < 10) {
                                listView.setVisible(true);
                            } else {
                                listView.setVisible(false);
                            }

                            // A non-empty page hides both empty layouts and shows the list, the
                            // total row, the title row and the divider area before the rows are
                            // built.
                            if (array.length() != 0) {
                                linear_no.setVisibility(View.GONE);
                                nopoints_lay.setVisibility(View.GONE);
                                linear_listView.setVisibility(View.VISIBLE);
                                linear_total.setVisibility(View.VISIBLE);
                                linear_title.setVisibility(View.VISIBLE);
                                linear_view.setVisibility(View.VISIBLE);
                                points_tv.setTextColor(getResources().getColor(R.color.black));
                                comeFrom.setTextColor(getResources().getColor(R.color.black));
                                date.setTextColor(getResources().getColor(R.color.black));
                                for (int i = 0; i < array.length(); i++) {
                                    PointsRecordBean bean = new PointsRecordBean();
                                    bean.setPoints(array.optJSONObject(i).optString("points") + "分");
                                    bean.setPointSrc(array.optJSONObject(i).optString("pointSrc"));
                                    // pointDate is read as digits with the month at index 4..5 and
                                    // the day from index 6 on. Example: "....0705" gives 7 and 5,
                                    // shown as "7月5日". A shorter or non-numeric value makes
                                    // substring or parseInt throw.
                                    bean.setPointDate(Integer.parseInt(array.optJSONObject(i).optString("pointDate").substring(4, 6)) + "月" + Integer.parseInt(array.optJSONObject(i).optString("pointDate").substring(6, array.optJSONObject(i).optString("pointDate").length())) + "日");
                                    beanList.add(bean);
                                }
                                // The adapter is attached again on each page-1 reply. Refresh and
                                // tab switches thus always rebind the list to the freshly filled
                                // beanList.
                                listView.setAdapter(activityAdapter);
                                activityAdapter.setData(beanList);
                                activityAdapter.notifyDataSetChanged();
                                // After page 1 the counter becomes 2, so the first load-more
                                // fetches page 2.
                                pointPageNum++;
                                isFinish =true;
                            } else {//当前月无积分数据
                                linear_no.setVisibility(View.VISIBLE);

                                // Only on the history tab is nopoints_lay shown in addition to
                                // linear_no.
                                if (tab==1){//历史积分页面，显示无积分布局
                                    nopoints_lay.setVisibility(View.VISIBLE);

                                }
                                text_nothing.setText(R.string.thisMonthNoPoints);
                                linear_listView.setVisibility(View.GONE);
                                linear_total.setVisibility(View.GONE);
                                linear_title.setVisibility(View.GONE);
                                linear_view.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        linear_no.setVisibility(View.VISIBLE);
                        if (tab==1){
                            nopoints_lay.setVisibility(View.VISIBLE);
                        }
                        text_nothing.setText(R.string.thisMonthNoPoints);
                        linear_listView.setVisibility(View.GONE);
                        linear_total.setVisibility(View.GONE);
                        linear_title.setVisibility(View.GONE);
                        linear_view.setVisibility(View.GONE);
                    }
                }
                break;
            // Load-more shows no progress dialog and does not clear beanList. New rows are
            // appended after the ones already shown.
            case "getPointsMore":
            	isFinish=false;
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                    // A null reply or a non-success code falls through with no change.
                    // pointPageNum stays as it was, so the next load-more asks for the same page
                    // again.
                    if ("A0000".equals(code)) {
                        JSONObject object = jsonObject.optJSONObject("data");
                        if (object != null) {
                            JSONArray array = object.optJSONArray("pointDetailList");
                            // Same short-page rule as the first page: fewer than 10 rows means
                            // there is nothing more to load.
                            if (array.length() < 10) {
                                listView.setVisible(true);
                            } else {
                                listView.setVisible(false);
                            }
                            if (array.length() != 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    PointsRecordBean bean = new PointsRecordBean();
                                    bean.setPoints(array.optJSONObject(i).optString("points") + "分");
                                    bean.setPointSrc(array.optJSONObject(i).optString("pointSrc"));
                                    bean.setPointDate(Integer.parseInt(array.optJSONObject(i).optString("pointDate").substring(4, 6)) + "月" + Integer.parseInt(array.optJSONObject(i).optString("pointDate").substring(6, array.optJSONObject(i).optString("pointDate").length())) + "日");
                                    beanList.add(bean);
                                }
                                activityAdapter.notifyDataSetChanged();
                                pointPageNum++;
                                isFinish=true;
                            } else {
                                isFinish=true;
                                listView.setVisible(true);
                            }
                        }
                    }
                }
                break;
            case "getHistory":
            	// All three lists are cleared, beanList included, so returning to the month tab
            	// always starts from a fresh page-1 reply.
            	dialog.cancelProgressDialog("getHistory");
            	isFinish = false;
                monthList.clear();
                beanList.clear();
                dayList.clear();
                if (jsonObject != null) {
                    String code = jsonObject.optString("code");
                        if ("A0000".equals(code)) {
                            // On a success code the empty layouts are hidden before the data
                            // object is checked. The else branches below show them again when data
                            // or months are missing.
                            linear_no.setVisibility(View.GONE);
                            nopoints_lay.setVisibility(View.GONE);
                            linear_title.setVisibility(View.VISIBLE);
                            linear_listView.setVisibility(View.VISIBLE);
                            linear_title.setVisibility(View.GONE);
                            linear_view.setVisibility(View.VISIBLE);
                            JSONObject object = jsonObject.optJSONObject("data");
                            if (object != null) {
                                // The total is shown as the raw totalIncomePoints string after the
                                // label text.
                                thisMonthAll.setText("历史积分：  "+object.optString("totalIncomePoints"));
                                point_history_text.setVisibility(View.VISIBLE);
                                JSONArray array = object.optJSONArray("monthPointDetail");//获取积分月份
                                if(array.length()!=0){
                                    for (int i=0;i<array.length();i++){
                                        PointsRecordBean bean=new PointsRecordBean();
                                        bean.setPoints("积分："+array.optJSONObject(i).optString("incomePoints"));
                                        // monthUnit is read as four year characters followed by
                                        // the month number, which parseInt takes without leading
                                        // zero. Non-numeric text after the year throws.
                                        int m=Integer.parseInt(array.optJSONObject(i).optString("monthUnit").substring(4,array.optJSONObject(i).optString("monthUnit").length()));
                                        // Months below 10 are zero-padded. Example: "YYYY7"
                                        // becomes "YYYY-07", while "YYYY12" stays "YYYY-12".
                                        if(m<10){
                                            bean.setPointDate(array.optJSONObject(i).optString("monthUnit").substring(0,4)+"-"+"0"+String.valueOf(m));
                                        }else{
                                            bean.setPointDate(array.optJSONObject(i).optString("monthUnit").substring(0,4)+"-"+String.valueOf(m));
                                        }
                                        monthList.add(bean);
                                    }
                                    // This trailing group carries only the history label text as
                                    // its date and becomes the last row of the expandable list.
                                    PointsRecordBean bean=new PointsRecordBean();
                                    bean.setPointDate(getResources().getString(R.string.point_history_text));
                                    monthList.add(bean);
                                    // Children for group i are taken from resultList entry i, so
                                    // the server must list resultList and monthPointDetail in the
                                    // same month order.
                                    JSONArray array1 = object.optJSONArray("resultList");//历史月份对应积分数据
                                    if(array1.length()!=0){
                                        for (int i = 0; i < array1.length(); i++) {
                                            List<PointsRecordBean> list=new ArrayList<PointsRecordBean>();
                                            JSONArray array2=array1.optJSONArray(i);
                                            // Every child list starts with a header row that holds
                                            // the three column titles, followed by the entries of
                                            // that month.
                                            PointsRecordBean bean1 = new PointsRecordBean();
                                            bean1.setPoints("积分");
                                            bean1.setPointSrc("来源");
                                            bean1.setPointDate("日期");
                                            list.add(bean1);
                                            for (int j=0;j<array2.length();j++){
                                                PointsRecordBean bean2 = new PointsRecordBean();
                                                bean2.setPoints(array2.optJSONObject(j).optString("points") + "分");
                                                bean2.setPointSrc(array2.optJSONObject(j).optString("pointSrc"));
                                                // Same date rule as the month tab: digits 4..5 are
                                                // the month and digits from 6 on are the day.
                                                bean2.setPointDate(Integer.parseInt(array2.optJSONObject(j).optString("pointDate").substring(4,6)) + "月" + Integer.parseInt(array2.optJSONObject(j).optString("pointDate").substring(6, array2.optJSONObject(j).optString("pointDate").length())) + "日");
                                                list.add(bean2);
                                            }
                                            dayList.put(i,list);

                                        }
                                        // The empty list under key n gives the trailing label
                                        // group no children. It lines up with that group only when
                                        // resultList has as many entries as monthPointDetail.
                                        // Example: 3 months give groups 0..2 plus the label at 3,
                                        // and key 3 is empty.
                                        dayList.put(array1.length(),new ArrayList<PointsRecordBean>());
                                    }

                                    // The adapter is attached and given both lists on every
                                    // history reply that has months.
                                    historyListView.setAdapter(adapter);
                                    adapter.setData(monthList,dayList);
                                    adapter.notifyDataSetChanged();
                                    historyPageNum++;
                                    isFinish =true;

                                    // The listener is set again on each successful history reply.
                                    // Returning true consumes the click, so the list does not
                                    // toggle groups 6 and on.
                                    historyListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                        @Override
                                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                            AutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                                            //只有前6组可以展开
                                            if (groupPosition>5){
                                                return true;
                                            }else{
                                            return false;}
                                        }
                                    });
                                }else {
                                    linear_no.setVisibility(View.VISIBLE);

                                    if (tab==1){//历史积分页面，显示无积分布局
                                        nopoints_lay.setVisibility(View.VISIBLE);

                                    }
                                    text_nothing.setText(R.string.notAnyPoints);
                                    linear_listView.setVisibility(View.GONE);
                                    linear_total.setVisibility(View.GONE);
                                    linear_title.setVisibility(View.GONE);
                                    linear_view.setVisibility(View.GONE);
                                }
                            }else{
                                linear_no.setVisibility(View.VISIBLE);
                                if (tab==1){
                                    nopoints_lay.setVisibility(View.VISIBLE);
                                }
                                text_nothing.setText(R.string.notAnyPoints);
                                linear_listView.setVisibility(View.GONE);
                                linear_total.setVisibility(View.GONE);
                                linear_title.setVisibility(View.GONE);
                                linear_view.setVisibility(View.GONE);
                            }
                        }else{
                            linear_no.setVisibility(View.VISIBLE);
                            if (tab==1){
                                nopoints_lay.setVisibility(View.VISIBLE);
                            }
                            text_nothing.setText(R.string.notAnyPoints);
                            linear_listView.setVisibility(View.GONE);
                            linear_total.setVisibility(View.GONE);
                            linear_title.setVisibility(View.GONE);
                            linear_view.setVisibility(View.GONE);
                        }
                }
                break;
        }
    }

    @Override
    public void httpError(String url) {
        switch (url) {
            case "getPoints":
            	dialog.cancelProgressDialog("getPoints");
                // The refresh indicator is ended here too, or a failed pull-to-refresh would keep
                // spinning.
                listView.onRefreshComplete();
                linear_no.setVisibility(View.VISIBLE);

                if (tab==1){//历史积分页面，显示无积分布局
                    nopoints_lay.setVisibility(View.VISIBLE);

                }
                text_nothing.setText(R.string.thisMonthNoPoints);
                linear_listView.setVisibility(View.GONE);
                linear_total.setVisibility(View.GONE);
                linear_title.setVisibility(View.GONE);
                linear_view.setVisibility(View.GONE);
                break;
            case "getHistory":
            	dialog.cancelProgressDialog("getHistory");
                linear_no.setVisibility(View.VISIBLE);

                if (tab==1){//历史积分页面，显示无积分布局
                    nopoints_lay.setVisibility(View.VISIBLE);
                }
                text_nothing.setText(R.string.notAnyPoints);
                linear_listView.setVisibility(View.GONE);
                linear_total.setVisibility(View.GONE);
                linear_title.setVisibility(View.GONE);
                linear_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Switches to the month list and shows the progress dialog tagged "getPoints", which httpBack
     * and httpError close under the same tag. Non-numeric page strings make parseInt throw.
     */
    private void getPoints(String pageNum, String onceNum) {
        historyListView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        dialog.showProgressDialog("getPoints");
        httpHelper.sendRequest(HttpUrl.GET_MONTH_POINT_INFO,
                new PointsHistoryRequestParam(Integer.parseInt(pageNum),
                        Integer.parseInt(onceNum)), "getPoints");
    }

    /**
     * Sends with no progress dialog, so loading more does not block the list. The request is sent
     * only when httpHelper is non-null.
     */
    private void getPointsMore(String pageNum, String onceNum) {
        historyListView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (httpHelper != null) {
            httpHelper.sendRequest(HttpUrl.GET_MONTH_POINT_INFO,
                    new PointsHistoryRequestParam(Integer.parseInt(pageNum),
                            Integer.parseInt(onceNum)), "getPointsMore");
        }
    }

    /**
     * Switches to the expandable history list. No progress dialog is shown here, because onClick
     * shows the "getHistory" one before calling this.
     */
    private void getHistory(String pageNum, String onceNum){
        historyListView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        httpHelper.sendRequest(HttpUrl.GET_HISTORY_POINT_INFO,
                new PointsHistoryRequestParam(Integer.parseInt(pageNum),
                        Integer.parseInt(onceNum)), "getHistory");
    }
    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        pointPageNum = 1;
        historyPageNum = 1;
        linear_title.setVisibility(View.GONE);
        linear_listView.setVisibility(View.GONE);
        linear_view.setVisibility(View.GONE);
        int id = v.getId();
        // Month tab: restores the label and the date column title, sets tab to 0, reloads page 1,
        // moves the underline and records a page-hit event.
        if (id == R.id.left) {
                point_history_text.setVisibility(View.GONE);
                thisMonthAll.setText("本月当前所获积分：  ");
                tab = 0;
                date.setText("日期");
                getPoints("1", "10");
                left_view.setBackgroundColor(Color.parseColor("#d31244"));
                right_view.setBackgroundColor(Color.parseColor("#e6e6e6"));
                MANPageHitHleper.burialPointEvent("本月积分记录","MyPage:MyPoint:month");
        } else if (id == R.id.right) {
                // History tab: sets tab to 1 before the request so that empty or error replies
                // also show nopoints_lay, and hides the source column and the link.
                linear_total.setVisibility(View.GONE);
                thisMonthAll.setText("历史积分：  ");
                tab = 1;
                comeFrom.setVisibility(View.INVISIBLE);
                tv_test.setVisibility(View.INVISIBLE);
                date.setText("年/月");
                // The dialog is shown here because getHistory does not show one itself; it is
                // closed by the "getHistory" branches of httpBack and httpError.
                dialog.showProgressDialog("getHistory");
                getHistory("1", "10");
                left_view.setBackgroundColor(Color.parseColor("#e6e6e6"));
                right_view.setBackgroundColor(Color.parseColor("#d31244"));

                MANPageHitHleper.burialPointEvent("积分历史记录","MyPage:MyPoint: history");
        } else if (id == R.id.points_rule_img) {
                final CommonOneBtnDialog dialog = new CommonOneBtnDialog(this,getString(R.string.small_tip),getString(R.string.point_record_prompt),getString(R.string.konwIt));
                dialog.show();
                dialog.setCloseClickListener(new CommonOneBtnDialog.CloseClickListener() {
                    @Override
                    public void closeClick() {
                        dialog.dismiss();
                    }
                });
        }
    }

}
