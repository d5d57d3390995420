/*
 * Feeds a grid of member entries from three parallel arrays: icon resource id, label and lock
 * flag. getView reuses recycled cells through a Holder stored in the view's tag, so each cell's
 * child views are looked up once.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;

/**
 * imageIds, texts and isShowLocks are parallel arrays indexed by position. The count comes from
 * texts, so the other two must be at least as long.
 */
public class MemberGridViewAdapter extends BaseAdapter {
    private Context context;
    private int[] imageIds;
    private String[] texts;
    private boolean[] isShowLocks;

    public MemberGridViewAdapter(Context context, int[] imageIds, String[] texts,boolean[] isShowLocks) {
        this.context = context;
        this.imageIds = imageIds;
        this.texts = texts;
        this.isShowLocks=isShowLocks;
    }

    @Override
    public int getCount() {
        // The count comes only from texts, so a shorter imageIds or isShowLocks array throws at
        // the first position beyond its end.
        return texts.length;

    }

    @Override
    public Object getItem(int position) {
        // The item is the label string; the id is simply the position.
        return texts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new cell is inflated only when there is no recycled view; otherwise the cached Holder
        // is read from the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.member_gridview_item, null);
            holder = new Holder();
            holder.gridview_image = convertView.findViewById(R.id.gridview_image);
            holder.lock_image=convertView.findViewById(R.id.lock_image);
            holder.gridview_text = convertView.findViewById(R.id.gridview_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.gridview_image.setBackgroundResource(imageIds[position]);
        holder.gridview_text.setText(texts[position]);
        // The lock icon shows when the flag is false and hides when it is true. Both branches set
        // visibility because a recycled cell keeps its previous state.
        if(!isShowLocks[position]){
            holder.lock_image.setVisibility(View.VISIBLE);
        }else{
            holder.lock_image.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class Holder {
        private ImageView gridview_image;
        private ImageView lock_image;
        private TextView gridview_text;
    }
}
