/*
 * Binds a list of ClientBean records to item_user_allclient rows, one row per client. getView
 * fills each row from its bean: a circular avatar whose default icon depends on the actual level
 * id, the level tag through LevelUtils, a "V" badge derived from userLevel, the MySelectView
 * state, a background chosen by the gray flag, and the invite and join counts. setList swaps the
 * backing list and redraws. setIsSetGray and setClick change state that later binds read, so set
 * them before rows are drawn or tapped.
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
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.view.MySelectView;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.List;

public class AllClientAdapter extends BaseAdapter {

    Context context;
    List<ClientBean> friends;
    ViewHolder viewHolder = null;

    /**
     * Receives row taps. It has to be set through setClick before any row is tapped, because the
     * row listener calls it with no null check.
     */
    private BaseRecycleItemClick click;

    public AllClientAdapter(Context reg_myClient, List<ClientBean> friends) {
        this.friends = friends;
        this.context = reg_myClient;
    }

    /**
     * Replaces the backing list by reference and asks the attached list to redraw; a null list
     * counts as zero rows.
     */
    public void setList(List<ClientBean> list) {
        this.friends = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The row is inflated without a parent and each child view is looked up once. The
            // holder is kept as the view's tag, so recycled rows skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_allclient, null);
            viewHolder = new ViewHolder();
            viewHolder.name = convertView.findViewById(R.id.tv_friend_name);
            viewHolder.tv_invite = convertView.findViewById(R.id.tv_invite);
            viewHolder.tv_inviteTime = convertView.findViewById(R.id.tv_inviteTime);
            viewHolder.tv_partTime = convertView.findViewById(R.id.tv_partTime);
            viewHolder.alpha = convertView.findViewById(R.id.alpha);
            viewHolder.msv = convertView.findViewById(R.id.msv);
            viewHolder.ivIcon = convertView.findViewById(R.id.ivIcon);
            viewHolder.level_text = convertView.findViewById(R.id.level_text);
            viewHolder.vip_head_tag_icon =
                    convertView.findViewById(R.id.vip_head_tag_icon);
            viewHolder.fresh_level_name = convertView.findViewById(R.id.fresh_level_name);
            viewHolder.allclient_ll = convertView.findViewById(R.id.allclient_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind so it carries this row's position, not the
        // position the recycled view was first built for.
        viewHolder.allclient_ll.setOnClickListener(v -> {
            click.onItemClick(v, position);
        });
        ClientBean client = friends.get(position);
        String name = client.getUserName();
        viewHolder.name.setText(name);
        String actualLevelId = client.getActualLevelId();

        // The default avatar depends on the actual level id: an empty id gives the old default,
        // Level0 to Level3 each give their own icon, and any other id gives the VIP icon. The
        // photo URL is passed along with it to the image loader.
        if (TextUtils.isEmpty(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(viewHolder.ivIcon,
                    R.mipmap.old_default_icon, client.getPhotoUrl());
        } else if ("Level0".equals(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(viewHolder.ivIcon,
                    R.mipmap.level_zero_user_default_icon, client.getPhotoUrl());
        } else if ("Level1".equals(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(viewHolder.ivIcon,
                    R.mipmap.level_one_user_default_icon, client.getPhotoUrl());
        } else if ("Level2".equals(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(viewHolder.ivIcon,
                    R.mipmap.level_two_user_default_icon, client.getPhotoUrl());
        } else if ("Level3".equals(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(viewHolder.ivIcon,
                    R.mipmap.level_three_user_default_icon, client.getPhotoUrl());
        } else {
            GlideImageLoaderUtil.displayCircleImage(viewHolder.ivIcon,
                    R.mipmap.vip_user_default_icon, client.getPhotoUrl());
        }
        // 设置等级显示
        String level_name = client.getActualLevelName();
        LevelUtils.setLevel(viewHolder.vip_head_tag_icon,
                actualLevelId, viewHolder.fresh_level_name, level_name);
        String userLevel = client.getUserLevel();
        // 显示的等级比 userLevel 高一级
        if (!TextUtils.isEmpty(userLevel) && !"null".equals(userLevel)
                && (client.getUserLevelVersion() == null
                || client.getUserLevelVersion().shortValue() != 0)) {
            // This line is reached only when userLevel is non-empty, is not the text "null", and
            // the version is null or non-zero. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException. For example, "2" gives V3, while "4" and anything higher give
            // V5.
            int userlevel = Integer.valueOf(userLevel);
            // 最多为5
            int level = userlevel >= 4 ? 5 : userlevel + 1;
            viewHolder.level_text.setVisibility(View.VISIBLE);
            viewHolder.level_text.setText("V" + level);
        } else {
            // INVISIBLE keeps the badge's space, so the row layout does not shift between clients
            // with and without a badge.
            viewHolder.level_text.setVisibility(View.INVISIBLE);
        }

        // Only 0 and 1 are forwarded to the selection view; any other value leaves it as the last
        // bind of this view set it.
        if (client.getIsVisibase() == 0) {
            viewHolder.msv.setisVisibase(0);
        } else if (client.getIsVisibase() == 1) {
            viewHolder.msv.setisVisibase(1);
        }

        // With gray mode on, rows with isVisibase 0 get gray and rows with 1 get gray_e5. With it
        // off, every row gets gray_e5.
        if (isSetGray) {
            if (client.getIsVisibase() == 0) {
                viewHolder.allclient_ll.setBackgroundResource(R.color.gray);
            } else if (client.getIsVisibase() == 1) {
                viewHolder.allclient_ll.setBackgroundResource(R.color.gray_e5);
            }
        } else {
            viewHolder.allclient_ll.setBackgroundResource(R.color.gray_e5);
        }

        if (null != client.getRegistName() && !"".equals(
                client.getRegistName())) {
            viewHolder.tv_invite.setText(client.getRegistName());
        } else {
            viewHolder.tv_invite.setText("专属邀请");
        }

        viewHolder.tv_inviteTime.setText("邀请" + client.getInviteTimes() + "次");
        viewHolder.tv_partTime.setText("参与" + client.getJoinTimes() + "次");
        // A row is the first of its letter group when the first index with the same leading sort
        // letter is its own position. Example: sort letters A, B, B give sections 65, 66, 66, and
        // getPositionForSection(66) returns 1, so only index 1 starts the B group.
        int section = getSectionForPosition(position);
        int i = getPositionForSection(section);
        if (position == i) {
            viewHolder.alpha.setText(client.getSortLetters());
            viewHolder.alpha.setVisibility(View.GONE);
        } else {
            viewHolder.alpha.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        public TextView tv_invite;
        public TextView tv_inviteTime;
        public TextView tv_partTime;
        TextView alpha;
        public MySelectView msv;
        public TextView fresh_level_name;
        public TextView level_text;
        public ImageView vip_head_tag_icon;
        public ImageView ivIcon;
        public LinearLayout allclient_ll;

    }

    /**
     * 提取首字母相同的位置
     */
    public int getPositionForSection(int section) {
        // This is a linear scan that compares the upper-cased first sort letter of each client
        // with the section code. It returns the first match, or -1 when none matches; every
        // scanned client needs non-empty sort letters because charAt(0) is read.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = friends.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (section == firstChar) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取listview当前位置所在的section
     */
    private int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, so "B..." gives 66; the sort letters
        // must be non-empty.
        return friends.get(position).getSortLetters().charAt(0);
    }

    private boolean isSetGray;

    public void setIsSetGray(boolean b) {
        this.isSetGray = b;
    }

    public BaseRecycleItemClick getClick() {
        return click;
    }

    public void setClick(BaseRecycleItemClick click) {
        this.click = click;
    }
}
