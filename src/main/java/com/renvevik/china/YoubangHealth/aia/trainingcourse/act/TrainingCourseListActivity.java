/*
 * Shows a paged list of training courses with a banner carousel, category tabs and sort and filter
 * popups. The request chain runs in a fixed order: fillData asks for the dictionary, the
 * "getDictionaryInfo" reply builds the tabs and both popups, and only then is page 1 of the course
 * list requested. getTrainingCourseList reads the shared fields categoryId, sortId,
 * courseDifficultList, courseTypeList, pageNum and pageSize. Each "getTrainingCourseList" reply
 * appends to courseList and refreshes the banner, the adapter and the footer text. Clicking a
 * course opens its details, first checking it with the server when its status is not 1. Time spent
 * on each category is reported through setCourseLabelPage, measured from startTime.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.act;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aia.activity.AIaCollectionActivity;
import com.renvevik.china.YoubangHealth.aia.bean.InformationAliBean;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.adapter.TrainingCourseListAdapter;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.CourseDetailRequestParam;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.TrainingCourseBean;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.TrainingCourseDictionaryBean;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.TrainingCourseRequestParam;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.TypeLabelGridLayout;
import com.renvevik.china.YoubangHealth.aia.view.LabelGridLayout;
import com.renvevik.china.YoubangHealth.aia.view.MyPopupWindow;
import com.renvevik.china.YoubangHealth.aia.view.SlidingTabLayout;
import com.renvevik.china.YoubangHealth.aia.view.ViewFindUtils;
import com.renvevik.china.YoubangHealth.aia.view.bean.FilterBean;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.my.mine.bean.BannerBean;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.view.Banner;
import com.renvevik.china.YoubangHealth.view.xlistview.XListView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.progress.HeadLoadingView;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Acts as its own listener for tab reselection, view clicks, banner clicks and course clicks from
 * the adapter, so every UI callback lands on this instance's shared state.
 */
public class TrainingCourseListActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener, Banner.OnBannerClickListener, TrainingCourseListAdapter.CourseOnClickListener {

    private static final String TAG = TrainingCourseListActivity.class.getSimpleName();

    /**
     * Used by jumpCourseDetailPage to start the details screen.
     */
    Context mContext = this;

    private Banner banner;
    private ImageView filterBtn;
    private ImageView sortBtn;
    private Button btn_share;
    private LinearLayout no_data_lay;
    private RelativeLayout tab_relayout;
    private RelativeLayout filter_relayout;
    private RelativeLayout sort_relayout;
    private SlidingTabLayout tabLayout;
    private MyPopupWindow sortPopupWindow;
    private MyPopupWindow filterPopupWindow;
    private View sortView;
    private View filterView;
    private LabelGridLayout labelGridLayout;
    private TypeLabelGridLayout typeLabelGridLayout;
    private Button btnReset;
    private Button btnConfirm;
    /**
     * Holds at most one entry, which wraps the first sort option and the full sort list from the
     * dictionary.
     */
    List<FilterBean> sortLists = new ArrayList<>();
    /**
     * Holds up to two groups, difficulty and type, each added only when the dictionary supplies
     * that list.
     */
    List<FilterBean> filterList = new ArrayList<>();
    /**
     * Replaced by every list reply; onBannerClick indexes it by carousel position.
     */
    List<BannerBean> bannerList;
    List<TrainingCourseDictionaryBean.CourseCategoryBean> trainCourseCategoryList;
    /**
     * Accumulates pages and is shared with the adapter; getTrainingCourseList clears it whenever
     * pageNum is 1.
     */
    List<TrainingCourseBean.CourseBean> courseList = new ArrayList<>();
    private XListView contentRecyclerView;
    private ArrayList<String> mBannerImages = new ArrayList<>(); // banner图片
    private TrainingCourseListAdapter courseListAdapter;
    /**
     * The initial "0" is overwritten with "" once the dictionary loads, matching the id of the
     * synthetic first tab.
     */
    private String categoryId = "0"; // 课程分类id
    private String sortId = "1";     // 排序id
    private String courseId;// 课程Id
    /**
     * One-based page index; a reply with fewer than pageSize items (6) switches the footer to the
     * no-more text.
     */
    private int pageNum = 1;
    private int pageSize = 6;
    /**
     * Both filter lists go out with every list request and change only when the filter popup's
     * confirm button is pressed.
     */
    private List<Integer> courseDifficultList = new ArrayList<>();
    private List<Integer> courseTypeList = new ArrayList<>();
    private TrainingCourseDictionaryBean dictionaryBean;
    /**
     * Passed to the collection screen as the "targetType" extra.
     */
    private int targetType = 2;
    /**
     * Reset on dictionary load and on every list request, so stay times are measured from the most
     * recent reload.
     */
    private long startTime = 0;//开始标签浏览时间（毫秒）
    /**
     * Set true only by onRestart and cleared by every user-driven reload; it suppresses the
     * scroll-to-last-item step in initContentListRecycler.
     */
    private boolean isReStart = false;
    /**
     * Category currently being timed; it is reported on pause and just before a tab switch
     * replaces it.
     */
    private String refreceName = "全部";
    private HeadLoadingView headLoadingView;//头部加载指示器
    /**
     * When it is positive, loading uses the inline head view instead of the progress dialog, and
     * the first successful list reply shows the count and then zeroes it.
     */
    private int trainingCoursesNum = 0;//大于0时显示头部刷新条，否则隐藏

