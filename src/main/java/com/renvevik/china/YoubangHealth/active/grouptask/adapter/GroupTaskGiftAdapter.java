/*
 * Binds each reward detail of a group task to a tinted card, an icon and one or two text lines.
 * convert first picks a palette from the task type string passed to the constructor. "answer"
 * selects one set of icons and colours, and any other value, including null, selects the other.
 * Within the palette, the icon and colour depend on presentType 1 to 6. Types 1 and 5 show both
 * presentResource and presentName, and every other type shows only presentName.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardDtoBean;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GroupTaskGiftAdapter extends BaseRecycleAdapter <GroupTaskRewardDtoBean.RewardDetailDtoBean> {

    /**
     * Set once in the constructor; only the exact string "answer" selects the question palette in
     * convert.
     */
    private String groupTaskType;

    public GroupTaskGiftAdapter(List<GroupTaskRewardDtoBean.RewardDetailDtoBean> data, int layoutId, String groupTaskType) {
        super(data,layoutId );
        this.groupTaskType=groupTaskType;
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, GroupTaskRewardDtoBean.RewardDetailDtoBean bean, List<GroupTaskRewardDtoBean.RewardDetailDtoBean> mData, int postion) {
        ShapeConstraintLayout shapeConstraintLayout = holder.getView(R.id.group_task_gift_lay);
        // An empty colour means no branch matched; it is checked before parseColor, so parseColor
        // only ever receives one of the hex literals below.
        String color = "";
        // Stays 0 when presentType is outside 1 to 6, and setBackgroundResource(0) then clears the
        // icon's background.
        int iconId = 0;
        // A blank or null type falls to the else branch. For example, "answer" with presentType 3
        // gives question_gift on #F66A8F, while "step" with type 3 gives icon_group_step_items on
        // #F1BB4E.
        if(StringUtils.isNotBlank(groupTaskType) && "answer".equals(groupTaskType)){
            if (bean.getPresentType() == 1) {
                iconId  =R.mipmap.question_integral;
                color = "#93CC61";
            } else if (bean.getPresentType() == 2) {
                iconId  =R.mipmap.question_coupon;
                color = "#FBB254";
            } else if (bean.getPresentType() == 3) {
                iconId  =R.mipmap.question_gift;
                color = "#F66A8F";
            } else if (bean.getPresentType() == 4) {
                iconId  =R.mipmap.question_insurance;
                color = "#1DD5E5";
            }else if (bean.getPresentType() == 5) {
                iconId  =R.mipmap.question_stater;
                color = "#92CC61";
            } else if (bean.getPresentType() == 6) {
                iconId  =R.mipmap.question_serice;
                color = "#D31145";
            }
        }else{
            if (bean.getPresentType() == 1) {
                iconId  =R.drawable.icon_group_step_integral;
                color = "#00DEC3";
            } else if (bean.getPresentType() == 2) {
                iconId  =R.drawable.icon_group_step_vouchers;
                color = "#92CB60";
            } else if (bean.getPresentType() == 3) {
                iconId  =R.drawable.icon_group_step_items;
                color = "#F1BB4E";
            } else if (bean.getPresentType() == 4) {
                iconId  =R.drawable.icon_group_step_risk;
                color = "#1E9CCE";
            }else if (bean.getPresentType() == 5) {
                iconId  =R.mipmap.icon_group_step_stater;
                color="#00DEC3";
            } else if (bean.getPresentType() == 6) {
                iconId  =R.mipmap.icon_group_step_service;
                color = "#B69B41";
            }
        }
        // The tint and the background icon are both chosen from the same presentType value, so a
        // row's colour and icon always come from one branch. A type outside 1 to 6 keeps the
        // card's colour.
        if (StringUtils.isNotBlank(color)) {
            shapeConstraintLayout.resetSolidColor(Color.parseColor(color));
        }
        holder.getView(R.id.group_task_gift_iv).setBackgroundResource(iconId);
        // The name line is made visible again here because rows are recycled, and a row last bound
        // to type 2, 3, 4 or 6 left it GONE. For example, type 1 shows presentResource above
        // presentName.
        if (bean.getPresentType() == 1 || bean.getPresentType() == 5) {
            holder.getView(R.id.group_task_gift_des).setVisibility(View.VISIBLE);
            holder.getView(R.id.group_task_gift_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.group_task_gift_name, bean.getPresentResource());
            holder.setText(R.id.group_task_gift_des, bean.getPresentName());
        }else{
            holder.setText(R.id.group_task_gift_des, bean.getPresentName());
            // Hidden so that a recycled row that last showed type 1 or 5 does not keep its old
            // resource text.
            holder.getView(R.id.group_task_gift_name).setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);

        }

    }


}
