/*
 * Binds selectable customer rows for the first step of group creation. The bean's isShow flag
 * decides whether a row is marked selected, and each row also draws an avatar, level badge, grade
 * label, name and customer source. Rows flagged isFromEdit are drawn gray with a gray check mark
 * and ignore taps. Other rows forward taps to a BaseRecycleItemClick held through a weak reference
 * and then redraw the whole list. The adapter never changes the selection flag itself.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.bean.MyClientBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @Desc:创建群聊第一步选择客户的adapter
 */
public class CreateGroupCustomAdapter extends BaseRecycleAdapter<MyClientBean.CustomerListBean> {

    /**
     * Held weakly so the adapter does not keep the click receiver alive; once the receiver is
     * collected, taps are tracked but otherwise do nothing.
     */
    private WeakReference<BaseRecycleItemClick> click;

    public CreateGroupCustomAdapter(List<MyClientBean.CustomerListBean> dataList, int layoutId, BaseRecycleItemClick click) {
        super(dataList, layoutId);
        this.click = new WeakReference<>(click);
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, MyClientBean.CustomerListBean customerListBean, List<MyClientBean.CustomerListBean> dataList, int position) {
        View listBtn = holder.getView(R.id.list);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is in raw pixels, not dp, and is set on new layout params on each bind so the
        // row spans the full width with a gap below it.
        layoutParams.bottomMargin = 16;
        listBtn.setLayoutParams(layoutParams);
        // isShow drives the check mark: the selected image when true, the red circle when false.
        // For isFromEdit rows the gray mark further down replaces it.
        if (customerListBean.isShow()) {
            holder.setImageByUrl(R.id.choose, R.drawable.selected);
        } else {
            holder.setImageByUrl(R.id.choose, R.drawable.icon_red_cycle);
        }
        String level = customerListBean.getActualLevelId();
        String levelName = customerListBean.getActualLevelName();

        ImageView levelIcon = holder.getView(R.id.vip_head_tag_icon);
        TextView levelBg = holder.getView(R.id.fresh_level_name);
        LevelUtils.setLevel(levelIcon,level,levelBg,levelName);

        ImageView head = holder.getView(R.id.custom_head);
        // Placeholder by actual level: an empty value gives the old default icon, "Level0" to
        // "Level3" each get their own icon, and anything else gets the VIP icon.
        if(TextUtils.isEmpty(level)){
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.old_default_icon, customerListBean.getPhotoPath());
        } else if("Level0".equals(level)){
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_zero_user_default_icon, customerListBean.getPhotoPath());
        } else if("Level1".equals(level)){
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_one_user_default_icon, customerListBean.getPhotoPath());
        }  else if("Level2".equals(level)){
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_two_user_default_icon, customerListBean.getPhotoPath());
        }  else if("Level3".equals(level)){
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_three_user_default_icon, customerListBean.getPhotoPath());
        } else {
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.vip_user_default_icon, customerListBean.getPhotoPath());
        }

        TextView levelTv = holder.getView(R.id.level_text);
        TextView naemTv = holder.getView(R.id.name);
        TextView fromTv = holder.getView(R.id.from);
        // The grade label is hidden for an empty level id or a level version of exactly 0.
        // Otherwise the level is capped at 5 and raised by one when below 5, so 2 shows "V3" and 9
        // shows "V5".
        if(TextUtils.isEmpty(customerListBean.getLevelId()) || (customerListBean.getUserLevelVersion() !=null && customerListBean.getUserLevelVersion() == 0)){
            holder.setVisibility(R.id.level_text, View.GONE);
        } else {
            holder.setVisibility(R.id.level_text,View.VISIBLE);
            int levelId = Integer.valueOf(customerListBean.getLevelId());
            if(levelId>5){
                levelId = 5;
            }
            levelId = levelId<5?levelId+1:levelId;
            holder.setText(R.id.level_text,"V"+levelId);
        }
        naemTv.setText(customerListBean.getUserName());
        fromTv.setText("客户来源:" + customerListBean.getRegistResource());

        // Rows that come from the group being edited get the gray look. When there is no photo
        // path, the gray head image replaces the level placeholder set above.
        if (customerListBean.isFromEdit()) {
            if (customerListBean.getPhotoPath() == null) {
                GlideImageLoaderUtil.displayNormalRes((ImageView) holder.getView(R.id.custom_head), R.mipmap.gray_head);
            }
            listBtn.setBackgroundResource(R.drawable.gray_rectangle);
            setGray(levelTv);
            levelTv.setBackgroundResource(R.drawable.gray_circle_change);
            setWhite(naemTv);
            setWhite(fromTv);
            holder.setImageByUrl(R.id.choose, R.mipmap.gray_choose);
        } else {
            listBtn.setBackgroundResource(R.drawable.white_rectangle);
            setWhite(levelTv);
            levelTv.setBackgroundResource(R.drawable.red_circle);
            setBlack(naemTv);
            setGray(fromTv);
        }

        holder.getView(R.id.list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Taps on isFromEdit rows stop after tracking and are never forwarded.
                if (customerListBean.isFromEdit()) {
                    return;
                }
                BaseRecycleItemClick rec = click.get();
                if (rec != null) {
                    rec.onItemClick(v,position);
                    // Every row is redrawn after the receiver handles the tap, so the check marks
                    // reflect each bean's current isShow flag.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The text color helpers read colors from the view's own resources.
     */
    public void setWhite(TextView view) {
        view.setTextColor(view.getResources().getColor(R.color.white));
    }

    public void setGray(TextView view) {
        view.setTextColor(view.getResources().getColor(R.color.gray));
    }

    public void setBlack(TextView view) {
        view.setTextColor(view.getResources().getColor(R.color.black));
    }
}