    @Override
    protected void initView() {
        // initUI must run before refreshDataListener, because the listener is attached to the list
        // view that initUI looks up.
        setContentView(R.layout.activity_trainingcourselist);
        setTitle(R.string.training_course_list);

        initUI();
        refreshDataListener();
        ali_Tag = PageActionConstants.TRAINING_COURSE_LIST;

        // The handler must exist before the first list reply arrives, because that reply may post
        // message 101 to it.
        myHandler = new MyHandler(this);
        getIntentData();
    }

    private void initUI() {
        View view = getWindow().getDecorView();
        banner = ViewFindUtils.find(view, R.id.banner);
        contentRecyclerView = ViewFindUtils.find(view, R.id.content_recyclerview);
        sortBtn = ViewFindUtils.find(view, R.id.sort_btn);
        filterBtn = ViewFindUtils.find(view, R.id.filter_btn);
        btn_share = ViewFindUtils.find(view, R.id.btn_share);
        no_data_lay = ViewFindUtils.find(view, R.id.no_data_lay);
        tabLayout = ViewFindUtils.find(view, R.id.tab_view);
        tab_relayout = ViewFindUtils.find(view, R.id.tab_relayout);
        filter_relayout = ViewFindUtils.find(view, R.id.filter_relayout);
        sort_relayout = ViewFindUtils.find(view, R.id.sort_relayout);
        headLoadingView = findViewById(R.id.head_loading_view);

        // The share button is repurposed as the entry to the collection screen, with its own icon
        // and click routing through onClick.
        no_data_lay.setVisibility(View.GONE);
        btn_share.setVisibility(View.VISIBLE);
        btn_share.setBackgroundResource(R.drawable.info_collection);
        btn_share.setOnClickListener(this);

        banner.setOnBannerClickListener(this);
        filter_relayout.setOnClickListener(this);
        sort_relayout.setOnClickListener(this);
    }

    private void getIntentData() {
        // Without an intent the count stays 0, so the progress dialog path is used.
        if (getIntent() == null) {
            return;
        }
        trainingCoursesNum = getIntent().getIntExtra("trainingCoursesNum", 0);
    }

