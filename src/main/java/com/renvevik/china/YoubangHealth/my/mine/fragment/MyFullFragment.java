/*
 * Builds the profile ("mine") screen. On first data load, and each time the fragment becomes
 * visible after init, it asks MyFragmentPresenter for page info. getLookMyPageInfo then fills a
 * two-page header ViewPager, the banner, the curated list and the red dots. Page 0 is the
 * new-member header; page 1, the old-member header, is reachable only when isOld is 1. Every click
 * goes through one onClick dispatcher that logs an analytics event and opens an activity, an
 * ARouter path or a web view. The rights-package flow chains postRightsPackage, getRightsPackages,
 * rightOnClick and postSelectedRightPackage around one reused CharacteristicRightsDialog.
 */
package com.renvevik.china.YoubangHealth.my.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.MgmAliBean;
import com.renvevik.china.YoubangHealth.active.utils.Utils;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common_ui.dialog.BaseTipsViewPagerDialog;
import com.renvevik.china.YoubangHealth.my.badge.act.BadgeActivity;
import com.renvevik.china.YoubangHealth.my.client.act.EcmInviteWebViewActivity;
import com.renvevik.china.YoubangHealth.my.client.act.MyClientActivity;
import com.renvevik.china.YoubangHealth.my.mine.adapter.MemberBenefitsAdapter;
import com.renvevik.china.YoubangHealth.my.mine.adapter.MemberCarefullyChosenAdapter;
import com.renvevik.china.YoubangHealth.my.mine.adapter.OldMemberBenefitsAdapter;
import com.renvevik.china.YoubangHealth.my.mine.adapter.QuickPagerAdapter;
import com.renvevik.china.YoubangHealth.my.mine.bean.BannerBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.LookMyBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.MemberBenefitsBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.OldMemberBenefitsBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightSelectedResultBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageTotalBean;
import com.renvevik.china.YoubangHealth.my.mine.callback.MyFragmentCallBack;
import com.renvevik.china.YoubangHealth.my.mine.presenter.MyFragmentPresenter;
import com.renvevik.china.YoubangHealth.my.mine.view.BottomIndicatorView;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityMyCash;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.MyBriefIntroductionActivity;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.act.MyGoodFriendListActivity;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.act.MyHealthPartnersActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.ActivityMyMessage;
import com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPoints;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentsActivity;
import com.renvevik.china.YoubangHealth.my.qrcode.act.MyQRCodeActivity;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityMyData;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivitySetting;
import com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog.CharacteristicRightsDialog;
import com.renvevik.china.YoubangHealth.suspension.SuspensionDialog;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.YoubangHealth.test.TestActivity;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.StatusBarUtils;
import com.renvevik.china.common_ui.base.MvpBaseFragment;
import com.renvevik.china.common_ui.bean.DataTrackingBean;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.recyclerview.SpacesItemDecoration;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.common_ui.textView.GradientColorTextView;
import com.renvevik.china.common_ui.viewpager.ViewPagerForScrollView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as the presenter's callback, as the click listener for every tappable view, and as the
 * rights dialog's selection listener. So all three event sources end in methods of this one class
 * and share its fields.
 */
public class MyFullFragment extends MvpBaseFragment<MyFragmentPresenter, MyFragmentCallBack> implements MyFragmentCallBack, View.OnClickListener, CharacteristicRightsDialog.RightsBottomBtnOnClickListener {

    @BindView(R.id.imgSettingsIv)
    ImageView settingIV;
    @BindView(R.id.messages_iv)
    ImageView messagesTV;
    @BindView(R.id.health_shop_layout)
    RelativeLayout healthShopLayout;
    @BindView(R.id.scan_iv)
    ImageView scanIV;
    @BindView(R.id.ykdb_layout)
    RelativeLayout ykdbLayout;
    @BindView(R.id.my_policy_layout)
    RelativeLayout myPolicyLayout;
    @BindView(R.id.my_gift_layout)
    RelativeLayout myGiftLayout;
    @BindView(R.id.my_friend_layout)
    RelativeLayout myFriendLayout;
    @BindView(R.id.red_message_iv)
    ImageView redMessageIV;
    @BindView(R.id.red_my_policy)
    ImageView redMyPolicy;
    @BindView(R.id.red_my_gift)
    ImageView redMyGift;
    @BindView(R.id.red_my_friend)
    ImageView redMyFriend;
    @BindView(R.id.red_products_recommended)
    ImageView redProductsRecommended;
    @BindView(R.id.red_my_customer)
    ImageView redMyCustomer;
    @BindView(R.id.enterprise_recruitment_layout)
    RelativeLayout enterpriseRecruitmentLayout;
    @BindView(R.id.feed_back_help_iv)
    ImageView feedBackHelpIV;
    @BindView(R.id.top_user_layout)
    RelativeLayout topUserLayout;
    @BindView(R.id.my_customer_layout)
    RelativeLayout myCustomerLayout;
    @BindView(R.id.carefully_chosen_recycler)
    RecyclerView carefullyChosenRecycler;
    @BindView(R.id.carefully_chosen_more_tv)
    TextView carefullyChosenMoreTv;
    @BindView(R.id.products_recommended_layout)
    RelativeLayout productsRecommendedLayout;
    @BindView(R.id.my_business_layout)
    RelativeLayout myBusinessLayout;
    @BindView(R.id.emptyTLayout)
    RelativeLayout emptyTLayout;
    @BindView(R.id.emptyLayout)
    RelativeLayout emptyLayout;
    @BindView(R.id.redHealthPartners)
    ImageView redHealthPartners;
    @BindView(R.id.memberBenefitsVP)
    ViewPagerForScrollView memberBenefitsVP;
    @BindView(R.id.indicator_view)
    BottomIndicatorView indicatorView;
    @BindView(R.id.banner_iv)
    ImageView bannerIv;
    @BindView(R.id.myScrollView)
    NestedScrollView myScrollView;
    @BindView(R.id.health_partners_layout)
    RelativeLayout healthPartnersLayout;
    @BindView(R.id.member_carefully_chosen_layout)
    ConstraintLayout memberCarefullyChosenLayout;
    /**
     * Set true once the status bar has been switched to light mode by the scroll listener. This
     * keeps StatusBarUtils from being called again on every scroll event while the header stays
     * scrolled past.
     */
    private boolean isSetColor;
    /**
     * Holds the two inflated header pages in ViewPager order: index 0 is the new-user header and
     * index 1 is the old-user header.
     */
    private List<View> headUserList;
    private ImageView newUserHeadIv, agentTagIv, qrCodeIv, headLevelIconIv,
            memberBenefitsBgIv, newBenefitMoreRightIv, oldBenefitsMoreRightIv, oldUserHeadIv, redMyBriefIv;
    private GradientColorTextView newUserNickNameTv, friendStarTv, memberBenefitsTv, badgeCountTv, friendStarCountTv;
    GradientColorTextView badgeTv;
    private ShapeTextView myBriefIntroductionTv, tagBenifitsTv;
    private TextView newMemberLevelNameTv, oldMemberLeveTagTv, oldMemberLevelNameTv, newUserBenefitsMoveTv,oldMemberBenefitsTv,
            oldNickNameTv,integralCountTv,moneyCountTv;
    private RecyclerView newUserHeadRecycler,oldUserHeadRecycler;
    private RelativeLayout agentTagLayout,oldUserPicLayout;
    private LinearLayout starLayout, badgeLayout;
    private RelativeLayout oldBenefitsMoreRightLayout,newBenefitMoreRightLayout;
    private RelativeLayout myBriefLayout, integralLayout,moneyLayout;
    private ShapeConstraintLayout memberBenefitsLayout;
    private SuspensionDialog dialogMine;
    /**
     * Copied from LookMyBean.getIsAgent on every response. The value 1 selects the agent layout in
     * setNewUserHeadViewData and the agent analytics key in the products-recommended click; any
     * other value takes the non-agent path.
     */
    private int isAgentValue = 0;
    /**
     * Stays true until an old-user response arrives while the fragment is visible. While true,
     * getLookMyPageInfo forces the header to page 1 instead of restoring vpLastPosition.
     */
    private boolean isFirst = true;
    /**
     * Header page to restore for old users. It is saved in onPause and in setUserVisibleHint after
     * the first load, then reapplied by getLookMyPageInfo when the current item differs.
     */
    private int vpLastPosition = 0;
    private MemberCarefullyChosenAdapter carefullyChosenAdapter;
    private MemberBenefitsAdapter newMemberBenefitsAdapter;
    private OldMemberBenefitsAdapter oldMemberBenefitsAdapter;
    /**
     * These three values come from the last successful page-info response and are forwarded
     * unchanged as extras when the points layout is tapped. Before any response they are empty
     * strings.
     */
    private String currentMonth = "";
    private String score = "";
    private String nextMonthFirstDate = "";
    /**
     * Counts only unread messages and recommended products in the latest response.
     * getLookMyPageInfo and loadFail reset it to 0, and setOtherViewData turns it into the stored
     * myTabRedDot flag.
     */
    private int redCount = 0;
    /**
     * Copied from getIsFreshRights. Tapping the benefits tag requests the rights package only when
     * this is 2.
     */
    private int isFreshRights = 0;
    private CharacteristicRightsDialog rightsDialog;
    /**
     * Last successful rights-package response. It is kept so that refreshRightDialogSelectStatus
     * can mark the chosen item and redisplay the same data without another request.
     */
    RightsPackageTotalBean rightsPackageTotalBean;
    /**
     * List handed to the new-member benefits adapter. After each response it holds at most three
     * server entries plus the appended look-more entry.
     */
    private List<MemberBenefitsBean> memberBenefitsBeanList = new ArrayList<>();

