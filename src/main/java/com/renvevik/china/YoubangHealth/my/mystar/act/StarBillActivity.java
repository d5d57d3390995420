/*
 * Shows the user's star bill in two tabs: the current month's records in a RecyclerView and past
 * months in an ExpandableListView. initData adds a header row, then asks the presenter for this
 * month's bill and for the list of past months. The presenter answers through the StarBillCallBack
 * methods, which fill the lists and switch between the records views and the no-record layout.
 * Expanding a past month puts its group index in monthGroups, and only one month request is in
 * flight at a time: each reply or failure takes the head off the queue, requests the next waiting
 * month and fills the answered group's rows.
 */
package com.renvevik.china.YoubangHealth.my.mystar.act;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.utils.Utils;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.mystar.adapter.StarCurrentBillAdapter;
import com.renvevik.china.YoubangHealth.my.mystar.adapter.StarHistoryBillAdapter;
import com.renvevik.china.YoubangHealth.my.mystar.bean.CurrentMonthBillBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarMonthBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarRecodeBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarTotalBillBean;
import com.renvevik.china.YoubangHealth.my.mystar.callback.StarBillCallBack;
import com.renvevik.china.YoubangHealth.my.mystar.presenter.StarBillCallPresenter;
import com.renvevik.china.YoubangHealth.my.mystar.utils.ListSortUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 我的——友星账单页面
 */
@Route(path = "/wellness/StarBillActivity")
public class StarBillActivity extends MvpBaseActivity<StarBillCallPresenter, StarBillCallBack> implements StarBillCallBack, View.OnClickListener {

    private ImageView headBack;
    private TextView headTitle;
    private RelativeLayout leftLayout, rightLayout;
    private View leftView, rightView;
    //本月当前星星
    private ShapeTextView currentMonthStarTv, currentYearTv;
    //本月当前日历
    private RecyclerView currentMonthRv;
    //全部星星历史记录
    private ExpandableListView allStarHistoryLv;
    private ConstraintLayout noStarRecodeLayout;
    private TextView noStarRecodeTv;
    private TextView understandStarTv;
    private NestedScrollView currentMonthScrollview;

    /**
     * Past months from the history-list reply, shared with historyBillAdapter; the first refresh
     * appends a null footer group. Each month's record list is filled only after its group is
     * expanded.
     */
    private List<StarMonthBean> userStarDtoLists;
    /**
     * currentStarRecodeBeans keeps the raw records of this month's reply and stays null until
     * then; the left-tab click reads it to choose a layout. currentEveryDayList is the header row
     * followed by the sorted records, and it is the list handed to currentBillAdapter.
     */
    private List<StarRecodeBean> currentStarRecodeBeans,currentEveryDayList = new ArrayList<>();
    private StarCurrentBillAdapter currentBillAdapter;
    private StarHistoryBillAdapter historyBillAdapter;
    //历史账单用的下标
    private int groupPosition = 0;
    //等待账单的月份下标，按点击顺序逐个请求
    private LinkedList<Integer> monthGroups = new LinkedList<>();


    @Override
    protected StarBillCallPresenter getPresenter() {
        return new StarBillCallPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_star_bill;
    }

