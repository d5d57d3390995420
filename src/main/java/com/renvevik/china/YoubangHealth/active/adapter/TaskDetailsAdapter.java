/*
 * Feeds a ListView-style widget with task rules, one row per rule showing its title and detail
 * text. getView inflates item_taskdetails_list the first time a row is needed, caches the views it
 * finds in a tag holder, and reuses them when the framework passes back a recycled row. The rule
 * list is kept by reference from the constructor, and getCount treats a null list as empty. Two
 * private helpers rebuild a LinearLayout with plain TextViews, one from a single string and one
 * from a list of rule contents.
 */
package com.renvevik.china.YoubangHealth.active.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.TaskBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskNowBean;
import com.renvevik.china.YoubangHealth.view.JustifyTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TaskDetailsAdapter extends BaseAdapter {

    /**
     * The empty initial list is replaced by the constructor argument, which may be null.
     */
    private List<TaskNowBean.Rule> rule = new ArrayList<>();
    private final Context mContext;

    public TaskDetailsAdapter(Context context, List<TaskNowBean.Rule> rule) {
        this.mContext = context;
        this.rule =rule;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are not called for it.
        return rule == null ? 0 : rule.size();
    }

    @Override
    public Object getItem(int position) {
        // Called only for positions below getCount, so no bounds or null check is made here.
        return rule.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // With no recycled row, the layout is inflated and its views are looked up once; after
        // that, the tag holder skips the findViewById calls.
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.item_taskdetails_list, null);
            holder = new ViewHolder();
            holder.ll_add = convertView.findViewById(R.id.ll_add);
            holder.titleTv = convertView.findViewById(R.id.title);
            holder.customTv = convertView.findViewById(R.id.customTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleTv.setText(rule.get(position).title);
        // A blank detail (null, empty or whitespace) clears the text so that a recycled row does
        // not keep the previous rule's detail.
        if (StringUtils.isNotBlank( rule.get(position).detail)) {
            holder.customTv.setText(rule.get(position).detail);
        } else {
            holder.customTv.setText("");
        }
        return convertView;
    }


    /**
     * Children are removed first so that repeated calls replace the content rather than append to
     * it; the top margin of 10 is in pixels.
     */
    private void initLLBNew(String str, LinearLayout ll) {
        ll.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 10, 0, 0);
        final TextView textView = new TextView(mContext, null);
        textView.setText(String.valueOf(str));
        textView.setLayoutParams(lp);
        ll.addView(textView);
    }


    /**
     * Adds one TextView per entry in list order, each with a 10-pixel top margin; an empty list
     * leaves the layout empty.
     */
    private void initLLB(List<TaskBean.RList> rList, LinearLayout ll) {
        ll.removeAllViews();
        for (int f = 0; f < rList.size(); f++) {
            TaskBean.RList rList1 = rList.get(f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 10, 0, 0);
            final TextView textView = new TextView(mContext);
            textView.setText(String.valueOf(rList1.content));
            textView.setLayoutParams(lp);
            ll.addView(textView);
        }
    }

    static class ViewHolder {
        private TextView titleTv;
        private JustifyTextView customTv;
        private LinearLayout ll_add;
    }
}
