/*
 * Binds the customers already chosen in the first step of group creation to fixed-width cells.
 * Each cell shows a circular avatar, a level badge, a "V" grade label and a name. The usable row
 * width is worked out once in the constructor and divided on each bind according to how many items
 * the list holds. The avatar placeholder is chosen from the actual level id, and the grade label
 * from the separate level id.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.EmptyStringUtil;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.bean.MyClientBean;

import java.util.List;

/**
 * @Desc:创建群聊第一步的已选客户的adapter
 */
public class CreateGroupChooseAdapter extends BaseRecycleAdapter<MyClientBean.CustomerListBean> {

    /**
     * Usable row width in pixels: screen width minus 20dp, fixed at construction.
     */
    private int width;


    public CreateGroupChooseAdapter(List<MyClientBean.CustomerListBean> dataList, int layoutId) {
        super(dataList, layoutId);
        width = DisplayUtils.getScreenWidthPixels(MyApplication.getContext());
        width -= DisplayUtils.dipToPx(MyApplication.getContext(), 20);
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, MyClientBean.CustomerListBean item, List<MyClientBean.CustomerListBean> dataList, int position) {
        View constraintLayout = holder.getView(R.id.content);
        // Up to five items split the width evenly. With more items, each cell takes width / 5.5,
        // so five and a half cells span the row. For example, a width of 1020px gives 204px per
        // cell for five items, and (int) 185.45 = 185px for six or more.
        if (dataList.size() <= 5) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width / 5, ViewGroup.LayoutParams.MATCH_PARENT);
            constraintLayout.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) (width / 5.5), ViewGroup.LayoutParams.MATCH_PARENT);
            constraintLayout.setLayoutParams(layoutParams);
        }
        ImageView head = holder.getView(R.id.custom_head);

        ImageView level_icon = holder.getView(R.id.vip_head_tag_icon);
        TextView leve_bg = holder.getView(R.id.fresh_level_name);
        LevelUtils.setLevel(level_icon,item.getActualLevelId(),leve_bg,item.getActualLevelName());

        // Placeholder by actual level: an empty value gives the old default icon, "Level0" to
        // "Level3" each get their own icon, and any other value gets the VIP icon. The photo path
        // is loaded over the placeholder.
        String levelId = item.getActualLevelId();
        if(TextUtils.isEmpty(levelId)){
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.old_default_icon, item.getPhotoPath());
        } else if("Level0".equals(levelId)){
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_zero_user_default_icon, item.getPhotoPath());
        } else if("Level1".equals(levelId)){
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_one_user_default_icon, item.getPhotoPath());
        }  else if("Level2".equals(levelId)){
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_two_user_default_icon, item.getPhotoPath());
        }  else if("Level3".equals(levelId)){
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.level_three_user_default_icon, item.getPhotoPath());
        } else {
            GlideImageLoaderUtil.displayCircleImage(head, R.mipmap.vip_user_default_icon, item.getPhotoPath());
        }

        // The grade label is hidden when the level id is empty or the level version is exactly 0;
        // a null version does not hide it.
        if (EmptyStringUtil.isEmpty(item.getLevelId()) || (item.getUserLevelVersion() !=null && item.getUserLevelVersion() == 0)) {
            holder.setVisibility(R.id.level_text, View.GONE);
        } else {
            holder.setVisibility(R.id.level_text, View.VISIBLE);
            // The parsed level is capped at 5 and raised by one when below 5. So 0 shows "V1", 4
            // shows "V5", and both 5 and 7 show "V5".
            int levelIdZhang = Integer.valueOf(item.getLevelId());
            if (levelIdZhang > 5) {
                levelIdZhang = 5;
            }
            levelIdZhang = levelIdZhang<5?levelIdZhang+1:levelIdZhang;
            holder.setText(R.id.level_text, "V" + levelIdZhang);
        }

        holder.setText(R.id.name, item.getUserName());
    }


}
