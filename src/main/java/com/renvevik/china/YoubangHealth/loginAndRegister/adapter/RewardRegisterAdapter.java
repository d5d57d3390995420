/*
 * Lists registration rewards in a RecyclerView with two row layouts. getItemViewType picks the
 * layout from isExperienceTask, and onBindViewHolder fills the reward type, plus a "+count" line
 * for non-experience rows.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSuccessBean;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;

import java.util.List;

public class RewardRegisterAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    private List<RegisterSuccessBean.RewardBean> list;

    public RewardRegisterAdapter(List<RegisterSuccessBean.RewardBean> listBean) {
        this.list = listBean;
    }

    @NonNull
    @Override
    public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 comes only from experience-task rows and uses the single-line layout; every
        // other type uses the two-field layout.
        if (viewType == 0){
            holder = new BaseRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_register_single,parent,false));
        }else {
            holder = new BaseRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_register,parent,false));
        }
        return (BaseRecycleViewHolder) holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).isExperienceTask()){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder helper, int position) {
        final RegisterSuccessBean.RewardBean bean = list.get(position);
        // Experience rows set only the reward type, since their layout is single-line; other rows
        // also get the star count, so a count of 5 shows as "+5".
        if (bean.isExperienceTask()){
            helper.setText(R.id.register_success, bean.getRewardType());
        }else {
            helper.setText(R.id.register_success, bean.getRewardType());
            helper.setText(R.id.you_star_add, "+" + bean.getUStarCount());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
