/*
 * Shows each SystemAuthorityBean as one row in a recycler list built on BaseRecycleAdapter. Each
 * row shows the permission name, plus a label that reads allowed or not allowed and whose selected
 * state follows isAccept(). Taps on the row's content area or on the label are passed to the
 * item-click callback with the row position.
 */
package com.renvevik.china.YoubangHealth.my.setting.adapter;

import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.setting.bean.SystemAuthorityBean;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;

import java.util.List;

public class SystemAuthorityAdapter extends BaseRecycleAdapter<SystemAuthorityBean> {

    public SystemAuthorityAdapter(List<SystemAuthorityBean> data, int layoutId, BaseRecycleItemClick weakBaseRecycleItemClick) {
        super(data, layoutId, weakBaseRecycleItemClick);
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, SystemAuthorityBean item, List<SystemAuthorityBean> mData, int position) {
        holder.setText(R.id.authority_name, item.getAuth_name());
        TextView authorityState = holder.getView(R.id.authority_state);
        // Both branches set the text and the selected flag, so a reused holder never keeps the
        // previous item's state.
        if (item.isAccept()) {
            authorityState.setText("允许访问");
            authorityState.setSelected(true);
        } else {
            authorityState.setText("未允许访问");
            authorityState.setSelected(false);
        }
        // Both listeners report the same position, so the click handler can only tell them apart
        // by the view it receives.
        holder.getView(R.id.authority_content).setOnClickListener(v -> {
            if (weakReference.get() != null) {
                weakReference.get().onItemClick(v, position);
            }
        });
        authorityState.setOnClickListener(v -> {
            if (weakReference.get() != null) {
                weakReference.get().onItemClick(v, position);
            }
        });
    }
}