    @Override
    protected MyFragmentPresenter getPresenter() {
        return new MyFragmentPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_my;
    }

    /**
     * The header views must be inflated before initOnClickListener runs, because that method
     * attaches listeners to views found inside the two header layouts. Swapping the first and
     * third calls would leave those fields null.
     */
    @Override
    protected void initView() {
        addHeadViewPagerView();
        initMemberCarefullyChosen();
        initOnClickListener();
        changeStatusTextColor();
        setAli_Tag(AliBuriedName.MAIN_MINE);
    }

    /**
     * Inflates both header layouts, caches their child views in fields, and installs them as the
     * two fixed pages of memberBenefitsVP. Paging stays disabled until an old-user response
     * enables it.
     */
    private void addHeadViewPagerView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        headUserList = new ArrayList<>();
        // Inflated with a null parent, so no layout params come from a container; the
        // QuickPagerAdapter is what places these views into the pager.
        View headViewNew = inflater.inflate(R.layout.fragment_my_head_new_user, null);

        newBenefitMoreRightLayout = headViewNew.findViewById(R.id.new_benefit_more_right_layout);
        newUserHeadIv = headViewNew.findViewById(R.id.new_user_head_iv);
        headLevelIconIv = headViewNew.findViewById(R.id.head_level_icon_iv);
        agentTagLayout = headViewNew.findViewById(R.id.agent_tag_layout);
        agentTagIv = headViewNew.findViewById(R.id.agent_tag_iv);

        newMemberLevelNameTv = headViewNew.findViewById(R.id.new_member_level_name_tv);
        newUserNickNameTv = headViewNew.findViewById(R.id.new_user_nick_name_tv);
        qrCodeIv = headViewNew.findViewById(R.id.qr_code_iv);
        myBriefLayout = headViewNew.findViewById(R.id.my_brief_layout);
        myBriefIntroductionTv = headViewNew.findViewById(R.id.my_brief_introduction_tv);
        redMyBriefIv = headViewNew.findViewById(R.id.red_my_brief_iv);
        starLayout = headViewNew.findViewById(R.id.star_layout);
        friendStarTv = headViewNew.findViewById(R.id.friend_star_tv);
        friendStarCountTv = headViewNew.findViewById(R.id.friend_star_count_tv);
        badgeLayout = headViewNew.findViewById(R.id.badge_layout);
        badgeTv = headViewNew.findViewById(R.id.badge_tv);
        badgeCountTv = headViewNew.findViewById(R.id.badge_count_tv);
        memberBenefitsTv = headViewNew.findViewById(R.id.member_benefits_tv);
        memberBenefitsBgIv = headViewNew.findViewById(R.id.member_benefits_bg_iv);
        tagBenifitsTv = headViewNew.findViewById(R.id.tag_benifits_tv);
        newBenefitMoreRightIv = headViewNew.findViewById(R.id.new_benefit_more_right_iv);
        newUserHeadRecycler = headViewNew.findViewById(R.id.new_user_head_recycler);
        newUserBenefitsMoveTv = headViewNew.findViewById(R.id.new_user_benefits_move_tv);
        memberBenefitsLayout = headViewNew.findViewById(R.id.member_benefits_layout);

        // The old-user header is always inflated, even for new users. The pager then has two pages
        // from the start and only swiping and the indicator are toggled per response.
        View headViewOld = inflater.inflate(R.layout.fragment_my_head_old_user, null);

        oldBenefitsMoreRightLayout = headViewOld.findViewById(R.id.old_benefits_more_right_layout);
        oldUserPicLayout = headViewOld.findViewById(R.id.old_user_pic_layout);
        oldUserHeadIv = headViewOld.findViewById(R.id.old_user_head_iv);
        oldMemberLeveTagTv = headViewOld.findViewById(R.id.old_member_leve_tag_tv);
        oldMemberLevelNameTv = headViewOld.findViewById(R.id.old_member_level_name_tv);
        oldNickNameTv = headViewOld.findViewById(R.id.old_nick_name_tv);
        integralCountTv = headViewOld.findViewById(R.id.integral_count_tv);
        moneyCountTv = headViewOld.findViewById(R.id.money_count_tv);
        oldMemberBenefitsTv = headViewOld.findViewById(R.id.old_member_benefits_tv);
        oldBenefitsMoreRightIv = headViewOld.findViewById(R.id.old_benefits_more_right_iv);
        oldUserHeadRecycler = headViewOld.findViewById(R.id.old_user_head_recycler);
        integralLayout = headViewOld.findViewById(R.id.integralLayout);
        moneyLayout = headViewOld.findViewById(R.id.moneyLayout);

        headUserList.add(headViewNew);
        headUserList.add(headViewOld);
        // The order of headUserList decides page indices. setCurrentItem(1) elsewhere relies on
        // the old-user header being added second.
        memberBenefitsVP.setAdapter(new QuickPagerAdapter<>(headUserList));
        // A limit of 2 keeps both pages alive, so views cached in fields stay attached when the
        // user swipes between headers.
        memberBenefitsVP.setOffscreenPageLimit(2);
        // Swiping starts off; getLookMyPageInfo turns it on only for users whose isOld is 1.
        memberBenefitsVP.setScrollable(false);
        indicatorView.setVisibility(View.INVISIBLE);
        newUserBenefitsMoveTv.setVisibility(View.INVISIBLE);

