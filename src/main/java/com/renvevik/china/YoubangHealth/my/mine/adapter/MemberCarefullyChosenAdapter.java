package com.renvevik.china.YoubangHealth.my.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import anet.channel.util.StringUtils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.utils.Utils;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.mine.bean.MemberCarefullyChosenBean;
import com.renvevik.china.YoubangHealth.utils.MemberRightTimerCount;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.textView.RotateTextView;

import java.util.List;

/**
 * 精选福利
 **/
public class MemberCarefullyChosenAdapter extends BaseRecycleAdapter<MemberCarefullyChosenBean> {

    /**
     * Binds one 精选福利 card: image, name, price, limits, countdown button and corner tag.
     */
    private Context mContext;

    public MemberCarefullyChosenAdapter(Context mContext, List<MemberCarefullyChosenBean> list, int layoutId) {
        super(list, layoutId);
        this.mContext = mContext;
    }

    /**
     * Replaces the base adapter's list only; the caller notifies the adapter afterwards.
     */
    public void setData(List<MemberCarefullyChosenBean> list) {
        this.mList = list;
    }

    @Override
    protected void convert(BaseRecycleViewHolder baseRecycleViewHolder, final MemberCarefullyChosenBean bean, List<MemberCarefullyChosenBean> list, int position) {
        if (StringUtils.isNotBlank(bean.getBannerLogo())) {
            baseRecycleViewHolder.setImageByUrlWithCorner(R.id.member_welfare_bg_iv, bean.getBannerLogo(),DisplayUtils.dipToPx(mContext, 10f));
        }
        if (StringUtils.isNotBlank(bean.getPresentName())) {
            baseRecycleViewHolder.setText(R.id.welfare_name_tv, bean.getPresentName());
        }
        // The total limit wins over the daily one. Total 3 and daily 1 show "/限3份"; both 0 leave
        // the text empty.
        int userTotalLimit = bean.getTotalLimit();
        int userDayLimit = bean.getDayLimit();
        String popleTotalLimitStr = "";
        if (userTotalLimit != 0) {
            popleTotalLimitStr = "/限" + userTotalLimit + "份";
        } else if (userDayLimit != 0) {
            popleTotalLimitStr = "/每日" + userDayLimit + "份";
        }
        baseRecycleViewHolder.setText(R.id.welfare_max_count_tv, popleTotalLimitStr);

        final TextView welfareAddressTv = baseRecycleViewHolder.getView(R.id.welfare_address_tv);
        if (StringUtils.isNotBlank(bean.getAreaLimitMark())) {
            welfareAddressTv.setText(bean.getAreaLimitMark());
            welfareAddressTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row's space, so the rest of the card does not shift.
            welfareAddressTv.setVisibility(View.INVISIBLE);
        }

        final TextView welfareDiscountTv = baseRecycleViewHolder.getView(R.id.welfare_discount_tv);
        final TextView welfareDiscountLabelTv = baseRecycleViewHolder.getView(R.id.welfare_discount_label_tv);
        final TextView welfareOriginalTv = baseRecycleViewHolder.getView(R.id.welfare_original_tv);
        final TextView welfareOriginalLabelTv = baseRecycleViewHolder.getView(R.id.welfare_original_label_tv);

        final TextView welfareExchangeNowTv = baseRecycleViewHolder.getView(R.id.welfare_exchange_now_tv);
        if (StringUtils.isNotBlank(bean.getButtonText())) {
            welfareExchangeNowTv.setText(bean.getButtonText());
        }
        // Only buttonLight 1 gets the highlighted white button; every other value gets the dimmed
        // style.
        if (bean.getButtonLight() == 1) {
            welfareExchangeNowTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_white_round_18dp_radius));
            welfareExchangeNowTv.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            welfareExchangeNowTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_translucent_white_round_18dp_radius));
            welfareExchangeNowTv.setTextColor(mContext.getResources().getColor(R.color.white_translation_66));
        }
        // A new timer is created and started on every bind with a positive countdown, ticking
        // every 1000 ms and writing to this button. The button keeps its timer in its tag, so a
        // rebind cancels the one it had for an earlier card.
        if (welfareExchangeNowTv.getTag() != null) {
            ((MemberRightTimerCount) welfareExchangeNowTv.getTag()).cancel();
        }
        if (bean.getCountdown() > 0) {
            MemberRightTimerCount timerCount = new MemberRightTimerCount(bean.getCountdown(), 1000L, bean.getButtonText(), welfareExchangeNowTv);
            timerCount.start();
            welfareExchangeNowTv.setTag(timerCount);
        }

        // Fresh params each bind; the left margin is 10dp next to a discount and 22dp without one.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A non-null, non-empty point1 means a discount: discount price at 20sp, original price at
        // 12sp with a strike-through.
        if (bean.getPoint1() != null && !bean.getPoint1().equals("")) {
            welfareDiscountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            welfareDiscountLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            welfareOriginalTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            welfareOriginalLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

            welfareDiscountTv.setVisibility(View.VISIBLE);
            welfareDiscountLabelTv.setVisibility(View.VISIBLE);
            welfareOriginalTv.setVisibility(View.VISIBLE);
            welfareOriginalLabelTv.setVisibility(View.VISIBLE);
            //添加原价中划线
            welfareOriginalTv.setPaintFlags(welfareOriginalTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The label's flags are computed from the price view's flags, so both views end up
            // with the same flags.
            welfareOriginalLabelTv.setPaintFlags(welfareOriginalTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            welfareDiscountTv.setText(bean.getPoint1() + "");

            layoutParams.setMargins(DisplayUtils.dipToPx(mContext, 10f), 0, 0, 0);
            welfareOriginalTv.setLayoutParams(layoutParams);

        } else {
            // Without a discount the original price becomes the main price: 20sp, no
            // strike-through.
            welfareDiscountTv.setVisibility(View.GONE);
            welfareDiscountLabelTv.setVisibility(View.GONE);
            welfareOriginalTv.setVisibility(View.VISIBLE);
            welfareOriginalLabelTv.setVisibility(View.VISIBLE);
            //清除原价中划线
            welfareOriginalTv.setPaintFlags(welfareOriginalTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            welfareOriginalLabelTv.setPaintFlags(welfareOriginalTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            welfareOriginalTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            welfareOriginalLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

            layoutParams.setMargins(DisplayUtils.dipToPx(mContext, 22f), 0, 0, 0);
            welfareOriginalTv.setLayoutParams(layoutParams);
        }
        welfareOriginalTv.setText(bean.getPoint2() + "");


        // The per-user total limit wins over the per-user daily limit; total 0 and daily 2 show
        // "每人限兑换" with the daily wording "每人每日限兑换2次".
        int totalLimit = bean.getUserTotalLimit();
        int dayLimit = bean.getUserDayLimit();
        String limitStr = "";
        if (totalLimit != 0) {
            limitStr = "每人限兑换" + totalLimit + "次";
        } else if (dayLimit != 0) {
            limitStr = "每人每日限兑换" + dayLimit + "次";
        }
        baseRecycleViewHolder.setText(R.id.welfare_person_count_tv, limitStr);

        if (StringUtils.isNotBlank(bean.getEndTime())) {
            baseRecycleViewHolder.setText(R.id.welfare_expire_date_tv, "领取截止日期：" + bean.getEndTime());
        }

        final ShapeConstraintLayout welfareLayout = baseRecycleViewHolder.getView(R.id.welfare_layout);

        // The exchange id travels in the tag; the click ignores a null or empty id.
        welfareLayout.setTag(bean.getExId());
        welfareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Opens the detail page only when Utils.isFastClick() returns true; the URL is
                // WELFARE_DETAIL_INFO?exId=<id>.
                if (Utils.isFastClick() && v.getTag() != null && !"".equals(v.getTag())) {
                    String exId = (String) v.getTag();
                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    intent.putExtra("myUrl", HttpUrl.WELFARE_DETAIL_INFO + "?exId=" + exId);
                    mContext.startActivity(intent);
                }
            }
        });

        ImageView rightTagIv = baseRecycleViewHolder.getView(R.id.welfare_right_tag_iv);
        RotateTextView rightTagTv = baseRecycleViewHolder.getView(R.id.welfare_right_tag_tv);

        String conditionMark = bean.getConditionMark();
        if (StringUtils.isBlank(conditionMark)) {
            rightTagIv.setVisibility(View.GONE);
            rightTagTv.setVisibility(View.GONE);
        } else {
            rightTagIv.setVisibility(View.VISIBLE);
            rightTagTv.setVisibility(View.VISIBLE);
            // The tag text is drawn rotated 45 degrees to fit the card corner.
            rightTagTv.setDegrees(45);

            ConstraintLayout.LayoutParams rightTagLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Marks longer than five characters wrap after the fifth, so seven characters become
            // five, a newline and two, sized to content with 2dp right and top margins. Shorter
            // marks use a fixed 41dp square.
            if (conditionMark.length() > 5) {
                String markStr1 = conditionMark.substring(0, 5);
                String markStr2 = conditionMark.substring(5);
                conditionMark = markStr1 + "\n" + markStr2;

                rightTagLayoutParams.rightMargin = DisplayUtils.dipToPx(mContext, 2f);
                rightTagLayoutParams.topMargin = DisplayUtils.dipToPx(mContext, 2f);
            } else {
                rightTagLayoutParams = new ConstraintLayout.LayoutParams(DisplayUtils.dipToPx(mContext, 41f), DisplayUtils.dipToPx(mContext, 41f));
            }

            // Both layouts pin the tag to the parent's top-right corner.
            rightTagLayoutParams.rightToRight = ConstraintSet.PARENT_ID;
            rightTagLayoutParams.topToTop = ConstraintSet.PARENT_ID;

            rightTagTv.setLayoutParams(rightTagLayoutParams);
            rightTagTv.setText(conditionMark);
        }
    }

}
