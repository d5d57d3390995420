/*
 * Feeds an ExpandableListView with months (StarMonthBean) as groups and their star records
 * (StarRecodeBean) as children, binding the same layouts as the history bill adapter without
 * changing any count text color. Each group gets 10dp of top padding and a "source：stars" summary,
 * except the last group, which shows the max-show layout. The first child of a month is a header.
 * Tapping its date or count cell stores flags on the first record, sorts that month's list with
 * ListSortUtil.sortList, and calls notifyDataSetChanged, so getChildView reads the flag to pick
 * the arrow.
 */
package com.renvevik.china.YoubangHealth.my.mystar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarMonthBean;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarRecodeBean;
import com.renvevik.china.YoubangHealth.my.mystar.utils.ListSortUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DisplayUtils;

import java.util.List;

public class StarHistoryRecodeAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * The months shown. It must be non-null, since getGroupCount calls size() on it without a
     * check.
     */
    private List<StarMonthBean> mList ;

    private boolean isDateClick = true;
    private int clickGroupPos = 0;

    public StarHistoryRecodeAdapter(Context context, List<StarMonthBean> data){
        this.mContext = context;
        mList = data;
    }

    /**
     * Replaces the reference only. Nothing here redraws the list.
     */
    public void setData(List<StarMonthBean> data) {
        mList = data;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null month or a missing record list gives zero children instead of an exception.
        if (mList.get(groupPosition) != null && mList.get(groupPosition).getStarRecodeBeans() != null) {
            return mList.get(groupPosition).getStarRecodeBeans().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null where getChildrenCount reports zero. An index beyond a present list throws.
        if (mList.get(groupPosition) != null && mList.get(groupPosition).getStarRecodeBeans() != null) {
            return mList.get(groupPosition).getStarRecodeBeans().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they describe where an item sits rather than which item it is.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The layout is inflated only when no view is recycled, and the found child views are
        // stored in the tag for later binds.
        StarMonthBean starMonthBean = mList.get(groupPosition);
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_star_history_month_recode, parent, false);
            holder = new GroupViewHolder();
            holder.historyRecodeLayout = convertView.findViewById(R.id.history_recode_layout);
            holder.maxShowRecodeLayout = convertView.findViewById(R.id.max_show_recode_layout);
            holder.dateStarCountTv = convertView.findViewById(R.id.date_star_count_tv);
            holder.expandIv = convertView.findViewById(R.id.expand_iv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The 10dp top padding is set on every bind, so recycled and new group views look the
        // same.
        convertView.setPadding(0, DisplayUtils.dipToPx(mContext,10f),0,0);

        // The last group hides the summary and shows the max-show layout. The others show source
        // and stars joined by a full-width colon; for example, "B" and 20 give "B：20".
        if (groupPosition == mList.size() - 1) {
            holder.historyRecodeLayout.setVisibility(View.GONE);
            holder.maxShowRecodeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.historyRecodeLayout.setVisibility(View.VISIBLE);
            holder.maxShowRecodeLayout.setVisibility(View.GONE);
            holder.dateStarCountTv.setText(starMonthBean.getStarSrc() + "：" + starMonthBean.getStars());
        }

        // The icon is reset on every bind because recycled views may carry the opposite expansion
        // state.
        if (isExpanded) {
            holder.expandIv.setBackgroundResource(R.drawable.btn_up);
        } else {
            holder.expandIv.setBackgroundResource(R.drawable.btn_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_star_history_day_recode, parent,false);
            holder = new ChildViewHolder();
            holder.dateLayout = convertView.findViewById(R.id.date_layout);
            holder.countLayout = convertView.findViewById(R.id.count_layout);
            holder.dateTv = convertView.findViewById(R.id.date_tv);
            holder.dateArrowIv = convertView.findViewById(R.id.date_arrow_iv);
            holder.getFromTv = convertView.findViewById(R.id.get_from_tv);
            holder.countTv = convertView.findViewById(R.id.count_tv);
            holder.countArrowIv = convertView.findViewById(R.id.count_arrow_iv);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A month without records returns the view unbound, so a recycled view keeps its previous
        // contents.
        if (mList.get(groupPosition).getStarRecodeBeans() == null || mList.get(groupPosition).getStarRecodeBeans().size() == 0) {
            return convertView;
        }

        final List<StarRecodeBean> starRecodeBeans = mList.get(groupPosition).getStarRecodeBeans();
        StarRecodeBean starRecode = starRecodeBeans.get(childPosition);

        // Header child: date and source turn red and the count cell shows the raw stars value. The
        // count color is never set here, so it stays as the layout defines it.
        if (childPosition == 0) {
            holder.dateTv.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.getFromTv.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.countTv.setText(starRecode.getStars());
            // The date arrow shows unless the count flag is set, which shows the count arrow
            // instead; the date flag alone changes nothing.
            holder.dateArrowIv.setVisibility(View.VISIBLE);
            holder.countArrowIv.setVisibility(View.GONE);
            if (starRecode.isCountArrowSelect()) {
                holder.dateArrowIv.setVisibility(View.GONE);
                holder.countArrowIv.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dateTv.setTextColor(mContext.getResources().getColor(R.color.color_evaluate_no_allow));
            holder.getFromTv.setTextColor(mContext.getResources().getColor(R.color.color_evaluate_no_allow));
            String stars = starRecode.getStars();
            // The label "数量" is shown unchanged. Other values must parse with Integer.valueOf: "3"
            // becomes "+3", while "0" or "-6" are shown as they are.
            if("数量".equals(stars)){
                holder.countTv.setText(stars);
            }else if (Integer.valueOf(stars) > 0) {
                holder.countTv.setText("+" + stars);
            } else {
                holder.countTv.setText(stars);
            }
            // Both arrows are hidden because a recycled view may have served as a header with an
            // arrow showing.
            holder.countArrowIv.setVisibility(View.GONE);
            holder.dateArrowIv.setVisibility(View.GONE);
        }
        holder.dateTv.setText(starRecode.getDate());
        holder.getFromTv.setText(starRecode.getStarSrc());

        // Only the header child reacts. The flags are written to the record at index 0 before the
        // month is sorted, and the next bind reads isCountArrowSelect from whatever record then
        // sits at index 0.
        holder.dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if (childPosition == 0) {
                    starRecodeBeans.get(childPosition).setDateArrowSelect(true);
                    starRecodeBeans.get(childPosition).setCountArrowSelect(false);
                    ListSortUtil.sortList(starRecodeBeans,true);
                    notifyDataSetChanged();
                }
            }
        });

        // Same as the date tap but with the count flag set and false passed to the sort.
        holder.countLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if (childPosition == 0) {
                    starRecodeBeans.get(childPosition).setDateArrowSelect(false);
                    starRecodeBeans.get(childPosition).setCountArrowSelect(true);
                    ListSortUtil.sortList(starRecodeBeans,false);
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Children report as not selectable, so taps are handled only by the date and count layout
     * listeners.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches a group row's views in the tag so rebinding skips view lookups.
     */
    private class GroupViewHolder {
        ConstraintLayout historyRecodeLayout;
        RelativeLayout maxShowRecodeLayout;
        TextView dateStarCountTv;
        ImageView expandIv;
    }

    /**
     * Caches a record row's texts, arrows and the two tappable layouts for getChildView.
     */
    private class ChildViewHolder {
        RelativeLayout dateLayout;
        LinearLayout countLayout;
        TextView dateTv;
        ImageView dateArrowIv;
        TextView getFromTv;
        TextView countTv;
        ImageView countArrowIv;
    }
}
