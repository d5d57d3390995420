/*
 * Binds a list of group-task records into RecyclerView rows. Each row shows the team name, the
 * leader, the member count, the execution day and a status label worked out from the record's
 * status and time node. Row colours come from the adapter-wide task target string, applied through
 * showButtonColor. The "see" button opens a success, failure or details screen, chosen from the
 * record's own task target and status. setData swaps the list and target without notifying the
 * RecyclerView, so the caller must trigger a refresh, and a null list gives zero rows.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskAnswerDetailsActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskFailActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskStepDetailsActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskSuccessActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskDto;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队任务适配器
 */
public class GroupHomeAdapter extends RecyclerView.Adapter<GroupHomeAdapter.ViewHolder> {

    /**
     * May be set to null by the constructor or setData; getItemCount and onBindViewHolder both
     * check for null before reading it.
     */
    private List<GroupTaskDto.GroupTaskUserDtoListBean> groupTaskDtos = new ArrayList<>();

    private Context mContext;

    /**
     * Compared against "1", "2" and "3" with equals in showButtonColor, so it must be non-null
     * whenever rows are bound.
     */
    private String mTaskTarget;

    /**
     * Keeps the caller's list reference as-is, so later changes the caller makes to that list
     * appear on the next bind.
     */
    public GroupHomeAdapter(Context activity, List<GroupTaskDto.GroupTaskUserDtoListBean> groupTaskDtos, String taskTarget) {
        this.groupTaskDtos = groupTaskDtos;
        this.mContext = activity;
        this.mTaskTarget = taskTarget;
    }

