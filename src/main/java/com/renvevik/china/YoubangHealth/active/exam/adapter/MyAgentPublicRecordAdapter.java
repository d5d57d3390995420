/*
 * Binds a list of publish-history entries into RecyclerView rows, each showing an avatar, a level
 * badge and a user name from the my_agent_public_rocord layout. RecyclerView calls getItemCount to
 * size the list, onCreateViewHolder to inflate a row and cache its views in MyViewHolder, and
 * onBindViewHolder to fill those cached views for one position. The constructor stores the list by
 * reference, so later edits to it show only after the owner calls a notify method.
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
import com.renvevik.china.YoubangHealth.active.exam.bean.AgentPublishHistoryBean;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.view.CircleDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class MyAgentPublicRecordAdapter extends RecyclerView.Adapter<MyAgentPublicRecordAdapter.MyViewHolder> {
    /**
     * Row data; may be null, in which case getItemCount reports zero rows and onBindViewHolder is
     * never reached.
     */
    private ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean.UnJoinListBean> unJoinList;
    private LayoutInflater inflater;

    public MyAgentPublicRecordAdapter(Context context, ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean.UnJoinListBean> unJoinList){
        this.unJoinList = unJoinList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return unJoinList == null ?0 : unJoinList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int position) {
        View view = inflater.inflate(R.layout.my_agent_public_rocord, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // A null or empty photo shows the local placeholder. The pending load is cancelled first
        // because a recycled view may still be downloading an earlier row's photo, which would
        // otherwise finish later and replace the placeholder.
        if (unJoinList.get(i).userPhoto == null || "".equals(unJoinList.get(i).userPhoto)) {
            ImageLoader.getInstance().cancelDisplayTask(myViewHolder.ivIcon);
            myViewHolder.ivIcon.setImageResource(R.drawable.login);
        } else {
            // The view is cleared while loading, files are cached on disk, and RGB_565 uses 2
            // bytes per pixel instead of 4, halving avatar bitmap memory.
            DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).
                    imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).displayer(new CircleDisplayer()).build();
            // The stored photo value is a path appended to HttpUrl.imgageUrls to form the full
            // address.
            ImageLoader.getInstance().displayImage(HttpUrl.imgageUrls + unJoinList.get(i).userPhoto, myViewHolder.ivIcon, options);
        }
        // Level codes map one step up to badges: null, empty or "0" give vip1, "1" gives vip2, "2"
        // vip3, "3" vip4, and "4" and "5" both give vip5. Any other code sets nothing, so the
        // badge keeps the image the holder last showed.
        if(unJoinList.get(i).userLevel == null || "".equals(unJoinList.get(i).userLevel)){
            myViewHolder.level_image.setImageResource(R.drawable.vip1);
        }else{
            switch (unJoinList.get(i).userLevel ) {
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
        myViewHolder.client_name.setText(unJoinList.get(i).userName);
    }

    /**
     * Looks up the row's three views once per inflated row, so binding does not repeat
     * findViewById.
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
