/*
 * Feeds an AdapterView with MyPresentBean rows, inflating the row layout once per slot and reusing
 * it through a Holder kept in the view's tag. Each row shows the amount and name, a red or white
 * background chosen from the expired and used flags, a validity range built from the create and
 * end dates, and a fixed finish-date label.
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

public class ActivityMyPresentsAdapterGot extends BaseAdapter {
    private final Context context;
    private final List<MyPresentBean> list;

    public ActivityMyPresentsAdapterGot(Context context, List<MyPresentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing on size().
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        // The first time a row slot is used, the layout is inflated, its five child views are
        // looked up once and stored in a new Holder. Later calls with a recycled convertView read
        // that Holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_presents_got, null);
            holder = new Holder();
            holder.setTv_money(convertView.findViewById(R.id.tv_money));
            holder.setLinear_left(convertView.findViewById(R.id.linear_left));
            holder.setTv_name(convertView.findViewById(R.id.tv_name));
            holder.setTv_date(convertView.findViewById(R.id.tv_date));
            holder.tv_finish_date = convertView.findViewById(R.id.tv_finish_date);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // The background is red only when both flags are the string "0"; any other value,
        // including null, gives the white background. Each branch sets a background, so a recycled
        // row never keeps the previous row's background.
        if ("0".equals(list.get(position).getExpired()) && "0".equals(list.get(position).getUsed())) {
            holder.getLinear_left().setBackgroundResource(R.drawable.gift_r);
        } else {
            holder.getLinear_left().setBackgroundResource(R.drawable.gift_w);
        }

        holder.getTv_money().setText(list.get(position).getMoney());
        holder.getTv_name().setText(list.get(position).getName());

        // The end date must be non-null here; a missing create date shows as empty. Each "-" is
        // replaced with "/" before the range is shown.
        String createDate = list.get(position).getCreateDate();
        String endDate = list.get(position).getEndDate();

        // For example, a create date of "a-b-c" becomes "a/b/c", and a null create date makes the
        // text begin with "使用有效期~".
        String createDate2 = createDate == null ? "" : createDate.replace("-", "/");
        String endDate2 = endDate.replace("-", "/");

        holder.getTv_date().setText("使用有效期" + createDate2 + "~" + endDate2);
        holder.tv_finish_date.setText(context.getString(R.string.task_finish_date));

        return convertView;
    }

    /**
     * Caches one row's views; tv_finish_date is read and written directly, while the others go
     * through accessors.
     */
    private class Holder {
        private LinearLayout linear_left;
        private TextView tv_money;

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

        private TextView tv_name;

        private TextView tv_date;
        private TextView tv_finish_date;

        public TextView getTv_date() {
            return tv_date;
        }

        public void setTv_date(TextView tv_date) {
            this.tv_date = tv_date;
        }
    }
}
