/*
 * Feeds a ListView of invited clients from a single list, one row per
 * ClientInviteBean.ResultListBean. getView recycles rows through a ViewHolder and, for each bean,
 * sets the level tag through LevelUtils, loads a circular avatar whose placeholder is chosen from
 * the actual level id, and writes the name, client source and registration date. A separate
 * V-level badge is derived from the bean's plain level id and level version.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientInviteBean;
import com.renvevik.china.YoubangHealth.my.view.CircleDisplayer;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ClientInviteSuccessAdapter extends BaseAdapter {


    /**
     * Kept by reference and must be non-null, since getCount and getItem read it directly.
     */
    private List<ClientInviteBean.ResultListBean> agentListBeanList;
    private Context mContext;

    public ClientInviteSuccessAdapter(Context mContext, List<ClientInviteBean.ResultListBean> opinionVOList) {
        this.agentListBeanList = opinionVOList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return agentListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return agentListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Child views are looked up once per new row; a recycled row reuses the holder stored in
        // its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_client_item, null, false);
            holder.clientNameTextView = convertView.findViewById(R.id.clientNameTextView);
            holder.clientHeadImg = convertView.findViewById(R.id.clientHeadImg);
            holder.level_text = convertView.findViewById(R.id.level_text);
            holder.clientInviteType = convertView.findViewById(R.id.clientInviteType);
            holder.registerType = convertView.findViewById(R.id.vitalityTextView);
            holder.client_icon = convertView.findViewById(R.id.client_icon);
            holder.vip_head_tag_icon = convertView.findViewById(R.id.vip_head_tag_icon);
            holder.fresh_level_name = convertView.findViewById(R.id.fresh_level_name);
            holder.ratingBar = convertView.findViewById(R.id.ratingBar);
            holder.client_bind_icon_lay = convertView.findViewById(R.id.client_bind_icon_lay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind so a recycled row never shows these two views.
        holder.client_icon.setVisibility(View.GONE);
        holder.ratingBar.setVisibility(View.GONE);
        ClientInviteBean.ResultListBean bean = agentListBeanList.get(position);

        String levelId = bean.getActualLevelId();
        String levelName = bean.getActualLevelName();
        // The actual level id and name drive both the tag here and the avatar placeholder below,
        // while the badge further down uses getLevelId instead.
        LevelUtils.setLevel(holder.vip_head_tag_icon,levelId,holder.fresh_level_name,levelName);
        // Picks the avatar placeholder: an empty or null id gets the old default, Level0 to Level3
        // each get their own icon, and any other id gets the VIP icon; the photo path is passed
        // with it.
        if(TextUtils.isEmpty(levelId)){
            GlideImageLoaderUtil.displayCircleImage(holder.clientHeadImg, R.mipmap.old_default_icon,bean.getPhotoPath());
        }else if("Level0".equals(levelId)){
            GlideImageLoaderUtil.displayCircleImage(holder.clientHeadImg, R.mipmap.level_zero_user_default_icon,bean.getPhotoPath());
        }else if("Level1".equals(levelId)){
            GlideImageLoaderUtil.displayCircleImage(holder.clientHeadImg, R.mipmap.level_one_user_default_icon,bean.getPhotoPath());
        }else if ("Level2".equals(levelId)){
            GlideImageLoaderUtil.displayCircleImage(holder.clientHeadImg, R.mipmap.level_two_user_default_icon,bean.getPhotoPath());
        }else if("Level3".equals(levelId)){
            GlideImageLoaderUtil.displayCircleImage(holder.clientHeadImg, R.mipmap.level_three_user_default_icon,bean.getPhotoPath());
        }else {
            GlideImageLoaderUtil.displayCircleImage(holder.clientHeadImg, R.mipmap.vip_user_default_icon,bean.getPhotoPath());
        }
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.clientNameTextView.setText(bean.getUserName() + "");
        holder.registerType.setText("客户来源:" + bean.getCompetitionName());
        if (bean.getRegistTime() != null) {
            holder.clientInviteType.setVisibility(View.VISIBLE);
                // Dashes become dots, so a yyyy-MM-dd value shows as yyyy.MM.dd; a null time hides
                // the date line instead.
                String registerDate = bean.getRegistTime().replace("-", ".");
                holder.clientInviteType.setText("注册日期:" + registerDate);
        } else {
            holder.clientInviteType.setVisibility(View.GONE);
        }

        int Vlevel= -1;
        // The badge is hidden when the level id is empty or null, or when a level version is
        // present and equals 0; a null version alone does not hide it.
        if (StringUtils.isEmpty(bean.getLevelId()) || (bean.getUserLevelVersion() != null && (bean.getUserLevelVersion().shortValue() == 0))) {
            holder.level_text.setVisibility(View.GONE);
        } else {
            holder.level_text.setVisibility(View.VISIBLE);
            // The string id is turned into an int first, starting from -1; ids "0" to "4" then
            // display as V1 to V5, and an id outside "0" to "5" leaves Vlevel at -1, so no text is
            // set.
            switch (bean.getLevelId()){
                case "0":
                    Vlevel=0;
                    break;
                case "1":
                    Vlevel=1;
                    break;
                case "2":
                    Vlevel=2;
                    break;
                case "3":
                    Vlevel=3;
                    break;
                case "4":
                    Vlevel=4;
                    break;
                case "5":
                    Vlevel=5;
                    break;
            }
            switch (Vlevel){

                case 0:
                    holder.level_text.setText("V1");
                    break;
                case 1:
                    holder.level_text.setText("V2");
                    break;
                case 2:
                    holder.level_text.setText("V3");
                    break;
                case 3:
                    holder.level_text.setText("V4");
                    break;
                case 4:
                    holder.level_text.setText("V5");
                    break;
                case 5:
                    holder.level_text.setText("V1");
                    break;
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views; stored in the row view's tag.
     */
    class ViewHolder {

        private ImageView client_icon;
        private ImageView clientHeadImg;
        private TextView clientNameTextView;
        private TextView clientInviteType;
        private TextView registerType;
        private TextView level_text;
        private LinearLayout client_bind_icon_lay;
        ImageView vip_head_tag_icon;
        TextView fresh_level_name;
        RatingBar ratingBar;

    }
    DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.login).displayer(new CircleDisplayer()).build();

}
