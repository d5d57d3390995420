/*
 * Binds a list of invited-client records to list rows that show an avatar, a name, a registration
 * type and a level badge. The rating bar and vitality text are hidden on every bind. The list
 * passed to the constructor is kept by reference, so the caller must call notifyDataSetChanged
 * after changing it. getView reuses rows through a ViewHolder kept in each row's tag, and loads
 * each photo through the shared ImageLoader instance using the options below.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientInviteBean;
import com.renvevik.china.YoubangHealth.my.view.CircleDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MyClientInviteRecordAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This is the caller's list, not a copy, and getCount, getItem and getView all read it
     * directly.
     */
    private List<ClientInviteBean.ResultListBean> agentListBeanList;

    /**
     * resetViewBeforeLoading clears a recycled ImageView, so the previous row's avatar is not
     * shown while the new one loads. RGB_565 stores 2 bytes per pixel instead of 4. A null or
     * empty photo path shows the login drawable, and loaded images are drawn through
     * CircleDisplayer.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.login)
            .displayer(new CircleDisplayer())
            .build();

    public MyClientInviteRecordAdapter(Context mContext, List<ClientInviteBean.ResultListBean> dataList) {
        this.agentListBeanList = dataList;
        this.mContext = mContext;
    }

    public int getCount() {
        return this.agentListBeanList.size();
    }

    public Object getItem(int position) {
        return this.agentListBeanList.get(position);
    }

    public long getItemId(int position) {
        // The ID is only the position, so an ID does not follow an item when the list is
        // reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Views are inflated only for a new row. With a null parent, the layout_* attributes on
        // the XML root are not applied.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.my_client_item, null, false);

            viewHolder.clientNameTextView = convertView.findViewById(R.id.clientNameTextView);
            viewHolder.clientHeadImg = convertView.findViewById(R.id.clientHeadImg);
            viewHolder.level_image=convertView.findViewById(R.id.level_image);
            viewHolder.clientInviteType = convertView.findViewById(R.id.clientInviteType);
            viewHolder.vitalityTextView = convertView.findViewById(R.id.vitalityTextView);
            viewHolder.ratingBar = convertView.findViewById(R.id.ratingBar);
            // The holder is stored in the tag, so recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        ClientInviteBean.ResultListBean companyCircleContent = this.agentListBeanList.get(position);

        ImageLoader.getInstance().displayImage(companyCircleContent.getPhotoPath(), viewHolder.clientHeadImg, options);
        viewHolder.clientNameTextView.setText(companyCircleContent.getUserName());
        viewHolder.clientInviteType.setText(companyCircleContent.getRegistType());


        TextUtils.isEmpty(companyCircleContent.getRegistTime());
        // The badge is hidden when the level id is null or empty. Otherwise it is made visible and
        // mapped by value: "0" gives vip1 and "2" gives vip3, while "4" and "5" both give vip5.
        // Any other value sets no drawable.
        if (TextUtils.isEmpty(companyCircleContent.getLevelId())){
            viewHolder.level_image.setVisibility(View.GONE);
        }else {
            viewHolder.level_image.setVisibility(View.VISIBLE);
            switch (companyCircleContent.getLevelId()) {
                case "0":
                    viewHolder.level_image.setImageResource(R.drawable.vip1);
                    break;
                case "1":
                    viewHolder.level_image.setImageResource(R.drawable.vip2);
                    break;
                case "2":
                    viewHolder.level_image.setImageResource(R.drawable.vip3);
                    break;
                case "3":
                    viewHolder.level_image.setImageResource(R.drawable.vip4);
                    break;
                case "4":
                case "5":
                    viewHolder.level_image.setImageResource(R.drawable.vip5);
                    break;
            }
        }


        // Both views are hidden on every bind, so even a recycled row never shows them.
        viewHolder.ratingBar.setVisibility(View.GONE);
        viewHolder.vitalityTextView.setVisibility(View.GONE);


        return convertView;
    }

    /**
     * Caches one row's child views so that a rebind is only field access.
     */
    class ViewHolder {


        private TextView clientNameTextView;
        private TextView clientInviteType;
        private TextView vitalityTextView;
        private RatingBar ratingBar;
        private ImageView clientHeadImg;
        private  ImageView level_image;

    }
}
