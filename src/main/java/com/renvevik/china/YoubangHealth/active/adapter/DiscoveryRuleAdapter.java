/*
 * Binds each task-detail entry to a recycler row by copying its title and detail into the
 * rule_title and rule_des views of the layout the caller supplies.
 */
package com.renvevik.china.YoubangHealth.active.adapter;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.newdiscovery.bean.NewDiascoveryBean;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;

import java.util.List;

public class DiscoveryRuleAdapter extends BaseRecycleAdapter<NewDiascoveryBean.TaskDetailBean> {

    public DiscoveryRuleAdapter(List<NewDiascoveryBean.TaskDetailBean> mList, int layoutId) {
        super(mList, layoutId);
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, NewDiascoveryBean.TaskDetailBean ruleData, List<NewDiascoveryBean.TaskDetailBean> mList, int viewType) {
        holder.setText(R.id.rule_title, ruleData.getTitle());
        holder.setText(R.id.rule_des, ruleData.getDetail());
    }
}
