/*
 * Binds each policy into a row of a BaseRecycleAdapter list, filling in the name, number,
 * effective date, policyholder, insured person and agent fields, with a nested grid of the
 * policy's rights beneath them. For a policy with rights, the row's inner RecyclerView is set up
 * afresh on every bind: a grid of up to four columns, exactly one RecyclerItemDecoration and a new
 * PolicyRightsAdapter over that policy's list. For a policy without rights, both surrounding
 * layouts are hidden instead.
 */
package com.renvevik.china.YoubangHealth.my.policy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.policy.bean.MyPolicyBean;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common_ui.recyclerview.RecyclerItemDecoration;

import java.util.List;

public class MyPolicyAdapter extends BaseRecycleAdapter<MyPolicyBean> {

    private Context mContext;

    public MyPolicyAdapter(Context context, List<MyPolicyBean> list, int id) {
        super(list,id);
        this.mContext = context;
    }

    /**
     * Replaces the base class's list field directly and sends no change notification.
     */
    public void setData(List<MyPolicyBean> list) {
        this.mList = list;
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, MyPolicyBean myPolicyBean, List<MyPolicyBean> mList, int position) {
        // With a blank name, the name text view is not written during this bind.
        if (StringUtils.isNotBlank(myPolicyBean.getPolicyName())) {
            holder.setText(R.id.policy_name_tv,myPolicyBean.getPolicyName());
        }
        holder.setText(R.id.policy_number_tv,"保单编号："+myPolicyBean.getPolicyNum());
        holder.setText(R.id.effective_date_tv,"保单生效日期："+myPolicyBean.getPolicyEffDt());
        holder.setText(R.id.policy_holder_tv,"投保人："+myPolicyBean.getpUserName());
        holder.setText(R.id.policy_insured_tv,"被保人："+myPolicyBean.getiUserName());
        holder.setText(R.id.agent_name_tv,"营销员："+myPolicyBean.getAgentName());
        holder.setText(R.id.agent_number_tv,"营销员编号："+myPolicyBean.getAgentCode());

        LinearLayout linearLayoutRights = holder.getView(R.id.policy_rights_layout);
        LinearLayout linearLayoutRecycler = holder.getView(R.id.right_recycle_layout);
        RecyclerView recyclerView = holder.getView(R.id.policy_rights_recycler);
        // A null list and an empty list both take the hidden branch below.
        if(myPolicyBean.getPolicyRightsList() != null && myPolicyBean.getPolicyRightsList().size() != 0){

            linearLayoutRights.setVisibility(View.VISIBLE);
            linearLayoutRecycler.setVisibility(View.VISIBLE);

            GridLayoutManager gridLayoutManager;
            int listSize = myPolicyBean.getPolicyRightsList().size();
            // The column count equals the item count up to four, so one to four rights fill a
            // single row; six rights give four columns and two rows. The final true asks the grid
            // for reverse layout.
            if(listSize <= 4){
                gridLayoutManager = new GridLayoutManager(mContext,listSize,RecyclerView.VERTICAL,true);
            }else{
                gridLayoutManager = new GridLayoutManager(mContext,4,RecyclerView.VERTICAL,true);
            }
            recyclerView.setLayoutManager(gridLayoutManager);

            // Rows are recycled, so the same inner RecyclerView can be bound many times; clearing
            // all decorations first keeps offsets from stacking with each bind.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new RecyclerItemDecoration(0,0, listSize));

            //得到适配器对象
            PolicyRightsAdapter policyRightsAdapter = new PolicyRightsAdapter(mContext, myPolicyBean.getPolicyRightsList(), R.layout.item_recycler_policy_rights);
            //设置适配器
            recyclerView.setAdapter(policyRightsAdapter);

        } else{
            linearLayoutRights.setVisibility(View.GONE);
            linearLayoutRecycler.setVisibility(View.GONE);
        }
    }
}
