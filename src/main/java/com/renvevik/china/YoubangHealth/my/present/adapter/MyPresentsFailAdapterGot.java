/*
 * Backs a ListView with rows of the present layout, filling the left block background, amount,
 * name, validity range and received date from each bean. getView reuses the holder stored in a
 * recycled row's tag, so view lookups happen only when a row is first inflated. The list is fixed
 * at construction and is read by index on every call.
 */
package com.renvevik.china.YoubangHealth.my.present.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.present.bean.MyPresentBean;

import java.util.List;

public class MyPresentsFailAdapterGot extends BaseAdapter {

    private final Context context;

    /**
     * May be null for getCount, but getItem and getView index into it directly.
     */
    private final List<MyPresentBean> list;

    public MyPresentsFailAdapterGot(Context context, List<MyPresentBean> list) {
        this.context = context;
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyPresentsFailAdapterGot.Holder holder;
        if (convertView == null) {
            // Inflating with a null parent means the item root's own layout params are not
            // applied. The holder is stored in the tag so that reused rows skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_presents_got, null);
            holder = new MyPresentsFailAdapterGot.Holder();
            holder.setTv_money(convertView.findViewById(R.id.tv_money));
            holder.setLinear_left(convertView.findViewById(R.id.linear_left));
            holder.setTv_name(convertView.findViewById(R.id.tv_name));
            holder.setTv_date(convertView.findViewById(R.id.tv_date));
            holder.tv_finish_date = convertView.findViewById(R.id.tv_finish_date);

            convertView.setTag(holder);
        } else {
            holder = (MyPresentsFailAdapterGot.Holder) convertView.getTag();
        }
        // Only when both expired and used are exactly "0" does the block get gift_r. A null flag
        // or any other value gives gift_w.
        if ("0".equals(list.get(position).getExpired())&&"0".equals(list.get(position).getUsed())) {
            holder.getLinear_left().setBackgroundResource(R.drawable.gift_r);
        } else {
            holder.getLinear_left().setBackgroundResource(R.drawable.gift_w);
        }
        holder.getTv_money().setText(list.get(position).getMoney());
        holder.getTv_name().setText(list.get(position).getName());
        // The end date must be non-null or its replace call throws; a missing create date shows
        // as empty. The create
        // date is used as both the start of the validity range and the received date, for example
        // "使用有效期:yyyy/MM/dd~yyyy/MM/dd".
        String startDate = list.get(position).getCreateDate();
        String endDate = list.get(position).getEndDate();

        startDate = startDate == null ? "" : startDate.replace("-", "/");
        endDate = endDate.replace("-", "/");
        holder.getTv_date().setText("使用有效期:" + startDate + "~" + endDate);
        holder.tv_finish_date.setText("奖励领取日期:" + startDate);
        return convertView;
    }


    /**
     * Caches the row's views. tv_finish_date is assigned directly because it has no accessors.
     */
    private class Holder {
        private LinearLayout linear_left;
        private TextView tv_money;
        private TextView tv_name, tv_date, tv_finish_date;

        public LinearLayout getLinear_left() {
            return linear_left;
        }

        public void setLinear_left(LinearLayout linear_left) {
            this.linear_left = linear_left;
        }

        public TextView getTv_money() {
            return tv_money;
        }

        public void setTv_money(TextView tv_money) {
            this.tv_money = tv_money;
        }

        public TextView getTv_name() {
            return tv_name;
        }

        public void setTv_name(TextView tv_name) {
            this.tv_name = tv_name;
        }

        public TextView getTv_date() {
            return tv_date;
        }

        public void setTv_date(TextView tv_date) {
            this.tv_date = tv_date;
        }
    }
}
