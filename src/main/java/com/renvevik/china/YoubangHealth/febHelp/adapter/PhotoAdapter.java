/*
 * Lets the user build up a set of in-memory bitmaps in a grid that ends with an add tile, capped
 * at nine cells in total. Tapping a photo's overlay removes that bitmap and rebinds the grid.
 * Tapping the add tile calls ItemClick.addPhoto. The adapter works on the caller's list directly,
 * so removals are seen by the caller, and photos the caller adds only show after the caller
 * notifies the adapter.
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
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private final static int TYPE_ADD = 1;

    private final static int TYPE_PHOTO = 2;

    /**
     * Caps the total number of cells, including the add tile.
     */
    private static final int MAX = 9;
    private List<Bitmap> photos = new ArrayList<>();
    private LayoutInflater inflater;
    private ItemClick itemClick;

    public PhotoAdapter(Context context, List<Bitmap> photos) {
        // Keeps the caller's list reference; it is not copied.
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // Both types inflate the same layout, but as separate view types they are recycled in
        // separate pools, so an add-tile holder with its overlay hidden is never reused as a photo
        // cell.
        switch (viewType) {
            case TYPE_ADD:
                itemView = inflater.inflate(R.layout.picker_item_photo, parent, false);
                break;
            case TYPE_PHOTO:
                itemView = inflater.inflate(R.layout.picker_item_photo, parent, false);
                break;
        }
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        // Views of the TYPE_PHOTO type keep the overlay that the holder constructor made visible;
        // the overlay serves as the delete control.
        if (getItemViewType(holder.getAdapterPosition()) == TYPE_PHOTO) {
            holder.ivPhoto.setImageBitmap(photos.get(holder.getAdapterPosition()));
            holder.vSelected.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    int pos = holder.getAdapterPosition();
                    // The holder may have been detached from the adapter by the time of the click,
                    // and removing at NO_POSITION would throw.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    photos.remove(pos);
                    // A full rebind also brings back the add tile when a removal takes the count
                    // below nine.
                    notifyDataSetChanged();
                }
            });

        } else {
            holder.ivPhoto.setImageResource(R.drawable.addpicture);
            holder.vSelected.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    // itemClick must have been set through setItemClick before this tile is
                    // tapped.
                    itemClick.addPhoto();//回调
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // With 3 photos the result is 4; with 9 photos the count of 10 is capped to 9, leaving no
        // room for the add tile.
        int temp = photos.size() + 1;
        return temp > MAX ? MAX : temp;
    }

    @Override
    public int getItemViewType(int position) {

        // The add tile is the cell just past the last photo. With 3 photos, position 3 is
        // TYPE_ADD. With 9 photos, position 9 is never requested, so all nine cells are photos.
        if (position == photos.size() && position != MAX) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    /**
     * Static, so holders do not keep a reference to the adapter.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            if (vSelected != null) {
                vSelected.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface ItemClick {
        void addPhoto();
    }
}
