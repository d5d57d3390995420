/*
 * Adapter that shows one honor string per row from the list given to setData. getView inflates
 * item_one_year_honor_edit only when no recycled view is offered, and otherwise reuses the row
 * through the ViewHolder stored in its tag. A null list counts as zero rows.
 */
package com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OneYearHonorEditAdapter extends BaseAdapter {
    private List<String> mList;
    private Context mContext;

    public OneYearHonorEditAdapter(Context context){
        this.mContext=context;
    }

    /**
     * Keeps the caller's list reference without copying it and without asking for a redraw, so
     * changes appear only after the adapter is notified.
     */
    public void setData(List<String> list){
        this.mList=list;
    }

    @Override
    public int getCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) return null;
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated with no parent, so nothing is attached here; the list view adds
            // the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_one_year_honor_edit, null);
            holder = new ViewHolder();
            holder.oneYearHonor = convertView.findViewById(R.id.honor_name_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With an empty or null list, the row is returned without any text being set.
        if(mList == null || mList.size() == 0){
            return convertView;
        }

        String  oneYearHonor = mList.get(position);
        // Null or blank entries clear the TextView, so a reused row does not keep the text it
        // last showed.
        if(StringUtils.isNotBlank(oneYearHonor)){
            holder.oneYearHonor.setText(oneYearHonor);
        } else {
            holder.oneYearHonor.setText("");
        }

        return convertView;
    }

    private class ViewHolder{
        private TextView oneYearHonor;
    }
}
