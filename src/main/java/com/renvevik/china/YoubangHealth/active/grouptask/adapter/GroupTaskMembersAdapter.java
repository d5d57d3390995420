/*
 * List adapter that draws one avatar cell per group task member. A member whose name is anything
 * but the literal placeholder string gets a circular avatar loaded by GlideImageLoaderUtil and its
 * name. A placeholder member gets an add-friend image picked by the constructor's tag, and the
 * placeholder text. Inflated cells are reused through a ViewHolder stored in the view's tag.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskMembers;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.ArrayList;

public class GroupTaskMembersAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<GroupTaskMembers> mGroupTaskMembersBeanList;
    /**
     * Values for the constructor's tag. getView only has icons for STEP and ANWER, so a
     * placeholder under SLEEP or any other tag shows no image.
     */
    public static final int STEP =16;
    public static final int SLEEP =17;
    public static final int ANWER =18;
    private int tag=0;
    public GroupTaskMembersAdapter(Context mContext, ArrayList<GroupTaskMembers> mGroupTaskMembersBeanList,int tag) {
        this.mContext = mContext;
        this.mGroupTaskMembersBeanList = mGroupTaskMembersBeanList;
        this.tag=tag;
    }

    @Override
    public int getCount() {
        return mGroupTaskMembersBeanList == null ? 0 : mGroupTaskMembersBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupTaskMembersBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell members apart.
        return 0;
    }


    static class ViewHolder {
        ImageView headImg;
        TextView userName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

       final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.group_task_members_item, null);
            holder = new ViewHolder();
            holder.headImg = convertView.findViewById(R.id.group_members_head_iv);
            holder.userName = convertView.findViewById(R.id.group_members_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupTaskMembers groupTaskMembers =mGroupTaskMembersBeanList.get(position);
        // A null entry leaves the reused cell showing whatever it held before.
        if (groupTaskMembers!=null){
            // The exact placeholder string marks an empty slot. Any other name is treated as a
            // real member.
            if (!groupTaskMembers.getUserName().equals("待添加")){
                // Clears an add-friend background left by a reused placeholder cell, since the
                // avatar is drawn as image content, not as a background.
                holder.headImg.setBackgroundResource(0);
                GlideImageLoaderUtil.displayCircleImage(holder.headImg,groupTaskMembers.getUserHeadImg());
                holder.userName.setText(mGroupTaskMembersBeanList.get(position).getUserName());
            }else{
                // Clears an avatar image left by a reused member cell, so only the add-friend
                // background is visible.
                holder.headImg.setImageDrawable(null);
                if (STEP==tag){
                    holder.headImg.setBackgroundResource(R.drawable.group_step_add_friends);
                }else if (ANWER==tag){
                    holder.headImg.setBackgroundResource(R.mipmap.group_anwer_add_friends);
                }

                holder.userName.setText("待添加");
            }
        }



        return convertView;
    }
}
