/*
 * Backs a popup list of sort-condition strings, showing the entry at index in red with its check
 * icon visible and every other entry in grey with the icon invisible. index is set only in the
 * constructor, so a different selection needs a new adapter.
 */
package com.renvevik.china.YoubangHealth.my.present.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;

import java.util.List;

public class PresentsSortAdapter extends BaseAdapter {
    private int index = 0;
    private Context context;
    private List<String> conditions;

    public PresentsSortAdapter(Context context, List<String> conditions, int index) {
        this.context = context;
        this.conditions = conditions;
        this.index = index;
    }

    @Override
    public int getCount() {
        // conditions must be non-null, since size is read without a check.
        return conditions.size();
    }


    @Override
    public Object getItem(int position) {
        return conditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_presents_sort_popup, null);
            holder = new Holder();
            holder.selectIv = convertView.findViewById(R.id.selectIv);
            holder.nameTv = convertView.findViewById(R.id.nameTv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.nameTv.setText(conditions.get(position));
        // Both branches set the colour and the icon, because a reused convertView may still carry
        // the previous row's selected look.
        if (position == index) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.red));
            holder.selectIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectIv.setVisibility(View.INVISIBLE);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray));
        }
        return convertView;
    }

    /**
     * Holds the check icon and name views for a row, stored in the row's tag.
     */
    class Holder {
        ImageView selectIv;
        TextView nameTv;
    }
}
