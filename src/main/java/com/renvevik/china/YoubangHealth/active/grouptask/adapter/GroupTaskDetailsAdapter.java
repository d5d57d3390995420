/*
 * Lists group task detail rows from the beans given to the constructor, each showing an icon
 * resource and two lines of text.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskDetailsBean;

import java.util.ArrayList;

/**
 * 团队任务详情页列表适配器
 */
public class GroupTaskDetailsAdapter extends RecyclerView.Adapter<GroupTaskDetailsAdapter.ViewHolder> {
    /**
     * The empty initial list is replaced by the constructor argument, which may be null;
     * getItemCount treats null as zero rows.
     */
    private ArrayList<GroupTaskDetailsBean> groupTaskDetailsBeans = new ArrayList<>();

    public GroupTaskDetailsAdapter(ArrayList<GroupTaskDetailsBean> beans) {
        groupTaskDetailsBeans = beans;
    }

    @NonNull
    @Override
    public GroupTaskDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_task_details_item,parent,false);
        GroupTaskDetailsAdapter.ViewHolder viewHolder = new GroupTaskDetailsAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupTaskDetailsAdapter.ViewHolder holder, int position) {
        GroupTaskDetailsBean groupTaskDetailsBean = groupTaskDetailsBeans.get(position);
        // The bean supplies a drawable resource id, set as the image view's background rather than
        // its image.
        holder.gropupTitleIcon.setBackgroundResource(groupTaskDetailsBean.getGropupTitleIcon());
        holder.groupMiddleStr.setText(groupTaskDetailsBean.getGroupMiddleStr());
        holder.groupBottomStr.setText(groupTaskDetailsBean.getGroupBottomStr());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return groupTaskDetailsBeans == null?0:groupTaskDetailsBeans.size();
    }

    /**
     * Caches the icon and two text views once per inflated row so binding avoids repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView gropupTitleIcon;
        private TextView groupMiddleStr,groupBottomStr;

        public ViewHolder(View itemView) {
            super(itemView);
            gropupTitleIcon = itemView.findViewById(R.id.group_title_icon_iv);
            groupMiddleStr = itemView.findViewById(R.id.group_middle_str_tv);
            groupBottomStr = itemView.findViewById(R.id.group_bottom_str_tv);
        }
    }
}
