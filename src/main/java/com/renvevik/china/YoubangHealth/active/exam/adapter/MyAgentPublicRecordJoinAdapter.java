/*
 * Binds a list of publish-history join entries into RecyclerView rows, each showing an avatar, a
 * level badge and a user name from the same my_agent_public_rocord layout. RecyclerView calls
 * getItemCount for the row count, onCreateViewHolder to inflate a row and cache its views in
 * MyViewHolder, and onBindViewHolder to fill them for a position. The list is stored by reference,
 * so changes to it appear only after the owner calls a notify method.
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

public class MyAgentPublicRecordJoinAdapter extends RecyclerView.Adapter<MyAgentPublicRecordJoinAdapter.MyViewHolder> {
    /**
     * Holds JoinListBean items despite its name; a null list yields zero rows.
     */
    private ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean.JoinListBean> unJoinList;
    private LayoutInflater inflater;

    public MyAgentPublicRecordJoinAdapter(Context context, ArrayList<AgentPublishHistoryBean.DataBean.PublishHisotryBean.JoinListBean> unJoinList){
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
        // Null or empty photo shows the placeholder; cancelling first stops a still-running load
        // from this recycled view's previous row from overwriting it.
        if (unJoinList.get(i).userPhoto == null || "".equals(unJoinList.get(i).userPhoto)) {
            ImageLoader.getInstance().cancelDisplayTask(myViewHolder.ivIcon);
            myViewHolder.ivIcon.setImageResource(R.drawable.login);
        } else {
            // Clears the view during loading, caches to disk, and decodes as RGB_565 at 2 bytes
            // per pixel rather than 4.
            DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).
                    imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).displayer(new CircleDisplayer()).build();
            // The full image address is HttpUrl.imgageUrls followed by the stored photo path.
            ImageLoader.getInstance().displayImage(HttpUrl.imgageUrls + unJoinList.get(i).userPhoto, myViewHolder.ivIcon, options);
        }
        // Null, empty or "0" show vip1; "1" to "3" show vip2 to vip4; "4" and "5" share vip5. For
        // example a code of "2" selects vip3. Unlisted codes leave the previous badge of a
        // recycled holder in place.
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
     * Caches the avatar, badge and name views found in the inflated row.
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
