/*
 * Shows a paged list of health information articles with tag tabs, a sort popup and a button to
 * the collection screen. initUi wires the views, builds the sort popup, reads the intent count and
 * sends the tag and first list requests. Responses come back through httpBack, keyed by tag
 * string; they fill the tab titles or append a page to allDataBeanList, which the adapter shows.
 * Paging state (pageNum, isFinish, sort, screen) is shared by the pull listeners, sort popup, tab
 * reselect and response handlers, and must be set before getInformationList builds a request. Stay
 * time is reported through MANpullData on tab change and on destroy.
 */
package com.renvevik.china.YoubangHealth.aia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.adapter.AIAInformationAdapter;
import com.renvevik.china.YoubangHealth.aia.bean.AiaInformationListBean;
import com.renvevik.china.YoubangHealth.aia.bean.InFormationTagsBean;
import com.renvevik.china.YoubangHealth.aia.bean.InformationAliBean;
import com.renvevik.china.YoubangHealth.aia.bean.InformationParam;
import com.renvevik.china.YoubangHealth.aia.view.LabelGridLayout;
import com.renvevik.china.YoubangHealth.aia.view.MyPopupWindow;
import com.renvevik.china.YoubangHealth.aia.view.SlidingTabLayout;
import com.renvevik.china.YoubangHealth.aia.view.bean.FilterBean;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.view.xlistview.XListView;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.progress.HeadLoadingView;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InformationListActivity extends BaseActivity implements OnTabSelectListener {

    Context mContext = this;
    /**
     * Marks detail-page launches so onActivityResult bumps the watch count only for results coming
     * back from them.
     */
    private static final int REQUEST_CODE = 1123;

    private AIAInformationAdapter aiaInformationAdapter;
    private Button btn_share;
    private LabelGridLayout labelGridLayout;
    private LinearLayout data_lay, no_data_lay;
    private LinearLayout tab_lineralayout;
    // tab栏
    private SlidingTabLayout tabLayout;
    /**
     * Index 0 is the fixed "全部" title; index n holds the tag name from tag data entry n-1.
     */
    private List<String> mTitles = new ArrayList<>();

    private XListView my_aia_information_list;
    private HeadLoadingView headLoadingView;
    private AiaInformationListBean aiaInformationListBean;
    private InFormationTagsBean inFormationTagsBean;
    //页数
    private int pageNum = 1;
    //每页条数
    private int pageSize = 6;
    // 标签筛选，0 为全部
    private int screen = 0;
    // 0:默认时间排序  1:热度排序
    private int sort = 0;

    private InformationParam informationParam;
    private int selectTab = 0;
    /**
     * Holds only the most recently received page.
     */
    private List<AiaInformationListBean.DataBean.InformationsBean> dataBeanList = new ArrayList<>();
    /**
     * Every page loaded since the last reset. The adapter is built on this same list object, so it
     * is mutated in place and followed by notifyDataSetChanged.
     */
    private List<AiaInformationListBean.DataBean.InformationsBean> allDataBeanList = new ArrayList<>();
    private ImageView sortBtn;

    // 1:下拉刷新 2:加载更多
    private int isFinish = 0;

    private View sortView;
    private MyPopupWindow sortPopupWindow;
    private int onNum = 0;
    /**
     * Index into allDataBeanList of the article last opened, read back in onActivityResult.
     */
    private int curIndex = 0;
    List<FilterBean> sortLists = new ArrayList<>();
    private TextView text_url;
    /**
     * Passed as the "targetType" extra to the collection screen.
     */
    private int targetType = 1;


    private MyHandler myHandler;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_informationlist);
        // Created before initUi sends any request, because a list response may post message 101 to
        // it.
        myHandler = new MyHandler(this);
        initUi();
    }


    private void initUi() {
        setTitle(getString(R.string.information_list));
        btn_share = findViewById(R.id.btn_share);
        text_url = findViewById(R.id.text_url);
        sortBtn = findViewById(R.id.sortBtn);
        no_data_lay = findViewById(R.id.no_data_lay);
        data_lay = findViewById(R.id.data_lay);
        tab_lineralayout = findViewById(R.id.tab_lineralayout);
        my_aia_information_list = findViewById(R.id.my_aia_information_list);
        btn_share.setVisibility(View.VISIBLE);
        btn_share.setBackgroundResource(R.drawable.info_collection);
        tabLayout = findViewById(R.id.tl_4);
        ImageView head_back = findViewById(R.id.head_back);
        headLoadingView = findViewById(R.id.head_loading_view);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // HttpUrl.tPush is set to 4 before returning to MainTabActivity; the hardware back
                // key does the same.
                HttpUrl.tPush = 4;
                intent.setClass(InformationListActivity.this, MainTabActivity.class);
                startActivity(intent);
                InformationListActivity.this.finish();
            }
        });

        // A failure while building the sort popup is only logged, so the tab and list requests
        // below are still sent.
        try {
            initSortPop();
        } catch (Exception e) {
            Log.e("排序列表", "FilterPop=" + e.getMessage());
        }

        // Must run before getInformationList so the first request already knows whether to use the
        // top loading view.
        getIntentData();

        // Both requests are sent at once; httpBack tells their answers apart by the tag string.
        getInformationTabs();

        getInformationList();

        my_aia_information_list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and clears the data here; isFinish 1 tells httpBack
                // to stop the refresh animation.
                pageNum = 1;
                isFinish = 1;
                allDataBeanList.clear();
                getInformationList();
            }

            @Override
            public void onLoadMore() {
                // If this page fails, httpError steps pageNum back so the next load-more asks for
                // the same page.
                pageNum++;
                isFinish = 2;
                getInformationList();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(InformationListActivity.this, AIaCollectionActivity.class);
                intent.putExtra("targetType", targetType);
                startActivity(intent);
            }
        });

        sortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon goes back to the unselected image in the popup's dismiss listener.
                sortBtn.setImageResource(R.drawable.info_select);
                sortPopupWindow.showAsDropDown(tab_lineralayout);
            }
        });
    }

    /*** 大于0时用顶部加载视图显示刷新条数*/
    private int healthInformationNum = 0;
    /**
     * A missing intent leaves healthInformationNum at 0, so loads use the progress dialog.
     */
    private void getIntentData() {
        if(getIntent() == null) {
            return;
        }
        healthInformationNum = getIntent().getIntExtra("healthInformationNum",0);
    }


    private void initSortPop() {
        // initTab fills sortLists, so it has to run before setGridData reads it.
        initTab();
        sortView = LayoutInflater.from(this).inflate(R.layout.filter_layout, null);
        sortPopupWindow = new MyPopupWindow(sortView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        sortPopupWindow.setOutsideTouchable(false);
        sortPopupWindow.setFocusable(true);
        labelGridLayout = sortView.findViewById(R.id.sort_layout);
        labelGridLayout.setGridData(sortLists);
        labelGridLayout.setSortItemOnClickListener(new LabelGridLayout.OnSortItemOnclickListener() {
            @Override
            public void onSortItemClick(View textView, String fold, String unfold) {
                onNum = 0;
                // Only the label "最新发布" selects time order (0); any other label selects popularity
                // (1).
                if (fold.equals("最新发布")) {
                    sort = 0;
                } else {
                    sort = 1;
                }
                // isFinish stays 0 here, so httpBack clears allDataBeanList and the sorted first
                // page replaces the old rows.
                pageNum = 1;
                getInformationList();
                sortPopupWindow.dismiss();
            }
        });

        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onNum = 0;
                sortBtn.setImageResource(R.drawable.info_no_select);
            }
        });
    }

    /**
     * 初始化排序列表
     */
    private void initTab() {
        // Builds a single filter group of two labels, with the first one as its default.
        FilterBean.TableMode tableMode = new FilterBean.TableMode("最新发布");
        FilterBean.TableMode tableMode2 = new FilterBean.TableMode("浏览热度由高到低");
        List<FilterBean.TableMode> sortLabels = new ArrayList<>();
        sortLabels.add(tableMode);
        sortLabels.add(tableMode2);
        FilterBean filterBean = new FilterBean(sortLabels.get(0), sortLabels);
        sortLists.add(filterBean);
    }


    /**
     * 0 means the stay timer has not started yet; getInformationList starts it.
     */
    private long startTime = 0;
    /**
     * Analytics page name; onTabReselect appends the tab title.
     */
    private String source = "友健康_健康资讯_全部";

    /**
     * Sends one page request from the current pageNum, pageSize, sort and screen, and starts the
     * stay timer on the first request. While healthInformationNum > 0 the top loading view is shown instead of the
     * progress dialog.
     */
    private void getInformationList() {

        informationParam = new InformationParam();
        informationParam.setPageNo(pageNum);
        informationParam.setPageSize(pageSize);
        informationParam.setSort(sort);
        informationParam.setScreen(screen);
        // Only the first request sets the timer; later ones keep it, and MANpullData restarts it.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        Logger.e("param", informationParam.toString());
        httpHelper.sendRequest(HttpUrl.AIA_INMORETION_LIST, informationParam, "getInformationList");

        // With a pending count of, say, 5, the top view animates instead of the dialog; httpBack
        // zeroes the count after the first list response.
        if(healthInformationNum > 0) {
           headLoadingView.setVisibility(View.VISIBLE);
           headLoadingView.startAnim();
        } else {
          dialog.showProgressDialog("getInformationList");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /*****
     * 向 ALI 推送收集数据
     */
    private void MANpullData() {
        // Sends the current source, the seconds since startTime, the current time and the user id
        // as JSON to the page-hit helper.
        InformationAliBean informationAliBean = new InformationAliBean();
        informationAliBean.setSource(source);
        // Whole seconds: startTime 10000 ms and now 75500 ms give 65500 / 1000 = 65.
        informationAliBean.setPage_stay_time(((System.currentTimeMillis() - startTime) / 1000) + "");
        informationAliBean.setTime(DateUtils.getNowTimeStr() + "");
        informationAliBean.setUser_id(SaveManager.getInstance().getUserId());
        String informationJson = new Gson().toJson(informationAliBean);
        Logger.e("友资讯健康资讯埋点", informationJson);
        MANPageHitHleper.burialPointFragOnTracking(informationAliBean.getSource(), informationJson);
        // Restarts the timer so the next report covers only the time after this one.
        startTime = System.currentTimeMillis();
    }


    /**
     * 页面销毁的时候
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the stay time for the tab shown when the page closes.
        MANpullData();
    }


    private void getInformationTabs() {
        // The same tag string is used to cancel this dialog in httpBack or httpError.
        dialog.showProgressDialog("getInformationTabs");
        httpHelper.sendRequest(HttpUrl.AIA_INMORETION_LIST_TAGS, new NotValueRequestParam(), "getInformationTabs");
    }


    @Override
    protected void fillData() {
        my_aia_information_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions start at 1 for the first article, so 0 and positions past the
                // data are ignored; position 1 maps to index 0.
                if (i < 1 || i > allDataBeanList.size()) {
                    return;
                }
                onNum = i;
                if (i > 0) {
                    curIndex = i - 1;
                }
                Intent intent = new Intent(InformationListActivity.this, InformationDetailsActivity.class);
                intent.putExtra("informationid", allDataBeanList.get(i - 1).getInformationId() + "");
                intent.putExtra("InformationUrl", allDataBeanList.get(i - 1).getUrl());
                // Started for a result so the returning detail page triggers the watch-count
                // update.
                startActivityForResult(intent, REQUEST_CODE);

            }
        });
    }

    @Override
    public void httpBack(JSONObject result, String tag) {
        // Stops the top animation for any response while a count is pending, whichever tag it
        // carries.
        if(healthInformationNum > 0) {
            headLoadingView.stopAnim();
        }

        dialog.cancelProgressDialog(tag);
        switch (tag) {
            case "getInformationTabs":
                if (result != null) {
                    // Tabs are built only when the tag response code is "A0000"; otherwise no tabs
                    // are added.
                    inFormationTagsBean = new Gson().fromJson(result.toString(), InFormationTagsBean.class);
                    if ("A0000".equals(inFormationTagsBean.getCode())) {
                        tabData(inFormationTagsBean);

                    }

                }
                break;


            case "getInformationList":
                // For a count of 5, the top view shows 5 items refreshed and hides 3000 ms later
                // through message 101.
                if(healthInformationNum > 0) {
                    headLoadingView.setRefreshDataCount(healthInformationNum,"资讯");
                    healthInformationNum = 0;
                    myHandler.removeMessages(101);
                    // Removing pending 101 messages first leaves only one hide scheduled.
                    myHandler.sendEmptyMessageDelayed(101,3000);
                }

                if (result != null) {
                    // isFinish records how the request started: 1 stops the refresh, 2 stops the
                    // load-more, and 0 (first load, tab or sort change) clears the old rows before
                    // adding.
                    if (isFinish == 1) {
                        my_aia_information_list.stopRefresh();
                        isFinish = 0;
                    } else if (isFinish == 2) {
                        my_aia_information_list.stopLoadMore();
                        isFinish = 0;
                    } else {
                        allDataBeanList.clear();
                    }

                    aiaInformationListBean = new Gson().fromJson(result.toString(), AiaInformationListBean.class);

                    if ("A0000".equals(aiaInformationListBean.getCode())) {

                        // An empty first page switches to the no-data layout; an empty later page
                        // only shows the end-of-list footer.
                        if ((aiaInformationListBean.getData().getInformations() == null || aiaInformationListBean.getData().getInformations().size() == 0)) {
                            if (pageNum == 1) {
                                data_lay.setVisibility(View.GONE);
                                no_data_lay.setVisibility(View.VISIBLE);
                            } else {
                                my_aia_information_list.setFooterHint("抱歉，没有更多资讯啦");
                                isFinish = 0;
                                inFormationListUi();
                            }
                        } else {
                            data_lay.setVisibility(View.VISIBLE);
                            no_data_lay.setVisibility(View.GONE);
                            dataBeanList = aiaInformationListBean.getData().getInformations();
                            allDataBeanList.addAll(dataBeanList);
                            // Fewer than 6 items (the page size) means this was the last page: 4
                            // rows gives the "no more" hint, 6 rows invites another load.
                            if (dataBeanList.size() < 6) {
                                my_aia_information_list.setFooterHint("抱歉，没有更多资讯啦");
                            } else {
                                my_aia_information_list.setFooterHint("点击或者上拉加载更多");
                            }
                            inFormationListUi();
                        }
                    }

                }
                break;

        }
    }

    private void inFormationListUi() {
        // Nothing is drawn for an empty list, so no adapter exists until some data has arrived.
        if (allDataBeanList.size() == 0) return;
        if (aiaInformationAdapter == null) {
            aiaInformationAdapter = new AIAInformationAdapter(allDataBeanList, this);
            my_aia_information_list.setAdapter(aiaInformationAdapter);
        } else {
            aiaInformationAdapter.notifyDataSetChanged();
        }
        // After a later page, the view jumps to the last loaded row.
        if(pageNum > 1){
            my_aia_information_list.setSelection(allDataBeanList.size()-1);
        }
    }


    private void tabData(InFormationTagsBean inFormationTagsBean) {
        // The "全部" tab comes first, so tab position p matches tag data entry p-1.
        mTitles.add("全部");
        for (InFormationTagsBean.DataBean dataBean : inFormationTagsBean.getData()) {
            // Tags with an empty name get no tab.
            if (!"".equals(dataBean.getTagName())) {
                mTitles.add(dataBean.getTagName());
            }

        }
        tabLayout.setTitle(mTitles);
        tabLayout.setTextsize(18);
        tabLayout.setSelectTextsize(18);
        tabLayout.setOnTabSelectListener(InformationListActivity.this);
        // Selects the first tab when the tabs are built.
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void httpError(String tag) {
        if(healthInformationNum > 0) {
            headLoadingView.setVisibility(View.GONE);
        }
        dialog.cancelProgressDialog(tag);
        // Only list requests need cleanup; a failed tag request leaves the tab bar empty.
        if ("getInformationList".equals(tag)) {
            if (isFinish == 1) {
                my_aia_information_list.stopRefresh();
            } else if (isFinish == 2) {
                my_aia_information_list.stopLoadMore();
                // Undoes the increment from onLoadMore: a failed page 3 sets pageNum back to 2,
                // and the next load-more asks for 3 again.
                pageNum--;
            }
            isFinish = 0;
        }
    }


    @Override
    public void onTabSelect(int position) {

    }

    /**
     * All tab handling happens here; onTabSelect does nothing. source is updated after
     * MANpullData, so the report carries the previous tab's name.
     */
    @Override
    public void onTabReselect(int position) {
        // isFinish 0 makes httpBack clear the old rows; the new tab then loads from page 1.
        isFinish = 0;
        pageNum = 1;
        MANpullData();
        source = "友健康_健康资讯_"+mTitles.get(position);
        if (position != 0) {
            // Tab 0 means no filter (0); another tab uses the order value of its tag, found at
            // index position-1.
            screen = inFormationTagsBean.getData().get(position - 1).getOrder();
        } else {
            screen = 0;
        }
        getInformationList();
    }

    /**
     * 重写返回键，跳转到主页
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back leaves the same way as the header back arrow, returning true so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            HttpUrl.tPush = 4;
            intent.setClass(InformationListActivity.this, MainTabActivity.class);
            startActivity(intent);
            InformationListActivity.this.finish();
          return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /***
     *  处理详情页面给列表页面返回的 intnet data
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // The count goes up by one for curIndex whatever the result code, but only when some
            // articles are loaded.
            if(allDataBeanList != null && allDataBeanList.size() != 0 && curIndex >= 0) {
                int watchCount = allDataBeanList.get(curIndex).getWatchCount()+1;
                allDataBeanList.get(curIndex).setWatchCount(watchCount);
                aiaInformationAdapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Holds the activity only weakly, so a delayed message does not keep it in memory.
     */
    private  class MyHandler extends Handler {
        // 弱引用
        private WeakReference<InformationListActivity> weakReference;

        public MyHandler(InformationListActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The only message sent is 101, which hides the top loading view.
            weakReference.get().headLoadingView.setVisibility(View.GONE);
        }
    }
}
