/*
 * Feeds a list widget with training course rows. The adapter keeps its own copy of a list of
 * TrainingCourseBean.CourseBean, and getView turns one entry into a row with a banner image, a
 * lock-or-play status, a name, and length, calorie and difficulty text. Row views are recycled
 * through a ViewHolder stored as the view tag. Taps go to the CourseOnClickListener given to
 * setCourseOnClickListener, which must be set before the first tap because the click handler calls
 * it directly.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.trainingcourse.bean.TrainingCourseBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TrainingCourseListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The adapter owns this copy of the rows, and the constructor and setData refill it in place,
     * so later changes to the caller's list do not reach the adapter.
     */
    private List<TrainingCourseBean.CourseBean> mList = new ArrayList<>();
    private TrainingCourseListAdapter.CourseOnClickListener onClickListener;

    public TrainingCourseListAdapter(List<TrainingCourseBean.CourseBean> mList, Context mContext) {
        this.mList.clear();
        this.mList.addAll(mList);
        this.mContext = mContext;
    }

    /**
     * This replaces the rows but does not notify the view, so the caller must call
     * notifyDataSetChanged afterwards or the list keeps drawing the old rows.
     */
    public void setData(List<TrainingCourseBean.CourseBean> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in a ViewHolder tag. Later binds read the tag
        // back and skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_list, null);
            viewHolder = new ViewHolder();
            viewHolder.course_item_layout = convertView.findViewById(R.id.course_item_layout);
            viewHolder.course_iv = convertView.findViewById(R.id.course_iv);
            viewHolder.status_iv = convertView.findViewById(R.id.status_iv);
            viewHolder.status_tv = convertView.findViewById(R.id.status_tv);

            viewHolder.name_tv = convertView.findViewById(R.id.name_tv);
            viewHolder.length_tv = convertView.findViewById(R.id.length_tv);
            viewHolder.consume_tv = convertView.findViewById(R.id.consume_tv);
            viewHolder.difficulty_tv = convertView.findViewById(R.id.difficulty_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TrainingCourseBean.CourseBean bean = mList.get(position);
        GlideImageLoaderUtil.displayUnNormalImage(viewHolder.course_iv, bean.getBannerLogo(), R.drawable.rectangle_seize_pic, DisplayUtils.dipToPx(mContext, 11));

        // Only courseType 2 together with courseStatus 1 gets the lock icon and the
        // exchange_course text. Every other pair, for example type 2 with status 0, gets the play
        // icon and immediate_training.
        if (bean.getCourseType() == 2 && bean.getCourseStatus() == 1) {
            viewHolder.status_iv.setImageResource(R.mipmap.info_lock);
            viewHolder.status_tv.setText(mContext.getResources().getString(R.string.exchange_course));
        } else {
            viewHolder.status_iv.setImageResource(R.mipmap.info_play_course);
            viewHolder.status_tv.setText(R.string.immediate_training);
        }
        // The listener is set again on each bind, so a recycled row reports the position it now
        // shows rather than the one it was created for.
        viewHolder.course_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                onClickListener.courseOnClick(v, position);
            }
        });
        viewHolder.name_tv.setText(bean.getCourseName());
        // The getters return "" for null, so a missing length shows only the unit text with no
        // number.
        viewHolder.length_tv.setText(bean.getCourseLength() + "分钟");
        viewHolder.consume_tv.setText(bean.getCourseFat() + "千卡");
        viewHolder.difficulty_tv.setText(bean.getCourseDifficultName());
        return convertView;
    }

    private class ViewHolder {
        private ImageView status_iv, course_iv;
        private FrameLayout course_item_layout;
        private TextView status_tv, name_tv, length_tv, consume_tv, difficulty_tv;
    }

    public interface CourseOnClickListener {
        void courseOnClick(View v, int position);
    }

    public void setCourseOnClickListener(TrainingCourseListAdapter.CourseOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
