/*
 * Shows the user's bookmarks in a grid under two tabs: health articles (targetType 1) and training
 * courses (targetType 2). onResume and pull-to-refresh call getCollectionData. Its reply arrives
 * in httpBack under the tag "getCollectionlist" and rebuilds the adapter from the list that
 * matches targetType. Tapping an article opens its details. Tapping a course first asks the server
 * whether the video is still available and opens the course only on success. Time spent on a tab
 * is reported as a page-hit event when the tab changes and when the screen is destroyed.
 */
package com.renvevik.china.YoubangHealth.aia.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.adapter.CollectionAdapter;
import com.renvevik.china.YoubangHealth.aia.bean.CilentNoteDataBean;
import com.renvevik.china.YoubangHealth.aia.bean.CollectionRequestParam;
import com.renvevik.china.YoubangHealth.aia.bean.InformationAliBean;
import com.renvevik.china.YoubangHealth.aia.bean.InformationDataBean;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.act.TrainingCourseDetailActivity;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.CourseDetailRequestParam;
import com.renvevik.china.YoubangHealth.aia.view.SlidingTabLayout;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AIaCollectionActivity extends BaseActivity implements OnTabSelectListener {
    Context mContext = this;
    private SmartRefreshLayout smart_refresh;
    List<String> mTitles = new ArrayList<>();
    private GridView my_aia_collection_list;
    private SlidingTabLayout tabLayout;
    private CollectionRequestParam collectionRequestParam;
    /**
     * 1 selects health articles and 2 selects training courses; the value is always the selected
     * tab index plus one.
     */
    private int targetType = 1;
    private CollectionAdapter collectionAdapter;
    private TextView text_url;
    private List<CilentNoteDataBean.DataBean.BookmarkListBean> cilentNoteDataBeans = new ArrayList<>();
    private List<InformationDataBean.DataBean.BookmarkListBean> informationDataBeans = new ArrayList<>();
    private String courseId;
    private LinearLayout data_lay;
    private LinearLayout no_data_lay;
    /**
     * Start of the current stay-time interval. It is reset on each list request and after each
     * report, so MANpullData measures from the later of the two.
     */
    private long startTime = 0;
    /**
     * Event source name, rebuilt from the current tab title just before each report.
     */
    private String source = "友健康_收藏夹_健康资讯";
    /**
     * Index of the tab whose stay time is being measured; mTitles.get(screen) gives its title.
     */
    private int screen = 0;
    /**
     * Static, so once a course is reported as taken down (code A1437), course taps stay ignored in
     * every instance of this screen; nothing here resets it.
     */
    public static boolean isDowen = false;
    /**
     * Set by pull-to-refresh so the list reply knows to end the refresh animation.
     */
    private boolean isRefresh=false;
    /**
     * Counts non-empty list replies since the last onResume and caps the automatic re-requests in
     * httpBack.
     */
    private int isRefreshNum=0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_collection);
        mTitles.add("健康资讯");
        mTitles.add("训练课程");
        initUiView();
    }

    private void initUiView() {
        tabLayout = findViewById(R.id.tl_4);
        text_url = findViewById(R.id.text_url);
        data_lay = findViewById(R.id.data_lay);
        no_data_lay = findViewById(R.id.no_data_lay);
        smart_refresh = findViewById(R.id.smart_refresh);
        my_aia_collection_list = findViewById(R.id.my_aia_collection_list);
        tabLayout.setTitle(mTitles);
        // An absent extra reads as 0 and keeps the default of 1; a value of 2 opens the screen on
        // the course tab.
        if ((getIntent().getIntExtra("targetType", 0))!=0 ){
            targetType=getIntent().getIntExtra("targetType", 0);
        }
        tabLayout.clearFocus();
        tabLayout.setTextsize(16);
        tabLayout.setSelectTextsize(16);
        tabLayout.setOnTabSelectListener(this);
        // The tab index is targetType minus one; for example, targetType 2 selects the second
        // title, the course tab.
        tabLayout.setCurrentTab(targetType-1);
        screen = targetType - 1;
        tabLayout.setTextBold(1);
        // The screen starts in the empty state; httpBack shows the grid only once a non-empty list
        // arrives.
        data_lay.setVisibility(View.GONE);
        no_data_lay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void fillData() {
        setTitle(getString(R.string.aia_collection));

        my_aia_collection_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AutoTrackHelper.trackListView(parent, view, position);
                // position indexes the list for the current targetType, which changeGridviewUi
                // handed to the adapter. Articles open directly with their id and URL.
                if (targetType == 1) {
                    startActivity(new Intent(AIaCollectionActivity.this, InformationDetailsActivity.class).
                            putExtra("informationid", informationDataBeans.get(position).getId() + "").
                            putExtra("InformationUrl", informationDataBeans.get(position).getUrl()));

                } else {
                    // Course taps are dropped once isDowen is set. Otherwise the course id is kept
                    // in the field so the videoIsOverdue reply can open that course.
                    if (!isDowen) {
                        courseId = cilentNoteDataBeans.get(position).getCourseId();
                        videoIsOverdue(courseId);
                    }
                }
            }
        });

        // Only pull-to-refresh is used; load-more is switched off and its callback does nothing.
        smart_refresh.setEnableLoadMore(false);
        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh=true;
                getCollectionData(targetType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the counter lets each return to the screen run the full chain of list
        // requests.
        isRefreshNum=0;
        getCollectionData(targetType);
    }

    private void videoIsOverdue(String courseId) {
        dialog.showProgressDialog("videoIsOverdue");
        // The tag comes back as httpBack's url argument and also names the progress dialog that is
        // closed there or in httpError.
        httpHelper.sendRequest(HttpUrl.BROADCASE_VIDEO, new CourseDetailRequestParam(courseId), "videoIsOverdue");
    }

    private void getCollectionData(int targetType) {
        dialog.showProgressDialog("getCollectionlist");
        collectionRequestParam = new CollectionRequestParam();
        collectionRequestParam.setTargetType(targetType);
        startTime = System.currentTimeMillis();
        httpHelper.sendRequest(HttpUrl.COLLECTION_LIST, collectionRequestParam, "getCollectionlist");
    }

    private void MANpullData(int screen) {
        InformationAliBean informationAliBean = new InformationAliBean();
        informationAliBean.setSource(source);

        // Stay time is counted in whole seconds since startTime; for example, 7500 ms gives "7"
        // because long division drops the remainder.
        informationAliBean.setPage_stay_time((System.currentTimeMillis() - startTime) / 1000 + "");
        informationAliBean.setTime(DateUtils.getNowTimeStr() + "");
        informationAliBean.setUser_id(SaveManager.getInstance().getUserId());
        String event_dataIllness = new Gson().toJson(informationAliBean);
        Logger.e("友健康健康资讯埋点", event_dataIllness);
        MANPageHitHleper.burialPointFragOnTracking(informationAliBean.getSource(), event_dataIllness);
        // Restarts the interval so the next report covers only the time after this one.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the tab that is open when the screen is destroyed; for example, screen 1 gives
        // the source "友健康_收藏夹_训练课程".
        source = "友健康_收藏夹_" + mTitles.get(screen);
        MANpullData(screen);

    }

    @Override
    public void httpBack(JSONObject response, String url) {
        switch (url) {
            case "getCollectionlist":
                dialog.cancelProgressDialog("getCollectionlist");
                // Ends the pull-to-refresh animation only when this reply answers a refresh;
                // replies to onResume requests find the flag false.
                if (isRefresh){
                    smart_refresh.finishRefresh();
                    isRefresh=false;
                }

                Gson gson = new Gson();
                // A null response, or any code other than A0000, leaves the current grid and
                // empty-state views unchanged.
                if (response != null) {
                    String responseCode = response.optString("code");

                    // targetType is read when the reply arrives, not when the request was sent,
                    // and it decides which bean class the JSON is parsed into.
                    if ("A0000".equals(responseCode)) {
                        if (targetType == 1) {
                            InformationDataBean informationDataBean = gson.fromJson(response.toString(), InformationDataBean.class);
                            // A missing or empty bookmark list shows the empty-state view with the
                            // article message.
                            if (informationDataBean.getData() != null && informationDataBean.getData().getBookmarkList().size() > 0) {
                                informationDataBeans = informationDataBean.getData().getBookmarkList();
                                data_lay.setVisibility(View.VISIBLE);
                                no_data_lay.setVisibility(View.GONE);

                                // Both lists go to the adapter, and targetType tells it which one
                                // to draw.
                                changeGridviewUi(informationDataBeans, cilentNoteDataBeans, targetType);
                                // After a non-empty reply the list is requested again until
                                // isRefreshNum passes 2. From onResume that makes three requests,
                                // with counts 1, 2 and 3, and the third stops the chain. A later
                                // pull-to-refresh reaches 4 and makes no extra request.
                                isRefreshNum++;
                                if (isRefreshNum>2){return;}
                                //再次请求
                                getCollectionData(targetType);

                            } else {
                                data_lay.setVisibility(View.GONE);
                                no_data_lay.setVisibility(View.VISIBLE);
                                text_url.setText(getString(R.string.information_nodata));
                            }
                        } else if (targetType == 2) {
                            CilentNoteDataBean cilentNoteDataBean = gson.fromJson(response.toString(), CilentNoteDataBean.class);
                            if (cilentNoteDataBean.getData() != null && cilentNoteDataBean.getData().getBookmarkList().size() > 0) {
                                cilentNoteDataBeans = cilentNoteDataBean.getData().getBookmarkList();
                                data_lay.setVisibility(View.VISIBLE);
                                no_data_lay.setVisibility(View.GONE);
                                changeGridviewUi(informationDataBeans, cilentNoteDataBeans, targetType);
                                // Uses the same re-request limit as the article branch.
                                isRefreshNum++;
                                if (isRefreshNum>2){return;}
                                //再次请求
                                getCollectionData(targetType);
                            } else {
                                data_lay.setVisibility(View.GONE);
                                no_data_lay.setVisibility(View.VISIBLE);
                                text_url.setText(getString(R.string.collection_nodata));
                            }
                        }
                    }
                }
                break;

            case "videoIsOverdue":
                dialog.cancelProgressDialog("videoIsOverdue");
                String code = response.optString("code");
                JSONObject data = response.optJSONObject("data");
                // On A0000 the course opens only if data holds a trainCourse object; otherwise the
                // tap does nothing more.
                if ("A0000".equals(code)) {
                    if (data == null) {
                        return;
                    }
                    if (data.optJSONObject("trainCourse") == null) {
                        return;
                    }
                    startActivity(new Intent(this, TrainingCourseDetailActivity.class).putExtra("courseId", courseId));
                } else if ("A1436".equals(code)) {
                    BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.kindly_reminder_tip), response.optString("msg"), getString(R.string.iiKnow), R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            targetType = 2;
                            getCollectionData(targetType);
                            dialog.dismiss();
                        }
                    });
                } else if ("A1437".equals(code)) {

                    // A1437 also sets isDowen, which makes onItemClick ignore later course taps.
                    isDowen = true;
                    BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.lower_shelf), response.optString("msg"), getString(R.string.iiKnow), R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            targetType = 2;
                            getCollectionData(targetType);
                            dialog.dismiss();
                        }
                    });

                } else {
                    // Any other code shows the server message in a generic tip dialog.
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), response.optString("msg"));
                }
                break;
        }


    }


    @Override
    public void httpError(String s) {
        // s is the request tag, which matches the progress dialog tag for both requests, so the
        // matching dialog closes; no list or refresh state changes here.
        dialog.cancelProgressDialog(s);
    }

    /**
     * Does nothing; the tab-change logic is in onTabReselect below.
     */
    @Override
    public void onTabSelect(int position) {

    }

    private void changeGridviewUi(List<InformationDataBean.DataBean.BookmarkListBean> informationDataBeans, List<CilentNoteDataBean.DataBean.BookmarkListBean> cilentNoteDataBeans, int targetType) {
        // A new adapter is built on every non-empty reply instead of updating the old one, so the
        // grid shows exactly the lists passed in.
        collectionAdapter = new CollectionAdapter(informationDataBeans, cilentNoteDataBeans, targetType, this);
        my_aia_collection_list.setAdapter(collectionAdapter);
        collectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabReselect(int position) {
        // Reports stay time for the tab being left before screen moves to the new position.
        source = "友健康_收藏夹_" + mTitles.get(screen);
        MANpullData(screen);
        // Both lists are cleared so onItemClick cannot pick an item from the old tab before the
        // new reply arrives.
        cilentNoteDataBeans.clear();
        informationDataBeans.clear();
        screen = position;
        // Maps the tab position to targetType: position 0 gives 1 (articles) and position 1 gives
        // 2 (courses).
        targetType = position + 1;

        getCollectionData(targetType);
    }
}
