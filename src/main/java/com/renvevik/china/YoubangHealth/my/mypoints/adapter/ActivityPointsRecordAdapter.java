/*
 * Feeds a list view one row per points record, with the points, their source and the date in three
 * text cells. The list is held by reference and can be swapped through setData, which does not
 * notify observers, so the view only redraws after a separate notify call. Rows are reused through
 * a holder stored in the row's tag, so the three child views are looked up only when a row is
 * first inflated.
 */
package com.renvevik.china.YoubangHealth.my.mypoints.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mypoints.bean.PointsRecordBean;
import com.renvevik.china.common.utils.DisplayUtils;

import java.util.List;

public class ActivityPointsRecordAdapter extends BaseAdapter {
    private final Context context;
    private List<PointsRecordBean> list;

    public ActivityPointsRecordAdapter(Context context, List<PointsRecordBean> list){
        this.context = context;
        this.list = list;
    }
    public void setData(List<PointsRecordBean> list) {
        this.list = list;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view stays empty until data is set.
        return list == null? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            // Runs only for a fresh row; recycled rows skip inflation and reuse the holder saved
            // below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_points_record, null);

            holder = new Holder();
            holder.setLeft(convertView.findViewById(R.id.left));
            holder.setMiddle(convertView.findViewById(R.id.middle));
            holder.setRight(convertView.findViewById(R.id.right));

            // Keeping the holder in the tag lets later getView calls avoid findViewById.
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        holder.getLeft().setText(list.get(position).getPoints());
        // Caps the source column at 190dp, converted to pixels for the current screen density, so
        // a long source cannot push the date off the row.
        holder.getMiddle().setMaxWidth(DisplayUtils.dipToPx(context, 190));
        holder.getMiddle().setText(list.get(position).getPointSrc());
        holder.getRight().setText(list.get(position).getPointDate());

        return convertView;
    }

    private class Holder{
        private TextView left;
        private TextView middle;
        private TextView right;

        public TextView getLeft() {
            return left;
        }

        public void setLeft(TextView left) {
            this.left = left;
        }

        public TextView getMiddle() {
            return middle;
        }

        public void setMiddle(TextView middle) {
            this.middle = middle;
        }

        public TextView getRight() {
            return right;
        }

        public void setRight(TextView right) {
            this.right = right;
        }
    }
}
