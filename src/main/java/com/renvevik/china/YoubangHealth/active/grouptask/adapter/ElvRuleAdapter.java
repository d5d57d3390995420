/*
 * Adapts a list of group-task rules to an expandable list, with one group per rule showing its
 * title and one child per sub-rule. setElvRunleAdapterData stores the list, and the overridden
 * notifyDataSetChanged refreshes and then expands every group so all sub-rules are visible. Each
 * child shows its detail text, preceded by a bold subtitle and colon rendered from HTML when a
 * subtitle is present.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRuleDtoBean;
import com.renvevik.china.common_ui.listview.FixedExpandableListView;

import java.util.List;

public class ElvRuleAdapter extends BaseExpandableListAdapter {

    /**
     * Kept so notifyDataSetChanged can expand each group after a refresh.
     */
    private FixedExpandableListView expandableListView;
    private List<GroupTaskRuleDtoBean> mlist;

    public ElvRuleAdapter(FixedExpandableListView expandableListView) {
        this.expandableListView=expandableListView;
    }



    /**
     * Stores the list by reference and does not redraw; notifyDataSetChanged must follow.
     */
    public void setElvRunleAdapterData(List<GroupTaskRuleDtoBean> mlist){
        this.mlist=mlist;
    }


    @Override
    public int getGroupCount() {

        return mlist!=null?mlist.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A rule with a null sub-rule list shows no children.
        return mlist.get(groupPosition).groupTaskSubRuleDtoList!=null?mlist.get(groupPosition).groupTaskSubRuleDtoList.size(): 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mlist.get(groupPosition).groupTaskSubRuleDtoList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder=null;

        // A holder is made once per inflated row and read back from the tag on reuse.
        if(convertView==null)
        {
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elv_group_adapter,parent,false);
            groupViewHolder=new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder= (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.tvRuleTitle.setText(mlist.get(groupPosition).title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder=null;
        if(convertView==null)
        {
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elv_child_adapter, parent,false);
            childViewHolder=new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder= (ChildViewHolder) convertView.getTag();
        }

        // Both null and empty subtitles take the plain branch at the end, which shows only the
        // detail.
        if (mlist.get(groupPosition).groupTaskSubRuleDtoList.get(childPosition).subTitle!=null
                && !"".equals(mlist.get(groupPosition).groupTaskSubRuleDtoList.get(childPosition).subTitle)) {
            // API 24 and later use the overload with flags, and older versions the one-argument
            // fromHtml. For subtitle Rest and detail Sleep early, the text reads Rest: in bold,
            // then Sleep early.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The detail is parsed as HTML here too, so any tags in it take effect, and a null
                // detail prints as null.
                childViewHolder.tvRuleSubTitle.setText(Html.fromHtml("<font color= \"#333333\" \"font-size=\"12dp\"> <b><tt>"+mlist.get(groupPosition).groupTaskSubRuleDtoList.get(childPosition).subTitle+":</tt></b> </font>"+
                        mlist.get(groupPosition).groupTaskSubRuleDtoList.get(childPosition).detail,Html.FROM_HTML_MODE_COMPACT));
            } else {
                childViewHolder.tvRuleSubTitle.setText(Html.fromHtml(("<font color= \"#333333\" \"font-size=\"12dp\"> <b><tt>"+ mlist.get(groupPosition).groupTaskSubRuleDtoList.get(childPosition).subTitle+":</tt></b> </font>"+
                        mlist.get(groupPosition).groupTaskSubRuleDtoList.get(childPosition).detail)));
            }
        }else{
            // Plain setText, so the detail is shown literally, with no markup applied.
            childViewHolder.tvRuleSubTitle.setText(mlist.get(groupPosition).groupTaskSubRuleDtoList.get(childPosition).detail);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the base refresh so the group count is current, and every rule opens
        // expanded.
        for(int i = 0; i < getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }



    class GroupViewHolder{
        public TextView tvRuleTitle;
        public GroupViewHolder(View itemView){
            tvRuleTitle = itemView.findViewById(R.id.tv_rule_title);
        }
    }

    class ChildViewHolder{
        public EditText tvRuleSubTitle;
        public ChildViewHolder(View view){
            tvRuleSubTitle = view.findViewById(R.id.tv_rule_subTitle);
        }
    }
}
