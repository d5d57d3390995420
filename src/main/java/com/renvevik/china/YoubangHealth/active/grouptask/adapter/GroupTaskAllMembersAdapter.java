/*
 * Renders the ranked members of a group step task through BaseRecycleAdapter.convert. Each row
 * gets a medal or a number for its rank, the avatar, the name, step totals, and praise, despise,
 * add-friend and remind buttons. For every bound row, the "groupState" string read from MmkvCache
 * decides whether the interaction area shows and which step figure is the main number. All four
 * buttons pass the tapped view and the position to the click callback that the base class keeps in
 * weakReference. They then call notifyDataSetChanged, so every row rebinds from the data the
 * callback changed. showUi colours a button's outline and label from an enable flag, using one
 * colour for 0 and another for any other value.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupDetailsStepBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;

import java.util.List;

public class GroupTaskAllMembersAdapter extends BaseRecycleAdapter<GroupDetailsStepBean.StepMemberDtoBean> {


    private Context mContext;
    /**
     * Scratch values overwritten on each convert call, holding only the last bound row's counts.
     */
    private int praisesNum = 0, despises = 0;


    /**
     * The list, row layout id and click callback go to BaseRecycleAdapter, which supplies
     * weakReference and calls convert for each row.
     */
    public GroupTaskAllMembersAdapter(Context context, List<GroupDetailsStepBean.StepMemberDtoBean> itemsList, int itemLayoutId, BaseRecycleItemClick itemClick) {
        super(itemsList, itemLayoutId, itemClick);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, GroupDetailsStepBean.StepMemberDtoBean item, List<GroupDetailsStepBean.StepMemberDtoBean> items, int position) {

        // Hides the separator view on the last row only, e.g. with 4 items it is hidden at
        // position 3.
        if (position == items.size() - 1) {
            holder.getView(R.id.blod_bg_view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.blod_bg_view).setVisibility(View.VISIBLE);

        }

        TextView mGroupRankingTv = holder.getView(R.id.group_ranking_tv);
        ImageView mGroupRankingImg = holder.getView(R.id.group_task_ranking_iv);
        TextView mGroupFriendsTv = holder.getView(R.id.group_friends_tv);
        ImageView mGroupFriendsImg = holder.getView(R.id.group_friends_img);
        TextView mGroupRemindTv = holder.getView(R.id.group_remind_tv);
        ImageView mGroupRemindImg = holder.getView(R.id.group_remind_img);
        LinearLayout mMemberInteractive = holder.getView(R.id.member_interactive_lay);

        /**
         * 赞
         */
        holder.getView(R.id.group_task_perise_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // If the callback has been collected, the tap does nothing and no refresh happens.
                BaseRecycleItemClick baseRecycleItemClick = weakReference.get();
                if (baseRecycleItemClick != null) {
                    baseRecycleItemClick.onItemClick(v, position);
                    // Rebinds every row so the counts, icons and enable states reflect whatever
                    // the callback updated in the shared item list.
                    notifyDataSetChanged();
                }
            }
        });

        /**
         * 踩
         */
        holder.getView(R.id.group_task_despise_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                BaseRecycleItemClick baseRecycleItemClick = weakReference.get();
                if (baseRecycleItemClick != null) {
                    baseRecycleItemClick.onItemClick(v, position);
                    notifyDataSetChanged();
                }
            }
        });

        /**
         * 添加好友
         */
        holder.getView(R.id.group_task_addfriends_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Made unclickable before the callback runs, which blocks repeat taps until the
                // rebind. On rebind, setOnClickListener makes the view clickable again, and
                // convert turns it off only when applyed is 1.
                holder.getView(R.id.group_task_addfriends_lay).setClickable(false);
                BaseRecycleItemClick baseRecycleItemClick = weakReference.get();
                if (baseRecycleItemClick != null) {
                    baseRecycleItemClick.onItemClick(v, position);

                    notifyDataSetChanged();
                }
            }
        });

        /**
         * 提醒
         */
        holder.getView(R.id.group_task_isonline_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                BaseRecycleItemClick baseRecycleItemClick = weakReference.get();
                if (baseRecycleItemClick != null) {

                    // Unlike add-friend, the remind button is disabled only when the callback is
                    // still present.
                    holder.getView(R.id.group_task_isonline_lay).setClickable(false);
                    baseRecycleItemClick.onItemClick(v, position);
                    notifyDataSetChanged();
                }
            }
        });


        /**
         *
         * rank	1：冠军     2：亚军   3：季军    其他：显示名次
         *
         */
        switch (item.getRank()) {
            // Ranks 1, 2 and 3 show the gold, silver and copper images with the text hidden. Any
            // other rank, e.g. 7, hides the image and shows "7".
            case 1:

                mGroupRankingImg.setVisibility(View.VISIBLE);
                mGroupRankingTv.setVisibility(View.GONE);
                GlideImageLoaderUtil.display(mGroupRankingImg, R.drawable.icon_group_step_gold);
                break;
            case 2:
                mGroupRankingImg.setVisibility(View.VISIBLE);
                mGroupRankingTv.setVisibility(View.GONE);
                GlideImageLoaderUtil.display(mGroupRankingImg, R.drawable.icon_group_step_silver);
                break;
            case 3:
                mGroupRankingImg.setVisibility(View.VISIBLE);
                mGroupRankingTv.setVisibility(View.GONE);
                GlideImageLoaderUtil.display(mGroupRankingImg, R.drawable.icon_group_step_copper);

                break;

            default:
                mGroupRankingImg.setVisibility(View.GONE);
                mGroupRankingTv.setVisibility(View.VISIBLE);
                mGroupRankingTv.setText(item.getRank() + "");

                break;
        }
        holder.setCircleImageByUrl(R.id.user_head_group_img, item.getImg());
        holder.setText(R.id.group_middle_name, item.getName());
        // groupState 为 "1" 时显示成员互动区域
        if (!MmkvCache.getInstance().getString("groupState").equals("1")) {

            // When groupState is not "1", the interaction area and the between label are hidden.
            // The relation name takes the total field, and the total steps become the main number
            // under "贡献步数总量". getString must not return null here, since equals is called on its
            // result.
            mMemberInteractive.setVisibility(View.GONE);
            holder.getView(R.id.group_between_tv).setVisibility(View.GONE);
            holder.setText(R.id.group_all_step_nums_tv, item.getRelationName());
            holder.setText(R.id.group_tips_data_tv, "贡献步数总量");
            holder.setText(R.id.group_today_step_nums_tv, item.getTotal() + "");
        } else {


            // With groupState "1", the relation name moves to the between label. Today's steps
            // become the main number, and the total is shown as prefixed text, e.g. "贡献步数总量：1200".
            mMemberInteractive.setVisibility(View.VISIBLE);
            holder.getView(R.id.group_between_tv).setVisibility(View.VISIBLE);

            holder.setText(R.id.group_between_tv, item.getRelationName());
            holder.setText(R.id.group_tips_data_tv, "今日步数");
            holder.setText(R.id.group_all_step_nums_tv, "贡献步数总量：" + item.getTotal());
            holder.setText(R.id.group_today_step_nums_tv, item.getDateTotal() + "");
        }


        /**
         * praisesEnable	是否可点赞 0：不可点击
         * despisesEnable 是否可踩   0：不可点击
         */
        praisesNum = item.getPraises();
        holder.setText(R.id.group_praise_nums_tv, praisesNum + "");

        // A praisesEnable of 0 picks group_task_praise and any other value picks
        // icon_group_no_praise. The flag changes only the icon and colours, and the layout keeps
        // its click listener either way.
        if (item.getPraisesEnable() == 0) {

            holder.setImageByUrl(R.id.group_praise_img, R.drawable.group_task_praise);
        } else {
            holder.setImageByUrl(R.id.group_praise_img, R.drawable.icon_group_no_praise);
        }
        showUi(item.getPraisesEnable(), holder.getView(R.id.group_task_perise_lay), holder.getView(R.id.group_praise_nums_tv));


        despises = item.getDespises();
        holder.setText(R.id.group_despise_nums_tv, despises + "");

        // Same scheme as praise: 0 picks group_task_step_despise and any other value picks
        // group_task_despise.
        if (item.getDespisesEnable() == 0) {
            holder.setImageByUrl(R.id.group_despise_img, R.drawable.group_task_step_despise);
        } else {
            holder.setImageByUrl(R.id.group_despise_img, R.drawable.group_task_despise);
        }
        showUi(item.getDespisesEnable(), holder.getView(R.id.group_task_despise_lay), holder.getView(R.id.group_despise_nums_tv));


        /**
         * applyEnable == 0 时隐藏"添加好友"
         * applyEnable != 0 时显示"添加好友"
         */
        if (item.getApplyEnable() == 0) {
            holder.getView(R.id.group_task_addfriends_lay).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.group_task_addfriends_lay).setVisibility(View.VISIBLE);
            // Starts enabled. An existing application (applyed 1) switches it to 0, so showUi
            // draws the add-friend button in the 0-colour and the layout is made unclickable.
            int friendsEnable = 1;

            if (item.getApplyed() == 1) {
                mGroupFriendsTv.setText(R.string.group_task_details_add_friends);
                holder.getView(R.id.group_task_addfriends_lay).setClickable(false);
                mGroupFriendsImg.setBackgroundResource(R.drawable.group_task_friends_step);
                friendsEnable = 0;
            } else {
                mGroupFriendsTv.setText(R.string.group_task_details_friends);
                mGroupFriendsImg.setBackgroundResource(R.drawable.group_task_friends);
            }
            showUi(friendsEnable, holder.getView(R.id.group_task_addfriends_lay), mGroupFriendsTv);


        }

        // A noticeEnable of 0 shows the online text with the step icon and makes the remind layout
        // unclickable. Any other value shows the add-online text, and the layout stays clickable
        // because of its listener.
        if (item.getNoticeEnable() == 0) {
            mGroupRemindTv.setText(R.string.group_task_details_online);
            holder.getView(R.id.group_task_isonline_lay).setClickable(false);
            mGroupRemindImg.setBackgroundResource(R.drawable.group_task_online_step);
        } else {
            mGroupRemindTv.setText(R.string.group_task_details_add_online);
            mGroupRemindImg.setBackgroundResource(R.drawable.group_task_online);

        }
        showUi(item.getNoticeEnable(), holder.getView(R.id.group_task_isonline_lay), mGroupRemindTv);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);

        }
    }


    /**
     * A flag of 0 sets both the outline and the label to colorTabstepfont, and any other value
     * sets both to text_gray2, so the outline and text always match.
     */
    private void showUi(int isenable, ShapeConstraintLayout shape, TextView textView) {
        if (isenable == 0) {
            shape.setStrokeColor(mContext.getResources().getColor(R.color.colorTabstepfont));
            textView.setTextColor(mContext.getResources().getColor(R.color.colorTabstepfont));
        } else {
            shape.setStrokeColor(mContext.getResources().getColor(R.color.text_gray2));
            textView.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
        }
    }
}
