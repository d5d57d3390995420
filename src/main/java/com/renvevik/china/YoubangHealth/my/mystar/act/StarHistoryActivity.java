/*
 * Shows a user's star records in two tabs: the current month's rows in a RecyclerView and a
 * per-month history in an ExpandableListView whose groups load their daily rows when first
 * expanded. initData starts two presenter requests, and the replies come back through the
 * StarHistoryCallBack methods, which fill the lists and switch between the list views and the
 * empty-data layout. Month requests are queued in monthGroups and sent one at a time, and each
 * reply is matched to the head of that queue. A header row is placed at index 0 of every row list
 * before data is appended, and the append guards depend on that header.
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
import com.renvevik.china.YoubangHealth.my.mystar.adapter.StarCurrentRecodeAdapter;
import com.renvevik.china.YoubangHealth.my.mystar.adapter.StarHistoryRecodeAdapter;
import com.renvevik.china.YoubangHealth.my.mystar.bean.CurrentMonthRecodeBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarMonthBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarRecodeBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarTotalRecodeBean;
import com.renvevik.china.YoubangHealth.my.mystar.callback.StarHistoryCallBack;
import com.renvevik.china.YoubangHealth.my.mystar.presenter.StarHistoryPresenter;
import com.renvevik.china.YoubangHealth.my.mystar.utils.ListSortUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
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
 * 我的页面  友星获取记录
 */
@Route(path = "/wellness/StarHistoryActivity")
public class StarHistoryActivity extends MvpBaseActivity<StarHistoryPresenter, StarHistoryCallBack> implements StarHistoryCallBack, View.OnClickListener {


    private ImageView headBack;                 //返回

    private TextView headTitle;

    private RelativeLayout leftLayout;          //左边tab布局
    private View leftView;                      //左边tab下划线

    private RelativeLayout rightLayout;         //右边tab布局
    private View rightView;                     //右边tab下划线

    private ShapeTextView currentMonthStarTv;                //当前月份友星数量

    private ShapeTextView currentYearTv;                     //当前月份

    private RecyclerView currentMonthRv;                //当前月份获取明细列表

    private ExpandableListView allStarHistoryLv;        //获取记录近一年

    private ConstraintLayout noStarRecodeLayout;        //没有数据时页面

    private TextView noStarRecodeTv;                    //没有数据时提示

    private TextView understandStarTv;                  //了解友星

    private StarCurrentRecodeAdapter currentRecodeAdapter;                 //当月获取明细适配器

    private StarHistoryRecodeAdapter historyRecodeAdapter;                 //历史获取明细适配器

    /**
     * Null until a non-empty history reply arrives. The same list object is handed to the history
     * adapter, and after the first load it ends with an extra null entry that becomes the last
     * group.
     */
    private List<StarMonthBean> userStarDtoLists;                            //历史获取

    /**
     * Index 0 always holds the header row from addCurrentHead, and the month's rows are appended
     * after it.
     */
    private List<StarRecodeBean> currentEveryDayList = new ArrayList<>();      //当月每天获取第一条数据

    /**
     * Kept so that switching to the left tab can decide between the record list and the empty
     * layout without another request.
     */
    private List<StarRecodeBean> currentStarRecodeBeans;                                    //当月友星

    private NestedScrollView currentRecodeScrollview;                                     //当月友星布局

    private List<StarRecodeBean> starsRecordsLists;                                    //每天获取

    private int groupPosition = 0;                                  //历史点击位置，答复到达时为答复所属的月份

    /**
     * The head of the queue is the month whose request is in flight. The same position can be
     * queued twice if a group is collapsed and expanded again before its reply arrives.
     */
    private LinkedList<Integer> monthGroups = new LinkedList<>();   //等待记录的月份位置，按点击顺序逐个请求


    @Override
    protected StarHistoryPresenter getPresenter() {
        return new StarHistoryPresenter();
    }

