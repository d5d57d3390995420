/*
 * Binds a list of CashRecordBean entries to rows built from item_activity_cash_record. getView
 * reuses recycled rows through a Holder kept in the view's tag, so the four TextViews are looked
 * up once per inflated row. Each row shows description and amount on top and time and status
 * below, with positive amounts given a plus sign. setData swaps in the caller's list object
 * without copying it. The caller must then call notifyDataSetChanged for the widget to redraw.
 */
package com.renvevik.china.YoubangHealth.my.money.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.money.bean.CashRecordBean;

import java.util.List;

public class ActivityCashRecordAdapter extends BaseAdapter {

    private final Context context;
    /**
     * May be null; getCount then reports zero rows, so getView and getItem are not asked for any
     * position.
     */
    private List<CashRecordBean> list;

    public ActivityCashRecordAdapter(Context context, List<CashRecordBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<CashRecordBean> cashRecordBean){
        this.list = cashRecordBean;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_cash_record, null);
            holder = new Holder();
            holder.setLeft_up(convertView.findViewById(R.id.left_up));
            holder.setRight_up(convertView.findViewById(R.id.right_up));
            holder.setLeft_down(convertView.findViewById(R.id.left_down));
            holder.setRight_down(convertView.findViewById(R.id.right_down));
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.getLeft_up().setText(list.get(position).getDetailDesc());
        // The amount must be a whole-number string, because parseInt throws NumberFormatException
        // on values such as "12.5" or "". For example, "50" is shown as "+50", while "0" and "-20"
        // are shown unchanged.
        if(Integer.parseInt(list.get(position).getDetailCash())>0) {
            holder.getRight_up().setText(String.valueOf("+"+list.get(position).getDetailCash()));
        }else {
            holder.getRight_up().setText(list.get(position).getDetailCash());
        }
        holder.getLeft_down().setText(list.get(position).getDetailTime());
        holder.getRight_down().setText(list.get(position).getDetailStatus());
        return convertView;
    }

    /**
     * Fields are named by their place in the row: description top-left, amount top-right, time
     * bottom-left, status bottom-right.
     */
    private class Holder {
        private TextView left_up;
        private TextView right_up;
        private TextView left_down;
        private TextView right_down;

        public TextView getLeft_up() {
            return left_up;
        }

        public void setLeft_up(TextView left_up) {
            this.left_up = left_up;
        }

        public TextView getRight_up() {
            return right_up;
        }

        public void setRight_up(TextView right_up) {
            this.right_up = right_up;
        }

        public TextView getLeft_down() {
            return left_down;
        }

        public void setLeft_down(TextView left_down) {
            this.left_down = left_down;
        }

        public TextView getRight_down() {
            return right_down;
        }

        public void setRight_down(TextView right_down) {
            this.right_down = right_down;
        }

    }


}
