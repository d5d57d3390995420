/*
 * Shows a list of ClientBean records as RecyclerView rows with avatar, level badge and user name
 * from the my_client_exam_person layout. RecyclerView asks getItemCount for the size,
 * onCreateViewHolder inflates a row and caches its views in MyViewHolder, and onBindViewHolder
 * fills them from the bean's getters for one position. The constructor stores the list reference,
 * so edits to it show only after a notify call by the owner.
 */
package com.renvevik.china.YoubangHealth.active.exam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;
import com.renvevik.china.YoubangHealth.my.view.CircleDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class MyClientExamAdapter extends RecyclerView.Adapter<MyClientExamAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * Package-visible, so classes in this package can reach the list directly; a null list gives
     * zero rows.
     */
    ArrayList<ClientBean> arrayList;

    public MyClientExamAdapter(Context context, ArrayList<ClientBean> arrayList){
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return arrayList == null ?0 : arrayList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int position) {
        View view = inflater.inflate(R.layout.my_client_exam_person, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Besides null and empty, the literal text "null" is also treated as no photo. In every
        // such case the placeholder is shown after cancelling any load still attached to this
        // recycled view, so an older download cannot overwrite it.
        if (arrayList.get(i).getPhotoUrl() == null || "".equals(arrayList.get(i).getPhotoUrl()) || "null".equals(arrayList.get(i).getPhotoUrl())) {
            ImageLoader.getInstance().cancelDisplayTask(myViewHolder.ivIcon);
            myViewHolder.ivIcon.setImageResource(R.drawable.login);
        } else {
            // Clears the view during loading, caches to disk and decodes as RGB_565, 2 bytes per
            // pixel instead of 4.
            DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).
                    imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).displayer(new CircleDisplayer()).build();
            // The full address is HttpUrl.imgageUrls plus the photo path; the listener overrides
            // only the failure callback.
            ImageLoader.getInstance().displayImage(HttpUrl.imgageUrls + arrayList.get(i).getPhotoUrl(), myViewHolder.ivIcon, options, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // On a failed download the placeholder goes on the background, not the image
                    // source, so it shows behind whatever the view holds; the holder is final so
                    // the callback can reach it after binding returns.
                    myViewHolder.ivIcon.setBackgroundResource(R.drawable.login);
                }
            });
        }
        // Null or empty level shows vip1; codes "0" to "3" give vip1 to vip4, and "4" and "5" both
        // give vip5. Codes outside this range set nothing, leaving the badge a recycled holder
        // last had.
        if(arrayList.get(i).getUserLevel() == null || "".equals(arrayList.get(i).getUserLevel())){
            myViewHolder.level_image.setImageResource(R.drawable.vip1);
        }else{
            switch (arrayList.get(i).getUserLevel() ) {
                case "1":
                    myViewHolder.level_image.setImageResource(R.drawable.vip2);
                    break;
                case "2":
                    myViewHolder.level_image.setImageResource(R.drawable.vip3);
                    break;
                case "3":
                    myViewHolder.level_image.setImageResource(R.drawable.vip4);
                    break;
                case "4":
                case "5":
                    myViewHolder.level_image.setImageResource(R.drawable.vip5);
                    break;
                case "0":
                    myViewHolder.level_image.setImageResource(R.drawable.vip1);
                    break;
                default:
                    break;
            }
        }
        myViewHolder.client_name.setText(arrayList.get(i).getUserName());
    }

    /**
     * Finds the row's avatar, badge and name views once when the row is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private ImageView level_image;
        private TextView client_name;

        public MyViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);
            level_image =  view.findViewById(R.id.level_image);
            client_name =  view.findViewById(R.id.client_name);
        }
    }


}
