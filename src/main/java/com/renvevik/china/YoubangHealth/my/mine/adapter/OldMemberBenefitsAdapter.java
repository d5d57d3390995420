/*
 * Binds older member-benefit entries into a RecyclerView of at most four tiles, each showing an
 * image and a name. The tile at position 3, the fourth and last that getItemCount allows, is the
 * "more" entry. It shows a local resource icon and, when clicked, opens the member benefits page
 * and records a tracking event. Other tiles carry their bean as the view tag and open a
 * single-button dialog with the benefit's name, description and image. setData swaps the list
 * without notifying, so the caller refreshes afterwards.
 */
package com.renvevik.china.YoubangHealth.my.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.utils.Utils;
import com.renvevik.china.YoubangHealth.my.mine.bean.OldMemberBenefitsBean;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;

import java.util.List;

/**
 * 老会员权益
 */
public class OldMemberBenefitsAdapter extends RecyclerView.Adapter<OldMemberBenefitsAdapter.OldMemberBenefitsViewHolder> {
    private List<OldMemberBenefitsBean> mList;
    /**
     * Passed to BaseDialogUtil together with mContext when a benefit dialog opens.
     */
    private Activity mActivity;
    private Context mContext;

    public OldMemberBenefitsAdapter(Activity activity, Context mContext, List<OldMemberBenefitsBean> mList) {
        this.mActivity = activity;
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setData(List<OldMemberBenefitsBean> mList){
        this.mList = mList;
    }

    @Override
    public OldMemberBenefitsAdapter.OldMemberBenefitsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_fragment_old_member_benefits, null);
        return new OldMemberBenefitsAdapter.OldMemberBenefitsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OldMemberBenefitsAdapter.OldMemberBenefitsViewHolder holder, int position) {

        final OldMemberBenefitsBean bean = mList.get(position);
        if (StringUtils.isNotBlank(bean.getRightImg())){
            GlideImageLoaderUtil.displayNormal(holder.iconIv, bean.getRightImg());
        } else {
            // Clears the image when the URL is blank, so a recycled tile does not show the
            // previous benefit's picture.
            holder.iconIv.setImageDrawable(null);
        }

        // Position 3 exists only when the list holds at least four items; its resource icon
        // overrides the URL image set above.
        if (position == 3){
            GlideImageLoaderUtil.displayNormalRes(holder.iconIv, bean.getIntIcon());
        }
        if (StringUtils.isNotBlank(bean.getRightName())){
            holder.nameTv.setText(bean.getRightName());
        } else {
            holder.nameTv.setText("");
        }

        holder.oldBenefitsLayout.setTag(bean);
        holder.oldBenefitsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (position == 3){
                    //更多
                    if (Utils.isFastClick()){
                        ActivitySkipHelper.openMemberBenefitsAndWelfarePage(mContext);
                        MANPageHitHleper.burialPointEvent("看我的_老会员权益查看更多", "看我的_首页");
                    }
                } else {
                    if (v.getTag() != null){
                        final OldMemberBenefitsBean bean = (OldMemberBenefitsBean) v.getTag();
                        // The dialog's button label comes from R.string.i_now, and clicking it
                        // only dismisses the dialog.
                        BaseDialogUtil.showSingleButtonDialog(mActivity, mContext,
                                ""+bean.getRightName(), ""+bean.getRightDesc(),
                                mContext.getResources().getString(R.string.i_now),
                                bean.getRightImg(), new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        // Caps the row count at four, which makes position 3 the last possible slot.
        return mList.size() <= 4 ? mList.size() : 4;
    }

    class OldMemberBenefitsViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout oldBenefitsLayout;
        ImageView iconIv;
        TextView nameTv;

        public OldMemberBenefitsViewHolder(View itemView) {
            super(itemView);
            oldBenefitsLayout = itemView.findViewById(R.id.old_benefits_layout);
            iconIv = itemView.findViewById(R.id.old_benefits_icon_iv);
            nameTv = itemView.findViewById(R.id.old_benefits_name_tv);
        }
    }

}
