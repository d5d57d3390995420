/*
 * Shows the client list produced by ClientAdapter's filter, which arrives through setList together
 * with a flag. getCount sets the empty field and getView reads it, so getCount must run before
 * getView, as it does when a ListView lays out its rows. With a null or empty list, it reports one
 * row that hides the client layout, shows the no-results panel only when the flag is 1, and
 * disables the ListView passed in. With data, it re-enables that ListView and binds each client
 * using the same avatar, level and badge rules as the other client adapters.
 */
package com.renvevik.china.YoubangHealth.active.exam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.ArrayList;

public class ClientFilterAdapter extends BaseAdapter {

    private Context context;
    /**
     * True when the last getCount found no clients; it decides whether getView draws the
     * placeholder row or a client row.
     */
    private boolean empty;
    private ArrayList<ClientBean> mList;
    /**
     * 0 after an empty query and 1 after a non-empty one, as sent by ClientAdapter.
     */
    private int flag = 0;
    /**
     * The list this adapter feeds; getView switches its enabled state on every bind.
     */
    private ListView my_lv;

    public ClientFilterAdapter(ArrayList<ClientBean> list, Context context,ListView my_lv) {
        this.mList = list;
        this.empty = false;
        this.context = context;
        this.my_lv = my_lv;
    }

    /**
     * Replaces the list by reference and redraws. The flag matters only when the new list is
     * empty.
     */
    public void setList(ArrayList<ClientBean> list, int f) {
        this.mList = list;
        this.flag = f;
        notifyDataSetChanged();
    }
    public ArrayList<ClientBean> getList(){
        return mList;
    }
    @Override
    public int getCount() {
        // A null or empty list still yields one row, so the no-results panel has a view to appear
        // in. For example, 0 clients give a count of 1, and 3 clients give 3.
        if (mList == null || mList.size() == 0) {
            empty = true;
            return 1;
        } else if (mList.size() > 0) {
            empty = false;
            return mList.size();
        } else {
            empty = false;
            return 1;
        }

    }

    @Override
    public Object getItem(int position) {
        // Valid only when the list has clients, because the single placeholder row has no backing
        // item.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_client_filter, null);
            vh.ivIcon = convertView.findViewById(R.id.ivIcon);
            vh.level_image = convertView.findViewById(R.id.level_image);
            vh.tv_name = convertView.findViewById(R.id.tv_name);
            vh.tv_invite = convertView.findViewById(R.id.tv_invite);
            vh.tv_inviteTime = convertView.findViewById(R.id.tv_inviteTime);
            vh.tv_partTime = convertView.findViewById(R.id.tv_partTime);
            vh.nosearch = convertView.findViewById(R.id.nosearch);
            vh.ll_item =convertView.findViewById(R.id.ll_item);
            vh.level_text = convertView.findViewById(R.id.level_text);
            vh.vip_head_tag_icon =
                    convertView.findViewById(R.id.vip_head_tag_icon);
            vh.fresh_level_name = convertView.findViewById(R.id.fresh_level_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        if (empty) {
            //不能上下拉滑动
           my_lv.setEnabled(false);
            // Flag 0 means there was no query, so even the no-results panel stays hidden and the
            // row is blank.
            if(flag==0){
                vh.nosearch.setVisibility(View.GONE);
            }else{
                vh.nosearch.setVisibility(View.VISIBLE);
            }

            // The client layout is hidden so the placeholder row shows only the panel, or nothing.
            vh.ll_item.setVisibility(View.GONE);
        } else {
           //数据不为空滑动
            my_lv.setEnabled(true);
            // A recycled placeholder view may still show the panel, so both visibilities are reset
            // before a client is bound.
            vh.nosearch.setVisibility(View.GONE);
            vh.ll_item.setVisibility(View.VISIBLE);

            ClientBean client = mList.get(position);
            String name = client.getUserName();
            vh.tv_name.setText(name);

            String actualLevelId = client.getActualLevelId();

            if (TextUtils.isEmpty(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                        R.mipmap.old_default_icon, client.getPhotoUrl());
            } else if ("Level0".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                        R.mipmap.level_zero_user_default_icon, client.getPhotoUrl());
            } else if ("Level1".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                        R.mipmap.level_one_user_default_icon, client.getPhotoUrl());
            } else if ("Level2".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                        R.mipmap.level_two_user_default_icon, client.getPhotoUrl());
            } else if ("Level3".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                        R.mipmap.level_three_user_default_icon, client.getPhotoUrl());
            } else {
                GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                        R.mipmap.vip_user_default_icon, client.getPhotoUrl());
            }
            // 设置等级显示
            String level_name = client.getActualLevelName();
            LevelUtils.setLevel(vh.vip_head_tag_icon,
                    actualLevelId, vh.fresh_level_name, level_name);

            if (!TextUtils.isEmpty(client.getUserLevel()) && !"null".equals(client.getUserLevel())
                    && (client.getUserLevelVersion() == null
                    || client.getUserLevelVersion().shortValue() != 0)) {
                // Same badge rule as the other adapters: one level above userLevel, capped at V5,
                // so "3" gives V4. A non-numeric value throws NumberFormatException.
                int userlevel = Integer.valueOf(client.getUserLevel());
                // 最多为5
                int level = userlevel >= 4 ? 5 : userlevel + 1;
                vh.level_text.setVisibility(View.VISIBLE);
                vh.level_text.setText("V" + level);
            } else {
                vh.level_text.setVisibility(View.INVISIBLE);
            }

            // A missing or empty registration name falls back to a fixed invite label.
            if (null != client.getRegistName() && !"".equals(
                    client.getRegistName())) {
                vh.tv_invite.setText(client.getRegistName());
            } else {
                vh.tv_invite.setText("专属邀请");
            }
            vh.tv_inviteTime.setText("邀请" + client.getInviteTimes() + "次");
            vh.tv_partTime.setText("参与" + client.getJoinTimes() + "次");

        }
        return convertView;
    }

    class ViewHolder {
        public LinearLayout ll_item;
        public ImageView ivIcon;
        public ImageView level_image;
        public LinearLayout nosearch;
        public TextView fresh_level_name;
        public TextView tv_name;
        public TextView tv_invite;
        public TextView tv_inviteTime;
        public TextView tv_partTime;
        public ImageView vip_head_tag_icon;
        public TextView level_text;
    }
}
