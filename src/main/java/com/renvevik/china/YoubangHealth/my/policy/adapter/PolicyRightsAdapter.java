/*
 * Fills each cell of a policy's rights grid with the right's name and an icon loaded from its URL,
 * using the layout ID passed to the constructor. MyPolicyAdapter creates one of these for each
 * policy it binds that has rights.
 */
package com.renvevik.china.YoubangHealth.my.policy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.policy.bean.PolicyRightsBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;

import java.util.List;

public class PolicyRightsAdapter extends BaseRecycleAdapter<PolicyRightsBean> {

    private Context mContext;

    public PolicyRightsAdapter(Context context, List<PolicyRightsBean> list, int id) {
        super(list,id);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, PolicyRightsBean policyRightsBean, List<PolicyRightsBean> mList, int position) {
        holder.setText(R.id.policy_rights_name_tv,policyRightsBean.getRightsName());
        holder.setImageByUrl(R.id.policy_rights_icon_iv,policyRightsBean.getRightsIcon());
        LinearLayout layout = holder.getView(R.id.policy_right_item_layout);
        // The rights URL is kept as the item layout's tag, and the click handler set next passes
        // the tapped view to AutoTrackHelper.trackViewOnClick.
        layout.setTag(policyRightsBean.getRightsUrl());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
