/*
 * Shows a read-only grid of server image paths. Each path is prefixed with HttpUrl.imgageUrls and
 * loaded through Universal Image Loader using the shared display options. A tap passes the cell's
 * adapter position to the ItemClick callback. setItemClick must be called before any image is
 * tapped, because the click handler calls the callback without a null check.
 */
package com.renvevik.china.YoubangHealth.febHelp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片list
 */
public class FeedBackPhotoAdapter extends RecyclerView.Adapter<FeedBackPhotoAdapter.PhotoViewHolder> {

    /**
     * resetViewBeforeLoading clears a recycled cell so it does not show its previous image while
     * loading. RGB_565 uses two bytes per pixel instead of four.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    private List<String> photoPaths = new ArrayList<>();
    private LayoutInflater inflater;
    private ItemClick itemClick;

    public FeedBackPhotoAdapter(Context context, List<String> photoPaths) {
        // Copies the paths, so later changes to the caller's list do not affect this grid.
        this.photoPaths.clear();
        this.photoPaths.addAll(photoPaths);
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = inflater.inflate(R.layout.picker_item_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
            // Reads the holder's current adapter position rather than the bound position
            // parameter.
            ImageLoader.getInstance().displayImage(HttpUrl.imgageUrls+photoPaths.get(holder.getAdapterPosition()),holder.ivPhoto,options);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    itemClick.clickImage(holder.getAdapterPosition());
                }
            });
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    /**
     * The selection overlay is hidden because these images cannot be removed.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            if (vSelected != null) {
                vSelected.setVisibility(View.GONE);
            }
        }
    }

    public interface ItemClick {
        void clickImage(int pos);//回调
    }
}
