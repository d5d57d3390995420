/*
 * Shows the health home tab: it fetches home data from the server, splits the returned client
 * modules into a top banner row and a middle row, sizes both rows, and fills the main list with a
 * new adapter on each response. Data loads only after onCreateView has set isInit and visibility
 * has set isVisible. Clicks on a module record position and typeClick, then send a popup request.
 * Its response code, handled in httpBack, picks a dialog, the registration screen or a web view;
 * startJump and showHospitalDialog read those two fields back later. Time spent on the page is
 * tracked from intoPageTime and reported when the page is hidden or paused.
 */
package com.renvevik.china.YoubangHealth.aia;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.YoubangHealth.gsy.GSYVideoManager;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aia.activity.InformationDetailsActivity;
import com.renvevik.china.YoubangHealth.aia.activity.InformationListActivity;
import com.renvevik.china.YoubangHealth.aia.adapter.AIAHomeInformationAdapter;
import com.renvevik.china.YoubangHealth.aia.adapter.AIAMiddleModelAdapter;
import com.renvevik.china.YoubangHealth.aia.adapter.AIATopBannerAdapter;
import com.renvevik.china.YoubangHealth.aia.bean.AIAHealthInformation;
import com.renvevik.china.YoubangHealth.aia.bean.AIATopModelBean;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.act.TrainingCourseDetailActivity;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.act.TrainingCourseListActivity;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.CourseDetailRequestParam;
import com.renvevik.china.YoubangHealth.base.HoldActFragment;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.RegisterIdentityFourElementsActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.act.MyHealthPartnersActivity;
import com.renvevik.china.YoubangHealth.my.productsrecommended.act.ProductsRecommendedActivity;
import com.renvevik.china.YoubangHealth.popup.dialog.HospitalDialog;
import com.renvevik.china.YoubangHealth.suspension.SuspensionDialog;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.base.BaseContentProvider;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AIAInformationFragment extends HoldActFragment implements BaseRecycleItemClick, MainTabActivity.OnBackPressListener {

    /**
     * Adapter for the main information list; it is rebuilt on every home response, so it stays
     * null until the first one arrives.
     */
    AIAHomeInformationAdapter adapter;
    private TextView shape_back;
    private RecyclerView top_banner_recycle;
    private RecyclerView middle_banner_recycle;
    private View middle_banner_recycle_line;
    private TextView top_name;
    private ShapeConstraintLayout top_banner;
    private SmartRefreshLayout smart_refresh;
    private RecyclerView my_aia_information;
    /**
     * isVisible and isInit must both be true before loadData sends a request; isLoadOver records
     * that a load has happened, which turns on stay-time reporting and reloading on resume.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;
    AIAHealthInformation information;
    private AIATopBannerAdapter topBannerAdapter;
    private AIAMiddleModelAdapter middleModelAdapter;
    private String courseId;
    private boolean isPause;
    /**
     * Adapter position of the last clicked item. Later callbacks read it back together with
     * typeClick.
     */
    private int position;
    /**
     * 0 when the last module click came from the top banner list and 1 when it came from the
     * middle list; it selects which module list position indexes.
     */
    private int typeClick;
    private HospitalDialog hospitalDialog;
    private SuspensionDialog suspensionDialog;
    private String trackName = "友健康";
    private List<AIATopModelBean> aiaTopModelBeans = new ArrayList<>();
    private List<AIATopModelBean> aiaTopModelBeansBottoms = new ArrayList<>();
    /**
     * Screen width in pixels, read once when the fragment is constructed; all banner sizing ratios
     * are based on it.
     */
    private int width = DisplayUtils.getScreenWidthPixels(BaseContentProvider.context);

    /**
     * Backs the "keep reminding" toggle in the hospital dialog. It is a field, so the choice
     * carries over to later dialogs from the same fragment.
     */
    private boolean remind = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.aia_information_fragment, null);
        // Marks the view as created so that loadData, called from initView below or from a later
        // visibility change, is allowed to send a request.
        isInit = true;
        shape_back = v.findViewById(R.id.shape_back);
        middle_banner_recycle = v.findViewById(R.id.middle_banner_recycle);
        middle_banner_recycle_line = v.findViewById(R.id.middle_banner_recycle_line);
        // The divider stays hidden until showUnCharacteristic finds middle modules; INVISIBLE
        // keeps the top banner's space until the first response decides between VISIBLE and GONE.
        middle_banner_recycle_line.setVisibility(View.GONE);
        top_name = v.findViewById(R.id.top_name);
        top_banner = v.findViewById(R.id.top_banner);
        top_banner.setVisibility(View.INVISIBLE);
        smart_refresh = v.findViewById(R.id.smart_refresh);
        my_aia_information = v.findViewById(R.id.my_aia_information);
        top_banner_recycle = v.findViewById(R.id.top_banner_recycle);
        ((MainTabActivity) getActivity()).setOnBackPressListener(this);
        initView();
        return v;
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The top and middle adapters hold the two module lists themselves, so httpBack refills
        // those lists in place and only calls notifyDataSetChanged.
        topBannerAdapter = new AIATopBannerAdapter(aiaTopModelBeans, R.layout.item_aia_non_characteristic, this);
        top_banner_recycle.setLayoutManager(manager);
        top_banner_recycle.setAdapter(topBannerAdapter);

        middleModelAdapter = new AIAMiddleModelAdapter(aiaTopModelBeansBottoms, R.layout.aia_top_model_item, this);
        LinearLayoutManager middleManager = new LinearLayoutManager(getActivity());
        // This manager keeps its default vertical orientation for the main list; the middle
        // adapter created above goes to middle_banner_recycle later, in showUnCharacteristic.
        my_aia_information.setLayoutManager(middleManager);

        // Pull-to-refresh re-fetches the home data without the visibility check in loadData;
        // load-more is turned off because the page is fetched as a single request.
        smart_refresh.setEnableLoadMore(false);
        smart_refresh.setOnRefreshListener(refreshLayout -> loadMoreData());

        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the title layout so it sits below a display cutout.
        ScreenUtils.fitCutoutHeaderToPixel(getActivity(), R.id.titleReLayout);
    }

    /**
     * Sizes the top banner list so that one to three items appear centred, and lets zero or four
     * or more items span the full width. With width 1080, the item width is 302, the deviation is
     * 19 and the height is 207. For three items the width is 3*302 + 2*(2*19) = 982. The view's
     * existing params are changed in place, and the cast requires the parent to be a LinearLayout.
     */
    private void setAncestralRecyclerCenterHor(int itemCount, View view) {
        int bannerHeight = (int) (width * 0.192f);
        int itemWidth = (int) (width * 0.28f);
        int deviation = (int) (width * 0.018f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (itemCount > 0 && itemCount < 4) {
            int padding = (itemCount - 1) * (2 * deviation);
            layoutParams.width = itemCount * itemWidth + padding;
        } else {
            layoutParams.width = width;
        }
        layoutParams.height = bannerHeight;

    }

    /**
     * Sizes the middle list from the given item width. One to three items get a gap of
     * 2*round(width*0.035) between them, four fit edge to edge, and any other count uses the full
     * screen width. With width 1080 and widthItem 235, two items give 2*235 + 2*38 = 546 and four
     * give 940.
     */
    private void setMiddleRecyclerCenterHor(int itemCount, int widthItem, View view) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (itemCount > 0 && itemCount < 4) {
            int padding = (itemCount - 1) * (2 * Math.round(width * 0.035f));
            layoutParams.width = itemCount * widthItem + padding;
        } else if (itemCount == 4) {
            layoutParams.width = itemCount * widthItem;
        } else {
            layoutParams.width = DisplayUtils.getScreenWidthPixels(getContext());
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // When the page is hidden after a load, the stay time since intoPageTime is reported in
        // seconds. In every other case loadData runs; it does nothing unless the view exists and
        // the page is visible, and the timer restarts.
        if (isLoadOver && !isVisibleToUser) {
            pageStayTime = System.currentTimeMillis() - intoPageTime;
            MANPageHitHleper.burialPointInformation(trackName, pageStayTime / 1000);
        } else {
            loadData();
            intoPageTime = System.currentTimeMillis();
        }
        // Videos are released and the adapter torn down whenever the page leaves view, so playback
        // does not continue in a hidden tab.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
            if (adapter != null) {
                adapter.onDestroy();
            }
        }
    }

    /**
     * 页面可见且已初始化时加载数据
     */
    public void loadData() {
        //要保证onCreateView已经调用并且页面可见的时候再加载
        if (isVisible && isInit) {
            // Set before the request goes out, so onResume and the visibility callback treat the
            // page as loaded from this point on.
            isLoadOver = true;
            loadMoreData();
        }
    }

    /**
     * Sends the home request; its response is dispatched in httpBack under the tag
     * "AIA_HOME_INFORMATION". Without httpHelper the call is silently skipped.
     */
    private void loadMoreData() {
        //加载更多数据
        if (httpHelper != null) {
            httpHelper.sendRequest(HttpUrl.GET_AIA_INFORMATION_HOME, new BaseRequestParam(), "AIA_HOME_INFORMATION");
        }
    }

    /**
     * 判断课节是否被下架
     */
    private void videoIsOverdue() {
        // The progress dialog is keyed by tag and closed again in httpBack or httpError.
        if (!dialog.isShowing()) {
            dialog.showProgressDialog("videoIsOverdue");
        }
        httpHelper.sendRequest(HttpUrl.BROADCASE_VIDEO, new CourseDetailRequestParam(courseId), "videoIsOverdue");
    }

    @Override
    public void onItemClick(View v, int position) {
        // Stored because the module popup response, startJump and the hospital dialog run later
        // and need to know which item was clicked.
        this.position = position;
        int id = v.getId();
        if (id == R.id.information_more) {             //更多资讯
            Intent intentInformation = new Intent(getContext(), InformationListActivity.class);
            if (this.information != null) {
                intentInformation.putExtra("healthInformationNum", this.information.getHealthInformationNum());
            }
            getContext().startActivity(intentInformation);
            MANPageHitHleper.burialPointEvent("友健康_更多资讯", trackName);
        } else if (id == R.id.cursor_title_more) {    //更多课程
            Intent intentCourse = new Intent(getContext(), TrainingCourseListActivity.class);
            if (this.information != null) {
                intentCourse.putExtra("trainingCoursesNum", this.information.getTrainingCoursesNum());
            }
            startActivity(intentCourse);
            MANPageHitHleper.burialPointEvent("友健康_更多课程", trackName);
        } else if (id == R.id.health_info) {         //资讯点击
            Intent intent = new Intent(getActivity(), InformationDetailsActivity.class);
            // This branch and the course branch below read from information without a null check,
            // so they rely on a home response having arrived first.
            intent.putExtra("informationid", this.information.getHealthInformation().getInformationId() + "");
            intent.putExtra("InformationUrl", this.information.getHealthInformation().getUrl());
            startActivity(intent);
        } else if (id == R.id.cursor) {                //课程点击
            courseId = this.information.getTrainingCourses().getCourses().get(position).getCourseId();
            // A course whose state is 1 opens straight away. Any other state goes through the
            // server check in videoIsOverdue, and httpBack decides what happens from the returned
            // code.
            if (this.information.getTrainingCourses().getCourses().get(position).getState() == 1) {
                Intent intent = new Intent(getActivity(), TrainingCourseDetailActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            } else {
                videoIsOverdue();
            }
        } else if (id == R.id.information_pic) {      //banner点击
            Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
            // The banner's target URL is taken from the view tag, and the device manufacturer
            // (lower-cased) and model are appended as query parameters.
            intent.putExtra("myUrl", v.getTag() + "?manufacturer=" + Build.MANUFACTURER.toLowerCase() + "&model=" + Build.MODEL);
            startActivity(intent);
        } else if (id == R.id.aia_top_module_con) {    //顶部第一板块
            typeClick = 0;
            // The progress dialog cannot be cancelled, so the user waits for the popup response
            // before another click can change position or typeClick.
            dialog.setCanCancel(false);
            dialog.showProgressDialog("GET_USER_MODULE_POPUP");
            httpHelper.sendRequest(HttpUrl.GET_USER_MODULE_POPUP, new ModuleParameters(aiaTopModelBeans.get(position).getModuleId()), "GET_USER_MODULE_POPUP");
            MANPageHitHleper.burialPointEvent("友健康_" + aiaTopModelBeans.get(position).getModuleName(), trackName);
        } else if (id == R.id.health_estimate || id == R.id.go_estimate) {   //健康评估
            Intent in = new Intent();
            in.putExtra("come_type", "1");
            in.setClass(getContext(), ActivityHealthSurvey.class);
            startActivity(in);
            MANPageHitHleper.burialPointEvent("友健康_健康评估", trackName);
        } else if (id == R.id.aia_top_module) { //中间的模块
            typeClick = 1;
            dialog.setCanCancel(false);
            dialog.showProgressDialog("GET_USER_MODULE_POPUP");
            httpHelper.sendRequest(HttpUrl.GET_USER_MODULE_POPUP, new ModuleParameters(aiaTopModelBeansBottoms.get(position).getModuleId()), "GET_USER_MODULE_POPUP");
            MANPageHitHleper.burialPointEvent("友健康_" + aiaTopModelBeansBottoms.get(position).getModuleName(), trackName);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            // Rotation is forwarded only while the fragment is resumed and the adapter's list asks
            // for automatic landscape handling.
            if (adapter.getListNeedAutoLand() && !isPause) {
                adapter.onConfigurationChanged(getActivity(), newConfig);
            }
        }
    }

    private void onBackPressAdapter() {
        if (adapter != null) {
            if (adapter.getListNeedAutoLand()) {
                adapter.onBackPressed();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        isPause = true;
        // Reports stay time only when a load has happened and the page is the visible tab, so
        // hidden tabs do not add time.
        if (isLoadOver && isVisible) {
            pageStayTime = System.currentTimeMillis() - intoPageTime;
            MANPageHitHleper.burialPointInformation(trackName, pageStayTime / 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground after the first load re-fetches the home data and restarts
        // the stay timer.
        if (isLoadOver) {
            loadMoreData();
            intoPageTime = System.currentTimeMillis();
        }
        isPause = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    @Override
    public void httpBack(JSONObject jsonObject, String tag) {
        // Closes the progress dialog for this tag before branching, so every response ends the
        // wait even when no branch matches the code.
        dialog.cancelProgressDialog(tag);
        String code = jsonObject.optString("code");
        switch (tag) {
            case "videoIsOverdue":    //判断课节是否过期
                // Codes A0000 and A1436 open the course detail. A1437 shows a single-button dialog
                // with the server message, and its button reloads the home data. Any other code
                // shows the message in a generic tip dialog.
                if ("A0000".equals(code) || "A1436".equals(code)) {
                    Intent intent = new Intent(getActivity(), TrainingCourseDetailActivity.class);
                    intent.putExtra("courseId", courseId);
                    startActivity(intent);
                } else if ("A1437".equals(code)) {
                    BaseDialogUtil.showSingleButtonDialog(getActivity(), getActivity(), getString(R.string.lower_shelf),
                            jsonObject.optString("msg"), getString(R.string.iiKnow),
                            R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog baseTipsDialog) {
                                    loadMoreData();
                                    baseTipsDialog.dismiss();
                                }
                            });
                } else {
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), jsonObject.optString("msg"));
                }
                break;
            case "AIA_HOME_INFORMATION":   //主页咨询
                // The flash dialog is shown once, after which a persisted flag stops it from
                // appearing on later loads.
                if (!SaveManager.getInstance().getHealthFlashShowState()) {
                    showFlashDialog();
                    SaveManager.getInstance().saveHealthFlashShowed();
                }
                smart_refresh.finishRefresh();
                AIAHealthInformation fresh = new Gson().fromJson(jsonObject.optString("data"), AIAHealthInformation.class);
                // If the data cannot be parsed into an object, the previous information and module
                // lists are kept, and only the refresh spinner has been stopped.
                if (fresh == null) {
                    break;
                }
                information = fresh;
                List<AIATopModelBean> informationList = information.getClientModuleList();
                aiaTopModelBeans.clear();
                aiaTopModelBeansBottoms.clear();
                // The badge state written to BaseConstant.OTHER.isShowNewOrRed starts as 1 if
                // there are information or course items and 0 otherwise. Inside the loop it
                // becomes 2 when appointment or inquiry counts are positive, so an empty module
                // list leaves it at 0 or 1. Example: information 0, courses 3, appointments 0 and
                // inquiries 0 give 1.
                int isShow = 2;
                if (information.getHealthInformationNum() > 0 || information.getTrainingCoursesNum() > 0) {
                    isShow = 1;
                } else {
                    isShow = 0;
                }
                for (AIATopModelBean bean : informationList) {     //分开顶部的模块和底部的模块
                    // The two module codes get their badge number from the appointment and inquiry
                    // counts.
                    if ("WEDOCTOR_MODULE_001".equals(bean.getModuleCode())) {
                        bean.setNewsNumber(information.getAppointmentNum());
                    }
                    if ("WEDOCTOR_MODULE_002".equals(bean.getModuleCode())) {
                        bean.setNewsNumber(information.getInquiryNum());
                    }
                    if (information.getAppointmentNum() > 0 || information.getInquiryNum() > 0) {
                        isShow = 2;
                    }
                    // A view class of 1 puts a module in the top banner; every other value puts it
                    // in the middle row.
                    if (bean.getModuleViewClass() == 1) {
                        aiaTopModelBeans.add(bean);
                    } else {
                        aiaTopModelBeansBottoms.add(bean);
                    }
                }
                BaseConstant.OTHER.isShowNewOrRed = isShow;
                setAncestralRecyclerCenterHor(aiaTopModelBeans.size(), top_banner_recycle);
                // The middle item width is the screen width divided by 4.6, rounded; 1080 gives
                // 235.
                setMiddleRecyclerCenterHor(aiaTopModelBeansBottoms.size(), Math.round((DisplayUtils.getScreenWidthPixels(getActivity())) * 1f / 4.6f), middle_banner_recycle);
                // A fresh adapter is built from the new information each time instead of updating
                // the old one.
                adapter = new AIAHomeInformationAdapter(information, this, getActivity());
                my_aia_information.setAdapter(adapter);
                if (information != null) {
                    shape_back.setVisibility(View.VISIBLE);
                }
                if (aiaTopModelBeans.size() > 0) {
                    top_banner.setVisibility(View.VISIBLE);
                } else {
                    top_banner.setVisibility(View.GONE);
                }
                topBannerAdapter.notifyDataSetChanged();
                // The middle list is refreshed after both module lists have been refilled.
                showUnCharacteristic();
                break;
            case "GET_USER_MODULE_POPUP":    //模块点击跳转
                // modulePopup may be absent; only the A1733 and A1738 branches read fields from it
                // directly, and A1736 passes it on to the dialog.
                JSONObject modulePopup = jsonObject.optJSONObject("data");
                if ("A1732".equals(code)) {
                    showHospitalDialog(jsonObject.optString("msg"));
                } else if ("A1736".equals(code)) {
                    showMedicalCareDialog(modulePopup);
                } else if ("A0014".equals(code)) {
                    // A0014 opens the registration screen with the clicked module's id and name,
                    // chosen from the list that typeClick points to.
                    String moduleId, moduleName;
                    if (typeClick == 0) {
                        moduleId = this.aiaTopModelBeans.get(position).getModuleId();
                        moduleName = aiaTopModelBeans.get(position).getModuleName();
                    } else {
                        moduleId = this.aiaTopModelBeansBottoms.get(position).getModuleId();
                        moduleName = aiaTopModelBeansBottoms.get(position).getModuleName();
                    }
                    Intent intentCourse = new Intent(getActivity(), RegisterIdentityFourElementsActivity.class);
                    intentCourse.putExtra("moduleId", moduleId);
                    intentCourse.putExtra("moduleName", moduleName);
                    startActivity(intentCourse);
                } else if ("A1735".equals(code)) {

                    // Here "关闭" only closes the dialog, while "前往了解" goes on to the module page
                    // through startJump.
                    BaseDialogUtil.showDoubleButtonDialog(getActivity(), getActivity(), "温馨提示", jsonObject.optString("msg"), "关闭", "前往了解", baseTipsDialog -> {
                        baseTipsDialog.dismiss();
                    }, baseTipsDialog -> {
                        baseTipsDialog.dismiss();
                        startJump();
                    });
                } else if ("A1733".equals(code)) {
                    BaseDialogUtil.showSingleButtonDialog(getActivity(), modulePopup.optString("modulePopupTitle"), modulePopup.optString("modulePopupMsg"), "知道了", new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            baseTipsDialog.dismiss();
                        }
                    });
                } else if ("A1738".equals(code)) {
                    startJump(modulePopup.optString("url"));
                } else if ("A0000".equals(code)) {
                    startJump();
                }
                break;
        }
    }

    /**
     * The middle list gets its horizontal layout and adapter only when there are middle modules;
     * otherwise just the divider is hidden. notifyDataSetChanged runs in both cases.
     */
    private void showUnCharacteristic() {
        if (aiaTopModelBeansBottoms.size() > 0) {
            middle_banner_recycle_line.setVisibility(View.VISIBLE);
            LinearLayoutManager memberLayoutManager = new LinearLayoutManager(getActivity());
            memberLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            middle_banner_recycle.setLayoutManager(memberLayoutManager);
            middle_banner_recycle.setAdapter(middleModelAdapter);
        } else {
            middle_banner_recycle_line.setVisibility(View.GONE);
        }
        middleModelAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the module page in a web view. The URL is built from HttpUrl.HEALTH_HOSPITAL with the
     * clicked module's id as parStr and parType=1, and "友健康_" plus the module name is passed as
     * aliName. The module is looked up by the stored position in the list chosen by typeClick, so
     * the lists must still match the click when this runs.
     */
    private void startJump() {
        String moduleId, moduleName;
        if (typeClick == 0) {
            moduleId = this.aiaTopModelBeans.get(position).getModuleId();
            moduleName = aiaTopModelBeans.get(position).getModuleName();
        } else {
            moduleId = this.aiaTopModelBeansBottoms.get(position).getModuleId();
            moduleName = aiaTopModelBeansBottoms.get(position).getModuleName();
        }
        String url = HttpUrl.HEALTH_HOSPITAL + "?parStr=" + moduleId + "&parType=1";
        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
        intent.putExtra("myUrl", url);
        intent.putExtra("aliName", "友健康_" + moduleName);
        startActivity(intent);
    }

    /**
     * Same as startJump(), but the URL comes from the server response instead of being built from
     * the module id.
     */
    private void startJump(String mUrl) {
        String moduleName;
        if (typeClick == 0) {
            moduleName = aiaTopModelBeans.get(position).getModuleName();
        } else {
            moduleName = aiaTopModelBeansBottoms.get(position).getModuleName();
        }
        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
        intent.putExtra("myUrl", mUrl);
        intent.putExtra("aliName", "友健康_" + moduleName);
        startActivity(intent);

    }

    /**
     * Only closes the progress dialog for the tag; the user is shown no error.
     */
    @Override
    public void httpError(String tag) {
        dialog.cancelProgressDialog(tag);
    }

    @Override
    public void onBackPress() {
        onBackPressAdapter();
    }

    /**
     * Shows a two-button tip dialog with the server message and a toggle icon. Each tap flips
     * remind, showing icon_red_cycle while reminding and selected while not. If remind is false
     * when either button is pressed, the module's popup state request is sent first. "关闭" then
     * just dismisses, and "继续" dismisses and calls startJump. The state request's tag has no case
     * in httpBack.
     */
    public void showHospitalDialog(String msg) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hospital, null, false);
        ImageView mindSelect = view.findViewById(R.id.mind_select);
        TextView hospital_show = view.findViewById(R.id.hospital_show);
        hospital_show.setText(msg);
        mindSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                //切换是否继续提醒
                if (remind) {
                    remind = false;
                } else {
                    remind = true;
                }
                mindSelect.setImageResource(remind ? R.drawable.icon_red_cycle : R.drawable.selected);
            }
        });
        BaseDialogUtil.showDoubleButtonCustomDialog(getActivity(), "温馨提示", view, "关闭", "继续", null, new DialogClick() {
            @Override
            public void click(BaseTipsDialog baseTipsDialog) {
                if (!remind) {
                    String moduleId = typeClick == 0 ? AIAInformationFragment.this.aiaTopModelBeans.get(position).getModuleId() :
                            aiaTopModelBeansBottoms.get(position).getModuleId();
                    httpHelper.sendRequest(HttpUrl.GET_USER_MODULE_POPUP_STATE, new ModuleParameters(moduleId), "GET_USER_MODULE_POPUP_STATE");
                }
                baseTipsDialog.dismiss();
            }
        }, baseTipsDialog -> {
            baseTipsDialog.dismiss();
            if (!remind) {
                String moduleId = typeClick == 0 ? aiaTopModelBeans.get(position).getModuleId() :
                        aiaTopModelBeansBottoms.get(position).getModuleId();
                httpHelper.sendRequest(HttpUrl.GET_USER_MODULE_POPUP_STATE, new ModuleParameters(moduleId), "GET_USER_MODULE_POPUP_STATE");
            }
            startJump();
        });

    }

    /**
     * The dialog is created once, and its click handler captures the JSON from that first call.
     * After a click the dialog is nulled, so the next call builds a new one with new data. An
     * existing dialog that is merely hidden is shown again with its old data.
     */
    public void showMedicalCareDialog(JSONObject jsonObject) {
        if (hospitalDialog == null) {
            hospitalDialog = new HospitalDialog(getActivity(), (view, type) -> {
                if (type == 0) {
                    if (!TextUtils.isEmpty(jsonObject.optString("pId"))) {
                        // The URL combines the server URL and pId with the saved token, an agent
                        // flag of 1 or 0, the user id, the gender, the URL-encoded user name and
                        // an age computed from the saved "yyyy-MM-dd" birthday.
                        String url = jsonObject.optString("url") + "?id=" + jsonObject.optString("pId") + "&token=" + SaveManager.getInstance().getToken() + "&isAgent=" +
                                (SaveManager.getInstance().isAgent() ? 1 : 0) + "&userId=" + SaveManager.getInstance().getUserId() +
                                "&sex=" + SaveManager.getInstance().getGender() + "&userName=" + Uri.encode(SaveManager.getInstance().getUserName()) +
                                "&age=" + DateUtils.getAgeByBirth(DateUtils.strToDate(SaveManager.getInstance().getBirthday(), "yyyy-MM-dd"));
                        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                        intent.putExtra("myUrl", url);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), ProductsRecommendedActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), MyHealthPartnersActivity.class));
                }
                hospitalDialog.dismiss();
                hospitalDialog = null;
            });
            hospitalDialog.show();
        } else if (!hospitalDialog.isShowing()) {
            hospitalDialog.show();
        }
    }

    /**
     * Shows the full-screen flash image. Back and outside touches are disabled, so only the
     * dialog's own click listener, which dismisses it, closes it. The instance is reused across
     * calls, and a call made while it is showing returns at once.
     */
    public void showFlashDialog() {
        if (suspensionDialog != null && suspensionDialog.isShowing()) {
            return;
        }
        if (suspensionDialog == null) {
            suspensionDialog = new SuspensionDialog(getActivity(), view -> suspensionDialog.dismiss());
        }
        GlideImageLoaderUtil.display(suspensionDialog.iv_suspension, R.mipmap.aia_health_flash);
        suspensionDialog.setFullScreen(suspensionDialog);
        suspensionDialog.setCanceledOnTouchOutside(false);
        suspensionDialog.setCancelable(false);
        if (!suspensionDialog.isShowing()) {
            suspensionDialog.show();
        }
    }

    /**
     * Wraps a module id in the request parameter type that httpHelper accepts for the popup and
     * popup state requests.
     */
    class ModuleParameters extends BaseRequestParam {
        private String moduleId;

        public ModuleParameters(String moduleId) {
            this.moduleId = moduleId;
        }
    }

}
