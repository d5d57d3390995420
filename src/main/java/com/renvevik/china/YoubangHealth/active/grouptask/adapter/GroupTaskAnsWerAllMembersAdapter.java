/*
 * Binds the task's member list, one row per member: a medal or rank number, avatar, name, answer
 * counts and four controls for praise, despise, adding a friend and an online reminder. Two cached
 * MMKV values are read on every bind: answerTaskType chooses the label wording and groupState
 * chooses between a read-only layout and one with the controls. The controls' taps are not handled
 * here but forwarded with the row position to the item-click callback kept by the base adapter,
 * after which the whole list is rebound. showUi turns each control's 0 or non-zero flag into an
 * orange or grey look.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.QueMemberDtoBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 团队任务完成页面的列表适配器
 */
public class GroupTaskAnsWerAllMembersAdapter extends BaseRecycleAdapter<QueMemberDtoBean.UserInfoBean> {
    /**
     * Holds the praise count of whichever row was bound last; convert overwrites it for every row,
     * so it carries no per-row state.
     */
    private int praisesNum =0;
    /**
     * Like praisesNum, overwritten with each bound row's despise count.
     */
    private int despises =0;
    private Context mContext;

    private String groupTaskId;
    /**
     * The context is kept only to look up colors and strings while binding; the list, row layout
     * and click callback go to the base adapter.
     */
    public GroupTaskAnsWerAllMembersAdapter(Context context,List<QueMemberDtoBean.UserInfoBean> list, int layoutId, BaseRecycleItemClick recycleItemClick) {
        super(list, layoutId, recycleItemClick);
        mContext = context;
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, QueMemberDtoBean.UserInfoBean data, List<QueMemberDtoBean.UserInfoBean> list, int position) {
        // Hides the background strip under the last row only; the else branch is needed because
        // recycled views keep the visibility set by an earlier bind, so a former last row would
        // otherwise stay hidden.
        if(position == list.size()-1){
            holder.getView(R.id.blod_bg_view).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.blod_bg_view).setVisibility(View.VISIBLE);
        }
        TextView mRakingTv = holder.getView(R.id.group_ranking_tv);
        TextView mFriendsTv = holder.getView(R.id.group_friends_tv);
        ImageView mFriednsImg = holder.getView(R.id.group_friends_img);
        ImageView mRankingImg = holder.getView(R.id.group_task_ranking_iv);
        TextView mRemindTv = holder.getView(R.id.group_remind_tv);
        ImageView mRemindImg = holder.getView(R.id.group_remind_img);
        LinearLayout mInteractiveLay = holder.getView(R.id.member_interactive_lay);
        mRakingTv.setTextColor(mContext.getResources().getColor(R.color.color_93CC61));
        // Each tap fetches the callback from the base adapter's weak reference at click time; if
        // it has been cleared the tap is ignored and nothing is redrawn. The position is the one
        // captured in this bind, which stays current because notifyDataSetChanged rebinds every
        // row and replaces these listeners.
        holder.getView(R.id.group_task_perise_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                BaseRecycleItemClick itemClick = weakReference.get();
                if (itemClick != null) {

                    itemClick.onItemClick(v, position);
                    notifyDataSetChanged();
                }
            }
        });
        // Same forwarding as the praise control; all four controls pass the same position, so only
        // the view argument distinguishes them.
        holder.getView(R.id.group_task_despise_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                BaseRecycleItemClick itemClick = weakReference.get();
                if (itemClick != null) {

                    itemClick.onItemClick(v, position);
                    notifyDataSetChanged();

                }
            }
        });

        holder.getView(R.id.group_task_addfriends_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                BaseRecycleItemClick itemClick = weakReference.get();
                if (itemClick != null) {

                    itemClick.onItemClick(v, position);
                    notifyDataSetChanged();

                }
            }
        });
        holder.getView(R.id.group_task_isonline_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                BaseRecycleItemClick itemClick = weakReference.get();
                if (itemClick != null) {

                    itemClick.onItemClick(v, position);
                    notifyDataSetChanged();

                }
            }
        });
        TextView stepNumsTv = holder.getView(R.id.group_today_step_nums_tv);
        stepNumsTv.setTextColor(mContext.getResources().getColor(R.color.color_FBB254));
        int rank = data.getRank();
        // Ranks 1, 2 and 3 swap the number for a gold, silver or copper image; every other value,
        // including 0 or negatives, hides the image and prints the number, so rank 7 shows as "7".
        switch (rank) {
            case 1:
                mRankingImg.setVisibility(View.VISIBLE);
                mRakingTv.setVisibility(View.GONE);
                GlideImageLoaderUtil.display(mRankingImg, R.drawable.icon_group_step_gold);
                break;
            case 2:
                mRankingImg.setVisibility(View.VISIBLE);
                mRakingTv.setVisibility(View.GONE);
                GlideImageLoaderUtil.display(mRankingImg, R.drawable.icon_group_step_silver);
                break;
            case 3:
                mRankingImg.setVisibility(View.VISIBLE);
                mRakingTv.setVisibility(View.GONE);
                GlideImageLoaderUtil.display(mRankingImg, R.drawable.icon_group_step_copper);
                break;

            default:
                mRankingImg.setVisibility(View.GONE);
                mRakingTv.setVisibility(View.VISIBLE);
                mRakingTv.setText(""+rank);
                break;
        }
        holder.setCircleImageByUrl(R.id.user_head_group_img, data.getImg());
        holder.setText(R.id.group_middle_name, data.getName());
        // Task type comes from the MMKV cache on every bind; a blank value leaves it 0, which
        // matches neither 2 nor 3, so the label texts below are not set and keep whatever the
        // recycled row last held. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        int naowTaskTyoe = 0;
        if(StringUtils.isNotBlank(MmkvCache.getInstance().getString("answerTaskType"))){
            naowTaskTyoe = Integer.valueOf(MmkvCache.getInstance().getString("answerTaskType"));
        }
        // A non-blank groupState other than "1" hides the interactive controls, moves the relation
        // name into the totals field and shows the cumulative answer count; a blank or "1" state
        // shows the controls and today's count, with the total appended to a label.
        if(StringUtils.isNotBlank(MmkvCache.getInstance().getString("groupState")) && !MmkvCache.getInstance().getString("groupState").equals("1")){
            mInteractiveLay.setVisibility(View.GONE);
            holder.getView(R.id.group_between_tv).setVisibility(View.GONE);
            holder.setText(R.id.group_all_step_nums_tv, data.getRelationName());
            if(naowTaskTyoe ==2){
                holder.setText(R.id.group_tips_data_tv, mContext.getResources().getString(R.string.cumulative_answer_success_label));
            }else if(naowTaskTyoe ==3){
                holder.setText(R.id.group_tips_data_tv, mContext.getResources().getString(R.string.cumulative_answer_label));
            }
            stepNumsTv.setText(""+data.getAnswerTotal());
        }else {
            mInteractiveLay.setVisibility(View.VISIBLE);
            holder.getView(R.id.group_between_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.group_between_tv, data.getRelationName());
            if(naowTaskTyoe ==2){
                holder.setText(R.id.group_tips_data_tv, mContext.getResources().getString(R.string.today_answer_success));
                // The total is concatenated between the label string and the "题" suffix, so a
                // total of 12 reads as the label followed by "12题".
                holder.setText(R.id.group_all_step_nums_tv, mContext.getResources().getString(R.string.cumulative_answer_success)+data.getAnswerTotal()+"题");
            }else if(naowTaskTyoe ==3){
                holder.setText(R.id.group_tips_data_tv, mContext.getResources().getString(R.string.today_answe));
                holder.setText(R.id.group_all_step_nums_tv, mContext.getResources().getString(R.string.cumulative_answer)+data.getAnswerTotal()+"题");
            }
            stepNumsTv.setText(""+data.getAnswerNum());
        }
        //点赞
        praisesNum = data.getPraises();
        holder.setText(R.id.group_praise_nums_tv, ""+praisesNum);
        // Enable flag 0 picks the active praise icon and, through showUi, the orange style; any
        // other value picks the grey icon and grey style.
        if(data.getPraisesEnable() ==0){
            holder.setImageByUrl(R.id.group_praise_img, R.mipmap.icon_group_anwer_praise);
        }else {
            holder.setImageByUrl(R.id.group_praise_img, R.drawable.icon_group_no_praise);
        }
        showUi(data.getPraisesEnable(),holder.getView(R.id.group_task_perise_lay),holder.getView(R.id.group_praise_nums_tv));
        despises = data.getDespises();

        holder.setText(R.id.group_despise_nums_tv, ""+despises);
        // Same 0 versus non-zero rule as praise, applied to the despise control.
        if(data.getDespisesEnable() ==0){
            holder.setImageByUrl(R.id.group_despise_img, R.mipmap.despise_icon);
        }else {
            holder.setImageByUrl(R.id.group_despise_img, R.drawable.group_task_despise);
        }
        showUi(data.getDespisesEnable(),holder.getView(R.id.group_task_despise_lay),holder.getView(R.id.group_despise_nums_tv));
        ShapeConstraintLayout mAddFriends = holder.getView(R.id.group_task_addfriends_lay);
        //添加好友
        if(data.getApplyEnable() ==0){
            // applyEnable 0 hides the add-friend control; any other value shows it and the
            // target's applied flag decides its state.
            mAddFriends.setVisibility(View.GONE);
        }else {
            mAddFriends.setVisibility(View.VISIBLE);
            // setOnClickListener above makes a view clickable again, so setClickable(false) must
            // run after it to keep an already-applied target from being tapped. This case passes 0
            // to showUi, giving the orange style, while the open case passes 1 and gets grey.
            if(data.getTargetApplyed() ==1){
                ShapeConstraintLayout mFriendsLayout = holder.getView(R.id.group_task_addfriends_lay);
                mFriendsTv.setText(R.string.group_task_details_add_friends);
                holder.getView(R.id.group_task_addfriends_lay).setClickable(false);
                mFriednsImg.setBackgroundResource(R.mipmap.add_friend_user_icon);
                showUi(0,mFriendsLayout,mFriendsTv);
            }else {
                ShapeConstraintLayout mFriendsLayout = holder.getView(R.id.group_task_addfriends_lay);
                holder.getView(R.id.group_task_addfriends_lay).setClickable(true);
                // 可添加
                mFriendsTv.setText(R.string.group_task_details_friends);
                mFriednsImg.setBackgroundResource(R.drawable.group_task_friends);
                showUi(1,mFriendsLayout,mFriendsTv);
            }
        }
        //提醒上线
        if(data.getNoticeEnable() ==0){
            // Notice flag 0 makes the reminder control non-clickable with the plain icon; other
            // values make it clickable. As with the friend control, this call must follow
            // setOnClickListener, which would otherwise turn clicking back on.
            mRemindTv.setText(R.string.group_task_details_online);
            holder.getView(R.id.group_task_isonline_lay).setClickable(false);
            mRemindImg.setBackgroundResource(R.mipmap.remind_icon);
        }else {
            holder.getView(R.id.group_task_isonline_lay).setClickable(true);
            // 可提醒上线
            mRemindTv.setText(R.string.group_task_details_add_online);
            mRemindImg.setBackgroundResource(R.drawable.group_task_online);
        }
        // The reminder style uses the raw flag, so 0 gives orange and any other value grey.
        showUi(data.getNoticeEnable(),holder.getView(R.id.group_task_isonline_lay),mRemindTv);

    }
    /**
     * Maps a flag to one of two looks for a control's stroke and label: 0 gives orange
     * (color_FBB254), any other value gives gray_small_circular.
     */
    private void showUi(int isEnable,ShapeConstraintLayout layout,TextView textView){
        if(isEnable ==0){
            layout.setStrokeColor(mContext.getResources().getColor(R.color.color_FBB254));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_FBB254));
        }else {
            layout.setStrokeColor(mContext.getResources().getColor(R.color.gray_small_circular));
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_small_circular));
        }
    }
    /**
     * Wraps only the item view; convert binds through BaseRecycleViewHolder and does not touch
     * this type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View view) {

        super(view);
    }
}
}
