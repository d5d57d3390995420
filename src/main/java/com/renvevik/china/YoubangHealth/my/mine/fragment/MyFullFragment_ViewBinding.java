/*
 * Binds the fragment's view fields to the widgets of an inflated layout and releases them again,
 * following ButterKnife's Unbinder pattern. The constructor looks up each widget by resource id
 * inside source and writes it straight into a field of the target, so the target must expose these
 * fields to this package. unbind() runs once after the view is gone. It drops the target reference
 * and nulls every bound field, so the fragment no longer points into the old view tree.
 */
package com.renvevik.china.YoubangHealth.my.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mine.view.BottomIndicatorView;
import com.renvevik.china.common_ui.viewpager.ViewPagerForScrollView;

/**
 * Once unbind() has run, this instance cannot be reused, because its target is null.
 */
public class MyFullFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), and null afterwards; that null is how a second
     * unbind() is detected.
     */
    private MyFullFragment target;

    /**
     * source must be a view that contains every id looked up below, because each lookup is
     * mandatory.
     */
    public MyFullFragment_ViewBinding(MyFullFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException that quotes the given field
        // description when the id is missing from source or holds a different widget type. A
        // layout edit that drops, renames or retypes one of these ids therefore fails at bind
        // time.
        target.settingIV = Utils.findRequiredViewAsType(source, R.id.imgSettingsIv, "field 'settingIV'", ImageView.class);
        target.scanIV = Utils.findRequiredViewAsType(source, R.id.scan_iv, "field 'scanIV'", ImageView.class);
        target.feedBackHelpIV = Utils.findRequiredViewAsType(source, R.id.feed_back_help_iv, "field 'feedBackHelpIV'", ImageView.class);
        // The messages_iv widget is bound as an ImageView even though the field name ends in TV,
        // so the field in the fragment must accept an ImageView.
        target.messagesTV = Utils.findRequiredViewAsType(source, R.id.messages_iv, "field 'messagesTV'", ImageView.class);
        target.redMessageIV = Utils.findRequiredViewAsType(source, R.id.red_message_iv, "field 'redMessageIV'", ImageView.class);
        // The custom pager and indicator classes must match the types used in the layout for these
        // ids, or the type check in the lookup fails.
        target.memberBenefitsVP = Utils.findRequiredViewAsType(source, R.id.member_benefits_vp, "field 'memberBenefitsVP'", ViewPagerForScrollView.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", BottomIndicatorView.class);
        target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
        target.memberCarefullyChosenLayout = Utils.findRequiredViewAsType(source, R.id.member_carefully_chosen_layout, "field 'memberCarefullyChosenLayout'", ConstraintLayout.class);
        target.carefullyChosenMoreTv = Utils.findRequiredViewAsType(source, R.id.carefully_chosen_more_tv, "field 'carefullyChosenMoreTv'", TextView.class);
        target.carefullyChosenRecycler = Utils.findRequiredViewAsType(source, R.id.carefully_chosen_recycler, "field 'carefullyChosenRecycler'", RecyclerView.class);
        target.healthShopLayout = Utils.findRequiredViewAsType(source, R.id.health_shop_layout, "field 'healthShopLayout'", RelativeLayout.class);
        target.ykdbLayout = Utils.findRequiredViewAsType(source, R.id.ykdb_layout, "field 'ykdbLayout'", RelativeLayout.class);
        target.myPolicyLayout = Utils.findRequiredViewAsType(source, R.id.my_policy_layout, "field 'myPolicyLayout'", RelativeLayout.class);
        target.redMyPolicy = Utils.findRequiredViewAsType(source, R.id.red_my_policy, "field 'redMyPolicy'", ImageView.class);
        target.myGiftLayout = Utils.findRequiredViewAsType(source, R.id.my_gift_layout, "field 'myGiftLayout'", RelativeLayout.class);
        target.redMyGift = Utils.findRequiredViewAsType(source, R.id.red_my_gift, "field 'redMyGift'", ImageView.class);
        target.myFriendLayout = Utils.findRequiredViewAsType(source, R.id.my_friend_layout, "field 'myFriendLayout'", RelativeLayout.class);
        target.redMyFriend = Utils.findRequiredViewAsType(source, R.id.red_my_friend, "field 'redMyFriend'", ImageView.class);
        target.healthPartnersLayout = Utils.findRequiredViewAsType(source, R.id.health_partners_layout, "field 'healthPartnersLayout'", RelativeLayout.class);
        target.redHealthPartners = Utils.findRequiredViewAsType(source, R.id.red_health_partners, "field 'redHealthPartners'", ImageView.class);
        target.myCustomerLayout = Utils.findRequiredViewAsType(source, R.id.my_customer_layout, "field 'myCustomerLayout'", RelativeLayout.class);
        target.redMyCustomer = Utils.findRequiredViewAsType(source, R.id.red_my_customer, "field 'redMyCustomer'", ImageView.class);
        target.enterpriseRecruitmentLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_recruitment_layout, "field 'enterpriseRecruitmentLayout'", RelativeLayout.class);
        target.myBusinessLayout = Utils.findRequiredViewAsType(source, R.id.my_business_layout, "field 'myBusinessLayout'", RelativeLayout.class);
        target.productsRecommendedLayout = Utils.findRequiredViewAsType(source, R.id.products_recommended_layout, "field 'productsRecommendedLayout'", RelativeLayout.class);
        target.redProductsRecommended = Utils.findRequiredViewAsType(source, R.id.red_products_recommended, "field 'redProductsRecommended'", ImageView.class);
        // Both empty-state containers must exist in the layout even when they are not shown, since
        // every lookup here is required.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
        target.emptyTLayout = Utils.findRequiredViewAsType(source, R.id.emptyT_layout, "field 'emptyTLayout'", RelativeLayout.class);
        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", NestedScrollView.class);
        target.topUserLayout = Utils.findRequiredViewAsType(source, R.id.top_user_layout, "field 'topUserLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyFullFragment target = this.target;
        // This guard makes a second unbind() fail loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the guard trips on any later call.
        this.target = null;

        // Nulling each field releases the fragment's hold on the detached views. Any fragment code
        // that reads these fields after unbind() sees null.
        target.settingIV = null;
        target.scanIV = null;
        target.feedBackHelpIV = null;
        target.messagesTV = null;
        target.redMessageIV = null;
        target.memberBenefitsVP = null;
        target.indicatorView = null;
        target.bannerIv = null;
        target.memberCarefullyChosenLayout = null;
        target.carefullyChosenMoreTv = null;
        target.carefullyChosenRecycler = null;
        target.healthShopLayout = null;
        target.ykdbLayout = null;
        target.myPolicyLayout = null;
        target.redMyPolicy = null;
        target.myGiftLayout = null;
        target.redMyGift = null;
        target.myFriendLayout = null;
        target.redMyFriend = null;
        target.healthPartnersLayout = null;
        target.redHealthPartners = null;
        target.myCustomerLayout = null;
        target.redMyCustomer = null;
        target.enterpriseRecruitmentLayout = null;
        target.myBusinessLayout = null;
        target.productsRecommendedLayout = null;
        target.redProductsRecommended = null;
        target.emptyLayout = null;
        target.emptyTLayout = null;
        target.myScrollView = null;
        target.topUserLayout = null;
    }
}
