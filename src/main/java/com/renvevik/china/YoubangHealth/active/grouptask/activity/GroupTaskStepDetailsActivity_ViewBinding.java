/*
 * Binds the views of the GroupTaskStepDetailsActivity screen to that activity's fields, and later
 * releases them, through ButterKnife's Unbinder contract. Creating the binding with the activity,
 * or with the activity and a root view, looks up each id under that root. It checks the class of
 * each view found and stores it in the matching field of the activity. unbind() may be called
 * once. It nulls each of those fields again and drops the binding's own reference to the activity.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GroupStepDetailsView;
import com.renvevik.china.common_ui.assistance.AssistanceView;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

public class GroupTaskStepDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). Null means the bindings were already released,
   * and unbind() uses that to reject a second call.
   */
  private GroupTaskStepDetailsActivity target;

  /**
   * Uses the activity window's decor view as the search root. The content layout must already be
   * in the window when this runs, or the first required lookup throws.
   */
  public GroupTaskStepDetailsActivity_ViewBinding(GroupTaskStepDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Only views under source are searched. Utils.findRequiredViewAsType throws
   * IllegalStateException, quoting the field string, when an id is absent or its view is not of
   * the given class. A layout that drops or retypes one of these views therefore fails at the
   * first bad lookup in this order, and the fields assigned before it stay set.
   */
  public GroupTaskStepDetailsActivity_ViewBinding(GroupTaskStepDetailsActivity target, View source) {
    this.target = target;

    target.groupTaskStepRoundBg = Utils.findRequiredViewAsType(source, R.id.group_task_step_round_bg, "field 'groupTaskStepRoundBg'", ImageView.class);
    // The id group_task_view does not follow the field's name, so renaming the id in the layout
    // means changing this line, not searching by field name.
    target.groupStepView = Utils.findRequiredViewAsType(source, R.id.group_task_view, "field 'groupStepView'", GroupStepDetailsView.class);
    target.groupTaskDetailsRv = Utils.findRequiredViewAsType(source, R.id.group_task_details_rv, "field 'groupTaskDetailsRv'", RecyclerView.class);
    target.groupTaskReceive = Utils.findRequiredViewAsType(source, R.id.group_task_receive, "field 'groupTaskReceive'", TextView.class);
    target.groupMembersLay = Utils.findRequiredViewAsType(source, R.id.group_members_lay, "field 'groupMembersLay'", LinearLayout.class);
    // This GridView field, groupMenbers, is separate from the RecyclerView groupTaskMembersRv
    // bound further down. Both must exist in the layout for binding to succeed.
    target.groupMenbers = Utils.findRequiredViewAsType(source, R.id.group_members_gv, "field 'groupMenbers'", GridView.class);
    target.userHeadGroupImg = Utils.findRequiredViewAsType(source, R.id.user_head_group_img, "field 'userHeadGroupImg'", ImageView.class);
    target.groupUserNickname = Utils.findRequiredViewAsType(source, R.id.group_user_nickname, "field 'groupUserNickname'", TextView.class);
    target.groupIsCaptain = Utils.findRequiredViewAsType(source, R.id.group_is_captain, "field 'groupIsCaptain'", TextView.class);
    target.groupAllStepNums = Utils.findRequiredViewAsType(source, R.id.group_all_step_nums, "field 'groupAllStepNums'", TextView.class);
    target.groupTodayStepNums = Utils.findRequiredViewAsType(source, R.id.group_today_step_nums, "field 'groupTodayStepNums'", TextView.class);
    // The ranking text uses the id group_task_ranking_tv. The success screen binds the field of
    // the same name to group_task_ranking instead.
    target.groupTaskRanking = Utils.findRequiredViewAsType(source, R.id.group_task_ranking_tv, "field 'groupTaskRanking'", TextView.class);
    target.groupTaskRankingIv = Utils.findRequiredViewAsType(source, R.id.group_task_ranking_iv, "field 'groupTaskRankingIv'", ImageView.class);
    target.groupTaskMembersRv = Utils.findRequiredViewAsType(source, R.id.group_task_members_rv, "field 'groupTaskMembersRv'", RecyclerView.class);
    target.groupStepBackLay = Utils.findRequiredViewAsType(source, R.id.group_step_back_lay, "field 'groupStepBackLay'", LinearLayout.class);
    target.groupStepHlepLay = Utils.findRequiredViewAsType(source, R.id.group_step_hlep_lay, "field 'groupStepHlepLay'", LinearLayout.class);
    target.ll_notification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'll_notification'", LinearLayout.class);
    // groupNotificationRed takes the ImageView with id group_notification_iv, another case where
    // the field and id names differ.
    target.groupNotificationRed = Utils.findRequiredViewAsType(source, R.id.group_notification_iv, "field 'groupNotificationRed'", ImageView.class);
    target.ll_award_and_rule = Utils.findRequiredViewAsType(source, R.id.ll_award_and_rule, "field 'll_award_and_rule'", LinearLayout.class);
    target.groupStepTaskOngoing = Utils.findRequiredViewAsType(source, R.id.group_step_task_ongoing, "field 'groupStepTaskOngoing'", LinearLayout.class);
    target.groupTaskName = Utils.findRequiredViewAsType(source, R.id.group_task_name, "field 'groupTaskName'", TextView.class);
    target.groupTaskDespise = Utils.findRequiredViewAsType(source, R.id.group_task_despise, "field 'groupTaskDespise'", TextView.class);
    target.groupTaskTime = Utils.findRequiredViewAsType(source, R.id.group_task_time, "field 'groupTaskTime'", TextView.class);
    target.groupTaskStatus = Utils.findRequiredViewAsType(source, R.id.group_task_status, "field 'groupTaskStatus'", TextView.class);
    target.modifyTeamName = Utils.findRequiredViewAsType(source, R.id.modify_team_name, "field 'modifyTeamName'", LinearLayout.class);
    target.modifyLay = Utils.findRequiredViewAsType(source, R.id.modify_lay, "field 'modifyLay'", LinearLayout.class);
    target.allStepNum = Utils.findRequiredViewAsType(source, R.id.all_step_num, "field 'allStepNum'", TextView.class);
    target.groupTaskSettlementImg = Utils.findRequiredViewAsType(source, R.id.group_task_settlement_img, "field 'groupTaskSettlementImg'", ImageView.class);
    target.nowStepNum = Utils.findRequiredViewAsType(source, R.id.now_step_num, "field 'nowStepNum'", TextView.class);
    target.groupTeamName = Utils.findRequiredViewAsType(source, R.id.group_team_name_tv, "field 'groupTeamName'", TextView.class);
    target.groupTeamTipsTv = Utils.findRequiredViewAsType(source, R.id.group_team_tips_tv, "field 'groupTeamTipsTv'", TextView.class);
    target.groupTaskBasisDataLay = Utils.findRequiredViewAsType(source, R.id.group_task_basis_data_lay, "field 'groupTaskBasisDataLay'", LinearLayout.class);
    // The two shape widgets from common_ui are checked by exact class or subclass. A plain
    // TextView or ConstraintLayout under these ids would fail the type check.
    target.groupSettlementTipsStv = Utils.findRequiredViewAsType(source, R.id.group_settlement_tips_stv, "field 'groupSettlementTipsStv'", ShapeTextView.class);
    target.groupTaskNum = Utils.findRequiredViewAsType(source, R.id.group_task_num, "field 'groupTaskNum'", TextView.class);
    // The id is group_settlement_slay while the field is groupSettlementLay, so the two names
    // cannot be matched by text.
    target.groupSettlementLay = Utils.findRequiredViewAsType(source, R.id.group_settlement_slay, "field 'groupSettlementLay'", ShapeConstraintLayout.class);
    target.group_taskSettlementTips = Utils.findRequiredViewAsType(source, R.id.group_task_settlement_tips, "field 'group_taskSettlementTips'", TextView.class);
    target.groupTaskUserDataTv = Utils.findRequiredViewAsType(source, R.id.group_task_user_data_tv, "field 'groupTaskUserDataTv'", TextView.class);
    // helpView must be an AssistanceView. Any other view class under help_view throws here.
    target.helpView = Utils.findRequiredViewAsType(source, R.id.help_view, "field 'helpView'", AssistanceView.class);
    target.againTryUploadStep = Utils.findRequiredViewAsType(source, R.id.again_try_upload_step, "field 'againTryUploadStep'", ShapeTextView.class);
    target.growyhNowechatUp = Utils.findRequiredViewAsType(source, R.id.growyh_nowechat_up, "field 'growyhNowechatUp'", TextView.class);
    target.againTryUploadLay = Utils.findRequiredViewAsType(source, R.id.again_try_upload_lay, "field 'againTryUploadLay'", ShapeConstraintLayout.class);
    target.groupTaskBgIv = Utils.findRequiredViewAsType(source, R.id.group_task_bg_iv, "field 'groupTaskBgIv'", ImageView.class);
    // These last three ids, nonet_back_lay, nonet_home_lay and net_ok_lay, are also bound by the
    // success screen's binding. netOkHomeLay requires a NestedScrollView.
    target.noNetBackLay = Utils.findRequiredViewAsType(source, R.id.nonet_back_lay, "field 'noNetBackLay'", LinearLayout.class);
    target.noNetHomeLay = Utils.findRequiredViewAsType(source, R.id.nonet_home_lay, "field 'noNetHomeLay'", LinearLayout.class);
    target.netOkHomeLay = Utils.findRequiredViewAsType(source, R.id.net_ok_lay, "field 'netOkHomeLay'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be nulled before the fields are cleared, while still
    // reaching the activity through the local.
    GroupTaskStepDetailsActivity target = this.target;
    // A second unbind() throws instead of passing silently, because this.target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields are null. Any activity code still touching them, such
    // as a late callback, must check for null or run before unbind().
    target.groupTaskStepRoundBg = null;
    target.groupStepView = null;
    target.groupTaskDetailsRv = null;
    target.groupTaskReceive = null;
    target.groupMembersLay = null;
    target.groupMenbers = null;
    target.userHeadGroupImg = null;
    target.groupUserNickname = null;
    target.groupIsCaptain = null;
    target.groupAllStepNums = null;
    target.groupTodayStepNums = null;
    target.groupTaskRanking = null;
    target.groupTaskRankingIv = null;
    target.groupTaskMembersRv = null;
    target.groupStepBackLay = null;
    target.groupStepHlepLay = null;
    target.ll_notification = null;
    target.groupNotificationRed = null;
    target.ll_award_and_rule = null;
    target.groupStepTaskOngoing = null;
    target.groupTaskName = null;
    target.groupTaskDespise = null;
    target.groupTaskTime = null;
    target.groupTaskStatus = null;
    target.modifyTeamName = null;
    target.modifyLay = null;
    target.allStepNum = null;
    target.groupTaskSettlementImg = null;
    target.nowStepNum = null;
    target.groupTeamName = null;
    target.groupTeamTipsTv = null;
    target.groupTaskBasisDataLay = null;
    target.groupSettlementTipsStv = null;
    target.groupTaskNum = null;
    target.groupSettlementLay = null;
    target.group_taskSettlementTips = null;
    target.groupTaskUserDataTv = null;
    target.helpView = null;
    target.againTryUploadStep = null;
    target.growyhNowechatUp = null;
    target.againTryUploadLay = null;
    target.groupTaskBgIv = null;
    target.noNetBackLay = null;
    target.noNetHomeLay = null;
    target.netOkHomeLay = null;
  }
}
