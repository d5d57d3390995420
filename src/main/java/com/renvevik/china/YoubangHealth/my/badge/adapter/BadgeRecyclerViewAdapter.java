/*
 * Renders one group's badges as grid cells. Each cell loads the badge logo from HttpUrl.imgageUrls
 * plus the logo path through Universal Image Loader, and shows the name, a stack-count tag sized
 * to its text and the creation date reformatted. The constructor copies the given list, so the
 * adapter works on its own snapshot. Taps on a logo are tracked and then reported through the
 * ItemClick callback with the holder's adapter position. The owner sets that callback with
 * setItemClick after construction.
 */
package com.renvevik.china.YoubangHealth.my.badge.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.badge.bean.AiaBadgeUserDtoListBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BadgeRecyclerViewAdapter extends RecyclerView.Adapter<BadgeRecyclerViewAdapter.PhotoViewHolder> {
    private Context mContext;
    /**
     * The constructor clears this list and adds every item from the caller's list, so later edits
     * to the passed list are not seen; a null list makes addAll throw NullPointerException.
     */
    private List<AiaBadgeUserDtoListBean> badgeUserDtoListBeen = new ArrayList<AiaBadgeUserDtoListBean>();
    private LayoutInflater inflater;
    /**
     * Parses createDt, whose text must begin in this pattern; dateFormat then renders the result
     * as year.month.day, dropping the time.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * resetViewBeforeLoading clears a recycled cell's image before the new logo loads, and RGB_565
     * stores two bytes per pixel with no alpha.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true).cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public BadgeRecyclerViewAdapter(Context mContext, List<AiaBadgeUserDtoListBean> badgeUserDtoListBeen) {
        this.mContext = mContext;
        this.badgeUserDtoListBeen.clear();
        this.badgeUserDtoListBeen.addAll(badgeUserDtoListBeen);
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The click listener reads this field at click time, so a callback set after binding still
     * receives clicks.
     */
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private ItemClick itemClick;

    public interface ItemClick {
        void clickImage(int position);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.badge_item_logo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        ImageLoader.getInstance().displayImage(HttpUrl.imgageUrls +
                        badgeUserDtoListBeen.get(holder.getAdapterPosition()).getLogo(),
                holder.ivPhoto, options);
        holder.badgeLogoNameTextView.setText(badgeUserDtoListBeen.get(holder.getAdapterPosition()).getName());
        int superpositionNum = badgeUserDtoListBeen.get(holder.getAdapterPosition()).getSuperpositionNum();
        // The tag is hidden only for a count of exactly one; a count of 0 still shows, as x0.
        if (superpositionNum == 1) {
            holder.badgeCountLl.setVisibility(View.GONE);
        } else {
            holder.badgeCountLl.setVisibility(View.VISIBLE);
        }
        // Capped so the tag text is at most four characters, x999.
        if (superpositionNum > 999) {
            superpositionNum = 999;
        }
        holder.badgeCountTextView.setText("x" + superpositionNum);
        RelativeLayout.LayoutParams params;
        // Width follows text length at a fixed 15dp height: x7 has 2 characters and gets 20dp, x42
        // has 3 and gets 25dp, and x100 through x999 have 4 and get 30dp.
        if (holder.badgeCountTextView.getText().length() == 2) {
            params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(mContext, 20), ScreenUtils.dp2px(mContext, 15));
        } else if (holder.badgeCountTextView.getText().length() == 3) {
            params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(mContext, 25), ScreenUtils.dp2px(mContext, 15));
        } else {
            params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(mContext, 30), ScreenUtils.dp2px(mContext, 15));
        }
        // New params replace the old ones, so the right-align rule has to be added again on each
        // bind.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        holder.badgeCountLl.setLayoutParams(params);
        // If createDt does not match the pattern, parse throws ParseException, timeStamp stays
        // null and the date text is set to null.
        String timeStamp = null;
        try {
            Date prTime = simpleDateFormat.parse(badgeUserDtoListBeen.get(holder.getAdapterPosition()).getCreateDt());
            timeStamp = dateFormat.format(prTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.badgeDateTextView.setText(timeStamp);
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs on every tap, whether or not a callback is set.
                AutoTrackHelper.trackViewOnClick(v);
                if (itemClick != null)
                    itemClick.clickImage(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return badgeUserDtoListBeen.size();
    }

    /**
     * Caches the five child views of badge_item_logo so binding skips repeated lookups.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private TextView badgeLogoNameTextView;
        private TextView badgeCountTextView;
        private LinearLayout badgeCountLl;
        private TextView badgeDateTextView;

        public PhotoViewHolder(View view) {
            super(view);
            this.ivPhoto = view.findViewById(R.id.badgeLogoImageView);
            badgeLogoNameTextView = view.findViewById(R.id.badgeLogoNameTextView);
            badgeDateTextView = view.findViewById(R.id.badgeDateTextView);
            badgeCountTextView = view.findViewById(R.id.badgeCountTextView);
            badgeCountLl = view.findViewById(R.id.badgeCountLl);
        }
    }
}
