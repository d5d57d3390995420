/*
 * Shows a user's past task records in a ListView-style widget, one row per record. Each row holds
 * a date or date range, an optional name, description and reward text, and a success or failure
 * label with an icon. Which completion flag counts as success depends on taskName, which callers
 * set through setTaskName. setList swaps in a new list and triggers a redraw. Rows are inflated
 * once and their views cached in a tag holder for reuse.
 */
package com.renvevik.china.YoubangHealth.active.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.TaskHistoryBean;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TaskHistoryAdapter extends BaseAdapter {

    /**
     * Replaced wholesale by setList; null is allowed and gives zero rows.
     */
    private List<TaskHistoryBean> list;
    private Context mContext;

    /**
     * getView only compares it with "getAppTask"; any other value, including null, selects the
     * rule where flag "1" means success. Setting it does not call notifyDataSetChanged, so rows
     * already on screen keep the old rule until the list is redrawn.
     */
    private String taskName;

    public TaskHistoryAdapter(Context context, List<TaskHistoryBean> list) {
        this.mContext = context;
        this.list = list;
    }


    public void setList(List<TaskHistoryBean> list) {
        this.list = list;
        // Makes the widget read getCount and getView again against the new list.
        notifyDataSetChanged();
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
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

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_taskhistory_list, null);
            holder = new ViewHolder();
            holder.task_type = convertView.findViewById(R.id.task_type);
            holder.title = convertView.findViewById(R.id.title);
            holder.tv_des = convertView.findViewById(R.id.tv_des);
            holder.tv_felei = convertView.findViewById(R.id.tv_felei);
            holder.presentName = convertView.findViewById(R.id.tv_presentName);
            holder.tv_static = convertView.findViewById(R.id.tv_static);
            holder.iv_img = convertView.findViewById(R.id.iv_img);
            holder.ll_title = convertView.findViewById(R.id.ll_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind, whether the row is new or recycled.
        holder.ll_title.setVisibility(View.GONE);
        // 任务类型为"0"时只显示开始日期
        if (list.get(position).getTaskType().equals("0")) {
            holder.title.setText(list.get(position).getReturnStartDate());
        } else {
            // The date range shows only when the end date is neither blank nor the literal text
            // "null"; for example, start A and end B give "A-B", while end "null" gives just A.
            if (StringUtils.isNotBlank(list.get(position).getReturnEndDate())&&  !"null".equals(list.get(position).getReturnEndDate())) {
                holder.title.setText(list.get(position).getReturnStartDate() + "-" + list.get(position).getReturnEndDate());
            } else {
                holder.title.setText(list.get(position).getReturnStartDate());
            }

        }
        // Visibility is set both ways for the name and the description, because a recycled row may
        // have been hidden or shown for an earlier record.
        if (StringUtils.isNotBlank(list.get(position).getName())) {
            holder.tv_des.setVisibility(View.VISIBLE);
            holder.tv_des.setText(list.get(position).getName());
        } else {
            holder.tv_des.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(list.get(position).getDescription())) {
            holder.tv_felei.setVisibility(View.VISIBLE);
            holder.tv_felei.setText(list.get(position).getDescription());
        } else {
            holder.tv_felei.setVisibility(View.GONE);
        }

        // A missing present name, or the text "null", clears the view and hides it.
        if (StringUtils.isNotBlank(list.get(position).getPresentName())&&!"null".equals(list.get(position).getPresentName())) {
            holder.presentName.setVisibility(View.VISIBLE);
            if (list.get(position).getRewardType() == 0) {
                holder.presentName.setText(list.get(position).getPresentName() );
            } else if (list.get(position).getRewardType() == 1) {
                holder.presentName.setText(list.get(position).getPresentName() );
            } else {
                holder.presentName.setText(list.get(position).getPresentName() );
            }

        } else {
            holder.presentName.setText("");
            holder.presentName.setVisibility(View.GONE);
        }
        // With taskName "getAppTask", success means flag "2"; otherwise it means "1". A record
        // with flag "2" therefore shows success under getAppTask and failure under any other name.
        if ("getAppTask".equals(taskName)) {
            if (list.get(position).getIsComplete().equals("2")) {
                //完成
                holder.iv_img.setBackgroundResource(R.drawable.ic_success_task);
                holder.tv_static.setText("挑战成功");
            } else {
                holder.iv_img.setBackgroundResource(R.drawable.ic_failed_task);
                holder.tv_static.setText("挑战失败");
            }
        } else {

            if (list.get(position).getIsComplete().equals("1")) {
                //完成
                holder.iv_img.setBackgroundResource(R.drawable.ic_success_task);
                holder.tv_static.setText("挑战成功");
            } else {
                holder.iv_img.setBackgroundResource(R.drawable.ic_failed_task);
                holder.tv_static.setText("挑战失败");
            }
        }
        // Runs after the present-name block and overrides its visibility: receiveDate 12 hides the
        // reward text even when a name exists, and any other value shows the view, even when it
        // was just cleared to empty text.
        if (list.get(position).getReceiveDate() == 12) {
            holder.presentName.setVisibility(View.GONE);
        } else {
            holder.presentName.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    static class ViewHolder {
        TextView task_type;
        TextView title;
        TextView presentName;
        TextView tv_des;
        TextView tv_felei;
        TextView tv_static;
        ImageView iv_img;

        LinearLayout ll_title;
    }
}