    private void refreshDataListener() {
        // Pull-to-refresh sets page 1, so getTrainingCourseList clears the list first, while
        // load-more increments the page and keeps the list; both clear isReStart so a later page
        // scrolls to its end.
        contentRecyclerView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                pageNum = 1;
                isReStart = false;
                getTrainingCourseList();
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                pageNum++;
                isReStart = false;
                getTrainingCourseList();
            }
        });
    }

    private void initBanner() {
        // With no banners the method returns before touching the view, so earlier images and
        // visibility stay as they were.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        mBannerImages.clear();
        for (BannerBean bean : bannerList) {
            mBannerImages.add(bean.getLogo());
        }
        if (mBannerImages.size() > 0) {
            // The carousel is shown only when neither popup is open; the popups hide it while they
            // are visible and restore it on dismissal.
            if ((sortPopupWindow == null || !sortPopupWindow.isShowing()) && (filterPopupWindow == null || !filterPopupWindow.isShowing())) {
                banner.setVisibility(View.VISIBLE);
            }
            banner.setImages(mBannerImages);
            banner.isAutoPlay(true);
            // Slides advance every 2000 ms.
            banner.setDelayTime(2000);
            banner.startAutoPlay();
        } else {
            banner.setVisibility(View.GONE);
            banner.stopAutoPlay();
        }
    }

    /**
     * 课程分类列表
     */
    private void initTabRecycler() {
        List<String> mTitles = new ArrayList<>();
        // Titles keep list order, so tab position i maps to trainCourseCategoryList.get(i) in
        // onTabReselect; index 0 is the synthetic all-courses entry.
        for (TrainingCourseDictionaryBean.CourseCategoryBean bean : trainCourseCategoryList) {
            mTitles.add(bean.getCategoryName());
        }
        tabLayout.setTitle(mTitles);
        tabLayout.setSelectTextsize(18);
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setCurrentTab(0);
    }

    /**
     * 排序PopuWindow
     */
    private void initSortPop() {
        // Closes the filter popup first so the two popups never cover the screen together.
        if (filterPopupWindow != null && filterPopupWindow.isShowing()) { //避免都显示在同一屏
            filterPopupWindow.dismiss();
        }

        sortView = LayoutInflater.from(this).inflate(R.layout.filter_layout, null);
        // A new popup is built on each call, and saveDictionaryListData calls this once per
        // dictionary load; it stays null until then.
        sortPopupWindow = new MyPopupWindow(sortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        sortPopupWindow.setOutsideTouchable(false);
        sortPopupWindow.setFocusable(true);
        labelGridLayout = sortView.findViewById(R.id.sort_layout);
        labelGridLayout.setGridData(sortLists);
        // Picking a sort option stores its id, reloads from page 1 and closes the popup.
        labelGridLayout.setSortItemOnClickListener(new LabelGridLayout.OnSortItemOnclickListener() {
            @Override
            public void onSortItemClick(View view, String name, String id) {
                sortId = id;
                pageNum = 1;
                isReStart = false;
                getTrainingCourseList();
                sortPopupWindow.dismiss();
            }
        });

        // Any dismissal restores the banner and the unselected sort icon, however the popup was
        // closed.
        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBannerVisibel(View.VISIBLE);
                sortBtn.setImageResource(R.drawable.info_no_select);
            }
        });
    }


    /**
     * 筛选PopuWindow
     */
    private void initFilterPop() {
        // Closes the sort popup first for the same reason as in initSortPop.
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) { //避免都显示在同一屏
            sortPopupWindow.dismiss();
        }

        filterView = LayoutInflater.from(this).inflate(R.layout.filter_title_layout, null);
        filterPopupWindow = new MyPopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        filterPopupWindow.setOutsideTouchable(false);
        filterPopupWindow.setFocusable(true);
        filterPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        typeLabelGridLayout = filterView.findViewById(R.id.lgl_label);
        btnReset = filterView.findViewById(R.id.btn_reset);
        btnConfirm = filterView.findViewById(R.id.btn_confirm);

        // The grid uses three columns and allows several labels per group.
        typeLabelGridLayout.setColumnCount(3);
        typeLabelGridLayout.setMulEnable(true);// 设置false或者true来达到单选和多选
        typeLabelGridLayout.setGridData(filterList);
        // Reset clears the grid's selections, reloads page 1 and closes the popup.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                typeLabelGridLayout.resetData();
                pageNum = 1;
                isReStart = false;
                getTrainingCourseList();
                filterPopupWindow.dismiss();

            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Confirm copies the grid's current selections into the fields that
                // getTrainingCourseList sends.
                courseDifficultList = typeLabelGridLayout.getCourseDifficultList();
                courseTypeList = typeLabelGridLayout.getCourseTypeList();

                pageNum = 1;
                isReStart = false;
                getTrainingCourseList();
                filterPopupWindow.dismiss();
            }
        });
        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBannerVisibel(View.VISIBLE);
                filterBtn.setImageResource(R.drawable.info_filter);
            }
        });
    }

    /**
     * 课程列表
     */
    private void initContentListRecycler() {
        // An empty list leaves the adapter untouched; for an empty first page httpBack has already
        // hidden the list and shown the empty layout.
        if (courseList.size() == 0) {
            return;
        }
        // The adapter is created once around the shared courseList; later calls hand it the list
        // again and notify it.
        if (courseListAdapter == null) {
            courseListAdapter = new TrainingCourseListAdapter(courseList, this);
            contentRecyclerView.setAdapter(courseListAdapter);
            courseListAdapter.setCourseOnClickListener(this);
        } else {
            courseListAdapter.setData(courseList);
            courseListAdapter.notifyDataSetChanged();
        }
        // After a user-loaded later page, the view jumps to the last item. For example, on page 2
        // with 12 items it selects index 11.
        if (pageNum > 1 && !isReStart) {
            contentRecyclerView.setSelection(courseList.size() - 1);
        }
    }

    @Override
    protected void fillData() {
        // Only the dictionary is requested here; the course list follows from its reply.
        getTrainingCourseDictionaryInfo();
    }

    @Override
    public void httpBack(JSONObject mJson, String mWhat) {
        // The head loading view is active only while the count is positive; the progress dialog is
        // cancelled by its tag in either case.
        if (trainingCoursesNum > 0) {
            headLoadingView.stopAnim();
        }
        dialog.cancelProgressDialog(mWhat);// 取消加载动画
        if (mJson == null) {
            return;
        }
        JSONObject jsonObject = mJson.optJSONObject("data");
        String code = mJson.optString("code");
        // An "A0000" reply with no data object ends silently, while other codes continue so their
        // branch can show the server message.
        if (jsonObject == null && "A0000".equals(code)) {
            return;
        }
        switch (mWhat) {
            case "getDictionaryInfo"://0 训练课程分类、排序字典码
                if ("A0000".equals(code)) {
                    // The data object is parsed into the dictionary, and the category is reset to
                    // "" and the sort to "1" before page 1 is requested.
                    dictionaryBean = new Gson().fromJson(jsonObject.toString(), TrainingCourseDictionaryBean.class);
                    saveDictionaryListData();
                    courseList.clear();
                    categoryId = "";
                    sortId = "1";
                    isReStart = false;
                    getTrainingCourseList();
                } else {
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), mJson.optString("msg"));
                }
                break;
            case "getTrainingCourseList":// 1 训练课程列表接口
                if ("A0000".equals(code)) {
                    // Only the first successful reply after entry shows the new-course count.
                    // Zeroing it stops repeats, and removing pending 101 messages keeps one 3000
                    // ms hide timer.
                    if (trainingCoursesNum > 0) {
                        headLoadingView.setRefreshDataCount(trainingCoursesNum, "课程");
                        trainingCoursesNum = 0;
                        myHandler.removeMessages(101);
                        myHandler.sendEmptyMessageDelayed(101, 3000);
                    }
                    TrainingCourseBean trainingCourseBean = new Gson().fromJson(jsonObject.toString(), TrainingCourseBean.class);
                    if (trainingCourseBean == null) {
                        return;
                    }
                    // Banners are replaced on every page, including later ones.
                    bannerList = trainingCourseBean.getBannerActivityList();

                    // Only page 1 decides the empty state; later pages keep the list visible even
                    // when they return nothing.
                    if (pageNum == 1) {
                        contentRecyclerView.stopRefresh();
                        if (trainingCourseBean.getTrainingCourseList() == null || trainingCourseBean.getTrainingCourseList().size() == 0) {
                            contentRecyclerView.setVisibility(View.GONE);
                            no_data_lay.setVisibility(View.VISIBLE);
                        } else {
                            contentRecyclerView.setVisibility(View.VISIBLE);
                            no_data_lay.setVisibility(View.GONE);
                        }
                    } else {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        no_data_lay.setVisibility(View.GONE);
                        contentRecyclerView.stopLoadMore();
                    }
                    if (trainingCourseBean.getTrainingCourseList() != null && trainingCourseBean.getTrainingCourseList().size() > 0) {
                        courseList.addAll(trainingCourseBean.getTrainingCourseList());
                        // With pageSize 6, a page of 4 items shows the no-more footer, while a
                        // page of exactly 6 shows load-more even if nothing remains.
                        if (trainingCourseBean.getTrainingCourseList().size() < pageSize) {
                            contentRecyclerView.setFooterHint("抱歉，没有更多课程啦");
                        } else {
                            contentRecyclerView.setFooterHint("点击或者上拉加载更多");
                        }
                    } else {
                        contentRecyclerView.setFooterHint("抱歉，没有更多课程啦");
                    }
                    initBanner();
                    initContentListRecycler();

                } else {
                    // On a failure code both list indicators stop and the empty layout replaces
                    // the list before the message dialog appears.
                    contentRecyclerView.stopRefresh();
                    contentRecyclerView.stopLoadMore();
                    contentRecyclerView.setVisibility(View.GONE);
                    no_data_lay.setVisibility(View.VISIBLE);
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), mJson.optString("msg"));
                }
                break;
            case "videoIsOverdue"://判断是否过期
                // "A0000" or "A1436" opens the details directly; "A1437" shows a single-button
                // dialog whose tap reloads the list at the current pageNum.
                if ("A0000".equals(code) || "A1436".equals(code)) {
                    jumpCourseDetailPage();
                } else if ("A1437".equals(code)) {
                    String message = mJson.optString("msg");
                    BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.lower_shelf), message, getString(R.string.i_now_), R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            getTrainingCourseList();
                            dialog.dismiss();
                        }
                    });
                } else {
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), mJson.optString("msg"));
                }

                break;
            default:
                break;
        }

    }

    /**
     * Builds the tab, sort and filter data from dictionaryBean, and then the views that use it.
     */
    private void saveDictionaryListData() {
        if (dictionaryBean == null) {
            return;
        }

        if (dictionaryBean.getTrainCourseCategoryList() != null && dictionaryBean.getTrainCourseCategoryList().size() > 0) {
            trainCourseCategoryList = dictionaryBean.getTrainCourseCategoryList();
            // A synthetic category with an empty id is inserted at index 0 of the dictionary's own
            // list, so the first tab requests all categories.
            TrainingCourseDictionaryBean.CourseCategoryBean allBean = new TrainingCourseDictionaryBean.CourseCategoryBean();
            allBean.setCategoryId("");
            allBean.setCategoryName("全部");
            trainCourseCategoryList.add(0, allBean);
            // The timer restarts just before the report, so this first entry into the all-courses
            // tab is sent with a stay time of about 0.
            startTime = System.currentTimeMillis();
            refreceName = "全部";
            setCourseLabelPage(refreceName);
        }
        if (dictionaryBean.getCourseSortList() != null && dictionaryBean.getCourseSortList().size() > 0) {
            sortLists.clear();
            sortLists.add(new FilterBean(dictionaryBean.getCourseSortList().get(0), dictionaryBean.getCourseSortList()));
        }
        // The filter groups are always cleared and then rebuilt only from lists that are present
        // and non-empty.
        filterList.clear();
        if (dictionaryBean.getCourseDifficultList() != null && dictionaryBean.getCourseDifficultList().size() > 0) {
            filterList.add(new FilterBean("课程难度", new FilterBean.TableMode(""), dictionaryBean.getCourseDifficultList()));
        }
        if (dictionaryBean.getCourseTypeList() != null && dictionaryBean.getCourseTypeList().size() > 0) {
            filterList.add(new FilterBean("课程类型", new FilterBean.TableMode(""), dictionaryBean.getCourseTypeList()));
        }
        // Tabs and both popups are built after their lists are filled, since each one reads those
        // lists.
        initTabRecycler();
        initSortPop();
        initFilterPop();
    }

    @Override
    public void httpError(String mWhat) {
        // On a network error the head view is hidden rather than stopped, and the list gives way
        // to the empty layout.
        if (trainingCoursesNum > 0) {
            headLoadingView.setVisibility(View.GONE);
        }
        dialog.cancelProgressDialog(mWhat);
        contentRecyclerView.setVisibility(View.GONE);
        no_data_lay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {
        // The stay time is reported for the category being left, and only then are categoryId and
        // refreceName switched. getTrainingCourseList resets startTime, so the next report is
        // measured from this reload.
        if (trainCourseCategoryList != null && trainCourseCategoryList.get(position) != null) {
            setCourseLabelPage(refreceName);
            categoryId = trainCourseCategoryList.get(position).getCategoryId();
            refreceName = trainCourseCategoryList.get(position).getCategoryName();
        }
        pageNum = 1;
        isReStart = false;
        // 课程分类id 切换
        getTrainingCourseList();
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        // Routes clicks on the collection button and on the sort and filter rows by view id.
        switch (v.getId()) {
            case R.id.btn_share://收藏
                Intent intent = new Intent(this, AIaCollectionActivity.class);
                intent.putExtra("targetType", targetType);
                startActivity(intent);
                break;
            case R.id.sort_relayout: //排序
                // The popups are null until the dictionary loads, so clicks before then do
                // nothing.
                if (sortPopupWindow == null) {
                    break;
                }
                sortBtn.setImageResource(R.drawable.info_select);
                // The popup opens below the tab row, with the selected icon shown and the banner
                // hidden until dismissal.
                sortPopupWindow.showAsDropDown(tab_relayout);
                setBannerVisibel(View.GONE);
                break;
            case R.id.filter_relayout: //筛选
                if (filterPopupWindow == null) {
                    break;
                }
                filterBtn.setImageResource(R.drawable.info_filter_select);
                filterPopupWindow.showAsDropDown(tab_relayout);
                setBannerVisibel(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Visibility changes only when banner images exist, so a carousel without images is never
     * revealed.
     */
    private void setBannerVisibel(int visibility) {
        if (banner == null) {
            return;
        }
        if (mBannerImages.size() > 0) {
            banner.setVisibility(visibility);
        }
    }

    /**
     * 获取训练课程字典信息
     */
    private void getTrainingCourseDictionaryInfo() {
        // A positive count shows the inline animated head view; otherwise a modal progress dialog
        // is tagged with the request name.
        if (trainingCoursesNum > 0) {
            headLoadingView.setVisibility(View.VISIBLE);
            headLoadingView.startAnim();
        } else {
            dialog.showProgressDialog("getDictionaryInfo");
        }
        NotValueRequestParam param = new NotValueRequestParam();
        // The tag "getDictionaryInfo" routes the reply to the matching case in httpBack and
        // matches the dialog tag cancelled there.
        httpHelper.sendRequest(HttpUrl.GET_TRAINING_COURSE_DICTIONARY_INFO, param, "getDictionaryInfo");
    }

    /**
     * 获取训练课程列表
     */
    private void getTrainingCourseList() {
        // Page 1 clears the accumulated list before the request, so its reply replaces the old
        // content instead of extending it.
        if (pageNum == 1) {
            courseList.clear();
        }
        startTime = System.currentTimeMillis();
        // The request carries every piece of current filter state together with the page, so any
        // handler that changes one field and calls this reloads with all the others kept.
        TrainingCourseRequestParam param = new TrainingCourseRequestParam(categoryId, sortId, courseDifficultList,courseTypeList ,pageNum, pageSize);
        httpHelper.sendRequest(HttpUrl.GET_TRAINING_COURSE_LIST, param, "getTrainingCourseList");
    }

    /**
     * 判断是否下架
     */
    private void videoIsOverdue() {
        // The dialog tag matches the request tag, so httpBack cancels it when the reply arrives.
        dialog.showProgressDialog("videoIsOverdue");
        CourseDetailRequestParam param = new CourseDetailRequestParam(courseId);
        httpHelper.sendRequest(HttpUrl.BROADCASE_VIDEO, param, "videoIsOverdue");
    }

    @Override
    protected void onRestart() {
        // Returning to the screen reloads page 1 with isReStart set, replacing the list and
        // skipping the scroll-to-end.
        super.onRestart();
        isReStart = true;
        pageNum = 1;
        getTrainingCourseList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing reports the stay time for the current category and stops the carousel.
        setCourseLabelPage(refreceName);
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onBannerClick(int position, ImageView imageView) {
        // The carousel position indexes bannerList directly, which holds because mBannerImages is
        // built from bannerList in the same order.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }

        BannerBean item = bannerList.get(position);
        if (item.getActivityType() == 1) { //1.尊享福利 2.训练课程 3.H5链接
            setBannerAliMAN(item.getSourceId(), "尊享福利");
            Intent intent = new Intent(TrainingCourseListActivity.this, MyWebViewActivity.class);
            intent.putExtra("myUrl", HttpUrl.MEMBERSHIP_ENJOY_WELFARE + "?type=2");
            startActivity(intent);
        } else if (item.getActivityType() == 2) {
            setBannerAliMAN(item.getSourceId(), "训练课程");
            Intent intent = new Intent(TrainingCourseListActivity.this, TrainingCourseDetailActivity.class);
            // The course id extra is added only when the source id is not blank.
            if (StringUtils.isNotBlank(item.getSourceId())) {
                intent.putExtra("courseId", item.getSourceId());
            }
            startActivity(intent);
        } else if (item.getActivityType() == 3) {
            setBannerAliMAN(item.getSourceId(), "H5链接");
            Intent intent = new Intent(TrainingCourseListActivity.this, MyWebViewActivity.class);
            intent.putExtra("myUrl", item.getSourceId() + "?userId=" + SaveManager.getInstance().getUserId() + "&token=" + SaveManager.getInstance().getToken() + "&appVersion=4.2");
            startActivity(intent);
        }
    }

    /**
     * 友健康训练课程列表点击banner
     */
    private void setBannerAliMAN(String id, String activityType) {
        // Builds an analytics record for the banner click, serializes it with Gson, logs it and
        // sends it under its source name; the stay time is pageStayTime divided by 1000.
        InformationAliBean bean = new InformationAliBean();
        bean.setSource("友健康_训练课程列表-点击banner");
        bean.setInfo_id("");
        bean.setCourse_id(id);
        bean.setUser_id(SaveManager.getInstance().getUserId());
        bean.setPage_stay_time(pageStayTime / 1000 + "");
        bean.setBanner_activity_type(activityType);
        bean.setTime(DateUtils.getNowTimeStr());
        String gsonStr = new Gson().toJson(bean);
        Logger.e("友健康训练课程Banner点击埋点", gsonStr);
        MANPageHitHleper.burialPointFragOnTracking(bean.getSource(), gsonStr);
    }

    /**
     * 友健康训练课程列表点击课程label分类
     */
    private void setCourseLabelPage(String name) {
        // Whole seconds since startTime, by integer division: a startTime 10 500 ms earlier gives
        // 10.
        long pageStayTime = (System.currentTimeMillis() - startTime) / 1000;
        InformationAliBean bean = new InformationAliBean();
        bean.setSource("友健康_训练课程_" + name);
        bean.setInfo_id("");
        bean.setCourse_id("");
        bean.setUser_id(SaveManager.getInstance().getUserId());
        bean.setPage_stay_time(pageStayTime + "");
        bean.setBanner_activity_type("");
        bean.setTime(DateUtils.getNowTimeStr());
        String gsonStr = new Gson().toJson(bean);
        Logger.e("友健康训练课程Label点击埋点", gsonStr);
        MANPageHitHleper.burialPointFragOnTracking(bean.getSource(), gsonStr);
    }

    @Override
    public void courseOnClick(View v, int position) {
        // The id is kept in a field because both jumpCourseDetailPage and the asynchronous
        // "videoIsOverdue" reply read it later. Status 1 opens the details at once; any other
        // status checks with the server first.
        courseId = courseList.get(position).getCourseId();// 课程Id
        if (courseList.get(position).getCourseStatus() == 1) {
            jumpCourseDetailPage();
        } else {
            videoIsOverdue();
        }

    }

    private void jumpCourseDetailPage() {
        // The details screen receives the course id stored by courseOnClick.
        Intent intent = new Intent(mContext, TrainingCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        mContext.startActivity(intent);
    }

    /**
     * Created in initView and used only to hide the head loading view after a delay.
     */
    private MyHandler myHandler;

    /**
     * Holds the activity only through a weak reference; the only message posted in this class is
     * 101, delayed 3000 ms.
     */
    private class MyHandler extends Handler {
        private WeakReference<TrainingCourseListActivity> weakReference;

        public MyHandler(TrainingCourseListActivity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message received hides the head loading view.
            weakReference.get().headLoadingView.setVisibility(View.GONE);
        }
    }
}
