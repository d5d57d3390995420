/*
 * Shows a full-screen dialog that lists group task invitations. Each row has a coloured source
 * badge, the task details and a button that opens a check-request screen. onCreate inflates the
 * layout, sizes the window to the real display and sets up the recycler and close button. setData
 * uses taskRecycler, so it must run after onCreate. setData picks a list height by item count,
 * then creates or refreshes the inner adapter, which binds each invitation bean to one row.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.popup.bean.MsgGroupTaskBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.recyclerview.SpacesItemDecoration;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TaskInvitationDialog extends BaseTipsDialog {

    /**
     * Period codes compared with getPeriod() in onBindViewHolder to pick the task-day text. A
     * period outside these four leaves that text as the layout or an earlier bind set it.
     */
    private static int EXECUTE = 1;
    private static int SETTLEMENT = 4;
    private static int PUBLICITY = 5;
    private static int FINISHED = 6;

    private TextView tvSimpleBt;
    private RecyclerView taskRecycler;
    /**
     * Last list passed to setData; the adapter keeps its own reference in mList, and that
     * reference is the one it reads.
     */
    private List<MsgGroupTaskBean.AiaGroupTaskMsgInviteBean> taskInvitationList;
    private TaskInviteAdapter taskInviteAdapter;

    public TaskInvitationDialog(Activity mActivity, Context mContext, int mTheme) {
        super(mActivity, mContext, mTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_task_invitation,
                null);
        setContentView(view);

        // getRealSize reports the full physical display without subtracting system bars, so a
        // 1080x2340 screen gives lp.width 1080 and lp.height 2340 and the window covers it all.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        Point outPoint = new Point();
        d.getRealSize(outPoint);
        lp.height = outPoint.y;
        lp.width = outPoint.x;

        getWindow().setAttributes(lp);
        tvSimpleBt = view.findViewById(R.id.tv_simple_bt);
        taskRecycler = view.findViewById(R.id.task_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        taskRecycler.setLayoutManager(layoutManager);
        // Only the last of the four spacing values is non-zero; 10dp is converted to pixels for
        // the current screen density.
        taskRecycler.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 
                DisplayUtils.dipToPx(context, 10)));

        // The close button only dismisses; it reports no result and sets nothing.
        tvSimpleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
    }

    /**
     * Precondition: the list must be non-null, because size() is called on it directly. With 0 to
     * 2 invitations the list wraps its content; with 3 or more it gets a fixed 230dp height and
     * the rows scroll inside it. For example, 2 items wrap, and 5 items give a 230dp scrolling
     * box.
     */
    public void setData(List<MsgGroupTaskBean.AiaGroupTaskMsgInviteBean> taskInvitationList) {
        this.taskInvitationList = taskInvitationList;
        if (taskInvitationList.size() < 3) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtils.dipToPx(context,15);
            params.leftMargin = DisplayUtils.dipToPx(context, 15);
            params.rightMargin = DisplayUtils.dipToPx(context, 15);

            // Both branches use the same 15dp top, left and right margins and differ only in
            // height. LinearLayout.LayoutParams is used, so the recycler's parent is expected to
            // be a LinearLayout.
            taskRecycler.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(context, 230));
            params.topMargin = DisplayUtils.dipToPx(context, 15);;
            params.leftMargin = DisplayUtils.dipToPx(context, 15);;
            params.rightMargin = DisplayUtils.dipToPx(context, 15);;

            taskRecycler.setLayoutParams(params);
        }
        // The adapter is built on the first call only; later calls give it the new list and refresh it.
        if (taskInviteAdapter == null) {
            taskInviteAdapter = new TaskInviteAdapter(taskInvitationList, 
                    R.layout.item_dialog_task_invitation);
            taskRecycler.setAdapter(taskInviteAdapter);
        } else {
            // The adapter reads mList directly in getItemCount and onBindViewHolder, so replacing
            // the field and calling notifyDataSetChanged redraws every row from the new list.
            taskInviteAdapter.mList = taskInvitationList;
            taskInviteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner, non-static class, so rows can use the dialog's context for colours and strings and
     * can call the dialog's dismiss().
     */
    private class TaskInviteAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
        private List<MsgGroupTaskBean.AiaGroupTaskMsgInviteBean> mList;
        /**
         * Holds only the most recently inflated row view; it is overwritten on each
         * onCreateViewHolder call.
         */
        protected View view;
        private int layoutId;

        public TaskInviteAdapter(List<MsgGroupTaskBean.AiaGroupTaskMsgInviteBean> mList, int layoutId) {
            this.mList = mList;
            this.layoutId = layoutId;
        }

        @NonNull
        @Override
        public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, so RecyclerView attaches the row itself while the
            // layout params from the parent are still applied.
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            parent.getHeight();
            parent.getWidth();

            return new BaseRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {

            // A null entry returns early, so a recycled row keeps whatever it showed for its
            // previous item.
            final MsgGroupTaskBean.AiaGroupTaskMsgInviteBean taskInviteBean = mList.get(position);
            if (taskInviteBean == null) {
                return;
            }
            // A blank title leaves the title view unchanged instead of clearing it.
            if (StringUtils.isNotBlank(taskInviteBean.getTitle())) {
                ((TextView) holder.getView(R.id.invite_title_tv)).setText(taskInviteBean.getTitle());
            }
            ShapeTextView inviteFromTv = holder.getView(R.id.invite_from_tv);
            ShapeTextView instantLookBtn = holder.getView(R.id.instant_look_btn);

            // An invitation is treated as unusable when either flag equals 1. Its button is then
            // disabled and greyed, while the badge is still coloured and labelled by type. Type
            // codes 1, 12, 21, 11 and 22 map to the same badge colour and label in both branches.
            // Any other type leaves the badge untouched.
            if (taskInviteBean.getIsExpired() == 1|| taskInviteBean.getIsLimited() == 1) { // 消息失效
                instantLookBtn.setEnabled(false);
                instantLookBtn.setSolidColor(context.getResources().getColor(R.color.gray_e5));

                switch (taskInviteBean.getType()) {
                    case 1:
                        inviteFromTv.setSolidColor(context.getResources().getColor(R.color.orange));
                        inviteFromTv.setText(context.getResources().getString(R.string.task_password));
                        break;
                    case 12:
                        inviteFromTv.setSolidColor(context.getResources().getColor(R.color.grass_green));
                        inviteFromTv.setText(context.getResources().getString(R.string.customer_invitation));
                        break;
                    case 21:
                        inviteFromTv.setSolidColor(context.getResources().getColor(R.color.green));
                        inviteFromTv.setText(context.getResources().getString(R.string.friend_invitation));
                        break;
                    case 11:
                        inviteFromTv.setSolidColor(context.getResources().getColor(R.color.gray_e5));
                        inviteFromTv.setText(context.getResources().getString(R.string.stranger));
                        break;
                    case 22:
                        inviteFromTv.setSolidColor(context.getResources().getColor(R.color.wathet));
                        inviteFromTv.setText(context.getResources().getString(R.string.health_partners_title));
                        break;
                    default:
                        break;
                }
            } else {
                // For a usable invitation the button is enabled and painted in the same colour as
                // its badge; for type 11 that is the same grey used for disabled buttons.
                instantLookBtn.setEnabled(true);
                switch (taskInviteBean.getType()) {
                    case 1:
                        inviteFromTv.setSolidColor(context.getResources().getColor(R.color.orange));
                        inviteFromTv.setText(context.getResources().getString(R.string.task_password));
                        instantLookBtn.setSolidColor(context.getResources().getColor(R.color.orange));
                        break;
                    case 12:
                        inviteFromTv.setSolidColor(context.getResources().getColor(R.color.grass_green));
                        inviteFromTv.setText(context.getResources().getString(R.string.customer_invitation));
                        instantLookBtn.setSolidColor(context.getResources().getColor(R.color.grass_green));
                        break;
                    case 21:
                        inviteFromTv.setSolidColor(context.getResources().getColor(R.color.green));
                        inviteFromTv.setText(context.getResources().getString(R.string.friend_invitation));
                        instantLookBtn.setSolidColor(context.getResources().getColor(R.color.green));
                        break;
                    case 11:
                        inviteFromTv.setSolidColor(context.getResources().getColor(R.color.gray_e5));
                        instantLookBtn.setSolidColor(context.getResources().getColor(R.color.gray_e5));
                        inviteFromTv.setText(context.getResources().getString(R.string.stranger));
                        break;
                    case 22:
                        inviteFromTv.setSolidColor(context.getResources().getColor(R.color.wathet));
                        inviteFromTv.setText(context.getResources().getString(R.string.health_partners_title));
                        instantLookBtn.setSolidColor(context.getResources().getColor(R.color.wathet));
                        break;
                    default:
                        break;
                }
            }

            TextView taskDayTv = holder.getView(R.id.task_day_tv);

            if (StringUtils.isNotBlank(taskInviteBean.getTaskName())) {
                ((TextView) holder.getView(R.id.task_name_tv)).setText(taskInviteBean.getTaskName());
            }
            if (StringUtils.isNotBlank(taskInviteBean.getTeamLeaderName())) {
                ((TextView) holder.getView(R.id.captain_name_tv)).setText("队长：" + taskInviteBean.getTeamLeaderName());
            }

            ((TextView) holder.getView(R.id.person_count_tv)).setText("人数：" + taskInviteBean.getMembers() + "人");

            // During EXECUTE the text embeds getProcessDays, so 3 days shows the fixed phrase
            // around 3. SETTLEMENT, PUBLICITY and FINISHED each show their own string resource
            // instead.
            if (taskInviteBean.getPeriod() == EXECUTE) {
                taskDayTv.setText("任务第" + taskInviteBean.getProcessDays() + "天");
            } else if (taskInviteBean.getPeriod() == SETTLEMENT) {
                taskDayTv.setText(context.getResources().getString(R.string.task_in_settlement_hint));
            } else if (taskInviteBean.getPeriod() == PUBLICITY) {
                taskDayTv.setText(context.getResources().getString(R.string.task_in_settled_hint));
            } else if (taskInviteBean.getPeriod() == FINISHED) {
                taskDayTv.setText(context.getResources().getString(R.string.task_expire_hint));
            }

            // The bean is stored as the button's tag so the listener reads the item from the
            // clicked view rather than from a captured position that may shift after a refresh.
            instantLookBtn.setTag(taskInviteBean);
            instantLookBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    if (v.getTag() != null) { // 立即查看按钮
                        MsgGroupTaskBean.AiaGroupTaskMsgInviteBean item
                                = (MsgGroupTaskBean.AiaGroupTaskMsgInviteBean) v.getTag();
                        String interactId = item.getInteractId();
                        String groupTaskId = item.getTaskId();
                        // Navigates by route path through ARouter, passing the invitation's
                        // interact id and task id as string extras exactly as the bean returns
                        // them.
                        ARouter.getInstance().build("/wellness/CheckRequestActivity")
                                .withString("interactId", interactId)
                                .withString("groupTaskId", groupTaskId).navigation();
                        // Dismisses only when the list holds exactly one invitation; with more,
                        // the dialog stays open so the other invitations can still be opened.
                        if (mList != null && mList.size() == 1) {
                            dismiss();
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can exist before any data arrives.
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * The BaseTipsDialog callbacks do nothing here; the close button closes the dialog by calling
     * dismiss() directly.
     */
    @Override
    public void close() {

    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }
}
