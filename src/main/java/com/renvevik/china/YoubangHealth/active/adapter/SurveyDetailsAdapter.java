/*
 * Adapter for survey notes in a ListView. Each row shows a section title above a vertical stack of
 * text lines, with one TextView per string in the entry's des list. Rows are recycled through a
 * ViewHolder, and the stack is rebuilt from scratch on every bind.
 */
package com.renvevik.china.YoubangHealth.active.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.RuleBean;

import java.util.ArrayList;

/**
 * 月度问卷说明：每段一个标题，下面逐条列出说明文字。
 */
public class SurveyDetailsAdapter extends BaseAdapter {

    private final FragmentActivity activity;
    private final ArrayList<RuleBean.MeDesBean.DesListBean> desList;

    public SurveyDetailsAdapter(FragmentActivity activity, ArrayList<RuleBean.MeDesBean.DesListBean> desList) {
        this.activity = activity;
        this.desList = desList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return desList == null ? 0 : desList.size();
    }

    @Override
    public Object getItem(int position) {
        return desList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow position rather than content when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its two child views cached. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_surveydetails_list, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.desLayout = convertView.findViewById(R.id.ll_des);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RuleBean.MeDesBean.DesListBean bean = desList.get(position);
        holder.title.setText(bean.title);
        // Clearing is required because a recycled row still holds the lines of the entry it showed
        // before. Without it, lines would pile up on every reuse.
        holder.desLayout.removeAllViews();
        // A null des list leaves the stack empty, so only the title shows.
        if (bean.des != null) {
            for (String des : bean.des) {
                TextView textView = new TextView(activity);
                textView.setText(des);
                textView.setTextColor(activity.getResources().getColor(R.color.survey_des_text));
                // These padding values are raw pixels, not dp.
                textView.setPadding(0, 6, 0, 6);
                holder.desLayout.addView(textView);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        LinearLayout desLayout;
    }
}
