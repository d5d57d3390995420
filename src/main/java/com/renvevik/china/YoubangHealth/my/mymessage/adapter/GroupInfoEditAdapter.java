/*
 * Binds the member grid of a group editing screen. The first two positions are fixed add and
 * remove tiles, and every later position shows a customer's avatar, level badge, grade label and
 * name. Each cell gets a fixed height of 76dp. While editType is 0, the avatar is forced square at
 * one seventh of the screen width. Taps on any cell, tiles included, are forwarded with their
 * position to a weakly held BaseRecycleItemClick, which tells tiles from members only by that
 * position.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.EmptyStringUtil;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.bean.MyClientBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @Desc:选择群成员的头像编辑框的adapter
 */
public class GroupInfoEditAdapter extends BaseRecycleAdapter<MyClientBean.CustomerListBean> {

    /**
     * Held weakly so the adapter does not keep the receiver alive; taps after the receiver is
     * collected do nothing beyond tracking.
     */
    private WeakReference<BaseRecycleItemClick> click;
    /**
     * Layout mode: 0 applies the square avatar sizing in convert, and any other value keeps the
     * avatar size from the layout file. setIsEdit does not redraw, so a change shows only on rows
     * bound after it.
     */
    private int editType = 0;
    private int width;
    private int height;

    public GroupInfoEditAdapter(List<MyClientBean.CustomerListBean> dataList, int layoutId,BaseRecycleItemClick click) {
        super(dataList, layoutId);
        this.click = new WeakReference<>(click);
        // Avatar side is the screen width divided by seven with integer division; for example,
        // 1080px gives 154px.
        width = DisplayUtils.getScreenWidthPixels(MyApplication.getContext())/7;
        // Cell height: 76dp converted to pixels once.
        height = DisplayUtils.dipToPx(MyApplication.getContext(),76);
    }

    public void setIsEdit(int type) {
        editType = type;
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, MyClientBean.CustomerListBean t, List<MyClientBean.CustomerListBean> dataList, final int position) {
        View content = holder.getView(R.id.content);
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        content.setLayoutParams(frameLayout);
        // The cell's constraints are cloned, changed for the avatar only and applied back, so the
        // other constraints in the layout stay as they are.
        if(editType == 0){
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) holder.getView(R.id.content));
            constraintSet.constrainHeight(R.id.custom_head, width);
            constraintSet.constrainWidth(R.id.custom_head, width);
            constraintSet.applyTo((ConstraintLayout) holder.getView(R.id.content));
        }
        // Position 0 is the add tile and position 1 the remove tile. The beans at those positions
        // are never read, so member data starts at index 2.
        if (position == 0) {
            holder.setVisibility(R.id.level_text, View.INVISIBLE);
            holder.setVisibility(R.id.name, View.INVISIBLE);
            holder.setImageByUrl(R.id.custom_head, R.mipmap.add_custom);
            holder.setVisibility(R.id.vip_head_tag_icon, View.INVISIBLE);
            holder.setVisibility(R.id.fresh_level_name, View.INVISIBLE);
        }else if (position == 1) {
            holder.setVisibility(R.id.level_text, View.INVISIBLE);
            holder.setVisibility(R.id.name, View.INVISIBLE);
            holder.setImageByUrl(R.id.custom_head, R.mipmap.remove_custom);
            holder.setVisibility(R.id.vip_head_tag_icon, View.INVISIBLE);
            holder.setVisibility(R.id.fresh_level_name, View.INVISIBLE);
        } else {
            // Member cells show all four views that the tiles hide, since a recycled cell may have
            // been a tile before.
            holder.setVisibility(R.id.vip_head_tag_icon, View.VISIBLE);
            holder.setVisibility(R.id.fresh_level_name, View.VISIBLE);
            holder.setVisibility(R.id.level_text, View.VISIBLE);
            holder.setVisibility(R.id.name, View.VISIBLE);
            ImageView img = holder.getView(R.id.vip_head_tag_icon);
            TextView textView = holder.getView(R.id.fresh_level_name);
            LevelUtils.setLevel(img,t.getActualLevelId(),textView,t.getActualLevelName());

            ImageView head = holder.getView(R.id.custom_head);
            String levelId = t.getActualLevelId();
            // The literal string "null" is treated like an empty or null level and gets the old
            // default icon.
            if(TextUtils.isEmpty(levelId) || "null".equals(levelId)){
                GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.old_default_icon, t.getPhotoPath());
            } else if("Level0".equals(levelId)){
                GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_zero_user_default_icon, t.getPhotoPath());
            } else if("Level1".equals(levelId)){
                GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_one_user_default_icon, t.getPhotoPath());
            }  else if("Level2".equals(levelId)){
                GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_two_user_default_icon, t.getPhotoPath());
            }  else if("Level3".equals(levelId)){
                GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_three_user_default_icon, t.getPhotoPath());
            } else {
                GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.vip_user_default_icon, t.getPhotoPath());
            }
            // The grade label is hidden for an empty level id or a level version of exactly 0.
            // Otherwise the level is capped at 5 and raised by one when below 5, so 3 shows "V4"
            // and 6 shows "V5".
            if (EmptyStringUtil.isEmpty(t.getLevelId()) || (t.getUserLevelVersion() !=null && t.getUserLevelVersion() == 0)) {
                holder.setVisibility(R.id.level_text, View.GONE);
            } else {
                holder.setVisibility(R.id.level_text, View.VISIBLE);
                int levelIdZhang = Integer.valueOf(t.getLevelId());
                if (levelIdZhang > 5) {
                    levelIdZhang = 5;
                }
                levelIdZhang = levelIdZhang<5?levelIdZhang+1:levelIdZhang;
                holder.setText(R.id.level_text, "V" + levelIdZhang);
            }
            holder.setText(R.id.name, t.getUserName());
        }
        // The listener is attached to every cell, so add, remove and member taps all reach the
        // same receiver and differ only by position.
        holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                BaseRecycleItemClick rec = click.get();
                if (rec != null) {
                    rec.onItemClick(view,position);
                }
            }
        });
    }
}
