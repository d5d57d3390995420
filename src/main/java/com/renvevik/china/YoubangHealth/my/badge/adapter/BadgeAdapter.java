/*
 * Backs a list whose rows are badge groups: each row shows the group's name above a nested
 * RecyclerView laid out as a three-column vertical staggered grid. getView binds a row by building
 * a new BadgeRecyclerViewAdapter over that group's badge list and registering a click callback on
 * it. The callback finds the tapped badge in that same group and opens BadgeDetailActivity with
 * the badge bean as a Serializable extra. Row views are recycled through a ViewHolder kept in each
 * view's tag.
 */
package com.renvevik.china.YoubangHealth.my.badge.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.badge.act.BadgeDetailActivity;
import com.renvevik.china.YoubangHealth.my.badge.bean.AiaBadgeUserDtoListBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.BadgeMapBean;

import java.util.List;

public class BadgeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference, not copied, so getCount and getItem always read the caller's current
     * list.
     */
    private List<BadgeMapBean> badgeMap;
    /**
     * Refers only to the inner adapter from the latest getView call; each row's RecyclerView keeps
     * its own.
     */
    private BadgeRecyclerViewAdapter recyclerViewAdapter;

    public BadgeAdapter(Context mContext, List<BadgeMapBean> badgeMap) {
        this.mContext = mContext;
        this.badgeMap = badgeMap;
    }

    @Override
    public int getCount() {
        return badgeMap.size();
    }

    @Override
    public Object getItem(int position) {
        return badgeMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.badge_list_item, null, false);
            mViewHolder = new ViewHolder();
            mViewHolder.badgeNameTextView = convertView.findViewById(R.id.badgeNameTextView);
            mViewHolder.badgeRecyclerView = convertView.findViewById(R.id.badgeRecyclerView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final BadgeMapBean badgeMapBean = badgeMap.get(position);
        mViewHolder.badgeNameTextView.setText(badgeMapBean.getName());
        // Rebuilt on every bind because a recycled row may have shown a different group before.
        recyclerViewAdapter = new BadgeRecyclerViewAdapter(mContext, badgeMapBean.getAiaBadgeUserDtoList());

        mViewHolder.badgeRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mViewHolder.badgeRecyclerView.setAdapter(recyclerViewAdapter);

        // The callback's position is the index inside this group's badge list, not the outer row
        // index, and badgeMapBean is the group bound in this call.
        recyclerViewAdapter.setItemClick(new BadgeRecyclerViewAdapter.ItemClick() {
            @Override
            public void clickImage(int position) {
                AiaBadgeUserDtoListBean aiaBadgeUserDtoListBean = badgeMapBean.getAiaBadgeUserDtoList().get(position);
                Intent intent = new Intent(mContext, BadgeDetailActivity.class);
                intent.putExtra("aiaBadgeUserDtoListBean", aiaBadgeUserDtoListBean);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView badgeNameTextView;
        private RecyclerView badgeRecyclerView;
    }
}
