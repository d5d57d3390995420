/*
 * Binds the views of a group-task screen's layout onto fields of GroupTaskFailActivity, then
 * clears them again. A constructor finds each view by its resource id under a root view and stores
 * it in the matching activity field. Later, unbind nulls those same fields and drops the link to
 * the activity. The calls must come in order: bind once, then unbind once, since a second unbind
 * throws.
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

public class GroupTaskFailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null means the bindings were already cleared.
   */
  private GroupTaskFailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or every lookup fails and throws.
   */
  public GroupTaskFailActivity_ViewBinding(GroupTaskFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and casts the view to the given class. It throws
   * IllegalStateException naming the quoted field if the view is missing or of another type, so
   * the layout must hold all twenty ids with matching view classes.
   */
  public GroupTaskFailActivity_ViewBinding(GroupTaskFailActivity target, View source) {
    this.target = target;

    target.groupStepBackLay = Utils.findRequiredViewAsType(source, R.id.group_step_back_lay, "field 'groupStepBackLay'", LinearLayout.class);
    target.groupTaskBgIv = Utils.findRequiredViewAsType(source, R.id.group_task_bg_iv, "field 'groupTaskBgIv'", ImageView.class);
    target.groupTaskConclusionTv = Utils.findRequiredViewAsType(source, R.id.group_task_conclusion_tv, "field 'groupTaskConclusionTv'", TextView.class);
    target.groupAllStepNums = Utils.findRequiredViewAsType(source, R.id.group_all_step_nums, "field 'groupAllStepNums'", TextView.class);
    target.groupTaskUserDataTv = Utils.findRequiredViewAsType(source, R.id.group_task_user_data_tv, "field 'groupTaskUserDataTv'", TextView.class);
    target.groupTodayStepNums = Utils.findRequiredViewAsType(source, R.id.group_today_step_nums, "field 'groupTodayStepNums'", TextView.class);
    target.userHeadGroupImg = Utils.findRequiredViewAsType(source, R.id.user_head_group_img, "field 'userHeadGroupImg'", ImageView.class);
    target.groupUserNickname = Utils.findRequiredViewAsType(source, R.id.group_user_nickname, "field 'groupUserNickname'", TextView.class);
    target.groupTaskRanking = Utils.findRequiredViewAsType(source, R.id.group_task_ranking_tv, "field 'groupTaskRanking'", TextView.class);
    target.groupTaskRankingIv = Utils.findRequiredViewAsType(source, R.id.group_task_ranking_iv, "field 'groupTaskRankingIv'", ImageView.class);
    target.groupTaskMembersRv = Utils.findRequiredViewAsType(source, R.id.group_task_members_rv, "field 'groupTaskMembersRv'", RecyclerView.class);
    target.groupTeamName = Utils.findRequiredViewAsType(source, R.id.group_team_name_tv, "field 'groupTeamName'", TextView.class);
    target.showGroupTaskStep = Utils.findRequiredViewAsType(source, R.id.show_group_task_step, "field 'showGroupTaskStep'", LinearLayout.class);
    target.ll_notification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'll_notification'", LinearLayout.class);
    target.ll_award_and_rule = Utils.findRequiredViewAsType(source, R.id.ll_award_and_rule, "field 'll_award_and_rule'", LinearLayout.class);
    target.groupNotificationRed= Utils.findRequiredViewAsType(source, R.id.group_notification_iv, "field 'groupNotificationRed'", ImageView.class);
    target.noNetBackLay= Utils.findRequiredViewAsType(source, R.id.nonet_back_lay, "field 'noNetBackLay'", LinearLayout.class);
    target.noNetHomeLay= Utils.findRequiredViewAsType(source, R.id.nonet_home_lay, "field 'noNetHomeLay'", LinearLayout.class);
    // Unlike the two no-network layouts, this field expects a NestedScrollView, so changing the
    // view type in the layout breaks the cast here.
    target.netOkHomeLay= Utils.findRequiredViewAsType(source, R.id.net_ok_lay, "field 'netOkHomeLay'", NestedScrollView.class);
    target.groupTeamTipsTv = Utils.findRequiredViewAsType(source, R.id.group_team_tips_tv, "field 'groupTeamTipsTv'", TextView.class);

  }

  @Override
  public void unbind() {
    // Reads the field into a local so the field itself can be nulled before the views are
    // released.
    GroupTaskFailActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields a later binding
    // may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After this point every bound field reads as null, so code that runs after unbind must not
    // touch these views.
    target.groupStepBackLay = null;
    target.groupTaskBgIv = null;
    target.groupTaskConclusionTv = null;
    target.groupAllStepNums = null;
    target.groupTaskUserDataTv = null;
    target.groupTodayStepNums = null;
    target.userHeadGroupImg = null;
    target.groupUserNickname = null;
    target.groupTaskRanking = null;
    target.groupTaskRankingIv = null;
    target.groupTaskMembersRv = null;
    target.groupTeamName = null;
    target.showGroupTaskStep = null;
    target.ll_notification = null;
    target.ll_award_and_rule = null;
    target.groupNotificationRed = null;
    target.noNetBackLay = null;
    target.noNetHomeLay = null;
    target.netOkHomeLay = null;
    target.groupTeamTipsTv= null;
  }
}
