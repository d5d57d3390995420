/*
 * Builds one grid cell per task-status entry: each cell shows a date label and either a status
 * icon or an upload layout. getView inflates growth_plan_grid_item once per recycled view and
 * caches its three child views in a ViewHolder stored as the view's tag. Later rebinds then read
 * the holder back instead of searching the view tree again.
 */
package com.renvevik.china.YoubangHealth.active.growthplan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.TaskStutasBean;

import java.util.List;

/**
 * Reads rows straight from the list it was given, so the count and content follow whatever that
 * list holds when the grid next asks.
 */
public class GrowthPlanAdapter extends BaseAdapter {
    private List<TaskStutasBean> stutasBeanList;
    private Context mContext;

    public GrowthPlanAdapter(Context pContext, List<TaskStutasBean> stutasBeanList) {
        mContext = pContext;
        this.stutasBeanList = stutasBeanList;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since its size is read directly
        // here.
        return stutasBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are stable only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.growth_plan_grid_item, parent, false);
            holder = new ViewHolder();
            holder.itemImg = convertView.findViewById(R.id.iv_head);
            holder.pass_item_date = convertView.findViewById(R.id.pass_item_date);
            holder.noup_load_lay = convertView.findViewById(R.id.noup_load_lay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskStutasBean taskStutasBean = stutasBeanList.get(position);
        // Status 1 shows the fail icon, 2 the success icon, 3 hides the icon and shows
        // noup_load_lay, and any other value shows the today icon. Every branch sets both
        // visibilities because a recycled cell keeps whatever state its previous row left behind.
        if (taskStutasBean.getStutas() == 1) {
            holder.noup_load_lay.setVisibility(View.GONE);
            holder.itemImg.setVisibility(View.VISIBLE);
            holder.itemImg.setImageResource(R.drawable.growthplan_status_fail);

        } else if (taskStutasBean.getStutas() == 2) {
            holder.noup_load_lay.setVisibility(View.GONE);
            holder.itemImg.setVisibility(View.VISIBLE);
            holder.itemImg.setImageResource(R.drawable.growthplan_status_success);
        } else if (taskStutasBean.getStutas() == 3) {
            holder.noup_load_lay.setVisibility(View.VISIBLE);
            holder.itemImg.setVisibility(View.GONE);
        } else {
            holder.noup_load_lay.setVisibility(View.GONE);
            holder.itemImg.setVisibility(View.VISIBLE);
            holder.itemImg.setImageResource(R.drawable.growthplan_status_today);
        }
        // Date is yyyyMMdd; show it as M.dd, dropping a leading zero of the month
        String dateStr;
        // getDate() must hold at least eight characters or substring throws. Index 4 is the
        // month's tens digit, so a month written "0x" keeps only index 5, while "1x" keeps both
        // digits. Either way the two day digits at indices 6–7 follow a dot.
        if (taskStutasBean.getDate().substring(4, 5).equals("0")) {
            dateStr = taskStutasBean.getDate().substring(5, 6) + "." + taskStutasBean.getDate().substring(6, 8);
        } else {
            dateStr = taskStutasBean.getDate().substring(4, 6) + "." + taskStutasBean.getDate().substring(6, 8);
        }

        holder.pass_item_date.setText(dateStr);
        return convertView;
    }

    private Drawable getDrawableWidth(Drawable drawable) {
        int width = drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() / 4;
        drawable.setBounds(width, 0, width, 0);
        return drawable;
    }


    /**
     * Caches the cell's views so findViewById runs only when a cell is first inflated.
     */
    class ViewHolder {
        ImageView itemImg;
        TextView pass_item_date;
        LinearLayout noup_load_lay;
    }

}