    @Override
    protected int initLayout() {

        return R.layout.activity_star_history;
    }

    @Override
    protected void initView() {

        this.headBack = findViewById(R.id.head_back);
        this.headTitle = findViewById(R.id.head_title);

        this.leftLayout = findViewById(R.id.starHistoryLeftLayout);
        this.leftView = findViewById(R.id.left_view);
        this.rightLayout = findViewById(R.id.starHistoryRightLayout);
        this.rightView = findViewById(R.id.right_view);

        this.currentMonthStarTv = findViewById(R.id.current_month_star_tv);
        this.currentYearTv = findViewById(R.id.current_year_tv);

        this.currentMonthRv = findViewById(R.id.current_month_rv);
        this.allStarHistoryLv = findViewById(R.id.all_star_history_lv);

        this.noStarRecodeLayout = findViewById(R.id.no_star_recode_layout);
        this.noStarRecodeTv = findViewById(R.id.no_star_recode_tv);
        this.understandStarTv = findViewById(R.id.understand_star_tv);
        this.currentRecodeScrollview = findViewById(R.id.current_recode_scrollview);

        this.headBack.setOnClickListener(this);

        this.leftLayout.setOnClickListener(this);
        this.rightLayout.setOnClickListener(this);

        this.understandStarTv.setOnClickListener(this);

        this.headTitle.setText(getResources().getString(R.string.star_history));

        this.currentMonthRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        this.noStarRecodeTv.setText(getResources().getString(R.string.current_no_star_recode));


        // The listener runs before the list's own expand or collapse, so isGroupExpanded still
        // reports the state before this click.
        this.allStarHistoryLv.setOnGroupClickListener((parent, v, groupPosition, id) -> {

            //点击监听
            this.groupPosition = groupPosition;

            // This is the index of the trailing null group, for example 3 months plus the null
            // give 4 groups, so groupCount is 3. Skipping that group keeps the code below from
            // reading a null month.
            int groupCount = parent.getExpandableListAdapter().getGroupCount()-1;

            //最后一组为末尾追加的空项，不拉取记录
            if (!parent.isGroupExpanded(groupPosition)) {

                if (groupPosition!= groupCount) {

                    //添加每天的获取记录表头
                    addHistotyEveryDayHead();

                    // The header row must be added before the request, because
                    // addHistotyEveryDayData only appends when a month holds exactly one row.
                    // Months are requested one at a time in click order, so each reply is written
                    // into the month that asked for it, even if another group is clicked first.
                    monthGroups.add(groupPosition);
                    // A size of 1 means no month request was in flight, so this one is sent now.
                    // Otherwise nextMonthGroup sends it when the earlier reply or failure arrives.
                    if (monthGroups.size() == 1) {
                        getMonthRecode(userStarDtoLists.get(groupPosition).getMonthUnit());
                    }

                }


            }
            // Returning false lets the ExpandableListView perform its normal expand or collapse.
            return false;
        });
    }

    @Override
    protected void initData() {


        // The header has to be in currentEveryDayList before the current-month reply appends rows
        // after it.
        addCurrentHead();

        initCurrentMonthRecodeData();
        initHistoryRecode();


    }

    /**
     * 初始化本月友星数据
     */
    private void initCurrentMonthRecodeData() {


        // The reply arrives in getThisMonthStarsRecords, or in loadFail with this interface name.
        presenter.getThisMonthStarsRecords();
    }

    /**
     * 初始化历史记录数据
     */
    private void initHistoryRecode() {

        // The reply arrives in getHistoryMonthStarsLists, or in loadFail with this interface name.
        presenter.getHistoryMonthStarsLists();
    }


    /**
     * 拉取历史记录某个月的天数记录
     * @param monthUnit
     */
    private void getMonthRecode(String monthUnit) {

        // The month is sent under the key monthUnit, using the value taken from the clicked
        // StarMonthBean.
        Map<String, String> map = new HashMap<>();
        map.put("monthUnit", monthUnit);
        presenter.getHistoryMonthStars(map);
    }


