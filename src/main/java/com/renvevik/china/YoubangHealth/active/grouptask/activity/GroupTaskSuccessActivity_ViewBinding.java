/*
 * Binds the views of the GroupTaskSuccessActivity screen to that activity's fields, and later
 * clears them, through ButterKnife's Unbinder contract. The constructor searches a root view for
 * each id, checks the view's class and stores it in the matching field. unbind(), allowed once,
 * nulls those fields and the binding's reference to the activity. Several fields share names with
 * the step details binding but are bound to different ids here.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

public class GroupTaskSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(). The null check in unbind() relies on
   * this.
   */
  private GroupTaskSuccessActivity target;

  /**
   * Searches from the activity window's decor view, so the content layout must already be set or
   * the first lookup throws.
   */
  public GroupTaskSuccessActivity_ViewBinding(GroupTaskSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing under source or
   * has the wrong class. Binding stops at the first failure, and any fields assigned before it
   * stay set.
   */
  public GroupTaskSuccessActivity_ViewBinding(GroupTaskSuccessActivity target, View source) {
    this.target = target;

    target.groupStepBackLay = Utils.findRequiredViewAsType(source, R.id.group_step_back_lay, "field 'groupStepBackLay'", LinearLayout.class);
    target.groupTaskBgIv = Utils.findRequiredViewAsType(source, R.id.group_task_bg_iv, "field 'groupTaskBgIv'", ImageView.class);
    target.groupTaskConclusionTv = Utils.findRequiredViewAsType(source, R.id.group_task_conclusion, "field 'groupTaskConclusionTv'", TextView.class);
    // groupAllStepNums reads id group_all_suc_between here, while the step details binding uses
    // group_all_step_nums. The same field name maps to different ids on the two screens.
    target.groupAllStepNums = Utils.findRequiredViewAsType(source, R.id.group_all_suc_between, "field 'groupAllStepNums'", TextView.class);
    target.groupTaskGiftTime = Utils.findRequiredViewAsType(source, R.id.group_gift_time, "field 'groupTaskGiftTime'", TextView.class);
    target.group_gift_star = Utils.findRequiredViewAsType(source, R.id.group_gift_star, "field 'group_gift_star'", TextView.class);
    target.receiveReward = Utils.findRequiredViewAsType(source, R.id.group_receive_reward, "field 'receiveReward'", ShapeTextView.class);
    target.groupTaskGiftRv = Utils.findRequiredViewAsType(source, R.id.group_gift_rv, "field 'groupTaskGiftRv'", RecyclerView.class);
    // groupTodayStepNums likewise comes from group_all_nums, not group_today_step_nums as on the
    // step details screen.
    target.groupTodayStepNums = Utils.findRequiredViewAsType(source, R.id.group_all_nums, "field 'groupTodayStepNums'", TextView.class);
    // The avatar and nickname use the suffixed ids user_head_group_img_iv and
    // group_user_nickname_tv. The step details binding uses the unsuffixed ids for its fields of
    // the same names.
    target.userHeadGroupImg = Utils.findRequiredViewAsType(source, R.id.user_head_group_img_iv, "field 'userHeadGroupImg'", ImageView.class);
    target.groupUserNickname = Utils.findRequiredViewAsType(source, R.id.group_user_nickname_tv, "field 'groupUserNickname'", TextView.class);
    target.groupTaskRanking = Utils.findRequiredViewAsType(source, R.id.group_task_ranking, "field 'groupTaskRanking'", TextView.class);
    target.groupTaskRankingIv = Utils.findRequiredViewAsType(source, R.id.group_task_ranking_iv, "field 'groupTaskRankingIv'", ImageView.class);
    target.groupTaskMembersRv = Utils.findRequiredViewAsType(source, R.id.group_task_members, "field 'groupTaskMembersRv'", RecyclerView.class);
    target.groupTeamTipsTv = Utils.findRequiredViewAsType(source, R.id.group_team_tips, "field 'groupTeamTipsTv'", TextView.class);
    target.showGroupTaskStep = Utils.findRequiredViewAsType(source, R.id.show_group_task_step, "field 'showGroupTaskStep'", LinearLayout.class);
    target.groupTaskUserDataTv = Utils.findRequiredViewAsType(source, R.id.group_task_user_data_tv, "field 'groupTaskUserDataTv'", TextView.class);
    // groupTeamNameTv reads the same id, group_team_name_tv, that the step details binding assigns
    // to its groupTeamName field.
    target.groupTeamNameTv = Utils.findRequiredViewAsType(source, R.id.group_team_name_tv, "field 'groupTeamNameTv'", TextView.class);
    target.ll_notification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'll_notification'", LinearLayout.class);
    target.ll_award_and_rule = Utils.findRequiredViewAsType(source, R.id.ll_award_and_rule, "field 'll_award_and_rule'", LinearLayout.class);
    target.groupNotificationRed = Utils.findRequiredViewAsType(source, R.id.group_notification_iv, "field 'groupNotificationRed'", ImageView.class);
    target.rewardTips = Utils.findRequiredViewAsType(source, R.id.reward_tips, "field 'rewardTips'", TextView.class);
    target.giftHomeLay = Utils.findRequiredViewAsType(source, R.id.gift_home_lay, "field 'giftHomeLay'", LinearLayout.class);
    target.group_task_gift_iv = Utils.findRequiredViewAsType(source, R.id.group_task_gift_iv, "field 'group_task_gift_iv'", ImageView.class);
    target.group_task_gift_name = Utils.findRequiredViewAsType(source, R.id.group_task_gift_name, "field 'group_task_gift_name'", TextView.class);
    target.group_task_gift_des = Utils.findRequiredViewAsType(source, R.id.group_task_gift_des, "field 'group_task_gift_des'", TextView.class);
    // Requires a ShapeConstraintLayout from common_ui under group_task_gift_lay. A plain
    // ConstraintLayout would fail the class check.
    target.group_task_gift_lay = Utils.findRequiredViewAsType(source, R.id.group_task_gift_lay, "field 'group_task_gift_lay'", ShapeConstraintLayout.class);
    target.noNetBackLay = Utils.findRequiredViewAsType(source, R.id.nonet_back_lay, "field 'noNetBackLay'", LinearLayout.class);
    target.noNetHomeLay = Utils.findRequiredViewAsType(source, R.id.nonet_home_lay, "field 'noNetHomeLay'", LinearLayout.class);
    // net_ok_lay must be a NestedScrollView, as on the step details screen.
    target.netOkHomeLay = Utils.findRequiredViewAsType(source, R.id.net_ok_lay, "field 'netOkHomeLay'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first allows this.target to be nulled before the activity's fields are
    // cleared.
    GroupTaskSuccessActivity target = this.target;
    // Rejects a second unbind() with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, activity code that still reads them gets null and must run
    // before unbind() or check for it.
    target.groupStepBackLay = null;
    target.groupTaskBgIv = null;
    target.groupTaskConclusionTv = null;
    target.groupAllStepNums = null;
    target.groupTaskGiftTime = null;
    target.group_gift_star = null;
    target.receiveReward = null;
    target.groupTaskGiftRv = null;
    target.groupTodayStepNums = null;
    target.userHeadGroupImg = null;
    target.groupUserNickname = null;
    target.groupTaskRanking = null;
    target.groupTaskRankingIv = null;
    target.groupTaskMembersRv = null;
    target.groupTeamTipsTv = null;
    target.showGroupTaskStep = null;
    target.groupTaskUserDataTv = null;
    target.groupTeamNameTv = null;
    target.ll_notification = null;
    target.ll_award_and_rule = null;
    target.groupNotificationRed = null;
    target.rewardTips = null;
    target.giftHomeLay = null;
    target.group_task_gift_iv = null;
    target.group_task_gift_name = null;
    target.group_task_gift_des = null;
    target.group_task_gift_lay = null;
    target.noNetBackLay = null;
    target.noNetHomeLay = null;
    target.netOkHomeLay = null;
  }
}
