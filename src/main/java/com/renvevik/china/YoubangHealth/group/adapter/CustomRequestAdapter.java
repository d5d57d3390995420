/*
 * Binds one CustomGroupBean per row of an invitation list: avatar, invitation state and check
 * icon, level badge, name and source label, and it forwards row clicks. The caller sets fromType
 * before binding to pick the source label, and it supplies the click callback through the
 * constructor. After a click the whole list is rebound, so every row shows whatever the callback
 * changed in its bean.
 */
package com.renvevik.china.YoubangHealth.group.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.group.bean.CustomGroupBean;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.List;

public class CustomRequestAdapter extends BaseRecycleAdapter<CustomGroupBean> {
    //0代表客户来源  其他代表好友来源
    private int fromType;
    public CustomRequestAdapter(List<CustomGroupBean> dates, int layoutId, BaseRecycleItemClick itemClick) {
        super(dates, layoutId, itemClick);
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    @Override
    protected void convert(BaseRecycleViewHolder viewHolder, CustomGroupBean item, List<CustomGroupBean> datas, int position) {

        View viewById = viewHolder.getView(R.id.list);
        // Fresh params are set on every bind: a full-width, wrap-height row with a 16 px bottom
        // margin, replacing any params the layout file gave the row.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 16;
        viewById.setLayoutParams(params);
        if (item.getUserPhotoPath() != null) {
            GlideImageLoaderUtil.displayCircleImage(viewHolder.getView(R.id.custom_head), item.getUserPhotoPath());
        } else {
            viewHolder.setImageByUrl(R.id.custom_head, R.drawable.essential_information);
        }
        //1 未组队，可以邀请 2已组队  其他为已邀请
        if (item.getState() == 1) {
            // Only state 1 leaves the check icon enabled and switches it between the selected and
            // unselected images from the bean's isSelected flag. State 2 and any other value
            // disable the icon and show a fixed image.
            viewHolder.setText(R.id.request_state, "可邀请");
            viewHolder.getView(R.id.request_state).setSelected(false);
            if (item.isSelected()) {
                viewHolder.setImageByUrl(R.id.choose, R.drawable.selected);
            } else {
                viewHolder.setImageByUrl(R.id.choose, R.drawable.icon_red_cycle);
            }
            viewHolder.getView(R.id.choose).setEnabled(true);
        } else{
            if(item.getState()==2){
                viewHolder.setText(R.id.request_state, "已组队");
            }else{
                viewHolder.setText(R.id.request_state, "已邀请");
            }
            viewHolder.getView(R.id.choose).setEnabled(false);
            viewHolder.getView(R.id.request_state).setSelected(true);
            viewHolder.setImageByUrl(R.id.choose, R.drawable.gesture_node_normal);
        }


        String userLevel;
        TextView levelText = viewHolder.getView(R.id.level_text);
        TextView name = viewHolder.getView(R.id.name);
        TextView from = viewHolder.getView(R.id.from);

        userLevel = item.getUserLevel();
        // The badge is shown only for a non-empty level whose version is null or non-zero, and it
        // is shown one higher, capped at 5: "2" reads V3, and "4" or "9" read V5. A non-numeric
        // level makes Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(userLevel) && (item.getUserLevelVersion() == null || item.getUserLevelVersion().shortValue() != 0)) {
            levelText.setVisibility(View.VISIBLE);
            if (Integer.valueOf(userLevel) >= 4) {
                userLevel = "5";
            } else {
                userLevel = String.valueOf((Integer.valueOf(userLevel) + 1));
            }

        } else {
            // INVISIBLE keeps the badge's space in the row; its text is still set below from the
            // unchanged level value.
            levelText.setVisibility(View.INVISIBLE);
        }
        levelText.setText("V" + userLevel);

        LevelUtils.setLevel(viewHolder.getView(R.id.vip_head_tag_icon), item.getActualLevelId(), viewHolder.getView(R.id.fresh_level_name), item.getActualLevelName());


        String levelId = item.getActualLevelId();
        ImageView imageView = viewHolder.getView(R.id.custom_head);
        String photoPath = item.getUserPhotoPath();
        // The placeholder drawn while photoPath loads depends on the actual level id. An empty or
        // null id gives the old default icon, Level0 to Level3 each have their own icon, and any
        // other id falls to the VIP icon. The isEmpty check also keeps a null id out of the
        // switch, which would throw.
        if (TextUtils.isEmpty(levelId)) {
            GlideImageLoaderUtil.displayCircleImage(imageView, R.mipmap.old_default_icon, photoPath);
        } else {
            switch (levelId) {
                case "Level0":
                    GlideImageLoaderUtil.displayCircleImage(imageView, R.mipmap.level_zero_user_default_icon, photoPath);
                    break;
                case "Level1":
                    GlideImageLoaderUtil.displayCircleImage(imageView, R.mipmap.level_one_user_default_icon, photoPath);
                    break;
                case "Level2":
                    GlideImageLoaderUtil.displayCircleImage(imageView, R.mipmap.level_two_user_default_icon, photoPath);
                    break;
                case "Level3":
                    GlideImageLoaderUtil.displayCircleImage(imageView, R.mipmap.level_three_user_default_icon, photoPath);
                    break;
                default:
                    GlideImageLoaderUtil.displayCircleImage(imageView, R.mipmap.vip_user_default_icon, photoPath);

            }
        }

        name.setText(item.getUserName());
        // fromType 0 picks the customer label; any other value picks the friend label.
        from.setText((fromType==0?"客户来源:":"好友来源:")+item.getSourceName());
        // The click reaches the callback only while the adapter's weak reference still holds it.
        // It passes the position captured at bind time and then rebinds every row.
        viewHolder.getView(R.id.list).setOnClickListener(v -> {
            BaseRecycleItemClick itemClick = weakReference.get();
            if (itemClick != null) {
                itemClick.onItemClick(v, position);
                notifyDataSetChanged();
            }
        });

    }
}
