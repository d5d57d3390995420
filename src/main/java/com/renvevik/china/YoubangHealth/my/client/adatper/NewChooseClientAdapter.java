/*
 * Binds ClientBean rows for a client-picking list built on BaseRecycleAdapter. Each bind sets the
 * avatar placeholder by actual level, the level icon and name through LevelUtils, a "V" badge, a
 * selection mark, and invite and participation counts. A row click passes the bound position to
 * the listener held by the base class's weakReference. setSetGray switches a mode where unselected
 * rows get a gray background, then redraws every row.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.view.MySelectView;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.List;

public class NewChooseClientAdapter  extends BaseRecycleAdapter<ClientBean> {
    /**
     * When true, unselected rows get R.color.gray and selected rows R.color.gray_e5; when false,
     * all rows get gray_e5.
     */
    private boolean isSetGray;
    public   NewChooseClientAdapter(List<ClientBean> list,int mLayoutId,BaseRecycleItemClick listener){
        super(list,mLayoutId,listener);

    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, ClientBean item, List<ClientBean> datas, int position) {

        /*点击*/
        holder.itemView.setOnClickListener(v -> {
            if(weakReference.get()!=null){
                weakReference.get().onItemClick(v,position);
            }
        });
        holder.setText(R.id.tv_friend_name,item.getUserName());


        ImageView headIV=holder.getView(R.id.ivIcon);
        String actualLevelId = item.getActualLevelId();
        // An empty level id uses old_default_icon; "Level0" to "Level3" each have their own icon;
        // any other non-empty id, such as "Level4", uses vip_user_default_icon. Each icon is
        // passed together with the photo URL.
        if (TextUtils.isEmpty(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(headIV, R.mipmap.old_default_icon, item.getPhotoUrl());
        } else {
            if ("Level0".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(headIV, R.mipmap.level_zero_user_default_icon, item.getPhotoUrl());
            } else if ("Level1".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(headIV, R.mipmap.level_one_user_default_icon, item.getPhotoUrl());
            } else if ("Level2".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(headIV, R.mipmap.level_two_user_default_icon, item.getPhotoUrl());
            } else if ("Level3".equals(actualLevelId)) {
                GlideImageLoaderUtil.displayCircleImage(headIV, R.mipmap.level_three_user_default_icon, item.getPhotoUrl());
            } else {
                GlideImageLoaderUtil.displayCircleImage(headIV, R.mipmap.vip_user_default_icon, item.getPhotoUrl());
            }
        }
        String actualLevelName = item.getActualLevelName();

        ImageView levelIcon=holder.getView(R.id.vip_head_tag_icon);
        TextView levelTv=holder.getView(R.id.fresh_level_name);
        LevelUtils.setLevel(levelIcon, actualLevelId,levelTv,  actualLevelName);

        TextView vLevel =holder.getView(R.id.level_text);
        // Besides empty, the literal text "null" also hides the badge. The mapping matches the
        // search adapter: 2 becomes "V3", and 4 or more becomes "V5". INVISIBLE keeps the badge's
        // space in the layout.
        if (!TextUtils.isEmpty(item.getUserLevel()) && !"null".equals(item.getUserLevel()) &&(item.getUserLevelVersion() == null || item.getUserLevelVersion().shortValue() != 0)) {
            int levelId = Integer.valueOf(item.getUserLevel());
            levelId = levelId >= 4 ? 5 : levelId + 1;
            vLevel.setVisibility(View.VISIBLE);
            vLevel.setText("V" + levelId);
        } else {
            vLevel.setVisibility(View.INVISIBLE);
        }
        MySelectView msv=holder.getView(R.id.msv);
        if(item.isSelected()){
            // Passes 1 for a selected client and 0 otherwise.
            msv.setisVisibase(1);
        }else{
            msv.setisVisibase(0);
        }
        LinearLayout all_ll=holder.getView(R.id.allclient_ll);
        if(isSetGray){
            if(!item.isSelected()){
                all_ll.setBackgroundResource(R.color.gray);
            }else{
                all_ll.setBackgroundResource(R.color.gray_e5);
            }

        }else{
            all_ll.setBackgroundResource(R.color.gray_e5);
        }

        TextView invite =holder.getView(R.id.tv_invite);
        // A null or empty registration name falls back to the fixed invite label.
        if (item.getRegistName() != null && !"".equals(item.getRegistName())) {
            invite.setText(item.getRegistName());
        } else {
            invite.setText("专属邀请");
        }
        TextView inviteTime= holder.getView(R.id.tv_inviteTime);
        TextView partTime= holder.getView(R.id.tv_partTime);

        inviteTime.setText("邀请" + item.getInviteTimes() + "次");
        partTime.setText("参与" + item.getJoinTimes() + "次");
    }

    /**
     * Redraws every row, because each row's background depends on this flag.
     */
    public void setSetGray(boolean setGray) {
        isSetGray = setGray;
        notifyDataSetChanged();
    }


}