        // Both benefit grids use four columns with reverseLayout set to true. The same settings
        // are applied to the new-user grid through a separate manager instance, since a
        // RecyclerView cannot share its LayoutManager with another.
        oldUserHeadRecycler.setLayoutManager(new GridLayoutManager(getActivity(),4,LinearLayoutManager.VERTICAL,true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4,LinearLayoutManager.VERTICAL,true);
        newUserHeadRecycler.setLayoutManager(gridLayoutManager);
        indicatorView.initViews(2, 0, 0, 0, null);
        // Only onPageSelected is used. It keeps the bottom indicator in step with the header page,
        // whether the user swiped or the page was changed with setCurrentItem.
        memberBenefitsVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.changePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * First load of page info. Later refreshes come from setUserVisibleHint once the base class
     * reports initialisation complete.
     */
    @Override
    protected void initData() {
        postLookMyPageInfo();
    }

    private void initMemberCarefullyChosen() {
        carefullyChosenRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds 12dp of spacing on the fourth SpacesItemDecoration argument, converted to pixels
        // for the current display density.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0, 0, 0, DisplayUtils.dipToPx(getActivity(), 12));
        carefullyChosenRecycler.addItemDecoration(spacesItemDecoration);
    }

    /**
     * Registers this fragment as the listener for the fixed toolbar views, the header views from
     * both pages and the menu rows. Every tap is then resolved by view id in onClick.
     */
    private void initOnClickListener() {
        settingIV.setOnClickListener(this);
        scanIV.setOnClickListener(this);
        feedBackHelpIV.setOnClickListener(this);
        messagesTV.setOnClickListener(this);
        newUserHeadIv.setOnClickListener(this);
        qrCodeIv.setOnClickListener(this);

        myBriefIntroductionTv.setOnClickListener(this);
        newBenefitMoreRightLayout.setOnClickListener(this);
        tagBenifitsTv.setOnClickListener(this);
        agentTagLayout.setOnClickListener(this);

        starLayout.setOnClickListener(this);
        badgeLayout.setOnClickListener(this);

        oldUserPicLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        oldBenefitsMoreRightLayout.setOnClickListener(this);

        carefullyChosenMoreTv.setOnClickListener(this);
        healthShopLayout.setOnClickListener(this);
        ykdbLayout.setOnClickListener(this);
        myPolicyLayout.setOnClickListener(this);
        myGiftLayout.setOnClickListener(this);
        myFriendLayout.setOnClickListener(this);
        healthPartnersLayout.setOnClickListener(this);

        myCustomerLayout.setOnClickListener(this);
        enterpriseRecruitmentLayout.setOnClickListener(this);
        myBusinessLayout.setOnClickListener(this);
        productsRecommendedLayout.setOnClickListener(this);
    }

    /**
     * Runs when the fragment becomes the visible tab, typically in a ViewPager host. It refreshes
     * data and may show the one-time overlay, but only after the base class has finished
     * initialisation.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isHaveInitCompleted guards against refreshing before initView has bound the views, since
        // the presenter callback writes into them.
        if (isVisibleToUser && isHaveInitCompleted) {
            postLookMyPageInfo();
            showMineDialog();
            // After the first load, the page currently shown is captured so the next old-user
            // response returns the header to it rather than resetting to page 1.
            if (!isFirst) {
                vpLastPosition = memberBenefitsVP.getCurrentItem();
            }
        }
    }

    /**
     * Saves the visible header page when the host pauses. Returning from a launched activity and
     * receiving fresh data then restores the same header.
     */
    @Override
    public void onPause() {
        super.onPause();
        vpLastPosition = memberBenefitsVP.getCurrentItem();
    }

    /**
     * Single dispatcher for every registered view. Each branch first logs an analytics event keyed
     * by a string resource through addAliMANPoint, then navigates. Some branches act only when
     * Utils.isFastClick() returns true.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.imgSettingsIv) {
            addAliMANPoint(R.string.imgSettingsIv);
            startActivity(new Intent(getActivity(), ActivitySetting.class));
        } else if (viewId == R.id.scan_iv) {
            addAliMANPoint(R.string.scan_iv);
            Intent scanQrIntent = new Intent(getActivity(), MyQRCodeActivity.class);
            scanQrIntent.setAction("scanqrcode");
            startActivity(scanQrIntent);
        } else if (viewId == R.id.feed_back_help_iv) {
            // When Utils.isFastClick() returns false, the tap is ignored entirely, including the
            // analytics event.
            if (Utils.isFastClick()) {
                addAliMANPoint(R.string.feed_back_help_iv);
                Intent intent = new Intent(getActivity(), FeedbackAndHelpActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        } else if (viewId == R.id.messages_iv) {
            addAliMANPoint(R.string.messages_iv);
            startActivity(new Intent(getActivity(), ActivityMyMessage.class));
        } else if (viewId == R.id.new_user_head_iv) {
            addAliMANPoint(R.string.new_user_head_iv);
            ActivityMyData.launchActivity(getActivity());
        } else if (viewId == R.id.agent_tag_layout) {
            addAliMANPoint(R.string.agent_tag_layout);
            showAgentRightDialog();
        } else if (viewId == R.id.qr_code_iv) {
            addAliMANPoint(R.string.qr_code_iv);
            Intent qrCodeIntent = new Intent(getActivity(), MyQRCodeActivity.class);
            qrCodeIntent.setAction("personcode");
            startActivity(qrCodeIntent);
        } else if (viewId == R.id.my_brief_introduction_tv) {
            addAliMANPoint(R.string.my_brief_introduction_tv);
            startActivity(new Intent(getActivity(), MyBriefIntroductionActivity.class));
        } else if (viewId == R.id.star_layout) {
            addAliMANPoint(R.string.star_layout);
            ARouter.getInstance().build("/wellness/MyFriendStarActivity").navigation();
        } else if (viewId == R.id.badge_layout) {
            addAliMANPoint(R.string.badge_layout);
            // The badge page receives the member level from SaveManager, not from the latest
            // LookMyBean.
            startActivity(new Intent(getActivity(), BadgeActivity.class).putExtra("levelName", SaveManager.getInstance().getMemberLevel()));
        } else if (viewId == R.id.new_benefit_more_right_layout) {
            if (Utils.isFastClick()) {
                addAliMANPoint(R.string.new_benefit_more_right_layout);
                ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(getContext());
            }
        } else if (viewId == R.id.old_user_pic_layout) {
            addAliMANPoint(R.string.old_user_pic_layout);
            ActivityMyData.launchActivity(getActivity());
        } else if (viewId == R.id.integralLayout) {
            addAliMANPoint(R.string.integral_count_tv);
            Intent pointIntent = new Intent();
            // These extras hold whatever the last successful response stored. If no response has
            // arrived they are empty strings.
            pointIntent.putExtra("month", currentMonth);
            pointIntent.putExtra("score", score);
            pointIntent.putExtra("nextMonthFirstDate", nextMonthFirstDate);
            pointIntent.setClass(getActivity(), ActivityMyPoints.class);
            startActivity(pointIntent);
        } else if (viewId == R.id.moneyLayout) {
            addAliMANPoint(R.string.money_count_tv);
            Intent cashIntent = new Intent();
            cashIntent.setClass(getActivity(), ActivityMyCash.class);
            startActivity(cashIntent);
        } else if (viewId == R.id.tag_benifits_tv) {
            if (isFreshRights == 2) {//当新用户标签为“待领取”时
                addAliMANPoint(R.string.tag_benifits_tv);
                // Starts the rights flow: the response arrives in getRightsPackages, which opens
                // the characteristic rights dialog.
                postRightsPackage();
            }
        } else if (viewId == R.id.old_benefits_more_right_layout) {
            if (Utils.isFastClick()) {
                addAliMANPoint(R.string.old_benefits_more_right_layout);
                ActivitySkipHelper.openMemberBenefitsAndWelfarePage(getContext());
            }
        } else if (viewId == R.id.carefully_chosen_more_tv) {
            if (Utils.isFastClick()) {
                addAliMANPoint(R.string.carefully_chosen_more_tv);
                // The "more" link in the curated section and the health shop row open the same web
                // view URL; only the analytics key differs.
                Intent healthShopIntent = new Intent(getActivity(), MyWebViewActivity.class);
                healthShopIntent.putExtra("myUrl", HttpUrl.HEALTH_SHOPPING_MALL);
                getActivity().startActivity(healthShopIntent);
            }
        } else if (viewId == R.id.health_shop_layout) {
            if (Utils.isFastClick()) {
                addAliMANPoint(R.string.health_shop_layout);
                Intent healthShopIntent = new Intent(getActivity(), MyWebViewActivity.class);
                healthShopIntent.putExtra("myUrl", HttpUrl.HEALTH_SHOPPING_MALL);
                getActivity().startActivity(healthShopIntent);
            }
        } else if (viewId == R.id.ykdb_layout) {
            addAliMANPoint(R.string.ykdb_layout);
            // Opens TestActivity and also shows the in-development toast in the same tap.
            Intent ykdbIntent = new Intent(getActivity(), TestActivity.class);
            startActivity(ykdbIntent);
            showUpgradeToast();
        } else if (viewId == R.id.my_policy_layout) {
            addAliMANPoint(R.string.my_policy_layout);
            ARouter.getInstance().build("/wellness/MyPolicyActivity").navigation();
        } else if (viewId == R.id.my_gift_layout) {
            addAliMANPoint(R.string.my_gift_layout);
            startActivity(new Intent(getActivity(), MyPresentsActivity.class));
        } else if (viewId == R.id.my_friend_layout) {
            addAliMANPoint(R.string.my_friend_layout);
            startActivity(new Intent(getActivity(), MyGoodFriendListActivity.class));
        } else if (viewId == R.id.health_partners_layout) {
            addAliMANPoint(R.string.health_partners_layout);
            startActivity(new Intent(getActivity(), MyHealthPartnersActivity.class));
        } else if (viewId == R.id.my_customer_layout) {
            addAliMANPoint(R.string.my_customer_layout);
            startActivity(new Intent(getActivity(), MyClientActivity.class));
        } else if (viewId == R.id.enterprise_recruitment_layout) {
            if (Utils.isFastClick()) {
                addAliMANPoint(R.string.enterprise_recruitment_layout);
                Intent companyIntent = new Intent(getActivity(), MyWebViewActivity.class);
                // Both the enterprise recruitment and the my-business rows build the same URL from
                // HttpUrl.MY_COMPANY, the user id and the token. Only the intent action,
                // EnterpriseRecruit or MyEnterprise, tells the web view which of the two was
                // tapped.
                companyIntent.putExtra("myUrl", HttpUrl.MY_COMPANY + SaveManager.getInstance().getUserId() + "&token=" + SaveManager.getInstance().getToken());
                companyIntent.setAction("EnterpriseRecruit");
                startActivity(companyIntent);
            }
        } else if (viewId == R.id.my_business_layout) {
            if (Utils.isFastClick()) {
                addAliMANPoint(R.string.my_business_layout);
                Intent companyIntent = new Intent(getActivity(), MyWebViewActivity.class);
                companyIntent.putExtra("myUrl", HttpUrl.MY_COMPANY + SaveManager.getInstance().getUserId() + "&token=" + SaveManager.getInstance().getToken());
                companyIntent.setAction("MyEnterprise");
                startActivity(companyIntent);
            }
        } else if (viewId == R.id.products_recommended_layout) {
            // Uses a separate analytics key for agents, based on the isAgentValue from the last
            // response. The navigation target is the same for both.
            if (isAgentValue == 1) {
                addAliMANPoint(R.string.products_recommended_layout_agent);
            } else {
                addAliMANPoint(R.string.products_recommended_layout);
            }
            ARouter.getInstance().build("/wellness/ProductsRecommendedActivity").navigation();
        }
    }

    /**
     * Fixed message shown after opening the ykdb entry.
     */
    private void showUpgradeToast() {
        Toast.makeText(getActivity(), "该功能开发中！", Toast.LENGTH_SHORT).show();
    }

    /**
     * 展示特色权益列表弹窗
     */
    private void showCharacteristicRightsDialog(RightsPackageTotalBean rightsPackageTotalBean) {
        // Returns without touching the dialog when the response has no characters. An empty
        // package never creates or shows it.
        if (rightsPackageTotalBean == null || rightsPackageTotalBean.getCharacters() == null ||
                rightsPackageTotalBean.getCharacters().size() == 0) {
            return;
        }
        // The dialog is created once and reused. Later calls only re-show it if hidden and rebind
        // it with new data.
        if (rightsDialog == null) {
            rightsDialog = new CharacteristicRightsDialog(getActivity(), getActivity(), R.style.dialog);
        }
        if (!rightsDialog.isShowing()) {
            rightsDialog.show();
        }
        // init runs after show, so the data and listener are applied on every call, including the
        // refresh after a selection when the dialog is already open.
        rightsDialog.init(rightsPackageTotalBean);
        rightsDialog.setRightOnClickListener(this);
    }

    /**
     * 请求个人中心个人信息
     */
    private void postLookMyPageInfo() {
        // Asynchronous request; the presenter reports back through getLookMyPageInfo or loadFail.
        presenter.getLookMyPageInfo();
    }

    /**
     * 请求权益包信息
     */
    private void postRightsPackage() {
        // showLoading here is balanced by endLoading in getRightsPackages or loadFail.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", SaveManager.getInstance().getUserId());
        presenter.getRightsPackage(map);
    }

    /**
     * 新用户选中权益
     */
    private void postRightsSelect(String detailId) {
        // Sends the chosen detailId with the user id. postSelectedRightPackage receives the same
        // detailId back so the dialog entry can be marked selected.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", SaveManager.getInstance().getUserId());
        map.put("detailId", detailId);
        presenter.postSelectedRightPackage(map);
    }

    /**
     * Main data callback: it stores values for the points page, fills both headers, picks the
     * header page, and then fills the banner, lists and red dots.
     */
    @Override
    public void getLookMyPageInfo(BaseHttpResponse<LookMyBean> response) {
        // redCount is reset before any early return. A successful response with null data
        // therefore leaves the count at 0 without updating the stored myTabRedDot flag.
        redCount = 0;
        // Only code "A0000" takes the success path. Any other code shows the server msg in a
        // single-button dialog and leaves the views as they were.
        if ("A0000".equals(response.code)) {
            if (response.data == null) {
                return;
            }
            LookMyBean bean = response.data;
            currentMonth = bean.getMmUnit();
            score = bean.getPointsNum() + "";
            nextMonthFirstDate = bean.getNextMonthFirstDate();
            setNewUserHeadViewData(bean);
            // The new-user header is always filled; the old-user header only when getIsOld is 1.
            // The rest of this block decides which page is shown and whether swiping is allowed.
            if (bean.getIsOld() == 1) {
                setOldUserHeadViewData(bean);
                // On the first old-user load the pager jumps to the old-user header at page 1.
                if (isFirst) {
                    memberBenefitsVP.setCurrentItem(1);
                    // isFirst is cleared only if the fragment was visible. A response that arrives
                    // while the tab is hidden jumps to page 1 again on the next load.
                    if (isVisible) {
                        isFirst = false;
                    }
                } else {
                    // Later loads restore the page saved in onPause or setUserVisibleHint,
                    // changing the item only when it differs to avoid a redundant page change.
                    if (memberBenefitsVP.getCurrentItem() != vpLastPosition) {
                        memberBenefitsVP.setCurrentItem(vpLastPosition);
                    }
                }
                memberBenefitsVP.setScrollable(true);
                indicatorView.setVisibility(View.VISIBLE);
                // The swipe hint on the new-user page is shown only when there are new-member
                // benefits to swipe back to.
                if (bean.getFreshRightsList() != null && bean.getFreshRightsList().size() > 0) {
                    newUserBenefitsMoveTv.setVisibility(View.VISIBLE);
                }
            } else {
                // New users are locked to page 0 with the indicator and swipe hint hidden,
                // whatever page was previously shown.
                memberBenefitsVP.setCurrentItem(0);
                memberBenefitsVP.setScrollable(false);
                indicatorView.setVisibility(View.INVISIBLE);
                newUserBenefitsMoveTv.setVisibility(View.INVISIBLE);
            }
            // Runs for both old and new users after the headers are set, and finishes the redCount
            // total started at the top of this method.
            setOtherViewData(bean);
        } else {
            // The error dialog shows response.msg joined with an empty string, so a null message
            // appears as the text "null".
            BaseDialogUtil.showSingleButtonDialog(getActivity(),
                    getActivity(),
                    getResources().getString(R.string.sorry),
                    response.msg + "",
                    getResources().getString(R.string.i_now),
                    R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            baseTipsDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 特色权益列表返回
     */
    @Override
    public void getRightsPackages(RightsPackageTotalBean rightsPackageTotalBean) {
        // endLoading runs before the code check, so the spinner from postRightsPackage is cleared
        // on success and on error alike.
        endLoading();
        if ("A0000".equals(rightsPackageTotalBean.getCode())) {
            // Kept for refreshRightDialogSelectStatus, which edits this same object after a
            // selection succeeds.
            this.rightsPackageTotalBean = rightsPackageTotalBean;
            showCharacteristicRightsDialog(rightsPackageTotalBean);
        } else {
            BaseDialogUtil.showSingleButtonDialog(getActivity(),
                    getActivity(),
                    getResources().getString(R.string.sorry),
                    rightsPackageTotalBean.getMsg() + "",
                    getResources().getString(R.string.i_now),
                    R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            baseTipsDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 返回新用户选中权益结果
     */
    @Override
    public void postSelectedRightPackage(RightSelectedResultBean rightSelectedResultBean, String detailId) {
        // Clears the spinner started by postRightsSelect.
        endLoading();
        int flag = rightSelectedResultBean.getFlag();
        // Success needs both code "A0000" and flag 1. Either condition failing shows the server
        // msg.
        if ("A0000".equals(rightSelectedResultBean.getCode()) && flag == 1) {
            tagBenifitsTv.setVisibility(View.GONE);
            // Hides the "to receive" tag and marks the selected item in the open dialog.
            // isFreshRights stays unchanged until the next page-info response.
            refreshRightDialogSelectStatus(detailId);
        } else {
            BaseDialogUtil.showSingleButtonDialog(getActivity(),
                    getActivity(),
                    getResources().getString(R.string.sorry),
                    rightSelectedResultBean.getMsg() + "",
                    getResources().getString(R.string.i_now),
                    R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            baseTipsDialog.dismiss();
                        }
                    });
        }

    }


    @Override
    public void loadFail(String code, String msg, String traceId) {
        endLoading();
        // Resetting here only changes the counter; the stored myTabRedDot flag keeps its previous
        // value until a successful response is processed.
        redCount = 0;
        BaseDialogUtil.showSingleButtonDialog(getActivity(),
                getActivity(),
                getResources().getString(R.string.sorry),
                msg + "",
                getResources().getString(R.string.i_now),
                R.drawable.tip_wrong, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog baseTipsDialog) {
                        baseTipsDialog.dismiss();
                    }
                });
    }

    /**
     * 更新选中权益状态展示
     */
    private void refreshRightDialogSelectStatus(String detailId) {
        // Needs the package saved in getRightsPackages; without it, there is nothing to mark and
        // the method returns.
        if (rightsPackageTotalBean == null || rightsPackageTotalBean.getCharacters() == null ||
                rightsPackageTotalBean.getCharacters().size() == 0) {
            return;
        }
        List<RightsPackageBean> rightsPackageList = rightsPackageTotalBean.getCharacters();
        int size = rightsPackageList.size();
        // Marks only the first entry whose id equals detailId with selectStatus 1. Other entries
        // keep their current status, so earlier selections stay marked.
        for (int i = 0; i < size; i++) {
            if (rightsPackageList.get(i).getId().equals(detailId)) {
                rightsPackageList.get(i).setSelectStatus(1);
                break;
            }
        }
        // Re-runs the dialog setup with the edited data so the selected state is redrawn.
        showCharacteristicRightsDialog(rightsPackageTotalBean);
    }

    /**
     * Fills the new-user header: level styling, avatar, agent-dependent visibility of header and
     * menu rows, counts, the benefits tag and the four-cell benefits grid.
     */
    private void setNewUserHeadViewData(LookMyBean bean) {
        boolean isVIPUser = false;
        int defaultHeadIcon = R.mipmap.level_zero_user_default_icon;
        // With a blank freshLevelId the switch is skipped. The level icon, background and stroke
        // keep their previous values and the default avatar is the level-zero icon.
        if (StringUtils.isNotBlank(bean.getFreshLevelId())) {
            isVIPUser = isVIPUser(bean.getFreshLevelId());
            // Each level sets the head tag icon, benefits background, default avatar, card stroke
            // and indicator gradient together. Adding a level means setting all five to keep the
            // header consistent.
            switch (bean.getFreshLevelId()) {
                case "Level1":
                    headLevelIconIv.setImageResource(R.mipmap.level_one_head_tag_icon);
                    memberBenefitsBgIv.setImageResource(R.mipmap.level_one_benefits_bg);
                    defaultHeadIcon = R.mipmap.level_one_user_default_icon;
                    memberBenefitsLayout.setStrokeColor(Color.TRANSPARENT);
                    memberBenefitsLayout.setStrokeWidth(0);
                    indicatorView.setSelectGradientColor(getActivity().getResources().getColor(R.color.color_52D1C6),
                            getActivity().getResources().getColor(R.color.color_8E60F5));
                    break;
                case "Level2":
                    headLevelIconIv.setImageResource(R.mipmap.level_two_head_tag_icon);
                    memberBenefitsBgIv.setImageResource(R.mipmap.level_two_benefits_bg);
                    defaultHeadIcon = R.mipmap.level_two_user_default_icon;
                    memberBenefitsLayout.setStrokeColor(Color.TRANSPARENT);
                    memberBenefitsLayout.setStrokeWidth(0);
                    indicatorView.setSelectGradientColor(getActivity().getResources().getColor(R.color.color_8C54D6),
                            getActivity().getResources().getColor(R.color.color_C75EB6));
                    break;
                case "Level3":
                    headLevelIconIv.setImageResource(R.mipmap.level_three_head_tag_icon);
                    memberBenefitsBgIv.setImageResource(R.mipmap.level_three_benefits_bg);
                    defaultHeadIcon = R.mipmap.level_three_user_default_icon;
                    memberBenefitsLayout.setStrokeColor(Color.TRANSPARENT);
                    memberBenefitsLayout.setStrokeWidth(0);
                    indicatorView.setSelectGradientColor(getActivity().getResources().getColor(R.color.color_F2635B),
                            getActivity().getResources().getColor(R.color.color_FDC2A1));
                    break;
                // These four ids are the same set that isVIPUser accepts. They share one gold
                // style with a 1dp golden stroke, while every other level removes the stroke.
                case "Gold":
                case "Platinum":
                case "Diamond":
                case "Black-Diamond":
                    newMemberLevelNameTv.setTextColor(getActivity().getResources().getColor(R.color.brown_color_color));
                    headLevelIconIv.setImageResource(R.mipmap.vip_head_tag_icon);
                    memberBenefitsBgIv.setImageResource(R.mipmap.vip_benefits_bg);
                    defaultHeadIcon = R.mipmap.vip_user_default_icon;
                    memberBenefitsLayout.setStrokeWidth(DisplayUtils.dipToPx(getActivity(), 1));
                    memberBenefitsLayout.setStrokeColor(getActivity().getResources().getColor(R.color.golden_color));
                    indicatorView.setSelectGradientColor(getActivity().getResources().getColor(R.color.golden_color),
                            getActivity().getResources().getColor(R.color.golden_brown_color));
                    break;
                // Unknown level ids fall through to the level-zero style, for example an id of
                // "Level9".
                case "Level0":
                default:
                    headLevelIconIv.setImageResource(R.mipmap.level_zero_head_tag_icon);
                    memberBenefitsBgIv.setImageResource(R.mipmap.level_zero_benefits_bg);
                    defaultHeadIcon = R.mipmap.level_zero_user_default_icon;
                    memberBenefitsLayout.setStrokeColor(Color.TRANSPARENT);
                    memberBenefitsLayout.setStrokeWidth(0);
                    indicatorView.setSelectGradientColor(getActivity().getResources().getColor(R.color.color_4B8CCC),
                            getActivity().getResources().getColor(R.color.color_30C3ED));
                    break;
            }
        }

        // Called after the switch so that defaultHeadIcon reflects the level; it is used only when
        // no head image URL is present.
        setNewUserHeadImg(bean.getHeadImg(), defaultHeadIcon);

        if (StringUtils.isNotBlank(bean.getFreshLevelName())) {
            newMemberLevelNameTv.setText(bean.getFreshLevelName());
        }
        //是否是代理
        isAgentValue = bean.getIsAgent();
        // Agents see the agent tag, QR code, introduction link, customers and recruitment rows.
        // Non-agents see friends, health partners and my-business instead. emptyTLayout is shown
        // only for agents.
        if (isAgentValue == 1) {
            agentTagIv.setVisibility(View.VISIBLE);
            qrCodeIv.setVisibility(View.VISIBLE);
            myBriefLayout.setVisibility(View.VISIBLE);
            myBriefIntroductionTv.setVisibility(View.VISIBLE);

            myFriendLayout.setVisibility(View.GONE);
            healthPartnersLayout.setVisibility(View.GONE);
            myBusinessLayout.setVisibility(View.GONE);
            myCustomerLayout.setVisibility(View.VISIBLE);
            enterpriseRecruitmentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);

            //marginlayout控制
            emptyTLayout.setVisibility(View.VISIBLE);
        } else {//非代理人
            agentTagIv.setVisibility(View.GONE);
            qrCodeIv.setVisibility(View.GONE);
            myBriefLayout.setVisibility(View.GONE);
            myBriefIntroductionTv.setVisibility(View.GONE);

            myFriendLayout.setVisibility(View.VISIBLE);
            healthPartnersLayout.setVisibility(View.VISIBLE);
            myBusinessLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);

            //marginlayout控制
            emptyTLayout.setVisibility(View.GONE);
            myCustomerLayout.setVisibility(View.GONE);
            enterpriseRecruitmentLayout.setVisibility(View.GONE);
        }
        // A non-blank user name is also written to SaveManager, so other screens read the name
        // from the latest response.
        if (StringUtils.isNotBlank(bean.getUserName())) {
            String name = bean.getUserName() + "";
            newUserNickNameTv.setText(name);
            SaveManager.getInstance().setNickName(bean.getUserName());
        }

        // Counts are turned into text by string concatenation, so 0 is displayed as "0" rather
        // than hiding the views.
        friendStarCountTv.setText(bean.getStarNum() + "");
        badgeCountTv.setText(bean.getBadgeNum() + "");
        // The red dot on the introduction link appears only for agents with an introduction count
        // of 0. Non-agents never see it because the whole layout is hidden for them.
        if (bean.getIntroduceNum() == 0 && isAgentValue == 1) {
            redMyBriefIv.setVisibility(View.VISIBLE);
        } else {
            redMyBriefIv.setVisibility(View.GONE);
        }
        //设置新用户权益标签文字
        //FreshRightsTag：0代表新用户标签无显示,1代表"权益解锁"，2代表"待领取"
        isFreshRights = bean.getIsFreshRights();
        // Values outside 0, 1 and 2 leave the tag's visibility and text from the previous
        // response.
        if (isFreshRights == 0) {
            tagBenifitsTv.setVisibility(View.GONE);
        } else if (isFreshRights == 1) {
            tagBenifitsTv.setVisibility(View.VISIBLE);
            tagBenifitsTv.setText(getResources().getString(R.string.right_unlocking));
        } else if (isFreshRights == 2) {
            tagBenifitsTv.setVisibility(View.VISIBLE);
            tagBenifitsTv.setText(getResources().getString(R.string.right_wait_receive));
        }

        // Icon for the appended look-more cell: the VIP variant for VIP levels, the default
        // variant otherwise.
        int defaultIconRes;

        // VIP levels switch the header texts to gradient rendering. Other levels turn gradients
        // off and set plain white text, so each refresh fully overrides the previous style.
        if (isVIPUser) {
            newUserNickNameTv.setEnableGradient(true);
            friendStarTv.setEnableGradient(true);
            friendStarCountTv.setEnableGradient(true);
            badgeTv.setEnableGradient(true);
            badgeCountTv.setEnableGradient(true);
            memberBenefitsTv.setEnableGradient(true);

            newBenefitMoreRightIv.setImageResource(R.mipmap.icon_right);
            defaultIconRes = R.mipmap.icon_look_more;
        } else {
            newUserNickNameTv.setEnableGradient(false);
            friendStarTv.setEnableGradient(false);
            friendStarCountTv.setEnableGradient(false);
            badgeTv.setEnableGradient(false);
            badgeCountTv.setEnableGradient(false);
            memberBenefitsTv.setEnableGradient(false);

            newUserNickNameTv.setDefaultTextColor(getActivity().getResources().getColor(R.color.white));
            friendStarTv.setDefaultTextColor(getActivity().getResources().getColor(R.color.white));
            friendStarCountTv.setDefaultTextColor(getActivity().getResources().getColor(R.color.white));
            badgeTv.setDefaultTextColor(getActivity().getResources().getColor(R.color.white));
            badgeCountTv.setDefaultTextColor(getActivity().getResources().getColor(R.color.white));
            memberBenefitsTv.setDefaultTextColor(getActivity().getResources().getColor(R.color.white));

            newBenefitMoreRightIv.setImageResource(R.mipmap.white_right_icon);
            defaultIconRes = R.mipmap.register_success_four_icon;
        }
        // With no new-member rights the whole benefits card and the swipe hint are hidden. The
        // adapter keeps its last data but is not shown.
        if (bean.getFreshRightsList() == null || bean.getFreshRightsList().size() == 0) {
            memberBenefitsLayout.setVisibility(View.GONE);
            newUserBenefitsMoveTv.setVisibility(View.INVISIBLE);
        } else {
            memberBenefitsLayout.setVisibility(View.VISIBLE);
            //把“查看更多”数据加进去，保证仅显示4个
            MemberBenefitsBean lookMoreBean = new MemberBenefitsBean("查看更多", "了解全部权益", defaultIconRes);
            // At most three server entries are kept before the look-more cell. For example, a
            // response with 5 rights uses entries 0 to 2 plus look-more, for 4 cells, and a
            // response with 2 rights gives 3 cells.
            if (bean.getFreshRightsList().size() > 3) {
                memberBenefitsBeanList = bean.getFreshRightsList().subList(0, 3);
            } else {
                memberBenefitsBeanList = bean.getFreshRightsList();
            }
            // The look-more cell is added to the list object received from the server (or its
            // sublist view), not to a copy.
            memberBenefitsBeanList.add(lookMoreBean);
            // The adapter is created once. Later responses swap its data with the current VIP flag
            // and trigger a full redraw.
            if (newMemberBenefitsAdapter == null) {
                newMemberBenefitsAdapter = new MemberBenefitsAdapter(getActivity(), getActivity(), memberBenefitsBeanList, isVIPUser);
                newUserHeadRecycler.setAdapter(newMemberBenefitsAdapter);
            } else {
                newMemberBenefitsAdapter.setData(memberBenefitsBeanList, isVIPUser);
                newMemberBenefitsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 新用户头像图片加载
     */
    private void setNewUserHeadImg(String headImgUrl, int defaultIconRes) {
        // A non-blank URL is saved to SaveManager and loaded as a circular image with the
        // level-zero icon as placeholder. Otherwise the level-specific default is set directly.
        if (StringUtils.isNotBlank(headImgUrl)) {
            SaveManager.getInstance().setHeadImg(headImgUrl);
            GlideImageLoaderUtil.displayCircleImage(newUserHeadIv, R.mipmap.level_zero_user_default_icon, headImgUrl);
        } else {
            newUserHeadIv.setImageResource(defaultIconRes);
        }
    }

    /**
     * Fills the old-user header: avatar, V-level tag, level name, nickname, points, cash and the
     * rights grid with a look-more cell.
     */
    private void setOldUserHeadViewData(LookMyBean bean) {

        // Without a head image the default icon is set as the view background rather than as its
        // image.
        if (StringUtils.isNotBlank(bean.getHeadImg())) {
            GlideImageLoaderUtil.displayCircleImage(oldUserHeadIv, bean.getHeadImg(),R.mipmap.old_default_icon);
        }else{
            oldUserHeadIv.setBackgroundResource(R.mipmap.old_default_icon);
        }
        if (StringUtils.isNotBlank(bean.getLevelId())) {
            // Maps level ids "0" to "3" to V1 to V4; "4" and "5" both show V5. Any other id leaves
            // the tag text unchanged.
            switch (bean.getLevelId()) {
                case "0":
                    oldMemberLeveTagTv.setText("V1");
                    break;
                case "1":
                    oldMemberLeveTagTv.setText("V2");
                    break;
                case "2":
                    oldMemberLeveTagTv.setText("V3");
                    break;
                case "3":
                    oldMemberLeveTagTv.setText("V4");
                    break;
                case "4":
                case "5":
                    oldMemberLeveTagTv.setText("V5");
                    break;
            }
        }
        // The level name also titles the benefits section, with "权益" appended to it.
        if (StringUtils.isNotBlank(bean.getLevelName())) {
            oldMemberLevelNameTv.setText(bean.getLevelName());
            oldMemberBenefitsTv.setText(bean.getLevelName() + "权益");
        }
        if (StringUtils.isNotBlank(bean.getUserName())){
            oldNickNameTv.setText(bean.getUserName());
        }
        // Points and total cash come from the same response whose points and month were stored for
        // the points page.
        integralCountTv.setText(bean.getPointsNum() + "");
        moneyCountTv.setText(bean.getTotalCash() + "");
        // An empty rights list returns early and leaves any adapter with its previous rows.
        if (bean.getRightsList() == null || bean.getRightsList().size() == 0) {
            return;
        } else {
            // With more than three rights, the fourth entry itself is renamed and given the
            // look-more icon. With three or fewer, a new look-more entry is appended. For example,
            // 6 rights keep 6 entries with index 3 turned into look-more, and 2 rights become 3.
            if(bean.getRightsList().size() > 3){
                bean.getRightsList().get(3).setRightName("查看更多");
                bean.getRightsList().get(3).setIntIcon(R.mipmap.icon_benefits_look_more);
            }else{
                bean.getRightsList().add(new OldMemberBenefitsBean("查看更多", R.mipmap.icon_benefits_look_more));
            }
            // Created once; later calls rebind the modified rights list and redraw.
            if (oldMemberBenefitsAdapter == null) {
                oldMemberBenefitsAdapter = new OldMemberBenefitsAdapter(getActivity(), getActivity(), bean.getRightsList());
                oldUserHeadRecycler.setAdapter(oldMemberBenefitsAdapter);
            } else {
                oldMemberBenefitsAdapter.setData(bean.getRightsList());
                oldMemberBenefitsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the parts shared by both user types: the banner and its click routing, the curated
     * welfare list, and the per-row red dots. It then stores the tab badge flag.
     */
    private void setOtherViewData(LookMyBean bean) {

        // The banner is shown only when it has a non-blank logo; otherwise it is hidden and keeps
        // no new listener.
        if (bean.getBanner() != null && StringUtils.isNotBlank(bean.getBanner().getLogo())) {
            bannerIv.setVisibility(View.VISIBLE);
            BannerBean bannerBean = bean.getBanner();
            GlideImageLoaderUtil.displayFitCenterImage(bannerIv, bannerBean.getLogo(), R.drawable.panel_baodan_n, DisplayUtils.dipToPx(getActivity(), 8));
            // A new listener replaces the old one on every response and captures this response's
            // bannerBean. A tap always uses the banner data current at the last refresh.
            bannerIv.setOnClickListener(view -> {
                addAliMANPoint(R.string.banner_iv);
                String bannerId = bannerBean.getId();
                String urlPath = bannerBean.getUrlPath();
                int activityType = bannerBean.getActivityType();
                // A blank urlPath makes the tap do nothing beyond the analytics event, even for
                // link types that do not use urlPath.
                if (Utils.isFastClick() && StringUtils.isNotBlank(urlPath)) {
                    // The detail URL is built up front as the default target; only the
                    // salesman-list and other-page branches replace it before launch.
                    String url = HttpUrl.h5Urls + "/h5/salesmanDetail.html?token=" + SaveManager.getInstance().getToken() + "&id=" + bannerId;
                    String tempUrl = HttpUrl.h5Urls + "/h5/salesmanList.html?token=" + SaveManager.getInstance().getToken();
                    //linkType补充1：站内链接，2：站外链接
                    if ("1".equals(bannerBean.getLinkType())) {
                        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                        // Activity type 1 takes priority over the URL checks. It launches
                        // EcmInviteWebViewActivity with a tracking bean and its own activity URL,
                        // then returns before the shared banner launch below.
                        if (activityType == 1) {
                            DataTrackingBean dataTrackingBean = new DataTrackingBean();
                            dataTrackingBean.setType("1");
                            dataTrackingBean.setAgent_id(SaveManager.getInstance().getUserId());
                            dataTrackingBean.setSource("存量客户邀请活动");
                            intent.putExtra("myUrl", HttpUrl.h5Urls + "/ecm/activity.html?token=" + SaveManager.getInstance().getToken() + "&userId=" + SaveManager.getInstance().getUserId() + "&id=" + bannerId);
                            intent.putExtra("dataTrackingBean", dataTrackingBean);
                            intent.setClass(getContext(), EcmInviteWebViewActivity.class);
                            startActivity(intent);
                            return;
                        } else if (urlPath.contains("/h5/salesmanDetail.html")) {
                            intent.putExtra("title", "竞赛详情");
                        } else if (urlPath.contains("/h5/salesmanList.html")) {
                            intent.putExtra("title", "营销员竞赛");
                            url = tempUrl;
                        } else {
                            // Every other internal link logs an MGM click event with the banner
                            // id, user id and current time as JSON. It then appends token,
                            // platform, user id and activity id to urlPath, joined by whatever
                            // HttpUrl.paramMark returns for it.
                            MgmAliBean mgmAliBean = new MgmAliBean();
                            mgmAliBean.setSource("MGM活动-Banner点击");
                            mgmAliBean.setActivity_id(bannerId + "");
                            mgmAliBean.setUser_id(SaveManager.getInstance().getUserId());
                            mgmAliBean.setTime(DateUtils.getNowTimeStr());
                            Gson gson = new Gson();
                            MANPageHitHleper.burialPointFragOnTracking(mgmAliBean.getSource(), gson.toJson(mgmAliBean));
                            Logger.e("banner", gson.toJson(mgmAliBean));
                            url = urlPath + HttpUrl.paramMark(urlPath) + "token=" + SaveManager.getInstance().getToken() + "&platform=Android&userId=" + SaveManager.getInstance().getUserId() + "&activityId=" + bannerId;
                            intent.putExtra("title", "" + bannerBean.getName());
                        }
                        intent.setAction("banner");
                        intent.putExtra("myUrl", url);
                        getActivity().startActivity(intent);
                    } else if ("2".equals(bannerBean.getLinkType())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(urlPath);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            });
        } else {
            bannerIv.setVisibility(View.GONE);
        }
        // The curated section is hidden when the welfare list is null or empty; the adapter is
        // created on first use and rebound afterwards.
        if (bean.getWelfare() != null && bean.getWelfare().size() > 0) {
            memberCarefullyChosenLayout.setVisibility(View.VISIBLE);
            if (carefullyChosenAdapter == null) {
                carefullyChosenAdapter = new MemberCarefullyChosenAdapter(getActivity(), bean.getWelfare(), R.layout.item_my_fragment_member_carefully_chosen);
                carefullyChosenRecycler.setAdapter(carefullyChosenAdapter);
            } else {
                carefullyChosenAdapter.setData(bean.getWelfare());
                carefullyChosenAdapter.notifyDataSetChanged();
            }
        } else {
            memberCarefullyChosenLayout.setVisibility(View.GONE);
        }

        // Only message and product counts feed redCount. The policy, gift, friend, customer and
        // partner dots are shown locally but do not affect the tab flag.
        if (bean.getMessagesNum() != 0) {
            redCount++;
            redMessageIV.setVisibility(View.VISIBLE);
        } else {
            redMessageIV.setVisibility(View.INVISIBLE);
        }
        if (bean.getPolicyNum() != 0) {
            redMyPolicy.setVisibility(View.VISIBLE);
        } else {
            redMyPolicy.setVisibility(View.INVISIBLE);
        }

        if (bean.getPresentsNum() != 0) {
            redMyGift.setVisibility(View.VISIBLE);
        } else {
            redMyGift.setVisibility(View.INVISIBLE);
        }

        if (bean.getFriendMsgNum() != 0) {
            redMyFriend.setVisibility(View.VISIBLE);
        } else {
            redMyFriend.setVisibility(View.INVISIBLE);
        }

        if (bean.getClientMsgNum() != 0) {
            redMyCustomer.setVisibility(View.VISIBLE);
        } else {
            redMyCustomer.setVisibility(View.INVISIBLE);
        }

        if (bean.getAgentMsgNum() != 0) {
            redHealthPartners.setVisibility(View.VISIBLE);
        } else {
            redHealthPartners.setVisibility(View.INVISIBLE);
        }

        if (bean.getProductNum() != 0) {
            redCount++;
            redProductsRecommended.setVisibility(View.VISIBLE);
        } else {
            redProductsRecommended.setVisibility(View.INVISIBLE);
        }
        // Stores whether the tab badge should show. For example, 3 unread messages and 0 products
        // give redCount 1, so true is written.
        if (redCount > 0) {
            MmkvCache.getInstance().putBoolean("myTabRedDot", true);
        } else {
            MmkvCache.getInstance().putBoolean("myTabRedDot", false);
        }
    }

    /**
     * Returns true for exactly the four ids that share the VIP case in setNewUserHeadViewData.
     * Comparisons are case-sensitive, so "gold" is not VIP.
     */
    private boolean isVIPUser(String freshLeveId) {
        if ("Gold".equals(freshLeveId)) {
            return true;
        } else if ("Platinum".equals(freshLeveId)) {
            return true;
        } else if ("Diamond".equals(freshLeveId)) {
            return true;
        } else if ("Black-Diamond".equals(freshLeveId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called by the rights dialog when an item is chosen; position and view are ignored and only
     * detailId is sent.
     */
    @Override
    public void rightOnClick(View view, int position, String detailId) {
        postRightsSelect(detailId);
    }

    /**
     * Builds the agent-exclusive dialog from a custom layout with three rows. Each row opens a
     * BaseTipsViewPagerDialog with its own index (0, 1 or 2); the outer dialog's single button
     * just dismisses it.
     */
    private void showAgentRightDialog() {
        View agentRightView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_agent_exclusive, null);
        LinearLayout linearGift = agentRightView.findViewById(R.id.linear_gift);
        LinearLayout linearKyh = agentRightView.findViewById(R.id.linear_kyh);
        LinearLayout linearQuestion = agentRightView.findViewById(R.id.linear_question);
        // Each tap creates a new anonymous BaseTipsViewPagerDialog instead of reusing one, so the
        // index passed to the constructor fully defines its content.
        linearGift.setOnClickListener(view -> {
            BaseTipsViewPagerDialog agentGiftDialog = new BaseTipsViewPagerDialog(getActivity(), getActivity(), R.style.dialog, 0) {
            };
            agentGiftDialog.show();
        });
        linearKyh.setOnClickListener(view -> {
            BaseTipsViewPagerDialog kyhDialog = new BaseTipsViewPagerDialog(getActivity(), getActivity(), R.style.dialog, 1) {
            };
            kyhDialog.show();
        });
        linearQuestion.setOnClickListener(view -> {
            BaseTipsViewPagerDialog agentQuestionsDialog = new BaseTipsViewPagerDialog(getActivity(), getActivity(), R.style.dialog, 2) {
            };
            agentQuestionsDialog.show();
        });
        BaseDialogUtil.showSingleButtonCustomDialog(getActivity(),
                getActivity().getResources().getString(R.string.agent_exclusive),
                getActivity().getResources().getString(R.string.konwIt_string),
                R.drawable.tip_wrong, agentRightView, baseTipsCustomDialog -> baseTipsCustomDialog.dismiss());
    }

    /**
     * Switches the status bar style as the page scrolls: light once the scroll offset passes the
     * bottom of the top user layout, transparent again when scrolled back above it.
     */
    private void changeStatusTextColor() {
        myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares the header's bottom edge with the scroll offset. For example, with a
                // bottom of 300px, scrollY 301 switches to light, and scrolling back to 300
                // restores transparency.
                float viewLocationY = (float) topUserLayout.getBottom();
                if (viewLocationY < (float) scrollY) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // isSetColor makes each direction run once per crossing rather than on
                        // every scroll event.
                        if (!isSetColor) {
                            isSetColor = true;
                            StatusBarUtils.setLightStatusBar(getActivity(), true);
                        }
                    }
                } else {
                    boolean canChangeColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
                    if (isSetColor & canChangeColor) {
                        isSetColor = false;
                        StatusBarUtils.transparencyBar(getActivity());
                    }
                }
            }
        });
    }

    /**
     * 显示我的页弹窗
     */
    private void showMineDialog() {
        // Shows a full-screen overlay at most while the stored flash-shown state is false. The
        // image depends on the inherited isAgent flag and on whether SaveManager reports a
        // new-version VIP.
        boolean isNewVersionVip = SaveManager.getInstance().isNewVersionVip();
        // Skips when the overlay from an earlier call is still on screen, so repeated visibility
        // changes do not stack dialogs.
        if (dialogMine != null && dialogMine.isShowing()) return;
        // saveMineFlashShowed is called after showing, and that is the value this
        // getMineFlashShowState check reads on later visits.
        if (!SaveManager.getInstance().getMineFlashShowState()) {
            int iconRes;
            // Four raw resources cover the combinations of agent or not and new-version VIP or
            // not.
            if (isAgent) {
                if (!isNewVersionVip) {
                    iconRes = R.raw.my_old_agent_bg;//老VIP走这个
                } else {
                    iconRes = R.raw.my_new_agent_bg;//新VIP走这个
                }
            } else {
                if (!isNewVersionVip) {
                    iconRes = R.raw.my_old_user_icon;//老用户
                } else {
                    iconRes = R.raw.my_new_user_icon;//新用户
                }
            }

            // The overlay can be closed only through this click handler, because back presses and
            // outside touches are disabled below. The handler sets SuspensionUtil.isMine to true
            // before dismissing.
            dialogMine = new SuspensionDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuspensionUtil.isMine = true;
                    dialogMine.dismiss();
                }
            });
            //加载入具体图片，播放gif动画
            GlideImageLoaderUtil.display(dialogMine.iv_suspension, iconRes);
            // setFullScreen receives the dialog itself, and the image is loaded through Glide
            // before show so the animation starts as soon as the dialog appears.
            dialogMine.setFullScreen(dialogMine);
            dialogMine.setCanceledOnTouchOutside(false);
            dialogMine.setCancelable(false);
            dialogMine.show();
            // isMine is set false while the overlay is up and back to true by the close handler,
            // so other code reading it can tell whether this overlay is still open.
            SuspensionUtil.isMine = false;
            SaveManager.getInstance().saveMineFlashShowed();
        }
    }

    /**
     * Logs a tap as an analytics event whose name is the resolved string resource, under the fixed
     * page label "看我的". A missing resource id would throw before any navigation in onClick.
     */
    private void addAliMANPoint(int stringId) {
        // 交互按钮添加埋点
        MANPageHitHleper.burialPointEvent(getActivity().getResources().getString(stringId), "看我的");
    }
}