    @Override
    protected void initView() {
        headBack = findViewById(R.id.head_back);
        headTitle = findViewById(R.id.head_title);

        leftLayout = findViewById(R.id.starBillLeftLayout);
        leftView = findViewById(R.id.left_view);
        rightLayout = findViewById(R.id.starBillRightLayout);
        rightView = findViewById(R.id.right_view);

        currentMonthStarTv = findViewById(R.id.current_month_star_tv);
        currentYearTv = findViewById(R.id.current_year_tv);
        currentMonthRv = findViewById(R.id.current_month_rv);
        allStarHistoryLv = findViewById(R.id.all_star_history_lv);

        noStarRecodeLayout = findViewById(R.id.no_star_recode_layout);
        noStarRecodeTv = findViewById(R.id.no_star_recode_tv);
        understandStarTv = findViewById(R.id.understand_star_tv);

        // Holds currentMonthRv; the tabs and replies show or hide this view, not the RecyclerView
        // itself.
        currentMonthScrollview=findViewById(R.id.current_month_scrollview);

        //设置点击事件
        headBack.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        understandStarTv.setOnClickListener(this);

        //布局实现
        headTitle.setText(getResources().getString(R.string.star_bill));
        currentMonthRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        noStarRecodeTv.setText(getResources().getString(R.string.current_no_star_bill_recode));

       allStarHistoryLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                AutoTrackHelper.trackExpandableListViewOnGroupClick(parent,v,groupPosition);
                // A month response is applied to the group that asked for it, which monthGroups
                // keeps in click order; this field serves addHistoryBillHead.
                StarBillActivity.this.groupPosition = groupPosition;
                // The last group is the null footer that refreshMonthHistoryData appended, so the
                // pre-decrement turns the count into its index and the footer never requests a
                // month. Example: 5 months plus footer gives count 6, and index 5 is skipped.
                int itemCount = parent.getExpandableListAdapter().getGroupCount();
                // Only a group that is about to expand asks for data; collapsing does nothing
                // here.
                if (!parent.isGroupExpanded(groupPosition)) {
                    if (groupPosition != --itemCount){
                        // Must run before the index is queued, so that the month already holds its
                        // header when addHistoryEveryDayBill checks for a size of 1.
                        addHistoryBillHead();
                        monthGroups.add(groupPosition);
                        // A size of 1 means no request was in flight; otherwise nextMonthGroup
                        // sends this one when the earlier replies arrive.
                        if (monthGroups.size() == 1) {
                            getMonthBill(userStarDtoLists.get(groupPosition).getMonthUnit());
                        }
                    }
                }
                //返回false，由列表自行展开/收起
                return false;
            }
        });


    }

    @Override
    protected void initData() {


        // The header has to be in currentEveryDayList before this month's reply appends its rows.
        // Both requests go out at once, and their replies arrive in the callbacks below.
        addCurrentBillHead();
        initCurrentMonthBillData();

        initHistoryBill();
    }


    /**
     * 初始化当前月份账单
     */
    private void initCurrentMonthBillData() {

        presenter.getThisMonthStarsBill();

    }

    /**
     * 初始化历史月份日历
     */
    private void initHistoryBill() {

        presenter.getHistoryMonthStarsBillLists();

    }

    /**
     * Sends one month's bill request keyed by "monthUnit"; the reply comes back to
     * getHistoryMonthStarsBill, or to loadFail under the name "getHistoryMonthStarsBill".
     */
    private void getMonthBill(String monthUnit) {

        Map<String, String> map = new HashMap<>();
        map.put("monthUnit", monthUnit);
        presenter.getHistoryMonthStarsBill(map);
    }

    /**
     * The first call creates the adapter over the given list; later calls hand it the list again
     * and redraw.
     */
    private void refreshCurrentBillData(List<StarRecodeBean> currentEveryDayList) {

        if (currentBillAdapter == null) {
            currentBillAdapter = new StarCurrentBillAdapter(this, currentEveryDayList, R.layout.item_star_history_day_recode);
            currentMonthRv.setAdapter(currentBillAdapter);
        } else {
            currentBillAdapter.setData(currentEveryDayList);
            currentBillAdapter.notifyDataSetChanged();
        }
    }

    private void refreshMonthHistoryData(List<StarMonthBean> userStarDtoLists) {
        // The null footer is appended only when the adapter is created, and it goes into the same
        // list the activity keeps in userStarDtoLists.
        if (historyBillAdapter == null) {
            //添加历史账单组的最后一个条目
            userStarDtoLists.add(null);
            historyBillAdapter = new StarHistoryBillAdapter(StarBillActivity.this, userStarDtoLists);
            allStarHistoryLv.setAdapter(historyBillAdapter);

        } else {
            historyBillAdapter.setData(userStarDtoLists);
            historyBillAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            // The current-month tab: highlights its indicator and shows records or the no-record
            // layout according to the last reply's records.
            case R.id.starBillLeftLayout:
                leftView.setBackgroundColor(getResources().getColor(R.color.red));
                rightView.setBackgroundColor(getResources().getColor(R.color.gray_e5e));
                if (currentStarRecodeBeans == null || currentStarRecodeBeans.size() == 0) {
                    noStarRecodeLayout.setVisibility(View.VISIBLE);

                }else {

                    currentMonthScrollview.setVisibility(View.VISIBLE);
                    noStarRecodeLayout.setVisibility(View.GONE);
                }
                allStarHistoryLv.setVisibility(View.GONE);
                noStarRecodeTv.setText(getResources().getString(R.string.current_no_star_bill_recode));
                break;
            // The history tab: hides the current-month view and shows the month list only when
            // past months were received.
            case R.id.starBillRightLayout:
                currentMonthScrollview.setVisibility(View.GONE);
                if (userStarDtoLists == null || userStarDtoLists.size() == 0) {
                    noStarRecodeLayout.setVisibility(View.VISIBLE);
                } else {
                    noStarRecodeLayout.setVisibility(View.GONE);
                    allStarHistoryLv.setVisibility(View.VISIBLE);
                }
                leftView.setBackgroundColor(getResources().getColor(R.color.gray_e5e));
                rightView.setBackgroundColor(getResources().getColor(R.color.red));
                noStarRecodeTv.setText(getResources().getString(R.string.no_star_bill_recode));
                break;
            case R.id.understand_star_tv:
                // The rule page opens only when Utils.isFastClick() returns true.
                if (Utils.isFastClick() ) {
                    Intent twoIntent = new Intent(this, MyWebViewActivity.class);
                    twoIntent.putExtra("myUrl", HttpUrl.STAR_RULE_PAGE_URL);
                    startActivity(twoIntent);
                }
                break;

        }

    }

    @Override
    public void getThisMonthStarsBill(CurrentMonthBillBean bean) {
        if (bean == null) {
            return;
        }
        // Only code "A0000" takes the display path; any other code hides the records and shows the
        // bean's message in a dialog.
        if ("A0000".equals(bean.getCode())) {
            if (StringUtils.isNotBlank(bean.getTotalStars())) {
                currentMonthStarTv.setText("本月当前友星：" + bean.getTotalStars());
            }
            if (StringUtils.isNotBlank(bean.getYear())) {
                currentYearTv.setText("" + bean.getYear());
            }
            // Stored even when null or empty, so that a later left-tab click shows the no-record
            // layout.
            currentStarRecodeBeans = bean.getStarsRecordsDillLists();
            if (bean.getStarsRecordsDillLists() == null || bean.getStarsRecordsDillLists().size() == 0) {
                currentMonthScrollview.setVisibility(View.GONE);
                noStarRecodeLayout.setVisibility(View.VISIBLE);
            }else {
                currentMonthScrollview.setVisibility(View.VISIBLE);
                noStarRecodeLayout.setVisibility(View.GONE);
                // Appends after the header from addCurrentBillHead. Example: 3 records give a list
                // of 4 rows.
                addCurrentEveryDayBill(bean.getStarsRecordsDillLists());
                refreshCurrentBillData(currentEveryDayList);
            }

        } else {
            currentMonthScrollview.setVisibility(View.GONE);
            noStarRecodeLayout.setVisibility(View.VISIBLE);
            BaseDialogUtil.showSingleButtonDialog(this, this, getResources().getString(R.string.sorry),
                    "" + bean.getMsg(), getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void getHistoryMonthStarsBillLists(StarTotalBillBean bean) {
        // The bean is used without a null check, unlike getThisMonthStarsBill.
        if ("A0000".equals(bean.getCode())) {

            if (bean.getUserStarDtoLists() == null || bean.getUserStarDtoLists().size() == 0) {
                // The 历史账单 tab's click shows the no-record layout; this reply may come while
                // 本月账单 shows its records.
                allStarHistoryLv.setVisibility(View.GONE);
            }else {
                // Assigned only for a non-empty list, so the right-tab click sees null and shows
                // the no-record layout when no months came back.
                userStarDtoLists = bean.getUserStarDtoLists();
                refreshMonthHistoryData(userStarDtoLists);
            }

        } else {
            allStarHistoryLv.setVisibility(View.GONE);
            noStarRecodeLayout.setVisibility(View.VISIBLE);
            BaseDialogUtil.showSingleButtonDialog(this, this, getResources().getString(R.string.sorry),
                    "" + bean.getMsg(), getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void getHistoryMonthStarsBill(CurrentMonthBillBean bean) {
        // Called before the code check, so a reply with an error code still takes its group off
        // the queue and lets the next waiting month be requested.
        groupPosition = nextMonthGroup();
        //加载的是相应月份
        if ("A0000".equals(bean.getCode())) {
            if (bean.getStarsRecordsDillLists() == null || bean.getStarsRecordsDillLists().size() == 0) {

            }else {

                // Fills the group taken off the queue, not the one clicked last, because
                // groupPosition was just overwritten with that index.
                addHistoryEveryDayBill(bean.getStarsRecordsDillLists());

                // Rebuilds the whole month list so that the expanded group shows its new rows.
                refreshMonthHistoryData(userStarDtoLists);
            }


        } else {

            BaseDialogUtil.showSingleButtonDialog(this, this, getResources().getString(R.string.sorry),
                    "" + bean.getMsg(), getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }

    }

    @Override
    public void loadFail(String code, String msg, String methodName) {

        // These names must match the methodName the presenter reports. A failed single-month
        // request moves on to the next waiting month. Any other name only shows the dialog.
        if ("getThisMonthStarsBill".equals(methodName)){
            noStarRecodeLayout.setVisibility(View.VISIBLE);
            currentMonthScrollview.setVisibility(View.GONE);
        } else if ("getHistoryMonthStarsBillLists".equals(methodName)){
            noStarRecodeLayout.setVisibility(View.VISIBLE);
            allStarHistoryLv.setVisibility(View.GONE);
        } else if ("getHistoryMonthStarsBill".equals(methodName)){
            nextMonthGroup();
        }
        BaseDialogUtil.showSingleButtonDialog(this, this, getResources().getString(R.string.sorry),
                "" + msg, getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Resets the current-month list to a single header row; the day rows are appended after it, so
     * the header always stays first.
     */
    private void addCurrentBillHead() {

        currentEveryDayList.clear();
        currentEveryDayList.add(new StarRecodeBean("日期","获取/消耗","数量",Integer.MAX_VALUE));
    }

    private void addCurrentEveryDayBill(List<StarRecodeBean> starDillLists) {

        if (starDillLists != null && starDillLists.size()>0) {
            // Sorted before the records are added, so the header row is not part of the sort.
            ListSortUtil.sortList(starDillLists,true);
            currentEveryDayList.addAll(starDillLists);


        }

    }

    /**
     * Reads groupPosition, which the group click sets just before this call. A header is created
     * only when the month has no rows yet, so expanding the same month again keeps the rows it
     * already has.
     */
    private void addHistoryBillHead() {

        if (userStarDtoLists.get(groupPosition).getStarRecodeBeans() == null || userStarDtoLists.get(groupPosition).getStarRecodeBeans().size() == 0) {

            List<StarRecodeBean> starRecodeBeans = new ArrayList<>();
            starRecodeBeans.add(0, new StarRecodeBean("日期", "获取/消耗", "数量", Integer.MAX_VALUE));

            userStarDtoLists.get(groupPosition).setStarRecodeBeans(starRecodeBeans);
        }
    }

    /**
     * 取出已答复的月份下标，并请求下一个等待的月份
     */
    private int nextMonthGroup() {
        // Expects exactly one call per reply to a queued request; remove() on an empty LinkedList
        // throws NoSuchElementException. Example: clicks on groups 1 then 3 give [1, 3] with only
        // month 1 requested. Its reply removes 1, requests month 3 and returns 1. The next reply
        // removes 3, sends nothing and returns 3.
        int answered = monthGroups.remove();
        if (!monthGroups.isEmpty()) {
            getMonthBill(userStarDtoLists.get(monthGroups.peek()).getMonthUnit());
        }
        return answered;
    }

    private void addHistoryEveryDayBill(List<StarRecodeBean> monthBillList ) {

        // A size of 1 means the month holds only its header, so rows are added once. If a month
        // was queued twice, for example after being collapsed and expanded before its reply came,
        // the second reply finds 1 + n rows and adds nothing. The list cannot be null here,
        // because addHistoryBillHead ran before the index was queued.
        if (userStarDtoLists.get(groupPosition).getStarRecodeBeans().size() == 1 && monthBillList != null && monthBillList.size() > 0) {
            ListSortUtil.sortList(monthBillList,true);
            userStarDtoLists.get(groupPosition).getStarRecodeBeans().addAll(monthBillList);
        }
    }


    @Override
    public String getPageAliTag() {

        // Page tag string that MvpBaseActivity reads through this override.
        return "看我的_友星账单";
    }
}
