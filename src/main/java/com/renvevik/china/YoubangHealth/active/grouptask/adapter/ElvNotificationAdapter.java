/*
 * Adapts a list of dated notification groups, each holding messages, to an ExpandableListView in
 * which every group is shown expanded. Callers pass the data and a category with
 * setElvNotificationAdapterData, then call notifyDataSetChanged, whose override expands each group
 * in turn. Group headers and child rows take their tint and indicator background from the pair of
 * category and the group's dateName. Friend-request rows show an agree button that reports through
 * OnClickApplyListener and marks the message bean as handled.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.NotificationItemBean;
import com.renvevik.china.YoubangHealth.active.bean.NotificationItemMessageBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Logger;

import java.util.List;

public class ElvNotificationAdapter extends BaseExpandableListAdapter {

    /**
     * Held so notifyDataSetChanged can expand every group after a refresh.
     */
    private ExpandableListView expandableListView;
    /**
     * Optional; while it is null, tapping the agree button changes nothing.
     */
    public OnClickApplyListener onClickApplyListener;
    private List<NotificationItemBean> mlist;
    /**
     * Selects the color set: 1 and 2 each have their own, and any other value falls to a third
     * set.
     */
    private int category;



    public ElvNotificationAdapter(ExpandableListView expandableListView) {
        this.expandableListView=expandableListView;
    }



    /**
     * Stores the list by reference without copying and does not redraw; call notifyDataSetChanged
     * afterwards so the new groups are drawn and expanded.
     */
    public void setElvNotificationAdapterData(List<NotificationItemBean> mlist,int category){
        this.mlist=mlist;
        this.category=category;
    }


    @Override
    public int getGroupCount() {

        // Before any data is set, a null list reads as zero groups.
        return mlist!=null?mlist.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose messages list is null has no children, but a group must exist at this
        // position.
        return mlist.get(groupPosition).messages!=null?mlist.get(groupPosition).messages.size(): 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mlist.get(groupPosition).messages.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift when the list changes, which is why hasStableIds
        // returns false.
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

        // A holder is created and attached as the tag only for a newly inflated row; a recycled
        // row carries its holder with it.
        if(convertView==null)
        {
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elv_notification_group_adapter,parent,false);
            groupViewHolder=new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder= (GroupViewHolder) convertView.getTag();
        }
        // Padding is given in pixels, not dp, so the 20 px top gap looks smaller on denser
        // screens.
        convertView.setPadding(0,20,0,0);

        String dateType = mlist.get(groupPosition).dateName;
        groupViewHolder.tvDay.setText(dateType);

        //根据分类和时间设置颜色以及标题背景图
        if(category == 1){
            // In category 1 the first literal label gets color type1, the second gets type2, and
            // any other dateName, null included, gets type3; one color tints both the title icon
            // and the day label.
            if("今天".equals(dateType)){
                groupViewHolder.ivTitle.setColorFilter(parent.getContext().getResources().getColor(R.color.notification_type1));
                groupViewHolder.tvDay.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.notification_type1)));

            }else if("昨天".equals(dateType)){
                groupViewHolder.ivTitle.setColorFilter(parent.getContext().getResources().getColor(R.color.notification_type2));
                groupViewHolder.tvDay.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.notification_type2)));
            }else{
                groupViewHolder.ivTitle.setColorFilter(parent.getContext().getResources().getColor(R.color.notification_type3));
                groupViewHolder.tvDay.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.notification_type3)));
            }

        }else if(category == 2){
            // Category 2 maps the same two labels to type4 and type5, and everything else to
            // type6.
            if("今天".equals(dateType)){
                groupViewHolder.ivTitle.setColorFilter(parent.getContext().getResources().getColor(R.color.notification_type4));
                groupViewHolder.tvDay.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.notification_type4)));

            }else if("昨天".equals(dateType)){
                groupViewHolder.ivTitle.setColorFilter(parent.getContext().getResources().getColor(R.color.notification_type5));
                groupViewHolder.tvDay.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.notification_type5)));

            }else{
                groupViewHolder.ivTitle.setColorFilter(parent.getContext().getResources().getColor(R.color.notification_type6));
                groupViewHolder.tvDay.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.notification_type6)));
            }
        }else{
            // Any category other than 1 or 2 uses type7 and type8 for the two labels, and for
            // other dateNames reuses type5, the color category 2 gives its second label.
            if("今天".equals(dateType)){
                groupViewHolder.ivTitle.setColorFilter(parent.getContext().getResources().getColor(R.color.notification_type7));
                groupViewHolder.tvDay.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.notification_type7)));

            }else if("昨天".equals(dateType)){
                groupViewHolder.ivTitle.setColorFilter(parent.getContext().getResources().getColor(R.color.notification_type8));
                groupViewHolder.tvDay.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.notification_type8)));
            }else{
                groupViewHolder.ivTitle.setColorFilter(parent.getContext().getResources().getColor(R.color.notification_type5));
                groupViewHolder.tvDay.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.notification_type5)));
            }
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder=null;
        if(convertView==null)
        {
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elv_notification_child_adapter, parent,false);
            childViewHolder=new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder= (ChildViewHolder) convertView.getTag();
        }


        // Every toggled view is reset first, because recycled rows keep the visibility from their
        // previous message; without this, a row could show a stale agree button or missing lines.
        childViewHolder.ivBottom.setVisibility(View.GONE);
        childViewHolder.tvAgree.setVisibility(View.GONE);

        childViewHolder.rlContentLine.setVisibility(View.VISIBLE);
        childViewHolder.rlLine.setVisibility(View.VISIBLE);
        // The last child of a group shows the bottom image and hides both connector lines; with
        // three messages, only childPosition 2 does.
        if(childPosition==mlist.get(groupPosition).messages.size()-1)
        {
            childViewHolder.ivBottom.setVisibility(View.VISIBLE);
            childViewHolder.rlContentLine.setVisibility(View.GONE);
            childViewHolder.rlLine.setVisibility(View.GONE);
        }
        //展示在listview上的消息对象
        final NotificationItemMessageBean notificationItemMessageBean =  mlist.get(groupPosition).messages.get(childPosition);

        childViewHolder.tvChildContent.setText(notificationItemMessageBean.msgText);

        childViewHolder.tvChildDate.setText(notificationItemMessageBean.createTimeDf);

        //需要展示的图标 1 加油棒 2 添加好友 3 点赞 4 踩 5 提醒登录 其他 加入/推荐入组
        String msgImg = notificationItemMessageBean.msgImg;
        // Only code 2 reveals the agree button; for every other code it stays hidden by the reset
        // above, though its text, tint and listener are still set below.
        if("1".equals(msgImg)){
            childViewHolder.ivIndicate.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.ic_refuel));
        }else if("2".equals(msgImg)){
            childViewHolder.tvAgree.setVisibility(View.VISIBLE);
            childViewHolder.ivIndicate.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.ic_add_friend));

        }else if("3".equals(msgImg)){
            childViewHolder.ivIndicate.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.ic_like));
        }else if("4".equals(msgImg)){
            childViewHolder.ivIndicate.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.ic_disdain));
        }else if("5".equals(msgImg)){
            childViewHolder.ivIndicate.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.ic_remined_login));
        }else {
            childViewHolder.ivIndicate.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.ic_join_groups));
        }

        // Captured as finals so the click listener reports the ids of the message bound now.
        final String fromUserId = notificationItemMessageBean.fromUserId;
        final String groupId = notificationItemMessageBean.groupId;
        final String targetUserId = notificationItemMessageBean.targetUserId;
        // A msgTypeEnable of 1 means the request can still be accepted. Any other value shows the
        // accepted state with no click handler.
        if(1==notificationItemMessageBean.msgTypeEnable){
            childViewHolder.tvAgree.setText("同意");
            childViewHolder.tvAgree.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.bg_agree)));
            // The listener captures this holder, so a tap updates the row it was bound with.
            final ChildViewHolder finalHolder = childViewHolder;
            childViewHolder.tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    // Without a listener, the tap leaves the button in its enabled state and sends
                    // nothing.
                    if(null!=onClickApplyListener) {
                        finalHolder.tvAgree.setText("已同意");
                        finalHolder.tvAgree.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.graY_87)));
                        // Writing 0 into the bean makes later rebinds of this message take the
                        // accepted branch, so the state survives scrolling.
                        notificationItemMessageBean.msgTypeEnable=0;
                        // Removing the listener before calling out stops a second tap from sending
                        // the same request again.
                        finalHolder.tvAgree.setOnClickListener(null);
                        onClickApplyListener.onApplyFriend(fromUserId, groupId, targetUserId);
                        Logger.i("onApplyFriend-adapter",fromUserId+">"+groupId+">"+targetUserId);
                    }
                }
            });
        }else{
            // Clearing is needed because a recycled row may still hold the click listener from an
            // enabled message.
            childViewHolder.tvAgree.setOnClickListener(null);
            childViewHolder.tvAgree.setText("已同意");
            childViewHolder.tvAgree.setBackgroundTintList(ColorStateList.valueOf(parent.getContext().getResources().getColor(R.color.graY_87)));
        }
        //根据分类和时间设置item上的背景图
        String dateType = mlist.get(groupPosition).dateName;
        // Uses the same category and dateName mapping as getGroupView, here choosing the drawable
        // behind the indicator icon so row and header colors match.
        if(category == 1){
            if("今天".equals(dateType)){
                childViewHolder.ivIndicate.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_item_notification_type1));
            }else if("昨天".equals(dateType)){
                childViewHolder.ivIndicate.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_item_notification_type2));
            }else{
                childViewHolder.ivIndicate.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_item_notification_type3));
            }
        }else if(category == 2){
            if("今天".equals(dateType)){
                childViewHolder.ivIndicate.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_item_notification_type4));
            }else if("昨天".equals(dateType)){
                childViewHolder.ivIndicate.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_item_notification_type5));
            }else{
                childViewHolder.ivIndicate.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_item_notification_type6));
            }
        }else{
            if("今天".equals(dateType)){
                childViewHolder.ivIndicate.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_item_notification_type7));
            }else if("昨天".equals(dateType)){
                childViewHolder.ivIndicate.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_item_notification_type8));
            }else{
                childViewHolder.ivIndicate.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_item_notification_type5));
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows do not take selection; taps reach the agree button only through its own listener.
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base refresh runs first so getGroupCount sees the new list, then each group is
        // expanded; groups the user collapsed reopen on every refresh.
        super.notifyDataSetChanged();
        for(int i = 0; i < getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }



    /**
     * Caches the day label and title icon, looked up once per inflated group row.
     */
    class GroupViewHolder{
        public TextView tvDay;
        public ImageView ivTitle;
        public GroupViewHolder(View itemView){
            tvDay = itemView.findViewById(R.id.tv_day);
            ivTitle = itemView.findViewById(R.id.iv_title);
        }
    }

    /**
     * Caches the child row's views so recycled rows skip repeated lookups.
     */
    class ChildViewHolder{
        public ImageView ivIndicate;
        public LinearLayout llContent;
        public TextView tvChildContent;
        public TextView tvChildDate;
        public TextView tvAgree;
        public ImageView ivBottom;
        public RelativeLayout rlContentLine;
        public RelativeLayout rlLine;

        public ChildViewHolder(View view){
            ivIndicate = view.findViewById(R.id.iv_indicate);
            llContent = view.findViewById(R.id.ll_content);
            tvChildContent = view.findViewById(R.id.tv_child_content);
            tvChildDate = view.findViewById(R.id.tv_child_date);
            tvAgree = view.findViewById(R.id.tv_agree);
            ivBottom = view.findViewById(R.id.iv_bottom);
            rlContentLine = view.findViewById(R.id.rl_content_line);
            rlLine = view.findViewById(R.id.rl_line);
        }
    }

    /**
     * Receives the sender, group and target ids of the tapped message, after its button has
     * already switched to the accepted look.
     */
    public interface OnClickApplyListener{
        void onApplyFriend(String userId, String groupId, String targetId);
    }

    /**
     * Can be set at any time, because the click handler reads the field when tapped, not when
     * bound.
     */
    public void setOnClickApplyListener(OnClickApplyListener onClickApplyListener){
        this.onClickApplyListener=onClickApplyListener;
    }

}
