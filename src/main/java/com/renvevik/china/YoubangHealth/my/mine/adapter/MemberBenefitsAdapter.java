/*
 * Binds member-benefit entries into a RecyclerView of at most four tiles, each with an icon, a
 * shortened name and a shortened description styled by VIP state. The owner supplies the list and
 * VIP flag through the constructor or setData, then asks the RecyclerView to refresh.
 * onBindViewHolder fills each tile and stores the bean as the tile's tag. The click listener reads
 * that tag back to open a web page or show a rights dialog. The last list position is a "more"
 * entry that opens the full benefits page instead.
 */
package com.renvevik.china.YoubangHealth.my.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.my.mine.bean.MemberBenefitsBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightActionBean;
import com.renvevik.china.YoubangHealth.popup.dialog.BaseRightsDialog;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common_ui.textView.GradientColorTextView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 会员权益
 */
public class MemberBenefitsAdapter extends RecyclerView.Adapter<MemberBenefitsAdapter.BenefitsViewHolder> {

    private Activity mActivity;
    private Context mContext;
    /**
     * Backing list; getItemCount shows only the first four entries.
     */
    private List<MemberBenefitsBean> mList;
    /**
     * Chooses the gradient or plain colour scheme applied in onBindViewHolder.
     */
    private boolean isVip;

    public MemberBenefitsAdapter(Activity activity, Context mContext, List<MemberBenefitsBean> mList, boolean isVip) {
        this.mActivity = activity;
        this.mContext = mContext;
        this.mList = mList;
        this.isVip = isVip;
    }

    /**
     * Replaces the list and VIP flag without notifying the RecyclerView, so the caller must
     * trigger a refresh afterwards for the tiles to change.
     */
    public void setData(List<MemberBenefitsBean> mList, boolean isVip) {
        this.mList = mList;
        this.isVip = isVip;
    }

    @Override
    public MemberBenefitsAdapter.BenefitsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fragment_member_benefits, null);
        return new MemberBenefitsAdapter.BenefitsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberBenefitsAdapter.BenefitsViewHolder holder, int position) {

        MemberBenefitsBean memberBenefitsBean = mList.get(position);

        if (StringUtils.isNotBlank(memberBenefitsBean.getIcon())) {
            GlideImageLoaderUtil.displayNormal(holder.iconIv, memberBenefitsBean.getIcon());
        }

        String name = memberBenefitsBean.getName();
        if (StringUtils.isNotBlank(name)) {
            // Names longer than six characters are cut to six plus an ellipsis: a ten-character
            // name shows its first six characters followed by "...". A blank name clears the text,
            // so a recycled tile does not keep the previous name.
            if (name.length() > 6) {
                holder.nameTv.setText(name.substring(0, 6) + "...");
            } else {
                holder.nameTv.setText(name);
            }
        } else {
            holder.nameTv.setText("");
        }

        String desc = memberBenefitsBean.getDesc();
        if (StringUtils.isNotBlank(desc)) {
            // Descriptions follow the same rule with an eight-character limit: a twelve-character
            // description shows eight characters plus "...".
            if (desc.length() > 8) {
                holder.descTv.setText(desc.substring(0, 8) + "...");
            } else {
                holder.descTv.setText(desc);
            }
        } else {
            holder.descTv.setText("");
        }

        if (mList.size() > 0) {
            // The last list element is the "more" tile, and its local resource icon replaces any
            // URL icon loaded above. For example, with four items, position 3 shows getIntIcon().
            if (position == mList.size() - 1) {
                //更多
                GlideImageLoaderUtil.displayNormalRes(holder.iconIv, memberBenefitsBean.getIntIcon());
            }
        }

        // Both branches set every style property, because a recycled tile may arrive carrying the
        // other scheme.
        if (isVip) {
            holder.nameTv.setEnableGradient(true);
            holder.descTv.setTextColor(mContext.getResources().getColor(R.color.gray_fca));
        } else {
            holder.nameTv.setEnableGradient(false);
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.descTv.setTextColor(mContext.getResources().getColor(R.color.color_white_99));
        }

        // The tag carries the bean only when it has a right action; a null tag makes a click on an
        // ordinary tile do nothing.
        if (memberBenefitsBean.getRightActionDto() != null) {
            holder.newWelfareItemLayout.setTag(memberBenefitsBean);
        } else {
            holder.newWelfareItemLayout.setTag(null);
        }

        holder.newWelfareItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Uses the same last-position test as the icon, so the "more" tile navigates
                // instead of reading the tag.
                if (mList.size() > 0 && position == mList.size() - 1) {
                    //更多
                    ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(mContext);
                    MANPageHitHleper.burialPointEvent("看我的_新会员权益查看更多", "看我的_首页");
                } else {
                    if (v.getTag() != null) {
                        final MemberBenefitsBean memberBenefitsBean = (MemberBenefitsBean) v.getTag();
                        final RightActionBean rightActionDto = memberBenefitsBean.getRightActionDto();
                        if (rightActionDto == null) {
                            return;
                        }
                        //0-网页显示，否则弹窗显示
                        if (rightActionDto.getPresentationType() == 0) {
                            String poolId = memberBenefitsBean.getId();
                            String detailId = memberBenefitsBean.getDetailId();
                            int status = memberBenefitsBean.getSelectStatus();
                            // isExchange 1 together with selectStatus -1 sends status 2;
                            // selectStatus -1 with isExchange 0 stays -1, and any other
                            // selectStatus passes through unchanged.
                            if (memberBenefitsBean.getIsExchange() == 1 && memberBenefitsBean.getSelectStatus() == -1) {
                                status = 2;
                            }
                            Intent intent = new Intent(mContext, MyWebViewActivity.class);
                            // The page URL is presentationSrc followed by poolId, detailId, the
                            // computed status and the benefit name as title, handed to
                            // MyWebViewActivity under the "myUrl" extra.
                            intent.putExtra("myUrl", rightActionDto.getPresentationSrc() + "?poolId=" + poolId +
                                    "&detailId=" + detailId + "&status=" + status + "&title=" + memberBenefitsBean.getName());
                            mContext.startActivity(intent);
                        } else {
                            // The dialog is shown first and then filled with the name, the
                            // presentation text and the presentationSrc image, using surveybluebg
                            // and an 11dp value converted to pixels.
                            BaseRightsDialog baseRightsDialog = new BaseRightsDialog(mContext, R.style.dialog);
                            baseRightsDialog.show();
                            baseRightsDialog.setTitleText("" + memberBenefitsBean.getName());
                            baseRightsDialog.setContentText("" + rightActionDto.getPresentationText());
                            baseRightsDialog.setTopImageBg("" + rightActionDto.getPresentationSrc(), R.drawable.surveybluebg, DisplayUtils.dipToPx(mContext, 11f),
                                    false, false, true, true);
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: six items give 4 rows, three give 3, and an empty list gives
        // 0.
        return mList.size() <= 4 ? mList.size() : 4;
    }


    /**
     * Caches the tile's root layout, icon, gradient-capable name view and description view, looked
     * up once per inflated tile.
     */
    class BenefitsViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout newWelfareItemLayout;
        ImageView iconIv;
        GradientColorTextView nameTv;
        TextView descTv;

        public BenefitsViewHolder(View itemView) {
            super(itemView);
            newWelfareItemLayout = itemView.findViewById(R.id.new_welfare_item_layout);
            iconIv = itemView.findViewById(R.id.benefits_icon_iv);
            nameTv = itemView.findViewById(R.id.benefits_name_tv);
            descTv = itemView.findViewById(R.id.benefits_desc_tv);
        }
    }

}