    /**
     * 刷新当前记录数据
     */
    private void refreshCurrentRecodeData(List<StarRecodeBean> starRecodeBeanList) {

        // The adapter is created on the first reply. Later calls reuse it and only swap its data.
        if (currentRecodeAdapter==null) {

            currentRecodeAdapter = new StarCurrentRecodeAdapter(this, starRecodeBeanList, R.layout.item_star_history_day_recode);

            currentMonthRv.setAdapter(currentRecodeAdapter);
        } else {

            currentRecodeAdapter.setData(starRecodeBeanList);
            currentRecodeAdapter.notifyDataSetChanged();
        }




    }


    /**
     * 刷新历史每月记录数据
     */
    private void refreshMonthHistoryData(List<StarMonthBean> starHistoryBeanList) {


        // The null is added only on the first call, so the adapter sees N+1 groups. Every call
        // shown passes userStarDtoLists itself, so the adapter sees the same list with the
        // trailing null.
        if (historyRecodeAdapter==null) {
            //末尾追加一个空项作为最后一组
            userStarDtoLists.add(null);
            historyRecodeAdapter = new StarHistoryRecodeAdapter(this, starHistoryBeanList);


            allStarHistoryLv.setAdapter(historyRecodeAdapter);
        } else {

            // This branch is reached after a month's rows have been appended to its StarMonthBean,
            // so the expanded group redraws with them.
            historyRecodeAdapter.setData(starHistoryBeanList);
            historyRecodeAdapter.notifyDataSetChanged();
        }




    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.head_back:

                finish();

                break;

            case R.id.starHistoryLeftLayout:    //本月友星

                addAliMANPoint(R.string.starHistoryLeftLayout);

                this.leftView.setBackgroundColor(getResources().getColor(R.color.red));
                this.rightView.setBackgroundColor(getResources().getColor(R.color.gray_e5e));

                this.allStarHistoryLv.setVisibility(View.GONE);
                // The scroll view is shown only when the last current-month reply carried rows.
                // The history list is hidden first in either case.
                if (currentStarRecodeBeans!=null&&currentStarRecodeBeans.size()!=0) {
                    noStarRecodeLayout.setVisibility(View.GONE);
                    currentRecodeScrollview.setVisibility(View.VISIBLE);
                } else {

                    noStarRecodeLayout.setVisibility(View.VISIBLE);
                }
                noStarRecodeTv.setText(getResources().getString(R.string.current_no_star_recode));

                break;
            case R.id.starHistoryRightLayout:   //获取记录

                addAliMANPoint(R.string.starHistoryRightLayout);


                currentRecodeScrollview.setVisibility(View.GONE);
                // Once history has loaded, the size includes the trailing null group, so it is at
                // least 2.
                if (userStarDtoLists!=null && userStarDtoLists.size()!=0) {

                    noStarRecodeLayout.setVisibility(View.GONE);
                    allStarHistoryLv.setVisibility(View.VISIBLE);
                } else {

                    noStarRecodeLayout.setVisibility(View.VISIBLE);
                }

                this.leftView.setBackgroundColor(getResources().getColor(R.color.gray_e5e));
                this.rightView.setBackgroundColor(getResources().getColor(R.color.red));
                noStarRecodeTv.setText(getResources().getString(R.string.no_star_recode));
                break;

            case R.id.understand_star_tv:   //了解友星

                // The rules page opens only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(this, MyWebViewActivity.class);
                    intent.putExtra("myUrl", HttpUrl.STAR_RULE_PAGE_URL);   //友星规则地址
                    startActivity(intent);
                }


                break;
            default:

