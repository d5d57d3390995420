/*
 * Drives a two-level list of points records. Groups come from monthList, and each group's children
 * from dayList under the group's index. A group row shows a date-plus-points summary with an arrow
 * that flips when expanded. The last group is drawn as a plain, smaller line without the arrow.
 * Child rows show points, source and date, with the first child in red and a divider under every
 * child except the last. setData swaps both references, and monthList must be non-null because
 * getGroupCount calls size on it directly.
 */
package com.renvevik.china.YoubangHealth.my.mypoints.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mypoints.bean.PointsRecordBean;

import java.util.List;
import java.util.Map;

public class PointsRecordAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<PointsRecordBean> monthList;
    /**
     * Keyed by group position, so dayList.get(2) holds the children of monthList.get(2); a missing
     * key is read as a group with no children.
     */
    private Map<Integer, List<PointsRecordBean>> dayList;
    private ExpandableListView expandableListView;

    public void setData(List<PointsRecordBean> monthList, Map<Integer, List<PointsRecordBean>> dayList) {
        this.monthList = monthList;
        this.dayList = dayList;
    }

    public PointsRecordAdapter(Context mContext, List<PointsRecordBean> monthList, Map<Integer, List<PointsRecordBean>> dayList, ExpandableListView expandableListView) {
        this.mContext = mContext;
        this.monthList = monthList;
        this.dayList = dayList;
        this.expandableListView = expandableListView;
    }
    @Override
    public int getGroupCount() {
        return monthList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no entry in the map reports zero children instead of failing.
        if (dayList.get(groupPosition) == null) {
            return 0;
        }
        return dayList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return monthList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dayList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: a group's id is its index, and a child's id is its index within
        // its group.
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
        GroupViewHolder holder = null;
        if(convertView == null){
            // Reuses the same row layout as the flat adapter but binds point_record, left and
            // parent_icon; passing parent with false applies its layout params without attaching
            // the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_points_record, parent, false);
            holder = new GroupViewHolder();
            holder.point_record = convertView.findViewById(R.id.point_record);
            holder.left = convertView.findViewById(R.id.left);
            holder.parent_icon = convertView.findViewById(R.id.parent_icon);
            holder.parent_icon.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow shows btn_up while the group is open and btn_down while it is closed.
        if(isExpanded){
            holder.parent_icon.setBackgroundResource(R.drawable.btn_up);
        }else {
            holder.parent_icon.setBackgroundResource(R.drawable.btn_down);
        }
        // The arrow is hidden for group indexes above 5 and for the last group. For example, with
        // 4 groups, indexes 0 to 2 keep the arrow and index 3 loses it. The else branch restores
        // VISIBLE because a recycled row may still carry GONE.
        if(groupPosition > 5 || groupPosition == monthList.size()-1){
            holder.parent_icon.setVisibility(View.GONE);
        }else {
            holder.parent_icon.setVisibility(View.VISIBLE);
        }

        // Every non-last group gets a gray background, 14sp text, and pointDate followed directly
        // by points. The last group shows only pointDate at 12sp on white. Both branches set every
        // property so a recycled row cannot keep the other style. Padding is given in pixels.
        if (groupPosition != monthList.size()-1){
            holder.point_record.setPadding(20,5,20,5);
            holder.point_record.setBackgroundResource(R.color.f7f7f7);
            holder.left.setTextSize(14);
            holder.left.setText(monthList.get(groupPosition).getPointDate() + monthList.get(groupPosition).getPoints());
        }else {
            holder.point_record.setPadding(20,5,20,5);
            holder.left.setText(monthList.get(groupPosition).getPointDate());
            holder.left.setTextSize(12);
            holder.point_record.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_day_points, parent, false);
            holder = new ChildViewHolder();
            holder.left = convertView.findViewById(R.id.left);
            holder.middle = convertView.findViewById(R.id.middle);
            holder.right = convertView.findViewById(R.id.right);
            holder.point_divider = convertView.findViewById(R.id.point_divider);

            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The first child of each group is red and the others are gray. Both branches set all
        // three colors because a recycled row would otherwise keep red.
        if (childPosition == 0){
            holder.left.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.middle.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.right.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            holder.left.setTextColor(Color.parseColor("#717171"));
            holder.middle.setTextColor(Color.parseColor("#717171"));
            holder.right.setTextColor(Color.parseColor("#717171"));
        }
        holder.left.setText(dayList.get(groupPosition).get(childPosition).getPoints());
        holder.middle.setText(dayList.get(groupPosition).get(childPosition).getPointSrc());
        holder.right.setText(dayList.get(groupPosition).get(childPosition).getPointDate());
        // Shows the divider after every child except the last one in its group. For example, in a
        // group of 3, children 0 and 1 get a divider and child 2 does not.
        if(childPosition != dayList.get(groupPosition).size()-1){
            holder.point_divider.setVisibility(View.VISIBLE);
        }else {
            holder.point_divider.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group row's container, summary text and arrow, saved in the row's tag.
     */
    class GroupViewHolder{
        private RelativeLayout point_record;
        private TextView left;
        private TextView parent_icon;
    }

    /**
     * Holds the child row's three text cells and its divider.
     */
    class ChildViewHolder{
        private TextView left;
        private TextView middle;
        private TextView right;
        private View point_divider;
    }
}
