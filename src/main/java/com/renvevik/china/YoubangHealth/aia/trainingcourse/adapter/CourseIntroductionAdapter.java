/*
 * Feeds a list with introduction sections, one title-and-detail row each, reusing row views
 * through a holder stored in each row's tag.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.CourseDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页的课程介绍：每段一个小标题和正文。
 */
public class CourseIntroductionAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CourseDetailBean.CourseIntroduceBean> mList = new ArrayList<>();

    public CourseIntroductionAdapter(Context context, List<CourseDetailBean.CourseIntroduceBean> list) {
        this.mContext = context;
        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not shown; a null list gives an empty adapter.
        if (list != null) {
            this.mList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating against parent with attachToRoot false takes its layout params without adding
        // the row; recycled rows skip inflation and findViewById by reading the holder back from
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_introduction, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.introduction_title);
            holder.detail = convertView.findViewById(R.id.introduction_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseDetailBean.CourseIntroduceBean bean = mList.get(position);
        holder.title.setText(bean.getTitle());
        holder.detail.setText(bean.getDetail());
        return convertView;
    }

    /**
     * Caches the two text views of one row.
     */
    private static class ViewHolder {
        TextView title;
        TextView detail;
    }
}