                break;
        }
    }

    @Override
    public void getThisMonthStarsRecords(CurrentMonthRecodeBean recodeBean) {

        // A null reply is ignored and leaves the views as they are.
        if (recodeBean == null) {

            return;
        }

        // Only a code equal to A0000 is read as data. Any other code hides the list and shows the
        // reply's msg in a dialog.
        if ("A0000".equals(recodeBean.getCode())) {
           if(StringUtils.isNotBlank(recodeBean.getTotalStars())){

               currentMonthStarTv.setText("本月友星："+recodeBean.getTotalStars());
           }
           if(StringUtils.isNotBlank(recodeBean.getYear())){
               currentYearTv.setText(""+recodeBean.getYear());
           }



            // The list is stored even when it is null or empty, so a later left-tab click shows
            // the empty layout.
            currentStarRecodeBeans=recodeBean.getStarsRecordsLists();
            if (recodeBean.getStarsRecordsLists() == null || recodeBean.getStarsRecordsLists().size() == 0) {

                currentRecodeScrollview.setVisibility(View.GONE);
                noStarRecodeLayout.setVisibility(View.VISIBLE);

            } else {

                currentRecodeScrollview.setVisibility(View.VISIBLE);
                noStarRecodeLayout.setVisibility(View.GONE);
                addCurrentEveryDayData(recodeBean.getStarsRecordsLists());

            }


        } else {
            currentRecodeScrollview.setVisibility(View.GONE);
            noStarRecodeLayout.setVisibility(View.VISIBLE);
            BaseDialogUtil.showSingleButtonDialog(this, this, getResources().getString(R.string.sorry), recodeBean.getMsg() + "", getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog tipsDialog) {

                    tipsDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void getHistoryMonthStarsLists(StarTotalRecodeBean totalRecodeBean) {

        if ("A0000".equals(totalRecodeBean.getCode())) {

            // An empty reply leaves userStarDtoLists as it was (null on first load), so the right
            // tab shows the empty layout and no group can be clicked.
            if (totalRecodeBean.getUserStarDtoLists() == null || totalRecodeBean.getUserStarDtoLists().size() == 0) {

                return;
            }
            userStarDtoLists=totalRecodeBean.getUserStarDtoLists();
            refreshMonthHistoryData(userStarDtoLists);
        } else {

            allStarHistoryLv.setVisibility(View.GONE);
            BaseDialogUtil.showSingleButtonDialog(this, this, getResources().getString(R.string.sorry), totalRecodeBean.getMsg() + "", getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog tipsDialog) {

                    tipsDialog.dismiss();
                }
            });
        }
    }


    @Override
    public void getHistoryMonthStars(CurrentMonthRecodeBean recodeBean) {

        // The queue is advanced before the code check, so an error or empty reply still releases
        // the next waiting month. For example, clicks on groups 0 then 2 give the queue [0, 2],
        // and the reply for 0 returns 0 here and sends the request for month 2.
        groupPosition = nextMonthGroup();
        if ("A0000".equals(recodeBean.getCode())) {

            if (recodeBean.getStarsRecordsLists() == null || recodeBean.getStarsRecordsLists().size() == 0) {

                // The group keeps only its header row.
                return;
            }

            // This writes into the month at groupPosition, which is the queue head that was just
            // removed, not necessarily the group clicked last.
            addHistotyEveryDayData(recodeBean.getStarsRecordsLists());
            refreshMonthHistoryData(userStarDtoLists);
        } else {

            BaseDialogUtil.showSingleButtonDialog(this, this, getResources().getString(R.string.sorry), recodeBean.getMsg() + "", getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog tipsDialog) {

                    tipsDialog.dismiss();
                }
            });
        }
    }


    @Override
    public void loadFail(String errorCoder, String msg, String interFaceName) {
        // The empty layout is shown only for the interfaces that hide a list, not for the
        // single-month request.

        if ("getThisMonthStarsRecords".equals(interFaceName)) {
            noStarRecodeLayout.setVisibility(View.VISIBLE);
            currentRecodeScrollview.setVisibility(View.GONE);
        } else if ("getHistoryMonthStarsLists".equals(interFaceName)) {
            noStarRecodeLayout.setVisibility(View.VISIBLE);
            allStarHistoryLv.setVisibility(View.GONE);

        } else if ("getHistoryMonthStars".equals(interFaceName)) {
            // The failed month is removed from the queue so that the next waiting month is
            // requested. Its group keeps only the header row.
            nextMonthGroup();
        }

        BaseDialogUtil.showSingleButtonDialog(this, this, getResources().getString(R.string.sorry), msg + "", getResources().getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
            @Override
            public void click(BaseTipsDialog tipsDialog) {

                tipsDialog.dismiss();
            }
        });
    }



    /**
     * 当月友星适配器设置表头与表格数据
     */
    private void addCurrentHead() {

        currentEveryDayList.clear();
        // This is the same header row that addHistotyEveryDayHead gives each month.
        currentEveryDayList.add(new StarRecodeBean("日期", "获取来源", "数量", Integer.MAX_VALUE));

    }

    /**
     * 获取的日期 源
     *
     * @param starsRecordsLists
     */
    private void addCurrentEveryDayData(List<StarRecodeBean> starsRecordsLists) {

        if (starsRecordsLists != null && starsRecordsLists.size() > 0) {
            // Only the incoming rows are sorted, so the header stays at index 0.
            ListSortUtil.sortList(starsRecordsLists, true);
            currentEveryDayList.addAll(starsRecordsLists);


        }
        refreshCurrentRecodeData(currentEveryDayList);

    }

    /**
     * 历史适配器设置表头每天数据
     */
    private void addHistotyEveryDayHead() {
        // A header is added only to a month with no rows yet, so expanding a month again keeps its
        // loaded rows.
        if (userStarDtoLists.get(groupPosition).getStarRecodeBeans() == null || userStarDtoLists.get(groupPosition).getStarRecodeBeans().size() == 0) {

            List<StarRecodeBean> starEveryDayRecodeBeans = new ArrayList<>();
            starEveryDayRecodeBeans.add(new StarRecodeBean("日期", "获取来源", "数量", Integer.MAX_VALUE));

            userStarDtoLists.get(groupPosition).setStarRecodeBeans(starEveryDayRecodeBeans);
        }
    }


    /**
     * 取出已答复的月份位置，并请求下一个等待的月份
     */
    private int nextMonthGroup() {
        // remove() throws on an empty queue, so this must be called only once for each queued
        // request, on its reply or its failure.
        int answered = monthGroups.remove();
        if (!monthGroups.isEmpty()) {
            getMonthRecode(userStarDtoLists.get(monthGroups.peek()).getMonthUnit());
        }
        return answered;
    }

    /**
     * 获取的天数
     *
     * @param starsRecordsLists
     */
    private void addHistotyEveryDayData(List<StarRecodeBean> starsRecordsLists) {
        //为了解决多次请求,所以在此做出判断
        if (starsRecordsLists != null && starsRecordsLists.size() > 0 && userStarDtoLists.get(groupPosition).getStarRecodeBeans().size() == 1) {
            // A size of 1 means the month holds only its header. For example, if group 1 is queued
            // twice, the first reply fills it, and the second reply finds more than one row and
            // appends nothing.
            ListSortUtil.sortList(starsRecordsLists, true);

            userStarDtoLists.get(groupPosition).getStarRecodeBeans().addAll(starsRecordsLists);
        }
    }


    @Override
    public String getPageAliTag() {

        // This is the page tag reported for analytics. The tab clicks use the same page name in
        // addAliMANPoint.
        return "看我的_" + "友星获取记录";
    }

    /**
     * 阿里统计点
     */
    private void addAliMANPoint(int tag) {


        // The event name is the text of the given string resource, sent together with the page
        // name.
        MANPageHitHleper.burialPointEvent(getResources().getString(tag), "友星获取记录");
    }
}