    /**
     * Only replaces the fields; no notify call is made here, so rows change only once the caller
     * refreshes the adapter.
     */
    public void setData(List<GroupTaskDto.GroupTaskUserDtoListBean> groupTaskDtos, String taskTarget) {
        this.groupTaskDtos = groupTaskDtos;
        this.mTaskTarget = taskTarget;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_task_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With a null list, getItemCount returns 0, so this guard covers a bind racing with
        // setData(null, ...).
        if(groupTaskDtos == null){
            return;
        }
        final GroupTaskDto.GroupTaskUserDtoListBean groupTaskDto = groupTaskDtos.get(position);
        // Colours follow the adapter-wide mTaskTarget rather than the record's own getTaskTarget,
        // so every row gets the same palette apart from the leader colouring.
        showButtonColor(mTaskTarget, holder.mIsCaptain, holder.mGroupTaskStatus, holder.seeGroupTask, groupTaskDto.getIsTeamLeader());
        holder.mGroupCaptainTeam.setText(groupTaskDto.getGroupPetName());
        //1进行中 2成功 3失败
        switch (groupTaskDto.getStatus()) {
            // Status 1 is in progress. Time node 1 shows "进行中" with the perform layout hidden.
            // Time node 2 or 3 shows "进行中" with the layout visible for task target 3, and "结算中"
            // for any other target. Any other time node sets neither, so a recycled holder keeps
            // the label and visibility it last showed.
            case 1:
                if(groupTaskDto.getTimeNode() == 1){
                    holder.mGroupTaskStatus.setText("进行中");
                    holder.groupPerformLay.setVisibility(View.GONE);
                }else if(groupTaskDto.getTimeNode() == 2 || groupTaskDto.getTimeNode() == 3){
                    if(groupTaskDto.getTaskTarget() == 3){
                        holder.mGroupTaskStatus.setText("进行中");
                        holder.groupPerformLay.setVisibility(View.VISIBLE);
                    }else{
                        holder.mGroupTaskStatus.setText("结算中");
                        holder.groupPerformLay.setVisibility(View.GONE);
                    }

                }
                break;
            // Statuses 2 (success), 3 (failure) and any unlisted value all show "看结果" with the
            // perform layout hidden.
            default:
                holder.mGroupTaskStatus.setText("看结果");
                holder.groupPerformLay.setVisibility(View.GONE);
                break;
        }
        holder.mGroupCaptainName.setText(groupTaskDto.getTeamLeaderName());
        holder.mGroupCaptainNums.setText(groupTaskDto.getMemberNum() + "人");
        // Wraps the real execution day, e.g. 5 becomes "第5天".
        holder.mGroupCaptainTime.setText("第" + groupTaskDto.getExecuteDayRealNum() + "天");
        if (groupTaskDto.getIsTeamLeader() == 1) {//1队长
            holder.mIsCaptain.setVisibility(View.VISIBLE);
        } else {
            holder.mIsCaptain.setVisibility(View.GONE);
        }
        holder.seeGroupTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Stays null for any task target other than 1 or 3, which makes the click return
                // without starting anything.
                Intent intent = null;
                // Within target 1 or 3, status 2 opens the success screen and status 3 the failure
                // screen. Any other status opens the step details (target 1) or answer details
                // (target 3) screen. The action string tells the shared success and failure
                // screens which kind of task launched them.
                if(groupTaskDto.getTaskTarget() == 1){
                    //步数
                    if(groupTaskDto.getStatus() == 2){
                        intent = new Intent(mContext,GroupTaskSuccessActivity.class);
                    }else if(groupTaskDto.getStatus() == 3){
                        intent = new Intent(mContext,GroupTaskFailActivity.class);
                    }else{
                        intent = new Intent(mContext,GroupTaskStepDetailsActivity.class);
                    }
                    intent.setAction("step");
                }else if(groupTaskDto.getTaskTarget() == 3){
                    //答题王
                    if(groupTaskDto.getStatus() == 2){
                        intent = new Intent(mContext,GroupTaskSuccessActivity.class);
                    }else if(groupTaskDto.getStatus() == 3){
                        intent = new Intent(mContext,GroupTaskFailActivity.class);
                    }else{
                        intent = new Intent(mContext,GroupTaskAnswerDetailsActivity.class);
                    }
                    intent.setAction("Answer");
                }
                // 其他任务类型没有详情页
                if (intent == null) {
                    return;
                }
                // The id extras are read from groupTaskDtos at click time, using the position
                // captured at bind time, so they come from whatever list is current then. All
                // extras are sent as strings built by appending "".
                intent.putExtra("groupTaskId", groupTaskDtos.get(position).getGroupTaskId() + "");
                intent.putExtra("TaskTarget",groupTaskDto.getTaskTarget() + "");
                intent.putExtra("teamLeaderId",groupTaskDtos.get(position).getTeamLeaderId() + "");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Picks a colour pair by task target: "1" step colours, "2" sleep colours, "3" answer colours.
     * The status and captain badges always take the base and leader shades. The see button takes
     * the leader shade only when isTeamLeader is 1. Any other target string leaves all three
     * colours as they were.
     */
    private void showButtonColor(String taskTarget, ShapeTextView mIsCaptain, ShapeTextView mGroupTaskStatus, ShapeTextView seeGroupTask, int isTeamLeader) {
        if (taskTarget.equals("1")) {//1步数
            mGroupTaskStatus.setSolidColor(mContext.getResources().getColor(R.color.group_task_see_color));
            mIsCaptain.setSolidColor(mContext.getResources().getColor(R.color.group_task_see_color_leader));
            if (isTeamLeader == 1) {//1队长
                seeGroupTask.setSolidColor(mContext.getResources().getColor(R.color.group_task_see_color_leader));
            } else {
                seeGroupTask.setSolidColor(mContext.getResources().getColor(R.color.group_task_see_color));
            }
        } else if (taskTarget.equals("2")) {//2睡眠
            mGroupTaskStatus.setSolidColor(mContext.getResources().getColor(R.color.group_no_register_sleep));
            mIsCaptain.setSolidColor(mContext.getResources().getColor(R.color.group_no_register_sleep_leader));
            if (isTeamLeader == 1) {//1队长
                seeGroupTask.setSolidColor(mContext.getResources().getColor(R.color.group_no_register_sleep_leader));
            } else {
                seeGroupTask.setSolidColor(mContext.getResources().getColor(R.color.group_no_register_sleep));
            }
        } else if (taskTarget.equals("3")) {//3答题王
            mGroupTaskStatus.setSolidColor(mContext.getResources().getColor(R.color.group_no_register_anwer));
            mIsCaptain.setSolidColor(mContext.getResources().getColor(R.color.group_no_register_anwer_leader));
            if (isTeamLeader == 1) {//1队长
                seeGroupTask.setSolidColor(mContext.getResources().getColor(R.color.group_no_register_anwer_leader));
            } else {
                seeGroupTask.setSolidColor(mContext.getResources().getColor(R.color.group_no_register_anwer));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds nothing.
        return groupTaskDtos == null ? 0 : groupTaskDtos.size();
    }

    /**
     * Caches the row's views once per holder so that binding does no findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mGroupCaptainTeam;//团队名称
        private ShapeTextView mIsCaptain;//是否是队长
        private ShapeTextView mGroupTaskStatus;
        private TextView mGroupCaptainName;
        private TextView mGroupCaptainNums;
        private TextView mGroupCaptainTime;
        private ShapeTextView seeGroupTask;//查看团队详情
        private LinearLayout groupPerformLay;

        public ViewHolder(View view) {
            super(view);
            mGroupCaptainTeam = view.findViewById(R.id.group_captain_team_tv);
            mIsCaptain = view.findViewById(R.id.is_captain_tv);
            mGroupTaskStatus = view.findViewById(R.id.group_task_status_tv);
            mGroupCaptainName = view.findViewById(R.id.group_captain_name_tv);
            mGroupCaptainNums = view.findViewById(R.id.group_captain_nums_tv);
            mGroupCaptainTime = view.findViewById(R.id.group_captain_time_tv);
            seeGroupTask = view.findViewById(R.id.see_group_task);
            groupPerformLay = view.findViewById(R.id.group_perform_lay);
        }
    }
}
